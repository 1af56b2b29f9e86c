/*
 * Models one job fair in a list response as Gson maps it. Scalar keys become strings, while
 * "fairs", "organizer" and "picture" stay raw JsonElement values that getters read through
 * JsonUtils on each call. Start and end are second-based timestamps kept as strings.
 * getStartDateValue and getEndDateValue parse them, the getFormat methods render them with
 * DateFormatUtils in a time zone the caller passes, and getFormatLeftTime turns their difference
 * into a day-and-hour label. Setters let callers build an instance by hand; setJobFairElement
 * serializes a JobFair so that getJobFair can parse it back.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.function.util.Logger;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 招聘会-列表数据
 */
public class RecruitJobFairResp {

    @SerializedName("enddate")
    private String endDate;

    private String id;

    @SerializedName("fairs")
    private JsonElement jobFairElement;

    @SerializedName("title")
    private String jobFairName;

    @SerializedName("organizer")
    private JsonElement organizerElementList;

    @SerializedName("picture")
    private JsonElement picsElement;

    @SerializedName("startdate")
    private String startDate;

    /**
     * Raw "stating" value. getStatus parses it, treats null or empty as 0, and throws
     * NumberFormatException on non-numeric text.
     */
    @SerializedName("stating")
    private String status;

    private String url;

    public String getEndDate() {
        return endDate;
    }

    /**
     * @return 单位s
     */
    public long getEndDateValue() {
        // Null or empty reads as 0; non-numeric text makes Long.parseLong throw.
        return TextUtils.isEmpty(endDate) ? 0 : Long.parseLong(endDate);
    }

    public String getFormatEndDate(String timeZoneId) {
        return DateFormatUtils.formatTimestampSecondsInZone(endDate, "yyyy/MM/dd", timeZoneId);
    }

    /**
     * Measures the span from start to end, not from the current time, and shows only whole days
     * and whole hours; leftover minutes and seconds are dropped.
     */
    public String getFormatLeftTime() {
        // A negative span yields an empty label.
        if (getEndDateValue() < getStartDateValue()) {
            return "";
        }
        long leftTime = getEndDateValue() - getStartDateValue();
        int leftDay = (int) (leftTime / (24 * 60 * 60));
        // Hours come from what remains after the whole days. For example, start 0 and end 95400
        // give leftTime 95400, leftDay 1, a remainder of 9000 s and leftHourCount 2, so the label
        // is "1天2时".
        int leftHourCount = (int) ((leftTime - (leftDay * 24 * 60 * 60)) / 3600);
        Logger.i("leftTime:" + leftTime + " leftDay:" + leftDay + " leftHourCount:" + leftHourCount);
        StringBuilder sb = new StringBuilder();
        if (leftDay > 0) {
            sb.append(leftDay);
            sb.append("天");
        }
        // Zero parts are skipped, so a span under one hour returns an empty string and exactly 2
        // days returns "2天".
        if (leftHourCount > 0) {
            sb.append(leftHourCount);
            sb.append("时");
        }
        return sb.toString();
    }

    /**
     * Start is rendered with month, day and time, unlike the date-only end.
     */
    public String getFormatStartDate(String timeZoneId) {
        return DateFormatUtils.formatTimestampSecondsInZone(startDate, "MM/dd HH:mm", timeZoneId);
    }

    public String getId() {
        return id;
    }

    /**
     * Parses jobFairElement anew on every call; getJobFairAddress and getJobFairTitle each call it
     * twice.
     */
    public JobFair getJobFair() {
        return JsonUtils.parseObject(jobFairElement, JobFair.class);
    }

    public String getJobFairAddress() {
        return getJobFair() == null ? null : getJobFair().getAddress();
    }

    public String getJobFairCover() {
        // The cover is the "pic" value of the first entry of the "picture" array; anything other
        // than a non-empty array gives null.
        if (!JsonUtils.isNonEmptyArray(picsElement)) {
            return null;
        }

        JsonElement coverElement = picsElement.getAsJsonArray().get(0);
        return JsonUtils.getString(coverElement, "pic");
    }

    public String getJobFairName() {
        return jobFairName;
    }

    public String getJobFairTitle() {
        return getJobFair() == null ? null : getJobFair().getTitle();
    }

    public String getOrganizerNames() {
        // Reads the "title" key of each organizer entry straight from the raw JSON.
        List<String> names = JsonUtils.getStringList(organizerElementList, "title");
        if (names == null || names.isEmpty()) {
            return "";
        }
        // Titles are joined with the "、" separator, so [A, B] becomes "A、B"; a null or empty list
        // gives an empty string.
        return String.join("、", names);
    }

    public JsonElement getPicsElement() {
        return picsElement;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * @return 单位s
     */
    public long getStartDateValue() {
        return TextUtils.isEmpty(startDate) ? 0 : Long.parseLong(startDate);
    }

    public int getStatus() {
        return TextUtils.isEmpty(status) ? 0 : Integer.parseInt(status);
    }

    public String getUrl() {
        return url;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobFairElement(JobFair jobFair) {
        // Stores a JSON tree rather than the object, so getJobFair reads it back through the same
        // parsing path as server data.
        jobFairElement = JsonUtils.toJsonTree2(jobFair);
    }

    public void setJobFairName(String jobFairName) {
        this.jobFairName = jobFairName;
    }

    public void setPicsElement(JsonElement picsElement) {
        this.picsElement = picsElement;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Shape of the "fairs" object: an address, a title and its own "pics" array.
     */
    static class JobFair {

        @SerializedName("address")
        private String address;

        @SerializedName("pics")
        private JsonElement picsElement;

        @SerializedName("title")
        private String title;

        public String getAddress() {
            return address;
        }

        public String getCover() {
            // Same rule as getJobFairCover, applied to this object's "pics" array: the first
            // entry's "pic", or null when the array is missing or empty.
            if (!JsonUtils.isNonEmptyArray(picsElement)) {
                return null;
            }

            JsonElement coverElement = picsElement.getAsJsonArray().get(0);
            return JsonUtils.getString(coverElement, "pic");
        }

        public JsonElement getPicsElement() {
            return picsElement;
        }

        public String getTitle() {
            return title;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPicsElement(JsonElement picsElement) {
            this.picsElement = picsElement;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Address and title pair. getOrganizerNames reads organizer titles from the raw JSON and does
     * not go through this class.
     */
    static class Organizer {

        private String address;

        private String title;

        public String getAddress() {
            return address;
        }

        public String getTitle() {
            return title;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}

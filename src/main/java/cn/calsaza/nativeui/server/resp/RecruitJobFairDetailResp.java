/*
 * Holds the detail of one job fair. Scalar values arrive as strings. The picture list, the venue
 * ("fairs"), the organizer list and the view log stay as raw JsonElement fields, which the getters
 * parse through JsonUtils on demand into ImageAdResp, FairInfo, HostUnit and VisitorInfo objects.
 * The setters for these nested parts take typed values and build the same JSON shape, so values
 * set in code and values read from the server share one parse path. The date getters take a
 * Context and format second-based timestamps through DateFormatUtils, and several getters turn
 * null into "" or an empty count into 0.
 */
package cn.calsaza.nativeui.server.resp;

import android.content.Context;
import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class RecruitJobFairDetailResp {

    public RecruitJobFairDetailResp() {}

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String hostVenueTitle; // 招聘会名称，即主办场馆名称

    @SerializedName("click")
    private String browseCount; // 浏览量
    @SerializedName("company_count")
    private String companyCount; // 参招企业数量

    @SerializedName("phone")
    private String customerServicePhone; // 客服电话
    @SerializedName("note")
    private String detailContent; // 招聘会详情

    /**
     * Array of objects that each carry a "pic" URL; getBannerImageList reads it and
     * setImagesElement writes it.
     */
    @SerializedName("picture")
    private JsonElement imagesElement; // 图片数组

    @SerializedName("enddate")
    private String endDate;
    /**
     * A single venue object, parsed into FairInfo by getFairInfo.
     */
    @SerializedName("fairs")
    private JsonElement fairInfoElement; // 招聘会，即会场的信息

    /**
     * Array of organizer objects parsed into HostUnit; their "title" values also feed
     * getHostUnitNames.
     */
    @SerializedName("organizer")
    private JsonElement hostUnitsElement; // 主办单位，数组

    @SerializedName("pubdate")
    private String publishDate;

    @SerializedName("join_img")
    private String joinedMixedInfo;
    @SerializedName("join_type")
    private String joinedEnterpriseType; // 参会企业/岗位信息的类型（2：参会企业列表）

    @SerializedName("jobs_count")
    private String positionCount; // 在招岗位数量

    @SerializedName("resume_count")
    private String resumeCount; // 投递简历数量

    @SerializedName("startdate")
    private String startDate;

    /**
     * Read from the "stating" key and converted to int by getStatus.
     */
    @SerializedName("stating")
    private String status;

    /**
     * Array of visitor entries, parsed into VisitorInfo and returned in reversed array order by
     * getVisitorInfoList.
     */
    @SerializedName("view_logs")
    private JsonElement visitorInfoElements; // 浏览记录，数组

    @SerializedName("type")
    private String jobFairType; // 招聘会类型 1：现场招聘会

    /**
     * Takes the "pic" string of each images entry and wraps it in an ImageAdResp as its image URL.
     * Returns null, not an empty list, when there are no pictures.
     */
    public List<ImageAdResp> getBannerImageList() {
        List<String> stringList = JsonUtils.getStringList(imagesElement, "pic");
        if (stringList == null || stringList.isEmpty()) {
            return null;
        }

        return stringList.stream().map(e -> {
            ImageAdResp imageAdResp = new ImageAdResp();
            imageAdResp.setImgUrl(e);
            return imageAdResp;
        }).collect(Collectors.toList());
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public String getCompanyCount() {
        return companyCount;
    }

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public String getEndDate(Context context) { // 结束时间
        // endDate holds seconds. The pattern uses 24-hour "HH", so 14:30
        // shows as "14:30". Under a Chinese locale the weekday "星期三" is shortened to "周三".
        String dateStr = DateFormatUtils.formatTimestampSeconds(context, endDate, "MM/dd(EEE) HH:mm");
        // A null or empty formatter result becomes "", so this getter does not return null.
        return TextUtils.isEmpty(dateStr) ? "" : dateStr.replace("星期", "周");
    }

    /**
     * Each getFair* helper parses fairInfoElement again through getFairInfo, and here it does so
     * twice per call. A missing venue gives "", but a venue with no address still returns null.
     */
    public String getFairAddress() {
        return getFairInfo() == null ? "" : getFairInfo().getAddress();
    }

    /**
     * Returns a new parse of the venue element on each call.
     */
    public FairInfo getFairInfo() {
        return JsonUtils.parseObject(fairInfoElement, FairInfo.class);
    }

    /**
     * Latitude is the second entry of the venue's lnglat array.
     */
    public String getFairLat() {
        return getFairInfo() == null ? "" : getFairInfo().getLat();
    }

    public String getFairLng() {
        return getFairInfo() == null ? "" : getFairInfo().getLng();
    }

    public String getFairTraffic() {
        return getFairInfo() == null ? "" : getFairInfo().getTraffic();
    }

    /**
     * Unlike the string helpers, returns null rather than an empty value when there is no venue.
     */
    public List<String> getFairVenueImageList() {
        return getFairInfo() == null ? null : getFairInfo().getVenueImageList();
    }

    public List<HostUnit> getHostUnitList() {
        return JsonUtils.parseList(hostUnitsElement, HostUnit.class);
    }

    /**
     * Joins organizer titles with "、", so titles "A" and "B" give "A、B". No titles gives "".
     */
    public String getHostUnitNames() {
        List<String> titleList = JsonUtils.getStringList(hostUnitsElement, "title");
        return titleList == null || titleList.isEmpty() ? "" : String.join("、", titleList);
    }

    public String getHostVenueTitle() {
        return hostVenueTitle == null ? "" : hostVenueTitle;
    }

    public String getId() {
        return id;
    }

    public String getJobFairType() {
        return jobFairType;
    }

    public String getJoinedEnterpriseType() {
        return joinedEnterpriseType;
    }

    public String getJoinedMixedInfo() {
        return joinedMixedInfo;
    }

    public String getPositionCount() {
        return positionCount;
    }

    /**
     * Formats the seconds timestamp as a date only, with no weekday or time. Unlike the start and
     * end getters, it returns the formatter result unchanged.
     */
    public String getPublishDate(Context context) {
        return DateFormatUtils.formatTimestampSeconds(context, publishDate, "yyyy-MM-dd");
    }

    public String getResumeCount() {
        return resumeCount;
    }

    public String getStartDate(Context context) { // 开始时间
        String dateStr = DateFormatUtils.formatTimestampSeconds(context, startDate, "MM/dd(EEE) HH:mm");
        // Uses the same pattern and weekday shortening as getEndDate, with "" for an empty result.
        return TextUtils.isEmpty(dateStr) ? "" : dateStr.replace("星期", "周");
    }

    /**
     * Null or empty gives 0. A non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getStatus() {
        return TextUtils.isEmpty(status) ? 0 : Integer.parseInt(status);
    }

    public String getVenuePlaceholderMapImage() {
        return getFairInfo() == null ? null : getFairInfo().getPlaceholderMapImage();
    }

    public JsonElement getVisitorInfoElements() {
        return visitorInfoElements;
    }

    /**
     * Parses the view log and reverses the parsed list in place before returning it, so entries
     * v1, v2, v3 come back as v3, v2, v1. An absent or empty log gives null, not an empty list.
     */
    public List<VisitorInfo> getVisitorInfoList() {
        List<VisitorInfo> visitorInfoList = JsonUtils.parseList(visitorInfoElements, VisitorInfo.class);
        if (visitorInfoList != null && !visitorInfoList.isEmpty()) {
            Collections.reverse(visitorInfoList); // 逆序排列
            return visitorInfoList;
        }
        return null;
    }

    public boolean isJoinedEnterpriseList() {
        // Type "2" marks the participant data as an enterprise list; null or any other value gives
        // false.
        return !TextUtils.isEmpty(joinedEnterpriseType) && joinedEnterpriseType.equals("2");
    }

    public boolean isLiveJobFair() {
        // Type "1" marks an on-site job fair; null or any other value gives false.
        return !TextUtils.isEmpty(jobFairType) && jobFairType.equals("1");
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public void setCompanyCount(String companyCount) {
        this.companyCount = companyCount;
    }

    public void setCustomerServicePhone(String customerServicePhone) {
        this.customerServicePhone = customerServicePhone;
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Stores the venue as a JSON tree, so getFairInfo and the getFair* helpers read it back like
     * server data.
     */
    public void setFairInfoElement(FairInfo fairInfo) {
        this.fairInfoElement = JsonUtils.toJsonTree2(fairInfo);
    }

    public void setHostUnitsElement(List<HostUnit> dataList) {
        this.hostUnitsElement = JsonUtils.toJsonTree2(dataList);
    }

    public void setHostVenueTitle(String hostVenueTitle) {
        this.hostVenueTitle = hostVenueTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Builds the same [{"pic": url}] shape that getBannerImageList reads. A null or empty list
     * clears the field, and null or empty URLs are skipped, so a list holding only empty URLs
     * leaves an empty array.
     */
    public void setImagesElement(List<String> imgList) {
        if (imgList == null || imgList.isEmpty()) {
            this.imagesElement = null;
            return;
        }

        JsonArray jsonArray = new JsonArray();
        for (String imgUrl : imgList) {
            if (TextUtils.isEmpty(imgUrl))
                continue;

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pic", imgUrl);
            jsonArray.add(jsonObject);
        }
        this.imagesElement = jsonArray;
    }

    public void setJobFairType(String jobFairType) {
        this.jobFairType = jobFairType;
    }

    public void setJoinedEnterpriseType(String joinedEnterpriseType) {
        this.joinedEnterpriseType = joinedEnterpriseType;
    }

    public void setJoinedMixedInfo(String joinedMixedInfo) {
        this.joinedMixedInfo = joinedMixedInfo;
    }

    public void setPositionCount(String positionCount) {
        this.positionCount = positionCount;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setResumeCount(String resumeCount) {
        this.resumeCount = resumeCount;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVisitorInfoElements(JsonElement visitorInfoElements) {
        this.visitorInfoElements = visitorInfoElements;
    }

    /**
     * Venue contact details, location, images and floor plan, taken from the "fairs" object.
     */
    public static class FairInfo {

        private String fax;
        @SerializedName("tel")
        private String phone;
        private String email;
        private String qq;
        private String address;
        @SerializedName("traffic")
        private String traffic; // 交通情况
        @SerializedName("lnglat")
        private JsonElement lnglat; // 会场位置经纬坐标

        @SerializedName("pics")
        private JsonElement venueImagesElement; // 场馆图片

        @SerializedName("seat_picture")
        private String placeholderMapImage; // 会场平面图

        public String getAddress() {
            return address;
        }

        public String getEmail() {
            return email;
        }

        public String getFax() {
            return fax;
        }

        /**
         * Needs at least two entries; for example ["116.40", "39.90"] gives "39.90". Fewer
         * entries, or a null parse, gives "".
         */
        public String getLat() {
            List<String> lnglatList = JsonUtils.parseList(lnglat, String.class);
            return lnglatList == null || lnglatList.size() < 2 ? "" : lnglatList.get(1);
        }

        public String getLng() {
            // Needs only one entry, since the longitude is at index 0.
            List<String> lnglatList = JsonUtils.parseList(lnglat, String.class);
            return lnglatList == null || lnglatList.isEmpty() ? "" : lnglatList.get(0);
        }

        public JsonElement getLnglat() {
            return lnglat;
        }

        public String getPhone() {
            return phone;
        }

        public String getPlaceholderMapImage() {
            return placeholderMapImage;
        }

        public String getQq() {
            return qq;
        }

        public String getTraffic() {
            return traffic;
        }

        /**
         * Collects the "pic" value of each entry in the "pics" array.
         */
        public List<String> getVenueImageList() {
            return JsonUtils.getStringList(venueImagesElement, "pic");
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public void setLnglat(JsonElement lnglat) {
            this.lnglat = lnglat;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPlaceholderMapImage(String placeholderMapImage) {
            this.placeholderMapImage = placeholderMapImage;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setTraffic(String traffic) {
            this.traffic = traffic;
        }

        /**
         * Mirrors setImagesElement: it writes [{"pic": url}] entries, skips empty URLs and clears
         * the field for a null or empty list.
         */
        public void setVenueImagesElement(List<String> imgList) {
            if (imgList == null || imgList.isEmpty()) {
                this.venueImagesElement = null;
                return;
            }

            JsonArray jsonArray = new JsonArray();
            for (String imgUrl : imgList) {
                if (TextUtils.isEmpty(imgUrl))
                    continue;

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("pic", imgUrl);
                jsonArray.add(jsonObject);
            }
            this.venueImagesElement = jsonArray;
        }
    }

    /**
     * One organizer from the "organizer" array; its title is what getHostUnitNames joins.
     */
    public static class HostUnit {

        private String fax;
        private String address;
        private String email;
        private String description;
        private String title; // 主办方标题
        @SerializedName("phone")
        private String phone;

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
        }

        public String getEmail() {
            return email;
        }

        public String getFax() {
            return fax;
        }

        public String getPhone() {
            return phone;
        }

        public String getTitle() {
            return title;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One entry of the "view_logs" array. getCompany and getUsername return "" for null or empty
     * values, while avatar and time are returned as received.
     */
    public static class VisitorInfo {

        @SerializedName("photo")
        private String avatar; // 头像
        @SerializedName("nickname")
        private String username; // 名称
        private String company; // 公司
        private String time; // 时间

        public String getAvatar() {
            return avatar;
        }

        public String getCompany() {
            return TextUtils.isEmpty(company) ? "" : company;
        }

        public String getTime() {
            return time;
        }

        public String getUsername() {
            return TextUtils.isEmpty(username) ? "" : username;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}

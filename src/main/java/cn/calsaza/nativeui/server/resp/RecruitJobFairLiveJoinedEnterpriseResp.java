/*
 * Holds one enterprise attending a live job fair as Gson maps it: the company name, the booth seat
 * read from "seat", and the raw "jobs" JSON. The jobs stay unparsed and are turned into
 * LiveJoinedPosition objects through JsonUtils each time getJobList is called. Because of this,
 * setJobsElement has to be given the same JSON shape the server sends.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 招聘会直播 - 参会企业列表
 */
public class RecruitJobFairLiveJoinedEnterpriseResp {

    private String company;

    @SerializedName("jobs")
    private JsonElement jobsElement;

    @SerializedName("seat")
    private String seatName;

    public String getCompany() {
        return company;
    }

    public List<LiveJoinedPosition> getJobList() {
        // Nothing is cached: every call parses jobsElement again.
        return JsonUtils.parseList(jobsElement, LiveJoinedPosition.class);
    }

    public String getSeatName() {
        return seatName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setJobsElement(JsonElement jobsElement) {
        this.jobsElement = jobsElement;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    /**
     * One position offered by the enterprise; its count is read from the "number" key.
     */
    public static class LiveJoinedPosition {

        @SerializedName("number")
        private String count;

        private String description;

        private String name;

        public String getCount() {
            // A null or empty count shows as "0"; any other text, numeric or not, passes through
            // unchanged.
            return TextUtils.isEmpty(count) ? "0" : count;
        }

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}

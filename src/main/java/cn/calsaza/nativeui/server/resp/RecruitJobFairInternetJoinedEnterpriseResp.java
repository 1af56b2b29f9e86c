/*
 * Holds one enterprise from an online job fair's participant list. Its open positions stay as the
 * raw "plist" JsonElement until getJobList parses them into InternetJoinedPosition objects. Flags
 * and counts arrive as strings. The boolean helpers treat only the exact value "1" as true, and
 * the *Value getters parse counts to int, using a default when the string is empty.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 招聘会 - 招聘会详情 - 网络招聘会的参招企业列表
 */
public class RecruitJobFairInternetJoinedEnterpriseResp {

    @SerializedName("id")
    private String enterpriseId;
    @SerializedName("logo")
    private String enterpriseLogo;
    @SerializedName("title")
    private String enterpriseName;
    private String url; // 详情地址
    private String nature; // 企业性质
    private String scale; // 企业规模
    private String industry; // 企业行业
    /**
     * Array of position objects, read through getJobList and written raw through setJobsElement.
     */
    @SerializedName("plist")
    private JsonElement jobsElement; // 在招岗位列表
    @SerializedName("famous")
    private String isFamous; // 是否为名企，0否 1是
    @SerializedName("userid")
    private String enterpriseUserId; // 企业会员ID
    /**
     * getAvailablePositionCount returns this raw string, and getAvailablePositionCountValue parses
     * it to int.
     */
    @SerializedName("pcount")
    private String availablePositionCount; // 企业在招岗位数量

    public String getAvailablePositionCount() {
        return availablePositionCount;
    }

    /**
     * Null or empty gives 0, and "8" gives 8. A non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getAvailablePositionCountValue() {
        return TextUtils.isEmpty(availablePositionCount) ? 0 : Integer.parseInt(availablePositionCount);
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseUserId() {
        return enterpriseUserId;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIsFamous() {
        return isFamous;
    }

    /**
     * Parses jobsElement again on every call.
     */
    public List<InternetJoinedPosition> getJobList() {
        return JsonUtils.parseList(jobsElement, InternetJoinedPosition.class);
    }

    public JsonElement getJobsElement() {
        return jobsElement;
    }

    public String getNature() {
        return nature;
    }

    public String getScale() {
        return scale;
    }

    public String getUrl() {
        return url;
    }

    /**
     * "1" gives true; "0", null, empty or any other value gives false.
     */
    public boolean isFamous() {
        return !TextUtils.isEmpty(isFamous) && isFamous.equals("1");
    }

    public void setAvailablePositionCount(String availablePositionCount) {
        this.availablePositionCount = availablePositionCount;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEnterpriseLogo(String enterpriseLogo) {
        this.enterpriseLogo = enterpriseLogo;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setEnterpriseUserId(String enterpriseUserId) {
        this.enterpriseUserId = enterpriseUserId;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setIsFamous(String isFamous) {
        this.isFamous = isFamous;
    }

    public void setJobsElement(JsonElement jobsElement) {
        this.jobsElement = jobsElement;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One open position from an enterprise's "plist" array, with salary bounds, a salary count and
     * a negotiable flag, all kept as strings.
     */
    public static class InternetJoinedPosition {

        private String id;
        @SerializedName("title")
        private String positionName; // 岗位名称
        private String url; // 详情地址
        @SerializedName("min_salary")
        private String minSalary; // 最小工资
        @SerializedName("max_salary")
        private String maxSalary; // 最大工资
        @SerializedName("dy_salary")
        private String totalSalaryCount; // 工资总数
        @SerializedName("mianyi")
        private String isNegotiate; // 是否面议

        public String getId() {
            return id;
        }

        public String getIsNegotiate() {
            return isNegotiate;
        }

        public String getMaxSalary() {
            return maxSalary;
        }

        public String getMinSalary() {
            return minSalary;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getTotalSalaryCount() {
            return totalSalaryCount;
        }

        /**
         * A null or empty count defaults to 12, so null gives 12 and "13" gives 13. A non-numeric
         * value makes Integer.parseInt throw NumberFormatException.
         */
        public int getTotalSalaryCountValue() {
            return TextUtils.isEmpty(totalSalaryCount) ? 12 : Integer.parseInt(totalSalaryCount);
        }

        public String getUrl() {
            return url;
        }

        /**
         * "1" from the "mianyi" key gives true; anything else, including null, gives false.
         */
        public boolean isNegotiate() {
            return !TextUtils.isEmpty(isNegotiate) && isNegotiate.equals("1");
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNegotiate(String isNegotiate) {
            this.isNegotiate = isNegotiate;
        }

        public void setMaxSalary(String maxSalary) {
            this.maxSalary = maxSalary;
        }

        public void setMinSalary(String minSalary) {
            this.minSalary = minSalary;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setTotalSalaryCount(String totalSalaryCount) {
            this.totalSalaryCount = totalSalaryCount;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

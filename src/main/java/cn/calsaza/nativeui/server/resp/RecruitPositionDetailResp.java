/*
 * Holds the detail of one job position as read from server JSON, keeping most values as strings or
 * raw JsonElement trees and converting them only in the getters. Boolean getters are true only for
 * the string "1", except isInAudit, which is the reverse; numeric strings are parsed with Integer
 * or Long, and empty turns into 0. The nested job address and company data stay as elements and
 * are rebuilt into JobAddressInfo or RecruitEnterpriseInfo through JsonUtils on every call. The
 * many getJob* and getEnterprise* delegates each parse again and fall back to null, 0, false or 3
 * when no nested object results. Setters that take those objects serialize them back into elements
 * with Gson, and the class also builds a salary range text and matches the position against a
 * resume's expected positions.
 */
package cn.calsaza.nativeui.server.resp;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import span.LetterSpacingSpan;

/**
 * Plain mutable holder with no synchronization. Boolean setters write the "1"/"0" form that the
 * boolean getters read, so a value set locally reads back unchanged.
 */
public class RecruitPositionDetailResp {

    private String id;

    /**
     * 职位名称
     */
    @SerializedName(value = "title")
    private String positionName;

    /**
     * 职位类型id
     */
    @SerializedName(value = "typeid")
    private String positionTypeId;

    /**
     * 职位类型id列表
     */
    @SerializedName(value = "typeid_list")
    private JsonElement positionTypeIdListElement;

    /**
     * 最小薪资
     */
    @SerializedName(value = "min_salary")
    private String minSalary;

    /**
     * 最大薪资
     */
    @SerializedName(value = "max_salary")
    private String maxSalary;

    /**
     * 工作年限
     */
    @SerializedName(value = "experience")
    private String workingYears;

    /**
     * 学历要求
     */
    @SerializedName(value = "educational")
    private String education;

    /**
     * 岗位信息详情链接
     */
    private String url;

    /**
     * 职位性质
     */
    @SerializedName(value = "nature")
    private String positionNature;

    /**
     * 招聘人数
     */
    @SerializedName(value = "number")
    private String recruitCount;

    /**
     * 职位类型
     */
    @SerializedName(value = "type")
    private String positionType;

    /**
     * 岗位福利列表
     */
    @SerializedName(value = "welfareNames")
    private JsonArray welfareNameArr;

    /**
     * Raw "tag" value, kept as a JsonElement and turned into a string list only when getTagList
     * asks for it.
     */
    @SerializedName(value = "tag")
    private JsonElement tagElement;

    /**
     * 岗位要求，即 岗位职责
     */
    @SerializedName(value = "claim")
    private String jobRequirements;

    /**
     * 岗位描述
     */
    @SerializedName(value = "note")
    private String positionDesc;

    /**
     * 更新时间
     */
    @SerializedName(value = "update_time")
    private String updateTime;

    /**
     * Raw "job_addr_detail" value. getJobAddressInfo parses it into a JobAddressInfo on demand,
     * and both overloads of setJobAddressInfoElement replace it.
     */
    @SerializedName(value = "job_addr_detail")
    private JsonElement jobAddressInfoElement;

    /**
     * 岗位是否下架，1：已下架
     */
    @SerializedName(value = "off")
    private String isTakenDown;

    /**
     * Raw "companyDetail" value, parsed into RecruitEnterpriseInfo by getRecruitEnterprise. It is
     * written either directly by setRecruitCompanyElement or from an object by
     * setRecruitEnterpriseElement.
     */
    @SerializedName(value = "companyDetail")
    private JsonElement recruitEnterpriseElement;

    /**
     * Double-salary flag kept as a string. isDoubleSalary treats only "1" as true, and
     * getSalaryRange passes that result on.
     */
    @SerializedName(value = "dy_salary")
    private String isDoubleSalary;

    /**
     * 是否面议；0：否，1：是
     */
    @SerializedName(value = "mianyi")
    private String isNegotiateSalary;

    /**
     * 收藏岗位：1：已收藏，0：未收藏
     */
    @SerializedName(value = "collect")
    private String isCollect;

    /**
     * 是否不匹配求职期望，1/0
     */
    @SerializedName(value = "delivery_tip_noMatch")
    private String isDeliveryIntentionNotMatch;

    /**
     * 是否首次投递或超过7天再次投递，1/0
     */
    @SerializedName(value = "delivery_tip_f7")
    private String isDeliveryFirstOrOver7Days;

    /**
     * 是否已投递，1/0
     */
    @SerializedName(value = "has_delivery")
    private String hasDelivered;

    /**
     * 简历默认id
     */
    @SerializedName(value = "resumeDefaultId")
    private String defaultResumeId;

    /**
     * 简历默认名称
     */
    @SerializedName(value = "resumeDefaultName")
    private String defaultResumeName;

    /**
     * Review state string. isInAudit reports every value other than exactly "1" as still in
     * review, null included.
     */
    @SerializedName(value = "state")
    private String auditStatus;

    /**
     * Count kept as the server string. getResumeCount parses it, so a non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    @SerializedName(value = "resumeCount")
    private String resumeCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionTypeId() {
        return positionTypeId;
    }

    public void setPositionTypeId(String positionTypeId) {
        this.positionTypeId = positionTypeId;
    }

    public void setPositionTypeIdListElement(JsonElement positionTypeIdListElement) {
        this.positionTypeIdListElement = positionTypeIdListElement;
    }

    /**
     * A null or empty minimum becomes "0" so getSalaryRange always receives a string. A value such
     * as "abc" is returned as it is.
     */
    public String getMinSalary() {
        return TextUtils.isEmpty(minSalary) ? "0" : minSalary;
    }

    public void setMinSalary(String minSalary) {
        this.minSalary = minSalary;
    }

    /**
     * Same rule as getMinSalary: null or "" gives "0".
     */
    public String getMaxSalary() {
        return TextUtils.isEmpty(maxSalary) ? "0" : maxSalary;
    }

    public void setMaxSalary(String maxSalary) {
        this.maxSalary = maxSalary;
    }

    public String getWorkingYears() {
        return workingYears;
    }

    public void setWorkingYears(String workingYears) {
        this.workingYears = workingYears;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPositionNature() {
        return positionNature;
    }

    public void setPositionNature(String positionNature) {
        this.positionNature = positionNature;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public JsonArray getWelfareNameArr() {
        return welfareNameArr;
    }

    public void setWelfareNameArr(JsonArray welfareNameArr) {
        this.welfareNameArr = welfareNameArr;
    }

    /**
     * Accepts a JsonArray even though the field holds any JsonElement, so through this setter the
     * tag value can only be replaced by an array.
     */
    public void setTagElement(JsonArray tagElement) {
        this.tagElement = tagElement;
    }

    public String getJobRequirements() {
        return jobRequirements;
    }

    public void setJobRequirements(String jobRequirements) {
        this.jobRequirements = jobRequirements;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public String getIsTakenDown() {
        return isTakenDown;
    }

    public void setIsTakenDown(String isTakenDown) {
        this.isTakenDown = isTakenDown;
    }

    /**
     * Null-safe check: "1" gives true, while null, "", "0" or "true" give false. The same pattern
     * backs every string flag getter below.
     */
    public boolean isTakenDown() {
        return !TextUtils.isEmpty(isTakenDown) && isTakenDown.equals("1");
    }

    public boolean isDoubleSalary() {
        return !TextUtils.isEmpty(isDoubleSalary) && isDoubleSalary.equals("1");
    }

    /**
     * Writes the flag back as "1" or "0", the form isDoubleSalary reads, so
     * setIsDoubleSalary(true) followed by isDoubleSalary() returns true.
     */
    public void setIsDoubleSalary(boolean isDoubleSalary) {
        this.isDoubleSalary = isDoubleSalary ? "1" : "0";
    }

    public boolean isNegotiateSalary() {
        return !TextUtils.isEmpty(isNegotiateSalary) && isNegotiateSalary.equals("1");
    }

    public void setIsNegotiateSalary(boolean isNegotiateSalary) {
        this.isNegotiateSalary = isNegotiateSalary ? "1" : "0";
    }

    public boolean isCollect() {
        return !TextUtils.isEmpty(isCollect) && isCollect.equals("1");
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect ? "1" : "0";
    }

    public boolean isDeliveryIntentionNotMatch() {
        return !TextUtils.isEmpty(isDeliveryIntentionNotMatch) && isDeliveryIntentionNotMatch.equals("1");
    }

    public void setIsDeliveryIntentionNotMatch(boolean isDeliveryIntentionNotMatch) {
        this.isDeliveryIntentionNotMatch = isDeliveryIntentionNotMatch ? "1" : "0";
    }

    public boolean isDeliveryFirstOrOver7Days() {
        return !TextUtils.isEmpty(isDeliveryFirstOrOver7Days) && isDeliveryFirstOrOver7Days.equals("1");
    }

    public void setIsDeliveryFirstOrOver7Days(boolean isDeliveryFirstOrOver7Days) {
        this.isDeliveryFirstOrOver7Days = isDeliveryFirstOrOver7Days ? "1" : "0";
    }

    public boolean hasDelivered() {
        return !TextUtils.isEmpty(hasDelivered) && hasDelivered.equals("1");
    }

    public void setHasDelivered(boolean hasDelivered) {
        this.hasDelivered = hasDelivered ? "1" : "0";
    }

    /**
     * Converts the raw tag element through JsonUtils.parseList on every call, so the result is
     * whatever that helper yields for the stored element.
     */
    public List<String> getTagList() {
        return JsonUtils.parseList(tagElement, String.class);
    }

    /**
     * Parses the "typeid_list" element. isMatchWithResumeExpectPosition compares only the single
     * positionTypeId, not this list.
     */
    public List<String> getPositionTypeIdList() {
        return JsonUtils.parseList(positionTypeIdListElement, String.class);
    }

    /**
     * Each address delegate calls getJobAddressInfo twice, so the element is parsed twice per
     * call. Null is returned when parsing yields no object.
     */
    public String getJobAddress() {
        return getJobAddressInfo() == null ? null : getJobAddressInfo().getAddress();
    }

    public String getJobAddressName() {
        return getJobAddressInfo() == null ? null : getJobAddressInfo().getAddressName();
    }

    public String getJobLng() {
        return getJobAddressInfo() == null ? null : getJobAddressInfo().getLng();
    }

    public String getJobLat() {
        return getJobAddressInfo() == null ? null : getJobAddressInfo().getLat();
    }

    public void setJobAddressInfoElement(JsonElement jobAddressInfoElement) {
        this.jobAddressInfoElement = jobAddressInfoElement;
    }

    /**
     * Builds the address object from the stored element through JsonUtils.parseObject each time it
     * is called. Stored data changes only through setJobAddressInfoElement, which replaces the
     * element.
     */
    public JobAddressInfo getJobAddressInfo() {
        return JsonUtils.parseObject(jobAddressInfoElement, JobAddressInfo.class);
    }

    public void setJobAddressInfoElement(JobAddressInfo jobAddressInfo) {
        this.jobAddressInfoElement = new Gson().toJsonTree(jobAddressInfo);
    }

    /**
     * The enterprise delegates below share one pattern: they parse companyDetail (twice per call)
     * and return the nested value, or null when there is no enterprise object.
     */
    public List<String> getEnterpriseWelfareList() {
        return getRecruitEnterprise() == null ? null : getRecruitEnterprise().getWelfareList();
    }

    public String getEnterpriseUserId() {
        return getRecruitEnterprise() == null ? null : getRecruitEnterprise().getUserId();
    }

    public String getEnterpriseId() {
        return getRecruitEnterprise() == null ? null : getRecruitEnterprise().getId();
    }

    public String getEnterpriseFullName() {
        return getRecruitEnterprise() == null ? null : getRecruitEnterprise().getFullName();
    }

    public String getEnterpriseTitle() {
        return getRecruitEnterprise() == null ? null : getRecruitEnterprise().getTitle();
    }

    public String getEnterpriseLogo() {
        return getRecruitEnterprise() == null ? null : getRecruitEnterprise().getEnterpriseLogo();
    }

    public String getEnterpriseNature() {
        return getRecruitEnterprise() == null ? null : getRecruitEnterprise().getNature();
    }

    public String getEnterpriseScale() {
        return getRecruitEnterprise() == null ? null : getRecruitEnterprise().getScale();
    }

    public String getEnterpriseIndustry() {
        return getRecruitEnterprise() == null ? null : getRecruitEnterprise().getIndustryName();
    }

    /**
     * Gives 0 when the enterprise is missing. Otherwise the nested getter parses "pcount", which
     * also turns empty into 0.
     */
    public int getEnterpriseAvailablePositionCount() {
        return getRecruitEnterprise() == null ? 0 : getRecruitEnterprise().getAvailablePositionCount();
    }

    public String getEnterpriseAddress() {
        return getRecruitEnterprise() == null ? null : getRecruitEnterprise().getAddress();
    }

    public String getEnterpriseAddressName() {
        return getRecruitEnterprise() == null ? null : getRecruitEnterprise().getAddressName();
    }

    public String getEnterpriseRecruitName() {
        return getRecruitEnterprise() == null ? null : getRecruitEnterprise().getRecruiterName();
    }

    public String getEnterpriseRecruitPosition() {
        return getRecruitEnterprise() == null ? null : getRecruitEnterprise().getRecruiterPosition();
    }

    public String getEnterpriseRecruitAvatar() {
        return getRecruitEnterprise() == null ? null : getRecruitEnterprise().getRecruiterAvatar();
    }

    /**
     * Both boolean delegates return false when no enterprise object is parsed. The &&
     * short-circuits, so the second parse happens only after the first one succeeded.
     */
    public boolean isEnterpriseCertificate() {
        return getRecruitEnterprise() != null && getRecruitEnterprise().isCertificate();
    }

    public boolean isEnterpriseFamous() {
        return getRecruitEnterprise() != null && getRecruitEnterprise().isFamous();
    }

    /**
     * Falls back to 3 when no enterprise object exists. RecruitEnterpriseInfo.getLoginState itself
     * returns 0 for an empty value, so the two cases give different numbers.
     */
    public int getEnterpriseLoginState() {
        return getRecruitEnterprise() == null ? 3 : getRecruitEnterprise().getLoginState();
    }

    /**
     * Parses companyDetail through JsonUtils.parseObject on each call. Every enterprise delegate
     * above goes through here.
     */
    public RecruitEnterpriseInfo getRecruitEnterprise() {
        return JsonUtils.parseObject(this.recruitEnterpriseElement, RecruitEnterpriseInfo.class);
    }

    public void setRecruitEnterpriseElement(RecruitEnterpriseInfo recruitEnterprise) {
        this.recruitEnterpriseElement = new Gson().toJsonTree(recruitEnterprise);
    }

    /**
     * Empty or null gives 0 and "12" gives 12. A non-numeric string throws NumberFormatException.
     */
    public int getRecruitCount() {
        return TextUtils.isEmpty(recruitCount) ? 0 : Integer.parseInt(recruitCount);
    }

    public void setRecruitCount(int recruitCount) {
        this.recruitCount = String.valueOf(recruitCount);
    }

    /**
     * Writes the same field as setRecruitEnterpriseElement, but takes the raw element as it is,
     * without Gson serialization.
     */
    public void setRecruitCompanyElement(JsonElement companyDetailElement) {
        this.recruitEnterpriseElement = companyDetailElement;
    }

    /**
     * The server string is read as a whole number. Empty gives 0, which getFormatUpdateTime treats
     * as no time.
     */
    public long getUpdateTime() {
        return TextUtils.isEmpty(updateTime) ? 0L : Long.parseLong(updateTime);
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = String.valueOf(updateTime);
    }

    public String getFormatUpdateTime(Context context) {
        // The stored value is multiplied by 1000 to get the milliseconds that Date expects, so it
        // is treated as seconds: "2" becomes 2000.
        long updateTimeMills = getUpdateTime() * 1000;
        // Empty, zero or negative times produce an empty string instead of a formatted date.
        if (updateTimeMills <= 0) {
            return "";
        }

        // Four-digit year, then month and day, separated by dots. DateFormatUtils.formatDate
        // applies this pattern.
        String updateTimeDate = "yyyy.MM.dd";
        return DateFormatUtils.formatDate(context, new Date(updateTimeMills), updateTimeDate);
    }

    /**
     * 获取薪资范围，组合字符串
     */
    public SpannableString getSalaryRange(Typeface tf, LetterSpacingSpan letterSpacingSpan) {
        // Passes the min and max, already defaulted to "0", plus the double-salary flag to the
        // static builder in RecruitPositionResp, where the formatting rules live.
        return RecruitPositionResp.getSalaryRange(getMinSalary(), getMaxSalary(), isDoubleSalary(), tf, letterSpacingSpan);
    }

    /**
     * Same parsing rule as getRecruitCount: empty gives 0, and a non-numeric value throws.
     */
    public int getDefaultResumeId() {
        return TextUtils.isEmpty(defaultResumeId) ? 0 : Integer.parseInt(defaultResumeId);
    }

    public void setDefaultResumeId(int defaultResumeId) {
        this.defaultResumeId = String.valueOf(defaultResumeId);
    }

    public String getDefaultResumeName() {
        return defaultResumeName;
    }

    public void setDefaultResumeName(String defaultResumeName) {
        this.defaultResumeName = defaultResumeName;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * True for null, "", "0", "2" and any other value. Only "1" counts as past review.
     */
    public boolean isInAudit() {
        return TextUtils.isEmpty(auditStatus) || !auditStatus.equals("1");
    }

    public int getResumeCount() {
        return TextUtils.isEmpty(resumeCount) ? 0 : Integer.parseInt(resumeCount);
    }

    public void setResumeCount(int count) {
        this.resumeCount = String.valueOf(count);
    }

    /**
     * 职位类型和简历期望职位是否匹配，只要有一个相同就算匹配
     */
    public boolean isMatchWithResumeExpectPosition(RecruitResumeDetailResp resp) {
        // A missing resume never matches.
        if (resp == null) {
            return false;
        }

        // The expected position ids come from the resume. They are compared with this position's
        // single typeid.
        final List<String> expectPositionIdList = resp.getExpectPositionIdLst();
        final String positionId = getPositionTypeId();

        // Example: expected ["3", "", "7"] with typeid "7" gives true, and the empty entry is
        // skipped. A null or empty list gives false, and a null typeid never matches because
        // equals(null) is false.
        return expectPositionIdList != null
                && !expectPositionIdList.isEmpty()
                && expectPositionIdList.stream()
                .anyMatch(it -> !TextUtils.isEmpty(it) && it.equals(positionId));
    }

    /**
     * Job address read from "job_addr_detail". lng and lat stay strings, with no numeric parsing
     * here.
     */
    public static class JobAddressInfo {
        private String address;

        /**
         * Kept raw because getAddressName reads it as an array of name parts.
         */
        @SerializedName(value = "addrName")
        private JsonElement addressNameElement;

        private String lng;

        private String lat;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Builds a display name from the trailing parts of the addrName array.
         */
        public String getAddressName() {
            // Returns "" when JsonUtils.isNonEmptyArray is false. Past this check the code treats
            // the element as an array with at least one entry, since both branches below read by
            // index.
            if (!JsonUtils.isNonEmptyArray(addressNameElement)) {
                return "";
            }

            JsonArray addressNameArr = addressNameElement.getAsJsonArray();

            // With two or more parts, only the last two are joined, with no separator: ["A", "B",
            // "C"] gives "BC".
            if (addressNameArr.size() > 1) {
                JsonElement element1 = addressNameArr.get(addressNameArr.size() - 2);
                JsonElement element2 = addressNameArr.get(addressNameArr.size() - 1);
                // A null, JSON null, object or array entry counts as "". A numeric primitive gives
                // its text through getAsString.
                String str1 = (element1 != null && !element1.isJsonNull() && element1.isJsonPrimitive()) ? element1.getAsString() : "";
                String str2 = (element2 != null && !element2.isJsonNull() && element2.isJsonPrimitive()) ? element2.getAsString() : "";
                return str1 + str2;
            } else {
                // A one-element array gives that element's string, or "" if the element is not a
                // primitive.
                JsonElement element = addressNameArr.get(0);
                return element != null && !element.isJsonNull() && element.isJsonPrimitive() ? element.getAsString() : "";
            }
        }

        public JsonElement getAddressNameElement() {
            return addressNameElement;
        }

        public void setAddressNameElement(JsonElement addressNameElement) {
            this.addressNameElement = addressNameElement;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }

    /**
     * 岗位发布企业信息
     */
    public static class RecruitEnterpriseInfo {
        @SerializedName(value = "userid")
        private String userId;

        private String id;

        @SerializedName(value = "title")
        private String title;

        @SerializedName(value = "full_name")
        private String FullName;

        /**
         * 企业认证状态：0：未认证，1：已认证
         */
        @SerializedName(value = "certification")
        private String isCertificate;

        /**
         * 行业经营范围
         */
        @SerializedName(value = "industry")
        private JsonElement industryElement;

        /**
         * 企业性质
         */
        private String nature;

        /**
         * 企业规模
         */
        private String scale;

        /**
         * 企业logo
         */
        @SerializedName(value = "logo_url")
        private String enterpriseLogo;

        /**
         * 剩余可发布岗位数量
         */
        @SerializedName(value = "pcount")
        private String availablePositionCount;

        /**
         * 是否是热招企业：0：否，1：是
         */
        @SerializedName(value = "famous")
        private String isFamous;

        /**
         * 招聘负责人姓名
         */
        @SerializedName(value = "people")
        private String recruiterName;

        /**
         * 招聘负责人职位
         */
        @SerializedName(value = "people_job")
        private String recruiterPosition;

        /**
         * 招聘负责人头像
         */
        @SerializedName(value = "people_pic_url")
        private String recruiterAvatar;

        /**
         * 企业地址标识
         */
        private String address;

        /**
         * Raw "addr" array. getAddressName returns only its last entry.
         */
        @SerializedName(value = "addr")
        private JsonElement addressNameElement;

        /**
         * Raw "welfareNames" value. getWelfareList parses it into strings, and
         * getEnterpriseWelfareList exposes that list.
         */
        @SerializedName(value = "welfareNames")
        private JsonElement welfareElement;

        /**
         * Raw "welfareNameIcons" value, exposed only as the element itself through
         * getWelfareListElement.
         */
        @SerializedName(value = "welfareNameIcons")
        private JsonElement welfareListElement;

        @SerializedName(value = "work_time_s")
        private String workTimeStart;

        @SerializedName(value = "work_time_e")
        private String workTimeEnd;

        /**
         * 加班情况[1：加班，2：不加班]
         */
        @SerializedName(value = "work_over")
        private String isOvertimeWork;

        /**
         * 休息规定[1：双休，2：单休]
         */
        @SerializedName(value = "rest_flag")
        private String isWeekendRest;

        private String loginState;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public boolean isCertificate() {
            return !TextUtils.isEmpty(isCertificate) && isCertificate.equals("1");
        }

        public void setIsCertificate(boolean isCertificate) {
            this.isCertificate = isCertificate ? "1" : "0";
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public String getEnterpriseLogo() {
            return enterpriseLogo;
        }

        public void setEnterpriseLogo(String enterpriseLogo) {
            this.enterpriseLogo = enterpriseLogo;
        }

        /**
         * "" or null gives 0 and "4" gives 4. A non-numeric value throws NumberFormatException.
         */
        public int getAvailablePositionCount() {
            return TextUtils.isEmpty(availablePositionCount) ? 0 : Integer.parseInt(availablePositionCount);
        }

        public void setAvailablePositionCount(int availablePositionCount) {
            this.availablePositionCount = String.valueOf(availablePositionCount);
        }

        public boolean isFamous() {
            return !TextUtils.isEmpty(isFamous) && isFamous.equals("1");
        }

        public void setIsFamous(boolean isFamous) {
            this.isFamous = isFamous ? "1" : "0";
        }

        public String getRecruiterName() {
            return recruiterName;
        }

        public void setRecruiterName(String recruiterName) {
            this.recruiterName = recruiterName;
        }

        /**
         * Unlike the other string getters here, null becomes "". getEnterpriseRecruitPosition
         * therefore returns "" rather than null whenever the enterprise object exists.
         */
        public String getRecruiterPosition() {
            return recruiterPosition == null ? "" : recruiterPosition;
        }

        public void setRecruiterPosition(String recruiterPosition) {
            this.recruiterPosition = recruiterPosition;
        }

        public String getRecruiterAvatar() {
            return recruiterAvatar;
        }

        public void setRecruiterAvatar(String recruiterAvatar) {
            this.recruiterAvatar = recruiterAvatar;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressNameElement(JsonElement addressNameElement) {
            this.addressNameElement = addressNameElement;
        }

        public JsonElement getAddressNameElement() {
            return addressNameElement;
        }

        /**
         * Unlike JobAddressInfo.getAddressName, only the last entry is used: ["A", "B"] gives "B",
         * converted by JsonUtils.parsePrimitive.
         */
        public String getAddressName() {
            // Returns "" when JsonUtils.isNonEmptyArray is false. Otherwise the array is read at
            // its last index.
            if (!JsonUtils.isNonEmptyArray(addressNameElement)) {
                return "";
            }

            final JsonArray addressNameArr = addressNameElement.getAsJsonArray();
            return JsonUtils.parsePrimitive(addressNameArr.get(addressNameArr.size() - 1), String.class);
        }

        public List<String> getWelfareList() {
            return JsonUtils.parseList(welfareElement, String.class);
        }

        public JsonElement getWelfareListElement() {
            return welfareListElement;
        }

        public void setWelfareElement(JsonArray welfareElement) {
            this.welfareElement = welfareElement;
        }

        public void setWelfareListElement(JsonElement welfareListElement) {
            this.welfareListElement = welfareListElement;
        }

        public String getWorkTimeStart() {
            return workTimeStart;
        }

        public void setWorkTimeStart(String workTimeStart) {
            this.workTimeStart = workTimeStart;
        }

        public String getWorkTimeEnd() {
            return workTimeEnd;
        }

        public void setWorkTimeEnd(String workTimeEnd) {
            this.workTimeEnd = workTimeEnd;
        }

        /**
         * Returns null only when both ends are empty. "09:00" and "18:00" give "09:00-18:00".
         */
        public String getWorkTimes() {
            if (TextUtils.isEmpty(workTimeStart) && TextUtils.isEmpty(workTimeEnd)) {
                return null;
            } else {
                return workTimeStart + "-" + workTimeEnd;
            }
        }

        public boolean isOvertimeWork() {
            return !TextUtils.isEmpty(isOvertimeWork) && isOvertimeWork.equals("1");
        }

        /**
         * Stores "1" or "2", matching the field's 1/2 coding, never "0". isOvertimeWork reads only
         * "1" as true.
         */
        public void setIsOvertimeWork(boolean isOvertimeWork) {
            this.isOvertimeWork = isOvertimeWork ? "1" : "2";
        }

        /**
         * Returns one of two fixed labels. Any value other than "1", null included, selects the
         * second label.
         */
        public String getOvertimeWorkType() {
            return isOvertimeWork() ? "加班" : "不加班";
        }

        public boolean isWeekendRest() {
            return !TextUtils.isEmpty(isWeekendRest) && isWeekendRest.equals("1");
        }

        /**
         * Same 1/2 coding as overtime: true stores "1" and false stores "2", and only "1" reads
         * back as true.
         */
        public void setIsWeekendRest(boolean isWeekendRest) {
            this.isWeekendRest = isWeekendRest ? "1" : "2";
        }

        public String getWeekendRestType() {
            return isWeekendRest() ? "双休" : "单休";
        }

        /**
         * Empty gives 0 here. The outer getEnterpriseLoginState uses 3 only when the enterprise
         * object itself is missing.
         */
        public int getLoginState() {
            return TextUtils.isEmpty(loginState) ? 0 : Integer.parseInt(loginState);
        }

        public void setLoginState(int loginState) {
            this.loginState = String.valueOf(loginState);
        }

        public void setIndustryElement(JsonArray industryElement) {
            this.industryElement = industryElement;
        }

        /**
         * Takes the last entry of the parsed industry list: ["x", "y"] gives "y". A null or empty
         * list gives "".
         */
        public String getIndustryName() {
            List<String> industryList = JsonUtils.parseList(industryElement, String.class);
            return industryList == null || industryList.isEmpty()
                    ? "" : industryList.get(industryList.size() - 1);
        }
    }
}

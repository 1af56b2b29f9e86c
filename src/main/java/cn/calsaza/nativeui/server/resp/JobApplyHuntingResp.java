/*
 * Models one job listing parsed by Gson. City and company stay raw JSON and are parsed on each
 * getter call. Flag strings equal to "1" are exposed as booleans, and the job type string is
 * exposed as an int. Typed setters convert their values back to text or a JSON tree, so the
 * matching getter can read them again.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobApplyHuntingResp {
    @SerializedName("title")
    private String jobPosition;
    @SerializedName("experience")
    private String workingYears;
    private String salary;
    @SerializedName("nature")
    private String jobType;
    @SerializedName("url")
    private String link;
    @SerializedName("isbid")
    private String isTop;
    private String companyUrl;
    @SerializedName("timeUpdate")
    private String updateDate;
    /**
     * Holds a JSON array of address parts, of which only the last part is exposed.
     */
    @SerializedName("addr")
    private JsonElement city;
    @SerializedName("educational")
    private String education;
    @SerializedName("company")
    private JsonElement companyInfo;
    @SerializedName("is_delivery")
    private String isDelivery;

    /**
     * 获取最后一个地址，没有时为空
     */
    public String getCity() {
        // Parsed on every call. A missing or empty array gives "".
        List<String> address = JsonUtils.parseList(city, String.class);
        String ads = "";
        if (address != null && !address.isEmpty()) {
            // Picks the last entry, so ["a","b"] yields "b".
            ads = address.get(address.size() - 1);
        }
        return ads;
    }

    public CompanyInfoResp getCompanyInfo() {
        // Parsed from the stored JSON on each call. Changes are kept by passing an object to
        // setCompanyInfo, which stores it back as JSON.
        return JsonUtils.parseObject(companyInfo, CompanyInfoResp.class);
    }

    public String getCompanyUrl() {
        return companyUrl;
    }

    public String getEducation() {
        return education;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public int getJobType() {
        // Null or empty text gives 0. Non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(jobType) ? 0 : Integer.parseInt(jobType);
    }

    public String getLink() {
        return link;
    }

    public String getSalary() {
        return salary;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getWorkingYears() {
        return workingYears;
    }

    public boolean isDelivery() {
        // True only for exactly "1". "0", empty or null give false.
        return !TextUtils.isEmpty(isDelivery) && isDelivery.equals("1");
    }

    public boolean isTop() {
        return !TextUtils.isEmpty(isTop) && isTop.equals("1");
    }

    /**
     * Stores the array as a JSON tree so that getCity can parse it back.
     */
    public void setCity(String[] city) {
        this.city = JsonUtils.toJsonTree2(city);
    }

    public void setCompanyInfo(CompanyInfoResp companyInfo) {
        this.companyInfo = JsonUtils.toJsonTree2(companyInfo);
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    /**
     * setIsDelivery(1) stores "1", which makes isDelivery() true. Any other int stores text that
     * reads as false.
     */
    public void setIsDelivery(int isDelivery) {
        this.isDelivery = String.valueOf(isDelivery);
    }

    public void setIsTop(int isTop) {
        this.isTop = String.valueOf(isTop);
    }

    public void setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
    }

    /**
     * setJobType(3) stores "3", which getJobType returns as 3.
     */
    public void setJobType(int jobType) {
        this.jobType = String.valueOf(jobType);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setWorkingYears(String workingYears) {
        this.workingYears = workingYears;
    }
}

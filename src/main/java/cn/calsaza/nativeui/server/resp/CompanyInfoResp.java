/*
 * Holds company details read by Gson from the server keys: name, logo, industry, nature, scale and
 * a welfare list. The industry and welfare lists stay raw JsonElement trees and become strings
 * only when read.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyInfoResp {
    @SerializedName(value = "title")
    private String company;

    @SerializedName(value = "logo")
    private String companyImgUrl;

    @SerializedName(value = "industry")
    private JsonElement companyIndustry;

    @SerializedName(value = "nature")
    private String companyType;

    @SerializedName("scale")
    private String EmployeesNum;

    @SerializedName("welfareArr")
    private JsonElement temptations;

    public String getCompany() {
        return company;
    }

    public String getCompanyImgUrl() {
        return companyImgUrl;
    }

    /**
     * Parses the industry list and returns its last entry, so ["Retail", "Food"] gives "Food"; a
     * null or empty list gives an empty string.
     */
    public String getCompanyIndustry() {
        List<String> companyIndustryList = JsonUtils.parseList(companyIndustry, String.class);
        return companyIndustryList != null && !companyIndustryList.isEmpty() ? companyIndustryList.get(companyIndustryList.size() - 1) : "";
    }

    public String getCompanyType() {
        return companyType;
    }

    public String getEmployeesNum() {
        return EmployeesNum;
    }

    /**
     * Returns the welfare entries as an array. A missing or empty list gives null rather than an
     * empty array, so callers must check for null.
     */
    public String[] getTemptations() {
        List<String> temptationList = JsonUtils.parseList(temptations, String.class);
        return temptationList != null && !temptationList.isEmpty() ? temptationList.toArray(new String[0]) : null;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyImgUrl(String companyImgUrl) {
        this.companyImgUrl = companyImgUrl;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setEmployeesNum(String employeesNum) {
        EmployeesNum = employeesNum;
    }
}

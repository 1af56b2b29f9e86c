/*
 * Holds the id, full name and logo of a famous enterprise. These are filled either by Gson from
 * JSON or by copying the same three values from a CompanyInfo.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import app.search.realm.CompanyInfo;

public class RecruitFamousEnterpriseResp {

    @SerializedName("logo_url")
    private String enterpriseLogo;

    private String id;

    @SerializedName("full_name")
    private String name;

    /**
     * Declared explicitly because the CompanyInfo constructor below removes Java's implicit
     * no-argument constructor.
     */
    public RecruitFamousEnterpriseResp() {

    }

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setEnterpriseLogo(String enterpriseLogo) {
        this.enterpriseLogo = enterpriseLogo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null companyInfo leaves all three fields null instead of throwing.
     */
    public RecruitFamousEnterpriseResp(CompanyInfo companyInfo) {

        this.id = companyInfo == null ? null : companyInfo.getId();
        this.name = companyInfo == null ? null : companyInfo.getName();
        this.enterpriseLogo = companyInfo == null ? null : companyInfo.getEnterpriseLogo();

    }
}

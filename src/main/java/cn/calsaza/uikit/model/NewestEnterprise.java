/*
 * Read-only holder for one enterprise entry, with eight text fields and no constructor or setters.
 * Counts such as employees and jobs stay as strings, so any numeric use needs them parsed first.
 */
package cn.calsaza.uikit.model;

/**
 * Model: newest enterprise.
 */
public class NewestEnterprise {

    private String city;
    private String employees;
    private String enterpriseIndustry;
    private String enterpriseName;
    private String enterpriseType;
    private String jobCount;
    private String logoUrl;
    private String url;

    public String getCity() {
        return city;
    }

    public String getEmployees() {
        return employees;
    }

    public String getEnterpriseIndustry() {
        return enterpriseIndustry;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public String getJobCount() {
        return jobCount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Read-only holder for a job posting, with no constructor or setters. Company details sit in a
 * nested CompanyInfoResp, and the job type is stored as text but handed out as an int.
 */
package cn.calsaza.uikit.model;

import cn.calsaza.nativeui.server.resp.CompanyInfoResp;

/**
 * Model: job apply hunting.
 */
public class JobApplyHunting {

    private String city;
    private CompanyInfoResp companyInfo;
    private String companyUrl;
    private String education;
    private String jobPosition;
    private String jobType;
    private String link;
    private String salary;
    private String updateDate;
    private String workingYears;
    private boolean top;

    public String getCity() {
        return city;
    }

    public CompanyInfoResp getCompanyInfo() {
        return companyInfo;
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

    /** The job type code; an empty value counts as 0. */
    public int getJobType() {
        // Parses on each call. "2" gives 2, null or "" gives 0, and text that is not a whole
        // number throws NumberFormatException.
        return jobType == null || jobType.isEmpty() ? 0 : Integer.parseInt(jobType);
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

    public boolean isTop() {
        return top;
    }
}

/*
 * Collects what the user picked in the job and company filter panels and turns it into signed
 * server parameters and badge counts. Setters store the picks. The two server-list builders drop
 * empty values, join id lists with commas and then append the parameters of the nested selection
 * objects, so one screen's picks combine with another's. salaryType is derived inside
 * setPositionNatureId and decides whether company filters are counted and sent for a position
 * query. The reset methods cascade from home picks to position picks to enterprise picks.
 */
package cn.calsaza.uikit.model;

import android.text.TextUtils;

import cn.calsaza.nativeui.server.SignParam;
import cn.calsaza.nativeui.server.resp.RecruitIndustryCategoryResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter choices of the job lists (salary, area, education, ...), turned into server parameters.
 */
public class RecruitFilterParams {

    private List<String> areaIdList;
    private List<String> educationIdList;
    private List<String> enterpriseNatureIdList;
    private List<String> enterpriseScaleIdList;
    private List<RecruitIndustryCategoryResp> industryList;
    private String keyword;
    private String maxSalary;
    private String minSalary;
    private List<String> monthSalaryPositionNatureIdList;
    private String positionCategoryId;
    private String positionNatureId;
    private String salaryId;
    /**
     * 1 means monthly salary and 2 means hourly. It starts at 1, so company filters apply before
     * any nature is chosen.
     */
    private int salaryType = 1;
    private String sortId;
    private List<String> workingYearsIdList;
    /**
     * These nested filter objects have their own parameters appended after this object's when the
     * server lists are built. They are held by reference, so later changes to them show up in the
     * next build.
     */
    private RecruitFilterParams enterpriseListSelectionParams;
    private RecruitFilterParams home2SelectionParams;
    private RecruitFilterParams positionListSelectionParams;

    public RecruitFilterParams() {
    }

    public void setAreaIdList(List<String> areaIdList) {
        this.areaIdList = areaIdList;
    }

    public List<String> getEducationIdList() {
        return educationIdList;
    }

    public void setEducationIdList(List<String> educationIdList) {
        this.educationIdList = educationIdList;
    }

    public List<String> getEnterpriseNatureIdList() {
        return enterpriseNatureIdList;
    }

    public void setEnterpriseNatureIdList(List<String> enterpriseNatureIdList) {
        this.enterpriseNatureIdList = enterpriseNatureIdList;
    }

    public List<String> getEnterpriseScaleIdList() {
        return enterpriseScaleIdList;
    }

    public void setEnterpriseScaleIdList(List<String> enterpriseScaleIdList) {
        this.enterpriseScaleIdList = enterpriseScaleIdList;
    }

    public List<RecruitIndustryCategoryResp> getIndustryList() {
        return industryList;
    }

    public void setIndustryList(List<RecruitIndustryCategoryResp> industryList) {
        this.industryList = industryList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMaxSalary() {
        return maxSalary;
    }

    public void setMaxSalary(String maxSalary) {
        this.maxSalary = maxSalary;
    }

    public String getMinSalary() {
        return minSalary;
    }

    public void setMinSalary(String minSalary) {
        this.minSalary = minSalary;
    }

    /**
     * Must be set before setPositionNatureId, which reads it. Changing this list later does not
     * recompute salaryType.
     */
    public void setMonthSalaryPositionNatureIdList(List<String> monthSalaryPositionNatureIdList) {
        this.monthSalaryPositionNatureIdList = monthSalaryPositionNatureIdList;
    }

    public void setPositionCategoryId(String positionCategoryId) {
        this.positionCategoryId = positionCategoryId;
    }

    public String getPositionNatureId() {
        return positionNatureId;
    }

    /**
     * For example, with month-salary natures ["1","2"], nature "3" gives salaryType 2, while "2",
     * null or an empty string give 1.
     */
    public void setPositionNatureId(String positionNatureId) {
        this.positionNatureId = positionNatureId;
        // no nature or a month-salary nature: monthly (1), any other nature: hourly (2)
        salaryType = TextUtils.isEmpty(positionNatureId) || monthSalaryPositionNatureIdList != null && monthSalaryPositionNatureIdList.contains(positionNatureId) ? 1 : 2;
    }

    public String getSalaryId() {
        return salaryId;
    }

    public void setSalaryId(String salaryId) {
        this.salaryId = salaryId;
    }

    public int getSalaryType() {
        return salaryType;
    }

    /**
     * This value overrides the one derived by setPositionNatureId until that setter runs again.
     */
    public void setSalaryType(int salaryType) {
        this.salaryType = salaryType;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public List<String> getWorkingYearsIdList() {
        return workingYearsIdList;
    }

    public void setWorkingYearsIdList(List<String> workingYearsIdList) {
        this.workingYearsIdList = workingYearsIdList;
    }

    public void setEnterpriseListSelectionParams(RecruitFilterParams enterpriseListSelectionParams) {
        this.enterpriseListSelectionParams = enterpriseListSelectionParams;
    }

    public void setHome2SelectionParams(RecruitFilterParams home2SelectionParams) {
        this.home2SelectionParams = home2SelectionParams;
    }

    public void setPositionListSelectionParams(RecruitFilterParams positionListSelectionParams) {
        this.positionListSelectionParams = positionListSelectionParams;
    }

    /**
     * Clears only the company-panel picks and their nested object. Keyword, area, position nature,
     * sort and salary type stay as they are.
     */
    public void resetEnterpriseListSelectionParams() {
        enterpriseListSelectionParams = null;
        enterpriseNatureIdList = null;
        enterpriseScaleIdList = null;
        industryList = null;
    }

    /**
     * Also clears every position and company pick, through resetPositionListSelectionParams, which
     * in turn calls resetEnterpriseListSelectionParams.
     */
    public void resetHome2SelectionParams() {
        home2SelectionParams = null;
        resetPositionListSelectionParams();
    }

    public void resetPositionListSelectionParams() {
        positionListSelectionParams = null;
        educationIdList = null;
        workingYearsIdList = null;
        salaryId = null;
        minSalary = null;
        maxSalary = null;
        resetEnterpriseListSelectionParams();
    }

    /**
     * Server parameters of the company list: the picked natures, scales and industries.
     */
    public List<SignParam> getEnterpriseServerParamList() {
        // Each add call skips null or empty values, so an unpicked filter sends no key at all
        // rather than an empty one.
        List<SignParam> params = new ArrayList<>();
        add(params, "keywords", keyword);
        add(params, "addrid", join(areaIdList));
        add(params, "nature", join(enterpriseNatureIdList));
        add(params, "scale", join(enterpriseScaleIdList));
        add(params, "industry", join(industryIdList()));
        // The nested object's parameters follow this object's, so the same key can appear twice in
        // the list, once from each.
        if (enterpriseListSelectionParams != null) params.addAll(enterpriseListSelectionParams.getEnterpriseServerParamList());
        return params;
    }

    /**
     * Server parameters of the position list: category, salary, education, experience, the company's scale, type
     * (company_nature, as the job's own nature is its job type) and industry unless the salary is hourly, and sort.
     */
    public List<SignParam> getPositionServerParamList() {
        List<SignParam> params = new ArrayList<>();
        add(params, "keywords", keyword);
        add(params, "type", positionCategoryId);
        add(params, "addrid", join(areaIdList));
        // Here "nature" is the position's own nature, a single id, while the company's natures go
        // under company_nature below.
        add(params, "nature", positionNatureId);
        add(params, "salary", salaryId);
        add(params, "min_salary", minSalary);
        add(params, "max_salary", maxSalary);
        add(params, "educational", join(educationIdList));
        add(params, "experience", join(workingYearsIdList));
        // With salaryType 2, a picked scale list such as ["3","7"] is left out here. It stays
        // stored and is sent again once the nature makes the type monthly.
        if (salaryType != 2) { // hourly (part-time) jobs take no company filter, as the panel hides it
            add(params, "scale", join(enterpriseScaleIdList));
            add(params, "company_nature", join(enterpriseNatureIdList));
            add(params, "industry", join(industryIdList()));
        }
        add(params, "orderby", sortId);
        // Home-screen picks are appended before position-list picks, and each nested object
        // recurses into its own nested objects the same way.
        if (home2SelectionParams != null) params.addAll(home2SelectionParams.getPositionServerParamList());
        if (positionListSelectionParams != null) params.addAll(positionListSelectionParams.getPositionServerParamList());
        return params;
    }

    /**
     * How many filter options of the company list are set.
     */
    public int getEnterpriseSelectSelectionCount() {
        // Counts each picked id, so two scales and one industry give 3. Null lists count as 0.
        return size(enterpriseNatureIdList) + size(enterpriseScaleIdList) + size(industryList);
    }

    /**
     * How many filter options of the position list are set, the company's scale, type and industry with them unless the
     * salary is hourly.
     */
    public int getPositionSelectSelectionCount() {
        // Education and experience count once per id, the position nature counts as 1, and all
        // salary fields together count as at most 1. For example, two education ids, nature "5",
        // salaryType 2 and only minSalary set give 2 + 0 + 1 + 0 + 1 = 4.
        return size(educationIdList) + size(workingYearsIdList) + (TextUtils.isEmpty(positionNatureId) ? 0 : 1)
                + (salaryType != 2 ? getEnterpriseSelectSelectionCount() : 0)
                + (TextUtils.isEmpty(salaryId) && TextUtils.isEmpty(minSalary) && TextUtils.isEmpty(maxSalary) ? 0 : 1);
    }

    /**
     * Maps the picked industries to their ids in list order. A null list gives an empty list,
     * which join then turns into null, so no industry key is sent.
     */
    private List<String> industryIdList() {
        List<String> ids = new ArrayList<>();
        if (industryList != null) {
            for (RecruitIndustryCategoryResp industry : industryList) {
                ids.add(industry.getId());
            }
        }
        return ids;
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Joins ids with commas, so ["3","7"] becomes "3,7". A null or empty list gives null, and add
     * then skips it.
     */
    private static String join(List<String> list) {
        return list == null || list.isEmpty() ? null : TextUtils.join(",", list);
    }

    private static void add(List<SignParam> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.add(new SignParam(key, value));
        }
    }
}

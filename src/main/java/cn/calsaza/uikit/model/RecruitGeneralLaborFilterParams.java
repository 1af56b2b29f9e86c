/*
 * Holds the filter choices for two job-listing screens and turns them into request data: a job
 * search screen (experience, age, education, gender) and a recruitment screen (area, salary, job
 * nature, welfare, publish date, education, working years). Both builders also send keyword.
 * Callers fill the fields through setters. Each screen then reads a count of active choices from
 * its getXxxSelectSelectionCount method and a list of SignParam key/value pairs from its
 * getXxxServerParamList method. Multi-select lists are handled as comma-joined id strings, and the
 * NO_LIMIT id keeps most choices out of both the counts and the parameters.
 */
package cn.calsaza.uikit.model;

import android.text.TextUtils;

import cn.calsaza.nativeui.server.SignParam;

import java.util.ArrayList;
import java.util.List;

public class RecruitGeneralLaborFilterParams {

    /**
     * Id meaning "no limit". A single-value field equal to it, or a list whose only element is it
     * (joined form "-1"), is left out of the counts and, for most fields, out of the server
     * parameters.
     */
    public static final String NO_LIMIT = "-1";

    //职位搜索页筛选参数----------------------------------------------------------------------------
    public static final String EXPERIENCE_1_TO_3 = "101"; //1到3年
    /**
     * Like 101 above, each experience id is turned into year bounds by
     * getJobSearchServerParamList: 102 gives 3 and 5, 103 gives 5 and 8, and 104 gives a lower
     * bound of 8 with an empty upper bound.
     */
    public static final String EXPERIENCE_3_TO_5 = "102"; //3到5年
    public static final String EXPERIENCE_5_TO_8 = "103"; //5到8年
    public static final String EXPERIENCE_ABOVE_8 = "104"; //8年以上

    public static final String SELF_DEFINE_AGE = "-2";


    /**
     * Gender ids are sent unchanged as the sex parameter.
     */
    public static final String GENDER_MALE = "1";
    public static final String GENDER_FEMALE = "2";

    //公共搜索参数----------------------------------------------------------------------------------
    public static final String SALARY_BELOW_3k = "1";
    /**
     * Salary ids, including 1 above, map to bounds in getRecruitmentServerParamList: 1 sends only
     * max 3000, 2 sends 3000 to 5000, 3 sends 5000 to 8000, 4 sends 8000 to 10000, and 5 sends
     * only min 10000.
     */
    public static final String SALARY_3k_TO_5k = "2";
    public static final String SALARY_5k_TO_8k = "3";
    public static final String SALARY_8k_TO_10k = "4";
    public static final String SALARY_ABOVE_10k = "5";

    /**
     * Publish date ids are sent unchanged as pubdate. They share the values 1 and 2 with the
     * salary and nature ids, but each kind is read from its own field.
     */
    public static final String PUBLISH_DATE_THIS_WEEK = "1";
    public static final String PUBLISH_DATE_THIS_MONTH = "2";

    /**
     * Nature ids are collected in natureIdList and sent comma-joined as nature.
     */
    public static final String JOB_NATURE_FULL_TIME = "1";
    public static final String JOB_NATURE_PART_TIME = "2";

    public static final String REQUIRE_NOT_LIMIT_EDUCATION = "41";
    public static final String REQUIRE_NOT_LIMIT_EXPERIENCE = "42";

    /**
     * Welfare ids are collected in welfareIdList and sent comma-joined as welfare.
     */
    public static final String WELFARE_INCLUDE_MEAL = "11";
    public static final String WELFARE_INCLUDE_accommodation = "33";
    public static final String WELFARE_FREE_SHUTTLE = "44";

    /**
     * Sent as keyword by both parameter builders when non-empty. Neither reset method nor
     * setSelectionParams touches it.
     */
    private String keyword;

    /**
     * Joined by getAreaIds and sent as addrid. Its size counts toward the recruitment selection
     * count.
     */
    private List<String> areaIdList;//搜索省市区参数
    private String salaryId;//月薪参数
    private List<String> natureIdList;//1全职2兼职参数
    private List<String> welfareIdList;
    private String publishDate;//发布时间参数

    //以上为公共属性

    //求职页筛选参数,复用公共参数
    private String experienceId;//工作经验参数
    /**
     * The working-year bounds are sent directly as min_experience and max_experience by the
     * recruitment builder, whereas the job search builder derives those keys from experienceId.
     */
    private String minWorkingYears;//最低工作年限
    private String maxWorkingYears;//最高工作年限
    private String maxAge;//最大年龄
    private String minAge;//最小年龄
    /**
     * Only read by getJobSearchSelectSelectionCount, where NO_LIMIT stops the age bounds from
     * counting. The age parameters themselves are sent from minAge and maxAge regardless of this
     * id.
     */
    private String ageId;//选择年龄参数
    private List<String> educationIdList;//学历
    private String genderId;//性别

    /**
     * Copied by setSelectionParams but left out of both parameter lists and both reset methods.
     */
    private String sortId;//排序参数

    public String getAgeId() {
        return ageId;
    }

    public List<String> getAreaIdList() {
        return areaIdList;
    }

    /**
     * Joins the area ids with commas, e.g. ["11","12"] gives "11,12". Returns "" for a null or
     * empty list, so callers can test the result with TextUtils.isEmpty.
     */
    public String getAreaIds(){
        // Api 级别 26 及以上
        if (areaIdList != null && !areaIdList.isEmpty()) {
            return String.join(",", areaIdList);
        } else {
            return "";
        }
    }

    public List<String> getEducationIdList() {
        return educationIdList;
    }

    /**
     * Same joining as getAreaIds. Both the count and both builders use the joined form to
     * recognise a lone NO_LIMIT entry.
     */
    public String getEducationIds(){
        // Api 级别 26 及以上
        if (educationIdList != null && !educationIdList.isEmpty()) {
            return String.join(",", educationIdList);
        } else {
            return "";
        }
    }

    public String getExperienceId() {
        return experienceId;
    }

    public String getGenderId() {
        return genderId;
    }

    /**
     * Counts active job-search choices: one each for experience, age range and gender, plus one
     * per selected education id. Example: experience 102, minAge "20" with ageId null, education
     * [a,b] and gender NO_LIMIT gives 1 + 1 + 2 + 0 = 4.
     */
    public int getJobSearchSelectSelectionCount() {
        int count = 0;
        if (!TextUtils.isEmpty(getExperienceId()) && !NO_LIMIT.equals(getExperienceId())) {
            count++;
        }
        // An age range counts once when either bound is set, unless ageId is NO_LIMIT. A null
        // ageId still lets it count.
        if ((!TextUtils.isEmpty(getMinAge()) || !TextUtils.isEmpty(getMaxAge())) && !NO_LIMIT.equals(getAgeId())) {
            count++;
        }
        // The list is skipped only when it is null or exactly ["-1"]. An empty list adds 0.
        if (getEducationIdList() != null && !NO_LIMIT.equals(getEducationIds())) {
            count += getEducationIdList().size();
        }
        if (!TextUtils.isEmpty(getGenderId()) && !NO_LIMIT.equals(getGenderId())) {
            count++;
        }
        return count;
    }

    /**
     * Builds job-search request pairs from experience, education, ages, gender and keyword. Empty
     * values are left out, except for the experience bounds handled below.
     */
    public List<SignParam> getJobSearchServerParamList() {
        List<SignParam> paramList = new ArrayList<>();

        // An experience id outside the four known ones, NO_LIMIT included, matches no case and
        // still adds both keys with empty values. Id 104 sends an empty max_experience.
        if (!TextUtils.isEmpty(experienceId)) {
            String minValue = "";
            String maxValue = "";
            switch (experienceId) {
                case EXPERIENCE_1_TO_3:
                    minValue = "1";
                    maxValue = "3";
                    break;
                case EXPERIENCE_3_TO_5:
                    minValue = "3";
                    maxValue = "5";
                    break;
                case EXPERIENCE_5_TO_8:
                    minValue = "5";
                    maxValue = "8";
                    break;
                case EXPERIENCE_ABOVE_8:
                    minValue = "8";
                    maxValue = "";
                    break;
            }
            paramList.add(new SignParam("min_experience", minValue));
            paramList.add(new SignParam("max_experience", maxValue));
        }

        String educations = getEducationIds();
        if (!TextUtils.isEmpty(educations) &&  !NO_LIMIT.equals(educations)) {
            paramList.add(new SignParam("education", educations));
        }

        // Age bounds are sent whenever they are set, without checking ageId.
        if (!TextUtils.isEmpty(minAge)) {
            paramList.add(new SignParam("min_age", minAge));
        }

        if (!TextUtils.isEmpty(maxAge)) {
            paramList.add(new SignParam("max_age", maxAge));
        }

        if (!TextUtils.isEmpty(genderId) &&  !NO_LIMIT.equals(genderId)) {
            paramList.add(new SignParam("sex", genderId));
        }

        if (!TextUtils.isEmpty(keyword)) {
            paramList.add(new SignParam("keyword", keyword));
        }

        return paramList;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getMaxAge() {
        return maxAge;
    }

    public String getMaxWorkingYears() {
        return maxWorkingYears;
    }

    public String getMinAge() {
        return minAge;
    }

    public String getMinWorkingYears() {
        return minWorkingYears;
    }

    public List<String> getNatureIdList() {
        return natureIdList;
    }

    /**
     * Joins nature ids with commas. Returns "" when the list is null or empty.
     */
    public String getNatureIds() {
        // Api 级别 26 及以上
        if (natureIdList != null && !natureIdList.isEmpty()) {
            return String.join(",", natureIdList);
        } else {
            return "";
        }
    }

    public String getPublishDate() {
        return publishDate;
    }

    /**
     * Counts active recruitment choices: list sizes for area, nature and welfare, one each for
     * salary and publish date, and one more in each of the two special cases below. Example: areas
     * [a,b], salary 3, publish date NO_LIMIT and nothing else gives 2 + 1 = 3.
     */
    public int getRecruitmentSelectSelectionCount() {

        int count = 0;
        if (getAreaIdList() != null && !NO_LIMIT.equals(getAreaIds())) {
            count += getAreaIdList().size();
        }

        if (getNatureIdList() != null && !NO_LIMIT.equals(getNatureIds())) {
            count += getNatureIdList().size();
        }

        if (getWelfareIdList() != null && !NO_LIMIT.equals(getWelfareIds())) {
            count += getWelfareIdList().size();
        }

        if (!TextUtils.isEmpty(getSalaryId()) && !NO_LIMIT.equals(getSalaryId())) {
            count++;
        }

        if (!TextUtils.isEmpty(getPublishDate()) && !NO_LIMIT.equals(getPublishDate())) {
            count++;
        }

        // Adds one only when the education list joins to exactly "0", i.e. it holds the single id
        // "0". Other education selections are not counted here.
        if ("0".equals(getEducationIds())) {
            count++;
        }

        // Adds one only when both working-year bounds are the string "0". Any other range adds
        // nothing.
        if ("0".equals(getMinWorkingYears()) && "0".equals(getMaxWorkingYears())) {
            count++;
        }

        return count;
    }


    /**
     * Builds recruitment request pairs in a fixed order: addrid, salary bounds, nature, welfare,
     * education, experience bounds, pubdate, keyword. Empty values are skipped, and NO_LIMIT is
     * skipped too for the lists and the publish date.
     */
    public List<SignParam> getRecruitmentServerParamList() {

        List<SignParam> paramList = new ArrayList<>();

        String areas = getAreaIds();
        if (!TextUtils.isEmpty(areas) && !NO_LIMIT.equals(areas)) {
            paramList.add(new SignParam("addrid", areas));
        }

        // A salary id outside 1 to 5, NO_LIMIT included, matches no case, leaves both bounds empty
        // and adds nothing. The open-ended ranges send just one key.
        if (!TextUtils.isEmpty(salaryId)) {
            String minValue = "";
            String maxValue = "";

            switch (salaryId) {
                case SALARY_BELOW_3k:
                    maxValue = "3000";
                    minValue = "";
                    break;
                case SALARY_3k_TO_5k:
                    maxValue = "5000";
                    minValue = "3000";
                    break;
                case SALARY_5k_TO_8k:
                    maxValue = "8000";
                    minValue = "5000";
                    break;
                case SALARY_8k_TO_10k:
                    maxValue = "10000";
                    minValue = "8000";
                    break;
                case SALARY_ABOVE_10k:
                    maxValue = "";
                    minValue = "10000";
                    break;
            }

            if (!TextUtils.isEmpty(minValue)) {
                paramList.add(new SignParam("min_salary", minValue));
            }
            if (!TextUtils.isEmpty(maxValue)) {
                paramList.add(new SignParam("max_salary", maxValue));
            }

        }

        String natures = getNatureIds();
        if (!TextUtils.isEmpty(natures) &&  !NO_LIMIT.equals(natures)) {
            paramList.add(new SignParam("nature", natures));
        }

        String welfares = getWelfareIds();
        if (!TextUtils.isEmpty(welfares) &&  !NO_LIMIT.equals(welfares)) {
            paramList.add(new SignParam("welfare", welfares));
        }

        String educations = getEducationIds();
        if (!TextUtils.isEmpty(educations) && !NO_LIMIT.equals(educations)) {
            paramList.add(new SignParam("education", educations));
        }

        // Working years go straight through with no NO_LIMIT check.
        if (!TextUtils.isEmpty(minWorkingYears)) {
            paramList.add(new SignParam("min_experience", minWorkingYears));
        }

        if (!TextUtils.isEmpty(maxWorkingYears)) {
            paramList.add(new SignParam("max_experience", maxWorkingYears));
        }

        if (!TextUtils.isEmpty(publishDate) && !NO_LIMIT.equals(publishDate)) {
            paramList.add(new SignParam("pubdate", publishDate));
        }

        if (!TextUtils.isEmpty(keyword)) {
            paramList.add(new SignParam("keyword", keyword));
        }

        return paramList;

    }

    public String getSalaryId() {
        return salaryId;
    }

    public String getSortId() {
        return sortId;
    }

    public List<String> getWelfareIdList() {
        return welfareIdList;
    }

    public String getWelfareIds(){
        // Api 级别 26 及以上
        if (welfareIdList != null && !welfareIdList.isEmpty()) {
            return String.join(",", welfareIdList);
        } else {
            return "";
        }
    }

    /**
     * Nulls the job-search fields. Keyword, sortId and the recruitment-only fields are kept.
     */
    public void resetJobSearchParams() {
        experienceId = null;
        minWorkingYears = null;
        maxWorkingYears = null;
        maxAge = null;
        minAge = null;
        ageId = null;
        educationIdList = null;
        genderId = null;
    }

    /**
     * Nulls the recruitment fields and also educationIdList, experienceId and the working-year
     * bounds, so it clears those job-search choices too. Keyword, sortId, the age fields, ageId
     * and genderId are kept.
     */
    public void resetRecruitmentParams() {
        areaIdList = null;
        salaryId = null;
        natureIdList = null;
        welfareIdList = null;

        publishDate = null;
        educationIdList = null;


        experienceId = null;
        minWorkingYears = null;
        maxWorkingYears = null;
    }

    public void setAgeId(String ageId) {
        this.ageId = ageId;
    }

    public void setAreaIdList(List<String> areaIdList) {
        this.areaIdList = areaIdList;
    }

    public void setEducationIdList(List<String> educationIdList) {
        this.educationIdList = educationIdList;
    }

    public void setExperienceId(String experienceId) {
        this.experienceId = experienceId;
    }

    public void setGenderId(String genderId) {
        this.genderId = genderId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMaxAge(String maxAge) {
        this.maxAge = maxAge;
    }

    public void setMaxWorkingYears(String maxWorkingYears) {
        this.maxWorkingYears = maxWorkingYears;
    }

    public void setMinAge(String minAge) {
        this.minAge = minAge;
    }

    public void setMinWorkingYears(String minWorkingYears) {
        this.minWorkingYears = minWorkingYears;
    }

    public void setNatureIdList(List<String> natureIdList) {
        this.natureIdList = natureIdList;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setSalaryId(String salaryId) {
        this.salaryId = salaryId;
    }

    /**
     * Takes over every selection field of params except keyword, or nulls them all when params is
     * null. The lists are shared by reference with params, so changing a list's contents later
     * affects both objects.
     */
    public void setSelectionParams(RecruitGeneralLaborFilterParams params) {
        natureIdList = params == null ? null : params.getNatureIdList();
        salaryId = params == null ? null : params.getSalaryId();
        minAge = params == null ? null : params.getMinAge();
        maxAge = params == null ? null : params.getMaxAge();
        ageId = params == null ? null : params.getAgeId();
        minWorkingYears = params == null ? null : params.getMinWorkingYears();
        maxWorkingYears = params == null ? null : params.getMaxWorkingYears();
        experienceId = params == null ? null : params.getExperienceId();
        genderId = params == null ? null : params.getGenderId();
        educationIdList = params == null ? null : params.getEducationIdList();
        areaIdList = params == null ? null : params.getAreaIdList();
        welfareIdList = params == null ? null : params.getWelfareIdList();
        publishDate = params == null ? null : params.getPublishDate();
        sortId = params == null ? null : params.getSortId();
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public void setWelfareIdList(List<String> welfareIdList) {
        this.welfareIdList = welfareIdList;
    }
}

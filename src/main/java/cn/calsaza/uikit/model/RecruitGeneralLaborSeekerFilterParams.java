/*
 * Holds a candidate filter made of working-year and age ranges plus multi-select education and sex
 * ids, and turns it into a selection count and a list of SignParam request parameters. The lists
 * are sent as comma-joined strings, while the range bounds are sent exactly as stored.
 */
package cn.calsaza.uikit.model;

import android.text.TextUtils;

import cn.calsaza.nativeui.server.SignParam;

import java.util.ArrayList;
import java.util.List;

class RecruitGeneralLaborSeekerFilterParams {

    private String minWorkingYears;//最低工作年限
    private String maxWorkingYears;//最高工作年限
    private String minAge;//最小年龄
    private String maxAge;//最大年龄
    private List<String> educationIdList;//学历
    private List<String> sexIdList;//性别

    public List<String> getEducationIdList() {
        return educationIdList;
    }

    public String getEducationIds(){
        // Api 级别 26 及以上
        if (educationIdList != null && !educationIdList.isEmpty()) {
            return String.join(",", educationIdList);
        } else {
            return "";
        }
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

    /**
     * Counts one per selected education or sex id and one per range that has at least one bound.
     * Example: education [a], sex [1,2] and only minAge "18" gives 1 + 2 + 1 = 4.
     */
    public int getSelectSelectionCount() {

        int count = 0;
        if (getEducationIdList() != null) {
            count += getEducationIdList().size();
        }

        if (getSexIdList() != null) {
            count += getSexIdList().size();
        }

        if (!TextUtils.isEmpty(minWorkingYears) || !TextUtils.isEmpty(maxWorkingYears)) {
            count++;
        }

        if (!TextUtils.isEmpty(minAge) || !TextUtils.isEmpty(maxAge)) {
            count++;
        }

        return count;
    }

    public List<SignParam> getServerParamList() {

        // The four range keys are always added, even when their value is null or empty. Education
        // and sex are added only when something is selected.
        List<SignParam> paramList = new ArrayList<>();
        paramList.add(new SignParam("min_age", minAge));
        paramList.add(new SignParam("max_age", maxAge));

        paramList.add(new SignParam("min_experience", minWorkingYears));
        paramList.add(new SignParam("max_experience", maxWorkingYears));

        String educations = getEducationIds();
        if (!TextUtils.isEmpty(educations)) {
            paramList.add(new SignParam("education", educations));
        }

        String sexes = getSexIds();
        if (!TextUtils.isEmpty(sexes)) {
            paramList.add(new SignParam("sex", sexes));
        }

        return paramList;
    }

    public List<String> getSexIdList() {
        return sexIdList;
    }

    /**
     * Joins sex ids with commas, e.g. ["1","2"] gives "1,2". Returns "" for a null or empty list.
     */
    public String getSexIds() {

        // Api 级别 26 及以上
        if (sexIdList != null && !sexIdList.isEmpty()) {
            return String.join(",", sexIdList);
        } else {
            return "";
        }
    }

    /**
     * Nulls every field. Since all six are nulled, the count drops to 0 afterwards.
     */
    public void reset() {
        minWorkingYears = null;
        maxWorkingYears = null;
        minAge = null;
        maxAge = null;

        educationIdList = null;
        sexIdList = null;
    }

    public void setEducationIdList(List<String> educationIdList) {
        this.educationIdList = educationIdList;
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

    /**
     * Copies only the education and sex lists, by reference, and nulls both when params is null.
     * The age and working-year bounds are left as they are.
     */
    public void setSelectionParams(RecruitGeneralLaborSeekerFilterParams params) {
        educationIdList = params == null ? null : params.getEducationIdList();
        sexIdList = params == null ? null : params.getSexIdList();
    }

    public void setSexIdList(List<String> sexIdList) {
        this.sexIdList = sexIdList;
    }
}

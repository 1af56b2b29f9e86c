/*
 * Holds one recruitment list entry decoded from server JSON. It derives card text from the stored
 * strings: a styled salary range, tag strings, a short address name and joined welfare names.
 * Salary and education/experience getters replace empty values with "0". getSalaryRange and
 * getTagList read through these getters, so both work with the defaulted values. The address and
 * welfare fields stay as JsonElements and are parsed on every read.
 */
package cn.calsaza.nativeui.server.resp;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.nativeui.helper.RecruitSalaryTypefaceSpan;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import span.LetterSpacingSpan;

/**
 * 招聘模块-通用劳务-招聘
 */
public class RecruitGeneralLaborRecruitmentResp {

    private String id;
    @SerializedName("photo")
    private String logo;
    private String title;
    @SerializedName("min_salary")
    private String minSalary;
    @SerializedName("max_salary")
    private String maxSalary;
    @SerializedName("salary_type")
    private String salaryType;
    /**
     * Raw address list; getAddressName shows only its last element.
     */
    @SerializedName("addrName")
    private JsonElement addressNameElement;
    private String address;
    @SerializedName("phone")
    private String phone;
    @SerializedName("nickname")
    private String contactUsername;
    @SerializedName("phone_login")
    private String isPhoneLogin;
    @SerializedName("nature_name")
    private String natureName;
    @SerializedName("experience")
    private String experienceValue;
    @SerializedName("experience_name")
    private String experienceName;
    @SerializedName("education")
    private String educationValue;
    @SerializedName("education_name")
    private String educationName;
    @SerializedName("welfare_name")
    private JsonElement welfareElement;
    @SerializedName("pubdate")
    private String publishDate;
    private String description;
    private String url;
    private boolean isClickViewDetail;

    public String getAddress() {
        return address;
    }

    /**
     * For ["A","B","C"] the result is "C"; a null or empty parsed list gives "".
     */
    public String getAddressName() {
        List<String> list = JsonUtils.parseList(addressNameElement, String.class);
        return (list == null || list.isEmpty()) ? "" : list.get(list.size() - 1);
    }

    public String getContactUsername() {
        return contactUsername;
    }

    public String getDescription() {
        return description;
    }

    public String getEducationName() {
        return educationName;
    }

    public String getEducationValue() {
        return TextUtils.isEmpty(educationValue) ? "0" : educationValue;
    }

    public String getExperienceName() {
        return experienceName;
    }

    public String getExperienceValue() {
        return TextUtils.isEmpty(experienceValue) ? "0" : experienceValue;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getMaxSalary() {
        return TextUtils.isEmpty(maxSalary) ? "0" : maxSalary;
    }

    /**
     * A null or empty value becomes "0", and getSalaryRange treats "0" as a missing bound.
     */
    public String getMinSalary() {
        return TextUtils.isEmpty(minSalary) ? "0" : minSalary;
    }

    public String getNatureName() {
        return natureName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPublishDate() {
        return publishDate;
    }

    /**
     * Same layout and spans as the detail model: "3000", "5000", unit "U" and type "1" give
     * "3000-5000U/月", with the numbers at [0,4) and [5,9) and the suffix at [9,12).
     */
    public SpannableString getSalaryRange(String unit, Typeface typeface, LetterSpacingSpan textDistanceSpan) {
        String minSalary = getMinSalary();
        String maxSalary = getMaxSalary();
        // The getters already give at least "0", so the parse always sees text. A non-numeric
        // value makes Float.parseFloat throw NumberFormatException.
        float min = TextUtils.isEmpty(minSalary) ? 0 : Float.parseFloat(minSalary);
        float max = TextUtils.isEmpty(maxSalary) ? 0 : Float.parseFloat(maxSalary);

        // Returns null only when both bounds are zero. With min "0" and max "5000" the text is
        // still built as "0-5000" plus the suffix.
        if (min == 0 && max == 0) {
            return null;
        }

        // salaryType "1" selects the per-month suffix; every other value, null included, selects
        // per hour.
        String salaryStr = minSalary + "-" + maxSalary + (("1".equals(salaryType) ? (unit + "/月") : (unit + "/小时")));

        SpannableString spannableString = new SpannableString(salaryStr);

        int firstEndIndex = minSalary.length();
        spannableString.setSpan(new RecruitSalaryTypefaceSpan("sans", typeface), 0, firstEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int secondEndIndex = minSalary.length() + 1 + maxSalary.length();
        spannableString.setSpan(new RecruitSalaryTypefaceSpan("sans", typeface), firstEndIndex + 1, secondEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(textDistanceSpan, secondEndIndex, salaryStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public String getSalaryType() {
        return salaryType;
    }

    /**
     * Builds up to two tags in order: the nature name when it is non-empty, then one combined
     * education/experience tag. The combined tag appears only when both names are non-empty; an
     * empty list is returned when neither applies.
     */
    public List<String> getTagList() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(natureName)) {
            list.add(natureName);
        }
        // Reads the values through the getters, so a null or empty value counts as "0". A value of
        // "0" puts the label word before
        // the name. Otherwise education shows the bare name and experience gets the word appended.
        // Example: values "0" and "2" with names "X" and "Y" give "学历X Y经验".
        if (!TextUtils.isEmpty(educationName) && !TextUtils.isEmpty(experienceName)) {
            list.add(((getEducationValue().equals("0") ? "学历" + educationName : educationName) + " "
                    + (getExperienceValue().equals("0") ? "经验" + experienceName : experienceName + "经验")));
        }
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getWelfareList() {
        return JsonUtils.parseList(welfareElement, String.class);
    }

    /**
     * Joins the parsed welfare list with "/", so ["A","B"] gives "A/B". A null or empty list gives
     * "", whereas getWelfareList returns the list unjoined and possibly null.
     */
    public String getWelfareNames() {
        List<String> list = JsonUtils.parseList(welfareElement, String.class);
        return (list == null || list.isEmpty()) ? "" : String.join("/", list);
    }

    public boolean isClickViewDetail() {
        return isClickViewDetail;
    }

    /**
     * True only for the exact string "1"; the only setter stores "1" or "0" from a boolean.
     */
    public boolean isPhoneLogin() {
        return !TextUtils.isEmpty(isPhoneLogin) && "1".equals(isPhoneLogin);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressNameElement(JsonElement addressNameElement) {
        this.addressNameElement = addressNameElement;
    }

    /**
     * Only the in-memory flag changes; no other field depends on it.
     */
    public void setClickViewDetail(boolean clickViewDetail) {
        isClickViewDetail = clickViewDetail;
    }

    public void setContactUsername(String contactUsername) {
        this.contactUsername = contactUsername;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public void setEducationValue(String educationValue) {
        this.educationValue = educationValue;
    }

    public void setExperienceName(String experienceName) {
        this.experienceName = experienceName;
    }

    public void setExperienceValue(String experienceValue) {
        this.experienceValue = experienceValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPhoneLogin(boolean isPhoneLogin) {
        this.isPhoneLogin = isPhoneLogin ? "1" : "0";
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMaxSalary(String maxSalary) {
        this.maxSalary = maxSalary;
    }

    public void setMinSalary(String minSalary) {
        this.minSalary = minSalary;
    }

    public void setNatureName(String natureName) {
        this.natureName = natureName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setSalaryType(String salaryType) {
        this.salaryType = salaryType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWelfareElement(JsonElement welfareElement) {
        this.welfareElement = welfareElement;
    }
}

/*
 * Holds one recruitment detail decoded from server JSON, and derives display values from it on
 * demand. The company, welfare, position-type and area fields stay as raw JsonElements. They are
 * parsed again on every getter call, so nothing is cached and a setter takes effect on the next
 * read. Each list setter converts a Java object to a JSON tree with JsonUtils.toJsonTree2, so it
 * goes through the same parsing path as decoded data. Publish date and valid days combine into a
 * deadline. Minimum salary, maximum salary and salary type combine into a styled SpannableString,
 * and string "1" flags are read as booleans.
 */
package cn.calsaza.nativeui.server.resp;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.nativeui.helper.RecruitSalaryTypefaceSpan;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import span.LetterSpacingSpan;

/**
 * 招聘模块-通用劳务-招聘
 */
public class RecruitGeneralLaborRecruitmentDetailResp {

    private String id;
    private String title;
    /**
     * Raw company object; getCompanyInfo parses it into CompanyInfo whenever the company id, name
     * or url is read.
     */
    @SerializedName("companyDetail")
    private JsonElement companyElement;
    @SerializedName("min_salary")
    private String minSalary;
    @SerializedName("max_salary")
    private String maxSalary;
    @SerializedName("salary_type")
    private String salaryType;
    @SerializedName("welfare_name")
    private JsonElement welfareNameElement;
    @SerializedName("nickname")
    private String username;
    private String phone;
    @SerializedName("userPhoneCheck")
    private String isCheckPhone;
    @SerializedName("payPhoneState")
    private String isPayPhone;
    @SerializedName("phone_login")
    private String isPhoneNeedLogin;
    @SerializedName("nature_name")
    private String positionNature;
    /**
     * Display name for education; the paired educationValue holds the server's code for the same
     * item.
     */
    @SerializedName("education_name")
    private String education;
    @SerializedName("education")
    private String educationValue;
    @SerializedName("experience_name")
    private String experienceName;
    @SerializedName("experience")
    private String experienceValue;
    @SerializedName("number")
    private String recruitCount;
    @SerializedName("job_name")
    private JsonElement positionTypeElement;
    @SerializedName("addrName")
    private JsonElement areaElement;
    @SerializedName("address")
    private String addressName;
    @SerializedName("min_age")
    private String minAge;
    @SerializedName("max_age")
    private String maxAge;
    @SerializedName("age_name")
    private String age;
    @SerializedName("valid")
    private String validDays; // 招聘有效时长，单位：天；例如30天
    /**
     * Coordinates arrive as strings; getLatitudeValue and getLongitudeValue turn them into
     * doubles.
     */
    @SerializedName("lat")
    private String latitude;
    @SerializedName("lng")
    private String longitude;
    @SerializedName("pubdate")
    private String publishDate;
    private String description;
    private String url;

    /**
     * Target type for parsing companyElement, with "title" in the JSON mapped onto name.
     */
    public static class CompanyInfo {

        private String id;
        @SerializedName("title")
        private String name;
        private String url;

        CompanyInfo() {}

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAge() {
        return age;
    }

    /**
     * Joins every parsed area element with a single space, so ["A","B"] gives "A B". A null or
     * empty list gives "".
     */
    public String getArea() {
        List<String> list = JsonUtils.parseList(areaElement, String.class);
        return (list == null || list.isEmpty()) ? "" : String.join(" ", list);
    }

    /**
     * getCompanyInfo runs twice here, once for the null check and once for the read, so
     * companyElement is parsed twice. The same holds for getCompanyName and getCompanyUrl.
     */
    public String getCompanyId() {
        return getCompanyInfo() == null ? null : getCompanyInfo().getId();
    }

    /**
     * Parses a new CompanyInfo from companyElement on each call, so changes made to a returned
     * instance are not stored back.
     */
    public CompanyInfo getCompanyInfo() {
        return JsonUtils.parseObject(companyElement, CompanyInfo.class);
    }

    public String getCompanyName() {
        return getCompanyInfo() == null ? null : getCompanyInfo().getName();
    }

    public String getCompanyUrl() {
        return getCompanyInfo() == null ? null : getCompanyInfo().getUrl();
    }

    /**
     * Computes the end date as publishDate in seconds plus validDays converted to seconds, then
     * formats it as yyyy-MM-dd. Example: publishDate "1000" and validDays "2" give 1000 + 2*86400
     * = 173800 seconds, and Date gets 173800000 ms.
     */
    public String getDeadlineDate(Context context) {
        // Holds a day count despite its name; it becomes seconds only when multiplied by 24*60*60
        // below.
        long timeMills;
        // isDigitsOnly rejects signs and decimal points, so "-5", "3.5" or an empty value all
        // count as zero extra days.
        if (!TextUtils.isEmpty(validDays) && TextUtils.isDigitsOnly(validDays)) {
            timeMills = Long.parseLong(validDays);
        } else {
            timeMills = 0;
        }

        long publishTimeMills = 0;
        // With no publishDate the sum stays 0, so the formatted result is the date of new Date(0),
        // even when validDays is set.
        if (!TextUtils.isEmpty(publishDate)) {
            publishTimeMills = (Long.parseLong(publishDate)) + timeMills * 24 * 60 * 60;
        }

        // Multiplying by 1000 converts the seconds total into the milliseconds Date expects.
        return DateFormatUtils.formatDate(context, new Date(publishTimeMills * 1000), "yyyy-MM-dd");
    }

    public String getDescription() {
        return description;
    }

    public String getEducation() {
        return education;
    }

    public String getEducationValue() {
        return educationValue;
    }

    public String getExperienceName() {
        return experienceName;
    }

    public String getExperienceValue() {
        return experienceValue;
    }

    /**
     * Treats publishDate as a seconds timestamp, the same unit getDeadlineDate uses, but formats
     * it with dots as yyyy.MM.dd.
     */
    public String getFormatPublishDate(Context context) {
        return DateFormatUtils.formatTimestampSeconds(context, this.publishDate, "yyyy.MM.dd");
    }

    public String getId() {
        return id;
    }

    public String getIsPayPhone() {
        return isPayPhone;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * A null or empty latitude gives 0. Any other text goes to Double.parseDouble, which throws
     * NumberFormatException if the text is not numeric.
     */
    public double getLatitudeValue() {
        return TextUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude);
    }

    public String getLongitude() {
        return longitude;
    }

    public double getLongitudeValue() {
        return TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude);
    }

    /**
     * Only null becomes ""; an empty string is returned as it is.
     */
    public String getMaxAge() {
        return maxAge == null ? "" : maxAge;
    }

    /**
     * A null or empty value becomes "0", which getSalaryRange then treats as a missing bound.
     */
    public String getMaxSalary() {
        return TextUtils.isEmpty(maxSalary) ? "0" : maxSalary;
    }

    public String getMinAge() {
        return minAge == null ? "" : minAge;
    }

    public String getMinSalary() {
        return TextUtils.isEmpty(minSalary) ? "0" : minSalary;
    }

    public String getPhone() {
        return phone;
    }

    public String getPositionNature() {
        return positionNature;
    }

    /**
     * Returns the parsed list as it is, possibly null; getPositionTypeName gives the same data
     * joined with "/".
     */
    public List<String> getPositionTypeList() {
        return JsonUtils.parseList(positionTypeElement, String.class);
    }

    public String getPositionTypeName() {
        List<String> list = JsonUtils.parseList(positionTypeElement, String.class);
        return (list == null || list.isEmpty()) ? "" : String.join("/", list);
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getRecruitCount() {
        return recruitCount;
    }

    /**
     * Builds "min-max" followed by the unit and a per-month or per-hour suffix, then styles the
     * parts. The two numbers get RecruitSalaryTypefaceSpan and the suffix gets textDistanceSpan.
     * Example: "3000", "5000", unit "U" and type "1" give "3000-5000U/月", with spans [0,4), [5,9)
     * and [9,12); the dash at index 4 has no span.
     */
    public SpannableString getSalaryRange(String unit, Typeface typeface, LetterSpacingSpan textDistanceSpan) {
        String minSalary = getMinSalary();
        String maxSalary = getMaxSalary();
        // The getters have already turned empty values into "0", so the parse always sees text. A
        // non-numeric salary makes Float.parseFloat throw NumberFormatException.
        float min = TextUtils.isEmpty(minSalary) ? 0 : Float.parseFloat(minSalary);
        float max = TextUtils.isEmpty(maxSalary) ? 0 : Float.parseFloat(maxSalary);

        // Returns null when either bound is zero, so a posting with only one bound shows no range
        // here.
        if (min == 0 || max == 0) {
            return null;
        }

        // Only salaryType "1" selects the per-month suffix; any other value, null included,
        // selects per hour.
        String salaryStr = minSalary + "-" + maxSalary + (("1".equals(salaryType) ? (unit + "/月") : (unit + "/小时")));

        SpannableString spannableString = new SpannableString(salaryStr);

        int firstEndIndex = minSalary.length();
        spannableString.setSpan(new RecruitSalaryTypefaceSpan("sans", typeface), 0, firstEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Adds 1 for the dash, so the span ends right after the last digit of maxSalary and the
        // suffix starts at secondEndIndex.
        int secondEndIndex = minSalary.length() + 1 + maxSalary.length();
        spannableString.setSpan(new RecruitSalaryTypefaceSpan("sans", typeface), firstEndIndex + 1, secondEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(textDistanceSpan, secondEndIndex, salaryStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public String getSalaryType() {
        return salaryType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getValidDays() {
        return validDays;
    }

    public List<String> getWelfareList() {
        return JsonUtils.parseList(welfareNameElement, String.class);
    }

    /**
     * True only for the exact string "1"; any other value, null included, is false. isPayPhone and
     * isPhoneNeedLogin read their fields the same way.
     */
    public boolean isCheckPhone() {
        return !TextUtils.isEmpty(isCheckPhone) && "1".equals(isCheckPhone);
    }

    public boolean isPayPhone() {
        return !TextUtils.isEmpty(isPayPhone) && "1".equals(isPayPhone);
    }

    public boolean isPhoneNeedLogin() {
        return !TextUtils.isEmpty(isPhoneNeedLogin) && "1".equals(isPhoneNeedLogin);
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAreaElement(JsonElement areaElement) {
        this.areaElement = areaElement;
    }

    /**
     * Turns the CompanyInfo back into a JSON tree so getCompanyInfo can parse it again; the JSON
     * key for the name is "title".
     */
    public void setCompanyElement(CompanyInfo companyInfo) {
        this.companyElement = JsonUtils.toJsonTree2(companyInfo);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEducation(String education) {
        this.education = education;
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

    /**
     * Stores "1" or "0" so that isCheckPhone reads the value back as set.
     */
    public void setIsCheckPhone(boolean isCheckPhone) {
        this.isCheckPhone = isCheckPhone ? "1" : "0";
    }

    public void setIsPayPhone(String isPayPhone) {
        this.isPayPhone = isPayPhone;
    }

    public void setIsPhoneNeedLogin(boolean isPhoneNeedLogin) {
        this.isPhoneNeedLogin = isPhoneNeedLogin ? "1" : "0";
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMaxAge(String maxAge) {
        this.maxAge = maxAge;
    }

    public void setMaxSalary(String maxSalary) {
        this.maxSalary = maxSalary;
    }

    public void setMinAge(String minAge) {
        this.minAge = minAge;
    }

    public void setMinSalary(String minSalary) {
        this.minSalary = minSalary;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPositionNature(String positionNature) {
        this.positionNature = positionNature;
    }

    public void setPositionTypeElement(JsonElement positionTypeElement) {
        this.positionTypeElement = positionTypeElement;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRecruitCount(String recruitCount) {
        this.recruitCount = recruitCount;
    }

    /**
     * Writes to the same field as setPositionTypeElement, but takes a string list and converts it
     * to a JSON tree.
     */
    public void setRecruitmentPositionElement(List<String> positionList) {
        this.positionTypeElement = JsonUtils.toJsonTree2(positionList);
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

    public void setUsername(String username) {
        this.username = username;
    }

    public void setValidDays(String validDays) {
        this.validDays = validDays;
    }

    public void setWelfareNameElement(JsonElement welfareNameElement) {
        this.welfareNameElement = welfareNameElement;
    }

    /**
     * Overload that converts a string list into the welfare JsonElement; the other overload stores
     * the element as given.
     */
    public void setWelfareNameElement(List<String> welfareList) {
        this.welfareNameElement = JsonUtils.toJsonTree2(welfareList);
    }
}

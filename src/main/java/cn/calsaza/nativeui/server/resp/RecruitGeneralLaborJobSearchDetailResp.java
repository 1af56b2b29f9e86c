/*
 * Maps a person's profile record from JSON through Gson, covering age, gender, education,
 * experience, phone and wanted positions. The area and position arrays stay raw trees that are
 * parsed through JsonUtils when read, and the publish date is formatted on read. The phone-related
 * flags read true only for "1"; two of their setters take booleans and one takes the raw string.
 */
package cn.calsaza.nativeui.server.resp;

import android.content.Context;
import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecruitGeneralLaborJobSearchDetailResp {

    @SerializedName("age_name")
    private String      age;

    @SerializedName("addrName")
    private JsonElement areaElement;

    @SerializedName(value = "photo")
    private String      avatar;

    private String      description;

    /**
     * The display text under education_name and the raw value under education are kept in separate
     * fields with separate getters, and experience is split the same way.
     */
    @SerializedName("education_name")
    private String      education;

    @SerializedName(value = "education")
    private String      educationValue;

    @SerializedName("experience_name")
    private String      experienceName;

    @SerializedName(value = "experience")
    private String      experienceValue;

    @SerializedName("sex_name")
    private String      gender;

    private String      id;

    @SerializedName("userPhoneCheck")
    private String      isCheckPhone;

    /**
     * Read both unchanged through getIsPayPhone and as a flag through isPayPhone. Its setter takes
     * the raw string, unlike the other two phone flags, whose setters take booleans and write "1"
     * or "0".
     */
    @SerializedName("payPhoneState")
    private String      isPayPhone;

    @SerializedName("phone_login")
    private String      isPhoneNeedLogin;

    private String      phone;

    @SerializedName("pubdate")
    private String      publishDate;

    @SerializedName("job_name")
    private JsonElement recruitmentPositionElement;

    private String      title;

    private String      url;

    @SerializedName("nickname")
    private String      username;

    public String getAge() {

        return age;

    }

    /**
     * Joins the parsed area names with single spaces, so ["Guangdong", "Shenzhen"] gives
     * "Guangdong Shenzhen". A null or empty parse result gives "" rather than null.
     */
    public String getArea() {

        List<String> areaList = JsonUtils.parseList(areaElement, String.class);

        if (areaList != null && !areaList.isEmpty()) {

            return String.join(" ", areaList);

        } else {

            return "";

        }

    }

    public String getAvatar() {

        return avatar;

    }

    public String getDescription() {

        return description;

    }

    public String getEducation() {

        return education;

    }

    public String getEducationValue(){
        return educationValue;
    }

    public String getExperienceName() {
        return experienceName;
    }

    public String getExperienceValue(){
        return experienceValue ;
    }

    public String getGender() {

        return gender;

    }

    public String getId() {

        return id;

    }

    public String getIsPayPhone() {
        return isPayPhone;
    }

    public String getPhone() {

        return phone;

    }

    /**
     * Hands the raw pubdate string to DateFormatUtils.formatTimestampSeconds with a dot-separated
     * year.month.day pattern. No getter returns the unformatted value.
     */
    public String getPublishDate(Context context) {

        return DateFormatUtils.formatTimestampSeconds(context, publishDate, "yyyy.MM.dd");

    }

    public List<String> getRecruitmentPositionList() {

        return JsonUtils.parseList(recruitmentPositionElement, String.class);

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

    /**
     * True only for exactly "1"; null, empty, "0" and any other text all read as false. The same
     * rule holds for isPayPhone and isPhoneNeedLogin.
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

    public void setAge(String age) {

        this.age = age;

    }

    public void setAreaElement(JsonElement areaElement) {

        this.areaElement = areaElement;

    }

    public void setAvatar(String avatar) {

        this.avatar = avatar;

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

    public void setGender(String gender) {

        this.gender = gender;

    }

    public void setId(String id) {

        this.id = id;

    }

    public void setIsCheckPhone(boolean checkPhone) {

        isCheckPhone = checkPhone ? "1" : "0";

    }

    public void setIsPayPhone(String payPhone) {
        isPayPhone = payPhone;
    }

    public void setIsPhoneNeedLogin(boolean phoneNeedLogin) {

        isPhoneNeedLogin = phoneNeedLogin ? "1" : "0";

    }

    public void setPhone(String phone) {

        this.phone = phone;

    }

    public void setPublishDate(String publishDate) {

        this.publishDate = publishDate;

    }

    public void setRecruitmentPositionElement(JsonElement recruitmentPositionElement) {

        this.recruitmentPositionElement = recruitmentPositionElement;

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

    /**
     * Overload that builds the tree from a list through JsonUtils.toJsonTree2, so
     * getRecruitmentPositionList reads a list set in code the same way as the parsed job_name
     * tree.
     */
    public void setRecruitmentPositionElement(List<String> positionList) {

        this.recruitmentPositionElement = JsonUtils.toJsonTree2(positionList);

    }
}

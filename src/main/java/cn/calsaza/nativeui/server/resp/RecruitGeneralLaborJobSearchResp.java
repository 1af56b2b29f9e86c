/*
 * Holds one job-search result decoded from server JSON, with each @SerializedName mapping a server
 * key onto a field. Most getters return the stored strings as they are. A few substitute defaults:
 * education and experience values fall back to "0", and the experience and sex names fall back to
 * "". The address name is kept as a raw JsonElement and turned into a string list only when read.
 * The phone-login flag is stored as a string and read as a boolean by isPhoneLogin.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecruitGeneralLaborJobSearchResp {

    private String id;
    private String age;
    @SerializedName("sex_name")
    private String sexName;
    /**
     * Kept as an unparsed JsonElement; getAddressName converts it on each call, and
     * setAddressNameElement replaces it directly.
     */
    @SerializedName("addrName")
    private JsonElement addressNameElement;
    private String address;
    @SerializedName("phone_login")
    private String isPhoneLogin;
    private String title;
    private String description;
    @SerializedName("photo")
    private String avatar;
    @SerializedName("nickname")
    private String username;
    @SerializedName("phone")
    private String phone;
    @SerializedName("education_name")
    private String educationName;
    @SerializedName("education")
    private String educationValue;
    @SerializedName("experience_name")
    private String experienceName;
    @SerializedName("experience")
    private String experienceValue;
    @SerializedName("pubdate")
    private String publishDate;
    private String url;
    /**
     * Plain flag with no conversion; it changes only through setClickViewDetail or when a matching
     * key is decoded.
     */
    private boolean isClickViewDetail;

    public String getAddress() {
        return address;
    }

    /**
     * Returns only the last element of the parsed list, so ["A","B","C"] gives "C". A null or
     * empty list gives "".
     */
    public String getAddressName() {
        List<String> list = JsonUtils.parseList(addressNameElement, String.class);
        return (list == null || list.isEmpty()) ? "" : list.get(list.size() - 1);
    }

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public String getEducationName() {
        return educationName;
    }

    /**
     * A null or empty value is reported as "0", so callers comparing against "0" treat a missing
     * value like a zero code.
     */
    public String getEducationValue() {
        return TextUtils.isEmpty(educationValue) ? "0" : educationValue;
    }

    public String getExperienceName() {
        return TextUtils.isEmpty(experienceName) ? "" : experienceName;
    }

    public String getExperienceValue() {
        return TextUtils.isEmpty(experienceValue) ? "0" : experienceValue;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the raw stored string, which may be null; isPhoneLogin gives the boolean reading of
     * the same field.
     */
    public String getIsPhoneLogin() {
        return isPhoneLogin;
    }

    public String getPhone() {
        return phone;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getSexName() {
        return sexName == null ? "" : sexName;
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

    public boolean isClickViewDetail() {
        return isClickViewDetail;
    }

    /**
     * True only for the exact string "1"; "0", "true", "", null and anything else read as false.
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

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClickViewDetail(boolean clickViewDetail) {
        isClickViewDetail = clickViewDetail;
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

    /**
     * Stores the string unchanged, so a value other than "1" makes isPhoneLogin return false.
     */
    public void setIsPhoneLogin(String isPhoneLogin) {
        this.isPhoneLogin = isPhoneLogin;
    }

    /**
     * Encodes the boolean as "1" or "0", which is the form isPhoneLogin recognises, so setting
     * true and reading back gives true.
     */
    public void setIsPhoneLogin(boolean isPhoneLogin) {
        this.isPhoneLogin = isPhoneLogin ? "1" : "0";
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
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
}

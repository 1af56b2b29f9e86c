/*
 * Holds one merchant entry whose JSON keys are renamed, e.g. title to businessName, tel to phone
 * and type to isEnterprise. Flags stay as raw strings and are turned into booleans only when read.
 * The typename value stays a raw JSON element until getSpecials() turns it into an array. The
 * setters store raw values, so a flag set through them is judged by the same rules as parsed JSON.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessResp {
    private String id;
    private String url;
    @SerializedName(value = "title")
    private String businessName;
    @SerializedName(value = "tel")
    private String phone;
    @SerializedName(value = "logo")
    private String showLogoUrl;
    private String address;
    private String distance;
    /**
     * Kept raw and parsed into strings only in getSpecials().
     */
    @SerializedName(value = "typename")
    private JsonElement specials;
    /**
     * JSON key type; isEnterprise() is true only for the code "2".
     */
    @SerializedName(value = "type")
    private String isEnterprise;
    @SerializedName(value = "isbid")
    private String isTop;
    @SerializedName(value = "face_qj")
    private String isShowFullView;
    @SerializedName(value = "face_video")
    private String isShowVideo;

    public String getAddress() {
        return address;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getShowLogoUrl() {
        return showLogoUrl;
    }

    public String[] getSpecials() {
        List<String> specialsList = JsonUtils.parseList(specials, String.class);
        // Returns null, not an empty array, when the parsed list is null or empty, so callers must
        // test for null; ["a","b"] gives a two-element array.
        if (specialsList == null || specialsList.isEmpty()) {
            return null;
        }
        return specialsList.toArray(new String[0]);
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnterprise(){
        // Only the code "2" counts; "1" and empty give false.
        return !TextUtils.isEmpty(isEnterprise) && isEnterprise.equals("2");
    }

    public boolean isShowFullView() {
        // Only a digits-only value above 0 counts: "3" is true and "0" is false, while "-1" or
        // "yes" fail isDigitsOnly and give false without parsing; a digit string too large for an
        // int makes Integer.parseInt throw NumberFormatException.
        return (!TextUtils.isEmpty(isShowFullView) && TextUtils.isDigitsOnly(isShowFullView)
                ? Integer.parseInt(isShowFullView) : 0) > 0;
    }

    public boolean isShowVideo() {
        // Applies the same rule as isShowFullView() to face_video.
        return (!TextUtils.isEmpty(isShowVideo) && TextUtils.isDigitsOnly(isShowVideo)
                ? Integer.parseInt(isShowVideo) : 0) > 0;
    }

    public boolean isTop(){
        // Only "1" marks the entry as top.
        return !TextUtils.isEmpty(isTop) && isTop.equals("1");
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEnterprise(String isEnterprise){
        this.isEnterprise = isEnterprise;
    }

    public void setIsShowFullView(String isShowFullView){
        this.isShowFullView = isShowFullView;
    }

    public void setIsShowVideo(String isShowVideo){
        this.isShowVideo = isShowVideo;
    }

    public void setIsTop(String isTop){
        this.isTop = isTop;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShowLogoUrl(String showLogoUrl) {
        this.showLogoUrl = showLogoUrl;
    }

    /**
     * Takes a raw element, which getSpecials() parses on each call.
     */
    public void setSpecials(JsonElement specials) {
        this.specials = specials;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

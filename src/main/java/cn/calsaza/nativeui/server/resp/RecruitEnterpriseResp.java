/*
 * Maps an enterprise summary from JSON through Gson, keeping the nested jobs array, the industry
 * array and the welfare name array as raw trees that are parsed through JsonUtils on each read.
 * The position count and login state are stored as strings and parsed to ints by their getters.
 * Their setters take ints and store the decimal text, so both paths read back the same way. The
 * certification and famous flags read true only for "1", and their setters store "1" or "0".
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecruitEnterpriseResp {

    private String              address;

    @SerializedName(value = "addrName")
    private String              addressName;

    /**
     * Raw jobs tree; getAvailPositionList parses it into RecruitPositionResp objects on each call.
     */
    @SerializedName(value = "jobs")
    private JsonElement         availPositionListElement;

    @SerializedName(value = "pcount")
    private String              availablePositionCount;

    @SerializedName(value = "logo_url")
    private String              enterpriseLogo;

    private String              id;

    @SerializedName(value = "industry")
    private JsonElement         industryElement;

    /**
     * isCertificate and isFamous read these as true only for exactly "1"; null, empty and any
     * other text read as false.
     */
    @SerializedName("certification")
    private String isCertificate;

    @SerializedName("famous")
    private String isFamous;

    /**
     * Stored as text: getLoginState turns null or empty into 0, and setLoginState writes the
     * number back as text, so 2 becomes "2".
     */
    private String              loginState;

    @SerializedName("title")
    private String              name;

    private String              nature;

    @SerializedName("ptitle")
    private String              positionName;

    @SerializedName("people_pic_url")
    private String              recruiterAvatar;

    @SerializedName("people")
    private String              recruiterName;

    @SerializedName("people_job")
    private String              recruiterPosition;

    private String              scale;

    @SerializedName(value = "state")
    private String              state;

    private String              url;

    @SerializedName(value = "welfareNames")
    private JsonElement         welfareElement;

    private boolean isChecked() {

        return !TextUtils.isEmpty(state) && "1".equals(state);

    }

    public String getAddress() {

        return address;

    }

    public String getAddressName() {
        return addressName;
    }

    public List<RecruitPositionResp> getAvailPositionList() {

        return JsonUtils.parseList(availPositionListElement, RecruitPositionResp.class);

    }

    public JsonElement getAvailPositionListElement() {
        return availPositionListElement;
    }

    public int getAvailablePositionCount() {

        // A null or empty count gives 0, and any other text goes to Integer.parseInt, which throws
        // NumberFormatException unless it is a plain integer. The matching setter takes an int, so
        // 5 is stored as "5" and reads back as 5.
        return TextUtils.isEmpty(availablePositionCount) ? 0 : Integer.parseInt(availablePositionCount);

    }

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns only the last entry of the parsed industry list, so ["A", "B"] gives "B". It returns
     * "" when the parse gives null or an empty list.
     */
    public String getIndustryName() {

        List<String> industryList = JsonUtils.parseList(industryElement, String.class);

        if (industryList != null && !industryList.isEmpty()) {

            return industryList.get(industryList.size() - 1);

        } else {

            return "";

        }

    }

    public int getLoginState() {

        return TextUtils.isEmpty(loginState) ? 0 : Integer.parseInt(loginState);

    }

    public String getName() {
        return name;
    }

    public String getNature() {
        return nature;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getRecruiterAvatar() {
        return recruiterAvatar;
    }

    public String getRecruiterName() {
        return recruiterName;
    }

    public String getRecruiterPosition() {
        return recruiterPosition;
    }

    public String getScale() {
        return scale;
    }

    public String getState() {

        return state;

    }

    public String getUrl() {
        return url;
    }

    public List<String> getWelfareList() {

        // Parses the welfareNames tree as a plain list of strings, unlike the detail response,
        // whose welfare entries are objects with icon, name and title.
        return JsonUtils.parseList(welfareElement, String.class);

    }

    public boolean isCertificate() {

        return !TextUtils.isEmpty(isCertificate) && isCertificate.equals("1");

    }

    public boolean isFamous() {

        return !TextUtils.isEmpty(isFamous) && isFamous.equals("1");

    }

    public void setAddress(String address) {

        this.address = address;

    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setAvailPositionListElement(JsonElement availPositionListElement) {

        this.availPositionListElement = availPositionListElement;

    }

    public void setAvailablePositionCount(int availablePositionCount) {

        this.availablePositionCount = String.valueOf(availablePositionCount);

    }

    public void setEnterpriseLogo(String enterpriseLogo) {
        this.enterpriseLogo = enterpriseLogo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCertificate(boolean certificate) {
        isCertificate = certificate ? "1" : "0";
    }

    public void setIsFamous(boolean famous) {
        isFamous = famous ? "1" : "0";
    }

    public void setLoginState(int loginState) {

        this.loginState = String.valueOf(loginState);

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setRecruiterAvatar(String recruiterAvatar) {
        this.recruiterAvatar = recruiterAvatar;
    }

    public void setRecruiterName(String recruiterName) {
        this.recruiterName = recruiterName;
    }

    public void setRecruiterPosition(String recruiterPosition) {
        this.recruiterPosition = recruiterPosition;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setState(String state) {

        this.state = state;

    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Holds a recruitment-list display config that Gson deserializes. It has one plain string flag for
 * greying read items, and a raw JsonElement for each display section (style, sex, area, phone,
 * age, contact, position type, welfare, education, address, experience, company name and info,
 * feed ad). The getters query these sections by key through JsonUtils each time they are called.
 * Show flags count only the exact strings "true" or "1" as on. Most sections expose a show flag
 * plus colour keys, with "color" for text and "bgColor" for background. The "tel" section has no
 * show flag and exposes a style type and display text instead.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomeListRecruitConfigResp {

    /**
     * Holds the raw "togrey" value, which isSetGreyAfterRead turns into a boolean.
     */
    @SerializedName("togrey")
    private String isSetGreyAfterRead;

    @SerializedName("style")
    private JsonElement styleJE;

    @SerializedName("sex")
    private JsonElement pgSexJE;

    @SerializedName("carea")
    private JsonElement pgAddressJE;

    @SerializedName("tel")
    private JsonElement pgPhoneJE;

    @SerializedName("age")
    private JsonElement pgAgeJE;

    @SerializedName("phone")
    private JsonElement pgContactJE;

    @SerializedName("posttype") // 职位类型
    private JsonElement pgPositionTypeJE;

    @SerializedName("fuli")
    private JsonElement welfareJE;

    @SerializedName("xueli")
    private JsonElement educationJE;

    @SerializedName("area")
    private JsonElement addressJE;

    @SerializedName("jingyan")
    private JsonElement experienceJE;

    @SerializedName("cname")
    private JsonElement companyNameJE;

    @SerializedName("cinfo")
    private JsonElement companyInfoJE;

    @SerializedName("flowAdv")
    private JsonElement expressAdJE;

    /**
     * The field and the method share a name, which Java allows. Null, empty or any value other
     * than "true" or "1" means read items are not greyed.
     */
    public boolean isSetGreyAfterRead() {
        return !TextUtils.isEmpty(isSetGreyAfterRead) && (isSetGreyAfterRead.equals("true") || isSetGreyAfterRead.equals("1"));
    }

    public String getTextColor() {
        return JsonUtils.getString(styleJE, "color");
    }

    /**
     * The salary colour is the "scolor" key of the shared "style" section, next to the general
     * text colour.
     */
    public String getSalaryColor() {
        return JsonUtils.getString(styleJE, "scolor");
    }

    public boolean isShowPgSex() {
        String show = JsonUtils.getString(pgSexJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getPgSexColor() {
        return JsonUtils.getString(pgSexJE, "color");
    }

    public boolean isShowPgAddress() {
        String show = JsonUtils.getString(pgAddressJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getPgAddressColor() {
        return JsonUtils.getString(pgAddressJE, "color");
    }

    /**
     * The "tel" section has no show flag here; its four getters return the icon colour, style
     * type, text and text colour as raw strings.
     */
    public String getPgPhoneIconColor() {
        return JsonUtils.getString(pgPhoneJE, "iconColor");
    }

    /**
     * "styletype" is passed through unchanged; this class defines no set of values for it.
     */
    public String getPgPhoneType() {
        return JsonUtils.getString(pgPhoneJE, "styletype");
    }

    public String getPgPhoneText() {
        return JsonUtils.getString(pgPhoneJE, "showText");
    }

    public String getPgPhoneTextColor() {
        return JsonUtils.getString(pgPhoneJE, "color");
    }

    public boolean isShowPgAge() {
        String show = JsonUtils.getString(pgAgeJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getPgAgeColor() {
        return JsonUtils.getString(pgAgeJE, "color");
    }

    public boolean isShowPgContact() {
        String show = JsonUtils.getString(pgContactJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    /**
     * "phone" and "tel" are separate sections. "phone" backs the contact getters, which have their
     * own show flag, text, background colour and text colour.
     */
    public String getPgContactText() {
        return JsonUtils.getString(pgContactJE, "showText");
    }

    public String getPgContactBgColor() {
        return JsonUtils.getString(pgContactJE, "bgColor");
    }

    public String getPgContactTextColor() {
        return JsonUtils.getString(pgContactJE, "color");
    }

    public boolean isShowPgPositionType() {
        String show = JsonUtils.getString(pgPositionTypeJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    /**
     * Position type, welfare, education and experience each pair a "bgColor" with a text "color";
     * address, company name and company info expose only a text colour.
     */
    public String getPgPositionTypeBgColor() {
        return JsonUtils.getString(pgPositionTypeJE, "bgColor");
    }

    public String getPgPositionTypeTextColor() {
        return JsonUtils.getString(pgPositionTypeJE, "color");
    }

    public boolean isShowWelfare() {
        String show = JsonUtils.getString(welfareJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getWelfareBgColor() {
        return JsonUtils.getString(welfareJE, "bgColor");
    }

    public String getWelfareTextColor() {
        return JsonUtils.getString(welfareJE, "color");
    }

    public boolean isShowEducation() {
        String show = JsonUtils.getString(educationJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getEducationBgColor() {
        return JsonUtils.getString(educationJE, "bgColor");
    }

    public String getEducationTextColor() {
        return JsonUtils.getString(educationJE, "color");
    }

    public boolean isShowAddress() {
        String show = JsonUtils.getString(addressJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getAddressTextColor() {
        return JsonUtils.getString(addressJE, "color");
    }

    public boolean isShowExperience() {
        String show = JsonUtils.getString(experienceJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getExperienceBgColor() {
        return JsonUtils.getString(experienceJE, "bgColor");
    }

    public String getExperienceTextColor() {
        return JsonUtils.getString(experienceJE, "color");
    }

    public boolean isShowCompanyName() {
        String show = JsonUtils.getString(companyNameJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    /**
     * Reads the text colour of the "cname" section, which has no background colour key.
     */
    public String getCompanyTextColor() {
        return JsonUtils.getString(companyNameJE, "color");
    }

    public boolean isShowCompanyInfo() {
        String show = JsonUtils.getString(companyInfoJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getCompanyInfoTextColor() {
        return JsonUtils.getString(companyInfoJE, "color");
    }

    public boolean isShowExpressAd() {
        String show = JsonUtils.getString(expressAdJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    /**
     * The placement id comes from the nested "android" object of "flowAdv".
     */
    public String getExpressAdPositionId() {
        return JsonUtils.getNestedString(expressAdJE, "android", "placement_id");
    }
}

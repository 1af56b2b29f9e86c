/*
 * Holds a list config that Gson deserializes. It has a shared style section plus sections for
 * publish date, label, seat count, feed ad, phone and remark, each kept as a raw JsonElement that
 * the getters read by key through JsonUtils on every call. The style section carries paired
 * colours for two listing types: keys ending in "_type1" feed the passenger getters and keys
 * ending in "_type2" feed the cargo getters. Show flags accept only the exact strings "true" or
 * "1". The font size is halved before it is returned.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomeListSFCarConfigResp {

    @SerializedName("style")
    private JsonElement styleJE;

    @SerializedName("pubDate")
    private JsonElement publishDateJE;

    @SerializedName("label")
    private JsonElement tagJE;

    @SerializedName("seat")
    private JsonElement seatCountJE;

    @SerializedName("flowAdv")
    private JsonElement expressAdJE;

    @SerializedName("tel")
    private JsonElement phoneJE;

    @SerializedName("remark")
    private JsonElement noteJE;

    /**
     * Returns 0 when "fontSize" is missing or empty, and otherwise half the number, so "28" gives
     * 14.0. A non-numeric value makes Float.parseFloat throw NumberFormatException, which is not
     * caught here.
     */
    public float getTextSize() {
        String str = JsonUtils.getString(styleJE, "fontSize");
        if (TextUtils.isEmpty(str)) {
            return 0.0f;
        } else {
            return Float.parseFloat(str) / 2.0f;
        }
    }

    public String getTextColor() {
        return JsonUtils.getString(styleJE, "color");
    }

    /**
     * The "startDate" and "startTime" keys of the style section hold colours, not date or time
     * values.
     */
    public String getStartDateColor() {
        return JsonUtils.getString(styleJE, "startDate");
    }

    public String getStartTimeColor() {
        return JsonUtils.getString(styleJE, "startTime");
    }

    /**
     * Type 1 keys map to the passenger getters and type 2 keys to the cargo getters, each with a
     * text colour and a "bgColor_" background.
     */
    public String getPassengerTextColor() {
        return JsonUtils.getString(styleJE, "color_type1");
    }

    public String getCargoTextColor() {
        return JsonUtils.getString(styleJE, "color_type2");
    }

    public String getCargoBgColor() {
        return JsonUtils.getString(styleJE, "bgColor_type2");
    }

    /**
     * This type 1 background pairs with getPassengerTextColor, just as getCargoBgColor pairs with
     * getCargoTextColor.
     */
    public String getPassengerBgColor() {
        return JsonUtils.getString(styleJE, "bgColor_type1");
    }

    public boolean isShowPublishDate() {
        String show = JsonUtils.getString(publishDateJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getPublishDateColor() {
        return JsonUtils.getString(publishDateJE, "color");
    }

    /**
     * The "label" section backs the tag getters, with a show flag, text colour and background
     * colour.
     */
    public boolean isShowTag() {
        String show = JsonUtils.getString(tagJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getTagTextColor() {
        return JsonUtils.getString(tagJE, "color");
    }

    public String getTagBgColor() {
        return JsonUtils.getString(tagJE, "bgColor");
    }

    public boolean isShowSeatCount() {
        String show = JsonUtils.getString(seatCountJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getSeatCountTextColor() {
        return JsonUtils.getString(seatCountJE, "color");
    }

    public String getSeatCountBgColor() {
        return JsonUtils.getString(seatCountJE, "bgColor");
    }

    public boolean isShowExpressAd() {
        String show = JsonUtils.getString(expressAdJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    /**
     * The placement id comes from the nested "android" object of the "flowAdv" section.
     */
    public String getExpressAdPositionId() {
        return JsonUtils.getNestedString(expressAdJE, "android", "placement_id");
    }

    /**
     * The "tel" section has no show flag here; its getters return text, icon colour, text colour
     * and style type as raw strings.
     */
    public String getPhoneText() {
        return JsonUtils.getString(phoneJE, "showText");
    }

    public String getPhoneIconColor() {
        return JsonUtils.getString(phoneJE, "iconColor");
    }

    public String getPhoneTextColor() {
        return JsonUtils.getString(phoneJE, "color");
    }

    /**
     * "styletype" is returned unchanged for the caller to interpret.
     */
    public String getPhoneType() {
        return JsonUtils.getString(phoneJE, "styletype");
    }

    public boolean isShowNote() {
        String show = JsonUtils.getString(noteJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    /**
     * The remark section has its own title colour key, "titColor", alongside the body text
     * "color".
     */
    public String getNoteTitleColor() {
        return JsonUtils.getString(noteJE, "titColor");
    }

    public String getNoteColor() {
        return JsonUtils.getString(noteJE, "color");
    }
}

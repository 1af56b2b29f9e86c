/*
 * Exposes the info-list module's display settings, parsed from a list module's modCon object.
 * Author, phone, red envelope, date, share, location, ads, browse count, tag and collect entries
 * each hold a small object whose colors, texts, style type and show flag are read by key through
 * JsonUtils. Getters read the raw element again on every call. The only numeric conversions are
 * the image ratio, the red-envelope opacity and the halved font size, each with its own default.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomeListInfoConfigResp {

    /**
     * Each element below is expected to be a JSON object whose keys are read on demand.
     */
    @SerializedName("auth")
    private JsonElement authorElement;//作者信息

    @SerializedName("tel")
    private JsonElement phoneElement;//电话信息

    @SerializedName("hb")
    private JsonElement promotionRedEnvelopeElement;//推广红包

    @SerializedName("pubDate")
    private JsonElement publishDateElement;//发布日期

    @SerializedName("share")
    private JsonElement shareElement;//分享信息

    @SerializedName("style")
    private JsonElement styleElement;//文字样式

    @SerializedName("location")
    private JsonElement locationElement;//地址信息

    @SerializedName("flowAdv")
    private JsonElement expressAdElement;//信息流广告

    @SerializedName("click")
    private JsonElement browseElement;//浏览量

    /**
     * Only its show flag is read, through isShowGridAd.
     */
    @SerializedName("advList")
    private JsonElement gridAdListElement;//图文广告列表

    @SerializedName("label")
    private JsonElement tagElement;//标签

    /**
     * Holds two color sets: color and iconColor, read by getCollectTextColor and
     * getCollectIconColor, and has_color and has_iconColor, read by getCollectedTextColor and
     * getCollectedIconColor.
     */
    @SerializedName("collect")
    private JsonElement collectElement;//收藏信息

    @SerializedName("imgScale")
    private String imageRatio;//封面图比例

    public String getAuthorColor() {
        return JsonUtils.getString(this.authorElement, "color");
    }

    public String getBrowseIconColor() {
        return JsonUtils.getString(this.browseElement, "iconColor");
    }

    public String getBrowseTextColor() {
        return JsonUtils.getString(this.browseElement, "color");
    }

    public String getCollectIconColor() {
        return JsonUtils.getString(this.collectElement, "iconColor");
    }

    public String getCollectText() {
        return JsonUtils.getString(this.collectElement, "showText");
    }

    public String getCollectTextColor() {
        return JsonUtils.getString(this.collectElement, "color");
    }

    /**
     * Returns styletype as the raw string, with no default; getPhoneType reads the same key from
     * the phone element.
     */
    public String getCollectType() {
        return JsonUtils.getString(this.collectElement, "styletype");
    }

    /**
     * Uses the has_-prefixed key, which is separate from the plain iconColor that
     * getCollectIconColor reads.
     */
    public String getCollectedIconColor() {
        return JsonUtils.getString(this.collectElement, "has_iconColor");
    }

    public String getCollectedTextColor() {
        return JsonUtils.getString(this.collectElement, "has_color");
    }

    /**
     * Reads flowAdv.android.placement_id through the nested lookup.
     */
    public String getExpressAdPositionId() {
        return JsonUtils.getNestedString(this.expressAdElement, "android", "placement_id");
    }

    /**
     * Maps the imgScale code: "2" gives 1f, "3" gives about 1.333f and "4" gives 1.5f. Null, empty
     * or any other code gives 1f, whereas the house config defaults to 4/3. The 3f and 2f literals
     * keep the division in float.
     */
    public float getImageRatio() {
        if ("2".equals(this.imageRatio)) {
            return 1f;
        } else if ("3".equals(this.imageRatio)) {
            return 4 / 3f;
        } else if ("4".equals(this.imageRatio)) {
            return 3 / 2f;
        } else {
            return 1f;
        }
    }

    public String getLocationIconColor() {
        return JsonUtils.getString(this.locationElement, "iconColor");
    }

    public String getLocationTextColor() {
        return JsonUtils.getString(this.locationElement, "color");
    }

    public String getPhoneIconColor() {
        return JsonUtils.getString(this.phoneElement, "iconColor");
    }

    public String getPhoneText() {
        return JsonUtils.getString(this.phoneElement, "showText");
    }

    public String getPhoneTextColor() {
        return JsonUtils.getString(this.phoneElement, "color");
    }

    public String getPhoneType() {
        return JsonUtils.getString(this.phoneElement, "styletype");
    }

    /**
     * Reads opacity as a percentage and divides it by 100: "80" gives 0.8f and empty gives 1. A
     * non-numeric value throws NumberFormatException.
     */
    public float getPromotionRedEnvelopeAlpha() {
        String alpha = JsonUtils.getString(this.promotionRedEnvelopeElement, "opacity");
        return TextUtils.isEmpty(alpha) ? 1 : Float.parseFloat(alpha) / 100;
    }

    public String getPromotionRedEnvelopeBgColor() {
        return JsonUtils.getString(this.promotionRedEnvelopeElement, "bgColor");
    }

    /**
     * Returns showText as given, with no default; the phone and share text getters read the same
     * key from their own elements.
     */
    public String getPromotionRedEnvelopeText() {
        return JsonUtils.getString(this.promotionRedEnvelopeElement, "showText");
    }

    public String getPromotionRedEnvelopeTextColor() {
        return JsonUtils.getString(this.promotionRedEnvelopeElement, "color");
    }

    public String getPublishDateColor() {
        return JsonUtils.getString(this.publishDateElement, "color");
    }

    public String getShareColor() {
        return JsonUtils.getString(this.shareElement, "color");
    }

    public String getShareIconColor() {
        return JsonUtils.getString(this.shareElement, "iconColor");
    }

    public String getShareText() {
        return JsonUtils.getString(this.shareElement, "showText");
    }

    public String getTagBgColor() {
        return JsonUtils.getString(this.tagElement, "bgColor");
    }

    public String getTagTextColor() {
        return JsonUtils.getString(this.tagElement, "color");
    }

    public String getTextColor() {
        return JsonUtils.getString(this.styleElement, "color");
    }

    /**
     * fontSize is halved: "28" gives 14f and empty gives 0.
     */
    public float getTextSize() {
        String textSize = JsonUtils.getString(this.styleElement, "fontSize");
        return TextUtils.isEmpty(textSize) ? 0 : Float.parseFloat(textSize) / 2f;
    }

    /**
     * Each show flag is true only for the exact strings "true" or "1"; null, empty or any other
     * string gives false.
     */
    public boolean isShowAuthor() {
        String showStr = JsonUtils.getString(this.authorElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowBrowse() {
        String showStr = JsonUtils.getString(this.browseElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowExpressAd() {
        String showStr = JsonUtils.getString(this.expressAdElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowGridAd() {
        String showStr = JsonUtils.getString(this.gridAdListElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowLocation() {
        String showStr = JsonUtils.getString(this.locationElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowPromotionRedEnvelope() {
        String showStr = JsonUtils.getString(this.promotionRedEnvelopeElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowPublishDate() {
        String showStr = JsonUtils.getString(this.publishDateElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowShare() {
        String showStr = JsonUtils.getString(this.shareElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowTag() {
        String showStr = JsonUtils.getString(this.tagElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }
}

/*
 * Maps a public account card's JSON to display values. The button, subtitle and title style
 * sub-objects stay raw, and only their "color" key is read, on demand. The "style" sub-object is
 * parsed into LayoutAttrsInfo, whose numeric strings are halved into floats. The "iconShow" and
 * "custom" flags are strings that count as true only when they equal "1".
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class MinePublicAccountCardResp {

    /**
     * The three style elements are never parsed whole; getBtnColor, getHintColor and getTitleColor
     * each pull just the "color" key from one of them.
     */
    @SerializedName("btnStyle")
    private JsonElement btnStyleElement;

    @SerializedName("subtitleStyle")
    private JsonElement hintStyleElement;

    @SerializedName("style")
    private JsonElement layoutAttrsElement;

    @SerializedName("titleStyle")
    private JsonElement titleStyleElement;

    @SerializedName("subtitle")
    private String hint;

    @SerializedName("image")
    private String customizedImage;

    private String icon;

    @SerializedName("iconShow")
    private String isShowIcon;

    @SerializedName("custom")
    private String isCustomized;

    private String title;

    public String getBtnColor() {
        return JsonUtils.getString(btnStyleElement, "color");
    }

    public String getCustomizedImage() {
        return customizedImage;
    }

    public String getHint() {
        return hint;
    }

    public String getHintColor() {
        return JsonUtils.getString(hintStyleElement, "color");
    }

    public String getIcon() {
        return icon;
    }

    public LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(layoutAttrsElement, LayoutAttrsInfo.class);
    }

    /**
     * Each layout getter parses the style element again. When parsing yields null it returns 0, so
     * a card with no style gets zero radius, height and margins.
     */
    public float getLayoutCornerRadius() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getCornerRadius();
    }

    public float getLayoutCustomizedHeight() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getCustomizedHeight();
    }

    public float getLayoutHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getHorizontalMargin();
    }

    public float getLayoutMarginTop() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getMarginTop();
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return JsonUtils.getString(titleStyleElement, "color");
    }

    /**
     * Only the exact string "1" counts as true; "true", "0", null and "" all give false.
     * isShowIcon follows the same rule.
     */
    public boolean isCustomized() {
        return !TextUtils.isEmpty(isCustomized) && isCustomized.equals("1");
    }

    public boolean isShowIcon() {
        return !TextUtils.isEmpty(isShowIcon) && isShowIcon.equals("1");
    }

    /**
     * Dimensions arrive as strings. Each getter returns 0 for null or empty and otherwise parses
     * and halves the value, so "borderRadius":"24" gives 12.0. A non-numeric string makes
     * Float.parseFloat throw NumberFormatException, which passes up through the outer layout
     * getters.
     */
    static class LayoutAttrsInfo {

        @SerializedName("borderRadius")
        private String cornerRadius;

        @SerializedName("marginLeft")
        private String horizontalMargin;

        @SerializedName("marginTop")
        private String marginTop;

        private String customizedHeight;

        public float getCornerRadius() {
            return TextUtils.isEmpty(cornerRadius) ? 0 : Float.parseFloat(cornerRadius) / 2;
        }

        public float getCustomizedHeight() {
            return TextUtils.isEmpty(customizedHeight) ? 0 : Float.parseFloat(customizedHeight) / 2;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0 : Float.parseFloat(marginTop) / 2;
        }
    }
}

/*
 * Maps a public-account card config from Gson into plain values for the view layer. Colour strings
 * are read from the button, title and subtitle style objects. The "custom" and "iconShow" flags
 * count as set only when they equal "1". Layout sizes come from the raw "style" element, which is
 * parsed again on each request, and they are halved before use.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomePublicAccountCardResp {
    @SerializedName("btnStyle")
    private JsonElement btnStyleElement;

    @SerializedName("custom")
    private String isCustomized;
    @SerializedName("iconShow")
    private String isShowIcon;

    @SerializedName("style")
    private JsonElement layoutAttrsElement;

    @SerializedName("image")
    private String customizedImage;
    private String icon;
    private String title;
    @SerializedName("titleStyle")
    private JsonElement titleStyleElement;
    @SerializedName("subtitle")
    private String hint;
    @SerializedName("subtitleStyle")
    private JsonElement hintStyleElement;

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

    /**
     * Parses the "style" element into MinePublicAccountCardResp.LayoutAttrsInfo on each call, so
     * callers that keep the result avoid repeated parsing.
     */
    public MinePublicAccountCardResp.LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(layoutAttrsElement, MinePublicAccountCardResp.LayoutAttrsInfo.class);
    }

    /**
     * The four layout getters each parse up to twice: once for the null check and once for the
     * value. They return 0 when parsing yields null.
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
     * Only the exact string "1" enables this, so "true" or "01" from the server reads as false.
     */
    public boolean isCustomized() {
        return !TextUtils.isEmpty(isCustomized) && isCustomized.equals("1");
    }

    public boolean isShowIcon() {
        return !TextUtils.isEmpty(isShowIcon) && isShowIcon.equals("1");
    }

    /**
     * Gson fills these numeric attributes as strings. Each getter returns 0 when the string is
     * null or empty and otherwise halves the parsed float, so a non-numeric string throws
     * NumberFormatException.
     */
    static class LayoutAttrsInfo {
        @SerializedName("marginLeft")
        private String horizontalMargin;
        @SerializedName("marginTop")
        private String marginTop;
        @SerializedName("borderRadius")
        private String cornerRadius;
        private String customizedHeight;

        public float getCornerRadius() {
            // For example, a "borderRadius" of "24" becomes 12.0.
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

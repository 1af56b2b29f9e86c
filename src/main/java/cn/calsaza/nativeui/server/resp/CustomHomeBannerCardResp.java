/*
 * Describes a custom home-page banner card: a display style number, text and shadow flags, a style
 * block and the banner images. The style and image list stay raw JsonElement trees and are parsed
 * when read. Every layout getter parses the style again and falls back to 0 or an empty string
 * when that parse yields null. Banner entries are filtered so that only items with an image reach
 * the caller.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomHomeBannerCardResp {
    @SerializedName("styletype")
    private String type;

    @SerializedName("showText")
    private String isShowText;

    @SerializedName("shadowShow")
    private String isShowShadow;

    @SerializedName("style")
    private JsonElement layoutAttrsJE;

    @SerializedName("litpics")
    private JsonElement bannerListJE;

    public float getHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getHorizontalMargin();
    }

    /**
     * A missing style number defaults to 1, not 0; non-numeric text makes Integer.parseInt throw.
     */
    public int getType() {
        return TextUtils.isEmpty(type) ? 1 : Integer.parseInt(type);
    }

    /**
     * Accepts "1" or "true" as on, but forces false for style 4 even when the flag is set. So a
     * card with styletype 4 and shadowShow "1" shows no shadow.
     */
    public boolean isShowShadow() {
        return !TextUtils.isEmpty(isShowShadow) && (isShowShadow.equals("1") || isShowShadow.equals("true")) && getType() != 4;
    }

    public boolean isShowText() {
        return !TextUtils.isEmpty(isShowText) && isShowText.equals("1");
    }

    public LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(layoutAttrsJE, LayoutAttrsInfo.class);
    }

    /**
     * Drops null entries and entries whose image is null or empty, so a list of three where one
     * has no path returns two. A null or empty parse result is returned as it is.
     */
    public List<CustomHomeBannerResp> getBannerList() {
        List<CustomHomeBannerResp> bannerList = JsonUtils.parseList(bannerListJE, CustomHomeBannerResp.class);
        if (bannerList != null && !bannerList.isEmpty()) {
            bannerList.removeIf(resp -> resp == null || TextUtils.isEmpty(resp.getImage()));
        }
        return bannerList;
    }

    public float getBannerHeight() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getBannerHeight();
    }

    public float getCornerRadius() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getCornerRadius();
    }

    public String getMaskColor() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getMaskColor();
    }

    public String getTextColor() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getTextColor();
    }

    public String getIndicatorColor() {
        return getLayoutAttrsInfo() == null ? "" : getLayoutAttrsInfo().getIndicatorColor();
    }

    public float getMarginTop() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getMarginTop();
    }

    static class LayoutAttrsInfo {
        @SerializedName("marginTop")
        private String marginTop;
        @SerializedName("marginLeft")
        private String horizontalMargin;
        @SerializedName("height")
        private String bannerHeight;
        @SerializedName("borderRadius")
        private String cornerRadius;

        /**
         * Has no SerializedName, so Gson matches the JSON key "maskColor" directly.
         */
        private String maskColor;

        @SerializedName("color")
        private String textColor;

        @SerializedName("dotColor")
        private String indicatorColor;

        /**
         * Halves the parsed value, so "300" gives 150.0f, and an empty value gives 0. The other
         * numeric getters below do the same.
         */
        public float getBannerHeight() {
            return TextUtils.isEmpty(bannerHeight) ? 0 : Float.parseFloat(bannerHeight) / 2;
        }

        public float getCornerRadius() {
            return TextUtils.isEmpty(cornerRadius) ? 0 : Float.parseFloat(cornerRadius) / 2;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2;
        }

        public String getIndicatorColor() {
            return indicatorColor;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0 : Float.parseFloat(marginTop) / 2;
        }

        public String getMaskColor() {
            return maskColor;
        }

        public String getTextColor() {
            return textColor;
        }
    }
}

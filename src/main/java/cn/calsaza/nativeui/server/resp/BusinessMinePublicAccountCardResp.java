/*
 * Holds a public-account card's icon, texts and image as plain strings and its styling as raw JSON
 * objects, which are turned into view values when asked. Colors are read directly from the
 * "btnStyle", "titleStyle" and "subtitleStyle" objects. Layout sizes go through the nested
 * LayoutAttrsInfo, which parses "style" and halves each numeric string. Every layout getter parses
 * "style" again, twice when it is present.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * desc: 公众号
 */
public class BusinessMinePublicAccountCardResp {

    private String icon;  // 头像
    private String title;

    @SerializedName("subtitle")
    private String hint;  // 副标题

    @SerializedName("iconShow")
    private String isShowIcon;

    @SerializedName("style")
    private JsonElement layoutAttrsElement;

    @SerializedName("titleStyle")
    private JsonElement titleStyleElement;

    @SerializedName("subtitleStyle")
    private JsonElement hintStyleElement;

    @SerializedName("btnStyle")
    private JsonElement btnStyleElement;

    @SerializedName("custom")
    private String isCustomized;  // 是否自定义颜色

    @SerializedName("image")
    private String customizedImage;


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
        // Returns a freshly parsed object on each call, or whatever JsonUtils returns for a
        // missing element.
        return JsonUtils.parseObject(layoutAttrsElement, LayoutAttrsInfo.class);
    }

    public float getLayoutCornerRadius() {
        // A missing or unparsable "style" gives 0 instead of a null dereference; the three getters
        // below follow the same pattern.
        return getLayoutAttrsInfo() == null ? 0.0f : getLayoutAttrsInfo().getCornerRadius();

    }

    public float getLayoutCustomizedHeight() {
        return getLayoutAttrsInfo() == null ? 0.0f : getLayoutAttrsInfo().getCustomizedHeight();

    }
    public float getLayoutHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0.0f : getLayoutAttrsInfo().getHorizontalMargin();

    }

    public float getLayoutMarginTop() {
        return getLayoutAttrsInfo() == null ? 0.0f : getLayoutAttrsInfo().getMarginTop();

    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return JsonUtils.getString(titleStyleElement, "color");
    }

    public boolean isCustomized() {
        // Only "1" counts as customized. "0", "true", null and empty all give false.
        return !TextUtils.isEmpty(isCustomized) && isCustomized.equals("1");
    }

    public boolean isShowIcon() {
        // Same rule as isCustomized: only "1" shows the icon.
        return !TextUtils.isEmpty(isShowIcon) && isShowIcon.equals("1");
    }




    /**
     * Keeps the "style" numbers as strings. Each getter returns 0 for an empty value and otherwise
     * halves the parsed number, so "30" gives 15.0, while "abc" throws NumberFormatException.
     */
    static class LayoutAttrsInfo {

        @SerializedName("borderRadius")
        private String cornerRadius;

        private String customizedHeight;
        @SerializedName("marginLeft")
        private String horizontalMargin;

        @SerializedName("marginTop")
        private String marginTop;

        public float getCornerRadius() {
            return TextUtils.isEmpty(cornerRadius) ? 0.0f : Float.parseFloat(cornerRadius) / 2;
        }

        public float getCustomizedHeight() {
            return TextUtils.isEmpty(customizedHeight) ? 0.0f : Float.parseFloat(customizedHeight) / 2;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0.0f : Float.parseFloat(horizontalMargin) / 2;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0.0f : Float.parseFloat(marginTop) / 2;
        }
    }
}

/*
 * Maps the merchant module's top-level JSON: a style-type string, a data object whose modArr array
 * holds per-style configurations, and a style object of layout sizes. Layout getters parse the
 * style object into LayoutAttrsInfo and halve its numeric strings, returning 0 when the style is
 * absent. The data getters return either every object entry of modArr or only its first entry as a
 * CustomHomeBusinessStyleResp.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 首页-商家组件
 * 商家组件数据
 */
public class CustomHomeBusinessGroupResp {
    @SerializedName("styletype")
    private String type;
    @SerializedName("dataObj")
    private JsonElement dataJE;
    @SerializedName("style")
    private JsonElement layoutAttrsJE;

    public float getBorderRadius() {
        // getLayoutAttrsInfo runs twice here and parses the style JSON each time; a null result
        // gives 0.0f instead of a call on null.
        return getLayoutAttrsInfo() == null ? 0.0f : getLayoutAttrsInfo().getBorderRadius();
    }

    // 获取第三种风格混合数组数据
    public List<JsonObject> getCommodityStyle3MixedInfoList() {
        if (!JsonUtils.isObject(dataJE)) {
            return null;
        }

        JsonElement jsonElement = dataJE.getAsJsonObject().get("modArr");

        // A missing, non-array or empty modArr yields null rather than an empty list.
        if (!JsonUtils.isNonEmptyArray(jsonElement)) {
            return null;
        }

        // Entries that are not JSON objects are dropped, so [{...}, 3, {...}] yields two objects.
        return jsonElement.getAsJsonArray().asList().stream()
                .filter(JsonUtils::isObject)
                .map(JsonElement::getAsJsonObject)
                .collect(Collectors.toList());
    }

    public CustomHomeBusinessStyleResp getDefaultBusinessGroupInfo() {
        if (!JsonUtils.isObject(dataJE)) {
            return null;
        }

        JsonElement jsonElement = dataJE.getAsJsonObject().get("modArr");

        // Only the first modArr entry is used; any further entries are ignored by this getter.
        return JsonUtils.isNonEmptyArray(jsonElement) ?
                JsonUtils.parseObject(jsonElement.getAsJsonArray().get(0), CustomHomeBusinessStyleResp.class)
                : null;
    }

    public float getDividerWidth() {
        return getLayoutAttrsInfo() == null ? 0.0f : getLayoutAttrsInfo().getDividerWidth();
    }

    public float getHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0.0f : getLayoutAttrsInfo().getHorizontalMargin();
    }

    public LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(layoutAttrsJE, LayoutAttrsInfo.class);
    }

    public float getMarginTop() {
        return getLayoutAttrsInfo() == null ? 0.0f : getLayoutAttrsInfo().getMarginTop();
    }

    public int getType() {
        // An empty or missing styletype defaults to 2; other text must parse as an integer.
        return TextUtils.isEmpty(type) ? 2 : Integer.parseInt(type);
    }

    static class LayoutAttrsInfo {
        private String borderRadius;
        @SerializedName("marginTop")
        private String marginTop;
        @SerializedName("marginLeft")
        private String horizontalMargin;
        @SerializedName("split")
        private String dividerWidth;

        public float getBorderRadius() {
            // Each size string is halved, so "24" becomes 12.0f. Empty gives 0.0f, and non-numeric
            // text throws NumberFormatException.
            return TextUtils.isEmpty(borderRadius) ? 0.0f : Float.parseFloat(borderRadius) / 2;
        }

        public float getDividerWidth() {
            return TextUtils.isEmpty(dividerWidth) ? 0.0f : Float.parseFloat(dividerWidth) / 2;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0.0f : Float.parseFloat(horizontalMargin) / 2;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0.0f : Float.parseFloat(marginTop) / 2;
        }
    }

    /**
     * Reads show and arr as flags that are on only for "1" or "true", and takes the text colour
     * from the color key of its style element.
     */
    static class MoreInfo {
        @SerializedName("show")
        private String isShow;
        private String text;
        @SerializedName("arr")
        private String isShowArrow;
        @SerializedName("style")
        private JsonElement colorStyle;
        private String link;

        public String getColor() {
            return JsonUtils.getString(colorStyle, "color");
        }

        public JsonElement getColorStyle() {
            return colorStyle;
        }

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }

        public boolean isShow() {
            return !TextUtils.isEmpty(isShow) && (isShow.equals("1") || isShow.equals("true"));
        }

        public boolean isShowArrow() {
            return !TextUtils.isEmpty(isShowArrow) && (isShowArrow.equals("1") || isShowArrow.equals("true"));
        }
    }
}

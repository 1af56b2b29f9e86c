/*
 * Maps the commodity card module: a style-type string, a data object whose modArr array holds the
 * commodity entries, and a style object of layout sizes. The style type picks the getter. Type 1
 * reads modArr as a list of style-1 entries, and types 2 to 5 parse its first entry as a style-2
 * config. The mixed getter returns every object entry whatever the type. Layout getters halve the
 * style's size strings and give 0 when it is absent.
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
 * 首页-商品组件（卡片）
 */
public class CustomHomeCommodityGroupCardResp {
    // 组件风格类型
    @SerializedName("styletype")
    private String type;
    // 商品列表
    @SerializedName("dataObj")
    private JsonElement dataJE;
    // 布局属性
    @SerializedName("style")
    private JsonElement layoutAttrsJE;

    private LayoutAttrsInfo getLayoutAttrsInfo() {
        // Parses the style element again on every call, and each layout getter calls this twice.
        return JsonUtils.parseObject(this.layoutAttrsJE, LayoutAttrsInfo.class);
    }

    // 边角弧度
    public float getBorderRadius() {
        return getLayoutAttrsInfo() == null ? 0.0f : getLayoutAttrsInfo().getBorderRadius();
    }

    public CustomHomeCommodityStyle2Resp getCommodityStyle2() {
        // Only the exact strings "2" to "5" pass; "1", null, empty or other codes give null before
        // the data is examined.
        if (TextUtils.isEmpty(type)
                || (!type.equals("2")
                && !type.equals("3")
                && !type.equals("4")
                && !type.equals("5"))) {
            return null;
        }

        if (!JsonUtils.isObject(dataJE)) {
            return null;
        }

        JsonElement jsonElement = dataJE.getAsJsonObject().get("modArr");

        // Only the first modArr entry is parsed; an absent, non-array or empty modArr gives null.
        return JsonUtils.isNonEmptyArray(jsonElement) ?
                JsonUtils.parseObject(jsonElement.getAsJsonArray().get(0), CustomHomeCommodityStyle2Resp.class)
                : null;
    }

    // 获取第五种风格混合数组数据
    public List<JsonObject> getCommodityStyle5MixedInfoList() {
        // No style-type check is made here; null comes back when dataObj is not an object or
        // modArr is absent or empty.
        if (!JsonUtils.isObject(dataJE)) {
            return null;
        }

        JsonElement jsonElement = dataJE.getAsJsonObject().get("modArr");

        if (!JsonUtils.isNonEmptyArray(jsonElement)) {
            return null;
        }

        return jsonElement.getAsJsonArray().asList().stream()
                .filter(JsonUtils::isObject)
                .map(JsonElement::getAsJsonObject)
                .collect(Collectors.toList());
    }

    public float getDividerWidth() {
        return getLayoutAttrsInfo() == null ? 0.0f : getLayoutAttrsInfo().getDividerWidth();
    }

    public float getHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0.0f : getLayoutAttrsInfo().getHorizontalMargin();
    }

    public float getMarginTop() {
        return getLayoutAttrsInfo() == null ? 0.0f : getLayoutAttrsInfo().getMarginTop();
    }

    public List<CustomHomeCommodityStyle1Resp> getStyle1CommodityInfoList() {
        // Only type "1" passes; the dataObj element and the key modArr then go to
        // JsonUtils.getList with the style-1 class.
        return TextUtils.isEmpty(type) || !type.equals("1") ?
                null : JsonUtils.getList(this.dataJE, "modArr", CustomHomeCommodityStyle1Resp.class);
    }

    // 获取组件类型
    public String getType() {
        return type;
    }

    // 获取组件类型数值，默认为1
    public int getTypeValue() {
        // Empty defaults to 1, while getType returns the raw string, possibly null; non-integer
        // text throws NumberFormatException.
        return TextUtils.isEmpty(type) ? 1 : Integer.parseInt(type);
    }

    public boolean isStyle1CanViewCommodityDetail() {
        boolean result = false;
        // True only when the type is "1" and dataObj's interaction value is exactly "2"; every
        // other combination, including missing data, returns false.
        if (!TextUtils.isEmpty(this.type) && this.type.equals("1")) {
            String interactionStyle = JsonUtils.getString(this.dataJE, "interaction");
            if (!TextUtils.isEmpty(interactionStyle) && interactionStyle.equals("2")) {
                result = true;
            }
        }
        return result;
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
            // Size strings are halved, so "20" becomes 10.0f. Empty gives 0.0f, and non-numeric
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
}

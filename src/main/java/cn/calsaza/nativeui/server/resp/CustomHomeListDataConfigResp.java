/*
 * Holds one custom home-list module as Gson deserializes it, and turns its raw JSON into values
 * for the list UI and its data request. Layout colors and sizes come from the "style" object,
 * which is parsed into LayoutAttrsInfo again on every getter call. The "modCon" object is parsed
 * on demand into whichever per-module config type the caller asks for, so the caller must pick the
 * getter that matches the module. The "interface" object supplies single request fields and,
 * through getInterfaceParamList, the full SignParam request list with paging appended. Numeric
 * strings fall back to fixed defaults when empty and throw NumberFormatException when not numeric.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.nativeui.server.SignParam;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：自定义布局列表
 */

public class CustomHomeListDataConfigResp {

    @SerializedName("service")
    private String moduleCode;//模块唯一标识

    @SerializedName("styletype")
    private String listType;//列表类型

    @SerializedName("cardStyle")
    private String isCardStyle;//是否卡片样式

    /**
     * Kept as a raw element and parsed lazily into LayoutAttrsInfo; when the key is absent Gson
     * leaves it null.
     */
    @SerializedName("style")
    private JsonElement layoutAttrsElement;//布局属性

    /**
     * String flag that is true only for the exact values "1" or "true" (see isInfiniteLoad). It
     * decides which pageSize the no-argument getInterfaceParamList sends.
     */
    @SerializedName("load")
    private String isInfiniteLoad;//是否无上限加载

    /**
     * Expected to be a JSON object. The getInterface* getters read its keys one at a time, and
     * getInterfaceParamList copies all of them.
     */
    @SerializedName("interface")
    private JsonElement interfaceElement;//接口相关参数

    /**
     * One element is shared by every get*Config getter, and each parses the same JSON into a
     * different type, so the right getter depends on the module kind.
     */
    @SerializedName("modCon")
    private JsonElement moduleConfigElement;//模块配置

    /**
     * Has no SerializedName, so Gson fills it from the JSON key "pageSize" by field name;
     * getPageSize reads it as an int.
     */
    private String pageSize;//每页可加载多少数据，无上限加载时使用

    /**
     * Also mapped by field name, from the key "totalCount"; getTotalCount reads it as an int.
     */
    private String totalCount;//总数量

    /**
     * Parses the raw style element on every call and caches nothing, so each layout getter below
     * parses it twice: once for the null test and once for the value. A null result makes those
     * getters return null for colors and 0 for sizes.
     */
    private LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(this.layoutAttrsElement, LayoutAttrsInfo.class);
    }

    public String getBgColor() {
        return this.getLayoutAttrsInfo() == null ? null : this.getLayoutAttrsInfo().getBgColor();
    }

    /**
     * Example: a style borderRadius of "16" gives 8f through the halving in LayoutAttrsInfo; with
     * no style the result is 0.
     */
    public float getBorderRadius() {
        return this.getLayoutAttrsInfo() == null ? 0 : this.getLayoutAttrsInfo().getBorderRadius();
    }

    public CustomHomeListBusinessConfigResp getBusinessConfig() {
        return JsonUtils.parseObject(this.moduleConfigElement, CustomHomeListBusinessConfigResp.class);
    }

    public String getCardBgColor() {
        return this.getLayoutAttrsInfo() == null ? null : this.getLayoutAttrsInfo().getCardBgColor();
    }

    public CustomHomeListCircleConfigResp getCircleConfig() {
        return JsonUtils.parseObject(this.moduleConfigElement, CustomHomeListCircleConfigResp.class);
    }

    public CustomHomeListCommodityConfigResp getCommodityConfig() {
        return JsonUtils.parseObject(this.moduleConfigElement, CustomHomeListCommodityConfigResp.class);
    }

    public String getDividerColor() {
        return this.getLayoutAttrsInfo() == null ? null : this.getLayoutAttrsInfo().getDividerColor();
    }

    /**
     * Backed by the style key splitMargin, not by a width key, and halved like the other sizes, so
     * "20" returns 10f.
     */
    public float getDividerWidth() {
        return this.getLayoutAttrsInfo() == null ? 0 : this.getLayoutAttrsInfo().getSplitMargin();
    }

    public float getHorizontalMargin() {
        return this.getLayoutAttrsInfo() == null ? 0 : this.getLayoutAttrsInfo().getHorizontalMargin();
    }

    public CustomHomeListHouseConfigResp getHouseConfig() {
        return JsonUtils.parseObject(this.moduleConfigElement, CustomHomeListHouseConfigResp.class);
    }

    public CustomHomeListInfoConfigResp getInfoConfig() {
        return JsonUtils.parseObject(this.moduleConfigElement, CustomHomeListInfoConfigResp.class);
    }

    /**
     * Each single field is read by key from the interface object through JsonUtils;
     * getInterfaceParamList also sends these same keys as parameters.
     */
    public String getInterfaceAction() {
        return JsonUtils.getString(this.interfaceElement, "action");
    }

    public String getInterfaceModuleType() {
        return JsonUtils.getString(this.interfaceElement, "moduletype");
    }

    public String getInterfaceOrderby() {
        return JsonUtils.getString(this.interfaceElement, "orderby");
    }

    public String getInterfacePageType() {
        return JsonUtils.getString(this.interfaceElement, "pagetype");
    }

    /**
     * Builds the request parameters for the default paging case: one SignParam per non-empty key
     * of the interface object, in the object's key order, then one pageSize entry. Returns null
     * when the interface element is not a JSON object.
     */
    public List<SignParam> getInterfaceParamList() {
        if (!JsonUtils.isObject(this.interfaceElement)) {
            return null;
        }

        List<SignParam> paramList = new ArrayList<>();
        // Every key is copied, including those also read singly, such as action or service. If the
        // object itself holds pageSize, the list ends with two pageSize entries.
        for (String key : this.interfaceElement.getAsJsonObject().keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            JsonElement jsonElement = this.interfaceElement.getAsJsonObject().get(key);

            // A JSON null value is still sent, as an empty string.
            String value = "";
            if (jsonElement != null && !jsonElement.isJsonNull()) {
                if (jsonElement.isJsonArray()) {
                    //数组类型，则逗号分隔
                    JsonArray jsonArray = jsonElement.getAsJsonArray();
                    // An empty array also leaves the value as an empty string.
                    if (jsonArray != null && !jsonArray.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        JsonElement eleChild;
                        boolean appended = false;
                        for (int index = 0; index < jsonArray.size(); index++) {
                            eleChild = jsonArray.get(index);
                            // Null children are skipped, and the appended flag puts commas only
                            // between kept items, so [1, null, 2] gives "1,2" with no leading or
                            // doubled comma.
                            if (eleChild != null && !eleChild.isJsonNull()) {
                                if (appended) {
                                    builder.append(",");
                                }
                                builder.append(eleChild.getAsString());
                                appended = true;
                            }
                        }

                        value = builder.toString();
                    }
                } else {
                    // Non-array values are taken from their JSON text with every double quote
                    // removed: "abc" becomes abc, 12 stays 12, and {"a":1} becomes {a:1}.
                    value = jsonElement.toString().replace("\"", "");
                }
            }

            paramList.add(new SignParam(key, value));
        }

        // With infinite load the configured page size is sent (10 when pageSize is empty);
        // otherwise the fixed value 16 is sent. No page number is added in this overload.
        if (this.isInfiniteLoad()) {
            paramList.add(new SignParam("pageSize", String.valueOf(this.getPageSize())));
        } else {
            paramList.add(new SignParam("pageSize", "16"));
        }

        return paramList;
    }

    public String getInterfaceService() {
        return JsonUtils.getString(this.interfaceElement, "service");
    }

    public String getListBgColor() {
        return this.getLayoutAttrsInfo() == null ? null : this.getLayoutAttrsInfo().getListBgColor();
    }

    public String getListType() {
        return this.listType;
    }

    public int getListTypeValue() {
        // An empty listType defaults to 3 and "2" gives 2; a non-numeric string throws
        // NumberFormatException.
        return TextUtils.isEmpty(this.listType) ? 3 : Integer.parseInt(this.listType);
    }

    public float getMarginTop() {
        return this.getLayoutAttrsInfo() == null ? 0 : this.getLayoutAttrsInfo().getMarginTop();
    }

    public String getModuleCode() {
        return this.moduleCode;
    }

    /**
     * Parses the same modCon element into the nested ModuleConfig view, which covers price, sale,
     * coupon, rebate and cart display settings.
     */
    public ModuleConfig getModuleConfig() {
        return JsonUtils.parseObject(this.moduleConfigElement, ModuleConfig.class);
    }

    public CustomHomeListNewsConfigResp getNewsConfig() {
        return JsonUtils.parseObject(this.moduleConfigElement, CustomHomeListNewsConfigResp.class);
    }

    public float getPadding() {
        return this.getLayoutAttrsInfo() == null ? 0 : this.getLayoutAttrsInfo().getPadding();
    }

    public int getPageSize() {
        // An empty pageSize defaults to 10. The no-argument getInterfaceParamList uses this value
        // only when infinite load is on.
        return TextUtils.isEmpty(this.pageSize) ? 10 : Integer.parseInt(this.pageSize);
    }

    public CustomHomeListPostConfigResp getPostConfig() {
        return JsonUtils.parseObject(this.moduleConfigElement, CustomHomeListPostConfigResp.class);
    }

    public CustomHomeListRecruitConfigResp getRecruitConfig() {
        return JsonUtils.parseObject(this.moduleConfigElement, CustomHomeListRecruitConfigResp.class);
    }

    public CustomHomeListSFCarConfigResp getSFCarConfig() {
        return JsonUtils.parseObject(this.moduleConfigElement, CustomHomeListSFCarConfigResp.class);
    }

    public int getTotalCount() {
        // An empty totalCount defaults to 20; a non-numeric value throws NumberFormatException.
        return TextUtils.isEmpty(this.totalCount) ? 20 : Integer.parseInt(this.totalCount);
    }

    public boolean isCardStyle() {
        // The match is exact and case-sensitive: "true" and "1" give true, while "TRUE", "0", null
        // or empty give false.
        return !TextUtils.isEmpty(this.isCardStyle) && (this.isCardStyle.equals("true") || this.isCardStyle.equals("1"));
    }

    public boolean isInfiniteLoad() {
        return !TextUtils.isEmpty(this.isInfiniteLoad) && (this.isInfiniteLoad.equals("1") || this.isInfiniteLoad.equals("true"));
    }

    /**
     * Builds the parameters the same way as the no-argument overload, but always ends with the
     * caller's page and pageSize and ignores both the infinite-load flag and the configured
     * pageSize. For example, (2, 20) appends page=2 and pageSize=20.
     */
    public List<SignParam> getInterfaceParamList(int page, int pageSize) {
        if (!JsonUtils.isObject(this.interfaceElement)) {
            return null;
        }

        List<SignParam> paramList = new ArrayList<>();
        for (String key : this.interfaceElement.getAsJsonObject().keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            JsonElement jsonElement = this.interfaceElement.getAsJsonObject().get(key);

            String value = "";
            if (jsonElement != null && !jsonElement.isJsonNull()) {
                if (jsonElement.isJsonArray()) {
                    //数组类型，则逗号分隔
                    JsonArray jsonArray = jsonElement.getAsJsonArray();
                    if (jsonArray != null && !jsonArray.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        JsonElement eleChild;
                        boolean appended = false;
                        for (int index = 0; index < jsonArray.size(); index++) {
                            eleChild = jsonArray.get(index);
                            if (eleChild != null && !eleChild.isJsonNull()) {
                                if (appended) {
                                    builder.append(",");
                                }
                                builder.append(eleChild.getAsString());
                                appended = true;
                            }
                        }

                        value = builder.toString();
                    }
                } else {
                    value = jsonElement.toString().replace("\"", "");
                }
            }

            paramList.add(new SignParam(key, value));
        }


        paramList.add(new SignParam("page", String.valueOf(page)));
        paramList.add(new SignParam("pageSize", String.valueOf(pageSize)));

        return paramList;
    }

    /**
     * Typed view of the style element. Numeric settings arrive as strings; each numeric getter
     * halves them and returns 0 when empty, while colors are returned as given.
     */
    static class LayoutAttrsInfo {

        @SerializedName("cardBgColor")
        private String cardBgColor;//卡片样式下的背景色

        @SerializedName("lineColor")
        private String dividerColor;//分割线颜色

        @SerializedName("marginLeft")
        private String horizontalMargin;//水平边距

        private String bgColor;//背景色

        private String borderRadius;//边框圆角

        private String listBgColor;//列表背景色

        private String marginTop;//上边距

        private String padding;//内边距

        private String splitMargin;//间距

        public String getBgColor() {
            return bgColor;
        }

        public float getBorderRadius() {
            // Example: "12" becomes 6f; a non-numeric string throws NumberFormatException. The
            // other size getters below follow the same rule.
            return TextUtils.isEmpty(this.borderRadius) ? 0 : Float.parseFloat(this.borderRadius) / 2f;
        }

        public String getCardBgColor() {
            return cardBgColor;
        }

        public String getDividerColor() {
            return dividerColor;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(this.horizontalMargin) ? 0 : Float.parseFloat(this.horizontalMargin) / 2f;
        }

        public String getListBgColor() {
            return listBgColor;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(this.marginTop) ? 0 : Float.parseFloat(this.marginTop) / 2f;
        }

        public float getPadding() {
            return TextUtils.isEmpty(this.padding) ? 0 : Float.parseFloat(this.padding) / 2f;
        }

        public float getSplitMargin() {
            return TextUtils.isEmpty(this.splitMargin) ? 0 : Float.parseFloat(this.splitMargin) / 2f;
        }
    }

    /**
     * Typed view of modCon in which most entries stay raw JsonElements, each holding a small
     * object with keys such as show and color that are read on demand.
     */
    static class ModuleConfig {

        @SerializedName("orderby")
        private JsonElement orderbyListElement;//排序方式

        @SerializedName("huaxian")
        private JsonElement crossedPriceElement;//划线价

        @SerializedName("stitle")
        private JsonElement subTitleElement;//副标题

        @SerializedName("sale")
        private JsonElement saleElement;//销量

        @SerializedName("quan")
        private JsonElement couponElement;//优惠券

        @SerializedName("cartIcon")
        private JsonElement cartIconElement;//加购按钮

        @SerializedName("vipPrice")
        private JsonElement vipPriceElement;//vip价格

        @SerializedName("fanyong")
        private JsonElement rebateElement;//返佣

        @SerializedName("style")
        private JsonElement styleElement;//样式相关配置

        @SerializedName("imgScale")
        private String imageRatio;//封面图比例

        @SerializedName("hdState")
        private JsonElement eventStateElement;//活动状态

        @SerializedName("advList")
        private JsonElement adListElement;

        public String getCartIconBgColor() {
            // Reads bgColor through the nested path style under the cartIcon element.
            return JsonUtils.getNestedString(this.cartIconElement, "style", "bgColor");
        }

        public String getCartIconColor() {
            return JsonUtils.getNestedString(this.cartIconElement, "style", "color");
        }

        /**
         * Reads the nested style.size and halves it like the layout values: "40" gives 20f, and
         * empty gives 0.
         */
        public float getCartIconSize() {
            String size = JsonUtils.getNestedString(this.cartIconElement, "style", "size");
            return TextUtils.isEmpty(size) ? 0 : Float.parseFloat(size) / 2f;
        }

        /**
         * An empty cartStyle defaults to 1; a non-numeric value throws NumberFormatException.
         */
        public int getCartIconStyle() {
            String style = JsonUtils.getString(this.cartIconElement, "cartStyle");
            return TextUtils.isEmpty(style) ? 1 : Integer.parseInt(style);
        }

        public String getCartIconUrl() {
            return JsonUtils.getString(this.cartIconElement, "path");
        }

        public String getCouponTextColor() {
            return JsonUtils.getString(this.couponElement, "color");
        }

        public String getCrossedPriceColor() {
            return JsonUtils.getString(this.crossedPriceElement, "color");
        }

        public String getImageRatio() {
            return imageRatio;
        }

        /**
         * An empty imgScale defaults to 1, and getImageRatio returns the unconverted string.
         */
        public int getImageRatioValue() {
            return TextUtils.isEmpty(this.imageRatio) ? 1 : Integer.parseInt(this.imageRatio);
        }

        /**
         * Passes the orderby element and the key text to JsonUtils.getStringList.
         */
        public List<String> getOrderbyList() {
            return JsonUtils.getStringList(this.orderbyListElement, "text");
        }

        public String getPriceColor() {
            return JsonUtils.getString(this.styleElement, "pcolor");
        }

        public String getRebateColor() {
            return JsonUtils.getString(this.rebateElement, "color");
        }

        public String getSaleTextColor() {
            return JsonUtils.getString(this.saleElement, "color");
        }

        public String getSubTitleTextColor() {
            return JsonUtils.getString(this.subTitleElement, "color");
        }

        public String getTextColor() {
            return JsonUtils.getString(this.styleElement, "color");
        }

        /**
         * fontSize is halved, so "28" gives 14f; empty gives 0.
         */
        public float getTextSize() {
            String textSize = JsonUtils.getString(this.styleElement, "fontSize");
            return TextUtils.isEmpty(textSize) ? 0 : Float.parseFloat(textSize) / 2f;
        }

        /**
         * This and every show flag below is true only for the exact strings "true" or "1"; null,
         * empty or any other string gives false.
         */
        public boolean isShowAdList() {
            String showStr = JsonUtils.getString(this.adListElement, "show");
            return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
        }

        public boolean isShowCoupon() {
            String showStr = JsonUtils.getString(this.couponElement, "show");
            return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
        }

        public boolean isShowCrossedPrice() {
            String showStr = JsonUtils.getString(this.crossedPriceElement, "show");
            return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
        }

        public boolean isShowEvent() {
            String showStr = JsonUtils.getString(this.eventStateElement, "show");
            return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
        }

        public boolean isShowRebate() {
            String showStr = JsonUtils.getString(this.rebateElement, "show");
            return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
        }

        public boolean isShowSale() {
            String showStr = JsonUtils.getString(this.saleElement, "show");
            return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
        }

        public boolean isShowSubTitle() {
            String showStr = JsonUtils.getString(this.subTitleElement, "show");
            return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
        }

        public boolean isShowVipPrice() {
            String showStr = JsonUtils.getString(this.vipPriceElement, "show");
            return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
        }
    }
}

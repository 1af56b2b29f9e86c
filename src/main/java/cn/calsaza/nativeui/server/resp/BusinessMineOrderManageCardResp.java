/*
 * Holds a server-described order card and exposes it as values for drawing. The title, the more
 * button and the order info are read key by key from raw JsonElements. The style element parses
 * into LayoutAttrs, whose sizes come out halved. The shown order entries come from the showData
 * array in orderInfo, and the request URL is built from its ajax path on the app's base URL.
 * Separate builders return fixed option lists for homemaking, travel, paimai, shop and tuan pages
 * under a given base URL. Nothing is cached: getLayoutAttrs parses styleJE again on each call.
 */
package cn.calsaza.nativeui.server.resp;

import app.AppUrls;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BusinessMineOrderManageCardResp {
    @SerializedName("title")
    private JsonElement titleJE; // 标题
    @SerializedName("more")
    private JsonElement moreJE; // 查看更多按钮
    /**
     * Raw value kept alongside getStyletypeValue, which parses it and defaults to 1.
     */
    private String styletype; // 样式类型
    @SerializedName("style")
    private JsonElement styleJE; // 布局属性
    @SerializedName("orderInfo")
    private JsonElement orderInfoJE; // 订单信息


    /**
     * Halved by LayoutAttrs: borderRadiusBottom "20" gives 10f, and a missing style gives 0f.
     */
    public float getBottomRadius() {
        return getLayoutAttrs() == null ? 0f : getLayoutAttrs().getBottomRadius();
    }


    /**
     * Builds nine options in a fixed order, with the id 1 entry appended last. The list order
     * therefore does not follow the ids. The number in each key matches its state query, for
     * example "state20" with state=20. Every entry passes 0 as the fourth argument.
     */
    public final List<BusinessMineOrderOption> getHomeMakingInfoList(String baseUrl) {
        List<BusinessMineOrderOption> infoList = new ArrayList<>();
        infoList.add(new BusinessMineOrderOption(2, "待付款", "state0", 0, baseUrl + "/order-homemaking.html?state=0"));
        infoList.add(new BusinessMineOrderOption(3, "待确认", "state1", 0, baseUrl + "/order-homemaking.html?state=1"));
        infoList.add(new BusinessMineOrderOption(4, "待服务", "state20", 0, baseUrl + "/order-homemaking.html?state=20"));
        infoList.add(new BusinessMineOrderOption(5, "待验收", "state5", 0, baseUrl + "/order-homemaking.html?state=5"));
        infoList.add(new BusinessMineOrderOption(6, "退款售后", "state8", 0, baseUrl + "/order-homemaking.html?state=8"));
        infoList.add(new BusinessMineOrderOption(7, "服务完成", "state6", 0, baseUrl + "/order-homemaking.html?state=6"));
        infoList.add(new BusinessMineOrderOption(8, "已结单", "state11", 0, baseUrl + "/order-homemaking.html?state=11"));
        infoList.add(new BusinessMineOrderOption(9, "退款成功", "state9", 0, baseUrl + "/order-homemaking.html?state=9"));
        infoList.add(new BusinessMineOrderOption(1, "全部订单", "totalCount", 0, baseUrl + "/order-homemaking.html"));
        return infoList;
    }


    /**
     * Six options with the same shape as the homemaking list. The keys again match the state
     * query, for example "state3" with state=3.
     */
    public final List<BusinessMineOrderOption> getHomeTravelInfoList(String baseUrl) {
        List<BusinessMineOrderOption> infoList = new ArrayList<>();
        infoList.add(new BusinessMineOrderOption(2, "待付款", "state0", 0, baseUrl + "/order-travel.html?state=0"));
        infoList.add(new BusinessMineOrderOption(3, "待使用", "state1", 0, baseUrl + "/order-travel.html?state=1"));
        infoList.add(new BusinessMineOrderOption(4, "退款售后", "state8", 0, baseUrl + "/order-travel.html?state=8"));
        infoList.add(new BusinessMineOrderOption(5, "交易完成", "state3", 0, baseUrl + "/order-travel.html?state=3"));
        infoList.add(new BusinessMineOrderOption(6, "退款成功", "state9", 0, baseUrl + "/order-travel.html?state=9"));
        infoList.add(new BusinessMineOrderOption(1, "全部订单", "totalCount", 0, baseUrl + "/order-travel.html"));
        return infoList;
    }


    public float getHorizontalMargin() {
        return getLayoutAttrs() == null ? 0f : getLayoutAttrs().getHorizontalMargin();
    }


    public float getHorizontalPadding() {
        return getLayoutAttrs() == null ? 0f : getLayoutAttrs().getHorizontalPadding();
    }


    /**
     * iconSize "48" gives 24f, and a missing style gives 0f.
     */
    public float getIconSize() {
        return getLayoutAttrs() == null ? 0f : getLayoutAttrs().getIconSize();
    }


    /**
     * Public, so callers can read the parsed style directly. Each call parses styleJE again, and a
     * possible null result is why every layout getter checks before reading.
     */
    public LayoutAttrs getLayoutAttrs() {
        return JsonUtils.parseObject(styleJE, LayoutAttrs.class);
    }


    public float getMarginTop() {
        return getLayoutAttrs() == null ? 0f : getLayoutAttrs().getMarginTop();
    }


    /**
     * Reads more.style.color through a nested lookup. getMoreLink, getMoreText and getMoreLinkInfo
     * read direct keys of the same more element.
     */
    public String getMoreColor() {
        return JsonUtils.getNestedString(moreJE, "style", "color");
    }


    public String getMoreLink() {
        return JsonUtils.getString(moreJE, "link");
    }


    public CustomHomeLinkInfoResp getMoreLinkInfo() {
        return JsonUtils.getObject(moreJE, "linkInfo", CustomHomeLinkInfoResp.class);
    }


    public String getMoreText() {
        return JsonUtils.getString(moreJE, "text");
    }


    public String getOrderCode() {
        return JsonUtils.getString(orderInfoJE, "code");
    }


    /**
     * Parses the showData entries on each call and overwrites every numShow with "0", so counts
     * sent in the JSON never survive this getter. A null or empty result is returned unchanged.
     */
    public List<OrderDataInfo> getOrderDataInfoList() {
        List<OrderDataInfo> result = JsonUtils.getList(orderInfoJE, "showData", OrderDataInfo.class);
        if (result != null && !result.isEmpty()) {
            result.forEach(info -> info.setNumShow("0"));
        }
        return result;
    }


    /**
     * Prefixes the ajax path with the AppUrls base URL without adding a separator, so
     * "/order/count" becomes the base plus "/order/count". The path must carry its own leading
     * slash if the base has none. A missing or empty ajax gives "".
     */
    public String getOrderRequestUrl() {
        String url = JsonUtils.getString(orderInfoJE, "ajax");
        return TextUtils.isEmpty(url) ? "" : AppUrls.getInstance().getBaseUrl() + url;
    }


    public String getOrderTitle() {
        return JsonUtils.getString(orderInfoJE, "title");
    }


    /**
     * Unlike the other lists, the id 1 entry here has an empty key "" rather than "totalCount".
     */
    public final List<BusinessMineOrderOption> getPaimaiInfoList(String baseUrl) {
        List<BusinessMineOrderOption> infoList = new ArrayList<>();
        infoList.add(new BusinessMineOrderOption(2, "待补款", "state7", 0, baseUrl + "/order-paimai.html?state=7"));
        infoList.add(new BusinessMineOrderOption(3, "已交保", "state1", 0, baseUrl + "/order-paimai.html?state=1"));
        infoList.add(new BusinessMineOrderOption(4, "待发货", "state6", 0, baseUrl + "/order-paimai.html?state=6"));
        infoList.add(new BusinessMineOrderOption(5, "待收货", "state3", 0, baseUrl + "/order-paimai.html?state=3"));
        infoList.add(new BusinessMineOrderOption(6, "交易完成", "state4", 0, baseUrl + "/order-paimai.html?state=4"));
        infoList.add(new BusinessMineOrderOption(7, "未获拍", "state5", 0, baseUrl + "/order-paimai.html?state=5"));
        infoList.add(new BusinessMineOrderOption(1, "全部订单", "", 0, baseUrl + "/order-paimai.html"));
        return infoList;
    }


    /**
     * Keys here are words rather than state numbers. Some queries list several states separated by
     * commas, for example state=6,3 for the "unused" entry, and the URLs are built as plain
     * concatenations.
     */
    public final List<BusinessMineOrderOption> getShopInfoList(String baseUrl) {
        List<BusinessMineOrderOption> infoList = new ArrayList<>();
        infoList.add(new BusinessMineOrderOption(2, "待付款", "unpaid", 0, baseUrl + "/order-shop.html?state=0"));
        infoList.add(new BusinessMineOrderOption(3, "待使用", "unused", 0, baseUrl + "/order-shop.html?state=6,3"));
        infoList.add(new BusinessMineOrderOption(4, "待发货", "ongoing", 0, baseUrl + "/order-shop.html?state=1"));
        infoList.add(new BusinessMineOrderOption(5, "配送中", "recei2", 0, baseUrl + "/order-shop.html?state=6,2"));
        infoList.add(new BusinessMineOrderOption(6, "退款售后", "refunded", 0, baseUrl + "/order-shop.html?state=4,7"));
        infoList.add(new BusinessMineOrderOption(1, "全部订单", "totalCount", 0, baseUrl + "/order-shop.html"));
        return infoList;
    }


    public String getStyletype() {
        return styletype;
    }


    /**
     * Defaults to 1 when styletype is missing or empty, and throws NumberFormatException for
     * non-numeric text.
     */
    public int getStyletypeValue() {
        return TextUtils.isEmpty(styletype) ? 1 : Integer.parseInt(styletype);
    }


    /**
     * Returns the labColor field of the style under the tag name, or "" when no style parses.
     */
    public String getTagBgColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getTagBgColor();
    }


    public String getTextColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getTextColor();
    }


    public String getTitle() {
        return JsonUtils.getString(titleJE, "text");
    }


    public String getTitleColor() {
        return JsonUtils.getNestedString(titleJE, "style", "color");
    }


    public float getTopRadius() {
        return getLayoutAttrs() == null ? 0f : getLayoutAttrs().getTopRadius();
    }


    /**
     * Six tuan options whose keys are words. As in the other lists, the id 1 entry comes last.
     */
    public final List<BusinessMineOrderOption> getTuanInfoList(String baseUrl) {
        List<BusinessMineOrderOption> infoList = new ArrayList<>();
        infoList.add(new BusinessMineOrderOption(2, "待发货", "ongoing", 0, baseUrl + "/order-tuan.html?state=1"));
        infoList.add(new BusinessMineOrderOption(3, "已发货", "recei", 0, baseUrl + "/order-tuan.html?state=6"));
        infoList.add(new BusinessMineOrderOption(4, "交易完成", "success", 0, baseUrl + "/order-tuan.html?state=3"));
        infoList.add(new BusinessMineOrderOption(5, "退款售后", "refunded", 0, baseUrl + "/order-tuan.html?state=4"));
        infoList.add(new BusinessMineOrderOption(6, "退款成功", "closed", 0, baseUrl + "/order-tuan.html?state=7"));
        infoList.add(new BusinessMineOrderOption(1, "全部订单", "totalCount", 0, baseUrl + "/order-tuan.html"));
        return infoList;
    }


    /**
     * Accepts only the exact strings "true" or "1"; "TRUE", "yes" or a missing show key give
     * false.
     */
    public boolean isShowMore() {
        String operateType = JsonUtils.getString(moreJE, "show");
        return !TextUtils.isEmpty(operateType) && ("true".equals(operateType) || "1".equals(operateType));
    }


    /**
     * Same rule as isShowMore, applied to the arr key of more.
     */
    public boolean isShowMoreArr() {
        String operateType = JsonUtils.getString(moreJE, "arr");
        return !TextUtils.isEmpty(operateType) && ("true".equals(operateType) || "1".equals(operateType));
    }


    /**
     * Same rule as isShowMore, applied to the show key of title.
     */
    public boolean isShowTitle() {
        String operateType = JsonUtils.getString(titleJE, "show");
        return !TextUtils.isEmpty(operateType) && ("true".equals(operateType) || "1".equals(operateType));
    }


    /**
     * One showData entry. numShow is set by getOrderDataInfoList, and getText turns a null text
     * into "".
     */
    public static class OrderDataInfo {
        private String id;
        private String icon;
        private String text;
        private String numShow;
        private String link;
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;
        private String param;
        @SerializedName("style")
        private JsonElement styleJE;


        public String getColor() {
            return JsonUtils.getString(styleJE, "color");
        }


        public String getIcon() {
            return icon;
        }


        public String getId() {
            return id;
        }


        public String getLink() {
            return link;
        }


        /**
         * Parses linkInfoJE again on each call.
         */
        public CustomHomeLinkInfoResp getLinkInfo() {
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }


        public String getNumShow() {
            return numShow;
        }


        public String getParam() {
            return param;
        }


        public String getText() {
            return text == null ? "" : text;
        }


        public void setNumShow(String numShow) {
            this.numShow = numShow;
        }
    }


    /**
     * Field names match the JSON keys directly, so renaming a field changes which key Gson reads.
     * Numbers stay strings until a getter halves them.
     */
    static class LayoutAttrs {
        private String marginTop;
        private String marginLeft;
        private String paddingLeft;
        private String iconSize;
        private String borderRadiusTop;
        private String borderRadiusBottom;
        private String textColor;
        private String labColor;


        public float getBottomRadius() {
            return TextUtils.isEmpty(borderRadiusBottom) ? 0f : Float.parseFloat(borderRadiusBottom) / 2;
        }


        public float getHorizontalMargin() {
            return TextUtils.isEmpty(marginLeft) ? 0f : Float.parseFloat(marginLeft) / 2;
        }


        public float getHorizontalPadding() {
            return TextUtils.isEmpty(paddingLeft) ? 0f : Float.parseFloat(paddingLeft) / 2;
        }


        public float getIconSize() {
            return TextUtils.isEmpty(iconSize) ? 0f : Float.parseFloat(iconSize) / 2;
        }


        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0f : Float.parseFloat(marginTop) / 2;
        }


        /**
         * The JSON key labColor is exposed here as the tag background color.
         */
        public String getTagBgColor() {
            return labColor;
        }


        public String getTextColor() {
            return textColor;
        }


        public float getTopRadius() {
            return TextUtils.isEmpty(borderRadiusTop) ? 0f : Float.parseFloat(borderRadiusTop) / 2;
        }
    }
}

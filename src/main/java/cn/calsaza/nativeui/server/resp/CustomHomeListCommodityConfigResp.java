/*
 * Holds the commodity-list component configuration, with most sections kept as raw JsonElement
 * values that getters resolve on demand through JsonUtils. The cart-icon section supplies
 * top-level keys (path, cartStyle) and also keys nested under its own "style" object. The shared
 * style section supplies text colour, price colour and font size. Visibility methods turn each
 * section's "show" string into a boolean, and nothing is cached, so each call re-reads the JSON.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 自定义首页商品列表组件配置
 */
public class CustomHomeListCommodityConfigResp {

    // 购物车图标
    @SerializedName("cartIcon")
    private JsonElement cartIconJE;

    // 优惠券
    @SerializedName("quan")
    private JsonElement couponJE;

    // 原价
    @SerializedName("huaxian")
    private JsonElement crossedPriceJE;

    // 活动状态
    @SerializedName("hdState")
    private JsonElement eventStateJE;

    // 宫格广告列表
    @SerializedName("advList")
    private JsonElement gridAdListJE;

    // 图片比例
    @SerializedName("imgScale")
    private String imageRatio;

    // 排序方式列表
    @SerializedName("orderby")
    private JsonElement orderbyListJE;

    // 返佣
    @SerializedName("fanyong")
    private JsonElement rebateJE;

    // 销量信息
    @SerializedName("sale")
    private JsonElement saleJE;

    // 文本样式
    @SerializedName("style")
    private JsonElement styleJE;

    // 副标题
    @SerializedName("stitle")
    private JsonElement subTitleJE;

    // 会员价
    @SerializedName("huiyuan")
    private JsonElement vipPriceJE;

    public String getCartIcon() {
        return JsonUtils.getString(cartIconJE, "path");
    }

    public String getCartIconBgColor() {
        return JsonUtils.getNestedString(cartIconJE, "style", "bgColor");
    }

    /**
     * Reads size from the cart icon's nested style object and halves it, so "48" gives 24f. A
     * missing or empty value gives 0f, and a non-numeric string makes Float.parseFloat throw
     * NumberFormatException.
     */
    public float getCartIconSize() {
        String cartIconSize = JsonUtils.getNestedString(cartIconJE, "style", "size");
        return TextUtils.isEmpty(cartIconSize) ? 0f : (Float.parseFloat(cartIconSize) / 2f);
    }

    public String getCartIconTextColor() {
        return JsonUtils.getNestedString(cartIconJE, "style", "color");
    }

    public String getCartStyle() {
        return JsonUtils.getString(cartIconJE, "cartStyle");
    }

    public String getCouponColor() {
        return JsonUtils.getString(couponJE, "color");
    }

    public String getCrossedPriceColor() {
        return JsonUtils.getString(crossedPriceJE, "color");
    }

    /**
     * Returns the "list" array of the grid-ad section as parsed, without the removal of null or
     * image-less entries that the business config applies.
     */
    public List<CustomHomeBannerResp> getGridAdList() {
        return JsonUtils.getList(gridAdListJE, "list", CustomHomeBannerResp.class);
    }

    /**
     * Starts from -1f rather than a real ratio, so a null, empty or unrecognised imgScale code
     * yields a negative value. Otherwise "2" gives 1f, "3" gives 1.3333334f and "4" gives 1.5f.
     */
    public float getImageRatio() {
        float imageRatioValue = -1f;
        if (!TextUtils.isEmpty(imageRatio)) {
            if ("2".equals(imageRatio)) {
                imageRatioValue = 1f;
            } else if ("3".equals(imageRatio)) {
                imageRatioValue = 1.3333334f;
            } else if ("4".equals(imageRatio)) {
                imageRatioValue = 1.5f;
            }
        }
        return imageRatioValue;
    }

    /**
     * Parses the orderby element directly as an array of this class's own OrderbyInfo. That type
     * is separate from the business config's OrderbyInfo, even though both bind the same keys.
     */
    public List<OrderbyInfo> getOrderbyList() {
        return JsonUtils.parseList(orderbyListJE, OrderbyInfo.class);
    }

    /**
     * The price colour comes from the shared style section under "pcolor", not from a section of
     * its own.
     */
    public String getPriceColor() {
        return JsonUtils.getString(styleJE, "pcolor");
    }

    public String getRebateColor() {
        return JsonUtils.getString(rebateJE, "color");
    }

    public String getSaleColor() {
        return JsonUtils.getString(saleJE, "color");
    }

    public String getSubTitleColor() {
        return JsonUtils.getString(subTitleJE, "color");
    }

    public String getTextColor() {
        return JsonUtils.getString(styleJE, "color");
    }

    /**
     * Uses the same halving as the cart icon size: "28" gives 14f, and a missing or empty value
     * gives 0f.
     */
    public float getTextSize() {
        String textSize = JsonUtils.getString(styleJE, "fontSize");
        return TextUtils.isEmpty(textSize) ? 0f : (Float.parseFloat(textSize) / 2f);
    }

    /**
     * Only the exact strings "true" or "1" count as shown. Any other value, including a missing
     * key, yields false, and each isShow method below applies this rule to its own section.
     */
    public boolean isShowCoupon() {
        String showCoupon = JsonUtils.getString(couponJE, "show");
        return !TextUtils.isEmpty(showCoupon) && (showCoupon.equals("true") || showCoupon.equals("1"));
    }

    public boolean isShowCrossedPrice() {
        String showCrossedPrice = JsonUtils.getString(crossedPriceJE, "show");
        return !TextUtils.isEmpty(showCrossedPrice) && (showCrossedPrice.equals("true") || showCrossedPrice.equals("1"));
    }

    public boolean isShowEventState() {
        String showEventState = JsonUtils.getString(eventStateJE, "show");
        return !TextUtils.isEmpty(showEventState) && (showEventState.equals("true") || showEventState.equals("1"));
    }

    public boolean isShowGridAdList() {
        String showGridAdList = JsonUtils.getString(gridAdListJE, "show");
        return !TextUtils.isEmpty(showGridAdList) && (showGridAdList.equals("true") || showGridAdList.equals("1"));
    }

    public boolean isShowRebate() {
        String showRebate = JsonUtils.getString(rebateJE, "show");
        return !TextUtils.isEmpty(showRebate) && (showRebate.equals("true") || showRebate.equals("1"));
    }

    public boolean isShowSale() {
        String showSale = JsonUtils.getString(saleJE, "show");
        return !TextUtils.isEmpty(showSale) && (showSale.equals("true") || showSale.equals("1"));
    }

    public boolean isShowSubTitle() {
        String showSubTitle = JsonUtils.getString(subTitleJE, "show");
        return !TextUtils.isEmpty(showSubTitle) && (showSubTitle.equals("true") || showSubTitle.equals("1"));
    }

    /**
     * The vip-price section is read only for this show flag; no other getter in this class reads
     * keys from it.
     */
    public boolean isShowVipPrice() {
        String showVipPrice = JsonUtils.getString(vipPriceJE, "show");
        return !TextUtils.isEmpty(showVipPrice) && (showVipPrice.equals("true") || showVipPrice.equals("1"));
    }

    /**
     * Binds one sort option: the JSON key "value" fills id, while text binds by its field name.
     */
    static class OrderbyInfo {
        @SerializedName("value")
        private String id;

        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }

}

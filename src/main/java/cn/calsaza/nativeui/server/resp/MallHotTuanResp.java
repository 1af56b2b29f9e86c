/*
 * Carries one popular group-buy item filled by Gson from JSON, storing every value as a string as
 * the flash-sale item does. The sale count is exposed both as text, where an empty value becomes
 * "0", and as an int. Prices pass through DateFormatUtils.formatDecimal, and the self-pickup flag
 * is true only for "1".
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 电商列表 热门拼团
 */

public class MallHotTuanResp {

    @SerializedName("litpic")
    private String cover;   //封面地址
    private String id;  //商品ID
    @SerializedName("is_daodian")
    private String isDaoDian;   //是否到店自提
    @SerializedName("mprice")
    private String originalPrice;   //原价
    @SerializedName("sales")
    private String saleCount;   //销售数量
    @SerializedName("price")
    private String specialPrice;    //活动价
    @SerializedName("storeTitle")
    private String storeName;   //商家名称
    private String title;   //活动标题
    private String url; //点击后详情页面的链接

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getIsDaoDian() {
        return isDaoDian;
    }

    /**
     * Returns formatted text, so it can differ from what setOriginalPrice stored.
     */
    public String getOriginalPrice() {
        return DateFormatUtils.formatDecimal(originalPrice);
    }

    /**
     * Empty or null shows as "0", so callers always get non-empty text; any other value is
     * returned unchanged, even if it is not a number.
     */
    public String getSaleCount() {
        return TextUtils.isEmpty(saleCount) ? "0" : saleCount;
    }

    /**
     * A non-empty value must be an integer string; "1.5" makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getSaleCountValue() {
        return TextUtils.isEmpty(saleCount) ? 0 : Integer.parseInt(saleCount);
    }

    public String getSpecialPrice() {
        return DateFormatUtils.formatDecimal(specialPrice);
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True only for "1"; getIsDaoDian returns the raw text.
     */
    public boolean isDaoDian() {
        return !TextUtils.isEmpty(isDaoDian) && this.isDaoDian.equals("1");
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDaoDian(String isDaoDian) {
        this.isDaoDian = isDaoDian;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Carries one limited-time sale item that Gson fills from JSON, with keys mapped onto fields by
 * SerializedName. Every value is stored as a string. The Value getters parse counts into ints, the
 * price getters pass the raw text through DateFormatUtils.formatDecimal, and isDaoDian turns the
 * flag into a boolean.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 电商列表 限时购
 */

public class MallFlashSaleResp {

    @SerializedName("litpic")
    private String cover;   //封面地址
    @SerializedName("huodongsales")
    private String flashSaleCount;  //活动可销售数量
    private String id;  //商品ID
    @SerializedName("is_daodian")
    private String isDaoDian;   //是否到店自提
    @SerializedName("mprice")
    private String originalPrice;   //商品原价
    @SerializedName("huodongprice")
    private String specialPrice;    //商品特价
    private String title;   //商品名称
    @SerializedName("huodonginventory")
    private String totalCount;  //活动总销售数量
    private String url; //点击后详情页面的链接

    public String getCover() {
        return cover;
    }

    public String getFlashSaleCount() {
        return flashSaleCount;
    }

    /**
     * Empty or null gives 0; otherwise the text must be a plain integer, because something like
     * "3.0" makes Integer.parseInt throw NumberFormatException.
     */
    public int getFlashSaleCountValue() {
        return TextUtils.isEmpty(flashSaleCount) ? 0 : Integer.parseInt(flashSaleCount);
    }

    public String getId() {
        return id;
    }

    public String getIsDaoDian() {
        return isDaoDian;
    }

    /**
     * Returns the formatDecimal result, not the stored value, so this getter and setOriginalPrice
     * do not round-trip.
     */
    public String getOriginalPrice() {
        return DateFormatUtils.formatDecimal(originalPrice);
    }

    public String getSpecialPrice() {
        return DateFormatUtils.formatDecimal(specialPrice);
    }

    public String getTitle() {
        return title;
    }

    public String getTotalCount() {
        return totalCount;
    }

    /**
     * Same rule as getFlashSaleCountValue, applied to the activity's total stock.
     */
    public int getTotalCountValue() {
        return TextUtils.isEmpty(totalCount) ? 0 : Integer.parseInt(totalCount);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the exact string "1" counts as true; getIsDaoDian returns the raw string instead.
     */
    public boolean isDaoDian() {
        return !TextUtils.isEmpty(isDaoDian) && this.isDaoDian.equals("1");
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFlashSaleCount(String flashSaleCount) {
        this.flashSaleCount = flashSaleCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDaoDian(String daoDian) {
        this.isDaoDian = daoDian;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

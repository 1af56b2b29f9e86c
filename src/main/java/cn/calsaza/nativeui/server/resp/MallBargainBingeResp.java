/*
 * Models one bargain-event mall item parsed by Gson. Fields keep the server's text. Both price
 * getters reformat their value through DateFormatUtils.formatDecimal on every call, so a getter
 * can return different text than its setter stored. The in-store flag is exposed as raw text and
 * as a private boolean check.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

public class MallBargainBingeResp {
    @SerializedName("litpic")
    private String cover;
    private String id;
    /**
     * Raw flag text from "is_daodian". The public getter returns it unchanged.
     */
    @SerializedName("is_daodian")
    private String isDaoDian;
    @SerializedName("price")
    private String originalPrice;
    @SerializedName("huodongsales")
    private String saleCount;
    @SerializedName("floorprice")
    private String specialPrice;
    private String title;
    private String url;

    private boolean isDaoDian() {
        // True only for exactly "1". Empty or null give false.
        return !TextUtils.isEmpty(isDaoDian) && isDaoDian.equals("1");
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getIsDaoDian() {
        return isDaoDian;
    }

    public String getOriginalPrice() {
        // Formatted on each call, while setOriginalPrice stores the raw text.
        return DateFormatUtils.formatDecimal(originalPrice);
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getSpecialPrice() {
        // Formatted on each call in the same way as the original price.
        return DateFormatUtils.formatDecimal(specialPrice);
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

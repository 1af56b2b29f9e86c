/*
 * Maps one group-deal special item from server JSON through Gson, keeping every field as text. The
 * two price getters format on each read through DateFormatUtils.formatDecimal, the sale count is
 * offered both raw and as an int, and isDaoDian turns the is_daodian flag into a boolean.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

public class MallPinTuanSpecialResp {
    private String id;
    private String url;
    private String title;
    @SerializedName("litpic")
    private String cover;
    // 参团人数
    @SerializedName("huodongnumber")
    private String numberOfTuan;
    @SerializedName("huodongprice")
    private String specialPrice;// 团购价格
    @SerializedName("mprice")
    private String originalPrice;
    // 已参团数
    @SerializedName("huodongsales")
    private String saleCount;
    @SerializedName("is_daodian")
    private String isDaoDian;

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
     * Returned as stored; unlike the sale count it has no int form.
     */
    public String getNumberOfTuan() {
        return numberOfTuan;
    }

    public String getOriginalPrice() {
        return DateFormatUtils.formatDecimal(originalPrice);
    }

    /**
     * Unlike getSaleCountValue, gives null back when the field is missing.
     */
    public String getSaleCount() {
        return saleCount;
    }

    /**
     * Empty or null gives 0 and "12" gives 12; other non-integer text throws NumberFormatException
     * from Integer.parseInt.
     */
    public int getSaleCountValue() {
        return TextUtils.isEmpty(saleCount) ? 0 : Integer.parseInt(saleCount);
    }

    public String getSpecialPrice() {
        return DateFormatUtils.formatDecimal(specialPrice);
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the exact "1" is true; the isEmpty test runs first so equals is never called on null.
     */
    public boolean isDaoDian() {
        return !TextUtils.isEmpty(isDaoDian) && isDaoDian.equals("1");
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

    public void setNumberOfTuan(String numberOfTuan) {
        this.numberOfTuan = numberOfTuan;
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

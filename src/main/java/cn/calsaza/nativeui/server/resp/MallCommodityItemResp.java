/*
 * Models one mall commodity item parsed by Gson. Prices and sales arrive as text. Parallel getters
 * return them raw or parse them to numbers, with empty text giving 0. The activity type stays raw
 * JSON and is read as a string primitive on request.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class MallCommodityItemResp {
    @SerializedName("addr")
    private String address;
    private String click;
    @SerializedName("litpic")
    private String cover;
    @SerializedName("julishop")
    private String distance;
    /**
     * Kept as a raw JsonElement and read through JsonUtils.parsePrimitive when needed.
     */
    @SerializedName("huodongarr")
    private JsonElement huodongTypeElement;
    private String id;
    @SerializedName("mprice")
    private String originalPrice;
    private String sales;
    @SerializedName("price")
    private String specialPrice;
    @SerializedName("storeTitle")
    private String storeName;
    @SerializedName("storeurl")
    private String storeUrl;
    private String title;
    private String url;

    public String getAddress() {
        return address;
    }

    public String getClick() {
        return click;
    }

    public String getCover() {
        return cover;
    }

    public String getDistance() {
        return distance;
    }

    public String getHuodongType() {
        return JsonUtils.parsePrimitive(huodongTypeElement, String.class);
    }

    public String getId() {
        return id;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Empty or null gives 0f, "12.5" gives 12.5f, and non-numeric text throws
     * NumberFormatException.
     */
    public float getOriginalPriceValue() {
        if (TextUtils.isEmpty(originalPrice))
            return 0f;
        return Float.parseFloat(originalPrice);
    }

    public String getSales() {
        // Null becomes "" so the value can be shown as text directly. Empty text passes through.
        return sales == null ? "" : sales;
    }

    public int getSalesCount() {
        // Uses parseInt, so "1.5" or other non-integer text throws. Empty or null give 0.
        return TextUtils.isEmpty(sales) ? 0 : Integer.parseInt(sales);
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public float getSpecialPriceValue() {
        // Same rules as getOriginalPriceValue: empty gives 0f and non-numeric text throws.
        if (TextUtils.isEmpty(specialPrice))
            return 0f;
        return Float.parseFloat(specialPrice);
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHuodongTypeElement(JsonElement huodongTypeElement) {
        this.huodongTypeElement = huodongTypeElement;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSales(String sales) {
        this.sales = sales;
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

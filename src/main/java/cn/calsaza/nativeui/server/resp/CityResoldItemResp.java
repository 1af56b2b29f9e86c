/*
 * Holds one resold-item listing as read by Gson, with server keys mapped to fields through
 * SerializedName. Every field is kept as a String. The numeric getters parse on read, and the
 * count setter turns its int back into text, so the stored form stays text like the server's.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CityResoldItemResp {
    private String id;
    private String title;
    private String url;
    private String address;
    @SerializedName("pubdate1")
    private String publishDate;
    @SerializedName("litpic")
    private String resoldItemShowUrl;
    private String color;
    @SerializedName("price_switch")
    private String priceType;
    private String price;
    @SerializedName("pcount")
    private String picCount;

    public String getAddress() {
        return address;
    }

    public String getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    /**
     * An empty or null count gives 0; any other non-integer text makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getPicCount() {
        return TextUtils.isEmpty(picCount) ? 0 : Integer.parseInt(picCount);
    }

    /**
     * Follows the same empty-to-zero rule as the count but parses a float, so "12.5" gives 12.5f.
     */
    public float getPrice() {
        return TextUtils.isEmpty(price) ? 0 : Float.parseFloat(price);
    }

    /**
     * An empty value gives 0; otherwise the text is parsed as an int.
     */
    public int getPriceType() {
        return TextUtils.isEmpty(priceType) ? 0 : Integer.parseInt(priceType);
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getResoldItemShowUrl() {
        return resoldItemShowUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Negative counts are clamped before being stored, so -3 is stored as "0" and 7 as "7".
     */
    public void setPicCount(int picCount) {
        this.picCount = String.valueOf(Math.max(0, picCount));
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setResoldItemShowUrl(String resoldItemShowUrl) {
        this.resoldItemShowUrl = resoldItemShowUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

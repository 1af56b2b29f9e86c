/*
 * Holds one second-hand property listing read by Gson, with several JSON keys mapped onto clearer
 * field names through @SerializedName (for example "price" to totalPrice and "litpic" to
 * resoldShowUrl). Prices, room and area stay as the server's raw strings, while three string flags
 * are turned into booleans by the is-methods.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 房产二手房信息Bean
 */

public class EstateResoldResp {

    private String id;
    private String url;
    private String title;
    private String community;
    /**
     * Total and unit price are kept as the server's text; no numeric parsing or formatting happens
     * in this class.
     */
    @SerializedName("price")
    private String totalPrice;
    @SerializedName("unitprice")
    private String averagePrice;
    private String room;
    private String area;
    /**
     * Read from the JSON key "isbid" and exposed only through isTop().
     */
    @SerializedName("isbid")
    private String isTop;
    @SerializedName("qj")
    private String fullView;
    private String video;
    @SerializedName("litpic")
    private String resoldShowUrl;

    public String getArea() {
        return area;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public String getCommunity() {
        return community;
    }

    public String getId() {
        return id;
    }

    public String getResoldShowUrl() {
        return resoldShowUrl;
    }

    public String getRoom() {
        return room;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the exact string "1" counts as true; null, "", "0" or "true" all give false. isTop and
     * isVideo follow the same rule for their own fields.
     */
    public boolean isFullView() {
        return !TextUtils.isEmpty(fullView) && fullView.equals("1");
    }

    public boolean isTop() {
        return !TextUtils.isEmpty(isTop) && isTop.equals("1");
    }

    public boolean isVideo() {
        return !TextUtils.isEmpty(video) && video.equals("1");
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResoldShowUrl(String resoldShowUrl) {
        this.resoldShowUrl = resoldShowUrl;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

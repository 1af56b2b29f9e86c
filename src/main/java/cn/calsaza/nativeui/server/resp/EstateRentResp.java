/*
 * Maps one rental-listing item from JSON. Keys such as "distances", "litpic", "rentype" and
 * "price" map onto readable names. Every value is returned as the raw string, and only the pinned
 * flag is converted to a boolean. Setters cover every field except that pinned flag.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class EstateRentResp {
    private String area;
    // 小区
    private String community;
    /**
     * The JSON key is the plural "distances", so a payload using "distance" leaves this field
     * null.
     */
    @SerializedName("distances")
    // 距离
    private String distance;
    @SerializedName("litpic")
    // 房屋图
    private String estateShowUrl;
    private String id;
    // 是否置顶
    @SerializedName("isbid")
    private String isTop;
    // 租赁类型
    @SerializedName("rentype")
    private String rentType;
    // 户型
    private String room;
    private String title;
    // 单价
    @SerializedName("price")
    private String unitPrice;
    private String url;

    public String getArea() {
        return area;
    }

    public String getCommunity() {
        return community;
    }

    public String getDistance() {
        return distance;
    }

    public String getEstateShowUrl() {
        return estateShowUrl;
    }


    public String getId() {
        return id;
    }

    public String getRentType() {
        return rentType;
    }

    public String getRoom() {
        return room;
    }

    public String getTitle() {
        return title;
    }

    public String getUnitPrice() {
        // Returned exactly as received from the "price" key, with no numeric formatting.
        return unitPrice;
    }

    public String getUrl() {
        return url;
    }

    // Setter Methods

    public void setArea(String area) {
        this.area = area;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }


    public void setEstateShowUrl(String estateShowUrl) {
        this.estateShowUrl = estateShowUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public boolean isTop() {
        // Only the exact string "1" marks the listing as pinned. Null, empty, "true" or anything
        // else gives false.
        return !TextUtils.isEmpty(isTop) && isTop.equals("1");
    }
}

/*
 * Maps one selected takeout brand shop: JSON basicprice, pic and juli fill basicPrice, cover and
 * distance, while shopname and url keep their names; every value stays the string the server sent.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped takeout selection brand info from the server's JSON.
 */
public class TakeoutSelectionBrandInfoResp {

    @SerializedName("basicprice")
    private String basicPrice;
    @SerializedName("pic")
    private String cover;
    @SerializedName("juli")
    private String distance;
    private String shopname;
    private String url;

    public String getBasicPrice() {
        return basicPrice;
    }

    public String getCover() {
        return cover;
    }

    public String getDistance() {
        return distance;
    }

    public String getShopname() {
        return shopname;
    }

    public String getUrl() {
        return url;
    }
}

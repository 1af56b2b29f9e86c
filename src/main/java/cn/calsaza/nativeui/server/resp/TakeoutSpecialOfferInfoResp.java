/*
 * Maps one takeout special offer: litpic, mprice and price fill cover, originalPrice and
 * specialPrice, and the prices stay strings as sent.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped takeout special offer info from the server's JSON.
 */
public class TakeoutSpecialOfferInfoResp {

    @SerializedName("litpic")
    private String cover;
    @SerializedName("mprice")
    private String originalPrice;
    @SerializedName("price")
    private String specialPrice;
    /**
     * An int, so it reads 0 both when the key is missing and when the JSON sends 0.
     */
    private int stock;
    private String url;

    public String getCover() {
        return cover;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public int getStock() {
        return stock;
    }

    public String getUrl() {
        return url;
    }
}

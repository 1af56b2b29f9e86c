package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped flash sale commodity from the server's JSON.
 */
public class FlashSaleCommodityResp {

    @SerializedName("litpic")
    private String cover;
    // shop&action=proHuodongList names the flash price huodongprice, as MallFlashSaleResp reads it
    @SerializedName("huodongprice")
    private String price;
    private String url;

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Holds one offline store as Gson reads it from JSON, with logo, salenums and addrName mapped onto
 * cover, saleCount and an address array. Only getAddressTag derives anything, picking one part out
 * of that array.
 */
package cn.calsaza.uikit.ui.car.server.resp;

import com.google.gson.annotations.SerializedName;

public class CarOfflineStoreResp {

    //url 跳转地址
    private String url;

    //title 标题
    private String title;

    //logo 封面
    @SerializedName("logo")
    private String cover;

    //salenums 本月售出数量
    @SerializedName("salenums")
    private String saleCount;

    //addrName 地址
    @SerializedName("addrName")
    private String[] address;


    public String[] getAddress() {
        return address;
    }

    /**
     * Returns the second-to-last part: ["A", "B", "C"] gives "B". An array that is null or holds
     * fewer than two parts gives "".
     */
    public String getAddressTag() {
        if (address == null || address.length == 0) {
            return "";
        }

        int size = address.length;

        if (size < 2) {
            return "";
        }

        return address[size - 2];
    }

    public String getCover() {
        return cover;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String[] address) {
        this.address = address;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

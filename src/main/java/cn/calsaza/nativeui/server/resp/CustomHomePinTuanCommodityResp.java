/*
 * Holds one commodity entry from a JSON response, with server keys such as litpic, mprice and
 * huodongprice mapped onto plainer field names. Values stay as raw strings. Only the two price
 * getters reformat through DateFormatUtils.formatDecimal, and getInventoryValue parses the
 * inventory. The setters store whatever string they receive.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

public class CustomHomePinTuanCommodityResp {
    /**
     * id, title, storeTitle and url have no annotation, so Gson matches them by field name.
     */
    private String id;
    @SerializedName("litpic")
    private String image;
    private String title;
    @SerializedName("mprice")
    private String originalPrice;
    @SerializedName("huodongprice")
    private String price;
    @SerializedName("sales")
    private String saleCount;
    @SerializedName("huodongnumber")
    private String tuanGroupCount;
    @SerializedName("huodonginventory")
    private String inventory;
    private String storeTitle;
    private String url;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getInventory() {
        return inventory;
    }

    /**
     * Returns 0 for a null or empty inventory. A non-integer string such as "5.0" throws
     * NumberFormatException.
     */
    public int getInventoryValue() {
        return TextUtils.isEmpty(inventory) ? 0 : Integer.parseInt(inventory);
    }

    /**
     * Formats at read time, so a value passed to setOriginalPrice is stored raw and comes back
     * formatted from this getter.
     */
    public String getOriginalPrice() {
        return DateFormatUtils.formatDecimal(originalPrice);
    }

    public String getPrice() {
        return DateFormatUtils.formatDecimal(price);
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getStoreTitle() {
        return storeTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTuanGroupCount() {
        return tuanGroupCount;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTuanGroupCount(String tuanGroupCount) {
        this.tuanGroupCount = tuanGroupCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

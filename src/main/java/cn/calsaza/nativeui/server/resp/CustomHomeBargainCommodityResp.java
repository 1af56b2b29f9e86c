/*
 * Holds one bargain commodity shown on a custom home page, read by Gson from the server keys:
 * title, store, image, sales, original and floor price, stock and state. Prices are stored raw and
 * returned through DateFormatUtils.formatDecimal. The stock is offered both as text and as an int.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

public class CustomHomeBargainCommodityResp {
    private String id;
    private String title;
    private String url;
    private String storeTitle;
    @SerializedName("litpic")
    private String image;
    @SerializedName("sales")
    private String saleCount;
    @SerializedName("price")
    private String originalPrice;
    @SerializedName("floorprice")
    private String bargainPrice;
    @SerializedName("huodonginventory")
    private String inventory;
    @SerializedName("isself")
    private String isSelf;
    @SerializedName("kanjiastate")
    private String bargainState;

    /**
     * Formats on every read, while setBargainPrice stores the raw text, so the stored value is
     * never formatted in place.
     */
    public String getBargainPrice() {
        return DateFormatUtils.formatDecimal(bargainPrice);
    }

    /**
     * Returns the raw server text; no parsing or mapping is done here.
     */
    public String getBargainState() {
        return bargainState;
    }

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
     * An empty stock gives 0; non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    public int getInventoryValue() {
        return TextUtils.isEmpty(inventory) ? 0 : Integer.parseInt(inventory);
    }

    public String getOriginalPrice() {
        return DateFormatUtils.formatDecimal(originalPrice);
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

    public String getUrl() {
        return url;
    }

    /**
     * Only "1" reads as true; null, empty and any other text give false.
     */
    public boolean isSelf() {
        return !TextUtils.isEmpty(isSelf) && "1".equals(isSelf);
    }

    public void setBargainPrice(String bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    public void setBargainState(String bargainState) {
        this.bargainState = bargainState;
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

    /**
     * Stores the flag as "1" or "0", so isSelf reads it back the same way.
     */
    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf ? "1" : "0";
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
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

    public void setUrl(String url) {
        this.url = url;
    }
}

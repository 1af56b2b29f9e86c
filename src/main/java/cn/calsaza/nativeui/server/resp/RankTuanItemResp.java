/*
 * Represents one entry in a ranked group-buy list as Gson decodes it. The prices arrive as strings
 * (price, market, pinprice), and the store stays as a raw JsonElement. getYouHuiValue derives a
 * display amount from the three prices. getStore parses the store on each call, and Store exposes
 * the last entry of its address array.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonParser2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankTuanItemResp {
    private String title;

    @SerializedName("shorttitle")
    private String shortTitle;

    @SerializedName("subtitle")
    private String subTitle;

    @SerializedName("price")
    private String originalPrice;

    @SerializedName("market")
    private String marketPrice;

    @SerializedName("pinprice")
    private String tuanPrice;

    @SerializedName("store")
    private JsonElement store;

    @SerializedName("litpic")
    private String cover;

    private String url;

    public String getCover() {
        return cover;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * An empty or null price gives 0, and the conditional expression widens it to 0.0 before
     * boxing. Other text must parse as a double, otherwise NumberFormatException is thrown.
     */
    public Double getPinPriceValue() {
        return TextUtils.isEmpty(tuanPrice) ? 0 : Double.parseDouble(tuanPrice);
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public Store getStore() {
        return JsonParser2.parseObject(store, Store.class);
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTuanPrice() {
        return tuanPrice;
    }

    public String getUrl() {
        return url;
    }

    public String getYouHuiValue() {
        // A missing or empty price counts as 0, but non-numeric text throws NumberFormatException.
        float priceOriginal = TextUtils.isEmpty(originalPrice) ? 0 : Float.parseFloat(originalPrice);
        float priceTuan = TextUtils.isEmpty(tuanPrice) ? 0 : Float.parseFloat(tuanPrice);
        float priceMarket = TextUtils.isEmpty(marketPrice) ? 0 : Float.parseFloat(marketPrice);
        // With a group price above 0, the amount is the original price minus the group price;
        // otherwise it is the market price minus the original price. For example, price 99 and
        // pinprice 79 give 20, while price 99 with no pinprice and market 129 give 30.
        float value = priceTuan > 0 ? priceOriginal - priceTuan : priceMarket - priceOriginal;
        int valueInt = (int) value;
        // Whole results print without decimals, for example "20", and other results print with two
        // decimals in the default locale, for example 20.5 gives "20.50".
        return valueInt == value ? String.valueOf(valueInt) : String.format("%.2f", value);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setStore(Store store) {
        // A null store leaves the current value in place and does not clear it.
        if (store == null) {
            return;
        }

        // The store is saved back as a JSON tree, so getStore reads it through the same parsing
        // path as decoded data.
        this.store = new Gson().toJsonTree(store);
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTuanPrice(String tuanPrice) {
        this.tuanPrice = tuanPrice;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class Store {
        @SerializedName("addrname")
        private JsonElement address;

        public String getAddress() {
            List<String> list = JsonParser2.parseList(address, String.class);

            // Returns the last segment of the address array, or "" when the array is missing or
            // empty.
            return list == null || list.isEmpty() ? "" : list.get(list.size() - 1);
        }
    }
}

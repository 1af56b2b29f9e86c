/*
 * Maps a group-buy product item through Gson and formats its prices for display. Each price getter
 * drops a trailing ".0" from whole values. getYouHuiValue works out the saving from the three
 * prices, preferring price minus pinPrice when a pin price exists. The participant list stays raw
 * JSON: it is converted to TuanUserResp objects when read and rebuilt from a list by
 * setTuanUserList.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购 商品 item响应
 */
public class TuanCommodityItemResp {

    @SerializedName("litpic")
    private String cover;
    private String distance;
    @SerializedName("market")
    private String marketPrice;   // 原价
    @SerializedName("pinnum")
    private int tuanCount;
    @SerializedName("pinprice")
    private String pinPrice;
    @SerializedName("price")
    private String price;
    @SerializedName("subtitle")
    private String subTitle;
    private int sale;
    private String url;
    /**
     * This is held as a raw JsonElement so any shape parses; getTuanUserList checks for an array
     * when it is read.
     */
    @SerializedName("pinList")
    private JsonElement tuanUserListJE;
    private String title;


    public String getCover() {
        return cover;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * An empty value gives "", and whole numbers drop the decimal part, so "99.00" gives "99" and
     * "99.5" gives "99.5". Non-numeric text throws NumberFormatException.
     */
    public String getMarketPrice() {
        if (TextUtils.isEmpty(marketPrice)) {
            return "";
        }
        Float p = Float.valueOf(marketPrice);
        if (p.intValue() == p.floatValue()) {
            return String.valueOf(p.intValue());
        }
        return String.valueOf(p);
    }

    /**
     * This follows the same rules as getMarketPrice: "" when empty and no ".0" on whole values.
     */
    public String getPinPrice() {
        if (TextUtils.isEmpty(pinPrice)) {
            return "";
        }
        Float p = Float.valueOf(pinPrice);
        if (p.intValue() == p.floatValue()) {
            return String.valueOf(p.intValue());
        }
        return String.valueOf(p);
    }

    /**
     * An empty pin price gives 0.0, boxed as a Double, and never null.
     */
    public Double getPinPriceValue() {
        return TextUtils.isEmpty(pinPrice) ? 0 : Double.parseDouble(pinPrice);
    }

    /**
     * This follows the same rules as getMarketPrice: "" when empty and no ".0" on whole values.
     */
    public String getPrice() {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        Float p = Float.valueOf(price);
        if (p.intValue() == p.floatValue()) {
            return String.valueOf(p.intValue());
        }
        return String.valueOf(p);
    }

    public int getSale() {
        return sale;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTuanCount() {
        return tuanCount;
    }

    /**
     * This returns null when the field is missing, JSON null or not an array. Entries that are not
     * objects are skipped, so the result can be shorter than the array.
     */
    public List<TuanUserResp> getTuanUserList() {
        if (tuanUserListJE == null || tuanUserListJE.isJsonNull() || !tuanUserListJE.isJsonArray()) {
            return null;
        }
        List<TuanUserResp> datas = new ArrayList<>();
        JsonArray jar = tuanUserListJE.getAsJsonArray();
        for (JsonElement itemJE : jar) {
            if (itemJE == null || itemJE.isJsonNull() || !itemJE.isJsonObject()) {
                continue;
            }
            TuanUserResp user = new Gson().fromJson(itemJE, TuanUserResp.class);
            datas.add(user);
        }
        return datas;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 优惠额度
     */
    public String getYouHuiValue() {
        float priceFloat = TextUtils.isEmpty(price) ? 0 : Float.parseFloat(price);
        float pinPriceFloat = TextUtils.isEmpty(pinPrice) ? 0 : Float.parseFloat(pinPrice);
        float marketPriceFloat = TextUtils.isEmpty(marketPrice) ? 0 : Float.parseFloat(marketPrice);
        float youHuiValueFloat = (pinPriceFloat > 0 ? (priceFloat - pinPriceFloat) : (marketPriceFloat - priceFloat));
        if (youHuiValueFloat < 0) {
            if (pinPriceFloat > 0) {
                youHuiValueFloat = marketPriceFloat - priceFloat;
            } else {
                youHuiValueFloat = 0;
            }
        }
        if (youHuiValueFloat < 0) {
            youHuiValueFloat = 0;
        }
        if ((int) youHuiValueFloat == youHuiValueFloat) {
            return String.valueOf((int) youHuiValueFloat);
        }
        if (String.format("%.2f", youHuiValueFloat).endsWith("0")) {
            return String.format("%.1f", youHuiValueFloat);
        } else {
            return String.format("%.2f", youHuiValueFloat);
        }
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setPinPrice(String pinPrice) {
        this.pinPrice = pinPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTuanCount(int tuanCount) {
        this.tuanCount = tuanCount;
    }

    /**
     * A null or empty list returns early and leaves the old value. A null entry becomes JsonNull
     * through toJsonTree, and getTuanUserList later skips it.
     */
    public void setTuanUserList(List<TuanUserResp> tuanUserList) {
        if (tuanUserList == null || tuanUserList.isEmpty()) {
            return;
        }
        JsonArray jar = new JsonArray();
        for (TuanUserResp user : tuanUserList) {
            JsonElement je = new Gson().toJsonTree(user, TuanUserResp.class);
            jar.add(je);
        }
        tuanUserListJE = jar;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

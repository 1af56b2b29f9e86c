/*
 * Holds one product row listed under e-commerce promotion sections, filled by Gson from JSON with
 * keys mapped by SerializedName. Strings are stored raw and shaped on the way out. Distance goes
 * through DateFormatUtils.formatDistance, the three prices through formatDecimal, and the activity
 * type, kept as a JsonElement, through JsonUtils.parsePrimitive. Flag getters treat only "1" as
 * true, while isCityDelivery searches the type string for the digits 2 or 3.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * 电商优惠专区等下的商品列表
 */

public class MallListCommodityResp {

    @SerializedName("litpic")
    private String cover;   //封面地址
    @SerializedName("julishop")
    private String distance;    //距离
    @SerializedName("quanhave")
    private String hasQuan; //是否有优惠券
    @SerializedName("huodongprice")
    private String huodongPrice;    //活动价格
    /**
     * Held as a JsonElement and read as a string only when getHuodongType runs.
     */
    @SerializedName("huodongarr")
    private JsonElement huodongTypeElement; //活动类型
    private String id;  //商品ID
    @SerializedName("youhave")
    private String isShipFree;  //是否包邮 1包邮
    @SerializedName("mprice")
    private String originalPrice;   //市场价格
    @SerializedName("huodongnumber")
    private String pinTuanNumber;   //拼团人数
    @SerializedName("sales")
    private String saleCount;   //销量
    @SerializedName("price")
    private String specialPrice;    //商品价格
    @SerializedName("storeTitle")
    private String storeName;   //商家名称
    @SerializedName("storeurl")
    private String storeUrl;   //商家点击后详情页面的链接
    private String title;   //商品名称
    @SerializedName("typesales")
    private String typeSales;  //商品类型 含 2 或 3 为同城
    private String url; //商品点击后详情页面的链接

    public String getCover() {
        return cover;
    }

    /**
     * Returns formatted text, not the stored value, so getDistance and setDistance do not
     * round-trip.
     */
    public String getDistance() {
        return DateFormatUtils.formatDistance(distance);
    }

    public String getHasQuan() {
        return hasQuan;
    }

    public String getHuodongPrice() {
        return DateFormatUtils.formatDecimal(huodongPrice);
    }

    /**
     * Reads the element as a single primitive string through JsonUtils; getHuodongTypeElement
     * exposes the untouched tree.
     */
    public String getHuodongType() {
        return JsonUtils.parsePrimitive(huodongTypeElement, String.class);
    }

    public JsonElement getHuodongTypeElement() {
        return huodongTypeElement;
    }

    public String getId() {
        return id;
    }

    public String getIsShipFree() {
        return isShipFree;
    }

    public String getOriginalPrice() {
        return DateFormatUtils.formatDecimal(originalPrice);
    }

    public String getPinTuanNumber() {
        return pinTuanNumber;
    }

    /**
     * Empty or null comes back as "0", so callers always get text; other values, numeric or not,
     * pass through unchanged.
     */
    public String getSaleCount() {
        return TextUtils.isEmpty(saleCount) ? "0" : saleCount;
    }

    /**
     * A non-empty value must be an integer string; "1.5" makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getSaleCountValue() {
        return TextUtils.isEmpty(saleCount) ? 0 : Integer.parseInt(saleCount);
    }

    public String getSpecialPrice() {
        return DateFormatUtils.formatDecimal(specialPrice);
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeSales() {
        return typeSales;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasQuan() {
        return !TextUtils.isEmpty(hasQuan) && this.hasQuan.equals("1");
    }

    /**
     * Uses substring search, not equality. "1,3" is true because it contains "3", "1" is false,
     * and "12" is also true because it contains "2".
     */
    public boolean isCityDelivery() {
        return !TextUtils.isEmpty(typeSales) && (typeSales.contains("2") || typeSales.contains("3"));
    }

    /**
     * Only "1" means free shipping; "0", empty or null give false.
     */
    public boolean isShipFree() {
        return !TextUtils.isEmpty(isShipFree) && this.isShipFree.equals("1");
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHasQuan(String hasQuan) {
        this.hasQuan = hasQuan;
    }

    public void setHuodongPrice(String huodongPrice) {
        this.huodongPrice = huodongPrice;
    }

    public void setHuodongTypeElement(JsonElement huodongType) {
        this.huodongTypeElement = huodongType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsShipFree(String isShipFree) {
        this.isShipFree = isShipFree;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPinTuanNumber(String pinTuanNumber) {
        this.pinTuanNumber = pinTuanNumber;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeSales(String typeSales) {
        this.typeSales = typeSales;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

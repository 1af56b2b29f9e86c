/*
 * Maps one local listing entry from a Gson-parsed server payload, where the entry is either a
 * group deal or a store as told by dataType. Field names follow the JSON keys through
 * @SerializedName, and every value arrives as a String or a raw JsonElement. Getters either hand
 * back the stored text or derive a display value on each read: the two main prices pass through
 * DateFormatUtils.formatDecimal, tuanDistance passes through formatDistance, and the zk and xl ids
 * are tested with JsonUtils.isPrimitiveElement. Setters store raw text, so a value read back
 * through a formatting getter may differ from what was set.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class MallLocalYouhuiResp {
    private String id;
    private String title;
    private String url;
    @SerializedName("mprice")
    private String originalPrice;
    @SerializedName("price")
    private String specialPrice;
    @SerializedName("sales")
    private String saleCount;
    @SerializedName("logo")
    private String storeCover;
    @SerializedName("storeTitle")
    private String storeName;
    @SerializedName("quanhave")
    private String hasQuan;
    // Tuan / Store
    @SerializedName("dataType")
    private String dataType;

    @SerializedName("address")
    private String addressName;
    // 商品封面
    @SerializedName("litpic")
    private String cover;
    // 距离
    @SerializedName("distance")
    private String distance;
    // 拼团人数
    @SerializedName("huodongnumber")
    private String pinTuanNumber;
    /**
     * Kept raw here and formatted by getTuanDistance on each read, while the distance field above
     * is returned as received.
     */
    @SerializedName("julishop")
    private String tuanDistance;
    // 商品所参与的活动类型
    @SerializedName("huodongarr")
    private JsonElement huodongType;
    /**
     * The zk and xl ids are held as JsonElement because only their shape is checked: isZkExist and
     * isXlExist ask JsonUtils whether the element is a primitive. The price and title strings
     * beside them are returned unformatted, unlike the main prices.
     */
    @SerializedName("zkid")
    private JsonElement zkId;
    @SerializedName("zkproprice")
    private String zkSpecialPrice;
    @SerializedName("zkpromprice")
    private String zkOriginalPrice;
    @SerializedName("zkprotitle")
    private String zkTitle;
    @SerializedName("xlid")
    private JsonElement xlId;
    @SerializedName("xlproprice")
    private String xlSpecialPrice;
    @SerializedName("xlpromprice")
    private String xlOriginalPrice;
    @SerializedName("xlprotitle")
    private String xlTitle;

    public String getAddressName() {
        return addressName;
    }

    public String getCover() {
        return cover;
    }

    public String getDistance() {
        return distance;
    }

    public String getHasQuan() {
        return hasQuan;
    }

    public JsonElement getHuodongType() {
        return huodongType;
    }

    public String getId() {
        return id;
    }

    /**
     * Formats on every call, so the raw text set through setOriginalPrice cannot be read back as
     * it was stored.
     */
    public String getOriginalPrice() {
        return DateFormatUtils.formatDecimal(originalPrice);
    }

    public String getPinTuanNumber() {
        return pinTuanNumber;
    }

    public String getSaleCount() {
        return saleCount;
    }

    /**
     * Empty or null gives 0; any other text must be a plain decimal int, or Integer.parseInt
     * throws NumberFormatException, as it would for "1.5" or "1,200".
     */
    public int getSaleCountValue() {
        return TextUtils.isEmpty(saleCount) ? 0 : Integer.parseInt(saleCount);
    }

    public String getSpecialPrice() {
        return DateFormatUtils.formatDecimal(specialPrice);
    }

    public String getStoreCover() {
        return storeCover;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only this distance goes through DateFormatUtils.formatDistance; getDistance returns its
     * field untouched.
     */
    public String getTuanDistance() {
        return DateFormatUtils.formatDistance(tuanDistance);
    }

    public String getUrl() {
        return url;
    }

    public JsonElement getXlId() {
        return xlId;
    }

    public String getXlOriginalPrice() {
        return xlOriginalPrice;
    }

    public String getXlSpecialPrice() {
        return xlSpecialPrice;
    }

    public String getXlTitle() {
        return xlTitle;
    }

    public JsonElement getZkId() {
        return zkId;
    }

    public String getZkOriginalPrice() {
        return zkOriginalPrice;
    }

    public String getZkSpecialPrice() {
        return zkSpecialPrice;
    }

    public String getZkTitle() {
        return zkTitle;
    }

    /**
     * Only the exact string "1" means a coupon is present. A null hasQuan counts as no coupon.
     */
    public boolean hasQuan() {
        return "1".equals(hasQuan);
    }

    /**
     * True only for the exact, case-sensitive "store"; null, empty, "Store" or any other value
     * counts as a non-store entry. The isEmpty test runs first so equals is never called on null.
     */
    public boolean isStore() {
        return !TextUtils.isEmpty(dataType) && dataType.equals("store");
    }

    /**
     * Existence is judged by the JSON shape of xlId alone, not by whether the xl price or title
     * fields hold text.
     */
    public boolean isXlExist() {
        return JsonUtils.isPrimitiveElement(xlId);
    }

    public boolean isZkExist() {
        return JsonUtils.isPrimitiveElement(zkId);
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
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

    public void setHuodongType(JsonElement huodongType) {
        this.huodongType = huodongType;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setStoreCover(String storeCover) {
        this.storeCover = storeCover;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTuanDistance(String tuanDistance) {
        this.tuanDistance = tuanDistance;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setXlId(JsonElement xlId) {
        this.xlId = xlId;
    }

    public void setXlOriginalPrice(String xlOriginalPrice) {
        this.xlOriginalPrice = xlOriginalPrice;
    }

    public void setXlSpecialPrice(String xlSpecialPrice) {
        this.xlSpecialPrice = xlSpecialPrice;
    }

    public void setXlTitle(String xlTitle) {
        this.xlTitle = xlTitle;
    }

    public void setZkId(JsonElement zkId) {
        this.zkId = zkId;
    }

    public void setZkOriginalPrice(String zkOriginalPrice) {
        this.zkOriginalPrice = zkOriginalPrice;
    }

    public void setZkSpecialPrice(String zkSpecialPrice) {
        this.zkSpecialPrice = zkSpecialPrice;
    }

    public void setZkTitle(String zkTitle) {
        this.zkTitle = zkTitle;
    }
}

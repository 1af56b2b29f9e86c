/*
 * Maps one selection-list commodity from server JSON through Gson and derives display values from
 * it. The activity type arrives as a JsonElement, is read as a string by getHuodongType, and
 * getHuoDongTypeValue folds that string into one of three int constants by substring checks. The
 * activity end time is taken as seconds since the epoch: getHuodongEndTimeValue returns it
 * unchanged, while getLeftTime scales it to milliseconds and formats the gap to now as an HH:mm:ss
 * countdown. Prices format on each read through DateFormatUtils.formatDecimal.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class MallSelectionCommodityResp {
    private String id;
    private String title;
    private String url;
    @SerializedName("huodongarr")
    private JsonElement huodongTypeElement;
    @SerializedName("mprice")
    private String originalPrice;
    @SerializedName("price")
    private String specialPrice;
    @SerializedName("sales")
    private String saleCount;
    @SerializedName("storeTitle")
    private String storeName;
    // 此商品是否包含优惠券
    @SerializedName("quanhave")
    private String hasQuan;
    // 商品封面
    @SerializedName("litpic")
    private String cover;
    @SerializedName("julishop")
    private String distance;
    @SerializedName("huodongetime")
    private String huodongEndTime;
    @SerializedName("huodongktime")
    private String huodongStartTime;
    @SerializedName("huodongprice")
    private String huodongPrice;
    // 拼团人数
    @SerializedName("huodongnumber")
    private String pinTuanNumber;
    @SerializedName("changciname")
    private String changciName;

    /**
     * 活动类型含1为TYPE_COMMODITY_FLASH_SALE；含4为TYPE_COMMODITY_PINTUAN；为空或含0等其余情况为TYPE_COMMODITY
     */
    public int getHuoDongTypeValue() {
        String type = getHuodongType();
        // The checks run in this order and contains matches a digit anywhere in the string, so
        // "10" gives TYPE_COMMODITY because "0" is tested first, and "41" gives
        // TYPE_COMMODITY_FLASH_SALE because "1" is tested before "4".
        if (TextUtils.isEmpty(type) || type.contains("0")) {
            return TYPE_COMMODITY;
        } else if (type.contains("1")) {
            return TYPE_COMMODITY_FLASH_SALE;
        } else if (type.contains("4")) {
            return TYPE_COMMODITY_PINTUAN;
        } else {
            return TYPE_COMMODITY;
        }
    }

    /**
     * 取得距离结束剩余时间的格式化字符串
     */
    public String getLeftTime() {
        // Multiplies by 1000 because the field holds seconds while currentTimeMillis is in
        // milliseconds; an empty end time counts as 0, the epoch, and non-numeric text throws
        // NumberFormatException.
        long endTime = TextUtils.isEmpty(huodongEndTime) ? 0 : Long.parseLong(huodongEndTime) * 1000;
        long time = endTime - System.currentTimeMillis();
        return getFormatCountDown(time, "HH:mm:ss");
    }

    /**
     * 转换活动结束时间为数值
     */
    public long getHuodongEndTimeValue() {
        // Unlike getLeftTime, returns the value in seconds without scaling.
        return TextUtils.isEmpty(huodongEndTime) ? 0 : Long.parseLong(huodongEndTime);
    }

    /**
     * Works in whole seconds after dropping the milliseconds, and hours are not wrapped at 24:
     * 90061000 ms gives 90061 s, which is 25 h, 1 min and 1 s, so "25:01:01". Only parts below 10
     * get a leading zero.
     */
    private String getFormatCountDown(long causeTime, String formatStr) {
        long time = causeTime / 1000;

        int hour = (int) (time / (60 * 60));
        int min = (int) (time / 60 % 60);
        int sec = (int) (time % 60);
        // String.replace swaps every occurrence of each token, and a format without one of the
        // tokens simply leaves that part out.
        return formatStr.replace("HH", hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour))
                .replace("mm", min < 10 ? "0" + String.valueOf(min) : String.valueOf(min))
                .replace("ss", sec < 10 ? "0" + String.valueOf(sec) : String.valueOf(sec));
    }

    public String getChangciName() {
        return changciName;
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

    public String getHuodongEndTime() {
        return huodongEndTime;
    }

    public String getHuodongPrice() {
        return DateFormatUtils.formatDecimal(huodongPrice);
    }

    public String getHuodongStartTime() {
        return huodongStartTime;
    }

    /**
     * Parses on each call through JsonUtils.parsePrimitive; getHuoDongTypeValue reads its type
     * through this method.
     */
    public String getHuodongType() {
        return JsonUtils.parsePrimitive(huodongTypeElement, String.class);
    }

    public String getId() {
        return id;
    }

    public String getOriginalPrice() {
        return DateFormatUtils.formatDecimal(originalPrice);
    }

    public String getPinTuanNumber() {
        return pinTuanNumber;
    }

    /**
     * Gives "0" for null or empty so callers always get text, while getSaleCountValue gives the
     * same case as the int 0.
     */
    public String getSaleCount() {
        return TextUtils.isEmpty(saleCount) ? "0" : saleCount;
    }

    public int getSaleCountValue() {
        return TextUtils.isEmpty(saleCount) ? 0 : Integer.parseInt(saleCount);
    }

    public String getSpecialPrice() {
        return DateFormatUtils.formatDecimal(specialPrice);
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the exact string "1" counts. A null hasQuan gives false.
     */
    public boolean hasQuan() {
        return "1".equals(hasQuan);
    }

    public void setChangciName(String changciName) {
        this.changciName = changciName;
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

    public void setHuodongEndTime(String huodongEndTime) {
        this.huodongEndTime = huodongEndTime;
    }

    public void setHuodongPrice(String huodongPrice) {
        this.huodongPrice = huodongPrice;
    }

    public void setHuodongStartTime(String huodongStartTime) {
        this.huodongStartTime = huodongStartTime;
    }

    public void setHuodongTypeElement(JsonElement huodongTypeElement) {
        this.huodongTypeElement = huodongTypeElement;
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

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * getHuoDongTypeValue returns only these three values.
     */
    public static final int TYPE_COMMODITY = 3;
    public static final int TYPE_COMMODITY_FLASH_SALE = 2;
    public static final int TYPE_COMMODITY_PINTUAN = 1;
}

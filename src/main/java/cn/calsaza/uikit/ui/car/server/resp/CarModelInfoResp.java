/*
 * Holds one car model listing as Gson reads it from JSON, with the litpic and cardtime keys mapped
 * onto cover and cardsOnTime. Most getters return the raw strings. getPrice, getCardsYear and the
 * two flag checks turn them into display values.
 */
package cn.calsaza.uikit.ui.car.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

public class CarModelInfoResp {
    //url 跳转地址
    private String url;
    //title 标题
    private String title;
    //litpic 封面
    @SerializedName("litpic")
    private String cover;
    //flag 标记 1准新 2全新
    private String flag;
    //price 价格
    private String price;
    //mileage 里程数
    private String mileage;
    //cardtime 上牌时间 时间戳
    @SerializedName("cardtime")
    private String cardsOnTime;

    public String getCardsOnTime() {
        return cardsOnTime;
    }

    public String getCardsYear(String timeZoneName) {
        return DateFormatUtils.formatTimestampSecondsInZone(cardsOnTime, "yyyy", timeZoneName);
    }

    public String getCover() {
        return cover;
    }

    public String getFlag() {
        return flag;
    }

    public String getMileage() {
        return mileage;
    }

    /**
     * Drops a zero fraction: "12.0" parses to 12.0, its int part 12 compares equal, so "12" is
     * returned, while "12.5" stays "12.5". Null or empty gives "". Text that is not a number makes
     * Float.valueOf throw NumberFormatException. A value past the int range, such as "3000000000",
     * fails the comparison and comes back as "3.0E9".
     */
    public String getPrice() {
        if (TextUtils.isEmpty(price)) {
            return "";
        }

        Float number = Float.valueOf(price);
        if (number.intValue() == number.floatValue()) {
            return String.valueOf(number.intValue());
        } else {
            return String.valueOf(number);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Looks for the digit anywhere in the string, so a flag such as "12" makes both isAlmostNew
     * and isNew true; null or empty makes both false.
     */
    public boolean isAlmostNew() {
        return !TextUtils.isEmpty(flag) && flag.contains("1");
    }

    public boolean isNew() {
        return !TextUtils.isEmpty(flag) && flag.contains("2");
    }

    public void setCardsOnTime(String cardsOnTime) {
        this.cardsOnTime = cardsOnTime;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

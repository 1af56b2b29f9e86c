/*
 * Models one activity listing as Gson maps it from server JSON. Most fields keep the raw JSON
 * text. The address stays a raw JsonElement, and the address getters parse it into a list of
 * strings on every call. beginDate holds a timestamp string in seconds. getBeginDate joins a
 * zone-aware "MM-dd" date with a Chinese weekday label such as "周三", for example "MM-dd 周X". The
 * setters let code build an instance without JSON.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class HuoDongResp {
    @SerializedName("litpic")
    private String cover;
    @SerializedName("mprice")
    private String price;
    /**
     * Kept as an unparsed JsonElement so it can be read later either as its last part or as all
     * parts joined.
     */
    @SerializedName("addrname")
    private JsonElement address;
    @SerializedName("baomingend")
    private String beginDate;
    @SerializedName("username")
    private String organizerName;
    @SerializedName("userphoto")
    private String organizerAvatar;
    @SerializedName("reg")
    private String signCount;
    private String title;
    private String url;
    private String feetype;

    public String getFeetype() {
        return feetype;
    }

    public void setFeetype(String feetype) {
        this.feetype = feetype;
    }


    /**
     * 单独抽出一种显示的地址类型
     */
    public String getSingleAddress() {
        // Parsed again on each call. A missing, empty or unparsable element leaves the result as
        // "".
        List<String> addresses = JsonUtils.parseList(address, String.class);
        String ads = "";
        if (addresses != null && !addresses.isEmpty()) {
            // Only the last element is used, so ["a","b","c"] yields "c".
            ads = addresses.get(addresses.size() - 1);
        }
        return ads;
    }

    public String getAddress() {
        List<String> addresses = JsonUtils.parseList(address, String.class);
        String ads = "";
        if (addresses != null && !addresses.isEmpty()) {
            // All parts are joined with single spaces, so ["a","b","c"] yields "a b c".
            ads = String.join(" ", addresses);
        }
        return ads;
    }

    public String getBeginDate(String timeZoneID) {
        // A null or empty zone ID uses the device default zone for the weekday. An unknown ID
        // falls back to GMT under TimeZone.getTimeZone. The date part passes the raw ID on to
        // DateFormatUtils.
        return getDate(timeZoneID) + " " + getDayOfWeek(TextUtils.isEmpty(timeZoneID) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneID));
    }

    public String getDate(String timeZoneID) {
        return DateFormatUtils.formatTimestampSecondsInZone(beginDate, "MM-dd", timeZoneID);
    }

    /**
     * Always uses the device default zone, so the result can differ from getBeginDate with an
     * explicit zone near midnight.
     */
    public String getDayOfWeek() {
        return getDayOfWeek(TimeZone.getDefault());
    }

    private String getDayOfWeek(TimeZone timeZone) {
        // beginDate is in seconds, so "1700000000" becomes 1700000000000 ms. An empty or null
        // value uses epoch 0, and non-numeric text throws NumberFormatException.
        Date bDate = new Date(TextUtils.isEmpty(beginDate) ? 0 : Long.parseLong(beginDate) * 1000);
        // The weekday is computed in the given time zone.
        Calendar mCalendar = Calendar.getInstance(timeZone);
        mCalendar.setTime(bDate);
        String mWay;
        // Each Calendar weekday maps to a Chinese numeral. Sunday shares the default branch, so
        // any unexpected value also yields "日".
        switch (mCalendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                mWay = "一";
                break;
            case Calendar.TUESDAY:
                mWay = "二";
                break;
            case Calendar.WEDNESDAY:
                mWay = "三";
                break;
            case Calendar.THURSDAY:
                mWay = "四";
                break;
            case Calendar.FRIDAY:
                mWay = "五";
                break;
            case Calendar.SATURDAY:
                mWay = "六";
                break;
            case Calendar.SUNDAY:
            default:
                mWay = "日";
                break;
        }
        return "周" + mWay;
    }

    public String getCover() {
        return cover;
    }


    public String getOrganizerAvatar() {
        return organizerAvatar;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public String getPrice() {
        // The raw price is not returned directly. It is reformatted through
        // DateFormatUtils.formatDecimal on every call, while setPrice stores the raw text.
        return DateFormatUtils.formatDecimal(price);
    }

    public String getSignCount() {
        return signCount;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }


    public void setOrganizerAvatar(String organizerAvatar) {
        this.organizerAvatar = organizerAvatar;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSignCount(String signCount) {
        this.signCount = signCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

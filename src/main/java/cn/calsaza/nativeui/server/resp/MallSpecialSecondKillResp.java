/*
 * Maps one second-kill special item from server JSON through Gson, with start and end times that
 * the code treats as seconds since the epoch despite the Millis in the field names. getLeftTime
 * and getFromStartTime each scale their time to milliseconds, subtract the current clock and pass
 * the gap to getFormatCountDown for an HH:mm:ss string, while getStartTimeValue and
 * getEndTimeValue return the scaled milliseconds.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

public class MallSpecialSecondKillResp {
    private String id;
    private String title;
    private String url;
    @SerializedName("litpic")
    private String cover;
    @SerializedName("huodongprice")
    private String specialPrice;
    // 开始时间
    @SerializedName("ktimestr")
    private String startTimeMillis;
    // 结束时间
    @SerializedName("etimestr")
    private String endTimeMillis;
    @SerializedName("is_daodian")
    private String isDaoDian;

    /**
     * 取得距离结束剩余时间的格式化字符串
     */
    public String getLeftTime() {
        // An empty end time counts as 0, the epoch; non-numeric text throws NumberFormatException
        // from Long.parseLong.
        long endTime = TextUtils.isEmpty(endTimeMillis) ? 0 : Long.parseLong(endTimeMillis) * 1000;
        long time = endTime - System.currentTimeMillis();
        return getFormatCountDown(time, "HH:mm:ss");
    }

    /**
     * 取得距离开始剩余时间的格式化字符串
     */
    public String getFromStartTime() {
        // Same steps as getLeftTime but measured against the start time, so a start 3725 s ahead
        // gives 1 h, 2 min and 5 s, or "01:02:05".
        long startTime = TextUtils.isEmpty(startTimeMillis) ? 0 : Long.parseLong(startTimeMillis) * 1000;
        long time = startTime - System.currentTimeMillis();
        return getFormatCountDown(time, "HH:mm:ss");
    }

    /**
     * Drops the milliseconds first, then splits the seconds; hours are not wrapped at 24 and only
     * parts below 10 gain a leading zero.
     */
    private String getFormatCountDown(long causeTime, String formatStr) {
        long time = causeTime / 1000;

        int hour = (int) (time / (60 * 60));
        int min = (int) (time / 60 % 60);
        int sec = (int) (time % 60);
        return formatStr.replace("HH", hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour))
                .replace("mm", min < 10 ? "0" + String.valueOf(min) : String.valueOf(min))
                .replace("ss", sec < 10 ? "0" + String.valueOf(sec) : String.valueOf(sec));
    }

    /**
     * Only the exact "1" is true; the isEmpty test runs first so equals is never called on null.
     */
    private boolean isDaoDian() {
        return !TextUtils.isEmpty(isDaoDian) && isDaoDian.equals("1");
    }

    public String getCover() {
        return cover;
    }

    public String getEndTimeMillis() {
        return endTimeMillis;
    }

    public long getEndTimeValue() {
        // Gives milliseconds, unlike MallSelectionCommodityResp.getHuodongEndTimeValue, which
        // gives seconds.
        return TextUtils.isEmpty(endTimeMillis) ? 0 : Long.parseLong(endTimeMillis) * 1000;
    }

    public String getId() {
        return id;
    }

    public String getIsDaoDian() {
        return isDaoDian;
    }

    public String getSpecialPrice() {
        return DateFormatUtils.formatDecimal(specialPrice);
    }

    /**
     * Raw seconds text as received; getStartTimeValue gives the scaled form.
     */
    public String getStartTimeMillis() {
        return startTimeMillis;
    }

    public long getStartTimeValue() {
        return TextUtils.isEmpty(startTimeMillis) ? 0 : Long.parseLong(startTimeMillis) * 1000;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEndTimeMillis(String endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDaoDian(String isDaoDian) {
        this.isDaoDian = isDaoDian;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setStartTimeMillis(String startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

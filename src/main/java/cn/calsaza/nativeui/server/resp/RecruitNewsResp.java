/*
 * Models one recruitment news item as Gson maps it, with counters, flags and the publish time kept
 * as server strings. Getters convert on read: the browse count and the recommend flag get defaults
 * for missing values. getFormatPublishDate turns the seconds timestamp into a relative label by
 * comparing it with the device clock, and hands fixed-format dates to DateFormatUtils in the
 * caller's time zone.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

/**
 * 招聘资讯-列表数据
 */
public class RecruitNewsResp {

    @SerializedName("click")
    private String browseCount;

    private String id;

    @SerializedName("litpic")
    private String image;

    /**
     * 0-非推荐；1-推荐
     */
    @SerializedName("recommand")
    private String isRecommend;

    @SerializedName("pubdate")
    private String publishDate;

    private String title;

    @SerializedName("typeid")
    private String typeId;

    @SerializedName("typename")
    private String typeName;

    private String url;

    public String getBrowseCount() {
        // Null or empty shows as "0" and other text is returned as is, while getBrowseCountValue
        // parses it and throws on non-numeric text.
        return TextUtils.isEmpty(browseCount) ? "0" : browseCount;
    }

    public int getBrowseCountValue() {
        return TextUtils.isEmpty(browseCount) ? 0 : Integer.parseInt(browseCount);
    }

    public String getFormatPublishDate(String timeZoneId) {
        // A missing or non-digit value gives an empty label, which keeps Long.parseLong from
        // seeing a sign or letters.
        if (TextUtils.isEmpty(publishDate) || !TextUtils.isDigitsOnly(publishDate)) {
            return "";
        }
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);

        // 给出的时间戳
        long publishDateMillis = Long.parseLong(publishDate) * 1000;
        Date publishTime = new Date(publishDateMillis);
        Calendar publishCalendar = Calendar.getInstance();
        publishCalendar.setTime(publishTime);
        // The year check runs first, so anything from an earlier calendar year shows the full
        // date. This includes a post from yesterday when today is January 1.
        if (publishCalendar.get(Calendar.YEAR) < calendar.get(Calendar.YEAR)) {
            return DateFormatUtils.formatDateInZone(publishTime, "yyyy/MM/dd", timeZoneId);
        }
        // 与当前时间相差大于1周：返回具体日期，如06/20
        // 与当前时间相差大于等于2天：N天前
        // 发布于昨天：昨天 HH:mm
        // 与当前时间相差不超过5分钟：刚刚

        // 与当前时间相差值 单位毫秒
        long distance = currentTimeMillis - publishDateMillis;
        // Past the one-week limit of 604800000 ms the date drops its year, since the year check
        // above has already limited it to the current year.
        if (distance > 7 * 24 * 60 * 60 * 1000) {
            return DateFormatUtils.formatDateInZone(publishTime, "MM/dd", timeZoneId);
        } else if (distance >= 2 * 24 * 60 * 60 * 1000) {
            // Whole days are rounded down, so a distance of 3.5 days shows "3天前"; exactly 7 days
            // still lands here.
            return (int) Math.floor(distance / (24 * 60 * 60 * 1000.0)) + "天前";
        } else {
            Calendar todayZeroCalendar = Calendar.getInstance();
            // 今天凌晨0:00
            todayZeroCalendar.set(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    0,
                    0,
                    0);

            // The yesterday window runs from the previous midnight to today's midnight and is
            // checked before the five-minute rule.
            if (publishDateMillis >= todayZeroCalendar.getTimeInMillis() - 24 * 60 * 60 * 1000
                    && publishDateMillis <= todayZeroCalendar.getTimeInMillis()) {
                return DateFormatUtils.formatDateInZone(publishTime, "昨天 HH:mm", timeZoneId);
            } else if (distance <= 5 * 60 * 1000) {
                return "刚刚";
            }  else if (publishDateMillis > todayZeroCalendar.getTimeInMillis()) {
                return DateFormatUtils.formatDateInZone(publishTime, "HH:mm", timeZoneId);
            } else {
                return DateFormatUtils.formatDateInZone(publishTime, "yyyy/MM/dd", timeZoneId);
            }
        }

    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the exact text "1" counts as recommended; null, empty, "0" or anything else is false.
     */
    public boolean isRecommend() {
        return !TextUtils.isEmpty(isRecommend) && "1".equals(isRecommend);
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend ? "1" : "0";
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

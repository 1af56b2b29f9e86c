/*
 * Holds one news item of a topic group as Gson maps it, with getPublishDate turning the seconds
 * timestamp into short display text in a time zone the caller gives.
 */
package cn.calsaza.uikit.ui.news.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

/**
 * 描述：新闻专题组新闻数据
 */
public class NewsSpecificGroupNewsResp {
    @SerializedName("click")
    private String browseCount; //浏览量
    private String id; //新闻ID
    private String title; //新闻标题
    private String url; //地址
    private String source; //新闻来源

    /**
     * Seconds since the epoch as digits; any other text makes getPublishDate return "".
     */
    @SerializedName("pubdate")
    private String publishDate; //发布时间
    @SerializedName("litpic")
    private String image; //图片

    public String getBrowseCount() {
        return browseCount;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Picks "HH:mm" for today, "MM-dd" for another day this year and "yyyy-MM-dd" for another
     * year, and returns "" for null, empty or non-digit input. The today and this-year tests use
     * Calendar in the device's default zone, and only the formatting uses timeZone, so the pattern
     * choice follows the device's calendar day. For example "60" becomes 60000 ms before
     * formatting.
     */
    public String getPublishDate(String timeZone) {
        if (!TextUtils.isEmpty(publishDate) && TextUtils.isDigitsOnly(publishDate)) {
            //传递过来的是秒，需要转化为毫秒
            long time = Long.parseLong(publishDate) * 1000;
            Date date = new Date(time);
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTimeInMillis(time);
            int dateYear = dateCalendar.get(Calendar.YEAR);
            int dateDay = dateCalendar.get(Calendar.DAY_OF_YEAR);
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // Year must match as well as day of year, or the same day number in another year would
            // count as today.
            if (dateYear == currentYear) {
                if (dateDay == currentDay) {
                    return DateFormatUtils.formatDateInZone(date, "HH:mm", timeZone);
                } else {
                    return DateFormatUtils.formatDateInZone(date, "MM-dd", timeZone);
                }
            } else {
                return DateFormatUtils.formatDateInZone(date, "yyyy-MM-dd", timeZone);
            }
        }
        return "";
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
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

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Holds one car news item as Gson reads it from JSON, with several keys renamed through
 * SerializedName. The fields stay raw strings. getImageCount parses a number, and getPublishDate
 * turns a seconds timestamp into a short date whose format depends on how recent the item is.
 */
package cn.calsaza.uikit.ui.car.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

public class CarNewsResp {

    //标题
    private String title;
    //封面
    @SerializedName("litpic")
    private String cover;
    @SerializedName("floortime")
    private String floorTime;
    //发布时间
    @SerializedName("pubdate")
    private String publishDate;
    //图片数
    @SerializedName("imgGroupNum")
    private String imageCount;
    //来源
    private String source;
    //浏览次数
    @SerializedName("click")
    private String viewCount;
    //url
    private String url;


    public String getCover() {
        return cover;
    }

    public String getFloorTime() {
        return floorTime;
    }

    //图片数
    public int getImageCount() {
        // Null or empty counts as 0; any other text must be a valid int or Integer.parseInt throws
        // NumberFormatException.
        return TextUtils.isEmpty(imageCount) ? 0 : Integer.parseInt(imageCount);
    }

    public String getPublishDate(String timeZoneName) {
        if (TextUtils.isEmpty(publishDate)) {
            return "";
        }

        // Rejects signs, decimal points and spaces, so "-5" or "1.5" give "" instead of reaching
        // Long.parseLong.
        if (!TextUtils.isDigitsOnly(publishDate)) {
            return "";
        }

        // The stored value is in seconds, so it is scaled by 1000 into the milliseconds that Date
        // and Calendar expect.
        long time = Long.parseLong(this.publishDate);
        Date timestampDate = new Date(time * 1000);
        Calendar timeStampCal = Calendar.getInstance();
        timeStampCal.setTimeInMillis(time * 1000);
        int timestampYear = timeStampCal.get(Calendar.YEAR);
        int timestampDay = timeStampCal.get(Calendar.DAY_OF_YEAR);

        // Both sides of the comparison take their year and day of year from
        // Calendar.getInstance(), which uses the device's default zone, while the text is
        // formatted in timeZoneName.
        int todayYear = Calendar.getInstance().get(Calendar.YEAR);
        int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Newer items get shorter text: a timestamp from today uses HH:mm, another day of this
        // year uses MM-dd, and any other year uses yyyy-MM-dd.
        if (timestampYear == todayYear) {
            if (timestampDay == todayDay) {
                return DateFormatUtils.formatDateInZone(timestampDate, "HH:mm", timeZoneName);
            } else {
                return DateFormatUtils.formatDateInZone(timestampDate, "MM-dd", timeZoneName);
            }
        } else {
            return DateFormatUtils.formatDateInZone(timestampDate, "yyyy-MM-dd", timeZoneName);
        }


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

    public String getViewCount() {
        return viewCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFloorTime(String floorTime) {
        this.floorTime = floorTime;
    }

    public void setImageCount(String imageCount) {
        this.imageCount = imageCount;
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

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}

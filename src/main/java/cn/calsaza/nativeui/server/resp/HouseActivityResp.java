/*
 * Holds one activity entry that Gson reads from JSON through the @SerializedName keys, keeping
 * each value as a string until a getter converts it. setEndDate stores its number as text, so
 * getEndDate can parse it back the same way.
 */
package cn.calsaza.nativeui.server.resp;

import android.content.Context;
import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class HouseActivityResp {

    @SerializedName("url")
    private String link;

    @SerializedName("tuanbegan")
    private String beginDate;

    @SerializedName("tuanend")
    private String endDate;

    @SerializedName("count")
    private String signNum;

    @SerializedName("litpic")
    private String activityImgUrl;

    private String title;

    public HouseActivityResp() {
    }

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    /**
     * Treats beginDate as seconds since the epoch and multiplies by 1000 for Date, so "1700000000"
     * becomes 1700000000000 ms before it is formatted as month-day. Empty or null gives "", and
     * non-numeric text throws NumberFormatException.
     */
    public String getBeginDate(Context context) {
        if (TextUtils.isEmpty(beginDate)) {
            return "";
        }
        return DateFormatUtils.formatDate(context, new Date(Long.parseLong(beginDate) * 1000), "MM-dd");
    }

    /**
     * Returns the parsed value without the ×1000 scaling that getBeginDate applies; empty or null
     * gives 0.
     */
    public long getEndDate() {
        if (TextUtils.isEmpty(endDate)) {
            return 0;
        }
        return Long.parseLong(endDate);
    }

    public String getLink() {
        return link;
    }

    /**
     * Empty or null count gives 0, and non-numeric text throws NumberFormatException.
     */
    public int getSignNum() {
        if (TextUtils.isEmpty(signNum)) {
            return 0;
        }
        return Integer.parseInt(signNum);
    }

    public String getTitle() {
        return title;
    }

    public void setActivityImgUrl(String activityImgUrl) {
        this.activityImgUrl = activityImgUrl;
    }

    public void setEndDate(long endDate) {
        this.endDate = String.valueOf(endDate);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

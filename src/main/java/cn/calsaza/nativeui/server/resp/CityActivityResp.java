/*
 * Describes one city activity listing: user avatar, image, link, title, sign-up count, price, fee
 * type and start time. The start time is a timestamp in seconds stored as text. Two getters turn
 * it into a Date and format it, one through a Context and one in an explicit time zone.
 */
package cn.calsaza.nativeui.server.resp;

import android.content.Context;
import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CityActivityResp {

    @SerializedName("userphoto")
    private String userAvatarUrl;

    @SerializedName("litpic")
    private String activityImgUrl;

    @SerializedName("url")
    private String link;

    private String title;

    @SerializedName("baoming")
    private String signNum;

    //时间戳
    @SerializedName("began")
    private String activityDate;

    @SerializedName("mprice")
    private String price;

    private String feetype;

    public String getActivityDate(Context context) {
        // Multiplies seconds by 1000 to get the milliseconds Date expects, so "90" becomes 90000
        // ms. Null or empty gives 0, the epoch, and non-numeric text throws NumberFormatException.
        Date date = new Date(TextUtils.isEmpty(activityDate) ? 0 : Long.parseLong(activityDate) * 1000);
        return DateFormatUtils.formatDate(context, date, "MM-dd HH:mm");
    }

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    public String getActivityYearDate(String timeZoneId) {
        Date date = new Date(TextUtils.isEmpty(activityDate) ? 0 : Long.parseLong(activityDate) * 1000);
        // Same conversion as getActivityDate, but formats with the full year in the given zone
        // instead of going through the Context.
        return DateFormatUtils.formatDateInZone(date, "yyyy-MM-dd", timeZoneId);
    }

    public int getFeetype() {
        // Null or empty gives 0; non-numeric text throws NumberFormatException, and getSignNum
        // follows the same rule.
        return TextUtils.isEmpty(feetype) ? 0 : Integer.parseInt(feetype);
    }

    public String getLink() {
        return link;
    }

    public String getPrice() {
        return price;
    }

    public int getSignNum() {
        return TextUtils.isEmpty(signNum) ? 0 : Integer.parseInt(signNum);
    }

    public String getTitle() {
        return title;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setActivityDate(long activityDate) {
        // Expects seconds, not milliseconds, because both date getters multiply by 1000; passing
        // milliseconds would push the date a thousandfold further from the epoch.
        this.activityDate = String.valueOf(activityDate);
    }

    public void setActivityImgUrl(String activityImgUrl) {
        this.activityImgUrl = activityImgUrl;
    }

    public void setFeetype(int feetype) {
        this.feetype = String.valueOf(feetype);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }
}

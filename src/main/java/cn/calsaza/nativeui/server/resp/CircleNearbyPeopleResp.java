/*
 * Describes one nearby person in a circle list: avatar, latest content, distance, fan count,
 * publish time and follow state. The JSON "id" key fills userId. The publish time is kept raw and
 * formatted only when a caller supplies a time zone.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

public class CircleNearbyPeopleResp {

    @SerializedName("photo")
    private String avatar;

    private String content;

    @SerializedName("juli")
    private String distance;

    @SerializedName("total_fans")
    private String fansCount;

    //发布时间
    @SerializedName("addtime")
    private String publishDate;

    @SerializedName("id")
    private String userId;

    @SerializedName("nickname")
    private String username;

    @SerializedName("isfollow")
    private String isFollow;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        // Returns "" instead of null, so callers can use the content directly as text.
        return content == null ? "" : content;
    }

    public String getDistance() {
        return distance;
    }

    public int getFansCount() {
        // Null or empty gives 0; non-numeric text throws NumberFormatException.
        return fansCount == null || TextUtils.isEmpty(fansCount) ? 0 : Integer.parseInt(fansCount);
    }

    public String getPublishDate(String timeZoneId) {
        // Passes the raw publish value, the "MM-dd" pattern and the caller's zone id to
        // DateFormatUtils, so the shown day depends on the zone passed in.
        return DateFormatUtils.formatTimestampSecondsInZone(publishDate, "MM-dd", timeZoneId);
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isFollow() {
        // Only "1" means followed; setFollow writes "1" or "0" to match.
        return !TextUtils.isEmpty(isFollow) && isFollow.equals("1");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = String.valueOf(fansCount);
    }

    public void setFollow(boolean follow) {
        this.isFollow = follow ? "1" : "0";
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

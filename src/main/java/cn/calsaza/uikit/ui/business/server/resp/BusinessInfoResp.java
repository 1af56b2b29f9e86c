/*
 * Holds one business entry as Gson maps it from a server response, with several fields taking
 * their values from differently named JSON keys. Most members plainly get and set fields. The
 * follow-user getters trim the list to its first three entries, and the rating getter turns a
 * numeric string into a value stepped by halves.
 */
package cn.calsaza.uikit.ui.business.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BusinessInfoResp {
    private String address;

    @SerializedName(value = "logo")
    private String cover;

    private String distance;

    @SerializedName(value = "collectCount")
    private String followCount;

    @SerializedName(value = "collectUser")
    private List<User> followUserList;

    @SerializedName(value = "sco1")
    private String rating;

    private String title;

    private String url;

    public String getAddress() {
        return address;
    }

    public String getCover() {
        return cover;
    }

    public String getDistance() {
        return distance;
    }

    public String getFollowCount() {
        return followCount;
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns avatars from the first three
     * users at most, skipping null users and users with empty avatars, so the result can be
     * shorter than three or even empty.
     */
    public List<String> getFollowUserAvatarList() {
        if (followUserList == null || followUserList.isEmpty()) {
            return null;
        }
        final int maxSize = 3;
        int size = Math.min(followUserList.size(), maxSize);
        List<String> avatarList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            User user = followUserList.get(i);
            if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
                avatarList.add(user.getAvatar());
            }
        }
        return avatarList;
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns a subList view of the first
     * three entries at most, backed by the field's list, so changes made through it reach the
     * stored list.
     */
    public List<User> getFollowUserList() {
        if (followUserList == null || followUserList.isEmpty()) {
            return null;
        }
        final int maxSize = 3;
        int size = Math.min(followUserList.size(), maxSize);
        return followUserList.subList(0, size);
    }

    /**
     * Any fraction rounds to the half step above the integer part. For example, "3.2" and "3.9"
     * both give 3.5, while "4" and "4.0" give 4.0. A non-numeric string makes parseDouble throw
     * NumberFormatException.
     */
    public float getRating() {
        if (TextUtils.isEmpty(rating)) {
            return 0f;
        }
        // 有小数部分时，取整数部分再加0.5
        double floor = Math.floor(Double.parseDouble(rating));
        if (Double.parseDouble(rating) - floor != 0) {
            floor += 0.5d;
        }
        return (float) floor;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setFollowUserList(List<User> followUserList) {
        this.followUserList = followUserList;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Gson reads a user's avatar from the JSON key "photo".
     */
    static class User {
        @SerializedName(value = "photo")
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}

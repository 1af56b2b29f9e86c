/*
 * Holds one media entry as Gson fills it by reflection: the keys photo and isfollow set avatar and
 * followType, and every other key matches its field name. Absent keys leave the Strings null and
 * followType 0.
 */
package cn.calsaza.uikit.ui.news.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped news media from the server's JSON.
 */
public class NewsMediaResp {

    @SerializedName("photo")
    private String avatar;
    @SerializedName("isfollow")
    private int followType;
    private String id;
    private String name;
    private String profile;
    private String url;

    public String getAvatar() {
        return avatar;
    }

    public int getFollowType() {
        return followType;
    }

    /**
     * The only setter; it changes the in-memory value and nothing else.
     */
    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public String getUrl() {
        return url;
    }
}

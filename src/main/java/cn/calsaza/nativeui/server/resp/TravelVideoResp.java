/*
 * Video card data in which the view count is read from the click key and kept as a string; the
 * annotation on username names the same key the field name would give anyway.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped travel video from the server's JSON.
 */
public class TravelVideoResp {

    private String cover;
    private String title;
    private String url;
    private String userAvatar;
    @SerializedName("username")
    private String username;
    @SerializedName("click")
    private String viewCount;

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUsername() {
        return username;
    }

    public String getViewCount() {
        return viewCount;
    }
}

/*
 * Strategy card data: the cover image comes from the litpic key, while title, url, user avatar and
 * user name are read under their own field names and returned unchanged.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped travel strategy info from the server's JSON.
 */
public class TravelStrategyInfoResp {

    @SerializedName("litpic")
    private String cover;
    private String title;
    private String url;
    private String userAvatar;
    private String userName;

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

    public String getUserName() {
        return userName;
    }
}

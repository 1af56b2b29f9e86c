/*
 * Dating entry holding a link and the user's avatar URL, both mapped by Gson.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped dating from the server's JSON.
 */
public class DatingResp {

    /**
     * The JSON key url becomes link, and userphoto becomes userAvatarUrl.
     */
    @SerializedName("url")
    private String link;
    @SerializedName("userphoto")
    private String userAvatarUrl;

    public String getLink() {
        return link;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }
}

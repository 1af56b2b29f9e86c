package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped community video comment user from the server's JSON.
 */
public class CommunityVideoCommentUser {

    @SerializedName("photo")
    private String avatar;
    @SerializedName("nickname")
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }
}

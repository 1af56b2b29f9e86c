/*
 * Carries a chat friend's avatar, name and user id as Gson reads them, with setters so code can
 * fill or patch one without JSON.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped chat friend info from the server's JSON.
 */
public class ChatFriendInfoResp {

    /**
     * Read from the JSON key photo, not avatar.
     */
    @SerializedName("photo")
    private String avatar;
    private String name;
    /**
     * Read from the JSON key uid and kept as a String, so ids compare as text.
     */
    @SerializedName("uid")
    private String userId;

    public ChatFriendInfoResp() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

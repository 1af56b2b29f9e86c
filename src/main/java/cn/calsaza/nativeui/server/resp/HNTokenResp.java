/*
 * Holds what a token response returns: an access key id, token, user id, nickname, avatar and
 * server address, plus a friendship flag. Gson maps the keys "AccessKeyID", "uid", "isfriend" and
 * "photo" onto the clearer field names.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class HNTokenResp {

    /**
     * accessKeyId
     */
    @SerializedName("AccessKeyID")
    private String accessKeyId;

    /**
     * token
     */
    private String token;

    /**
     * 用户id
     */
    @SerializedName("uid")
    private String userId;

    /**
     * Stored as a string. isFriend() treats only "1" as true and setFriend(boolean) writes "1" or
     * "0", so the two round-trip.
     */
    @SerializedName("isfriend")
    private String friend;

    /**
     * 用户昵称
     */
    private String name;

    /**
     * 用户头像
     */
    @SerializedName("photo")
    private String avatar;

    private String server;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getServer() {
        return server;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFriend() {
        return !TextUtils.isEmpty(friend) && friend.equals("1");
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFriend(boolean friend) {
        this.friend = friend ? "1" : "0";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

package cn.calsaza.business.model;

import com.google.gson.annotations.SerializedName;

/**
 * Signed-in user as the server sends it: user id, encoded id, cookie prefix and the member's
 * nickname, user name and photo (the site's member keys, as MemberBasicInfoResp reads them).
 */
public class HNUserInfoModel {

    private String userId;
    @SerializedName("useridEncode")
    private String encodeUserId;
    @SerializedName("cookiePre")
    private String cookieKey;
    private int phoneCheck;
    private String nickname;
    private String username;
    private String photo;

    public String getUserId() {
        return userId;
    }

    public String getEncodeUserId() {
        return encodeUserId;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public int getPhoneCheck() {
        return phoneCheck;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getPhoto() {
        return photo;
    }
}

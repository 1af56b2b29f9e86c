package cn.calsaza.business.model;

import com.google.gson.annotations.SerializedName;

/**
 * Signed-in user as the server sends it: user id, encoded id and cookie prefix.
 */
public class HNUserInfoModel {

    private String userId;
    @SerializedName("useridEncode")
    private String encodeUserId;
    @SerializedName("cookiePre")
    private String cookieKey;
    private int phoneCheck;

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
}

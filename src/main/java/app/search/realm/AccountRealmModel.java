/*
 * Builds the stored account row from any of three login-related responses, and each constructor
 * copies the same seven fields, so the row looks the same whichever path signed the user in. The
 * encoded user id and the cookie prefix pass through text, which turns whatever object the
 * response holds into a string. The chat token is the one field no constructor sets, so it stays
 * null until setChatToken is called.
 */
package app.search.realm;

import cn.calsaza.business.model.HNUserInfoModel;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.nativeui.server.resp.VerifyResultResp;

import io.realm.RealmObject;

/**
 * Stored account of the signed-in user (one row). app.model.UserSession is its plain copy for
 * callers outside a transaction. cookieKey/encodeUserId are the login cookie's name and value.
 */
public class AccountRealmModel extends RealmObject {

    private String userId;
    private String userName;
    private String nickName;
    private String avatarUrl;
    private String encodeUserId;
    private String cookieKey;
    private String chatToken;
    private int phoneCheck;

    /**
     * Realm needs this empty constructor to build rows when reading them back; on such a row every
     * string is null and phoneCheck is 0.
     */
    public AccountRealmModel() {
    }

    public AccountRealmModel(VerifyResultResp data) {
        this.userId = data.getUserId();
        this.encodeUserId = text(data.getUseridEncode());
        this.cookieKey = text(data.getCookiePre());
        this.phoneCheck = data.getPhoneCheck();
        this.nickName = data.getNickname();
        this.userName = data.getUsername();
        this.avatarUrl = data.getPhoto();
    }

    public AccountRealmModel(LoginUserInfoResp data) {
        this.userId = data.getUserId();
        this.encodeUserId = text(data.getUseridEncode());
        this.cookieKey = text(data.getCookiePre());
        this.phoneCheck = data.getPhoneCheck();
        this.nickName = data.getNickname();
        this.userName = data.getUsername();
        this.avatarUrl = data.getPhoto();
    }

    public AccountRealmModel(HNUserInfoModel data) {
        this.userId = data.getUserId();
        this.encodeUserId = text(data.getEncodeUserId());
        this.cookieKey = text(data.getCookieKey());
        this.phoneCheck = data.getPhoneCheck();
        this.nickName = data.getNickname();
        this.userName = data.getUsername();
        this.avatarUrl = data.getPhoto();
    }

    /**
     * Null stays null and any other value becomes its toString(), so an Integer 42 is stored as
     * the string "42".
     */
    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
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

    public String getChatToken() {
        return chatToken;
    }

    /**
     * This is the only way to fill the chat token. On a row Realm manages, the call must run
     * inside a write transaction, as Realm requires for any change.
     */
    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }
}

/*
 * Plain mutable bean carrying the signed-in account's identity, display names, avatar and tokens.
 * It is built either empty or by copying from an AccountRealmModel. The copy constructor treats a
 * null account as signed out and sets every field to an empty string. The no-arg constructor
 * leaves the id and name fields empty but the avatar, cookie key and chat token null.
 */
package app.model;

import app.search.realm.AccountRealmModel;

public class UserSession {
    private String userId = "";
    private String nickName = "";
    private String userName = "";
    private String encodeUserId = "";
    private String avatarUrl;
    private String cookieKey;
    private String chatToken;

    public UserSession() {
    }

    /**
     * Each field is read separately from a non-null account and stored unchanged. No null-to-empty
     * mapping is applied to what the account returns.
     */
    public UserSession(AccountRealmModel account) {
        userId = account == null ? "" : account.getUserId();
        userName = account == null ? "" : account.getUserName();
        nickName = account == null ? "" : account.getNickName();
        avatarUrl = account == null ? "" : account.getAvatarUrl();
        encodeUserId = account == null ? "" : account.getEncodeUserId();
        cookieKey = account == null ? "" : account.getCookieKey();
        chatToken = account == null ? "" : account.getChatToken();
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getChatToken() {
        return chatToken;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public String getEncodeUserId() {
        return encodeUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }

    public void setCookieKey(String cookieKey) {
        this.cookieKey = cookieKey;
    }

    public void setEncodeUserId(String encodeUserId) {
        this.encodeUserId = encodeUserId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

package cn.calsaza.nativeui.server.resp;

import cn.calsaza.business.model.HNUserInfoModel;

/**
 * Gson-mapped result of a sign-in: the user plus access and refresh tokens.
 */
public class LoginUserInfoResp extends HNUserInfoModel {

    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getCookiePre() {
        return getCookieKey();
    }

    public String getUseridEncode() {
        return getEncodeUserId();
    }
}

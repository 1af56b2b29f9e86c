package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped login token from the server's JSON.
 */
public class LoginTokenResp {

    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}

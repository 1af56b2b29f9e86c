package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped rong token from the server's JSON.
 */
public class RongTokenResp {

    private int state;
    private String token;

    public int getState() {
        return state;
    }

    public String getToken() {
        return token;
    }
}

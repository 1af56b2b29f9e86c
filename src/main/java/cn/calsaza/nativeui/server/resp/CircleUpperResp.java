package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped circle upper from the server's JSON.
 */
public class CircleUpperResp {

    private String avatar;
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public String getUserId() {
        return userId;
    }
}

package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped tuan user from the server's JSON.
 */
public class TuanUserResp {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}

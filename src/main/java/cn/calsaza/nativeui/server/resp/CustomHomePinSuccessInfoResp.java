package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped custom home pin success info from the server's JSON.
 */
public class CustomHomePinSuccessInfoResp {

    private String pinTuanSuccessInfo;

    public String getPinTuanSuccessInfo() {
        return pinTuanSuccessInfo;
    }
}

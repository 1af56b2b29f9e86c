package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped custom home bargain success info from the server's JSON.
 */
public class CustomHomeBargainSuccessInfoResp {

    private String bargainSuccessInfo;

    public String getBargainSuccessInfo() {
        return bargainSuccessInfo;
    }
}

package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped custom home flash success info from the server's JSON.
 */
public class CustomHomeFlashSuccessInfoResp {

    private String flashSuccessInfo;

    public String getFlashSuccessInfo() {
        return flashSuccessInfo;
    }
}

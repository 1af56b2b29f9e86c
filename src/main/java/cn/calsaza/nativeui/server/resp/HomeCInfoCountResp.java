package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped home c info count from the server's JSON.
 */
public class HomeCInfoCountResp {

    private String businessCount;
    private String resoldInfoCount;
    private String tiebaCount;

    public String getBusinessCount() {
        return businessCount;
    }

    public String getResoldInfoCount() {
        return resoldInfoCount;
    }

    public String getTiebaCount() {
        return tiebaCount;
    }
}

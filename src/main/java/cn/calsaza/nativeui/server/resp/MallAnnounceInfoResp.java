package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped mall announce info from the server's JSON.
 */
public class MallAnnounceInfoResp {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

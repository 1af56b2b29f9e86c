package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped system announce info from the server's JSON.
 */
public class SystemAnnounceInfoResp {

    private String content;
    private String link;

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }
}

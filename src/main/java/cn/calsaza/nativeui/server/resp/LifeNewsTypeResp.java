package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped life news type from the server's JSON.
 */
public class LifeNewsTypeResp {

    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}

package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped top news from the server's JSON.
 */
public class TopNewsResp {

    private String id;
    private String title;
    private String topShowUrl;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTopShowUrl() {
        return topShowUrl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}

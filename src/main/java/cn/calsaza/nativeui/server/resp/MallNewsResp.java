/*
 * Mall news item with id, title, type and link, set by Gson; type is kept as free text.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped mall news from the server's JSON.
 */
public class MallNewsResp {

    private String id;
    private String title;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}

package cn.calsaza.uikit.ui.news.server.resp;

/**
 * Gson-mapped news media category from the server's JSON.
 */
public class NewsMediaCategoryResp {

    private String id;
    private String typename;

    public String getId() {
        return id;
    }

    public String getTypename() {
        return typename;
    }
}

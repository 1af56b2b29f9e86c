package cn.calsaza.uikit.ui.news.server.resp;

/**
 * Gson-mapped news category from the server's JSON.
 */
public class NewsCategoryResp {

    private String id;
    private String typename;

    public String getId() {
        return id;
    }

    public String getTypename() {
        return typename;
    }
}

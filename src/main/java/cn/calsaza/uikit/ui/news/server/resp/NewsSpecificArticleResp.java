/*
 * Holds one article of a special as four String fields that Gson fills from keys of the same
 * names; any key the JSON lacks stays null.
 */
package cn.calsaza.uikit.ui.news.server.resp;

/**
 * Gson-mapped news specific article from the server's JSON.
 */
public class NewsSpecificArticleResp {

    private String id;
    private String image;
    private String source;
    private String title;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }
}

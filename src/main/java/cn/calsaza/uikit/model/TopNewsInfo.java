/*
 * Holds a headline's id, title, type, topShowUrl and url, all set by the constructor and read-only
 * afterwards.
 */
package cn.calsaza.uikit.model;

/**
 * A headline as a home page shows it (built from the server's top news).
 */
public class TopNewsInfo {

    private String id;
    private String title;
    private String type;
    private String topShowUrl;
    private String url;
    private String publishDate;

    /**
     * Takes the fields in the order id, title, type, topShowUrl, url. Since all are strings,
     * swapping two arguments still compiles.
     */
    public TopNewsInfo(String id, String title, String type, String topShowUrl, String url) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.topShowUrl = topShowUrl;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTopShowUrl() {
        return topShowUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getPublishDate() {
        return publishDate;
    }
}

/*
 * Immutable list item: the constructor sets all six fields, and they have only getters.
 */
package cn.calsaza.uikit.model;

/**
 * A career news item as a list shows it (built from CareerNewsResp).
 */
public class CareerNews {

    private String title;
    private String newsShowUrl;
    private String type;
    /**
     * publishDate is a String, so no date parsing or formatting happens here.
     */
    private String publishDate;
    private int viewNum;
    private String url;

    /**
     * The arguments are positional and five of them are Strings, so a swapped pair still compiles.
     * viewNum is the only int.
     */
    public CareerNews(String title, String newsShowUrl, String type, String publishDate, int viewNum, String url) {
        this.title = title;
        this.newsShowUrl = newsShowUrl;
        this.type = type;
        this.publishDate = publishDate;
        this.viewNum = viewNum;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getNewsShowUrl() {
        return newsShowUrl;
    }

    public String getType() {
        return type;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getViewNum() {
        return viewNum;
    }

    public String getUrl() {
        return url;
    }
}

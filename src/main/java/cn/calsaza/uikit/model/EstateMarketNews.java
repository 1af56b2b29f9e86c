/*
 * Immutable holder for one market news entry. The constructor fills all six fields once and only
 * getters follow, so an instance never changes after it is built. The publish date stays as raw
 * text, while the view count is already an int.
 */
package cn.calsaza.uikit.model;

/**
 * Model: estate market news.
 */
public class EstateMarketNews {

    private String link;
    private String newsShowUrl;
    private String publishDate;
    private String title;
    private String type;
    private int viewNum;

    public EstateMarketNews(String link, String newsShowUrl, String publishDate, String title, String type, int viewNum) {
        this.link = link;
        this.newsShowUrl = newsShowUrl;
        this.publishDate = publishDate;
        this.title = title;
        this.type = type;
        this.viewNum = viewNum;
    }

    public String getLink() {
        return link;
    }

    public String getNewsShowUrl() {
        return newsShowUrl;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getViewNum() {
        return viewNum;
    }
}

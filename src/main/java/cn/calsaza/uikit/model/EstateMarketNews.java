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
    private String viewNum;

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

    public String getViewNum() {
        return viewNum;
    }
}

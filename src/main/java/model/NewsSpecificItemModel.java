package model;

/**
 * Model: news specific item model.
 */
public class NewsSpecificItemModel {

    private String id;
    private String articleList;
    private String description;
    private String image;
    private String publishDate;
    private String typename;
    private String url;
    private String viewNum;

    public NewsSpecificItemModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setArticleList(String articleList) {
        this.articleList = articleList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }
}

package model;

import java.util.List;

/**
 * Model: app resources.
 */
public class AppResources {

    private List articleList;
    private String id;
    private String title;
    private String url;
    private String description;
    private String image;
    private String publishDate;
    private String typename;
    private String viewNum;

    public AppResources() {
    }

    public List getArticleList() {
        return articleList;
    }

    public void setArticleList(List articleList) {
        this.articleList = articleList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }
}

package model;

import cn.calsaza.uikit.ui.news.server.resp.NewsSpecificArticleResp;

import java.util.List;

/**
 * A news special with its articles, as the multi-special layout shows it.
 */
public class AppResources {

    private List<NewsSpecificArticleResp> articleList;
    private String id;
    private String url;
    private String description;
    private String image;
    private String publishDate;
    private String typename;
    private String viewNum;

    public AppResources() {
    }

    public List<NewsSpecificArticleResp> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<NewsSpecificArticleResp> articleList) {
        this.articleList = articleList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return typename;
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

package model;

import cn.calsaza.uikit.ui.news.server.resp.NewsSpecificArticleResp;

import java.util.List;

/**
 * A news special as the specials tab shows it, with its articles.
 */
public class NewsSpecificItemModel {

    private String id;
    private String typename;
    private String description;
    private String image;
    private String publishDate;
    private String url;
    private String viewNum;
    private List<NewsSpecificArticleResp> articleList;

    public NewsSpecificItemModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTypename(String typename) {
        this.typename = typename;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public void setArticleList(List<NewsSpecificArticleResp> articleList) {
        this.articleList = articleList;
    }
}

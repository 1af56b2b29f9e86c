package model;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.uikit.ui.news.server.resp.NewsSpecificArticleResp;

import java.util.List;

/**
 * A news special as the specials tab shows it, with its articles. A special with articles is
 * shown as a list card (item type 1), one without as a single row (item type 2).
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

    public int getItemType() {
        return articleList == null || articleList.isEmpty() ? 2 : 1;
    }

    public String getTitle() {
        return typename;
    }

    public String getSubTitle() {
        return description;
    }

    public String getImageUrl() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getViewNum() {
        return viewNum;
    }

    public List<NewsSpecificArticleResp> getNewsList() {
        return articleList;
    }

    /**
     * The publish date (seconds) as yyyy-MM-dd in the site's time zone.
     */
    public CharSequence getFormattedTime(String timeZoneName) {
        return DateFormatUtils.formatTimestampSecondsInZone(publishDate, "yyyy-MM-dd", timeZoneName);
    }
}

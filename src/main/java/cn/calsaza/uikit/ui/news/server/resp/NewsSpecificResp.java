/*
 * Holds one special with its header fields and a nested page of articles, all filled by Gson.
 * Every field matches its JSON key by name, except the inner list, which comes from the key list.
 */
package cn.calsaza.uikit.ui.news.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped news special (topic page) with its first page of articles.
 */
public class NewsSpecificResp {

    private String id;
    private String typename;
    private String description;
    private String image;
    private String publishDate;
    private String url;
    private String viewNum;
    /**
     * Read from a JSON object under the key pageNewsSpecificArticleResp. If that key is absent,
     * this getter returns null, so reaching the article list takes two null checks.
     */
    private NewsSpecificResp.PageNewsSpecificArticleResp pageNewsSpecificArticleResp;

    public String getId() {
        return id;
    }

    public String getTypename() {
        return typename;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getUrl() {
        return url;
    }

    public String getViewNum() {
        return viewNum;
    }

    public NewsSpecificResp.PageNewsSpecificArticleResp getPageNewsSpecificArticleResp() {
        return pageNewsSpecificArticleResp;
    }

    /**
     * The special's articles.
     */
    public static class PageNewsSpecificArticleResp {

        /**
         * Maps the inner object's list key; NewsSpecificArticleResp supplies the element type.
         */
        @SerializedName("list")
        private List<NewsSpecificArticleResp> specificArticleRespList;

        public List<NewsSpecificArticleResp> getSpecificArticleRespList() {
            return specificArticleRespList;
        }
    }
}

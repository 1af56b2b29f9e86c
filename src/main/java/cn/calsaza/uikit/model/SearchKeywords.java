/*
 * Pairs a search keyword with a url. Both are set once by the constructor and have no setters.
 */
package cn.calsaza.uikit.model;

/**
 * Model: search keywords.
 */
public class SearchKeywords {

    private String keyword;
    private String url;

    public SearchKeywords(String keyword, String url) {
        this.keyword = keyword;
        this.url = url;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getUrl() {
        return url;
    }
}

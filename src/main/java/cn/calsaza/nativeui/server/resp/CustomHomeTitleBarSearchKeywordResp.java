/*
 * Search keyword shown in the home title bar with its link, default-hint flag and type; the
 * setters let code build an entry without JSON.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped custom home title bar search keyword from the server's JSON.
 */
public class CustomHomeTitleBarSearchKeywordResp {

    private String keyword;
    private String link;
    /**
     * Stays false unless the JSON or setDefaultHint sets it to true.
     */
    private boolean defaultHint;
    private String type;

    public CustomHomeTitleBarSearchKeywordResp() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLink() {
        return link;
    }

    public boolean isDefaultHint() {
        return defaultHint;
    }

    public void setDefaultHint(boolean defaultHint) {
        this.defaultHint = defaultHint;
    }

    public void setType(String type) {
        this.type = type;
    }
}

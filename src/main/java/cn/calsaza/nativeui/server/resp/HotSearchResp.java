/*
 * Hot search entry with a keyword, an htmlKeyword and a link, each set by Gson.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped hot search from the server's JSON.
 */
public class HotSearchResp {

    private String htmlKeyword;
    private String keyword;
    private String url;

    public String getHtmlKeyword() {
        return htmlKeyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getUrl() {
        return url;
    }
}

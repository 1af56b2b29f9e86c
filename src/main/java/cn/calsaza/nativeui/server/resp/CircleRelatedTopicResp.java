/*
 * Related-topic card with cover, title, link and involved count, with every field set by Gson.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped circle related topic from the server's JSON.
 */
public class CircleRelatedTopicResp {

    private String cover;
    /**
     * Kept as a String exactly as sent; callers parse it themselves if they need a number.
     */
    private String involvedCount;
    private String title;
    private String url;

    public String getCover() {
        return cover;
    }

    public String getInvolvedCount() {
        return involvedCount;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

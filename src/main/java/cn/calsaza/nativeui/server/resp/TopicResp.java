/*
 * Read-only holder for a topic's title, topic count, url and rec flag; with no setters or
 * constructor, values only arrive through field mapping.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped topic from the server's JSON.
 */
public class TopicResp {

    private String title;
    private int topicCount;
    private String url;
    private boolean rec;

    public String getTitle() {
        return title;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRec() {
        return rec;
    }
}

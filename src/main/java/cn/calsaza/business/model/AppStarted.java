/*
 * Read-only start-up record holding a link, an image src, splash ad app and position ids, and a
 * long time value; with no setters only reflection fills these fields, and time stays 0 until
 * then.
 */
package cn.calsaza.business.model;

/**
 * Model: app started.
 */
public class AppStarted {

    private String link;
    private String splashAdAppId;
    private String splashAdPositionId;
    private String src;
    private long time;

    public String getLink() {
        return link;
    }

    public String getSplashAdAppId() {
        return splashAdAppId;
    }

    public String getSplashAdPositionId() {
        return splashAdPositionId;
    }

    public String getSrc() {
        return src;
    }

    public long getTime() {
        return time;
    }
}

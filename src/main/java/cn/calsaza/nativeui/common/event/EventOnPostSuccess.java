/*
 * Carries one url string, set by the constructor and read through getUrl.
 */
package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: post success.
 */
public class EventOnPostSuccess {

    private String url;

    public EventOnPostSuccess(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

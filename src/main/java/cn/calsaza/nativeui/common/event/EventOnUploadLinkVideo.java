/*
 * Carries one url string, fixed at construction and read through getUrl.
 */
package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: upload link video.
 */
public class EventOnUploadLinkVideo {

    private String url;

    public EventOnUploadLinkVideo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

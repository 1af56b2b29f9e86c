/*
 * Carries an optional url; when the event is built with the no-argument constructor, getUrl
 * returns null.
 */
package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: to message.
 */
public class EventOnToMessage {

    private String url;

    public EventOnToMessage() {
    }

    public EventOnToMessage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

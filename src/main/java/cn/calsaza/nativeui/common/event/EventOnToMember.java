/*
 * Carries one url, set by the constructor and read through getUrl.
 */
package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: to member.
 */
public class EventOnToMember {

    private String url;

    public EventOnToMember(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

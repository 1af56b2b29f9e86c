package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: reload the open pages (after a language switch, or to a given url).
 */
public class EventOnForcePageReload {

    private boolean switchLang;
    private String url;

    public EventOnForcePageReload(boolean switchLang) {
        this.switchLang = switchLang;
    }

    public EventOnForcePageReload(boolean switchLang, String url) {
        this.switchLang = switchLang;
        this.url = url;
    }

    public boolean isSwitchLang() {
        return switchLang;
    }

    public String getUrl() {
        return url;
    }
}

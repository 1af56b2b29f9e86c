/*
 * Carries the path of a selected picture, fixed when the event is created.
 */
package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: select picture.
 */
public class EventOnSelectPicture {

    private String path;

    public EventOnSelectPicture(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

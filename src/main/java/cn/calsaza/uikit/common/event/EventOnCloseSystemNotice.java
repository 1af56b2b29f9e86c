/*
 * Holds a single emptyItem flag, set once in the constructor and only read afterwards.
 */
package cn.calsaza.uikit.common.event;

/**
 * EventBus event: close system notice.
 */
public class EventOnCloseSystemNotice {

    private boolean emptyItem;

    public EventOnCloseSystemNotice(boolean emptyItem) {
        this.emptyItem = emptyItem;
    }

    public boolean isEmptyItem() {
        return emptyItem;
    }
}

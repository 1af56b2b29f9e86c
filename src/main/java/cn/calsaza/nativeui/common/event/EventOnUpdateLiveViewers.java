/*
 * Carries a viewer count as an int, set once at construction and read by subscribers.
 */
package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: update live viewers.
 */
public class EventOnUpdateLiveViewers {

    private int viewersNum;

    public EventOnUpdateLiveViewers(int viewersNum) {
        this.viewersNum = viewersNum;
    }

    public int getViewersNum() {
        return viewersNum;
    }
}

package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: page refresh.
 */
public class EventOnPageRefresh {


    public EventOnPageRefresh() {
    }
}

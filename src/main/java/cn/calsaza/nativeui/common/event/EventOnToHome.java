package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: to home.
 */
public class EventOnToHome {


    public EventOnToHome() {
    }
}

package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: token expired.
 */
public class EventOnTokenExpired {


    public EventOnTokenExpired() {
    }
}

package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: live time top.
 */
public class EventOnLiveTimeTop {


    public EventOnLiveTimeTop() {
    }
}

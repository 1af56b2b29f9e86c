package cn.calsaza.uikit.common.event;

/**
 * EventBus event: share success.
 */
public class EventOnShareSuccess {


    public EventOnShareSuccess() {
    }
}

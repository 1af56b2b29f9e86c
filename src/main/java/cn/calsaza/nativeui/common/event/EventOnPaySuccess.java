/*
 * Carries an optional event name; when the event is built with the no-argument constructor,
 * eventName stays null.
 */
package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: pay success.
 */
public class EventOnPaySuccess {

    private String eventName;

    public EventOnPaySuccess() {
    }

    public EventOnPaySuccess(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}

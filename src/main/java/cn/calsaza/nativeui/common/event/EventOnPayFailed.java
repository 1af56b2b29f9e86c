/*
 * Holds a failed-payment event as an event name plus an optional ApiError, with getters that
 * substitute -1 and an empty message when no error is set.
 */
package cn.calsaza.nativeui.common.event;

import error.ApiError;

public class EventOnPayFailed {
    private String eventName;
    private ApiError error;

    public EventOnPayFailed() {
    }

    public EventOnPayFailed(String eventName, ApiError error) {
        this.eventName = eventName;
        this.error = error;
    }

    /**
     * Returns -1 when no error is attached, for example after the no-argument constructor, so
     * callers need no null check.
     */
    public int getErrCode() {
        return error == null ? -1 : error.getCode();
    }

    public String getErrMsg() {
        return error == null ? "" : error.getMessage();
    }

    public ApiError getError() {
        return error;
    }

    public String getEventName() {
        return eventName;
    }

    public void setError(ApiError error) {
        this.error = error;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}

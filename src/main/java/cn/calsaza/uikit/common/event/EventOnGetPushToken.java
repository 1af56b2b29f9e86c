/*
 * Holds the push token string as given to the constructor; there is no setter.
 */
package cn.calsaza.uikit.common.event;

/**
 * EventBus event: get push token.
 */
public class EventOnGetPushToken {

    private String pushToken;

    public EventOnGetPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }
}

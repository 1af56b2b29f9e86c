package cn.calsaza.uikit.common.event;

/**
 * EventBus event: retry reward.
 */
public class EventOnRetryReward {


    public EventOnRetryReward() {
    }
}

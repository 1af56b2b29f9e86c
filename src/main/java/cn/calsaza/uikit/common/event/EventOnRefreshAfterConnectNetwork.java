package cn.calsaza.uikit.common.event;

/**
 * EventBus event: refresh after connect network.
 */
public class EventOnRefreshAfterConnectNetwork {


    public EventOnRefreshAfterConnectNetwork() {
    }
}

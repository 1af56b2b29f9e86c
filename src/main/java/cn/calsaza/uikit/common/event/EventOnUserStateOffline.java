package cn.calsaza.uikit.common.event;

/**
 * EventBus event: user state offline.
 */
public class EventOnUserStateOffline {

}

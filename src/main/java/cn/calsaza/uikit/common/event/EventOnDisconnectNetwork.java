package cn.calsaza.uikit.common.event;

/**
 * EventBus event: disconnect network.
 */
public class EventOnDisconnectNetwork {

}

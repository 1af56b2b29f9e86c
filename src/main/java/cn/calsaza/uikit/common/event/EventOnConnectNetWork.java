package cn.calsaza.uikit.common.event;

/**
 * EventBus event: connect net work.
 */
public class EventOnConnectNetWork {

}

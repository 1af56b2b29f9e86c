package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: post edit is empty.
 */
public class EventOnPostEditIsEmpty {

}

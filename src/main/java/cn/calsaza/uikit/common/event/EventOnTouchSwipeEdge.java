package cn.calsaza.uikit.common.event;

/**
 * EventBus event: touch swipe edge.
 */
public class EventOnTouchSwipeEdge {

}

package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: short video dialog cancel.
 */
public class EventOnShortVideoDialogCancel {


    public EventOnShortVideoDialogCancel() {
    }
}

/*
 * Carries the chosen beauty value as an int, fixed when the event is built.
 */
package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: select beauty.
 */
public class EventOnSelectBeauty {

    private int beauty;

    public EventOnSelectBeauty(int beauty) {
        this.beauty = beauty;
    }

    public int getBeauty() {
        return beauty;
    }
}

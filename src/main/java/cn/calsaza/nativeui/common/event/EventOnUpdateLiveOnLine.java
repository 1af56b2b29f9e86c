package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: update live on line.
 */
public class EventOnUpdateLiveOnLine {

    private int onLineNum;

    public EventOnUpdateLiveOnLine(int onLineNum) {
        this.onLineNum = onLineNum;
    }

    public int getOnLineNum() {
        return onLineNum;
    }
}

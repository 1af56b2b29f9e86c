/*
 * Holds the message count given to the constructor; subscribers read it through getMsgCount.
 */
package cn.calsaza.uikit.common.event;

/**
 * EventBus event: refresh msg count.
 */
public class EventOnRefreshMsgCount {

    private int msgCount;

    public EventOnRefreshMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getMsgCount() {
        return msgCount;
    }
}

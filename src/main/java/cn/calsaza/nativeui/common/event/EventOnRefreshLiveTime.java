/*
 * Carries one long inLiveTime value, set once at construction and read through getInLiveTime.
 */
package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: refresh live time.
 */
public class EventOnRefreshLiveTime {

    private long inLiveTime;

    public EventOnRefreshLiveTime(long inLiveTime) {
        this.inLiveTime = inLiveTime;
    }

    public long getInLiveTime() {
        return inLiveTime;
    }
}

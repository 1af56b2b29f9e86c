/*
 * Carries a recording path and an int recordTime; the constructor sets both once, and subscribers
 * read them through the getters.
 */
package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: record finish.
 */
public class EventOnRecordFinish {

    private int recordTime;
    private String recordPath;

    public EventOnRecordFinish(int recordTime, String recordPath) {
        this.recordTime = recordTime;
        this.recordPath = recordPath;
    }

    public int getRecordTime() {
        return recordTime;
    }

    public String getRecordPath() {
        return recordPath;
    }
}

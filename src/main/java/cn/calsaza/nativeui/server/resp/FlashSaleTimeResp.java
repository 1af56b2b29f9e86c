/*
 * Holds the current time and the next flash time as longs set by Gson.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped flash sale time from the server's JSON.
 */
public class FlashSaleTimeResp {

    private long currentTime;
    private long nextFlashTime;

    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * Only currentTime has a setter; nextFlashTime keeps the value Gson gave it.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getNextFlashTime() {
        return nextFlashTime;
    }
}

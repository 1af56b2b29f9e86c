package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped flash sale session (chang ci) from the server's JSON; times are in seconds.
 */
public class FlashSaleChangCiResp {

    private String changci;
    private long endTime;
    private long nowTime;
    private long startTime;
    private String title;

    public String getChangci() {
        return changci;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }
}

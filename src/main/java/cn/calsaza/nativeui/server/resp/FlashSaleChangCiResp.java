package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped flash sale chang ci from the server's JSON.
 */
public class FlashSaleChangCiResp {

    private String changci;
    private String endTime;
    private String nowTime;
    private String startTime;
    private String title;

    public String getChangci() {
        return changci;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }
}

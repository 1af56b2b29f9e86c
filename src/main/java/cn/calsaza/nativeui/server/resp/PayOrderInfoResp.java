package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped pay order info from the server's JSON.
 */
public class PayOrderInfoResp {

    private String deadlineTimeStamp;
    private String orderNum;

    public String getDeadlineTimeStamp() {
        return deadlineTimeStamp;
    }

    public String getOrderNum() {
        return orderNum;
    }
}

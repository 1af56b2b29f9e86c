/*
 * Order created to view a phone number: amount, order number, order URL and deadline, all kept as
 * strings from Gson.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped create order for view phone from the server's JSON.
 */
public class CreateOrderForViewPhoneResp {

    /**
     * Kept as raw text; this class does no parsing, so callers convert it.
     */
    private String deadlineTimeStamp;
    private String orderAmount;
    private String orderNum;
    private String orderUrl;

    public String getDeadlineTimeStamp() {
        return deadlineTimeStamp;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderUrl() {
        return orderUrl;
    }
}

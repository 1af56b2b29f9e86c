package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped business mine job value from the server's JSON.
 */
public class BusinessMineJobValueResp {

    private String id;
    private String value;
    private boolean showNewDelivery;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowNewDelivery() {
        return showNewDelivery;
    }
}

package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped business mine num value from the server's JSON.
 */
public class BusinessMineNumValueResp {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}

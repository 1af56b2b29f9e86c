package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped home6 multi news from the server's JSON.
 */
public class Home6MultiNewsResp {

    private String multiNewsJson;
    private String type;

    public String getMultiNewsJson() {
        return multiNewsJson;
    }

    public String getType() {
        return type;
    }
}

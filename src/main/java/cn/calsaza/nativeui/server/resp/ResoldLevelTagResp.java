package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped resold level tag from the server's JSON.
 */
public class ResoldLevelTagResp {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

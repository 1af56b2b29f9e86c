package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped mall list brand from the server's JSON.
 */
public class MallListBrandResp {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

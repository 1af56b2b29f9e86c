package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped house menu from the server's JSON.
 */
public class HouseMenuResp {

    private String tel;
    private String url;

    public String getTel() {
        return tel;
    }

    public String getUrl() {
        return url;
    }
}

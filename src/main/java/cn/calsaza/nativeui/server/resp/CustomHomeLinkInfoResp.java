package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped link target of a custom home item: its kind (typeValue) and page code.
 */
public class CustomHomeLinkInfoResp {

    private int type;
    private String code;
    private String homePageCode;
    private String mini;

    public CustomHomeLinkInfoResp() {
    }

    public CustomHomeLinkInfoResp(int type, String code) {
        this.type = type;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHomePageCode() {
        return homePageCode;
    }

    public String getMini() {
        return mini;
    }

    public int getTypeValue() {
        return type;
    }
}

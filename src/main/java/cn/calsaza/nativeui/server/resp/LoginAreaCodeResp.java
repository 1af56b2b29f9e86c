package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped login area code from the server's JSON.
 */
public class LoginAreaCodeResp {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

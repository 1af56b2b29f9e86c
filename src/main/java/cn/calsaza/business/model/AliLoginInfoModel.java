package cn.calsaza.business.model;

/**
 * Alipay sign-in info from an H5 page (fastjson-mapped).
 */
public class AliLoginInfoModel {

    private String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }
}

/*
 * User profile with nickname, photo, username and three account-kind flags, all set by Gson.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped h n user info from the server's JSON.
 */
public class HNUserInfoResp {

    private String nickname;
    private String photo;
    private String username;
    /**
     * The three flags are separate booleans, so more than one can be true at once; absent keys
     * leave them false.
     */
    private boolean enterpriseUser;
    private boolean personalUser;
    private boolean vipUser;

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUsername() {
        return username;
    }

    public boolean isEnterpriseUser() {
        return enterpriseUser;
    }

    public boolean isPersonalUser() {
        return personalUser;
    }

    public boolean isVipUser() {
        return vipUser;
    }
}

package cn.calsaza.business.model;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide info an H5 page asks for: login platform keys, push state and token, extra infos.
 */
public class AppInfoModel {


    public static final AppInfoModel INSTANCE = new AppInfoModel();

    public LoginInfo loginInfo = new LoginInfo();
    public String pushStatus = "";
    public String pushToken = "";
    public Map<String, Object> infos = new HashMap<>();

    /**
     * Third-party sign-in keys; empty where the build has none.
     */
    public static class LoginInfo {
        public String getQQAppId() { return ""; }
        public String getQQAppKey() { return ""; }
        public String getWechatAppId() { return ""; }
        public String getWechatAppSecret() { return ""; }
        public String getSinaAppId() { return ""; }
    }
}

package cn.calsaza.business.model;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide info an H5 page asks for: login platform keys (from the site config), push state and token, extra infos.
 */
public class AppInfoModel {


    public static final AppInfoModel INSTANCE = new AppInfoModel();

    public AppLogin loginInfo = new AppLogin();
    public String pushStatus = "";
    public String pushToken = "";
    public Map<String, Object> infos = new HashMap<>();
}

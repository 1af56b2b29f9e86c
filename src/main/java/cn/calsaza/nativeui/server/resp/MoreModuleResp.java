/*
 * Module entry with code, name, title, description, icon, logo and link, all set by Gson.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped more module from the server's JSON.
 */
public class MoreModuleResp {

    private String code;
    private String description;
    /**
     * The icon URL comes from the JSON key icon; logo is a separate field read from the key logo.
     */
    @SerializedName("icon")
    private String iconUrl;
    private String logo;
    private String name;
    private String title;
    private String url;
    /**
     * Filled from the JSON key disabled, so isShowH5 returns true exactly when that JSON value is
     * true; a missing key gives false.
     */
    @SerializedName("disabled")
    private boolean showH5;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowH5() {
        return showH5;
    }
}

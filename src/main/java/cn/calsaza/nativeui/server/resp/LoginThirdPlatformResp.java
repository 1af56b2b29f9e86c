/*
 * Sign-in platform entry with a code, an icon URL and a drawable id; all three can be set.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped login third platform from the server's JSON.
 */
public class LoginThirdPlatformResp {

    private String code;
    private String icon;
    /**
     * An int resource id; it stays 0 unless setIconDrawableId is called or the JSON holds an
     * iconDrawableId key.
     */
    private int iconDrawableId;

    public LoginThirdPlatformResp() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIconDrawableId() {
        return iconDrawableId;
    }

    public void setIconDrawableId(int iconDrawableId) {
        this.iconDrawableId = iconDrawableId;
    }
}

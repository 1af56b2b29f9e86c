/*
 * Mall category with icon, link and name, filled by Gson.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped mall category from the server's JSON.
 */
public class MallCategoryResp {

    /**
     * Read from the JSON key iconturl as spelled; changing that name would leave iconUrl null.
     */
    @SerializedName("iconturl")
    private String iconUrl;
    private String link;
    private String name;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}

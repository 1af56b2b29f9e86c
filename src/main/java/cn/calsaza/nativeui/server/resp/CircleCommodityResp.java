/*
 * Commodity card holding a cover image, title and link, filled only by Gson since it has no
 * setters.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped circle commodity from the server's JSON.
 */
public class CircleCommodityResp {

    /**
     * The cover comes from the JSON key litpic.
     */
    @SerializedName("litpic")
    private String cover;
    private String title;
    private String url;

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

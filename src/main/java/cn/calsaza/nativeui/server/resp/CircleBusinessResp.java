package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped circle business from the server's JSON.
 */
public class CircleBusinessResp {

    @SerializedName("litpic")
    private String cover;
    private String url;

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}

package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped circle business from the server's JSON.
 */
public class CircleBusinessResp {

    // business&action=blist names a business's image logo, as BusinessInfoResp reads it
    @SerializedName(value = "logo", alternate = {"litpic"})
    private String cover;
    private String url;

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}

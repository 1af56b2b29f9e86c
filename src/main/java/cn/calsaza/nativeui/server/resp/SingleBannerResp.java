package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped single banner from the server's JSON.
 */
public class SingleBannerResp {

    private String advMarkPosition;
    private String advMarkState;
    // siteConfig&action=adv names the image turl (or src), as ImageAdResp reads it
    @SerializedName(value = "turl", alternate = "src")
    private String imgUrl;
    private String link;
    private String markState;

    public String getAdvMarkPosition() {
        return advMarkPosition;
    }

    public String getAdvMarkState() {
        return advMarkState;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getMarkState() {
        return markState;
    }
}

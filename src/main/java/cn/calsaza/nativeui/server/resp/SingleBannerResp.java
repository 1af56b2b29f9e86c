package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped single banner from the server's JSON.
 */
public class SingleBannerResp {

    private String advMarkPosition;
    private String advMarkState;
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

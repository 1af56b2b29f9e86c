package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped poster template from the server's JSON.
 */
public class PosterTemplateResp {

    private String id;
    private String posterImage;

    public String getId() {
        return id;
    }

    public String getPosterImage() {
        return posterImage;
    }
}

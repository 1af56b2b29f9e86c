package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped dating matcher from the server's JSON.
 */
public class DatingMatcherResp {

    private String content;
    private String photo;

    public String getContent() {
        return content;
    }

    public String getPhoto() {
        return photo;
    }
}

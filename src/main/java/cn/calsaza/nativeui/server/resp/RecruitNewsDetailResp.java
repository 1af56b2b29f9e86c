package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped recruit news detail from the server's JSON.
 */
public class RecruitNewsDetailResp {

    private String id;

    private String title;

    private String body;

    private String pubdate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The article as HTML.
     */
    public String getBody() {
        return body;
    }

    /**
     * Publish date as the server formats it.
     */
    public String getPubdate() {
        return pubdate;
    }
}

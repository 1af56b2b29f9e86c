/*
 * Image of a news group holding a path and a link, filled by Gson or set field by field through
 * the no-argument constructor and setters.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped life news group img from the server's JSON.
 */
public class LifeNewsGroupImgResp {

    private String link;
    private String path;

    public LifeNewsGroupImgResp() {
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

package cn.calsaza.uikit.model;

/**
 * A file of a forum post: image or video, and its url.
 */
public class TiebaFileInfo {

    private TiebaType type;
    private String fileUrl;

    public TiebaFileInfo(TiebaType type, String fileUrl) {
        this.type = type;
        this.fileUrl = fileUrl;
    }

    public TiebaType getType() {
        return type;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}

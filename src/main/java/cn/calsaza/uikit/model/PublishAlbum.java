package cn.calsaza.uikit.model;

/**
 * A picked album item in the publish grid, with its uploaded url once sent.
 */
public class PublishAlbum {

    private int viewType;
    private Album album;
    private String onlineUrl;

    public PublishAlbum(int viewType, Album album) {
        this.viewType = viewType;
        this.album = album;
    }

    public int getViewType() {
        return viewType;
    }

    public Album getAlbum() {
        return album;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }
}

// Stand-in for vendor SDK Umeng share (not served, cannot run here): holds the web card to share.
package com.umeng.socialize.media;

/** A link to share, with title, thumbnail and description. */
public class UMWeb {

    public final String url;
    public String title;
    public UMImage thumb;
    public String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

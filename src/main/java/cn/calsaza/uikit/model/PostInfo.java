/*
 * Read-only holder for one forum post, with no constructor or setters. The counts stay as text,
 * and postType derives the kind of post from whether a video URL is present.
 */
package cn.calsaza.uikit.model;

import android.text.TextUtils;

/**
 * A forum post as a list shows it.
 */
public class PostInfo {

    private String link;
    private String title;
    private String type;
    private String username;
    private String avatarUrl;
    private String publishDate1;
    private String ipAddress;
    private String videoUrl;
    private String[] imgGroup;
    private String click;
    private String reply;
    private String share;
    private boolean top;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPublishDate1() {
        return publishDate1;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String[] getImgGroup() {
        // Returns the stored array itself, so changes a caller makes to it show up in this object.
        return imgGroup;
    }

    public String getClick() {
        return click;
    }

    public String getReply() {
        return reply;
    }

    public String getShare() {
        return share;
    }

    public boolean isTop() {
        return top;
    }

    /**
     * 1 for a video post, 0 for a text or picture post.
     */
    public int postType() {
        // Any non-empty videoUrl counts as video, even when image URLs are also set; null or ""
        // gives 0.
        return TextUtils.isEmpty(videoUrl) ? 0 : 1;
    }
}

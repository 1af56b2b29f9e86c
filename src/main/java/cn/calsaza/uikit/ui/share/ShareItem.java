/*
 * Holds one entry of the share panel. An entry is either a share target built from a media value,
 * an icon resource and a title, or a star toggle built from the starable and starred flags. The
 * adapter reads these fields when it binds rows and changes starred through the setter when the
 * star state changes.
 */
package cn.calsaza.uikit.ui.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareItem {
    private String title;
    /**
     * -1 marks an item with no icon. Constructors that don't take an icon keep it, and
     * SharePlatformAdapter.updateStarStatus uses it to find star entries.
     */
    private int iconRes = -1;
    private boolean starred;
    private boolean starable;
    private SHARE_MEDIA media;

    public ShareItem() {
    }

    public ShareItem(SHARE_MEDIA media, int iconRes, String title) {
        this.media = media;
        this.title = title;
        this.iconRes = iconRes;
    }

    public ShareItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public ShareItem(boolean starable, boolean starred) {
        this.starable = starable;
        this.starred = starred;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public SHARE_MEDIA getMedia() {
        return media;
    }

    public boolean isStarred() {
        return starred;
    }

    public boolean isStarable() {
        return starable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setMedia(SHARE_MEDIA media) {
        this.media = media;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setStarable(boolean starable) {
        this.starable = starable;
    }
}

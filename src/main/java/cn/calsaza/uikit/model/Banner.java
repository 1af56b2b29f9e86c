/*
 * Immutable value for one banner page, built either from raw fields or straight from an
 * ImageAdResp.
 */
package cn.calsaza.uikit.model;

import cn.calsaza.nativeui.server.resp.ImageAdResp;

/**
 * One page of a banner pager: image, link, optional title and ad tag.
 */
public class Banner {

    private String bannerUrl;
    private String link;
    private String title;
    private boolean showAdvTag;
    private int advTagPosition;

    /**
     * This form leaves title null, so views must allow for a missing title.
     */
    public Banner(String bannerUrl, String link, boolean showAdvTag, int advTagPosition) {
        this.bannerUrl = bannerUrl;
        this.link = link;
        this.showAdvTag = showAdvTag;
        this.advTagPosition = advTagPosition;
    }

    public Banner(String bannerUrl, String link, String title, boolean showAdvTag, int advTagPosition) {
        this.bannerUrl = bannerUrl;
        this.link = link;
        this.title = title;
        this.showAdvTag = showAdvTag;
        this.advTagPosition = advTagPosition;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowAdvTag() {
        return showAdvTag;
    }

    public int getAdvTagPosition() {
        return advTagPosition;
    }

    /**
     * Copies the ad response field by field, with advMarkPosition becoming advTagPosition. resp
     * must not be null, because each of its getters is called.
     */
    public Banner(ImageAdResp resp) {
        this(resp.getImgUrl(), resp.getLink(), resp.getTitle(), resp.isShowAdvTag(), resp.getAdvMarkPosition());
    }
}

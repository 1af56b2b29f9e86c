/*
 * Holds the image, link and link info of one custom home banner ad, copied field by field from a
 * CustomHomeBannerResp. There are no setters.
 */
package cn.calsaza.uikit.model;

import cn.calsaza.nativeui.server.resp.CustomHomeBannerResp;
import cn.calsaza.nativeui.server.resp.CustomHomeLinkInfoResp;

/**
 * An ad of a custom home banner: image url, link and click target.
 */
public class RecycleAd {

    private String link;
    private CustomHomeLinkInfoResp linkInfo;
    private String image;

    public RecycleAd() {
    }

    public String getLink() {
        return link;
    }

    public CustomHomeLinkInfoResp getLinkInfo() {
        return linkInfo;
    }

    public String getImage() {
        return image;
    }

    /**
     * A null response leaves all three fields null, the same result as the no-argument
     * constructor.
     */
    public RecycleAd(CustomHomeBannerResp resp) {
        if (resp != null) {
            this.image = resp.getImage();
            this.link = resp.getLink();
            this.linkInfo = resp.getLinkInfo();
        }
    }
}

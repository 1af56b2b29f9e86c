package cn.calsaza.uikit.model;

import android.graphics.Bitmap;

import cn.calsaza.nativeui.server.resp.CustomHomeBannerResp;
import cn.calsaza.nativeui.server.resp.CustomHomeLinkInfoResp;

/**
 * An ad of a custom home banner: image link and click target.
 */
public class RecycleAd {

    private String link;
    private CustomHomeLinkInfoResp linkInfo;
    private Bitmap image;

    public RecycleAd() {
    }

    public String getLink() {
        return link;
    }

    public CustomHomeLinkInfoResp getLinkInfo() {
        return linkInfo;
    }

    public Bitmap getImage() {
        return image;
    }

    public RecycleAd(CustomHomeBannerResp resp) {
        if (resp != null) {
            this.link = resp.getImage();
            this.linkInfo = resp.getLinkInfo();
        }
    }
}

package banner;

import android.content.Context;
import android.view.View;

import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.widget.autoBanner.BannerItemView;

/**
 * Builds one carousel page for an image ad (image, ad tag, 4dp corners); a tap hands the ad's link
 * to the listener.
 */
public class ImageAdViewBuilder {

    private final BannerItemView itemView;

    public ImageAdViewBuilder(Context context, ImageAdResp ad) {
        itemView = new BannerItemView(context, ad == null ? null : new Banner(ad), 4f);
    }

    public void setOnItemClickListener(BannerItemView.OnBannerClickListener listener) {
        itemView.setListener(listener);
    }

    public View build() {
        return itemView.getRootView();
    }
}

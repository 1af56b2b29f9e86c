package banner;

import android.content.Context;
import android.view.View;

import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.widget.autoBanner.BannerItemView;

/**
 * Builds one banner page (image with its ad tag, 4dp corners) for a banner carousel; a tap hands
 * the banner's link to the listener.
 */
public class BannerViewBuilder {

    private final BannerItemView itemView;

    public BannerViewBuilder(Context context, Banner banner) {
        itemView = new BannerItemView(context, banner, 4f);
    }

    public void setOnClickUrlListener(BannerItemView.OnBannerClickListener listener) {
        itemView.setListener(listener);
    }

    public View build() {
        return itemView.getRootView();
    }
}

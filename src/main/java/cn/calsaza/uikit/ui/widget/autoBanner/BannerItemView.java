/*
 * Builds one banner page from a Banner model and reports taps on it to a listener. The constructor
 * converts the given size from dp to pixels once. getRootView inflates the item layout, passes the
 * image layout the URL, that pixel size, the ad-tag flag and the tag position, and wires a click
 * handler that drops fast repeated taps before sending the banner link. A null banner gives an
 * empty URL, no tag, tag position 3 and an empty link.
 */
package cn.calsaza.uikit.ui.widget.autoBanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

public class BannerItemView extends ViewProvider {

    private final Context context;

    private final Banner banner;
    private OnBannerClickListener listener;

    private float size;

    public BannerItemView(Context context, Banner banner, float size) {
        this.context = context;
        this.banner = banner;
        this.size = DensityUtil.dpToPxF(context, size);
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getRootView() {
        View view = View.inflate(context, AppResources.LayoutIds.bannerItem, null);
        AdvTagLayout image = view.findViewById(AppResources.ViewIds.advTagLayout);
        image.setImageWithRadius(banner == null ? "" : banner.getBannerUrl(), size, banner != null && banner.isShowAdvTag(), banner == null ? 3 : banner.getAdvTagPosition());
        image.setOnClickListener(((view1) -> onItemClick(image, view1)));
        return view;
    }

    private void onItemClick(AdvTagLayout image, View v) {
        if (CommonUtil.isFastDoubleClick(image)) {
            return;
        }
        // Without a listener the tap ends here with no effect.
        if (listener != null) {
            listener.onLinkClick(banner == null ? "" : banner.getLink());
        }
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {
        void onLinkClick(String link);
    }
}

/*
 * Builds a mall banner card: getRootView inflates the banner layout, loads the banner image with a
 * 10f corner radius and an optional ad tag into an AdvTagLayout, and reports taps on it to the
 * BannerClickListener with the banner's link. A null banner still yields a view, with an empty
 * image URL and no tag.
 */
package app.mall.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

public class BannerCard extends ViewProvider {
    private final Context context;
    private final Banner banner;
    private BannerClickListener listener;

    public BannerCard(Context context, Banner banner) {
        this.context = context;
        this.banner = banner;
    }

    @Override
    @SuppressLint("WrongConstant")
    public View getRootView() {
        View rootView = View.inflate(context, MallResources.LayoutIds.item_mall_banner, null);
        AdvTagLayout advTagLayout = rootView.findViewById(MallResources.ViewIds.adv_tag_layout);
        advTagLayout.setImageWithRadius(
                banner == null ? "" : banner.getBannerUrl(),
                10f,
                banner != null && banner.isShowAdvTag(),
                banner == null ? 3 : banner.getAdvTagPosition()
        );

        // The listener is read only when the tap happens, so setListener works whether it is
        // called before or after getRootView.
        advTagLayout.setOnClickListener(v -> handleClick(advTagLayout, v));

        return rootView;
    }

    public void setListener(BannerClickListener listener) {
        this.listener = listener;
    }

    private void handleClick(AdvTagLayout advTagLayout, View v) {
        if (CommonUtil.isFastDoubleClick(advTagLayout)) {
            return;
        }

        if (listener != null) {
            // A null banner still fires the callback, with an empty link.
            listener.onLinkClick(banner == null ? "" : banner.getLink());
        }
    }

    public interface BannerClickListener {
        void onLinkClick(String link);
    }
}

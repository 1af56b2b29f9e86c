/*
 * Builds one banner view from a Banner model and reports a click as a link string. getRootView
 * inflates the layout, chooses the plain or rounded image call from layoutType, and wires the
 * click. A listener set after getRootView is still used, because the click handler reads the field
 * only when it fires.
 */
package cn.calsaza.uikit.ui.home.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

public class BannerPresenter extends ViewProvider {
    public interface OnBannerClickListener{
        void onBannerSelected(String value);
    }

    private final Context context;
    private final Banner banner;
    private final int layoutType;
    private OnBannerClickListener listener;

    public BannerPresenter(Context context, Banner banner, int layoutType) {
        this.context = context;
        this.banner = banner;
        this.layoutType=layoutType;
    }

    /**
     * Drops the click when CommonUtil reports a fast double click on the same layout; otherwise
     * passes the banner link, or an empty string when there is no banner, to the listener if one
     * is set.
     */
    private void onBannerClick(AdvTagLayout itemLayout, View view) {
        if (CommonUtil.isFastDoubleClick(itemLayout)) {
            return;
        }
        if (listener != null) {
            listener.onBannerSelected(banner == null ? "" : banner.getLink());
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getRootView() {
        View view = View.inflate(context, AppResources.LayoutIds.bannerView,null);
        final AdvTagLayout itemLayout = view.findViewById(AppResources.ViewIds.advTagLayout);
        // 0 shows the image without rounded corners, any other value is used as the corner radius
        if(layoutType==0){
            // A null banner falls back to an empty URL, no ad tag and tag position 3; the rounded
            // branch below uses the same fallbacks.
            itemLayout.setImage(banner != null ? banner.getBannerUrl() : "",
                    (banner != null && banner.isShowAdvTag()),
                    banner != null ? banner.getAdvTagPosition() : 3);
        }else{
            itemLayout.setImageWithRadius(banner != null ? banner.getBannerUrl() : "",
                    layoutType,
                    (banner != null && banner.isShowAdvTag()),
                    banner != null ? banner.getAdvTagPosition() : 3);
        }

        itemLayout.setOnClickListener(v -> onBannerClick(itemLayout,v));
        return view;
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }
}

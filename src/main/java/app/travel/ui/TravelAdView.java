/*
 * Builds a rounded image ad for the travel screens and reports taps as the ad's link. getRootView
 * inflates a fresh view on each call and wires the tap handler, and the listener is read only when
 * a tap arrives, so setClickListener works before or after the view is built.
 */
package app.travel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

public class TravelAdView extends ViewProvider {
    private final Context context;
    private final ImageAdResp adData;

    private OnAdClickListener clickListener;

    public TravelAdView(Context context, ImageAdResp adData) {
        this.context = context;
        this.adData = adData;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getRootView() {
        View view = View.inflate(context, TravelResources.Layout2.travel_ad_view, null);
        AdvTagLayout ivAd = view.findViewById(TravelResources.Id.iv_travel_ad);
        // With no ad data the image URL is empty, no ad tag shows and mark position 3 is used; the
        // corner radius is fixed at 10.
        ivAd.setImageWithRadius(adData == null ? "" : adData.getImgUrl()
                , 10.0F, adData != null && adData.isShowAdvTag()
                , adData == null ? 3 : adData.getAdvMarkPosition());
        ivAd.setOnClickListener(v -> onAdClicked(ivAd, v));
        return view;
    }

    private void onAdClicked(AdvTagLayout ivAd, View view) {
        // Repeated quick taps are dropped.
        if (CommonUtil.isFastDoubleClick(ivAd)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onAdClick(adData == null ? "" : adData.getLink());
        }
    }

    public void setClickListener(OnAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnAdClickListener {

        void onAdClick(String url);
    }
}

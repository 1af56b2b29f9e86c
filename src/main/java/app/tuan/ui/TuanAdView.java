/*
 * Builds a rounded image ad for the group-buy screens and reports taps as the ad's link. A fresh
 * view is inflated on each getRootView call, and because the click handler reads the listener only
 * when tapped, setClickListener can be called before or after the view is built.
 */
package app.tuan.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.tuan.TuanResourceIds;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

public class TuanAdView extends ViewProvider {
    private final Context context;
    private final ImageAdResp adData;

    private OnAdClickListener clickListener;

    public TuanAdView(Context context, ImageAdResp adData) {
        this.context = context;
        this.adData = adData;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getRootView() {
        View view = View.inflate(context, TuanResourceIds.LayoutIds.tuan_ad_view, null);
        AdvTagLayout ivAd = view.findViewById(TuanResourceIds.ViewIds.iv_tuan_ad);
        // Missing ad data gives an empty image URL, no ad tag and mark position 3; the corner
        // radius is 12, against 10 in the travel ad.
        ivAd.setImageWithRadius(adData == null ? "" : adData.getImgUrl()
                ,12.0F,  adData != null && adData.isShowAdvTag()
                , adData == null ? 3 : adData.getAdvMarkPosition());
        ivAd.setOnClickListener(v-> onAdClicked(ivAd, v));
        return view;
    }

    private void onAdClicked(AdvTagLayout ivAd, View v) {
        // Quick repeat taps are ignored.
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

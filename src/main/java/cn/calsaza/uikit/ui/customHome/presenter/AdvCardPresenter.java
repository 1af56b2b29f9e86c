/*
 * Builds the view for one ad card. getRootView inflates the card layout, loads the ad image into
 * the tag layout and wires a click handler. Each click passes a fast-double-click check first. It
 * is then forwarded to whatever listener is set at that moment, with the ad's link info, or null
 * when there is no ad.
 */
package cn.calsaza.uikit.ui.customHome.presenter;

import android.content.Context;
import android.view.View;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.CustomHomeLinkInfoResp;
import cn.calsaza.nativeui.server.resp.MineAdvCardResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

/**
 * 广告卡片
 */
public class AdvCardPresenter extends ViewProvider {

    private final Context context;
    private final MineAdvCardResp.AdvResp adv;
    private final float imageSize;

    private OnAdvClickListener listener;

    public AdvCardPresenter(Context context, MineAdvCardResp.AdvResp adv, float imageSize) {
        this.context = context;
        this.adv = adv;
        // Converted from dp to pixels once, so getRootView can pass a pixel size straight to
        // setImageWithRadius.
        this.imageSize = DensityUtil.dpToPxFloat(context, imageSize);
    }

    @Override
    public View getRootView() {
        View root = View.inflate(context, AppResources.LayoutIds.custom_home_adv_card, null);
        AdvTagLayout advTagLayout = root.findViewById(AppResources.ViewIds.adv_tag_layout);
        // With no ad, an empty image URL is passed, so the layout is still built.
        advTagLayout.setImageWithRadius(adv == null ? "" : adv.getImage(), imageSize, false, 3);
        advTagLayout.setOnClickListener(v -> onAdvClick(advTagLayout, v));
        return root;
    }

    private void onAdvClick(AdvTagLayout layout, View view) {
        if (CommonUtil.isFastDoubleClick(layout)) {
            return;
        }
        if (listener != null) {
            // The listener receives null when the card was built without an ad.
            listener.onLinkClick(adv == null ? null : adv.getLinkInfo());
        }
    }

    public void setOnAdvClickListener(OnAdvClickListener listener) {
        this.listener = listener;
    }

    public interface OnAdvClickListener {

        void onLinkClick(CustomHomeLinkInfoResp linkInfoResp);
    }
}

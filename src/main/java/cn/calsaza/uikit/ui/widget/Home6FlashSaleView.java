/*
 * Shows up to two side-by-side banner ads fetched through HomeDataClient, and hides each slot's
 * shadow wrapper when there is nothing to show. initView must run first, because the loadAds
 * callbacks and the layout listener use the views it looks up. requestAds, or reload, then starts
 * a fetch whose callback fills the slots and binds their clicks. setPossessFragment stores the
 * fragment that opens ad links and, on the window's first layout, resizes both ad views so that
 * two of them fit across the window. The fragment is read at click time, so it may be set before
 * or after the ads arrive.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.client.HomeDataClient;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import java.util.List;

public class Home6FlashSaleView extends BaseView {
    private AdvTagLayout leftAdView;
    private AdvTagLayout rightAdView;
    private ShadowLayout leftAdShadow;
    private ShadowLayout rightAdShadow;
    private RelativeLayout saleContainer;

    /**
     * Opens ad links on click. It is null until setPossessFragment runs, and while it is null a
     * tap does nothing.
     */
    private BaseFragment ownerFragment;

    private HomeDataClient adClient;

    public Home6FlashSaleView(@NonNull Context context) {
        super(context);
    }

    /**
     * Binds the first two entries of the returned list to the left and right slots; any entries
     * after the second are ignored.
     */
    private void loadAds(HomeDataClient client) {
        client.getBannerAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                leftAdShadow.setVisibility(GONE);
                rightAdShadow.setVisibility(GONE);
            }

            @Override
            public void onSuccess(List<ImageAdResp> adData) {
                if (adData == null || adData.isEmpty()) {
                    leftAdShadow.setVisibility(GONE);
                    rightAdShadow.setVisibility(GONE);
                    return;
                }
                int count = adData.size();

                // The list is non-empty here, so index 0 exists. A null entry hides the left slot,
                // yet setImageWithRadius is still called with an empty URL, no tag and position 3.
                ImageAdResp leftAd = adData.get(0);
                leftAdShadow.setVisibility(leftAd == null ? GONE : VISIBLE);
                leftAdView.setImageWithRadius(leftAd == null ? "" : leftAd.getImgUrl(), 5f, leftAd != null && leftAd.isShowAdvTag(), leftAd == null ? 3 : leftAd.getAdvMarkPosition());
                // The lambda captures this ad, so a later successful load rebinds the slot to its
                // new ad.
                leftAdView.setOnClickListener(v -> {
                    onLeftAdClick(leftAd, v);
                });

                // With only one ad the right slot is not touched, so it keeps whatever visibility
                // and click binding it had before.
                if (count > 1) {
                    ImageAdResp rightAd = adData.get(1);
                    rightAdShadow.setVisibility(rightAd == null ? GONE : VISIBLE);
                    rightAdView.setImageWithRadius(rightAd == null ? "" : rightAd.getImgUrl(), 5f, rightAd != null && rightAd.isShowAdvTag(), rightAd == null ? 3 : rightAd.getAdvMarkPosition());
                    rightAdView.setOnClickListener(v -> {
                        onRightAdClick(rightAd, v);
                    });
                }
            }

            private void onLeftAdClick(ImageAdResp ad, View v) {
                // Taps that isFastDoubleClick reports as repeats on this view are dropped before
                // any navigation happens.
                if (CommonUtil.isFastDoubleClick(leftAdView)) {
                    return;
                }
                if (ownerFragment != null && ad != null) {
                    ownerFragment.openLoadPage(ad.getLink());
                }
            }

            private void onRightAdClick(ImageAdResp ad, View v) {
                if (CommonUtil.isFastDoubleClick(rightAdView)) {
                    return;
                }
                if (ownerFragment != null && ad != null) {
                    ownerFragment.openLoadPage(ad.getLink());
                }
            }
        });
    }

    /**
     * Each call builds a new client and sends a new request; reload takes this same path.
     */
    public void requestAds() {
        adClient = new HomeDataClient(context);
        loadAds(adClient);
    }

    public void reload() {
        requestAds();
    }

    @Override
    public void initView() {
        // Inflates into this view and caches the children. The AdvTagLayouts show the images, and
        // the ShadowLayouts are the wrappers whose visibility decides whether a slot shows.
        View root = View.inflate(context, AppResources.LayoutIds.ua, this);
        leftAdView = getView(root, AppResources.ViewIds.My);
        rightAdView = getView(root, AppResources.ViewIds.Ny);
        saleContainer = getView(root, AppResources.ViewIds.Jb);
        leftAdShadow = getView(root, AppResources.ViewIds.fl);
        rightAdShadow = getView(root, AppResources.ViewIds.gl);
    }

    @Override
    public void initConfigBeforeView() {
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
    }

    /**
     * Stores the fragment for ad clicks. With a non-null fragment attached to an activity, it also
     * registers a one-time listener that sizes the ad views from the window width.
     */
    public void setPossessFragment(BaseFragment fragment) {
        this.ownerFragment = fragment;
        if (fragment != null && fragment.getActivity() != null) {
            final View rootView = fragment.getActivity().getWindow().getDecorView().getRootView();
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the sizing runs only on the first
                    // global layout after registration.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Two ads share the screen width; the height follows a fixed aspect ratio
                    int height = rootView.getWidth();
                    ViewGroup.LayoutParams params = leftAdView.getLayoutParams();
                    // Here height holds the decor view's width. Example: a 1080 px window where 36
                    // dp comes to 108 px gives (1080 - 108) / 2 = 486 px per ad, and (int) (486 *
                    // 0.341) = 165 px of height.
                    int eachWidth = (height - DensityUtil.dp2px(context, 36.0F)) / 2;
                    int uesHeight = (int) (eachWidth * 0.341);
                    // A zero width, as for a view that has not been measured, leaves both views'
                    // layout params as inflated.
                    if (eachWidth != 0) {
                        params.width = eachWidth;
                        params.height = uesHeight;
                        ViewGroup.LayoutParams rightParams = rightAdView.getLayoutParams();
                        rightParams.width = eachWidth;
                        rightParams.height = uesHeight;
                        leftAdView.setLayoutParams(params);
                        rightAdView.setLayoutParams(rightParams);
                    }
                }
            });
        }
    }

    public Home6FlashSaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Home6FlashSaleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Lays out a row of up to three banner ads plus one full-width single ad, and opens an ad's link
 * through the owning fragment when it is tapped. initView inflates the layout, then waits for the
 * first global layout to derive tile heights from the root view's width. bindAds fills the three
 * tiles from the first entries of a list and hides the row when the list is empty, while
 * bindSingleAd shows or hides the single ad. Clicks do nothing until setPossessFragment supplies a
 * fragment, and each click handler drops rapid repeats on its own tile.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import java.util.List;

public class MallAdsLayout extends BaseView {
    private AdvTagLayout firstAd;
    private AdvTagLayout secondAd;
    private AdvTagLayout thirdAd;
    private ViewGroup bannerContainer;
    private AdvTagLayout singleAd;

    /**
     * Owner used to open ad links; set through setPossessFragment and null until then.
     */
    private BaseFragment fragment;

    public MallAdsLayout(@NonNull Context context) {
        super(context);
    }

    public MallAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onFirstAdClick(ImageAdResp adResp, View view) {
        // Rapid repeat taps are dropped, keyed by the tile view that was tapped.
        if (CommonUtil.isFastDoubleClick(firstAd)) {
            return;
        }
        // A null ad or a missing owner makes the click a no-op.
        if (fragment != null && adResp != null) {
            fragment.openLoadPage(adResp.getLink());
        }
    }

    private void onSecondAdClick(ImageAdResp adResp, View view) {
        if (CommonUtil.isFastDoubleClick(secondAd)) {
            return;
        }
        if (fragment != null && adResp != null) {
            fragment.openLoadPage(adResp.getLink());
        }
    }

    private void onThirdAdClick(ImageAdResp adResp, View view) {
        if (CommonUtil.isFastDoubleClick(thirdAd)) {
            return;
        }
        if (fragment != null && adResp != null) {
            fragment.openLoadPage(adResp.getLink());
        }
    }

    private void onSingleAdClick(ImageAdResp adResp, View view) {
        if (CommonUtil.isFastDoubleClick(singleAd)) {
            return;
        }
        // Only the owner is checked here, since bindSingleAd returns before binding a null ad.
        if (fragment != null) {
            fragment.openLoadPage(adResp.getLink());
        }
    }

    @Override
    public void initView() {
        View view = View.inflate(context, MallResources.LayoutIds.viewMallAds, this);
        firstAd = getView(view, MallResources.ViewIds.firstAd);
        secondAd = getView(view, MallResources.ViewIds.secondAd);
        thirdAd = getView(view, MallResources.ViewIds.thirdAd);
        bannerContainer = getView(view, MallResources.ViewIds.adsContainer);
        singleAd = getView(view, MallResources.ViewIds.singleAd);

        // Sizes are computed after a layout pass because the root width is not known before then;
        // the listener removes itself so it runs once.
        view.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //广告
                int allAdWidth = view.getRootView().getWidth();
                int singleAdMargin = DensityUtil.dpToPx(context, 21.0f);
                int singleAdWidth = allAdWidth - singleAdMargin;
                // Keeps a 354:80 ratio: for a 1080 px root at density 3, 21 dp is 63 px, the width
                // is 1017 and the height 1017*80/354 truncates to 229 px.
                int singleAdHeight = (int) (singleAdWidth * 80 / 354f);
                singleAd.getLayoutParams().height = singleAdHeight;
                //广告下的3个图，根据照片宽度设置宽高比
                int marginSpace = DensityUtil.dpToPx(context, 45.0f);
                // Three tiles share the width left after 45 dp of margins; at 1080 px and density
                // 3 that is (1080-135)/3 = 315 px, giving a height of 315*65/110 = 186 px.
                int width = (allAdWidth - marginSpace) / 3;
                int height = (int) (width * 65 / 110f);
                // Only heights are set here; widths come from the inflated layout.
                firstAd.getLayoutParams().height = height;
                secondAd.getLayoutParams().height = height;
                thirdAd.getLayoutParams().height = height;
            }
        });
    }

    public void bindAds(List<ImageAdResp> ads) {
        if (ads == null || ads.isEmpty()) {
            // No ads hides the whole banner row.
            bannerContainer.setVisibility(GONE);
            return;
        }
        bannerContainer.setVisibility(VISIBLE);

        // Null and empty lists returned above, so the list holds at least one entry here.
        ImageAdResp ad1 = ads.get(0);
        // A null entry gets no image, no ad tag and mark position 3.
        firstAd.setImageScaledWithCorners(ImageView.ScaleType.FIT_XY,ad1 == null ? null : ad1.getImgUrl(), 5.0f, ad1 != null && ad1.isShowAdvTag(), ad1 == null ? 3 : ad1.getAdvMarkPosition());
        firstAd.setOnClickListener(view -> onFirstAdClick(ad1, view));

        if (ads.size() >= 2) {
            ImageAdResp ad2 = ads.get(1);
            secondAd.setImageScaledWithCorners(ImageView.ScaleType.FIT_XY,ad2 == null ? null : ad2.getImgUrl(), 5.0f, ad2 != null && ad2.isShowAdvTag(), ad2 == null ? 3 : ad2.getAdvMarkPosition());
            secondAd.setOnClickListener(view -> onSecondAdClick(ad2, view));
        } else{
            // With fewer than two ads this tile gets a null image and loses its listener, so a
            // link from an earlier bind is not kept.
            secondAd.setImageWithRadius(null, 5.0f, true, 3);
            secondAd.setOnClickListener(null);
        }

        // Entries beyond the third are ignored.
        if (ads.size() >= 3) {
            ImageAdResp ad3 = ads.get(2);
            thirdAd.setImageScaledWithCorners(ImageView.ScaleType.FIT_XY,ad3 != null ? ad3.getImgUrl() : null, 5.0f, ad3 != null && ad3.isShowAdvTag(), ad3 != null ? ad3.getAdvMarkPosition() : 3);
            thirdAd.setOnClickListener(view -> onThirdAdClick(ad3, view));
        } else {
            thirdAd.setImageWithRadius(null, 5.0f, true, 3);
            thirdAd.setOnClickListener(null);
        }

    }


    public void bindSingleAd(ImageAdResp ad) {
        // Returns early if initView has not yet found the view.
        if (singleAd == null) {
            return;
        }
        if (ad == null) {
            singleAd.setVisibility(GONE);
            return;
        }
        singleAd.setVisibility(VISIBLE);
        singleAd.setImage(ad.getImgUrl(), ad.isShowAdvTag(), ad.getAdvMarkPosition());
        singleAd.setOnClickListener(view -> onSingleAdClick(ad, view));
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * No-op override of the base hook.
     */
    @Override
    public void refreshText(TextSiteConfigResp config) {

    }

    @Override
    public void initConfigBeforeView() {

    }

}

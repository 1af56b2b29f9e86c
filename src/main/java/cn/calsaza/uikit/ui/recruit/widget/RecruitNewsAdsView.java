/*
 * Shows one or two image ads in a row and opens an ad's link through the owning activity when it
 * is tapped. bindAds hides the whole view for a null or empty list, sizes a single ad to the full
 * available width, and for two or more places the first two side by side and ignores the rest. All
 * sizes come from the screen width minus 37 dp; taps pass a fast-click check and need
 * setPossessActivity, otherwise they do nothing.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitNewsAdsBinding;

import java.util.List;

/**
 * @Description: 招聘头条广告栏
 */
public class RecruitNewsAdsView extends BaseBindingView<ViewRecruitNewsAdsBinding> {

    /**
     * Used to open ad links; when null, taps are ignored.
     */
    private BaseActivity possessActivity;

    public RecruitNewsAdsView(@NonNull Context context) {
        super(context);
    }

    public RecruitNewsAdsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitNewsAdsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Serves the one-ad layout, which shows its ad in adViewLeft, so the fast-click check runs on
     * that view. A null ad opens an empty link.
     */
    private void onSingleAdClick(ImageAdResp ad, View v) {
        if (getBinding() == null) return;

        if (CommonUtil.isFastDoubleClick(getBinding().adViewLeft)) return;
        if (possessActivity != null) {
            possessActivity.openDetailPage(ad == null ? "" : ad.getLink());
        }
    }


    private void onLeftAdClick(ImageAdResp ad, View v) {
        if (getBinding() == null) return;

        if (CommonUtil.isFastDoubleClick(getBinding().adViewLeft)) return;
        if (possessActivity != null) {
            possessActivity.openDetailPage(ad == null ? "" : ad.getLink());
        }
    }


    /**
     * Right ad of the two-ad layout; the fast-click check runs on adViewRight, the view it is
     * attached to.
     */
    private void onRightAdClick(ImageAdResp ad, View v) {
        if (getBinding() == null) return;

        if (CommonUtil.isFastDoubleClick(getBinding().adViewRight)) return;
        if (possessActivity != null) {
            possessActivity.openDetailPage(ad == null ? "" : ad.getLink());
        }

    }


    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {

    }

    @Override
    protected ViewRecruitNewsAdsBinding createBinding() {
        return ViewRecruitNewsAdsBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initView() {
        super.initView();

    }


    /**
     * A null or empty list hides this whole view and returns.
     */
    public void bindAds(List<ImageAdResp> advs) {
        if (getBinding() == null) return;

        if (advs == null || advs.isEmpty()){
            setVisibility(GONE);
            return;
        }

        int size = advs.size();
        // adViewLeft is shown in both layouts; only adViewRight depends on the count.
        getBinding().adViewLeft.setVisibility(VISIBLE);
        if (size == 1) {
            getBinding().adViewRight.setVisibility(GONE);
            // Width is the screen width minus 37 dp. At 1080 px and density 3, availableWidth = 1080 − 111 =
            // 969 px and the height is 969 × 0.6103286 ≈ 591 px.
            float availableWidth = (float) AppPreferenceUtils.getScreenWidth(context)
                    - DensityUtil.dp2px(context, 37f);
            // 宽高比 1 : 0.6103286
            getBinding().adViewLeft.getLayoutParams().width = (int) availableWidth;
            getBinding().adViewLeft.getLayoutParams().height = (int) (availableWidth * 0.6103286f);
            ImageAdResp ad = advs.get(0);
            // A null ad still gets the view, with an empty URL, no ad tag and mark position 3.
            getBinding().adViewLeft.setImageWithRadius(ad != null ? ad.getImgUrl() : "",
                    10f,
                    ad != null && ad.isShowAdvTag(),
                    ad != null ? ad.getAdvMarkPosition() : 3);
            getBinding().adViewLeft.setOnClickListener(v -> onSingleAdClick(ad, v));
        } else {
            getBinding().adViewRight.setVisibility(VISIBLE);
            // The two ratios sum to 1, so left and right widths fill availableWidth. With availableWidth = 969, left is 610
            // px and right is 358 px, and both heights are 358.36 × 1.04 ≈ 372 px.
            float availableWidth = (float) AppPreferenceUtils.getScreenWidth(context)
                    - DensityUtil.dp2px(context, 37f);
            // 左右宽度按 0.6301775 : 0.36982247 分配
            float leftWidth = availableWidth * 0.6301775f;
            float rightWidth = availableWidth * 0.36982247f;
            // 高度为右侧宽度的 1.04 倍
            float adHeight = rightWidth * 1.04f;
            getBinding().adViewLeft.getLayoutParams().width = (int) ( leftWidth );
            getBinding().adViewLeft.getLayoutParams().height = (int) ( adHeight );
            getBinding().adViewRight.getLayoutParams().width = (int) ( rightWidth );
            getBinding().adViewRight.getLayoutParams().height = (int) ( adHeight );

            ImageAdResp ad = advs.get(0);
            getBinding().adViewLeft.setImageWithRadius(ad == null ? "" : ad.getImgUrl(),
                    10f,
                    ad != null && ad.isShowAdvTag(),
                    ad == null ? 3 : ad.getAdvMarkPosition());
            getBinding().adViewLeft.setOnClickListener(v -> onLeftAdClick(ad, v));

            // Entries after index 1 are never shown.
            ImageAdResp ad1 = advs.get(1);
            getBinding().adViewRight.setImageWithRadius(ad1 != null ? ad1.getImgUrl() : "",
                    10f,
                    ad1 != null && ad1.isShowAdvTag(),
                    ad1 != null ? ad1.getAdvMarkPosition() : 3);
            getBinding().adViewRight.setOnClickListener(v -> onRightAdClick(ad1, v));
        }
    }


    /**
     * Must be set for ad taps to open anything.
     */
    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }
}

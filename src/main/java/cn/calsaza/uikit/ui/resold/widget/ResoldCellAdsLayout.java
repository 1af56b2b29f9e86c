/*
 * Lays out three image ads, one on the left and two stacked on the right, with sizes worked out
 * from the window width when the view is first set up. bindAds fills the slots from a list, hides
 * the card when the list is empty, and makes unused right slots invisible. A tap on an ad opens
 * its link through the host fragment after a fast-double-click check.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.resold.databinding.LayoutResoldCellAdsBinding;

import java.util.List;

/**
 * 左侧一个广告，右侧上下两个广告
 */
public class ResoldCellAdsLayout extends BaseBindingView<LayoutResoldCellAdsBinding> {

    /**
     * Host fragment that opens ad links; while it is null, taps do nothing.
     */
    private BaseFragment fragment;

    public ResoldCellAdsLayout(@NonNull Context context) {
        super(context);
    }

    public ResoldCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResoldCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LayoutResoldCellAdsBinding createBinding() {
        // Passing true attaches the inflated layout to this view.
        return LayoutResoldCellAdsBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
        // 无需配置加载文本
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
    }

    @Override
    public void initView() {
        super.initView();
        // For a window width of 1080px the left ad is about 371.52px wide and becomes 371. Its
        // height is leftWidth * 128 / 129, about 368.64, which becomes 368.
        float leftWidth = BaseActivity.windowWidth / 2.9069767f;
        float leftHeight = leftWidth / (1 + 1 / 128f);
        ViewGroup.LayoutParams leftLayoutParams = getBinding().leftAd.getLayoutParams();
        leftLayoutParams.width = (int) leftWidth;
        leftLayoutParams.height = (int) leftHeight;
        getBinding().leftAd.setLayoutParams(leftLayoutParams);

        ViewGroup.LayoutParams topLayoutParams = getBinding().topAd.getLayoutParams();
        // The right column takes the width left over after 38dp and the left ad. If 38dp is 114px,
        // 1080 - 114 - 371.52 = 594.48, which becomes 594.
        topLayoutParams.width = (int) (BaseActivity.windowWidth - DensityUtil.dp2px(context, 38f) - leftWidth);
        // Each right ad gets half of the left height minus 8dp. If 8dp is 24px, (368.64 - 24) / 2
        // = 172.32, which becomes 172; the bottom slot uses the same size.
        topLayoutParams.height = (int) ((leftHeight - DensityUtil.dp2px(context, 8f)) / 2f);
        getBinding().topAd.setLayoutParams(topLayoutParams);

        ViewGroup.LayoutParams bottomLayoutParams = getBinding().bottomAd.getLayoutParams();
        bottomLayoutParams.width = (int) (BaseActivity.windowWidth - DensityUtil.dp2px(context, 38f) - leftWidth);
        bottomLayoutParams.height = (int) ((leftHeight - DensityUtil.dp2px(context, 8f)) / 2f);
        getBinding().bottomAd.setLayoutParams(bottomLayoutParams);
    }

    /**
     * Only the first three items are used. A null or empty list hides the card, and any later call
     * with data shows it again.
     */
    public void bindAds(List<ImageAdResp> data) {
        if (data == null || data.isEmpty()) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        getBinding().getRoot().setVisibility(VISIBLE);
        final int dataSize = data.size();
        final ImageAdResp item1 = data.get(0);
        // The first slot is always filled when the list has at least one item.
        getBinding().leftAd.setImageWithRadius(
                item1.getImgUrl(),
                8f,
                item1.isShowAdvTag(),
                item1.getAdvMarkPosition());
        getBinding().leftAd.setOnClickListener(v -> onFirstAdClicked(item1, v));
        // With fewer than three items, the unused slots are hidden and lose their listener.
        if (dataSize > 1) {
            final ImageAdResp item2 = data.get(1);
            getBinding().topAd.setVisibility(VISIBLE);
            getBinding().topAd.setImageWithRadius(
                    item2.getImgUrl(),
                    8f,
                    item2.isShowAdvTag(),
                    item2.getAdvMarkPosition());
            getBinding().topAd.setOnClickListener(v -> onSecondAdClicked(item2, v));
        } else {
            getBinding().topAd.setOnClickListener(null);
            getBinding().topAd.setVisibility(INVISIBLE);
        }
        // INVISIBLE, not GONE, keeps the slot's space, so the left ad and the layout keep their
        // size.
        if (dataSize > 2) {
            final ImageAdResp item3 = data.get(2);
            getBinding().bottomAd.setVisibility(VISIBLE);
            getBinding().bottomAd.setImageWithRadius(
                    item3.getImgUrl(),
                    8f,
                    item3.isShowAdvTag(),
                    item3.getAdvMarkPosition());
            getBinding().bottomAd.setOnClickListener(v -> onThirdAdClicked(item3, v));
        } else {
            getBinding().bottomAd.setOnClickListener(null);
            getBinding().bottomAd.setVisibility(INVISIBLE);
        }
    }

    /**
     * The three click handlers differ only in which view the double-click check is tied to, so
     * each slot debounces on its own.
     */
    private void onFirstAdClicked(ImageAdResp resp, View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().leftAd)) {
            return;
        }
        if (fragment != null) {
            fragment.openLoadPage(resp.getLink());
        }
    }

    private void onSecondAdClicked(ImageAdResp resp, View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().topAd)) {
            return;
        }
        if (fragment != null) {
            fragment.openLoadPage(resp.getLink());
        }
    }

    private void onThirdAdClicked(ImageAdResp resp, View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().bottomAd)) {
            return;
        }
        if (fragment != null) {
            fragment.openLoadPage(resp.getLink());
        }
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
}

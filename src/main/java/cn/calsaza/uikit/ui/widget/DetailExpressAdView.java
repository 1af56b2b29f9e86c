/*
 * Holder that keeps one express ad view in its container inside a scrollable binding view.
 * showExpressView moves a given ad view into the container, detaching it from any earlier parent
 * and rendering it with TencentAdHelper. removeExpressView takes the ad out and hides the
 * container, and clearViews hands each current child to TencentAdHelper.destroyView.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.TencentAdHelper;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.databinding.ViewDetailExpressAdBinding;

public class DetailExpressAdView extends BaseScrollBindingView<ViewDetailExpressAdBinding> {

    public DetailExpressAdView(@NonNull Context context) {
        super(context);
    }

    public DetailExpressAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailExpressAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * This view has no localized text, so config changes are ignored.
     */
    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {

    }

    public void clearViews() {
        if (getBinding() == null) return;
        // Each child is destroyed where it is; the children stay in the container afterwards.
        for (int i = 0; i < getBinding().container.getChildCount(); i++) {
            View view = getBinding().container.getChildAt(i);
            if (view != null) {
                TencentAdHelper.destroyView(view);
            }
        }
    }

    @Override
    protected ViewDetailExpressAdBinding createBinding() {
        return ViewDetailExpressAdBinding.inflate(
                LayoutInflater.from(context), this, true
        );
    }

    public void removeExpressView(View adView) {
        if (getBinding() == null) return;
        // 移除广告
        if (getBinding().container.getChildCount() > 0) {
            // The ad is removed here only when it is the first child; the parent check below still
            // detaches it wherever it sits.
            if (getBinding().container.getChildAt(0) == adView) {
                getBinding().container.removeView(adView);
            }
        }
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // The container is hidden even if it still holds other views.
        getBinding().container.setVisibility(GONE);
    }

    public void showExpressView(View adView) {
        if (getBinding() == null) return;
        // 已显示该广告则跳过
        if (getBinding().container.getChildCount() > 0) {
            if (getBinding().container.getChildAt(0) == adView) return;
        }
        // 移除旧广告
        if (getBinding().container.getChildCount() > 0) {
            getBinding().container.removeAllViews();
        }
        // 从原父布局移除
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // 渲染广告
        TencentAdHelper.renderView(adView);
        // The ad is rendered before it is added, and then the container is laid out again and
        // shown.
        getBinding().container.addView(adView);
        getBinding().container.requestLayout();
        getBinding().container.setVisibility(VISIBLE);
    }

}

/*
 * Shows a loading placeholder made of two shimmer areas from its own layout. initView collects
 * both areas into a list. The host drives the animation by calling onResume to build and start a
 * shimmer on each area and onPause to clear and stop it. hide only makes the view gone and does
 * not stop the animation.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RecruitPositionDetailShimmerView extends BaseView {

    /**
     * This list is null until initView runs, so onResume and onPause return early before then.
     */
    private List<ShimmerFrameLayout> shimmerLayouts;

    public RecruitPositionDetailShimmerView(@NonNull Context context) {
        super(context);
    }

    public RecruitPositionDetailShimmerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitPositionDetailShimmerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only visibility changes here, so onPause is still needed to stop the animation.
     */
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        View root = inflate(context, RecruitResources.Layout.view_recruit_position_detail_shimmer, this);
        ShimmerFrameLayout shimmerLayout1 = getView(root, RecruitResources.Id.shimmer_layout_1);
        ShimmerFrameLayout shimmerLayout2 = getView(root, RecruitResources.Id.shimmer_layout_2);
        shimmerLayouts = new ArrayList<>();
        shimmerLayouts.add(shimmerLayout1);
        shimmerLayouts.add(shimmerLayout2);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {

    }

    public void onResume() {
        if (shimmerLayouts == null || shimmerLayouts.isEmpty()) {
            return;
        }
        for (ShimmerFrameLayout layout : shimmerLayouts) {
            if (layout == null) {
                continue;
            }
            // A new alpha-highlight shimmer is built on each resume: the base alpha is 0.6, the
            // highlight alpha is 1 and one pass lasts 1000 ms.
            Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                    .setDirection(0)
                    .setTilt(0)
                    .setDuration(1000)
                    .setBaseAlpha(0.6f)
                    .setHighlightAlpha(1f)
                    .build();
            layout.setShimmer(shimmer);

            layout.startShimmer();
        }
    }

    public void onPause() {
        if (shimmerLayouts == null || shimmerLayouts.isEmpty()) {
            return;
        }
        for (ShimmerFrameLayout layout : shimmerLayouts) {
            if (layout == null) {
                continue;
            }
            // The shimmer is cleared and the animation stopped, so nothing animates until onResume
            // sets a fresh one.
            layout.setShimmer(null);
            layout.stopShimmer();
        }
    }
}

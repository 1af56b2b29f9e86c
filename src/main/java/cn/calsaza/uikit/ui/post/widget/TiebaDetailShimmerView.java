/*
 * Shows a skeleton placeholder while a post loads. initView inflates the layout and finds
 * shimmer_layout. onResume builds an alpha shimmer and starts it, and onPause clears it and stops
 * it. Both lifecycle methods use shimmerLayout, so they need initView to have run. hideShimmer
 * only hides the view; the animation keeps running until onPause.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.post.R;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * 帖子骨架屏
 */
public class TiebaDetailShimmerView extends BaseView {
    public TiebaDetailShimmerView(@NonNull Context context) {
        super(context);
    }

    public TiebaDetailShimmerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TiebaDetailShimmerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ShimmerFrameLayout shimmerLayout;

    public void hideShimmer() {
        setVisibility(View.GONE);
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {

    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.view_tieba_detail_shimmer, this);
        shimmerLayout = getView(view, R.id.shimmer_layout);
    }

    /**
     * The shimmer is cleared first and then stopped, so a paused placeholder shows no highlight.
     */
    public void onPause() {
        shimmerLayout.setShimmer(null);
        shimmerLayout.stopShimmer();
    }

    public void onResume() {
        // Builds a new shimmer on each resume. It sweeps left to right once every 1000 ms with no
        // tilt, moving from base alpha 0.6 to full highlight.
        final Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setTilt(0)
                .setDuration(1000)
                .setBaseAlpha(0.6f)
                .setHighlightAlpha(1f).build();

        shimmerLayout.setShimmer(shimmer);
        shimmerLayout.startShimmer();
    }
}

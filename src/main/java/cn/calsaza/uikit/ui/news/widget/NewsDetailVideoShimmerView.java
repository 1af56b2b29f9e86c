/*
 * Shows a shimmering placeholder while a video detail loads. onResume builds and starts a
 * left-to-right alpha highlight, onPause clears and stops it, and hide removes the view from
 * layout. Both lifecycle methods need initView to have set shimmerLayout first.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.news.R;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

public class NewsDetailVideoShimmerView extends BaseView {

    private ShimmerFrameLayout shimmerLayout;

    public NewsDetailVideoShimmerView(@NonNull Context context) {
        super(context);
    }

    public NewsDetailVideoShimmerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailVideoShimmerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {

    }

    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.nativeui_view_news_detail_video_shimmer, this);
        this.shimmerLayout = getView(view, R.id.nativeui_shimmer_body);

    }

    /**
     * 准备启动时执行
     */
    public void onResume() {
        // A new effect is built on each resume: no tilt, a one-second sweep, and content moving
        // between 60% and full opacity.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder().setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setTilt(0.0F)
                .setDuration(1000L)
                .setBaseAlpha(0.6f)
                .setHighlightAlpha(1.0f)
                .build();
        shimmerLayout.setShimmer(shimmer);
        shimmerLayout.startShimmer();
    }

    /**
     * 准备结束时执行
     */
    public void onPause() {
        shimmerLayout.setShimmer(null);
        shimmerLayout.stopShimmer();
    }

    public void hide() {
        // Hiding does not stop the animation; onPause has to be called for that.
        setVisibility(View.GONE);
    }
}

/*
 * Loading placeholder that inflates a shimmer layout and runs an alpha highlight sweep over it
 * while the host is active. The host forwards its lifecycle to it. onResume builds and starts a
 * new shimmer, onPause clears and stops it, and hide removes the view once real content is ready.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.R;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

public class RecruitDetailShimmerView extends BaseView {

    private ShimmerFrameLayout shimmerLayout;

    public RecruitDetailShimmerView(@NonNull Context context) {
        super(context);
    }

    public RecruitDetailShimmerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitDetailShimmerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // onPause and onResume use shimmerLayout without a null check, so they depend on this
        // having run first.
        View view = inflate(context, R.layout.view_recruit_detail_shimmer, this);
        shimmerLayout = getView(view, R.id.sfl_recruit_detail);
    }

    /**
     * Only changes visibility; the animation keeps going until onPause stops it.
     */
    public void hide() {
        this.setVisibility(GONE);
    }
    public void onPause() {
        shimmerLayout.setShimmer(null);
        shimmerLayout.stopShimmer();
    }
    public void onResume() {
        // onPause replaced the shimmer with null, so each resume builds a new one: a 1000 ms
        // left-to-right sweep with no tilt, from 0.6 base alpha up to full alpha.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                // 设置高亮色的方向，可以通过Shimmer.Direction指定四个方向
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                // 设置高亮条在视图中的相对角度
                .setTilt(0f)
                // 高亮移动一个来回的时间
                .setDuration(1000)
                // 动画的基础透明度
                .setBaseAlpha(0.6f)
                // 动画高亮区域的透明度
                .setHighlightAlpha(1.0f)
                .build();
        shimmerLayout.setShimmer(shimmer);
        shimmerLayout.startShimmer();
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }
}

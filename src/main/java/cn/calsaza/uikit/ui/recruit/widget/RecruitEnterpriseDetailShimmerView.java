/*
 * Loading placeholder for the enterprise detail page with two shimmer areas, top and bottom, that
 * animate separately. The host drives it: onResume builds and starts a new left-to-right alpha
 * sweep for each area, and onPause clears and stops both. hide only removes the view. Each area is
 * checked for null, so lifecycle calls that arrive before initView are ignored.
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

public class RecruitEnterpriseDetailShimmerView extends BaseView {

    private ShimmerFrameLayout topShimmer;
    private ShimmerFrameLayout bottomShimmer;

    public RecruitEnterpriseDetailShimmerView(@NonNull Context context) {
        super(context);
    }

    public RecruitEnterpriseDetailShimmerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitEnterpriseDetailShimmerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        View view = inflate(context, R.layout.view_recruit_enterprise_detail_shimmer, this);
        topShimmer = getView(view, R.id.sfl_enterprise_detail_top);
        bottomShimmer = getView(view, R.id.sfl_enterprise_detail_bottom);
    }

    /**
     * Changes visibility only; call onPause to stop the animations.
     */
    public void hide() {
        this.setVisibility(GONE);
    }
    /**
     * Setting the shimmer to null drops its configuration, which is why onResume has to build a
     * new one each time.
     */
    public void onPause() {
        if (null != topShimmer){
            topShimmer.setShimmer(null);
            topShimmer.stopShimmer();
        }
        if (null != bottomShimmer){
            bottomShimmer.setShimmer(null);
            bottomShimmer.stopShimmer();
        }
    }
    public void onResume() {
        if (null != topShimmer) {
            // The top area pulses from 0.8 base alpha, a smaller contrast than the bottom area's
            // 0.6. Both take 1000 ms per sweep, with no tilt.
            Shimmer shimmerTop = new Shimmer.AlphaHighlightBuilder()
                    // 设置高亮色的方向，可以通过Shimmer.Direction指定四个方向
                    .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                    // 设置高亮条在视图中的相对角度
                    .setTilt(0f)
                    // 高亮移动一个来回的时间
                    .setDuration(1000)
                    // 动画的基础透明度
                    .setBaseAlpha(0.8f)
                    // 动画高亮区域的透明度
                    .setHighlightAlpha(1.0f)
                    .build();
            topShimmer.setShimmer(shimmerTop);
            topShimmer.startShimmer();
        }

        if (null != bottomShimmer){
            // The bottom sweep matches the placeholder in RecruitDetailShimmerView, from 0.6 up to
            // full alpha.
            Shimmer shimmerBottom = new Shimmer.AlphaHighlightBuilder()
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
            bottomShimmer.setShimmer(shimmerBottom);
            bottomShimmer.startShimmer();
        }
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }
}

/*
 * Hosts an inflated layout inside a ShimmerFrameLayout and runs an alpha shimmer across it.
 * initView must run before the other methods, because it sets the shimmer and container fields
 * they use. onResume builds and starts a fresh shimmer and onPause detaches and stops it, so the
 * two pair with the host's lifecycle callbacks. setPossessActivity moves the container content
 * below the status bar.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

import res.AppResources;

public class CHomeShimmerView extends BaseView {
    private ShimmerFrameLayout shimmerLayout;
    private BaseActivity possessActivity;
    private ViewGroup contentContainer;

    public CHomeShimmerView(@NonNull Context context) {
        super(context);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void initConfigBeforeView() {

    }

    public CHomeShimmerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeShimmerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Inflating with this view as the parent attaches the layout directly, and both children
        // are looked up within it.
        View view = View.inflate(context, AppResources.LayoutIds.viewCustomHomeShimmer, this);
        shimmerLayout = getView(view, AppResources.ViewIds.shimmerLayout);
        contentContainer = getView(view, AppResources.ViewIds.shimmerContainer);
    }

    public void onPause() {
        // The shimmer is detached and then stopped. Because onResume builds a new one each time,
        // the pause/resume pair can repeat any number of times.
        shimmerLayout.setShimmer(null);
        shimmerLayout.stopShimmer();
    }

    public void onResume() {
        // Gives one left-to-right sweep per second with no tilt, moving content alpha between 0.9
        // and full opacity.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT) // 设置方向
                .setTilt(0f) // 设置倾斜度
                .setDuration(1000) // 调整脉冲周期,
                .setBaseAlpha(0.9f) // 调整底部透明度
                .setHighlightAlpha(1f) // 调整高亮透明度
                .build();
        // 应用闪光效果
        shimmerLayout.setShimmer(shimmer);
        shimmerLayout.startShimmer();
    }

    public void setPossessActivity(BaseActivity activity) {
        // A null activity leaves both the stored activity and the container padding unchanged.
        if (activity == null) return;
        this.possessActivity = activity;
        // Top padding equals the status bar height so content starts below it. Start, end and
        // bottom padding come from this view's own padding, not from the container's.
        contentContainer.setPaddingRelative(getPaddingStart()
                , activity.getStatusBarHeight(), getPaddingEnd()
                , getPaddingBottom());
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {

    }
}

/*
 * Shows a home-page strip with an auto-scrolling image banner above a horizontal menu list, each
 * filled from a list of image ads. initView inflates the layout, sizes the banner and wires the
 * adapter, so the setters and the start and stop calls rely on it having run. A menu tap opens the
 * item's url through the activity passed to setPossessActivity; until that is set, taps do
 * nothing.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitHome2CustomMenuAdapter;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;

import java.util.List;
import java.util.stream.Collectors;

public class RecruitHome2CustomMenuView extends BaseView {

    private RecyclerView recyclerView;
    private MarginAutoBannerLayout bannerLayout;
    private BaseActivity activity;
    private RecruitHome2CustomMenuAdapter adapter;

    public RecruitHome2CustomMenuView(@NonNull Context context) {
        super(context);
    }

    public RecruitHome2CustomMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitHome2CustomMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        View view = View.inflate(context, RecruitResources.Layout2.view_recruit_home2_custom_menu, this);
        bannerLayout = getView(view, RecruitResources.Id.banner_custom_menu);
        // banner高度按宽高比355:90计算
        int bannerWidth = BaseActivity.windowWidth - DensityUtil.dp2px(context, 20);
        // The banner spans the window width minus 20dp; e.g. a 1080px window at density 3 gives
        // 1080 − 60 = 1020px wide and 1020 × 90 / 355 = 258.6, truncated to 258px high.
        int bannerHeight = (int) (bannerWidth * 90f / 355f);
        bannerLayout.getLayoutParams().height = bannerHeight;

        recyclerView = getView(view, RecruitResources.Id.rv_custom_menu);
        // Horizontal and not reversed, so menu items run left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new RecruitHome2CustomMenuAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onItemClicked);
    }

    /**
     * Position and column are ignored; only the url is used, and only once an activity has been
     * set.
     */
    private void onItemClicked(int position, int column, String url) {
        if (activity != null) {
            activity.openDetailPage(url);
        }
    }

    /**
     * bannerLayout is assigned in initView, so this must be called after it; the same activity
     * serves menu taps and is handed on to the banner.
     */
    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
        bannerLayout.setPossessActivity(activity);
    }

    public void stopBanner() {
        // The null check lets this be called before initView has created the banner.
        if (bannerLayout != null) {
            bannerLayout.stopAutoScroll();
        }
    }

    /**
     * A null or empty list only hides the banner. A later non-empty list sets the banners and
     * shows it again.
     */
    public void setBannerData(List<ImageAdResp> bodyAdList) {
        if (bodyAdList != null && !bodyAdList.isEmpty()) {
            // Each ad becomes a Banner through its constructor; this branch does not change the
            // banner's visibility, which only the else branch touches.
            List<Banner> banners = bodyAdList.stream().map(Banner::new).collect(Collectors.toList());
            bannerLayout.setBanners(banners);
        } else {
            bannerLayout.setVisibility(GONE);
        }
    }

    /**
     * Like the banner, the menu list is shown again when data returns. An empty list hides it
     * but keeps the adapter's old items.
     */
    public void setMenuList(List<ImageAdResp> rectangleAdList) {
        if (rectangleAdList != null && !rectangleAdList.isEmpty()) {
            // Visibility is restored before the refresh, so a list hidden by an earlier empty call
            // appears again.
            recyclerView.setVisibility(VISIBLE);
            adapter.refresh(rectangleAdList);
        } else {
            recyclerView.setVisibility(GONE);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp response) {

    }

    public void startBanner() {
        // The null check lets this be called before initView has created the banner.
        if (bannerLayout != null) {
            bannerLayout.startAutoScroll();
        }
    }
}

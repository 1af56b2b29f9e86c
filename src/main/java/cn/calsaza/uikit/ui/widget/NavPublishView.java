/*
 * A full-screen panel that offers publish shortcuts. It shows a four-column grid of config entries
 * and a flow of group entries, both bound from a QuickPublishInfoResp. Clicking either kind checks
 * the login state first, then opens sign-in or the entry's detail page through the owning
 * activity. show() toggles the panel: the first call adds it to the activity's content view, and
 * later calls slide the container up into view or down out of it. The close button calls show(),
 * so it hides a visible panel.
 */
package cn.calsaza.uikit.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.GroupPublishNavInfoResp;
import cn.calsaza.nativeui.server.resp.QuickPublishInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.home.adapter.navPublish.PublishConfigNavAdapter;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;
import res.AppResources;

import java.util.List;

/**
 * 显示引导用户发布弹窗
 */
public class NavPublishView extends BaseView {

    /**
     * The part that slides and fades. The outer view only switches between VISIBLE and GONE.
     */
    private ViewGroup container;
    private TextView title;
    private PublishConfigNavAdapter navAdapter;
    private MultiLineFlowLayout flowLayout;

    /**
     * Needed for adding the panel to the screen and for navigation. While it is null, clicks do
     * nothing and show() cannot attach the view.
     */
    public BaseActivity activity;
    /** 是否被添加到父容器中了 */
    private boolean attached = false;

    public NavPublishView(@NonNull Context context) {
        super(context);
    }


    public NavPublishView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavPublishView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {

    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        // Inflates into this view and wires the grid, the flow container and the close button.
        // bindQuickPublishInfo depends on these fields being set here first.
        View view = View.inflate(context, AppResources.LayoutIds.view_nav_publish, this);
        container = getView(view, AppResources.ViewIds.layout_nav_publish_container);
        title = getView(view, AppResources.ViewIds.tv_nav_publish_title);
        RecyclerView navRv = getView(view, AppResources.ViewIds.rv_nav_publish);
        navRv.setLayoutManager(new GridLayoutManager(context, 4));
        navAdapter = new PublishConfigNavAdapter(context);
        navRv.setAdapter(navAdapter);
        navAdapter.setOnClickItemListener((code, index, funcResp) -> {
            // The click path is: activity present, then login check, then either the sign-in page
            // or the detail page for the item's URL.
            if (null == activity) return;
            UserSessionStore.getInstance().isLoggedIn(isSigned -> {
                if (!isSigned) {
                    activity.openSignIn();
                    return;
                }

                activity.openDetailPage(funcResp.getUrl());
            });
        });

        flowLayout = getView(view, AppResources.ViewIds.flow_nav_publish);

        final ImageView close = getView(view, AppResources.ViewIds.iv_nav_publish_close);
        close.setOnClickListener(this::onCloseClick);
    }

    /**
     * Goes through show(), which hides the panel because it is visible at that point.
     */
    private void onCloseClick(View view) {
        show();
    }

    /**
     * Null info is ignored. The title is shown only when the info says so, and the group flow is
     * hidden when its list is null or empty.
     */
    public void bindQuickPublishInfo(QuickPublishInfoResp quickPublishInfo) {
        if (null == quickPublishInfo) return;
        title.setVisibility(quickPublishInfo.isShowTitle() ? VISIBLE : GONE);
        if (quickPublishInfo.isShowTitle()) {
            title.setText(quickPublishInfo.getTitle());
        }

        navAdapter.refresh(quickPublishInfo.getConfigNavList());

        if (null == quickPublishInfo.getGroupPublishNavList()
                || quickPublishInfo.getGroupPublishNavList().isEmpty()) {
            flowLayout.setVisibility(GONE);
        } else {
            flowLayout.setVisibility(VISIBLE);
            bindGroupPublishNav(quickPublishInfo.getGroupPublishNavList(), (code, index, funcResp) -> {
                if (null == activity) return;
                UserSessionStore.getInstance().isLoggedIn(isSigned -> {
                    if (!isSigned) {
                        activity.openSignIn();
                        return;
                    }

                    // In this listener the third argument is a String, and it is passed to
                    // openDetailPage directly rather than through getUrl().
                    activity.openDetailPage(funcResp);
                });
            });
        }
    }

    /**
     * Returns early on a null context or empty data, leaving the existing children in place.
     * Otherwise it rebuilds the flow, with one nav view for each non-null item, in list order.
     */
    public void bindGroupPublishNav(List<GroupPublishNavInfoResp> data, CodedResultListener<String> listener) {
        if (null == context
                || null == data
                || data.isEmpty()) return;

        flowLayout.removeAllViews();

        for (int i = 0; i < data.size(); i++) {
            final GroupPublishNavInfoResp item = data.get(i);
            if (null != item) {
                flowLayout.addView(PublishModuleNavView.create(context, item, listener));
            }
        }
    }

    public void show() {
        // The panel is added to the activity's content view once, filling it in both directions.
        if (!attached) { // 首次显示时添加到Activity的内容视图中
            attached = true;
            if (null != activity) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                activity.addContentView(this, params);
            }
        }

        // Chooses the direction from the current visibility: GONE slides in, anything else slides
        // out.
        if (GONE == getVisibility()) {
            animateShow();
        } else {
            animateHide();
        }
    }

    /**
     * Slides the container down by the window height over 200 ms. The view becomes GONE only when
     * the animation ends, so it stays VISIBLE while it moves.
     */
    private void animateHide() {
        final ObjectAnimator translationY = ObjectAnimator.ofFloat(container, "translationY",
                0F, BaseActivity.windowHeight);
        translationY.setDuration(200L);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationY);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Makes the view visible before animating. The container then rises from the window height to
     * 0 over 300 ms and fades in over the first 150 ms.
     */
    private void animateShow() {
        setVisibility(VISIBLE);
        final ObjectAnimator traY = ObjectAnimator.ofFloat(container, "translationY", BaseActivity.windowHeight, 0F);
        traY.setDuration(300L);
        final ObjectAnimator textAlpha = ObjectAnimator.ofFloat(container, "alpha", 0F, 1F);
        textAlpha.setDuration(150L);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(traY, textAlpha);
        animatorSet.start();
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置状态栏
     */
    public void setStatusBarHeight(int statusBarHeight) {
        // Adds to the current top margin instead of setting it, so each call moves the title down
        // by another statusBarHeight.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        params.topMargin += statusBarHeight;
        title.setLayoutParams(params);
    }
}

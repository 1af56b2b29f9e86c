/*
 * A banner view hint for a permission request, shown below the status bar and centered
 * horizontally. The first call to showIn adds the view to the activity's content and sets
 * attached; later calls only make it visible again. Each call to showIn then plays the show
 * animator. animateOut does nothing until the view is attached, and otherwise plays the hide
 * animator and sets the view to GONE when it ends. setTexts writes to views found in initView, so
 * it needs initView to have run.
 */
package cn.calsaza.uikit.ui.permission;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;

import res.AppResources;

/**
 * 授予权限的提示 视图
 */
public class PermissionRequestHintView extends BaseView {

    private TextView titleText;
    private TextView contentText;
    /**
     * Set once the view has been added to an activity; it is never reset, so the view is added at
     * most once.
     */
    private boolean attached = false;

    public PermissionRequestHintView(@NonNull Context context) {
        super(context);
    }

    public PermissionRequestHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PermissionRequestHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * init view before
     */
    @Override
    public void initConfigBeforeView() {
    }

    public void animateIn() {
        // There is no attached check here, unlike animateOut.
        Animator animator = AnimatorInflater.loadAnimator(context, AppResources.AnimatorRes.request_hint_show);
        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {}
            @Override public void onAnimationEnd(Animator animation) {}
            @Override public void onAnimationCancel(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}
        });
        animator.setTarget(this);
        animator.start();
    }

    /**
     * hide
     */
    public void animateOut() {
        // Before the first showIn there is nothing on screen to hide.
        if (!attached) return;
        Animator animator = AnimatorInflater.loadAnimator(
                context, AppResources.AnimatorRes.request_hint_hide);
        animator.setTarget(this);
        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {}
            @Override public void onAnimationEnd(Animator animation) {
                // The view stays attached; the next showIn makes it VISIBLE again.
                PermissionRequestHintView.this.setVisibility(View.GONE);
            }
            @Override public void onAnimationCancel(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}
        });
        animator.start();
    }

    /**
     * 设置 授予权限限制内容
     */
    public void setTexts(String title, String content) {
        // Both text views come from initView; calling this earlier finds null fields.
        titleText.setText(title);
        contentText.setText(content);
    }

    /**
     * show in
     */
    public void showIn(BaseActivity activity) {
        if (activity == null) return;
        // Adds the view only the first time; afterwards it reuses the existing view.
        if (!attached) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            // The top margin keeps the banner under the status bar.
            layoutParams.topMargin = activity.getStatusBarHeight();
            activity.addContentView(this, layoutParams);
            attached = true;
        } else {
            setVisibility(VISIBLE);
        }
        // Runs on every showIn, both for a new attachment and for a repeat showing.
        animateIn();
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        // With this view as root, the inflated layout is attached as a child of this view.
        View view = inflate(context, AppResources.LayoutIds.view_permission_request_hint, this);
        titleText = (TextView) getView(view, AppResources.ViewIds.tv_title);
        contentText = (TextView) getView(view, AppResources.ViewIds.tv_hint_content);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
    }
}

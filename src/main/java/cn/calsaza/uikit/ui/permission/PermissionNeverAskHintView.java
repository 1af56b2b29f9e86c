/*
 * A full-screen overlay view that tells the user a permission must be granted in settings. showIn
 * adds it on top of an activity's content and plays the show animator. A tap on the background,
 * cancel or settings plays the hide animator, which sets the view to GONE when it ends. Only the
 * settings button notifies the DeniedListener. initView inflates the layout into this view and
 * wires the clicks, and it must have run before setPermissionDeniedContent. refreshText fills the
 * title and button texts from the site config or from string resources.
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
public class PermissionNeverAskHintView extends BaseView {

    /**
     * The text views are found in initView; until then they are null, which refreshText guards
     * against.
     */
    private TextView titleText;
    private TextView contentText;
    private TextView cancelButton;
    private TextView settingButton;
    private ViewGroup container;

    /**
     * Optional; it is notified only by the settings button.
     */
    private DeniedListener listener;

    public PermissionNeverAskHintView(@NonNull Context context) {
        super(context);
    }

    public PermissionNeverAskHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PermissionNeverAskHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * init view before
     */
    @Override
    public void initConfigBeforeView() {
    }

    private void playShowAnimation() {
        // The show animator is loaded fresh on each call and targets this whole view.
        Animator animator = AnimatorInflater.loadAnimator(context, AppResources.AnimatorRes.never_ask_hint_show);
        animator.setTarget(this);
        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) { }
            @Override public void onAnimationEnd(Animator animation) { }
            @Override public void onAnimationCancel(Animator animation) { }
            @Override public void onAnimationRepeat(Animator animation) { }
        });
        animator.start();
    }

    /**
     * 点击视图
     */
    private void onViewClick(View view) {
        // A tap on the dimmed background only hides the view; no callback is made.
        hideWithAnimation();
    }

    /**
     * 点击 取消
     */
    private void onCancelClick(View view) {
        // Cancel hides the view without any callback.
        hideWithAnimation();
    }

    /**
     * 点击 去设置
     */
    private void onSettingClick(View view) {
        // The hide animation runs asynchronously, so the listener is called while the view is
        // still visible.
        hideWithAnimation();
        if (listener != null) listener.onDenied();
    }

    /**
     * hide
     */
    public void hideWithAnimation() {
        Animator animator = AnimatorInflater.loadAnimator(
                context, AppResources.AnimatorRes.never_ask_hint_hide);
        animator.setTarget(this);
        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {}
            @Override public void onAnimationEnd(Animator animation) {
                // The view stays attached to the activity and is only hidden.
                PermissionNeverAskHintView.this.setVisibility(View.GONE);
            }
            @Override public void onAnimationCancel(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}
        });
        animator.start();
    }

    /**
     * show in
     */
    public void showIn(BaseActivity activity) {
        if (activity == null) return;
        // Matching the parent in both directions makes the overlay cover the content and catch
        // taps on the background.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // addContentView adds the view above the activity's existing content.
        activity.addContentView(this, layoutParams);
        playShowAnimation();
    }

    /**
     * 设置 授予权限限制内容
     */
    public void setPermissionDeniedContent(String content) {
        // contentText is assigned in initView, so this requires initView to have run.
        contentText.setText(content);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        // With this view as root, inflate attaches the layout and returns this view itself, so the
        // click listener below covers the whole overlay.
        View view = inflate(context, AppResources.LayoutIds.view_permission_never_ask_hint, this);
        view.setOnClickListener(this::onViewClick);
        container = (ViewGroup) getView(view, AppResources.ViewIds.layout_container);
        titleText = (TextView) getView(view, AppResources.ViewIds.tv_title);
        contentText = (TextView) getView(view, AppResources.ViewIds.tv_content);
        cancelButton = (TextView) getView(view, AppResources.ViewIds.tv_cancel);
        // The button listeners take priority over the overlay's listener for taps on the buttons.
        cancelButton.setOnClickListener(this::onCancelClick);
        settingButton = (TextView) getView(view, AppResources.ViewIds.tv_go_setting);
        settingButton.setOnClickListener(this::onSettingClick);
    }

    /**
     * @param config {@link TextSiteConfigResp}
     */
    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config switches all three texts to string resources from the view's context.
        if (titleText != null) {
            titleText.setText(config != null? config.getTextRequestPermission() : context.getString(AppResources.StringRes2.request_permission));
        }
        if (cancelButton != null) {
            cancelButton.setText(config != null? config.getTextCancel() : context.getString(AppResources.StringRes2.cancel));
        }
        if (settingButton != null) {
            settingButton.setText(config != null? config.getTextGoSetting() : context.getString(AppResources.StringRes2.go_setting));
        }
    }

    /**
     * 设置 授予限制点击def回掉
     * @param listener 回调
     */
    public void setOnClickPermissionDeniedListener(DeniedListener listener) {
        this.listener = listener;
    }

    /**
     * 授予权限限制回调
     */
    public interface DeniedListener {
        /**
         * 被限制
         */
        void onDenied();
    }
}

/*
 * Presents a bottom panel for entering a six-digit payment password, with digit cells in a
 * horizontal list fed by an on-screen number keyboard. Keyboard taps append or delete digits in
 * EnterPayPasswordAdapter; once the password is exactly six characters long, onPasswordComplete
 * fires, and the commitPassword latch stops it firing again until clearPassword or
 * setCommitPassword(false) resets it. show and hide slide the panel by animating translationY over
 * 300 ms, and hide ends by setting the view GONE and wiping the entered digits. The host supplies
 * the listener and the slide distance through setViewHeight before showing.
 */
package cn.calsaza.uikit.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.pay.adapter.EnterPayPasswordAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

/**
 * 输入密码界面
 */
public class CommonPayEnterPasswordView extends BaseView {

    private TextView titleText, hintText, forgotButton;
    private ImageView closeButton;
    private NumberKeyboardView keyboard;
    private EnterPayPasswordAdapter passwordAdapter;

    /**
     * Starting offset in pixels for the show animation; it stays 0 until setViewHeight is called,
     * and with 0 the show animation has no distance to cover.
     */
    private int viewHeight;
    private OnEnterPasswordListener listener;
    /**
     * Latch set when six digits are reported; hide clears the digits but leaves this flag as it
     * is.
     */
    private boolean commitPassword = false; // 确保不会调用多次
    public CommonPayEnterPasswordView(@NonNull Context context) {
        super(context);
    }

    public CommonPayEnterPasswordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonPayEnterPasswordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * translationY follows the animated value, pushing the panel down from its resting place by
     * that many pixels.
     */
    private void onHideUpdate(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        setTranslationY(value);
    }

    /**
     * Does nothing, but registering it makes the root clickable, so taps on blank areas are
     * consumed by this panel and do not reach views behind it.
     */
    private static void onBlankClick(View v) {

    }

    private void onShowUpdate(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        setTranslationY(value);
    }

    private void onCloseClick(View v) {
        // Repeat taps that isFastDoubleClick flags are ignored before hiding.
        if (CommonUtil.isFastDoubleClick(closeButton)) return;
        hide();
    }

    private void onForgotClick(View v) {
        if (CommonUtil.isFastDoubleClick(forgotButton)) return;
        // Only notifies the listener; the panel stays visible and the entered digits are kept.
        if (listener != null) listener.onForgotPassword();
    }

    @Override
    public void initView() {
        View view = View.inflate(context, AppResources.LayoutIds.commonPayEnterPassword, this);
        view.setOnClickListener(CommonPayEnterPasswordView::onBlankClick);
        titleText = getView(view, AppResources.ViewIds.title);
        hintText = getView(view, AppResources.ViewIds.enterPasswordHint);
        closeButton = getView(view, AppResources.ViewIds.close);
        closeButton.setOnClickListener(this::onCloseClick);
        forgotButton = getView(view, AppResources.ViewIds.forgotPassword);
        forgotButton.setOnClickListener(this::onForgotClick);
        RecyclerView recyclerView = getView(view, AppResources.ViewIds.passwordList);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // The row height equals one cell width: the window width less 67dp, split into six. With
        // windowWidth 1080 and density 3, (1080 - 201) / 6 = 146 px, as integer division drops the
        // remainder.
        layoutParams.height = (BaseActivity.windowWidth - DensityUtil.dp2px(context, 67f)) / 6;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createHexPaint(context, "#FFE2E2E2", 1f))
                .build());
        passwordAdapter = new EnterPayPasswordAdapter(context);
        // Uses the same value as the row height above, so each of the six cells is square.
        passwordAdapter.setItemWidth((BaseActivity.windowWidth - DensityUtil.dp2px(context, 67f)) / 6);
        recyclerView.setAdapter(passwordAdapter);
        keyboard = getView(view, AppResources.ViewIds.numberKeyboard);
        keyboard.setOnClickNumberKeyboardListener(new NumberKeyboardView.OnClickNumberKeyboardListener() {
            @Override
            public void onNumber(String number) {
                // 添加数字
                if (passwordAdapter != null) {
                    // The digit is appended before the latch is checked, so digits typed after a
                    // report still reach the adapter.
                    passwordAdapter.appendDigit(number);
                    String password = passwordAdapter.getPassword();
                    if (commitPassword) return;
                    // Reports only when the length is exactly six and a listener is set; without a
                    // listener the latch stays false.
                    if (password.length() == 6 && listener != null) {
                        commitPassword = true;
                        listener.onPasswordComplete(password);
                    }
                }
            }

            @Override
            public void onDelete() {
                // 删除
                if (passwordAdapter != null) {
                    passwordAdapter.deleteLast();
                }
            }
        });
    }

    /**
     * 清空密码
     */
    public void clearPassword() {
        // Resets both the digits and the latch, so the next six digits entered are reported again.
        if (passwordAdapter != null) {
            passwordAdapter.clearAll();
        }
        commitPassword = false;
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Slides from the resting position down by the panel's current height; with getHeight() of
        // 900 the translation runs from 0 to 900 px over 300 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, getHeight());
        valueAnimator.addUpdateListener(this::onHideUpdate);
        valueAnimator.setTarget(this);
        valueAnimator.setDuration(300);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // When the slide ends, the view leaves layout and its digits are wiped, so
                // reopening starts with empty cells.
                setVisibility(GONE);
                if (passwordAdapter != null) passwordAdapter.clearAll();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
        valueAnimator.start();
    }

    /**
     * 显示
     */
    public void show() {
        // Visibility is set first so that every frame of the slide from viewHeight up to 0 is
        // drawn.
        setVisibility(VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(viewHeight, 0);
        valueAnimator.addUpdateListener(this::onShowUpdate);
        valueAnimator.setTarget(this);
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        if (titleText != null) {
            // A null config falls back to bundled string resources; otherwise the config texts are
            // used.
            titleText.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.enterPayPassword) : textSiteConfigResp.getTextEnterPayPassword());
        }
        if (hintText != null) {
            hintText.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.enterPayPasswordHint) : textSiteConfigResp.getTextEnterPayPasswordHint());
        }
        if (forgotButton != null) {
            // The forgot-password label always comes from the string resource, whatever config is
            // passed.
            forgotButton.setText(context.getString(AppResources.StringRes2.forgotPassword));
        }
        if (keyboard != null) {
            keyboard.refreshText(textSiteConfigResp);
        }
    }

    /**
     * 设置是否提交
     */
    public void setCommitPassword(boolean commitPassword) {
        // Lets the host lock or re-arm the six-digit report directly; passing false re-arms it
        // without clearing the digits.
        this.commitPassword = commitPassword;
    }

    public void setOnClickEnterPasswordListener(OnEnterPasswordListener onEnterPasswordListener) {
        this.listener = onEnterPasswordListener;
    }

    public void setViewHeight(int viewHeight) {
        // Pixels below its resting place where the panel starts when show runs.
        this.viewHeight = viewHeight;
    }

    public interface OnEnterPasswordListener {
        /**
         * 输入六位支付密码完毕
         */
        void onPasswordComplete(String password);

        /**
         * 忘记密码
         */
        void onForgotPassword();
    }

}

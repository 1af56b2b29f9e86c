/*
 * Presents a bottom panel for choosing a new payment password: digit cells in a horizontal list,
 * fed by an on-screen number keyboard through EnterPayPasswordAdapter. Nothing is reported as
 * digits arrive; the password is sent only when the confirm button is pressed, through
 * OnSetPasswordListener.onPasswordConfirm. show and hide slide the panel by animating translationY
 * over 300 ms, and hide ends by setting the view GONE and clearing the digits. Texts come from a
 * site config, or from bundled string resources when the config is null.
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
 *  设置密码界面
 */
public class CommonPaySetPasswordView extends BaseView {

    private TextView titleText, hintText, confirmButton, reminderText;
    private ImageView closeButton;
    private NumberKeyboardView keyboard;
    private EnterPayPasswordAdapter passwordAdapter;

    /**
     * Starting offset in pixels for show; 0 counts as unset, and show then uses 529dp instead.
     */
    private int viewHeight;
    private OnSetPasswordListener listener;

    public CommonPaySetPasswordView(@NonNull Context context) {
        super(context);
    }

    public CommonPaySetPasswordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonPaySetPasswordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * translationY tracks the animated value, moving the panel down from its resting place by that
     * many pixels.
     */
    private void onHideUpdate(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        setTranslationY(value);
    }

    /**
     * Empty, but registering it makes the root clickable, so taps on blank parts of the panel are
     * consumed here instead of reaching views behind it.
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

    private void onConfirmClick(View v) {
        if (CommonUtil.isFastDoubleClick(confirmButton)) return;
        if (listener != null) {
            // The current digits are read at tap time and passed on whatever their count,
            // including none; no length check is made here.
            String password = passwordAdapter.getPassword();
            listener.onPasswordConfirm(password);
        }
    }

    @Override
    public void initView() {
        View view = View.inflate(context, AppResources.LayoutIds.commonPaySetPassword, this);
        view.setOnClickListener(CommonPaySetPasswordView::onBlankClick);
        titleText = getView(view, AppResources.ViewIds.title);
        hintText = getView(view, AppResources.ViewIds.setPasswordHint);
        reminderText = getView(view, AppResources.ViewIds.setPasswordReminder);
        closeButton = getView(view, AppResources.ViewIds.close);
        closeButton.setOnClickListener(this::onCloseClick);
        RecyclerView recyclerView = getView(view, AppResources.ViewIds.passwordList);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // The row height equals one cell width: the window width less 67dp, divided into six. At
        // windowWidth 1080 and density 3 this is (1080 - 201) / 6 = 146 px, with the remainder
        // dropped.
        layoutParams.height = (BaseActivity.windowWidth - DensityUtil.dp2px(context, 67f)) / 6;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createHexPaint(context, "#FFE2E2E2", 1f))
                .build());
        passwordAdapter = new EnterPayPasswordAdapter(context);
        // Matches the row height above, so the six cells come out square.
        passwordAdapter.setItemWidth((BaseActivity.windowWidth - DensityUtil.dp2px(context, 67f)) / 6);
        recyclerView.setAdapter(passwordAdapter);
        keyboard = getView(view, AppResources.ViewIds.numberKeyboard);
        keyboard.setOnClickNumberKeyboardListener(new NumberKeyboardView.OnClickNumberKeyboardListener() {
            @Override
            public void onNumber(String number) {
                // 添加数字
                if (passwordAdapter != null) {
                    // Only updates the cells; no callback fires when a sixth digit arrives, unlike
                    // the number handler in CommonPayEnterPasswordView.
                    passwordAdapter.appendDigit(number);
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
        // Confirm reads passwordAdapter, which was created above, when it is tapped.
        confirmButton = getView(view, AppResources.ViewIds.confirm);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * 显示
     */
    public void show() {
        setVisibility(VISIBLE);
        // With viewHeight 0 at density 3 the panel starts 1587 px (529dp) below its place and
        // rises to 0 over 300 ms; a viewHeight set to 1200 starts it 1200 px down instead.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(viewHeight == 0 ? DensityUtil.dp2px(context, 529f) : viewHeight, 0);
        valueAnimator.addUpdateListener(this::onShowUpdate);
        valueAnimator.setTarget(this);
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    public void hide() {
        // Slides down by the panel's current height, for example from 0 to 900 px when getHeight()
        // is 900.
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
                // Once the slide ends, the panel leaves layout and its digits are cleared, so the
                // next show starts with empty cells.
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

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // Each label uses the bundled string when the config is null, and the matching config text
        // otherwise.
        if (titleText != null) {
            titleText.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.setPaymentPassword) : textSiteConfigResp.getTextSetPaymentPassword());
        }
        if (hintText != null) {
            hintText.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.setPaymentPasswordHint) : textSiteConfigResp.getTextSetPaymentPasswordHint());
        }
        if (reminderText != null) {
            reminderText.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.setPaymentPasswordReminder) : textSiteConfigResp.getTextSetPaymentPasswordReminder());
        }
        if (confirmButton != null) {
            confirmButton.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.confirmThenPay) : textSiteConfigResp.getTextConfirmThenPay());
        }
        if (keyboard != null) {
            // The keyboard gets the same config, null included, so its labels follow the same
            // switch.
            keyboard.refreshText(textSiteConfigResp);
        }
    }

    public void setOnClickSetPaymentPasswordListener(OnSetPasswordListener onSetPasswordListener) {
        this.listener = onSetPasswordListener;
    }

    public void setViewHeight(int viewHeight) {
        // Pixels below its resting place where show starts the panel; 0 keeps the 529dp fallback.
        this.viewHeight = viewHeight;
    }


    public interface OnSetPasswordListener {
        /**
         *  确认密码
         */
        void onPasswordConfirm(String password);
    }

}

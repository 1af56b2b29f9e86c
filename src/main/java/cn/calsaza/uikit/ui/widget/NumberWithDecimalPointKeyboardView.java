/*
 * On-screen numeric keypad with a decimal point, an extra key and a confirm key, whose taps all go
 * to one listener. It also slides its inner keyboard container in and out. initView sizes two
 * single columns and one double-width column from the window width so that four columns span the
 * screen, then wires each key. show and hide share hideAnimatorSet, so showing during a pending
 * hide cancels that hide before it can set the view GONE. Confirm and decimal point taps go
 * through CommonUtil.isFastDoubleClick; digit and delete taps do not.
 */
package cn.calsaza.uikit.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class NumberWithDecimalPointKeyboardView extends BaseView {

    /**
     * Target of the show and hide animations; the outer view itself only toggles visibility.
     */
    private ViewGroup keyboardContainer;

    private TextView confirmView;
    private TextView decimalPointView;
    private OnClickDecimalKeyboardListener listener;
    /**
     * Last hide animation started, kept so that show can cancel it.
     */
    private AnimatorSet hideAnimatorSet;


    public NumberWithDecimalPointKeyboardView(@NonNull Context context) {
        super(context);
    }

    public NumberWithDecimalPointKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberWithDecimalPointKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
    }

    @Override
    public void initView() {
        View view = View.inflate(context, AppResources.LayoutIds.view_number_with_decimal_point_keyboard, this);
        this.keyboardContainer = getView(view, AppResources.ViewIds.layout_keyboard);

        ImageView backspaceView = getView(view, AppResources.ViewIds.iv_delete);
        backspaceView.setOnClickListener(this::onDeleteClick);

        confirmView = getView(view, AppResources.ViewIds.tv_confirm);
        confirmView.setOnClickListener(this::onConfirmClick);

        decimalPointView = getView(view, AppResources.ViewIds.tv_decimal_point);
        decimalPointView.setOnClickListener(this::onDecimalPointClick);

        List<TextView> numberViews = new ArrayList<>();
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_1));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_2));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_3));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_4));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_5));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_6));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_7));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_8));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_9));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_0));
        // The eleventh key is handled like a digit: its label text is sent through onNumber.
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_extra));
        for (TextView numberView : numberViews) {
            numberView.setOnClickListener(v -> onNumberClick(numberView, v));
        }

        // Splits the window width, minus a 24.5 dp margin, into four equal columns. For example, a
        // 1080 px window with a 74 px margin gives (int)((1080 - 74) / 4.0f) = 251 px, because the
        // cast drops the fraction.
        int columnWidth = (int) ((BaseActivity.windowWidth - DensityUtil.dp2px(context, 24.5f)) / 4.0f);
        ViewGroup doubleWidthContainer = getView(view, AppResources.ViewIds.layout_double_column);
        ViewGroup.LayoutParams layoutParams = doubleWidthContainer.getLayoutParams();
        // Spans two columns plus the 3.5 dp gap that would sit between them, so its edges line up
        // with the single columns; with 251 px columns and an 11 px gap it is 513 px wide.
        layoutParams.width = 2 * columnWidth + DensityUtil.dp2px(context, 3.5f);
        doubleWidthContainer.setLayoutParams(layoutParams);

        ViewGroup columnContainer1 = getView(view, AppResources.ViewIds.layout_column_1);
        ViewGroup.LayoutParams layoutParams2 = columnContainer1.getLayoutParams();
        layoutParams2.width = columnWidth;
        columnContainer1.setLayoutParams(layoutParams2);

        ViewGroup columnContainer2 = getView(view, AppResources.ViewIds.layout_column_2);
        ViewGroup.LayoutParams layoutParams3 = columnContainer2.getLayoutParams();
        layoutParams3.width = columnWidth;
        columnContainer2.setLayoutParams(layoutParams3);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
    }

    private void onDeleteClick(View view) {
        if (this.listener != null) {
            this.listener.onDelete();
        }
    }

    private void onConfirmClick(View view) {
        // Ignores a repeat tap on the same view within CommonUtil's threshold, so onConfirm is not
        // fired twice.
        if (CommonUtil.isFastDoubleClick(confirmView)) {
            return;
        }
        if (this.listener != null) {
            this.listener.onConfirm();
        }
    }

    private void onDecimalPointClick(View view) {
        if (CommonUtil.isFastDoubleClick(decimalPointView)) {
            return;
        }
        if (this.listener != null) {
            this.listener.onDecimalPoint();
        }
    }

    private void onNumberClick(TextView numberView, View view) {
        if (this.listener != null) {
            this.listener.onNumber(numberView.getText().toString());
        }
    }

    // 短震
    private void vibrateShort() {
        Vibrator vibrator = (Vibrator) this.context.getSystemService(this.context.VIBRATOR_SERVICE);
        vibrator.vibrate(new long[]{30, 30}, -1);
    }

    public void setOnClickNumberWithDecimalPointKeyboardListener(OnClickDecimalKeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * One flag drives enabled, clickable and text colour together, choosing between two fixed
     * colours; initView must have run first so that confirmView is set.
     */
    public void setConfirmClickable(boolean clickable) {
        confirmView.setClickable(clickable);
        confirmView.setEnabled(clickable);
        confirmView.setTextColor(Color.parseColor(clickable ? "#FF18181A" : "#FFC5C5C5"));
    }

    public void show() {
        // Cancelling a running AnimatorSet also fires the hide listener's onAnimationEnd, which
        // sets GONE. This must therefore come before setVisibility(VISIBLE), or the keyboard would
        // vanish again.
        if (hideAnimatorSet != null) {
            hideAnimatorSet.cancel();
            hideAnimatorSet = null;
        }
        setVisibility(View.VISIBLE);
        // Starts the container a full window height below its resting place and slides it to 0
        // over 300 ms, while its alpha fades in over the first 150 ms.
        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(keyboardContainer, "translationY", BaseActivity.windowHeight, 0);
        transAnimator.setDuration(300);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(keyboardContainer, "alpha", 0, 1);
        alphaAnimator.setDuration(150);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(transAnimator, alphaAnimator);
        animatorSet.start();
    }

    public void hide() {
        // Slides the container down by the window height in 200 ms; the whole view is hidden only
        // once the animation ends.
        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(keyboardContainer, "translationY", 0, BaseActivity.windowHeight);
        transAnimator.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(transAnimator);
        hideAnimatorSet = animatorSet;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // Runs on normal completion, and under Animator semantics also after a cancel.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
            }
        });
        animatorSet.start();
    }

    /**
     * Callback contract: onNumber receives the key's label text, for the digits and for the extra
     * key.
     */
    public interface OnClickDecimalKeyboardListener {
        void onDelete();
        void onConfirm();
        void onNumber(String keyValue);
        void onDecimalPoint();
    }

}

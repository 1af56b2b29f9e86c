/*
 * Shows a non-cancellable, centred confirmation dialog that asks whether to abandon a payment or a
 * reward, and reports the choice through GiveUpToPayListener. newInstance stores the reward flag
 * and a left-time number in the fragment arguments, and onCreate reads them back. onCreateDialog
 * then styles the window, loads the texts and binds the views, in that order. Each visible string
 * comes from the cached site text config when one exists, and from local string resources
 * otherwise. The listener lives only in a field, so the caller must set it after creating the
 * fragment.
 */
package cn.calsaza.uikit.ui.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;

public class GiveUpToPayDialogFragment extends BaseDialogFragment {
    /**
     * Keys for the fragment arguments. The values survive fragment recreation because they are
     * kept in the arguments Bundle rather than only in fields.
     */
    private static final String IS_REWARD_ARG = "GiveUpToPayDialogFragment.isReward";
    private static final String FORMAT_LEFT_TIME_ARG = "GiveUpToPayDialogFragment.formatLeftTime";

    private GiveUpToPayListener listener;
    private Context context;
    private String titleText;
    private String leftTimeHintFormat;
    private String timeoutHintText;
    private String rewardTitleText;
    private String rewardHintText;
    private String giveUpText;
    private String continuePayText;
    private boolean isReward = false;
    /**
     * Number shown in the pay hint. A value of zero or less selects the timeout hint instead of
     * the left-time hint.
     */
    private int formatLeftTime;
    private TextView giveUpButton;
    private TextView continuePayButton;

    /**
     * Cancelling is disabled on the fragment here. onCreateDialog repeats the same setting on the
     * Dialog itself, so back press and outside taps cannot close it.
     */
    public static GiveUpToPayDialogFragment newInstance(boolean isReward, int formatLeftTime) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_REWARD_ARG, isReward);
        bundle.putInt(FORMAT_LEFT_TIME_ARG, formatLeftTime);
        GiveUpToPayDialogFragment dialog = new GiveUpToPayDialogFragment();
        dialog.setCancelable(false);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        // A missing arguments Bundle falls back to the plain pay variant with a left time of 0,
        // which later selects the timeout hint.
        isReward = bundle != null && bundle.getBoolean(IS_REWARD_ARG);
        formatLeftTime = bundle == null ? 0 : bundle.getInt(FORMAT_LEFT_TIME_ARG, 0);
    }

    /**
     * Each text is taken from the site config when LanguageConfigCache returns one. With a null
     * config, every text falls back to its bundled string resource. This must run after onCreate
     * has set context.
     */
    private void loadTexts() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        titleText = config == null ? getString(R.string.confirm_give_up_to_pay) : config.getTextConfirmGiveUpToPay();
        leftTimeHintFormat = config == null ? getString(R.string.confirm_give_up_to_pay_hint_with_left_time) : config.getTextConfirmGiveUpToPayHintWithLeftTime();
        timeoutHintText = config == null ? getString(R.string.confirm_give_up_to_pay_hint_with_to_timeout) : config.getTextConfirmGiveUpToPayHintWithToTimeout();
        rewardTitleText = config == null ? getString(R.string.confirm_give_up_to_reward) : config.getTextConfirmGiveUpToReward();
        rewardHintText = config == null ? getString(R.string.confirm_give_up_to_reward_hint) : config.getTextConfirmGiveUpToRewardHint();
        giveUpText = config == null ? context.getString(R.string.give_up) : config.getTextGiveUp();
        continuePayText = config == null ? context.getString(R.string.continue_pay) : config.getTextContinuePay();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // The styled Dialog constructor needs the activity as its Context, so the base dialog is
        // used when there is no activity.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), R.style.BaseDialog);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        ViewGroup rootView = null;
        if (window != null) {
            rootView = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.3f;
            params.gravity = Gravity.CENTER;
            int windowWidth = BaseActivity.windowWidth;
            // Width is the recorded window width minus a 65dp side margin. A fixed 310dp is used
            // when BaseActivity holds no positive width. For example, 1080px at 3x density gives
            // about 1080 - 195 = 885px.
            params.width = windowWidth <= 0 ? DensityUtil.dp2px(context, 310) : windowWidth - DensityUtil.dpToPx(context, 65);
            params.height = DensityUtil.dpToPx(context, 165);
            params.windowAnimations = R.style.DialogScale;
            window.setAttributes(params);
        }
        // The decor view is passed only for layout parameters. attachToRoot is false because
        // setContentView attaches the view below.
        View rootContainer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_give_up_pay, rootView, false);
        // Texts must be loaded before bindRootView, which copies these fields into the views.
        loadTexts();
        bindRootView(rootContainer);
        dialog.setContentView(rootContainer);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        // title
        TextView titleTextView = rootView.findViewById(R.id.title_text_view);
        titleTextView.setText(isReward ? rewardTitleText : titleText);
        // hint
        TextView hintTextView = rootView.findViewById(R.id.hint_text_view);
        if (isReward) {
            hintTextView.setText(rewardHintText);
        } else {
            // Pay variant: a positive left time is passed as the single format argument, so with
            // 15 the site text's placeholder receives 15. Zero or a negative value shows the
            // timeout text.
            if (formatLeftTime > 0) {
                hintTextView.setText(String.format(leftTimeHintFormat, formatLeftTime));
            } else {
                hintTextView.setText(timeoutHintText);
            }
        }
        // give up
        giveUpButton = rootView.findViewById(R.id.give_up_button);
        giveUpButton.setText(giveUpText);
        giveUpButton.setOnClickListener(this::onGiveUpClick);
        // continue pay
        continuePayButton = rootView.findViewById(R.id.continue_pay_button);
        continuePayButton.setText(continuePayText);
        continuePayButton.setOnClickListener(this::onContinuePayClick);
    }

    private void onGiveUpClick(View view) {
        // Taps that CommonUtil reports as a fast repeat are dropped, so the callback does not fire
        // twice. Neither handler dismisses the dialog; that is left to the listener.
        if (CommonUtil.isFastDoubleClick(giveUpButton)) {
            return;
        }
        // With no listener set, the tap has no effect.
        if (listener != null) {
            listener.onGiveUp();
        }
    }

    private void onContinuePayClick(View view) {
        if (CommonUtil.isFastDoubleClick(continuePayButton)) {
            return;
        }
        if (listener != null) {
            listener.onContinuePay();
        }
    }

    /**
     * The listener is not saved in the arguments. After the system recreates the fragment this
     * must be called again, or the buttons do nothing.
     */
    public void setListener(GiveUpToPayListener listener) {
        this.listener = listener;
    }

    public interface GiveUpToPayListener {

        void onGiveUp();

        void onContinuePay();

    }
}

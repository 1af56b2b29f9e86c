/*
 * Shows a bottom-sheet dialog where the user picks one of three preset reward amounts or types
 * another amount on a decimal keypad, then creates a pay order and opens a payment dialog for it.
 * Labels, the maximum-amount hint and the preset values are resolved in onCreate, and the views
 * are bound when the dialog is built. Both selection paths end in requestRecipientAndReward, which
 * looks up the current user, blocks rewarding oneself and calls createRewardOrder. The order
 * response feeds CommonPayDialogFragment, whose outcome is reported through RewardCallback.
 */
package cn.calsaza.uikit.ui.friendcircle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.PayParams;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.PayClient;
import cn.calsaza.nativeui.server.resp.PayOrderInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.model.RewardInfo;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragment;
import cn.calsaza.uikit.ui.widget.NumberWithDecimalPointKeyboardView;
import cn.calsaza.uikit.ui.widget.RewardAmountView;
import app.search.realm.CurrencyInfo;
import error.ApiError;
import NetworkCallbacks.ResultCallback;
import res.R;

import java.util.ArrayList;
import java.util.List;

public class RewardsDialogFragment extends BaseDialogFragment {

    /**
     * Bundle keys for newInstance arguments, read back in onCreate.
     */
    private static final String ARG_REWARD_INFO = "SVRewardsDialogFragment.rewardInfo";
    private static final String ARG_ALLOW_DIM = "SVRewardsDialogFragment.allowDim";
    private static final String ARG_MODULE = "SVRewardsDialogFragment.module";
    /**
     * Holds only the three preset amount views, in layout order; the custom-amount view is kept
     * apart in otherAmountView.
     */
    private List<RewardAmountView> amountViews = new ArrayList<>();
    private TextView amountHintView;
    private RewardAmountView otherAmountView;
    private ViewGroup contentContainer;
    private ImageView closeButton;
    private String likeAndRewardText;
    private String rewardAmountText;
    private String rewardProtocolText;
    private String maxAmountHint;
    private String otherAmountText;

    private String rewardSupportText;
    private List<String> presetAmounts;

    private NumberWithDecimalPointKeyboardView keyboardView;

    /**
     * Chooses between the two dialog styles in onCreateDialog.
     */
    private boolean allowDim = false;
    private RewardCallback callback;
    private Context context;
    private RewardInfo rewardInfo;
    /**
     * Created in onCreate on that thread's looper; used only for the delayed digit removal and
     * cleared in onDestroy.
     */
    private Handler handler;
    private PayClient rewardOrderClient;
    /**
     * Passed through unchanged to the order request and to PayParams; empty when no argument was
     * given.
     */
    private String module;

    /**
     * INVISIBLE rather than GONE keeps the layout from shifting, and disabling click stops a
     * hidden button from closing the dialog.
     */
    private void setCloseButtonState(boolean visible) {
        closeButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        closeButton.setEnabled(visible);
        closeButton.setClickable(visible);
    }

    /**
     * Opens the reward protocol page from the app config; nothing happens if the activity or the
     * stored config is missing.
     */
    private void openRewardProtocol(TextView view, View v) {
        if (CommonUtil.isFastDoubleClick(view)){
            return;
        }
        AppConfigModel baseConfigModel = AppPreferenceUtils.getAppConfig(context);
        if (getActivity() != null&&baseConfigModel != null) {
            ((BaseActivity)getActivity()).openDetailPage(baseConfigModel.getRewardProtocol());
        }
    }

    /**
     * Selecting a preset clears every other preset and any custom amount, hides the keypad and
     * restores the close button before ordering.
     */
    private void onPresetAmountClick(RewardAmountView view, View v) {
        if (CommonUtil.isFastDoubleClick(view)){
            return;
        }
        // Comparing by index skips the clicked view so its state is set only by selectAmount
        // below.
        for (int j = 0; j < amountViews.size(); j++) {
            if (j != amountViews.indexOf(view)) {
                amountViews.get(j).setSelectStatus(false);
            }
        }
        view.selectAmount();
        otherAmountView.deselectAmount();
        amountHintView.setText(maxAmountHint);
        // The hint is kept in the layout but made transparent, so it shows again only when the
        // custom-amount entry is opened.
        amountHintView.setAlpha(0f);
        keyboardView.hide();
        setCloseButtonState(true);


        String amountText = view.getAmount();
        requestRecipientAndReward(amountText);
    }

    /**
     * Opens custom-amount entry: all presets are cleared, the keypad is shown and the close button
     * is hidden until the user confirms or picks a preset.
     */
    private void onOtherAmountClick(View v) {
        if (CommonUtil.isFastDoubleClick(otherAmountView)){
            return;
        }

        for (RewardAmountView amountView : amountViews ) {
            amountView.setSelectStatus(false);
        }
        otherAmountView.selectOtherAmount();
        amountHintView.setAlpha(1f);
        keyboardView.show();
        setCloseButtonState(false);
    }

    /**
     * Called on each change to the typed amount; the keypad's confirm key works only for amounts
     * above zero.
     */
    private void onOtherAmountChanged(float amount) {
        boolean hasOtherAmount = amount > 0;
        keyboardView.setConfirmClickable(hasOtherAmount);
        //判断是否超过最大金额
        if (amount > (rewardInfo != null ? rewardInfo.getMaxRewardAmountValue() : 2000f)) {
            amountHintView.setText(maxAmountHint);
            handler.postDelayed(otherAmountView::deleteLastDigit, 200);
        }
    }

    /**
     * amountText is never empty here because requestRecipientAndReward returns early on empty
     * input; an empty recipient id skips the self-reward check.
     */
    private void checkRewardRecipient(String amountText, String recipientUserId) {
        if (!TextUtils.isEmpty(recipientUserId)) {
            String rewardUserId = (rewardInfo != null ? rewardInfo.getUserId() : "");
            // The current user matching the reward's user id means the user would reward
            // themselves, so a toast is shown and no order is made.
            if (rewardUserId.equals(recipientUserId)) {
                CommonUtil.showUpdatingToast(context, "自己不可以给自己打赏！");
                return;
            }
        }
        if (rewardInfo != null) {

            // A trailing dot left from keypad entry is cut off: "12." is sent as "12", while
            // "12.5" and "12" have no trailing dot and go as they are.
            if(amountText.indexOf(".") == amountText.length() - 1){
                createRewardOrder(rewardInfo.getInfoId(), amountText.substring(0,amountText.length() -1));
            }else{
                createRewardOrder(rewardInfo.getInfoId(), amountText);
            }

        }
    }

    /**
     * Values go into the fragment arguments so they are restored with the fragment and read again
     * in onCreate.
     */
    public static RewardsDialogFragment newInstance(RewardInfo rewardInfo, boolean allowDim, String module) {
        RewardsDialogFragment fragment = new RewardsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_REWARD_INFO, rewardInfo);
        args.putBoolean(ARG_ALLOW_DIM, allowDim);
        args.putString(ARG_MODULE, module);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The current user id is fetched asynchronously, so the order is created inside the callback
     * after the self-reward check.
     */
    private void requestRecipientAndReward(final String amountText) {
        if (TextUtils.isEmpty(amountText)) {
            return;
        }

        UserSessionStore.getInstance().getCurrentUserIdAsync(userId -> {
                checkRewardRecipient(amountText, userId);
        });
    }

    /**
     * Asks the server for a pay order and, on success, shows the payment dialog; a request failure
     * goes straight to callback.onFailure with the error message, or an empty string if there is
     * none.
     */
    private void createRewardOrder(String infoId, String amount) {

        rewardOrderClient.createPayOrder(module, infoId, amount, new ResultCallback<PayOrderInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError errMsg) {
                if (callback != null) {
                    callback.onFailure(errMsg == null ? "" : errMsg.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(PayOrderInfoResp createCircleRewardOrderResp) {
                // A null response still yields a PayParams, with empty order number and deadline.
                String realOrderNo = (createCircleRewardOrderResp == null ? "" : createCircleRewardOrderResp.getOrderNum());
                PayParams payParams = new PayParams(amount, rewardSupportText, realOrderNo, "", createCircleRewardOrderResp == null ? "" : createCircleRewardOrderResp.getDeadlineTimeStamp(), module, true, "");
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    // If any payment dialog is already active, no second one is opened.
                    if(CommonPayDialogFragment.activeCount>=1) return;

                    final CommonPayDialogFragment fragment = CommonPayDialogFragment.newInstance(payParams, null);
                    fragment.setDismissListener(new CommonPayDialogFragment.DismissListener() {
                        @Override
                        public void onGiveUp() {
                            // 放弃支付
                            if (callback != null) {
                                callback.onCancel();
                            }

                            // Giving up closes the payment dialog first and then this reward
                            // dialog.
                            fragment.dismissAllowingStateLoss();

                            dismissAllowingStateLoss();
                        }

                        // Plain dismissal closes only the payment dialog, so the user can choose
                        // another amount.
                        @Override
                        public void onDismiss() {
                            // 关闭支付界面
                            fragment.dismissAllowingStateLoss();
                        }
                    });
                    // Success reports the order number and closes this dialog; cancel reports "pay
                    // failed" and leaves it open.
                    fragment.setPayResultListener(new CommonPayDialogFragment.PayResultListener() {
                        @Override
                        public void onPaySuccess() {
                            if (callback != null) {
                                callback.onSuccess(realOrderNo);
                            }
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onPayCancel() {
                            if (callback != null) {
                                callback.onFailure("pay failed");
                            }
                        }
                    });

                    // State-loss commit lets the dialog be added even if the activity has already
                    // saved its state.
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(fragment,"")
                            .commitAllowingStateLoss();
                }
            }
        });
    }


    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }

    public void setCallback(RewardCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as context for the pay client, config lookups and toasts.
        context = getActivity();
        rewardOrderClient = new PayClient(context);
        handler = new Handler(Looper.myLooper());
        // Each label uses the site text config when it is present and a string resource otherwise.
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        otherAmountText = getString(R.string.huo_niao_bi);
        rewardSupportText = (textSiteConfig == null ? context.getString(R.string.zan_shang) : (textSiteConfig.getTextRewardSupport()));
        likeAndRewardText = (textSiteConfig == null ? getString(R.string.gong_xi_fa_cai) : (textSiteConfig.getTextLikeAndRewardIt()));
        rewardAmountText = (textSiteConfig == null ? getString(R.string.mian_ze_sheng_ming) : (textSiteConfig.getTextRewardAmount()));
        rewardProtocolText = (textSiteConfig == null ? getString(R.string.zui_gao_zan_shang_s) : (textSiteConfig.getTextRewardProtocol()));
        Bundle arguments = getArguments();
        rewardInfo = arguments == null ? null : (RewardInfo) arguments.getParcelable(ARG_REWARD_INFO);
        allowDim = arguments != null && arguments.getBoolean(ARG_ALLOW_DIM, false);
        module = (arguments != null ? arguments.getString(ARG_MODULE, "") : "");
        presetAmounts = (rewardInfo != null ? rewardInfo.getPresetRewardAmountList() : null);

        // Without stored currency info the unit falls back to a fixed string.
        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        String unit = (currencyInfo == null ? "元" : currencyInfo.getShortName());
        String maxRewardText = (textSiteConfig == null ? getString(R.string.zan_shang_xian_e_d) : textSiteConfig.getTextMaxRewardAmountHint());
        // The format takes two arguments, the maximum amount (default "2000") and the currency
        // unit.
        maxAmountHint = String.format(maxRewardText, (rewardInfo == null ? "2000" : rewardInfo.getMaxRewardAmount()), unit);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // 手动创建Dialog
        Dialog dialog;
        // With no activity the base dialog is used; otherwise the style depends on allowDim.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), allowDim ? R.style.DialogTransparentEdgeFive : R.style.DialogTransparentEdgeFiveZero);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup container = null;
        Window window = dialog.getWindow();
        if (window != null) {
            container = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window spans the full width, takes the content's height and sits at the bottom
            // edge with a slide animation and 0.65 dim.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = android.view.Gravity.BOTTOM;
            layoutParams.windowAnimations = R.style.AnimBottomSheetCommentEdge;
            layoutParams.dimAmount = 0.65f;
            window.setAttributes(layoutParams);
        }

        // The views are created and bound here, so every view field is set only once the dialog
        // has been created.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_reward_edge, container, false);
        bindRootView(rootView);

        dialog.setContentView(rootView);
        // The back key closes the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending digit removal so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        // findViewOrThrow is used for required views; the close button is looked up with plain
        // findViewById.
        contentContainer = findViewOrThrow(rootView, R.id.content_container);
        closeButton = rootView.findViewById(R.id.close);
        closeButton.setOnClickListener(this::onCloseClick);
        TextView likeAndRewardItTextView = findViewOrThrow(rootView, R.id.tv_like_and_reward_text);
        likeAndRewardItTextView.setText(likeAndRewardText);
        TextView rewardAmountTextView = findViewOrThrow(rootView, R.id.tv_reward_amount_text);
        rewardAmountTextView.setText(rewardAmountText);
        TextView rewardProtocolTextView = findViewOrThrow(rootView, R.id.tv_reward_protocol);
        rewardProtocolTextView.setText(rewardProtocolText);
        rewardProtocolTextView.setOnClickListener(view -> openRewardProtocol(rewardProtocolTextView, view));
        RewardAmountView amountView1 = findViewOrThrow(rootView, R.id.reward_1100);
        // Each preset slot takes its own list entry when the list is long enough and a fixed
        // default otherwise; a two-item list fills slots one and two from the list and gives the
        // third "68".
        String amountText1 = (presetAmounts == null||presetAmounts.isEmpty() ? "6.6" : presetAmounts.get(0));
        amountView1.updateAmountDisplay(false, amountText1);

        RewardAmountView amountView2 = findViewOrThrow(rootView, R.id.reward_1101);
        String amountText2 = (presetAmounts == null||presetAmounts.size()<2 ? "8.8" : presetAmounts.get(1));
        amountView2.updateAmountDisplay(false, amountText2);

        RewardAmountView amountView3 = findViewOrThrow(rootView, R.id.reward_1102);
        String amountText3 = (presetAmounts == null||presetAmounts.size()<3 ? "68" : presetAmounts.get(2));
        amountView3.updateAmountDisplay(false, amountText3);

        amountViews.add(amountView1);
        amountViews.add(amountView2);
        amountViews.add(amountView3);

        // Each listener captures its own view, so onPresetAmountClick knows which preset was
        // tapped.
        for (RewardAmountView amountView : amountViews) {
            amountView.setOnClickListener(view -> onPresetAmountClick(amountView, view));
        }

        otherAmountView = findViewOrThrow(rootView, R.id.reward_other_amount);
        // The true flag marks this view as the custom-amount entry, which gets its text from the
        // keypad.
        otherAmountView.updateAmountDisplay(true, otherAmountText);
        otherAmountView.setOnClickListener(this::onOtherAmountClick);
        otherAmountView.setOnOtherAmountChangedListener(this::onOtherAmountChanged);

        amountHintView = findViewOrThrow(rootView, R.id.reward_amount_hint);
        amountHintView.setText(maxAmountHint);

        keyboardView = findViewOrThrow(rootView, R.id.decimal_keyboard_view);

        // Keypad events edit only the custom-amount view; range checks happen in
        // onOtherAmountChanged.
        keyboardView.setOnClickNumberWithDecimalPointKeyboardListener(new NumberWithDecimalPointKeyboardView.OnClickDecimalKeyboardListener() {
            @Override
            public void onNumber(String number) {
                otherAmountView.appendAmountText(number);
            }

            @Override
            public void onDecimalPoint() {
                // The decimal-point key adds a dot to the amount.
                otherAmountView.appendAmountText(".");
            }

            @Override
            public void onDelete() {
                otherAmountView.deleteLastDigit();
            }

            // Confirming locks the typed amount, hides the keypad, shows the close button again
            // and starts the order with the typed value.
            @Override
            public void onConfirm() {
                otherAmountView.disableInput();
                keyboardView.hide();
                setCloseButtonState(true);
                requestRecipientAndReward(otherAmountView.getOtherAmount());
            }
        });
    }

    /**
     * Reports the reward result: onSuccess gets the order number, onFailure a message that may be
     * empty, and onCancel fires when the user gives up payment.
     */
    public interface RewardCallback {
        void onSuccess(String orderNo);
        void onFailure(String msg);
        void onCancel();

    }
}

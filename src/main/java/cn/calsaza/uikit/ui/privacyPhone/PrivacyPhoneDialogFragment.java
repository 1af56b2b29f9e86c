/*
 * Runs a bottom-sheet dialog that takes the user from login or phone verification to placing a
 * call, and holds the static entry points that decide what opens first. launchPrivacyPhone reads
 * the app config and either starts an order request or calls openPrivacyPhone, which checks the
 * bound state and the server before showDialogFragment adds the fragment. In the fragment,
 * onCreate reads the PrivacyCallInfo argument, onCreateDialog builds the window and loads texts,
 * and bindRootView fades in the mask and picks a step. The step shows either a code view for
 * login, verify or bind, or a call view, each sliding up inside rootLayout.
 */
package cn.calsaza.uikit.ui.privacyPhone;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import app.res.AppResources;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.PayParams;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.UserApiClient;
import cn.calsaza.nativeui.server.resp.CreatePrivacyPhoneCallResp;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.model.PrivacyCallInfo;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragment;
import cn.calsaza.uikit.ui.widget.PrivacyPhoneCallView;
import cn.calsaza.uikit.ui.widget.PrivacyPhoneCodeView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

public class PrivacyPhoneDialogFragment extends BaseDialogFragment {

    /**
     * Step values stored in step and passed to the code view's setPrivacyPhoneType; STEP_VERIFY
     * also decides what happens when a countdown ends.
     */
    public static final int STEP_INITIAL = 1;
    public static final int STEP_VERIFY = 2;
    public static final int STEP_BIND = 3;
    public static final int STEP_CALL = 4;
    public static final int STEP_DONE = 5;

    /**
     * Bundle key under which showDialogFragment stores the PrivacyCallInfo and onCreate reads it
     * back.
     */
    private static final String ARG_PRIVACY_CALL_INFO = "PrivacyPhoneDialogFragment.privacyCallInfo";

    /**
     * Set in onCallStateChanged and switched to STEP_VERIFY when the user cancels the countdown
     * view.
     */
    private int step;
    private FrameLayout rootLayout;
    /**
     * Backdrop whose alpha goes from 0 to 0.6 on open and back to 0 in dismissWithAnimation.
     */
    private View maskView;

    /**
     * Each holds only the newest view created, so hide, destroy and configuration calls reach that
     * one alone.
     */
    private PrivacyPhoneCodeView phoneCodeView;
    private PrivacyPhoneCallView phoneCallView;

    /**
     * Empty when no call info was passed; sent with createPrivacyPhoneCall and reportInfoCall.
     */
    private String infoId;
    /**
     * Its handleMessage is empty, so it is only cleared on cancel and on destroy, where it is also
     * set to null.
     */
    private FragmentHandler handler;
    private Context context;
    private TextSiteConfigResp siteConfig;
    private PrivacyCallInfo callInfo;
    private UserApiClient apiClient;

    private boolean smsLoginEnabled;
    /**
     * Copied from the argument in onCreate and false without one; with a bound session it picks
     * STEP_BIND when false and STEP_CALL when true.
     */
    private boolean phoneNumBound;

    /**
     * Chooses which pair of texts the bind step shows.
     */
    private boolean payToGetPhone;
    private boolean privacyPhoneEnabled;
    /**
     * Last input reported by the code view, written back into a new code view when a verify-step
     * countdown ends.
     */
    private String phone;

    // Number of dialogs currently shown; a new one is only opened when none is.
    private static int openCount = 0;
    /**
     * Filled by loadSiteTexts before the root view is bound, and read only when a code view is
     * built.
     */
    private String verifyPhoneText;
    private String callPrivacyText;
    private String bindPhoneText;
    private String securityText;
    private String bindPhoneHintText;
    private String callAfterVerifyText;
    private String loginHintText;

    /**
     * Bound in onCreate to the creating thread's looper; it carries no messages of its own.
     */
    static class FragmentHandler extends WeakReferenceHandler<PrivacyPhoneDialogFragment> {

        public FragmentHandler(Looper looper, PrivacyPhoneDialogFragment fragment) {
            super(looper, fragment);
        }

        @Override
        protected void handleMessage(PrivacyPhoneDialogFragment fragment, Message msg) {

        }
    }

    /**
     * Source-retained marker with no members, limited to the library group.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    public @interface PrivacyPhoneScope {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the code view is told of configuration changes; the call view is not.
        if(phoneCodeView != null){
            phoneCodeView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and used for every view, client and config read that comes later.
        context = getContext();
        handler = new FragmentHandler(Looper.myLooper(), this);
        apiClient = new UserApiClient(context);

        Bundle args = getArguments();
        // A missing bundle or key leaves callInfo null, and every later read falls back to empty
        // strings, false or 60 seconds.
        callInfo = args == null ? null : args.getParcelable(ARG_PRIVACY_CALL_INFO);
        phoneNumBound = (callInfo != null) && callInfo.isPhoneNumBound();
        infoId = callInfo == null ? "" : callInfo.getInfoId();
        payToGetPhone = callInfo != null && callInfo.isPayToGetPhone();

        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        // Read once; without SMS login an unbound session shows no code view at all, only the
        // mask.
        smsLoginEnabled = appConfig != null && appConfig.isTurnOnSmsLogin();
        privacyPhoneEnabled = appConfig != null && appConfig.isTurnOnPrivacyPhone();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // The styled dialog is built on the activity, so without one the base class's dialog is
        // used.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), AppResources.StyleRes.privacy_phone_dialog);
        }

        // Android requires window features before content is set, so this must stay ahead of
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup parent = null;
        Window window = dialog.getWindow();
        // The window fills the screen and anchors to the bottom, hides the keyboard on open and
        // gets a transparent status bar, so the mask covers everything.
        if (window != null) {
            parent = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.windowAnimations = AppResources.StyleRes.bottom_dialog_animation;
            window.setAttributes(params);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            StatusBarHelper.setTransparentStatusBar(window);
        }

        // The decor view is passed only to resolve the root's layout params; attachToRoot is false
        // and setContentView attaches it.
        View rootView = LayoutInflater.from(getActivity())
                .inflate(AppResources.LayoutIds.dialog_privacy_phone, parent, false);
        // Texts load before bindRootView because the bound-state callback there may build a code
        // view that reads them.
        loadSiteTexts();
        bindRootView(rootView);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the increment in showDialogFragment; the else branch keeps the counter from
        // dropping below zero.
        if (openCount > 0) {
            openCount--;
        } else {
            openCount = 0;
        }
        if (phoneCodeView != null) {
            phoneCodeView.onDestroy();
        }
        if (handler != null) {
            // Drops any queued work so nothing runs against a destroyed fragment.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        maskView = findViewOrThrow(rootView, AppResources.ViewIds.view_mask);
        // The mask fades in over 300 ms, the same length as the fade-out in dismissWithAnimation.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 0.6f);
        alphaAnim.setDuration(300);
        alphaAnim.addUpdateListener(this::updateMaskAlphaIn);
        alphaAnim.start();
        rootLayout = (FrameLayout) findViewOrThrow(rootView, AppResources.ViewIds.layout_container);

        // The flag is read again at bind time and captured as final for the asynchronous
        // bound-state callback.
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        final boolean privacyEnabled = appConfig != null && appConfig.isTurnOnPrivacyPhone();
        UserSessionStore.getInstance().checkPhoneBound(isBound ->
                onCallStateChanged(privacyEnabled, isBound));
    }

    private void updateMaskAlphaIn(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        maskView.setAlpha(value);
    }

    /**
     * Picks the first view from the session state and the argument. Example: session bound,
     * phoneNumBound true, privacy enabled and not a true phone leads to STEP_CALL with a countdown
     * from the stored from and to numbers, using 60 seconds when callInfo is null. Example:
     * session unbound with SMS login off returns without adding any view.
     */
    private void onCallStateChanged(boolean privacyEnabled, Boolean isBound) {
        if (!isBound) {
            if (smsLoginEnabled) {
                step = STEP_INITIAL;
                showPhoneCodeView(step, true);
            }
            return;
        }

        if (!phoneNumBound) {
            step = STEP_BIND;
            showPhoneCodeView(step, true);
            return;
        }
        step = STEP_CALL;
        // With privacy calls off, or when the server reported a true phone, the real number is
        // shown for direct confirmation instead of a countdown.
        if (!privacyEnabled) {
            String toPhone = callInfo == null ? "" : callInfo.getToPhone();
            String realPhoneTitle = callInfo == null ? "" : callInfo.getRealPhoneTitle();
            String module = callInfo == null ? "" : callInfo.getModule();
            showPayPhoneCallView(toPhone, realPhoneTitle, module, infoId);
        } else if (callInfo != null && callInfo.isTruePhone()) {
            String toPhone = callInfo == null ? "" : callInfo.getToPhone();
            String realPhoneTitle = callInfo == null ? "" : callInfo.getRealPhoneTitle();
            String module = callInfo == null ? "" : callInfo.getModule();
            showPayPhoneCallView(toPhone, realPhoneTitle, module, infoId);
        } else {
            String fromPhone = callInfo == null ? "" : callInfo.getFromPhone();
            String toPhone = callInfo == null ? "" : callInfo.getToPhone();
            int leftSecond = callInfo == null ? 60 : callInfo.getLeftSecond();
            String module = callInfo == null ? "" : callInfo.getModule();
            showPhoneCallView(fromPhone, toPhone, leftSecond, module, infoId);
        }
    }

    /**
     * Builds a fresh code view on each call and stacks it on rootLayout; an earlier view goes away
     * only through hideCodeView.
     */
    private void showPhoneCodeView(int phoneStep, boolean showKeyboard) {
        phoneCodeView = new PrivacyPhoneCodeView(context);
        if (showKeyboard) phoneCodeView.showKeyboard();
        else phoneCodeView.hideKeyboard();
        phoneCodeView.setPossessActivity((BaseActivity) getActivity());
        switch (phoneStep) {
            case STEP_INITIAL:
                // With privacy calls off, the login step shows the login hint and an empty second
                // line.
                if (!privacyPhoneEnabled) {
                    phoneCodeView.updateTexts(loginHintText, "");
                } else {
                    phoneCodeView.updateTexts(loginHintText, callPrivacyText);
                }
                break;
            case STEP_VERIFY:
                phoneCodeView.updateTexts(verifyPhoneText, callPrivacyText);
                break;
            case STEP_BIND:
                if (payToGetPhone) {
                    phoneCodeView.updateTexts(bindPhoneText, securityText);
                } else {
                    phoneCodeView.updateTexts(bindPhoneHintText, callAfterVerifyText);
                }
                break;
        }
        phoneCodeView.setPrivacyPhoneType(phoneStep);
        phoneCodeView.initGeetest();
        // Wrap-content height with bottom gravity keeps the panel at the bottom of the full-screen
        // container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        rootLayout.addView(phoneCodeView, params);
        phoneCodeView.startAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimRes.slide_in_bottom));
        phoneCodeView.setOnClickPrivacyPhoneCodeListener(new PrivacyPhoneCodeView.PrivacyPhoneCodeListener() {
            @Override
            public void onSubmitPhoneCode(String phone, String code) {
                requestPrivacyCall(phone, code);
            }

            @Override
            public void onLoginSuccess(LoginUserInfoResp login) {
                if (login == null) return;
                apiClient = new UserApiClient(context);
                AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
                boolean payToGetPhone = appConfig != null && appConfig.isTurnOnPayToGetPhone();
                if (payToGetPhone) {
                    dismissWithAnimation();
                } else {
                    requestPrivacyCall("", "");
                }
            }

            @Override
            public void onPhoneInput(String input) {
                phone = input;
            }

            @Override
            public void onLoginByCodeSuccess() {
                // Code login carries no phone or code of its own, so empty values are sent.
                requestPrivacyCall("", "");
            }

            @Override
            public void onResetSuccess() {
            }

            @Override
            public void onClose() {
                dismissWithAnimation();
            }
        });
    }

    /**
     * Sends module, page and infoId from callInfo (empty when it is null) plus the entered phone
     * and code. A failure shows any server message and clears the code field for a retry; a
     * success swaps the code view for a countdown.
     */
    private void requestPrivacyCall(String phone, String code) {
        apiClient.createPrivacyPhoneCall(
                callInfo == null ? "" : callInfo.getModule(),
                callInfo == null ? "" : callInfo.getModulePage(),
                infoId,
                phone,
                code,
                new ResultCallback<CreatePrivacyPhoneCallResp, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        if (error != null && !TextUtils.isEmpty(error.getMsg())) {
                            showErrorToast(error.getMsg());
                        }
                        if (phoneCodeView != null) {
                            phoneCodeView.clearCodeInput();
                        }
                    }

                    @Override
                    public void onSuccess(CreatePrivacyPhoneCallResp resp) {
                        // The slide-out of the code view and the slide-in of the call view start
                        // together and overlap.
                        hideCodeView();
                        showPhoneCallView(resp.getFromPhone(),
                                resp.getToPhone(),
                                resp.getLeftSecond(),
                                callInfo == null ? "" : callInfo.getModule(),
                                infoId);
                    }
                });
    }

    /**
     * After the slide-out the removal is posted to rootLayout, so it runs after the animation
     * callback has returned; with no container or code view nothing happens.
     */
    private void hideCodeView() {
        if (rootLayout != null && phoneCodeView != null) {
            Animation hideAnim = AnimationUtils.loadAnimation(context, AppResources.AnimRes.slide_out_bottom);
            phoneCodeView.startAnimation(hideAnim);
            hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rootLayout.post(this::removeView);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                private void removeView() {
                    rootLayout.removeView(phoneCodeView);
                }
            });
        }
    }

    /**
     * Shows the privacy number countdown; module and infoId are kept for the call report in
     * onCall.
     */
    private void showPhoneCallView(String fromPhone, String toPhone, int leftSecond, String module, String infoId) {
        phoneCallView = new PrivacyPhoneCallView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        rootLayout.addView(phoneCallView, params);
        phoneCallView.showCountdown(fromPhone, toPhone, leftSecond);
        phoneCallView.startAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimRes.slide_in_bottom));
        phoneCallView.setOnClickPrivacyPhoneCallListener(new PrivacyPhoneCallView.PrivacyCallListener() {

            @Override
            public void onCountdownEnd() {
                // Only a step set to STEP_VERIFY by an earlier cancel sends an expired countdown
                // back to a code view, with the last typed phone filled in and the keyboard
                // hidden; every other step closes the dialog.
                if (STEP_VERIFY == step) {
                    showPhoneCodeView(step, false);
                    phoneCodeView.setPhone(phone);
                    hideCallView();
                } else {
                    dismissWithAnimation();
                }
            }

            @Override
            public void onCancel() {
                // Cancelling clears pending work and returns to phone verification with the
                // keyboard shown.
                if (handler != null) handler.removeCallbacksAndMessages(null);
                step = STEP_VERIFY;
                hideCallView();
                showPhoneCodeView(step, true);
            }

            @Override
            public void onCall() {
                // Only the "info" module reports the call, using the current city id; the number
                // is then dialled and the dialog closes.
                if (!TextUtils.isEmpty(module) && "info".equals(module)) {
                    apiClient.reportInfoCall(infoId, SiteCityUtils.getCityId(context));
                }
                CommonUtil.callPhone(getActivity(), toPhone);
                dismissWithAnimation();
            }

            @Override
            public void onClose() {
                dismissWithAnimation();
            }
        });
    }

    private void hideCallView() {
        if (rootLayout != null && phoneCallView != null) {
            Animation hideAnim = AnimationUtils.loadAnimation(context, AppResources.AnimRes.slide_out_bottom);
            phoneCallView.startAnimation(hideAnim);
            hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rootLayout.post(this::removeView);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                private void removeView() {
                    rootLayout.removeView(phoneCallView);
                }
            });
        }
    }

    /**
     * Shows the real number and title for confirmation; countdown and cancel events do nothing
     * here, and the pay-to-get flag is read from the app config at display time.
     */
    private void showPayPhoneCallView(String toPhone, String realPhoneTitle, String module, String infoId) {
        phoneCallView = new PrivacyPhoneCallView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        rootLayout.addView(phoneCallView, params);
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        boolean payToGet = appConfig != null && appConfig.isTurnOnPayToGetPhone();
        phoneCallView.showCallConfirmed(toPhone, realPhoneTitle, payToGet);
        phoneCallView.startAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimRes.slide_in_bottom));
        phoneCallView.setOnClickPrivacyPhoneCallListener(new PrivacyPhoneCallView.PrivacyCallListener() {

            @Override
            public void onCountdownEnd() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onCall() {
                if (!TextUtils.isEmpty(module) && "info".equals(module)) {
                    apiClient.reportInfoCall(infoId, SiteCityUtils.getCityId(context));
                }
                CommonUtil.callPhone(getActivity(), toPhone);
                dismissWithAnimation();
            }

            @Override
            public void onClose() {
                dismissWithAnimation();
            }
        });
    }

    private void updateMaskAlphaOut(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        maskView.setAlpha(value);
    }

    /**
     * Slides out whichever views exist and fades the mask from 0.6 to 0 over 300 ms, then
     * dismisses after the same 300 ms. The state-loss variant keeps the dismiss from throwing if
     * the activity has already saved its state.
     */
    private void dismissWithAnimation() {
        if (phoneCodeView != null) {
            phoneCodeView.startAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimRes.slide_out_bottom));
        }
        if (phoneCallView != null) {
            phoneCallView.startAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimRes.slide_out_bottom));
        }
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(maskView, "alpha", 0.6f, 0.0f);
        alphaAnim.setDuration(300);
        alphaAnim.addUpdateListener(this::updateMaskAlphaOut);
        alphaAnim.start();
        new Handler(Looper.myLooper()).postDelayed(this::dismissAllowingStateLoss, 300);
    }

    /**
     * Toast shown near the bottom with a 310 dp offset and the custom toast layout.
     */
    private void showErrorToast(String info) {
        CommonUtil.showToastWithGravity(context, info, Gravity.BOTTOM,
                DensityUtil.dpToPx(context, 310.0f),
                AppResources.LayoutIds.layout_custom_toast);
    }

    /**
     * When no site config is cached, every text comes from the bundled strings; a cached config is
     * used field by field as it is.
     */
    private void loadSiteTexts() {
        siteConfig = LanguageConfigCache.getSiteConfig(context);
        verifyPhoneText = siteConfig == null ? getString(AppResources.StringRes2.verify_phone_number) : siteConfig.getTextVerifyPhoneNumber();
        callPrivacyText = siteConfig == null ? getString(AppResources.StringRes2.call_privacy_number_after_verify_phone) : siteConfig.getTextCallPrivacyNumberAfterVerifyPhoneToProtectYourPrivacy();
        bindPhoneText = siteConfig == null ? getString(AppResources.StringRes2.bind_phone_then_use_privacy_phone_to_call) : siteConfig.getTextBindPhoneNowThenUsePrivacyPhoneToCall();
        securityText = siteConfig == null ? getString(AppResources.StringRes2.security_protect_user_privacy) : siteConfig.getTextSecurityProtectUserPrivacy();
        bindPhoneHintText = siteConfig == null ? getString(AppResources.StringRes2.please_bind_phone_to_protect_privacy) : siteConfig.getTextPleaseBindPhoneToProtectYourPrivacy();
        callAfterVerifyText = siteConfig == null ? getString(AppResources.StringRes2.call_after_verify_phone_number) : siteConfig.getTextCallAfterVerifyPhoneNumber();
        loginHintText = siteConfig == null ? getString(AppResources.StringRes2.please_login_or_register_first) : siteConfig.getTextPLeaseLoginOrRegisterFirst();
    }

    /**
     * Returns null without adding anything when the counter is above zero. Example: the first call
     * raises openCount to 1, and a second call before that fragment's onDestroy returns null. The
     * commit allows state loss, so it does not throw after the activity has saved its state.
     */
    static PrivacyPhoneDialogFragment showDialogFragment(BaseActivity activity, PrivacyCallInfo info) {
        if (openCount > 0) return null;
        PrivacyPhoneDialogFragment dialog = new PrivacyPhoneDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_PRIVACY_CALL_INFO, info);
        dialog.setArguments(bundle);
        openCount++;
        activity.getSupportFragmentManager().beginTransaction()
                .add(dialog, "")
                .commitAllowingStateLoss();
        return dialog;
    }

    /**
     * Example: pay-to-get and reward-ad both on leads to startPayFlow with payToGet false,
     * whatever the pay-phone flag says. Pay-to-get alone leads to startPayFlow with true. With
     * pay-to-get off, or with no config, the privacy flow opens directly.
     */
    public static void launchPrivacyPhone(BaseActivity activity, String infoId, String module, String modulePage,
                                          String phone, String realPhoneTitle) {
        if (activity == null || activity.isDestroyed()) return;
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(activity);
        boolean privacyPhoneEnabled = appConfig != null && appConfig.isTurnOnPrivacyPhone();
        boolean rewardAdToGet = appConfig != null && appConfig.isTurnOnPayToGetPhone() && appConfig.isTurnOnRewardAdToGetPhone();
        boolean payToGet = rewardAdToGet ? (appConfig.isTurnOnPayToGetPhone() && appConfig.isTurnOnPayPhone()) :
                (appConfig != null && appConfig.isTurnOnPayToGetPhone());
        if (rewardAdToGet) {
            startPayFlow(activity, infoId, module, modulePage, phone, realPhoneTitle,
                    false);
        } else if (payToGet) {
            startPayFlow(activity, infoId, module, modulePage, phone, realPhoneTitle, true);
        } else {
            final PrivacyCallInfo info = new PrivacyCallInfo(infoId, module, modulePage);
            info.setPayToGetPhone(false);
            // With privacy calls on, the number stays empty so the one from the check response is
            // used.
            info.setToPhone(privacyPhoneEnabled ? "" : phone);
            info.setRealPhoneTitle(realPhoneTitle);
            openPrivacyPhone(activity, info);
        }
    }

    /**
     * payToGet goes to ViewPhoneOrderCallback, where false can allow the pay-or-free choice
     * dialog.
     */
    private static void startPayFlow(BaseActivity activity, String infoId, String module, String modulePage,
                                     String phone, String realPhoneTitle, boolean payToGet) {
        if (activity == null) return;
        UserApiClient client = new UserApiClient(activity);
        client.createOrderForViewPhone(module, modulePage, infoId,
                new ViewPhoneOrderCallback(activity, infoId, module, modulePage, payToGet, phone, realPhoneTitle));
    }

    public static void openPrivacyPhone(BaseActivity activity, PrivacyCallInfo callInfo) {
        if (activity == null || callInfo == null) return;
        // The bound state arrives asynchronously; nothing opens until onPhoneBoundResult runs.
        UserSessionStore.getInstance().checkPhoneBound(isBound ->
                onPhoneBoundResult(callInfo, activity, isBound));
    }

    private static void onPhoneBoundResult(PrivacyCallInfo callInfo, BaseActivity activity, Boolean isBound) {
        if (!isBound) {
            callInfo.setPhoneNumBound(false);
            openLoginOrFragment(activity, callInfo);
            return;
        }
        // A bound session asks the server about the call, and PhoneCallCreateCallback chooses the
        // screen from the reply.
        new UserApiClient(activity)
                .checkPrivacyPhoneCall(callInfo.getModule(), callInfo.getModulePage(), callInfo.getInfoId(),
                        new PhoneCallCreateCallback(activity, callInfo));
    }

    static void openLoginOrFragment(BaseActivity activity, PrivacyCallInfo info) {
        if (activity == null) return;
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(activity);
        // Sign-in opens only when a config exists and turns SMS login off; a missing config falls
        // through to the dialog.
        boolean smsLoginDisabled = appConfig != null && !appConfig.isTurnOnSmsLogin();
        if (smsLoginDisabled) {
            activity.openSignIn();
            return;
        }
        showDialogFragment(activity, info);
    }

    static void startPayDialog(BaseActivity activity, PayParams params) {
        if (activity == null) {
            return;
        }
        // Skips when a payment dialog is already active, so the two pay paths cannot stack a
        // second one.
        if (CommonPayDialogFragment.activeCount >= 1) return;
        CommonPayDialogFragment dialog = CommonPayDialogFragment.newInstance(params, null);
        // Giving up and dismissing both close the dialog the same way.
        dialog.setDismissListener(new CommonPayDialogFragment.DismissListener() {
            @Override
            public void onGiveUp() {
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onDismiss() {
                dialog.dismissAllowingStateLoss();
            }
        });
        activity.getSupportFragmentManager().beginTransaction()
                .add(dialog, "")
                .commitAllowingStateLoss();
    }
}

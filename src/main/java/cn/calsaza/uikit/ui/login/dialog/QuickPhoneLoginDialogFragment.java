/*
 * Shows a phone verification code login panel as a dialog pinned to the bottom of the screen.
 * newInstance puts the title and description into the arguments, and onCreate reads them back.
 * onCreateDialog then builds the styled window, inflates the layout and calls bindRootView, which
 * creates the PrivacyPhoneCodeView inside the container and slides it up. The view's callbacks
 * pass a successful login to the registered LoginSuccessListener and dismiss the dialog on close.
 * Configuration changes and destruction are forwarded to the code view.
 */
package cn.calsaza.uikit.ui.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.AppResources;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.ui.widget.PrivacyPhoneCodeView;

public class QuickPhoneLoginDialogFragment extends BaseDialogFragment {

    /**
     * Set in onCreate and used by setupPhoneCodeView to build the view and load its animation. The
     * view can therefore only be created after onCreate has run, and the fragment lifecycle calls
     * onCreate before onCreateDialog.
     */
    private Context context;
    // =========================================================================
    // 常量
    private static final String TITLE_KEY = QuickPhoneLoginDialogFragment.class.getSimpleName() + ".title";
    /**
     * Argument keys that newInstance writes and onCreate reads; both are built from the class's
     * simple name.
     */
    private static final String DESC_KEY = QuickPhoneLoginDialogFragment.class.getSimpleName() + ".desc";

    /**
     * Passed to the code view through updateTexts; onCreate picks the value and a fallback when
     * the fragment has no arguments.
     */
    private String title;
    private String desc;

    /**
     * Set in bindRootView just before setupPhoneCodeView adds the code view to it.
     */
    private FrameLayout container;

    // 显示手机验证码登录
    private PrivacyPhoneCodeView phoneCodeView;

    /**
     * bindRootView calls this with inputFirst true, so the keyboard is shown at start. The host
     * activity is cast to BaseActivity, so this dialog must be shown from one.
     */
    private void setupPhoneCodeView(boolean inputFirst) {
        phoneCodeView = new PrivacyPhoneCodeView(context);
        if (inputFirst) {
            phoneCodeView.showKeyboard();
        } else {
            phoneCodeView.hideKeyboard();
        }
        phoneCodeView.setPossessActivity((BaseActivity) getActivity());
        phoneCodeView.updateTexts(title, desc);
        phoneCodeView.setPrivacyPhoneType(1);
        phoneCodeView.initGeetest();

        // The view takes the full width, fits its content in height and is pinned to the
        // container's bottom, which matches the slide-up animation started right after it is
        // added.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        container.addView(phoneCodeView, params);
        phoneCodeView.startAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimRes.SLIDE_UP));

        // Only onLoginSuccess and onClose act. The response object is dropped, so the outer
        // listener only learns that login succeeded, and nothing happens when no listener is set.
        phoneCodeView.setOnClickPrivacyPhoneCodeListener(new PrivacyPhoneCodeView.PrivacyPhoneCodeListener() {
            @Override
            public void onLoginSuccess(LoginUserInfoResp resp) {
                if (null != loginSuccessListener) {
                    loginSuccessListener.onLoginSuccess();
                }
            }

            @Override
            public void onPhoneInput(String phone) {

            }

            @Override
            public void onLoginByCodeSuccess() {

            }

            @Override
            public void onResetSuccess() {

            }

            @Override
            public void onClose() {
                // Unlike dismiss, this does not throw if the host's state has already been saved.
                dismissAllowingStateLoss();
            }
            @Override
            public void onSubmitPhoneCode(String mobile, String code) {

            }
        });

    }

    public static QuickPhoneLoginDialogFragment newInstance(String title, String desc) {
        QuickPhoneLoginDialogFragment dialog = new QuickPhoneLoginDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(DESC_KEY, desc);
        dialog.setArguments(bundle);

        return dialog;
    }

    public interface LoginSuccessListener {
        void onLoginSuccess();
    }

    /**
     * Called from onCreateDialog; the returned config is discarded.
     */
    private void preloadConfig() {
        LanguageConfigCache.getSiteConfig(context);
    }

    // =========================================================================
    // 登录成功事件
    private LoginSuccessListener loginSuccessListener;

    public void setLoginSuccessListener(LoginSuccessListener listener) {
        loginSuccessListener = listener;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can arrive before bindRootView has created the view.
        if (null != phoneCodeView) {
            phoneCodeView.onConfigurationChanged(newConfig);
        }
    }

    // =========================================================================
    // Fragment生命周期

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        Bundle bundle = getArguments();
        // With arguments, the title is the TITLE_KEY value. Without them, it is the site config
        // text, or the string resource when getSiteConfig returns null. Without arguments, desc
        // becomes empty.
        title = null == bundle ? (siteConfig == null
                ? getString(AppResources.StringRes2.PLEASE_LOGIN_OR_REGISTER_FIRST)
                : siteConfig.getTextPLeaseLoginOrRegisterFirst()) : bundle.getString(TITLE_KEY);
        desc = null == bundle ? "" : bundle.getString(DESC_KEY);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Without an activity the default dialog is used; otherwise a dialog with the
        // bottom-dialog style is created.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), AppResources.StyleRes2.BOTTOM_DIALOG);
        }

        ViewGroup dialogRootView = null;
        Window window = dialog.getWindow();
        // Full width, content height and bottom gravity keep the panel at the screen's bottom, and
        // 0.6 dims the activity behind it. If the window is null these settings are skipped and
        // inflation gets a null parent.
        if (window != null) {
            dialogRootView = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = AppResources.StyleRes2.BOTTOM_DIALOG_ANIMATION;
            params.dimAmount = 0.6f;
            window.setAttributes(params);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            StatusBarHelper.setTransparentStatusBar(window);
        }

        // The decor view is passed only so the layout's root params resolve; attachToRoot is
        // false, and setContentView attaches the view afterwards.
        View dialogContainer = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.DIALOG_QUICK_PHONE_LOGIN, dialogRootView, false);
        // Creates the code view before the content is set on the dialog.
        bindRootView(dialogContainer);
        preloadConfig();
        dialog.setContentView(dialogContainer);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreateDialog never built the view.
        if (null != phoneCodeView) {
            phoneCodeView.onDestroy();
        }
    }

    // =========================================================================
    // 初始化

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        container = (FrameLayout) findViewOrThrow(rootView, AppResources.ViewIds.PHONE_CODE_CONTAINER);
        setupPhoneCodeView(true);

    }


}

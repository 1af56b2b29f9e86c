/*
 * Shows a bottom sheet dialog that hosts a PrivacyPhoneCodeView for checking a phone number.
 * onCreateDialog loads the localized texts first, then bindRootView creates the code view, adds it
 * to the bottom of the container and plays its enter animation. Of the view's callbacks, only the
 * reset success reaches PhoneCheckListener.onConfirm and the close callback dismisses the dialog;
 * the rest do nothing here. Configuration changes and onDestroy are forwarded to the code view
 * when it exists.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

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

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.widget.PrivacyPhoneCodeView;

/**
 * 招聘短工输入手机号Dialog框
 */
public class RecruitGLPhoneCheckDialogFragment extends BaseDialogFragment {

    /**
     * Read in onCreate from getContext, before onCreateDialog uses it to build the code view.
     */
    private Context context;
    private PhoneCheckListener listener;
    private FrameLayout container;
    /**
     * Created in bindRootView; the forwarded lifecycle calls check it for null because it is
     * absent until the dialog is built.
     */
    private PrivacyPhoneCodeView phoneCodeView;

    private String titleText;
    private String descText;

    /**
     * Builds a new code view on each call. titleText and descText must already be loaded, since
     * updateTexts reads them, and the activity is cast to BaseActivity.
     */
    private void showPhoneCodeView(boolean showKeyboard) {
        this.phoneCodeView = new PrivacyPhoneCodeView(context);
        if (showKeyboard) {
            phoneCodeView.showKeyboard();
        } else {
            phoneCodeView.hideKeyboard();
        }
        phoneCodeView.setPossessActivity((BaseActivity) getActivity());
        phoneCodeView.updateTexts(titleText, descText);
        phoneCodeView.setPrivacyPhoneType(5);
        phoneCodeView.initGeetest();

        FrameLayout.LayoutParams phoneCodeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        phoneCodeParams.gravity = Gravity.BOTTOM;
        // Match-parent width and bottom gravity keep the view anchored to the bottom of the
        // container.
        container.addView(phoneCodeView, phoneCodeParams);
        phoneCodeView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.phone_code_enter));
        phoneCodeView.setOnClickPrivacyPhoneCodeListener(new PrivacyPhoneCodeView.PrivacyPhoneCodeListener() {
            @Override
            public void onPhoneInput(String phone) {

            }

            @Override
            public void onSubmitPhoneCode(String phone, String code) {

            }

            @Override
            public void onLoginSuccess(LoginUserInfoResp loginUserInfoResp) {

            }

            @Override
            public void onLoginByCodeSuccess() {

            }

            // Reports the confirmation to the listener but leaves the dialog open; closing goes
            // through onClose.
            @Override
            public void onResetSuccess() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }

            // Dismisses allowing state loss, so a close arriving after the host saved its state
            // does not throw.
            @Override
            public void onClose() {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Takes no arguments; the listener has to be set with setListener after creation.
     */
    public static RecruitGLPhoneCheckDialogFragment newInstance() {
        return new RecruitGLPhoneCheckDialogFragment();
    }

    /**
     * Site config strings win over bundled resources when a config is cached.
     */
    private void loadTexts() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        titleText = config == null ? getString(R.string.text_check_phone_of_recruit_general_labor_title) : config.getTextCheckPhoneOfRecruitGeneralLaborTitle();
        descText = config == null ? getString(R.string.text_check_phone_of_recruit_general_labor_desc) : config.getTextCheckPhoneOfRecruitGeneralLaborDesc();
    }

    public void setListener(PhoneCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (phoneCodeView != null) {
            phoneCodeView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), R.style.dialog_theme);
        }

        ViewGroup window = null;
        Window sheetDialogWindow = dialog.getWindow();
        if (null != sheetDialogWindow) {
            window = (ViewGroup) sheetDialogWindow.getDecorView();
            WindowManager.LayoutParams params = sheetDialogWindow.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.bottom_dialog_animation;
            params.dimAmount = 0.6f;
            sheetDialogWindow.setAttributes(params);
            // Asks the system to hide the soft keyboard when the window gains focus.
            sheetDialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            StatusBarHelper.setTransparentStatusBar(sheetDialogWindow);
        }

        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recruit_gl_phone_check, window, false);
        // Must run before bindRootView, whose showPhoneCodeView passes these texts to the code
        // view.
        loadTexts();
        bindRootView(root);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (phoneCodeView != null) {
            phoneCodeView.onDestroy();
        }
    }

    /**
     * The container has to be found before showPhoneCodeView adds the code view to it.
     */
    @Override
    protected void bindRootView(View root) {
        super.bindRootView(root);
        container = findViewOrThrow(root, R.id.layout_container);
        showPhoneCodeView(true);
    }

    public interface PhoneCheckListener {

        void onConfirm();

    }

}

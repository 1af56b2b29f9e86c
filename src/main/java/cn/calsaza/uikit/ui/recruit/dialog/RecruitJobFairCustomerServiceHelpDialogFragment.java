/*
 * Shows a bottom sheet with a customer service phone number and a call button. newInstance puts
 * the phone and an optional content height into the fragment arguments. onCreate reads them back
 * and captures the context. onCreateDialog then builds a window anchored to the bottom, wires the
 * views in initDialog, fills the labels in bindTexts and sets the binding root as the dialog
 * content. Both buttons ignore rapid repeat taps and close the sheet after acting.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentRecruitJobFairCustomerServiceHelpBinding;

public class RecruitJobFairCustomerServiceHelpDialogFragment extends BaseDialogBindingFragment<DialogFragmentRecruitJobFairCustomerServiceHelpBinding> {
    private static final String PHONE_ARG_KEY = RecruitJobFairCustomerServiceHelpDialogFragment.class.getSimpleName() + ".phone";
    private static final String DIALOG_HEIGHT_ARG_KEY = RecruitJobFairCustomerServiceHelpDialogFragment.class.getSimpleName() + ".dialogHeight";

    private Context context;
    private String phone;
    private int dialogHeight;

    /**
     * Pass a negative dialogHeight to let the content wrap its children; zero or more becomes the
     * content layout's fixed height in pixels.
     */
    public static RecruitJobFairCustomerServiceHelpDialogFragment newInstance(String phone, int dialogHeight) {
        Bundle args = new Bundle();
        args.putString(PHONE_ARG_KEY, phone);
        args.putInt(DIALOG_HEIGHT_ARG_KEY, dialogHeight);
        RecruitJobFairCustomerServiceHelpDialogFragment fragment = new RecruitJobFairCustomerServiceHelpDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates with the context captured in onCreate, so it relies on onCreate having run first.
     */
    @Override
    protected DialogFragmentRecruitJobFairCustomerServiceHelpBinding createBinding(ViewGroup container) {
        return DialogFragmentRecruitJobFairCustomerServiceHelpBinding.inflate(
                LayoutInflater.from(context), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle args = getArguments();
        // Missing arguments fall back to an empty phone and a height of -1, which initDialog turns
        // into WRAP_CONTENT.
        phone = args != null ? args.getString(PHONE_ARG_KEY, "") : "";
        dialogHeight = args != null ? args.getInt(DIALOG_HEIGHT_ARG_KEY, -1) : -1;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With no attached activity the base dialog is used; otherwise a new Dialog gets the
        // bottom-dialog style.
        final Dialog dialog = getActivity() == null ? super.onCreateDialog(savedInstanceState) :
                new Dialog(getActivity(), RecruitResources.StyleRes.BottomDialog);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window sits at the bottom, spans the full width and takes its height from its
            // content.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.windowAnimations = RecruitResources.StyleRes.DialogAnimation;
            window.setAttributes(layoutParams);

            StatusBarHelper.setTransparentStatusBar(window);
        }

        // The views are wired and filled before setContentView attaches the binding root to the
        // dialog.
        initDialog(dialog);
        bindTexts();
        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        // A height of -1, the default, gives WRAP_CONTENT; 480 gives a fixed content area 480
        // pixels tall.
        getBinding().contentLayout.getLayoutParams().height = dialogHeight < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : dialogHeight;

        getBinding().closeButton.setOnClickListener(this::onCloseClick);
        getBinding().phoneText.setText(phone);
        getBinding().callButton.setOnClickListener(this::callCustomerService);
    }

    private void bindTexts() {
        if (getBinding() == null) {
            return;
        }

        // Each label comes from the cached site config when one exists; otherwise it comes from
        // the bundled string resource, so a null config still shows text.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        getBinding().titleText.setText(siteConfig == null ? getString(RecruitResources.StringRes.text_customer_service_help) : siteConfig.getTextCustomerServiceHelp());
        getBinding().descText.setText(siteConfig == null ? getString(RecruitResources.StringRes.text_customer_service_help_desc) : siteConfig.getTextCustomerServiceHelpDesc());
        getBinding().callButton.setText(siteConfig == null ? getString(RecruitResources.StringRes.text_call_for_advice_now) : siteConfig.getTextCallForAdviceNow());
    }

    private void onCloseClick(View v) {
        if (getBinding() == null) {
            return;
        }
        // 快速点击检测，过滤
        if (CommonUtil.isFastDoubleClick(getBinding().closeButton)) {
            return;
        }

        dismissAllowingStateLoss();
    }

    private void callCustomerService(View v) {
        if (getBinding() == null) {
            return;
        }
        // 确保不是快速连续调用
        if (CommonUtil.isFastDoubleClick(getBinding().callButton)) {
            return;
        }

        // Dials the number stored in onCreate, which is an empty string when no phone argument was
        // given, and then closes the sheet.
        CommonUtil.dialPhone(getActivity(), phone);

        dismissAllowingStateLoss();
    }
}

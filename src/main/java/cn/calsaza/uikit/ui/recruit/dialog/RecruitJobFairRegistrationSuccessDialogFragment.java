/*
 * Shows a centred confirmation after a job fair registration, in either a live-fair or an
 * internet-fair variant. newInstance stores the variant flag in fragment arguments, and onCreate
 * reads it. initDialog loads all texts, sets the title for the variant and shows exactly one of
 * the two hint views. The fine button is the only in-layout action, and it dismisses the dialog.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentRecruitJobFairRegistrationSuccessBinding;

public class RecruitJobFairRegistrationSuccessDialogFragment extends BaseDialogBindingFragment<DialogFragmentRecruitJobFairRegistrationSuccessBinding>{
    /**
     * Argument key for the live/internet flag; fragment arguments survive recreation, so the flag
     * is kept without any extra saving.
     */
    private static final String KEY_IS_LIVE_JOB_FAIR = RecruitJobFairRegistrationSuccessDialogFragment.class.getSimpleName()+".isLiveJobFair";

    private Context context;
    private boolean isLiveJobFair;

    /**
     * Resolved texts filled by loadTexts; they stay null until initDialog has called it.
     */
    private String liveSuccessTitle;
    private String internetSuccessTitle;
    private String liveSuccessHint;
    private String internetSuccessHint;
    private String fineButtonText;


    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);

        loadTexts();

        // Both hints get their text, but visibility picks one: the live variant shows tvLiveHint
        // and hides tvInternetHint, and the internet variant does the reverse.
        getBinding().tvTitle.setText(isLiveJobFair ? liveSuccessTitle : internetSuccessTitle);
        getBinding().tvLiveHint.setText(liveSuccessHint);
        getBinding().tvLiveHint.setVisibility(isLiveJobFair? View.VISIBLE : View.GONE);
        getBinding().tvInternetHint.setText(internetSuccessHint);
        getBinding().tvInternetHint.setVisibility(isLiveJobFair? View.GONE : View.VISIBLE);
        getBinding().tvFine.setText(fineButtonText);

        getBinding().tvFine.setOnClickListener(this::onFineClick);
    }

    public static RecruitJobFairRegistrationSuccessDialogFragment newInstance(boolean isLiveJobFair) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_LIVE_JOB_FAIR, isLiveJobFair);
        RecruitJobFairRegistrationSuccessDialogFragment fragment = new RecruitJobFairRegistrationSuccessDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Falls back to the string resource when the config value is null or empty; for example, an
     * empty live title from the site config yields the bundled live_registration_success text.
     */
    private String textOrDefault(String value, @StringRes int resId) {
        return TextUtils.isEmpty(value) ? getString(resId) : value;
    }


    private void loadTexts(){
        if (getBinding() == null)return;

        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);

        // A missing config passes null for every entry, so each text comes from its resource.
        liveSuccessTitle = textOrDefault(siteConfig == null ? null : siteConfig.getTextLiveRegistrationSuccess(), RecruitResources.StringRes2.live_registration_success);
        internetSuccessTitle = textOrDefault(siteConfig == null ? null : siteConfig.getTextInternetRegistrationSuccess(), RecruitResources.StringRes2.internet_registration_success);
        liveSuccessHint = textOrDefault(siteConfig == null ? null : siteConfig.getTextLiveRegistrationSuccessHint(), RecruitResources.StringRes2.live_registration_success_hint);
        internetSuccessHint = textOrDefault(siteConfig == null ? null : siteConfig.getTextInternetRegistrationSuccessHint(), RecruitResources.StringRes2.internet_registration_success_hint);
        fineButtonText = textOrDefault(siteConfig == null ? null : siteConfig.getTextFine(), RecruitResources.StringRes2.fine);

    }

    private void onFineClick(View view) {
        if (getBinding() == null)return;
        if (CommonUtil.isFastDoubleClick(getBinding().tvFine))return;
        dismissAllowingStateLoss();
    }

    @Override
    protected DialogFragmentRecruitJobFairRegistrationSuccessBinding createBinding(ViewGroup container) {
        return DialogFragmentRecruitJobFairRegistrationSuccessBinding.inflate(LayoutInflater.from(context), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        // Missing arguments and a missing key both select the internet variant.
        isLiveJobFair = getArguments() != null && getArguments().getBoolean(KEY_IS_LIVE_JOB_FAIR, false);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // 创建Dialog并设置样式主题
        final Dialog dialog;
        if (getActivity() == null){
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), RecruitResources.StyleRes2.dialog_style);
        }

        final Window window = dialog.getWindow();
        if(window != null) {
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // The width is the stored window width less 65dp of margin; if dpToPx gives 195 px for
            // 65dp at density 3, a 1080 px window yields an 885 px dialog.
            layoutParams.width = BaseActivity.windowWidth - DensityUtil.dpToPx(context, 65.0F);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.windowAnimations = RecruitResources.StyleRes2.center_dialog_animation;
            layoutParams.dimAmount = 0.5F;
            window.setAttributes(layoutParams);

            StatusBarHelper.setTransparentStatusBar(window);
        }

        // There is no separate label step here, because initDialog has already applied every text
        // through loadTexts.
        initDialog(dialog);

        dialog.setContentView(getBinding().getRoot());
        // Back presses and outside taps close the dialog the same way as the fine button.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }
}

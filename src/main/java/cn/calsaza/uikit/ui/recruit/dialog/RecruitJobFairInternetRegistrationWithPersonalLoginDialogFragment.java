/*
 * Shows a cancelable bottom-sheet dialog with localized labels and two links, one opening the
 * company info page and one opening the add post page in the host activity. onCreate keeps the
 * context, and onCreateDialog sizes the window. initDialog then wires the two links, and loadTexts
 * writes the labels straight into the views. Each link handler drops fast repeat taps and needs a
 * BaseActivity host.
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

import app.AppUrls;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentRecruitJobFairInternetRegistrationWithPersonalLoginBinding;

/**
 * 招聘会互联网报名（个人登录）对话框
 */
public class RecruitJobFairInternetRegistrationWithPersonalLoginDialogFragment extends BaseDialogBindingFragment<DialogFragmentRecruitJobFairInternetRegistrationWithPersonalLoginBinding> {
    /**
     * Captured in onCreate and used by createBinding and loadTexts, so both depend on onCreate
     * having run first.
     */
    private Context context;

    /**
     * 打开发布招聘
     *
     * @param view 操作按钮
     */
    private void openAddPost(View view) {
        if (getBinding() == null) {
            return;
        }

        // Fast repeat taps on tvGoPublish are ignored before the page opens.
        if (CommonUtil.isFastDoubleClick(getBinding().tvGoPublish)) {
            return;
        }

        // The cast requires the host to be a BaseActivity; the add post page opens under the app
        // base URL.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).openDetailPage(AppUrls.getInstance().getBaseUrl() + "/supplier/job/add_post.html?appFullScreen");
        }
    }

    /**
     * 创建招聘会对话框实例
     *
     * @return 招聘会报名对话框
     */
    public static RecruitJobFairInternetRegistrationWithPersonalLoginDialogFragment newInstance() {
        // Carries no arguments or cached data; every text comes from the site config or from
        // resources.
        return new RecruitJobFairInternetRegistrationWithPersonalLoginDialogFragment();
    }

    /**
     * 加载文本
     */
    private void loadTexts() {
        // Labels are written directly to the views here, unlike in the signed-in variant, so a
        // missing binding skips them all.
        if (getBinding() == null) {
            return;
        }

        // A null config switches every label to its string resource; otherwise each label comes
        // from its config getter.
        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(context);

        getBinding().tvTitle.setText(configResp == null ? this.getString(RecruitResources.StringRes2.enterprise_registration) : configResp.getTextEnterpriseRegistration());
        getBinding().tvConditions.setText(configResp == null ? this.getString(RecruitResources.StringRes2.register_conditions) : configResp.getTextAfterFinishFollowingConditionsYouCanRegisterRecruitmentCampaign());
        getBinding().tvPerfectEnterpriseInfo.setText(configResp == null ? this.getString(RecruitResources.StringRes2.perfect_enterprise_info) : configResp.getTextPerfectEnterpriseInfo());
        // The pattern wraps the status text in parentheses, so "not done" shows as "(not done)";
        // tvNotPublish below is handled the same way.
        getBinding().tvNotPerfect.setText(String.format("(%1$s)", configResp == null ? this.getString(RecruitResources.StringRes2.not_perfect) : configResp.getTextNotPerfect()));
        getBinding().tvGoPerfect.setText(configResp == null ? this.getString(RecruitResources.StringRes2.go_perfect) : configResp.getTextGoPerfect());
        getBinding().tvPublishRecruitPosition.setText(configResp == null ? this.getString(RecruitResources.StringRes2.publish_recruit_position) : configResp.getTextPublishRecruitPosition());
        getBinding().tvNotPublish.setText(String.format("(%1$s)", configResp == null ? this.getString(RecruitResources.StringRes2.not_publish) : configResp.getTextNotPublish()));
        getBinding().tvGoPublish.setText(configResp == null ? this.getString(RecruitResources.StringRes2.go_publish) : configResp.getTextGoPublish());
    }

    /**
     * 打开公司信息
     *
     * @param view 操作按钮
     */
    private void openCompanyInfo(View view) {
        if (getBinding() == null) {
            return;
        }

        // Fast repeat taps on tvGoPerfect are ignored before the page opens.
        if (CommonUtil.isFastDoubleClick(getBinding().tvGoPerfect)) {
            return;
        }

        // Opens the company info page with a different query than the signed-in dialog uses; a
        // host that is not a BaseActivity causes a ClassCastException.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).openDetailPage(AppUrls.getInstance().getBaseUrl() + "/supplier/job/company_info.html?direct=1&appFullScreen");
        }
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);

        //完善企业信息
        getBinding().tvGoPerfect.setOnClickListener(v -> openCompanyInfo(v));

        //发布招聘
        getBinding().tvGoPublish.setOnClickListener(v -> openAddPost(v));
    }

    @Override
    protected DialogFragmentRecruitJobFairInternetRegistrationWithPersonalLoginBinding createBinding(ViewGroup viewGroup) {
        // Inflates with the context kept in onCreate, without attaching the layout to viewGroup.
        return DialogFragmentRecruitJobFairInternetRegistrationWithPersonalLoginBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for the later inflation in createBinding and the config lookup in loadTexts.
        this.context = getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = (getActivity() == null ? super.onCreateDialog(savedInstanceState) : new Dialog(getActivity(), RecruitResources.StyleRes2.bottom_dialog_style));
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.windowAnimations = RecruitResources.StyleRes2.bottom_dialog_animation;
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);
            StatusBarHelper.setTransparentStatusBar(window);
        }

        // initDialog runs before loadTexts here because loadTexts writes into the views itself
        // rather than into fields.
        initDialog(dialog);
        loadTexts();

        dialog.setContentView(this.getBinding().getRoot());
        // Back presses and touches outside both close this dialog, unlike the signed-in
        // registration dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}

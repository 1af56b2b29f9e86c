/*
 * A bottom-sheet dialog telling the user that no recruitment or job-search info has been published
 * yet, with one button to publish each kind. onCreateDialog builds a full-width, bottom-anchored,
 * dimmed dialog, wires the buttons, fills the texts, and sets the binding root as the content.
 * Each button builds a page address from the stored app config's user index, or from the
 * configured domain plus "/u" when no config is stored. It opens that page through the hosting
 * BaseActivity, then dismisses the dialog.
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

import cn.calsaza.AppConfig;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentRecruitGeneralLaborNoneInfoPublishedBinding;

public class RecruitGeneralLaborNoneInfoPublishedDialogFragment extends BaseDialogBindingFragment<DialogFragmentRecruitGeneralLaborNoneInfoPublishedBinding> {

    private Context context;

    /**
     * 创建一个不带参数的实例。
     *
     * @return RecruitGeneralLaborNoneInfoPublishedDialogFragment 实例。
     */
    public static RecruitGeneralLaborNoneInfoPublishedDialogFragment newInstance() {
        Bundle args = new Bundle();
        RecruitGeneralLaborNoneInfoPublishedDialogFragment fragment = new RecruitGeneralLaborNoneInfoPublishedDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for createBinding, bindTexts and the preference lookups in the click handlers.
        context = getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity the base dialog is used; otherwise a dialog with the bottom sheet
        // theme.
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), R.style.BottomDialogTheme);
        }

        Window window = dialog.getWindow();
        if (window != null) {
            // Anchors the window to the bottom at full width with wrapped height, the bottom sheet
            // animation and a half-strength dim.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.BottomDialogAnimation;
            params.dimAmount = .5f;
            window.setAttributes(params);

            StatusBarHelper.setTransparentStatusBar(window);
        }

        // Listeners and texts are applied to the binding before its root becomes the dialog
        // content.
        initDialog(dialog);
        bindTexts();
        dialog.setContentView(getBinding().getRoot());
        // The dialog closes on back or on a touch outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    protected DialogFragmentRecruitGeneralLaborNoneInfoPublishedBinding createBinding(ViewGroup container) {
        return DialogFragmentRecruitGeneralLaborNoneInfoPublishedBinding.inflate(LayoutInflater.from(context), container, false);
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);

        getBinding().tvPublishJobSearch.setOnClickListener(v -> onPostSeekClick(v));
        getBinding().tvPublishRecruitment.setOnClickListener(v -> onWorkerSeekClick(v));
    }

    /**
     * 绑定文本。
     */
    private void bindTexts() {
        if (getBinding() == null) {
            return;
        }

        // Each text falls back to its string resource when no site config is cached.
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        getBinding().tvPublishJobSearch.setText(textSiteConfig == null ? getString(R.string.text_publish_job_search): textSiteConfig.getTextPublishJobSearch());
        getBinding().tvPublishRecruitment.setText(textSiteConfig == null ? getString(R.string.text_publish_recruitment): textSiteConfig.getTextPublishRecruitment());
        getBinding().tvTitle.setText(textSiteConfig == null ? getString(R.string.text_you_have_not_publish_recruitment_or_job_search_info_yet): textSiteConfig.getTextYouHaveNotPublishRecruitmentOrJobSearchInfoYet());
        getBinding().tvDesc.setText(textSiteConfig == null ? getString(R.string.text_you_have_not_publish_recruitment_or_job_search_info_yet_desc): textSiteConfig.getTextYouHaveNotPublishRecruitmentOrJobSearchInfoYetDesc());
    }

    /**
     * 求职信息发布。
     */
    private void onPostSeekClick(View view) {
        // Ignores the tap when there is no binding, on a fast repeat tap, or when the fragment has
        // no activity.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().tvPublishJobSearch) || getActivity() == null) {
            return;
        }

        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // With no stored config, the address is the domain followed by "/u/fabu_post_seek.html".
        String orderDetail = (appConfigModel == null ? AppConfig.getInstance().getDomain() + "/u" : appConfigModel.getUserIndex()) + "/fabu_post_seek.html";
        ((BaseActivity) getActivity()).openDetailPage(orderDetail);

        // Dismissing with state loss allowed avoids the exception a normal dismiss throws after
        // the activity has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * 招聘信息发布。
     */
    private void onWorkerSeekClick(View view) {
        // Same guards as the job-search button, but keyed to the recruitment button.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().tvPublishRecruitment) || getActivity() == null) {
            return;
        }

        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // Same address rule as the job-search button, ending in "/fabu_worker_seek.html".
        String orderDetail = (appConfigModel == null ? AppConfig.getInstance().getDomain() + "/u" : appConfigModel.getUserIndex()) + "/fabu_worker_seek.html";
        ((BaseActivity) getActivity()).openDetailPage(orderDetail);

        dismissAllowingStateLoss();
    }
}

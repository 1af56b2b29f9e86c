/*
 * Tells an enterprise that it lacks enough on-shelf positions to register for a job fair and
 * offers a page to fix that. newInstance stores the enterprise detail and the required position
 * count in TempDataCache instead of in arguments. onCreate takes them back, and
 * onSaveInstanceState stores them again so that a recreated fragment can read them. onCreateDialog
 * loads every label with loadTexts and then calls initDialog. initDialog compares the available,
 * off-shelf and required counts to pick the title, the description, and whether the action button
 * opens the publish-position page or the position-management page.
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
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentRecruitJobFairInternetRegistrationAvailablePositionNotEnoughBinding;

public class RecruitJobFairInternetRegistrationAvailablePositionNotEnoughDialogFragment extends BaseDialogBindingFragment<DialogFragmentRecruitJobFairInternetRegistrationAvailablePositionNotEnoughBinding> {
    private static final String ENTERPRISE_DETAIL_ARG_KEY = RecruitJobFairLiveRegistrationWithoutLoginDialogFragment.class.getSimpleName() + ".enterpriseDetailInfo";
    private static final String FAIR_JOIN_JOB_COUNT_ARG_KEY = RecruitJobFairLiveRegistrationWithoutLoginDialogFragment.class.getSimpleName() + ".fairJoinJobCount";

    private Context context;
    private RecruitEnterpriseDetailResp enterpriseDetail;
    /**
     * Number of positions the fair requires; it stays 0 when nothing was cached.
     */
    private int fairJoinJobCount = 0;

    /**
     * Labels are set once by loadTexts and read by initDialog, so loadTexts must run first.
     */
    private String noPositionTitle, noPositionDesc, publishPositionText, cancelText, shelvesTitle, shelvesDesc, managePositionText;

    public static RecruitJobFairInternetRegistrationAvailablePositionNotEnoughDialogFragment newInstance(RecruitEnterpriseDetailResp enterpriseDetailResp, int fairJoinJobCount) {
        RecruitJobFairInternetRegistrationAvailablePositionNotEnoughDialogFragment dialogFragment = new RecruitJobFairInternetRegistrationAvailablePositionNotEnoughDialogFragment();
        // The fragment carries no arguments; onCreate reads these two entries back under the same
        // keys.
        TempDataCache.getInstance().put(ENTERPRISE_DETAIL_ARG_KEY, enterpriseDetailResp);
        TempDataCache.getInstance().put(FAIR_JOIN_JOB_COUNT_ARG_KEY, fairJoinJobCount);
        return dialogFragment;
    }

    @Override
    protected DialogFragmentRecruitJobFairInternetRegistrationAvailablePositionNotEnoughBinding createBinding(ViewGroup container) {
        return DialogFragmentRecruitJobFairInternetRegistrationAvailablePositionNotEnoughBinding.inflate(
                LayoutInflater.from(context), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        enterpriseDetail = (RecruitEnterpriseDetailResp) TempDataCache.getInstance().takeValue(ENTERPRISE_DETAIL_ARG_KEY, null);
        // The cast unboxes the cached Integer, and the default 0 applies when the count entry is
        // absent.
        fairJoinJobCount = (Integer) TempDataCache.getInstance().takeValue(FAIR_JOIN_JOB_COUNT_ARG_KEY, 0);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts the current values back into the cache under the same keys, so the onCreate of a
        // recreated fragment can take them again.
        TempDataCache.getInstance().put(ENTERPRISE_DETAIL_ARG_KEY, enterpriseDetail);
        TempDataCache.getInstance().put(FAIR_JOIN_JOB_COUNT_ARG_KEY, fairJoinJobCount);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With no attached activity the base dialog is used; otherwise a new Dialog gets the
        // centered style.
        final Dialog dialog = getActivity() == null ? super.onCreateDialog(savedInstanceState) :
                new Dialog(getActivity(), RecruitResources.StyleRes.CenterDialog);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window is centered and sized to its content, and the screen behind it is dimmed
            // to half.
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.windowAnimations = RecruitResources.StyleRes.DialogAnimation;
            layoutParams.dimAmount = .5f;
            window.setAttributes(layoutParams);

            StatusBarHelper.setTransparentStatusBar(window);
        }

        // loadTexts must come before initDialog, which reads the label fields it sets.
        loadTexts();
        initDialog(dialog);
        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void loadTexts() {

        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Each label prefers the cached site config and falls back to the bundled string resource
        // when the config is null.
        cancelText = siteConfig == null ? getString(RecruitResources.StringRes.text_cancel) : siteConfig.getTextCancel();
        noPositionTitle = siteConfig == null ? getString(RecruitResources.StringRes.text_none_of_available_position_to_registration) : siteConfig.getTextNoneOfAvailablePositionToRegistration();
        noPositionDesc = siteConfig == null ? getString(RecruitResources.StringRes.text_none_of_available_position_to_registration_desc) : siteConfig.getTextNoneOfAvailablePositionToRegistrationDesc();
        managePositionText = siteConfig == null ? getString(RecruitResources.StringRes.text_manage_position) : siteConfig.getTextManagePosition();
        publishPositionText = siteConfig == null ? getString(RecruitResources.StringRes.text_publish_position) : siteConfig.getTextPublishPosition();
        shelvesTitle = siteConfig == null ? getString(RecruitResources.StringRes.text_please_shelves_at_least_two_positions) : siteConfig.getTextPleaseShelvesAtLeastTwoPositions();
        shelvesDesc = siteConfig == null ? getString(RecruitResources.StringRes.text_please_shelves_at_least_two_positions_desc) : siteConfig.getTextPleaseShelvesAtLeastTwoPositionsDesc();
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        getBinding().cancelButton.setText(cancelText);
        getBinding().cancelButton.setOnClickListener(this::onCancelClick);

        // A null enterpriseDetail counts as zero available and zero off-shelf positions, which
        // leads to the no-position branch below.
        int avaliablePositionCount = null == enterpriseDetail ? 0 : enterpriseDetail.getAvailablePositionCountValue();
        int offCount = null == enterpriseDetail ? 0 : enterpriseDetail.getOffPositionCountValue();
        // Taken when at least one position is available. If the available count already reaches
        // fairJoinJobCount, no inner branch runs, and the title, description and action button
        // keep their layout state.
        if (avaliablePositionCount > 0 && avaliablePositionCount + offCount > 0) {
            // 可用岗位大于零
            if (avaliablePositionCount < fairJoinJobCount) {
                // shelvesTitle and shelvesDesc are used as format strings, with the required count
                // as their single argument.
                getBinding().titleText.setText(String.format(shelvesTitle, fairJoinJobCount));
                getBinding().descText.setText(String.format(shelvesDesc, fairJoinJobCount));

                // Example: with fairJoinJobCount 3 and 1 available, needOnShelvesCount is 2. With
                // 1 off-shelf position the button publishes; with 2 or more it manages positions.
                int needOnShelvesCount = fairJoinJobCount - avaliablePositionCount;
                if (offCount < needOnShelvesCount) {
                    // 下架岗位数量不足，走发布岗位，到发布岗位页面

                    getBinding().actionButton.setText(publishPositionText);
                    getBinding().actionButton.setOnClickListener(this::onAddPostFromShortage);
                } else {
                    // 下架岗位数量足够，走岗位管理

                    getBinding().actionButton.setText(managePositionText);
                    getBinding().actionButton.setOnClickListener(this::onManagePostFromShortage);
                }
            }
        } else {
            // 可用岗位为零
            getBinding().titleText.setText(noPositionTitle);
            getBinding().descText.setText(noPositionDesc);

            // Example: with 0 available and fairJoinJobCount 2, no off-shelf positions lead to
            // publishing, and 2 or more lead to management. With a count of 0 the test 0 < 0 is
            // false, so management is chosen.
            if (offCount < fairJoinJobCount - avaliablePositionCount) {
                // 下架岗位数量不足，走发布岗位，到发布岗位页面

                getBinding().actionButton.setText(publishPositionText);
                getBinding().actionButton.setOnClickListener(this::onAddPostFromEmpty);
            } else {
                getBinding().actionButton.setText(managePositionText);
                getBinding().actionButton.setOnClickListener(this::onManagePostFromEmpty);
            }
        }
    }

    /**
     * This is the only handler that dismisses the dialog, and it ignores a rapid repeat tap on the
     * cancel button.
     */
    private void onCancelClick(View v) {
        if (getBinding() == null) {
            return;
        }
        // 快速点击检测，过滤
        if (CommonUtil.isFastDoubleClick(getBinding().cancelButton)) {
            return;
        }

        dismissAllowingStateLoss();
    }

    /**
     * The empty and shortage handlers open the same pages; only the branch in initDialog that
     * binds them differs. None of them dismisses the dialog.
     */
    private void onAddPostFromEmpty(View v) {
        // 快速点击检测，过滤
        if (CommonUtil.isFastDoubleClick(getBinding().actionButton)) {
            return;
        }
        // Casts the host activity to BaseActivity and opens the configured base URL plus the page
        // path.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).openDetailPage(AppUrls.getInstance().getBaseUrl() + "/supplier/job/add_post.html?appFullScreen");
        }
    }

    /**
     * Same tap filter and activity check as onAddPostFromEmpty, but it opens the
     * position-management page.
     */
    private void onManagePostFromEmpty(View v) {
        // 快速点击检测，过滤
        if (CommonUtil.isFastDoubleClick(getBinding().actionButton)) {
            return;
        }
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).openDetailPage(AppUrls.getInstance().getBaseUrl() + "/supplier/job/postManage.html?appFullScreen");
        }
    }

    /**
     * Bound when some positions are available but too few are off the shelf to make up the
     * shortfall; it opens the publish-position page.
     */
    private void onAddPostFromShortage(View v) {
        // 快速点击检测，过滤
        if (CommonUtil.isFastDoubleClick(getBinding().actionButton)) {
            return;
        }
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).openDetailPage(AppUrls.getInstance().getBaseUrl() + "/supplier/job/add_post.html?appFullScreen");
        }
    }

    /**
     * Bound when the off-shelf positions can cover the shortfall; it opens the position-management
     * page.
     */
    private void onManagePostFromShortage(View v) {
        // 快速点击检测，过滤
        if (CommonUtil.isFastDoubleClick(getBinding().actionButton)) {
            return;
        }
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).openDetailPage(AppUrls.getInstance().getBaseUrl() + "/supplier/job/postManage.html?appFullScreen");
        }
    }
}

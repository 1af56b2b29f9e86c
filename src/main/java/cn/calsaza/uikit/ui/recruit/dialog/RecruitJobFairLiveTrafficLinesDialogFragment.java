/*
 * Shows a bottom sheet with a job fair's address and traffic description, taken from a
 * RecruitJobFairDetailResp passed through TempDataCache. newInstance stores the detail, and
 * onCreate takes it, dismissing the dialog when none is found. onCreateDialog styles the window,
 * fills the views and sets the title and map-navigation labels. Tapping the navigate view reports
 * to the TrafficLinesListener without closing the dialog, while tapping the mask view closes it.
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
import cn.calsaza.nativeui.server.resp.RecruitJobFairDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentRecruitJobFairLiveTrafficLinesBinding;

public class RecruitJobFairLiveTrafficLinesDialogFragment extends BaseDialogBindingFragment<DialogFragmentRecruitJobFairLiveTrafficLinesBinding>{

    /**
     * Receives taps on the navigate view; acting on them, including any dismissal, is left to the
     * listener.
     */
    public interface TrafficLinesListener{
        void onTrafficLinesConfirm();
    }

    /**
     * Stored in onCreate for use by createBinding and applyTextConfig, so both depend on onCreate
     * having run.
     */
    private Context context;

    /**
     * Key shared by newInstance, onCreate and onSaveInstanceState for moving the detail through
     * TempDataCache.
     */
    private static final String KEY_JOB_FAIR_DETAIL = RecruitJobFairLiveTrafficLinesDialogFragment.class.getSimpleName()+".jobFairDetailResp";
    private RecruitJobFairDetailResp jobFairDetail;
    private TrafficLinesListener listener;
    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);

        //遮罩层，点击关闭
        getBinding().maskView.setOnClickListener(this::onMaskClick);

        // jobFairDetail is null when the fragment is restored after process death, since the cache
        // lives only in memory.
        if (jobFairDetail != null) {
            getBinding().tvAddress.setText(jobFairDetail.getFairAddress());
            getBinding().tvTraffic.setText(jobFairDetail.getFairTraffic());
        }

        getBinding().navigateView.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().navigateView)) return;
        if (listener != null)listener.onTrafficLinesConfirm();
    }

    public static RecruitJobFairLiveTrafficLinesDialogFragment newInstance(RecruitJobFairDetailResp jobFairDetailResp) {
        RecruitJobFairLiveTrafficLinesDialogFragment fragment = new RecruitJobFairLiveTrafficLinesDialogFragment();
        // The detail travels through the cache under a fixed key rather than in fragment
        // arguments; onCreate takes it back.
        TempDataCache.getInstance().put(KEY_JOB_FAIR_DETAIL,jobFairDetailResp);
        return fragment;
    }

    /**
     * 文本配置
     */
    private void applyTextConfig() {
        if (getBinding() == null) return;

        // A missing site config falls back to the bundled strings; config values that are present
        // are used as they are.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);

        getBinding().tvTitle.setText(siteConfig == null ? getString(RecruitResources.StringRes2.traffic_line) : siteConfig.getTextTrafficLine());
        getBinding().tvMapNavigate.setText(siteConfig == null ? getString(RecruitResources.StringRes2.map_navigate) : siteConfig.getTextMapNavigate());
    }

    private void onMaskClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().maskView)) return;
        // The mask is the only in-layout close control; back presses and outside taps also cancel,
        // through the settings in onCreateDialog.
        dismissAllowingStateLoss();
    }

    @Override
    protected DialogFragmentRecruitJobFairLiveTrafficLinesBinding createBinding(ViewGroup container) {
        return  DialogFragmentRecruitJobFairLiveTrafficLinesBinding.inflate(LayoutInflater.from(context), container, false);
    }

    public void setListener(TrafficLinesListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        jobFairDetail = (RecruitJobFairDetailResp) TempDataCache.getInstance().takeValue(KEY_JOB_FAIR_DETAIL, null);
        // With no cached detail there is nothing to show, so the dialog is dismissed straight
        // away.
        if (jobFairDetail == null) dismissAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored again so a fragment recreated after rotation can take it in onCreate.
        TempDataCache.getInstance().put(KEY_JOB_FAIR_DETAIL, jobFairDetail);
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
            // Bottom-anchored, full width, content height, with a 0.5 dim behind the sheet.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.windowAnimations = RecruitResources.StyleRes2.bottom_dialog_animation;
            layoutParams.dimAmount = 0.5F;
            window.setAttributes(layoutParams);

            StatusBarHelper.setTransparentStatusBar(window);
        }

        // Views are filled before the labels are applied and before the binding root becomes the
        // content view.
        initDialog(dialog);
        applyTextConfig();

        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }
}

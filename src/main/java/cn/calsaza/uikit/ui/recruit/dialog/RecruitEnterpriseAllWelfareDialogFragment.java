/*
 * Shows a bottom-sheet dialog with an enterprise's working time, weekend rest and overtime policy,
 * each hidden when empty, above a three-column grid of welfare tags. The enterprise detail does
 * not travel in the fragment arguments. newInstance puts it into the shared TempDataCache under a
 * fixed class-based key, onCreate takes it back out, and onSaveInstanceState puts it back for a
 * recreated instance. Texts are loaded in onCreate, and onCreateDialog then styles the window and
 * calls initDialog to fill every view. A public static flag is set in onCreate and cleared in
 * onDismiss.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.recyclerview.widget.GridLayoutManager;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitEnterpriseDetailAllWelfareAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentRecruitEnterpriseDetailWelfareBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;
import java.util.Objects;

/**
 * 企业福利
 */
public class RecruitEnterpriseAllWelfareDialogFragment extends BaseDialogBindingFragment<DialogFragmentRecruitEnterpriseDetailWelfareBinding> {

    /**
     * Shared across all instances and readable from anywhere; it reflects the latest onCreate or
     * onDismiss call of any instance rather than counting open dialogs.
     */
    public static boolean welfareDialogShowing = false;

    private Context context;

    private RecruitEnterpriseDetailResp enterpriseDetail;
    /**
     * Fixed per class, so calling newInstance twice before the first dialog is created leaves only
     * the second detail in the cache.
     */
    private static final String enterpriseDetailKey = RecruitEnterpriseAllWelfareDialogFragment.class.getSimpleName() + ".enterpriseDetail";

    private String workingTimeText;
    private String welfareText;
    private String welfareDescText;

    /**
     * The arguments Bundle stays empty; the detail waits in TempDataCache until onCreate takes it.
     */
    public static RecruitEnterpriseAllWelfareDialogFragment newInstance(RecruitEnterpriseDetailResp enterpriseDetail) {
        Bundle args = new Bundle();
        RecruitEnterpriseAllWelfareDialogFragment fragment = new RecruitEnterpriseAllWelfareDialogFragment();
        fragment.setArguments(args);
        TempDataCache.getInstance().put(enterpriseDetailKey, enterpriseDetail);
        return fragment;
    }

    private void loadTexts() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        // Site-config text when a config is cached, otherwise the bundled string resource; one
        // null check decides for all three fields.
        workingTimeText = Objects.isNull(textSiteConfig) ? getString(RecruitResources.String2.text_working_time) : textSiteConfig.getTextWorkingTime();
        welfareText = Objects.isNull(textSiteConfig) ? getString(RecruitResources.String2.text_employee_welfare) : textSiteConfig.getTextEmployeeWelfare();
        welfareDescText = Objects.isNull(textSiteConfig) ? getString(RecruitResources.String2.text_employee_welfare_desc) : textSiteConfig.getTextEmployeeWelfareDesc();
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        // Relies on loadTexts having run in onCreate, which the fragment lifecycle calls before
        // onCreateDialog.
        getBinding().tvWorkingTimeTitle.setText(workingTimeText);
        getBinding().tvWelfareTitle.setText(welfareText);
        getBinding().tvWelfareDesc.setText(welfareDescText);

        //工作时间
        String workingTime = Objects.isNull(enterpriseDetail) ? null : enterpriseDetail.getWorkTimes();
        getBinding().tvWorkTimes.setText(workingTime);
        getBinding().tvWorkTimes.setVisibility(TextUtils.isEmpty(workingTime) ? View.GONE : View.VISIBLE);

        //休息日
        String weekend = Objects.isNull(enterpriseDetail) ? null : enterpriseDetail.getWeekendRestType();
        getBinding().tvWeekendRest.setText(weekend);
        getBinding().tvWeekendRest.setVisibility(TextUtils.isEmpty(weekend) ? View.GONE : View.VISIBLE);

        //加班制度
        String overtimeWork = Objects.isNull(enterpriseDetail) ? null : enterpriseDetail.getOvertimeWorkType();
        getBinding().tvOvertimeWork.setText(overtimeWork);
        getBinding().tvOvertimeWork.setVisibility(TextUtils.isEmpty(overtimeWork) ? View.GONE : View.VISIBLE);

        // Three welfare tags per row.
        getBinding().rvWelfare.setLayoutManager(new GridLayoutManager(context, 3));

        //竖向分割线
        VerticalDividerItemDecoration verticalDivider = new VerticalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.recruit_divider, 13f))
                .W(PaintFactory.createColorResPaint(context, RecruitResources.Color2.recruit_divider, 18f))
                .J(true).U();

        //横向分割线
        HorizontalDividerItemDecoration horizontalDivider = new HorizontalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.recruit_divider, 11f))
                .c0(PaintFactory.createColorResPaint(context, RecruitResources.Color2.recruit_divider, 14f))
                .m0(verticalDivider).J(true).Y();

        // The vertical decoration is added before the horizontal one, and the horizontal builder
        // also received it.
        getBinding().rvWelfare.addItemDecoration(verticalDivider);
        getBinding().rvWelfare.addItemDecoration(horizontalDivider);

        RecruitEnterpriseDetailAllWelfareAdapter adapter = new RecruitEnterpriseDetailAllWelfareAdapter(context);
        getBinding().rvWelfare.setAdapter(adapter);

        //福利标签列表
        List welfareList = Objects.isNull(enterpriseDetail) ? null : enterpriseDetail.getWelfareList();
        // The raw list, null when there is no detail, goes straight to the adapter's refresh.
        adapter.refresh(welfareList);
    }

    @Override
    protected DialogFragmentRecruitEnterpriseDetailWelfareBinding createBinding(ViewGroup container) {
        return DialogFragmentRecruitEnterpriseDetailWelfareBinding.inflate(LayoutInflater.from(context), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set on every creation, including recreation after a configuration change.
        welfareDialogShowing = true;

        context = getContext();

        // Takes whatever newInstance or onSaveInstanceState stored; with nothing under the key the
        // passed default null is used and every detail row ends up hidden.
        enterpriseDetail = (RecruitEnterpriseDetailResp) TempDataCache.getInstance().takeValue(enterpriseDetailKey, null);

        //设置文案
        loadTexts();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hand the detail back to the cache so a recreated instance can take it again in onCreate.
        if (Objects.nonNull(enterpriseDetail)) {
            // Skipped when the detail is null, so nothing is written back in that case.
            TempDataCache.getInstance().put(enterpriseDetailKey, enterpriseDetail);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        //创建dialog对象并绑定
        Dialog dialog;
        // Without an attached activity the base class's dialog is used; otherwise a Dialog themed
        // with the bottom-dialog style.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), RecruitResources.StyleRes2.BottomDialogStyle);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // Anchors the window to the bottom, fills the width, wraps the height, uses the bottom
            // animation and dims what lies behind by half.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = RecruitResources.StyleRes2.BottomDialogAnimation;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            //设置状态栏透明
            StatusBarHelper.setTransparentStatusBar(window);
        }

        //初始化页面
        initDialog(dialog);

        // Content is the binding root just filled by initDialog; back press and outside taps
        // dismiss it.
        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared on every dismissal of any instance.
        welfareDialogShowing = false;
    }
}

/*
 * Shows a bottom-sheet dialog in which an enterprise that is already signed in registers for a job
 * fair online, then sends that registration. newInstance parks the job fair and enterprise details
 * in TempDataCache, onCreate takes them back into fields, and onSaveInstanceState puts them there
 * again so a recreated fragment can reload them. onCreateDialog sizes the window, then loadTexts
 * fills the label fields from the site config or string resources. initDialog then copies those
 * labels and the enterprise details into the views and wires the buttons. The commit button passes
 * a repeat-tap guard, checks the enterprise name and phone, and calls RecruitApiClient, telling
 * the RegistrationListener on success.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppUrls;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentRecruitJobFairInternetRegistrationWithLoginBinding;

import error.ApiError;

/**
 * 招聘会互联网报名（已登录）对话框
 */
public class RecruitJobFairInternetRegistrationWithLoginDialogFragment extends BaseDialogBindingFragment<DialogFragmentRecruitJobFairInternetRegistrationWithLoginBinding> {
    /**
     * Cache key for the job fair detail, built from the simple name of
     * RecruitJobFairLiveRegistrationWithoutLoginDialogFragment plus a suffix; newInstance,
     * onCreate and onSaveInstanceState must all use this same string to find the object.
     */
    private static final String JOB_FAIR_ID_KEY = RecruitJobFairLiveRegistrationWithoutLoginDialogFragment.class.getSimpleName() + ".jonFairId";
    /**
     * Cache key for the enterprise detail, built the same way as JOB_FAIR_ID_KEY and used by the
     * same three methods.
     */
    private static final String ENTERPRISE_DETAIL_KEY = RecruitJobFairLiveRegistrationWithoutLoginDialogFragment.class.getSimpleName() + ".enterpriseDetailInfo";

    /**
     * Set through setRegistrationListener and may stay null, in which case a successful submit has
     * no visible effect.
     */
    private RegistrationListener listener;

    /**
     * Taken with requireContext in onCreate, so every later use has a non-null context.
     */
    private Context context;

    private RecruitApiClient registrationClient;

    /**
     * May be null when nothing was cached; each read of it falls back to an empty string.
     */
    private RecruitJobFairDetailResp jobFairDetail;

    private RecruitEnterpriseDetailResp enterpriseDetail;

    /**
     * This label and those below are filled by loadTexts and read by initDialog and
     * submitRegistration, so loadTexts must run before either of them.
     */
    private String registrationTitle;

    private String recruitPositionText;

    private String allPositionsText;

    private String currentPositionCountText;

    private String contactStyleText;

    private String modifyContactText;

    private String customerServiceText;

    private String commitText;

    private String enterpriseNameHint;

    private String phoneHint;

    /**
     * 提交报名
     */
    private void submitRegistration() {
        if (getBinding() == null) {
            return;
        }

        // The enterprise name is not typed by the user: it comes from enterpriseDetail, so a null
        // detail or an empty title stops the submit with enterpriseNameHint.
        String enterpriseName = (enterpriseDetail == null ? null : enterpriseDetail.getEnterpriseTitle());
        if (TextUtils.isEmpty(enterpriseName)) {
            CommonUtil.showToast(context, enterpriseNameHint);
            return;
        }

        // The phone is read back from the shown TextView, which initDialog filled from the
        // enterprise detail; when that was empty the submit stops here with phoneHint.
        String contactPhone = getBinding().tvContactPhone.getText().toString();
        if (TextUtils.isEmpty(contactPhone)) {
            CommonUtil.showToast(context, phoneHint);
            return;
        }

        // Sends the job fair id (empty when jobFairDetail is null), the name and the phone, with
        // empty strings in the other two text slots.
        registrationClient.getSubmitResult(
                jobFairDetail == null ? "" : jobFairDetail.getId(),
                enterpriseName,
                "",
                contactPhone,
                "",
                new ResultCallback<String, ApiError>() {
                    @Override
                    public void onFail(ApiError apiError) {
                        // A failure with an empty message is dropped without any toast, and the
                        // dialog stays open either way.
                        if (!TextUtils.isEmpty(apiError.getErrorMessage())) {
                            CommonUtil.showToast(context, apiError.getErrorMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Success only notifies the listener; this method does not dismiss the
                        // dialog.
                        if (listener != null) {
                            listener.onRegistered();
                        }
                    }
                }
        );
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

        // Fast repeat taps on tvModifyContact are ignored before the page opens.
        if (CommonUtil.isFastDoubleClick(getBinding().tvModifyContact)) {
            return;
        }

        // The cast requires the host to be a BaseActivity, or it throws ClassCastException; the
        // company info page opens under the app base URL.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).openDetailPage(AppUrls.getInstance().getBaseUrl() + "/supplier/job/company_info.html?to=2&appFullScreen");
        }
    }

    /**
     * 联系客服
     *
     * @param phone 电话
     * @param view  操作按钮
     */
    private void callCustomerService(String phone, View view) {
        if (getBinding() == null) {
            return;
        }

        if (CommonUtil.isFastDoubleClick(getBinding().tvCustomerServicePhone)) {
            return;
        }

        // initDialog already hides this view when the phone is empty, and this check also stops a
        // dial with no number.
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        CommonUtil.dialPhone(getActivity(), phone);
    }

    /**
     * 提交报名
     *
     * @param view 操作按钮
     */
    private void onSubmitClick(View view) {
        if (getBinding() == null) {
            return;
        }

        // Rapid repeat taps on tvCommit are dropped before any validation or request.
        if (CommonUtil.isFastDoubleClick(getBinding().tvCommit)) {
            return;
        }

        submitRegistration();
    }

    /**
     * 创建招聘会对话框实例
     *
     * @param jobFairDetail    招聘会详情
     * @param enterpriseDetail 企业详情
     * @return 招聘会报名对话框
     */
    public static RecruitJobFairInternetRegistrationWithLoginDialogFragment newInstance(RecruitJobFairDetailResp jobFairDetail, RecruitEnterpriseDetailResp enterpriseDetail) {
        RecruitJobFairInternetRegistrationWithLoginDialogFragment fragment = new RecruitJobFairInternetRegistrationWithLoginDialogFragment();
        // The details go through TempDataCache instead of fragment arguments, and onCreate takes
        // them back under the same keys.
        TempDataCache.getInstance().put(JOB_FAIR_ID_KEY, jobFairDetail);
        TempDataCache.getInstance().put(ENTERPRISE_DETAIL_KEY, enterpriseDetail);
        // Marked non-cancelable before it is shown; onCreateDialog repeats this on the Dialog
        // itself.
        fragment.setCancelable(false);
        return fragment;
    }

    /**
     * 加载文本
     */
    private void loadTexts() {
        // With no site config, every label falls back to its bundled string resource; with a
        // config, each label comes from its getter as returned.
        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(context);

        registrationTitle = (configResp == null ? this.getString(RecruitResources.StringRes2.enterprise_registration) : configResp.getTextEnterpriseRegistration());
        recruitPositionText = (configResp == null ? this.getString(RecruitResources.StringRes2.recruit_position) : configResp.getTextRecruitPosition());
        allPositionsText = (configResp == null ? this.getString(RecruitResources.StringRes2.all_available_positions) : configResp.getTextAllAvailablePositions());
        currentPositionCountText = (configResp == null ? this.getString(RecruitResources.StringRes2.current_available_position_count) : configResp.getTextCurrentAvailablePositionCount());
        contactStyleText = (configResp == null ? this.getString(RecruitResources.StringRes2.contact_style) : configResp.getTextContactStyle());
        modifyContactText = (configResp == null ? this.getString(RecruitResources.StringRes2.modify_my_contact_info) : configResp.getTextModifyMyContactInfo());
        customerServiceText = (configResp == null ? this.getString(RecruitResources.StringRes2.customer_service_help) : configResp.getTextCustomerServiceHelp());
        commitText = (configResp == null ? this.getString(RecruitResources.StringRes2.registration_commit) : configResp.getTextRegistrationCommit());
        enterpriseNameHint = (configResp == null ? this.getString(RecruitResources.StringRes2.please_fill_in_enterprise_name) : configResp.getTextPleaseFillInEnterpriseName());
        phoneHint = (configResp == null ? this.getString(RecruitResources.StringRes2.please_fill_in_phone_number) : configResp.getTextPleaseFillInPhoneNumber());
    }

    /**
     * 关闭对话框
     *
     * @param view 操作按钮
     */
    private void onCloseClick(View view) {
        if (getBinding() == null) {
            return;
        }

        if (CommonUtil.isFastDoubleClick(getBinding().btnClose)) {
            return;
        }

        // dismissAllowingStateLoss lets the close work even after the activity has saved its
        // state.
        dismissAllowingStateLoss();
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);

        // These labels come from fields set by loadTexts, which onCreateDialog calls just before
        // this method; in the other order they would all be null.
        getBinding().tvTitle.setText(registrationTitle);

        getBinding().tvRecruitPosition.setText(recruitPositionText);

        getBinding().tvAllPositions.setText(allPositionsText);

        getBinding().tvContactStyle.setText(contactStyleText);

        getBinding().tvModifyContact.setText(modifyContactText);

        getBinding().tvCustomerServiceHelp.setText(customerServiceText);

        getBinding().tvCommit.setText(commitText);

        //关闭按钮
        getBinding().btnClose.setOnClickListener(v -> onCloseClick(v));
        //岗位数
        String availableCount = (enterpriseDetail == null ? "0" : enterpriseDetail.getAvailablePositionCount());
        // currentPositionCountText is used as a format pattern: a pattern of "%s open positions"
        // with a count of "3" shows "3 open positions", and a null enterpriseDetail shows a count
        // of "0".
        getBinding().tvPositionCount.setText(String.format(currentPositionCountText, availableCount));
        //联系人
        String contactName = (enterpriseDetail == null ? "" : enterpriseDetail.getEnterpriseContactName());
        String contactPosition = (enterpriseDetail == null ? "" : enterpriseDetail.getEnterpriseContactPosition());
        // With no contact name the whole line is hidden, even when a position is known.
        if (TextUtils.isEmpty(contactName)) {
            getBinding().tvContactName.setVisibility(View.GONE);
        } else {
            // Only the name part is styled: for "Tom / HR" both spans cover indexes 0 to 3, making
            // "Tom" bold at 14dp while " / HR" keeps the view's style; an empty position still
            // leaves the trailing " / ".
            String contact = contactName + " / " + contactPosition;
            SpannableString contactSpan = new SpannableString(contact);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
            contactSpan.setSpan(boldSpan, 0, contactName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contactSpan.setSpan(sizeSpan, 0, contactName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            getBinding().tvContactName.setText(contactSpan);
            getBinding().tvContactName.setVisibility(View.VISIBLE);
        }
        //联系方式
        String contactPhone = (enterpriseDetail == null ? "" : enterpriseDetail.getEnterpriseContactPhone());
        getBinding().tvContactPhone.setText(contactPhone);
        // An empty phone hides the view, and submitRegistration then refuses to send.
        getBinding().tvContactPhone.setVisibility(TextUtils.isEmpty(contactPhone) ? View.GONE : View.VISIBLE);

        //修改企业信息
        getBinding().tvModifyContact.setOnClickListener(v -> openCompanyInfo(v));

        //客服
        String customerServicePhone = (jobFairDetail == null ? "" : jobFairDetail.getCustomerServicePhone());
        // The number is captured by the click lambda at setup, so the dialled number is fixed when
        // the dialog is built.
        getBinding().tvCustomerServicePhone.setVisibility(TextUtils.isEmpty(customerServicePhone) ? View.GONE : View.VISIBLE);
        getBinding().tvCustomerServicePhone.setText(customerServicePhone);
        getBinding().tvCustomerServicePhone.setOnClickListener(v -> callCustomerService(customerServicePhone, v));

        //报名
        getBinding().tvCommit.setOnClickListener(v -> onSubmitClick(v));
    }

    @Override
    protected DialogFragmentRecruitJobFairInternetRegistrationWithLoginBinding createBinding(ViewGroup viewGroup) {
        return DialogFragmentRecruitJobFairInternetRegistrationWithLoginBinding.inflate(LayoutInflater.from(context), viewGroup, false);
    }

    /**
     * 设置报名监听
     *
     * @param listener 报名监听
     */
    public void setRegistrationListener(RegistrationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取上下文
        context = requireContext();
        //网络客户端
        registrationClient = new RecruitApiClient(this.context);

        // Reads the cached details back, passing null as the fallback; a null result leaves the
        // related views empty or hidden.
        jobFairDetail = (RecruitJobFairDetailResp) TempDataCache.getInstance().takeValue(JOB_FAIR_ID_KEY, null);
        enterpriseDetail = (RecruitEnterpriseDetailResp) TempDataCache.getInstance().takeValue(ENTERPRISE_DETAIL_KEY, null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored again so a recreated fragment can take them in onCreate.
        TempDataCache.getInstance().put(JOB_FAIR_ID_KEY, jobFairDetail);
        TempDataCache.getInstance().put(ENTERPRISE_DETAIL_KEY, enterpriseDetail);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity the base class dialog is used, and the bottom-sheet style is not
        // applied to it.
        Dialog dialog = (getActivity() == null ? super.onCreateDialog(savedInstanceState) : new Dialog(getActivity(), RecruitResources.StyleRes2.bottom_dialog_style));
        Window window = dialog.getWindow();
        if (window != null) {
            // Pins the window to the bottom at full width and content height, with the bottom
            // animation and a half-strength dim behind it.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.windowAnimations = RecruitResources.StyleRes2.bottom_dialog_animation;
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);
            StatusBarHelper.setTransparentStatusBar(window);
        }

        // loadTexts must run before initDialog, which reads the label fields that loadTexts sets.
        loadTexts();

        initDialog(dialog);
        dialog.setContentView(this.getBinding().getRoot());
        // Back presses and touches outside do not close this dialog; the close button dismisses
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 报名监听
     */
    public interface RegistrationListener {
        /**
         * 已经报名
         */
        void onRegistered();
    }
}

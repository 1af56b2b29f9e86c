/*
 * Shows a bottom sheet where a logged-in enterprise books a place at a live job fair, prefilled
 * from the job fair and enterprise details. newInstance parks both detail objects in the
 * TempDataCache singleton, and onCreate takes them back out and builds the API client.
 * onCreateDialog then styles the window, runs initDialog to fill and wire the views, and runs
 * applyTextConfig to set labels before attaching the binding root. Submitting checks the company
 * name and contact phone and sends them through RecruitApiClient. Success is reported only through
 * the RegistrationListener, and the dialog stays open.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import app.util.KeyboardUtils;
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
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentRecruitJobFairLiveRegistrationWithLoginBinding;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

public class RecruitJobFairLiveRegistrationWithLoginDialogFragment extends BaseDialogBindingFragment<DialogFragmentRecruitJobFairLiveRegistrationWithLoginBinding>{

    /**
     * Fixed keys under which the two detail objects pass through TempDataCache; newInstance writes
     * them, onCreate takes them, and onSaveInstanceState writes them back.
     */
    private static final String JOB_FAIR_ID_KEY = RecruitJobFairLiveRegistrationWithoutLoginDialogFragment.class.getSimpleName()+".jonFairId";
    private static final String ENTERPRISE_DETAIL_KEY = RecruitJobFairLiveRegistrationWithoutLoginDialogFragment.class.getSimpleName()+".enterpriseDetailInfo";

    /**
     * Set from requireContext in onCreate; createBinding, the toasts and applyTextConfig all use
     * it, so none of them may run before onCreate.
     */
    private Context context;
    //客户端
    private RecruitApiClient client;

    /**
     * Either detail may be null when the cache held nothing; every read in initDialog and
     * submitRegistration falls back to an empty string in that case.
     */
    private RecruitJobFairDetailResp jobFairDetail;
    private RecruitEnterpriseDetailResp enterpriseDetail;

    //提交预约成功回调
    public interface RegistrationListener{
        void onRegistrationSuccess();
    }
    private RegistrationListener registrationListener;
    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        // The name field starts with keyboard input disabled through KeyboardUtils;
        // showCompanyNameInput turns input back on when the field is tapped.
        KeyboardUtils.disableEditText(getBinding().etEnterpriseName);

        //关闭按钮
        getBinding().closeView.setOnClickListener(this::onCloseClick);

        //公司名
        String enterpriseName = enterpriseDetail == null ? "" : enterpriseDetail.getEnterpriseTitle();
        // A known enterprise title locks the field: once setEnabled(false) is applied, the click
        // listener below no longer fires, so the name cannot be edited. An empty title leaves the
        // field tappable for manual entry.
        if (!TextUtils.isEmpty(enterpriseName)){
            getBinding().etEnterpriseName.setText(enterpriseName);
            getBinding().etEnterpriseName.setSelection(enterpriseName.length());
            getBinding().etEnterpriseName.setClickable(false);
            getBinding().etEnterpriseName.setEnabled(false);
        }
        getBinding().etEnterpriseName.setOnClickListener(this::showCompanyNameInput);

        //联系人
        String contactName = enterpriseDetail == null ? "" : enterpriseDetail.getEnterpriseContactName();
        String contactPosition = enterpriseDetail == null ? "" : enterpriseDetail.getEnterpriseContactPosition();
        // Without a contact name the whole contact line is hidden, even when a position exists.
        if (TextUtils.isEmpty(contactName)){
            getBinding().tvContactInfo.setVisibility(View.GONE);
        } else {
            String contactInfo = contactName + " / " + contactPosition;
            SpannableString ss = new SpannableString(contactInfo);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);//加粗文字
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14,true);//设置字体大小，是否是dp单位：true：dp
            // Bold and 14dp size cover only the name characters: for name "Li" and position "HR"
            // the text is "Li / HR", both spans run from 0 to 2, and " / HR" keeps the view's
            // default style.
            ss.setSpan(boldSpan,0,contactName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(absoluteSizeSpan,0,contactName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            getBinding().tvContactInfo.setText(ss);
            getBinding().tvContactInfo.setVisibility(View.VISIBLE);
        }

        //电话
        String contactPhone = enterpriseDetail == null ? "" : enterpriseDetail.getEnterpriseContactPhone();
        // submitRegistration later reads the phone back from this view, so an empty phone both
        // hides the view and makes submission stop at validation.
        getBinding().tvContactPhone.setText(contactPhone);
        getBinding().tvContactPhone.setVisibility(TextUtils.isEmpty(contactPhone)? View.GONE : View.VISIBLE);
        // Contact details are changed on a separate web page, not inside this dialog.
        getBinding().tvModifyContactInfo.setOnClickListener(this::openCompanyInfo);

        //客服电话
        String customerServiceContact = jobFairDetail == null ? "" : jobFairDetail.getCustomerServicePhone();
        getBinding().tvCustomerServicePhone.setVisibility(TextUtils.isEmpty(customerServiceContact) ? View.GONE : View.VISIBLE);
        getBinding().tvCustomerServicePhone.setText(customerServiceContact);
        // The lambda captures the number read here, so the dialled number is fixed when the dialog
        // is built.
        getBinding().tvCustomerServicePhone.setOnClickListener(v -> dialCustomerService(customerServiceContact, v));

        getBinding().tvSubmit.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Re-enables keyboard input on the name field; it is only reached while the field is enabled,
     * that is, when no enterprise title was prefilled.
     */
    private void showCompanyNameInput(View view) {
            if (getBinding() == null) return;
            if (CommonUtil.isFastDoubleClick(getBinding().etEnterpriseName)) return;
            KeyboardUtils.enable(getBinding().etEnterpriseName);
    }

    private void openCompanyInfo(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().tvModifyContactInfo))return;
        // Requires the host activity to be a BaseActivity, otherwise the cast fails; the page
        // address is built on the app's base URL.
        if (getActivity() != null){
            ((BaseActivity) getActivity()).openDetailPage(AppUrls.getInstance().getBaseUrl()+"/supplier/job/company_info.html?to=2&appFullScreen");
        }
    }

    private void dialCustomerService(String customerServiceContact, View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().tvCustomerServicePhone))return;
        // Re-checks the number even though the view is hidden when it is empty, because the click
        // listener is attached in both cases.
        if (TextUtils.isEmpty(customerServiceContact)) return;
        CommonUtil.dialPhone(getActivity(), customerServiceContact);
    }

    private void onSubmitClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().tvSubmit))return;
        submitRegistration();
    }

    /**
     * The company name comes from the edit text and the phone from the read-only contact phone
     * view. The job fair id falls back to an empty string, and the two other string arguments are
     * always sent empty.
     */
    private void submitRegistration() {
        if (getBinding() == null) return;
        String enterpriseName = getBinding().etEnterpriseName.getText().toString();
        // An empty name or phone stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(enterpriseName)){
            CommonUtil.showToast(context, "请填写公司名");
            return;
        }
        String companyMobile = getBinding().tvContactPhone.getText().toString();
        if (TextUtils.isEmpty(companyMobile)){
            CommonUtil.showToast(context, "请填写手机号");
            return;
        }
        client.getSubmitResult(jobFairDetail == null ? "" : jobFairDetail.getId(), enterpriseName, "", companyMobile, "", new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // Errors without a message produce no feedback at all.
                if (!TextUtils.isEmpty(error.getErrorMessage())){
                    CommonUtil.showToast(context, error.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(String result) {
                // Success only notifies the listener; nothing here dismisses the dialog or shows a
                // confirmation.
                if (registrationListener != null)registrationListener.onRegistrationSuccess();
            }
        });
    }

    /**
     * The details go into TempDataCache under fixed keys rather than into fragment arguments, so
     * they are picked up by whichever instance next reads those keys in onCreate.
     */
    public static RecruitJobFairLiveRegistrationWithLoginDialogFragment newInstance(RecruitJobFairDetailResp jobFairDetail, RecruitEnterpriseDetailResp enterpriseDetail) {
        RecruitJobFairLiveRegistrationWithLoginDialogFragment fragment = new RecruitJobFairLiveRegistrationWithLoginDialogFragment();
        TempDataCache.getInstance().put(JOB_FAIR_ID_KEY, jobFairDetail);
        TempDataCache.getInstance().put(ENTERPRISE_DETAIL_KEY, enterpriseDetail);
        return fragment;
    }

    /**
     * 文本配置
     */
    private void applyTextConfig() {
        // Without a site config every label uses the bundled string resource. With one, the config
        // values are used as they are, even when empty.
        if (getBinding() == null) return;

        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        //预约标题
        getBinding().tvTitle.setText(siteConfig == null ? getString(RecruitResources.StringRes2.enterprise_booking) : siteConfig.getTextEnterpriseBooking());

        //预约说明
        getBinding().tvBookingDesc.setText(siteConfig == null ? getString(RecruitResources.StringRes2.enterprise_booking_desc) : siteConfig.getTextEnterpriseBookingDesc());

        //招聘企业
        getBinding().tvRecruitEnterprise.setText(siteConfig == null ? context.getString(RecruitResources.StringRes2.recruit_enterprise) : siteConfig.getTextRecruitEnterprise());

        //请填写企业全称
        getBinding().etEnterpriseName.setHint(siteConfig == null ? getString(RecruitResources.StringRes2.please_enter_enterprise_full_name) : siteConfig.getTextPleaseEnterYourEnterpriseFullName());
        //联系方式
        getBinding().tvContactStyleLabel.setText(siteConfig == null ? getString(RecruitResources.StringRes2.contact_style) : siteConfig.getTextContactStyle());
        //修改我的联系信息
        getBinding().tvModifyContactInfo.setText(siteConfig == null ? getString(RecruitResources.StringRes2.modify_my_contact_info) : siteConfig.getTextModifyMyContactInfo());
        //客服帮助
        getBinding().tvCustomerServiceHelp.setText(siteConfig == null ? getString(RecruitResources.StringRes2.customer_service_help) : siteConfig.getTextCustomerServiceHelp());
        //提交注册请求
        getBinding().tvSubmit.setText(siteConfig == null ? getString(RecruitResources.StringRes2.registration_commit) : siteConfig.getTextRegistrationCommit());

    }

    private void onCloseClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().closeView))return;
        // dismissAllowingStateLoss lets closing work even after the activity has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    protected DialogFragmentRecruitJobFairLiveRegistrationWithLoginBinding createBinding(ViewGroup container) {
        // Inflates with the context stored in onCreate, which therefore has to have run first.
        return DialogFragmentRecruitJobFairLiveRegistrationWithLoginBinding.inflate(LayoutInflater.from(context), container, false);
    }

    public void setRegistrationListener(RegistrationListener registrationListener) {
        this.registrationListener = registrationListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws when the fragment is not attached, so context is non-null from
        // here on.
        context = requireContext();

        client = new RecruitApiClient(context);

        //从临时保存中拿出数据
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

        // 创建Dialog并设置样式主题
        final Dialog dialog;
        // Without an activity the base class's dialog is used; otherwise a plain Dialog is themed
        // with the recruit dialog style.
        if (getActivity() == null){
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), RecruitResources.StyleRes2.dialog_style);
        }

        final Window window = dialog.getWindow();
        if(window != null) {
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Bottom-anchored, full-width window of content height, using the bottom dialog
            // animation and a 0.5 dim behind it.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.windowAnimations = RecruitResources.StyleRes2.bottom_dialog_animation;
            layoutParams.dimAmount = 0.5F;
            window.setAttributes(layoutParams);

            StatusBarHelper.setTransparentStatusBar(window);
        }

        // Views are filled and labelled before the binding root is attached as content, so the
        // dialog first appears already populated.
        initDialog(dialog);
        applyTextConfig();

        dialog.setContentView(getBinding().getRoot());
        // Back presses and outside taps close the dialog just as the close button does, without
        // notifying the listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }
}

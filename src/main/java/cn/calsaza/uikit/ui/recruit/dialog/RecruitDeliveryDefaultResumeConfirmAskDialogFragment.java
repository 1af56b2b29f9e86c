/*
 * Asks the user to confirm delivering an application with a given resume, shown as a bottom sheet
 * with a "don't prompt again" check box. The resume and a flag saying whether other resumes exist
 * arrive in the arguments Bundle, and onCreate reads them together with the localized texts.
 * onCreateDialog sets up the window, then initDialog fills in the texts and the resume title, and
 * bindMultiResumeCheck shows the change-resume link only when the flag is set. Confirming passes
 * currentResume to the listener and stores the check box state in app preferences. Neither click
 * handler here dismisses the dialog.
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

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitResumeDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentRecruitDeliveryDefaultResumeConfirmAskBinding;

import java.util.Objects;

/**
 * @description: 投递默认简历询问弹窗
 **/
public class RecruitDeliveryDefaultResumeConfirmAskDialogFragment extends BaseDialogBindingFragment<DialogFragmentRecruitDeliveryDefaultResumeConfirmAskBinding> {

    /**
     * Captured in onCreate; loadTexts, createBinding and the preference write depend on it.
     */
    private Context context;

    /**
     * Resume read from the arguments; it is only the starting value for currentResume.
     */
    private RecruitResumeDetailResp resume;

    /**
     * Resume actually passed to the listener; set only by setResume, so it stays null if the
     * argument resume was null or the binding was absent.
     */
    private RecruitResumeDetailResp currentResume;

    private String changeResumeText;
    private String confirmDeliveryText;
    private String warmTipText;
    private String noMorePromptText;
    private String deliveryText;

    private ResumeConfirmListener listener;

    /**
     * 投递确认监听
     */
    public interface ResumeConfirmListener {
        /**
         * 确认投递
         */
        void onConfirmDelivery(RecruitResumeDetailResp resume);

        /**
         * 切换简历
         */
        void onChangeResume(RecruitResumeDetailResp currentResume);
    }

    /**
     * Both keys are derived from this class's simple name, so they are shared by newInstance and
     * onCreate.
     */
    private static final String RESUME_KEY = RecruitDeliveryDefaultResumeConfirmAskDialogFragment.class.getSimpleName() + ".resume";
    private static final String HAS_MULTI_RESUME_KEY = RecruitDeliveryDefaultResumeConfirmAskDialogFragment.class.getSimpleName() + ".hasMultiResume";

    private boolean hasMultiResume = false;

    private void bindMultiResumeCheck() {
        // Skips the work when no binding exists yet.
        if (Objects.isNull(getBinding())) {
            return;
        }
        // When there is only one resume the link is hidden and no click listener is attached.
        if (!hasMultiResume) {
            getBinding().changeResumeView.setVisibility(View.GONE);
        } else {
            getBinding().changeResumeView.setVisibility(View.VISIBLE);
            getBinding().changeResumeView.setOnClickListener(this::onChangeResumeClick);
        }
    }

    private void onChangeResumeClick(View view) {
        // Does nothing without a binding, and the tap guard is keyed on the change-resume view.
        if (Objects.isNull(getBinding()) || CommonUtil.isFastDoubleClick(getBinding().changeResumeView)) {
            return;
        }
        if (Objects.nonNull(listener)) {
            // Passes the resume currently shown, which may differ from the argument resume after
            // setResume has been called.
            listener.onChangeResume(currentResume);
        }
    }

    /**
     * 实例化弹窗
     */
    public static RecruitDeliveryDefaultResumeConfirmAskDialogFragment newInstance(RecruitResumeDetailResp resume, boolean hasMultiResume) {
        Bundle args = new Bundle();
        // Stored as a Parcelable, so the resume survives fragment recreation along with the flag.
        args.putParcelable(RESUME_KEY, resume);
        args.putBoolean(HAS_MULTI_RESUME_KEY, hasMultiResume);
        RecruitDeliveryDefaultResumeConfirmAskDialogFragment fragment = new RecruitDeliveryDefaultResumeConfirmAskDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs in onCreate so the text fields are filled before initDialog reads them; each text falls
     * back to its string resource when no site config is available.
     */
    private void loadTexts() {
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        confirmDeliveryText = Objects.isNull(textSiteConfigResp) ? getString(RecruitResources.StringRes2.textConfirmDelivery) : textSiteConfigResp.getTextConfirmDelivery();
        changeResumeText = Objects.isNull(textSiteConfigResp) ? getString(RecruitResources.StringRes2.textChangeResume) : textSiteConfigResp.getTextChangeResume();
        warmTipText = Objects.isNull(textSiteConfigResp) ? getString(RecruitResources.StringRes2.textSetDefaultResumeWarmTip) : textSiteConfigResp.getTextSetDefaultResumeWarmTip();
        noMorePromptText = Objects.isNull(textSiteConfigResp) ? getString(RecruitResources.StringRes2.textNoMorePromptThenDeliveryDefaultResume) : textSiteConfigResp.getTextNoMorePromptThenDeliveryDefaultResume();
        deliveryText = Objects.isNull(textSiteConfigResp) ? getString(RecruitResources.StringRes2.textDelivery) : textSiteConfigResp.getTextDelivery();
    }

    private void onConfirmDeliveryClick(View view) {
        // Without a binding the click is ignored entirely, including the preference write.
        if (Objects.isNull(getBinding()) || CommonUtil.isFastDoubleClick(getBinding().deliveryView)) {
            return;
        }
        if (Objects.nonNull(listener)) {
            listener.onConfirmDelivery(currentResume);
        }
        // Written after the listener call and even when no listener is set, using the check box
        // state at the moment of the tap.
        AppPreferenceUtils.setPromptDeliveryDefaultResume(context, getBinding().noMorePromptCheckBox.isChecked());
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        getBinding().titleView.setText(confirmDeliveryText);
        getBinding().warmTipView.setText(warmTipText);
        // The change-resume label is the localized text followed by ">".
        getBinding().changeResumeView.setText(TextUtils.concat(changeResumeText, ">"));
        getBinding().noMorePromptCheckBox.setText(noMorePromptText);
        getBinding().deliveryView.setText(deliveryText);

        // Copies the argument resume into currentResume and shows its title.
        setResume(resume);
        getBinding().deliveryView.setOnClickListener(this::onConfirmDeliveryClick);
    }

    @Override
    protected DialogFragmentRecruitDeliveryDefaultResumeConfirmAskBinding createBinding(ViewGroup parent) {
        // Uses the context captured in onCreate, with attachToRoot false under the given parent.
        return DialogFragmentRecruitDeliveryDefaultResumeConfirmAskBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    /**
     * 设置简历
     */
    public void setResume(RecruitResumeDetailResp resume) {
        // A null resume or a missing binding leaves currentResume and the shown title unchanged.
        if (Objects.isNull(getBinding()) || Objects.isNull(resume)) {
            return;
        }
        this.currentResume = resume;
        // A title of "Java" is shown as "《Java》？".
        getBinding().resumeTitleView.setText(TextUtils.concat("《", resume.getTitle(), "》？"));
    }

    /**
     * 设置监听
     */
    public void setListener(ResumeConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        context = getContext();
        Bundle args = getArguments();
        // Without arguments the resume is null and hasMultiResume is false, so the change link is
        // hidden.
        resume = Objects.isNull(args) ? null : (RecruitResumeDetailResp) args.getParcelable(RESUME_KEY);
        hasMultiResume = Objects.nonNull(args) && args.getBoolean(HAS_MULTI_RESUME_KEY);
        loadTexts();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Without an activity the base dialog is used, without resumeConfirmDialogStyle.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), RecruitResources.StyleRes2.resumeConfirmDialogStyle);
        }
        Window dialogWindow = dialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = RecruitResources.StyleRes2.dialogWindowAnimation;
            lp.gravity = Gravity.BOTTOM;//底部显示
            lp.dimAmount = 0.5f;// 黑色背景透明度
            dialogWindow.setAttributes(lp);
            // Applied only when the dialog has a window, together with the bottom placement and
            // 0.5 dim.
            StatusBarHelper.setTransparentStatusBar(dialogWindow);
        }

        // initDialog must run before bindMultiResumeCheck and before the binding root is set as
        // the content view.
        initDialog(dialog);
        bindMultiResumeCheck();
        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}

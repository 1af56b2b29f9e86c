/*
 * Shows a bottom-sheet dialog with a hint sentence, a delivery label and a change-resume link. The
 * hint comes from a localized template with the resume title inserted and painted blue, and the
 * link appears only when the caller says more than one resume exists. newInstance packs the resume
 * and the multi-resume flag into the arguments, and onCreate unpacks them. onCreateDialog then
 * styles the window, loads texts, initializes the views and fills them. loadTexts has to run
 * before initDialog and showResumeTitle, since both read the text fields it sets.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import cn.calsaza.nativeui.server.resp.RecruitResumeDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentRecruitDeliveryResumeNotCheckBinding;

import java.util.Objects;

/**
 * 投递时默认简历未通过审核的提示弹窗
 */
public class RecruitDeliveryResumeNotCheckDialogFragment
        extends BaseDialogBindingFragment<DialogFragmentRecruitDeliveryResumeNotCheckBinding> {

    private Context context;
    private RecruitResumeDetailResp resume;
    private static final String defaultResumeKey = RecruitDeliveryResumeNotCheckDialogFragment.class.getSimpleName() + ".defaultResume";
    private static final String hasMultiResumeKey = RecruitDeliveryResumeNotCheckDialogFragment.class.getSimpleName() + ".hasMultiResume";

    private String resumeButtonText;
    private String deliveryText;
    /**
     * Format string with one %s slot that receives the resume title in showResumeTitle.
     */
    private String titleTemplate;

    /**
     * Stays false when the fragment has no arguments; decides whether tvChangeResume is shown.
     */
    private boolean hasMultiResume = false;

    private ResumeClickListener listener;


    /**
     * Called from onCreateDialog after initDialog; does nothing while the binding is not
     * available.
     */
    private void updateView() {
        if (getBinding() == null) return;

        //显示简历信息
        showResumeTitle(resume);

        //更换简历按钮
        getBinding().tvChangeResume.setVisibility(hasMultiResume ? View.VISIBLE : View.GONE);
    }

    public static RecruitDeliveryResumeNotCheckDialogFragment newInstance(RecruitResumeDetailResp defaultResume, boolean hasMultiResume) {
        Bundle args = new Bundle();
        args.putParcelable(defaultResumeKey, defaultResume);
        args.putBoolean(hasMultiResumeKey, hasMultiResume);

        RecruitDeliveryResumeNotCheckDialogFragment fragment = new RecruitDeliveryResumeNotCheckDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void loadTexts() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        // Each text comes from the cached site config when one exists, otherwise from the bundled
        // string resource; one null check decides for all three fields, so a present config wins
        // even if one of its getters returns null.
        resumeButtonText = Objects.isNull(textSiteConfig) ? getString(RecruitResources.String2.text_change_resume_to_deliver) : textSiteConfig.getTextChangeResumeToDeliver();
        deliveryText = Objects.isNull(textSiteConfig) ? getString(RecruitResources.String2.text_delivery) : textSiteConfig.getTextDelivery();
        titleTemplate = Objects.isNull(textSiteConfig) ? getString(RecruitResources.String2.text_default_resume_is_in_audit_to_wait_to_try) : textSiteConfig.getTextDefaultResumeIsInAuditToWaitToTry();
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        // A trailing ">" is appended, e.g. "Change resume" becomes "Change resume>".
        getBinding().tvChangeResume.setText(TextUtils.concat(resumeButtonText, ">"));
        // Taps are dropped when the binding is gone or CommonUtil reports a repeated tap;
        // otherwise the listener, if set, is told to switch resume, read at tap time so it may be
        // set after showing.
        getBinding().tvChangeResume.setOnClickListener(onClickListener -> {
            if (getBinding() == null) return;

            //ui没初始化好，或者快速点击
            if (CommonUtil.isFastDoubleClick(getBinding().tvChangeResume)) return;

            //切换简历
            if (listener != null) listener.onResumeClick();
        });
        getBinding().tvDelivery.setText(deliveryText);
    }

    @Override
    protected DialogFragmentRecruitDeliveryResumeNotCheckBinding createBinding(ViewGroup container) {
        return DialogFragmentRecruitDeliveryResumeNotCheckBinding.inflate(LayoutInflater.from(context), container, false);
    }

    /**
     * 显示简历信息
     *
     * @param resume 简历详情对象
     */
    public void showResumeTitle(RecruitResumeDetailResp resume) {
        if (getBinding() == null) return;

        // A null resume or null title becomes an empty string, so String.format and indexOf below
        // never receive null.
        String resumeTitle = (Objects.isNull(resume) || resume.getTitle() == null) ? "" : resume.getTitle();
        String toastText = String.format(titleTemplate, resumeTitle);
        SpannableString toastContent = new SpannableString(toastText);
        // The highlight covers the first occurrence of the title in the formatted text: template
        // "Resume %s is under review" with title "Dev" gives "Resume Dev is under review",
        // startIndex 7, endIndex 10. An empty title gives a zero-length span at 0.
        int startIndex = toastText.indexOf(resumeTitle);
        int endIndex = startIndex + resumeTitle.length();
        toastContent.setSpan(new ForegroundColorSpan(Color.parseColor("#256CFA")), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        getBinding().tvResumeHint.setText(toastContent);
    }

    public void setListener(ResumeClickListener listener) {
        this.listener = listener;
    }


    public interface ResumeClickListener {
        void onResumeClick();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this.getContext();

        //解析简历
        Bundle arguments = getArguments();
        // Null when there are no arguments or nothing stored under the key; the hint then shows
        // the template with an empty title.
        resume = (arguments == null) ? null : arguments.getParcelable(defaultResumeKey);
        hasMultiResume = (arguments != null) && arguments.getBoolean(hasMultiResumeKey);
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

        //设置文案
        loadTexts();

        //初始化页面
        initDialog(dialog);

        //更新页面
        updateView();

        dialog.setContentView(getBinding().getRoot());
        // Back press and taps outside the window both dismiss the dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}

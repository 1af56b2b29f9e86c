/*
 * Asks the user to confirm delivering with a resume other than the default, shown as a dialog with
 * a resume title, an optional change-resume link and a confirm button. The resume and a
 * multi-resume flag travel in the arguments Bundle and are read in onCreate. onCreateDialog sets
 * up the window, inflates the layout, loads texts, then runs bindRootView and
 * updateChangeResumeVisibility in that order, because each step reads what the one before it set.
 * Confirm and change taps only forward the resume to OtherResumeConfirmListener. There is no check
 * box and no preference write, and the not-match hint is always hidden.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitResumeDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.Objects;

/**
 * @description: 投递其他简历询问弹窗
 * 与投递默认简历二次询问弹窗，底部区域差异（是否提示，展示切换简历）
 **/
public class RecruitDeliveryOtherResumeConfirmAskDialogFragment extends BaseDialogFragment {

    private Context context;
    private TextView titleView;
    private TextView changeResumeView;
    private TextView confirmView;
    /**
     * Read from the arguments and replaced by setResume; this is the resume handed to both
     * listener callbacks.
     */
    private RecruitResumeDetailResp resume;
    private OtherResumeConfirmListener listener;

    private String changeResumeText;
    private String confirmDeliveryText;
    private String notMatchHintText;

    private static final String RESUME_KEY = RecruitDeliveryOtherResumeConfirmAskDialogFragment.class.getSimpleName() + ".resume";
    /**
     * This key is built from RecruitDeliveryResumeNotCheckDialogFragment's simple name;
     * newInstance writes it and onCreate reads it through the same constant, so the two stay
     * paired.
     */
    private static final String HAS_MULTI_RESUME_KEY = RecruitDeliveryResumeNotCheckDialogFragment.class.getSimpleName() + ".hasMultiResume";

    private boolean hasMultiResume = false;

    /**
     * Must run after bindRootView, which assigns changeResumeView; with a single resume the link
     * is hidden and gets no click listener.
     */
    private void updateChangeResumeVisibility() {
        if (!hasMultiResume) {
            changeResumeView.setVisibility(View.GONE);
        } else {
            changeResumeView.setVisibility(View.VISIBLE);
            changeResumeView.setOnClickListener(this::onChangeResumeClick);
        }
    }

    private void onChangeResumeClick(View view) {
        // The tap guard is keyed on the change-resume view, so rapid taps call the listener only
        // once.
        if (CommonUtil.isFastDoubleClick(changeResumeView)) {
            return;
        }
        if (Objects.nonNull(listener)) {
            listener.onChangeResume(resume);
        }
    }

    /**
     * 实例化弹窗
     */
    public static RecruitDeliveryOtherResumeConfirmAskDialogFragment newInstance(RecruitResumeDetailResp resume, boolean hasMultiResume) {
        Bundle args = new Bundle();
        args.putParcelable(RESUME_KEY, resume);
        args.putBoolean(HAS_MULTI_RESUME_KEY, hasMultiResume);
        RecruitDeliveryOtherResumeConfirmAskDialogFragment fragment = new RecruitDeliveryOtherResumeConfirmAskDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadTexts() {
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        changeResumeText = Objects.isNull(textSiteConfigResp) ? getString(RecruitResources.StringRes2.textChangeResume) : textSiteConfigResp.getTextChangeResume();
        confirmDeliveryText = Objects.isNull(textSiteConfigResp) ? getString(RecruitResources.StringRes2.textConfirmDelivery) : textSiteConfigResp.getTextConfirmDelivery();
        notMatchHintText = Objects.isNull(textSiteConfigResp) ? getString(RecruitResources.StringRes2.textDeliveryPositionIntentionNotMatchHint) : textSiteConfigResp.getTextDeliveryPositionIntentionNotMatchHint();
    }

    private void onConfirmDeliveryClick(View view) {
        // The tap guard is keyed on confirmView, so a double tap delivers only once.
        if (CommonUtil.isFastDoubleClick(confirmView)) {
            return;
        }
        if (Objects.nonNull(listener)) {
            listener.onConfirmDelivery(resume);
        }
    }

    /**
     * 设置简历
     */
    public void setResume(RecruitResumeDetailResp resume) {
        // Requires titleView, which bindRootView assigns; a null resume is accepted and shown as
        // "《》？".
        this.resume = resume;
        titleView.setText(TextUtils.concat("《", (Objects.isNull(resume) ? "" : resume.getTitle()), "》？"));
    }

    /**
     * 设置监听
     */
    public void setListener(OtherResumeConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindRootView(View view) {
        super.bindRootView(view);

        // The shared title view shows the confirm-delivery text, with its compound drawables and
        // drawable padding cleared and a 3.5dp start margin.
        TextView headingView = findViewOrThrow(view, RecruitResources.Id.titleText);
        headingView.setText(confirmDeliveryText);
        headingView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        headingView.setCompoundDrawablePadding(0);
        ((ViewGroup.MarginLayoutParams) headingView.getLayoutParams()).setMarginStart(DensityUtil.dp2px(context, 3.5f));

        titleView = findViewOrThrow(view, RecruitResources.Id.resumeTitleText);
        // Shows the argument resume's title right away, now that titleView exists.
        setResume(resume);

        changeResumeView = findViewOrThrow(view, RecruitResources.Id.changeResumeText);
        changeResumeView.setText(TextUtils.concat(changeResumeText, ">"));

        TextView notMatchHintView = findViewOrThrow(view, RecruitResources.Id.notMatchHintText);
        notMatchHintView.setText(notMatchHintText);
        // The hint text is filled in but the view is always hidden in this dialog.
        notMatchHintView.setVisibility(View.GONE);

        confirmView = findViewOrThrow(view, RecruitResources.Id.confirmDeliveryText);
        confirmView.setText(confirmDeliveryText);
        confirmView.setOnClickListener(this::onConfirmDeliveryClick);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        context = getContext();
        Bundle args = getArguments();
        resume = Objects.isNull(args) ? null : (RecruitResumeDetailResp) args.getParcelable(RESUME_KEY);
        // Without arguments the resume is null and hasMultiResume is false, so the change link is
        // hidden.
        hasMultiResume = Objects.nonNull(args) && args.getBoolean(HAS_MULTI_RESUME_KEY);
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
        View rootView = null;
        if (null != dialogWindow) {
            // The decor view only serves as the inflate parent so the inflated root gets layout
            // params.
            rootView = (ViewGroup) dialogWindow.getDecorView();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = RecruitResources.StyleRes2.dialogWindowAnimation;
            // No gravity is set here, so placement is left to the dialog style and window
            // defaults.
            lp.dimAmount = 0.5f;// 黑色背景透明度
            dialogWindow.setAttributes(lp);
            StatusBarHelper.setTransparentStatusBar(dialogWindow);
        }

        View view = LayoutInflater.from(getActivity()).inflate(RecruitResources.Layout2.dialogFragmentRecruitDeliveryOtherResumeConfirmAsk, (ViewGroup) rootView, false);

        //绑定文案
        loadTexts();

        // The text fields must be loaded first, because bindRootView reads them straight into the
        // views.
        bindRootView(view);
        updateChangeResumeVisibility();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 其他简历投递确认监听
     */
    public interface OtherResumeConfirmListener {
        /**
         * 确认投递
         */
        void onConfirmDelivery(RecruitResumeDetailResp resume);

        /**
         * 切换简历
         */
        void onChangeResume(RecruitResumeDetailResp currentResume);
    }
}

/*
 * Shows a bottom-anchored dialog with a hint built around a highlighted position name, the title
 * of a resume, a change-resume link and a submit button. onCreate reads the position name and the
 * resume from the arguments. onCreateDialog styles the window, loads the texts, binds the views,
 * shows the resume title and requests the sorted resume list to decide whether the change link
 * appears. Both the change link and the confirm button pass the current resume to the listener and
 * leave dismissing to it.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.RecruitResumeDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.List;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

public class RecruitDeliveryResumeIntentionNotMatchDialogFragment extends BaseDialogFragment {

    public interface IntentionNotMatchListener {
        void onChangeResume(@Nullable RecruitResumeDetailResp resume);

        void onConfirm(@Nullable RecruitResumeDetailResp resume);
    }

    /**
     * Both keys are prefixed with the class's simple name to keep them distinct from other bundle
     * entries.
     */
    private static final String POSITION_NAME_KEY = RecruitDeliveryResumeIntentionNotMatchDialogFragment.class.getSimpleName() + ".positionName",
            SELECT_RESUME_KEY = RecruitDeliveryResumeIntentionNotMatchDialogFragment.class.getSimpleName() + ".selectResume";

    private Context context;

    private RecruitApiClient resumeClient;

    private TextView titleView, changeResumeView, intentionView, confirmView;

    private IntentionNotMatchListener listener;

    private String intentionHintText,
            changeResumeText,
            confirmText,
            deliveryText;

    private String positionName;

    private RecruitResumeDetailResp resume;

    public static RecruitDeliveryResumeIntentionNotMatchDialogFragment newInstance(String positionName, RecruitResumeDetailResp resume) {
        Bundle args = new Bundle();
        args.putString(POSITION_NAME_KEY, positionName);
        args.putParcelable(SELECT_RESUME_KEY, resume);
        RecruitDeliveryResumeIntentionNotMatchDialogFragment fragment = new RecruitDeliveryResumeIntentionNotMatchDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = requireContext();
        resumeClient = new RecruitApiClient(context);

        Bundle bundle = getArguments();
        // A missing bundle gives an empty name; with a bundle, the stored string is used.
        this.positionName = (bundle == null ? "" : bundle.getString(POSITION_NAME_KEY));
        this.resume = (bundle == null ? null : (RecruitResumeDetailResp) bundle.getParcelable(SELECT_RESUME_KEY));
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            // Uses a dedicated dialog style whenever a host activity exists, and the base dialog
            // otherwise.
            dialog = new Dialog(getActivity(), RecruitResources.StyleRes.intention_not_match_dialog);
        }

        ViewGroup viewGroup = null;
        Window window = dialog.getWindow();
        if (window != null) {
            // The decor view serves only as the parent for resolving the inflated root's layout
            // params; with no window it stays null.
            viewGroup = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = RecruitResources.StyleRes.bottom_dialog_animation;
            // Dims the content behind the dialog to half strength.
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            StatusBarHelper.setTransparentStatusBar(window);
        }
        View view = LayoutInflater.from(getActivity()).inflate(RecruitResources.Layout.dialog_fragment_recruit_delivery_resume_intention_not_match, viewGroup, false);
        // Order matters: loadTexts fills the strings that bindRootView writes into views, and
        // bindRootView assigns titleView, which reloadResume's setResume writes.
        loadTexts();
        bindRootView(view);
        reloadResume();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    protected void bindRootView(View view) {
        super.bindRootView(view);
        titleView = findViewOrThrow(view, RecruitResources.Id.tv_resume_title);

        changeResumeView = findViewOrThrow(view, RecruitResources.Id.tv_change_resume);
        // Appends '>' to the change link text, e.g. 'Change' becomes 'Change>'.
        changeResumeView.setText(TextUtils.concat(changeResumeText, ">"));

        intentionView = findViewOrThrow(view, RecruitResources.Id.tv_intention_hint);
        // Needs intentionHintText, so it works only after loadTexts.
        setPositionText(positionName);

        TextView textView = findViewOrThrow(view, RecruitResources.Id.tv_confirm_title);
        textView.setText(confirmText);

        confirmView = findViewOrThrow(view, RecruitResources.Id.tv_delivery);
        confirmView.setText(deliveryText);
        confirmView.setOnClickListener(this::onConfirmClick);
    }


    private void reloadResume() {
        // Shows the argument resume's title at once; the list request only affects the change
        // link.
        setResume(resume);
        loadResumes();
    }

    /**
     * 加载用户简历
     */
    private void loadResumes() {
        resumeClient.getSortedResumes(new ResultCallback<List<RecruitResumeDetailResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitResumeDetailResp> list) {
                // The change link is shown and clickable only for two or more resumes; none or one
                // hides it, and a failed request leaves it as inflated.
                if (list == null || list.isEmpty()) {
                    changeResumeView.setVisibility(View.GONE);
                } else {
                    if (list.size() == 1) {
                        changeResumeView.setVisibility(View.GONE);
                    } else {

                        changeResumeView.setVisibility(View.VISIBLE);
                        changeResumeView.setOnClickListener(this::onChangeResumeClick);
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {

            }

            private void onChangeResumeClick(View v) {
                if (CommonUtil.isFastDoubleClick(changeResumeView)) {
                    return;
                }

                if (listener != null) {
                    // Reads the field at tap time, so it reports whatever setResume last stored.
                    listener.onChangeResume(resume);
                }
            }
        });

    }

    private void loadTexts() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);

        // Without a cached site config, all four texts come from bundled strings.
        intentionHintText = config == null ? context.getString(RecruitResources.string.delivery_position_intention_not_match_hint) : config.getTextDeliveryPositionIntentionNotMatchHint();
        changeResumeText = config == null ? (getString(RecruitResources.string.change_resume)) : (config.getTextChangeResume());
        confirmText = (config == null ? (getString(RecruitResources.string.confirm_delivery)) : (config.getTextConfirmDelivery()));
        deliveryText = (config == null ? (getString(RecruitResources.string.delivery)) : (config.getTextDelivery()));
    }


    private void onConfirmClick(View view) {
        if (CommonUtil.isFastDoubleClick(confirmView)) {
            return;
        }

        // Does not dismiss the dialog; that is left to the listener.
        if (listener != null) {
            listener.onConfirm(resume);
        }
    }

    /**
     * Must be called after bindRootView, since it writes titleView; e.g. a title of 'Dev' shows as
     * '《Dev》？' and null shows '《》？'.
     */
    public void setResume(RecruitResumeDetailResp data) {
        this.resume = data;
        titleView.setText(TextUtils.concat("《", data == null ? "" : data.getTitle(), "》？"));
    }


    public void setPositionText(String positionName) {
        // intentionHintText is a format string that takes the name. For example, a format of
        // 'abcd%s!' with the name 'Java' gives 'abcdJava!'.
        String text = String.format(intentionHintText, positionName);
        SpannableString spannableString = new SpannableString(text);
        // Colors characters 4 up to 4 plus the name length with a fixed color, so in the example
        // above the span covers 4..8, exactly 'Java'. INCLUSIVE_EXCLUSIVE means text inserted at
        // the start joins the span and text at the end does not.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF303133")),
                4, 4 + positionName.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        intentionView.setText(spannableString);
    }

    public void setOnIntentionNotMatchListener(IntentionNotMatchListener listener) {
        this.listener = listener;
    }

}

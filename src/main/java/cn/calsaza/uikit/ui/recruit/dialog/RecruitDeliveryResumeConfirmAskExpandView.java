/*
 * Renders an in-layout panel that asks the user to confirm submitting a resume, sliding its
 * content up over a fading mask and back down again. Construction starts two requests. The sorted
 * resume list decides whether the change-resume link is shown and clickable. Once the session
 * reports a login, the resume detail is fetched and ResumeLoadCallback stores it as both
 * latestResume and selectedResume before calling bindResume. The confirm button reports
 * selectedResume to the listener, saves the checkbox state as a preference and toggles the panel
 * closed.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.RecruitResumeDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.List;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

/**
 * 简历投递，确认弹窗（底部展开形式）
 */
public class RecruitDeliveryResumeConfirmAskExpandView extends BaseView {

    public interface ResumeConfirmAskListener {

        void onChangeResume(@Nullable RecruitResumeDetailResp resume);

        void onConfirm(@Nullable RecruitResumeDetailResp resume);
    }

    /**
     * initView reads these, so refreshText must have filled them before it runs.
     */
    private String confirmText,
            changeResumeText,
            tipText,
            checkBoxText,
            deliveryText;


    private ResumeConfirmAskListener listener;

    /**
     * Package-private so ResumeLoadCallback can write them; latestResume holds the fetched detail
     * and selectedResume the one currently shown, which bindResume may replace.
     */
    RecruitResumeDetailResp selectedResume;
    RecruitResumeDetailResp latestResume;

    private ViewGroup contentView;

    private RecruitApiClient resumeClient;

    private View maskView;
    private TextView titleView, changeResumeView, confirmView;
    private CheckBox checkBox;

    public RecruitDeliveryResumeConfirmAskExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitDeliveryResumeConfirmAskExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitDeliveryResumeConfirmAskExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Requests start as soon as the view is built, so resumeClient and changeResumeView must
        // already be set when the base constructor returns.
        loadResumes();
    }

    public void show() {
        setVisibility(VISIBLE);
        // Moves the content from one of its own heights below its place (fromY 1 relative to self)
        // up to 0 over 200 ms, while the mask fades in over 150 ms.
        Animation contentAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                1,
                Animation.RELATIVE_TO_SELF,
                0
        );
        contentAnimation.setDuration(200);
        contentView.startAnimation(contentAnimation);

        Animation maskAnimation = new AlphaAnimation(0f, 1f);
        maskAnimation.setDuration(150);
        maskView.startAnimation(maskAnimation);
    }

    public void hide() {
        // Mirror of show: the content slides from 0 down one own height while the mask fades out.
        Animation contentAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                1
        );
        contentAnimation.setDuration(200);
        contentView.startAnimation(contentAnimation);

        Animation maskAnimation = new AlphaAnimation(1f, 0f);
        maskAnimation.setDuration(150);
        maskAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility becomes GONE only when the 150 ms mask fade finishes, and that is
                // what toggle later checks.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        maskView.startAnimation(maskAnimation);

    }

    @Override
    public void initConfigBeforeView() {
        resumeClient = new RecruitApiClient(context);
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        // Inflates with this view as root and attaches, so the returned view is this view itself;
        // the field of the same name is assigned the inner content layout below.
        View contentView = View.inflate(context, RecruitResources.Layout.view_recruit_delivery_resume_confirm_ask_expand, this);

        maskView = getView(contentView, RecruitResources.Id.view_mask);
        maskView.setOnClickListener(this::onMaskClick);

        this.contentView = getView(contentView, RecruitResources.Id.layout_content);

        TextView textView = getView(contentView, RecruitResources.Id.tv_confirm_title);
        textView.setText(confirmText);

        this.titleView = getView(contentView, RecruitResources.Id.tv_resume_title);

        changeResumeView = getView(contentView, RecruitResources.Id.tv_change_resume);
        // The change link gets a trailing '>', e.g. a text of 'Change' becomes 'Change>'.
        changeResumeView.setText(TextUtils.concat(changeResumeText, ">"));

        textView = getView(contentView, RecruitResources.Id.tv_tip);
        textView.setText(tipText);

        checkBox = getView(contentView, RecruitResources.Id.cb_no_more_prompt);
        checkBox.setText(checkBoxText);

        confirmView = getView(contentView, RecruitResources.Id.tv_delivery);
        confirmView.setText(deliveryText);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config switches every text to its bundled fallback string together.
        confirmText = config == null ? context.getString(RecruitResources.string.confirm_delivery) : config.getTextConfirmDelivery();
        changeResumeText = config == null ? context.getString(RecruitResources.string.change_resume) : config.getTextChangeResume();
        tipText = config == null ? context.getString(RecruitResources.string.set_default_resume_warm_tip) : config.getTextSetDefaultResumeWarmTip();
        checkBoxText = config == null ? context.getString(RecruitResources.string.no_more_prompt_then_delivery_default_resume) : config.getTextNoMorePromptThenDeliveryDefaultResume();
        deliveryText = config == null ? context.getString(RecruitResources.string.delivery) : config.getTextDelivery();
    }

    private void onMaskClick(View v) {
        hide();
    }

    private void onConfirmClick(View v) {
        if (CommonUtil.isFastDoubleClick(confirmView)) {
            return;
        }

        if (listener != null) {
            listener.onConfirm(selectedResume);
        }
        // Stored after the listener call, whether or not the checkbox is currently visible.
        AppPreferenceUtils.setPromptDeliveryDefaultResume(context, checkBox.isChecked());
        // The panel is not GONE while its button can be tapped, so toggle takes the hide branch.
        toggle();
    }

    public void bindResume(@Nullable RecruitResumeDetailResp data) {
        this.selectedResume = data;
        // The checkbox shows only when the bound resume has the same id as latestResume. After
        // ResumeLoadCallback binds the fetched detail the ids match; a resume bound from elsewhere
        // with another id hides it.
        if (latestResume != null && data != null
                && latestResume.getId().equals(selectedResume.getId())) {
            checkBox.setVisibility(VISIBLE);
        } else {
            checkBox.setVisibility(GONE);
        }

        String title = "";
        if (selectedResume != null) {
            title = selectedResume.getTitle();
        }

        // A null resume yields '《》？'; a title of 'Dev' yields '《Dev》？'.
        titleView.setText(TextUtils.concat("《", title, "》？"));

        int count = selectedResume == null ? 0 : selectedResume.getResumeCountValue();
        // loadResumes' callback also writes this visibility, so whichever runs last decides; e.g.
        // a count of 1 hides the link and a count of 3 shows it.
        changeResumeView.setVisibility(count > 1 ? VISIBLE : GONE);
    }

    /**
     * 加载用户简历
     */
    public void loadResumes() {
        resumeClient.getSortedResumes(new ResultCallback<List<RecruitResumeDetailResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitResumeDetailResp> list) {
                // With zero or one resume the change link is hidden. With two or more it is shown
                // and gets its click listener, which is attached only in that case.
                if (list == null || list.isEmpty()) {
                    changeResumeView.setVisibility(GONE);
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

            // Defined on the anonymous callback, but it reads the enclosing view's listener and
            // selectedResume at tap time, so it reports whatever resume is bound then.
            private void onChangeResumeClick(View v) {
                if (CommonUtil.isFastDoubleClick(changeResumeView)) {
                    return;
                }

                if (listener != null) {
                    listener.onChangeResume(selectedResume);
                }
            }
        });
        // The detail request is issued from the login-state callback, so it runs only when the
        // session reports true.
        UserSessionStore.getInstance().isLoggedIn(this::onLoginStateChanged);
    }

    private void onLoginStateChanged(Boolean isLoggedIn) {
        if (isLoggedIn) {
            resumeClient.getResumeDetail(new ResumeLoadCallback(this));
        }
    }

    public void toggle() {
        // Decides by visibility alone: GONE shows the panel, and any other state, including
        // mid-hide, hides it.
        if (getVisibility() == GONE) {
            show();
        } else {
            hide();
        }
    }

    public void setOnClickResumeConfirmAskListener(ResumeConfirmAskListener listener) {
        this.listener = listener;
    }
}

/*
 * A bottom hint card that slides up and fades in, then slides down and hides itself about five
 * seconds later; tapping its action text opens a resume page through the owning activity.
 * showHint(false) animates in at once, while showHint(true) schedules a single delayed show two
 * seconds later. Every delayed step is posted through the shared handler, and each showHint call
 * first clears that handler's queue. slideOutAnim keeps the latest hide animation so that
 * animateIn can cancel it before showing again.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

/**
 * 简历提示视图
*/
public class RecruitHome2ResumeHintView extends BaseView {
    /**
     * The view that both animations move and fade; the rest of the view stays in place.
     */
    private ViewGroup container;
    private TextView titleText, subtitleText, actionText;

    // 用于处理自动隐藏和显示过程中的回调
    ResumeHintHandler handler;
    /**
     * 标记是否还未自动展示过提示，首次自动展示后置为false
     * */
    private boolean hintShown = true;

    /**
     * Must be set through setPossessActivity, or a tap on the action text does nothing.
     */
    private BaseActivity possessActivity;

    /**
     * The most recent slide-out set, or null until the first hide; animateIn cancels it.
     */
    private AnimatorSet slideOutAnim;

    public RecruitHome2ResumeHintView(@NonNull Context context) {
        super(context);
    }

    public RecruitHome2ResumeHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitHome2ResumeHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTexts(String title, String subtitle, String action){
        if (titleText != null){
            titleText.setText(title);
        }
        if (subtitleText != null){
            subtitleText.setText(subtitle);
        }
        if (actionText != null){
            actionText.setText(action);
        }
    }


    @Override
    public void initConfigBeforeView() {
        // Must run before showHint, slideOutAndHide or the auto-hide listener use the handler,
        // since all of them post through it.
        handler = new ResumeHintHandler(Looper.myLooper(), this);       // 获取当前线程的Looper来创建，用于View的回调至View所在线程
    }

    @Override
    public void initView() {
        View parent = View.inflate(context, RecruitResources.Layout2.view_recruit_home2_resume_hint, this);
        titleText = getView(parent, RecruitResources.Id.tv_resume_hint_title);
        subtitleText = getView(parent, RecruitResources.Id.tv_resume_hint_subtitle);
        actionText = getView(parent, RecruitResources.Id.tv_resume_hint_action);
        // The action text is the only tap target; the method reference takes the clicked view as a
        // parameter and does not use it.
        actionText.setOnClickListener(this::openResumePage);
        container = getView(parent, RecruitResources.Id.layout_resume_hint_container);

    }

    /**
     * 显示简历提示框，5秒后自动隐藏
     * @param animation 为true时延迟2秒自动展示（仅首次生效），为false时立即展示
     * */
    public void showHint(boolean animation){
        // Drops a pending delayed show and any pending auto-hide, so a timer from an earlier
        // showing cannot hide this new one early.
        handler.removeCallbacksAndMessages(null);
        if (!animation){
            // The immediate path repeats the auto-hide timing inline instead of using
            // ResumeHintAutoHideListener; both post the hide through the same handler.
            animateIn(new Animator.AnimatorListener() {
                private void hideHint(){
                    slideOutAndHide();
                }
                @Override
                public void onAnimationStart(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    // 5 * 1000 = 5000 ms, counted from the end of the 300 ms slide-in, so the card
                    // is fully visible for five seconds.
                    handler.postDelayed(this::hideHint, 5 * 1000);
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {

                }
            });
            return;
        }
        if (!hintShown){    // 只自动延迟展示一次
            return;
        }
        // The flag is cleared when the show is scheduled, not when it runs, so if a later showHint
        // clears the queue first, the automatic show is never scheduled again.
        hintShown = false;
        // 2000 ms. After this delay the show starts; it takes 300 ms and is followed by the
        // five-second auto-hide.
        handler.postDelayed(this::showAndAutoHide, 2000);
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }


    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
    }

    //region 动画

    /**
     * 下滑隐藏hint
     * */
    final void slideOutAndHide(){
        // Moves the container from its resting position down by 96 dp, matching the offset that
        // animateIn starts from.
        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(container, "translationY", 0, DensityUtil.dp2px(context, 96.0F));
        slideAnim.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        // Kept before start so that animateIn can cancel a hide that is still running.
        slideOutAnim = animatorSet;
        animatorSet.playTogether(slideAnim);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Runs only when the slide finishes, so the card stays visible while it moves
                // down.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * 滑入显示，5秒后自动隐藏的动画
     * */
    private void showAndAutoHide(){
        animateIn(new ResumeHintAutoHideListener(this));
    }

    private void animateIn(Animator.AnimatorListener listener){
        // Animator.cancel also calls onAnimationEnd, and that runs the GONE listener above; this
        // is why the VISIBLE call has to come after the cancel.
        if (slideOutAnim != null){
            slideOutAnim.cancel();
        }
        setVisibility(VISIBLE);

        // Starts 96 dp below the resting position and ends at 0, the reverse of slideOutAndHide.
        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(container, "translationY", DensityUtil.dp2px(context, 96.0F),0);
        slideAnim.setDuration(300);

        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(container, "alpha", 0, 1.0F);
        fadeAnim.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        // Both animations last 300 ms and run together, so the card rises and fades in at the same
        // time.
        animatorSet.playTogether(slideAnim, fadeAnim);
        animatorSet.start();
        // The listeners passed here act only in onAnimationEnd, so attaching after start still
        // gets the callback that matters.
        animatorSet.addListener(listener);
    }

    //endregion

    //region 回调

    private void openResumePage(View resumeHintView){
        if (CommonUtil.isFastDoubleClick(actionText)){     // 预防快速点击
            return;
        }
        // The page address is built from the stored app config; with no config the tap is ignored.
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        if (appConfigModel == null){
            return;
        }

        if (possessActivity == null){
            return;
        }

        // Example: a user index of "u" gives "u/job-resume.html".
        possessActivity.openDetailPage(appConfigModel.getUserIndex() + "/job-resume.html");
    }
    //endregion

    static class ResumeHintHandler extends WeakReferenceHandler<RecruitHome2ResumeHintView>{

        public ResumeHintHandler(Looper looper, RecruitHome2ResumeHintView view) {
            super(looper, view);
        }

        /**
         * Left empty: the handler serves only to post and clear delayed runnables, never messages.
         */
        @Override
        protected void handleMessage(RecruitHome2ResumeHintView view, Message msg) {

        }
    }
}

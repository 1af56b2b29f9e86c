/*
 * Used by RecruitHome2ResumeHintView's delayed show: once the slide-in ends, it posts a slide-out
 * five seconds later through the owner's handler. Because of that, the owner's showHint can cancel
 * the pending hide by clearing the handler queue.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.animation.Animator;

import androidx.annotation.NonNull;

class ResumeHintAutoHideListener implements Animator.AnimatorListener{
    /**
     * The hint view whose handler and slideOutAndHide this listener uses.
     */
    final RecruitHome2ResumeHintView owner;

    /**
     * 动画结束5秒后回调{@link #hideHint()}隐藏提示
     * */
    ResumeHintAutoHideListener(RecruitHome2ResumeHintView owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {

    }

    /**
     * 动画结束5秒后隐藏提示
     * */
    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        // 5 * 1000 = 5000 ms after the slide-in ends; posting through the owner's handler lets
        // showHint remove it.
        owner.handler.postDelayed(this::hideHint, 5 * 1000);
    }

    /**
     * 隐藏提示
     * */
    private void hideHint(){
        owner.slideOutAndHide();
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {

    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {

    }
}

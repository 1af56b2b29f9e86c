/*
 * Runs a three-dot loading indicator whose brightest dot moves from the first dot to the second to
 * the third and back. show increments a generation counter and starts a chain of nine fadeDot
 * calls. Each call schedules the next one from its animator's end listener, and the ninth call
 * restarts the chain. hide and any later show end an old chain through the shared stopped flag and
 * generation value, which every end listener checks before it continues.
 */
package cn.calsaza.uikit.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;

public class PayLoadingView extends BaseView {

    private View firstDot;
    private View secondDot;
    private View thirdDot;
    private final float highAlpha = 0.9f;
    private final float midAlpha = 0.5f;
    private final float lowAlpha = 0.2f;
    /**
     * Set once the first full cycle has ended. From then on, the opening step of each cycle lasts
     * 100 ms instead of 50 ms.
     */
    private boolean looping = false;
    private boolean stopped = false;
    /**
     * Incremented by each show. A fade chain carries the value it started with and stops once the
     * two differ, so repeated show calls leave only the newest chain running.
     */
    private int generation = 0;

    public PayLoadingView(@NonNull Context context) {
        super(context);
    }

    public PayLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PayLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
    }

    @Override
    public void initView() {
        View root = inflate(context, AppResources.LayoutIds.payLoadingView, this);
        firstDot = getView(root, AppResources.ViewIds.payLoadingFirstDot);
        // The starting alphas 0.9, 0.5 and 0.2 are the same state a cycle reaches after its first
        // three steps.
        firstDot.setAlpha(highAlpha);
        secondDot = getView(root, AppResources.ViewIds.payLoadingSecondDot);
        secondDot.setAlpha(midAlpha);
        thirdDot = getView(root, AppResources.ViewIds.payLoadingThirdDot);
        thirdDot.setAlpha(lowAlpha);
    }

    public void show() {
        stopped = false;
        generation++;
        setVisibility(VISIBLE);
        startCycle();
    }

    public void hide() {
        stopped = true;
        setVisibility(GONE);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
    }

    // 三个圆点依次切换透明度，一轮结束后重新开始
    public void startCycle() {
        // A cycle has nine steps, each setting one dot. After steps three, six and nine the bright
        // 0.9 dot is the first, second and third dot in turn; for example, after step six the
        // alphas are 0.2, 0.9 and 0.5.
        fadeDot(firstDot, highAlpha, () -> fadeSecondToMid());
    }

    private void fadeSecondToMid() {
        fadeDot(secondDot, midAlpha, () -> fadeThirdToLow());
    }

    private void fadeThirdToLow() {
        fadeDot(thirdDot, lowAlpha, () -> fadeFirstToLow());
    }

    private void fadeFirstToLow() {
        fadeDot(firstDot, lowAlpha, () -> fadeSecondToHigh());
    }

    private void fadeSecondToHigh() {
        fadeDot(secondDot, highAlpha, () -> fadeThirdToMid());
    }

    private void fadeThirdToMid() {
        fadeDot(thirdDot, midAlpha, () -> fadeFirstToMid());
    }

    private void fadeFirstToMid() {
        fadeDot(firstDot, midAlpha, () -> fadeSecondToLow());
    }

    private void fadeSecondToLow() {
        fadeDot(secondDot, lowAlpha, () -> fadeThirdToHigh());
    }

    private void fadeThirdToHigh() {
        fadeDot(thirdDot, highAlpha, () -> onCycleEnd());
    }

    private void onCycleEnd() {
        looping = true;
        startCycle();
    }

    private void fadeDot(View dot, float targetAlpha, FadeEndCallback callback) {
        final int gen = generation;
        // No update listener is attached, so the animator only times the step. The dot jumps to
        // targetAlpha when the animator ends.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, targetAlpha);
        // The first cycle takes 9 x 50 = 450 ms; later cycles take 100 + 8 x 50 = 500 ms.
        animator.setDuration(looping && dot == firstDot && targetAlpha == highAlpha ? 100 : 50);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dot.setAlpha(targetAlpha);
                // The alpha is applied even for a stale or stopped chain. The next step runs only
                // if the view has not been hidden and no later show has started.
                if (!stopped && gen == generation && callback != null) {
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    private interface FadeEndCallback {
        void onEnd();
    }

}

/*
 * Makes a YumFloating rise, fade out and pop in at the same time. One animator moves its Y
 * translation from 0 to distance, another takes alpha from 1 to 0 over the same duration, and a
 * spring sets scale X and Y together. applyFloating starts the spring, then the alpha animator,
 * then the translation animator, and each listener skips its update when floating is null. When
 * the translation ends, the item is put back at translation 0 with alpha 0, so it stays hidden at
 * its start point.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.ufreedom.floatingview.spring.SimpleReboundListener;
import com.ufreedom.floatingview.spring.SpringHelper;
import com.ufreedom.floatingview.transition.FloatingTransition;
import com.ufreedom.floatingview.transition.YumFloating;

/**
 * 飞出变透明
 */
public class FadeUpFloatingTransition implements FloatingTransition {

    /**
     * Y offset in pixels reached at the end of the rise; negative values move up, so the default
     * -200 lifts the item 200 pixels.
     */
    private final float distance;
    private final long duration;

    public FadeUpFloatingTransition() {
        this.distance = -200;
        this.duration = 750;
    }

    private static void updateTranslationY(final YumFloating floating, final ValueAnimator valueAnimator) {
        if (null != floating) {
            floating.setTranslationY((float) valueAnimator.getAnimatedValue());
        }
    }

    private static void updateAlpha(final YumFloating floating, final ValueAnimator valueAnimator) {
        if (null != floating) {
            floating.setAlpha((float) valueAnimator.getAnimatedValue());
        }
    }

    @Override
    public void applyFloating(final YumFloating floating) {

        // Fly: translationY 0 - d
        ValueAnimator fade = ValueAnimator.ofFloat(0f, distance);
        fade.setDuration(duration);
        // The rise starts 50 ms after the fade, so with the default 750 ms the fade ends at 750 ms
        // and the rise ends at 800 ms.
        fade.setStartDelay(50);
        fade.addUpdateListener(animation -> updateTranslationY(floating, animation));
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != floating) {
                    floating.setTranslationY(0);
                    floating.setAlpha(0);
                }
            }
        });


        // Fading out: alpha 1 - 0
        ValueAnimator alpha = ValueAnimator.ofFloat(1f, 0f);
        alpha.setDuration(duration);
        alpha.addUpdateListener(animation -> updateAlpha(floating, animation));


        // Pop: scale 0 - 1
        SpringHelper popSpring = SpringHelper.createWithBouncinessAndSpeed(0, 1, 10, 15);
        popSpring.reboundListener(new SimpleReboundListener() {
            @Override
            public void onReboundUpdate(double value) {
                if (null != floating) {
                    floating.setScaleX((float) value);
                    floating.setScaleY((float) value);
                }
            }
        });
        popSpring.start(floating);

        alpha.start();
        fade.start();
    }

    public FadeUpFloatingTransition(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }
}

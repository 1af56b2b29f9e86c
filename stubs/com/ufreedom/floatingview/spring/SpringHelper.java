package com.ufreedom.floatingview.spring;

import android.animation.ValueAnimator;
import android.view.animation.OvershootInterpolator;

import com.ufreedom.floatingview.transition.YumFloating;

// Stand-in for FloatingView's SpringHelper (no registry serves it): instead of a spring simulation, a
// ValueAnimator from the start to the end value with an overshoot that grows with the bounciness and
// a duration that shrinks with the speed.
public class SpringHelper {

    private final double startValue;
    private final double endValue;
    private final double bounciness;
    private final double speed;
    private SimpleReboundListener reboundListener;

    private SpringHelper(double startValue, double endValue, double bounciness, double speed) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.bounciness = bounciness;
        this.speed = speed;
    }

    public static SpringHelper createWithBouncinessAndSpeed(double startValue, double endValue,
                                                            double bounciness, double speed) {
        return new SpringHelper(startValue, endValue, bounciness, speed);
    }

    public SpringHelper reboundListener(SimpleReboundListener listener) {
        this.reboundListener = listener;
        return this;
    }

    public void start(YumFloating yumFloating) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration((long) (6000 / Math.max(1, speed)));
        animator.setInterpolator(new OvershootInterpolator((float) (bounciness / 5)));
        animator.addUpdateListener(animation -> {
            if (reboundListener != null) {
                float fraction = (float) animation.getAnimatedValue();
                reboundListener.onReboundUpdate(startValue + (endValue - startValue) * fraction);
            }
        });
        animator.start();
    }
}

/*
 * Estimates how long a fling lasts from its start velocity. It uses the view system's scroll
 * friction and a coefficient scaled by screen density, both set in the constructor.
 */
package cn.calsaza.uikit.common.helper;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * 滑动时长计算
 */
public class FlingDurationCalculator {

    private float scrollFriction; //滑动摩擦系数
    private float physicalCoefficient; //计算进度相关参数
    /**
     * Ratio of two logarithms, about 2.358, so the divisor used below is about 1.358.
     */
    private static float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));
    private static final float inflexion = 0.35f; //拐点

    public FlingDurationCalculator(final Context context) {
        scrollFriction = ViewConfiguration.getScrollFriction();
        final float density = context.getResources().getDisplayMetrics().density;

        physicalCoefficient = density
                * 160.0f
                * 386.0878f
                * 0.84f;
    }

    private double getSplineDeceleration(final int velocity) {
        return Math.log(inflexion * Math.abs(velocity) / (scrollFriction * physicalCoefficient));
    }


    /**
     * @param velocity 初速度
     * @return 滑动时长，单位ms
     */
    public int getFlingDuration(final int velocity) {
        // The result is 1000 times (0.35*|velocity| / (friction*coefficient)) raised to
        // 1/(rate-1); a velocity of 0 gives log 0, negative infinity, and so a duration of 0.
        double l = getSplineDeceleration(velocity) / (decelerationRate - 1.0);
        return (int) (1000 * Math.exp(l));
    }

}

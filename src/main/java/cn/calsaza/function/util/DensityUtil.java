/*
 * Converts between dp, sp and px using the display metrics of the given context's resources; the
 * int results round the float results half away from zero.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp / sp / px conversions from the context's DisplayMetrics. The many names are aliases used by
 * different callers; each delegates to toPxFloat, pxToDpFloat or spToPxFloat.
 */
public class DensityUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** dp to px as float. */
    public static float toPxFloat(Context context, float dp) {
        // applyDimension multiplies by density: 10 dp at density 2.75 gives 27.5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    /** px to dp as float. */
    public static float pxToDpFloat(Context context, float px) {
        // The inverse of toPxFloat: 27.5 px at density 2.75 gives 10.
        return px / metrics(context).density;
    }

    /** sp to px as float. */
    public static float spToPxFloat(Context context, float sp) {
        // sp also follows the user's font size setting, so the result can differ from the dp
        // result for the same number.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    private static int round(float value) {
        // The cast truncates toward zero, so adding or subtracting 0.5 first rounds half away from
        // zero: 27.5 gives 28, 2.4 gives 2, and -27.5 gives -28. Results beyond int range clamp to
        // Integer.MAX_VALUE or Integer.MIN_VALUE.
        return (int) (value >= 0 ? value + 0.5f : value - 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return round(toPxFloat(context, dp));
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToIntPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * The float aliases skip rounding and return the exact toPxFloat value.
     */
    public static float dpToPxF(Context context, float dp) {
        return toPxFloat(context, dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return toPxFloat(context, dp);
    }

    /**
     * Example: 100 px at density 3 gives 33.33, which rounds to 33.
     */
    public static int px2dp(Context context, float px) {
        return round(pxToDpFloat(context, px));
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    public static int spToPx(Context context, float sp) {
        return round(spToPxFloat(context, sp));
    }
}

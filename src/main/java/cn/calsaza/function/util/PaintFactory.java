/*
 * Builds anti-aliased Paint objects with a stroke width and a colour given as an ARGB int, a
 * colour resource or a colour string.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.ColorRes;

public class PaintFactory {

    /**
     * The width is taken as pixels, unlike the other two factories, which convert dp through
     * DensityUtil.
     */
    public static Paint createStrokePaint(int color, int strokeWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        return paint;
    }

    public static Paint createColorResPaint(Context context, @ColorRes int colorResId,
                                            float strokeWidthDp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidthDp));
        paint.setColor(ImageUtils.getColorById(context, colorResId));
        return paint;
    }

    public static Paint createHexPaint(Context context, String hexColor, float strokeWidthDp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidthDp));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // text that is neither #RRGGBB, #AARRGGBB nor a known colour name.
        paint.setColor(Color.parseColor(hexColor));
        return paint;
    }
}

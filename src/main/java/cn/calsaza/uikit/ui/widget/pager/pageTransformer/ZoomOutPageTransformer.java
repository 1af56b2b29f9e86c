/*
 * Shrinks and shifts ViewPager pages as they slide. A page within one page width of the center
 * (position -1 to 1) is scaled down to no less than 0.8 and moved sideways, and pages further out
 * are left unchanged. The last position seen is stored once for the whole transformer, not per
 * page, so a call that repeats the previous position does nothing.
 */
package cn.calsaza.uikit.ui.widget.pager.pageTransformer;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.Logger;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private final String TAG = ZoomOutPageTransformer.class.getSimpleName();

    private static final float MIN_SCALE = 0.8f;
    private static final float MAX_SCALE = 1.0f;

    private float lastPosition = 0.0f;

    private Context context;

    public ZoomOutPageTransformer(Context context) {
        this.context = context;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (lastPosition == position) {
            return;
        }
        lastPosition = position;
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        if (position <= 1 && position >= -1) {
            // Scale falls linearly with distance and stops at 0.8: position 0.1 gives 0.9, and
            // anything at 0.2 or beyond gives 0.8.
            float scaleFactor = Math.max(MIN_SCALE, MAX_SCALE - Math.abs(position));
            Logger.i(TAG + ", position=" + position + " scale=" + scaleFactor);
            float vertMargin = pageHeight * (MAX_SCALE - scaleFactor) / 2;
            float horzMargin = pageWidth * (MAX_SCALE - scaleFactor) / 2;

            if (position < 0) {
                // Left pages move right by the width margin minus half the height margin. At
                // position -0.2 on a 1080x1920 page, scale 0.8 gives horzMargin 108 and vertMargin
                // 192, so the translation is 108 - 96 = 12 px.
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                // Pages on the right get the mirrored shift, -12 px in that example. At position 0
                // both margins are 0, so the translation goes back to 0.
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }
}

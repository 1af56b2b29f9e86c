/*
 * A material TabLayout with its own selected-tab indicator. The constructor installs one
 * IndicatorDrawable. The width and radius setters write into that drawable's fields and then
 * invalidate, so the next draw uses the new values. TabLayout still supplies the indicator's
 * bounds and colour. The listener method adapts the short-named interface to TabLayout's own
 * listener.
 */
package cn.calsaza.uikit.ui.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's tab strip: a material TabLayout whose selected-tab indicator can have a fixed width
 * and rounded ends, and which takes a selection listener with short method names.
 */
public class HNTabLayout extends TabLayout {

    /** Selection callbacks of HNTabLayout. */
    public interface OnTabSelectedListener {
        void onSelected(Tab tab);

        void onUnselected(Tab tab);

        void onReselected(Tab tab);
    }

    private final IndicatorDrawable indicator = new IndicatorDrawable();

    public HNTabLayout(@NonNull Context context) {
        // Delegates to the two-argument constructor, so the indicator is installed on both paths.
        this(context, null);
    }

    public HNTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Field initialisers run before this line, so the indicator exists here, and this replaces
        // any indicator set during the super constructor.
        setSelectedTabIndicator(indicator);
    }

    public void addOnTabSelectedListener(final OnTabSelectedListener listener) {
        // Each call registers a fresh wrapper, so adding the same listener twice calls it twice
        // for every event.
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.onSelected(tab);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                listener.onUnselected(tab);
            }

            @Override
            public void onTabReselected(Tab tab) {
                listener.onReselected(tab);
            }
        });
    }

    /** Indicator width in px; fullWidth stretches the indicator's slot to the whole tab. */
    public void setIndicatorWidth(int width, boolean fullWidth) {
        // The full-width flag is set first, so the width is then measured against the slot it
        // chose.
        setTabIndicatorFullWidth(fullWidth);
        setSelectedTabIndicatorWidth(width);
    }

    public void setSelectedTabIndicatorWidth(int width) {
        indicator.width = width;
        invalidate();
    }

    public void setSelectedTabIndicatorRoundRadius(int radius) {
        indicator.radius = radius;
        invalidate();
    }

    /** Draws a rounded bar of the set width, centred in the bounds the TabLayout gives it. */
    private static final class IndicatorDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int width;
        int radius;

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            // Zero or less fills the bounds, and a width larger than the bounds is clipped. With
            // bounds 0 to 120 and width 40, the bar spans 40 to 80; with width 200 it spans 0 to
            // 120.
            int w = width > 0 ? Math.min(width, b.width()) : b.width();
            float left = b.exactCenterX() - w / 2f;
            // A radius of 0 gives square corners.
            canvas.drawRoundRect(left, b.top, left + w, b.bottom, radius, radius, paint);
        }

        @Override
        public void setTintList(@Nullable ColorStateList tint) {
            // Only the default colour is used, so state-dependent colours are ignored and a null
            // tint draws nothing. A plain setTint call also ends here.
            paint.setColor(tint == null ? 0 : tint.getDefaultColor());
            invalidateSelf();
        }

        @Override
        public void setAlpha(int alpha) {
            // A later tint sets the full colour again, which replaces this alpha.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only part of the bounds is painted, with rounded corners, so the indicator cannot be
            // opaque.
            return PixelFormat.TRANSLUCENT;
        }
    }
}

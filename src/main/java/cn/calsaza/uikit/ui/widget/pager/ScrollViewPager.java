/*
 * Base pager for the fitted-height pagers. One flag gates both touch entry points, so turning it
 * off stops swiping but leaves programmatic page changes working. A reflective swap puts a
 * fixed-duration scroller in place of the pager's own scroller.
 */
package cn.calsaza.uikit.ui.widget.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager whose page-change animation time can be set (setScrollDuration) and whose swiping can
 * be switched off.
 */
public class ScrollViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public ScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public ScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Every animated page change takes this many milliseconds. */
    public void setScrollDuration(int duration) {
        try {
            // Reuses the pager's own static interpolator, so only the duration changes and not the
            // easing curve.
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // The scroller lasts for the life of this pager, so the duration holds for every later
            // animated change until this is called again.
            scrollerField.set(this, new FixedDurationScroller(getContext(),
                    (Interpolator) interpolatorField.get(null), duration));
        } catch (ReflectiveOperationException e) {
            // The default duration stays.
        }
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits before super, so while scrolling is off the pager never sees the gesture
        // and the pages receive the touches.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    private static class FixedDurationScroller extends Scroller {
        private final int duration;

        FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            // The duration the pager computes is dropped. With 300 set, a one-page and a
            // three-page jump both take 300 ms.
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}

/*
 * Adds only a swipe switch to ConsecutivePager and inherits its visible-height measuring
 * unchanged.
 */
package cn.calsaza.uikit.ui.widget.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ConsecutivePager whose swiping is switched with setSlideEnabled.
 */
public class NoSlideConsecutivePager extends ConsecutivePager {

    public NoSlideConsecutivePager(@NonNull Context context) {
        super(context);
    }

    public NoSlideConsecutivePager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * False stops swiping, but setCurrentItem still changes pages, since only the touch methods
     * check the flag.
     */
    public void setSlideEnabled(boolean enabled) {
        setScrollEnabled(enabled);
    }
}

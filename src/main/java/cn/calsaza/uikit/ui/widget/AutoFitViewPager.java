/*
 * Adds one inverted-flag setter to the height-fitting pager base and passes the flag on to the
 * base's scrollable switch.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.uikit.ui.widget.pager.AutoFitHeightViewPager;

/**
 * Height-fitting pager of the record view; setIsPageNoSlide(true) turns swiping off.
 */
public class AutoFitViewPager extends AutoFitHeightViewPager {

    public AutoFitViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoFitViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is negated before it is passed on. true becomes setScrollable(false) and false
     * becomes setScrollable(true).
     */
    public void setIsPageNoSlide(boolean noSlide) {
        setScrollable(!noSlide);
    }
}

package cn.calsaza.uikit.ui.widget.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Swipe-switchable pager as tall as its tallest page's content, at most the visible height (a
 * page's list lays out the rows on screen and scrolls the rest in its turn).
 */
public class NoSlideAutoFitHeightConsecutivePager extends NoSlideConsecutivePager {

    public NoSlideAutoFitHeightConsecutivePager(@NonNull Context context) {
        super(context);
    }

    public NoSlideAutoFitHeightConsecutivePager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tallest page's content height, at most the visible height. */
    @Override
    protected int fitHeight(int widthMeasureSpec, int heightMeasureSpec) {
        int visible = super.fitHeight(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(visible, visible > 0 ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        return height;
    }
}

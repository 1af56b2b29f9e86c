package cn.calsaza.uikit.ui.widget.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ViewPager for the bottom of a consecutive scroll page: it fills the visible height less
 * setAdjustHeight (room for a sticky bar above it), and swiping can be switched off.
 */
public class ConsecutivePager extends ScrollViewPager {
    private int adjustHeight;

    public ConsecutivePager(@NonNull Context context) {
        super(context);
    }

    public ConsecutivePager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdjustHeight(int adjustHeight) {
        if (this.adjustHeight != adjustHeight) {
            this.adjustHeight = adjustHeight;
            requestLayout();
        }
    }

    public int getAdjustHeight() {
        return adjustHeight;
    }

    /** Height the pager takes: the visible height less the adjust height (0: measure normally). */
    protected int fitHeight(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                && getParent() instanceof View ? ((View) getParent()).getHeight() : MeasureSpec.getSize(heightMeasureSpec);
        return available > 0 ? Math.max(0, available - adjustHeight) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = fitHeight(widthMeasureSpec, heightMeasureSpec);
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

package cn.calsaza.uikit.ui.widget.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ScrollingView;
import androidx.fragment.app.Fragment;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

/**
 * ViewPager whose height follows the current page: callers register each page's view
 * (updateHeight / resetHeight / updatePageFragment) and the pager takes that view's height.
 */
public class AutoFitHeightViewPager extends ScrollViewPager {
    private final SparseArray<View> pages = new SparseArray<>();
    private int current;

    public AutoFitHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoFitHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        setScrollEnabled(scrollable);
    }

    /** Makes page position current with this view and re-measures. */
    public void updateHeight(int position, View view) {
        current = position;
        if (view != null) {
            pages.put(position, view);
        }
        requestLayout();
    }

    public void resetHeight(int position, View view) {
        updateHeight(position, view);
    }

    public void updatePageFragment(int position, Fragment fragment) {
        updateHeight(position, fragment == null ? null : fragment.getView());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(current);
        // In a scroller, a page that scrolls by itself (a list) is at most the scroller's height, so it lays out
        // the rows on screen and scrolls the rest in its turn; other pages are as tall as their content.
        int visible = !(getParent() instanceof ConsecutiveScrollerLayout) ? 0
                : MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? ((View) getParent()).getHeight() : MeasureSpec.getSize(heightMeasureSpec);
        // With no page registered, the tallest page decides, so a pager inside a scroller shows.
        int height = 0;
        for (int i = 0; page == null && i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, pageHeightSpec(getChildAt(i), visible));
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        if (page != null) {
            page.measure(widthMeasureSpec, pageHeightSpec(page, visible));
            height = page.getMeasuredHeight();
        }
        {
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static int pageHeightSpec(View page, int visible) {
        return visible > 0 && (page instanceof ScrollingView || page instanceof ConsecutiveScrollerLayout)
                ? MeasureSpec.makeMeasureSpec(visible, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }
}

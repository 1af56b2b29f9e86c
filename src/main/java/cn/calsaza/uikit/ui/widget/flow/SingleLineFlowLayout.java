/*
 * Lays children out in one row from the left, and stops at the first visible child that does not
 * fully fit. Every visible child after that one is left out, even if it is narrower. onMeasure and
 * onLayout apply the same fit test: with widths in the row tallied from the left padding,
 * measure's limit is the spec size minus padding, and layout's limit is the actual width minus the
 * right padding. The layout-param overrides make sure every child carries MarginLayoutParams,
 * which both passes cast to.
 */
package cn.calsaza.uikit.ui.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays tags out left to right on one line; a tag that does not fully fit, and every tag after
 * it, is left out.
 */
public class SingleLineFlowLayout extends ViewGroup {

    public SingleLineFlowLayout(Context context) {
        this(context, null);
    }

    public SingleLineFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child fits.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int used = 0;
        int height = 0;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Measured against the full spec; measureChildWithMargins takes the padding and
            // margins off it. Children after the cutoff are still measured.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // For example, with 300 available and children 120, 150 and 80 wide including margins,
            // 120+150=270 fits, and 270+80=350 does not. So only the first two count, and used is
            // 270.
            if (full || used + childWidth > maxWidth) {
                full = true;
                continue;
            }
            used += childWidth;
            // The height is that of the tallest child that fits, margins included.
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        // An exact width is kept as given; otherwise the row wraps its fitting children plus
        // padding, capped by an at-most limit.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : used + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int limit = r - l - getPaddingRight();
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            if (full || x + lp.leftMargin + childWidth + lp.rightMargin > limit) {
                full = true;
                // A child left out gets empty bounds at the origin.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + lp.leftMargin;
            // Every child is aligned to the top padding, not centred in the row.
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
            x = left + childWidth + lp.rightMargin;
        }
    }
}

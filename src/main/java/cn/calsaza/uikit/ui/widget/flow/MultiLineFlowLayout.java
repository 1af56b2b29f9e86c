/*
 * Arranges children in rows that wrap when the next child would pass the padded width, and aligns
 * each row to the left, the center or the end. onMeasure walks the visible children to size the
 * view, stops opening new rows once maxLineCount breaks are reached, and calls onLineBreak for
 * each break. onLayout then repeats the wrapping with the measured sizes, stores each row's views,
 * height and width in the shared lists, and places the rows downward from the top padding.
 * Children are read as MarginLayoutParams, the type the generateLayoutParams overrides return.
 */
package cn.calsaza.uikit.ui.widget.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.R;

/**
 * A flexible layout with adjustable width and height, and can be multiline
 * Support horizontal left, center or right alignment
 * with max line count limit
 */
public class MultiLineFlowLayout extends ViewGroup {

    private static final int ALIGN_NONE = -1;
    private static final int ALIGN_CENTER = 0;
    private static final int ALIGN_END = 1;
    /**
     * These lists are rebuilt at the start of each onLayout: lines holds each row's views, and the
     * row's height and total width sit at the same index in lineHeights and lineWidths.
     */
    private final List<List<View>> lines = new ArrayList<>();
    private final List<Integer> lineHeights = new ArrayList<>();
    private final List<Integer> lineWidths = new ArrayList<>();
    private List<View> currentLine = new ArrayList<>();
    private FlowLineChangeListener flowLineChangeListener;
    /**
     * Largest row count seen across layouts. onLayout only raises it, so removing children never
     * lowers the count reported to the listener.
     */
    private int lineCount = 1;

    /**
     * Caps the rows counted in onMeasure only; onLayout does not read it.
     */
    private int maxLineCount = 10000;
    private int alignment = ALIGN_NONE;

    public MultiLineFlowLayout(Context context) {
        this(context, null);
    }

    public MultiLineFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLineFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiLineFlowLayout);
        alignment = a.getInt(R.styleable.MultiLineFlowLayout_subAlignment, ALIGN_NONE);
        // In a right-to-left locale the attribute is flipped: no alignment becomes end alignment,
        // and both center and end become no alignment.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL) {
            if (alignment == ALIGN_NONE) {
                alignment = ALIGN_END;
            } else {
                alignment = ALIGN_NONE;
            }
        }
        a.recycle();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap-content MarginLayoutParams, which onMeasure and
        // onLayout cast to.
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();

        currentLine.clear();
        int width = getWidth();
        int lineHeight = 0;
        int lineWidth = 0;
        int cCount = getChildCount();

        // Calculate how many lines are needed at this view width
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Record the width & height
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A child that no longer fits closes the current row. For example, with 300 px free,
            // 250 px used and an 80 px child, 330 > 300 starts a new row. If the first visible
            // child alone is wider than the padded width, an empty row of height 0 is stored
            // before it.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin
                    > width - getPaddingLeft() - getPaddingRight()) {
                // Cache the lineHeight
                lineHeights.add(lineHeight);
                // Cache this row view
                lines.add(currentLine);
                // Cache this line width
                lineWidths.add(lineWidth);


                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineWidth = 0;
                currentLine = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            currentLine.add(child);
        }
        // The row still open after the loop is always stored, so a layout with no visible children
        // still yields one empty row and a count of at least 1.
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lines.add(currentLine);

        // Function as word layout
        int left2 = getPaddingLeft();
        int top2 = getPaddingTop();

        // layout the line through the width & height
        int linePaddingTop = 0;

        int count = lines.size();
        // With lineCount 3 from an earlier pass and 2 rows now, 3 is kept and reported. The
        // listener is called on every layout, even when the value has not changed.
        int lineCount = Math.max(this.lineCount, count);
        this.lineCount = lineCount;
        if (flowLineChangeListener != null) {
            flowLineChangeListener.onLineCountChanged(lineCount);
        }
        for (int i = 0; i < count; i++) {
            currentLine = lines.get(i);
            lineHeight = lineHeights.get(i);
            lineWidth = lineWidths.get(i);

            // Other alignment values keep the position left by the previous line
            switch (alignment) {
                case ALIGN_CENTER:
                    // Centering uses the padded width. For example, width 1000, lineWidth 600
                    // and padding of 20 on each side give 180 + 20 = 200.
                    float centerLeft2 = (width - getPaddingLeft() - getPaddingRight() - lineWidth) / 2f;
                    left2 = (int) centerLeft2 + getPaddingLeft();
                    break;
                case ALIGN_END:
                    // For example, width 1000, lineWidth 600 and padding of 20 on each side give
                    // 380, so the line ends at 980.
                    left2 = width - lineWidth - getPaddingRight();
                    // Reversing the row's list in place puts its first child at the right edge.
                    // The lists are rebuilt on the next layout, so the reversal does not pile up
                    // across passes.
                    Collections.reverse(currentLine);
                    break;
                case ALIGN_NONE:
                    left2 = getPaddingLeft();
                    break;
            }
            for (int j = 0; j < currentLine.size(); j++) {
                View child2 = currentLine.get(j);
                if (child2.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp2 = (MarginLayoutParams) child2.getLayoutParams();

                int lc2 = left2 + lp2.leftMargin;
                int tc2 = top2 + lp2.topMargin;
                int rc2 = lc2 + child2.getMeasuredWidth();
                int bc2 = tc2 + child2.getMeasuredHeight();

                child2.layout(lc2, tc2, rc2, bc2);

                left2 += child2.getMeasuredWidth() + lp2.leftMargin + lp2.rightMargin;
            }
            // Rows stack with no extra gap, since linePaddingTop stays 0; spacing comes only from
            // child margins.
            top2 += lineHeight + linePaddingTop;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int maxWidth = 0;
        int maxHeight = 0;
        int cWidth = 0;
        int cHeight = 0;

        int cCount = getChildCount();
        int lineCount = 0;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // When the last child is GONE, the open row is closed here, because the check at
                // the end of the loop is skipped for that child.
                if (i == cCount - 1) {
                    maxWidth = Math.max(cWidth, maxWidth);
                    maxHeight += cHeight;
                }
                continue;
            }
            // measureChild subtracts only this view's padding from the spec, so the child margins
            // are added to the sizes afterwards.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // Once the max line count is reached, further children stay on the current line
            if (cWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()
                    && lineCount < maxLineCount) {
                maxWidth = Math.max(maxWidth, cWidth);
                maxHeight += cHeight;
                lineCount++;
                if (flowLineChangeListener != null) {
                    // Called once per break in every measure pass, so it can fire several times
                    // per layout.
                    flowLineChangeListener.onLineBreak();
                }
                cWidth = childWidth;
                cHeight = childHeight;
            } else {
                cWidth += childWidth;
                cHeight = Math.max(cHeight, childHeight);
            }

            // The open row is added only while under the limit, so the measured height covers at
            // most maxLineCount rows. With the limit at 1, the second row's height is left out.
            if (i == cCount - 1) {
                if (lineCount < maxLineCount) {
                    maxWidth = Math.max(cWidth, maxWidth);
                    maxHeight += cHeight;
                }
            }
        }

        // Set to view's width
        sizeWidth = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : maxWidth + getPaddingLeft() + getPaddingRight();
        // Set to view's height
        sizeHeight = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : maxHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
    }

    public void setOnFlowLineChangeListener(FlowLineChangeListener flowLineChangeListener) {
        this.flowLineChangeListener = flowLineChangeListener;
    }

    public interface FlowLineChangeListener {
        void onLineCountChanged(int lineCount);

        void onLineBreak();
    }
}

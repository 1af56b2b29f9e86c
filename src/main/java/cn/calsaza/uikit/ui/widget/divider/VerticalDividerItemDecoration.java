/*
 * Reserves and paints the vertical gaps beside items. offsets computes the left and right space
 * for one item, either per position in a single-span horizontal list or per column in any other
 * layout. getItemOffsets reserves that space, and onDraw fills exactly the same rectangles, so
 * drawing and layout agree. In insideItem mode no space is reserved, and a line is drawn over the
 * right edge of each item.
 */
package cn.calsaza.uikit.ui.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between columns. In a horizontal list: the edge size before the first item, the main size
 * between items, and after the last one when showLastDivider. In a grid (or a vertical list): the
 * edge size beside the outer columns and the main size between columns, every column equally wide.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(FlexibleDividerDecoration.Builder<?> builder) {
        super(builder);
    }

    /**
     * GridLayoutManager is itself a LinearLayoutManager, so the span count of 1 is what keeps a
     * multi-column grid out of the list branch.
     */
    private static boolean isHorizontalList(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager && spanCount(parent) == 1
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    /** {left, right} offsets of the item. */
    private int[] offsets(RecyclerView parent, View view, int position, int itemCount) {
        int size = mainSize(true);
        int edge = edgeSize(true);
        // In a list, only the first item gets an edge on its left, and every item but the last
        // gets the main size on its right. When showLast is set, the last item's right gap is the
        // last size if a last paint is set, otherwise the edge size, and the main size when the
        // edge is 0.
        if (isHorizontalList(parent)) {
            int left = position == 0 ? edge : 0;
            int right = position < itemCount - 1 ? size : (showLast ? (lastPaint != null ? lastSize(true) : (edge > 0 ? edge : size)) : 0);
            return new int[]{left, right};
        }
        // In a grid, every column gives up the same total width share, so all columns stay equally
        // wide. For example, with n=3, edge=12 and size=6, share=(24+12)/3=12. Columns 0, 1 and 2
        // then get (12,0), (6,6) and (0,12): the outer edges are 12, and each inner gap is 0+6 or
        // 6+0.
        int n = spanCount(parent);
        int column = spanIndex(parent, view, position);
        float share = (2f * edge + (n - 1) * size) / n;
        float left = edge + column * (size - share);
        // Left and right are rounded separately, so their sum can differ from share by one pixel.
        return new int[]{Math.round(left), Math.round(share - left)};
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || insideItem) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int[] lr = offsets(parent, view, position, state.getItemCount());
        outRect.set(lr[0], 0, lr[1], 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int tx = Math.round(child.getTranslationX());
            // The vertical extent includes margins and is shortened by the start and end insets.
            // The horizontal position follows translationX while the item animates.
            int top = child.getTop() - lp.topMargin + insetStart;
            int bottom = child.getBottom() + lp.bottomMargin - insetEnd;
            int right = child.getRight() + lp.rightMargin + tx;
            int left = child.getLeft() - lp.leftMargin + tx;
            // The line is drawn over the item's own right edge, since no space was reserved.
            if (insideItem) {
                int line = lineSize(true);
                fill(canvas, paint, right - line, top, right, bottom, true);
                continue;
            }
            int[] lr = offsets(parent, child, position, itemCount);
            // The right gap is filled with lastPaint only for the final adapter position.
            fill(canvas, lastPaint != null && position == itemCount - 1 ? lastPaint : paint,
                    right, top, right + lr[1], bottom, lastPaint == null || position != itemCount - 1);
            // Reads as position 0, or (not a horizontal list and first column). So in a list only
            // the first item gets a left edge, while in a grid every row's first column does.
            if (position == 0 || !isHorizontalList(parent) && spanIndex(parent, child, position) == 0) {
                fill(canvas, edgePaint != null ? edgePaint : paint, left - lr[0], top, left, bottom, edgePaint == null);
            }
        }
    }

    /** Builds the decoration; shared by every builder name. */
    public abstract static class Base<T extends Base<T>> extends FlexibleDividerDecoration.a_2<T> {
        public Base(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }

        /**
         * U() gives the same result as build().
         */
        public VerticalDividerItemDecoration U() {
            return build();
        }
    }

    public static class Builder extends Base<Builder> {
        public Builder(Context context) {
            super(context);
        }
    }

    /** Another name callers use for Builder. */
    public static class b_2 extends Base<b_2> {
        public b_2(Context context) {
            super(context);
        }
    }

    /** Another name callers use for Builder. */
    public static class VerticalDividerBuilder extends Base<VerticalDividerBuilder> {
        public VerticalDividerBuilder(Context context) {
            super(context);
        }
    }
}

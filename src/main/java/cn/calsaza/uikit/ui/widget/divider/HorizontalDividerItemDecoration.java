/*
 * Reserves and paints the horizontal gaps between rows of a list or grid laid out top to bottom.
 * getItemOffsets reserves each gap and onDraw fills it for every attached child. Both use
 * bottomOf, so the painted gap matches the reserved one, and the first row also gets an edge gap
 * above it. In insideItem mode no space is reserved, and a line is drawn over the bottom of each
 * item instead.
 */
package cn.calsaza.uikit.ui.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between rows of a vertical list or grid: the edge size above the first row, the main size
 * between rows, and after the last row when showLastDivider.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(FlexibleDividerDecoration.Builder<?> builder) {
        super(builder);
    }

    /**
     * Gap under one item is the main size for any row before the last. On the last row it is the
     * last size when showLast is set, and 0 otherwise. For example, with rows 0 to 3, row 2 gets
     * mainSize(false), while row 3 gets lastSize(false) or nothing.
     */
    private int bottomOf(RecyclerView parent, int position, int itemCount) {
        int row = rowIndex(parent, position);
        if (row < lastRowIndex(parent, itemCount)) {
            return mainSize(false);
        }
        return showLast ? lastSize(false) : 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position (being removed, or not yet bound) takes no space, and
        // neither does any item in insideItem mode.
        if (position == RecyclerView.NO_POSITION || insideItem) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Only the first row has a gap on top; every later row is separated by the gap under the
        // row before it.
        int top = rowIndex(parent, position) == 0 ? edgeSize(false) : 0;
        outRect.set(0, top, 0, bottomOf(parent, position, state.getItemCount()));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int ty = Math.round(child.getTranslationY());
            // With pair set and a layout manager present, the line spans the decorated bounds;
            // otherwise it spans the child's bounds widened by its margins.
            int left = pair != null && lm != null ? lm.getDecoratedLeft(child) : child.getLeft() - lp.leftMargin;
            int right = pair != null && lm != null ? lm.getDecoratedRight(child) : child.getRight() + lp.rightMargin;
            // Adding the translation keeps the line attached to an item while it animates.
            int bottomEdge = child.getBottom() + lp.bottomMargin + ty;
            int size = insideItem ? lineSize(false) : bottomOf(parent, position, itemCount);
            // insideItem mode skips bottomOf, so the showLast check on the last row is repeated
            // here.
            if (size > 0 && (!insideItem || rowIndex(parent, position) < lastRowIndex(parent, itemCount) || showLast)) {
                boolean last = rowIndex(parent, position) >= lastRowIndex(parent, itemCount);
                // Outside insideItem mode the gap starts at the item's bottom edge; in that mode
                // the line covers the item's last size pixels.
                int top = insideItem ? bottomEdge - size : bottomEdge;
                // A last row with its own paint gets its whole gap filled. Any other gap gets an
                // inset line of lineSize(false) that starts spaceBefore below the top of the gap.
                if (last && lastPaint != null) {
                    fill(canvas, lastPaint, left, top, right, top + size, false);
                } else {
                    int lineTop = top + (insideItem ? 0 : spaceBefore);
                    fill(canvas, paint, left + insetStart, lineTop, right - insetEnd, lineTop + lineSize(false), true);
                }
            }
            // Fills the edge gap reserved above the first row.
            if (!insideItem && rowIndex(parent, position) == 0) {
                int edge = edgeSize(false);
                int top = child.getTop() - lp.topMargin + ty;
                fill(canvas, edgePaint != null ? edgePaint : paint, left, top - edge, right, top, edgePaint == null);
            }
        }
    }

    /** Builds the decoration; shared by every builder name. */
    public abstract static class Base<T extends Base<T>> extends FlexibleDividerDecoration.a_2<T> {
        public Base(Context context) {
            super(context);
        }

        /**
         * Builder, b_2 and HorizontalDividerBuilder differ only in name; each passes its own type
         * as T, and all build through here.
         */
        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }

        /**
         * Y() gives the same result as build().
         */
        public HorizontalDividerItemDecoration Y() {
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
    public static class HorizontalDividerBuilder extends Base<HorizontalDividerBuilder> {
        public HorizontalDividerBuilder(Context context) {
            super(context);
        }
    }
}

package cn.calsaza.uikit.ui.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Base of the list dividers. A divider has a main size (gap between items, taken from the main
 * paint's stroke width, a drawable or a border line), an edge size (outer margin, from the edge
 * paint), and an optional size after the last item. The gaps are filled with the paints' colours.
 * The builder carries every setter name the callers use; each alias delegates to one setter.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    protected final Paint paint;
    protected final Paint edgePaint;
    protected final Paint lastPaint;
    protected final Drawable drawable;
    protected final boolean showLast;
    protected final boolean showEdge;
    protected final boolean insideItem;
    protected final int insetStart;
    protected final int insetEnd;
    protected final int spaceBefore;
    protected final int spaceAfter;
    protected final VerticalDividerItemDecoration pair;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected FlexibleDividerDecoration(Builder<?> builder) {
        Paint main = builder.paint;
        if (main == null && builder.drawable == null) {
            main = new Paint(Paint.ANTI_ALIAS_FLAG);
            main.setColor(DEFAULT_COLOR);
            main.setStrokeWidth(1);
        }
        paint = main;
        edgePaint = builder.edgePaint;
        lastPaint = builder.lastPaint;
        drawable = builder.drawable;
        showLast = builder.showLast;
        showEdge = builder.showEdge;
        insideItem = builder.insideItem;
        float[] m = builder.borderMargins;
        float density = builder.context.getResources().getDisplayMetrics().density;
        insetStart = m != null && m.length > 0 ? Math.round(m[0] * density) : 0;
        spaceBefore = m != null && m.length > 1 ? Math.round(m[1] * density) : 0;
        insetEnd = m != null && m.length > 2 ? Math.round(m[2] * density) : 0;
        spaceAfter = m != null && m.length > 3 ? Math.round(m[3] * density) : 0;
        pair = builder.pair;
    }

    protected static int width(Paint p) {
        return p == null ? 0 : Math.round(p.getStrokeWidth());
    }

    /** Thickness of the drawn line between two items (without the border spaces). */
    protected int lineSize(boolean vertical) {
        if (drawable != null) {
            return Math.max(0, vertical ? drawable.getIntrinsicWidth() : drawable.getIntrinsicHeight());
        }
        return width(paint);
    }

    /** Whole gap between two items. */
    protected int mainSize(boolean vertical) {
        return spaceBefore + lineSize(vertical) + spaceAfter;
    }

    /** Outer margin before the first item (and beside the outer columns). */
    protected int edgeSize(boolean vertical) {
        if (edgePaint != null) {
            return width(edgePaint);
        }
        return showEdge ? mainSize(vertical) : 0;
    }

    /** Gap after the last item, when shown. */
    protected int lastSize(boolean vertical) {
        return lastPaint != null ? width(lastPaint) : mainSize(vertical);
    }

    protected static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }

    /** Column of the item in a grid (0 in a plain list). */
    protected static int spanIndex(RecyclerView parent, View view, int position) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            return grid.getSpanSizeLookup().getSpanIndex(position, grid.getSpanCount());
        }
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            return ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        return 0;
    }

    /** Row of the item in a grid (the position in a plain list). */
    protected static int rowIndex(RecyclerView parent, int position) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            return grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount());
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return position < ((StaggeredGridLayoutManager) lm).getSpanCount() ? 0 : 1;
        }
        return position;
    }

    /** Last row index, or Integer.MAX_VALUE when a staggered grid cannot tell. */
    protected static int lastRowIndex(RecyclerView parent, int itemCount) {
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            return Integer.MAX_VALUE;
        }
        return itemCount <= 0 ? 0 : rowIndex(parent, itemCount - 1);
    }

    /** Fills a rectangle with the drawable, or the paint's colour. */
    protected void fill(Canvas canvas, Paint p, int left, int top, int right, int bottom, boolean useDrawable) {
        if (right <= left || bottom <= top) {
            return;
        }
        if (useDrawable && drawable != null) {
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        } else if (p != null && Color.alpha(p.getColor()) != 0) {
            fillPaint.setColor(p.getColor());
            canvas.drawRect(left, top, right, bottom, fillPaint);
        }
    }

    /** Holds every divider setting; T is the concrete builder so chains keep their type. */
    public static class Builder<T extends Builder<T>> {
        protected final Context context;
        protected Paint paint;
        protected Paint edgePaint;
        protected Paint lastPaint;
        protected Drawable drawable;
        protected boolean showLast;
        protected boolean showEdge;
        protected boolean insideItem;
        protected float[] borderMargins;
        protected VerticalDividerItemDecoration pair;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        protected T self() {
            return (T) this;
        }

        /** Main paint: its colour fills the gap, its stroke width (px) is the gap size. */
        public T paint(Paint paint) {
            this.paint = paint;
            return self();
        }

        public T G(Paint paint) { return paint(paint); }
        public T color(Paint paint) { return paint(paint); }
        public T dividerPaint(Paint paint) { return paint(paint); }
        public T setPaint(Paint paint) { return paint(paint); }
        public T setDividerPaint(Paint paint) { return paint(paint); }
        public T setDivider(Paint paint) { return paint(paint); }
        public T linePaint(Paint paint) { return paint(paint); }

        /** Edge paint: its stroke width (px) is the outer margin before the first item / beside the outer columns. */
        public T edgePaint(Paint paint) {
            this.edgePaint = paint;
            return self();
        }

        public T W(Paint paint) { return edgePaint(paint); }
        public T c0(Paint paint) { return edgePaint(paint); }
        public T setEdgePaint(Paint paint) { return edgePaint(paint); }
        public T marginPaint(Paint paint) { return edgePaint(paint); }
        public T setMarginPaint(Paint paint) { return edgePaint(paint); }
        public T setRightMarginPaint(Paint paint) { return edgePaint(paint); }
        public T marginTopPaint(Paint paint) { return edgePaint(paint); }
        public T horizontalMarginPaint(Paint paint) { return edgePaint(paint); }
        public T spacingPaint(Paint paint) { return edgePaint(paint); }
        public T spacePaint(Paint paint) { return edgePaint(paint); }
        public T offsetPaint(Paint paint) { return edgePaint(paint); }
        public T endPaint(Paint paint) { return edgePaint(paint); }
        public T innerPaint(Paint paint) { return edgePaint(paint); }
        public T verticalPaint(Paint paint) { return edgePaint(paint); }
        public T secondaryPaint(Paint paint) { return edgePaint(paint); }
        public T setSecondaryPaint(Paint paint) { return edgePaint(paint); }

        /** Paint of the gap after the last item (when showLastDivider). */
        public T lastDividerPaint(Paint paint) {
            this.lastPaint = paint;
            return self();
        }

        public T lastPaint(Paint paint) { return lastDividerPaint(paint); }
        public T setLastDividerPaint(Paint paint) { return lastDividerPaint(paint); }

        /** Whether a gap follows the last item. */
        public T showLastDivider(boolean show) {
            this.showLast = show;
            return self();
        }

        public T J(boolean show) { return showLastDivider(show); }
        public T setShowLastDivider(boolean show) { return showLastDivider(show); }

        /** Whether outer edges get a margin even without an edge paint (then the main size). */
        public T showEdge(boolean show) {
            this.showEdge = show;
            return self();
        }

        public T showEdgeDivider(boolean show) { return showEdge(show); }
        public T includeEdge(boolean include) { return showEdge(include); }
        public T showFirstDivider(boolean show) { return showEdge(show); }

        /** Draw over the item's own bottom/right instead of adding space. */
        public T insideItem(boolean inside) {
            this.insideItem = inside;
            return self();
        }

        public T positionInsideItem(boolean inside) { return insideItem(inside); }

        /** Drawable divider; its intrinsic size is the gap. */
        public T drawable(int drawableRes) {
            this.drawable = ContextCompat.getDrawable(context, drawableRes);
            return self();
        }

        public T w(int drawableRes) { return drawable(drawableRes); }
        public T Z(int drawableRes) { return drawable(drawableRes); }
        public T drawableRes(int drawableRes) { return drawable(drawableRes); }
        public T drawableSize(int drawableRes) { return drawable(drawableRes); }
        public T size(int drawableRes) { return drawable(drawableRes); }

        /**
         * A line widthPx thick in the colour, with margins {start, before, end, after} in dp: the
         * line is inset by start/end and has the before/after space around it.
         */
        public T border(int widthPx, int color, float[] marginsDp) {
            Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
            line.setColor(color);
            line.setStrokeWidth(widthPx);
            this.paint = line;
            this.borderMargins = marginsDp;
            return self();
        }

        public T u(int widthPx, int color, float[] marginsDp) { return border(widthPx, color, marginsDp); }
        public T dividerStyle(int widthPx, int color, float[] marginsDp) { return border(widthPx, color, marginsDp); }
        public T setDivider(int widthPx, int color, float[] marginsDp) { return border(widthPx, color, marginsDp); }

        /** Grid use: the row dividers span the paired column gaps too. */
        public T pairWith(VerticalDividerItemDecoration decoration) {
            this.pair = decoration;
            return self();
        }

        public T m0(VerticalDividerItemDecoration decoration) { return pairWith(decoration); }
        public T alignWith(VerticalDividerItemDecoration decoration) { return pairWith(decoration); }
        public T verticalDecoration(VerticalDividerItemDecoration decoration) { return pairWith(decoration); }
        public T verticalDivider(VerticalDividerItemDecoration decoration) { return pairWith(decoration); }
        public T withDecoration(VerticalDividerItemDecoration decoration) { return pairWith(decoration); }
        public T withVertical(VerticalDividerItemDecoration decoration) { return pairWith(decoration); }
        public T withVerticalDecoration(VerticalDividerItemDecoration decoration) { return pairWith(decoration); }
        public T withVerticalDivider(VerticalDividerItemDecoration decoration) { return pairWith(decoration); }
        public T setVerticalDecoration(VerticalDividerItemDecoration decoration) { return pairWith(decoration); }
    }

    /** Another name callers use for Builder. */
    public static class DividerBuilder<T extends Builder<T>> extends Builder<T> {
        public DividerBuilder(Context context) {
            super(context);
        }
    }

    /** Another name callers use for Builder. */
    public static class a_2<T extends Builder<T>> extends DividerBuilder<T> {
        public a_2(Context context) {
            super(context);
        }
    }
}

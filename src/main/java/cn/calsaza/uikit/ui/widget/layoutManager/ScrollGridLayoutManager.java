/*
 * Lets a grid's scrolling be turned off. Both axes ask the flag first, and the superclass then
 * still restricts scrolling to the grid's own orientation.
 */
package cn.calsaza.uikit.ui.widget.layoutManager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager whose scrolling can be switched off.
 */
public class ScrollGridLayoutManager extends GridLayoutManager {
    /**
     * Starts enabled; changing it affects the next scroll check and does not trigger a layout.
     */
    private boolean scrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // RecyclerView asks these before scrolling, so a false flag stops touch and fling
        // scrolling on this axis.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}

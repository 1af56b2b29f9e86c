/*
 * Lets a linear list's scrolling be turned off, with the flag checked before the superclass's
 * orientation rule on each axis.
 */
package cn.calsaza.uikit.ui.widget.layoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be switched off.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    /**
     * Starts enabled; changing it takes effect at the next scroll check.
     */
    private boolean scrollEnabled = true;

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // A false flag makes RecyclerView treat this axis as not scrollable.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}

package cn.calsaza.uikit.ui.widget.layoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists nested in a scroll view: it measures to wrap all its items (the
 * RecyclerView's auto-measure) and leaves scrolling to the outer view.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return getOrientation() == HORIZONTAL && super.canScrollHorizontally();
    }
}

/*
 * Wraps StaggeredGridLayoutManager's layout pass so that an IndexOutOfBoundsException raised
 * during it is logged and does not propagate.
 */
package cn.calsaza.uikit.ui.widget.layoutManager;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * StaggeredGridLayoutManager that logs and skips a layout pass failing on inconsistent adapter
 * data.
 */
public class FixStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public FixStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only this exception type is caught; the pass ends early and is logged with its stack
            // trace.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("FixStaggeredGridLayout", "layout skipped", e);
        }
    }
}

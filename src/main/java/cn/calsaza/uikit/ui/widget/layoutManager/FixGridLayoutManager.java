/*
 * Wraps GridLayoutManager's layout pass so that an IndexOutOfBoundsException raised while laying
 * out children is logged and does not propagate.
 */
package cn.calsaza.uikit.ui.widget.layoutManager;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that logs and skips a layout pass failing on inconsistent adapter data.
 */
public class FixGridLayoutManager extends GridLayoutManager {

    public FixGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only this exception type is caught; it is logged with its stack trace, and the pass
            // ends early.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("FixGridLayoutManager", "layout skipped", e);
        }
    }
}

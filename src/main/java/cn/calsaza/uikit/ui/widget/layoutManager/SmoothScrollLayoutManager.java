/*
 * Replaces smoothScrollToPosition with a smooth scroller that always aligns the target item's
 * start with the list's start. This happens whether the target lies before or after the current
 * items.
 */
package cn.calsaza.uikit.ui.widget.layoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition brings the target item to the start.
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A default LinearSmoothScroller picks the start or end edge from the scroll direction.
        // Both preferences here force the start, for vertical and horizontal lists alike.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        // A new scroller is made for each call, and starting it stops any smooth scroll still
        // running.
        startSmoothScroll(scroller);
    }
}

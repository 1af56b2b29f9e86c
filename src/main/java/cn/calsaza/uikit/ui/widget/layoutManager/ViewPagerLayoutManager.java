/*
 * Turns a linear list into a pager. A PagerSnapHelper makes each fling settle on one item. A
 * child-attach listener reports the first page and every page that leaves, and the idle scroll
 * state reports the page that settled. The last scroll delta, kept in drift, and the last selected
 * position are shared between these callbacks to tell the listener the direction.
 */
package cn.calsaza.uikit.ui.widget.layoutManager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.ui.friendcircle.OnViewPagerListener;

/**
 * One full-size item per page: a LinearLayoutManager with a PagerSnapHelper that reports the
 * first page, the page that settles and the page that leaves to an OnViewPagerListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * Requested delta of the most recent scroll, not the consumed one; it is positive when moving
     * toward later items.
     */
    private int drift;
    /**
     * Position last reported to the listener; NO_POSITION until the first page is shown.
     */
    private int lastSelected = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // Only the first child to attach, with nothing selected yet, counts as the
                    // initial page. Its position is stored so later settles compare against it.
                    // The listener must already be set at that point.
                    if (listener != null && getChildCount() == 1 && lastSelected == RecyclerView.NO_POSITION) {
                        lastSelected = getPosition(view);
                        listener.onInitComplete(view);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (listener != null) {
                        // The direction passed on comes from the last scroll delta; a delta of 0
                        // counts as forward.
                        listener.onPageRelease(drift >= 0, getPosition(view), view);
                    }
                }
            };

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // SnapHelper.attachToRecyclerView throws if the view already has another fling listener.
        // After a detach and reattach this helper is already that listener, so it is not attached
        // twice.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        // Added on attach and removed on detach, so the listener is registered once per
        // attachment.
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        if (position != lastSelected) {
            // For example, with page 2 selected, settling on 3 reports 3 as next. Settling back on
            // 2 reports nothing. The first settle after NO_POSITION counts as next.
            boolean isNext = position > lastSelected;
            lastSelected = position;
            listener.onPageSelected(position, isNext, snapView);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before the superclass call, even when it consumes none of the delta.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}

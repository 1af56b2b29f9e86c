/*
 * Extends LinearLayoutManager so a chat list can hear about adapter changes and keep going after a
 * failed layout pass. Callers register one AdapterChangeListener through setListener. Item
 * insertions report the adapter's last position, and item updates report the inclusive range that
 * changed. A layout pass that throws IndexOutOfBoundsException is logged instead of propagating.
 */
package cn.calsaza.uikit.ui.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.Logger;

public class ChatLayoutManager extends LinearLayoutManager {
    /**
     * Both callbacks fire after the base class has handled the change, and only while a listener
     * is set.
     */
    public interface AdapterChangeListener {
        void onLastItemAdded(int lastPosition);

        void onItemsRangeUpdated(int itemPositionStart, int itemPositionEnd);
    }

    private AdapterChangeListener listener;

    public ChatLayoutManager(Context context) {
        super(context);
    }

    public ChatLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ChatLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setListener(AdapterChangeListener l) {
        this.listener = l;
    }

    @Override
    public void onItemsAdded(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsAdded(recyclerView, positionStart, itemCount);
        if (listener != null) {
            // Reports the adapter's final position, not positionStart: inserting 3 items at
            // position 0 into a list of 10 still reports 12.
            listener.onLastItemAdded(getItemCount() - 1);
        }
    }

    @Override
    public void onItemsUpdated(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount);
        if (listener != null) {
            // Converts the count into an inclusive end: positionStart 4 with itemCount 3 gives the
            // range 4 to 6.
            listener.onItemsRangeUpdated(positionStart, positionStart + itemCount - 1);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.i("ChatLayoutManager meet an IndexOutOfBoundsException in RecyclerView");
        }
    }
}

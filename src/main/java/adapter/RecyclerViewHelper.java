/*
 * Tracks ad views placed inside a RecyclerView's data list and keeps the adapter notified as they
 * are added, placed into reserved null slots, removed or released. Interface fields are implicitly
 * public static final, so viewPositions and pendingPositions are shared by every implementer
 * rather than kept per adapter. addPlaceholder reserves a slot, insertView fills the oldest
 * reserved slot or falls back to appendView, and removeView shifts the recorded indexes of later
 * views.
 */
package adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ad.TencentAdHelper;

public interface RecyclerViewHelper {
    String DEFAULT_TAG = "a";

    Hashtable<View, Integer> viewPositions = new Hashtable<>();

    /**
     * Indexes of reserved null slots, stored as decimal strings, in the order addPlaceholder added
     * them.
     */
    LinkedList<String> pendingPositions = new LinkedList<>();

    default void releaseViews() {
        if (!viewPositions.isEmpty()) {
            for (final View view : viewPositions.keySet()) {
                if (view == null)
                    continue;
                TencentAdHelper.destroyView(view);
            }
            viewPositions.clear();
        }

        if (!pendingPositions.isEmpty()) {
            pendingPositions.clear();
        }
    }

    default void appendView(final View view, final List<Object> dataList, RecyclerView.Adapter<?> adapter) {
        if (!TencentAdHelper.isViewValid(view))
            return;

        // The index is read before the add, so it equals the new item's position: with 4 items the
        // view lands at index 4.
        int insertPosition = dataList.size();

        viewPositions.put(view, insertPosition);
        dataList.add(view);
        adapter.notifyItemRangeInserted(dataList.size() - 1, 1);
    }

    default void insertView(final View view, final List<Object> dataList, RecyclerView.Adapter<?> adapter) {
        if (pendingPositions.isEmpty()) {
            appendView(view, dataList, adapter);
        } else {
            if (!TencentAdHelper.isViewValid(view))
                return;

            // Reads the oldest reservation without removing it yet; it is dropped only after the
            // view is placed, so an invalid view leaves it queued.
            int insertPosition = Integer.parseInt(pendingPositions.getFirst());

            viewPositions.put(view, insertPosition);
            if (dataList.size() > insertPosition) {
                dataList.set(insertPosition, view);
                adapter.notifyItemChanged(insertPosition);
            } else {
                // If the list has shrunk below the reserved index, the view is appended instead
                // and its recorded index corrected to the real last position.
                dataList.add(view);
                viewPositions.put(view, dataList.size() - 1);
                adapter.notifyItemRangeInserted(dataList.size() - 1, 1);
            }

            pendingPositions.removeFirst();
        }
    }

    default void removeView(View view, @NonNull List<Object> dataList, RecyclerView.Adapter<?> adapter) {
        if (viewPositions.isEmpty())
            return;
        Integer recorded = viewPositions.get(view);
        if (recorded == null)
            return;
        int position = recorded;
        // The index is the recorded one, kept current as earlier views are removed, and removal
        // happens only while it still falls inside the list.
        if (position >= 0 && position < dataList.size()) {
            // The removed view leaves the map first so the loop shifts only the others: removing
            // index 2 turns a later view's 5 into 4, if that view is still in the list.
            viewPositions.remove(view);
            for (Map.Entry<View, Integer> entry : viewPositions.entrySet())
                if (entry.getValue() > position && dataList.contains(entry.getKey()))
                    entry.setValue(entry.getValue() - 1);
            dataList.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(0, dataList.size());
        }
    }

    default void addPlaceholder(List<Object> dataList, RecyclerView.Adapter<?> adapter) {
        int addPosition = dataList.size();
        // With 5 items this records "5" and puts null at index 5 for insertView to fill later.
        pendingPositions.add(String.valueOf(addPosition));

        dataList.add(null);
        adapter.notifyItemRangeInserted(dataList.size() - 1, 1);
    }

    void onReset();

    void onViewAttached(View view);

    void onViewDetached(View view);

    void onViewRecycled(View view);
}

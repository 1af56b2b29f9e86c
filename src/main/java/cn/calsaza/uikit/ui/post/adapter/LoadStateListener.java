package cn.calsaza.uikit.ui.post.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Hashtable;
import java.util.List;

import adapter.RecyclerViewHelper;

/**
 * The ad-slot bookkeeping of RecyclerViewHelper under the names a post list uses: loadMore
 * reserves a slot, bindLoadingFooter fills it with an ad view, bindErrorFooter removes the view
 * and bindEmptyFooter appends it.
 */
public interface LoadStateListener extends RecyclerViewHelper {

    Hashtable<View, Integer> EXPRESS_AD = viewPositions;

    void loadMore();

    void bindLoadingFooter(View view);

    void bindErrorFooter(View view);

    void bindEmptyFooter(View view);

    @Override
    default void onReset() {
        loadMore();
    }

    @Override
    default void onViewAttached(View view) {
        bindLoadingFooter(view);
    }

    @Override
    default void onViewDetached(View view) {
        bindErrorFooter(view);
    }

    @Override
    default void onViewRecycled(View view) {
        bindEmptyFooter(view);
    }

    default void handleLoadMore(List<Object> items, RecyclerView.Adapter<?> adapter) {
        addPlaceholder(items, adapter);
    }

    default void handleLoadingFooter(View view, List<Object> items, RecyclerView.Adapter<?> adapter) {
        insertView(view, items, adapter);
    }

    default void handleErrorFooter(View view, List<Object> items, RecyclerView.Adapter<?> adapter) {
        removeView(view, items, adapter);
    }

    default void handleEmptyFooter(View view, List<Object> items, RecyclerView.Adapter<?> adapter) {
        appendView(view, items, adapter);
    }
}

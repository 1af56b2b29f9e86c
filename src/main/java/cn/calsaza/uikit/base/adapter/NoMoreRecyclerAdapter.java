/*
 * Base adapter for paged lists that keeps data items and marker rows (search no-data, recommend,
 * no-more, view-more, load-more) in one items list, with each marker's index tracked in a position
 * field where -1 means none. Each add method removes the marker it appended before, then appends a
 * new one at the end and records its index. bindViewHolder fills the shared marker rows, and the
 * span lookup or setFullSpan lets them stretch across the grid. Page, loading and hasMore are kept
 * here for callers to read and set.
 */
package cn.calsaza.uikit.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.ListLoadMore;
import cn.calsaza.uikit.model.ListRecommend;
import cn.calsaza.uikit.model.ListViewMore;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.model.SearchNoData;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import res.AppResources;

import ad.TencentAdHelper;

public abstract class NoMoreRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order, data items first with marker objects after them; the index fields
     * below point into this list.
     */
    public final List<Object> items = new ArrayList<>();
    public boolean hasMore = true;
    public int page = 1;
    public boolean loading = false;
    /**
     * Indices are not shifted when other rows are removed, so markers are meant to stay at the end
     * of items.
     */
    public int searchNoDataPosition = -1;
    public int noMorePosition = -1;
    public int viewMorePosition = -1;
    public int loadMorePosition = -1;
    public int recommendPosition = -1;
    private boolean fullSpan = false;

    /**
     * 获取页码
     */
    public int getPage() {
        return this.page;
    }

    /**
     * 是否正在加载数据
     */
    public boolean isLoading() {
        return this.loading;
    }

    /**
     * 重置数据
     */
    public void resetItems() {
        hasMore = true;
        // Counted through getItemCount, which subclasses may make larger than items, so every
        // displayed row is reported removed.
        int preSize = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (preSize > 0) {
            notifyItemRangeRemoved(0, preSize);
        }
        // An insertion at 0 is announced even though items is now empty, so the subclass's
        // getItemCount must report one row for an empty list to keep RecyclerView's counts
        // consistent. Marker indices and page are not reset here.
        notifyItemInserted(0);
    }


    /**
     * Example: with three data rows and none recorded, the row lands at index 3; a second call
     * removes index 3 and appends again at 3. If the recorded index is past the end, nothing is
     * removed or appended.
     */
    public void addSearchNoData() {
        if (this.searchNoDataPosition >= 0) {
            // 不能越界
            if (searchNoDataPosition >= items.size()) {
                return;
            }
            items.remove(searchNoDataPosition);
            notifyItemRemoved(searchNoDataPosition);
            notifyItemRangeChanged(items.size() - 1, 1);
            this.searchNoDataPosition = -1;
        }
        SearchNoData no = new SearchNoData();
        if (items.isEmpty()) {
            items.add(no);
            notifyItemInserted(0);
        } else {
            items.add(no);
            notifyItemRangeInserted(items.size() - 1, 1);
        }
        this.searchNoDataPosition = items.size() - 1;
    }

    /**
     * 显示推荐
     */
    public void addRecommend() {
        if (this.recommendPosition >= 0) {
            // 不能越界
            if (recommendPosition >= items.size()) {
                return;
            }
            items.remove(recommendPosition);
            notifyItemRemoved(recommendPosition);
            notifyItemRangeChanged(items.size() - 1, 1);
            this.recommendPosition = -1;
        }
        ListRecommend recommend = new ListRecommend();
        if (items.isEmpty()) {
            items.add(recommend);
            notifyItemInserted(0);
        } else {
            items.add(recommend);
            notifyItemRangeInserted(items.size() - 1, 1);
        }
        this.recommendPosition = items.size() - 1;
    }

    /**
     * 提示没有更多
     */
    public void addNoMore() {
        if (this.noMorePosition > 0) {
            // 不能越界
            if (noMorePosition >= items.size()) {
                return;
            }
            items.remove(noMorePosition);
            notifyItemRemoved(noMorePosition);
            notifyItemRangeChanged(items.size() - 1, 1);
            this.noMorePosition = -1;
        }
        NoMore noMore = new NoMore();
        items.add(noMore);
        notifyItemRangeInserted(items.size() - 1, 1);
        this.noMorePosition = items.size() - 1;
    }

    /**
     * 显示查看更多
     */
    public void addViewMore() {
        if (viewMorePosition > 0) {
            if (viewMorePosition >= items.size()) {
                return;
            }
            items.remove(viewMorePosition);
            notifyItemRemoved(viewMorePosition);
            notifyItemRangeChanged(items.size() - 1, 0);
            this.viewMorePosition = -1;
        }
        ListViewMore more = new ListViewMore();
        items.add(more);
        notifyItemRangeInserted(items.size() - 1, 1);
        this.viewMorePosition = items.size() - 1;
    }

    /**
     * 显示加载
     */
    public void addLoadMore() {
        // Unlike the other add methods, an out-of-range recorded index does not stop the append,
        // because removeLoadMore just returns early and this method carries on.
        removeLoadMore();
        ListLoadMore more = new ListLoadMore();
        items.add(more);
        notifyItemRangeInserted(items.size() - 1, 1);
        loadMorePosition = items.size() - 1;
    }

    /**
     * Binds the marker rows that subclasses share; other view types are left for the subclass, but
     * the full-span step applies to every type.
     */
    public void bindViewHolder(
            Context context,
            @NonNull RecyclerView.ViewHolder holder,
            int position,
            int itemViewType,
            String emptyTipText
    ) {
        switch (itemViewType) {
            case LoadingHolder.TYPE_LOADING:
                LoadingHolder loadingHolder = (LoadingHolder) holder;
                loadingHolder.loadingView.refreshText(LanguageConfigCache.getSiteConfig(context));
                break;
            case SearchNoDataHolder.TYPE_SEARCH_NO_DATA:
                SearchNoDataHolder noDataHolder = (SearchNoDataHolder) holder;
                noDataHolder.textView.setText(emptyTipText);
                break;
            case NoDataHolder.TYPE_NO_DATA:
                NoDataHolder noDataHolder1 = (NoDataHolder) holder;
                noDataHolder1.textView.setText(emptyTipText);
                break;
            case NoMoreHolder.TYPE_NO_MORE:
                // The row at position must be the NoMore appended by addNoMore, or the cast throws
                // ClassCastException.
                NoMore more = (NoMore) items.get(position);
                NoMoreHolder moreHolder = (NoMoreHolder) holder;
                TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
                // The item's own text comes first, then the cached config's load-nothing text, or
                // the string resource when no config is cached. If a config exists but its text is
                // empty, setNoMoreText ignores it and the holder keeps its previous text.
                String defaultNoMoreText = config == null
                        ? context.getString(AppResources.StringRes2.noMoreData)
                        : config.getTextLoadNothing();
                String noMoreText = more == null ? "" : more.getText();
                if (TextUtils.isEmpty(noMoreText)) {
                    noMoreText = defaultNoMoreText;
                }
                moreHolder.setNoMoreText(noMoreText);
                break;
        }
        if (fullSpan) {
            // Only width and height carry over into the new StaggeredGridLayoutManager params;
            // with no params yet, MATCH_PARENT by WRAP_CONTENT is used.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams slp = null;
            if (lp != null) {
                slp = new StaggeredGridLayoutManager.LayoutParams(lp.width, lp.height);
            } else {
                slp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            slp.setFullSpan(true);
            holder.itemView.setLayoutParams(slp);
        }
    }

    // 移除加载更多
    public void removeLoadMore() {
        if (this.loadMorePosition >= 0) {
            // 不能越界
            if (loadMorePosition >= items.size()) {
                return;
            }
            items.remove(loadMorePosition);
            notifyItemRemoved(loadMorePosition);
            notifyItemRangeChanged(items.size() - 1, 1);
            this.loadMorePosition = -1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager already set when the adapter attaches gets this lookup, and it
        // replaces any lookup set earlier.
        if (recyclerView.getLayoutManager() == null || !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = getItemViewType(position);
                // Example: with a span count of 3, a no-more row takes 3 spans while load-more,
                // search no-data and ad rows take 1.
                return (LoadingHolder.TYPE_LOADING == itemViewType
                        || NoDataHolder.TYPE_NO_DATA == itemViewType
                        || NoMoreHolder.TYPE_NO_MORE == itemViewType
                        || ListRecommendHolder.TYPE_RECOMMEND == itemViewType
                        || ListViewMoreHolder.TYPE_VIEW_MORE == itemViewType) ?
                        layoutManager.getSpanCount() : 1;
            }
        });

    }

    /**
     * 重置，恢复将 page 恢复为 1, loading 为false
     */
    public void reset() {

        // Items and hasMore stay as they are, so marker rows still in items are no longer tracked
        // and the next add call appends without removing them.
        this.page = 1;
        this.noMorePosition = -1;
        this.viewMorePosition = -1;
        this.loadMorePosition = -1;
        this.searchNoDataPosition = -1;
        this.recommendPosition = -1;
        this.loading = false;
    }

    /**
     * 设置页码
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 设置是否正在加载
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setFullSpan(boolean fullSpan) {
        this.fullSpan = fullSpan;
    }

    /**
     * 记录曝光数据
     */
    public void recordExposure(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull Hashtable<View, Integer> adMap) {
        // The item at position must be a View, so this is only for ad rows; a null entry is
        // skipped.
        View adView = ((View) items.get(position));
        if (adView == null) {
            return;
        }
        // The mapping is stored before the validity check, so adMap gets an entry even when
        // TencentAdHelper rejects the view.
        adMap.put(adView, holder.getAdapterPosition());
        if (!TencentAdHelper.isViewValid(adView)) {
            return;
        }
        ExpressAdHolder adViewHolder = (ExpressAdHolder) holder;
        adViewHolder.setAdView(adView);
    }

}

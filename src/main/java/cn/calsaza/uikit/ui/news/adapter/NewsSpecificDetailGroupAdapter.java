/*
 * Feeds a RecyclerView of groups on a topic detail page. Each NewsSpecificGroupNewsResp row holds
 * its own vertical inner list, driven by a NewsSpecificDetailGroupNewsAdapter. An empty list shows
 * one loading or no-data placeholder, NoMore becomes an end marker, and refresh and appendItems
 * reset hasMore before changing items. notifyLoadMoreChanged sends a Bundle payload, which the
 * payload bind turns into an updateData call on that row's inner adapter without a full rebind.
 * Group taps reach the listener as CLICK_ITEM with the group.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.databinding.RecyclerItemNewsSpecificDetailGroupBinding;
import cn.calsaza.uikit.ui.news.databinding.ViewNewsSpecificDetailGroupNoDataBinding;
import cn.calsaza.uikit.ui.news.server.resp.NewsSpecificGroupNewsResp;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 专题分组列表
 */
public class NewsSpecificDetailGroupAdapter extends NoMoreRecyclerAdapter implements
        ListRefreshable<Object>, RecyclerViewHelper {

    public static final int CLICK_ITEM = 101;

    /**
     * Bundle key that marks a load-more payload. Only the key's presence is checked, and its value
     * is put as null.
     */
    private static final String LOAD_MORE_KEY = "loadMoreGroupNews";
    private final Context context;
    /**
     * Listener for group taps; it may be null, and then taps are dropped.
     */
    private CodedResultListener<NewsSpecificGroupNewsResp> onClickItemListener;
    private String textNoData;

    public NewsSpecificDetailGroupAdapter(Context context) {
        this.context = context.getApplicationContext();
        textNoData = context.getString(NewsResources.StringIds.noData); // Default value before text config is loaded
    }

    /**
     * Tap on a group's container. It is dropped when isFastDoubleClick returns true for that view;
     * otherwise it is sent with the position captured at bind time.
     */
    private void onItemClicked(GroupNewsHolder holder, int position, NewsSpecificGroupNewsResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.container)) {
            return;
        }

        if (null != onClickItemListener) {
            onClickItemListener.onResult(position, CLICK_ITEM, item);
        }
    }

    /**
     * hasMore is cleared first. A non-empty page is inserted after the current rows, and an empty
     * page into an empty list leaves only the no-data placeholder. Example: 2 rows plus 3 inserts
     * 3 rows starting at index 2.
     */
    public void appendItems(List<Object> list) {
        hasMore = false;
        if (null != list && !list.isEmpty()) {
            final int startPos = items.size();
            items.addAll(list);
            notifyItemRangeInserted(startPos, items.size() - startPos);
        } else {
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
        }
    }

    /**
     * Partial update for one group row. The payload bind sees LOAD_MORE_KEY and calls
     * updateData(false, null) on that row's inner adapter, leaving the click listener and other
     * views as they were bound.
     */
    public void notifyLoadMoreChanged(int position) {
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(LOAD_MORE_KEY, null);
        notifyItemChanged(position, bundle);
    }

    public void refreshOrAppend(boolean isRefresh, List<Object> list) {
        if (isRefresh) {
            refresh(list);
        } else {
            appendItems(list);
        }
    }

    @Override
    public void onReset() {
        addPlaceholder(items, this);
    }

    @Override
    public void onViewAttached(View view) {
        insertView(view, items, this);
    }

    @Override
    public void onViewDetached(View view) {
        removeView(view, items, this);
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            return 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }
        Object item = items.get(position);
        if (item instanceof NoMore) {
            return -4;
        }
        // Each non-marker row returns its own position as its view type, so no two group positions
        // share a type. onCreateViewHolder maps every such type to GroupNewsHolder.
        return position;
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        if (-1 == viewType
                || -2 == viewType
                || -4 == viewType) {
            bindViewHolder(context, holder, position, viewType, textNoData);
            return;
        }

        if (-3 == viewType) {
            recordExposure(holder, position, RecyclerViewHelper.viewPositions);
            return;
        }

        // Rows that get here are cast to NewsSpecificGroupNewsResp, so items may hold only those,
        // NoMore, or null entries.
        NewsSpecificGroupNewsResp item = (NewsSpecificGroupNewsResp) items.get(position);
        if (null == item) {
            return;
        }

        GroupNewsHolder groupNewsHolder = (GroupNewsHolder) holder;
        // Only the click listener is set in a full bind; position is captured at bind time.
        groupNewsHolder.binding.container.setOnClickListener(v -> onItemClicked(groupNewsHolder, position, item, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (-1 == viewType) {
            return new GroupNoDataHolder(context, ViewNewsSpecificDetailGroupNoDataBinding
                    .inflate(LayoutInflater.from(context), parent, false));
        }

        if (-4 == viewType) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        if (-2 == viewType) {
            view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.viewLoading, parent, false);
            return new LoadingHolder(view);
        }

        // Every type other than -1, -2 and -4, including each position-based type, gets a group
        // holder.
        return new GroupNewsHolder(context, RecyclerItemNewsSpecificDetailGroupBinding
                .inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Removes every counted row, including the placeholder when the list was empty, then hands the
     * list to appendItems.
     */
    @Override
    public void refresh(List<Object> list) {
        hasMore = false;
        final int size = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }

        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
        appendItems(list);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {
        // Has no fallback, so siteConfig must be non-null. All rows are marked changed so the
        // no-data label is rebound.
        textNoData = siteConfig.getTextNoData();
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<NewsSpecificGroupNewsResp> l) {
        this.onClickItemListener = l;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means RecyclerView asked for a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        for (Object payload : payloads) {
            if (null == payload) {
                continue;
            }

            // Every non-null payload is cast to Bundle, so only Bundles may be passed to
            // notifyItemChanged on this adapter.
            Bundle bundle = (Bundle) payload;
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                if (LOAD_MORE_KEY.equals(key)) {
                    GroupNewsHolder holderNew = (GroupNewsHolder) holder;
                    holderNew.newsAdapter.updateData(false, null);
                }

            }
        }
    }

    @Override
    public void updateExposure(Map<Object, Boolean> record) {

    }

    /**
     * The inner vertical list and its adapter are created once per holder; payload binds reach the
     * adapter through newsAdapter.
     */
    static class GroupNewsHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemNewsSpecificDetailGroupBinding binding;
        private final NewsSpecificDetailGroupNewsAdapter newsAdapter;

        GroupNewsHolder(Context context, @NonNull RecyclerItemNewsSpecificDetailGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context,
                    RecyclerView.VERTICAL, false));
            newsAdapter = new NewsSpecificDetailGroupNewsAdapter(context);
            binding.recyclerView.setAdapter(newsAdapter);
        }
    }

    static class GroupNoDataHolder extends RecyclerView.ViewHolder {

        public GroupNoDataHolder(Context context, @NonNull ViewNewsSpecificDetailGroupNoDataBinding binding) {
            super(binding.getRoot());

            // Gives the empty-state label a two-colour gradient background, running left to right
            // and built through ImageUtils.
            binding.emptyText.setBackground(ImageUtils.createGradientDrawable(context, new int[]{
                    Color.parseColor("#FFF64242"), Color.parseColor("#FFE22323")},
                    GradientDrawable.Orientation.LEFT_RIGHT, 0f, Color.TRANSPARENT,
                    20f, 20f, 20f, 20f));
        }
    }
}

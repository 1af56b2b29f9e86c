/*
 * Lists news titles, and shows one placeholder row when the inherited items list is empty: a
 * loading row while hasMore is true, otherwise a no-data row. Entries that are not MallNewsResp
 * are shown as a no-more row. addItems and refresh both clear hasMore, so after any data load an
 * empty list shows the no-data row. Placeholder rows are bound by the inherited bindViewHolder,
 * while news rows put an icon and the title into a title view and report taps to the listener.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.MallNewsResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.mall.databinding.RecyclerItemMallNewsTitleBinding;
import cn.calsaza.uikit.ui.mall.MallResources;

import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class MallNewsTitleAdapter extends NoMoreRecyclerAdapter
        implements ListRefreshable<MallNewsResp> {

    private CodedResultListener<MallNewsResp> listener;

    private final Context context;

    public MallNewsTitleAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(TitleViewHolder vh, int index, MallNewsResp news, View itemView) {
        if (CommonUtil.isFastDoubleClick(vh.binding.titleView)) {
            return;
        }
        if (listener != null) {
            listener.onResult(index, 0, news);
        }
    }

    public void addItems(List<MallNewsResp> data) {
        // hasMore is cleared before the empty check, so an empty load turns the placeholder into
        // the no-data row. The insert at 0 announces that single row after refresh has removed
        // everything.
        this.hasMore = false;
        if (data == null || data.isEmpty()) {
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }
        items.addAll(data);
        notifyItemRangeInserted(items.size() - data.size(), data.size());
    }

    public void setListener(CodedResultListener<MallNewsResp> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list still has one row, for the placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // -2: loading view, -1: no data view
            return hasMore ? -2 : -1;
        }
        Object item = items.get(position);
        if (item instanceof MallNewsResp) {
            // News rows use the parent's view type, which onCreateViewHolder treats as a title row
            // whenever it is not -4, -2 or -1.
            return super.getItemViewType(position);
        }
        // -4: no more view
        return -4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (-1 == itemViewType
                || -4 == itemViewType
                || -2 == itemViewType) {
            // Placeholder rows go to the inherited binder with an empty text.
            bindViewHolder(context, holder, position, itemViewType, "");
            return;
        }

        MallNewsResp news = (MallNewsResp) items.get(position);
        if (news == null) {
            return;
        }

        TitleViewHolder vh = (TitleViewHolder) holder;

        // Cleared first, since the holder may be reused from another row.
        vh.binding.titleView.clear();
        // Positions 0, 1 and 2 get the top icon; every later position gets the regular icon.
        if (position <= 2) {
            vh.binding.titleView.insertDrawable(ImageUtils.getDrawableById(context, MallResources.DrawableRes2.newsTitleTopIcon));
        } else {
            vh.binding.titleView.insertDrawable(ImageUtils.getDrawableById(context, MallResources.DrawableRes2.newsTitleIcon));
        }
        vh.binding.titleView.insertText(news.getTitle());

        // The lambda captures the position at bind time as the index it reports.
        vh.binding.titleView.setOnClickListener(view -> onItemClick(vh, position, news, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -4) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context),
                    parent, false));
        } else if (viewType == -2) {
            View view = LayoutInflater.from(context).inflate(MallResources.LayoutIds.loadingItem, parent, false);
            return new LoadingHolder(view);
        } else if (viewType == -1) {
            View view = LayoutInflater.from(context).inflate(MallResources.LayoutIds.noDataItem, parent, false);
            return new NoDataHolder(view);
        } else {
            return new TitleViewHolder(RecyclerItemMallNewsTitleBinding.inflate(LayoutInflater.from(context),
                    parent, false));
        }
    }

    @Override
    public void refresh(List<MallNewsResp> list) {
        this.hasMore = false;
        // When the list is empty, the count includes the placeholder, so one removal covers every
        // row.
        int originCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (originCount > 0) {
            notifyItemRangeRemoved(0, originCount);
        }
        addItems(list);
    }

    @Override
    public void updateExposure(Map<MallNewsResp, Boolean> data) {
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp site) {
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemMallNewsTitleBinding binding;

        public TitleViewHolder(@NonNull RecyclerItemMallNewsTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Makes the title view tappable and limits it to two lines.
            binding.titleView.setCanClickable(true);
            binding.titleView.setLineLimit(2, true);
        }
    }
}

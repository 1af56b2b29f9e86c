/*
 * Backs a home-screen list whose rows hold arbitrary objects, padding an empty list with a single
 * placeholder row and giving NoMore items a footer view type. Callers feed data through
 * updateItems, which either clears and reloads via refresh or extends via appendItems; both set
 * hasMore to false, so an empty list shows the no-data row rather than the loading row.
 * getItemViewType drives both onCreateViewHolder and onBindViewHolder: placeholder types go to the
 * shared holders and bindViewHolder with the cached no-data text, while data rows get a click
 * handler that reports the tapped position and object to the registered listener.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListTakeoutBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;

import java.util.List;
import java.util.Map;

public class CHomeListTakeoutAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<Object> {
    private String noDataText;
    private CodedResultListener<Object> itemClickListener;
    private final Context context;

    public CHomeListTakeoutAdapter(Context context) {
        this.context = context;
        // Called here so noDataText is filled before the first bind; a null site config falls back
        // to the bundled string.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClick(TakeoutItemHolder holder, Object resp, View view) {
        // Repeat taps that isFastDoubleClick reports as too quick are ignored before any position
        // is read.
        if (CommonUtil.isFastDoubleClick(holder.binding.itemLayout))
            return;
        // The position is read at click time rather than captured at bind time, so it reflects
        // later inserts or removals; the listener gets it as the first argument, with 0 as the
        // second.
        final int position = holder.getAdapterPosition();
        // Copied to a local so the null check and the call use the same reference.
        final CodedResultListener<Object> listener = itemClickListener;
        if (listener != null)
            listener.onResult(position, 0, resp);
    }
    public void appendItems(List<Object> values) {
        this.hasMore = false;
        if (values == null || values.isEmpty()) {
            // When nothing arrives and the list is empty, one insert at 0 restores the placeholder
            // row that getItemCount reports; e.g. refresh with an empty list notifies 1 row
            // removed, then 1 inserted.
            if (items.isEmpty())
                notifyItemInserted(0);
            return;
        }
        items.addAll(values);
        // The start index is the old size: with 4 rows and 3 new values, rows 4 to 6 are
        // announced.
        notifyItemRangeInserted(items.size() - values.size(), values.size());
    }

    public void updateItems(boolean isRefresh, List<Object> values) {
        if (isRefresh)
            refresh(values);
        else
            appendItems(values);
    }

    public void setItemClickListener(CodedResultListener<Object> listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the no-data or loading placeholder is drawn.
        return items.isEmpty() ? 1 : items.size();
    }

    // -1: no data, -2: loading, -4: no more; otherwise the position itself
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty())
            return hasMore ? -2 : -1;
        Object item = items.get(position);
        if (item instanceof NoMore)
            return -4;
        // Positions are never negative, so a data row's type never collides with -1, -2 or -4 and
        // always reaches the default branch of onCreateViewHolder, which inflates a takeout row.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == -1 || viewType == -2 || viewType == -4) {
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }
        Object resp = items.get(position);
        if (resp == null)
            return;
        TakeoutItemHolder takeoutItemHolder = (TakeoutItemHolder) holder;
        // Set on every bind because holders are reused; the lambda captures this row's object.
        takeoutItemHolder.binding.itemLayout.setOnClickListener(v -> onItemClick(takeoutItemHolder, resp, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case -4:
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), viewGroup, false));
            case -2:
                View v1 = LayoutInflater.from(context).inflate(AppResources.Layout.view_loading, viewGroup, false);
                return new LoadingHolder(v1);
            case -1:
                View v2 = LayoutInflater.from(context).inflate(AppResources.Layout.view_no_data, viewGroup, false);
                return new NoDataHolder(v2);
            default:
                RecyclerItemCustomHomeListTakeoutBinding binding = RecyclerItemCustomHomeListTakeoutBinding.inflate(LayoutInflater.from(context), viewGroup, false);
                return new TakeoutItemHolder(context, binding);
        }
    }

    @Override
    public void refresh(List<Object> values) {
        this.hasMore = false;
        // Taken before clearing, so it is 1 when the list was already empty (the placeholder) and
        // the full row count otherwise.
        int itemCount = getItemCount();
        if (!items.isEmpty())
            items.clear();
        if (itemCount > 0)
            notifyItemRangeRemoved(0, itemCount);
        appendItems(values);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        noDataText = textSiteConfigResp == null ? context.getString(AppResources.Strings.no_data_yet) : textSiteConfigResp.getTextNoDataYet();
        // Rebinds every row so a visible no-data placeholder picks up the new text.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<Object, Boolean> recordMap) {
    }

    static class TakeoutItemHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeListTakeoutBinding binding;

        public TakeoutItemHolder(Context context, @NonNull RecyclerItemCustomHomeListTakeoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The card background is built once per holder with a fixed fill color.
            binding.cardView.setBackground(ImageUtils.createColorRoundRect(context,"#FFFFEEED", 0, "", 3));


        }


        public void setItemBackground(Context context, int progress) {
            if(binding == null) return;
            // Replaces the item layout background with a white rounded rectangle, passing progress
            // as the last argument of createColorRoundRect.
            binding.itemLayout.setBackground(ImageUtils.createColorRoundRect(context, "#ffffff", 0, "", progress));

        }

    }

}

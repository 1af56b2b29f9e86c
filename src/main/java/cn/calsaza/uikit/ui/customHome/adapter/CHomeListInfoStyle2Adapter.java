/*
 * Feeds a RecyclerView with ResoldInfoItemResp rows for one home-list style, plus a single
 * placeholder row (loading or no data) whenever the list is empty. Callers push data through
 * updateItems, which either replaces the list through refresh or extends it through appendItems,
 * and both tell RecyclerView the exact ranges that moved. Row labels come from refreshText, which
 * the constructor runs once and which can run again to relabel rows already bound. Row clicks are
 * debounced and passed to the listener given to setItemClickListener.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ResoldInfoItemResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListInfoStyle2Binding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;

import java.util.List;
import java.util.Map;

public class CHomeListInfoStyle2Adapter extends NoMoreRecyclerAdapter implements ListRefreshable<ResoldInfoItemResp> {

    private final Context context;

    private CodedResultListener<Object> itemClickListener;

    /**
     * Label texts filled by refreshText; the two phone labels and the collect label go into every
     * data row on bind, noDataText into the empty placeholder.
     */
    private String noDataText;
    private String collectText;
    private String callPhoneText;

    public CHomeListInfoStyle2Adapter(Context context) {
        this.context = context;

        // Runs after context is assigned, because refreshText falls back to context.getString when
        // the site config is null.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClicked(CHomeListInfoStyle2Holder holder, ResoldInfoItemResp data, View v) {
        // A second tap on the same item view within the debounce window is dropped.
        if (CommonUtil.isFastDoubleClick(holder.binding.layoutItem)) return;
        // Reports the holder's position at click time, a fixed code of 0 and the item captured
        // when the row was last bound.
        if (itemClickListener != null) itemClickListener.onResult(holder.getAdapterPosition(), 0, data);
    }

    @Override
    public void updateExposure(Map<ResoldInfoItemResp, Boolean> exposures) {
    }

    public void updateItems(boolean refresh, List<ResoldInfoItemResp> list) {
        // An empty list is replaced rather than extended, so refresh first removes the placeholder
        // row before any real rows are inserted.
        if (refresh || this.items.isEmpty()) {
            this.refresh(list);
        } else {
            this.appendItems(list);
        }
    }

    public void appendItems(List<ResoldInfoItemResp> list) {
        this.hasMore = false;
        if (list != null && !list.isEmpty()) {
            this.items.addAll(list);
            // Range starts at the old size: with 10 items and 5 new ones, addAll gives 15 and rows
            // 10 to 14 are announced.
            notifyItemRangeInserted(this.items.size() - list.size(), list.size());
        } else if (this.items.isEmpty()) {
            // Nothing was added to an empty list, so the one placeholder row that getItemCount now
            // reports is announced at index 0.
            notifyItemInserted(0);
        }
    }

    public void setItemClickListener(CodedResultListener<Object> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Never 0: an empty list still occupies one row for the loading or no-data placeholder.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    // -1: no data, -2: loading, -4: no more; regular items use their position
    @Override
    public int getItemViewType(int position) {
        if (this.items.isEmpty()) {
            return this.hasMore ? -2 : -1;
        }
        // Each data position is its own view type, so a row holder is only reused for the same
        // position; NoMore entries map to -4.
        return items.get(position) instanceof NoMore ? -4 : position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            // Placeholder rows are bound by the base adapter, which gets noDataText for the empty
            // state.
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }
        ResoldInfoItemResp data = (ResoldInfoItemResp) this.items.get(position);
        // A null entry leaves the holder showing whatever it was last bound with.
        if (data == null) return;
        CHomeListInfoStyle2Holder vhItem = (CHomeListInfoStyle2Holder) holder;

        vhItem.binding.tvCallPhone.setText(callPhoneText);
        vhItem.binding.tvSecondCallPhone.setText(callPhoneText);
        vhItem.binding.tvCollect.setText(collectText);

        // The listener is set again on every bind so the lambda holds the item now at this
        // position.
        vhItem.binding.layoutItem.setOnClickListener(v -> onItemClicked(vhItem, data, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case -2: {
                View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_loading, parent, false);
                return new LoadingHolder(view);
            }
            case -1: {
                View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_no_data, parent, false);
                return new NoDataHolder(view);
            }
            case -4: {
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
            }
            default:
                return new CHomeListInfoStyle2Holder(RecyclerItemCustomHomeListInfoStyle2Binding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public void refresh(List<ResoldInfoItemResp> items) {
        this.hasMore = false;
        // Read before clearing, so the placeholder counts: 8 items remove rows 0 to 7, an empty
        // list removes its single placeholder row.
        int lastSize = getItemCount();
        if (!this.items.isEmpty()) this.items.clear();
        if (lastSize > 0) {
            notifyItemRangeRemoved(0, lastSize);
        }
        // Inserts the new rows, or brings back the placeholder when the new list is null or empty.
        this.appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp text) {
        // With no site config each label uses the app's bundled string; otherwise the config's
        // text is used as given.
        noDataText = text == null ? context.getString(AppResources.StringRes2.text_no_data_yet) : text.getTextNoDataYet();
        collectText = text == null ? context.getString(AppResources.StringRes2.text_collect) : text.getTextCollect();
        callPhoneText = text == null ? context.getString(AppResources.StringRes2.text_call_phone) : text.getTextCallPhone();
        // Rebinds every row currently reported so the new labels appear without changing the data.
        notifyItemRangeChanged(0, getItemCount());
    }

    static class CHomeListInfoStyle2Holder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeListInfoStyle2Binding binding;

        public CHomeListInfoStyle2Holder(@NonNull RecyclerItemCustomHomeListInfoStyle2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Replaces the item background with a white rounded rectangle of the given radius; does
         * nothing without a binding.
         */
        public void applyBackground(Context context, int radius) {
            if (this.binding == null) return;
            this.binding.layoutItem.setBackground(
                    ImageUtils.createColorRoundRect(context, "#ffffff", 0.0F, "", radius)
            );
        }
    }
}

/*
 * Lists offline stores using NoMoreRecyclerAdapter's shared `items` list and `hasMore` flag, with
 * one placeholder row while the list is empty: loading (-2) if `hasMore` is set, no data (-1)
 * otherwise. `setData` appends rows. `refresh` clears the list, reports every row removed, then
 * calls `setData`, which inserts the new rows or puts the placeholder back. Each row shows a
 * rounded cover, the title, an optional address tag and a formatted on-sale count. Clicks report
 * the item's URL after a fast double click check. `refreshText` replaces the no-data text and
 * count format and rebinds.
 */
package cn.calsaza.uikit.ui.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.ui.car.CarRes;
import cn.calsaza.uikit.ui.car.databinding.RecyclerItemCarOfflineStoreBinding;
import cn.calsaza.uikit.ui.car.server.resp.CarOfflineStoreResp;

import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CarOfflineStoreAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CarOfflineStoreResp> {

    private final Context context;

    private String noDataText;
    /**
     * A String.format pattern that takes the sale count. It comes from resources and is replaced
     * by refreshText.
     */
    private String saleCountFormat;

    public CarOfflineStoreAdapter(Context context) {
        this.context = context;

        this.noDataText = context.getString(CarRes.StringRes2.text_no_data);
        this.saleCountFormat = context.getString(CarRes.StringRes2.text_on_sale_count);
    }

    static class OfflineStoreHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCarOfflineStoreBinding binding;

        OfflineStoreHolder(@NonNull RecyclerItemCarOfflineStoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setData(List<CarOfflineStoreResp> list) {
        // Cleared so that an empty result shows the no-data row instead of the loading row.
        this.hasMore = false;
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            // The new rows start at the old size. For example, 2 rows plus 6 new ones gives an
            // insert of 6 at index 2.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        } else {
            if (items.isEmpty()) {
                // Puts back the placeholder row that getItemCount counts while the list is empty,
                // matching the removal that refresh reports.
                notifyItemInserted(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Never returns 0. An empty list shows one placeholder row.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // Only an empty list gets a negative code. Otherwise the view type is the position,
            // which means a store row.
            position = hasMore ? -2 : -1;
        }
        return position;
    }

    private void onItemClick(OfflineStoreHolder holder, int position, CarOfflineStoreResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot()))
            return;

        if (clickListener != null) {
            // The code is always 0, and a null listener means the click is ignored.
            clickListener.onResult(position, 0, item.getUrl());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (-1 == viewType || -2 == viewType) {
            // Placeholder rows are bound by the base class's bindViewHolder with the current
            // no-data text.
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }

        CarOfflineStoreResp item = (CarOfflineStoreResp) items.get(position);
        // A null entry leaves the recycled holder showing its previous content.
        if (item == null)
            return;
        OfflineStoreHolder offlineHolder = (OfflineStoreHolder) holder;

        // Loads the cover with all corners rounded, with the placeholder drawable shown until it
        // arrives.
        ImageLoader.loadStringSizedScaled(
                context, item.getCover(),
                160, 107,
                3,
                RoundedCornersTransformation.CornerType.ALL,
                22,
                CarRes.DrawableRes2.img_placeholder,
                offlineHolder.binding.ivCover);

        offlineHolder.binding.tvTitle.setText(item.getTitle());

        // The tag view is hidden when there is no address tag and shown with its text otherwise,
        // so recycled rows do not keep a stale tag.
        if (TextUtils.isEmpty(item.getAddressTag())) {
            offlineHolder.binding.tvAddressTag.setVisibility(View.GONE);
        } else {
            offlineHolder.binding.tvAddressTag.setVisibility(View.VISIBLE);
            offlineHolder.binding.tvAddressTag.setText(item.getAddressTag());
        }

        offlineHolder.binding.tvSaleCount.setText(String.format(saleCountFormat, item.getSaleCount()));

        offlineHolder.binding.getRoot().setOnClickListener(v -> onItemClick(offlineHolder, position, item, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -2 and -1 create the loading and no-data rows. Every other type becomes a store row.
        switch (viewType) {
            case -2: {
                View view = LayoutInflater.from(context).inflate(
                        CarRes.LayoutRes2.view_loading,
                        parent,
                        false);
                return new LoadingHolder(view);
            }

            case -1: {
                View view = LayoutInflater.from(context).inflate(
                        CarRes.LayoutRes2.view_no_data,
                        parent,
                        false);
                return new NoDataHolder(view);
            }

        }

        return new OfflineStoreHolder(
                RecyclerItemCarOfflineStoreBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false));
    }

    @Override
    public void refresh(List<CarOfflineStoreResp> newData) {
        this.hasMore = false;

        // oldSize is at least 1 because the placeholder counts. Every old row is reported removed
        // before setData reports what replaces it.
        int oldSize = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }

        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }

        setData(newData);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp text) {
        this.noDataText = text.getTextNoData();
        // notifyItemRangeChanged then rebinds every current row, so the new no-data text and count
        // format show at once.
        this.saleCountFormat = text.getTextOnSaleCount();

        notifyItemRangeChanged(0, getItemCount());
    }

    private CodedResultListener<String> clickListener;
    public void setOnClickItemListener(CodedResultListener<String> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void updateExposure(Map<CarOfflineStoreResp, Boolean> exposureMap) {

    }
}

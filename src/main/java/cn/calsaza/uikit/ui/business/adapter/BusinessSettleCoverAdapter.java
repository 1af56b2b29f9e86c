/*
 * Shows business covers as a strip of circular icons with one highlighted row, plus a single
 * no-data row while the list is empty. selectedPosition is shared by binding and clicks: binding
 * shows the larger icon and the mark for that row, and a tap on another row moves the selection,
 * rebinds the old and new rows, then reports the position and business to the listener. Taps on
 * the selected row and fast repeat taps do nothing. refresh clears the rows and addItems refills
 * them, and refresh leaves the selection as it is.
 */
package cn.calsaza.uikit.ui.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.business.BusinessResources;
import cn.calsaza.uikit.ui.business.server.resp.BusinessInfoResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class BusinessSettleCoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListRefreshable<BusinessInfoResp> {

    private final Context context;
    private final List<BusinessInfoResp> items = new ArrayList<>();
    /**
     * Starts at 0, so the first row shows as selected until another row is chosen.
     */
    private int selectedPosition = 0;
    private CodedResultListener<BusinessInfoResp> onClickItemListener;
    private String emptyText;

    public BusinessSettleCoverAdapter(Context context) {
        this.context = context;
        this.emptyText = context.getString(BusinessResources.StringRes2.no_data);
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 1 : items.size();
    }

    // -1 marks the single empty placeholder item
    @Override
    public int getItemViewType(int position) {
        return items.isEmpty() ? -1 : position;
    }

    public void addItems(List<BusinessInfoResp> list) {
        if (null != list && !list.isEmpty()) {
            items.addAll(list);
            // New rows follow the existing ones: with 3 businesses present and 2 added, positions
            // 3 and 4 are announced.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        } else if (items.isEmpty()) {
            // After refresh has removed every old row, this restores the placeholder when no
            // businesses arrived.
            notifyItemInserted(0);
        }
    }

    public void setSelectedPosition(int position) {
        // Both the new and the previous row are rebound, so only the new one shows as selected. If
        // the position is unchanged, the same row is just rebound twice.
        int prev = this.selectedPosition;
        this.selectedPosition = position;
        notifyItemChanged(position);
        notifyItemChanged(prev);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (-1 == getItemViewType(position)) {
            ((NoDataHolder) holder).textView.setText(emptyText);
            return;
        }
        final var business = items.get(position);
        if (null == business) {
            return;
        }
        final var h = (SettleViewHolder) holder;
        // The view type equals the position, so each holder keeps showing the state of its own
        // row.
        if (selectedPosition == position) {
            h.showSelected();
        } else {
            h.showNormal();
        }
        // Both icons get the same cover at two sizes; showSelected and showNormal decide which one
        // is visible.
        ImageLoader.loadCircleString(context, business.getCover(), 25f, 25f, 22,
                BusinessResources.DrawableRes2.default_image, h.defaultIcon);
        ImageLoader.loadCircleString(context, business.getCover(), 30f, 30f, 22,
                BusinessResources.DrawableRes2.default_image, h.selectedIcon);
        h.itemView.setOnClickListener(v -> onItemClick(h, position, business, v));
    }

    private void onItemClick(SettleViewHolder holder, int position, BusinessInfoResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        // Tapping the row that is already selected neither rebinds anything nor calls the
        // listener.
        if (position == selectedPosition) {
            return;
        }
        // selectedPosition is already updated when the listener runs.
        setSelectedPosition(position);
        if (null != onClickItemListener) {
            onClickItemListener.onResult(position, 0, item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            final var emptyView = LayoutInflater.from(context)
                    .inflate(BusinessResources.LayoutRes2.layout_no_data, parent, false);
            return new NoDataHolder(emptyView);
        }
        final var view = LayoutInflater.from(context)
                .inflate(BusinessResources.LayoutRes2.item_business_settle_cover, parent, false);
        return new SettleViewHolder(view);
    }

    @Override
    public void updateExposure(Map<BusinessInfoResp, Boolean> bannerAdsMap) {

    }

    @Override
    public void refresh(List<BusinessInfoResp> list) {
        // Read before clearing, so the placeholder or every old row is announced as removed.
        final var itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(list);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp sc) {
        // sc must be non-null; its no-data text replaces the default, and every row is rebound.
        this.emptyText = sc.getTextNoData();
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<BusinessInfoResp> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    static class SettleViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final ImageView defaultIcon;
        private final ImageView selectedIcon;
        private final ImageView selectedMark;

        SettleViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            defaultIcon = itemView.findViewById(BusinessResources.IdRes.iv_icon_default);
            selectedIcon = itemView.findViewById(BusinessResources.IdRes.iv_icon_selected);
            selectedMark = itemView.findViewById(BusinessResources.IdRes.iv_selected_mark);
        }

        /**
         * The icons switch with INVISIBLE, so both keep their space, while the mark shows only in
         * this state and is taken out of layout in showNormal.
         */
        void showSelected() {
            selectedIcon.setVisibility(View.VISIBLE);
            selectedMark.setVisibility(View.VISIBLE);
            defaultIcon.setVisibility(View.INVISIBLE);
        }

        void showNormal() {
            defaultIcon.setVisibility(View.VISIBLE);
            selectedIcon.setVisibility(View.INVISIBLE);
            selectedMark.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows top-level categories as a single-choice list, in which the selected row is checked and
 * drawn in bold. Tapping a row calls setSelectedPosition, which sends Bundle payloads to the old
 * and new rows so only their check state is redrawn. The click is then reported to the listener
 * with the position, code 0 and the check view's state. refresh replaces every item and addItems
 * appends items; neither resets the selection.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.CheckView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class MallFirstCategoryAdapter extends RecyclerView.Adapter<MallFirstCategoryAdapter.CategoryViewHolder>
        implements ListRefreshable<MallLowerCategoryResp> {
    private final Context context;
    private CodedResultListener<Boolean> listener;
    private final List<MallLowerCategoryResp> items = new ArrayList<>();
    /**
     * Index of the checked row. It starts at 0, so the first row appears selected once items
     * arrive, and refresh leaves it unchanged.
     */
    private int selectedPosition;

    private final String refreshKey = "refreshCategorySelectStatus";

    public MallFirstCategoryAdapter(Context context) {
        this.context = context;
        this.selectedPosition = 0;
    }

    private void onItemClicked(int position, CategoryViewHolder holder, View view) {
        setSelectedPosition(position);
        if (listener != null) {
            // Reads the check view right after setSelectedPosition has only queued the payload
            // rebinds.
            listener.onResult(position, 0, holder.checkView.isChecked());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<MallLowerCategoryResp> data) {
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            // The insert range starts at the old size: with 4 items and 3 added, it inserts at 4
            // with count 3.
            notifyItemRangeInserted(items.size() - data.size(), data.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        MallLowerCategoryResp item = items.get(position);
        if (item == null) {
            return;
        }
        holder.checkView.setText(item.getName());
        holder.applySelection(selectedPosition == position);
        // The position is captured at bind time; the listener is replaced on every bind so a
        // recycled holder never keeps an older row's position.
        holder.rootView.setOnClickListener(view -> onItemClicked(position, holder, view));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Takes the last payload, so if both a select and a deselect for this row are merged
            // before one bind, the latest state wins.
            Bundle bundle = (Bundle) payloads.get(payloads.size() - 1);
            for (String key : bundle.keySet()) {
                if (refreshKey.equals(key)) {
                    holder.applySelection(bundle.getBoolean(refreshKey, false));
                }
            }
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(MallResources.LayoutIds.layout_mall_category_item_view, parent, false);
        return new CategoryViewHolder(view);
    }

    public void setSelectedPosition(int position) {
        // Reselecting the current row and positions outside the list are ignored, so no payloads
        // are sent.
        if (selectedPosition == position || position < 0 || position >= items.size()) {
            return;
        }

        // 先取消已选中的
        int oldSelection = selectedPosition;
        // Guards against a selection left beyond a shorter list after refresh. For example, with
        // selection 5 and a refresh to 3 items, selecting 1 sends no deselect payload and only
        // checks row 1.
        if (oldSelection >= 0 && oldSelection < items.size()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(refreshKey, false);
            notifyItemChanged(selectedPosition, bundle);
        }

        // 后设置选中的
        if (position >= 0 && position < items.size()) {
            selectedPosition = position;
            Bundle bundle = new Bundle();
            bundle.putBoolean(refreshKey, true);
            notifyItemChanged(position, bundle);
        }
    }

    public void setListener(CodedResultListener<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public void refresh(List<MallLowerCategoryResp> data) {
        // Removes the whole old range before appending, so the RecyclerView sees a removal
        // followed by an insertion rather than in-place changes.
        int oldSize = getItemCount();
        // 清除已有的数据
        if (!items.isEmpty()) {
            items.clear();
        }

        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }

        addItems(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {}

    @Override
    public void updateExposure(Map<MallLowerCategoryResp, Boolean> status) {}

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final CheckView checkView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            checkView = itemView.findViewById(MallResources.ViewIds.check_category);
        }

        /**
         * The check state and the bold typeface always change together, so a checked row is always
         * bold.
         */
        void applySelection(boolean selected) {
            checkView.setChecked(selected);
            if (selected) {
                checkView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                checkView.getPaint().setTypeface(Typeface.DEFAULT);
            }
        }
    }
}

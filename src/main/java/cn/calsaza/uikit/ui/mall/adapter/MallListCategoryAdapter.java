/*
 * Shows a list of lower categories as checkable text items, with one selected entry tracked by
 * selectedPosition. With showAll the list starts with nothing selected and position 0 is drawn
 * bold even when unselected; without it, position 0 starts selected. A tap selects the item
 * through setSelectedPosition, which sends payload updates so only the old and new rows restyle,
 * and then reports the index, code 0 and the category to the listener. refresh replaces the items
 * but keeps the selection. clearSelection resets it, and clearSelectionAndNotify also rebinds
 * every row.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.mall.MallResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MallListCategoryAdapter extends RecyclerView.Adapter<MallListCategoryAdapter.CategoryViewHolder> implements ListRefreshable<MallLowerCategoryResp> {

    private final List<MallLowerCategoryResp> items = new ArrayList<>();
    private final Context context;
    private final boolean showAll;
    private CodedResultListener<MallLowerCategoryResp> clickListener;
    /**
     * -1 means nothing is selected, which only arises with showAll; otherwise this is an index
     * into items.
     */
    private int selectedPosition;
    /**
     * Bundle key for the partial rebind. Its boolean is the row's new checked state.
     */
    private final String selectStatusKey = "refreshCategorySelectStatus";

    public MallListCategoryAdapter(Context context, boolean showAll) {
        this.context = context;
        this.showAll = showAll;
        selectedPosition = showAll ? -1 : 0;
    }

    @Override
    public void updateExposure(Map<MallLowerCategoryResp, Boolean> exposureMap) {
        // 不需要实现
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Resets the selection without notifying, so rows keep their look until they are rebound.
     */
    public void clearSelection() {
        selectedPosition = showAll ? -1 : 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void appendList(List<MallLowerCategoryResp> list) {

        if (list == null || list.isEmpty()) {
            return;
        }

        final int position = items.size();
        items.addAll(list);
        notifyItemRangeInserted(position, list.size());

    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

        final MallLowerCategoryResp resp = items.get(position);

        if (resp == null) {
            return;
        }

        holder.textView.setText(resp.getName());
        // The second flag keeps position 0 bold whenever showAll is on, whether or not it is
        // selected.
        holder.bindState(selectedPosition == position, showAll && position == 0);
        holder.textView.setOnClickListener(v -> onItemClicked(position, resp, v));

    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position, @NonNull List<Object> payloads) {

        // Without a payload the full bind runs. With payloads only the last bundle is read, and
        // only style and checked state change; text and click listener stay.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            final Bundle b = (Bundle) payloads.get(payloads.size() - 1);
            for (String key : b.keySet()) {
                if (selectStatusKey.equals(key)) {
                    // The bold flag is worked out again from the position, since the bundle
                    // carries only the checked state.
                    final boolean bold = showAll && position == 0;
                    holder.bindState(b.getBoolean(selectStatusKey, false), bold);
                }
            }
        }


    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(context).inflate(MallResources.LayoutIds.CATEGORY_ITEM_LAYOUT, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void refresh(List<MallLowerCategoryResp> items) {
        // Counted before clearing so every old row is removed. selectedPosition is left unchanged,
        // so the same index stays selected in the new list.
        final int length = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (length > 0) {
            notifyItemRangeRemoved(0, length);
        }
        appendList(items);
    }

    /**
     * Unlike clearSelection, this rebinds every row so the reset shows at once.
     */
    public void clearSelectionAndNotify() {
        clearSelection();
        final int length = getItemCount();
        if (length > 0) {
            notifyItemRangeChanged(0, length);
        }
    }

    public void setSelectedPosition(int index) {

        // Picking the current entry again, or an index outside the list, sends no change.
        if (this.selectedPosition == index || index < 0 || index >= items.size()) {
            return;
        }

        // The old row is unselected only when it is a valid index; a value of -1 from showAll
        // skips this step. Example: with row 2 selected, a tap on row 4 sends false to row 2 and
        // true to row 4.
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            final Bundle bundle = new Bundle();
            bundle.putBoolean(selectStatusKey, false);
            notifyItemChanged(selectedPosition, bundle);
        }

        if (index >= 0 && index < items.size()) {
            this.selectedPosition = index;

            final Bundle bundle = new Bundle();
            bundle.putBoolean(selectStatusKey, true);
            notifyItemChanged(index, bundle);
        }
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
        // 不需要实现
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final CheckedTextView textView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            this.textView = itemView.findViewById(MallResources.ViewIds.CATEGORY_TEXT);

        }

        /**
         * Sets the checked state, color and weight together, so a reused holder never keeps
         * another row's style. Selected rows are bold in the selected color; other rows use the
         * plain color and are bold only when reallyBigAll is set.
         */
        void bindState(boolean isSelected, boolean reallyBigAll) {
            this.textView.setChecked(isSelected);

            if (isSelected) {
                this.textView.setTextColor(Color.parseColor("#FFF72A34"));
                this.textView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                if (reallyBigAll) {
                    this.textView.setTextColor(Color.parseColor("#FF333333"));
                    this.textView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    this.textView.setTextColor(Color.parseColor("#FF333333"));
                    this.textView.getPaint().setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }

    private void onItemClicked(int index, MallLowerCategoryResp resp, View v) {
        // The selection is updated before the listener runs, so getSelectedPosition already
        // returns the tapped index inside the callback. A tap on the item that is already selected
        // sends no change but still calls the listener.
        setSelectedPosition(index);

        if (this.clickListener != null) {
            this.clickListener.onResult(index, 0, resp);
        }
    }

    public void setOnClickItemListener(CodedResultListener<MallLowerCategoryResp> clickListener) {
        this.clickListener = clickListener;
    }

}

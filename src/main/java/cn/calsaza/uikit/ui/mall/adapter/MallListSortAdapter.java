/*
 * Lists sort options as checkable text rows and highlights the row at selectedIndex, which starts
 * at 0. A tap first moves the selection, rebinding the old and new rows, and then passes the
 * position and the option to the listener set by setOnItemClickListener. refresh replaces the
 * whole list through appendItems and leaves selectedIndex unchanged.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.mall.MallResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MallListSortAdapter extends RecyclerView.Adapter<MallListSortAdapter.SortHolder> implements ListRefreshable<SelectionParam> {


    private final Context context;
    private final List<SelectionParam> items = new ArrayList<>();
    private CodedResultListener<SelectionParam> clickListener;
    /**
     * Position of the highlighted row. It starts at the first row and is kept when refresh
     * replaces the items.
     */
    private int selectedIndex = 0;

    public MallListSortAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(int pos, SelectionParam data, View view) {
        // The selection is updated before the callback, so when the listener runs the adapter
        // already holds the new highlight.
        setSelectedIndex(pos);
        if (clickListener != null) {
            // Reports the position with code 0 and the tapped option.
            clickListener.onResult(pos, 0, data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public SortHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortHolder(LayoutInflater.from(context).inflate(MallResources.LayoutIds.sortItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MallListSortAdapter.SortHolder holder, int position) {
        SelectionParam data = items.get(position);
        if (data == null) {
            return;
        }
        holder.textView.setText(data.getName());
        // Every bind works out the checked state again from selectedIndex, so a recycled holder
        // does not keep another row's highlight.
        holder.bindState(context, selectedIndex == position);
        holder.textView.setOnClickListener(view -> onItemClick(position, data, view));
    }

    public void appendItems(List<SelectionParam> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        // New rows go after the existing ones: with 4 rows, appending 2 inserts from position 4
        // with count 2.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void setSelectedIndex(int selectedIndex) {
        // Selecting the current row again does nothing; otherwise both the old and the new row are
        // rebound. Example: moving from 0 to 2 notifies rows 0 and 2.
        if (this.selectedIndex == selectedIndex) {
            return;
        }
        int old = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        notifyItemChanged(old);
        notifyItemChanged(this.selectedIndex);
    }

    public void setOnItemClickListener(CodedResultListener<SelectionParam> l) {
        clickListener = l;
    }

    @Override
    public void refresh(List<SelectionParam> items) {
        // The count is read before clearing, so the removal notice covers every old row.
        int count = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        appendItems(items);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp text) {

    }

    @Override
    public void updateExposure(Map<SelectionParam, Boolean> changes) {
    }

    static class SortHolder extends RecyclerView.ViewHolder {

        private final CheckedTextView textView;

        public SortHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(MallResources.ViewIds.sortItemText);
        }

        /**
         * Each property set for the checked state (colour, bold typeface and end arrow) is reset
         * in the other branch, because a holder may be reused for a row in the other state.
         */
        void bindState(Context context, boolean checked) {
            textView.setChecked(checked);
            if (checked) {
                textView.setTextColor(Color.parseColor("#FFF72A34"));
                textView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                // The arrow goes in the end slot of the relative drawable call, so it follows the
                // layout direction.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(context, MallResources.DrawableRes2.checkedArrow), null);
            } else {
                textView.setTextColor(Color.parseColor("#FF333333"));
                textView.getPaint().setTypeface(Typeface.DEFAULT);
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        }
    }
}

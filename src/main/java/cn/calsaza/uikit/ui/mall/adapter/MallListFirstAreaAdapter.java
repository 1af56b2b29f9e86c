/*
 * Shows a single-choice list of first-level areas. Each row is a CheckedTextView whose checked
 * state, text colour and weight follow selectedPosition. Selection changes go through
 * setSelectedPosition, which sends Bundle payloads to the old row and the new row, so the payload
 * overload of onBindViewHolder restyles only those two rows instead of rebinding them. With
 * withPlaceholder set, no row is selected until one is clicked or set, and row 0 is drawn bold
 * whether or not it is selected. A click first moves the selection, then reports the position and
 * area to the listener set by setOnClickItemListener.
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
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.mall.MallResources.LayoutIds;
import cn.calsaza.uikit.ui.mall.MallResources.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一级地区list适配器
 */
public class MallListFirstAreaAdapter extends RecyclerView.Adapter<MallListFirstAreaAdapter.AreaViewHolder> implements ListRefreshable<AreaParamResp> {
    private final List<AreaParamResp> items = new ArrayList<>();

    private final Context context;
    private final boolean withPlaceholder;
    /**
     * Index of the checked row, or RecyclerView.NO_POSITION (-1) when nothing is checked. Only
     * placeholder mode starts and resets at -1; otherwise row 0 is checked.
     */
    private int selectedPosition;

    /**
     * Bundle key of the selection payload. setSelectedPosition writes it and the payload bind
     * reads it, so both must use this same value.
     */
    private final String areaStatusKey = "refreshAreaSelectStatus";

    private CodedResultListener<AreaParamResp> listener;


    public MallListFirstAreaAdapter(Context context, boolean withPlaceholder) {
        this.context = context;
        this.withPlaceholder = withPlaceholder;
        selectedPosition = withPlaceholder ? RecyclerView.NO_POSITION : 0;
    }

    @Override
    public void updateExposure(Map<AreaParamResp, Boolean> map) {

    }

    static class AreaViewHolder extends RecyclerView.ViewHolder {
        private final CheckedTextView checkedText;

        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);

            checkedText = itemView.findViewById(ViewIds.areaNameText);
        }

        /**
         * Selected rows get the selected colour and bold type. Unselected rows get the plain
         * colour and are bold only when showPlaceholder is true, which the adapter passes for row
         * 0 in placeholder mode.
         */
        void bindState(boolean selected, boolean showPlaceholder) {
            checkedText.setChecked(selected);
            if (selected) {
                checkedText.setTextColor(Color.parseColor("#FFF72A34"));
                checkedText.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                checkedText.setTextColor(Color.parseColor("#FF333333"));
                checkedText.getPaint().setTypeface(showPlaceholder ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }

    /**
     * Resets the index without notifying RecyclerView, so rows already on screen keep their old
     * look until they are rebound. resetAndNotify pairs this call with a full rebind.
     */
    public void clearSelection() {
        this.selectedPosition = withPlaceholder ? RecyclerView.NO_POSITION : 0;
    }

    public void appendItems(List<AreaParamResp> list) {
        if (list == null || list.isEmpty()) return;
        items.addAll(list);
        // The new block starts where the old list ended: with 3 items and 2 appended, size becomes
        // 5 and the inserted range is positions 3..4.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    /**
     * The selection is updated before the listener runs, so a listener that reads the adapter
     * already sees the new row as selected.
     */
    private void onAreaClick(int position, AreaParamResp areaResp, View view) {
        this.setSelectedPosition(position);
        if (null != listener) this.listener.onResult(position, 0, areaResp);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
        AreaParamResp areaResp = items.get(position);

        if (null == areaResp) return;

        holder.checkedText.setText(areaResp.getName());
        holder.bindState(selectedPosition == position, withPlaceholder && position == 0);
        // The lambda keeps the position of this bind, and that position is what gets handed to
        // setSelectedPosition and the listener.
        holder.checkedText.setOnClickListener(v -> this.onAreaClick(position, areaResp, v));
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the latest payload is read, and it must be a Bundle carrying the selection flag.
            Bundle payload = (Bundle) payloads.get(payloads.size() - 1);
            // A payload without the selection key leaves the row as it is.
            for (String field : payload.keySet()) {
                if (areaStatusKey.equals(field)) {
                    holder.bindState(payload.getBoolean(areaStatusKey, false), withPlaceholder && position == 0);
                }
            }
        }
    }

    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(LayoutIds.itemFirstArea, parent, false);
        return new AreaViewHolder(layout);
    }

    public void resetAndNotify() {
        this.clearSelection();
        final int itemCount = getItemCount();
        if (itemCount > 0) notifyItemRangeChanged(0, itemCount);
    }

    @Override
    public void refresh(List<AreaParamResp> items) {
        final int itemCount = getItemCount();
        if (!this.items.isEmpty()) this.items.clear();
        // itemCount is read before clearing, so the removal notice covers every old row.
        // appendItems then announces the new list as a fresh insert from 0. The selection index is
        // not reset here.
        if (itemCount > 0) notifyItemRangeRemoved(0, itemCount);

        this.appendItems(items);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textConfig) {

    }

    public void setSelectedPosition(int position) {
        // Reselecting the current row, or a position outside the list, sends no change.
        if (selectedPosition == position || position < 0 || position >= items.size()) return;

        // The old row is unchecked only when it is a real index; at NO_POSITION there is no row to
        // update.
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            Bundle payload = new Bundle();
            payload.putBoolean(areaStatusKey, false);
            this.notifyItemChanged(selectedPosition, payload);
        }

        if (position >= 0 && position < items.size()) {
            this.selectedPosition = position;

            Bundle payload = new Bundle();
            payload.putBoolean(areaStatusKey, true);
            this.notifyItemChanged(position, payload);
        }

    }

    public void setOnClickItemListener(CodedResultListener<AreaParamResp> listener) {
        this.listener = listener;
    }
}

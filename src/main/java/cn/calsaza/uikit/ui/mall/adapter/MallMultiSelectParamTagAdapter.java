/*
 * Shows selectable parameter tags; each tap flips one tag's selected flag and redraws only that
 * tag's style. The selection state lives on the SelectionParam objects in items. setItemSelected
 * writes it and then posts a Bundle payload, which the payload-aware onBindViewHolder turns into a
 * restyle without rebinding the text or click handler. Taps, clearSelection and setParamSelected
 * all go through setItemSelected, and taps also report the tag to the listener.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.mall.MallResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class MallMultiSelectParamTagAdapter extends
        RecyclerView.Adapter<MallMultiSelectParamTagAdapter.TagViewHolder>
        implements ListRefreshable<SelectionParam> {

    /**
     * Bundle key that marks a selection-only change; the partial bind looks for it.
     */
    private static final String SELECT_STATUS_PAYLOAD = "refreshSelectStatus";

    private final Context context;
    private CodedResultListener<SelectionParam> listener;

    /**
     * The live backing list, also returned by getItems, so changes made from outside need a
     * matching notify call.
     */
    private final List<SelectionParam> items = new ArrayList<>();

    public MallMultiSelectParamTagAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(int index, SelectionParam param, View itemView) {
        // Toggles first, so the listener receives the param already in its new state; the result
        // code is always 0.
        setItemSelected(index, !param.isSelected());
        if (listener != null) {
            listener.onResult(index, 0, param);
        }
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp site) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<SelectionParam> getItems() {
        return items;
    }

    public void addItems(List<SelectionParam> params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        items.addAll(params);
        // The start index is computed after addAll; for example, 3 existing tags plus 2 new ones
        // insert at 3 with a count of 2.
        notifyItemRangeInserted(items.size() - params.size(), params.size());
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        SelectionParam param = items.get(position);
        // Resets a recycled holder for a null entry and drops its click listener, so a tap cannot
        // act on the previous tag.
        if (param == null) {
            holder.label.setText(null);
            holder.applyStyle(context, false);
            holder.label.setOnClickListener(null);
            return;
        }
        holder.label.setText(param.getName());
        holder.applyStyle(context, param.isSelected());
        // The lambda captures the position at bind time as the index for onItemClick.
        holder.label.setOnClickListener(view -> onItemClick(position, param, view));
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise only the first payload is read as a
        // Bundle, and the style comes from the item's current flag, not the Bundle's value.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle bundles = (Bundle) payloads.get(0);
            for (String key : bundles.keySet()) {
                if (SELECT_STATUS_PAYLOAD.equals(key)) {
                    holder.applyStyle(context, items.get(position).isSelected());
                }
            }
        }
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(MallResources.LayoutIds.multiSelectParamTagItem, parent, false);
        return new TagViewHolder(itemView);
    }

    @Override
    public void updateExposure(Map<SelectionParam, Boolean> data) {
    }

    /**
     * Changes only rows that are selected, and each one posts its own payload notify; null entries
     * are skipped.
     */
    public void clearSelection() {
        for (int i = 0; i < items.size(); i++) {
            SelectionParam item = items.get(i);
            if (item == null) {
                continue;
            }
            if (item.isSelected()) {
                setItemSelected(i, false);
            }
        }
    }

    @Override
    public void refresh(List<SelectionParam> data) {
        // Removes every old row before adding the new ones, so the update is announced as a full
        // replacement.
        int originCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (originCount > 0) {
            notifyItemRangeRemoved(0, originCount);
        }
        addItems(data);
    }

    public void setListener(CodedResultListener<SelectionParam> listener) {
        this.listener = listener;
    }

    public void setItemSelected(int index, boolean selected) {
        // index must be within items and point at a non-null param. The Bundle payload lets
        // RecyclerView call the partial bind instead of a full one.
        SelectionParam param = items.get(index);
        param.setSelected(selected);
        Bundle bundle = new Bundle();
        bundle.putBoolean(SELECT_STATUS_PAYLOAD, selected);
        notifyItemChanged(index, bundle);
    }

    public void setParamSelected(SelectionParam param, boolean selected) {
        // param must be in items, because indexOf matches by equals and returns -1 otherwise, and
        // the list lookup at -1 throws.
        int index = items.indexOf(param);
        setItemSelected(index, selected);
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {

        private final TextView label;
        private final ImageView badge;

        TagViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(MallResources.ViewIds.paramTagName);
            badge = itemView.findViewById(MallResources.ViewIds.paramTagBadge);
        }

        /**
         * A selected tag gets the highlight colour, the selected background, bold text and a
         * visible badge with a rounded bottom-right corner. An unselected tag undoes each of
         * these, so binding either state fully resets a recycled holder.
         */
        void applyStyle(Context context, boolean selected) {
            if (selected) {
                label.setTextColor(Color.parseColor("#FFF72A34"));
                label.setBackgroundResource(MallResources.DrawableRes2.paramTagSelectedBg);
                label.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                badge.setVisibility(View.VISIBLE);
                ImageLoader.loadResourceId(context,
                        MallResources.DrawableRes2.paramTagSelectedBadge,
                        4.0f,
                        RoundedCornersTransformation.CornerType.BOTTOM_RIGHT,
                        20, -1, badge);
            } else {
                label.setTextColor(Color.parseColor("#FF333333"));
                label.setBackgroundResource(MallResources.DrawableRes2.paramTagNormalBg);
                label.getPaint().setTypeface(Typeface.DEFAULT);
                badge.setVisibility(View.GONE);
            }
        }
    }
}

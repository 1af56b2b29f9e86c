/*
 * Shows tags as check boxes in a RecyclerView and keeps the ids of the checked ones. Items arrive
 * through refresh or addItems. onBindViewHolder sets each box from selectedIds. When a box is
 * toggled, onItemChecked restyles it, updates selectedIds and passes the item and its position to
 * the listener set by setOnClickItemListener. The selection is stored by id rather than by
 * position, so it carries over a refresh whose new items have the same ids.
 */
package cn.calsaza.uikit.ui.resold.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.ResoldLevelTagResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.resold.R;

import callback2.CodedResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResoldLevelHotTagAdapter extends RecyclerView.Adapter<ResoldLevelHotTagAdapter.TagViewHolder> implements ListRefreshable<ResoldLevelTagResp> {

    private final Context context;
    /**
     * Chooses which unchecked background is used, both when a holder is created and in
     * applyCheckedStyle.
     */
    private final boolean useAltStyle;
    private final List<ResoldLevelTagResp> items = new ArrayList<>();

    /**
     * Ids of checked tags, kept free of duplicates. refresh does not clear it, and getSelectedIds
     * returns this same list rather than a copy.
     */
    private final List<String> selectedIds = new ArrayList<>();
    private CodedResultListener<ResoldLevelTagResp> clickListener;

    public ResoldLevelHotTagAdapter(Context context, boolean useAltStyle) {
        this.context = context;
        this.useAltStyle = useAltStyle;
    }

    /**
     * Runs only while the listener attached in onBindViewHolder is in place. The result code
     * passed to the listener is always 0.
     */
    private void onItemChecked(ResoldLevelTagResp item, TagViewHolder holder, int position, CompoundButton buttonView, boolean isChecked) {
        String itemId = item.getId();
        applyCheckedStyle(holder, isChecked);
        if (isChecked) {
            // The contains check stops an id from being added twice if the same checked state is
            // reported again.
            if (!selectedIds.contains(itemId)) {
                selectedIds.add(itemId);
            }
        } else {
            selectedIds.remove(itemId);
        }
        if (clickListener != null) {
            clickListener.onResult(position, 0, item);
        }
    }

    /**
     * A checked box gets the checked background whatever useAltStyle is; an unchecked one gets the
     * normal or the alternate background.
     */
    private void applyCheckedStyle(TagViewHolder holder, boolean checked) {
        holder.checkBox.setBackgroundResource(checked ? R.drawable.bg_resold_tag_checked
                : (useAltStyle ? R.drawable.bg_resold_tag_normal_alt : R.drawable.bg_resold_tag_normal));
        holder.checkBox.setTextColor(Color.parseColor(checked ? "#FFF27B0C" : "#ff292a33"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public void addItems(List<ResoldLevelTagResp> items) {
        if (null == items || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        // Example: with 3 items and 2 added, the list grows to 5 and the insert is reported at
        // index 3 for 2 items.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        ResoldLevelTagResp item = items.get(position);
        if (null == item) {
            return;
        }
        holder.checkBox.setText(item.getName());
        // The listener is removed before setChecked so that restoring state on a recycled holder
        // does not run onItemChecked, which would change selectedIds and call the listener.
        holder.checkBox.setOnCheckedChangeListener(null);
        boolean checked = selectedIds.contains(item.getId());
        holder.checkBox.setChecked(checked);
        applyCheckedStyle(holder, checked);
        // The lambda keeps the item and position from this bind.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onItemChecked(item, holder, position, buttonView, isChecked);
        });
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_resold_level_hot_tag, parent, false);
        return new TagViewHolder(itemView, useAltStyle);
    }

    @Override
    public void refresh(List<ResoldLevelTagResp> items) {
        // The old count is read before clearing so the removal can still be reported. Example: 4
        // old and 3 new items give a removal of 4 from index 0, then an insert of 3 at index 0. A
        // null or empty new list leaves the adapter empty.
        int itemCount = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(items);
    }

    @Override
    public void updateExposure(Map<ResoldLevelTagResp, Boolean> items) {
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {

    }

    public void setOnClickItemListener(CodedResultListener<ResoldLevelTagResp> listener) {
        this.clickListener = listener;
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;

        TagViewHolder(@NonNull View itemView, boolean useAltStyle) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.tag_check_box);
            // Every holder starts in the unchecked style; onBindViewHolder then applies the real
            // state.
            checkBox.setBackgroundResource(useAltStyle ? R.drawable.bg_resold_tag_normal_alt : R.drawable.bg_resold_tag_normal);
        }
    }
}

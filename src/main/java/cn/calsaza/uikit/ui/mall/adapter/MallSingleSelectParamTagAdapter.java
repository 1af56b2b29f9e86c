/*
 * Shows selectable parameter tags in a RecyclerView where at most one tag is highlighted at a
 * time. A tap selects the row and then reports it to the listener. A selection change is sent as a
 * Bundle payload, so only the old and new rows restyle and are not rebound in full. refresh
 * replaces every row and drops the selection. refreshText and updateExposure do nothing here.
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

public class MallSingleSelectParamTagAdapter extends RecyclerView.Adapter<MallSingleSelectParamTagAdapter.TagViewHolder> implements ListRefreshable<SelectionParam> {

    /**
     * Bundle key that marks a payload as a selection-style update. The partial bind only acts on
     * payloads that carry it.
     */
    private static final String refreshSelectKey = "refreshSelectStatus";

    private final Context context;

    /**
     * 监听器
     * 只注册单选后回调
     */
    private CodedResultListener<SelectionParam> listener;

    private final List<SelectionParam> items = new ArrayList<>();

    /**
     * 当前有效选择位置，默认未选择
     */
    private int selectedPosition = -1;

    public MallSingleSelectParamTagAdapter(Context context) {
        this.context = context;
    }

    /**
     * Selection is updated before the listener runs, so the listener already sees the new
     * highlighted row. Tapping the row that is already selected still calls the listener with
     * result code 0, even though setSelectedPosition returns early.
     */
    private void onItemClick(int position, SelectionParam data, View v) {
        setSelectedPosition(position);
        if (null != listener) {
            listener.onResult(position, 0, data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the backing list itself. Changes made through it send no notify calls, so the
     * RecyclerView will not see them.
     */
    public List<SelectionParam> getItems() {
        return items;
    }

    public void addItems(List<SelectionParam> list) {
        if (null == list || list.isEmpty()) {
            return;
        }
        items.addAll(list);
        // The inserted range starts at the old size. For example, 3 existing rows plus 2 new ones
        // inserts at index 3 with a count of 2.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        SelectionParam paramData = items.get(position);
        if (paramData == null) {
            return;
        }
        holder.label.setText(paramData.getName());
        holder.applyStyle(context, selectedPosition == position);
        // The position is captured at full-bind time. Payload binds keep this listener, so a row
        // that moves without a full rebind reports its old index.
        holder.label.setOnClickListener(v -> onItemClick(position, paramData, v));
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the latest payload is read, and it must be a Bundle. Text and the click listener
            // stay as set by the last full bind. Only the selected style is reapplied.
            Bundle bundle = (Bundle) payloads.get(payloads.size() - 1);
            // Any other keys in the Bundle are ignored.
            for (String key : bundle.keySet()) {
                if (refreshSelectKey.equals(key)) {
                    boolean selected = bundle.getBoolean(refreshSelectKey, false);
                    holder.applyStyle(context, selected);
                }
            }
        }
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(MallResources.LayoutIds.item_mall_single_select_param_tag, parent, false);
        return new TagViewHolder(view);
    }

    /**
     * Routing through setSelectedPosition sends a deselect payload to the old row before the
     * position becomes -1.
     */
    public void clearSelection (){
        setSelectedPosition(-1);
    }

    @Override
    public void refresh(List<SelectionParam> list) {
        // The count is taken before clearing, so the removal covers every old row. A null or empty
        // list then leaves the adapter with no rows. The selection goes with the old rows.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        selectedPosition = -1;
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(list);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp minorSettingResp) {

    }

    public void setSelectedPosition(int target) {

        // Reselecting the current row, or clearing when nothing is selected, sends no notify call.
        if (selectedPosition == target) {
            return;
        }

        // The old row is only restyled if its index still exists in items.
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(refreshSelectKey, false);
            notifyItemChanged(selectedPosition, bundle);
        }

        // An out-of-range target clears the selection. For example, target 5 with 3 rows
        // unhighlights the previous row and leaves selectedPosition at -1.
        if (target >= 0 && target < items.size()) {
            selectedPosition = target;
            Bundle bundle = new Bundle();
            bundle.putBoolean(refreshSelectKey, true);
            notifyItemChanged(selectedPosition, bundle);
        } else {
            selectedPosition = -1;
        }
    }

    public void setOnItemClickListener(CodedResultListener<SelectionParam> listener) {
        this.listener = listener;
    }

    @Override
    public void updateExposure(Map<SelectionParam, Boolean> list) {

    }

    static class TagViewHolder extends RecyclerView.ViewHolder {

        private final TextView label;
        private final ImageView badge;

        TagViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(MallResources.ViewIds.tv_param_name);
            badge = itemView.findViewById(MallResources.ViewIds.iv_selected_mark);
        }

        /**
         * Both branches set colour, background, weight and badge visibility. A recycled holder
         * therefore never keeps the other state's styling. The badge image is only loaded in the
         * selected state.
         */
        void applyStyle(Context context, boolean selected) {
            if (selected) {
                label.setTextColor(Color.parseColor("#FFF72A34"));
                label.setBackgroundResource(MallResources.DrawableRes2.bg_param_tag_selected);
                label.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                badge.setVisibility(View.VISIBLE);
                ImageLoader.loadResourceId(context,
                        MallResources.DrawableRes2.ic_param_tag_selected,
                        4,
                        RoundedCornersTransformation.CornerType.BOTTOM_RIGHT,
                        20,
                        -1,
                        badge);
            } else {
                label.setTextColor(Color.parseColor("#FF333333"));
                label.setBackgroundResource(MallResources.DrawableRes2.bg_param_tag_normal);
                label.getPaint().setTypeface(Typeface.DEFAULT);
                badge.setVisibility(View.GONE);
            }
        }
    }
}

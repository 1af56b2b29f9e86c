/*
 * Shows a list of selectable delivery tags where at most one tag is highlighted at a time. A tap
 * selects the tapped row and then reports it to the listener with its bound position and code 0.
 * Selection changes do not rebind whole rows. They send a Bundle payload with a fixed key, and the
 * payload bind only restyles the affected rows from selectedPosition. Data can be appended with
 * addItems or replaced with refresh, which removes every old row and inserts the new ones.
 */
package cn.calsaza.uikit.ui.takeout.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择配送标签。
 */
public class TakeoutDeliveryTagsAdapter extends RecyclerView.Adapter<TakeoutDeliveryTagsAdapter.TagViewHolder>
        implements ListRefreshable<SelectionParam> {

    /**
     * Backing list for all rows. getItems hands out this same list.
     */
    private final List<SelectionParam> items = new ArrayList<>();
    // 上下文
    private final Context context;
    // 当前选择的位置
    private int selectedPosition = -1;
    // 前一次选择的位置
    private int previousPosition = -1;
    // 数据项目发生变化的搜索键值。
    private static final String PAYLOAD_SELECT_STATUS = "refreshSelectStatus";
    // 子项目点击监听器
    private CodedResultListener<SelectionParam> itemClickListener;

    /**
     * 初始化配送标签适配器
     */
    public TakeoutDeliveryTagsAdapter(Context context) {
        this.context = context;
    }

    /**
     * 子项目点击事件。
     * @param position 数据项目位置。
     * @param selectionParam 筛选参数。
     * @param v 点击的子项目视图。
     */
    private void onItemClick(int position, SelectionParam selectionParam, View v) {
        // Selection is updated before the listener runs, so a listener that reads the selection
        // already sees the new tag.
        setSelectedPosition(position);
        if (null != this.itemClickListener) {
            this.itemClickListener.onResult(position, 0, selectionParam);
        }
    }

    @Override
    public void updateExposure(Map<SelectionParam, Boolean> newExposureInfoMap) {

    }

    @Override
    public @NonNull TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(TakeoutResources.LayoutIds.recycler_item_takeout_delivery_tag, parent, false);
        return new TagViewHolder(view);
    }

    /**
     * 填充数据项目视图。
     * @param holder 视图持有者。
     * @param position 数据项目位置。
     */
    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        SelectionParam selectionParam = items.get(position);
        if (null == selectionParam) {
            return;
        }
        // 设置数据
        holder.label.setText(selectionParam.getName());
        // A full bind applies both styles, so a recycled holder drops any highlight left from the
        // row it showed before.
        holder.setSelectedStyle(selectedPosition == position);
        // The captured position is the one from this bind. It stays correct only while rows are
        // not shifted without a rebind.
        holder.label.setOnClickListener(v -> onItemClick(position, selectionParam, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 返回当前数据。
     */
    public List<SelectionParam> getItems() {
        // Returns the live backing list. Changes made through it send no adapter notifications.
        return items;
    }

    /**
     * 添加数据。
     * @param items 新数据。
     */
    public void addItems(List<SelectionParam> items) {
        if (null == items || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        // The start index is the old size. For example, 4 held and 3 added makes 7 in total, so
        // the insert starts at 4 with a count of 3.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read as a
        // Bundle, and only the selection style is refreshed.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle bundle = (Bundle) payloads.get(0);
            for (String key : bundle.keySet()) {
                if (PAYLOAD_SELECT_STATUS.equals(key)) {
                    holder.setSelectedStyle(selectedPosition == position);
                }
            }
        }
    }

    /**
     * 清空所有的筛选选中项
     */
    public void clearSelection() {
        // The old selection is recorded first so its row can be told to drop the highlight.
        // previousPosition is then reset to -1 because nothing is selected any more.
        previousPosition = selectedPosition;
        selectedPosition = -1;
        Bundle payload = new Bundle();
        payload.putBoolean(PAYLOAD_SELECT_STATUS, true);
        notifyItemChanged(previousPosition, payload);
        previousPosition = -1;
    }

    @Override
    public void refresh(List<SelectionParam> list) {
        // The count is taken before clearing so the removal notice covers every old row. The new
        // rows are then inserted through addItems, which ignores a null or empty list.
        int count = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        addItems(list);
    }

    /**
     * 设置选中的位置。
     * @param position 要设置选中的位置。
     */
    public void setSelectedPosition(int position) {
        // Selecting the already-selected position does nothing. Otherwise both rows get the
        // payload. For example, with 2 selected and 5 tapped, rows 5 and 2 are restyled and
        // previousPosition becomes 2.
        if (selectedPosition == position) {
            return;
        }
        previousPosition = selectedPosition;
        selectedPosition = position;
        Bundle payload = new Bundle();
        payload.putBoolean(PAYLOAD_SELECT_STATUS, true);
        notifyItemChanged(selectedPosition, payload);
        notifyItemChanged(previousPosition, payload);
    }

    /**
     * 设置子项目点击监听器。
     *
     * @param itemClickListener 子项目点击监听器。
     */
    public void setOnItemClickListener(CodedResultListener<SelectionParam> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp text) {

    }

    /**
     * 视图持有者
     */
    static class TagViewHolder extends RecyclerView.ViewHolder {
        // 标签
        private final TextView label;

        /**
         * 构造函数。
         * @param itemView 子项目视图。
         */
        TagViewHolder(@NonNull View itemView) {
            super(itemView);
            this.label = itemView.findViewById(TakeoutResources.ViewIds.tv_delivery_tag);
        }

        /**
         * 设置选择状态
         * @param selected 选择状态。
         */
        void setSelectedStyle(boolean selected) {
            // The selected state sets a highlight text colour, the selected background and a bold
            // typeface. The other branch restores the normal colour, background and default
            // typeface.
            if (selected) {
                this.label.setTextColor(Color.parseColor("#FFFFA800"));
                this.label.setBackgroundResource(TakeoutResources.DrawableResources.bg_delivery_tag_selected);
                this.label.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                this.label.setTextColor(Color.parseColor("#FF666666"));
                this.label.setBackgroundResource(TakeoutResources.DrawableResources.bg_delivery_tag_normal);
                this.label.getPaint().setTypeface(Typeface.DEFAULT);
            }
        }
    }
}

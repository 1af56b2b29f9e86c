/*
 * Drives the first column of a position-category picker. It holds a flat list of top-level
 * PositionCategoryResp rows, one highlighted index and a selected count per row. Clicks are passed
 * to a CodedResultListener, and callers respond with selectItem or setSelectedPosition to move the
 * highlight and updateSelectedItem to record an added or removed pick throughout the tree. Each
 * change reaches the screen as a Bundle payload keyed by refreshKey (highlight) or
 * setSelectCountKey (count), which the partial onBindViewHolder applies without rebinding the
 * whole row. refresh swaps in a new list, and appendItems adds to its end.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.PositionCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class FirstPositionCategoryAdapter extends RecyclerView.Adapter<FirstPositionCategoryAdapter.PositionCategoryViewHolder> implements ListRefreshable<PositionCategoryResp> {

    /**
     * Rows in display order, indexed directly by adapter position. A null entry is left unbound.
     */
    private final List<PositionCategoryResp> items = new ArrayList<>();
    /**
     * Highlighted row index, or -1 for none. Only setSelectedPosition assigns it, and
     * clearSelection resets it.
     */
    private int selectedPosition = -1;
    private final Context context;
    private CodedResultListener<PositionCategoryResp> itemClickListener;
    /**
     * Payload key carrying the highlight on/off boolean for the partial bind.
     */
    private final String refreshKey = "refreshSelectStatus";
    /**
     * Payload key that triggers a count redraw. Its int value is not read, because updateCount
     * reads the item.
     */
    private final String setSelectCountKey = "setSelectCount";

    public FirstPositionCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(CodedResultListener<PositionCategoryResp> listener) {
        this.itemClickListener = listener;
    }

    /**
     * A fast repeat click on a row with lower levels is swallowed, while leaf rows always reach
     * the listener. The listener receives the bind-time position, 0 and the item.
     */
    private void onItemClick(PositionCategoryResp item, PositionCategoryViewHolder holder, int adapterPosition, View view) {
        if (item.hasLower() && CommonUtil.isFastDoubleClick(holder.itemView))
            return;
        if (itemClickListener != null) {
            itemClickListener.onResult(adapterPosition, 0, item);
        }
    }

    /**
     * Returns the backing list itself, not a copy. Changes made through it are not announced to
     * RecyclerView.
     */
    public List<PositionCategoryResp> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<PositionCategoryResp> list) {
        if (list == null || list.isEmpty())
            return;
        items.addAll(list);
        // Start of the inserted range is the size before adding: 4 existing rows plus 2 new ones
        // give size 6 and insert positions 4 and 5.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    /**
     * 将数据绑定到viewHolder上
     *
     * @param holder   viewHolder
     * @param position 数据索引
     */
    @Override
    public void onBindViewHolder(@NonNull final PositionCategoryViewHolder holder, final int position) {
        final PositionCategoryResp item = items.get(position);
        if (item == null)
            return;
        holder.titleView.setText(item.getName());
        // updateCount runs after updateState here, so when the count is positive it decides
        // arrowView.
        holder.updateState(selectedPosition == position, item.hasLower());
        holder.updateCount(item);
        // The captured position is the one from this full bind, and payload binds keep that
        // listener.
        holder.itemView.setOnClickListener(view -> onItemClick(item, holder, position, view));
    }

    /**
     * 用于局部刷新数据
     *
     * @param holder     viewHolder
     * @param position   数据索引
     * @param payloads   刷新值
     */
    @Override
    public void onBindViewHolder(@NonNull PositionCategoryViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise each payload must be a Bundle, and
        // each key repaints only its part. If both keys come together, the later call decides
        // arrowView.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object object : payloads) {
                if (object == null)
                    continue;
                Bundle bundle = (Bundle) object;
                for (String key : bundle.keySet()) {
                    if (refreshKey.equals(key)) {
                        final PositionCategoryResp item = items.get(position);
                        holder.updateState(bundle.getBoolean(refreshKey), item != null && item.hasLower());
                    }
                    if (setSelectCountKey.equals(key)) {
                        holder.updateCount(items.get(position));
                    }
                }
            }
        }
    }

    /**
     * 设置项选中状态
     *
     * @param position 索引位置
     * @param selected 是否选中
     */
    public void setItemSelected(int position, boolean selected) {
        // Out-of-range positions are ignored. This flags the item and repaints the highlight, but
        // selectedPosition is untouched, so a later full bind goes by selectedPosition.
        if (position < 0 || position >= items.size()) {
            return;
        }
        PositionCategoryResp item = items.get(position);
        item.setSelect(selected);
        Bundle bundle = new Bundle();
        bundle.putBoolean(refreshKey, selected);
        notifyItemChanged(position, bundle);
    }

    /**
     * 创建viewHolder
     *
     * @param parent   父视图
     * @param viewType 视图类型
     * @return viewHolder
     */
    @NonNull
    @Override
    public PositionCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(RecruitResources.Layout2.item_first_position_category, parent, false);
        return new PositionCategoryViewHolder(itemView);
    }

    /**
     * 刷新数据
     *
     * @param newItems 新列表数据，将会替换原有数据
     */
    @Override
    public void refresh(List<PositionCategoryResp> newItems) {
        // The size is taken before clearing so the removal notice spans all shown rows. The
        // insertion of newItems then starts at 0, and a null or empty list leaves no rows.
        int itemsCount = getItemCount();
        if (!items.isEmpty())
            items.clear();
        if (itemsCount > 0) {
            notifyItemRangeRemoved(0, itemsCount);
        }
        appendItems(newItems);
    }

    /**
     * 遍历更新选中数量
     *
     * @param item 选中项
     * @param list 列表数据
     */
    public List<PositionCategoryResp> updateSelectionCount(PositionCategoryResp item, List<PositionCategoryResp> list, boolean add) {
        // Recursive count update over one level. The first row whose id matches the item's direct
        // parent, top parent or own id gets its count moved by one, then the walk continues into
        // its lower list, or a leaf gets select set to add. Example: removing C under B under A
        // lowers A, B and C by one and clears C's select flag. The item's ids must be non-null,
        // and the list is edited in place and returned.
        if (item == null || list == null || list.isEmpty()) {
            return list;
        }
        for (PositionCategoryResp category : list) {
            if (category == null) {
                continue;
            }
            String categoryId = category.getId();
            if (item.getDirectParentId().equals(categoryId) || item.getTopParentId().equals(categoryId) || item.getId().equals(categoryId)) {
                int selectedCount = category.getSelectedCount();
                if (add) {
                    category.setSelectedCount(selectedCount + 1);
                } else {
                    category.setSelectedCount(selectedCount - 1);
                }
                if (category.hasLower()) {
                    category.setLowerElement(updateSelectionCount(item, category.getLowerPositionCategoryList(), add));
                } else {
                    category.setSelect(add);
                }
                break;
            }
        }
        return list;
    }

    /**
     * 选中项状态更新，需要遍历查找相关项并刷新
     *
     * @param item 选中项
     * @param add  是否增加选中数量
     */
    public void updateSelectedItem(PositionCategoryResp item, boolean add) {
        // Checks top-level rows against the item's id, direct parent id and top parent id, so a
        // pick two levels down still finds its root row. Only the first match is changed: its
        // count moves by one and two payloads are posted, the count first and then a highlight
        // equal to add. updateSelectionCount then carries the change into its lower list.
        // selectedPosition is not changed.
        if (item == null) {
            return;
        }
        for (PositionCategoryResp category : items) {
            if (category == null) {
                continue;
            }
            String categoryId = category.getId();
            if (item.getDirectParentId().equals(categoryId) || item.getTopParentId().equals(categoryId) || item.getId().equals(categoryId)) {
                int index = items.indexOf(category);
                int selectedCount = category.getSelectedCount();
                if (add) {
                    category.setSelectedCount(selectedCount + 1);
                } else {
                    category.setSelectedCount(selectedCount - 1);
                }

                Bundle bundle = new Bundle();
                bundle.putInt(setSelectCountKey, category.getSelectedCount());
                notifyItemChanged(index, bundle);

                Bundle bundleSelected = new Bundle();
                bundleSelected.putBoolean(refreshKey, add);
                notifyItemChanged(index, bundleSelected);

                if (category.hasLower()) {
                    category.setLowerElement(updateSelectionCount(item, category.getLowerPositionCategoryList(), add));
                } else {
                    category.setSelect(add);
                }
                break;
            }
        }
    }

    /**
     * 取消选中
     */
    public void clearSelection() {

        // Unhighlights the old row by payload, sets the index to -1, then rebinds every row in
        // full so highlights follow the reset index.
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(refreshKey, false);
            notifyItemChanged(selectedPosition, bundle);
        }
        selectedPosition = -1;
        int itemsCount = getItemCount();
        if (itemsCount > 0) {
            notifyItemRangeChanged(0, itemsCount);
        }
    }

    /**
     * 设置选中
     *
     * @param position 选中项
     */
    public void setSelectedPosition(int position) {

        // Choosing the current index again is a no-op. A position outside the list still
        // unhighlights the old row, while selectedPosition keeps its old value.
        if (selectedPosition == position) {
            return;
        }

        // 取消之前的选中状态
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(refreshKey, false);
            notifyItemChanged(selectedPosition, bundle);
        }

        // 设置新的选中状态
        if (position >= 0 && position < items.size()) {
            selectedPosition = position;
            Bundle bundle = new Bundle();
            bundle.putBoolean(refreshKey, true);
            notifyItemChanged(selectedPosition, bundle);
        }
    }

    /**
     * 选中该项
     *
     * @param item 选中项
     */
    public void selectItem(PositionCategoryResp item) {
        if (item == null) {
            return;
        }
        // Finds the first row with the same id and highlights it. indexOf compares by equals and
        // returns the first equal row. Nothing changes when no id matches.
        for (PositionCategoryResp category : items) {
            if (category == null) {
                continue;
            }
            if (item.getId().equals(category.getId())) {
                int index = items.indexOf(category);
                setSelectedPosition(index);
                break;
            }
        }
    }

    /**
     * ListRefreshable hooks that this adapter leaves without work.
     */
    @Override
    public void updateExposure(Map<PositionCategoryResp, Boolean> map) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textResp) {

    }

    /**
     * Holds the row's views. Both update methods write arrowView, so the later call wins.
     */
    static class PositionCategoryViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final TextView titleView;
        private final View dividerView;
        private final ImageView arrowView;
        private final TextView countView;

        public PositionCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.titleView = itemView.findViewById(RecruitResources.Id.tv_position_name);
            this.dividerView = itemView.findViewById(RecruitResources.Id.view_indicator);
            this.arrowView = itemView.findViewById(RecruitResources.Id.iv_selected);
            this.countView = itemView.findViewById(RecruitResources.Id.tv_selected_count);
        }

        /**
         * 更新左侧第一列标题选中状态
         *
         * @param selected    当前项是否选中
         * @param hasLowLevel 当前项是否有下一级
         */
        void updateState(boolean selected, boolean hasLowLevel) {
            // Selected rows take the highlight color and show the indicator when they have lower
            // levels, otherwise arrowView. Unselected rows take the plain color and hide both
            // views.
            if (selected) {
                titleView.setTextColor(Color.parseColor("#256CFA"));
                if (hasLowLevel) {
                    dividerView.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.GONE);
                } else {
                    dividerView.setVisibility(View.GONE);
                    arrowView.setVisibility(View.VISIBLE);
                }
            } else {
                titleView.setTextColor(Color.parseColor("#333333"));
                dividerView.setVisibility(View.GONE);
                arrowView.setVisibility(View.GONE);
            }
        }

        /**
         * 更新当前项选中数量
         *
         * @param item    选中项
         */
        void updateCount(PositionCategoryResp item) {
            if (item == null)
                return;
            int selectedCount = item.getSelectedCount();
            // With a positive count, parent rows show the number and leaf rows show arrowView. A
            // count of zero or less hides both views.
            if (selectedCount > 0) {
                if (item.hasLower()) {
                    countView.setText(String.valueOf(selectedCount));
                    countView.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.GONE);
                } else {
                    countView.setVisibility(View.GONE);
                    arrowView.setVisibility(View.VISIBLE);
                }
            } else {
                countView.setVisibility(View.GONE);
                arrowView.setVisibility(View.GONE);
            }
        }
    }
}

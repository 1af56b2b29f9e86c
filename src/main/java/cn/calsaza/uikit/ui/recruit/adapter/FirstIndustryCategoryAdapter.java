/*
 * Drives the first column of a category picker. It holds a flat list of top-level
 * RecruitIndustryCategoryResp rows, marks one row as highlighted by its index, and shows a
 * selected count on each row. Clicks go to a CodedResultListener. Callers then use selectItem or
 * setSelectedPosition to move the highlight, and updateSelectedItem to add or remove a pick, which
 * also changes counts down the category tree. Row changes are posted as Bundle payloads keyed by
 * refreshKey (highlight) or setSelectKey (count), so the partial onBindViewHolder redraws only
 * those views; refresh replaces the whole list.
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
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.RecruitIndustryCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class FirstIndustryCategoryAdapter extends RecyclerView.Adapter<FirstIndustryCategoryAdapter.IndustryCategoryViewHolder> implements ListRefreshable<RecruitIndustryCategoryResp> {
    /**
     * Rows in display order. Adapter positions index straight into this list, and a null entry is
     * left unbound by onBindViewHolder.
     */
    private final List<RecruitIndustryCategoryResp> items = new ArrayList<>();
    /**
     * Index of the highlighted row, or -1 when there is none. Only setSelectedPosition sets it,
     * and clearSelection resets it.
     */
    private int selectedPosition = -1;
    private final Context context;
    private CodedResultListener<RecruitIndustryCategoryResp> itemClickListener;
    /**
     * Payload key whose boolean value switches a row's highlight on or off in the partial bind.
     */
    private final String refreshKey = "refreshSelectStatus";
    /**
     * Payload key that makes the partial bind redraw a row's count. The stored int is never read;
     * the count is taken from the item itself.
     */
    private final String setSelectKey = "setSelectStatus";

    public FirstIndustryCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(CodedResultListener<RecruitIndustryCategoryResp> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Rows with lower levels are dropped when CommonUtil reports a fast repeat click on the row
     * view, while leaf rows are always passed on. The listener gets the bind-time position as its
     * first argument and 0 as its second.
     */
    private void onItemClick(RecruitIndustryCategoryResp item, IndustryCategoryViewHolder holder, int adapterPosition, View view) {
        if (item.hasLower() && CommonUtil.isFastDoubleClick(holder.itemView))
            return;
        if (itemClickListener != null) {
            itemClickListener.onResult(adapterPosition, 0, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The inserted range starts at the old size. With 5 rows and 3 new ones, items grows to 8 and
     * positions 5 to 7 are announced.
     */
    public void appendItems(List<RecruitIndustryCategoryResp> list) {
        if (list == null || list.isEmpty())
            return;
        items.addAll(list);
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    /**
     * 将数据绑定到viewHolder上
     *
     * @param holder   viewHolder
     * @param position 数据索引
     */
    @Override
    public void onBindViewHolder(@NonNull final IndustryCategoryViewHolder holder, final int position) {
        final RecruitIndustryCategoryResp item = items.get(position);
        if (item == null)
            return;
        holder.titleView.setText(item.getName());
        // updateState runs before updateCount, so for a row with a positive count, updateCount
        // decides whether arrowView shows.
        holder.updateState(selectedPosition == position, item.hasLower());
        holder.updateCount(context, item);
        // The lambda keeps this bind's position, and payload-only binds do not replace it.
        holder.itemView.setOnClickListener(view -> onItemClick(item, holder, position, view));
    }

    /**
     * 用于局部刷新数据
     *
     * @param holder   viewHolder
     * @param position 数据索引
     */
    @Override
    public void onBindViewHolder(@NonNull IndustryCategoryViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads RecyclerView wants a full bind. Otherwise every payload must be a
        // Bundle, and each known key redraws only the highlight or only the count. When both keys
        // arrive in one bind, the call that runs last decides arrowView.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object object : payloads) {
                if (object == null) {
                    continue;
                }
                Bundle bundle = (Bundle) object;
                for (String key : bundle.keySet()) {
                    if (refreshKey.equals(key)) {
                        final RecruitIndustryCategoryResp item = items.get(position);
                        holder.updateState(bundle.getBoolean(refreshKey), item != null && item.hasLower());
                    }
                    if (setSelectKey.equals(key)) {
                        holder.updateCount(context, items.get(position));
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
        // Out-of-range positions are ignored. This sets the item's own select flag and repaints
        // the highlight, but leaves selectedPosition alone, so a later full bind highlights by
        // selectedPosition only.
        if (position < 0 || position >= items.size()) {
            return;
        }
        RecruitIndustryCategoryResp item = items.get(position);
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
    public IndustryCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(RecruitResources.Layout2.item_first_industry_category, parent, false);
        return new IndustryCategoryViewHolder(itemView);
    }

    /**
     * 遍历更新选中数量
     *
     * @param item 选中项
     * @param list 列表数据
     */
    public List<RecruitIndustryCategoryResp> updateSelectionCount(RecruitIndustryCategoryResp item, List<RecruitIndustryCategoryResp> list, boolean add) {
        // Walks one level of the category tree and recurses. At each level, only the first row
        // whose id equals the item's id, direct parent id or top parent id is changed. Its count
        // moves up or down by one, then the walk goes into its lower list, or at a leaf its select
        // flag is set to add. Example: adding C, which sits under B under A, raises A, then B,
        // then C by one and marks C selected. The item's three ids must be non-null, and the list
        // is changed in place and returned.
        if (item == null || list == null || list.isEmpty()) {
            return list;
        }
        String categoryId = item.getId();
        String directParentId = item.getDirectParentId();
        String topParentId = item.getTopParentId();
        for (RecruitIndustryCategoryResp category : list) {
            if (category == null) {
                continue;
            }
            String categoryIdItem = category.getId();
            if (directParentId.equals(categoryIdItem) || topParentId.equals(categoryIdItem) || categoryId.equals(categoryIdItem)) {
                int selectedCount = category.getSelectedCount();
                if (add) {
                    category.setSelectedCount(selectedCount + 1);
                } else {
                    category.setSelectedCount(selectedCount - 1);
                }
                if (category.hasLower()) {
                    category.setLowerElement(updateSelectionCount(item, category.getLowerIndustryCategoryList(), add));
                } else {
                    category.setSelect(add);
                }
                break;
            }
        }
        return list;
    }

    /**
     * 刷新数据
     *
     * @param newItems 新列表数据，将会替换原有数据
     */
    @Override
    public void refresh(List<RecruitIndustryCategoryResp> newItems) {
        // The old size is read before clearing, so the removal notice covers every row that was
        // shown. appendItems then announces the new rows from position 0; a null or empty list
        // leaves the adapter empty.
        int itemsCount = getItemCount();
        if (!items.isEmpty())
            items.clear();
        if (itemsCount > 0) {
            notifyItemRangeRemoved(0, itemsCount);
        }
        appendItems(newItems);
    }

    /**
     * 选中项状态更新，需要遍历查找相关项并刷新
     *
     * @param item 选中项
     */
    public void updateSelectedItem(RecruitIndustryCategoryResp item, boolean add) {
        // Only top-level rows whose id equals the item's id or its direct parent id match, and
        // only the first match is changed. That row's count moves by one and it gets two payloads,
        // first the count and then a highlight equal to add. The change is then pushed down its
        // lower list by updateSelectionCount. The highlight payload does not change
        // selectedPosition.
        if (item == null) {
            return;
        }
        String itemId = item.getId();
        String directParentId = item.getDirectParentId();
        for (RecruitIndustryCategoryResp category : items) {
            if (category == null) {
                continue;
            }
            String categoryIdItem = category.getId();
            if (directParentId.equals(categoryIdItem) || itemId.equals(categoryIdItem)) {
                int index = items.indexOf(category);
                int selectedCount = category.getSelectedCount();
                if (add) {
                    category.setSelectedCount(selectedCount + 1);
                } else {
                    category.setSelectedCount(selectedCount - 1);
                }
                Bundle bundle = new Bundle();
                bundle.putInt(setSelectKey, category.getSelectedCount());
                notifyItemChanged(index, bundle);

                Bundle bundleSelected = new Bundle();
                bundleSelected.putBoolean(refreshKey, add);
                notifyItemChanged(index, bundleSelected);

                if (category.hasLower()) {
                    category.setLowerElement(updateSelectionCount(item, category.getLowerIndustryCategoryList(), add));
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

        // The old row is unhighlighted by payload first. Every row is then rebound in full, which
        // repaints highlights from selectedPosition, now -1.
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

        // Picking the current row again does nothing. An out-of-range position still unhighlights
        // the old row, while selectedPosition keeps its old value.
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
    public void selectItem(RecruitIndustryCategoryResp item) {
        if (item == null) {
            return;
        }
        // Highlights the first row whose id matches, through setSelectedPosition. indexOf uses
        // equals, so it gives the first row equal to that match. If no id matches, nothing
        // changes.
        for (RecruitIndustryCategoryResp category : items) {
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
     * ListRefreshable hooks; this adapter does no work in them.
     */
    @Override
    public void updateExposure(Map<RecruitIndustryCategoryResp, Boolean> map) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textResp) {

    }

    /**
     * Caches the row's views. updateState and updateCount both write arrowView, so whichever runs
     * later decides whether it shows.
     */
    static class IndustryCategoryViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final TextView titleView;
        private final ViewGroup childContainer;
        private final View dividerView;
        private final ImageView arrowView;
        private final TextView countView;

        public IndustryCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(RecruitResources.Id.tv_industry_name);
            dividerView = itemView.findViewById(RecruitResources.Id.view_indicator);
            arrowView = itemView.findViewById(RecruitResources.Id.iv_selected);
            countView = itemView.findViewById(RecruitResources.Id.tv_selected_count);
            childContainer = itemView.findViewById(RecruitResources.Id.layout_container);
        }

        /**
         * 更新左侧第一列标题选中状态
         *
         * @param selected    当前项是否选中
         * @param hasLowLevel 当前项是否有下一级
         */
        void updateState(boolean selected, boolean hasLowLevel) {
            // Selected rows use the highlight text color and show either the indicator (rows with
            // lower levels) or arrowView (leaf rows). Unselected rows use the plain color and hide
            // both.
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
         * @param context 上下文
         * @param item    选中项
         */
        void updateCount(Context context, RecruitIndustryCategoryResp item) {
            if (item == null)
                return;
            int selectedCount = item.getSelectedCount();

            // The container width is reset to 155dp on every count update. The title may use the
            // full 155dp when there is no count, and is capped at 94dp when a count shows.
            ViewGroup.LayoutParams layoutParams = childContainer.getLayoutParams();
            layoutParams.width = DensityUtil.dpToPx(context, 155.0F);

            if (selectedCount > 0) {
                titleView.setMaxWidth(DensityUtil.dpToPx(context, 94.0F));
                // Parent rows show the number, while leaf rows with a count show arrowView
                // instead.
                if (item.hasLower()) {
                    countView.setText(String.valueOf(selectedCount));
                    countView.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.GONE);
                } else {
                    countView.setVisibility(View.GONE);
                    arrowView.setVisibility(View.VISIBLE);
                }
            } else {
                titleView.setMaxWidth(DensityUtil.dpToPx(context, 155.0F));
                countView.setVisibility(View.GONE);
                arrowView.setVisibility(View.GONE);
            }
        }
    }
}

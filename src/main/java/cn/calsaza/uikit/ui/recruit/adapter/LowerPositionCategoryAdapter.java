/*
 * Shows one level of a nested position-category tree in a RecyclerView. Each item may hold a lower
 * list and tracks a selected count of chosen items beneath it. Two highlight models share the
 * rows. selectedPosition marks the single chosen row. defaultPosition highlights a row with
 * children only until a real selection is made, and any selection at another index clears it.
 * Multi-selection goes through selectById, applySelection and the recursive updateLowerSelection,
 * which change the counts of the matching item and its ancestors and set the leaf's select flag.
 * Three Bundle payload keys let the partial bind redraw only the highlight or the count.
 * compactMode is read at bind time to fix the row and name widths.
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
import cn.calsaza.nativeui.server.resp.PositionCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callback2.CodedResultListener;

public class LowerPositionCategoryAdapter
        extends RecyclerView.Adapter<LowerPositionCategoryAdapter.PositionCategoryViewHolder>
        implements ListRefreshable<PositionCategoryResp> {

    /**
     * Caches the name, a count label, an arrow icon, a selected indicator and the sized container
     * for one row.
     */
    static class PositionCategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final View rootView;
        private final ImageView arrowIcon;
        private final TextView countView;
        private final ViewGroup container;
        private final View selectedIcon;

        public PositionCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(RecruitResources.Id.tv_position_name);
            container = itemView.findViewById(RecruitResources.Id.layout_position_item);
            selectedIcon = itemView.findViewById(RecruitResources.Id.view_selected_indicator);
            arrowIcon = itemView.findViewById(RecruitResources.Id.iv_select_state);
            countView = itemView.findViewById(RecruitResources.Id.tv_selected_count);
        }

        /**
         * 更新职位招聘条件项
         *
         * @param selected 是否选中
         * @param hasLower 是否有下级
         */
        void updateState(boolean selected, boolean hasLower) {
            if (selected) {
                nameView.setTextColor(Color.parseColor("#256CFA"));
                if (hasLower) {
                    selectedIcon.setVisibility(View.VISIBLE);
                    arrowIcon.setVisibility(View.GONE);
                } else {
                    selectedIcon.setVisibility(View.GONE);
                    arrowIcon.setVisibility(View.VISIBLE);
                }
            } else {
                nameView.setTextColor(Color.parseColor("#4D4D4D"));
                selectedIcon.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.GONE);
            }
        }

        /**
         * 更新职位招聘条件已选数量
         *
         * @param data 数据
         */
        void updateCount(Context context, boolean compactMode, PositionCategoryResp data) {
            if (data == null) {
                return;
            }
            int count = data.getSelectedCount();

            if (count > 0) {
                if (!data.hasLower()) {
                    updateState(true, false);
                }
                // In compact mode the row is 140 dp wide, and the name may take 75 dp when the
                // count label is shown or 100 dp when it is not.
                if (compactMode) {
                    container.getLayoutParams().width = DensityUtil.dpToPx(context, 140.0F);
                    nameView.setMaxWidth(DensityUtil.dpToPx(context, 75.0F));
                }
                if (data.hasLower()) {
                    countView.setText(String.valueOf(count));
                    countView.setVisibility(View.VISIBLE);
                    arrowIcon.setVisibility(View.GONE);
                } else {
                    countView.setVisibility(View.GONE);
                    arrowIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (compactMode) {
                    container.getLayoutParams().width = DensityUtil.dpToPx(context, 140.0F);
                    nameView.setMaxWidth(DensityUtil.dpToPx(context, 100.0F));
                }
                countView.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.GONE);
            }
        }

        /**
         * 默认项的选中状态
         */
        void showSelectedWithChildren() {
            nameView.setTextColor(Color.parseColor("#256CFA"));
            selectedIcon.setVisibility(View.VISIBLE);
            arrowIcon.setVisibility(View.GONE);
        }
    }

    private final Context context;
    private final String selectStatusKey = "refreshSelectStatus"; // 刷新选中状态
    /**
     * A payload with this key draws the row unselected whatever boolean it carries.
     */
    private final String resetDefaultKey = "resetDefaultPositionStatus"; // 重置默认选中状态
    /**
     * Only the presence of this key matters, because the payload bind rereads the count from the
     * item itself.
     */
    private final String selectedCountKey = "refreshSelectedCount"; // 刷新选中数量
    private final List<PositionCategoryResp> items = new ArrayList<>();
    private CodedResultListener<PositionCategoryResp> listener;
    /**
     * The index of the single selected row, or -1 when none is selected; it is set only by
     * setSelectedPosition and cleared by clearSelection.
     */
    private int selectedPosition = -1;
    /**
     * The index that gets the default highlight while selectedPosition is -1; -1 turns it off.
     */
    private int defaultPosition = -1;
    private PositionCategoryResp selectedParent;
    /**
     * Read only during binds, so changing it affects rows bound after the change.
     */
    private boolean compactMode = false;

    public LowerPositionCategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 添加数据
     *
     * @param data 数据源
     */
    public void addItems(List<PositionCategoryResp> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        items.addAll(data);
        // The notification covers the appended range, so with 6 items and 3 new ones it reports an
        // insert at index 6 with count 3.
        notifyItemRangeInserted(items.size() - data.size(), data.size());
    }

    @Override
    public void onBindViewHolder(@NonNull PositionCategoryViewHolder holder, int position) {
        PositionCategoryResp resp = items.get(position);
        if (resp == null) {
            return;
        }

        // 更新名称
        holder.nameView.setText(resp.getName());

        // 更新状态
        if (resp.hasLower() && defaultPosition == position && selectedPosition == -1) {
            holder.showSelectedWithChildren();
        } else {
            // The highlight follows selectedPosition, not the item's select flag.
            holder.updateState(selectedPosition == position, resp.hasLower());
        }

        // 更新选中数量
        holder.updateCount(context, compactMode, resp);

        // 点击事件
        holder.rootView.setOnClickListener(view -> onItemClicked(resp, holder, position, view));
    }

    @Override
    public void onBindViewHolder(@NonNull PositionCategoryViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Set<String> keys;
            Bundle bundle;
            for (Object obj : payloads) {
                if (obj == null) {
                    continue;
                }
                bundle = (Bundle) obj;
                keys = bundle.keySet();
                for (String key : keys) {
                    // A single bundle can carry several keys, and each key is handled
                    // independently in the order the key set yields them.
                    if (resetDefaultKey.equals(key)) {
                        PositionCategoryResp resp = items.get(position);
                        holder.updateState(false, resp != null && resp.hasLower());
                    }
                    if (selectStatusKey.equals(key)) {
                        PositionCategoryResp resp = items.get(position);
                        holder.updateState(bundle.getBoolean(selectStatusKey), resp != null && resp.hasLower());
                    }
                    if (selectedCountKey.equals(key)) {
                        holder.updateCount(context, compactMode, items.get(position));
                    }
                }
            }
        }
    }

    /**
     * 选中对应的item
     */
    public void setItemSelected(int position, boolean selected) {
        // Any change at another index first posts a reset for the default row and turns the
        // default off. This happens even when the position turns out to be out of range below.
        if (defaultPosition != -1 && position != defaultPosition) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(resetDefaultKey, false);
            notifyItemChanged(defaultPosition, bundle);

            defaultPosition = -1;
        }

        if (position < 0 || position >= items.size()) {
            return;
        }
        PositionCategoryResp resp = items.get(position);
        // Only the item's flag and this row's payload change here; selectedPosition is left as it
        // is.
        resp.setSelect(selected);
        Bundle bundle = new Bundle();
        bundle.putBoolean(selectStatusKey, selected);
        notifyItemChanged(position, bundle);
    }

    /**
     * 刷新数据
     *
     * @param data 数据源
     */
    @Override
    public void refresh(List<PositionCategoryResp> data) {
        int size = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
        addItems(data);
    }

    @NonNull
    @Override
    public PositionCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(RecruitResources.Layout2.item_lower_position_category, parent, false);
        return new PositionCategoryViewHolder(itemView);
    }

    @Override
    public void updateExposure(Map<PositionCategoryResp, Boolean> map) {
        // 本模块不需要
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
        // 本模块不需要
    }

    /**
     * 支持多级嵌套选择的职位数据更新
     *
     * @param resp  选择的item
     * @param data  本级的集合
     * @param selct 是否选中
     * @return 本级的集合
     */
    public List<PositionCategoryResp> updateLowerSelection(PositionCategoryResp resp, List<PositionCategoryResp> data, boolean selct) {
        // Null input or an empty level returns the given list unchanged, which ends the recursion
        // at leaf levels.
        if (resp == null || data == null || data.isEmpty()) {
            return data;
        }

        String id;
        int count;
        for (PositionCategoryResp item : data) {
            if (item == null) {
                continue;
            }
            id = item.getId();
            // An item matches when it is resp's direct parent, resp's top parent or resp itself.
            // Each matched item's count moves by one, so selecting leaf C under B under A adds 1
            // to A, then B, then C, and sets C's flag.
            if (resp.getDirectParentId().equals(id) || resp.getTopParentId().equals(id) || resp.getId().equals(id)) {
                count = item.getSelectedCount();
                if (selct) {
                    count++;
                } else {
                    count--;
                }
                item.setSelectedCount(count);

                if (item.hasLower()) {
                    // Only the first match at each level is followed, so the walk goes down a
                    // single branch.
                    item.setLowerElement(updateLowerSelection(resp, item.getLowerPositionCategoryList(), selct));
                    break;
                } else {
                    item.setSelect(selct);
                    break;
                }
            }
        }

        return data;
    }

    /**
     * 选中对应的item
     */
    public void selectById(PositionCategoryResp resp, boolean selected) {
        if (resp == null) {
            return;
        }
        int position;
        String id;
        for (PositionCategoryResp item : items) {
            if (item == null) {
                continue;
            }
            id = item.getId();
            // Only the top level is searched here; applySelection changes the matched top item and
            // updateLowerSelection goes below it.
            if (resp.getDirectParentId().equals(id) || resp.getTopParentId().equals(id) || resp.getId().equals(id)) {
                applySelection(resp, item, selected);
                // The row-level select payload is posted only when the top-level match is resp
                // itself, not one of its parents.
                if (resp.getId().equals(id)) {
                    position = items.indexOf(item);
                    setItemSelected(position, selected);
                }
                break;
            }
        }
    }

    private void applySelection(PositionCategoryResp resp, PositionCategoryResp item, boolean selected) {
        // The row index is taken so each payload goes to the row that shows this item.
        int position = items.indexOf(item);

        int count = item.getSelectedCount();
        if (selected) {
            count++;
        } else {
            count--;
        }
        item.setSelectedCount(count);

        Bundle countBundle = new Bundle();
        // The bundle carries resp's count, but the payload bind ignores that value and redraws
        // from item's own count.
        countBundle.putInt(selectedCountKey, resp.getSelectedCount());
        notifyItemChanged(position, countBundle);

        Bundle statusBundle = new Bundle();
        // Recomputes the highlight with the same rule as the full bind, so a count change does not
        // alter which row is highlighted.
        statusBundle.putBoolean(selectStatusKey, position == selectedPosition
                || (item.hasLower() && position == defaultPosition && selectedPosition == -1));
        notifyItemChanged(position, statusBundle);

        // A parent passes resp down to its children, whose own count changes start one level below
        // this item; a leaf only takes the new select flag.
        if (item.hasLower()) {
            List<PositionCategoryResp> lowerData = item.getLowerPositionCategoryList();
            lowerData = updateLowerSelection(resp, lowerData, selected);
            item.setLowerElement(lowerData);
        } else {
            item.setSelect(selected);
        }
    }

    /**
     * 清空选中的item
     */
    public void clearSelection() {
        // Clears the single-choice state and rebinds every row; item flags, counts and
        // defaultPosition are left as they are, so the default highlight can show again.
        selectedPosition = -1;
        selectedParent = null;
        int size = getItemCount();
        if (size > 0) {
            notifyItemRangeChanged(0, size);
        }
    }

    /**
     * 单选模式设置选中索引
     *
     * @param position 索引
     */
    public void setSelectedPosition(int position) {
        if (defaultPosition != -1 && position != defaultPosition) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(resetDefaultKey, false);
            notifyItemChanged(defaultPosition, bundle);

            defaultPosition = -1;
        }

        // Choosing the already selected position changes nothing else, though a default reset
        // above may already have been sent.
        if (selectedPosition == position) {
            return;
        }

        // The default is cleared here even when position equals defaultPosition, so the real
        // selection replaces the default look.
        defaultPosition = -1;

        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(selectStatusKey, false);
            notifyItemChanged(selectedPosition, bundle);
        }
        // Only an in-range position becomes the new selectedPosition and gets the selected
        // payload.
        if (position >= 0 && position < items.size()) {
            selectedPosition = position;
            Bundle bundle = new Bundle();
            bundle.putBoolean(selectStatusKey, true);
            notifyItemChanged(position, bundle);
        }
    }

    /**
     * 单选模式下回显当前的选中状态
     *
     * @param resp 对应的选中元素
     */
    public void selectItem(PositionCategoryResp resp) {
        if (resp == null) {
            return;
        }
        for (PositionCategoryResp item : items) {
            if (item == null) {
                continue;
            }
            // Matches on the item's own id only, unlike selectById, which also matches parent ids.
            if (resp.getId().equals(item.getId())) {
                setSelectedPosition(items.indexOf(item));
                break;
            }
        }
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setListener(CodedResultListener<PositionCategoryResp> listener) {
        this.listener = listener;
    }

    /**
     * 设置是否使用紧凑布局
     *
     * @param enabled 是否使用紧凑布局
     */
    public void setCompactMode(boolean enabled) {
        compactMode = enabled;
    }

    /**
     * 设置当前选中的父级元素
     *
     * @param parent 父级元素
     */
    public void setSelectedParent(PositionCategoryResp parent) {
        selectedParent = parent;
    }

    /**
     * 设置默认选中的索引
     *
     * @param position 索引
     */
    public void setDefaultPosition(int position) {
        defaultPosition = position;
    }

    /**
     * 获取默认选中的索引
     *
     * @return 索引
     */
    public int getDefaultPosition() {
        return defaultPosition;
    }

    /**
     * 获取选中的索引
     *
     * @return 索引
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 处理对应的Item点击事件
     *
     * @param resp     对应的元素
     * @param position 对应的索引
     */
    private void onItemClicked(PositionCategoryResp resp, PositionCategoryViewHolder holder, int position, View view) {
        // Only rows with children are debounced through isFastDoubleClick; leaf clicks always
        // reach the listener.
        if (resp.hasLower() && CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }

        if (listener != null) {
            // The parent id and name are written onto the item before the listener sees it, with
            // empty strings when no parent is set; the codes passed are the bound position and 0.
            resp.setDirectParentId(selectedParent == null ? "" : selectedParent.getId());
            resp.setDirectParentName(selectedParent != null ? selectedParent.getName() : "");
            listener.onResult(
                    position,
                    0,
                    resp
            );
        }
    }
}

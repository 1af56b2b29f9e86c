/*
 * Backs a multi-select list of recruitment filter options in a RecyclerView, where each option is
 * toggled on or off on its own. Selection is stored on the option objects through setSelected, so
 * the getters read it back by scanning items in list order and skipping null entries. Every
 * selection change goes through setItemSelected, which updates the option and posts a Bundle
 * payload; the payload bind overload then only restyles the row instead of rebinding its text and
 * click handler. A tap toggles the row first and then reports position, code 0 and the option to
 * the click listener.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.nativeui.server.resp.RecruitSelectionParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources.DrawableRes2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Id;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类介绍 招聘 筛选项  多选
 */
public class RecruitSelectionContentMultiChoiceAdapter extends RecyclerView.Adapter<RecruitSelectionContentMultiChoiceAdapter.MultiChoiceViewHolder> implements ListRefreshable<RecruitSelectionParamResp> {
    /**
     * Backing list in display order; it may hold null entries, which every loop skips and which
     * bind as a blank, unselected row with no click handler.
     */
    private final List<RecruitSelectionParamResp> items = new ArrayList<>();
    /**
     * Optional; when it is null a tap still toggles the row but is not reported.
     */
    private CodedResultListener<RecruitSelectionParamResp> onClickItemListener;
    private final Context context;

    /**
     * Bundle key shared by setItemSelected and the payload bind; a payload without this key leaves
     * the row's style untouched.
     */
    private final String refreshKey = "refreshSelectStatus";

    /**
     * The toggle runs before the listener, so the listener already sees the option's new
     * isSelected value.
     */
    private void onItemClicked(int position, RecruitSelectionParamResp item, View view) {
        toggleItem(position);
        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, 0, item);
        }
    }

    /**
     * Out-of-range positions are ignored without any notify, so callers may pass indexes that were
     * never found.
     */
    private void setItemSelected(int position, boolean isSelected) {
        if (position >= 0 && position < items.size()) {
            RecruitSelectionParamResp item = items.get(position);
            if (item != null) {
                item.setSelected(isSelected);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean(refreshKey, isSelected);
            // Passing the Bundle as a payload makes RecyclerView call the three-argument
            // onBindViewHolder, which only swaps the selected style.
            notifyItemChanged(position, bundle);
        }
    }

    @Override
    public void updateExposure(Map<RecruitSelectionParamResp, Boolean> exposureMap) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 获取已选择 的标签 id 数组
     *
     * @return 已选择的标签
     */
    public List<String> getSelectedIds() {
        // Ids come out in list order, not in the order they were selected; an empty result means
        // nothing is selected.
        List<String> selectedIds = new ArrayList<>();
        for (RecruitSelectionParamResp item : items) {
            if (item == null) {
                continue;
            }
            if (item.isSelected()) {
                selectedIds.add(item.getId());
            }
        }
        return selectedIds;
    }

    public List<RecruitSelectionParamResp> getSelectedItems() {
        List<RecruitSelectionParamResp> selectedItems = new ArrayList<>();
        for (RecruitSelectionParamResp item : items) {
            if (item == null) {
                continue;
            }
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public List<String> getSelectedNames() {
        List<String> selectedNames = new ArrayList<>();
        for (RecruitSelectionParamResp item : items) {
            if (item == null) {
                continue;
            }
            if (item.isSelected()) {
                selectedNames.add(item.getName());
            }
        }
        return selectedNames;
    }

    public void appendItems(List<RecruitSelectionParamResp> param) {
        if (param == null || param.isEmpty()) {
            return;
        }
        // New options go after the existing ones, so the inserted range starts at the old size: 3
        // existing plus 2 new notifies a range starting at 3 with a count of 2.
        items.addAll(param);
        notifyItemRangeInserted(items.size() - param.size(), param.size());
    }

    @Override
    public void onBindViewHolder(@NonNull MultiChoiceViewHolder viewHolder, int position) {
        RecruitSelectionParamResp item = items.get(position);
        if (item == null) {
            viewHolder.titleView.setText(null);
            viewHolder.setSelectedStyle(false);
            viewHolder.titleView.setOnClickListener(null);
            return;
        }
        viewHolder.titleView.setText(item.getName());
        viewHolder.setSelectedStyle(item.isSelected());
        // The click lambda keeps the position and item as they were at bind time.
        viewHolder.titleView.setOnClickListener(view -> onItemClicked(position, item, view));
    }

    @Override
    public void onBindViewHolder(@NonNull MultiChoiceViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads, as on a first bind or after an insert, fall back to the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 优化列表，只刷新部分内容
            for (Object payload : payloads) {
                if (payload == null) {
                    continue;
                }
                // Payloads are expected to be the Bundles posted by setItemSelected.
                Bundle bundle = (Bundle) payload;
                for (String str : bundle.keySet()) {
                    if (str.equals(refreshKey)) {
                        holder.setSelectedStyle(bundle.getBoolean(str));
                    }
                }
            }
        }
    }

    @Override
    public void refresh(List<RecruitSelectionParamResp> newData) {
        // The count is read before clearing so that the removal notify covers every old row.
        int totalCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (totalCount > 0) {
            notifyItemRangeRemoved(0, totalCount);
        }
        // A null or empty list leaves the adapter empty after the removal.
        appendItems(newData);
    }

    @NonNull
    @Override
    public MultiChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(Layout2.item_recruit_selection_content, parent, false);
        return new MultiChoiceViewHolder(rootView);
    }

    public void setOnClickItemListener(CodedResultListener<RecruitSelectionParamResp> param) {
        this.onClickItemListener = param;
    }

    /**
     * 重置 清除所有选择的标签
     */
    public void clearSelection() {
        // Only rows that are currently selected are notified, so unselected rows are not redrawn.
        for (int i = 0; i < items.size(); i++) {
            RecruitSelectionParamResp item = items.get(i);
            if (item != null && item.isSelected()) {
                setItemSelected(i, false);
            }
        }
    }

    /**
     * 通过 id 数组设置选中标签
     *
     * @param ids id 数组
     */
    public void selectByIds(List<String> ids) {
        // The selection is replaced, not merged: earlier choices are cleared first, so a null or
        // empty list ends with nothing selected.
        clearSelection();
        if (ids == null || ids.isEmpty()) {
            return;
        }
        for (String id : ids) {
            for (RecruitSelectionParamResp item : items) {
                if (item == null) {
                    continue;
                }
                // indexOf returns the first element equal to this item, and that index is the one
                // restyled.
                int position = items.indexOf(item);
                if (id.equals(item.getId())) {
                    setItemSelected(position, true);
                    // For each id only the first option with a matching id is selected; ids with
                    // no match are skipped.
                    break;
                }
            }
        }
    }

    /**
     * 切换标签选择状态
     *
     * @param position 位置
     */
    public void toggleItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        RecruitSelectionParamResp item = items.get(position);
        if (item == null) {
            return;
        }
        // Flips the stored state. For example, a selected row becomes unselected and is restyled
        // through a payload.
        if (item.isSelected()) {
            setItemSelected(position, false);
            item.setSelected(false);
        } else {
            setItemSelected(position, true);
            item.setSelected(true);
        }
    }

    /**
     * 设置 选中项目
     *
     * @param param      项目
     * @param isSelected true 选中 false 反之
     */
    public void setSelectedItem(RecruitSelectionParamResp param, boolean isSelected) {
        if (param == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            RecruitSelectionParamResp item = items.get(i);
            if (item == null) {
                continue;
            }
            // Options are matched by id, not by reference, so a separate object with the same id
            // selects the stored option; param.getId() must not be null here.
            if (param.getId().equals(item.getId())) {
                setItemSelected(i, isSelected);
                break;
            }
        }
    }

    /**
     * 通过id 设置选中项目
     *
     * @param id         项目id
     * @param isSelected true 选中状态
     */
    public void setSelectedById(String id, boolean isSelected) {
        // Null or empty ids are ignored; otherwise only the first option with that id is changed.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            RecruitSelectionParamResp item = items.get(i);
            if (item == null) {
                continue;
            }
            if (id.equals(item.getId())) {
                setItemSelected(i, isSelected);
                break;
            }
        }
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp param) {

    }

    static class MultiChoiceViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public MultiChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(Id.tv_selection_name);
        }

        /**
         * The selected and normal states each set a background and a text colour; both are set on
         * every bind because holders are reused for other rows.
         */
        public void setSelectedStyle(boolean isSelected) {
            if (isSelected) {
                this.titleView.setBackgroundResource(DrawableRes2.bg_recruit_selection_selected);
                this.titleView.setTextColor(Color.parseColor("#256CFA"));
            } else {
                this.titleView.setBackgroundResource(DrawableRes2.bg_recruit_selection_normal);
                this.titleView.setTextColor(Color.parseColor("#4B4B4D"));
            }
        }
    }


    /**
     * The context is used only to inflate row layouts.
     */
    public RecruitSelectionContentMultiChoiceAdapter(Context context) {
        this.context = context;
    }

}

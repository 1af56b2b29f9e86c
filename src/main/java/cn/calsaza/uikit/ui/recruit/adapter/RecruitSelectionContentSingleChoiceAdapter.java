/*
 * Backs a single-select list of recruitment filter options in a RecyclerView. Selection is kept as
 * an index in selectedPosition rather than on the option objects, and the full bind styles a row
 * by comparing its position with that index. A change of selection restyles only the old and new
 * rows through Bundle payloads, and tapping the selected row again clears the selection. A tap
 * updates the selection first and then reports position, code 0 and the option to the click
 * listener.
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
 * 类介绍 招聘 筛选项  单选
 */
public class RecruitSelectionContentSingleChoiceAdapter extends RecyclerView.Adapter<RecruitSelectionContentSingleChoiceAdapter.SingleChoiceViewHolder> implements ListRefreshable<RecruitSelectionParamResp> {
    private final List<RecruitSelectionParamResp> items = new ArrayList<>();
    private CodedResultListener<RecruitSelectionParamResp> onClickItemListener;
    private final Context context;

    /**
     * Index that was selected before the latest selectPosition call, or -1; clearSelection also
     * resets it to -1.
     */
    private int previousPosition = -1;
    /**
     * Index of the selected row, or -1 when nothing is selected; the option objects themselves are
     * never marked.
     */
    private int selectedPosition = -1;

    private final String refreshKey = "refreshSelectStatus";

    /**
     * The listener runs after selectPosition, so getSelectedPosition already returns the new
     * value, which is -1 if the tap cleared the selection.
     */
    private void onItemClicked(int position, RecruitSelectionParamResp item, View view) {
        selectPosition(position);
        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, 0, item);
        }
    }

    /**
     * 设置指定位置的 item 选中状态
     *
     * @param position 位置
     */
    private void setItemSelected(int position, boolean isSelected) {
        // Only posts a payload and stores no state; positions such as -1 are ignored without any
        // notify.
        if (position >= 0 && position < items.size()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(refreshKey, isSelected);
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
     * 获取已选择项目 坐标
     *
     * @return 位置
     */
    public int getSelectedPosition() {
        // Returns -1 when nothing is selected.
        return selectedPosition;
    }

    /**
     * 获取指定位置项目的 id
     *
     * @param position 位置
     * @return 项目 id
     */
    public String getIdAt(int position) {
        // Returns null for an out-of-range position, including the -1 from getSelectedPosition,
        // and for a null entry.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        RecruitSelectionParamResp item = items.get(position);
        if (item == null) {
            return null;
        }
        return item.getId();
    }

    /**
     * 获取指定位置项目的 名称
     *
     * @param position 位置
     * @return 项目名称
     */
    public String getNameAt(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        RecruitSelectionParamResp item = items.get(position);
        if (item == null) {
            return null;
        }
        return item.getName();
    }

    public void appendItems(List<RecruitSelectionParamResp> param) {
        if (param == null || param.isEmpty()) {
            return;
        }
        items.addAll(param);
        // New options go after the existing ones, so the inserted range starts at the old size.
        notifyItemRangeInserted(items.size() - param.size(), param.size());
    }

    @Override
    public void onBindViewHolder(@NonNull SingleChoiceViewHolder viewHolder, int position) {
        RecruitSelectionParamResp item = items.get(position);
        if (item == null) {
            return;
        }
        viewHolder.titleView.setText(item.getName());
        // The full bind takes the style from selectedPosition, so rows rebound after scrolling
        // match the current selection.
        viewHolder.setSelectedStyle(position == selectedPosition);
        viewHolder.titleView.setOnClickListener(view -> onItemClicked(position, item, view));
    }

    @Override
    public void onBindViewHolder(@NonNull SingleChoiceViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // With no payloads, fall back to the full bind.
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
        appendItems(newData);
    }

    @NonNull
    @Override
    public SingleChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(Layout2.item_recruit_selection_content, parent, false);
        return new SingleChoiceViewHolder(rootView);
    }

    public void setOnClickItemListener(CodedResultListener<RecruitSelectionParamResp> param) {
        this.onClickItemListener = param;
    }

    /**
     * 清除已选择项目
     */
    public void clearSelection() {
        // Both remembered rows are restyled as unselected before the indexes are reset, so no row
        // keeps the selected style.
        setItemSelected(selectedPosition, false);
        setItemSelected(previousPosition, false);
        previousPosition = -1;
        selectedPosition = -1;
    }


    /**
     * 通过 id 选择项目
     *
     * @param id 项目 id
     */
    public void selectById(String id) {
        // 重置上一次选择
        clearSelection();
        // A null or empty id leaves nothing selected.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // 遍历寻找 id 对应 项目 位置
        for (RecruitSelectionParamResp item : items) {
            if (item == null) {
                continue;
            }
            if (id.equals(item.getId())) {
                // indexOf gives the first element equal to the item. Because clearSelection has
                // just set selectedPosition to -1, selectPosition here always selects and never
                // toggles off.
                selectPosition(items.indexOf(item));
                break;
            }
        }
    }

    /**
     * 设置指定位置为选中状态
     *
     * @param position 所在位置
     */
    public void selectPosition(int position) {
        // The old selection is unstyled first. Example: with row 2 selected, selectPosition(5)
        // unstyles 2 and styles 5, while selectPosition(2) unstyles 2 and sets selectedPosition to
        // -1.
        previousPosition = selectedPosition;
        if (previousPosition >= 0 && previousPosition < items.size()) {
            setItemSelected(previousPosition, false);
        }
        if (previousPosition == position) {
            selectedPosition = -1;
            return;
        } else {
            selectedPosition = position;
        }
        // A position outside the list is still stored in selectedPosition, but no row is restyled.
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            setItemSelected(position, true);
        }
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp param) {

    }

    static class SingleChoiceViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public SingleChoiceViewHolder(@NonNull View itemView) {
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
    public RecruitSelectionContentSingleChoiceAdapter(Context context) {
        this.context = context;
    }
}

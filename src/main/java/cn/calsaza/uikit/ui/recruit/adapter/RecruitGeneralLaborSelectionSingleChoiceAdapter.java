/*
 * Backs a single-choice list of selection options in a RecyclerView, where at most one row is
 * drawn highlighted. The adapter owns the option list and two indices, selectedPosition and
 * previousPosition, which clicks and the selectPosition, selectById, clearSelection and
 * selectFirst methods update together. Highlight changes reach rows as Bundle payloads under
 * payloadKey, so the payload overload of onBindViewHolder redraws only background and text color.
 * Full binds instead compare the row position against selectedPosition. A click first moves the
 * selection and then notifies the listener with the row position, a code of 0 and the item.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.RecruitSelectionParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

/**
 * 单选列表适配器
 */
public class RecruitGeneralLaborSelectionSingleChoiceAdapter extends RecyclerView.Adapter<RecruitGeneralLaborSelectionSingleChoiceAdapter.SelectionViewHolder> implements ListRefreshable<RecruitSelectionParamResp> {
    private final Context context;
    private final List<RecruitSelectionParamResp> items = new ArrayList<>();
    private CodedResultListener<RecruitSelectionParamResp> onClickItemListener;
    /**
     * Key of the Bundle payload that carries the new selected flag; the payload bind checks the
     * same literal text, so the two must change together.
     */
    private final String payloadKey = "refreshSelectStatus";

    /**
     * Index that was selected before the latest selectPosition call, or -1 after clearSelection.
     */
    private int previousPosition = -1;
    /**
     * Starts at 0, so the first row is drawn selected until another selection call runs; -1 means
     * nothing is selected.
     */
    private int selectedPosition = 0;


    public RecruitGeneralLaborSelectionSingleChoiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Selection state changes before the listener runs, so a listener reading getSelectedPosition
     * sees the new value, which is -1 when the clicked row was already selected.
     */
    private void onItemClicked(int position, RecruitSelectionParamResp resp, View view) {
        selectPosition(position);

        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, 0, resp);
        }
    }

    /**
     * Out-of-range positions, including -1, are ignored; valid ones get a partial rebind that
     * carries only the selected flag.
     */
    private void updateItemSelectState(int position, boolean isSelected) {
        if (position >= 0 && position < items.size()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(payloadKey, isSelected);
            notifyItemChanged(position, bundle);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getPreviousPosition() {
        return previousPosition;
    }

    public String getIdAt(int position) {
        String id = null;
        if (position >= 0 && position < items.size()) {
            RecruitSelectionParamResp resp = items.get(position);
            if (resp != null) {
                id = resp.getId();
            }
        }
        return id;
    }

    public String getNameAt(int position) {
        String name = null;
        if (position >= 0 && position < items.size()) {
            RecruitSelectionParamResp resp = items.get(position);
            if (resp != null) {
                name = resp.getName();
            }
        }
        return name;
    }


    /**
     * The inserted range starts at the old size: with 3 rows and 2 new ones the list grows to 5
     * and rows 3 and 4 are announced. Null or empty input changes nothing.
     */
    public void appendItems(List<RecruitSelectionParamResp> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }


    @Override
    public void onBindViewHolder(@NonNull SelectionViewHolder holder, int position) {
        RecruitSelectionParamResp resp = items.get(position);
        if (resp == null) {
            return;
        }

        holder.titleView.setText(resp.getName());
        // A full bind takes the state from selectedPosition rather than from a payload.
        holder.bindState(resp.getId(), position == selectedPosition);

        holder.titleView.setOnClickListener(v -> onItemClicked(position, resp, v));
    }

    /**
     * @param items 主要实现刷新功能
     */
    @Override
    public void refresh(List<RecruitSelectionParamResp> items) {
        // The count is read before clearing so the removal notice covers every old row;
        // appendItems then announces the new ones. selectedPosition and previousPosition are left
        // as they are.
        int oldItemCount = getItemCount();

        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }
        appendItems(items);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise only the selected flag from each
        // Bundle is applied, and the text and click listener from the earlier full bind stay in
        // place.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {
                if (payload == null) {
                    continue;
                }
                Bundle bundle = (Bundle) payload;
                for (String key : bundle.keySet()) {
                    if (key.equals("refreshSelectStatus")) {
                        RecruitSelectionParamResp resp = items.get(position);
                        boolean isSelect = bundle.getBoolean(key);
                        holder.bindState(resp.getId(), isSelect);
                    }
                }
            }
        }
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfig) {

    }

    @Override
    public void updateExposure(Map<RecruitSelectionParamResp, Boolean> exposureMap) {

    }

    /**
     * @param onClickItemListener 添加监听器
     */
    public void setOnClickItemListener(CodedResultListener<RecruitSelectionParamResp> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public SelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.item_recruit_general_labor_selection_single_choice, parent, false);

        return new SelectionViewHolder(view);
    }

    /**
     * 清空所有选择
     */
    public void clearSelection() {
        // Both stored rows are redrawn as unselected before the indices drop to -1.
        updateItemSelectState(selectedPosition, false);
        updateItemSelectState(previousPosition, false);
        previousPosition = -1;
        selectedPosition = -1;
    }

    /**
     * @param id 根据id选择item
     */
    public void selectById(String id) {
        // Clearing first sets selectedPosition to -1, so the later selectPosition call cannot hit
        // the toggle-off case. An empty id or "-1" selects the first row; an id that matches no
        // item leaves nothing selected.
        clearSelection();

        if (TextUtils.isEmpty(id) || "-1".equals(id)) {
            selectFirst();
            return;
        }

        for (RecruitSelectionParamResp resp : items) {
            if (resp == null) {
                continue;
            }
            if (id.equals(resp.getId())) {
                // indexOf returns the first index equal to this item, which is the row the loop
                // has reached.
                selectPosition(items.indexOf(resp));
                return;
            }
        }
    }

    /**
     * @param position 单选指定item
     */
    public void selectPosition(int position) {
        // Selecting the already-selected row toggles it off: with row 2 selected,
        // selectPosition(2) unhighlights row 2 and sets selectedPosition to -1; a following
        // selectPosition(3) has previousPosition -1, so nothing is unhighlighted and row 3 is
        // highlighted.
        previousPosition = selectedPosition;

        // 指定移除
        if (previousPosition >= 0 && previousPosition < items.size()) {
            updateItemSelectState(previousPosition, false);
        }

        // 切换选中的item
        if (previousPosition == position) {
            selectedPosition = -1;
        } else {
            // An out-of-range position is still stored even though no row is redrawn.
            selectedPosition = position;

            // 指定选中
            if (position >= 0 && position < items.size()) {
                updateItemSelectState(selectedPosition, true);
            }
        }
    }

    public void selectFirst() {
        // Without the clear, calling this while row 0 is selected would toggle row 0 off.
        clearSelection();
        selectPosition(0);
    }


    static class SelectionViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public SelectionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(RecruitResources.Id.tv_selection_name);

            // Text size is set here in scaled pixels, overriding whatever the layout gives.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        }

        /**
         * An item whose id is "-1" gets its own selected background; the unselected look is the
         * same for every item.
         */
        public void bindState(String id, boolean isSelected) {
            if (isSelected) {
                if ("-1".equals(id)) {
                    titleView.setBackgroundResource(RecruitResources.DrawableRes2.bg_selection_unlimited_selected);
                } else {
                    titleView.setBackgroundResource(RecruitResources.DrawableRes2.bg_selection_selected);
                }
                // #256CFA
                titleView.setTextColor(Color.parseColor("#256CFA"));
            } else {
                titleView.setBackgroundResource(RecruitResources.DrawableRes2.bg_selection_normal);
                // #4B4B4D
                titleView.setTextColor(Color.parseColor("#4B4B4D"));
            }

        }
    }


}

/*
 * Lists selectable recruitment-requirement options, where the option with ID "-1" means
 * "unlimited" and excludes all others. A tap goes through `onItemSelected`, which clears
 * conflicting choices and then calls `toggleItem`. That in turn calls `setItemSelected`, which
 * updates the entry's flag and `selectedCount` and posts a `Bundle` payload. The payload bind then
 * only restyles the row. When nothing is left selected, `selectNone` falls back to the unlimited
 * option, which it expects at index 0, and the listener is told which option changed.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
 * 招聘要求适配器
 */
public class RecruitGeneralLaborRecruitRequirementAdapter extends RecyclerView.Adapter<RecruitGeneralLaborRecruitRequirementAdapter.RequirementViewHolder> implements ListRefreshable<RecruitSelectionParamResp> {
    private final Context context;
    private final List<RecruitSelectionParamResp> items = new ArrayList<>();
    /**
     * Key of the boolean `Bundle` payload that tells the partial bind which selected state to
     * draw.
     */
    private final String refreshKey = "refreshSelectStatus";
    /**
     * Kept between 0 and the item count by `setItemSelected`.
     */
    private int selectedCount = 0; // 已选数量
    private boolean unlimitedSelected = false; // 是否是不限，默认未选中
    /**
     * Told of each user selection with code 0; the fallback to unlimited reports position 0 and
     * the first entry.
     */
    private CodedResultListener<RecruitSelectionParamResp> selectListener;

    public RecruitGeneralLaborRecruitRequirementAdapter(Context context) {
        this.context = context;

    }

    /**
     * Unlimited on and another option tapped: the unlimited row is cleared first, then the tapped
     * option is selected (count 1). Unlimited off and "-1" tapped: every other choice is cleared,
     * then unlimited is selected. Tapping the selected unlimited option toggles it off, leaving
     * the count at 0, so it is selected again below.
     */
    private void onItemSelected(RecruitSelectionParamResp ignoreF, int pos, View ignore) {
        String id = ignoreF.getId();
        // “不限”(-1)与其他选项互斥
        // 当前已选中不限，再选其他时，先取消不限
        if (unlimitedSelected) {
            if (!"-1".equals(id)) {
                clearSelections(); // 清除不限的选中状态
            }
            unlimitedSelected = false; // 更新状态
        } else {
            // 已选其他项时选择不限，先清除其他选中项
            boolean isLimited = "-1".equals(id); // 是否是不限
            if (isLimited) {
                clearSelections(); // 不限之前，清除选中项
            }
            unlimitedSelected = isLimited; // 更新状态
        }
        toggleItem(pos);
        // Deselecting the last chosen option leaves nothing selected, so unlimited is restored
        // before reporting.
        if (selectedCount == 0) {
            selectNone();
            if (selectListener != null) {
                selectListener.onResult(0, 0, items.get(0));
            }
        } else {
            if (selectListener != null) {
                selectListener.onResult(pos, 0, ignoreF);
            }
        }
    }

    /**
     * 设置项是否被选中
     * @param pos 项位置
     * @param select 是否选中
     */
    private void setItemSelected(int pos, boolean select) {
        // Positions outside the list are ignored, so the count never moves for them.
        if (pos < 0 || pos >= items.size()) {
            return;
        }
        RecruitSelectionParamResp fd = items.get(pos);
        if (fd != null) {
            fd.setSelected(select);
        }

        if (select) {
            // The count is clamped; with 3 items and a count of 3, another select keeps it at 3,
            // and a deselect at 0 keeps it at 0.
            selectedCount = selectedCount < items.size() ? selectedCount + 1 : items.size();
        } else {
            selectedCount = selectedCount > 0 ? selectedCount - 1 : 0;
        }
        // A payload makes RecyclerView call the three-argument bind, which only restyles the row.
        Bundle payload = new Bundle();
        payload.putBoolean(refreshKey, select);
        notifyItemChanged(pos, payload);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public boolean isUnlimitedSelected() {
        return unlimitedSelected;
    }

    /**
     * Null or empty input changes nothing and sends no notification.
     */
    public void appendItems(List<RecruitSelectionParamResp> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }

        items.addAll(itemList);
        notifyItemRangeInserted(items.size() - itemList.size(), itemList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RequirementViewHolder holder, int position) {
        // A full bind sets the text, draws the style from the entry's own flag and sets a click
        // handler bound to this position and entry.
        RecruitSelectionParamResp item = items.get(position);
        if (item == null) {
            return;
        }

        holder.nameView.setText(item.getName());
        holder.updateStyle(item.getId(), item.isSelected());
        holder.nameView.setOnClickListener(view -> onItemSelected(item, position, view));
    }

    @Override
    public void onBindViewHolder(@NonNull RequirementViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A bind with no payloads, such as a first bind or a full change, falls back to the
        // complete bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return; // 无局部刷新数据时完整绑定
        }

        for (Object o : payloads) {
            if (o == null) {
                continue;
            }

            // This adapter only posts `Bundle` payloads, from `setItemSelected`.
            Bundle bundle = (Bundle) o;
            for (String key : bundle.keySet()) {
                if (key.equals(refreshKey)) {
                    RecruitSelectionParamResp fd = items.get(position);
                    // 单项改变的情况下，要么该状态选中，要么不选中
                    boolean select = bundle.getBoolean(key);
                    // The style comes from the payload value, not from the entry's flag.
                    holder.updateStyle(fd.getId(), select);
                }
            }
        }
    }

    @NonNull
    @Override
    public RequirementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.itemRecruitRequirement, parent, false);
        return new RequirementViewHolder(view);
    }

    @Override
    public void refresh(List<RecruitSelectionParamResp> data) {
        // Old rows are removed before the new ones are appended, so RecyclerView sees a removal
        // followed by an insertion.
        int oldCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }

        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
        }

        appendItems(data);
    }

    /**
     * 清除所有选项的选中状态
     */
    public void clearSelections() {
        // Deselecting through `setItemSelected` lowers the count and repaints each affected row;
        // rows that are already unselected are skipped.
        unlimitedSelected = false; // 清除不限的选中状态
        for (int i = 0; i < items.size(); i++) {
            RecruitSelectionParamResp frd = items.get(i);
            if (frd != null && frd.isSelected()) {
                setItemSelected(i, false);
            }
        }
    }

    /**
     * 按ID列表恢复选中状态
     * @param selectedIds 选中项的ID列表，为空或仅包含-1(不限)时选中不限
     */
    public void selectByIds(List<String> selectedIds) {
        // 清除之前的选择状态
        clearSelections();
        // Null or empty input, or a list holding only "-1", leaves only the unlimited option
        // selected.
        if (selectedIds == null || selectedIds.isEmpty()) { // 为空时选中不限
            selectNone();
            return;
        }

        // 仅包含不限(-1)时选中不限
        if (selectedIds.size() == 1 && selectedIds.get(0).equals("-1")) {
            selectNone();
            return;
        }

        // 按ID逐个选中
        for (String id : selectedIds) {
            // Each ID selects the first entry whose ID matches it; IDs with no match are skipped,
            // and `unlimitedSelected` stays false after `clearSelections`.
            for (RecruitSelectionParamResp re : items) {
                if (re == null) {
                    continue;
                }

                int pos = items.indexOf(re);
                if (id.equals(re.getId())) {
                    setItemSelected(pos, true);
                    break;
                }
            }
        }
    }

    /**
     * 切换指定项的选中状态
     * @param pos 子项在列表中的位置
     */
    public void toggleItem(int pos) {
        // Flips the entry's flag through `setItemSelected`, so the count and row style follow;
        // out-of-range positions and null entries are ignored.
        if (pos < 0 || pos >= items.size()) {
            return;
        }
        RecruitSelectionParamResp select = items.get(pos);
        if (select == null) {
            return; // 为空跳过处理
        }

        if (select.isSelected()) {
            // 如果为true，取反true-->false
            setItemSelected(pos, false);
            select.setSelected(false);
        } else {
            setItemSelected(pos, true);
            select.setSelected(true);
        }
    }

    /**
     * 选中不限
     */
    public void selectNone() {
        // Expects the unlimited option at index 0. The flag is set last because `clearSelections`
        // resets it and `toggleItem` does not set it.
        clearSelections(); // 清除所有选择状态
        toggleItem(0); // 切换第0项（不限）
        unlimitedSelected = true; // 强制更新
    }

    /**
     * 设置状态监听
     *
     * @param listener 监听回调
     */
    public void setOnSelectListener(CodedResultListener<RecruitSelectionParamResp> listener) {
        this.selectListener = listener;
    }

    /**
     * 设置某个子项的选中状态
     * @param pf 指定的子项
     * @param selected 要将某个子项设置成的状态
     */
    public void setSelectedForItem(RecruitSelectionParamResp pf, boolean selected) {
        // Matches by ID rather than by reference, and only the first match changes;
        // `unlimitedSelected` is left as it is.
        if (pf == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            RecruitSelectionParamResp item = items.get(i);
            if (item != null && pf.getId().equals(item.getId())) {
                setItemSelected(i, selected);
                return;
            }
        }
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp language) {
    }

    @Override
    public void updateExposure(Map<RecruitSelectionParamResp, Boolean> datas) {
    }

    static class RequirementViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        public RequirementViewHolder(@NonNull View item) {
            super(item);
            this.nameView = item.findViewById(RecruitResources.Id.tvName);
        }

        /**
         * A selected "-1" option gets its own background and other selected options share a
         * different one; both use the same highlighted text color.
         */
        public void updateStyle(String id, boolean selected) {
            if (selected) {
                if ("-1".equals(id)) {
                    nameView.setBackgroundResource(RecruitResources.DrawableRes2.bgUnlimitedSelected);
                } else {
                    nameView.setBackgroundResource(RecruitResources.DrawableRes2.bgOptionSelected);
                }
                nameView.setTextColor(Color.parseColor("#256CFA"));
            } else {
                nameView.setBackgroundResource(RecruitResources.DrawableRes2.bgOptionNormal);
                nameView.setTextColor(Color.parseColor("#4B4B4D"));
            }
        }
    }
}

/*
 * Shows selectable option labels, where each RecruitSelectionParamResp's own flag decides whether
 * its label is drawn as selected. setItemSelected is the central step: it sets the flag, adjusts
 * the running count and posts a Bundle payload, and the payload overload of onBindViewHolder
 * restyles just that label from the Bundle's value. setSelectedIds, resetSelection,
 * clearSelection, toggleItem and updateSelection all go through it, while label taps only report
 * the position and item to the listener and leave any toggling to the caller. clearSelection turns
 * multiSelectEnabled off, and resetSelection or setMultiSelectEnabled turns it back on.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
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
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Option chips where the selected flag lives on each RecruitSelectionParamResp. selectedCount is
 * tracked separately by setItemSelected, and recounted from the flags when items are added.
 */
public class RecruitGeneralLaborSelectionMultiChoiceAdapter extends RecyclerView.Adapter<RecruitGeneralLaborSelectionMultiChoiceAdapter.RecruitGeneralLaborSelectionHolder> implements ListRefreshable<RecruitSelectionParamResp> {
    private final Context context;

    /**
     * Entries may be null; the getters, lookups and full bind skip null entries.
     */
    private final List<RecruitSelectionParamResp> items = new ArrayList<>();

    private int selectedCount = 0;
    private boolean multiSelectEnabled = true;

    private CodedResultListener<RecruitSelectionParamResp> clickListener;

    /**
     * Bundle key used both when posting a selection payload and when reading it back in the
     * payload bind.
     */
    private final String refreshKey = "refreshSelectStatus";

    public RecruitGeneralLaborSelectionMultiChoiceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void updateExposure(Map<RecruitSelectionParamResp, Boolean> resultMap) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {

    }

    /**
     * Indexes out of range are ignored. The count moves by one per call, whatever the flag held
     * before, and is clamped, so with 3 items and a count of 3 another select keeps 3. The payload
     * restyles the row through the payload overload instead of a full rebind.
     */
    private void setItemSelected(int idx, boolean selected) {
        if (idx < 0 || idx >= items.size()) return;

        RecruitSelectionParamResp selectionParamResp = items.get(idx);
        if (selectionParamResp != null) selectionParamResp.setSelected(selected);

        if (selected) {
            selectedCount = selectedCount < items.size() ? selectedCount + 1 : items.size();
        } else {
            selectedCount = selectedCount > 0 ? selectedCount - 1 : 0;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean(refreshKey, selected);

        notifyItemChanged(idx, bundle);
    }

    /**
     * Selects or deselects the first entry whose id equals the target's; target.getId() must be
     * non-null because equals is called on it, and no match changes nothing.
     */
    public void updateSelection(RecruitSelectionParamResp target, boolean selected) {
        if (target == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            RecruitSelectionParamResp resp = items.get(i);
            if (resp != null && target.getId().equals(resp.getId())) {
                setItemSelected(i, selected);
                break;
            }
        }
    }

    public int getSelectedCount() {
        return this.selectedCount;
    }

    /**
     * This getter and the next two walk items in order and collect the ids, entries or names of
     * selected non-null entries; each returns a new list, which is empty when nothing is selected.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (RecruitSelectionParamResp resp : this.items) {
            if (resp == null) {
                continue;
            }

            if (!resp.isSelected()) {
                continue;
            }

            ids.add(resp.getId());
        }

        return ids;
    }

    public List<RecruitSelectionParamResp> getSelectedItems() {
        List<RecruitSelectionParamResp> selectedItems = new ArrayList<>();
        for (RecruitSelectionParamResp resp : this.items) {
            if (resp == null) {
                continue;
            }

            if (!resp.isSelected()) {
                continue;
            }

            selectedItems.add(resp);
        }

        return selectedItems;
    }

    public List<String> getSelectedNames() {
        List<String> names = new ArrayList<>();
        for (RecruitSelectionParamResp resp : this.items) {
            if (resp == null) {
                continue;
            }

            if (!resp.isSelected()) {
                continue;
            }

            names.add(resp.getName());
        }

        return names;
    }

    public boolean isMultiSelectEnabled() {
        return this.multiSelectEnabled;
    }

    /**
     * A null or empty list changes nothing. Otherwise the count is recomputed from all flags, so
     * incoming entries that are already selected are counted: 2 selected before plus a page with 1
     * selected gives 3.
     */
    public void appendItems(List<RecruitSelectionParamResp> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        this.items.addAll(list);
        selectedCount = getSelectedItems().size();
        notifyItemRangeInserted(this.items.size() - list.size(), list.size());
    }

    @Override
    public void refresh(List<RecruitSelectionParamResp> list) {
        // Entries and count are cleared and the old rows are reported removed before appendItems
        // adds and counts the new ones; with no prior rows no removal is sent.
        int count = getItemCount();
        if (!items.isEmpty()) items.clear();
        selectedCount = 0;

        if (count > 0) notifyItemRangeRemoved(0, count);

        appendItems(list);
    }

    /**
     * Only forwards the tap with code 0; the selection itself is not changed here.
     */
    private void onItemClick(int position, final RecruitSelectionParamResp resp, View v) {
        if (clickListener != null) clickListener.onResult(position, 0, resp);
    }

    @Override
    public void onBindViewHolder(@NonNull RecruitGeneralLaborSelectionHolder holder, int position) {
        RecruitSelectionParamResp resp = items.get(position);
        if (resp == null) {
            return;
        }

        holder.label.setText(resp.getName());
        // A full bind styles from the entry's stored flag and id, so it always matches the current
        // state.
        holder.applyState(resp.getId(), resp.isSelected());
        holder.label.setOnClickListener((view) -> onItemClick(position, resp, view));
    }

    public void setOnClickItemListener(CodedResultListener<RecruitSelectionParamResp> listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecruitGeneralLaborSelectionHolder holder, int position, @NonNull List<Object> payloads) {

        // Without payloads the row is fully rebound. With payloads, only entries carrying the
        // refresh key are restyled, using the boolean stored in the Bundle. Each non-null payload
        // must be a Bundle, because it is cast without a check.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        Iterator<Object> iterator = payloads.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object == null) {
                continue;
            }

            Bundle bundle = (Bundle) object;

            for (String key : bundle.keySet()) {
                if (key.equals(refreshKey)) {
                    RecruitSelectionParamResp resp = this.items.get(position);
                    boolean selected = bundle.getBoolean(key);

                    holder.applyState(resp.getId(), selected);
                }
            }

        }
    }

    @NonNull
    @Override
    public RecruitGeneralLaborSelectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.item_selection_multi_choice, parent, false);

        return new RecruitGeneralLaborSelectionHolder(view);
    }

    /**
     * Deselects each selected entry through setItemSelected, so each one posts a payload and
     * lowers the count, and leaves multiSelectEnabled false until resetSelection or
     * setMultiSelectEnabled turns it on.
     */
    public void clearSelection() {
        this.multiSelectEnabled = false;

        for (int i = 0; i < this.items.size(); i++) {
            RecruitSelectionParamResp resp = this.items.get(i);
            if (resp == null) {
                continue;
            }

            if (!resp.isSelected()) {
                continue;
            }

            setItemSelected(i, false);
        }
    }

    /**
     * Always clears first. A null or empty list falls back to resetSelection, as does the single
     * "-1" case below. Otherwise each id selects the first entry with that id, ids with no entry
     * are ignored, and multiSelectEnabled stays false on this path.
     */
    public void setSelectedIds(List<String> ids) {
        clearSelection();

        if (ids == null || ids.isEmpty()) {
            resetSelection();
            return;
        }

        // a single "-1" id falls back to the default selection
        if (ids.size() == 1 && ids.get(0).equals("-1")) {
            resetSelection();
            return;
        }

        //find each id & select
        for (final String id : ids) {
            Optional<RecruitSelectionParamResp> selectedItem = this.items.stream()
                    .filter(e ->
                    {
                        if (e == null) {
                            return false;
                        }

                        return id.equals(e.getId());
                    }).findFirst();

            if (selectedItem.isPresent()) {
                RecruitSelectionParamResp resp = selectedItem.get();
                // indexOf locates the entry by equals and returns the first equal entry's
                // position.
                int idx = this.items.indexOf(resp);

                setItemSelected(idx, true);
            }
        }


    }

    /**
     * Flips the entry's flag through setItemSelected; indexes out of range and null entries are
     * ignored.
     */
    public void toggleItem(int idx) {
        if (idx < 0 || idx >= this.items.size()) return;

        RecruitSelectionParamResp resp = this.items.get(idx);
        if (resp == null) {
            return;
        }

        if (resp.isSelected()) {
            setItemSelected(idx, false);
            resp.setSelected(false);
        } else {
            setItemSelected(idx, true);
            resp.setSelected(true);
        }
    }

    /**
     * After clearing, toggling index 0 selects the first entry, or nothing when the list is empty
     * or that entry is null; multi-select is then switched back on.
     */
    public void resetSelection() {
        clearSelection();
        toggleItem(0);

        this.multiSelectEnabled = true;
    }

    public void setMultiSelectEnabled(boolean value) {
        this.multiSelectEnabled = value;
    }

    static class RecruitGeneralLaborSelectionHolder extends RecyclerView.ViewHolder {

        private final TextView label;

        public RecruitGeneralLaborSelectionHolder(@NonNull View itemView) {
            super(itemView);

            // Text size is fixed at 14sp when the holder is created.
            this.label = itemView.findViewById(RecruitResources.Id.tv_option);
            this.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        }

        /**
         * A selected label gets the all-options background when its id is "-1" and the normal
         * selected background otherwise, both with blue text; an unselected label gets the
         * unselected background and grey text.
         */
        public void applyState(String id, boolean selected) {
            if (selected) {
                if ("-1".equals(id)) {
                    this.label.setBackgroundResource(RecruitResources.DrawableRes2.bg_option_all_selected);
                } else {
                    this.label.setBackgroundResource(RecruitResources.DrawableRes2.bg_option_selected);
                }

                this.label.setTextColor(Color.parseColor("#256CFA"));
            } else {
                this.label.setBackgroundResource(RecruitResources.DrawableRes2.bg_option_unselected);
                this.label.setTextColor(Color.parseColor("#4B4B4D"));
            }
        }
    }
}

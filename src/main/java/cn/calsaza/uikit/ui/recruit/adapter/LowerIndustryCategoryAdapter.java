/*
 * Shows lower-level industry categories in a RecyclerView, each row with a name and an indicator
 * that is visible only while the row is selected. The item list, its refresh and append
 * notifications, and the per-item select flag work the same way as in the area list.
 * setItemSelected, selectById and clearSelection change the flag and post a Bundle payload that
 * the partial bind turns into an updateState call. A click is dropped when
 * CommonUtil.isFastDoubleClick reports a repeat on the row view. Otherwise the item is stamped
 * with the current parent's id and name and passed to the listener.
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
import cn.calsaza.nativeui.server.resp.RecruitIndustryCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callback2.CodedResultListener;

public class LowerIndustryCategoryAdapter
        extends RecyclerView.Adapter<LowerIndustryCategoryAdapter.IndustryCategoryViewHolder>
        implements ListRefreshable<RecruitIndustryCategoryResp> {

    /**
     * Holds the row's name text, the clickable root, the selection indicator and a badge view, all
     * looked up once when the holder is created.
     */
    static class IndustryCategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final View rootView;
        private final ImageView indicator;
        private final View badge;

        public IndustryCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(RecruitResources.Id.tv_industry_name);
            badge = itemView.findViewById(RecruitResources.Id.view_selected_indicator);
            indicator = itemView.findViewById(RecruitResources.Id.iv_select_state);
        }

        /**
         * The badge is hidden in both branches, so the selected and unselected looks differ only
         * in text colour and indicator visibility.
         */
        void updateState(boolean selected) {
            if (selected) {
                nameView.setTextColor(Color.parseColor("#256CFA"));
                badge.setVisibility(View.GONE);
                indicator.setVisibility(View.VISIBLE);
            } else {
                nameView.setTextColor(Color.parseColor("#333333"));
                badge.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            }
        }
    }

    private final Context context;
    /**
     * Category whose children are listed here; it is used only to fill the parent fields on click
     * and is cleared by clearSelection.
     */
    private RecruitIndustryCategoryResp selectedParent;
    private CodedResultListener<RecruitIndustryCategoryResp> listener;
    private final List<RecruitIndustryCategoryResp> items = new ArrayList<>();
    /**
     * Shared key between setItemSelected, which writes the payload, and the payload bind, which
     * reads it.
     */
    private final String selectStatusKey = "refreshSelectStatus";

    public LowerIndustryCategoryAdapter(Context context) {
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
    public void addItems(List<RecruitIndustryCategoryResp> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        items.addAll(data);
        // Reports only the appended block, starting at the old size: 4 items plus 2 new ones gives
        // an insert at index 4 with count 2.
        notifyItemRangeInserted(items.size() - data.size(), data.size());
    }

    @Override
    public void onBindViewHolder(@NonNull IndustryCategoryViewHolder holder, int position) {
        RecruitIndustryCategoryResp resp = items.get(position);
        // A null entry leaves the recycled row showing whatever it showed before.
        if (resp == null) {
            return;
        }

        holder.nameView.setText(resp.getName());
        holder.updateState(resp.isSelect());

        // The holder is passed along so the click handler can debounce on this row's view.
        holder.rootView.setOnClickListener(view -> onItemClicked(holder, resp, position, view));
    }

    @Override
    public void onBindViewHolder(@NonNull IndustryCategoryViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full rebind, which redraws the name, the state and the click
        // listener.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Set<String> keys;
            Bundle bundle;
            for (Object obj : payloads) {
                if (obj == null) {
                    continue;
                }
                // Payloads are assumed to be Bundles, the only kind this adapter posts through
                // notifyItemChanged.
                bundle = (Bundle) obj;
                keys = bundle.keySet();
                for (String key : keys) {
                    // The boolean from the bundle drives the redraw, and the model flag was
                    // already set by setItemSelected before the notify.
                    if (selectStatusKey.equals(key)) {
                        holder.updateState(bundle.getBoolean(selectStatusKey));
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public IndustryCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(RecruitResources.Layout2.item_lower_industry_category, parent, false);
        return new IndustryCategoryViewHolder(itemView);
    }

    @Override
    public void updateExposure(Map<RecruitIndustryCategoryResp, Boolean> map) {
        // 本模块不需要
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
        // 本模块不需要
    }

    /**
     * Drops the parent reference and then unselects every row whose flag is set, each with its own
     * payload update.
     */
    public void clearSelection() {
        selectedParent = null;

        if (!items.isEmpty()) {
            int position;
            for (RecruitIndustryCategoryResp item : items) {
                // Skips null entries and rows that are already unselected, so no notify is sent
                // for them.
                if (item == null || !item.isSelect()) {
                    continue;
                }
                position = items.indexOf(item);
                setItemSelected(position, false);
            }
        }
    }

    public void setSelectedParent(RecruitIndustryCategoryResp parent) {
        selectedParent = parent;
    }

    @Override
    public void refresh(List<RecruitIndustryCategoryResp> data) {
        // The size is read before clear so the removal notification covers every old row; after
        // clear getItemCount would give 0.
        int size = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
        // addItems returns early for null or empty data, so refresh with no data leaves an empty
        // list.
        addItems(data);
    }

    public void setListener(CodedResultListener<RecruitIndustryCategoryResp> listener) {
        this.listener = listener;
    }

    public void setItemSelected(int position, boolean selected) {
        // Positions outside the list are ignored, which also covers -1 from indexOf.
        if (position < 0 || position >= items.size()) {
            return;
        }
        RecruitIndustryCategoryResp resp = items.get(position);
        resp.setSelect(selected);
        Bundle bundle = new Bundle();
        bundle.putBoolean(selectStatusKey, selected);
        // A partial update: RecyclerView hands this bundle to the payload bind instead of
        // rebinding the row in full.
        notifyItemChanged(position, bundle);
    }

    /**
     * 选中对应的item
     */
    public void selectById(RecruitIndustryCategoryResp resp, boolean selected) {
        if (resp == null) {
            return;
        }
        int position;
        String id;
        for (RecruitIndustryCategoryResp item : items) {
            if (item == null) {
                continue;
            }
            id = item.getId();
            // Only the first row with the same id is changed, because of the break.
            if (resp.getId().equals(id)) {
                position = items.indexOf(item);
                setItemSelected(position, selected);
                break;
            }
        }
    }

    private void onItemClicked(IndustryCategoryViewHolder holder, RecruitIndustryCategoryResp resp, int position, View view) {
        // A click that isFastDoubleClick flags as a repeat on this row view returns before the
        // parent fields are written or the listener is called.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }

        if (listener != null) {
            // The parent fields are set on the list's own item object; an unset parent gives empty
            // strings for both id and name.
            resp.setDirectParentId(selectedParent == null ? "" : selectedParent.getId());
            resp.setDirectParentName(selectedParent != null ? selectedParent.getName() : "");
            // The first code is the row position captured at bind time, and the second is always
            // 0.
            listener.onResult(
                    position,
                    0,
                    resp
            );
        }
    }
}

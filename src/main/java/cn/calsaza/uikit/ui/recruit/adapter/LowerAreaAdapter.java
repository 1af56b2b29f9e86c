/*
 * Shows a flat list of lower-level areas in a RecyclerView, each row with a name and a checked or
 * unchecked icon. The adapter owns its item list: refresh replaces it and addItems appends to it,
 * each sending the matching remove and insert notifications. A row's selection lives in its
 * AreaParamResp select flag. setItemSelected, selectById and clearSelection change that flag and
 * post a Bundle payload, so the partial bind only redraws the check state. Clicks go to the
 * listener after the clicked item is stamped with the id and name of the parent set through
 * setSelectedParent, or with empty strings when none is set.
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

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callback2.CodedResultListener;

public class LowerAreaAdapter extends RecyclerView.Adapter<LowerAreaAdapter.AreaViewHolder> implements ListRefreshable<AreaParamResp> {

    /**
     * Caches the row's views once per holder so binds do not repeat findViewById; rootView is the
     * clickable row and container carries the margins.
     */
    static class AreaViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final ImageView checkIcon;
        private final View rootView;
        private final ViewGroup container;

        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(RecruitResources.Id.tv_area_name);
            container = itemView.findViewById(RecruitResources.Id.layout_area_item);
            checkIcon = itemView.findViewById(RecruitResources.Id.iv_select_state);
        }

        /**
         * Both the full bind and the payload bind draw selection through this method, so the two
         * paths show the same colour and icon for a given flag.
         */
        void updateState(boolean selected) {
            if (selected) {
                nameView.setTextColor(Color.parseColor("#256CFA"));
                checkIcon.setImageResource(RecruitResources.DrawableRes2.ic_selected);
            } else {
                nameView.setTextColor(Color.parseColor("#333333"));
                checkIcon.setImageResource(RecruitResources.DrawableRes2.ic_unselected);
            }
        }
    }

    private final Context context;
    /**
     * Area whose children this list shows; it is read only when a row is clicked and is reset to
     * null by clearSelection.
     */
    private AreaParamResp selectedParent;
    private CodedResultListener<AreaParamResp> listener;
    private final List<AreaParamResp> items = new ArrayList<>();
    /**
     * Payload key written by setItemSelected and read by the payload bind; both sides must use
     * this same string or the partial update is ignored.
     */
    private final String selectStatusKey = "refreshSelectStatus"; // 刷新普通地区选中状态

    public LowerAreaAdapter(Context context) {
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
    public void addItems(List<AreaParamResp> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        items.addAll(data);
        // The new block starts at the old size: with 5 items, adding 3 gives size 8, so rows 5 to
        // 7 are reported as inserted.
        notifyItemRangeInserted(items.size() - data.size(), data.size());
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
        AreaParamResp resp = items.get(position);
        // A null entry still counts in getItemCount, but its row is left as the recycled holder
        // last drew it.
        if (resp == null) {
            return;
        }

        // The container's layout params are cast to MarginLayoutParams, so the row layout must
        // give it a parent that supports margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.container.getLayoutParams();
        // The first and last rows get 16 dp of outer margin and every other edge gets 8 dp; a
        // single-item list gets 16 dp on both sides.
        params.topMargin = DensityUtil.dpToPx(context, position == 0 ? 16.0F : 8.0F);
        params.bottomMargin = DensityUtil.dpToPx(context, position == (items.size() - 1) ? 16.0F : 8.0F);

        // 更新名称
        holder.nameView.setText(resp.getName());
        // 更新状态
        holder.updateState(resp.isSelect());

        // 点击事件
        holder.rootView.setOnClickListener(view -> onItemClicked(resp, position, view));
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind was requested, such as after insert or remove
        // notifications.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Set<String> keys;
            Bundle bundle;
            for (Object obj : payloads) {
                if (obj == null) {
                    continue;
                }
                // Every non-null payload is cast to Bundle, which matches the only payload
                // setItemSelected posts.
                bundle = (Bundle) obj;
                keys = bundle.keySet();
                for (String key : keys) {
                    // Keys other than the selection key are skipped, so any other payload leaves
                    // the row unchanged.
                    if (selectStatusKey.equals(key)) {
                        holder.updateState(bundle.getBoolean(selectStatusKey));
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(RecruitResources.Layout2.item_lower_area, parent, false);
        return new AreaViewHolder(itemView);
    }

    @Override
    public void updateExposure(Map<AreaParamResp, Boolean> map) {
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
        // 无需定制模块
    }

    /**
     * 清空选中状态
     */
    public void clearSelection() {
        selectedParent = null;

        if (!items.isEmpty()) {
            int position;
            for (AreaParamResp item : items) {
                // Only rows that are currently selected are notified, so unselected rows are not
                // redrawn.
                if (item == null || !item.isSelect()) {
                    continue;
                }
                position = items.indexOf(item);
                setItemSelected(position, false);
            }
        }
    }

    /**
     * 设置当前选中的上级地区
     *
     * @param parent 上级地区
     */
    public void setSelectedParent(AreaParamResp parent) {
        selectedParent = parent;
    }

    /**
     * 更新数据
     *
     * @param data 数据源
     */
    @Override
    public void refresh(List<AreaParamResp> data) {
        // The old count is taken before clearing because notifyItemRangeRemoved needs it, and
        // getItemCount returns 0 afterwards.
        int size = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
        addItems(data);
    }

    /**
     * 监听器
     *
     * @param listener 监听器
     */
    public void setListener(CodedResultListener<AreaParamResp> listener) {
        this.listener = listener;
    }

    /**
     * 选中对应的item
     */
    public void setItemSelected(int position, boolean selected) {
        // Out-of-range positions, including -1 from a failed indexOf, are ignored without
        // notifying.
        if (position < 0 || position >= items.size()) {
            return;
        }
        AreaParamResp resp = items.get(position);
        // The flag is written to the model so that a later full bind of this row shows the same
        // state the payload drew.
        resp.setSelect(selected);
        Bundle bundle = new Bundle();
        bundle.putBoolean(selectStatusKey, selected);
        notifyItemChanged(position, bundle);
    }

    /**
     * 选中对应的item
     */
    public void selectById(AreaParamResp resp, boolean selected) {
        if (resp == null) {
            return;
        }
        int position;
        String id;
        for (AreaParamResp item : items) {
            if (item == null) {
                continue;
            }
            id = item.getId();
            // Compares the requested id against each row's id and stops at the first match, so
            // only one row changes.
            if (resp.getId().equals(id)) {
                position = items.indexOf(item);
                setItemSelected(position, selected);
                break;
            }
        }
    }

    /**
     * 处理地区点击事件
     *
     * @param resp     对应地区
     * @param position 对应的索引
     */
    private void onItemClicked(AreaParamResp resp, int position, View view) {
        // Without a listener a click changes nothing, not even the parent fields on the item.
        if (listener != null) {
            // The parent id and name are written onto the list's own item object, so they stay on
            // it after the click; the listener gets the position as its first code and 0 as its
            // second.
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

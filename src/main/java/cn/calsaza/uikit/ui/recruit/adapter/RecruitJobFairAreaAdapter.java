/*
 * Shows a single-select list of area names. Rows come from appendItems or are replaced by refresh.
 * selectedPosition, which starts at 0, marks the highlighted row. A tap passes a fast-double-click
 * guard, moves the selection and then notifies the listener. Moving the selection sends a Bundle
 * payload, so only the old and new rows are recolored instead of fully rebound. clearSelection
 * returns the highlight to the first row and rebinds every row.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources.idRes;
import cn.calsaza.uikit.ui.recruit.RecruitResources.layoutRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitJobFairAreaAdapter extends RecyclerView.Adapter<RecruitJobFairAreaAdapter.AreaViewHolder> implements ListRefreshable<AreaParamResp> {

    /**
     * getItems returns this same list, so changes made through it bypass the adapter's
     * notifications.
     */
    private final List<AreaParamResp> items = new ArrayList<>();
    private final Context context;

    private CodedResultListener<AreaParamResp> onItemClickListener;

    /**
     * Because it starts at 0, the first row is highlighted before any tap. previousPosition of -1
     * means there is no earlier row to recolor.
     */
    private int selectedPosition = 0;
    private int previousPosition = -1;

    /**
     * The Bundle key that the payload bind checks in order to update only the selection style.
     */
    private static final String SELECT_STATUS_PAYLOAD = "refreshSelectStatus";

    public RecruitJobFairAreaAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<AreaParamResp> getItems() {
        return items;
    }

    public void appendItems(List<AreaParamResp> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        // The inserted range starts at the old size. For example, 4 held plus 3 added inserts at 4
        // with a count of 3.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
        AreaParamResp item = items.get(position);
        // A null item or a blank name returns before padding, text, style or the click listener
        // are set.
        if (item == null || TextUtils.isEmpty(item.getName())) {
            return;
        }

        // The first row gets 20dp above it and the last row 20dp below it; all other gaps are
        // 15dp. A single row gets 20dp on both sides.
        holder.itemView.setPaddingRelative(
                0,
                position == 0 ? DensityUtil.dp2px(context, 20f) : DensityUtil.dp2px(context, 15f),
                0,
                position == items.size() - 1 ? DensityUtil.dp2px(context, 20f) : DensityUtil.dp2px(context, 15f)
        );

        holder.titleView.setText(item.getName());
        holder.setSelectedState(selectedPosition == position);
        // The lambda captures the bind-time position, which is what setSelectedPosition and the
        // listener receive.
        holder.itemView.setOnClickListener(view -> onItemClick(holder, position, item, view));
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the row is fully bound. Otherwise only the first payload is read as a
        // Bundle, which is the only payload type this adapter sends.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 取出Payload包中所有的keys，依次与我们预设的值进行比对
            Bundle bundle = (Bundle) payloads.get(0);//取出的Bundle来自notifyItemChanged的最后一个参数
            for (String key : bundle.keySet()) {
                if (SELECT_STATUS_PAYLOAD.equals(key)) {
                    holder.setSelectedState(selectedPosition == position);
                }
            }
        }
    }

    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutRes.recycler_item_recruit_job_fair_area, parent, false);
        return new AreaViewHolder(view);
    }

    @Override
    public void refresh(List<AreaParamResp> items) {
        // The selection is not reset here, so selectedPosition keeps its old index over the new
        // list.
        int itemCount = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        appendItems(items);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {

    }

    @Override
    public void updateExposure(Map<AreaParamResp, Boolean> map) {}

    /**
     * Resets to 0 rather than -1, so the first row is highlighted again, and every row is rebound
     * in full.
     */
    public void clearSelection() {
        selectedPosition = 0;
        previousPosition = -1;
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    public void setSelectedPosition(int position) {
        // Selecting the current row does nothing, which also avoids a redundant rebind.
        if (selectedPosition == position) {
            return;
        }

        previousPosition = selectedPosition;
        selectedPosition = position;

        Bundle payLoad = new Bundle();
        payLoad.putBoolean(SELECT_STATUS_PAYLOAD, true);

        // Example: moving from 0 to 3 recolors row 3 and then row 0. A negative position removes
        // the highlight, and only the previous row is notified.
        if (position >= 0) {
            notifyItemChanged(position, payLoad);
        }
        if (previousPosition >= 0) {
            notifyItemChanged(previousPosition, payLoad);
        }
    }

    public void setOnItemClickListener(CodedResultListener<AreaParamResp> listener) {
        onItemClickListener = listener;
    }

    private void onItemClick(AreaViewHolder holder, int pos, AreaParamResp item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }

        // The selection moves before the listener runs, so the listener sees the highlight already
        // updated.
        setSelectedPosition(pos);
        if (onItemClickListener != null) {
            onItemClickListener.onResult(pos, 0, item);
        }
    }

    static class AreaViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView titleView;

        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(idRes.tv_area_name);
        }

        /**
         * A selected row gets the accent color and bold type. Any other row gets the body color
         * and regular type.
         */
        void setSelectedState(boolean isSelected) {
            if (isSelected) {
                titleView.setTextColor(Color.parseColor("#256CFA"));
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                titleView.setTextColor(Color.parseColor("#333333"));
                titleView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

}

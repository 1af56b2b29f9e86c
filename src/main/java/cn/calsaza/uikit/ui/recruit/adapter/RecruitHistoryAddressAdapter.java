/*
 * Lists saved addresses as rows showing a location name and a full address, and reports a clicked
 * row to a CodedResultListener with its position, a code of 0 and the address item. refresh fills
 * the list by removing every old row and inserting the new ones, and appendItems extends it. The
 * text and exposure hooks of ListRefreshable do nothing here.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 历史地址列表适配器
 */
public class RecruitHistoryAddressAdapter extends RecyclerView.Adapter<RecruitHistoryAddressAdapter.HistoryAddressViewHolder> implements ListRefreshable<UserTakeoutAddressResp> {
    private final Context context;
    /**
     * List backing the rows; refresh and appendItems are the only methods that change it.
     */
    private final List<UserTakeoutAddressResp> items = new ArrayList<>();
    private CodedResultListener<UserTakeoutAddressResp> onClickItemListener;


    public RecruitHistoryAddressAdapter(Context context) {
        this.context = context;
    }

    private void onItemClicked(HistoryAddressViewHolder holder, int position, UserTakeoutAddressResp resp, View view) {
        // Returns early when isFastDoubleClick reports true for this row, so a rapid second tap
        // does not reach the listener.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }

        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, 0, resp);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<UserTakeoutAddressResp> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        // Null or empty input is ignored; otherwise the new rows are announced from the old size,
        // so 2 rows plus 3 new ones gives positions 2 to 4.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }


    @Override
    public void onBindViewHolder(@NonNull HistoryAddressViewHolder holder, int position) {
        UserTakeoutAddressResp resp = items.get(position);
        // A null entry leaves the row with whatever texts and click listener it had before.
        if (resp == null) {
            return;
        }
        holder.locationView.setText(resp.getLocationName());
        holder.addressView.setText(resp.getAddress());

        holder.itemView.setOnClickListener(v -> onItemClicked(holder, position, resp, v));
    }

    /**
     * @param items 主要实现刷新功能
     */
    @Override
    public void refresh(List<UserTakeoutAddressResp> items) {
        // The count is taken before clearing so the removal notice covers all old rows; with an
        // empty new list the adapter ends up empty.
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
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfig) {

    }

    @Override
    public void updateExposure(Map<UserTakeoutAddressResp, Boolean> exposureMap) {

    }

    /**
     * @param onClickItemListener 添加监听器
     */
    public void setOnClickItemListener(CodedResultListener<UserTakeoutAddressResp> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public HistoryAddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.item_recruit_history_location, parent, false);
        return new HistoryAddressViewHolder(view);
    }


    static class HistoryAddressViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView locationView;
        private final TextView addressView;

        HistoryAddressViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            locationView = itemView.findViewById(RecruitResources.Id.tv_history_location);
            addressView = itemView.findViewById(RecruitResources.Id.tv_history_address);

            // The hint view is part of the row layout but is hidden for every history row here.
            TextView hintView = itemView.findViewById(RecruitResources.Id.tv_history_hint);
            hintView.setVisibility(View.GONE);
        }
    }


}

/*
 * Shows a list of ItemInfo entries as name/value rows, with one backing list that drives both the
 * item count and the binding. refresh clears that list and reports the removal, then passes the
 * new entries to addItems, which appends them and reports the inserted range. Every change is
 * announced with a range notification that matches the list's new contents.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.ItemInfo;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitJobFairHostUnitInfoExpandBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitJobFairHostUnitInfoExpandAdapter extends RecyclerView.Adapter<RecruitJobFairHostUnitInfoExpandAdapter.HostUnitInfoExpandViewHolder> implements ListRefreshable<ItemInfo> {

    /**
     * Backing list for every row. Position n in the RecyclerView binds items.get(n).
     */
    private final List<ItemInfo> items = new ArrayList<>();

    private final Context context;

    public RecruitJobFairHostUnitInfoExpandAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends the entries and reports the inserted range, which starts at the old size. With 3
     * rows and 2 new entries, the list grows to 5 and rows 3 to 4 are announced. Null or empty
     * input changes nothing and sends no notification.
     */
    public void addItems(List<ItemInfo> itemInfoList) {
        if(null == itemInfoList || itemInfoList.isEmpty()) {
            return;
        }
        items.addAll(itemInfoList);
        notifyItemRangeInserted(items.size()-itemInfoList.size(), itemInfoList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull HostUnitInfoExpandViewHolder holder, int position) {
        ItemInfo itemInfo = items.get(position);
        if(null == itemInfo) {
            return;
        }
        holder.binding.tvName.setText(itemInfo.getName());
        holder.binding.tvValue.setText(itemInfo.getValue());
    }

    @NonNull
    @Override
    public HostUnitInfoExpandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HostUnitInfoExpandViewHolder(
                RecyclerItemRecruitJobFairHostUnitInfoExpandBinding.inflate(
                        LayoutInflater.from(context), parent, false)
        );
    }

    @Override
    public void refresh(List<ItemInfo> itemInfos) {
        // The count is read before clearing, because afterwards it would be 0 and the removal of
        // the shown rows could not be reported.
        int itemCount = getItemCount();
        if(!items.isEmpty()) {
            items.clear();
        }
        if(itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(itemInfos);
    }

    @Override
    public void updateExposure(Map<ItemInfo, Boolean> exposureInfoPair) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {

    }

    static class HostUnitInfoExpandViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemRecruitJobFairHostUnitInfoExpandBinding binding;

        public HostUnitInfoExpandViewHolder(RecyclerItemRecruitJobFairHostUnitInfoExpandBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

    }
}

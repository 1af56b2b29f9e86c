/*
 * Lists ItemInfo entries as name/value rows, with a divider under every row except the last. One
 * list holds the data. refresh empties it, reports the removed range and then hands the new
 * entries to addItems, which appends them and reports them as inserted.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.ItemInfo;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitJobFairInternetBasicInfoCountBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitJobFairInternetBasicInfoCountAdapter extends RecyclerView.Adapter<RecruitJobFairInternetBasicInfoCountAdapter.InternetBasicInfoCountViewHolder> implements ListRefreshable<ItemInfo> {

    private final List<ItemInfo> items = new ArrayList<>();

    private final Context context;

    public RecruitJobFairInternetBasicInfoCountAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<ItemInfo> itemInfoList) {
        if(null == itemInfoList || itemInfoList.isEmpty()) {
            return;
        }
        items.addAll(itemInfoList);
        // The inserted range begins at the size before the append. For example, 2 existing rows
        // plus 3 new ones gives start 2 and count 3. Null or empty input returns with no change.
        notifyItemRangeInserted(items.size()-itemInfoList.size(), itemInfoList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull InternetBasicInfoCountViewHolder holder, int position) {
        // This is set before the null check, so even a null entry's row gets the right divider.
        // With 4 rows, only position 3 gets View.GONE.
        holder.binding.viewDivider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        ItemInfo itemInfo = items.get(position);
        if(null == itemInfo) {
            return;
        }
        holder.binding.tvName.setText(itemInfo.getName());
        holder.binding.tvValue.setText(itemInfo.getValue());
    }

    @NonNull
    @Override
    public InternetBasicInfoCountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InternetBasicInfoCountViewHolder(
                RecyclerItemRecruitJobFairInternetBasicInfoCountBinding.inflate(
                        LayoutInflater.from(context), parent, false)
        );
    }

    @Override
    public void refresh(List<ItemInfo> itemInfos) {
        // Captured before clear. It is the number of rows the RecyclerView still shows, and it
        // must be told they were removed.
        int itemCount = getItemCount();
        if(!items.isEmpty()) {
            items.clear();
        }
        if(itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(itemInfos);
    }

    /**
     * Exposure and text updates have no effect in this adapter.
     */
    @Override
    public void updateExposure(Map<ItemInfo, Boolean> exposureInfoPair) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {

    }

    static class InternetBasicInfoCountViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemRecruitJobFairInternetBasicInfoCountBinding binding;

        /**
         * Keeps the generated binding so onBindViewHolder reaches tvName, tvValue and viewDivider
         * without view lookups.
         */
        public InternetBasicInfoCountViewHolder(RecyclerItemRecruitJobFairInternetBasicInfoCountBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

    }
}

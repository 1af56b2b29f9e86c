/*
 * Shows a row of short text labels, one per string, with a divider after every label but the last.
 * The enterprise adapter uses it for the scale, nature and industry line. refresh drops the
 * current strings and reports their removal, then addItems appends the new ones and reports them
 * as inserted.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitJobFairInternetJoinedEnterpriseInfoBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitJobFairInternetJoinedEnterpriseInfoAdapter extends RecyclerView.Adapter<RecruitJobFairInternetJoinedEnterpriseInfoAdapter.JoinedEnterpriseInfoViewHolder> implements ListRefreshable<String> {

    private final List<String> items = new ArrayList<>();

    private final Context context;

    public RecruitJobFairInternetJoinedEnterpriseInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<String> itemInfoList) {
        if(null == itemInfoList || itemInfoList.isEmpty()) {
            return;
        }
        items.addAll(itemInfoList);
        // The start index is the old size. For example, an empty list plus 3 strings gives start 0
        // and count 3. Null or empty input is ignored.
        notifyItemRangeInserted(items.size()-itemInfoList.size(), itemInfoList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull JoinedEnterpriseInfoViewHolder holder, int position) {
        // Worked out before the empty check, so a null or empty string still gets its divider
        // rule. With 3 labels, only position 2 hides its divider.
        holder.binding.viewDivider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        String item = items.get(position);
        // TextUtils.isEmpty is true for both null and "", so neither is written to tvInfo.
        if(TextUtils.isEmpty(item)) {
            return;
        }
        holder.binding.tvInfo.setText(item);
    }

    @NonNull
    @Override
    public JoinedEnterpriseInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JoinedEnterpriseInfoViewHolder(
                RecyclerItemRecruitJobFairInternetJoinedEnterpriseInfoBinding.inflate(
                        LayoutInflater.from(context), parent, false)
        );
    }

    @Override
    public void refresh(List<String> itemInfos) {
        // Read before clearing, because the removal must cover the rows shown before this call. If
        // none were shown, no removal is sent.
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
    public void updateExposure(Map<String, Boolean> exposureInfoPair) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {

    }

    static class JoinedEnterpriseInfoViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemRecruitJobFairInternetJoinedEnterpriseInfoBinding binding;

        public JoinedEnterpriseInfoViewHolder(RecyclerItemRecruitJobFairInternetJoinedEnterpriseInfoBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

    }
}

/*
 * Shows a compact list of positions as a name and a parenthesized count, used as the nested list
 * inside each enterprise row. Positions sit in an internal list: refresh clears it and reports the
 * removed range, then appendPositions adds the new batch to its end and reports the inserted
 * range. Text comes straight from each item, so it uses no site text config.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.RecruitJobFairLiveJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitJobFairLiveJoinedPositionBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitJobFairLiveJoinedPositionAdapter extends RecyclerView.Adapter<RecruitJobFairLiveJoinedPositionAdapter.PositionHolder>
        implements ListRefreshable<RecruitJobFairLiveJoinedEnterpriseResp.LiveJoinedPosition> {

    private final Context context;
    /**
     * May hold null entries; those rows bind with empty text.
     */
    private final List<RecruitJobFairLiveJoinedEnterpriseResp.LiveJoinedPosition> positions = new ArrayList<>();

    public RecruitJobFairLiveJoinedPositionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    /**
     * The parameter shadows the field, so positions.size() below is the batch size, not the stored
     * total.
     */
    public void appendPositions(List<RecruitJobFairLiveJoinedEnterpriseResp.LiveJoinedPosition> positions) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        this.positions.addAll(positions);
        // Example: with 3 stored and 2 appended, the list holds 5 and the range starts at 5 - 2 =
        // 3 with 2 rows.
        notifyItemRangeInserted(this.positions.size() - positions.size(), positions.size());
    }

    @Override
    public void onBindViewHolder(@NonNull PositionHolder holder, int position) {
        RecruitJobFairLiveJoinedEnterpriseResp.LiveJoinedPosition item = positions.get(position);
        // For a null item or an empty name, the row's text is cleared.
        if (item == null || TextUtils.isEmpty(item.getName())) {
            // Both views are set explicitly because a recycled holder may still show an earlier
            // item's text.
            holder.binding.nameText.setText(null);
            holder.binding.countText.setText(null);
            return;
        }
        holder.binding.nameText.setText(item.getName());
        // A count of 7 shows as "(7)" in its own view beside the name.
        holder.binding.countText.setText(TextUtils.concat("(", item.getCount(), ")"));
    }

    @NonNull
    @Override
    public PositionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PositionHolder(RecyclerItemRecruitJobFairLiveJoinedPositionBinding
                .inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<RecruitJobFairLiveJoinedEnterpriseResp.LiveJoinedPosition> positions) {
        // Read before clearing so the removal covers every old row. An enterprise row's
        // three-position preview is replaced this way on each bind.
        int count = getItemCount();
        if (!this.positions.isEmpty()) {
            this.positions.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        appendPositions(positions);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {

    }

    /**
     * Keeps the item binding so binding can set nameText and countText directly.
     */
    static class PositionHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemRecruitJobFairLiveJoinedPositionBinding binding;

        PositionHolder(RecyclerItemRecruitJobFairLiveJoinedPositionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void updateExposure(Map<RecruitJobFairLiveJoinedEnterpriseResp.LiveJoinedPosition, Boolean> visibilityMap) {

    }
}

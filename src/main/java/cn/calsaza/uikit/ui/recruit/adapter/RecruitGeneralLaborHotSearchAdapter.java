/*
 * Shows a flat list of hot-search keywords, one per row, and reports a tapped keyword with its
 * position to a registered listener. There is no placeholder row, so an empty list shows no rows
 * and the item count is simply the list size. refreshText and updateExposure do nothing.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Id;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitGeneralLaborHotSearchAdapter extends RecyclerView.Adapter<RecruitGeneralLaborHotSearchAdapter.HotSearchViewHolder> implements ListRefreshable<String> {
    private final List<String> items = new ArrayList<>();
    private final Context context;
    /**
     * Null until setOnClickItemListener is called; taps are ignored while it is null.
     */
    private CodedResultListener<String> listener;

    public RecruitGeneralLaborHotSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<String> status) {
        if (status == null || status.isEmpty()) {
            return;
        }
        items.addAll(status);
        // Appended rows start at the old size: 3 existing rows plus 2 new ones inserts positions 3
        // and 4.
        notifyItemRangeInserted(items.size() - status.size(), status.size());
    }

    @Override
    public void onBindViewHolder(@NonNull HotSearchViewHolder holder, int position) {
        String model = items.get(position);
        // An empty or null keyword clears both the text and the click listener, so a recycled
        // holder keeps nothing from its previous row.
        if (TextUtils.isEmpty(model)) {
            holder.keywordView.setText(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.keywordView.setText(model);
        holder.itemView.setOnClickListener(v -> onItemClick(holder, position, model, v));
    }

    @NonNull
    @Override
    public HotSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(Layout2.itemHotSearch, parent, false);
        return new HotSearchViewHolder(view);
    }

    @Override
    public void refresh(List<String> statuses) {
        // Read before clearing so the removal notice covers every old row; for an empty list no
        // removal is sent.
        final int count = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        appendItems(statuses);
    }

    private void onItemClick(HotSearchViewHolder holder, int position, String keyword, View view) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (listener != null) {
            // The code is fixed at 0; the keyword string itself is the result.
            listener.onResult(position, 0, keyword);
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public void updateExposure(Map<String, Boolean> state) {
    }

    /**
     * Leaves the rows unchanged, since no text here comes from the site config.
     */
    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
    }

    static class HotSearchViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView keywordView;

        public HotSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            keywordView = itemView.findViewById(Id.keywordView);
        }
    }
}

/*
 * Shows a plain list of text lines, one TextView per line. refresh replaces the list and addInfos
 * appends to it, each reporting the exact ranges to RecyclerView. The ListRefreshable text and
 * exposure hooks do nothing.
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

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitEnterpriseAvailablePositionInfoAdapter extends RecyclerView.Adapter<RecruitEnterpriseAvailablePositionInfoAdapter.AvailablePositionInfoViewHolder> implements ListRefreshable<String> {

    private final List<String> infos = new ArrayList<>();
    private final Context context;

    public RecruitEnterpriseAvailablePositionInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public void updateExposure(Map<String, Boolean> map) {
    }

    @Override
    public void refresh(List<String> list) {
        int itemCount = getItemCount();
        if (!infos.isEmpty()) {
            infos.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addInfos(list);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
    }

    /**
     * Appends and reports the insert starting at the old size. For example, 4 lines plus 1 new one
     * report 1 insert at index 4. A null or empty list does nothing.
     */
    public void addInfos(List<String> list) {
        if (list != null && !list.isEmpty()) {
            infos.addAll(list);
            notifyItemRangeInserted(infos.size() - list.size(), list.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AvailablePositionInfoViewHolder holder, int position) {
        String info = infos.get(position);
        // A null or empty string leaves the TextView untouched, so a reused holder keeps the text
        // from its earlier bind.
        if (TextUtils.isEmpty(info)) return;
        holder.infoText.setText(info);
    }

    @NonNull
    @Override
    public AvailablePositionInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_recruit_enterprise_available_position_info, parent, false);
        return new AvailablePositionInfoViewHolder(view);
    }

    static class AvailablePositionInfoViewHolder extends RecyclerView.ViewHolder {

        private final TextView infoText;

        public AvailablePositionInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            infoText = itemView.findViewById(R.id.info_text);
        }
    }
}

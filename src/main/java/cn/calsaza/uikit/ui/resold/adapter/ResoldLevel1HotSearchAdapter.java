/*
 * Lists hot search keywords as rows; tapping a row reports its keyword through a
 * CodedResultListener with code 0. The rows are held in hotSearches: appendHotSearches adds to the
 * end, and refresh removes every row before appending the new list. There is no placeholder, so an
 * empty list shows no rows, and the row that is last at bind time hides its divider.
 */
package cn.calsaza.uikit.ui.resold.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.resold.R2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResoldLevel1HotSearchAdapter extends RecyclerView.Adapter<ResoldLevel1HotSearchAdapter.HotSearchViewHolder> implements ListRefreshable<HotSearchResp> {
    private final Context context;
    private final List<HotSearchResp> hotSearches = new ArrayList<>();
    /**
     * Receives the tapped keyword; while it is null, taps report nothing.
     */
    private CodedResultListener<String> clickItemListener;

    public ResoldLevel1HotSearchAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(HotSearchViewHolder holder, int position, HotSearchResp resp, View view) {
        // Fast repeat taps, checked against the keyword view, are dropped.
        if (CommonUtil.isFastDoubleClick(holder.keywordText)) return;

        if (clickItemListener != null) {
            // Sends the position, code 0 and only the keyword string, not the whole entry.
            clickItemListener.onResult(position, 0, resp.getKeyword());
        }
    }

    @Override
    public int getItemCount() {
        return hotSearches.size();
    }

    public void appendHotSearches(List<HotSearchResp> list) {
        // Null or empty input changes nothing and sends no notification.
        if (null == list || list.isEmpty()) return;

        hotSearches.addAll(list);
        // The inserted range begins at the old size: 5 existing plus 2 new notifies positions 5
        // and 6.
        notifyItemRangeInserted(hotSearches.size() - list.size(), list.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ResoldLevel1HotSearchAdapter.HotSearchViewHolder holder, @SuppressLint("RecyclerView") int position) {
        HotSearchResp hotSearch = hotSearches.get(position);
        // A null entry leaves the row unbound.
        if (hotSearch == null) return;

        holder.keywordText.setText(hotSearch.getKeyword());

        // The divider is hidden only on the row that is last when bound, such as row 4 of 5.
        holder.divider.setVisibility(position == hotSearches.size() - 1 ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(v -> onItemClick(holder, position, hotSearch, v));
    }

    @NonNull
    @Override
    public ResoldLevel1HotSearchAdapter.HotSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R2.LayoutIds.resoldHotSearchItem, parent, false);
        return new HotSearchViewHolder(view);
    }

    @Override
    public void refresh(List<HotSearchResp> list) {
        // All old rows are notified as removed before the new ones are added; an empty old list
        // skips that notification.
        final int oldCount = getItemCount();
        if (!hotSearches.isEmpty()) hotSearches.clear();
        if (oldCount > 0) notifyItemRangeRemoved(0, oldCount);
        appendHotSearches(list);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfig) {

    }

    @Override
    public void updateExposure(Map<HotSearchResp, Boolean> exposures) {

    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickItemListener = listener;
    }

    /**
     * Holds the keyword text and divider views, each found once by id when the row is inflated.
     */
    static class HotSearchViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView keywordText;
        private final View divider;

        HotSearchViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;
            keywordText = itemView.findViewById(R2.ViewIds.keywordText);
            divider = itemView.findViewById(R2.ViewIds.divider);
        }
    }
}

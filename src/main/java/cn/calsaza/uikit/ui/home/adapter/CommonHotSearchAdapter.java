/*
 * Shows a ranked list of hot-search keywords and reports a tapped entry's URL to a listener. Data
 * comes in through refresh, which empties the list and hands the new batch to appendItems, or
 * through appendItems alone to add rows at the end. Both paths send exact range events rather than
 * a full data-set change. Binding picks a rank icon from the row position and sets the keyword
 * text. It also wires a click handler that passes a fast-double-click check before calling the
 * listener set by setOnClickItemListener.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonHotSearchAdapter extends RecyclerView.Adapter<CommonHotSearchAdapter.HotSearchViewHolder>
        implements ListRefreshable<HotSearchResp> {
    private final Context context;
    /**
     * Entries are copied in with addAll, so this list is separate from any list a caller passes
     * in.
     */
    private final List<HotSearchResp> items = new ArrayList<>();
    private CodedResultListener<String> itemClickListener;

    public CommonHotSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input returns before any notification. The insertion start is the new size
     * minus the batch size, which is the old end: with 4 rows and 3 new ones, the size becomes 7
     * and rows 4 to 6 are announced.
     */
    public void appendItems(List<HotSearchResp> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @NonNull
    @Override
    public HotSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_common_hot_search, parent, false);
        return new HotSearchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HotSearchViewHolder holder, int position) {
        HotSearchResp item = items.get(position);
        // A null entry is skipped, so no rank icon, text or click handler is set for that row.
        if (item == null) {
            return;
        }
        // The rank comes from the adapter position, not from any field of the item.
        holder.bindRank(position);
        holder.keywordText.setText(item.getKeyword());
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, position, item, v));
    }

    private void onItemClicked(HotSearchViewHolder holder, int position, HotSearchResp item, View v) {
        // A tap that comes too soon after an earlier one on the same view is dropped.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (itemClickListener != null) {
            // The listener receives the row position, a fixed code of 0 and the entry's URL;
            // nothing happens if no listener is set.
            itemClickListener.onResult(position, 0, item.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void refresh(List<HotSearchResp> items) {
        // The count is read before clearing, because getItemCount reads the list and would return
        // 0 afterwards, while the removal event needs the old count.
        int oldSize = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        // After the clear, appendItems starts its insertion at 0. For example, 5 old rows and 3
        // new ones become a removal of rows 0 to 4, then an insertion of rows 0 to 2. Null or
        // empty input leaves the adapter empty.
        appendItems(items);
    }

    @Override
    public void updateExposure(Map<HotSearchResp, Boolean> exposureMarkMap) {

    }

    public void setOnClickItemListener(CodedResultListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfig) {

    }

    static class HotSearchViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final ImageView rankIcon;
        private final TextView keywordText;

        public HotSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            rankIcon = itemView.findViewById(AppResources.ViewIds.iv_rank);
            keywordText = itemView.findViewById(AppResources.ViewIds.tv_keyword);
        }

        /**
         * Positions 0, 1 and 2 get the three ranked icons, and every later position shares the
         * generic one. Every branch sets an image, so a recycled holder never keeps an earlier
         * rank icon.
         */
        public void bindRank(int position) {
            switch (position) {
                case 0:
                    rankIcon.setImageResource(AppResources.DrawableIds.ic_hot_search_rank_1);
                    break;
                case 1:
                    rankIcon.setImageResource(AppResources.DrawableIds.ic_hot_search_rank_2);
                    break;
                case 2:
                    rankIcon.setImageResource(AppResources.DrawableIds.ic_hot_search_rank_3);
                    break;
                default:
                    rankIcon.setImageResource(AppResources.DrawableIds.ic_hot_search_rank_other);
                    break;
            }
        }
    }
}

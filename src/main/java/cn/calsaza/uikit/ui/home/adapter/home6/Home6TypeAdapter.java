/*
 * Shows a RecyclerView list of ImageAdResp titles topped by one header row, whose text comes from
 * the cached site config or, without one, from a string resource. Adapter position 0 is always the
 * header, and the item at list index i sits at position i + 1. Header and items share one layout;
 * the holder's bind fades one title in and the other out by position. refresh clears the rows,
 * removes them, re-inserts the header and hands the new list to appendItems. That method notifies
 * the inserted range shifted by one for the header. Clicks pass the item's link to
 * itemClickListener after a fast-double-click check.
 */
package cn.calsaza.uikit.ui.home.adapter.home6;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import res.R;
import callback2.CodedResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Home6TypeAdapter extends RecyclerView.Adapter<Home6TypeAdapter.Home6ViewHolder> implements ListRefreshable<ImageAdResp> {
    private final Context context;
    private final List<ImageAdResp> items = new ArrayList<>();
    /**
     * Public and also set through setItemClickListener; while it is null, clicks are dropped after
     * the double-click check.
     */
    public CodedResultListener<String> itemClickListener;
    /**
     * Only row 0 shows this value; refreshText sets it, starting from the constructor.
     */
    private String headerText;

    public Home6TypeAdapter(Context context) {
        this.context = context;
        // Only the header is counted at this point, so refreshText notifies a change for position
        // 0 alone.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClick(Home6ViewHolder holder, int position, ImageAdResp item, View view) {
        // Rapid repeat taps on the same row view are swallowed here before the listener is
        // reached.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }
        if (itemClickListener != null) {
            // The position passed is the adapter position, which counts the header, so the first
            // item reports 1, not 0.
            itemClickListener.onResult(position, 0, item.getLink());
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so the count is never below 1, even for an empty list.
        return items.size() + 1;
    }

    @Override
    public void refresh(List<ImageAdResp> list) {
        // oldCount includes the header, so the removal also covers row 0; the header row is then
        // inserted again.
        int oldCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
            // After the clear the count is 1 again, and this insert accounts for the header so
            // observers match getItemCount.
            notifyItemInserted(0);
        }
        appendItems(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config falls back to the page_home_title1 string resource.
        headerText = config != null ? config.getTextRecommend() : context.getString(R.string.page_home_title1);
        int count = getItemCount();
        if (count > 0) {
            // Every row is rebound, not just the header, though only row 0 reads headerText.
            notifyItemRangeChanged(0, count);
        }
    }

    @Override
    public void updateExposure(Map<ImageAdResp, Boolean> upItems) {
    }

    /**
     * Rows are added after those already shown. When nothing is given and the list is empty, only
     * the header is rebound.
     */
    public void appendItems(List<ImageAdResp> newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            items.addAll(newItems);
            // Index in items of the first new entry. For example, 3 existing plus 2 new gives size
            // 5 and pos 3; the header puts that entry at adapter position 4.
            int pos = items.size() - newItems.size();
            notifyItemRangeInserted(pos + 1, newItems.size());
        } else if (items.isEmpty()) {
            // The header row is already counted, so it is only rebound.
            notifyItemChanged(0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Home6ViewHolder holder, int pos) {
        if (pos == 0) {
            holder.bind(0, headerText);
        } else if (pos >= 1) {
            // Subtracts one to skip the header, so adapter position 3 reads items index 2.
            ImageAdResp bean = items.get(pos - 1);
            if (bean == null) return;
            holder.bind(pos, bean.getTitle());
            // The lambda keeps the position as it was at bind time, and that value is what the
            // listener later receives.
            holder.rootView.setOnClickListener(v -> onItemClick(holder, pos, bean, v));
        }
    }

    @NonNull
    @Override
    public Home6ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.c_home6_item, parent, false);
        return new Home6ViewHolder(view);
    }

    public void setItemClickListener(CodedResultListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holds the header title, item title and divider of the shared layout; bind decides which of
     * them is shown.
     */
    static class Home6ViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView headerTitle;
        private final TextView itemTitle;
        private final View headerDivider;

        Home6ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            itemTitle = itemView.findViewById(R.id.home6_item_title);
            headerTitle = itemView.findViewById(R.id.home6_header_title);
            headerDivider = itemView.findViewById(R.id.header_divider);
        }

        void bind(int position, String title) {
            // The titles are hidden with alpha, so both keep their layout space. Position 0 shows
            // the header title and the divider at full alpha; any other position shows the item
            // title and sets the divider to GONE.
            headerTitle.setAlpha(position == 0 ? 1.0f : 0f);
            itemTitle.setAlpha(position == 0 ? 0.0f : 1f);
            headerDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // The same text goes into both titles; only the one with alpha 1 is seen.
            headerTitle.setText(title);
            itemTitle.setText(title);
        }
    }
}

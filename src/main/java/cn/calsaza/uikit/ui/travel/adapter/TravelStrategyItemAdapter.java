/*
 * Fills a RecyclerView with entries that show a sized rounded cover, an avatar, a title and a user
 * name. addItems appends entries, refresh replaces them all, and a tap sends the row's position
 * and url to the listener from setOnClickItemListener. An empty list still yields one row of the
 * same layout, left without data.
 */
package cn.calsaza.uikit.ui.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TravelStrategyInfoResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.travel.TravelResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TravelStrategyItemAdapter extends RecyclerView.Adapter<TravelStrategyItemAdapter.StrategyViewHolder>
        implements ListRefreshable<TravelStrategyInfoResp> {

    private final List<TravelStrategyInfoResp> items = new ArrayList<>();
    private final Context context;
    private CodedResultListener<String> clickListener;

    public TravelStrategyItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Empty lists still count as one row; with a single view type, that row is inflated from
        // the item layout and onBindViewHolder leaves it blank.
        return items.isEmpty() ? 1 : items.size();
    }

    /**
     * Appends entries and notifies the added range. Null or empty input adds nothing, and when no
     * entries are held, it only announces a row at 0, which refresh relies on to restore the blank
     * row after removing all rows.
     */
    public void addItems(List<TravelStrategyInfoResp> items) {
        if (items == null || items.isEmpty()) {
            if (this.items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }
        this.items.addAll(items);
        // New rows start after the existing ones: 2 held plus 3 added gives an insert of 3 at
        // position 2.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull StrategyViewHolder holder, int position) {
        // The single row of an empty list gets no images, text or click listener.
        if (items.isEmpty()) {
            return;
        }
        TravelStrategyInfoResp item = items.get(position);
        if (item == null) {
            return;
        }

        // Cover goes through loadStringSizedScaled with sizes 59f and 40f and corner value 4f on
        // all corners; the avatar goes through loadCircleString at 15f by 15f with its own
        // placeholder.
        ImageLoader.loadStringSizedScaled(context, item.getCover(), 59f, 40f, 4f,
                RoundedCornersTransformation.CornerType.ALL, 22,
                TravelResources.Drawable2.img_placeholder, holder.coverImage);
        ImageLoader.loadCircleString(context, item.getUserAvatar(), 15f, 15f,
                22, TravelResources.Drawable2.avatar_placeholder, holder.avatarImage);
        holder.titleText.setText(item.getTitle());
        holder.userNameText.setText(item.getUserName());
        // The lambda keeps this bind's position and entry for onItemClick.
        holder.root.setOnClickListener(view -> onItemClick(holder, position, item, view));
    }

    @NonNull
    @Override
    public StrategyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(TravelResources.Layout2.item_travel_strategy, parent, false);
        return new StrategyViewHolder(view);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp response) {
        // No text to refresh for strategy
    }

    @Override
    public void refresh(List<TravelStrategyInfoResp> newItems) {
        // Captured before clearing, since an empty list reports 1: with 4 entries, rows 0 to 3 are
        // removed, and with none, the blank row is removed.
        int oldCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
        }
        // Inserts new entries from position 0, or one blank row again when newItems is null or
        // empty.
        addItems(newItems);
    }

    @Override
    public void updateExposure(Map<TravelStrategyInfoResp, Boolean> exposureMap) {
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    private void onItemClick(StrategyViewHolder viewHolder, int position,
                             TravelStrategyInfoResp item, View view) {
        // Taps flagged by CommonUtil.isFastDoubleClick on the row view are ignored; the listener
        // otherwise gets the position, 0 and the url.
        if (CommonUtil.isFastDoubleClick(viewHolder.root)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onResult(position, 0, item.getUrl());
        }
    }

    static class StrategyViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final ImageView coverImage;
        private final ImageView avatarImage;
        private final TextView titleText;
        private final TextView userNameText;

        StrategyViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            coverImage = itemView.findViewById(TravelResources.Id.iv_cover);
            avatarImage = itemView.findViewById(TravelResources.Id.iv_avatar);
            titleText = itemView.findViewById(TravelResources.Id.tv_title);
            userNameText = itemView.findViewById(TravelResources.Id.tv_user_name);
        }
    }
}

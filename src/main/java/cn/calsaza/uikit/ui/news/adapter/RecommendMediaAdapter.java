/*
 * Lists recommended media accounts, each with an avatar, name, profile and a follow button, or a
 * single no-data row when the list is empty. Data comes in through refresh or appendData, which
 * update the local items list and notify the RecyclerView; onBindViewHolder then styles each
 * follow button from the item's followType. A row tap reports CLICK_URL with the media URL. A
 * follow tap registers a callback for that item on the shared RecommendMediasLayout and then
 * reports CLICK_FOLLOW with the media id. When the layout invokes that callback, toggleFollow
 * flips the item's followType and restyles its button, so the shown follow state changes only at
 * that point.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.server.resp.NewsMediaResp;
import cn.calsaza.uikit.ui.news.widget.RecommendMediasLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

/**
 * 推荐媒体适配器
 */
public class RecommendMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListRefreshable<NewsMediaResp> {

    private final Context context;
    /**
     * While empty, the adapter shows one no-data row instead of media rows.
     */
    private final List<NewsMediaResp> items = new ArrayList<>();
    /**
     * Receives a follow callback on each follow tap and decides when toggleFollow runs.
     */
    private final RecommendMediasLayout mediasLayout;

    /**
     * Click codes sent to the listener: CLICK_URL with the media URL for a row tap, CLICK_FOLLOW
     * with the media id for a follow tap.
     */
    public static final int CLICK_URL = 101;
    public static final int CLICK_FOLLOW = 102;

    private CodedResultListener<String> clickItemListener;
    private String textConcern;
    private String textHasConcern;
    private String textNoData;

    public RecommendMediaAdapter(Context context, RecommendMediasLayout mediasLayout) {
        this.context = context;
        this.mediasLayout = mediasLayout;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    static class RecommendMediaHolder extends RecyclerView.ViewHolder {

        private final View root;
        private final ImageView avatarView;
        private final TextView nameView;
        private final TextView profileView;
        private final CheckBox followCheckBox;

        RecommendMediaHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            avatarView = itemView.findViewById(NewsResources.ViewIds.avatarImage);
            nameView = itemView.findViewById(NewsResources.ViewIds.nameText);
            profileView = itemView.findViewById(NewsResources.ViewIds.profileText);
            followCheckBox = itemView.findViewById(NewsResources.ViewIds.followCheckBox);
        }

        /**
         * Followed look: checked, no leading icon, 11dp side padding. Visibility and enabled state
         * are reset because followType 2 hides and disables this same button.
         */
        void setFollowedStyle(Context context, String text) {
            followCheckBox.setEnabled(true);
            followCheckBox.setVisibility(View.VISIBLE);
            followCheckBox.setChecked(true);
            followCheckBox.setGravity(Gravity.CENTER);
            followCheckBox.setBackground(ImageUtils.getDrawableById(context, NewsResources.DrawableIds.bgFollowed));
            followCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            followCheckBox.setCompoundDrawablePadding(0);
            int padding = DensityUtil.dpToPx(context, 11.0F);
            followCheckBox.setPaddingRelative(padding, 0, padding, 0);
            followCheckBox.setText(text);
        }

        /**
         * Unfollowed look: unchecked, a leading add icon with a 4dp gap, 9dp side padding.
         */
        void setUnfollowedStyle(Context context, String text) {
            followCheckBox.setEnabled(true);
            followCheckBox.setVisibility(View.VISIBLE);
            followCheckBox.setChecked(false);
            followCheckBox.setGravity(Gravity.CENTER);
            followCheckBox.setBackground(ImageUtils.getDrawableById(context, NewsResources.DrawableIds.bgUnfollowed));
            followCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ImageUtils.getDrawableById(context, NewsResources.DrawableIds.iconFollowAdd),
                    null, null, null);
            followCheckBox.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 4.0F));
            int padding = DensityUtil.dpToPx(context, 9.0F);
            followCheckBox.setPaddingRelative(padding, 0, padding, 0);
            followCheckBox.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A real row's type is its position, so any non-negative type means a media row.
        return items.isEmpty() ? -1 : position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        if (-1 == itemViewType) {
            NoDataHolder holder = (NoDataHolder) viewHolder;
            holder.textView.setText(textNoData);
            return;
        }

        NewsMediaResp item = items.get(position);
        if (null == item) {
            return;
        }

        RecommendMediaHolder holder = (RecommendMediaHolder) viewHolder;
        // Loads the avatar as a 58 by 58 circle, with the default media avatar as fallback.
        ImageLoader.loadCircleString(context, item.getAvatar(), 58.0F, 58.0F, 22, NewsResources.DrawableIds.defaultMediaAvatar, holder.avatarView);
        holder.nameView.setText(item.getName());
        holder.profileView.setText(item.getProfile());

        int followType = item.getFollowType();
        // 0 is not followed, 1 followed, 2 hides and disables the button; any other value leaves
        // the button as this holder was last styled.
        switch (followType) {
            case 0:
                holder.setUnfollowedStyle(context, textConcern);
                break;
            case 1:
                holder.setFollowedStyle(context, textHasConcern);
                break;
            case 2:
                holder.followCheckBox.setVisibility(View.INVISIBLE);
                holder.followCheckBox.setEnabled(false);
                break;
        }

        // Both lambdas keep this bind's position, item and holder.
        holder.followCheckBox.setOnClickListener(v -> onFollowClick(holder, item, position, v));
        holder.root.setOnClickListener(v -> onMediaClick(holder, position, item, v));
    }

    private void onMediaClick(RecommendMediaHolder holder, int position, NewsMediaResp item, View v) {
        // Quick repeat taps on the same row are dropped.
        if (CommonUtil.isFastDoubleClick(holder.root)) {
            return;
        }

        if (null != clickItemListener) {
            clickItemListener.onResult(position, CLICK_URL, item.getUrl());
        }
    }

    private void onFollowClick(RecommendMediaHolder holder, NewsMediaResp item, int position, View v) {
        // A CheckBox toggles itself on click before this listener runs, so flipping it here
        // restores the earlier state until toggleFollow applies the change.
        holder.followCheckBox.setChecked(!holder.followCheckBox.isChecked());
        // The callback is tied to this item and holder; its result value is not read.
        mediasLayout.setFollowListener(result -> toggleFollow(item, holder, result));
        if (null != clickItemListener) {
            clickItemListener.onResult(position, CLICK_FOLLOW, item.getId());
        }
    }

    private void toggleFollow(NewsMediaResp item, RecommendMediaHolder holder, Integer result) {
        // Flips between 0 and 1: an item at 0 becomes 1 and gets the followed style, any other
        // value becomes 0 and gets the unfollowed style.
        int followType = item.getFollowType() == 0 ? 1 : 0;
        item.setFollowType(followType);
        if (followType == 0) {
            holder.setUnfollowedStyle(context, textConcern);
        } else {
            holder.setFollowedStyle(context, textHasConcern);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 is the only special type; every other type inflates a media row.
        if (-1 == viewType) {
            View noDataView = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.itemMediaNoData, parent, false);
            return new NoDataHolder(noDataView);
        }
        View itemView = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.itemRecommendMedia, parent, false);
        return new RecommendMediaHolder(itemView);
    }

    public void appendData(List<NewsMediaResp> data) {
        // Empty or null data adds nothing, but on an empty list it announces the no-data row at
        // index 0.
        if (null == data || data.isEmpty()) {
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
        } else {
            items.addAll(data);
            // With 2 items and 3 appended, rows 2 to 4 are reported inserted.
            notifyItemRangeInserted(items.size() - data.size(), data.size());
        }
    }

    @Override
    public void refresh(List<NewsMediaResp> data) {
        // Taken before clearing so the removal covers the no-data row too: 4 items removes 4 rows,
        // an empty list removes 1.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        // Inserts the new rows, or re-inserts the no-data row when data is empty.
        appendData(data);
    }

    @Override
    public void updateExposure(Map<NewsMediaResp, Boolean> exposureMap) {
        // Nothing
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // Each text comes from the site config, or from bundled strings when config is null; all
        // rows are then rebound so shown labels update.
        textConcern = null == config ? context.getString(NewsResources.StringIds.textConcern) : config.getTextConcern();
        textHasConcern = null == config ? context.getString(NewsResources.StringIds.textHasConcern) : config.getTextHasConcern();
        textNoData = null == config ? context.getString(NewsResources.StringIds.textNoData) : config.getTextNoData();
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        clickItemListener = listener;
    }
}

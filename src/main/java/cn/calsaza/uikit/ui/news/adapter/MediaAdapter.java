/*
 * Shows a pageable list of media accounts, each with an avatar, name, profile text and follow
 * button, and keeps one placeholder row while the list is empty. Data arrives through refresh,
 * appendItems or updateItems. getItemViewType then picks loading (-2), no data (-1), no more (-4)
 * or a media row, and onCreateViewHolder and onBindViewHolder switch on the same codes. Clicks are
 * not handled here: they go to the listener with ACTION_FOLLOW or ACTION_OPEN, and a follow result
 * comes back through a callback set on the fragment, which flips the stored follow type and
 * restyles the row. The three label texts are loaded in the constructor from the site text config
 * or from local string resources.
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
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.news.ClassifiedMediaFragment;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.server.resp.NewsMediaResp;

import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class MediaAdapter extends NoMoreRecyclerAdapter
        implements ListRefreshable<NewsMediaResp> {

    /**
     * Action codes passed as the second argument of listener.onResult. The third argument is the
     * account id for ACTION_FOLLOW and the account URL for ACTION_OPEN.
     */
    public static final int ACTION_FOLLOW = 100;
    public static final int ACTION_OPEN = 101;

    //关注文字
    private String followText;
    //已关注文字
    private String followedText;

    private final ClassifiedMediaFragment fragment;
    //无数据内容
    private String noDataText;

    /**
     * Gets (position, action code, payload) for follow and open clicks. While it is null, no
     * request leaves the adapter.
     */
    private CodedResultListener<Object> listener;
    private final Context context;

    public MediaAdapter(Context context, ClassifiedMediaFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Runs when the fragment delivers a follow result. A follow type of 0 becomes 1 and any other
     * value becomes 0, and the button is restyled to match; for example 1 (followed) turns into 0
     * and shows the follow text with its icon.
     */
    private void toggleFollow(NewsMediaResp resp, MediaViewHolder holder, Integer result) {
        int followType = resp.getFollowType() == 0 ? 1 : 0;
        resp.setFollowType(followType);
        if (followType == 0) {//取消关注
            holder.showUnfollowed(context, followText);
        } else {//已经关注
            holder.showFollowed(context, followedText);
        }
    }

    private void onFollowClicked(MediaViewHolder holder, NewsMediaResp data,
                                 int position, View clicked) {
        // A CheckBox toggles itself before its click listener runs, so this puts the old checked
        // state back. The visible state changes only in toggleFollow, once the fragment reports a
        // result.
        holder.followCheckBox.setChecked(!holder.followCheckBox.isChecked());
        //接收结果
        fragment.setResultCallback(result -> {
            toggleFollow(data, holder, result);
        });
        if (null != listener) {
            //关注/取消关注
            listener.onResult(position, ACTION_FOLLOW, data.getId());
        }
    }

    private void onItemClicked(MediaViewHolder holder, int position,
                               NewsMediaResp data, View clicked) {
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            //避免重复点击，快速短时间内第二次点击不响应方法
            return;
        }
        // The position sent is the one captured when the row was last bound.
        if (null != listener) {
            //访问自媒体主页
            listener.onResult(position, ACTION_OPEN, data.getUrl());
        }
    }

    /**
     * Adds a page and clears hasMore, so an empty list shows the no-data row rather than the
     * loading row. New rows are reported from the old end: with 3 items and a page of 2, the
     * insert starts at index 3 and covers 2 rows. A null or empty page changes nothing unless the
     * list is still empty, in which case index 0 is reported as inserted.
     */
    public void appendItems(List<NewsMediaResp> list) {
        hasMore = false;
        if (null != list && !list.isEmpty()) {
            items.addAll(list);
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        } else if (items.isEmpty()) {
            notifyItemInserted(0);
        }
    }

    public void updateItems(boolean isRefresh, List<NewsMediaResp> list) {
        if (isRefresh) {
            refresh(list);
        } else {
            appendItems(list);
        }
    }

    public void setListener(CodedResultListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            //数据为空时保留一个占位条目
            return 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            //空数据：加载中为-2，无数据为-1
            return hasMore ? -2 : -1;
        }
        // Any other item is treated as the no-more row (-4). Media rows use the base class's view
        // type.
        if (items.get(position) instanceof NewsMediaResp) {
            return super.getItemViewType(position);
        }
        //没有更多
        return -4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // The base class binds placeholder and no-more rows, and it receives noDataText for the
        // no-data row.
        if (-1 == itemViewType
                || -2 == itemViewType
                || -4 == itemViewType) {
            bindViewHolder(context, holder, position, itemViewType, noDataText);
            return;
        }
        NewsMediaResp entity = (NewsMediaResp) items.get(position);
        if (null == entity) {
            return;
        }
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        //头像
        ImageLoader.loadCircleString(context, entity.getAvatar(), 42.0F, 42.0F,
                22, NewsResources.DrawableIds.placeholder_avatar, mediaViewHolder.avatarView);
        //自媒体名称
        mediaViewHolder.nameView.setText(entity.getName());
        //描述
        mediaViewHolder.profileView.setText(entity.getProfile());
        //关注状态
        switch (entity.getFollowType()) {
            case 0://未关注
                mediaViewHolder.showUnfollowed(context, followText);
                break;
            case 1://已关注
                mediaViewHolder.showFollowed(context, followedText);
                break;
            // Type 2 hides the button. Both show methods set it visible again, so a reused holder
            // that was hidden reappears for types 0 and 1.
            case 2:
                mediaViewHolder.followCheckBox.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        //关注点击事件
        mediaViewHolder.followCheckBox.setOnClickListener((v) -> onFollowClicked(mediaViewHolder, entity, position, v));
        //条目点击事件
        mediaViewHolder.rootView.setOnClickListener((v) -> onItemClicked(mediaViewHolder, position, entity, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Must cover the codes that getItemViewType returns. Any other code, including the base
        // class's media type, gets the media row layout.
        switch (viewType) {
            case -2://加载中
                itemView = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.item_loading, parent, false);
                return new LoadingHolder(itemView);
            case -4://没有更多
                ViewNoMoreBinding noMoreBinding = ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false);
                return new NoMoreHolder(noMoreBinding);
            case -1://无数据
                itemView = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.item_no_data, parent, false);
                return new NoDataHolder(itemView);
            default:
                itemView = LayoutInflater.from(context)
                        .inflate(NewsResources.LayoutIds.item_media, parent, false);
                return new MediaViewHolder(itemView);
        }
    }

    @Override
    public void refresh(List<NewsMediaResp> list) {
        hasMore = false;
        // The count is read before clearing because an empty list still reports one placeholder
        // row. For example, with 5 items, 5 rows are reported removed before appendItems reports
        // the new page.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        appendItems(list);
    }

    @Override
    public void updateExposure(Map<NewsMediaResp, Boolean> map) {

    }

    @Override
    public void refreshText(TextSiteConfigResp textResp) {
        // With no site config, all three texts come from local string resources; otherwise all
        // three are taken from the config.
        followText = (null == textResp)
                ? context.getString(NewsResources.StringIds.follow)
                : textResp.getTextConcern();
        followedText = (null == textResp)
                ? context.getString(NewsResources.StringIds.followed)
                : textResp.getTextHasConcern();
        noDataText = (null == textResp)
                ? context.getString(NewsResources.StringIds.no_data)
                : textResp.getTextNoData();
        // Rebinds every row, including the placeholder, so the new texts are shown.
        notifyItemRangeChanged(0, getItemCount());
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        //头像
        private final ImageView avatarView;
        //标题
        private final TextView nameView;
        //描述
        private final TextView profileView;
        //关注状态
        private final CheckBox followCheckBox;

        MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            avatarView = rootView.findViewById(NewsResources.ViewIds.avatar);
            nameView = rootView.findViewById(NewsResources.ViewIds.name);
            profileView = rootView.findViewById(NewsResources.ViewIds.profile);
            followCheckBox = rootView.findViewById(NewsResources.ViewIds.follow_check_box);
        }

        /**
         * Followed style: checked, bg_followed background, no icon and 11dp side padding. It
         * resets each property that the unfollowed style sets, because holders are reused between
         * rows in either state.
         */
        void showFollowed(Context context, String text) {
            followCheckBox.setVisibility(View.VISIBLE);
            followCheckBox.setChecked(true);
            followCheckBox.setGravity(Gravity.CENTER);
            followCheckBox.setBackground(ImageUtils.getDrawableById(context, NewsResources.DrawableIds.bg_followed));
            followCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            followCheckBox.setCompoundDrawablePadding(0);
            int padding = DensityUtil.dpToPx(context, 11.0F);
            followCheckBox.setPaddingRelative(padding, 0, padding, 0);
            followCheckBox.setText(text);
        }

        /**
         * Unfollowed style: unchecked, bg_follow background, ic_follow at the start with a 4dp
         * gap, and 9dp side padding.
         */
        void showUnfollowed(Context context, String text) {
            followCheckBox.setVisibility(View.VISIBLE);
            followCheckBox.setChecked(false);
            followCheckBox.setGravity(Gravity.CENTER);
            followCheckBox.setBackground(ImageUtils.getDrawableById(context, NewsResources.DrawableIds.bg_follow));
            followCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(
                    context, NewsResources.DrawableIds.ic_follow), null, null, null);
            followCheckBox.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 4.0F));
            int padding = DensityUtil.dpToPx(context, 9.0F);
            followCheckBox.setPaddingRelative(padding, 0, padding, 0);
            followCheckBox.setText(text);
        }

    }
}

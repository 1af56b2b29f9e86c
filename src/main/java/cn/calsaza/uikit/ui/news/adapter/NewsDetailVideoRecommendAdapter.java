/*
 * Shows a video recommendation list that can also contain placeholder, no-more and ad rows. It
 * builds on NoMoreRecyclerAdapter, whose items list and hasMore flag it shares. When items is
 * empty, getItemCount reports one placeholder row, typed -2 (loading) while hasMore is set and -1
 * (no data) otherwise. appendItems and refresh clear hasMore and swap that placeholder for real
 * rows, sending notifications that match the changing count. updateItems calls refresh for the
 * first page and appendItems for later pages. Label texts come from the site config and every row
 * rebinds when they change. RecyclerViewHelper callbacks pass view attach, detach and recycle
 * events to helper methods together with items.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.news.NewsResources;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;
import adapter.RecyclerViewHelper;

/**
 * 视频推荐adapter
 */
public class NewsDetailVideoRecommendAdapter extends
        NoMoreRecyclerAdapter implements ListRefreshable<NewsInfo>, RecyclerViewHelper {
    private final Context context;
    /**
     * Receives the bind-time position, the code 0 and the tapped item.
     */
    private CodedResultListener<NewsInfo> itemClickListener;
    private String noDataText;
    private String recommendText;
    private String watchText;

    /**
     * refreshText runs here before any items exist, so it rebinds only the single placeholder row.
     */
    public NewsDetailVideoRecommendAdapter(Context context) {
        this.context = context;
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        refreshText(config);
    }


    /**
     * Clears hasMore so an empty list shows the no-data row (-1), not the loading row (-2). An
     * empty input on an empty list rebinds that single placeholder row at 0, and the first items
     * replace it.
     */
    public void appendItems(List<NewsInfo> items) {
        hasMore = false;
        if (null == items || items.isEmpty()) {
            if (this.items.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }
        // Worked example: an empty list shows 1 placeholder row; adding 4 items removes row 0
        // (count 0), then inserts 4 rows at 0 (count 4).
        if (this.items.isEmpty()) notifyItemRemoved(0);
        this.items.addAll(items);
        // The new range starts at the old size, so 4 existing items plus 3 new ones notify (4, 3).
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void refresh(List<NewsInfo> items) {
        hasMore = false;
        // getItemCount is never below 1, so the branch below always runs, even when the list was
        // already empty.
        int count = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
            // After the removal the count is 1 again (the placeholder), so re-inserting row 0
            // keeps the notifications matched to getItemCount.
            notifyItemInserted(0);
        }
        // The placeholder row is inserted again; appendItems replaces it with the new items or,
        // for null or empty input, rebinds it.
        appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        if (null == siteConfig) {
            // With no site config, the no-data, recommend and watch labels fall back to packaged
            // string resources.
            this.noDataText = context.getString(NewsResources.StringIds.no_data);
            this.recommendText = context.getString(NewsResources.StringIds.recommend);
            this.watchText = context.getString(NewsResources.StringIds.watch);
        } else {
            noDataText = siteConfig.getTextNoData();
            recommendText = siteConfig.getTextRecommend();
            watchText = siteConfig.getTextWatch();
        }
        // When the list is empty this rebinds only the placeholder, so a no-data row picks up the
        // new noDataText.
        notifyItemRangeChanged(0, getItemCount());
    }


    @Override
    public int getItemCount() {
        // Never returns 0: an empty list still reports one row for the loading or no-data
        // placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // Position is ignored here because the placeholder is the only row.
            return hasMore ? -2 : -1;
        }
        // Entries are checked by runtime class: NoMore becomes -4, NewsInfo uses its news type,
        // and anything else is drawn as an ad row (-3). A news type of -1 to -4 would be routed to
        // a helper holder.
        if (items.get(position) instanceof NoMore) {
            return -4;
        } else if (items.get(position) instanceof NewsInfo) {
            NewsInfo data = (NewsInfo) items.get(position);
            return null == data ? position : data.getNewsType();
        } else {
            return -3;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Placeholder and no-more rows are bound by the base class's bindViewHolder. Ad rows only
        // record their exposure against RecyclerViewHelper.viewPositions.
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        } else if (-3 == viewType) {
            recordExposure(holder, position, RecyclerViewHelper.viewPositions);
            return;
        }
        NewsInfo item = (NewsInfo) items.get(position);
        if (null == item) {
            return;
        }
        VideoViewHolder itemHolder = (VideoViewHolder) holder;
        // The listener captures the position from bind time, and that position is what the
        // listener receives.
        itemHolder.rootView.setOnClickListener(v -> onItemClick(itemHolder, position, item, v));

        // Loads the cover with rounded corners on all four sides.
        ImageLoader.loadStringSigned(context, item.getImageUrl(), 6f, RoundedCornersTransformation.CornerType.ALL,
                22, -1, itemHolder.coverView);
        itemHolder.durationView.setText(item.getVideoDuration());
        // Titles may contain HTML markup; Html.fromHtml with flags 0 renders it in legacy mode.
        itemHolder.titleView.setText(Html.fromHtml(item.getTitle(), 0, null, null));

        // Holders are recycled, so the badge, uploader and flag views are hidden first; the flag
        // text is set now but shows only if showFlag runs.
        itemHolder.hideBadges();
        // 默认推荐
        itemHolder.flagView.setText(recommendText);
        // A flag containing "r" shows the recommend label. Without an uploader, each positive
        // count shows on its own. With an uploader, a positive view count hides the comment count.
        // Example: uploader "X", 10 views, 3 comments gives source "X", "10" plus watchText, and
        // no comment count.
        if (!TextUtils.isEmpty(item.getFlag()) && item.getFlag().contains("r")) {
            itemHolder.showFlag();
            if (TextUtils.isEmpty(item.getUploader())) {
                itemHolder.sourceView.setVisibility(View.GONE);
                if (item.getViewNumValue() <= 0) {
                    itemHolder.viewCountView.setVisibility(View.GONE);
                } else {
                    itemHolder.viewCountView.setVisibility(View.VISIBLE);
                    itemHolder.viewCountView.setText(TextUtils.concat(item.getViewNum(), watchText));
                }

                if (item.getCommentNumValue() <= 0) {
                    itemHolder.commentCountView.setVisibility(View.GONE);
                } else {
                    itemHolder.commentCountView.setVisibility(View.VISIBLE);
                    itemHolder.commentCountView.setText(item.getCommentNum());
                }
            } else {
                itemHolder.sourceView.setVisibility(View.VISIBLE);
                itemHolder.sourceView.setText(item.getUploader());
                if (item.getViewNumValue() <= 0) {
                    itemHolder.viewCountView.setVisibility(View.GONE);

                    if (item.getCommentNumValue() <= 0) {
                        itemHolder.commentCountView.setVisibility(View.GONE);
                    } else {
                        itemHolder.commentCountView.setVisibility(View.VISIBLE);
                        itemHolder.commentCountView.setText(item.getCommentNum());
                    }
                } else {
                    itemHolder.viewCountView.setVisibility(View.VISIBLE);
                    itemHolder.viewCountView.setText(TextUtils.concat(item.getViewNum(), watchText));
                    itemHolder.commentCountView.setVisibility(View.GONE);
                }
            }
        } else {
            // Uploader types other than 2 and 4 show the source text, even when it is empty, and
            // use the same either-or rule for the counts as the flagged rows with an uploader.
            if (item.getUploaderType() != 2 && item.getUploaderType() != 4) {
                itemHolder.sourceView.setVisibility(View.VISIBLE);
                itemHolder.sourceView.setText(item.getUploader());

                if (item.getViewNumValue() <= 0) {
                    itemHolder.viewCountView.setVisibility(View.GONE);

                    if (item.getCommentNumValue() <= 0) {
                        itemHolder.commentCountView.setVisibility(View.GONE);
                    } else {
                        itemHolder.commentCountView.setVisibility(View.VISIBLE);
                        itemHolder.commentCountView.setText(item.getCommentNum());
                    }
                } else {
                    itemHolder.viewCountView.setVisibility(View.VISIBLE);
                    itemHolder.viewCountView.setText(TextUtils.concat(item.getViewNum(), watchText));
                    itemHolder.commentCountView.setVisibility(View.GONE);
                }
            } else {
                // 上传者类型为2或4时：显示上传者、观看次数、评论次数
                itemHolder.showUploader(item.getUploader());
                // The name is already shown in uploaderView, so the source view is hidden to avoid
                // showing it twice.
                itemHolder.sourceView.setVisibility(View.GONE);

                // For these uploader types each count is shown on its own whenever it is positive.
                if (item.getCommentNumValue() <= 0) {
                    itemHolder.commentCountView.setVisibility(View.GONE);
                } else {
                    itemHolder.commentCountView.setVisibility(View.VISIBLE);
                    itemHolder.commentCountView.setText(item.getCommentNum());
                }

                if (item.getViewNumValue() <= 0) {
                    itemHolder.viewCountView.setVisibility(View.GONE);
                } else {
                    itemHolder.viewCountView.setVisibility(View.VISIBLE);
                    itemHolder.viewCountView.setText(TextUtils.concat(item.getViewNum(), watchText));
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Mirrors the types from getItemViewType. Every type that is not negative, meaning each
        // real news type, gets the same video row layout.
        if (viewType == -1) {
            View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.view_no_data, parent, false);
            return new NoDataHolder(view);
        } else if (viewType == -2) {
            View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.view_loading, parent, false);
            return new LoadingHolder(view);
        } else if (viewType == -3) {
            return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (viewType == -4) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.item_video_recommend, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void updateExposure(Map<NewsInfo, Boolean> items) {

    }

    public void setOnClickItemListener(CodedResultListener<NewsInfo> clickListener) {
        this.itemClickListener = clickListener;
    }

    private void onItemClick(VideoViewHolder holder, int position, NewsInfo data, View v) {
        // Repeated taps within the helper's double-click window are dropped before the listener is
        // called.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }
        if (null != this.itemClickListener) {
            this.itemClickListener.onResult(position, 0, data);
        }
    }

    /**
     * The first page replaces the list through refresh, and later pages are appended; both paths
     * end with hasMore cleared.
     */
    public void updateItems(boolean isFirstPage, List<NewsInfo> items) {
        if (isFirstPage) {
            refresh(items);
        } else {
            appendItems(items);
        }
    }

    @Override
    public void onReset() {
        // The four RecyclerViewHelper callbacks forward to addPlaceholder, appendView, removeView
        // and insertView, passing this adapter's items list.
        addPlaceholder(items, this);
    }

    @Override
    public void onViewAttached(View view) {
        appendView(view, items, this);
    }

    @Override
    public void onViewDetached(View view) {
        removeView(view, items, this);
    }

    @Override
    public void onViewRecycled(View view) {
        insertView(view, items, this);

    }

    /**
     * showUploader, showFlag and showBadge each leave exactly one of the badge, uploader and flag
     * views visible; hideBadges hides all three.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        private final ImageView coverView;
        private final TextView durationView;
        private final TextView titleView;
        private final TextView badgeView;
        private final TextView uploaderView;
        private final TextView flagView;
        private final TextView sourceView;
        private final TextView viewCountView;
        private final TextView commentCountView;
        private final View rootView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            coverView = itemView.findViewById(NewsResources.ViewIds.iv_cover);
            durationView = itemView.findViewById(NewsResources.ViewIds.tv_duration);
            titleView = itemView.findViewById(NewsResources.ViewIds.tv_title);
            badgeView = itemView.findViewById(NewsResources.ViewIds.tv_badge);
            uploaderView = itemView.findViewById(NewsResources.ViewIds.tv_uploader);
            flagView = itemView.findViewById(NewsResources.ViewIds.tv_flag);
            sourceView = itemView.findViewById(NewsResources.ViewIds.tv_source);
            viewCountView = itemView.findViewById(NewsResources.ViewIds.tv_view_count);
            commentCountView = itemView.findViewById(NewsResources.ViewIds.tv_comment_count);
        }

        void hideBadges() {
            badgeView.setVisibility(View.GONE);
            uploaderView.setVisibility(View.GONE);
            flagView.setVisibility(View.GONE);
        }

        void showUploader(String text) {
            badgeView.setVisibility(View.GONE);
            uploaderView.setVisibility(View.VISIBLE);
            uploaderView.setText(text);
            flagView.setVisibility(View.GONE);
        }

        void showFlag() {
            badgeView.setVisibility(View.GONE);
            uploaderView.setVisibility(View.GONE);
            flagView.setVisibility(View.VISIBLE);
        }

        void showBadge(String s) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(s);
            uploaderView.setVisibility(View.GONE);
            flagView.setVisibility(View.GONE);
        }
    }
}

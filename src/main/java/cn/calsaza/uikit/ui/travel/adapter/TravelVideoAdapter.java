/*
 * Backs a two-column list of travel videos on top of the items list and hasMore flag inherited
 * from NoMoreRecyclerAdapter. An empty list shows one placeholder row: loading while hasMore is
 * set, otherwise no data. appendItems and refresh clear hasMore, so an empty list shows the
 * no-data row once any page has arrived. Each video row uses its own position as its view type. A
 * cover with no fixed height is loaded once to read the image size and sized to the column width
 * within a fixed range, then loaded again with rounded top corners. refreshText swaps the display
 * strings and rebinds every row.
 */
package cn.calsaza.uikit.ui.travel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TravelVideoResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.travel.TravelResources;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Takes pages through updateItems, appendItems and refresh, and writes the inherited items and
 * hasMore fields directly.
 */
public class TravelVideoAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<TravelVideoResp> {

    /**
     * Pixel sizes fixed at construction. Each cover is scaled to itemWidth, and its height is held
     * between minCoverHeight and maxCoverHeight.
     */
    private final int minCoverHeight, maxCoverHeight, itemWidth;
    private final Context context;
    /**
     * Receives clicks as (position, 0, video url). It is null until setOnClickItemListener is
     * called, and clicks are dropped while it is null.
     */
    private CodedResultListener<String> onItemClickListener;
    /**
     * Defers the second cover load out of the image loader callback.
     */
    private final Handler handler;

    /**
     * Start from the string resources and are replaced by refreshText. noDataText is passed to the
     * placeholder rows, and browseText prefixes each view count.
     */
    private String noDataText, browseText;

    public TravelVideoAdapter(Context context) {
        this.context = context;

        this.noDataText = context.getString(TravelResources.StringResources.no_data);
        this.browseText = context.getString(TravelResources.StringResources.browse);

        // Half of the window width after 32dp is removed, so two columns fit. For example, with a
        // 1080px window and 32dp equal to 96px, (1080 - 96) / 2 = 492px.
        itemWidth = (BaseActivity.windowWidth - DensityUtil.dp2px(context, 32.0F)) / 2;

        minCoverHeight = DensityUtil.dp2px(context, 130.0F);
        maxCoverHeight = DensityUtil.dp2px(context, 240.0F);

        // The no-argument Handler binds to the looper of the thread that builds the adapter, so
        // that thread must have a looper, normally the main thread.
        handler = new Handler();
    }

    /**
     * Ignores taps that CommonUtil reports as a fast double click on this row. Otherwise it
     * reports the position captured at bind time together with the video url.
     */
    private void onItemClicked(VideoViewHolder holder, int position, TravelVideoResp data, View view) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }

        if (null != onItemClickListener) {
            onItemClickListener.onResult(position, 0, data.getUrl());
        }
    }

    /**
     * Sets the cover height from the drawable's aspect ratio scaled to itemWidth. Tall images are
     * capped at maxCoverHeight, while wide or square ones are raised to at least minCoverHeight.
     * Only the height field of the existing layout params is written.
     */
    private void adjustCoverHeight(ImageView coverView, @NonNull Drawable coverDrawable ) {
        final int coverImageHeight = coverDrawable.getIntrinsicHeight();
        final int coverImageWidth = coverDrawable.getIntrinsicWidth();

        final ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();

        if (coverImageHeight > coverImageWidth) {
            // With itemWidth 492 and a 600x1200 cover, 1200 * (492 / 600) = 984, which is then cut
            // down to maxCoverHeight if that is smaller.
            final int expectHeight = Math.round(coverImageHeight * ((float) itemWidth / coverImageWidth));
            layoutParams.height = Math.min(expectHeight, maxCoverHeight);
        } else {
            // With itemWidth 492 and a 1200x600 cover, 600 * (492 / 1200) = 246, which is then
            // raised to minCoverHeight if that is larger.
            final int expectHeight = Math.round(coverImageHeight * ((float) itemWidth / coverImageWidth));
            layoutParams.height = Math.max(expectHeight, minCoverHeight);
        }
    }

    /**
     * A null view is ignored. Otherwise the cover is either loaded directly or measured first and
     * then loaded.
     */
    private void loadCover(ImageView coverView, String url) {
        if (null == coverView)  {
            return;
        }

        // 高度已确定时直接加载圆角封面
        if (coverView.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Any height other than WRAP_CONTENT skips measuring and loads straight into the view.
            // That includes a height set by an earlier bind of this holder.
            loadRoundedCover(coverView, url);
            return;
        }

        // Measuring pass: the loader hands the raw drawable to this target instead of to the view,
        // so its intrinsic size can set the height before the visible load.
        CustomTarget<Drawable> customTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                adjustCoverHeight(coverView, resource);
                // The rounded load is posted rather than started inside this callback. It runs on
                // a later pass of the handler's looper, after the measuring callback has returned.
                handler.post(() -> roundCoverAfterLoad(coverView, url));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {}

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed measurement still fixes the height at minCoverHeight. The retry through
                // loadRoundedCover then has a definite height, and later binds of this holder skip
                // measuring.
                coverView.getLayoutParams().height = minCoverHeight;
                handler.post(() -> roundCoverAfterFailure(coverView, url));
            }

            private void roundCoverAfterLoad(ImageView coverView, String coverUrl) {
                loadRoundedCover(coverView, coverUrl);
            }

            private void roundCoverAfterFailure(ImageView coverView, String url) {
                loadRoundedCover(coverView, url);
            }
        };

        ImageLoader.loadIntoTarget(context, url, customTarget);
    }

    /**
     * Visible cover load: ImageLoader gets a 6.0F radius limited to the TOP corner type of
     * RoundedCornersTransformation, plus the travel cover placeholder drawable.
     */
    private void loadRoundedCover(ImageView coverView, String url) {
        ImageLoader.loadStringSigned(context,
                url,
                6.0F, RoundedCornersTransformation.CornerType.TOP,
                22,
                TravelResources.Drawable2.cover_placeholder,
                coverView
        );
    }

    /**
     * Always clears hasMore, and this class never sets it back to true. Null or empty data adds
     * nothing. If the list is still empty, its placeholder row is inserted at 0, which now shows
     * no data and matches the single row getItemCount reports.
     */
    public void appendItems(List<TravelVideoResp> data) {
        hasMore = false;
        if (null == data || data.isEmpty()) {
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
        } else {
            items.addAll(data);
            // The inserted range starts at the old size. With 10 items and 6 new ones, the range
            // starts at 10 with a count of 6.
            notifyItemRangeInserted(items.size() - data.size(), data.size());
        }
    }

    /**
     * A refresh request or an empty list replaces everything. Otherwise the data is appended after
     * the current rows.
     */
    public void updateItems(boolean refresh, List<TravelVideoResp> data) {
        if (refresh || items.isEmpty()) {
            refresh(data);
        } else {
            appendItems(data);
        }
    }

    @Override
    public void updateExposure(Map<TravelVideoResp, Boolean> exposureMap) {

    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the loading or no-data placeholder. The notify
        // calls in appendItems and refresh account for it.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1: 无数据, -2: 加载中, -3: 广告, -4: 没有更多
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }

        if (items.get(position) instanceof NoMore) {
            return -4;
        }

        if (items.get(position) instanceof TravelVideoResp) {
            // Video rows use their position as view type, and non-negative values never collide
            // with the negative codes. RecyclerView reuses a holder only for a row of the same
            // type, so a video holder only ever comes back to its own position.
            return position;
        }

        // Any other item class is treated as an ad row.
        return -3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int itemViewType = getItemViewType(position);

        if (-1 == itemViewType || -2 == itemViewType || -4 == itemViewType) {
            // Loading, no-data and no-more rows are bound by the inherited bindViewHolder, which
            // receives the current noDataText.
            bindViewHolder(context, holder, position, itemViewType, noDataText);
            return;
        }

        if (-3 == itemViewType) {
            // Ad rows get no data from this method.
            return;
        }

        // 真正的数据一定是 TravelVideoResp，其他的一定是垫片
        final TravelVideoResp data = (TravelVideoResp) items.get(position);
        if (null == data) {
            return;
        }

        final VideoViewHolder viewHolder = (VideoViewHolder) holder;

        // 封面
        loadCover(viewHolder.coverView, data.getCover());
        // 标题
        viewHolder.titleView.setText(data.getTitle());

        // 头像
        ImageLoader.loadCircleString(
                context,
                data.getUserAvatar(),
                17.0F, 17.0F, 22,
                TravelResources.Drawable2.avatar_placeholder,
                viewHolder.avatarView
        );
        // 昵称
        viewHolder.usernameView.setText(data.getUsername());
        // 浏览量
        if (null != viewHolder.viewCountView.getEditableText()) {
            // getEditableText is non-null only when the TextView holds an editable buffer. In that
            // case it is cleared first, so the appended count replaces the previous bind's text
            // instead of following it.
            viewHolder.viewCountView.getEditableText().clear();
        }
        // The row shows browseText, a space and the count. A count of 35 therefore ends in " 35".
        viewHolder.viewCountView.append(browseText + " " + data.getViewCount());

        // 点击事件
        viewHolder.itemView.setOnClickListener(v -> {
            // The listener is replaced on every bind and captures this bind's position and data. A
            // click reports what the row showed when it was last bound.
            onItemClicked(viewHolder, position, data, v);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps view types back to holders: -4 no more, -3 ad, -2 loading, -1 no data.
        if (-4 == viewType) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context),
                    parent, false));
        }

        if (-3 == viewType) {
            return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context),
                    parent, false));
        }

        if (-2 == viewType) {
            final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_loading, parent, false);
            return new LoadingHolder(view);
        }

        if (-1 == viewType) {
            final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_no_data, parent, false);
            return new NoDataHolder(view);
        }

        // Any non-negative type, meaning a position returned by getItemViewType, gets the video
        // item layout.
        final View view = LayoutInflater.from(context).inflate(TravelResources.Layout2.item_travel_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void refresh(List<TravelVideoResp> data) {
        // Clears hasMore, empties the list and announces removal of every row counted before, then
        // reinserts through appendItems. For example, 8 rows are removed and then 5 inserted. With
        // empty new data, 8 are removed and the no-data row is inserted at 0.
        hasMore = false;
        // Taken before clearing, so it counts the rows currently shown. An empty list still counts
        // its placeholder as 1.
        final int oldItemCount = getItemCount();
        if (!items.isEmpty()) items.clear();

        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }

        appendItems(data);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {
        // Replaces the display strings from the site config. Every row is then marked changed so
        // visible rows rebind with the new text. With an empty list, the single placeholder row is
        // rebound.
        this.noDataText = siteConfig.getTextNoData();
        this.browseText = siteConfig.getTextBrowse();

        final int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Finds the item's views once per inflated row so that binds only set their content.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Refers to the same view as the base class's itemView, passed to super just before.
         */
        private final View itemView;
        private final ImageView coverView, avatarView;
        private final TextView titleView, usernameView, viewCountView;

        VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;

            coverView = itemView.findViewById(TravelResources.Id.iv_cover);
            titleView = itemView.findViewById(TravelResources.Id.tv_title);
            avatarView = itemView.findViewById(TravelResources.Id.iv_avatar);
            usernameView = itemView.findViewById(TravelResources.Id.tv_username);
            viewCountView = itemView.findViewById(TravelResources.Id.tv_view_count);
        }
    }
}

/*
 * Feeds a post list that mixes text, single-image, multi-image and video posts with ad rows,
 * no-more rows and, while the list is empty, one placeholder row. getItemViewType picks a row
 * code, and onCreateViewHolder and onBindViewHolder switch on the same codes, so a new post layout
 * needs a matching case in both switches. refresh and appendPosts keep insert and remove notices
 * in step with the inherited items list and that placeholder row. refreshText swaps the display
 * strings and rebinds every row, and taps go to the one OnPostActionListener.
 */
package cn.calsaza.uikit.ui.post.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.model.PostInfo;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import media.RoundedImageLoader;
import cn.calsaza.uikit.ui.post.adapter.LoadStateListener;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PostDetailAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<PostInfo>, LoadStateListener {

    /**
     * Holder for the text-only layout, which is also the fallback for any post code other than 21,
     * 10 and 22.
     */
    static class TextPostHolder extends RecyclerView.ViewHolder {

        private final View itemView;

        // 帖子、文章头像
        private final ImageView avatarView;

        // 帖子、文章用户名称
        private final TextView nameView;

        // 帖子、文章发布日期
        private final TextView dateView;

        // 帖子、文章标签分类
        private final TextView typeView;

        // 帖子、文章ip地址
        private final TextView ipView;

        // 帖子、文章标题
        private final MixedContentTextView titleView;

        // 帖子、文章浏览量
        private final TextView clickView;

        // 帖子、文章分享数
        private final TextView shareView;

        // 帖子、文章评论量
        private final TextView replyView;

        TextPostHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            this.avatarView = itemView.findViewById(PostResources.id.iv_avatar);
            this.nameView = itemView.findViewById(PostResources.id.tv_username);
            this.dateView = itemView.findViewById(PostResources.id.tv_publish_date);
            this.typeView = itemView.findViewById(PostResources.id.tv_type);
            this.ipView = itemView.findViewById(PostResources.id.tv_ip_address);
            this.titleView = itemView.findViewById(PostResources.id.tv_title);
            this.clickView = itemView.findViewById(PostResources.id.tv_click);
            this.shareView = itemView.findViewById(PostResources.id.tv_share);
            this.replyView = itemView.findViewById(PostResources.id.tv_reply);
        }
    }

    /**
     * Holder for the single-image layout (code 22); coverImage only ever shows the post's first
     * image.
     */
    static class SingleImagePostHolder extends RecyclerView.ViewHolder {

        private final View itemView;

        private final ImageView avatarView;

        private final TextView nameView;

        private final TextView dateView;

        private final TextView typeView;

        private final TextView ipView;

        private final MixedContentTextView titleView;

        private final ImageView coverImage;

        private final TextView clickView;

        private final TextView shareView;

        private final TextView replyView;

        SingleImagePostHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            this.avatarView = itemView.findViewById(PostResources.id.iv_avatar);
            this.nameView = itemView.findViewById(PostResources.id.tv_username);
            this.dateView = itemView.findViewById(PostResources.id.tv_publish_date);
            this.typeView = itemView.findViewById(PostResources.id.tv_type);
            this.ipView = itemView.findViewById(PostResources.id.tv_ip_address);
            this.titleView = itemView.findViewById(PostResources.id.tv_title);
            this.coverImage = itemView.findViewById(PostResources.id.iv_cover);
            this.clickView = itemView.findViewById(PostResources.id.tv_click);
            this.shareView = itemView.findViewById(PostResources.id.tv_share);
            this.replyView = itemView.findViewById(PostResources.id.tv_reply);
        }
    }

    /**
     * Holder for the multi-image layout (code 21); it keeps its nested grid and
     * PostMultiImageAdapter for its whole life, and bindMultiImageItem refills them on each bind.
     */
    static class MultiImagePostHolder extends RecyclerView.ViewHolder {

        private final View itemView;

        private final ImageView avatarView;

        private final TextView nameView;

        private final TextView dateView;

        private final TextView typeView;

        private final TextView ipView;

        private final MixedContentTextView titleView;

        // 帖子、文章图片集合
        private final RecyclerView imageList;

        private final PostMultiImageAdapter imageAdapter;

        private final TextView clickView;

        private final TextView shareView;

        private final TextView replyView;

        /**
         * Takes the context separately because the nested grid's layout manager, divider and
         * adapter each need one.
         */
        MultiImagePostHolder(View itemView, Context context) {
            super(itemView);
            this.itemView = itemView;

            this.avatarView = itemView.findViewById(PostResources.id.iv_avatar);
            this.nameView = itemView.findViewById(PostResources.id.tv_username);
            this.dateView = itemView.findViewById(PostResources.id.tv_publish_date);
            this.typeView = itemView.findViewById(PostResources.id.tv_type);
            this.ipView = itemView.findViewById(PostResources.id.tv_ip_address);
            this.titleView = itemView.findViewById(PostResources.id.tv_title);
            this.imageList = itemView.findViewById(PostResources.id.rv_images);
            // Turned off so the inner grid does not take part in nested scrolling with the outer
            // list.
            this.imageList.setNestedScrollingEnabled(false);
            // Three columns, matching PostMultiImageAdapter's cap of three cells.
            this.imageList.setLayoutManager(new GridLayoutManager(context, 3));
            // The divider draws with a stroke paint in color_divider, 6dp wide, passed to G of the
            // b_2 builder.
            this.imageList.addItemDecoration(
                    new VerticalDividerItemDecoration.b_2(context)
                            .G(
                                    PaintFactory.createStrokePaint(
                                            ImageUtils.getColorById(context, PostResources.color.color_divider),
                                            DensityUtil.dpToPx(context, 6.0F)
                                    )
                            )
                            .J(true)
                            .U()
            );

            this.imageAdapter = new PostMultiImageAdapter(context);
            this.imageList.setAdapter(imageAdapter);

            this.clickView = itemView.findViewById(PostResources.id.tv_click);
            this.shareView = itemView.findViewById(PostResources.id.tv_share);
            this.replyView = itemView.findViewById(PostResources.id.tv_reply);
        }
    }

    /**
     * Holder for the video layout (code 10); videoContainer is shown or hidden as a whole
     * depending on whether the post has a video URL.
     */
    static class VideoPostHolder extends RecyclerView.ViewHolder {

        private final View itemView;

        private final ImageView avatarView;

        private final TextView nameView;

        private final TextView dateView;

        private final TextView typeView;

        private final TextView ipView;

        private final MixedContentTextView titleView;

        private final ImageView videoView;

        private final FrameLayout videoContainer;

        private final TextView clickView;

        private final TextView shareView;

        private final TextView replyView;

        VideoPostHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            this.avatarView = itemView.findViewById(PostResources.id.iv_avatar);
            this.nameView = itemView.findViewById(PostResources.id.tv_username);
            this.dateView = itemView.findViewById(PostResources.id.tv_publish_date);
            this.typeView = itemView.findViewById(PostResources.id.tv_type);
            this.ipView = itemView.findViewById(PostResources.id.tv_ip_address);
            this.titleView = itemView.findViewById(PostResources.id.tv_title);
            this.videoView = itemView.findViewById(PostResources.id.iv_video_cover);
            this.videoContainer = itemView.findViewById(PostResources.id.layout_video);
            this.clickView = itemView.findViewById(PostResources.id.tv_click);
            this.shareView = itemView.findViewById(PostResources.id.tv_share);
            this.replyView = itemView.findViewById(PostResources.id.tv_reply);
        }
    }

    /**
     * onPostOpen is fired by a tap on the share count of every post layout, and onLinkOpen by a
     * tap on the row, with the post's link.
     */
    public interface OnPostActionListener {

        void onPostOpen(PostInfo info);

        void onLinkOpen(String link);
    }

    /**
     * The given context is kept as is and used to inflate every row, load images and read strings.
     */
    private final Context context;

    /**
     * Starts from resources and may be replaced by refreshText; bind code treats a null format as
     * an empty string.
     */
    private String personReadFormat;

    /**
     * Passed to each multi-image grid as its image-count format.
     */
    private String imgNumFormat;

    /**
     * Passed to the base class when binding the placeholder and no-more rows.
     */
    private String noDataText;

    private OnPostActionListener listener;

    public PostDetailAdapter(Context context) {
        this.context = context;

        this.personReadFormat = this.context.getString(PostResources.string.text_person_read_num);
        this.imgNumFormat = this.context.getString(PostResources.string.text_img_num);

        this.noDataText = this.context.getString(PostResources.string.text_no_data);
    }

    /**
     * Share taps open the post itself through onPostOpen, with no double-click check.
     */
    private void onTextShareClick(PostInfo info, View view) {
        if (listener != null) {
            listener.onPostOpen(info);
        }
    }

    /**
     * Row taps pass through CommonUtil.isFastDoubleClick first, keyed on the row's view, and are
     * dropped when it returns true; otherwise the post's link goes to onLinkOpen.
     */
    private void onTextContentClick(TextPostHolder holder, PostInfo info, View view) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }

        if (listener != null) {
            listener.onLinkOpen(info.getLink());
        }
    }

    /**
     * Same as the text layout's share handler, for single-image rows.
     */
    private void onSingleShareClick(PostInfo info, View view) {
        if (listener != null) {
            listener.onPostOpen(info);
        }
    }

    /**
     * Same double-click check and link dispatch as the text layout, for single-image rows.
     */
    private void onSingleContentClick(SingleImagePostHolder holder, PostInfo info, View view) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }

        if (listener != null) {
            listener.onLinkOpen(info.getLink());
        }
    }

    /**
     * Same as the text layout's share handler, for multi-image rows.
     */
    private void onMultiShareClick(PostInfo info, View view) {
        if (listener != null) {
            listener.onPostOpen(info);
        }
    }

    /**
     * Same double-click check and link dispatch as the text layout, for multi-image rows.
     */
    private void onMultiContentClick(MultiImagePostHolder holder, PostInfo info, View view) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }

        if (listener != null) {
            listener.onLinkOpen(info.getLink());
        }
    }

    /**
     * Same as the text layout's share handler, for video rows.
     */
    private void onVideoShareClick(PostInfo info, View view) {
        if (listener != null) {
            listener.onPostOpen(info);
        }
    }

    /**
     * Same double-click check and link dispatch as the text layout, for video rows.
     */
    private void onVideoContentClick(VideoPostHolder holder, PostInfo info, View view) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }

        if (listener != null) {
            listener.onLinkOpen(info.getLink());
        }
    }

    /**
     * Each bind sets every view and both click listeners again, because the holder may have shown
     * another post before.
     */
    private void bindTextItem(TextPostHolder viewHolder, PostInfo info) {
        ImageLoader.loadCircleString(
                this.context, info.getAvatarUrl(),
                38.0F, 38.0F, 22,
                PostResources.drawable.ic_default_avatar,
                viewHolder.avatarView
        );

        viewHolder.nameView.setText(info.getUsername());
        viewHolder.dateView.setText(info.getPublishDate1());

        Drawable leadingDrawable = ImageUtils.getDrawableById(this.context, PostResources.drawable.ic_post_top);
        // Only posts where isTop() is true get the ic_post_top drawable before the title; other
        // posts pass null.
        viewHolder.titleView.setTextWithLeadingDrawable(info.getTitle(), info.isTop() ? leadingDrawable : null);
        viewHolder.typeView.setText(info.getType());
        viewHolder.ipView.setText(info.getIpAddress());

        // String.format fills the read-count format with getClick(); a null format gives empty
        // text rather than a NullPointerException.
        viewHolder.clickView.setText(String.format(personReadFormat == null ? "" : personReadFormat, info.getClick()));
        viewHolder.replyView.setText(info.getReply());
        viewHolder.shareView.setText(info.getShare());
        // The lambdas capture this bind's info, so a recycled holder reports the post it now
        // shows.
        viewHolder.shareView.setOnClickListener(v -> onTextShareClick(info, v));
        viewHolder.itemView.setOnClickListener(v -> onTextContentClick(viewHolder, info, v));
    }

    private void bindSingleImageItem(SingleImagePostHolder viewHolder, PostInfo info) {
        ImageLoader.loadCircleString(
                this.context, info.getAvatarUrl(),
                38.0F, 38.0F, 22,
                PostResources.drawable.ic_default_avatar,
                viewHolder.avatarView
        );

        viewHolder.nameView.setText(info.getUsername());
        viewHolder.dateView.setText(info.getPublishDate1());

        Drawable leadingDrawable = ImageUtils.getDrawableById(this.context, PostResources.drawable.ic_post_top);
        viewHolder.titleView.setTextWithLeadingDrawable(info.getTitle(), info.isTop() ? leadingDrawable : null);
        viewHolder.typeView.setText(info.getType());
        viewHolder.ipView.setText(info.getIpAddress());

        final String[] photos = info.getImgGroup();
        // Both branches set visibility, since a recycled holder may come from a post with or
        // without images; only photos[0] is loaded, sized 212 by 156.
        if (photos == null || photos.length == 0) {
            viewHolder.coverImage.setVisibility(View.GONE);
        } else {
            viewHolder.coverImage.setVisibility(View.VISIBLE);
            ImageLoader.loadStringSizedScaled(this.context,
                    photos[0],
                    212.0F, 156.0F,
                    0F,
                    RoundedCornersTransformation.CornerType.ALL, 22, PostResources.drawable.ic_image_placeholder,
                    viewHolder.coverImage
            );
        }

        viewHolder.clickView.setText(String.format(personReadFormat == null ? "" : personReadFormat, info.getClick()));
        viewHolder.replyView.setText(info.getReply());
        viewHolder.shareView.setText(info.getShare());
        viewHolder.shareView.setOnClickListener(v -> onSingleShareClick(info, v));
        viewHolder.itemView.setOnClickListener(v -> onSingleContentClick(viewHolder, info, v));
    }

    private void bindMultiImageItem(MultiImagePostHolder viewHolder, PostInfo info) {
        ImageLoader.loadCircleString(
                this.context, info.getAvatarUrl(),
                38.0F, 38.0F, 22,
                PostResources.drawable.ic_default_avatar,
                viewHolder.avatarView
        );

        viewHolder.nameView.setText(info.getUsername());
        viewHolder.dateView.setText(info.getPublishDate1());

        Drawable leadingDrawable = ImageUtils.getDrawableById(this.context, PostResources.drawable.ic_post_top);
        viewHolder.titleView.setTextWithLeadingDrawable(info.getTitle(), info.isTop() ? leadingDrawable : null);
        viewHolder.typeView.setText(info.getType());
        viewHolder.ipView.setText(info.getIpAddress());

        // Set before setImages on every bind so a format changed by refreshText reaches the nested
        // grid; each call also rebinds that grid's cells.
        viewHolder.imageAdapter.setCountFormat(imgNumFormat);

        final String[] imageList = info.getImgGroup();
        // A null or empty group hides the grid; otherwise the nested adapter gets the whole array
        // and itself shows at most three cells.
        if (imageList == null || imageList.length < 1) {
            viewHolder.imageList.setVisibility(View.GONE);
        } else {
            viewHolder.imageList.setVisibility(View.VISIBLE);
            viewHolder.imageAdapter.setImages(imageList);
        }

        viewHolder.clickView.setText(String.format(personReadFormat == null ? "" : personReadFormat, info.getClick()));
        viewHolder.replyView.setText(info.getReply());
        viewHolder.shareView.setText(info.getShare());
        viewHolder.shareView.setOnClickListener(v -> onMultiShareClick(info, v));
        viewHolder.itemView.setOnClickListener(v -> onMultiContentClick(viewHolder, info, v));
    }

    private void bindVideoItem(@NonNull VideoPostHolder holder, @NonNull PostInfo info) {
        ImageLoader.loadCircleString(
                this.context,
                info.getAvatarUrl(),
                38.0F,
                38.0F,
                22,
                PostResources.drawable.ic_default_avatar,
                holder.avatarView
        );

        holder.nameView.setText(info.getUsername());
        holder.dateView.setText(info.getPublishDate1());

        Drawable leading = ImageUtils.getDrawableById(this.context, PostResources.drawable.ic_post_top);
        holder.titleView.setTextWithLeadingDrawable(info.getTitle(), info.isTop() ? leading : null);

        // TextUtils.isEmpty covers both a null and an empty URL; the cover is loaded from the
        // video URL itself by RoundedImageLoader.loadVideoCover.
        if (TextUtils.isEmpty(info.getVideoUrl())) {
            holder.videoContainer.setVisibility(View.GONE);
        } else {
            holder.videoContainer.setVisibility(View.VISIBLE);
            RoundedImageLoader.loadVideoCover(this.context, holder.videoView, info.getVideoUrl());
        }

        holder.typeView.setText(info.getType());
        holder.ipView.setText(info.getIpAddress());

        holder.clickView.setText(String.format(personReadFormat == null ? "" : personReadFormat, info.getClick()));
        holder.replyView.setText(info.getReply());
        holder.shareView.setText(info.getShare());
        holder.shareView.setOnClickListener(v -> onVideoShareClick(info, v));
        holder.itemView.setOnClickListener(v -> onVideoContentClick(holder, info, v));
    }

    public void appendPosts(List<PostInfo> posts) {

        // hasMore is cleared on every append, so if the list is still empty the placeholder row is
        // bound as no data (-1), not loading.
        this.hasMore = false;

        // A non-empty list given no posts changes nothing and sends no notice.
        if (posts != null && !posts.isEmpty()) {
            // While empty, the list reports one placeholder row, so that row is removed before
            // real rows arrive; e.g. an empty list given 5 posts sends remove(0) then insert(0,
            // 5), while 10 items given 5 posts send insert(10, 5).
            if (items.isEmpty()) notifyItemRemoved(0);
            this.items.addAll(posts);

            notifyItemRangeInserted(this.items.size() - posts.size(), posts.size());
        } else if (items.isEmpty()) {
            // Nothing was added and the list is empty, so the one placeholder row that
            // getItemCount reports is only rebound.
            notifyItemChanged(0);
        }
    }

    public void setPosts(boolean refresh, List<PostInfo> posts) {
        // refresh replaces the whole list; appendPosts adds to its end.
        if (refresh) {
            refresh(posts);
        } else {
            appendPosts(posts);
        }
    }

    public void setListener(OnPostActionListener listener) {
        this.listener = listener;
    }

    /**
     * loadMore and the three footer binders all delegate to the base class's handle methods,
     * passing this adapter's items and itself as the LoadStateListener.
     */
    @Override
    public void loadMore() {
        handleLoadMore(this.items, this);
    }

    @Override
    public void bindLoadingFooter(View view) {
        handleLoadingFooter(view, this.items, this);
    }

    @Override
    public void bindErrorFooter(View view) {
        handleErrorFooter(view, this.items, this);
    }

    @Override
    public int getItemCount() {
        // Never returns 0: an empty list still reports one row, the loading or no-data placeholder
        // chosen in getItemViewType.
        return items.isEmpty() ? 1 : items.size();
    }

    // -2 加载中，-1 无数据，-4 没有更多，-3 广告
    @Override
    public int getItemViewType(int position) {
        if (this.items.isEmpty()) {
            // Only position 0 can be asked for here, since the count is 1 while items is empty.
            return this.hasMore ? -2 : -1;
        }

        if (this.items.get(position) instanceof NoMore) {
            return -4;
        }

        if (this.items.get(position) instanceof PostInfo) {
            PostInfo info = (PostInfo) this.items.get(position);
            // postType() picks the layout: 21 multi-image, 10 video, 22 single-image, and any
            // other value text.
            return info == null ? 30 : info.postType();
        }

        // Items that are neither NoMore nor PostInfo are treated as ad rows.
        return -3;
    }

    @Override
    public void bindEmptyFooter(View view) {
        handleEmptyFooter(view, this.items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The type is recomputed from the current items, so it matches the holder that
        // onCreateViewHolder made for that code.
        final int viewType = getItemViewType(position);

        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            // Placeholder and no-more rows are bound by the base class, which gets noDataText, so
            // a refreshText change reaches them on the next bind.
            bindViewHolder(this.context, viewHolder, position, viewType, this.noDataText);
            return;
        }

        if (-3 == viewType) {
            // Ad rows only have an exposure recorded through recordExposure with EXPRESS_AD;
            // nothing else of the ad is bound here.
            recordExposure(viewHolder, position, LoadStateListener.EXPRESS_AD);
            return;
        }

        // Reaching here means getItemViewType saw a PostInfo at this position, so the cast holds.
        final PostInfo info = (PostInfo) this.items.get(position);
        if (info == null) {
            return;
        }

        switch (viewType) {
            case 21: {
                bindMultiImageItem((MultiImagePostHolder) viewHolder, info);
                break;
            }

            case 10: {
                bindVideoItem((VideoPostHolder) viewHolder, info);
                break;
            }

            case 22: {
                bindSingleImageItem((SingleImagePostHolder) viewHolder, info);
                break;
            }

            // Unknown post codes fall back to the text holder, which onCreateViewHolder's default
            // also creates.
            default: {
                bindTextItem((TextPostHolder) viewHolder, info);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 21: {
                View view = LayoutInflater.from(this.context).inflate(PostResources.layout.item_post_multi_image, parent, false);
                return new MultiImagePostHolder(view, this.context);
            }

            case 10: {
                View view = LayoutInflater.from(this.context).inflate(PostResources.layout.item_post_video, parent, false);
                return new VideoPostHolder(view);
            }

            case 22: {
                View view = LayoutInflater.from(this.context).inflate(PostResources.layout.item_post_single_image, parent, false);
                return new SingleImagePostHolder(view);
            }

            case -2: {
                View view = LayoutInflater.from(this.context).inflate(PostResources.layout.view_loading, parent, false);
                return new LoadingHolder(view);
            }

            case -1: {
                View view = LayoutInflater.from(this.context).inflate(PostResources.layout.view_no_data, parent, false);
                return new NoDataHolder(view);
            }

            case -4: {
                // No-more and ad holders are built from view bindings; the other rows inflate
                // their layouts directly.
                return new NoMoreHolder(
                        ViewNoMoreBinding.inflate(LayoutInflater.from(this.context), parent, false)
                );
            }

            case -3: {
                return new ExpressAdHolder(
                        ViewExpressAdBinding.inflate(LayoutInflater.from(this.context), parent, false)
                );
            }

            default: {
                View view = LayoutInflater.from(this.context).inflate(PostResources.layout.item_post_text, parent, false);
                return new TextPostHolder(view);
            }
        }
    }

    @Override
    public void refresh(List<PostInfo> posts) {
        // hasMore is cleared first. If posts is empty, the placeholder row inserted below then
        // shows as no data (-1), not loading.
        this.hasMore = false;

        // Read before clearing, so it counts the real rows or the one placeholder on screen; e.g.
        // 8 posts followed by 3 new ones send remove(0, 8) and insert(0), then appendPosts sends
        // remove(0) and insert(0, 3).
        final int count = getItemCount();

        if (!this.items.isEmpty()) {
            this.items.clear();
        }

        if (count > 0) {
            this.notifyItemRangeRemoved(0, count);
            this.notifyItemInserted(0);
        }

        // The emptied list's placeholder row is inserted again, and appendPosts replaces it with
        // the new posts or rebinds it.
        appendPosts(posts);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp config) {
        // The config's strings replace the ones read from resources; bind code treats a null
        // format as an empty string.
        this.personReadFormat = config.getTextPersonReadNum();
        this.imgNumFormat = config.getTextImgNum();
        this.noDataText = config.getTextNoData();

        final int count = getItemCount();

        if (count > 0) {
            // Every row, placeholders included, is rebound so the new texts show at once.
            this.notifyItemRangeChanged(0, count);
        }
    }

    @Override
    public void updateExposure(Map<PostInfo, Boolean> map) {

    }
}

/*
 * Shows video cards whose cover height follows the image's aspect ratio within fixed bounds. When
 * the list is empty it shows a single placeholder row that reads as loading or as no data,
 * depending on hasMore. addVideos appends cards and refresh replaces them, with setVideos choosing
 * between the two. Both clear hasMore, so the placeholder left by an empty result is the no-data
 * row. toggleUp changes a card's up state and count on the item, then sends a Bundle payload. The
 * payload-aware onBindViewHolder applies that payload to the checkbox alone and does not reload
 * the cover.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.ui.news.NewsResources;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 资讯短视频列表适配器
 */
public class NewsShortVideoAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<NewsInfo> {
    private final Context context;
    /**
     * itemWidth is half the window width less 26 dp: a 1080 px window at 3x density gives (1080 -
     * 78) / 2 = 501 px. The two height bounds are pixel values used by fitImageHeight.
     */
    private final int itemWidth, minImageHeight, maxImageHeight;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the adapter.
     */
    private final Handler handler;

    public static final int VIEW_TYPE_VIDEO = 101;

    /**
     * Action code sent to the listener when a video card is tapped.
     */
    public static final int ACTION_VIDEO_CLICK = 102;

    private String noDataText;
    /**
     * Receives the tapped NewsInfo itself rather than an id.
     */
    private CodedResultListener<Object> onClickItemListener;

    public NewsShortVideoAdapter(Context context) {
        this.context = context;
        this.itemWidth = (BaseActivity.windowWidth - DensityUtil.dpToPx(context, 26.0F)) / 2;
        this.minImageHeight = 260;
        this.maxImageHeight = 500;
        handler = new Handler();
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Uses the holder's adapter position at tap time, which can be RecyclerView.NO_POSITION while
     * the row is being updated.
     */
    private void onVideoClick(VideoHolder holder, NewsInfo newsInfo, View view) {
        if (CommonUtil.isFastDoubleClick(holder.root)) return;
        if (onClickItemListener != null) {
            onClickItemListener.onResult(holder.getAdapterPosition(), ACTION_VIDEO_CLICK, newsInfo);
        }
    }

    /**
     * Scales the drawable's height by itemWidth / width so the image fills the card width, then
     * clamps it. Tall images are capped at maxImageHeight; wide or square ones are raised to at
     * least minImageHeight. With itemWidth 501, a 400x800 image gives 1002, which is capped to
     * 500; a 1002x600 image gives 300, which is kept because it is above 260.
     */
    private void fitImageHeight(ImageView imageView, @NonNull Drawable drawable) {
        int height = drawable.getIntrinsicHeight();
        int width = drawable.getIntrinsicWidth();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (height > width) {
            layoutParams.height = Math.min(Math.round(height * ((float) itemWidth / width)), maxImageHeight);
        } else {
            layoutParams.height = Math.max(Math.round(height * ((float) itemWidth / width)), minImageHeight);
        }
    }

    /**
     * A view whose height is already fixed is loaded straight away. Because fitImageHeight writes
     * a fixed height, a holder fitted once takes this path on later binds and keeps that height.
     */
    private void loadCover(ImageView imageView, String url) {
        if (imageView == null) return;
        if (imageView.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            loadRoundedCover(imageView, url);
            return;
        }
        // 高度自适应时先取得图片尺寸，再按比例设置高度后加载
        ImageLoader.preloadDrawable(context, url, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure the card still gets the minimum height, so the placeholder has room.
                imageView.getLayoutParams().height = minImageHeight;
                // The rounded load is posted so that it starts after this callback has returned
                // rather than inside it; returning false leaves Glide's own handling in place.
                handler.post(() -> applyCoverOnFailure(imageView, url));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // The height is fixed before the rounded load is queued.
                fitImageHeight(imageView, resource);
                handler.post(() -> applyCoverOnReady(imageView, url));
                return false;
            }

            private void applyCoverOnReady(ImageView imageView, String url) {
                loadRoundedCover(imageView, url);
            }

            private void applyCoverOnFailure(ImageView imageView, String url) {
                loadRoundedCover(imageView, url);
            }
        });
    }

    /**
     * Bundle keys shared by toggleUp and the payload bind.
     */
    private static final String UP_STATUS_KEY = "upStatus", UP_COUNT_KEY = "upCount";

    /**
     * Every cover load ends here, with 6.0F top-corner rounding and the video cover placeholder.
     */
    private void loadRoundedCover(ImageView imageView, String url) {
        ImageLoader.loadStringSigned(context, url, 6.0F, RoundedCornersTransformation.CornerType.TOP, 22, NewsResources.DrawableIds.video_cover_placeholder, imageView);
    }

    /**
     * hasMore is cleared first, so an empty result turns the loading placeholder into the no-data
     * row. Example: from empty, 3 videos remove row 0 and insert positions 0 to 2; unlike the
     * article adapter, no trailing row is added.
     */
    public void addVideos(List<NewsInfo> items) {
        hasMore = false;
        if (items == null || items.isEmpty()) {
            // The placeholder row is already counted, so it is only rebound, now as the no-data row.
            if (this.items.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }
        // The first videos replace the placeholder row.
        if (this.items.isEmpty()) notifyItemRemoved(0);
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    /**
     * isRefresh true replaces the list; false appends to it.
     */
    public void setVideos(boolean isRefresh, List<NewsInfo> items) {
        if (isRefresh) {
            refresh(items);
        } else {
            addVideos(items);
        }
    }

    /**
     * position must hold a NewsInfo, or the cast throws. Example: a card that is not up, with 5
     * ups, becomes up with 6; toggling again gives 5. The payload carries both values, so only the
     * checkbox is rebound.
     */
    public void toggleUp(int position) {
        NewsInfo newsInfo = (NewsInfo) items.get(position);
        boolean isUp = !newsInfo.isUp();
        newsInfo.setUp(isUp);
        int upNum = newsInfo.getUpNum();
        upNum += isUp ? 1 : -1;
        newsInfo.setUpNum(upNum);
        Bundle payload = new Bundle();
        payload.putBoolean(UP_STATUS_KEY, isUp);
        payload.putInt(UP_COUNT_KEY, upNum);
        notifyItemChanged(position, payload);
    }

    public void setOnClickItemListener(CodedResultListener<Object> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the loading or no-data placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // Returns -2 while more data is expected and -1 once it is not.
            return hasMore ? -2 : -1;
        }
        // NewsInfo items take the inherited type, and onCreateViewHolder turns any type other than
        // -1, -2 and -4 into a video card; any other element is shown as the no-more row.
        if (items.get(position) instanceof NewsInfo) {
            return super.getItemViewType(position);
        }
        return -4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // -1：无数据，-2：加载中，-4：没有更多
        if (-1 == viewType
                || -2 == viewType
                || -4 == viewType) {
            // Placeholder rows are bound by the inherited bindViewHolder, which is given
            // noDataText.
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }
        NewsInfo newsInfo = (NewsInfo) items.get(position);
        if (newsInfo == null) return;
        VideoHolder videoHolder = (VideoHolder) holder;
        loadCover(videoHolder.coverImage, newsInfo.getImageUrl());
        // Titles may contain HTML markup, which is rendered in legacy mode with no image getter or
        // tag handler.
        videoHolder.titleView.setText(Html.fromHtml(newsInfo.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
        if (newsInfo.getColor() != null && !newsInfo.getColor().isEmpty()) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            videoHolder.titleView.setTextColor(Color.parseColor(newsInfo.getColor()));
        }
        ImageLoader.loadCircleString(context, newsInfo.getUploaderAvatar(), 20.0F, 20.0F, 22, NewsResources.DrawableIds.avatar_placeholder, videoHolder.uploaderAvatar);
        videoHolder.uploaderName.setText(newsInfo.getUploader());
        // A zero or negative count shows no number.
        videoHolder.upCheckBox.setText(newsInfo.getUpNum() <= 0 ? "" : String.valueOf(newsInfo.getUpNum()));
        // Disabled and not clickable, the checkbox only displays state; its checked state changes
        // through the toggleUp payload.
        videoHolder.upCheckBox.setEnabled(false);
        videoHolder.upCheckBox.setClickable(false);
        // The lambda captures this NewsInfo, so the listener receives the item that was bound
        // here.
        videoHolder.root.setOnClickListener(view -> onVideoClick(videoHolder, newsInfo, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -4, -1 and -2 map to the no-more, no-data and loading holders; every other type inflates
        // a video card.
        switch (viewType) {
            case -4:
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
            case -1:
                View view0 = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.item_no_data, parent, false);
                return new NoDataHolder(view0);
            case -2:
                View view1 = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.item_loading, parent, false);
                return new LoadingHolder(view1);
        }
        View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.item_news_short_video, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void refresh(List<NewsInfo> newList) {
        hasMore = false;
        // getItemCount is at least 1, so the placeholder row is always part of the removal; it is
        // then inserted again, for addVideos to replace or rebind.
        int size = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        // Example: with 6 videos, 6 rows are removed and one placeholder is inserted; addVideos
        // with 4 items then removes it and inserts 4.
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
            notifyItemInserted(0);
        }
        addVideos(newList);
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {
        // Only the no-data label is localized here; a null config falls back to the string
        // resource, and all rows are then rebound.
        noDataText = configResp == null ? context.getString(NewsResources.StringIds.no_data) : configResp.getTextNoData();
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // The payload is expected to be the Bundle that toggleUp builds for a video row; each key
        // present updates its own part of the checkbox.
        VideoHolder videoHolder = (VideoHolder) holder;
        Bundle bundle = (Bundle) payloads.get(0);
        for (String key : bundle.keySet()) {
            switch (key) {
                case UP_STATUS_KEY:
                    videoHolder.upCheckBox.setChecked(bundle.getBoolean(UP_STATUS_KEY));
                    break;
                case UP_COUNT_KEY:
                    videoHolder.upCheckBox.setText(String.valueOf(bundle.getInt(UP_COUNT_KEY)));
                    break;
            }
        }
    }

    @Override
    public void updateExposure(Map<NewsInfo, Boolean> map) {

    }

    /**
     * Caches a card's views; root is the tap target and the key for the double-click guard.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final ImageView coverImage;
        private final TextView titleView;
        private final ImageView uploaderAvatar;
        private final TextView uploaderName;
        private final CheckBox upCheckBox;

        VideoHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            coverImage = itemView.findViewById(NewsResources.ViewIds.news_cover_image_view);
            titleView = itemView.findViewById(NewsResources.ViewIds.news_title_text_view);
            uploaderAvatar = itemView.findViewById(NewsResources.ViewIds.news_praise_avatar_image_view);
            uploaderName = itemView.findViewById(NewsResources.ViewIds.news_uploader_text_view);
            upCheckBox = itemView.findViewById(NewsResources.ViewIds.news_up_check_box);
        }
    }
}

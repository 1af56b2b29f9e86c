/*
 * Shows short-video posts as cards: a cover, optional HTML content, the author's name and avatar,
 * and an "up" checkbox with its count. Empty, loading and no-more rows come from
 * NoMoreRecyclerAdapter, as in the other list adapters. A cover whose view height is still
 * WRAP_CONTENT is first loaded into a Glide CustomTarget only to read its size. The view height is
 * then set from that size, and the rounded cover is loaded in a task posted to the handler.
 * toggleUp changes the stored up state and count, then sends a Bundle payload, so the partial bind
 * updates only the checkbox. The checkbox reports TYPE_UP_CLICK with the whole post, and a tap on
 * the card reports TYPE_ITEM_CLICK with the post id.
 */
package cn.calsaza.uikit.ui.circle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.circle.CircleResources;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class CircleShortVideoAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CircleDynamicInfoResp> {

    /**
     * These codes are passed as the second argument of CodedResultListener.onResult, so the
     * listener can tell an up tap from a card tap.
     */
    public static final int TYPE_UP_CLICK = 101;
    public static final int TYPE_ITEM_CLICK = 102;
    /**
     * Keys of the Bundle that toggleUp sends and the payload onBindViewHolder reads. Both places
     * must use the same keys.
     */
    private static final String KEY_UP_STATUS = "upStatus";
    private static final String KEY_UP_COUNT = "upCount";

    private final Context context;
    /**
     * A Handler made with no arguments is bound to the looper of the thread that builds the
     * adapter. The cover loads that follow a size reading are posted to it.
     */
    private final Handler handler;
    private final int itemWidth;
    private final int minCoverHeight;
    private final int maxCoverHeight;
    private String noDataText;
    private CodedResultListener<Object> itemClickListener;

    public CircleShortVideoAdapter(Context context) {
        this.context = context;
        handler = new Handler();
        // Each card is half the window width, less 26dp. With windowWidth 1080 px and 26dp = 78
        // px, itemWidth is (1080 - 78) / 2 = 501 px.
        itemWidth = (BaseActivity.windowWidth - DensityUtil.dpToPx(context, 26f)) / 2;
        // Cover heights are bounded by 130dp below and 250dp above. At density 3 that is 390 px
        // and 750 px.
        minCoverHeight = DensityUtil.dpToPx(context, 130f);
        maxCoverHeight = DensityUtil.dpToPx(context, 250f);
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onUpClick(ShortVideoHolder holder, CircleDynamicInfoResp video, View v) {
        // Unlike a card tap, an up tap has no fast-click guard. The position is read with
        // getAdapterPosition when the tap happens, not at bind time.
        if (null != itemClickListener) itemClickListener.onResult(holder.getAdapterPosition(), TYPE_UP_CLICK, video);
    }

    private void onItemClick(ShortVideoHolder holder, CircleDynamicInfoResp video, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) return;
        // The card tap passes the post id, not the post itself, and rapid repeats are dropped.
        if (null != itemClickListener) itemClickListener.onResult(holder.getAdapterPosition(), TYPE_ITEM_CLICK, video.getId());
    }

    /**
     * Scales the drawable's height by itemWidth / width. A portrait image is only capped at
     * maxCoverHeight, and any other image is only raised to minCoverHeight. With itemWidth 501, a
     * 720x1280 image gives 891, capped to 750. A 1280x720 image gives 282, raised to 390. A square
     * image gives itemWidth.
     */
    private void adjustCoverHeight(ImageView image, @NonNull Drawable resource) {
        final int height = resource.getIntrinsicHeight();
        final int width = resource.getIntrinsicWidth();
        final ViewGroup.LayoutParams params = image.getLayoutParams();
        // scale the cover to the item width, clamped between the min and max cover heights
        if (height > width) {
            int h = Math.round(height * ((float) itemWidth / width));
            params.height = Math.min(h, maxCoverHeight);
        } else {
            int h = Math.round(height * ((float) itemWidth / width));
            params.height = Math.max(h, minCoverHeight);
        }
    }

    private void loadCover(ImageView image, String cover) {
        if (null == image) return;
        // A height that is not WRAP_CONTENT was set by an earlier load on this recycled view. That
        // height is kept, and the rounded cover loads directly without measuring the new image.
        if (image.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            loadRoundedCover(image, cover);
            return;
        }
        // This first load exists only to read the image's intrinsic size. The cover shown on
        // screen comes from loadRoundedCover.
        ImageLoader.loadIntoTarget(
                context, cover,
                new CustomTarget<Drawable>() {
                    // The two helpers run the same rounded load. They differ only in whether the
                    // size came from the image or from the failure fallback.
                    private void showFallbackCover(ImageView image, String cover) {
                        loadRoundedCover(image, cover);
                    }

                    private void showLoadedCover(ImageView image, String cover) {
                        loadRoundedCover(image, cover);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The height is set before the rounded load is posted, so the second load
                        // runs on a view that already has its final height.
                        adjustCoverHeight(image, resource);
                        handler.post(() -> showLoadedCover(image, cover));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure, the cover falls back to the minimum height, and the rounded
                        // load is still tried.
                        image.getLayoutParams().height = minCoverHeight;
                        handler.post(() -> showFallbackCover(image, cover));
                    }

                    // The target keeps no reference to the drawable, so there is nothing to
                    // release here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                }
        );
    }

    /**
     * Rounds only the top corners, with radius 6, using the shared placeholder drawable.
     */
    private void loadRoundedCover(ImageView image, String cover) {
        ImageLoader.loadStringSigned(
                context,
                cover,
                6f,
                RoundedCornersTransformation.CornerType.TOP, 22,
                CircleResources.DrawableIds.placeholderImage, image
        );
    }

    public void appendVideos(List<CircleDynamicInfoResp> dataList) {
        // Clearing hasMore first means an empty list is shown as the no-data row rather than the
        // loading row.
        hasMore = false;

        if (null == dataList || dataList.isEmpty()) {
            // With no items, one placeholder row is still reported. After refresh has removed all
            // rows, this insert brings that row back.
            if (items.isEmpty()) notifyItemInserted(0);
            return;
        }
        final int count = dataList.size();
        items.addAll(dataList);
        // The range starts at the old item count. With 10 items and 4 new ones, positions 10 to 13
        // are announced.
        notifyItemRangeInserted(items.size() - count, count);
    }

    public void updateVideos(boolean refresh, List<CircleDynamicInfoResp> dataList) {
        if (refresh) refresh(dataList);
        else appendVideos(dataList);
    }

    /**
     * position must point at a CircleDynamicInfoResp in items. A NoMore entry fails the cast, and
     * an out-of-range index throws. With up false and count 7, the post becomes up with count 8,
     * and the Bundle carries true and 8.
     */
    public void toggleUp(int position) {
        CircleDynamicInfoResp video = (CircleDynamicInfoResp) items.get(position);
        boolean isUp = video.isUp();
        isUp = !isUp;
        video.setUp(isUp);
        int count = video.getUpCount();
        count = isUp ? count + 1 : count - 1;
        video.setUpCount(count);
        final Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_UP_STATUS, isUp);
        bundle.putInt(KEY_UP_COUNT, count);
        // Passing the Bundle as a payload makes RecyclerView call the three-argument
        // onBindViewHolder. Only the checkbox is updated and the cover is not loaded again.
        notifyItemChanged(position, bundle);
    }

    public void setOnItemClickListener(CodedResultListener<Object> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list still gives one row, so the loading or no-data view has a place.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -2: loading, -1: no data, -4: no more
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }
        if (items.get(position) instanceof NoMore) return -4;
        // A real post uses its own position as its view type, so every non-negative type reaches
        // the default branch in onCreateViewHolder.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        // The loading, no-data and no-more rows are bound by the inherited bindViewHolder with the
        // current noDataText.
        if (viewType == -1 || viewType == -2 || viewType == -4) {
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }
        CircleDynamicInfoResp video = (CircleDynamicInfoResp) items.get(position);
        if (null == video) return;
        ShortVideoHolder shortVideoHolder = (ShortVideoHolder) holder;
        loadCover(shortVideoHolder.coverImage, video.getVideoCover());
        // Empty or null content hides the text view. Otherwise the text is set and the view is
        // shown again, which matters because holders are reused.
        if (TextUtils.isEmpty(video.getContent())) {
            shortVideoHolder.contentText.setVisibility(View.GONE);
        } else {
            // The content is parsed as HTML with flags 0 and with no image getter or tag handler.
            shortVideoHolder.contentText.setText(Html.fromHtml(
                    video.getContent(),
                    0,
                    null, null
            ));
            shortVideoHolder.contentText.setVisibility(View.VISIBLE);
        }
        shortVideoHolder.usernameText.setText(video.getUsername());
        // Loads the avatar as a 20 by 20 circle, with the avatar placeholder drawable.
        ImageLoader.loadCircleString(
                context,
                video.getAvatar(),
                20f, 20f, 22,
                CircleResources.DrawableIds.placeholderAvatar, shortVideoHolder.avatarImage
        );
        // The checkbox label is the up count, and its checked state is the up flag. Both are set
        // on every full bind.
        shortVideoHolder.upCheckBox.setText(String.valueOf(video.getUpCount()));
        shortVideoHolder.upCheckBox.setChecked(video.isUp());
        // Both lambdas keep the holder, so the click handlers read the current adapter position
        // rather than the bind-time position.
        shortVideoHolder.upCheckBox.setOnClickListener(v -> onUpClick(shortVideoHolder, video, v));
        shortVideoHolder.itemView.setOnClickListener(v -> onItemClick(shortVideoHolder, video, v));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, the card is fully rebound. With a payload, only the up state and count
        // are changed.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            final ShortVideoHolder shortVideoHolder = (ShortVideoHolder) holder;
            // Only the latest payload is read, since each bundle carries the full up state and
            // count.
            final Bundle bundle = (Bundle) payloads.get(payloads.size() - 1);
            // Each key present in the Bundle updates its own part of the checkbox, and any other
            // key is ignored.
            for (String key : bundle.keySet()) {
                switch (key) {
                    case KEY_UP_STATUS:
                        shortVideoHolder.upCheckBox.setChecked(bundle.getBoolean(key));
                        break;
                    case KEY_UP_COUNT:
                        shortVideoHolder.upCheckBox.setText(String.valueOf(bundle.getInt(key)));
                        break;
                    default:
                        // skipped

                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Inflates the no-data view for -1, the loading view for -2, the no-more binding for -4,
        // and the short-video item for any other type.
        switch (viewType) {
            case -1: {
                View view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.noDataView, parent, false);
                holder = new NoDataHolder(view);
                break;
            }
            case -2: {
                View view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.loadingView, parent, false);
                holder = new LoadingHolder(view);
                break;
            }
            case -4: {
                holder = new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
                break;
            }
            default: {
                View view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.shortVideoItem, parent, false);
                holder = new ShortVideoHolder(view);
            }
        }
        return holder;
    }

    @Override
    public void refresh(List<CircleDynamicInfoResp> dataList) {
        // hasMore is cleared before the count is taken. An empty list counts as one row, so the
        // placeholder is included in the removal notice.
        hasMore = false;

        final int count = getItemCount();
        if (!items.isEmpty()) items.clear();
        if (count > 0) notifyItemRangeRemoved(0, count);
        appendVideos(dataList);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // With no site config, the no-data text comes from context.getString.
        noDataText = null == textSiteConfig ?
                context.getString(CircleResources.StringIds.noData)
                :
                textSiteConfig.getTextNoData();
        // getItemCount is never below one, so the placeholder row is always rebound and picks up
        // the new text.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<CircleDynamicInfoResp, Boolean> dataList) {

    }

    /**
     * Caches the views of one short-video card. The up checkbox both shows the count and receives
     * up taps.
     */
    static class ShortVideoHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final ImageView coverImage;
        private final TextView contentText;
        private final ImageView avatarImage;
        private final TextView usernameText;
        private final CheckBox upCheckBox;

        ShortVideoHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            coverImage = itemView.findViewById(CircleResources.ViewIds.coverImage);
            contentText = itemView.findViewById(CircleResources.ViewIds.contentText);
            avatarImage = itemView.findViewById(CircleResources.ViewIds.avatarImage);
            usernameText = itemView.findViewById(CircleResources.ViewIds.usernameText);
            upCheckBox = itemView.findViewById(CircleResources.ViewIds.upCheckBox);
        }
    }
}

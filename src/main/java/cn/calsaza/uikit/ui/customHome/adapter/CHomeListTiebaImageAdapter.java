/*
 * Shows the images or video covers attached to a post, choosing one of three layouts per row at
 * bind time: a fixed 150x114dp cover for videos, a 150dp-wide image sized from its own aspect
 * ratio when the list holds exactly one item, or a cell of precomputed width and height for a
 * three-column grid. Rows are filled through refresh, which clears and reloads, or addItems, which
 * appends. Because the single-image path sizes the view only after an asynchronous preload,
 * boundUrls records the URL last bound to each ImageView, and late callbacks for a view since
 * rebound to another URL are dropped.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListInfoImageBinding;
import cn.calsaza.uikit.model.TiebaFileInfo;
import cn.calsaza.uikit.model.TiebaType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import media.RoundedImageLoader;

public class CHomeListTiebaImageAdapter extends RecyclerView.Adapter<CHomeListTiebaImageAdapter.ImageItemHolder> implements ListRefreshable<TiebaFileInfo> {
    private final List<TiebaFileInfo> items = new ArrayList<>();
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak keys let an entry go once its ImageView is no longer referenced elsewhere; a null value
     * marks a view whose row has no image.
     */
    private final Map<ImageView, String> boundUrls = new WeakHashMap<>();

    /**
     * Both stay 0 when BaseActivity.windowWidth is not positive, which gives grid cells zero size.
     */
    private float itemWidth;
    private float itemHeight;

    public CHomeListTiebaImageAdapter(Context context, float maxScale, float horizontalDeflation) {
        this.context = context;
        int screenWidth = BaseActivity.windowWidth;
        if (screenWidth > 0) {
            // Subtracts twice the horizontal inset plus 34dp of fixed spacing, then splits the
            // rest into three columns; e.g. width 1080px and inset 16dp at 3x density: 66dp is
            // 198px, (1080-198)/3 = 294px wide, and maxScale 1.2 gives 245px tall.
            itemWidth = (screenWidth - DensityUtil.dpToPx(context, (horizontalDeflation * 2 + 26 + 8))) / 3.0f;
            itemHeight = itemWidth / maxScale;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<TiebaFileInfo> values) {
        if (values == null || values.isEmpty()) {
            return;
        }
        items.addAll(values);
        // The start index is the size before the append.
        notifyItemRangeInserted(items.size() - values.size(), values.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ImageItemHolder holder, int position) {
        TiebaFileInfo fileInfo = items.get(position);
        // Recorded before any early return, so a pending load for the old URL sees the mismatch,
        // including when the new entry has no URL.
        boundUrls.put(holder.binding.imageView, fileInfo == null ? null : fileInfo.getFileUrl());
        if (fileInfo == null || TextUtils.isEmpty(fileInfo.getFileUrl())) {
            // Cancels any Glide request on the recycled view and blanks it, so the previous row's
            // image does not show through.
            Glide.with(holder.binding.imageView).clear(holder.binding.imageView);
            holder.binding.imageView.setImageDrawable(null);
            return;
        }
        String imageUrl = fileInfo.getFileUrl();
        // Video rows take this layout whatever the item count is.
        if (fileInfo.getType() == TiebaType.VIDEO) {
            ViewGroup.LayoutParams params = holder.binding.imageView.getLayoutParams();
            params.width = DensityUtil.dpToPx(context, 150);
            params.height = DensityUtil.dpToPx(context, 114);
            RoundedImageLoader.loadStringSigned(context, holder.binding.imageView, imageUrl, 6);
        } else if (getItemCount() == 1) {
            holder.binding.imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            loadImage(holder.binding.imageView, imageUrl);
        } else {
            ViewGroup.LayoutParams params = holder.binding.imageView.getLayoutParams();
            params.width = (int) itemWidth;
            params.height = (int) itemHeight;
            holder.binding.imageView.setLayoutParams(params);
            ImageLoader.loadStringSigned(context, imageUrl, 6, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.default_image, holder.binding.imageView);
        }
    }

    @NonNull
    @Override
    public ImageItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageItemHolder(RecyclerItemCustomHomeListInfoImageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<TiebaFileInfo> values) {
        // Counted before clearing; an empty list gives 0 and no removal is notified, since this
        // adapter has no placeholder row.
        int itemCount = getItemCount();
        if (!items.isEmpty())
            items.clear();
        if (itemCount > 0)
            notifyItemRangeRemoved(0, itemCount);
        addItems(values);
    }

    @Override
    public void updateExposure(Map<TiebaFileInfo, Boolean> recordMap) {
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp config) {
    }

    static class ImageItemHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeListInfoImageBinding binding;

        ImageItemHolder(@NonNull RecyclerItemCustomHomeListInfoImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // A single wrap-content image is sized from its intrinsic ratio, with the height clamped between 114dp and 210dp
    private void loadImage(ImageView imageView, String url) {
        if (imageView == null) return;

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // A fixed height means the size is already known, so the image is loaded directly.
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            loadRoundedImage(imageView, url);
        } else {
            ImageLoader.preloadDrawable(context, url, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves failure handling to Glide.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (resource == null) return false;
                    // Drops the result if the view was rebound to another URL while this load ran.
                    if (!url.equals(boundUrls.get(imageView))) return false;
                    float width = DensityUtil.dpToPx(context, 150);
                    // Scales the intrinsic height by the ratio to a 150dp width; e.g. at 3x
                    // density the width is 450px, so a 1000x2000 image gives 900px, clamped to
                    // 630px (210dp), and a 1000x200 image gives 90px, raised to 342px (114dp).
                    float height = (int) (width / resource.getIntrinsicWidth() * resource.getIntrinsicHeight());
                    int maxHeight = DensityUtil.dpToPx(context, 210);
                    int minHeight = DensityUtil.dpToPx(context, 114);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = (int) width;
                    if (height > maxHeight || height < minHeight) {
                        layoutParams.height = height > maxHeight ? maxHeight : minHeight;
                    } else {
                        layoutParams.height = (int) height;
                    }
                    // The displayed load is posted to the main thread and the URL is checked again
                    // there, since the view may be rebound between this callback and the posted
                    // run.
                    mainHandler.post(() -> {
                        if (url.equals(boundUrls.get(imageView))) applyRounded(imageView, url);
                    });
                    // False lets Glide deliver the resource to the preload target as usual; the
                    // image the user sees comes from the posted load.
                    return false;
                }

                private void applyRounded(ImageView imageView, String url) {
                    loadRoundedImage(imageView, url);
                }
            });
        }
    }

    /**
     * Shared by the fixed-height path and the post-measure path, so both apply the same
     * rounded-corner load.
     */
    private void loadRoundedImage(ImageView imageView, String url) {
        ImageLoader.loadStringSigned(context, url, 6, RoundedCornersTransformation.CornerType.ALL, 20, -1, imageView);
    }
}

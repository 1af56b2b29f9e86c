/*
 * Feeds full-screen, zoomable images into a RecyclerView, one item per path string. Each bind
 * shows a placeholder, clears the reused SubsamplingScaleImageView and loads the path as a bitmap
 * through ImageLoader with Glide options. When the bitmap is ready, the placeholder is hidden and
 * the bitmap goes into the scale view. A long press then reports the item's position and path to
 * the optional CodedResultListener. refresh and addImages keep the path list and RecyclerView
 * notifications in step.
 */
package cn.calsaza.uikit.ui.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;
import res.R;

public class ViewLargeImageAdapter extends RecyclerView.Adapter<ViewLargeImageAdapter.ImageViewHolder>
implements ListRefreshable<String> {

    private final Context context;

    /**
     * Owned by the adapter; the list given to refresh or addImages is copied in, not kept.
     */
    private final List<String> images = new ArrayList<>();

    /**
     * May be null; long presses are then ignored.
     */
    private CodedResultListener<String> longClickListener;

    public ViewLargeImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // 加载图片
        String path = images.get(position);
        // Null or empty paths are skipped without starting a load.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Holders are reused, so the placeholder comes back and the old image is recycled before
        // the new load begins.
        holder.placeholder.setVisibility(View.VISIBLE);
        holder.scaleView.recycle();
        // Glide caches the decoded resource on disk and fits it within the view.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter();

        ImageLoader.loadStringAsBitmap(context, path, options, new RequestListener<Bitmap>() {
            // Reports the current adapter position, code 0 and the path. Returning false leaves
            // the long click unconsumed.
            private boolean notifyLongClick(ImageViewHolder holder, String path, android.view.View view) {
                if (longClickListener != null) {
                    longClickListener.onResult(holder.getAdapterPosition(), 0, path);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false lets Glide carry on with its normal failure handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // The placeholder is hidden even when the bitmap is unusable, which leaves the
                // scale view empty.
                holder.placeholder.setVisibility(View.GONE);
                if (resource == null || resource.isRecycled()) {
                    return false;
                }

                // cachedBitmap tells SubsamplingScaleImageView not to recycle the bitmap, since
                // Glide manages it.
                ImageSource source = ImageSource.cachedBitmap(resource);
                holder.scaleView.setImage(source);
                // Long presses are wired only after an image is shown, so an item still loading
                // reports nothing.
                holder.scaleView.setOnLongClickListener(view -> notifyLongClick(holder, path, view));

                return false;
            }
        }, holder.placeholder);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_view_large_image, parent, false);
        return new ImageViewHolder(root);
    }

    public void setLongClickListener(CodedResultListener<String> listener) {
        longClickListener = listener;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        private final ImageView placeholder;
        private final SubsamplingScaleImageView scaleView;

        ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            placeholder = itemView.findViewById(R.id.placeholder);
            scaleView = itemView.findViewById(R.id.scale_view);
            // Zoom goes up to 3x, and both quick scale (double-tap drag) and panning are on.
            scaleView.setMaxScale(3.f);
            scaleView.setQuickScaleEnabled(true);
            scaleView.setZoomEnabled(true);
            scaleView.setPanEnabled(true);
            scaleView.setEagerLoadingEnabled(true);
        }
    }

    /**
     * Null or empty input is ignored. New paths are appended and announced from the old end; for
     * example, 4 existing plus 3 new gives an insertion at 4 with count 3.
     */
    public void addImages(List<String> images) {
        if (images == null || images.isEmpty()) {
            return;
        }
        this.images.addAll(images);
        notifyItemRangeInserted(this.images.size() - images.size(), images.size());
    }

    @Override
    public void updateExposure(Map<String, Boolean> exposeMap) {
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfig) {
    }

    @Override
    public void refresh(List<String> list) {
        // The count is read before clearing, so the removal notice covers the old items; for
        // example, 5 old items give notifyItemRangeRemoved(0, 5), and addImages then inserts the
        // new list at 0.
        int count = getItemCount();
        if (!this.images.isEmpty()) {
            images.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }

        addImages(list);
    }
}

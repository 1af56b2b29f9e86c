/*
 * Shows a list of image URLs in a RecyclerView with rounded corners, sizing each cell by how many
 * items there are. With exactly one item the image is first preloaded so its view can take the
 * picture's aspect ratio within height bounds, then loaded with rounded corners on the main
 * thread. With more items each cell gets a fixed size, three across the window width, computed
 * once in the constructor. The list changes only through appendItems and refresh, which send
 * matching insert and remove notifications.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListInfoImageBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import res.R;

/**
 * 信息列表图片
 */
public class CHomeListInfoImageAdapter extends RecyclerView.Adapter<CHomeListInfoImageAdapter.ImageViewHolder> implements ListRefreshable<String> {

    /**
     * Backing data, changed only by appendItems and refresh, each followed by the matching notify
     * call.
     */
    private final List<String> items = new ArrayList<>();
    private final Context context;
    /**
     * Both stay 0 when the window width is not positive, so multi-item cells would then be sized 0
     * by 0.
     */
    private float itemWidth, itemHeight;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Cell width is the window width minus twice leftMargin plus 12dp of spacing, split in three;
     * height is width divided by ratio, e.g. 1080px with 132px of converted spacing gives 316px
     * wide, and ratio 1.5 gives about 210px high after the int cast.
     */
    public CHomeListInfoImageAdapter(Context context, float ratio, float leftMargin) {
        this.context = context;
        int windowWidth = BaseActivity.windowWidth;
        if (windowWidth > 0) {
            float space = DensityUtil.dp2px(context, leftMargin * 2f + 8f + 4f);
            itemWidth = (windowWidth - space) / 3f;
            itemHeight = itemWidth / ratio;
        }
    }

    /**
     * Only the WRAP_CONTENT height that onBindViewHolder sets for a single item leads to the
     * preload path; any fixed height loads straight away.
     */
    private void loadAdaptiveImage(ImageView ivItem, String url) {
        if (ivItem == null) return;
        if (ivItem.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {//宽高固定不用自适应
            loadRoundedImage(ivItem, url);
            return;
        }
        ImageLoader.preloadDrawable(context, url, new RequestListener<Drawable>() {

            private void applyRoundedImage(ImageView ivItem, String url) {
                loadRoundedImage(ivItem, url);
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure the layout is left unchanged and no rounded load follows.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource == null) return false;
                float dw = resource.getIntrinsicWidth();
                float dh = resource.getIntrinsicHeight();

                float targetWidth = DensityUtil.dp2px(context, 150f);
                // Width is fixed at 150dp and height follows the image's intrinsic ratio, e.g. a
                // 1000 by 2000 image at a 450px width gives 900px.
                float targetHeight = (int) (targetWidth / dw * dh);

                int maxHeight = DensityUtil.dp2px(context, 210f);
                int minHeight = DensityUtil.dp2px(context, 114f);
                ViewGroup.LayoutParams layoutParams = ivItem.getLayoutParams();
                layoutParams.width = (int) targetWidth;
                // Height is clamped to the 114dp to 210dp range, so very tall or very wide images
                // get the nearest bound.
                if (targetHeight > maxHeight || targetHeight < minHeight) {
                    layoutParams.height = targetHeight > maxHeight ? maxHeight : minHeight;
                } else {
                    layoutParams.height = (int) targetHeight;
                }

                // The layout params are already changed here, and the rounded load is posted to
                // the main thread; returning false leaves Glide's own handling in place.
                mainHandler.post(() -> applyRoundedImage(ivItem, url));                  //回主线程执行
                return false;
            }
        });
    }

    private void loadRoundedImage(ImageView view, String url) {
        // Same signed, 6-radius, all-corner load as the grid cells, but passes -1 where they pass
        // the placeholder drawable.
        ImageLoader.loadStringSigned(context, url, 6f, RoundedCornersTransformation.CornerType.ALL, 22, -1, view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<String> newItems) {
        if (newItems == null || newItems.isEmpty()) return;
        this.items.addAll(newItems);
        // The inserted range starts at the old size, which is the new size minus the added count.
        notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        String item = items.get(position);
        // A single item takes the adaptive path; any other count uses the fixed cell size.
        if (getItemCount() == 1) {
            holder.binding.ivImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            loadAdaptiveImage(holder.binding.ivImage, item);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.binding.ivImage.getLayoutParams();
            layoutParams.width = (int) itemWidth;
            layoutParams.height = (int) itemHeight;
            ImageLoader.loadStringSigned(context, item, 6f, RoundedCornersTransformation.CornerType.ALL, 22, R.drawable.ic_image_placeholder, holder.binding.ivImage);
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(RecyclerItemCustomHomeListInfoImageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<String> data) {
        // The old count is read before clearing so the removal notice covers the rows that were
        // shown; null or empty data then leaves the list empty.
        int oldCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
        }
        appendItems(data);
    }

    /**
     * Intentionally empty; this adapter has no text to update.
     */
    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {

    }

    @Override
    public void updateExposure(Map<String, Boolean> exposedMap) {

    }

    /**
     * Keeps the view binding so onBindViewHolder can reach the image view.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeListInfoImageBinding binding;

        ImageViewHolder(@NonNull RecyclerItemCustomHomeListInfoImageBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}

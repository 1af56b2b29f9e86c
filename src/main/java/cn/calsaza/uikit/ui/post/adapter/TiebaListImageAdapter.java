/*
 * Shows a horizontal strip of post pictures, or one video cover, in a RecyclerView, and sizes each
 * view by the item's type and by how many items there are. The adapter owns one item list: refresh
 * empties it and announces the removal, then hands the new items to addItems, which appends them
 * and announces the insertion. onBindViewHolder picks one of three layouts. A video cover is full
 * width at a fixed height. A lone picture gets its height from loadImage, which measures the
 * drawable first. Several pictures all take the fixed itemWidth and itemHeight, and only the outer
 * ends of the strip get rounded corners.
 */
package cn.calsaza.uikit.ui.post.adapter;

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

import res.AppResources;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.TiebaFileInfo;
import cn.calsaza.uikit.model.TiebaType;
import cn.calsaza.uikit.ui.post.databinding.RecyclerItemTiebaHomeListImageBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import media.RoundedImageLoader;

public class TiebaListImageAdapter extends RecyclerView.Adapter<TiebaListImageAdapter.TiebaListImageViewHolder>
        implements ListRefreshable<TiebaFileInfo> {

    /**
     * Backing list owned by this adapter; getItemCount reads its size, so the single-picture
     * layout is chosen only while it holds exactly one entry.
     */
    private final List<TiebaFileInfo> items = new ArrayList<>();
    /**
     * Pixel size for each tile when there are several pictures; onBindViewHolder casts it to int
     * for the layout params.
     */
    private final float itemWidth;
    private final float itemHeight;
    private final Context context;

    public TiebaListImageAdapter(Context context, float itemWidth, float itemHeight) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    /**
     * Lets the preload callback queue the real image load as a separate main-thread message
     * instead of starting it inside the listener.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A fixed height loads straight away. A wrap-content height first preloads the drawable so the
     * view can be sized from its aspect ratio. The only caller sets WRAP_CONTENT just before the
     * call, so that caller always takes the preload branch.
     */
    private void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        if (imageView.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            this.loadRoundedImage(imageView, url);
        } else {
            ImageLoader.preloadDrawable(this.context, url, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves Glide's own failure handling in place; the view keeps
                    // its wrap-content size and no rounded load is queued.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (resource == null) {
                        return false;
                    }
                    // Fixed width; height follows the aspect ratio, clamped to the allowed range
                    float newWidth = DensityUtil.dp2px(context, 150.0f);
                    // Float division keeps the ratio: if newWidth is 300 and the drawable is
                    // 1000x500, the height is 300/1000*500 = 150. An intrinsic width of 0 gives
                    // infinity, which casts to Integer.MAX_VALUE and so is clamped to the maximum.
                    float newHeight = (int) (newWidth / resource.getIntrinsicWidth() * resource.getIntrinsicHeight());
                    int maxVideoHeight = DensityUtil.dp2px(context, 210.0f);
                    int defaultVideoHeight = DensityUtil.dp2px(context, 114.0f);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    // Heights outside the range snap to the nearer bound. If the three dp values
                    // come out as 300, 420 and 228 px, a computed 150 becomes 228 and 500 becomes
                    // 420.
                    if (newHeight > maxVideoHeight || newHeight < defaultVideoHeight) {
                        layoutParams.height = newHeight > maxVideoHeight ? maxVideoHeight : defaultVideoHeight;
                    } else {
                        layoutParams.height = (int) newHeight;
                    }
                    // The preload only measured the image; the rounded load that actually fills
                    // the view is queued after the new width and height are set.
                    mainHandler.post(() -> loadRounded(imageView, url));
                    return false;
                }

                private void loadRounded(ImageView imageView, String url) {
                    loadRoundedImage(imageView, url);
                }
            });
        }
    }

    /**
     * Shared path for loadImage: loads the url through ImageLoader.loadStringSigned with an 8.0f
     * radius on all four corners.
     */
    private void loadRoundedImage(ImageView imageView, String url) {
        ImageLoader.loadStringSigned(this.context, url, 8.0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, imageView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Null or empty input is a no-op and notifies nothing. Otherwise only the appended tail is
     * announced: with 3 items already present and 2 added, the size becomes 5 and the range starts
     * at 3.
     */
    public void addItems(List<TiebaFileInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        this.items.addAll(infos);
        int itemCount = infos.size();
        int startPosition = this.items.size() - itemCount;
        notifyItemRangeInserted(startPosition, itemCount);
    }

    @Override
    public void onBindViewHolder(@NonNull TiebaListImageViewHolder holder, int position) {
        TiebaFileInfo item = this.items.get(position);
        // A null item or an empty URL clears the holder's image and returns.
        if (item == null || TextUtils.isEmpty(item.getFileUrl())) {
            // Clearing the Glide request on a recycled holder stops an earlier load from later
            // filling the emptied view.
            Glide.with(holder.binding.imageView).clear(holder.binding.imageView);
            holder.binding.imageView.setImageDrawable(null);
            return;
        }
        String imgUrl = item.getFileUrl();
        // A video cover spans the strip; pictures sit side by side at their own width.
        holder.itemView.getLayoutParams().width = item.getType() == TiebaType.VIDEO
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The cover fills the row at a fixed 182 dp height, whatever the picture's own
        // proportions.
        if (item.getType() == TiebaType.VIDEO) {
            ViewGroup.LayoutParams layoutParams2 = holder.binding.imageView.getLayoutParams();
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams2.height = DensityUtil.dp2px(this.context, 182.0f);
            RoundedImageLoader.loadVideoCover(this.context, holder.binding.imageView, imgUrl, 8.0f);
        } else if (this.getItemCount() == 1) {
            holder.binding.imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.loadImage(holder.binding.imageView, imgUrl);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.binding.imageView.getLayoutParams();
            layoutParams.width = (int) itemWidth;
            layoutParams.height = (int) itemHeight;
            // The first tile rounds its left corners and the last its right corners. Middle tiles
            // use radius 0 so the strip reads as one block; with two items, position 0 gets LEFT
            // and position 1 gets RIGHT.
            if (position == 0) {
                ImageLoader.loadStringSigned(this.context, imgUrl, 8.0f, RoundedCornersTransformation.CornerType.LEFT, 22, AppResources.DrawableRes2.defaultImage, holder.binding.imageView);
            } else if (position == this.items.size() - 1) {
                ImageLoader.loadStringSigned(this.context, imgUrl, 8.0f, RoundedCornersTransformation.CornerType.RIGHT, 22, AppResources.DrawableRes2.defaultImage, holder.binding.imageView);
            } else {
                ImageLoader.loadStringSigned(this.context, imgUrl, 0.0f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.defaultImage, holder.binding.imageView);
            }
        }
    }

    @NonNull
    @Override
    public TiebaListImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the item view itself.
        return new TiebaListImageViewHolder(RecyclerItemTiebaHomeListImageBinding.inflate(LayoutInflater.from(this.context), parent, false));
    }

    @Override
    public void updateExposure(Map<TiebaFileInfo, Boolean> exposedItems) {
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp configResp) {
    }

    @Override
    public void refresh(List<TiebaFileInfo> infos) {
        // The size is read before clearing so the removal notice covers the old range. addItems
        // then inserts from position 0 because the list is empty. A null or empty argument leaves
        // the adapter empty.
        int oldSize = this.getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        this.addItems(infos);
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches imageView without a view lookup.
     */
    static class TiebaListImageViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemTiebaHomeListImageBinding binding;

        TiebaListImageViewHolder(@NonNull RecyclerItemTiebaHomeListImageBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}

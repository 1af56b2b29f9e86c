/*
 * Loads one to three image URLs into rounded tiles, with tile size and corner rounding chosen by
 * how many images the list holds. For a single image in a wrap-content tile, the drawable is
 * preloaded first so its aspect ratio can set the tile size before the rounded load. For two or
 * three images, addImages splits the window width evenly and only the outer corners of the strip
 * are rounded. itemWidth and itemHeight are shared by every row, so each load uses whatever the
 * last sizing step left there.
 */
package cn.calsaza.uikit.ui.resold.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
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
import cn.calsaza.uikit.ui.resold.R2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ResoldImageAdapter extends RecyclerView.Adapter<ResoldImageAdapter.ImageHolder2>
    implements ListRefreshable<String> {
    private final Context context;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the adapter has to be built
     * on a thread that has one. It carries the rounded load after a preload.
     */
    private final Handler handler;
    private final List<String> images = new ArrayList<>();
    /**
     * Tile size shared by all loads. It is set either by addImages (for two or more images) or by
     * updateSizeByAspect (for a preloaded single image).
     */
    private int itemWidth;
    private int itemHeight;

    public ResoldImageAdapter(Context context) {
        this.context = context;
        handler = new Handler();
    }

    private void updateSizeByAspect(@NonNull Drawable resource) {
        int realHeight = resource.getIntrinsicHeight();
        int realWidth = resource.getIntrinsicWidth();
        // The ratio is width over height. For example, 400x300 gives 1.33 and a 250x160 tile,
        // 300x400 gives 0.75 and a 175x245 tile, and any ratio from 0.8 to 1.2 gives 200x200.
        float aspect = (float) realWidth / realHeight;
        if (aspect > 1.2) {
            itemWidth = 250;
            itemHeight = 160;
        } else if (aspect < 0.8) {
            itemWidth = 175;
            itemHeight = 245;
        } else {
            itemWidth = 200;
            itemHeight = 200;
        }
    }

    private void loadImage(ImageView imageView, String url) {
        if (null == imageView) return;
        // A tile with a fixed height skips the preload and loads with the current size fields.
        if (imageView.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            loadRounded(imageView, url);
            return;
        }
        ImageLoader.preloadDrawable(context, url, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable>
                    target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide's normal handling, and no size is
                // changed.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable>
                    target, DataSource dataSource, boolean isFirstResource) {
                updateSizeByAspect(resource);
                // The size fields are updated first, then the rounded load is posted through the
                // handler so that it runs on the handler's thread with the new size.
                handler.post(() -> loadRounded(imageView, url));
                return false;
            }
        });
    }

    // 设置三个图片
    private void loadTriplePosition(ImageView imageView, int position, String url) {
        switch (position) {
            case 0:
                // The first tile rounds its left corners by 8 and the third its right corners,
                // while the middle one uses radius 0, giving square corners. Positions past 2 load
                // nothing.
                ImageLoader.loadStringSizedScaled(context, url, itemWidth, itemHeight,
                        8.0F, RoundedCornersTransformation.CornerType.LEFT, 22, -1, imageView);
                break;
            case 1:
                ImageLoader.loadStringSizedScaled(context, url, itemWidth, itemHeight,
                        0.0F, RoundedCornersTransformation.CornerType.ALL, 22, -1, imageView);
                break;
            case 2:
                ImageLoader.loadStringSizedScaled(context, url, itemWidth, itemHeight,
                        8.0F, RoundedCornersTransformation.CornerType.RIGHT, 22, -1, imageView);
                break;
            default:
        }
    }

    // 设置两个图片
    private void loadDoublePosition(ImageView imageView, int position, String url) {
        // With two images, the left tile rounds its left corners and the right tile its right
        // corners.
        if (position == 0) {
            ImageLoader.loadStringSizedScaled(context, url, itemWidth, itemHeight,
                    8.0F, RoundedCornersTransformation.CornerType.LEFT, 22, -1, imageView);
        } else if (position == 1) {
            ImageLoader.loadStringSizedScaled(context, url, itemWidth, itemHeight,
                    8.0F, RoundedCornersTransformation.CornerType.RIGHT, 22, -1, imageView);
        }
    }

    // 单个图片
    private void loadRounded(ImageView imageView, String url) {
        // Rounds all four corners by 8 at the current shared size.
        ImageLoader.loadStringSizedScaled(context, url, itemWidth, itemHeight,
                8.0F, RoundedCornersTransformation.CornerType.ALL, 22, -1, imageView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void addImages(List<String> images) {
        if (null == images || images.isEmpty()) return;
        this.images.addAll(images);
        // The insert starts at the old size, so it covers only the new URLs.
        notifyItemRangeInserted(this.images.size() - images.size(), images.size());
        int size = this.images.size();
        // With two or more images, each tile gets an equal, square share of the window width minus
        // 50dp, converted through DensityUtil.pxToDp. For example, with a 1080px window, 50dp at
        // density 3 is 150px, and 3 images give 310px each. A single image keeps the previous
        // size.
        if (size > 1) {
            int dp = DensityUtil.dpToPx(context, 50);
            itemWidth = DensityUtil.pxToDp(context, (float) (BaseActivity.windowWidth - dp) / size);
            itemHeight = DensityUtil.pxToDp(context, (float) (BaseActivity.windowWidth - dp) / size);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder2 holder, int position) {
        // Only lists of 1, 2 or 3 images load anything. With one image, every bind loads
        // images.get(0).
        int size = getItemCount();
        if (size == 1) {
            loadImage(holder.imageView, images.get(0));
        } else if (size == 2) {
            loadDoublePosition(holder.imageView, position, images.get(position));
        } else if (size == 3) {
            loadTriplePosition(holder.imageView, position, images.get(position));
        }
    }

    @NonNull
    @Override
    public ImageHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R2.LayoutIds.item_resold_image, parent, false);
        return new ImageHolder2(view);
    }

    @Override
    public void refresh(List<String> items) {
        // Reads the count before clearing so the removal covers every old row. addImages then adds
        // the new list and recomputes the size when it holds more than one image.
        int size = getItemCount();
        if (!this.images.isEmpty()) {
            this.images.clear();
        }
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
        addImages(items);
    }

    @Override
    public void updateExposure(Map<String, Boolean> updateMap) {

    }

    /**
     * No-op: this list shows no site text.
     */
    @Override
    public void refreshText(@NonNull TextSiteConfigResp textConfig) {

    }

    /**
     * Holds only the image view that every load targets.
     */
    static class ImageHolder2 extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        ImageHolder2(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R2.ViewIds.iv_image);
        }
    }
}

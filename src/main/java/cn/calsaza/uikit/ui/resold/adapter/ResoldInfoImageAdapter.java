/*
 * Shows a list of image URLs in a RecyclerView, either as one full-width column or as a two-column
 * grid, and rounds corners according to each image's position in the block. The constructor fixes
 * one item width from the window width, and onBindViewHolder sizes each holder from it before
 * picking corners. Single-column images load through loadImage, whose Glide target rescales the
 * view height to the image's aspect ratio when the drawable arrives. Grid cells stay square and
 * load through ImageLoader. refresh and appendItems own the backing list and send matching range
 * notifications. A tap on an image reports its position and URL to the listener set by
 * setOnClickItemListener.
 */
package cn.calsaza.uikit.ui.resold.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.resold.R2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ResoldInfoImageAdapter extends RecyclerView.Adapter<ResoldInfoImageAdapter.ImageViewHolder> implements ListRefreshable<String> {
    private final Context context;
    private final boolean singleColumn; // 是否单列显示
    private final List<String> items = new ArrayList<>();
    // 图片宽度
    private final int itemWidth;
    /**
     * Null until setOnClickItemListener is called; until then taps do nothing.
     */
    private CodedResultListener<String> clickListener;
    /**
     * When true, the last single-column image keeps square bottom corners; it is read only at bind
     * time, so a change shows on the next bind of that row.
     */
    private boolean lastItemSquare;

    public ResoldInfoImageAdapter(Context context, boolean singleColumn) {
        this.context = context;
        this.singleColumn = singleColumn;
        int cardWidth;
        // Example: with windowWidth 1080 and 30 dp equal to 90 px, a single column gives 990 px
        // and the grid gives (1080 - 90) / 2 = 495 px per cell after integer division.
        if (singleColumn) {
            cardWidth = BaseActivity.windowWidth - DensityUtil.dpToPx(context, 30.0F);
        } else {
            cardWidth = (BaseActivity.windowWidth - DensityUtil.dpToPx(context, 30.0F)) / 2;
        }
        itemWidth = cardWidth;
    }

    private void notifyItemClick(int position, String item, View view) {
        if (clickListener != null) {
            // The view argument is not passed on, and the result code is 0 for every tap.
            clickListener.onResult(position, 0, item);
        }
    }

    // 通过图片原始尺寸，调整图片高度以适配图片内容
    private void fitImageHeight(ImageView imageView, @NonNull Drawable drawable) {
        // Worked example: a 400x300 image in a 990 px column gets a height of 990 * 300 / 400 =
        // 742 px; the multiply runs before the divide in integer math, so the result is truncated.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int height = drawable.getIntrinsicHeight();
        int width = drawable.getIntrinsicWidth();
        layoutParams.width = itemWidth;
        layoutParams.height = layoutParams.width * height / width;
    }

    // 绘制双列图片
    private void bindGridImage(@NonNull ImageViewHolder holder, int position, String item) {
        // The last two positions count as the bottom row. With 5 items, position 3 gets a
        // bottom-left corner, position 4 gets a bottom-right corner, and positions 0 to 2 get no
        // rounding.
        int lastLeftPosition = getItemCount() - 2;
        int lastRightPosition = getItemCount() - 1;
        if (position == lastLeftPosition) {
            // 左侧最后一个
            ImageLoader.loadStringSigned(context, item, 15.0F, RoundedCornersTransformation.CornerType.BOTTOM_LEFT, 22, R2.DrawableIds.image_placeholder, holder.imageView);
        } else if (position == lastRightPosition) {
            // 右侧最后一个
            ImageLoader.loadStringSigned(context, item, 15.0F, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT, 22, R2.DrawableIds.image_placeholder, holder.imageView);
        } else {
            // 其它图片无圆角
            ImageLoader.loadStringSigned(context, item, 0.0F, RoundedCornersTransformation.CornerType.ALL, 22, R2.DrawableIds.image_placeholder, holder.imageView);
        }
    }

    // 绘制单列图片
    private void bindSingleColumnImage(@NonNull ImageViewHolder holder, int position, String item) {
        // 第一个圆角
        if (position == 0) {
            // 仅一条信息，四周向内圆角+15
            if (getItemCount() == 1) {
                loadImage(holder.imageView, item, 15, RoundedCornersTransformation.CornerType.ALL);
            } else {
                loadImage(holder.imageView, item, 15, RoundedCornersTransformation.CornerType.TOP);
            }
        } else if (position == getItemCount() - 1) {
            // A lone item never reaches this branch, because position 0 is matched first and gets
            // rounding on all sides.
            if (lastItemSquare) {
                loadImage(holder.imageView, item, 0, RoundedCornersTransformation.CornerType.ALL);
            } else {
                loadImage(holder.imageView, item, 15, RoundedCornersTransformation.CornerType.BOTTOM);
            }
        } else {
            // 其它条无圆角
            loadImage(holder.imageView, item, 0, RoundedCornersTransformation.CornerType.ALL);
        }
    }

    /**
     * The radius is in dp and is converted to px. A radius of 0 or a null cornerType skips the
     * rounding transform, but the error thumbnail is still built with the same corner settings.
     */
    private void loadImage(ImageView imageView, String item, int radius, RoundedCornersTransformation.CornerType cornerType) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R2.DrawableIds.image_placeholder);
        if (radius > 0 && cornerType != null) {
            requestOptions = requestOptions.transform(new RoundedCornersTransformation(DensityUtil.dpToPx(context, radius), 0, cornerType));
        }
        // A custom target is used instead of a plain into(imageView) so that each loaded drawable
        // can resize its view. DiskCacheStrategy.RESOURCE stores the decoded, transformed result
        // on disk.
        ImageLoader.requestManager(context)
                .load(item)
                .apply(requestOptions)
                .error(ImageLoader.buildThumbnail(context, cornerType, radius, R2.DrawableIds.image_placeholder))
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The height is adjusted before the superclass puts the drawable into the
                        // view.
                        fitImageHeight(imageView, resource);
                        super.onResourceReady(resource, transition);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null or empty input does nothing. Otherwise the inserted range starts at the old size: 3
     * existing items plus 2 new ones notify an insert at (3, 2).
     */
    public void appendItems(List<String> newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            items.addAll(newItems);
            notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        String item = items.get(position);
        // A single column fixes only the width and lets the height wrap until the image loads; the
        // grid forces square cells of itemWidth on both sides.
        if (singleColumn) {
            // 绘制单列表样式
            holder.setWidth(itemWidth);
            bindSingleColumnImage(holder, position, item);
        } else {
            // 绘制双列表样式
            holder.setSize(itemWidth, itemWidth);
            bindGridImage(holder, position, item);
        }
        // 设置点击事件
        holder.imageView.setOnClickListener(view -> notifyItemClick(position, item, view));
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 无论是双列表还是单列表，均使用同一个布局，固定布局大小后，在onBindViewHolder中填入图片
        View view = LayoutInflater.from(context).inflate(R2.LayoutIds.item_resold_info_image, parent, false);
        return new ImageViewHolder(view);
    }


    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {
    }

    /**
     * 此方法由入参驱动
     *
     * @param newItems 新内容
     */
    @Override
    public void refresh(List<String> newItems) {
        // The old range is removed and notified before the append, so RecyclerView sees a removal
        // followed by an insertion. Null or empty input leaves the list empty.
        int oldItemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }
        appendItems(newItems);
    }

    public void setOnClickItemListener(CodedResultListener<String> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void updateExposure(Map<String, Boolean> dataOperationStates) {

    }

    public void setLastItemSquare(boolean lastItemSquare) {
        this.lastItemSquare = lastItemSquare;
    }

    /**
     * setSize and setWidth write the layout params back on every bind, so a recycled row never
     * keeps the size from its previous image.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R2.ViewIds.iv_resold_image);
        }

        void setSize(int width, int height) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
        }

        void setWidth(int width) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = width;
            // WRAP_CONTENT lets the view size itself until fitImageHeight sets an explicit height.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(layoutParams);
        }
    }
}

/*
 * Lays out a post's images in one of two modes. A single image goes into one ImageView that is
 * resized to the picture's own aspect ratio; several images go into a two- or three-column grid
 * backed by DynamicMultiImageAdapter. setImages fills the top container, as either a single image
 * or a grid, and setImage fills the bottom container with one image; each call hides the other
 * container and stores the width used to size grid cells. A single image is loaded twice: the
 * first load reports the drawable so the view can be resized, then a rounded-corner reload is
 * posted to the main-looper handler created in initConfigBeforeView.
 */
package cn.calsaza.uikit.ui.circle.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.circle.adapter.DynamicMultiImageAdapter;
import cn.calsaza.uikit.ui.circle.databinding.ViewCircleImageContainerBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CircleImageContainer extends BaseBindingView<ViewCircleImageContainerBinding> {

    /**
     * Width given by the caller; grid cell sizes are derived from it after subtracting dp values
     * converted to pixels.
     */
    private int imageWidth;
    /**
     * Bound to the main looper and used only to post the rounded reload after the first load
     * finishes.
     */
    private ImageHandler imageHandler;

    public CircleImageContainer(@NonNull Context context) {
        super(context);
    }

    public CircleImageContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewCircleImageContainerBinding createBinding() {
        return ViewCircleImageContainerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
        // Must exist before any single image loads, because onResourceReady posts through it.
        imageHandler = new ImageHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {

    }

    /**
     * No messages are handled here; Runnables posted with post run directly on the main looper.
     */
    static class ImageHandler extends WeakReferenceHandler<CircleImageContainer> {

        ImageHandler(Looper looper, CircleImageContainer activity) {
            super(looper, activity);
        }

        @Override
        protected void handleMessage(CircleImageContainer activity, Message msg) {

        }
    }

    /**
     * Called before each grid set-up, which then adds its own two dividers.
     */
    private void hideEmptyView() {
        if(getBinding() != null)
            CommonUtil.removeAllItemDecorations(getBinding().imageList);
    }

    private void loadImage(ImageView imageView, String url) {

        // Shows topImage and hides the grid before the load starts.
        getBinding().topImage.setVisibility(VISIBLE);
        getBinding().imageList.setVisibility(GONE);
        // The disk cache keeps the decoded resource, and the placeholder stays until the first
        // load arrives.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(CircleResources.DrawableIds.placeholderImage);
        ImageLoader.loadStringWithListener(context, url, options, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide's usual failure handling run, and no rounded reload
                // is posted.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                //拿到资源后调整ImageView大小
                resizeImageView(imageView, resource);
                //再以圆角重新加载
                imageHandler.post(()-> showRoundedFallback(url, imageView));
                // Returning false lets Glide also deliver the drawable to the target as usual.
                return false;
            }

            private void showRoundedFallback(String url, ImageView imageView) {
                // Reloads the same url with all corners rounded into the view that was just
                // resized.
                ImageLoader.loadStringSigned(context, url, 2.0F, RoundedCornersTransformation.CornerType.ALL, 22, CircleResources.DrawableIds.placeholderImage, imageView);
            }
        }, imageView);

    }

    /**
     * 长图（高比宽大）：宽度设为360，高度按比例计算，超过680时限制为680并居中裁剪
     * 宽图（宽不小于高）：宽度设为480，高度按比例计算，不足320时补足到320并居中裁剪
     */
    private void resizeImageView(ImageView imageView, @NonNull Drawable resource) {
        // 获取ImageView的布局参数
        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        // Intrinsic sizes are the decoded drawable's size, and the chosen sizes below are written
        // to the layout params as pixels.
        int heightPx = resource.getIntrinsicHeight();
        int widthPx = resource.getIntrinsicWidth();
        // For example, 1000x2000 gives round(2000*0.36)=720, which is over 680, so the view
        // becomes 360x680 with CENTER_CROP; 800x1000 gives 450, so it becomes 360x450 with FIT_XY.
        if(heightPx > widthPx) { //瘦高的长图

            int limitHeight = 680;
            int width = 360;
            int height = Math.round(heightPx * (360.0F / widthPx));
            if(height <= limitHeight) {
                params.width = width;
                params.height = height;
                imageView.setLayoutParams(params);
                // 尺寸已按比例计算，直接填满
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else { //超出限制高度时居中裁剪
                params.width = width;
                params.height = limitHeight;
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

        } else { //宽图
            // Square images also land here. For example, 1000x500 gives round(500*0.48)=240, under
            // 320, so the view becomes 480x320 with CENTER_CROP; 800x600 gives 360, so it becomes
            // 480x360 with FIT_XY.
            int limitHeight = 320;
            int width = 480;
            int height = Math.round(heightPx * (480.0F / widthPx));
            if(height >= limitHeight) {
                params.width = width;
                params.height = height;
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else { //高度不足时居中裁剪
                params.width = width;
                params.height = limitHeight;
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

    }

    /**
     * 显示多张图片
     */
    private void showMultiImages(int size, List<String> images) {

        // Switches the top container to grid mode.
        getBinding().topImage.setVisibility(GONE);
        getBinding().imageList.setVisibility(VISIBLE);

        hideEmptyView();

        // The vertical divider is added on its own and is also linked into the horizontal one
        // through withVerticalDecoration; both use the divider color with a zero margin.
        VerticalDividerItemDecoration verticalDivider = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, CircleResources.ColorIds.dividerColor, 4.0F))
                .marginPaint(PaintFactory.createColorResPaint(context, CircleResources.ColorIds.dividerColor, 0.0F))
                .showLastDivider(true)
                .build();
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, CircleResources.ColorIds.dividerColor, 4.0F))
                .marginPaint(PaintFactory.createColorResPaint(context, CircleResources.ColorIds.dividerColor, 0.0F))
                .withVerticalDecoration(verticalDivider)
                .showLastDivider(true)
                .build();

        // Two or four images get two columns; three and five to nine get three columns.
        if(size == 2 || size == 4) {

            getBinding().imageList.setLayoutManager(new GridLayoutManager(context, 2));

            getBinding().imageList.addItemDecoration(verticalDivider);
            getBinding().imageList.addItemDecoration(decoration);
            // For example, a width of 1080 at density 3 makes 44dp equal 132px, so each cell is
            // (1080-132)/2=474px.
            int calSize = (imageWidth - DensityUtil.dpToPx(context, 44.0F)) / 2;
            // A new adapter is made on each call, with its column count and cell size fixed when
            // it is created.
            DynamicMultiImageAdapter multiImageAdapter = new DynamicMultiImageAdapter(context, 2, calSize);
            getBinding().imageList.setAdapter(multiImageAdapter);
            multiImageAdapter.refresh(images);

        } else if(size <= 9) {

            getBinding().imageList.setLayoutManager(new GridLayoutManager(context, 3));

            getBinding().imageList.addItemDecoration(verticalDivider);
            getBinding().imageList.addItemDecoration(decoration);
            // For example, a width of 1080 at density 3 makes 48dp equal 144px, so each cell is
            // (1080-144)/3=312px.
            int calSize = (imageWidth - DensityUtil.dpToPx(context, 48.0F)) / 3;
            DynamicMultiImageAdapter multiImageAdapter = new DynamicMultiImageAdapter(context, 3, calSize);
            getBinding().imageList.setAdapter(multiImageAdapter);
            multiImageAdapter.refresh(images);
        }
    }

    /**
     * 设置多图展示
     */
    public void setImages(List<String> images, int width) {
        if(getBinding() == null)
            return;
        // A null or empty list hides the whole view.
        if(images == null || images.isEmpty()) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }

        getBinding().getRoot().setVisibility(VISIBLE);
        // The top container holds both the single image and the grid; the bottom container is used
        // only by setImage.
        getBinding().bottomContainer.setVisibility(GONE);
        getBinding().topContainer.setVisibility(VISIBLE);

        // Stored before the branch because showMultiImages reads it.
        this.imageWidth = width;
        int size = images.size();
        // One image goes through the resizing load, and two or more use the grid.
        if(size == 1) {

            loadImage(getBinding().topImage, images.get(0));

        } else { //多张图以网格显示

            showMultiImages(size, images);

        }
    }

    /**
     * 设置单张图片
     */
    public void setImage(String image, int width) {

        // Null and empty strings both hide the whole view.
        if(TextUtils.isEmpty(image)) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }

        getBinding().getRoot().setVisibility(VISIBLE);
        // The mirror of setImages: the top container is hidden so that only bottomImage shows.
        getBinding().topContainer.setVisibility(GONE);
        getBinding().bottomContainer.setVisibility(VISIBLE);

        // Single-image sizing comes from the drawable, not from this width.
        this.imageWidth = width;

        loadImage(getBinding().bottomImage, image);
    }
}

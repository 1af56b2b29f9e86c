/*
 * Builds one carousel page for a RecycleAd. It inflates the item layout, fixes the image width,
 * loads the ad image with rounded corners and sends the ad link on tap. The height decides how the
 * image loads. A positive height is fixed in the layout params and the image goes through
 * ImageLoader.loadStringSigned. A height of zero or less starts as wrap-content and is recomputed
 * from the image's aspect ratio once Glide delivers the drawable. Fast repeated taps are dropped
 * before the listener is called.
 */
package cn.calsaza.uikit.ui.widget.autoBanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import callback2.OnCommodityClickListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.model.RecycleAd;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageBannerItemView extends ViewProvider {

    private final Context context;

    /**
     * Used as a pixel value: it is cast straight into the layout params, while cornerRadius goes
     * through dpToPx in the Glide path.
     */
    private final float width;

    private final float height;

    private final float cornerRadius;

    private final RecycleAd ad;
    private OnCommodityClickListener listener;

    public ImageBannerItemView(Context context, RecycleAd ad, float width, float height, float cornerRadius) {
        this.context = context;
        this.ad = ad;
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public View getRootView() {
        View view = View.inflate(context, AppResources.LayoutIds.recycleAdItem, null);
        ImageView image = view.findViewById(AppResources.ViewIds.adImage);
        // 动态设置宽高。如果 height 小于等于0，使用 WRAP_CONTENT
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        lp.width = (int) this.width;
        lp.height = this.height <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) this.height;
        image.setLayoutParams(lp);
        // A non-positive height cannot be known before the image is decoded, so a custom target
        // fills it in from the drawable's own size.
        if (height <= 0) {
            // Disk caching keeps the transformed resource, and the placeholder shows until the
            // load finishes.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(AppResources.DrawableRes2.imagePlaceholder)
                    .transform(new RoundedCornersTransformation(DensityUtil.dpToPx(context, cornerRadius), 0, RoundedCornersTransformation.CornerType.ALL));
            ImageLoader.requestManager(context).load(this.ad.getImage())
                    .apply(options).into(new DrawableImageViewTarget(image) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ViewGroup.LayoutParams lp = image.getLayoutParams();
                            int resourceHeight = resource.getIntrinsicHeight();
                            int resourceWidth = resource.getIntrinsicWidth();
                            lp.width = (int) width;
                            // Keeps the aspect ratio at the fixed width: a 750×300 drawable at
                            // width 1080 gives 300 × 1080 / 750 = 432 px of height.
                            lp.height = (int) (height <= 0 ? (resourceHeight * width / resourceWidth) : height);
                            super.onResourceReady(resource, transition);
                        }
                    });
        } else {
            ImageLoader.loadStringSigned(context, this.ad.getImage(), cornerRadius, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.imagePlaceholder, image);
        }
        // 设置点击事件
        image.setOnClickListener(v -> onImageClick(image, v));
        return view;
    }

    private void onImageClick(ImageView image, View v) {
        if (CommonUtil.isFastDoubleClick(image)) {
            return;
        }
        if (listener != null) {
            // With no listener set the tap does nothing.
            listener.onClick(ad.getLink());
        }
    }

    public void setListener(OnCommodityClickListener listener) {
        this.listener = listener;
    }
}

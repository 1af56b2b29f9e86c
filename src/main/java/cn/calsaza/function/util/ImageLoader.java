/*
 * Wraps Glide so callers can load URLs, Uris, resource ids, bitmaps, drawables and GIFs into an
 * ImageView, into a custom target or into the cache with one static call. Nearly every load method
 * first checks the context and view with canLoadInto or isContextAlive. It then builds
 * RequestOptions through buildRequestOptions or buildCropOptions from a dp radius and one of the
 * transform codes, and starts the request from requestManager. A nonzero radius usually adds a
 * thumbnail request that loads the placeholder resource cropped the same way, so the view shows a
 * shaped image while the main one loads. URL loads may carry hourlySignature, and a few methods
 * resize the ImageView's layout params once the image arrives. The class keeps no state of its
 * own; caching and request lifecycles live in Glide.
 */
package cn.calsaza.function.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import NetworkCallbacks.ResultCallback;
import NetworkCallbacks.ResultCallback2;

import error.ApiError;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Calendar;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * ImageView加载图片
 */
public class ImageLoader {

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface InternalApi {}

    /**
     * Sentinel for "no placeholder". buildRequestOptions skips placeholder(...) when handed NONE,
     * and loadCenterCropFit does the same for its error resource. The circle loaders compare
     * against it to decide whether to add a placeholder thumbnail.
     */
    public static final int NONE = -1;
    /**
     * Transform codes read by the switch in buildRequestOptions and buildCropOptions. Any other
     * value, NONE included, falls to the default branch: no crop or corner transformation is
     * added, though the cache settings still apply.
     */
    public static final int FIT_CENTER = 20;
    public static final int CENTER_INSIDE = 21;
    public static final int CENTER_CROP = 22;
    public static final int CIRCLE_CROP = 23;

    /**
     * Shorthand for buildThumbnail with all four corners rounded. The returned request loads
     * placeholderResId itself, center-cropped with a roundedDp corner radius, and serves as the
     * thumbnail shown while a rounded main image loads. Callers use it even when their own options
     * round only some corners.
     */
    private static RequestBuilder<Drawable> buildRoundedThumbnail(@NonNull Context context,
                                                                  float roundedDp,
                                                                  int placeholderResId) {
        return buildThumbnail(context, RoundedCornersTransformation.CornerType.ALL, roundedDp, placeholderResId);
    }

    /* ---------------------------------------------------------------------- */
    /* 2. 公有 API — 请求入口 + 请求加载                                               */
    /* ---------------------------------------------------------------------- */

    /**
     * @param context
     * @param url
     * @param requestWidth
     * @param requestHeight
     * @param radius 圆角传的是dp的
     * @param transformStyle
     * @param placeholderResId
     * @param targetView
     */
    public static void loadSized(final Context context,
                                 final String url,
                                 final int requestWidth,
                                 final int requestHeight,
                                 final int radius,
                                 final int transformStyle,
                                 final int placeholderResId,
                                 final ImageView targetView) {
        // Returns before Glide.with is reached when the Activity is finishing or destroyed, or
        // when the view is null. Glide rejects loads for a destroyed Activity with an exception,
        // so this check must come first.
        if (!canLoadInto(context, targetView)) return;
        // radius is in dp, and buildRequestOptions converts it and pairs it with the crop chosen
        // by transformStyle. options is typed BaseRequestOptions so the override below can
        // reassign it, which is why each use casts back to RequestOptions.
        BaseRequestOptions options = buildRequestOptions(context, radius, RoundedCornersTransformation.CornerType.ALL, transformStyle, placeholderResId);
        // frame(0) asks Glide's video decoder for the frame at time zero, so a URL pointing at a
        // video shows its first frame rather than the decoder's default choice.
        options = ((RequestOptions) options.frame(0));
        // The override is set only when both sizes are nonzero: width 100 with height 0 leaves
        // Glide to size the image from the view. Both values are dp and are converted to pixels
        // first.
        if (requestWidth != 0 && requestHeight != 0) {
            options = ((RequestOptions) options.override(DensityUtil.dp2px(context, requestWidth),
                    DensityUtil.dp2px(context, requestHeight)));
        }
        // Zero radius needs no thumbnail. Otherwise a rounded, center-cropped copy of the
        // placeholder resource is requested as a thumbnail, and a 0.1 size-multiplier thumbnail is
        // requested as well, before the main options are applied.
        if (radius == 0) {
            requestManager(context)
                    .load(url)
                    .apply((RequestOptions) options)
                    .into(targetView);
        } else {
            requestManager(context)
                    .load(url)
                    .thumbnail(buildRoundedThumbnail(context, radius, placeholderResId))
                    .thumbnail(0.1f)
                    .apply((RequestOptions) options)
                    .into(targetView);
        }
    }

    /**
     * Follows the same flow as loadSized without a size override. Every request carries
     * hourlySignature, so Glide's cache key for the URL changes at the top of each hour and a
     * cached copy is reused for at most the rest of that hour.
     */
    public static void loadWithSignature(final Context context,
                                         final String url,
                                         final int radius,
                                         final int style,
                                         final int placeholderResource,
                                         final ImageView targetView) {
        if(!canLoadInto(context, targetView)) return ;
        RequestOptions options = buildRequestOptions(context,
                radius,
                RoundedCornersTransformation.CornerType.ALL,
                style,
                placeholderResource);
        options = ((RequestOptions) options.frame(0));
        if (radius == 0) {
            requestManager(context).load(url)
                    .signature(hourlySignature())
                    .apply(options)
                    .into(targetView);
        } else {
            requestManager(context).load(url)
                    .signature(hourlySignature())
                    .thumbnail(buildRoundedThumbnail(context, radius, placeholderResource))
                    .thumbnail(0.1f)
                    .apply(options)
                    .into(targetView);
        }
    }

    /**
     * Loads like loadWithSignature but adds a pass-through bitmap transformation. Its only effect
     * is to hand each decoded bitmap to callback and then return that bitmap unchanged.
     */
    public static void loadWithTransformCallback(final Context context,
                                                 final String url,
                                                 final int radius,
                                                 final int style,
                                                 final int placeholderResource,
                                                 final ImageView targetView,
                                                 final ResultCallback2<Bitmap> callback) {
        if(!canLoadInto(context, targetView)) return ;
        RequestOptions options = buildRequestOptions(context,
                radius,
                RoundedCornersTransformation.CornerType.ALL,
                style,
                placeholderResource);
        options = ((RequestOptions) options.frame(0));
        options = ((RequestOptions) options.set(VideoDecoder.FRAME_OPTION, 3));
        // Transformations run while Glide decodes, off the main thread, so callback.onResult runs
        // there too. A result served from the memory cache or from the transformed-resource disk
        // cache is not transformed again, so it does not reach the callback.
        options = ((RequestOptions) options.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
                // callback may be null. Because the same bitmap is returned, the image the view
                // shows is the one the callback received.
                if (callback != null) {
                    callback.onResult(bitmap);
                }
                return bitmap;
            }
            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes(StandardCharsets.UTF_8));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }));
        if (radius == 0) {
            requestManager(context).load(url)
                    .signature(hourlySignature())
                    .apply(options)
                    .into(targetView);
        } else {
            requestManager(context).load(url)
                    .signature(hourlySignature())
                    .thumbnail(buildRoundedThumbnail(context, radius, placeholderResource))
                    .thumbnail(0.1f)
                    .apply(options)
                    .into(targetView);
        }
    }

    /**
     * 加载Uri图片，并按最大宽高调整ImageView尺寸
     */
    public static void loadUriFitParams(final Context context,
                                        final Uri url,
                                        final int maxWidth,
                                        final int maxHeight,
                                        final int radius,
                                        final int transform,
                                        final int errorResourceId,
                                        final ImageView view) {
        if(!canLoadInto(context, view)) return ;
        // The corner radius is converted from dp and applied after FitCenter. errorResourceId is
        // used only as the placeholder. The listener below then fits the view to the loaded size
        // within maxWidth and maxHeight, both given in dp.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtil.dp2px(context, radius), 0, RoundedCornersTransformation.CornerType.ALL);
        // frameOf(0) starts fresh options that pick the video frame at time zero. RESOURCE caches
        // the fitted, rounded result on disk, so a repeat load skips both transformations.
        RequestOptions options = RequestOptions.frameOf(0)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorResourceId)
                .transform(new FitCenter(), transformation);
        // The options apply to this request only. The RequestManager returned for this context
        // keeps its own defaults for later requests.
        ImageLoader
                .requestManager(context)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // getSize waits until the target knows its measured size and then passes
                        // it to applyFit. The resize therefore happens after layout, not at the
                        // moment the resource is ready.
                        target.getSize((width, height) -> {
                            applyFit(view, context, maxWidth, maxHeight, resource, width, height);
                        });
                        // Returning false lets Glide go on and set the drawable on the view as
                        // usual after this listener has run.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Failures are not reported to the caller. Returning false leaves Glide's
                        // normal failure handling, which shows the placeholder here because no
                        // error drawable is set.
                        return false;
                    }

                    private void applyFit(ImageView view, Context context, int maxWidth, int maxHeight, Drawable resource, int width, int height) {
                        // FIT_XY stretches the drawable to whatever layout size is set below, so
                        // the bounds chosen here, not the scale type, decide the final
                        // proportions.
                        if (view.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // If both target sizes are within the limits, the view takes the target
                        // size as it is. The limits are dp and are converted to pixels at each
                        // comparison.
                        if (width <= DensityUtil.dp2px(context, maxWidth) && height <= DensityUtil.dp2px(context, maxHeight)) {
                            layoutParams.width = width;
                            layoutParams.height = height;
                        } else {
                            // Only the width fits, so the height is recomputed from the drawable's
                            // aspect ratio. Example: limits of 300 and 400 px, a 200 x 500 target,
                            // no padding and a 100 x 150 drawable give scaleX = 200 / 100 = 2.0
                            // and scaledHeight = round(2.0 * 150) = 300. The height becomes 300
                            // and the width is left as it was.
                            if (width < DensityUtil.dp2px(context, maxWidth)) {
                                float scaleX = ((float) (width - view.getPaddingLeft() - view.getPaddingRight()) / (float) resource.getIntrinsicWidth());
                                int scaledHeight = Math.round(scaleX * resource.getIntrinsicHeight());
                                layoutParams.height = scaledHeight + view.getPaddingTop() + view.getPaddingBottom();
                            } else if (height < DensityUtil.dp2px(context, maxHeight)) {
                                float scaleH = ((float) (height - view.getPaddingTop() - view.getPaddingBottom()) / (float) resource.getIntrinsicHeight());
                                int scaledH = Math.round(scaleH * resource.getIntrinsicWidth());
                                layoutParams.width = scaledH + view.getPaddingLeft() + view.getPaddingRight();
                            } else {
                                // Both dimensions are over their limits. The maxWidth and
                                // maxHeight values are assigned after conversion to pixels.
                                layoutParams.width = DensityUtil.dp2px(context, maxWidth);
                                layoutParams.height = DensityUtil.dp2px(context, maxHeight);
                            }
                        }
                        // Assigning fields on the LayoutParams object alone does not trigger a new
                        // layout; passing it back through setLayoutParams makes the view
                        // re-measure with the new size.
                        view.setLayoutParams(layoutParams);
                    }
                })
                .into(view);
    }

    /**
     * 加载String图片，并按最大宽高调整ImageView尺寸
     */
    public static void loadStringFitParams(final Context context,
                                           final String url,
                                           final int maxWidth,
                                           final int maxHeight,
                                           final int radius,
                                           final int transform,
                                           final int errorResourceId,
                                           final ImageView view) {
        if(!canLoadInto(context, view)) return ;
        // Runs the same pipeline as loadUriFitParams for a String model. transforms(...) applies
        // FitCenter first and the rounded corners second, so the corners are cut on the fitted
        // image.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtil.dp2px(context, radius), 0, RoundedCornersTransformation.CornerType.ALL);
        RequestOptions options = RequestOptions.frameOf(0)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorResourceId)
                .transforms(new FitCenter(), transformation);
        ImageLoader
                .requestManager(context)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        target.getSize((width, height) -> {
                            applyFit(view, context, maxWidth, maxHeight, resource, width, height);
                        });
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    private void applyFit(ImageView view, Context context, int maxWidth, int maxHeight, Drawable resource, int width, int height) {
                        if (view.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        if (width <= DensityUtil.dp2px(context, maxWidth) && height <= DensityUtil.dp2px(context, maxHeight)) {
                            layoutParams.width = width;
                            layoutParams.height = height;
                        } else {
                            // This variant has no branch for both sizes being over their limits.
                            // In that case neither inner case runs, and the layout params are set
                            // back with their current values.
                            if (width < DensityUtil.dp2px(context, maxWidth)) {
                                float scaleX = ((float) (width - view.getPaddingLeft() - view.getPaddingRight()) / (float) resource.getIntrinsicWidth());
                                int scaledHeight = Math.round(scaleX * resource.getIntrinsicHeight());
                                layoutParams.height = scaledHeight + view.getPaddingTop() + view.getPaddingBottom();
                            } else if (height < DensityUtil.dp2px(context, maxHeight)) {
                                float scaleH = ((float) (height - view.getPaddingTop() - view.getPaddingBottom()) / (float) resource.getIntrinsicHeight());
                                int scaledH = Math.round(scaleH * resource.getIntrinsicWidth());
                                layoutParams.width = scaledH + view.getPaddingLeft() + view.getPaddingRight();
                            }
                        }
                        view.setLayoutParams(layoutParams);
                    }
                })
                .into(view);
    }

    /**
     * 仅预加载图片，不显示
     *
     * @param context
     * @param url
     * @param requestBuilder
     * @param listener
     */
    public static void preloadBitmap(Context context,
                                     String url,
                                     RequestOptions requestBuilder,
                                     @Nullable RequestListener<Bitmap> listener) {
        // Only a live context is needed, since nothing is displayed. The listener is attached
        // before the caller's options, and null options leave Glide's defaults.
        if(!isContextAlive(context)) return ;
        RequestBuilder<Bitmap> builder =
                requestManager(context)
                        .asBitmap()
                        .load(url)
                        .addListener(listener);
        if (requestBuilder != null) {
            builder = builder.apply(requestBuilder);
        }
        // preload() runs the request into a target that discards the result, leaving the decoded
        // bitmap in Glide's caches for later loads with matching options.
        builder.preload();
    }

    /**
     * 仅预加载Drawable，不显示
     *
     * @param context
     * @param url
     * @param listener
     */
    public static void preloadDrawable(Context context,
                                       String url,
                                       @Nullable RequestListener<Drawable> listener) {
        // Same as preloadBitmap but for a Drawable result, and with no caller options.
        if(!isContextAlive(context)) return ;
        requestManager(context)
                .asDrawable()
                .load(url)
                .addListener(listener)
                .preload();
    }

    /**
     * 加载图片，自定义Target
     *
     * @param context
     * @param url
     * @param target
     */
    public static void loadIntoTarget(Context context,
                                      String url,
                                      CustomTarget<Drawable> target) {
        // The caller's CustomTarget receives the drawable and decides what to do with it. Only the
        // context is checked, since there is no view to test.
        if(!isContextAlive(context)) return ;
        requestManager(context)
                .asDrawable()
                .load(url)
                .into(target);
    }

    /* ---------------------------------------------------------------------- */
    /* 3. 内部工具方法 — 小图生成、圆角计算、签名、上下文校验                              */
    /* ---------------------------------------------------------------------- */

    /**
     * 生成圆角裁剪，圆角为0时返回null
     */
    private static RoundedCornersTransformation createCornerTransformation(@NonNull Context context,
                                                                           float radiusDp,
                                                                           RoundedCornersTransformation.CornerType type) {
        // Only an exact zero counts as no corners, and callers then leave the corner pass out
        // entirely. The margin of 0 puts the rounding on the image's own edge.
        if (radiusDp == 0) return null;
        int radiusPx = DensityUtil.dp2px(context, radiusDp);
        return new RoundedCornersTransformation(radiusPx, 0, type);
    }

    /**
     * Builds options for the circle loaders. The cache settings match buildRequestOptions, but no
     * placeholder is set and the crop choices differ: CENTER_CROP crops to the target and then
     * cuts a circle, and CIRCLE_CROP cuts a circle only. The rounded-corner pass is added only for
     * FIT_CENTER and CENTER_INSIDE.
     */
    private static RequestOptions buildCropOptions(@NonNull Context context,
                                                   float radiusDp,
                                                   int transform) {
        // RESOURCE keeps the decoded and transformed result on disk, and skipMemoryCache(false)
        // keeps the memory cache in use. Repeat loads with equal options then skip decoding.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false);
        RoundedCornersTransformation transformation = createCornerTransformation(context, radiusDp, RoundedCornersTransformation.CornerType.ALL);
        // The circle loaders pass half the width as radiusDp. With width 48 dp and FIT_CENTER, the
        // image is first fit into the target and then its corners are rounded by the pixel value
        // of 24 dp.
        switch (transform) {
            case FIT_CENTER:
                if (transformation == null) {
                    options = options.transform(new FitCenter());
                } else {
                    options = options.transform(new FitCenter(), transformation);
                }
                break;
            case CENTER_INSIDE:
                if (transformation == null) {
                    options = options.transform(new CenterInside());
                } else {
                    options = options.transform(new CenterInside(), transformation);
                }
                break;
            case CENTER_CROP:
                options = options.transform(new CenterCrop(), new CircleCrop());
                break;
            case CIRCLE_CROP:
                options = options.transform(new CircleCrop());
                break;
            default:
                break;
        }

        return options;
    }

    /**
     * 设置裁剪方式
     */
    public static RequestOptions buildRequestOptions(@NonNull Context context,
                                                     float radiusDp,
                                                     RoundedCornersTransformation.CornerType cornerType,
                                                     int transform,
                                                     int placeholderResourceId) {
        // Central option builder for most loaders. It sets the cache settings and an optional
        // placeholder, then adds one crop chosen by transform, followed by rounded corners on the
        // corners named by cornerType when radiusDp is not zero.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false);
        RoundedCornersTransformation transformation = createCornerTransformation(context, radiusDp, cornerType);
        // NONE leaves the placeholder unset, so the view shows nothing until the image or
        // thumbnail arrives.
        if (placeholderResourceId != NONE) {
            options = options.placeholder(placeholderResourceId);
        }
        // Each pair is passed to transform(...) in order, so the crop runs first and the corners
        // are rounded on its result. Rounding before the crop would let the crop cut the rounded
        // edges away or rescale them.
        switch (transform) {
            case FIT_CENTER:
                if (transformation == null) {
                    options = options.transform(new FitCenter());
                } else {
                    options = options.transform(new FitCenter(), transformation);
                }
                break;
            case CENTER_INSIDE:
                if (transformation == null) {
                    options = options.transform(new CenterInside());
                } else {
                    options = options.transform(new CenterInside(), transformation);
                }
                break;
            case CENTER_CROP:
                if (transformation == null) {
                    options = options.transform(new CenterCrop());
                } else {
                    options = options.transform(new CenterCrop(), transformation);
                }
                break;
            // This case adds only the rounded-corner pass, and nothing at all when the radius is
            // zero; no CircleCrop is applied in this method.
            case CIRCLE_CROP:
                if (transformation != null) {
                    options = options.transform(transformation);
                }
                break;
            default:
                break;
        }
        return options;
    }

    /**
     * 替换图片URL中的占位符（常用于服务端图片裁剪）
     * 原本的4096 需要替换
     *
     * @param context
     * @param url
     * @param px
     * @param py
     * @return
     */
    public static String replaceSizePlaceholders(Context context, String url, float px, float py) {
        // Returns url untouched when it is null or empty or when either size is not positive.
        // Otherwise both sizes are dp, converted to pixels, and every occurrence of each token is
        // replaced. For example, if the sizes convert to 300 and 200 px, ".../w_4096,h_4096/..."
        // becomes ".../w_300,h_200/...".
        if (TextUtils.isEmpty(url) || px <= 0 || py <= 0) return url;
        int px1 = DensityUtil.dp2px(context, px);
        int py1 = DensityUtil.dp2px(context, py);
        return url.replace("w_4096", "w_" + px1).replace("h_4096", "h_" + py1);
    }

    /**
     * 替換URL中的尺寸占位符 - 原生pixels
     *
     * @param url
     * @param px
     * @param py
     * @return
     */
    public static String replaceSizePlaceholdersRaw(String url, float px, float py) {
        // Pixel variant with no unit conversion. The int casts truncate the floats, so 250.9
        // becomes w_250. A URL without the tokens comes back unchanged.
        return (TextUtils.isEmpty(url) || px <= 0 || py <= 0) ? url : url.replace("w_4096", "w_" + (int) px).replace("h_4096", "h_" + (int) py);
    }

    /**
     * Glide缓存签名，按小时刷新缓存
     *
     * @return
     */
    public static ObjectKey hourlySignature() {
        // Zeroing minutes and seconds leaves the milliseconds in place, but dividing by 1000 drops
        // them. At 14:37:52.123 the calendar becomes 14:00:00.123, and the key is the epoch second
        // of 14:00:00. Every call within one hour of the default time zone returns an equal key,
        // so cached results keyed with it stay valid until the next hour starts.
        Calendar datecalendar = Calendar.getInstance();
        datecalendar.set(Calendar.MINUTE, 0);
        datecalendar.set(Calendar.SECOND, 0);
        long timestamp = datecalendar.getTimeInMillis() / 1000;
        return new ObjectKey(timestamp);
    }

    /**
     * 获取RequestManager
     *
     * @param context
     * @return
     */
    public static RequestManager requestManager(@NonNull Context context) {
        // Glide.with ties each request to the context's lifecycle. With an Activity, requests
        // pause and are cleared along with that Activity; with the application context, they last
        // for the process.
        return Glide.with(context);
    }

    /**
     * 当前上下文是否还活着（Activity 未销毁 或 Application）
     *
     * @param context
     * @return
     */
    public static boolean isContextAlive(Context context) {
        // An Activity counts as alive only while it is neither finishing nor destroyed. Any other
        // context, such as the application, only has to be non-null.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return activity != null && !activity.isFinishing() && !activity.isDestroyed();
        } else {
            return context != null;
        }
    }

    public static boolean canLoadInto(Context context,
                                      View targetView) {
        // Applies the same rule as isContextAlive and also requires a non-null view. For example,
        // a destroyed Activity with a valid view gives false, and the caller returns without
        // starting a request.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity == null || activity.isFinishing() || activity.isDestroyed() || targetView == null ? false : true;
        } else {
            return context == null || targetView == null ? false : true;
        }
    }

    /* ---------------------------------------------------------------------- */
    /* 4. 对外暴露的简化加载方法（应用层直接调用）                                       */
    /* ---------------------------------------------------------------------- */

    /**
     * 加载图片资源Id
     *
     * @param resId
     * @param radiusDp
     * @param cornerType
     * @param transform
     * @param placeholderResourceId
     * @param targetView
     */
    public static void loadResourceId(final Context context,
                                      @DrawableRes final int resId,
                                      final float radiusDp,
                                      final RoundedCornersTransformation.CornerType cornerType,
                                      final int transform,
                                      final int placeholderResourceId,
                                      final ImageView targetView) {
        if(!canLoadInto(context, targetView)) return ;
        RequestOptions options = buildRequestOptions(context,
                radiusDp,
                cornerType,
                transform,
                placeholderResourceId);
        // With zero radius there is no thumbnail, so only the placeholder from the options shows
        // while the resource loads.
        if (radiusDp == 0) {
            requestManager(context)
                    .asDrawable()
                    .load(resId)
                    .apply(options)
                    .into(targetView);
        } else {
            // The thumbnail comes from buildThumbnail with the caller's cornerType, so the
            // placeholder is rounded on the same corners as the main image.
            requestManager(context)
                    .asDrawable()
                    .load(resId)
                    .thumbnail(buildThumbnail(context, cornerType, radiusDp, placeholderResourceId))
                    .apply(options)
                    .into(targetView);
        }
    }

    /**
     * 加载图片Bitmap
     *
     * @param bitmap
     * @param radiusDp
     * @param cornerType
     * @param transform
     * @param placeholderResourceId
     * @param targetView
     */
    public static void loadBitmap(final Context context,
                                  final Bitmap bitmap,
                                  final float radiusDp,
                                  final RoundedCornersTransformation.CornerType cornerType,
                                  final int transform,
                                  final int placeholderResourceId,
                                  final ImageView targetView) {
        if(!canLoadInto(context, targetView)) return ;
        RequestOptions options = buildRequestOptions(context,
                radiusDp,
                cornerType,
                transform,
                placeholderResourceId);
        if (radiusDp == 0) {
            requestManager(context)
                    .asDrawable()
                    .load(bitmap)
                    .apply(options)
                    .into(targetView);
        } else {
            // Unlike loadResourceId, this thumbnail always rounds all four corners, whatever
            // cornerType the main options use.
            requestManager(context)
                    .asDrawable()
                    .load(bitmap)
                    .thumbnail(buildRoundedThumbnail(context, radiusDp, placeholderResourceId))
                    .apply(options)
                    .into(targetView);
        }
    }

    /**
     * 加载图片Drawable
     *
     * @param drawable
     * @param radiusDp
     * @param cornerType
     * @param transform
     * @param placeholderResourceId
     * @param targetView
     */
    public static void loadDrawable(Context context,
                                    Drawable drawable,
                                    float radiusDp,
                                    RoundedCornersTransformation.CornerType cornerType,
                                    int transform,
                                    int placeholderResourceId,
                                    ImageView targetView) {
        // Same structure as loadResourceId with a Drawable model; the thumbnail follows the
        // caller's cornerType.
        if(!canLoadInto(context, targetView)) return ;
        RequestOptions options = buildRequestOptions(context,
                radiusDp,
                cornerType,
                transform,
                placeholderResourceId);
        if (radiusDp == 0) {
            requestManager(context)
                    .asDrawable()
                    .load(drawable)
                    .apply(options)
                    .into(targetView);
        } else {
            requestManager(context)
                    .asDrawable()
                    .load(drawable)
                    .thumbnail(buildThumbnail(context, cornerType, radiusDp, placeholderResourceId))
                    .apply(options)
                    .into(targetView);
        }
    }

    /**
     * 加载图片Uri
     *
     * @param context
     * @param uri
     * @param radiusDp
     * @param cornerType
     * @param transform
     * @param placeholderResourceId
     * @param targetView
     */
    public static void loadUri(final Context context,
                               final Uri uri,
                               final float radiusDp,
                               final RoundedCornersTransformation.CornerType cornerType,
                               final int transform,
                               final int placeholderResourceId,
                               final ImageView targetView) {
        if(!canLoadInto(context, targetView)) return ;
        RequestOptions options = buildRequestOptions(context,
                radiusDp,
                cornerType,
                transform,
                placeholderResourceId);
        if (radiusDp == 0) {
            requestManager(context)
                    .asDrawable()
                    .load(uri)
                    .apply(options)
                    .into(targetView);
        } else {
            // Calling thumbnail after apply builds the same request as the reverse order. The
            // thumbnail keeps its own transformations from buildRoundedThumbnail, with all corners
            // rounded.
            requestManager(context)
                    .asDrawable()
                    .load(uri)
                    .apply(options)
                    .thumbnail(buildRoundedThumbnail(context, radiusDp, placeholderResourceId))
                    .into(targetView);
        }
    }

    /**
     * 加载图片String（缓存签名按小时刷新）
     *
     * @param context
     * @param url
     * @param radiusDp
     * @param cornerType
     * @param transform
     * @param placeholderResourceId
     * @param targetView
     */
    public static void loadStringSigned(final Context context,
                                           final String url,
                                           final float radiusDp,
                                           final RoundedCornersTransformation.CornerType cornerType,
                                           final int transform,
                                           final int placeholderResourceId,
                                           final ImageView targetView) {
        // Uses hourlySignature on both paths, so the URL's cached result is refreshed each hour.
        // With a radius, the thumbnail is rounded on the caller's cornerType.
        if(!canLoadInto(context, targetView)) return ;
        RequestOptions options = buildRequestOptions(context,
                radiusDp,
                cornerType,
                transform,
                placeholderResourceId);
        if (radiusDp == 0) {
            requestManager(context)
                    .asDrawable()
                    .load(url)
                    .signature(hourlySignature())
                    .apply(options)
                    .into(targetView);
        } else {
            requestManager(context)
                    .asDrawable()
                    .load(url)
                    .signature(hourlySignature())
                    .apply(options)
                    .thumbnail(buildThumbnail(context, cornerType, radiusDp, placeholderResourceId))
                    .into(targetView);
        }
    }

    /**
     * 控制依赖自定义RequestOptions请求
     *
     * @param context
     * @param bitmap
     * @param requestBuilder
     * @param listener
     * @param targetView
     */
    public static void loadBitmapWithListener(final Context context,
                                                 final Bitmap bitmap,
                                                 final RequestOptions requestBuilder,
                                                 @Nullable final RequestListener<Bitmap> listener,
                                                 final ImageView targetView) {
        // The caller supplies the whole option set; null options leave Glide's defaults, with no
        // crop, placeholder or signature. addListener adds the listener alongside any already on
        // the builder instead of replacing them.
        if(!canLoadInto(context, targetView)) return ;
        RequestBuilder<Bitmap> builder =
                requestManager(context)
                        .asBitmap()
                        .load(bitmap)
                        .addListener(listener);
        if (requestBuilder != null) {
            builder = builder.apply(requestBuilder);
        }
        builder.into(targetView);

    }


    /**
     * 控制依赖自定义RequestOptions请求，以Bitmap加载String
     *
     * @param context
     * @param url
     * @param requestBuilder
     * @param listener
     * @param targetView
     */
    public static void loadStringAsBitmap(final Context context,
                                             final String url,
                                             final RequestOptions requestBuilder,
                                             @Nullable final RequestListener<Bitmap> listener,
                                             final ImageView targetView) {
        // asBitmap decodes to a single Bitmap, so an animated GIF URL shows only one still frame.
        // The caller's options, when given, are applied after the listener.
        if(!canLoadInto(context, targetView)) return ;
        RequestBuilder<Bitmap> builder =
                requestManager(context)
                        .asBitmap()
                        .load(url)
                        .addListener(listener);
        if (requestBuilder != null) {
            builder = builder.apply(requestBuilder);
        }
        builder.into(targetView);
    }

    /**
     * 加载Drawable圆图
     *
     * @param context
     * @param drawable
     * @param width
     * @param height
     * @param transform
     * @param placeholderId
     * @param targetView
     */
    public static void loadCircleDrawable(final Context context,
                                             final Drawable drawable,
                                             final float width,
                                             final float height,
                                             final int transform,
                                             final int placeholderId,
                                             final ImageView targetView) {
        if(!canLoadInto(context, targetView)) return ;
        // The radius is half the width in dp. With FIT_CENTER or CENTER_INSIDE, a 48 dp wide image
        // gets 24 dp corners; CENTER_CROP and CIRCLE_CROP ignore the radius and cut a circle.
        BaseRequestOptions options = buildCropOptions(context, width / 2, transform);
        if (width != 0 && height != 0) {
            options = ((RequestOptions) options.override(DensityUtil.dp2px(context, width),
                    DensityUtil.dp2px(context, height)));
        }
        // NONE means no placeholder thumbnail. Any other id is loaded as a circle-cropped
        // thumbnail, and a 0.1 size-multiplier thumbnail is requested too.
        if (NONE == placeholderId) {
            requestManager(context)
                    .asDrawable()
                    .load(drawable)
                    .apply((RequestOptions) options)
                    .into(targetView);
        } else {
            requestManager(context)
                    .asDrawable()
                    .load(drawable)
                    .thumbnail(buildCircleThumbnail(context, placeholderId))
                    .thumbnail(0.1f)
                    .apply((RequestOptions) options)
                    .into(targetView);
        }
    }

    /**
     * 加载String圆图
     *
     * @param context
     * @param url
     * @param width
     * @param height
     * @param transform
     * @param placeholderId
     * @param targetView
     */
    public static void loadCircleString(final Context context,
                                        final String url,
                                        final float width,
                                        final float height,
                                        final int transform,
                                        final int placeholderId,
                                        final ImageView targetView) {
        if(!canLoadInto(context, targetView)) return ;
        BaseRequestOptions options = buildCropOptions(context, width / 2, transform);
        if (width != 0 && height != 0) {
            options = ((RequestOptions) options.override(DensityUtil.dp2px(context, width),
                    DensityUtil.dp2px(context, height)));
        }
        // Only the path without a placeholder adds hourlySignature. With a placeholder, the URL is
        // cached under Glide's default key for it.
        if (NONE == placeholderId) {
            requestManager(context)
                    .asDrawable()
                    .load(url)
                    .signature(hourlySignature())
                    .apply((RequestOptions) options)
                    .into(targetView);
        } else {
            requestManager(context)
                    .asDrawable()
                    .load(url)
                    .thumbnail(buildCircleThumbnail(context, placeholderId))
                    .thumbnail(0.1f)
                    .apply((RequestOptions) options)
                    .into(targetView);
        }
    }

    /**
     * 圆形占位缩略图
     *
     * @param resourceId
     * @return
     */
    private static RequestBuilder<Drawable> buildCircleThumbnail(@NonNull Context context,
                                                                 final int resourceId) {
        // Loads the placeholder resource itself with circleCrop, so the image shown while loading
        // is already round. Unlike buildThumbnail, this request sets no placeholder of its own.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false);
        return requestManager(context)
                .asDrawable()
                .load(resourceId)
                .apply(options);
    }

    /**
     * 加载图片Drawable，可自定义RequestListener
     *
     * @param context
     * @param drawable
     * @param options
     * @param listener
     * @param targetView
     */
    public static void loadDrawableWithListener(final Context context,
                                                   final Drawable drawable,
                                                   final RequestOptions options,
                                                   @Nullable final RequestListener<Drawable> listener,
                                                   final ImageView targetView) {
        // Same pattern as loadBitmapWithListener for a Drawable model. Null options leave Glide's
        // defaults, and the listener is added rather than set.
        if(!canLoadInto(context, targetView)) return ;
        RequestBuilder<Drawable> builder =
                requestManager(context)
                        .asDrawable()
                        .load(drawable)
                        .addListener(listener);
        if (options != null) {
            builder = builder.apply(options);
        }
        builder.into(targetView);
    }


    /**
     * 加载图片String，可自定义RequestListener
     *
     * @param context
     * @param url
     * @param options
     * @param listener
     * @param targetView
     */
    public static void loadStringWithListener(final Context context,
                                                 final String url,
                                                 final RequestOptions options,
                                                 @Nullable final RequestListener<Drawable> listener,
                                                 final ImageView targetView) {
        // String counterpart of loadDrawableWithListener, with the caller fully in charge of the
        // options.
        if(!canLoadInto(context, targetView)) return ;
        RequestBuilder<Drawable> builder =
                requestManager(context)
                        .asDrawable().load(url)
                        .addListener(listener);
        if (options != null) {
            builder = builder.apply(options);
        }
        builder.into(targetView);
    }

    /**
     * 加载图片，通过ResultCallback返回
     *
     * @param context
     * @param url
     * @param radiusDp
     * @param cornerType
     * @param transform
     * @param placeholderResourceId
     * @param targetView
     * @param callback
     */
    public static void loadWithResultCallback(final Context context,
                                                 final String url,
                                                 final float radiusDp,
                                                 final RoundedCornersTransformation.CornerType cornerType,
                                                 final int transform,
                                                 final int placeholderResourceId,
                                                 final ImageView targetView,
                                                 final app.callback.ResultCallback<Drawable> callback) {
        if(!canLoadInto(context, targetView)) return ;
        // For the main request, callback hears about each outcome: the drawable after the view has
        // been resized, or null on failure. Both methods return false, so Glide still sets the
        // drawable or shows its failure state on the view.
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource,
                                           Object model,
                                           Target<Drawable> target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {

                if (targetView.getScaleType() != ImageView.ScaleType.FIT_XY)
                    targetView.setScaleType(ImageView.ScaleType.FIT_XY);

                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();

                // The height follows the view's current width and the drawable's aspect ratio. A
                // view 500 px wide with no padding and a 100 x 200 drawable gives scaleX 5.0 and a
                // height of 1000 px. getWidth() is the laid-out width, so it reads 0 before the
                // first layout pass.
                float scaleX = ((float) (targetView.getWidth() - targetView.getPaddingLeft() - targetView.getPaddingRight()) / (float) resource.getIntrinsicWidth());
                int scaledHeight = Math.round(scaleX * resource.getIntrinsicHeight());

                layoutParams.height = scaledHeight + targetView.getPaddingTop() + targetView.getPaddingBottom();
                targetView.setLayoutParams(layoutParams);

                if (callback != null) {
                    callback.onResult(resource);
                }

                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
                if (callback != null) {
                    callback.onResult(null);
                }
                return false;
            }
        };
        RequestOptions options = buildRequestOptions(context,
                radiusDp,
                cornerType,
                transform,
                placeholderResourceId);
        if (radiusDp == 0) {
            requestManager(context)
                    .asDrawable()
                    .load(url)
                    .signature(hourlySignature())
                    .listener(listener)
                    .apply(options)
                    .into(targetView);
        } else {
            // The thumbnail is rounded on the caller's cornerType and also carries no signature,
            // unlike the main request.
            requestManager(context)
                    .asDrawable()
                    .load(url)
                    .signature(hourlySignature())
                    .listener(listener)
                    .apply(options)
                    .thumbnail(buildThumbnail(context, cornerType, radiusDp, placeholderResourceId))
                    .into(targetView);
        }
    }


    /**
     * 按最大宽高调整ImageView尺寸加载图片
     */
    public static void loadCenterCropFit(final Context context,
                                         final String url,
                                         final int radius,
                                         final int requestWidth,
                                         final int maxHeight,
                                         final int errorResourceId,
                                         final ImageView view) {
        if(!canLoadInto(context, view)) return ;
        // Uses Glide's own RoundedCorners, which rounds every corner after CenterCrop, with the
        // radius converted from dp. requestWidth serves as the maximum width for the resize below.
        RoundedCorners transformation = new RoundedCorners(DensityUtil.dp2px(context, radius));
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CenterCrop(), transformation);

        if (errorResourceId != NONE) {
            options = options.placeholder(errorResourceId);
        }

        RequestOptions finalOptions = options;

        // The limits are converted to pixels once, before the request starts, so the listener
        // compares pixels with pixels.
        final int maxWidthPixels = DensityUtil.dp2px(context, requestWidth);
        final int maxHeightPixels = DensityUtil.dp2px(context, maxHeight);

        ImageLoader
                .requestManager(context)
                .load(url)
                .apply(finalOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (view.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

                        // These are the sizes of the decoded, center-cropped and rounded result,
                        // not of the source file.
                        int intrinsicHeight = resource.getIntrinsicHeight();
                        int intrinsicWidth = resource.getIntrinsicWidth();
                        Logger.i("loadFitParams intrinsicHeight=" + intrinsicHeight + " intrinsicWidth=" + intrinsicWidth + " maxHeight=" + maxHeightPixels + " maxWidth=" + maxWidthPixels);
                        // The branches are checked in order, so a size equal to a limit takes the
                        // first match. With limits of 300 x 400, an image 300 wide and 400 tall
                        // keeps its own size.
                        if (intrinsicHeight <= maxHeightPixels && intrinsicWidth <= maxWidthPixels){
                            layoutParams.width = intrinsicWidth;
                            layoutParams.height = intrinsicHeight;
                        } else  if (intrinsicHeight >= maxHeightPixels && intrinsicWidth <= maxWidthPixels ){
                            layoutParams.height = maxHeightPixels;
                            layoutParams.width = intrinsicWidth;
                        } else if (intrinsicHeight <= maxHeightPixels && intrinsicWidth >= maxWidthPixels) {
                            layoutParams.height = intrinsicHeight;
                            layoutParams.width =  maxWidthPixels;
                        } else if (intrinsicHeight >= maxHeightPixels && intrinsicWidth >= maxWidthPixels) {
                            if (intrinsicHeight >= intrinsicWidth){
                                float heightScale = (float) maxHeightPixels/(float)intrinsicHeight;
                                float scaledWidth = heightScale * intrinsicWidth;
                                layoutParams.height =maxHeightPixels;
                                layoutParams.width = Math.round(scaledWidth) + view.getPaddingLeft() + view.getPaddingRight();
                            } else {
                                float widthScale = (float) maxWidthPixels/(float)intrinsicWidth;
                                int scaledHeight = Math.round(intrinsicHeight * widthScale);
                                layoutParams.width = maxWidthPixels;
                                layoutParams.height =scaledHeight + view.getPaddingTop() + view.getPaddingBottom();
                            }
                        }
                        view.setLayoutParams(layoutParams);
                        return false;
                    }
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * 加载图片Bitmap
     *
     * @param context
     * @param bitmap
     * @param width
     * @param height
     * @param radiusDp
     * @param cornerType
     * @param transform
     * @param placeholderResourceId
     * @param targetView
     */
    public static void loadBitmapSized(final Context context,
                                          final Bitmap bitmap,
                                          final int width,
                                          final int height,
                                          final float radiusDp,
                                          final RoundedCornersTransformation.CornerType cornerType,
                                          final int transform,
                                          final int placeholderResourceId,
                                          final ImageView targetView) {
        if(!canLoadInto(context, targetView)) return ;
        BaseRequestOptions options = buildRequestOptions(context,
                radiusDp,
                cornerType,
                transform,
                placeholderResourceId);
        // width and height are dp and are converted for the override only when both are nonzero.
        // Width 0 leaves Glide to size from the view.
        if (width != 0 && height != 0) {
            options = ((RequestOptions) options.override(DensityUtil.dp2px(context, width),
                    DensityUtil.dp2px(context, height)));
        }
        if (radiusDp == 0) {
            requestManager(context)
                    .asDrawable()
                    .load(bitmap)
                    .apply((RequestOptions) options)
                    .into(targetView);
        } else {
            // The thumbnail rounds all corners whatever cornerType the main options use.
            requestManager(context)
                    .asDrawable()
                    .load(bitmap)
                    .thumbnail(buildRoundedThumbnail(context, radiusDp, placeholderResourceId))
                    .apply((RequestOptions) options)
                    .into(targetView);
        }
    }

    /**
     * 加载图片Drawable
     *
     * @param context
     * @param drawable
     * @param width
     * @param height
     * @param radiusDp
     * @param cornerType
     * @param transform
     * @param placeholderResourceId
     * @param targetView
     */
    public static void loadDrawableSized(final Context context,
                                            final Drawable drawable,
                                            final int width,
                                            final int height,
                                            final float radiusDp,
                                            final RoundedCornersTransformation.CornerType cornerType,
                                            final int transform,
                                            final int placeholderResourceId,
                                            final ImageView targetView) {
        if(!canLoadInto(context, targetView)) return ;
        BaseRequestOptions options = buildRequestOptions(context,
                radiusDp,
                cornerType,
                transform,
                placeholderResourceId);
        // Same sizing rule as loadBitmapSized: the override is applied only when both dp sizes are
        // nonzero.
        if (width != 0 && height != 0) {
            options = ((RequestOptions) options.override(DensityUtil.dp2px(context, width),
                    DensityUtil.dp2px(context, height)));
        }
        if (radiusDp == 0) {
            requestManager(context)
                    .asDrawable()
                    .load(drawable)
                    .apply((RequestOptions) options)
                    .into(targetView);
        } else {
            // As in loadBitmapSized, the thumbnail rounds all four corners.
            requestManager(context)
                    .asDrawable()
                    .load(drawable)
                    .thumbnail(buildRoundedThumbnail(context, radiusDp, placeholderResourceId))
                    .apply((RequestOptions) options)
                    .into(targetView);
        }
    }

    /**
     * 加载图片String
     *
     * @param context
     * @param url
     * @param width
     * @param height
     * @param radiusDp
     * @param cornerType
     * @param transform
     * @param placeholderResourceId
     * @param targetView
     */
    public static void loadStringSizedScaled(final Context context,
                                                final String url,
                                                final float width,
                                                final float height,
                                                final float radiusDp,
                                                final RoundedCornersTransformation.CornerType cornerType,
                                                final int transform,
                                                final int placeholderResourceId,
                                                final ImageView targetView) {
        if(!canLoadInto(context, targetView)) return ;
        // The same dp sizes rewrite the URL's size tokens and set the override, so the URL and
        // Glide ask for the same pixel size. If width or height is 0, the URL is left untouched
        // and no override is set.
        String imageSizeUrl = replaceSizePlaceholders(context, url, width, height);
        BaseRequestOptions options = buildRequestOptions(context,
                radiusDp,
                cornerType,
                transform,
                placeholderResourceId);
        if (width != 0 && height != 0) {
            options = ((RequestOptions) options.override(DensityUtil.dp2px(context, width),
                    DensityUtil.dp2px(context, height)));
        }
        if (radiusDp == 0) {
            requestManager(context)
                    .asDrawable()
                    .load(imageSizeUrl)
                    .signature(hourlySignature())
                    .apply((RequestOptions) options)
                    .into(targetView);
        } else {
            requestManager(context)
                    .asDrawable()
                    .load(imageSizeUrl)
                    .signature(hourlySignature())
                    .thumbnail(buildRoundedThumbnail(context, radiusDp, placeholderResourceId))
                    .apply((RequestOptions) options)
                    .into(targetView);
        }
    }

    /**
     * 加载图片String，原生pixels
     *
     * @param context
     * @param url
     * @param width
     * @param height
     * @param radiusDp
     * @param cornerType
     * @param transform
     * @param placeholderResourceId
     * @param targetView
     */
    public static void loadStringSizedRaw(final Context context,
                                             final String url,
                                             final int width,
                                             final int height,
                                             final float radiusDp,
                                             final RoundedCornersTransformation.CornerType cornerType,
                                             final int transform,
                                             final int placeholderResourceId,
                                             final ImageView targetView) {
        if(!canLoadInto(context, targetView)) return ;
        // These sizes are already in pixels. The URL receives them through
        // replaceSizePlaceholdersRaw, and override receives them as given, with no conversion.
        String realImageUrl = replaceSizePlaceholdersRaw(url, width, height);
        BaseRequestOptions options = buildRequestOptions(context,
                radiusDp,
                cornerType,
                transform,
                placeholderResourceId);
        if (width != 0 && height != 0) {
            options = ((RequestOptions) options.override(width, height));
        }

        if (radiusDp == 0) {
            requestManager(context)
                    .asDrawable()
                    .load(realImageUrl)
                    .signature(hourlySignature())
                    .apply((RequestOptions) options)
                    .into(targetView);
        } else {
            requestManager(context)
                    .asDrawable()
                    .load(realImageUrl)
                    .signature(hourlySignature())
                    .thumbnail(buildRoundedThumbnail(context, radiusDp, placeholderResourceId))
                    .apply((RequestOptions) options)
                    .into(targetView);
        }
    }

    /**
     * 加载gif动画
     *
     * @param resourceId
     * @param targetView
     * @param callback
     */
    public static void loadGif(final Context context,
                               final int resourceId,
                               final ImageView targetView,
                               final ResultCallback<GifDrawable, ApiError> callback) {
        // asGif makes the request fail if the resource is not a GIF. callback.onSuccess runs
        // before Glide sets the drawable on the view, and failures never reach the callback.
        // callback is called without a null check, so callers must pass one.
        if(!canLoadInto(context, targetView)) return ;
        requestManager(context)
                .asGif()
                .load(resourceId)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource,
                                                   Object model,
                                                   Target<GifDrawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        if (resource != null) {
                            callback.onSuccess(resource);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model,
                                                Target<GifDrawable> target,
                                                boolean isFirstResource) {
                        return false;
                    }
                })
                .into(targetView);
    }

    /**
     * 以占位图生成居中裁剪的缩略图请求
     * @param context
     * @param cornerType
     * @param radius
     * @param placeholderResourceId
     * @return
     */
    public static RequestBuilder<Drawable> buildThumbnail(@NonNull Context context,
                                                           RoundedCornersTransformation.CornerType cornerType,
                                                           final float radius,
                                                           final int placeholderResourceId) {
        // Always uses CENTER_CROP with the given corners and radius. The resource loaded is
        // placeholderResourceId itself, and buildRequestOptions also sets it as this thumbnail
        // request's own placeholder.
        RequestOptions options = buildRequestOptions(context,
                radius, cornerType,
                CENTER_CROP,
                placeholderResourceId);
        return requestManager(context)
                .asDrawable()
                .load(placeholderResourceId)
                .apply(options);
    }

}

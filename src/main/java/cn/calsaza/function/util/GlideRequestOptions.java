/*
 * Builds Glide request options whose overridden chained calls return this subclass, so callers can
 * keep chaining without casting back from the base type. Static factory methods each create a
 * fresh instance and apply one setting. The exceptions are six no-argument presets, which are
 * built once, switched to auto-clone and kept in static fields for reuse. Each instance override
 * calls the matching RequestOptions method and narrows its result with a cast. The cast holds
 * because the base methods return either this object or a clone of it, and a clone keeps the
 * runtime class.
 */
package cn.calsaza.function.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Backs fitCenterTransform and stays null until that method is first called. Each of the six
     * fields backs exactly one preset factory in the same way.
     */
    private static GlideRequestOptions fitCenterOptions;
    private static GlideRequestOptions centerInsideOptions;
    private static GlideRequestOptions centerCropOptions;
    private static GlideRequestOptions circleCropOptions;
    private static GlideRequestOptions dontTransformOptions;
    private static GlideRequestOptions dontAnimateOptions;

    //设置错误图片
    @CheckResult
    @NonNull
    public static GlideRequestOptions errorOf(@Nullable Drawable drawable){
        // Every call builds a new, unshared instance, so chaining more settings onto it changes
        // only this caller's options. The drawable, null included, is passed straight to the base
        // error method.
        return new GlideRequestOptions().error(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions fitCenterTransform(){
        // The first call creates and caches the preset, and every later call returns that same
        // object.
        if (fitCenterOptions == null) {
            // The transformation is set before autoClone. In the reverse order, fitCenter would
            // act on an auto-cloned instance and return an unlocked copy, and that copy would be
            // cached instead.
            fitCenterOptions = new GlideRequestOptions().fitCenter().autoClone();
        }
        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions formatOf(@NonNull DecodeFormat format){
        // The decode format is handed to the base format method on a new instance, so the choice
        // is not shared.
        return new GlideRequestOptions().format(format);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions frameOf(@IntRange(from = 0L) long value){
        // The value is a frame time in microseconds, used when Glide extracts a still frame from a
        // video; the annotation allows nothing below 0.
        return new GlideRequestOptions().frame(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions noAnimation(){
        // Because the cached preset auto-clones, a call such as noAnimation().placeholder(x) works
        // on a copy and leaves the shared preset unchanged.
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new GlideRequestOptions().dontAnimate().autoClone();
        }
        return dontAnimateOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions noTransformation(){
        if (dontTransformOptions == null) {
            // Built the same way as the other presets: the setting first, then autoClone, then the
            // instance is stored.
            dontTransformOptions = new GlideRequestOptions().dontTransform().autoClone();
        }
        return dontTransformOptions;
    }

    @CheckResult
    @NonNull
    public static <T> GlideRequestOptions option(@NonNull Option<T> option, @NonNull T t){
        // The shared type T ties the value to the option's own type, so a mismatched value fails
        // at compile time rather than at load time.
        return new GlideRequestOptions().set(option, t);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideOf(int size){
        // One size sets both dimensions; for example 200 requests a 200 by 200 result.
        return new GlideRequestOptions().override(size);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideOf(int width, int height){
        // Width and height are passed to the base override in that order, so a call with 300 and
        // 150 asks for a 300 wide, 150 high result.
        return new GlideRequestOptions().override(width, height);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions placeholderOf(@DrawableRes int resourceId){
        // The resource id form and the Drawable form below both start a new instance; only the
        // kind of argument differs.
        return new GlideRequestOptions().placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions placeholderOf(@Nullable Drawable drawable){
        return new GlideRequestOptions().placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation){
        // Uses transform rather than optionalTransform, so the given bitmap transformation is
        // required for this load instead of being skipped when it does not apply.
        return new GlideRequestOptions().transform(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions priorityOf(@NonNull Priority priority){
        // The priority only orders this request against others that are waiting; it does not
        // change how the image is decoded.
        return new GlideRequestOptions().priority(priority);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerCropTransform(){
        if (centerCropOptions == null) {
            centerCropOptions = new GlideRequestOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerInsideTransform(){
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideRequestOptions().centerInside().autoClone();
        }
        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions signatureOf(@NonNull Key signature){
        return new GlideRequestOptions().signature(signature);
    }

    //是否使用圆形
    @CheckResult
    @NonNull
    public static GlideRequestOptions circleCropTransform(){
        if (circleCropOptions == null) {
            circleCropOptions = new GlideRequestOptions().circleCrop().autoClone();
        }
        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions sizeMultiplierOf(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier){
        // The multiplier scales the target size; for example 0.5 on a 400 by 300 target loads a
        // 200 by 150 image.
        return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    //是否跳过内存缓存策略
    @CheckResult
    @NonNull
    public static GlideRequestOptions skipMemoryCacheOf(boolean skipMemoryCache){
        return new GlideRequestOptions().skipMemoryCache(skipMemoryCache);
    }

    //设置类型
    @CheckResult
    @NonNull
    public static GlideRequestOptions decodeTypeOf(@NonNull Class<?> resourceClass){
        // The class decides which resource type the load decodes to before any transformation is
        // applied.
        return new GlideRequestOptions().decode(resourceClass);
    }

    //设置网络超时间
    @CheckResult
    @NonNull
    public static GlideRequestOptions timeoutOf(@IntRange(from = 0L) int timeout){
        // Passes the value through as the base timeout in milliseconds; 0 is the lowest value the
        // annotation allows.
        return new GlideRequestOptions().timeout(timeout);
    }

    //设置内存磁盘缓存策略
    @CheckResult
    @NonNull
    public static GlideRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy){
        return new GlideRequestOptions().diskCacheStrategy(strategy);
    }

    //设置缩放类型
    @CheckResult
    @NonNull
    public static GlideRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy){
        return new GlideRequestOptions().downsample(strategy);
    }

    //设置编码类型
    @CheckResult
    @NonNull
    public static GlideRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat encodeFormat){
        return new GlideRequestOptions().encodeFormat(encodeFormat);
    }

    //设置编码质量
    @CheckResult
    @NonNull
    public static GlideRequestOptions encodeQualityOf(@IntRange(from = 0L, to = 100L) int encodeQuality){
        // The quality works together with encodeFormat when Glide writes bitmaps to its cache; 0
        // to 100 is the allowed range.
        return new GlideRequestOptions().encodeQuality(encodeQuality);
    }

    //设置错误图片
    @CheckResult
    @NonNull
    public static GlideRequestOptions errorOf(@DrawableRes int resourceId){
        return new GlideRequestOptions().error(resourceId);
    }

    /**
     * From here on, each override forwards to the base method of the same name and casts the
     * returned object to this type, adding no logic of its own.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fallback(@DrawableRes int resourceId){
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fallback(@Nullable Drawable drawable){
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fitCenter(){
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions format(@NonNull DecodeFormat format){
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions frame(@IntRange(from = 0L) long value){
        return (GlideRequestOptions) super.frame(value);
    }

    @Override
    @NonNull
    public GlideRequestOptions lock(){
        return (GlideRequestOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache){
        // When true, the load is served only from cache; nothing is fetched from the source.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterCrop(){
        // The optional variants apply their transformation only to resource types it can handle
        // and skip the rest, instead of making it required.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterInside(){
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCircleCrop(){
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalFitCenter(){
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation){
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation){
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int size){
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int width, int height){
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder(@DrawableRes int resourceId){
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder(@Nullable Drawable drawable){
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    /**
     * Copies the settings made on the given options onto this instance. Later calls override
     * earlier ones wherever both set the same field.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> requestOptions){
        return (GlideRequestOptions) super.apply(requestOptions);
    }

    /**
     * Locks this instance and marks it so that any later setter returns a clone. The static
     * presets depend on this to stay unchanged while shared.
     */
    @Override
    @NonNull
    public GlideRequestOptions autoClone(){
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority){
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions centerCrop(){
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value){
        // Mirrors the static option factory: the same typed option and value pair, applied to an
        // existing instance.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions centerInside(){
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions signature(@NonNull Key signature){
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions circleCrop(){
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier){
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone(){
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache){
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass){
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    //主题设置
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions theme(@Nullable Resources.Theme theme){
        // The theme is used when resolving drawable resources for this load.
        return (GlideRequestOptions) super.theme(theme);
    }

    //禁用硬配置
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions disallowHardwareConfig(){
        // Stops Glide from decoding into hardware bitmaps, which suits code that needs to read or
        // draw the pixels in software.
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions timeout(@IntRange(from = 0L) int timeout){
        return (GlideRequestOptions) super.timeout(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy){
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation){
        // The single-transformation form is the one that bitmapTransform relies on.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions dontAnimate(){
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation){
        // Binds the transformation to one resource class, so it runs only on resources of that
        // type.
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions dontTransform(){
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations){
        return (GlideRequestOptions) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy){
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations){
        // Final for the same @SafeVarargs rule; it forwards to the deprecated base method of the
        // same name.
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions useAnimationPool(boolean flag){
        // The flag is passed to the base useAnimationPool method without any checks.
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat encodeFormat){
        return (GlideRequestOptions) super.encodeFormat(encodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag){
        // The flag is forwarded without checks to the base useUnlimitedSourceGeneratorsPool
        // method.
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int encodeQuality){
        return (GlideRequestOptions) super.encodeQuality(encodeQuality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions error(@DrawableRes int resourceId){
        // The resource id form and the Drawable form below are the instance versions that the two
        // errorOf factories call.
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions error(@Nullable Drawable drawable){
        return (GlideRequestOptions) super.error(drawable);
    }
}

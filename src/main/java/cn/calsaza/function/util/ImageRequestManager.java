/*
 * Subclass of Glide's RequestManager that hands out ImageRequestBuilder instances instead of the
 * base RequestBuilder. The as() override is where the builders are created. The asBitmap,
 * asDrawable, asFile, asGif, load and download overrides delegate to the superclass, which builds
 * through as(), so their casts succeed. The two default-option methods return this manager typed
 * as the subclass for chaining, and setRequestOptions keeps the stored defaults in the
 * GlideRequestOptions type.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class ImageRequestManager extends RequestManager {
    /**
     * Takes the same arguments as Glide's own manager; the lifecycle pauses and resumes this
     * manager's requests with its owner.
     */
    public ImageRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Adds a listener that every request started by this manager receives, and returns the
     * subclass for chaining.
     */
    @Override
    @NonNull
    public ImageRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (ImageRequestManager) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Merges the given options into the current defaults, unlike setDefaultRequestOptions, which
     * replaces them outright.
     */
    @Override
    @NonNull
    public synchronized ImageRequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (ImageRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * Creates the builders; glide and context are fields inherited from RequestManager, and the
     * typed shortcuts below reach this method through the superclass.
     */
    @Override
    @CheckResult
    @NonNull
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    /**
     * Fetches the model's source data into a cached File without decoding it into an image.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> download(@Nullable Object model) {
        return (ImageRequestBuilder<File>) super.download(model);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> downloadOnly() {
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    /**
     * Every load overload starts a Drawable request, the manager's default type, so load(x)
     * behaves like asDrawable().load(x).
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable String str) {
        return (ImageRequestBuilder<Drawable>) super.load(str);
    }

    @Override
    @CheckResult
    @Deprecated
    public ImageRequestBuilder<Drawable> load(@Nullable URL url) {
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable byte[] bArr) {
        return (ImageRequestBuilder<Drawable>) super.load(bArr);
    }

    /**
     * Replaces the defaults entirely; options applied earlier through applyDefaultRequestOptions
     * are dropped.
     */
    @Override
    @NonNull
    public synchronized ImageRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (ImageRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * Makes sure the stored defaults are a GlideRequestOptions. Options already of that type are
     * passed straight through, and any other options are first copied into a fresh
     * GlideRequestOptions.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
            return;
        }
        // apply merges every option set on requestOptions onto the empty GlideRequestOptions, so a
        // centerCrop default, for example, carries over unchanged.
        super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
    }
}

/*
 * Wraps BitmapUtils.reverseBitmap as a Glide bitmap transformation from the wasabeef library; the
 * pool and the requested output size are not used. A single cache key string, built from the
 * class's simple name and a version number, feeds both the disk cache digest and hashCode.
 */
package cn.calsaza.uikit.ui.widget.bitmapTransformation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import cn.calsaza.uikit.common.helper.BitmapUtils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public class ReverseTransformation extends BitmapTransformation {

    /**
     * Raising VERSION changes cacheKey, so disk-cached results written under the old key are no
     * longer matched.
     */
    private static final int VERSION = 1;
    private static final String cacheKey = ReverseTransformation.class.getSimpleName() + VERSION;

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapUtils.reverseBitmap(toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(cacheKey.getBytes(Key.CHARSET));
    }

    @Override
    public String toString() {
        return "ReverseTransformation()";
    }

    @Override
    public boolean equals(Object o) {
        // Instances carry no state, so any two compare equal, which matches hashCode coming from
        // the shared constant key.
        return o instanceof ReverseTransformation;
    }

    @Override
    public int hashCode() {
        return cacheKey.hashCode();
    }
}

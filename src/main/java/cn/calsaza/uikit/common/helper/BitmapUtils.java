package cn.calsaza.uikit.common.helper;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap operations used by the image transformations.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * A horizontally mirrored copy of the bitmap (null stays null).
     */
    public static Bitmap reverseBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(-1F, 1F);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

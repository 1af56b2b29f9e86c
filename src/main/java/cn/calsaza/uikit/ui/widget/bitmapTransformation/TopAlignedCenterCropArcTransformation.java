/*
 * Glide transformation that scales the source to cover the requested size, pins it to the top edge
 * and centres it horizontally, then can cut a curved top or bottom edge. transform builds the
 * matrix and draws the image. When arcHeight is positive, createArcMask has buildPath trace a
 * filled region above a quadratic curve, using endY and controlY. That mask is then composited
 * over a second drawing of the image. equals, hashCode and updateDiskCacheKey together decide when
 * Glide reuses a cached result.
 */
package cn.calsaza.uikit.ui.widget.bitmapTransformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

public class TopAlignedCenterCropArcTransformation extends BitmapTransformation {

    public enum ArcDirection {
        top, bottom
    }

    public enum ArcOrientation {
        inset, outset
    }

    /**
     * Paint, path, draw filter and xfermode are created only in init, and transform reuses them on
     * every call.
     */
    private Paint paint;
    private Path path;
    private PaintFlagsDrawFilter drawFilter;
    private PorterDuffXfermode xfermode;
    private int arcHeight = 0;
    private ArcOrientation orientation = ArcOrientation.outset;
    private ArcDirection direction = ArcDirection.bottom;

    public TopAlignedCenterCropArcTransformation(int arcHeight, ArcOrientation orientation, ArcDirection direction) {
        this.arcHeight = arcHeight;
        this.orientation = orientation;
        this.direction = direction;
        init();
    }

    /**
     * Leaves arcHeight at 0 and skips init, so transform never reaches the arc branch and only
     * performs the top-aligned crop.
     */
    public TopAlignedCenterCropArcTransformation() {
    }

    private static final String transformationId = "com.bumptech.glide.transformations.FitTopTransformation";
    private static final byte[] transformationIdBytes = transformationId.getBytes(Charset.forName("UTF-8"));

    private void init() {
        paint = new Paint();
        path = new Path();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
        // Fixed once from direction: DST_IN keeps the image only where the mask is opaque, which
        // is the area above a bottom arc, while DST_OUT clears the masked area above a top arc.
        xfermode = new PorterDuffXfermode( direction == ArcDirection.top ? PorterDuff.Mode.DST_OUT : PorterDuff.Mode.DST_IN);
    }

    @Override
    public Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap toTransform,
                               int outWidth, int outHeight) {

        Matrix matrix = new Matrix();

        // Cover scaling: the larger factor makes both scaled sides at least the output size. A
        // 200x100 source into 100x100 gives scaleX 0.5, scaleY 1.0 and scale 1.0, so left is -50
        // and the extra width is split evenly. A 100x200 source gives scale 1.0 and left 0, and
        // its lower 100 rows fall outside the output.
        float scaleX = (float) outWidth / toTransform.getWidth();
        float scaleY = (float) outHeight / toTransform.getHeight();
        float scale = Math.max(scaleX, scaleY);

        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();

        float left = (outWidth - scaledWidth) * 0.5f;
        // When scaleX is the larger factor, the scaled width equals outWidth and left is already
        // about 0; this makes it exactly 0.
        if (scaleY <= scaleX) {
            left = 0;
        }
        // Multiplying by 0 keeps top at 0, so the image stays aligned to the top edge and any
        // extra height is cut from the bottom.
        float top = (outHeight - scaledHeight) * 0;
        matrix.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds non-negative offsets to the nearest pixel; a
        // negative left such as -49.5 truncates toward zero to -49.
        matrix.postTranslate((int) (left + 0.5f), (int) (top + 0.5f));

        Bitmap result = pool.get(outWidth, outHeight, getSafeConfig(toTransform));
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, matrix, null);
        // The arc branch redraws the image onto a new ARGB_8888 bitmap, which has an alpha channel
        // the mask can clear, and returns that bitmap.
        if(arcHeight>0){
            Bitmap realTransformedBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(realTransformedBitmap);
            canvas.drawBitmap(toTransform, matrix, null);
            Bitmap arcMask = createArcMask(outWidth, outHeight);
            canvas.setDrawFilter(drawFilter);
            // The xfermode applies only to the mask draw and is reset right after, because
            // createArcMask fills the path with this same paint on the next call.
            paint.setXfermode(xfermode);
            canvas.drawBitmap(arcMask, 0, 0, paint);
            paint.setXfermode(null);
            return realTransformedBitmap;
        }else{
            return result;
        }
    }

    // Y of the arc's end points at the left and right edges
    private int endY(int height){
        // With height 100 and arcHeight 10: bottom outset gives 90, bottom inset 100, top outset
        // 10 and top inset 0.
        boolean inset = orientation == ArcOrientation.inset;
        int bottomDefaultY = inset ? height : height - arcHeight;
        int topDefaultY = inset ? 0 : arcHeight;
        switch (direction){
            case top:
                return topDefaultY;
            case bottom:
                return bottomDefaultY;
        }
        return 0;
    }

    // Y of the quadratic curve's control point
    private int controlY(int height) {
        // A quadratic curve at its middle reaches only halfway toward its control point. Bottom
        // inset, height 100, arcHeight 10: ends at 100, control 80, midpoint
        // 0.25*100+0.5*80+0.25*100 = 90, so the dip is exactly arcHeight deep. Bottom outset: ends
        // at 90, control 110, midpoint 100, so the middle touches the edge.
        int arcValue = orientation.ordinal() == ArcOrientation.inset.ordinal() ? (2 * arcHeight) : -arcHeight;
        switch (direction) {
            case top:
                return arcValue;
            case bottom:
                return height - arcValue;
        }
        return 0;
    }

    private  void buildPath(int width, int height) {
        // After reset the current point is (0,0), so the shape runs down the left edge to the
        // curve, along the curve, and up the right edge. It fills everything between the top edge
        // and the curve.
        path.reset();
        path.lineTo(0, endY(height));
        path.quadTo(width / 2f, controlY(height), width, endY(height));
        path.lineTo(width, 0);
        path.close();
    }

    private Bitmap createArcMask(int outWidth, int outHeight) {
        Bitmap mask = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(mask);
        maskCanvas.setDrawFilter(drawFilter);
        buildPath(outWidth, outHeight);
        // Only the alpha of the mask matters to DST_IN and DST_OUT, so any opaque colour works;
        // anti-aliasing softens the curved edge.
        paint.setColor(Color.GREEN);
        paint.setAntiAlias(true);
        maskCanvas.drawPath(path, paint);
        return mask;
    }

    private Bitmap.Config getSafeConfig(Bitmap bitmap) {
        // Falls back to ARGB_8888 when the source reports no config, so pool.get always receives a
        // config.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The fixed prefix plus the class name and all three arc parameters give each arc shape
        // its own disk cache entry.
        messageDigest.update(transformationIdBytes);
        messageDigest.update((getClass().getName() + "," + arcHeight + "," + orientation + "," + direction).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Instances with the same arc parameters count as equal, consistent with the constant
        // hashCode; Glide uses both for memory cache keys.
        if (!(o instanceof TopAlignedCenterCropArcTransformation)) return false;
        TopAlignedCenterCropArcTransformation other = (TopAlignedCenterCropArcTransformation) o;
        return arcHeight == other.arcHeight && orientation == other.orientation && direction == other.direction;
    }

    @Override
    public int hashCode() {
        return -388074545;
    }
}

/*
 * Glide transformation that scales the source to cover the output, keeps its top edge and centres
 * it horizontally, then can trim the top or bottom into a curve. transform builds the matrix and
 * draws onto a freshly allocated bitmap rather than a pooled one. For a positive arcHeight it
 * draws the image a second time and composites a mask from createArcMask, whose shape comes from
 * buildPath, endY and controlY. equals, hashCode and updateDiskCacheKey all use arcHeight,
 * orientation and direction, so each arc shape is cached separately.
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

public class TopCropArcTransformation extends BitmapTransformation {

    public enum ArcDirection {
        top, bottom
    }

    public enum ArcOrientation {
        inset, outset
    }

    /**
     * Created only in init and shared by every call to transform.
     */
    private Paint paint;
    private Path path;
    private PaintFlagsDrawFilter drawFilter;
    private PorterDuffXfermode xfermode;
    private int arcHeight = 0;
    private ArcOrientation orientation = ArcOrientation.outset;
    private ArcDirection direction = ArcDirection.bottom;

    public TopCropArcTransformation(int arcHeight, ArcOrientation orientation, ArcDirection direction) {
        this.arcHeight = arcHeight;
        this.orientation = orientation;
        this.direction = direction;
        init();
    }

    /**
     * arcHeight stays 0 and init is skipped, so the arc branch, the only user of the null fields,
     * is never reached.
     */
    public TopCropArcTransformation() {
    }

    private static final String transformationId = "com.bumptech.glide.transformations.FitTopTransformation";
    private static final byte[] transformationIdBytes = transformationId.getBytes(Charset.forName("UTF-8"));

    private void init() {
        paint = new Paint();
        path = new Path();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
        // DST_IN keeps just the area above a bottom curve; DST_OUT erases the area above a top
        // curve.
        xfermode = new PorterDuffXfermode( direction == ArcDirection.top ? PorterDuff.Mode.DST_OUT : PorterDuff.Mode.DST_IN);
    }

    @Override
    public Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap toTransform,
                            int outWidth, int outHeight) {
        Matrix matrix = new Matrix();

        float scaleX = (float) outWidth / toTransform.getWidth();
        float scaleY = (float) outHeight / toTransform.getHeight();
        // The larger factor guarantees coverage. A 300x100 source into 150x150 gives scaleX 0.5,
        // scaleY 1.5 and scale 1.5, a 450x150 image and left -150, so 150 pixels are cut from each
        // side.
        float scale = Math.max(scaleX, scaleY);

        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();

        float left = (outWidth - scaledWidth) * 0.5f;
        // With scaleX the larger factor, the scaled width equals outWidth, so left is forced to
        // exactly 0.
        if (scaleY <= scaleX) {
            left = 0;
        }
        // Always 0: extra height is cut only from the bottom.
        float top = (outHeight - scaledHeight) * 0;
        matrix.setScale(scale, scale);
        // The +0.5 rounds non-negative offsets; negative ones are truncated toward zero by the int
        // cast.
        matrix.postTranslate((int) (left + 0.5f), (int) (top + 0.5f));

        // A fresh ARGB_8888 bitmap, so the output has an alpha channel whatever the source config.
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, matrix, null);
        // The image is drawn again onto a second bitmap, the mask is composited onto it, and that
        // second bitmap is returned.
        if(arcHeight>0){
            Bitmap realTransformedBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(realTransformedBitmap);
            canvas.drawBitmap(toTransform, matrix, null);
            Bitmap arcMask = createArcMask(outWidth, outHeight);
            canvas.setDrawFilter(drawFilter);
            paint.setXfermode(xfermode);
            canvas.drawBitmap(arcMask, 0, 0, paint);
            // Cleared so the next createArcMask fills its path with normal drawing.
            paint.setXfermode(null);
            return realTransformedBitmap;
        }else{
            return result;
        }
    }

    // Y of the arc's end points at the left and right edges
    private int endY(int height){
        // Outset moves the end points arcHeight in from the edge so that the curve's middle can
        // bulge back to it: height 200, arcHeight 20 gives 180 for bottom and 20 for top.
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
        // Top inset, arcHeight 20: ends at 0, control 40, midpoint 0.5*40 = 20, so the curve dips
        // exactly arcHeight. Top outset: ends at 20, control -20, midpoint 0, touching the top
        // edge.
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
        // The path starts at the origin after reset and encloses the band between the top edge and
        // the curve.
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
        // Only the mask's alpha affects the DST modes, so any opaque colour would do.
        paint.setColor(Color.GREEN);
        paint.setAntiAlias(true);
        maskCanvas.drawPath(path, paint);
        return mask;
    }

    private Bitmap.Config getSafeConfig(Bitmap bitmap) {
        // Falls back to ARGB_8888 when the source has no reported config.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(transformationIdBytes);
        // Each parameter is joined with "|" after the fixed prefix and class name, so different
        // arc shapes digest differently.
        messageDigest.update((getClass().getName() + "|" + arcHeight + "|" + orientation + "|" + direction)
                .getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Instances are equal when their arc configuration matches, consistent with hashCode.
        if (!(o instanceof TopCropArcTransformation)) {
            return false;
        }
        TopCropArcTransformation other = (TopCropArcTransformation) o;
        return arcHeight == other.arcHeight && orientation == other.orientation && direction == other.direction;
    }

    @Override
    public int hashCode() {
        int result = -388074545;
        // Folds each field in with the usual 31 multiplier, so configurations that compare equal
        // hash alike; String.valueOf turns a null enum into "null" instead of throwing.
        result = 31 * result + arcHeight;
        result = 31 * result + String.valueOf(orientation).hashCode();
        result = 31 * result + String.valueOf(direction).hashCode();
        return result;
    }
}

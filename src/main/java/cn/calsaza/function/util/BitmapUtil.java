/*
 * Produces new ARGB_8888 bitmaps and never draws on its input. scaleBitmap resizes, and
 * roundEachCorner clips a scaled copy to a rounded path; roundCorner is roundEachCorner with one
 * radius for all four corners. createBorderedRect paints a fill and a border from scratch, and
 * drawTextOnBitmap centres text on a mutable copy. Sizes are clamped to at least 1 when a bitmap
 * is created.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * Bitmap drawing for text badges: scale, round corners, bordered rectangles, centred text.
 */
public class BitmapUtil {

    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        // createScaledBitmap throws on a zero or negative size, hence the clamp to 1; passing true
        // asks for filtered, smoothed scaling.
        return Bitmap.createScaledBitmap(source, Math.max(1, width), Math.max(1, height), true);
    }

    /** Rounds all four corners by radius (px). */
    public static Bitmap roundCorner(Bitmap source, int radius, int width, int height) {
        return roundEachCorner(source, radius, radius, radius, radius, width, height);
    }

    /** Rounds each corner by its own radius (px): top-left, top-right, bottom-right, bottom-left. */
    public static Bitmap roundEachCorner(Bitmap source, float topLeft, float topRight, float bottomRight,
                                         float bottomLeft, int width, int height) {
        Bitmap output = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Scaling the source to the exact output size lets the shader map it one-to-one; CLAMP
        // only matters past the bitmap's edges.
        paint.setShader(new BitmapShader(scaleBitmap(source, width, height), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // addRoundRect takes eight values, an x and a y radius for each corner, clockwise from
        // top-left; equal pairs give circular corners.
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        // Only pixels inside the path are painted, and a new ARGB_8888 bitmap starts transparent,
        // so the cut corners stay clear.
        canvas.drawPath(path, paint);
        return output;
    }

    /** A filled rounded rectangle with a border; radius in dp, border width in px. */
    public static Bitmap createBorderedRect(int radiusDp, int borderWidth, int backgroundColor, int borderColor,
                                            int width, int height) {
        Bitmap output = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Uses the system display density rather than a context: 4 dp at density 2.0 gives 8 px.
        float radius = radiusDp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
        float half = borderWidth / 2f;
        // A stroke is centred on its path, so insetting by half the border keeps the whole border
        // inside the bitmap: a border of 4 on a width of 100 spans x from 2 to 98.
        RectF rect = new RectF(half, half, width - half, height - half);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        return output;
    }

    /** Draws text centred on a copy of the bitmap; text size in dp. */
    public static Bitmap drawTextOnBitmap(Context context, Bitmap source, String text, int textSizeDp,
                                          int textColor, Typeface typeface) {
        // Copies with mutable set to true because Canvas needs a mutable bitmap, and the caller's
        // source stays unchanged.
        Bitmap output = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTypeface(typeface);
        paint.setTextSize(DensityUtil.dpToPx(context, textSizeDp));
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the glyphs vertically; ascent is negative and descent positive, so height 40
        // with ascent -22 and descent 6 gives 20 + 8 = 28.
        float baseline = output.getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text == null ? "" : text, output.getWidth() / 2f, baseline, paint);
        return output;
    }
}

/*
 * Stateless graphics helpers. They decode bitmaps from paths and URIs, tint drawables and image
 * views with Porter-Duff colour filters, and convert between Bitmap, Drawable and PNG bytes. They
 * also build rectangle GradientDrawables with fills, strokes, linear gradients and dp corner
 * radii, adjust a colour's alpha, report a bitmap's most populous colour through Palette, and lay
 * a vertical gradient over a bitmap. Colour strings go through Color.parseColor, which throws
 * IllegalArgumentException for text it cannot parse.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import app.callback.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ImageUtils {


    public static Bitmap loadBitmapFromFile(Context context, String path) {
        Bitmap bitmap = null;
        if (context != null && !TextUtils.isEmpty(path)) {
            try {
                File file = FileUtils.getFileByPath(path);
                try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.fromFile(file))) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Logger.i("resolveUriForBitmap exception:" + e.getMessage());
            }
        }
        return bitmap;
    }

    /**
     * Same decoding and null cases as loadBitmapFromFile, but for any URI the content resolver can
     * open.
     */
    public static Bitmap loadBitmapFromUri(Context context, Uri fileUri) {
        Bitmap bitmap = null;
        if (context != null && fileUri != null) {
            try {
                try (InputStream inputStream = context.getContentResolver().openInputStream(fileUri)) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Logger.i("resolveUriForBitmap exception:" + e.getMessage());
            }
        }
        return bitmap;
    }


    /**
     * SRC_IN keeps the drawable's own alpha mask and replaces its colour, so an icon on a
     * transparent background becomes a solid silhouette in the parsed colour; an empty colour
     * removes any filter.
     */
    public static Drawable getTintedDrawable(@NonNull Context context, @DrawableRes int drawableId, String color) {
        Drawable drawable = getDrawableById(context, drawableId);
        if (drawable == null) {
            return null;
        }
        if (TextUtils.isEmpty(color)) {
            drawable.setColorFilter(null);
        } else {
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN));
        }
        return drawable;
    }

    /**
     * SRC_ATOP paints the colour only over non-transparent pixels: an opaque colour looks the same
     * as SRC_IN, while a translucent one lets the original show through. The filter is set on the
     * passed drawable, and that same instance is returned.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        return drawable;
    }

    /**
     * alpha is the drawable's 0–255 opacity, applied together with the tint.
     */
    public static Drawable tintDrawableWithAlpha(Drawable drawable, int alpha, int color) {
        if (drawable == null) {
            return null;
        }
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        drawable.setAlpha(alpha);
        return drawable;
    }

    public static void tintImageView(ImageView imageView, int color) {
        if (imageView == null) {
            return;
        }
        imageView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * An empty string leaves colour 0, fully transparent, and SRC_ATOP with a transparent source
     * leaves every pixel unchanged, so the filter has no visible effect.
     */
    public static void tintImageViewFromHex(ImageView view, String tintColor) {
        if (view == null) {
            return;
        }

        int color = 0;
        if (!TextUtils.isEmpty(tintColor)) {
            color = Color.parseColor(tintColor);
        }
        view.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }


    /**
     * PNG is lossless, so the compressor ignores the quality of 100; the whole encoded image is
     * held in memory.
     */
    public static byte[] bitmapToPngBytes(@NonNull Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    /**
     * Passing the context's resources lets the drawable size the bitmap for that display density.
     */
    public static Drawable bitmapToDrawable(Context context, @NonNull Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }


    /**
     * A BitmapDrawable with a bitmap hands back its own backing bitmap. A GradientDrawable is
     * drawn into a fixed 140 × 140 pixel bitmap whatever its intrinsic size. Any other drawable
     * uses its intrinsic size, or 1 × 1 when either dimension is 0 or less, as for a drawable that
     * reports -1. Both drawing paths call setBounds, which changes the bounds of the drawable
     * passed in.
     */
    public static Bitmap drawableToBitmap(@NonNull Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = ((GradientDrawable) drawable);
            int x = 140;
            int y = 140;

            Bitmap bitmap = null;

            // 创建可变的 Bitmap
            bitmap = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);

            // 基于 Bitmap 构建画布对象。
            Canvas canvas = new Canvas(bitmap);
            gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            // 将自定义渐变 Drawable 的内容绘制到画布上。
            gradientDrawable.draw(canvas);
            return bitmap;
        }
        int currentWidth = drawable.getIntrinsicWidth();
        int currentHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap;
        if (currentWidth > 0 && currentHeight > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        } else {
            // 没有固有宽高时使用 1x1 的 Bitmap
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The size comes from the drawable's intrinsic width and height; Bitmap.createBitmap throws
     * IllegalArgumentException when either is 0 or less.
     */
    public static Bitmap stateListToBitmap(@NonNull StateListDrawable stateListDrawable) {
        int width = stateListDrawable.getIntrinsicWidth();
        int height = stateListDrawable.getIntrinsicHeight();
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * The same sizing rule as stateListToBitmap applies, using the vector's intrinsic size.
     */
    public static Bitmap vectorToBitmap(@NonNull VectorDrawable vectorDrawable) {
        int width = vectorDrawable.getIntrinsicWidth();
        int height = vectorDrawable.getIntrinsicHeight();
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public static int getColorById(@NonNull Context context, @ColorRes int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawableById(@NonNull Context context, @DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Looks a drawable up by its resource name in this app's package; getIdentifier returns 0 when
     * there is no such resource.
     */
    public static int getDrawableIdByName(@NonNull Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * The cast throws ClassCastException unless resId inflates to a GradientDrawable, such as a
     * shape resource. mutate gives this instance its own state, so these changes do not reach
     * other drawables loaded from the same resource. The fill changes only for a non-empty
     * tintColor. Stroke and corner radii are set together, and only when strokeColor is non-empty
     * and strokeWidth is 0 or more.
     */
    public static GradientDrawable createResourceGradient(@NonNull Context context, @DrawableRes int resId, String tintColor, float strokeWidth, String strokeColor, float topOffset, float bottomOffset, float leftOffset, float rightOffset) {
        GradientDrawable drawable = (GradientDrawable) getDrawableById(context, resId);
        if (drawable == null) {
            return null;
        }
        drawable = (GradientDrawable) drawable.mutate();
        if (!TextUtils.isEmpty(tintColor)) {
            drawable.setColor(Color.parseColor(tintColor));
        }
        if (!TextUtils.isEmpty(strokeColor) && strokeWidth >= 0) {
            drawable.setStroke(DensityUtil.dp2px(context, strokeWidth), Color.parseColor(strokeColor));
            // GradientDrawable reads the array as x/y pairs for the top-left, top-right,
            // bottom-right and bottom-left corners, so topOffset, bottomOffset, leftOffset and
            // rightOffset go to those corners in that order.
            drawable.setCornerRadii(new float[]{DensityUtil.dp2px(context, topOffset), DensityUtil.dp2px(context, topOffset), DensityUtil.dp2px(context, bottomOffset), DensityUtil.dp2px(context, bottomOffset), DensityUtil.dp2px(context, leftOffset), DensityUtil.dp2px(context, leftOffset), DensityUtil.dp2px(context, rightOffset), DensityUtil.dp2px(context, rightOffset)});
        }
        return drawable;
    }

    /**
     * 创建纯色圆角矩形
     *
     * @param context             上下文
     * @param drawableFillColorHex Drawable填充色
     * @param strokeWidth        描边宽度
     * @param strokeColorHex       描边色
     * @param cornerRadius          圆角矩形的圆角 dp，0代表直角
     */
    public static GradientDrawable createSolidRoundRect(@NonNull Context context, int drawableFillColorHex, float strokeWidth, int strokeColorHex, float cornerRadius) {
        // Fill and stroke are colour ints, not strings; a strokeWidth of 0 or less draws no
        // stroke. All lengths go through DensityUtil.dp2px before use.
        GradientDrawable gradientDrawable = new GradientDrawable(); // 创建drawable
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(drawableFillColorHex);
        if (strokeWidth > 0) {
            // 描边宽度、描边色
            gradientDrawable.setStroke(DensityUtil.dp2px(context, strokeWidth), strokeColorHex);
        }
        // 圆角半径
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(context, cornerRadius));
        return gradientDrawable;
    }

    /**
     * 创建纯色圆角矩形 自定义四个角
     *
     * @param context             上下文
     * @param drawableFillColorHex Drawable填充色
     * @param strokeWidth        描边宽度
     * @param strokeColorHex       描边色
     * @param topLeft          圆角矩形的圆角 dp，0代表直角
     */
    public static GradientDrawable createSolidCornerDrawable(@NonNull Context context, int drawableFillColorHex, float strokeWidth, int strokeColorHex, float topLeft, float bottomLeft, float topRight, float bottomRight) {
        // Same fill and stroke rules as createSolidRoundRect. The radii array is read in the order
        // top-left, top-right, bottom-right, bottom-left, so topLeft, bottomLeft, topRight and
        // bottomRight land on those corners in that order.
        GradientDrawable gradientDrawable = new GradientDrawable(); // 创建drawable
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(drawableFillColorHex);
        if (strokeWidth > 0) {
            // 描边宽度、描边色
            gradientDrawable.setStroke(DensityUtil.dp2px(context, strokeWidth), strokeColorHex);
        }
        // 圆角半径
        gradientDrawable.setCornerRadii(new float[]{DensityUtil.dp2px(context, topLeft), DensityUtil.dp2px(context, topLeft), DensityUtil.dp2px(context, bottomLeft), DensityUtil.dp2px(context, bottomLeft), DensityUtil.dp2px(context, topRight), DensityUtil.dp2px(context, topRight), DensityUtil.dp2px(context, bottomRight), DensityUtil.dp2px(context, bottomRight)});
        return gradientDrawable;
    }

    /**
     * 创建颜色填充的圆角矩形
     *
     * @param context              上下文
     * @param drawableFillColor    Drawable填充色
     * @param strokeWidth        描边宽度
     * @param strokeColor            描边色
     * @param cornerDimension            圆角矩形的圆角 dp，0代表直角
     */
    public static GradientDrawable createColorRoundRect(@NonNull Context context, String drawableFillColor, float strokeWidth, String strokeColor, float cornerDimension) {
        // An empty fill string falls back to opaque white. A stroke needs both a non-empty colour
        // string and a width above 0, whereas styleDrawable also accepts a width of 0.
        GradientDrawable gradientDrawable = new GradientDrawable(); // 创建drawable
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        int drawableFillColorHex = Color.WHITE;
        if (!TextUtils.isEmpty(drawableFillColor)) {
            drawableFillColorHex = Color.parseColor(drawableFillColor);
        }
        gradientDrawable.setColor(drawableFillColorHex);
        if (!TextUtils.isEmpty(strokeColor) && strokeWidth > 0) {
            // 描边宽度、描边色
            gradientDrawable.setStroke(DensityUtil.dp2px(context, strokeWidth), Color.parseColor(strokeColor));
        }
        // 圆角半径
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(context, cornerDimension));
        return gradientDrawable;
    }

    /**
     * 创建颜色填充的圆角矩形 自定义四个角
     *
     * @param context              上下文
     * @param drawableFillColor    Drawable填充色
     * @param strokeWidth        描边宽度
     * @param strokeColor            描边色
     * @param topLeft            圆角矩形的圆角 dp，0代表直角
     */
    public static GradientDrawable createCornerColorDrawable(@NonNull Context context, String drawableFillColor, float strokeWidth, String strokeColor, float topLeft, float bottomLeft, float topRight, float bottomRight) {
        // Combines the string-colour rules of createColorRoundRect with per-corner radii, which
        // land on corners in the same order as in createSolidCornerDrawable.
        GradientDrawable gradientDrawable = new GradientDrawable(); // 创建drawable
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        int drawableFillColorHex = Color.WHITE;
        if (!TextUtils.isEmpty(drawableFillColor)) {
            drawableFillColorHex = Color.parseColor(drawableFillColor);
        }
        gradientDrawable.setColor(drawableFillColorHex);
        if (!TextUtils.isEmpty(strokeColor) && strokeWidth > 0) {
            // 描边宽度、描边色
            gradientDrawable.setStroke(DensityUtil.dp2px(context, strokeWidth), Color.parseColor(strokeColor));
        }
        // 圆角半径
        gradientDrawable.setCornerRadii(new float[]{DensityUtil.dp2px(context, topLeft), DensityUtil.dp2px(context, topLeft), DensityUtil.dp2px(context, bottomLeft), DensityUtil.dp2px(context, bottomLeft), DensityUtil.dp2px(context, topRight), DensityUtil.dp2px(context, topRight), DensityUtil.dp2px(context, bottomRight), DensityUtil.dp2px(context, bottomRight)});
        return gradientDrawable;
    }

    /**
     * 创建渐变Drawable
     * @param context              上下文
     * @param colors               颜色数组 用于渐变
     * @param strokeColor            描边色
     * @param strokeWidth          描边宽度
     * @param orientation          方向
     * @param topLeft              圆角矩形的圆角 dp，0代表直角
     * @return                     GradientDrawable
     */
    public static GradientDrawable createGradientDrawable(@NonNull Context context, int[] colors, GradientDrawable.Orientation orientation, float strokeWidth, int strokeColor, float topLeft, float bottomLeft, float topRight, float bottomRight){
        // The colours are spread evenly along the orientation; for example, TOP_BOTTOM puts
        // colors[0] at the top and the last colour at the bottom. The stroke rule and corner order
        // are those of createSolidCornerDrawable.
        GradientDrawable layerGradientDrawable = new GradientDrawable(); // 创建drawable
        layerGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        layerGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        layerGradientDrawable.setOrientation(orientation);
        layerGradientDrawable.setColors(colors);
        if (strokeWidth > 0) {
            // 描边宽度、描边色
            layerGradientDrawable.setStroke(DensityUtil.dp2px(context, strokeWidth), strokeColor);
        }
        layerGradientDrawable.setCornerRadii(new float[]{DensityUtil.dp2px(context, topLeft), DensityUtil.dp2px(context, topLeft), DensityUtil.dp2px(context, bottomLeft), DensityUtil.dp2px(context, bottomLeft), DensityUtil.dp2px(context, topRight), DensityUtil.dp2px(context, topRight), DensityUtil.dp2px(context, bottomRight), DensityUtil.dp2px(context, bottomRight)});
        return layerGradientDrawable;
    }

    /**
     * A null bitmap reports -1 at once, which is the same int as opaque white (0xFFFFFFFF).
     * Otherwise Palette quantizes to at most 5 colours, and generate works asynchronously, so
     * notifyDominantColor runs later rather than before this method returns.
     */
    public static void extractDominantColor(Bitmap bitmap, ResultCallback<Integer> callback) {
        if (bitmap == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        Palette.from(bitmap).maximumColorCount(5).generate(palette -> {
            notifyDominantColor(callback, palette);
        });
    }


    /**
     * progress is meant to be 0..1 and scales to an alpha of 0..255 by truncation, e.g. 0.5 gives
     * 127. ColorUtils.setAlphaComponent throws IllegalArgumentException outside 0..255, so a
     * progress of 1.1, which gives 280, fails.
     */
    public static int withAlpha(float progress, int color) {
        int alpha = (int) (progress * 0xFF);
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /**
     * An empty string returns 0, transparent black, without parsing; otherwise the same alpha rule
     * as withAlpha applies.
     */
    public static int withAlphaHex(float progress, String colorHex) {
        if(TextUtils.isEmpty(colorHex)) {
            return 0;
        }
        int alpha = (int) (progress * 0xFF);
        return ColorUtils.setAlphaComponent(Color.parseColor(colorHex), alpha);
    }

    /**
     * 设置drawble的颜色 圆角 描边
     */
    public static GradientDrawable styleDrawable(@NonNull Context context, int resId, String drawableFillColor, float strokeWidth, String strokeColor, float cornerDimension) {
        // Same cast and mutate rules as createResourceGradient. A negative cornerDimension keeps
        // the resource's own radius, and a negative strokeWidth or empty strokeColor keeps its
        // stroke.
        GradientDrawable gradientDrawable = (GradientDrawable) getDrawableById(context, resId);
        if(gradientDrawable == null) {
            return null;
        }
        gradientDrawable = (GradientDrawable) gradientDrawable.mutate();
        if (!TextUtils.isEmpty(drawableFillColor)) {
            gradientDrawable.setColor(Color.parseColor(drawableFillColor));
        }
        if (!TextUtils.isEmpty(strokeColor) && strokeWidth >= 0) {
            // 描边宽度、描边色
            gradientDrawable.setStroke(DensityUtil.dp2px(context, strokeWidth), Color.parseColor(strokeColor));
        }
        // 圆角半径
        if(cornerDimension >= 0) {
            gradientDrawable.setCornerRadius(DensityUtil.dp2px(context, cornerDimension));
        }
        return gradientDrawable;
    }

    /**
     * 获取字符串资源
     */
    public static String getStringById(@NonNull Context context, @StringRes int resId) {
        return context.getString(resId);
    }

    /**
     * 获取格式化字符串
     */
    public static String getFormattedString(@NonNull Context context, @StringRes int resId, String formatArg) {
        return context.getString(resId, formatArg);
    }

    /**
     * 获取格式化字符串
     */
    public static String getFormattedStringArgs(@NonNull Context context, @StringRes int resId, Object... formatArgs) {
        return context.getString(resId,formatArgs);
    }

    /**
     * Picks the swatch with the largest population, and the strict comparison keeps the earlier
     * one on a tie: populations 120, 300, 300 choose the second. With a null palette or no
     * swatches, the callback is never invoked.
     */
    private static void notifyDominantColor(ResultCallback<Integer> callback, Palette palette) {
        if (palette != null) {
            Palette.Swatch result = null;
            List<Palette.Swatch> swatches = palette.getSwatches();
            for (Palette.Swatch swatch : swatches) {
                if (swatch == null) {
                    continue;
                }
                int population = swatch.getPopulation();
                int current = result == null ? 0 :  result.getPopulation();
                if(current < population) {
                    result = swatch;
                }
            }
            if (result != null) {
                int rgb = result.getRgb();
                if(callback != null) {
                    callback.onResult(rgb);
                }
            }
        }
    }

    /**
     * Applies a gradient overlay on a Bitmap.
     *
     * @param bitmap The input Bitmap.
     * @param colorHex The color to use for the gradient overlay.
     * @return A new Bitmap with the gradient overlay applied.
     */
    public static Bitmap applyGradientOverlay(Bitmap bitmap, int colorHex) {
        // Passing one colour as both ends gives a flat, uniform tint.
        return applyTwoColorGradient(bitmap, colorHex, colorHex);
    }

    /**
     * Applies a two-color gradient overlay on a Bitmap.
     *
     * @param bitmap The input Bitmap.
     * @param startColor The starting color of the gradient.
     * @param endColor The ending color of the gradient.
     * @return A new Bitmap with the gradient overlay applied.
     */
    public static Bitmap applyTwoColorGradient(Bitmap bitmap, int startColor, int endColor) {
        // Create a new Bitmap with the same dimensions as the input Bitmap
        Bitmap overlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        // Create a Canvas with the new Bitmap
        Canvas canvas = new Canvas(overlay);

        // Create a Paint object with the gradient shader
        Paint paint = new Paint();
        // The gradient runs top to bottom in pixels, with startColor at y 0 and endColor at the
        // bitmap height. Null positions spread the two colours evenly, and CLAMP holds the end
        // colours beyond the ends.
        paint.setShader(new LinearGradient(0, 0, 0, bitmap.getHeight(), new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP));

        // Draw the gradient on the Canvas
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);

        // Apply PorterDuffXfermode to blend the input Bitmap with the gradient Bitmap
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // Two new bitmaps in the input's config are allocated on every call; the input bitmap is
        // only read.
        Canvas resultCanvas = new Canvas(result);

        Paint maskPaint = new Paint();
        // SRC_ATOP draws the overlay only where the input already has alpha, weighted by it, so
        // transparent areas stay transparent and the result keeps the input's shape.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        // Draw the input Bitmap on the result Canvas
        resultCanvas.drawBitmap(bitmap, 0, 0, null);

        // Draw the gradient Bitmap on the result Canvas with the PorterDuffXfermode
        resultCanvas.drawBitmap(overlay, 0, 0, maskPaint);

        return result;
    }


}

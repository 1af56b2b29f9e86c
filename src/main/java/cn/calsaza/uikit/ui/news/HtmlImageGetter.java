/*
 * Supplies the images that Html renders inside a TextView, filling each one in after it loads.
 * getDrawable returns an empty placeholder drawable at once and starts a load through ImageLoader
 * into a Glide CustomTarget. When the image arrives, it is scaled so its width equals the window
 * width minus 30dp. The scaled bitmap is stored in the placeholder, the placeholder's bounds are
 * set to match, and the TextView's text is reassigned so its layout picks up the new size. The
 * placeholder draws nothing until its bitmap is set.
 */
package cn.calsaza.uikit.ui.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.uikit.base.BaseActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class HtmlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;
    private final int maxImageWidth;
    private int unusedCounter;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        // Window width is read once here, so a later change to BaseActivity.windowWidth does not
        // affect this getter.
        maxImageWidth = BaseActivity.windowWidth - DensityUtil.dpToPx(context, 30.0F);
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before the load finishes. A Drawable's bounds start empty, so Html first lays
        // this image out with no size.
        ScaledBitmapDrawable drawable = new ScaledBitmapDrawable();

        // Without a context no load is started, and the placeholder stays empty for good.
        if (context == null) {
            return drawable;
        }

        ImageLoader.loadIntoTarget(context, source,
                new CustomTarget<Drawable>() {

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();

                        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);

                        Matrix matrix = new Matrix();
                        // One factor scales both axes, so the aspect ratio is kept, and narrow
                        // images are enlarged as well. For example, with maxImageWidth 1050 and a
                        // 700x400 image, scale is 1.5 and the result is 1050x600.
                        float scale = (float) (maxImageWidth * 1.0 / w);
                        matrix.postScale(scale, scale);
                        Bitmap newBM = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

                        drawable.bitmap = newBM;
                        // The bounds must match the scaled bitmap, or the text layout would
                        // reserve the wrong space for it.
                        drawable.setBounds(0, 0, newBM.getWidth(), newBM.getHeight());

                        textView.invalidate();
                        // Reassigning the text forces a new layout, so the image span takes its
                        // new height. invalidate alone would only redraw at the old size.
                        textView.setText(textView.getText());
                    }
                });
        return drawable;
    }

    /**
     * Draws its own bitmap field at the origin instead of BitmapDrawable's internal bitmap, and
     * draws nothing while that field is null.
     */
    public static class ScaledBitmapDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}

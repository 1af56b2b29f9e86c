/*
 * Reacts to Glide finishing the poster load for ResoldPosterDialogFragment. Once the image is
 * ready, it hides the progress bar, makes the footer and buttons opaque and wires their clicks.
 * Close forwards to the fragment's PosterListener. Save draws a watermark text onto a copy of the
 * poster and hands that copy to the same listener.
 */
package cn.calsaza.uikit.ui.resold.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.base.BaseActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PosterLoadListener implements RequestListener<Bitmap> {

    final ResoldPosterDialogFragment fragment;

    PosterLoadListener(ResoldPosterDialogFragment fragment) {
        this.fragment = fragment;
    }

    private void onCloseClick(View view) {
        if (fragment.listener != null) {
            fragment.listener.onClose();
        }
    }

    private void saveWithWatermark(final View view) {
        // Draws into a mutable ARGB_8888 copy, so the watermark never touches the bitmap shown on
        // screen.
        Bitmap posterCopy = fragment.posterBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(posterCopy);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#80FFFFFF"));
        paint.setTextSize(DensityUtil.dpToPx(fragment.context, 12));
        float textWidth = paint.measureText(fragment.watermarkText);
        // Centres the text across the window width; for example, a 1080 px window and 300 px of
        // text give x = 390. y puts the baseline 15 dp above the poster's bottom edge.
        int x = (int) ((BaseActivity.windowWidth - textWidth) / 2);
        int y = fragment.posterBitmap.getHeight() - DensityUtil.dpToPx(fragment.context, 15);
        canvas.drawText(fragment.watermarkText, x, y, paint);
        if (fragment.listener != null  && fragment.posterBitmap != null) {
            fragment.listener.onPosterReady(posterCopy);
        }
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        fragment.loadingProgress.setVisibility(View.GONE);
        fragment.footerView.setAlpha(1);
        fragment.saveButton.setAlpha(1);
        fragment.closeButton.setAlpha(1);
        fragment.closeButton.setOnClickListener(v -> onCloseClick(v));
        fragment.saveButton.setOnClickListener(v -> saveWithWatermark(v));
        // Returning false lets Glide still place the bitmap into the target view.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide, and the buttons then get no click
        // listeners.
        return false;
    }
}

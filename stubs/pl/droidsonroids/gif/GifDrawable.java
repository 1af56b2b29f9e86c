// Stand-in for android-gif-drawable's GifDrawable (its native decoder cannot load on the JVM): decodes
// the GIF with Glide's pure-Java gifdecoder and shows its frames in turn on the main looper.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;

public class GifDrawable extends Drawable implements Animatable {
    private final StandardGifDecoder decoder = new StandardGifDecoder(new FrameProvider());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Runnable nextFrame = this::showNextFrame;
    private Bitmap frame;
    /**
     * Starts false, so a new drawable stays on its first frame until start() is called; the
     * library's GifDrawable starts animating as soon as it is created.
     */
    private boolean running;

    public GifDrawable(Resources res, int id) throws IOException {
        if (decoder.read(res.openRawResource(id), 0) != GifDecoder.STATUS_OK) {
            throw new IOException("Not a GIF");
        }
        decoder.advance();
        frame = decoder.getNextFrame();
    }

    public int getNumberOfFrames() {
        return decoder.getFrameCount();
    }

    /** Shows the frame; an index past the end shows the last frame, as the library does. */
    public void seekToFrame(int frameIndex) {
        int target = Math.min(frameIndex, decoder.getFrameCount() - 1);
        decoder.resetFrameIndex();
        // Frames build on the ones before them, so they are decoded in order.
        for (int i = 0; i <= target; i++) {
            decoder.advance();
            frame = decoder.getNextFrame();
        }
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            scheduleSelf(nextFrame, SystemClock.uptimeMillis() + decoder.getNextDelay());
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(nextFrame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * The decoder's advance wraps past the last frame, so the animation repeats with no end; the
     * GIF's loop count is ignored here, unlike the library, which stops once that count is
     * reached.
     */
    private void showNextFrame() {
        if (running) {
            decoder.advance();
            frame = decoder.getNextFrame();
            invalidateSelf();
            scheduleSelf(nextFrame, SystemClock.uptimeMillis() + decoder.getNextDelay());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return decoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return decoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** New bitmaps and arrays for the decoder; the garbage collector frees them. */
    private static class FrameProvider implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}

package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.BitmapCallback;
import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.common.FileResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// Stand-in for Tiny (no registry serves it): scales a Bitmap down to fit the options' width and height
// and writes it as a JPEG (quality 76), to the options' outfile or to a file in the cache directory.
// The work is done on the calling thread; the callbacks come on the main thread afterwards.
public class Tiny {

    /**
     * The quality is fixed here, and the compress options have no quality field. In Tiny,
     * FileCompressOptions can set the quality, and 76 is only the default.
     */
    private static final int QUALITY = 76;
    private static final Tiny INSTANCE = new Tiny();

    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Source source(Bitmap bitmap) {
        return new Source(bitmap);
    }

    static Bitmap scale(Bitmap source, BitmapCompressOptions options) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (options == null || options.width <= 0 || options.height <= 0
                || (options.width >= width && options.height >= height)) {
            return source;
        }
        float ratio = Math.min(options.width / (float) width, options.height / (float) height);
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(width * ratio)),
                Math.max(1, Math.round(height * ratio)), true);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    File defaultOutfile() {
        File dir = new File(application != null ? application.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "tiny");
        dir.mkdirs();
        return new File(dir, "tiny-" + System.currentTimeMillis() + ".jpg");
    }

    public static class BitmapCompressOptions {
        public int width;
        public int height;
    }

    public static class FileCompressOptions extends BitmapCompressOptions {
        public boolean isKeepSampling;
        public String outfile;
    }

    public static class Source {

        private final Bitmap bitmap;

        Source(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public BitmapRequest asBitmap() {
            return new BitmapRequest(bitmap);
        }

        public FileRequest asFile() {
            return new FileRequest(bitmap);
        }
    }

    public static class BitmapRequest {

        private final Bitmap bitmap;
        private BitmapCompressOptions options;

        BitmapRequest(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public BitmapRequest withOptions(BitmapCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(BitmapCallback callback) {
            Bitmap result = null;
            Throwable error = null;
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                scale(bitmap, options).compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
                byte[] bytes = out.toByteArray();
                result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (RuntimeException e) {
                error = e;
            }
            final Bitmap compressed = result;
            final Throwable t = error;
            if (callback != null) {
                post(() -> callback.callback(compressed != null, compressed, t));
            }
        }
    }

    public static class FileRequest {

        private final Bitmap bitmap;
        private FileCompressOptions options;

        FileRequest(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public FileRequest withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(FileCallback callback) {
            FileResult result = compressSync();
            if (callback != null) {
                post(() -> callback.callback(result.success, result.outfile, result.throwable));
            }
        }

        public FileResult compressSync() {
            FileResult result = new FileResult();
            if (bitmap == null) {
                result.throwable = new IllegalArgumentException("bitmap is null");
                return result;
            }
            File file = options != null && options.outfile != null
                    ? new File(options.outfile) : INSTANCE.defaultOutfile();
            try (OutputStream out = new FileOutputStream(file)) {
                result.success = scale(bitmap, options).compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
                result.outfile = result.success ? file.getAbsolutePath() : null;
            } catch (IOException | RuntimeException e) {
                result.throwable = e;
            }
            return result;
        }
    }
}

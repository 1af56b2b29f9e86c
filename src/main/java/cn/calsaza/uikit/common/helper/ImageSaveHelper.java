/*
 * Most public methods end in saveAsync, which rejects a null context or empty source, switches to
 * the application context and hands one task to TaskScheduler. Inside that task, decode turns the
 * source into a Bitmap, insertImage writes it as a JPEG row in MediaStore, and finish posts the
 * toast, the optional share sheet and the callback through the shared main-thread handler.
 * saveBitmap with a callback and saveVideo produce their uri their own way but end in the same
 * finish step. A failure at any stage becomes a null uri that flows on to finish. saveBitmap
 * without a callback and getFileFromUri write into the app's cache directory on the calling
 * thread, and deleteImage removes a given path.
 */
package cn.calsaza.uikit.common.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import NetworkCallbacks.ResultCallback2;
import scheduler.TaskScheduler;

/**
 * Saves pictures and videos into the system album (MediaStore) and shares pictures. An image
 * source may be an http(s) url (fetched through Glide), a local path or a base64 / data: string.
 * Work runs on a worker thread; the hint is toasted and the callback (may be null) answers on the
 * main thread with the new content uri as text, or null when saving failed. The "quiet" and
 * "silent" forms save without the toast.
 */
public final class ImageSaveHelper {
    /**
     * Bound to the main looper; finish and deliver post through it, so toasts, the share sheet and
     * every callback run on the main thread whichever thread produced the result.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageSaveHelper() {
    }

    /**
     * Every save overload from here to saveImageFromUrlSilently is a plain entry into saveAsync
     * with share=false and toast=true, except saveImageQuietly and saveImageFromUrlSilently, which
     * pass toast=false. The kind of source is detected in decode, not chosen by the method name.
     */
    public static void saveImage(Context context, String source, String hint, ResultCallback2<String> callback) {
        saveAsync(context, source, hint, true, false, callback);
    }

    public static void saveImage(Context context, String source, String hint) {
        saveAsync(context, source, hint, true, false, null);
    }

    public static void saveImageToAlbum(Context context, String source, String hint, ResultCallback2<String> callback) {
        saveAsync(context, source, hint, true, false, callback);
    }

    public static void saveImageToAlbum(Context context, String source, String hint) {
        saveAsync(context, source, hint, true, false, null);
    }

    public static void saveImageWithCallback(Context context, String source, String hint, ResultCallback2<String> callback) {
        saveAsync(context, source, hint, true, false, callback);
    }

    public static void saveImageFromUrl(Context context, String url, String hint, ResultCallback2<String> callback) {
        saveAsync(context, url, hint, true, false, callback);
    }

    public static void saveImageUrl(Context context, String url, String hint) {
        saveAsync(context, url, hint, true, false, null);
    }

    public static void saveImageData(Context context, String data, String hint, ResultCallback2<String> callback) {
        saveAsync(context, data, hint, true, false, callback);
    }

    public static void saveBase64Image(Context context, String base64, String hint, ResultCallback2<String> callback) {
        saveAsync(context, base64, hint, true, false, callback);
    }

    public static void saveImageQuietly(Context context, String source, String hint) {
        saveAsync(context, source, hint, false, false, null);
    }

    public static void saveImageFromUrlSilently(Context context, String url, String hint) {
        saveAsync(context, url, hint, false, false, null);
    }

    /**
     * Saves the picture, then offers it to other apps through the system share sheet.
     */
    public static void shareImage(Context context, String source, String hint) {
        // The only entry with share=true; finish opens the share sheet only when the save produced
        // a uri.
        saveAsync(context, source, hint, true, true, null);
    }

    public static void saveBitmap(Context context, Bitmap bitmap, String hint, ResultCallback2<String> callback) {
        // Invalid input still answers the callback with null, posted like a normal result.
        if (context == null || bitmap == null) {
            deliver(callback, null);
            return;
        }
        // The task keeps the application context instead of the passed one, which could be an
        // Activity that has finished before the task runs.
        Context app = context.getApplicationContext();
        TaskScheduler.getInstance().execute(() -> finish(app, insertImage(app, bitmap), hint, true, false, callback));
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache and returns the file path (null on failure).
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        // Files go into a "photo" folder under the cache dir, created on first use; if it cannot
        // be created the method returns null.
        File dir = new File(context.getCacheDir(), "photo");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Runs on the calling thread, unlike the MediaStore saves; JPEG quality is 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean deleteImage(Context context, String path) {
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    public static void saveVideo(Context context, String videoPath, String hint) {
        // Invalid input just returns; there is no callback here and finish is never reached, so no
        // toast is shown either.
        if (context == null || TextUtils.isEmpty(videoPath)) {
            return;
        }
        Context app = context.getApplicationContext();
        TaskScheduler.getInstance().execute(() -> {
            Uri uri = null;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, new File(videoPath).getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            ContentResolver resolver = app.getContentResolver();
            // The input is opened before the MediaStore insert, so a missing or unreadable file
            // throws before any row exists.
            try (InputStream in = new FileInputStream(videoPath)) {
                uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        copy(in, out);
                    }
                }
            } catch (Exception e) {
                // Removes the row inserted before the copy failed, so the album keeps no partial
                // entry; uri then becomes null and finish shows no toast.
                if (uri != null) {
                    resolver.delete(uri, null, null);
                }
                uri = null;
            }
            finish(app, uri, hint, true, false, null);
        });
    }

    /**
     * Copies the content behind uri into the app's cache and returns that file (null on failure).
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        // Fallback name, "picked_" followed by the millisecond time and no extension; it stays
        // when the query fails or yields no display name.
        String name = "picked_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                // getName keeps only the last path segment, so the copy lands directly in the
                // cache dir.
                name = new File(cursor.getString(0)).getName();
            }
        } catch (Exception ignored) {
            // keep the generated name
        }
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    private static void saveAsync(Context context, String source, String hint, boolean toast, boolean share, ResultCallback2<String> callback) {
        // A null context or empty source is answered at once with null and nothing is scheduled.
        if (context == null || TextUtils.isEmpty(source)) {
            deliver(callback, null);
            return;
        }
        Context app = context.getApplicationContext();
        // Failure at any step flows on: when decode returns null, insertImage returns null too,
        // and finish reports the null uri.
        TaskScheduler.getInstance().execute(() -> finish(app, insertImage(app, decode(app, source)), hint, toast, share, callback));
    }

    /**
     * Tries the source as an http(s) url, then as an existing file path, otherwise as base64 text;
     * an exception in any branch yields null.
     */
    private static Bitmap decode(Context context, String source) {
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                // submit().get() blocks until Glide has loaded the image, which is why decode runs
                // only inside the scheduled task.
                return Glide.with(context).asBitmap().load(source).submit().get();
            }
            if (new File(source).isFile()) {
                return BitmapFactory.decodeFile(source);
            }
            // For a data: url the payload is what follows the first comma, e.g.
            // "data:image/png;base64,XYZ" gives "XYZ"; any other string is taken whole as base64.
            String data = source.startsWith("data:") ? source.substring(source.indexOf(',') + 1) : source;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    private static Uri insertImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        // The bitmap is always re-encoded as JPEG below, so the name and MIME type say JPEG
        // whatever the source format was.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // Success needs both a stream and a true result from compress; anything else falls
                // through to the cleanup below.
                if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    return uri;
                }
            }
        } catch (Exception e) {
            // the inserted row is removed below
        }
        // Every failed path after a successful insert ends here, so no empty entry stays in the
        // album.
        if (uri != null) {
            resolver.delete(uri, null, null);
        }
        return null;
    }

    private static void finish(Context context, Uri uri, String hint, boolean toast, boolean share, ResultCallback2<String> callback) {
        mainHandler.post(() -> {
            // The hint is toasted only on success and only when it is non-empty.
            if (uri != null && toast && !TextUtils.isEmpty(hint)) {
                Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
            }
            if (uri != null && share) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The read grant lets the app picked from the share sheet open the content uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, null);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, and this is the application context.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }
            if (callback != null) {
                // Runs after the toast and share sheet; the callback gets the uri as text on
                // success, null on failure.
                callback.onResult(uri == null ? null : uri.toString());
            }
        });
    }

    private static void deliver(ResultCallback2<String> callback, String value) {
        if (callback != null) {
            mainHandler.post(() -> callback.onResult(value));
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        // Copies in 8 KB chunks until read stops returning bytes; flushing and closing are left to
        // the callers' try-with-resources.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}

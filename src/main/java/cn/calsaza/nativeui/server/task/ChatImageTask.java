/*
 * Runs the copy off the main thread as an AsyncTask: doInBackground returns a path or null and
 * records the cause in error, and onPostExecute turns that into onSuccess or onFail. The hand-off
 * relies on AsyncTask running onPostExecute only after doInBackground has ended.
 */
package cn.calsaza.nativeui.server.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import NetworkCallbacks.ResultCallback;
import error.ApiError;
import error.ApiException;

/**
 * Turns a picked image Uri into a file path for the chat: a file Uri gives its path, any other Uri
 * is copied into the cache (chat/image). The result arrives on the main thread.
 */
public class ChatImageTask extends AsyncTask<Void, Void, String> {

    private final Context context;
    private final Uri uri;
    private final ResultCallback<String, ApiError> callback;
    private Exception error;

    public ChatImageTask(Context context, Uri uri, ResultCallback<String, ApiError> callback) {
        // Keeps the application context so that a running task holds no reference to the calling
        // activity.
        this.context = context.getApplicationContext();
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // A null Uri fails with a "no image" cause instead of throwing in the background.
        if (uri == null) {
            error = new IllegalArgumentException("no image");
            return null;
        }
        // A file Uri is used in place and not copied, so the returned path is the original file.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(context.getCacheDir(), "chat" + File.separator + "image");
        dir.mkdirs();
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The input stream opens before the output file is created, so a failed open leaves
        // nothing on disk; a null stream is turned into an exception after the empty output
        // already exists, and the catch then deletes it.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IllegalStateException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getPath();
        } catch (Exception e) {
            // Removes the partial or empty copy so that a failed attempt does not leave it in the
            // cache directory.
            out.delete();
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (callback == null) {
            return;
        }
        if (path == null) {
            // doInBackground sets error on each path that returns null; the fallback only keeps
            // the cause from being null.
            callback.onFail(new ApiException(error == null ? new IllegalStateException("no image") : error));
        } else {
            callback.onSuccess(path);
        }
    }
}

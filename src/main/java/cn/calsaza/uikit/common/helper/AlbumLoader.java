/*
 * Reads the device's videos and images from MediaStore on background threads and hands them back
 * as Album lists through a ResultCallback from onPostExecute, which runs on the main thread.
 * loadAlbums loads videos first and starts the image load only once the video callback has fired,
 * then merges both lists newest first by take time. If one source fails, the other source's list
 * is still delivered as a success, and onFail is reached only when both fail. Each loader builds
 * its own list, closes its cursor in a finally block and reports one Result.
 */
package cn.calsaza.uikit.common.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import NetworkCallbacks.ResultCallback;

import cn.calsaza.function.util.FileUtils;
import cn.calsaza.uikit.model.Album;

import error.ApiError;
import error.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import result.Result;
import result.ResultBuilder;

public class AlbumLoader {

    /**
     * 加载手机本地图片或视频资源
     */
    public static void loadAlbums(final Context context, @NonNull final ResultCallback<List<Album>, ApiError> callback) {
        // The two loads run one after the other, not in parallel: the image query starts from
        // inside the video callback.
        loadVideoAlbums(context, new ResultCallback<List<Album>, ApiError>() {
            @Override
            public void onSuccess(final List<Album> videoAlbums) {
                loadImageAlbums(context, new ResultCallback<List<Album>, ApiError>() {
                    @Override
                    public void onSuccess(List<Album> imageAlbums) {
                        List<Album> list = mergeSortedByTakeTime(videoAlbums, imageAlbums);
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onFail(ApiError apiError) {
                        // A failed image load still counts as overall success, so the caller gets
                        // the videos alone.
                        callback.onSuccess(videoAlbums);
                    }
                });
            }

            @Override
            public void onFail(ApiError ex) {
                // The video error `ex` is not forwarded; the outcome depends only on the image
                // load.
                loadImageAlbums(context, new ResultCallback<List<Album>, ApiError>() {
                    @Override
                    public void onSuccess(List<Album> imageAlbums) {
                        callback.onSuccess(imageAlbums);
                    }

                    @Override
                    public void onFail(ApiError apiError) {
                        // Both loads failed, and the caller receives the image load's error.
                        callback.onFail(apiError);
                    }
                });
            }
        });
    }

    /**
     * Puts videos first and images second, then insertion-sorts the list in descending takeTime.
     * Because the test is a strict `>`, items with equal takeTime keep their order, so videos stay
     * ahead of images on ties. Example: videos [5] and images [9, 3] give [5, 9, 3]. At i=1, 9 > 5
     * swaps to give [9, 5, 3]. At i=2, 3 > 5 fails, so the result is [9, 5, 3].
     */
    private static List<Album> mergeSortedByTakeTime(List<Album> videoAlbums, List<Album> imageAlbums) {
        List<Album> allAlbums = new ArrayList<>();
        allAlbums.addAll(videoAlbums);
        allAlbums.addAll(imageAlbums);

        for (int i = 1; i < allAlbums.size(); i++) {
            Album key = allAlbums.get(i);
            int j = i - 1;
            // Each step shifts the larger-index slot up and writes key into slot j, so key always
            // sits at j when the loop stops.
            while (j >= 0 && key.getTakeTime() > allAlbums.get(j).getTakeTime()) {
                allAlbums.set(j + 1, allAlbums.get(j));
                allAlbums.set(j, key);
                j = j - 1;
            }
        }
        return allAlbums;
    }

    /**
     * 根据创建时间降序排序
     * 使用插入排序法
     */
    public static List<Album> sortByTakeTimeDesc(List<Album> albums) {
        // Sorts a copy so the caller's list keeps its order; a null argument throws from the
        // ArrayList constructor.
        List<Album> copyOne = new ArrayList<>(albums);
        for (int i = 1; i < copyOne.size(); i++) {
            Album key = copyOne.get(i);
            int j = i - 1;
            while (j >= 0 && key.getTakeTime() > copyOne.get(j).getTakeTime()) {
                copyOne.set(j + 1, copyOne.get(j));
                copyOne.set(j, key);
                j = j - 1;
            }
        }
        return copyOne;
    }

    public static void loadImageAlbums(final Context context, ResultCallback<List<Album>, ApiError> callback) {
        // A new list per call, filled on the background thread and passed to the callback only
        // after doInBackground returns.
        final List<Album> albums = new ArrayList<>();
        new AsyncTask<Void, Void, Result<List<Album>, ApiError>>() {

            @Override
            protected Result<List<Album>, ApiError> doInBackground(Void... voids) {
                ResultBuilder<List<Album>, ApiError> resultBuilder = new ResultBuilder<>();
                ContentResolver cr = context.getContentResolver();
                // DATE_TAKEN with no direction sorts ascending, so this list comes out oldest
                // first; only loadAlbums reorders it.
                Cursor cr_cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        null, null, MediaStore.Images.Media.DATE_TAKEN);
                // A null cursor is reported as failure, and the builder itself is returned as the
                // Result.
                if (cr_cursor == null) {
                    resultBuilder.fail(new ApiException());
                    return resultBuilder;
                }
                try {
                // An empty cursor skips the loop and yields a successful empty list.
                if (cr_cursor.moveToFirst()) {
                    String imgPath = "";
                    String dirPath = "";
                    long size;
                    long takeTime;
                    do {
                        Album album = null;
                        int nDataCol = cr_cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // Inside a do-while, continue jumps to the moveToNext test, so a row with
                        // no DATA column is skipped without looping forever.
                        if (nDataCol < 0) {
                            continue;
                        }
                        //绝对地址
                        imgPath = cr_cursor.getString(nDataCol);

                        // The directory is the parent folder's name, e.g. ".../DCIM/Camera/a.jpg"
                        // gives "Camera". A path with no parent, such as "a.jpg", makes
                        // requireNonNull throw NullPointerException.
                        if (!FileUtils.isEmpty(imgPath)) {
                            File parentFile = new File(imgPath).getParentFile();
                            final File dirFile = parentFile;
                            Objects.requireNonNull(parentFile);
                            dirPath = dirFile.getName();
                        } else {
                            dirPath = "";
                        }

                        int nSizeCol = cr_cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                        // A missing size or DATE_TAKEN column is stored as 0, so such items sort
                        // last.
                        size = nSizeCol < 0 ? 0 : cr_cursor.getLong(nSizeCol);

                        int nTakeTimeCol = cr_cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                        takeTime = nTakeTimeCol < 0 ? 0 : cr_cursor.getLong(nTakeTimeCol);

                        album = new Album();
                        // Images get type 2 and videos get type 1.
                        album.setType(2);
                        album.setSize(size);
                        album.setDirectory(dirPath);
                        album.setPath(imgPath);
                        album.setTakeTime(takeTime);
                        albums.add(album);
                    } while (cr_cursor.moveToNext());
                }
                } finally {
                // The finally block closes the cursor even when reading a row throws.
                if (!cr_cursor.isClosed()) {
                    cr_cursor.close();
                }
                }

                resultBuilder.success(albums);
                return resultBuilder;
            }

            @Override
            protected void onPostExecute(Result<List<Album>, ApiError> listAlbumErrorResult) {
                // Runs on the main thread, so callers can touch UI directly from either callback
                // method.
                if(!listAlbumErrorResult.isSuccess()) {
                    callback.onFail(listAlbumErrorResult.getError());
                } else {
                    callback.onSuccess(listAlbumErrorResult.data());
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static void loadVideoAlbums(final Context context, ResultCallback<List<Album>, ApiError> callback) {
        final List<Album> albums = new ArrayList<>();
        new AsyncTask<Void, Void, Result<List<Album>, ApiError>>() {
            @Override
            protected Result<List<Album>, ApiError> doInBackground(Void... voids) {
                ResultBuilder<List<Album>, ApiError> resultBuilder = new ResultBuilder<>();
                ContentResolver resolver = context.getContentResolver();
                Cursor cr_cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                        null, null, MediaStore.Video.Media.DATE_TAKEN);

                if (cr_cursor == null) {
                    resultBuilder.fail(new ApiException());
                    return resultBuilder;
                }

                Album album = null;
                String imgPath = "";
                String dirPath = "";
                long size;
                long duration;
                long takeTime;
                try {
                // The cursor starts before the first row, so moveToNext visits every row, and an
                // empty cursor gives an empty list.
                while (cr_cursor.moveToNext()) {
                    album = new Album();
                    int nDataCol = cr_cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    if (nDataCol < 0){
                        continue;
                    }
                    //绝对地址
                    imgPath = cr_cursor.getString(nDataCol);

                    if (FileUtils.isEmpty(imgPath)) {
                        dirPath = "";
                    } else {
                        File parentFile = new File(imgPath).getParentFile();
                        final File dirFile = parentFile;
                        Objects.requireNonNull(parentFile);
                        dirPath = dirFile.getName();
                    }

                    int nSizeCol = cr_cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
                    size = nSizeCol < 0 ? 0 : cr_cursor.getLong(nSizeCol);

                    int nDurationCol = cr_cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                    duration = nDurationCol < 0 ? 0 : cr_cursor.getLong(nDurationCol);

                    int nTakeTimeCol = cr_cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                    takeTime = nTakeTimeCol < 0 ? 0 : cr_cursor.getLong(nTakeTimeCol);

                    // Same fields as an image album, plus the duration, which is 0 when the column
                    // is absent.
                    album.setType(1);
                    album.setSize(size);
                    album.setDirectory(dirPath);
                    album.setPath(imgPath);
                    album.setTakeTime(takeTime);
                    album.setVideoDuration(duration);
                    albums.add(album);
                }
                } finally {
                if (!cr_cursor.isClosed()) {
                    cr_cursor.close();
                }
                }

                resultBuilder.success(albums);
                return resultBuilder;
            }

            @Override
            protected void onPostExecute(Result<List<Album>, ApiError> listAlbumErrorResult) {
                if(!listAlbumErrorResult.isSuccess()) {
                    callback.onFail(listAlbumErrorResult.getError());
                } else {
                    callback.onSuccess(listAlbumErrorResult.data());
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}

/*
 * Compresses images and videos into cache folders under compress/image and compress/video, gated
 * by flags in the app config. When compression is off, callbacks receive the original bitmap or
 * path (or null for the file variant) and the list methods return null. Image work goes through
 * the Tiny library with options from buildOptions, which scales by width and picks the output
 * path. Videos go to VideoCompressor. The on…Compressed helpers turn a failed compression into the
 * original input or null before calling back.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.nativeui.videoCompressor.VideoCompressor;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileResult;

import NetworkCallbacks.ResultCallback2;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 视频/图片压缩
 */
public class MediaCompressor {

    /**
     * Runs at the start of every compress call except compressBitmapSync, so the output
     * directories exist before use.
     */
    public static void initCacheDirs(Context context) {
        ensureImageDir(context);
        ensureVideoDir(context);
    }

    /**
     * 初始化图片压缩存放目录
     */
    private static void ensureImageDir(Context context) {
        // An existing directory is kept, so earlier output stays in place.
        // buildOptions and compressVideo create it again when it is missing, before writing.
        File imageDir = new File(context.getCacheDir().getPath() + File.separator + "compress" + File.separator + "image");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }

    }

    /**
     * 初始化视频压缩存放目录
     */
    private static void ensureVideoDir(Context context) {
        File videoDir = new File(context.getCacheDir().getPath() + File.separator + "compress" + File.separator + "video");
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
    }

    /**
     * 压缩Bitmap
     */
    public static void compressBitmap(Context context, Bitmap originBitmap, final String filename,
                                      final ResultCallback2<Bitmap> callback) {
        // A null context or bitmap returns without calling the callback, so a caller waiting on it
        // gets no result.
        if (context == null || originBitmap == null) {
            return;
        }
        initCacheDirs(context);
        AppConfigModel model = AppPreferenceUtils.getAppConfig(context);
        // A missing app config is treated the same as image compression being turned off.
        if (model == null || !model.isCompressImage()) {
            if (callback != null) {
                callback.onResult(originBitmap);
            }
        } else {
            Tiny.FileCompressOptions options = buildOptions(context, originBitmap, filename);
            // Tiny compresses asynchronously. onBitmapCompressed then hands back the compressed
            // bitmap or, on failure, the original one.
            Tiny.getInstance().source(originBitmap).asBitmap()
                    .withOptions(options)
                    .compress((isSuccess, bitmap, t) ->
                            onBitmapCompressed(originBitmap, callback, isSuccess, bitmap, t));
        }
    }

    /**
     * 压缩Bitmap, 并转到File上
     */
    public static void compressBitmapToFile(Context context, Bitmap originBitmap,
                                            final ResultCallback2<String> callback) {
        if (context == null || originBitmap == null) {
            return;
        }
        initCacheDirs(context);
        AppConfigModel model = AppPreferenceUtils.getAppConfig(context);
        // With compression off the callback gets null rather than a path, since no file was
        // written; onFileCompressed also reports null on failure, so null means no compressed file
        // in either case.
        if (model == null || !model.isCompressImage()) {
            if (callback != null) {
                callback.onResult(null);
            }
        } else {
            Tiny.FileCompressOptions options = buildOptions(context, originBitmap, null);
            Tiny.getInstance().source(originBitmap).asFile().withOptions(options)
                    .compress((isSuccess, outFile, t) ->
                            onFileCompressed(callback, isSuccess, outFile, t));
        }
    }

    /**
     * 压缩图片, 返回压缩后路径
     */
    public static void compressImagePath(Context context, String imagePath,
                                         final ResultCallback2<String> callback) {
        if (context == null || TextUtils.isEmpty(imagePath)) {
            return;
        }
        initCacheDirs(context);
        AppConfigModel model = AppPreferenceUtils.getAppConfig(context);
        if (model == null || !model.isCompressImage()) {
            if (callback != null) {
                callback.onResult(imagePath);
            }
        } else {
            // The file is decoded to a bitmap first so buildOptions can size the output by its
            // width. The name from FileUtils.getFileName is reused after the IMAGE_ prefix in the
            // image folder.
            Bitmap bitmapImage = ImageUtils.loadBitmapFromFile(context, imagePath);
            Tiny.FileCompressOptions options = buildOptions(context, bitmapImage,
                    FileUtils.getFileName(imagePath));
            Tiny.getInstance().source(bitmapImage).asFile()
                    .withOptions(options)
                    .compress((isSuccess, outfile, t) -> onPathCompressed(imagePath,
                            callback, isSuccess, outfile, t));
        }
    }

    /**
     * 压缩视频, 返回压缩后路径
     */
    public static void compressVideo(Context context, String videoPath, ResultCallback2<String> callback) {
        if (context == null || TextUtils.isEmpty(videoPath)) {
            return;
        }
        initCacheDirs(context);
        long localFileLength = FileUtils.getFileSize(videoPath);
        AppConfigModel model = AppPreferenceUtils.getAppConfig(context);
        // Files smaller than the config's free size are passed through unchanged. With a threshold
        // of 1000 bytes, a 900-byte file is returned as is and a 1000-byte file is compressed.
        if (model == null || !model.isCompressVideo()
                || localFileLength < model.getFreeCompressVideoSizeByte()) {
            if (callback != null) {
                callback.onResult(videoPath);
            }
        } else {
            File videoDir = new File(context.getCacheDir().getPath() + File.separator + "compress" + File.separator + "video");
            if (!videoDir.exists()) {
                videoDir.mkdirs();
            }

            //生成文件名
            DateFormat df = DateFormatUtils.createAppDateFormat(context, "yyyyMMdd_HHmmss");
            // If the app date format cannot be created, the timestamp is empty and the output name
            // becomes VIDEO_.mp4.
            String timeStamp = df == null ? "" : df.format(new Date());
            String outputFilePath = videoDir.getPath() + File.separator + "VIDEO_" + timeStamp + ".mp4";
            // The callback is reached only from onSuccess or onFailure. Success passes the new
            // file's path and failure the original path, so a path is passed back in both cases.
            VideoCompressor.compress(videoPath, outputFilePath, new VideoCompressor.CompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    Logger.i(videoPath + "视频压缩成功");
                    if (callback != null) {
                        callback.onResult(outputFilePath);
                    }
                }

                @Override
                public void onFailure() {
                    Logger.i(videoPath + "视频压缩失败");
                    if (callback != null) {
                        callback.onResult(videoPath);
                    }
                }

                @Override
                public void onProgress(float percent) {
                }
            });
        }
    }

    /**
     * Compresses each decodable path synchronously on the calling thread and returns the results
     * in input order. Null means empty input or compression off, which differs from the empty list
     * returned when no file could be decoded.
     */
    public static List<FileResult> compressImages(Context context, List<String> originImagePaths) {
        if (context == null || originImagePaths == null || originImagePaths.isEmpty()) {
            return null;
        }
        initCacheDirs(context);
        AppConfigModel model = AppPreferenceUtils.getAppConfig(context);
        if (model == null || !model.isCompressImage()) {
            return null;
        } else {
            List<FileResult> results = new ArrayList<>();
            for (String path : originImagePaths) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                Bitmap bitmap = ImageUtils.loadBitmapFromFile(context, path);
                if (bitmap == null) {
                    continue;
                }
                // The prefix is the number of results so far, so names stay distinct even for
                // equal file names. Two inputs named a.jpg give 0_a.jpg and 1_a.jpg, and a skipped
                // entry takes no number.
                FileResult result = compressBitmapSync(context, bitmap,
                        results.size() + "_" + FileUtils.getFileName(path));
                results.add(result);
            }
            return results;
        }
    }

    /**
     * Works like compressImages, with bitmaps loaded through ImageUtils.loadBitmapFromUri and
     * names taken from each URI's path.
     */
    public static List<FileResult> compressImageUris(Context context, List<Uri> originImageUris) {
        if (context == null || originImageUris == null || originImageUris.isEmpty()) {
            return null;
        }
        initCacheDirs(context);
        AppConfigModel model = AppPreferenceUtils.getAppConfig(context);
        if (model == null || !model.isCompressImage()) {
            return null;
        } else {
            List<FileResult> results = new ArrayList<>();
            for (Uri uri : originImageUris) {
                if (uri == null) {
                    continue;
                }
                Bitmap bitmap = ImageUtils.loadBitmapFromUri(context, uri);
                if (bitmap == null) {
                    continue;
                }
                FileResult result = compressBitmapSync(context, bitmap,
                        results.size() + "_" + FileUtils.getFileName(uri.getPath()));
                results.add(result);
            }
            return results;
        }
    }

    /**
     * 压缩Bitmap, 并保存到File
     */
    public static FileResult compressBitmapSync(Context context, Bitmap originBitmap, String filename) {
        // Skips the compression flag and initCacheDirs; buildOptions still creates the image
        // folder before the output path is used.
        if (context == null || originBitmap == null) {
            return null;
        }
        Tiny.FileCompressOptions options = buildOptions(context, originBitmap, filename);
        return Tiny.getInstance().source(originBitmap)
                .asFile()
                .withOptions(options)
                .compressSync();
    }

    /**
     * Scales by width only. At 5000 px or wider both sides are halved; above 1000 px they drop to
     * 80%; otherwise the size is kept with isKeepSampling on. For example, 6000x4000 gives
     * 3000x2000, 2000x1500 gives 1600x1200, and exactly 1000 px wide stays unchanged.
     */
    private static Tiny.FileCompressOptions buildOptions(Context context, Bitmap bitmap, String filename) {
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // A null bitmap gets default options with no size and no output file set.
        if (bitmap == null) {
            return options;
        }
        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();
        if (bmWidth >= 5000) {
            options.isKeepSampling = false;
            options.width = (int) (bmWidth * 0.5f);
            options.height = (int) (bmHeight * 0.5f);
        } else if (bmWidth > 1000) {
            options.isKeepSampling = false;
            options.width = (int) (bmWidth * 0.8f);
            options.height = (int) (bmHeight * 0.8f);
        } else {
            options.isKeepSampling = true;
            options.width = bmWidth;
            options.height = bmHeight;
        }
        File cacheDir = new File(context.getCacheDir().getPath() + File.separator
                + "compress" + File.separator + "image");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        DateFormat df = DateFormatUtils.createAppDateFormat(context, "yyyyMMdd_HHmmss");
        String timeStamp = df == null ? "" : df.format(new Date());
        // Without a filename the name is the timestamp plus .jpg. A given filename is used as is,
        // keeping its own extension.
        String compressedFileName = TextUtils.isEmpty(filename) ? timeStamp + ".jpg" : filename;
        options.outfile = cacheDir.getPath() + File.separator + "IMAGE_" + compressedFileName;
        return options;
    }

    /**
     * On success the caller gets the compressed bitmap; on failure it gets back the same bitmap it
     * passed in.
     */
    private static void onBitmapCompressed(Bitmap originBitmap, ResultCallback2<Bitmap> callback,
                                           boolean isSuccess, Bitmap bitmap, Throwable t) {
        if (isSuccess) {
            originBitmap = bitmap;
        }
        if (callback != null) {
            callback.onResult(originBitmap);
        }
    }

    /**
     * On success the callback gets the compressed file's path, otherwise the original path.
     */
    private static void onPathCompressed(String originPath,
                                         final ResultCallback2<String> callback,
                                         boolean isSuccess, String outfile, Throwable t) {
        if (isSuccess) {
            originPath = outfile;
        }
        if (callback != null) {
            callback.onResult(originPath);
        }
    }

    /**
     * A null passed to the callback means compression failed.
     */
    private static void onFileCompressed(ResultCallback2<String> callback, boolean isSuccess, String outFile, Throwable t) {
        if (!isSuccess) {
            outFile = null;
        }
        if (callback != null) {
            callback.onResult(outFile);
        }
    }
}

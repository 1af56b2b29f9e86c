/*
 * Starts the system pickers and camera for images and videos, each through startActivityForResult
 * with the caller's request code, so the result returns to that activity's onActivityResult. The
 * capture methods first create an empty temporary file under the app cache (capture/image or
 * capture/video) and give the camera a FileProvider content URI for it as the output. They then
 * report the file's absolute path to the callback before launching, so the caller knows where the
 * media will be written. Every public method does nothing when the activity is null or already
 * destroyed.
 */
package cn.calsaza.uikit.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.DateFormatUtils;

import NetworkCallbacks.ResultCallback2;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class MediaCaptureHelper {

    /**
     * Returns null for a missing or destroyed activity. createTempFile adds random characters
     * between the JPEG_ timestamp prefix and the .jpg suffix, so two captures within the same
     * second still get distinct files.
     */
    private static File createImageFile(Activity activity) throws IOException {
        if (activity == null || activity.isDestroyed()) {
            return null;
        }

        String timeStamp = DateFormatUtils.formatDate(activity.getBaseContext(), new Date(), "yyyyMMdd_HHmmss");
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = new File(activity.getCacheDir().getPath() + File.separator + "capture" + File.separator + "image");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File file = File.createTempFile(imageFileName, ".jpg", storageDir);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * Same layout as createImageFile, with a VIDEO_ prefix, an .mp4 suffix and the capture/video
     * folder.
     */
    private static File createVideoFile(Activity activity) throws IOException {
        if (activity == null || activity.isDestroyed()) {
            return null;
        }

        String timeStamp = DateFormatUtils.formatDate(activity.getBaseContext(), new Date(), "yyyyMMdd_HHmmss");
        String videoFileName = "VIDEO_" + timeStamp + "_";
        File storageDir = new File(activity.getCacheDir().getPath() + File.separator + "capture" + File.separator + "video");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File file = File.createTempFile(videoFileName, ".mp4", storageDir);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * 选择图片
     */
    public static void pickImage(Activity activity, int code) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // When no activity handles ACTION_PICK for images, falls back to the ACTION_GET_CONTENT
        // chooser in getImageContent with the same request code.
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if(list == null || list.isEmpty()){
            getImageContent(activity, code);
        } else {
            activity.startActivityForResult(intent, code);
        }
    }

    /**
     * 选择视频
     */
    public static void pickVideo(Activity activity, int code) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        activity.startActivityForResult(intent, code);
    }

    /**
     * 查找图片
     */
    public static void getImageContent(Activity activity, int code) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, code);
    }

    /**
     * 查找视频
     */
    public static void getVideoContent(Activity activity, int code) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        activity.startActivityForResult(intent, code);
    }

    /**
     * 拍照
     */
    public static void captureImage(Activity activity, int code, ResultCallback2<String> callback) {

        if (activity == null || activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file = null;
        try {

            // A null file means the activity went away, so nothing is launched. An IOException
            // also leaves file null and is only logged.
            if((file = createImageFile(activity)) == null){
                return ;
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (file != null) {
            // 使用FileProvider
            String authority = activity.getPackageName() + ".fileprovider";
            Logger.i("authority=" + authority);
            // getUriForFile throws IllegalArgumentException unless a FileProvider with this
            // authority is configured with a path covering the cache capture folder.
            Uri photoURI = FileProvider.getUriForFile(activity, authority, file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            if(callback != null){
                // The path is handed over before the camera starts, so the caller must keep it
                // until the result arrives in order to find the captured image.
                callback.onResult(file.getAbsolutePath());
            }

            activity.startActivityForResult(intent, code);
        }
    }

    /**
     * 录制视频
     */
    public static void captureVideo(Activity activity, int code, ResultCallback2<String> callback) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        File file = null;
        try {
            file = createVideoFile(activity);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (file != null) {
            // 使用FileProvider
            String authority = activity.getPackageName() + ".fileprovider";
            Logger.i("CommonUtil, authority=" + authority);
            Uri photoURI = FileProvider.getUriForFile(activity, authority, file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // EXTRA_VIDEO_QUALITY 1 requests high quality, and 0 would request low.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

            if(callback != null){
                callback.onResult(file.getAbsolutePath());
            }

            activity.startActivityForResult(intent, code);
        }
    }
}

/*
 * Runs the two read permission requests used by SelectVideoActivity, one for READ_MEDIA_VIDEO and
 * one for READ_EXTERNAL_STORAGE, and routes each result to the matching activity callback. Either
 * request method calls the granted callback at once when the permission is already held. Otherwise
 * it asks the system, and the result arrives through handleVideoPermissionResult under the same
 * request code. Denials with no rationale left are reported as never-ask-again, and the rest as
 * plain denials.
 */
package cn.calsaza.uikit.ui.post;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * SelectVideoActivity 权限检查辅助类
 */
final class SelectVideoActivityPermissions {

    /**
     * Codes 2 and 3 tell the two requests apart when the shared result handler receives them.
     */
    private static final int REQUEST_READ_MEDIA_VIDEO = 2;
    private static final int REQUEST_READ_STORAGE = 3;

    private static final String[] VIDEO_PERMISSIONS = {Manifest.permission.READ_MEDIA_VIDEO};
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private SelectVideoActivityPermissions() {}

    /**
     * 处理权限请求结果
     */
    static void handleVideoPermissionResult(@NonNull SelectVideoActivity activity, int requestCode, int[] grantResults) {
        // Any other request code is ignored, so the activity can pass every result through here.
        if (requestCode == REQUEST_READ_MEDIA_VIDEO) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.onMediaVideoPermissionGranted();
            } else {
                // After a denial, a false rationale check means the user refused with
                // never-ask-again, which selects the never-ask callback.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, VIDEO_PERMISSIONS)) {
                    activity.onMediaVideoPermissionNeverAskAgain();
                } else {
                    activity.onMediaVideoPermissionDenied();
                }
            }
        } else if (requestCode == REQUEST_READ_STORAGE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.onStoragePermissionGranted();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                    activity.onStoragePermissionNeverAskAgain();
                } else {
                    activity.onStoragePermissionDenied();
                }
            }
        }
    }

    /**
     * 请求视频读取权限
     */
    static void requestVideoPermission(@NonNull SelectVideoActivity activity) {
        String[] permissions = VIDEO_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.onMediaVideoPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_READ_MEDIA_VIDEO);
        }
    }

    /**
     * 请求存储读取权限
     */
    static void requestReadStoragePermission(@NonNull SelectVideoActivity activity) {
        String[] permissions = STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.onStoragePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_READ_STORAGE);
        }
    }
}

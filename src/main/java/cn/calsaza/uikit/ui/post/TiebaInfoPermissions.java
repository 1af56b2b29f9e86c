/*
 * Asks for write access to external storage before TiebaInfoActivity saves an image.
 * requestStoragePermission saves straight away through saveImageGranted when the permission is
 * held, and otherwise requests it with code 4. handlePermissionResult then saves on grant, or
 * reports never-ask-again or a plain denial.
 */
package cn.calsaza.uikit.ui.post;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * TiebaInfoActivity 存储权限检查辅助类
 */
final class TiebaInfoPermissions {

    private static final int REQUEST_WRITE_STORAGE = 4;
    private static final String[] WRITE_STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private TiebaInfoPermissions() {}

    /**
     * 处理权限请求结果
     */
    static void handlePermissionResult(@NonNull TiebaInfoActivity activity, int requestCode, int[] grantResults) {
        // Results under any other request code are ignored.
        if (requestCode == REQUEST_WRITE_STORAGE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.saveImageGranted();
            } else {
                // With no rationale left to show after a denial, the user has blocked further
                // prompts.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, WRITE_STORAGE_PERMISSIONS)) {
                    activity.onStoragePermissionNeverAskAgain();
                } else {
                    activity.onStoragePermissionDenied();
                }
            }
        }
    }

    /**
     * 请求存储权限
     */
    static void requestStoragePermission(@NonNull TiebaInfoActivity activity) {
        String[] permissions = WRITE_STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.saveImageGranted();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_WRITE_STORAGE);
        }
    }
}

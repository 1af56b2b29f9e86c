/*
 * Requests write access to external storage for SFCInfoActivity and routes the outcome to one of
 * its three callbacks. requestStoragePermissionWithCheck either calls onStoragePermissionGranted
 * at once or starts the system request. The activity must pass the answer to
 * onRequestPermissionsResult, which matches it by request code.
 */
package cn.calsaza.uikit.ui.shunfengche;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * 申请权限用的方法
 *
 */
final class StoragePermissionHelper {

    /**
     * Request code sent with the system request and matched when the result comes back.
     */
    private static final int REQUEST_CODE = 0;
    private static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private StoragePermissionHelper() {
    }

    /**
     * 请求权限检查，具备权限就执行可执行的方法，没有权限就申请权限
     *
     * @param target
     */
    static void requestStoragePermissionWithCheck(@NonNull final SFCInfoActivity target) {
        String[] permissions = STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.onStoragePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(target, permissions, REQUEST_CODE);
        }
    }

    /**
     * 权限申请回调方法
     *
     * @param target
     * @param requestCode  权限申请的requestCode 是否匹配
     * @param grantResults 权限申请的结果
     */
    static void onRequestPermissionsResult(@NonNull SFCInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onStoragePermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                    target.onStoragePermissionNeverAskAgain();
                } else {
                    target.onStoragePermissionDenied();
                }
                break;
            default:
                //nothing
        }
    }
}

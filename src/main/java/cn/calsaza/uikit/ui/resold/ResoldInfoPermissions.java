/*
 * Gates image saving in ResoldInfoActivity on write-external-storage access.
 * requestStoragePermission saves at once when already granted, otherwise asks with request code 0;
 * onRequestPermissionsResult handles that code by saving on grant or reporting denial, split by
 * whether a rationale may still be shown.
 */
package cn.calsaza.uikit.ui.resold;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ResoldInfoPermissions {

    private static final int WRITE_STORAGE_REQUEST_CODE = 0;
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ResoldInfoPermissions() {
    }

    /**
     * 处理权限申请的回调。
     */
    static void onRequestPermissionsResult(@NonNull ResoldInfoActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case WRITE_STORAGE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.saveImageWithPermission();
                } else {
                    // 检查该权限是否已经永久拒绝
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
                            STORAGE_PERMISSIONS)) {
                        target.onStoragePermissionNeverAsk();
                    } else {
                        target.onStoragePermissionDenied();
                    }
                }
                break;
            // Any other request code is ignored.
            default:
                break;
        }
    }

    static void requestStoragePermission(@NonNull ResoldInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.saveImageWithPermission();
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS,
                    WRITE_STORAGE_REQUEST_CODE);
        }
    }
}

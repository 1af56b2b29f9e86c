/*
 * Gates ViewChatVideoActivity's album save behind the write-storage permission. It saves at once
 * when the permission is held and otherwise asks the system. The activity forwards the result
 * here, and the helper calls the granted, never-ask or denied method.
 */
package cn.calsaza.uikit.ui.chat;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ViewChatVideoPermissions {

    private static final String[] PERMISSIONS_WRITE_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Its only role is to match the result to this request in the switch.
     */
    private static final int REQUEST_CODE_WRITE_STORAGE = 0x23;

    static void requestWriteStoragePermission(@NonNull ViewChatVideoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_WRITE_STORAGE)) {
            target.onStoragePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_WRITE_STORAGE, REQUEST_CODE_WRITE_STORAGE);
        }
    }

    static void onRequestPermissionsResult(@NonNull ViewChatVideoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_WRITE_STORAGE: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onStoragePermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_WRITE_STORAGE)) {
                    target.onStoragePermissionNeverAsk();
                } else {
                    target.onStoragePermissionDenied();
                }
                break;
            }
            default:
                break;
        }
    }

    private ViewChatVideoPermissions() {
    }

}

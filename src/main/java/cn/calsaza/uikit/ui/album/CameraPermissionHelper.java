/*
 * Opens the camera only once the runtime CAMERA permission is held. requestCameraPermission either
 * shows the camera at once or asks the system with request code 5. ChooseAlbumActivity must
 * forward its permission result to onRequestPermissionsResult, which then shows the camera,
 * reports a permanent denial or reports a plain denial.
 */
package cn.calsaza.uikit.ui.album;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper {

    private CameraPermissionHelper() {
    }

    private static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,
    };
    private static final int REQUEST_CAMERA = 5;

    /**
     * Results with any other request code are ignored, so the activity can pass every permission
     * result through here.
     */
    static void onRequestPermissionsResult(@NonNull ChooseAlbumActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.showCamera();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                target.onCameraPermissionNeverAskAgain();
            } else {
                target.onCameraPermissionDenied();
            }
        }
    }

    static void requestCameraPermission(@NonNull ChooseAlbumActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.showCamera();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, REQUEST_CAMERA);
        }
    }

}

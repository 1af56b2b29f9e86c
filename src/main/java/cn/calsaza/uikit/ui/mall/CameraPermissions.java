/*
 * Gates photo capture in MallCaptureChooseActivity behind the CAMERA runtime permission.
 * requestCameraPermission captures at once when the permission is already held, and otherwise asks
 * the system using request code 0. The activity must pass its permission result to
 * onRequestPermissionsResult. That method captures when every result is granted. It reports
 * never-ask-again when the system says no rationale should be shown, and it reports a plain denial
 * otherwise.
 */
package cn.calsaza.uikit.ui.mall;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraPermissions {
    private static final String[] CAMERA_PERMISSIONS = new String[] {Manifest.permission.CAMERA};

    /**
     * Results with any other request code reach the default branch and are ignored, so this code
     * must match the one passed to requestPermissions.
     */
    private static final int CAMERA_REQUEST_CODE = 0;

    private CameraPermissions() {
    }

    static void onRequestPermissionsResult(@NonNull MallCaptureChooseActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case CAMERA_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.capturePhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                    target.onCameraPermissionNeverAskAgain();
                } else {
                    target.onCameraPermissionDenied();
                }
                break;

            default:
                break;
        }
    }

    static void requestCameraPermission(@NonNull MallCaptureChooseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.capturePhoto();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }
    }
}

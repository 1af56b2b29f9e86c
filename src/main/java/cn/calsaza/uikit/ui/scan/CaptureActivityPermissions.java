/*
 * Routes CaptureActivity's camera permission flow. checkAndRequestCamera calls the granted
 * callback at once when permission is held, or asks the system with code 4. handlePermissionResult
 * then maps that request's answer to the granted, never-ask-again or denied callback.
 */
package cn.calsaza.uikit.ui.scan;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CaptureActivityPermissions {

    /**
     * This code links the system's answer to this request. handlePermissionResult ignores any
     * other code.
     */
    private static final int REQUEST_CODE_CAMERA = 4;

    private CaptureActivityPermissions() {
    }

    static void handlePermissionResult(@NonNull CaptureActivity captureActivity,
                                       int requestCode,
                                       @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    captureActivity.onCameraPermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(captureActivity, CAMERA_PERMISSIONS)) {
                    captureActivity.onCameraPermissionNeverAskAgain();
                } else {
                    captureActivity.onCameraPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    static void checkAndRequestCamera(@NonNull CaptureActivity captureActivity) {

        if (PermissionUtils.hasSelfPermissions(captureActivity, CAMERA_PERMISSIONS)) {
            captureActivity.onCameraPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(captureActivity,
                    CAMERA_PERMISSIONS,
                    REQUEST_CODE_CAMERA);
        }
    }
}

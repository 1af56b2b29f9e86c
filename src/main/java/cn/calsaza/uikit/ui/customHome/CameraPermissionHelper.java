/*
 * Runs the camera permission flow for the capture-choose activity. requestCameraPermission opens
 * the camera at once if the permission is already held; otherwise it asks the system with request
 * code 9. onCameraPermissionResult must then receive the activity's permission result, and it
 * either opens the camera, reports never-ask-again, or reports a plain denial.
 */
package cn.calsaza.uikit.ui.customHome;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper {
    private static final int CAMERA_REQUEST_CODE = 9;
    private static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA"};

    private CameraPermissionHelper() {
    }

    static void onCameraPermissionResult(@NonNull CustomHomeCaptureChooseActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.openCamera();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
                activity.onCameraNeverAskAgain();
            } else {
                activity.onCameraDenied();
            }
        }
    }

    static void requestCameraPermission(@NonNull CustomHomeCaptureChooseActivity activity) {
        String[] cameraPermissions = CAMERA_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            activity.openCamera();
        } else {
            // The literal 9 must stay equal to CAMERA_REQUEST_CODE, because
            // onCameraPermissionResult ignores every other code.
            ActivityCompat.requestPermissions(activity, cameraPermissions, 9);
        }
    }
}

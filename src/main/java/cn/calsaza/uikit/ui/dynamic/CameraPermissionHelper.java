/*
 * Asks for camera access, alone or together with microphone access, for ShortVideoRecordActivity
 * and reports the outcome through that activity's callbacks. Each request method first checks
 * whether the permissions are already held. If they are, it calls the matching granted callback at
 * once and shows no system dialog; otherwise it asks the system using its own request code. The
 * activity must pass its permission result to onRequestPermissionsResult, which uses that code to
 * pick the camera-only or camera-plus-audio callbacks.
 */
package cn.calsaza.uikit.ui.dynamic;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper {
    /**
     * Only these two request codes are acted on in onRequestPermissionsResult. They must stay
     * distinct so the two flows can be told apart.
     */
    private static final int REQUEST_CAMERA = 32;
    private static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    private static final int REQUEST_CAMERA_AUDIO = 33;
    private static final String[] CAMERA_AUDIO_PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private CameraPermissionHelper(){
        // empty
    }

    static void onRequestPermissionsResult(@NonNull ShortVideoRecordActivity target, int requestCode, int[] grantResults) {

        // Any other request code falls through to the default branch and is ignored, so the
        // activity can pass every result here.
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraPermissionGranted();
                } else {
                    // A refusal for which no rationale may be shown is reported as never-ask; a
                    // refusal that still allows a rationale is reported as an ordinary denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                        target.onCameraPermissionNeverAsk();
                    } else {
                        target.onCameraPermissionDenied();
                    }
                }
                break;
            case REQUEST_CAMERA_AUDIO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraAudioPermissionGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_AUDIO_PERMISSIONS)) {
                        target.onCameraAudioPermissionNeverAsk();
                    } else {
                        target.onCameraAudioPermissionDenied();
                    }
                }
                break;

            default:
                break;
        }
    }

    static void requestCameraPermission(@NonNull ShortVideoRecordActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.onCameraPermissionGranted();
            return;
        }
        ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, REQUEST_CAMERA);
    }

    static void requestCameraAndAudioPermission(@NonNull ShortVideoRecordActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_AUDIO_PERMISSIONS)) {
            target.onCameraAudioPermissionGranted();
            return;
        }
        ActivityCompat.requestPermissions(target, CAMERA_AUDIO_PERMISSIONS, REQUEST_CAMERA_AUDIO);
    }
}

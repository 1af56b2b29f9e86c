/*
 * Gates photo and video capture in ChooseCaptureActivity behind runtime permissions. Each request
 * method runs the target's action at once when every permission in its set is held, and otherwise
 * asks the system with its own request code. The activity must forward its permission result to
 * onRequestPermissionsResult, which maps the code back to a granted, never-ask-again or denied
 * callback.
 */
package cn.calsaza.uikit.ui.chat;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ChooseCapturePermissions {

    private static final String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA
    };
    /**
     * The two request codes only need to differ from each other, because the result switch uses
     * them to tell the photo request from the video request.
     */
    private static final int REQUEST_CODE_CAMERA = 0x06;

    static void requestCameraPermission(@NonNull ChooseCaptureActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_CAMERA)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_CAMERA, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Video needs the camera and the microphone together, so holding only one of them still
     * triggers a system request.
     */
    private static final String[] PERMISSIONS_CAMERA_AUDIO = {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
    };
    private static final int REQUEST_CODE_CAMERA_AUDIO = 0x07;

    static void requestCameraAudioPermission(@NonNull ChooseCaptureActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_CAMERA_AUDIO)) {
            target.recordVideo();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_CAMERA_AUDIO, REQUEST_CODE_CAMERA_AUDIO);
        }
    }

    static void onRequestPermissionsResult(@NonNull ChooseCaptureActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_CAMERA)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraDenied();
                }
                break;
            }
            case REQUEST_CODE_CAMERA_AUDIO: {
                // Every entry must be granted, so a granted camera with a refused microphone still
                // falls to the never-ask or denied branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.recordVideo();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_CAMERA_AUDIO)) {
                    target.onRecordNeverAskAgain();
                } else {
                    target.onRecordDenied();
                }
                break;
            }
            // Codes from other requests in the activity are ignored here.
            default:
                break;
        }
    }

    private ChooseCapturePermissions() {
    }

}

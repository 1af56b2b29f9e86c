/*
 * Asks for camera and audio together before VideoActivity builds its preview.
 * requestCameraPermissions starts the preview at once when both are held, and otherwise requests
 * them with code 5. handleCameraPermissionResult, fed by the activity's
 * onRequestPermissionsResult, starts the preview only when both were granted.
 */
package cn.calsaza.uikit.ui.post;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * VideoActivity 相机权限检查辅助类
 */
final class VideoActivityPermissions {

    private static final int REQUEST_CAMERA = 5;
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private VideoActivityPermissions() {}

    /**
     * 处理权限请求结果
     */
    static void handleCameraPermissionResult(@NonNull VideoActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.startCameraPreview();
            } else {
                // If neither permission would show a rationale any more, the denial is treated as
                // never-ask-again and a delayed never-ask dialog follows; otherwise the hint view
                // is just dismissed.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
                    activity.onCameraPermissionNeverAskAgain();
                } else {
                    activity.onCameraPermissionDenied();
                }
            }
        }
    }

    /**
     * 请求相机权限
     */
    static void requestCameraPermissions(@NonNull VideoActivity activity) {
        String[] permissions = CAMERA_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.startCameraPreview();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CAMERA);
        }
    }
}

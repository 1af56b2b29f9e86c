/*
 * Runs the location and audio permission requests for PostActivity and routes their results back
 * to it. Each request method calls the activity's action at once when every permission in its
 * group is already held; otherwise it asks the system under that group's request code. The system
 * later hands that code to handleLocationPermissionResult, which maps it back to the group. A
 * denial is split by whether the system would still show a rationale: if it would not, the user
 * has chosen never to be asked again.
 */
package cn.calsaza.uikit.ui.post;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * PostActivity 权限检查辅助类
 */
final class PostActivityPermissions {

    /**
     * The result handler switches on both codes, so the audio result also goes through
     * handleLocationPermissionResult.
     */
    private static final int REQUEST_LOCATION = 0;
    private static final int REQUEST_RECORD_AUDIO = 1;

    /**
     * Fine and coarse location must both be granted before the map picker opens.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static final String[] AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    private PostActivityPermissions() {}

    /**
     * 处理权限请求结果
     */
    static void handleLocationPermissionResult(@NonNull PostActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                // An empty grantResults array, as after an interrupted request, counts as not
                // granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openMapPicker();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSIONS)) {
                        activity.onLocationNeverAskAgain();
                    } else {
                        activity.onLocationPermissionDenied();
                    }
                }
                break;
            case REQUEST_RECORD_AUDIO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openRecorder();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, AUDIO_PERMISSIONS)) {
                        activity.onRecordNeverAskAgain();
                    } else {
                        activity.onRecordPermissionDenied();
                    }
                }
                break;
            // Codes from other requests pass through untouched.
            default:
                break;
        }
    }

    /**
     * 请求位置权限
     */
    static void requestLocationPermissions(@NonNull PostActivity activity) {
        String[] permissions = LOCATION_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.openMapPicker();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_LOCATION);
        }
    }

    /**
     * 请求音频录制权限
     */
    static void requestAudioPermission(@NonNull PostActivity activity) {
        String[] permissions = AUDIO_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.openRecorder();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_RECORD_AUDIO);
        }
    }
}

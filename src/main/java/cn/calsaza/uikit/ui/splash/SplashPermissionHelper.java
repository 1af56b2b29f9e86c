/*
 * Requests the splash screen's location permissions and routes the system's answer back to the
 * activity. requestLocationPermission locates directly when both permissions are already held.
 * handleRequestPermissionsResult then calls the activity's locate, denied or never-ask-again
 * handler.
 */
package cn.calsaza.uikit.ui.splash;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * 启动页定位相关权限的请求与结果处理。
 */
final class SplashPermissionHelper {
    /**
     * This code must match the one checked in handleRequestPermissionsResult, which ignores
     * results carrying other codes.
     */
    private static final int REQUEST_CODE_LOCATION = 34;
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private SplashPermissionHelper() {}

    static void requestLocationPermission(@NonNull SplashActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS)) {
            activity.locateAndFetch();
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION);
        }
    }

    static void handleRequestPermissionsResult(@NonNull SplashActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE_LOCATION) {
            return;
        }
        // All results must be granted to locate.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.locateAndFetch();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSIONS)) {
            activity.onLocationNeverAskAgain();
        } else {
            activity.onLocationDenied();
        }
    }
}

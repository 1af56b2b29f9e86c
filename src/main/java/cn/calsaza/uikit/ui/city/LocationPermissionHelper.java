/*
 * Requests fine and coarse location permission for CitySelectActivity and routes the outcome back
 * to it: locateCurrentCity when granted, onLocationNeverAskAgain or onLocationDenied otherwise.
 * The activity must forward its permission results to onRequestPermissionsResult, which handles
 * only request code 8 and ignores any other.
 */
package cn.calsaza.uikit.ui.city;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * 获取位置信息助手类
 */
final class LocationPermissionHelper {
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static final int REQUEST_CODE = 8;

    private LocationPermissionHelper(){}

    static void onRequestPermissionsResult(@NonNull CitySelectActivity target,
                                           int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // When the grant fails and no rationale should be shown after the refusal, Android
                // is signalling that the user blocked further prompts, so the never-ask-again
                // callback is used.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locateCurrentCity();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onLocationDenied();
                }
                break;
        }
    }

    static void requestLocationPermission(@NonNull CitySelectActivity target) {
        // Both permissions must already be held to skip the system dialog.
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.locateCurrentCity();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, REQUEST_CODE);
        }
    }
}

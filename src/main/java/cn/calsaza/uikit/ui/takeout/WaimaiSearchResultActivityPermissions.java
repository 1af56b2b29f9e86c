/*
 * Handles location permission for WaimaiSearchResultActivity. requestLocationPermission calls
 * locate at once when both location permissions are granted, and otherwise asks for them with
 * request code 6. The activity must pass its permission result to onRequestPermissionsResult,
 * which runs locate, the never-ask-again handler or the denied handler.
 */
package cn.calsaza.uikit.ui.takeout;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WaimaiSearchResultActivityPermissions {

    /**
     * Filters results so this class reacts only to its own request and ignores results for any
     * other code.
     */
    private static final int REQUEST_CODE_LOCATION = 6;
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private WaimaiSearchResultActivityPermissions() {
    }

    /**
     * If any permission is refused and no rationale is to be shown, the user chose never ask
     * again; otherwise it counts as a denial.
     */
    static void onRequestPermissionsResult(@NonNull WaimaiSearchResultActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.locate();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                target.onLocationPermissionNeverAskAgain();
            } else {
                target.onLocationPermissionDenied();
            }
        }
    }

    static void requestLocationPermission(@NonNull WaimaiSearchResultActivity target) {
        String[] permissionRequest = LOCATION_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissionRequest)) {
            target.locate();
        } else {
            // The result arrives in the activity's onRequestPermissionsResult, which must delegate
            // here for locate to run.
            ActivityCompat.requestPermissions(target, permissionRequest, REQUEST_CODE_LOCATION);
        }
    }
}

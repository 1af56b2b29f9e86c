/*
 * Handles location permission for TakeoutListActivity. requestLocationPermission calls locateCity
 * straight away when both location permissions are held, and otherwise asks for them with request
 * code 2. The activity must forward its permission result to onRequestPermissionsResult, which
 * chooses between locating, never-ask-again and denied.
 */
package cn.calsaza.uikit.ui.takeout;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TakeoutListActivityPermissions {

    /**
     * Request code matched against results so that results from the activity's other requests are
     * ignored.
     */
    private static final int REQUEST_CODE_LOCATION = 2;
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private TakeoutListActivityPermissions() {
    }

    /**
     * If any permission is refused and no rationale is to be shown, the user chose never ask
     * again; otherwise it is treated as a denial.
     */
    static void onRequestPermissionsResult(@NonNull TakeoutListActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.locateCity();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                target.onLocationPermissionNeverAskAgain();
            } else {
                target.onLocationPermissionDenied();
            }
        }
    }

    static void requestLocationPermission(@NonNull TakeoutListActivity target) {
        String[] permissionRequest = LOCATION_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissionRequest)) {
            target.locateCity();
        } else {
            // The result arrives in the activity's onRequestPermissionsResult, which must pass it
            // on here.
            ActivityCompat.requestPermissions(target, permissionRequest, REQUEST_CODE_LOCATION);
        }
    }
}

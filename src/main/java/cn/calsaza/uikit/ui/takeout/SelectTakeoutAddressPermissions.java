/*
 * Runs the location permission flow for the address-selection activity. requestLocationPermission
 * calls locatePermitted at once when fine and coarse location are both held. Otherwise it asks the
 * system under request code 0. The activity must pass the answer to onRequestPermissionsResult,
 * which calls locatePermitted on a full grant, onLocationNeverAskAgain when no rationale may be
 * shown, and onLocationPermissionDenied for any other refusal.
 */
package cn.calsaza.uikit.ui.takeout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SelectTakeoutAddressPermissions {
    private static final int LOCATION_PERMISSION_REQUEST = 0;

    private static final String[] LOCATION_PERMISSIONS =  {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION};

    private SelectTakeoutAddressPermissions() {
    }

    static void onRequestPermissionsResult(@NonNull SelectTakeoutAddressActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locatePermitted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onLocationPermissionDenied();
                }
                break;
            // Results for other request codes pass through untouched, so the activity can forward
            // all of its permission results here.
            default:
                break;
        }
    }

    static void requestLocationPermission(@NonNull SelectTakeoutAddressActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.locatePermitted();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, LOCATION_PERMISSION_REQUEST);
        }
    }
}

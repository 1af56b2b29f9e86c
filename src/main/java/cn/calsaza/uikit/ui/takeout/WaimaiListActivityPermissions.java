/*
 * Runs the location permission flow for the takeout list activity. requestLocationPermission calls
 * onLocationGranted directly when fine and coarse location are both held; otherwise it asks the
 * system with request code 5. Once the activity hands the answer to onRequestPermissionsResult, a
 * full grant calls onLocationGranted, a refusal with no rationale allowed calls
 * onLocationNeverAskAgain, and any other refusal calls onLocationDenied.
 */
package cn.calsaza.uikit.ui.takeout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WaimaiListActivityPermissions {
    private static final int LOCATION_PERMISSION_REQUEST = 5;

    private static final String[] LOCATION_PERMISSIONS =  {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION};

    private WaimaiListActivityPermissions() {
    }

    static void onRequestPermissionsResult(@NonNull WaimaiListActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onLocationGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onLocationDenied();
                }
                break;
            default:
                break;
        }
    }

    static void requestLocationPermission(@NonNull WaimaiListActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.onLocationGranted();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, LOCATION_PERMISSION_REQUEST);
        }
    }
}

/*
 * Gates finding the current position in MallMapToStoreActivity behind the location runtime
 * permissions. requestLocationPermission locates at once when both permissions are already held,
 * and otherwise asks the system using request code 1. The activity must pass its result to
 * onRequestPermissionsResult. That method locates when every entry is granted, reports
 * never-ask-again when no rationale should be shown, and reports a plain denial otherwise.
 */
package cn.calsaza.uikit.ui.mall;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LocationPermissions {
    /**
     * Both fine and coarse location are requested and checked together, so a grant of only one of
     * them counts as a denial.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private static final int LOCATION_REQUEST_CODE = 1;

    private LocationPermissions() {
    }

    static void onRequestPermissionsResult(@NonNull MallMapToStoreActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case LOCATION_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locateCurrentPosition();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                    target.onLocationPermissionNeverAskAgain();
                } else {
                    target.onLocationPermissionDenied();
                }
                break;

            default:
                break;
        }
    }

    static void requestLocationPermission(@NonNull MallMapToStoreActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.locateCurrentPosition();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
        }
    }
}

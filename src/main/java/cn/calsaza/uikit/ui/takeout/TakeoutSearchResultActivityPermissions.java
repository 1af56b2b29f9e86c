/*
 * Handles location permission for TakeoutSearchResultActivity. requestLocationPermission calls
 * locateUser at once when both location permissions are granted, and otherwise asks for them with
 * request code 3. The activity must forward the system result to onRequestPermissionsResult, which
 * runs locateUser, the never-ask-again handler or the denied handler.
 */
package cn.calsaza.uikit.ui.takeout;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TakeoutSearchResultActivityPermissions {

    /**
     * Only results with this code are handled, and results for any other request pass through
     * untouched.
     */
    private static final int REQUEST_CODE_LOCATION = 3;
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private TakeoutSearchResultActivityPermissions() {
    }

    /**
     * If any permission is refused and no rationale is to be shown, the user chose never ask
     * again; otherwise the refusal is a plain denial.
     */
    static void onRequestPermissionsResult(@NonNull TakeoutSearchResultActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.locateUser();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                target.onLocationPermissionNeverAskAgain();
            } else {
                target.onLocationPermissionDenied();
            }
        }
    }

    static void requestLocationPermission(@NonNull TakeoutSearchResultActivity target) {
        String[] permissionRequest = LOCATION_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissionRequest)) {
            target.locateUser();
        } else {
            // The result comes back through the activity's onRequestPermissionsResult, which must
            // delegate here.
            ActivityCompat.requestPermissions(target, permissionRequest, REQUEST_CODE_LOCATION);
        }
    }
}

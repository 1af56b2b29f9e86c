/*
 * Handles location permission for TakeOutHomeFragment. requestLocationPermission calls
 * onLocationGranted at once when the host activity already holds both location permissions.
 * Otherwise the fragment asks for them with request code 1. The fragment must pass its permission
 * result to onRequestPermissionsResult, which picks one of the fragment's three outcome callbacks.
 */
package cn.calsaza.uikit.ui.takeout;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class TakeOutHomeFragmentPermissions {

    /**
     * Identifies this class's request in the fragment's result callback, so results for other
     * codes are ignored.
     */
    private static final int REQUEST_CODE_LOCATION = 1;
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private TakeOutHomeFragmentPermissions() {
    }

    /**
     * If any permission is refused and no rationale is to be shown, the user chose never ask
     * again; otherwise the refusal counts as a plain denial.
     */
    static void onRequestPermissionsResult(@NonNull TakeOutHomeFragment target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onLocationGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                target.onLocationNeverAskAgain();
            } else {
                target.onLocationDenied();
            }
        }
    }

    static void requestLocationPermission(@NonNull TakeOutHomeFragment target) {
        FragmentActivity requireActivity = target.requireActivity();
        String[] permissionRequest = LOCATION_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(requireActivity, permissionRequest)) {
            target.onLocationGranted();
        } else {
            // Requesting through the fragment sends the result to the fragment, which must then
            // call onRequestPermissionsResult.
            target.requestPermissions(permissionRequest, REQUEST_CODE_LOCATION);
        }
    }
}

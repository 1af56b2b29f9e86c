/*
 * Handles location permission for WaimaiHomeFragment. Permissions are checked against the host
 * activity, so requestLocationPermission must run while the fragment is attached. When both
 * location permissions are held it calls onLocationPermissionGranted at once; otherwise the
 * fragment asks with request code 4. The fragment forwards the result to
 * onRequestPermissionsResult, which picks granted, never-ask-again or denied.
 */
package cn.calsaza.uikit.ui.takeout;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class WaimaiHomeFragmentPermissions {

    /**
     * Results carrying any other code are skipped, so other requests from the same fragment are
     * not affected.
     */
    private static final int REQUEST_CODE_LOCATION = 4;
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private WaimaiHomeFragmentPermissions() {
    }

    /**
     * If any permission is refused and no rationale is to be shown, the user chose never ask
     * again; otherwise it counts as a denial.
     */
    static void onRequestPermissionsResult(@NonNull WaimaiHomeFragment target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onLocationPermissionGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                target.onLocationPermissionNeverAskAgain();
            } else {
                target.onLocationPermissionDenied();
            }
        }
    }

    static void requestLocationPermission(@NonNull WaimaiHomeFragment target) {
        FragmentActivity requireActivity = target.requireActivity();
        String[] permissionRequest = LOCATION_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(requireActivity, permissionRequest)) {
            target.onLocationPermissionGranted();
        } else {
            // Asking through the fragment delivers the result to the fragment itself, not to the
            // activity.
            target.requestPermissions(permissionRequest, REQUEST_CODE_LOCATION);
        }
    }
}

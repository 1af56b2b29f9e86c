/*
 * Runs the location permission flow for CustomHomeFragment, asking for fine and coarse location
 * together. requestLocationPermission calls onLocationGranted at once if both are held; otherwise
 * it requests them through the fragment with code 10. onLocationPermissionResult, given the
 * fragment's result, then reports a grant, never-ask-again or a plain denial.
 */
package cn.calsaza.uikit.ui.customHome;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class LocationPermissionHelper {
    private static final int LOCATION_REQUEST_CODE = 10;
    private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private LocationPermissionHelper() {
    }

    static void onLocationPermissionResult(@NonNull CustomHomeFragment fragment, int requestCode, int[] grantResults) {
        // 10 equals LOCATION_REQUEST_CODE; results for any other code are ignored.
        if (requestCode == 10) {
            // Counts as granted only when every requested permission was granted, so granting
            // coarse location alone goes to the denial branches.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.onLocationGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, LOCATION_PERMISSIONS)) {
                fragment.onLocationNeverAskAgain();
            } else {
                fragment.onLocationDenied();
            }
        }
    }

    static void requestLocationPermission(@NonNull CustomHomeFragment fragment) {
        FragmentActivity requireActivity = fragment.requireActivity();
        String[] locationPermissions = LOCATION_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(requireActivity, locationPermissions)) {
            fragment.onLocationGranted();
        } else {
            // The request goes through the fragment, so the result arrives in the fragment's
            // callback, which must forward it to onLocationPermissionResult.
            fragment.requestPermissions(locationPermissions, 10);
        }
    }
}

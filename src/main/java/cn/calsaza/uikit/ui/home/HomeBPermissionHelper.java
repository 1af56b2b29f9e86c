package cn.calsaza.uikit.ui.home;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Static helpers that start locating for HomeBFragment once both location permissions are held,
 * and ask for them if not.
 */
final class HomeBPermissionHelper {

    // Constants for location permission request
    private static final int REQUEST_LOCATION_PERMISSION = 12;
    // The permission(s) required for location
    private static final String[] LOCATION_PERMISSIONS =
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private HomeBPermissionHelper() {
    }

    /**
     * When the permissions are already held, locating starts at once and no result callback
     * follows.
     */
    static void requestLocationPermission(@NonNull HomeBFragment fragment) {
        // requireActivity throws if the fragment is not attached.
        final FragmentActivity requestingActivity = fragment.requireActivity();
        // Check if the location permissions have been granted
        if (PermissionUtils.hasSelfPermissions(requestingActivity, LOCATION_PERMISSIONS)) {
            fragment.startLocating();
        } else {
            // Permission is missing and must be requested.
            // Request the permission. The result will be received in onRequestPermissionsResult().
            fragment.requestPermissions(LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION);
        }
    }

    static void onRequestPermissionsResult(@NonNull HomeBFragment fragment, int requestCode, int[] grantResults) {
        // Only this helper's request code is handled; other results are ignored.
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // Received permission result for location permission.
            // Check if the required permissions have been granted
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // Every requested permission must be granted.
                fragment.startLocating();
            } else {
                // Location permission has not been granted.
                // Check if we should show request rationale
                // or permission has been denied or revoked permanently
                if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, LOCATION_PERMISSIONS)) {
                    // 用户拒绝权限
                    fragment.onLocationDenied();
                } else {
                    // No rationale after a denial means the system will not ask again.
                    fragment.onLocationNeverAskAgain();
                }
            }
        }
    }
}

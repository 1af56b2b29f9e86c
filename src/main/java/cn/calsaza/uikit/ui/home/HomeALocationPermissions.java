/*
 * Decides whether HomeAFragment may start city location. requestLocationWithPermissionCheck calls
 * locateCity at once when both location permissions are held; otherwise it asks the system through
 * the fragment with request code 11. The answer must then be passed to onRequestPermissionsResult,
 * which ignores any other code and sends the outcome to locateCity, onLocationNeverAskAgain or
 * onLocationDenied.
 */
package cn.calsaza.uikit.ui.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class HomeALocationPermissions {
    private static final int REQUEST_CODE = 11;

    private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};

    private HomeALocationPermissions() {
    }

    static void onRequestPermissionsResult(@NonNull HomeAFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // Locating needs every grant result to be granted. On a refusal where no rationale
                // should be shown for either permission, the refusal is treated as permanent.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.locateCity();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, LOCATION_PERMISSIONS)) {
                    fragment.onLocationNeverAskAgain();
                } else {
                    fragment.onLocationDenied();
                }
                break;
            default:
                break;
        }
    }

    static void requestLocationWithPermissionCheck(@NonNull HomeAFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS)) {
            fragment.locateCity();
        } else {
            fragment.requestPermissions(LOCATION_PERMISSIONS, REQUEST_CODE);
        }
    }
}

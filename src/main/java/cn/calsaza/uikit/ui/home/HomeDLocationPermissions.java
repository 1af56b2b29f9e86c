/*
 * Guards HomeDFragment's locateCurrentPosition with the two location permissions. The request path
 * locates immediately when both are already granted, or asks for them under code 14. The answer is
 * expected back in onRequestPermissionsResult, which drops results for any other code.
 */
package cn.calsaza.uikit.ui.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class HomeDLocationPermissions {

    private static final int REQUEST_CODE = 14;

    private static final String[] LOCATION_PERMISSIONS = new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };

    private HomeDLocationPermissions() {
    }

    static void onRequestPermissionsResult(@NonNull HomeDFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // When the request is refused and the system would not show a rationale for either
                // permission, the user is taken to have chosen never to be asked again. In that
                // case onLocationNeverAskAgain runs instead of onLocationPermissionDenied.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.locateCurrentPosition();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, LOCATION_PERMISSIONS)) {
                    fragment.onLocationNeverAskAgain();
                } else {
                    fragment.onLocationPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    static void requestLocationWithPermissionCheck(@NonNull HomeDFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS)) {
            fragment.locateCurrentPosition();
        } else {
            fragment.requestPermissions(LOCATION_PERMISSIONS, REQUEST_CODE);
        }
    }
}

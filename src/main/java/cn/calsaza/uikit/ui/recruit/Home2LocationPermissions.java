/*
 * Runs the location permission flow for RecruitHome2Fragment with request code 3. It calls
 * onLocationPermissionGranted at once when fine and coarse location are both held. Otherwise it
 * asks through the fragment's requestPermissions, so the answer reaches the fragment, which must
 * hand it to handlePermissionResult.
 */
package cn.calsaza.uikit.ui.recruit;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class Home2LocationPermissions {

    private Home2LocationPermissions() {
    }

    static void handlePermissionResult(@NonNull RecruitHome2Fragment target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onLocationPermissionGranted();
                } else {
                    // No rationale after a denial is read as never ask again; a denial that can
                    // still be explained goes to onLocationPermissionDenied.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATE)) {
                        target.onLocationNeverAskAgain();
                    } else {
                        target.onLocationPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final String[] PERMISSION_LOCATE = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final int REQUEST_LOCATE = 3;

    static void requestPermission(@NonNull RecruitHome2Fragment target) {
      if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_LOCATE)) {
        target.onLocationPermissionGranted();
      } else {
        target.requestPermissions(PERMISSION_LOCATE, REQUEST_LOCATE);
      }
    }
}

/*
 * Runs the location permission flow for RecruitSearchListActivity with request code 6.
 * locateCurrentPosition runs immediately when fine and coarse location are both held; otherwise
 * the system is asked. handlePermissionResult, called from the activity's result callback, then
 * chooses between locateCurrentPosition, onLocationNeverAskAgain and onLocationDenied.
 */
package cn.calsaza.uikit.ui.recruit;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SearchListLocationPermissions {

    private SearchListLocationPermissions() {
    }

    static void handlePermissionResult(@NonNull RecruitSearchListActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locateCurrentPosition();
                } else {
                    // A denial with no rationale to show means the user chose not to be asked
                    // again, so the system dialog will not appear on a later request.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATION)) {
                        target.onLocationNeverAskAgain();
                    } else {
                        target.onLocationDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final String[] PERMISSION_LOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final int REQUEST_LOCATION = 6;

    static void requestPermission(@NonNull RecruitSearchListActivity target) {
      if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
        target.locateCurrentPosition();
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, REQUEST_LOCATION);
      }
    }
}

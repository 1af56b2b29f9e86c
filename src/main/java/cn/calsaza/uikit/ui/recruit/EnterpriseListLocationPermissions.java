/*
 * Runs the location permission flow for RecruitEnterpriseListActivity with request code 2.
 * locateUser runs right away when fine and coarse location are both held; otherwise the system is
 * asked. handlePermissionResult then maps the answer to locateUser, onLocationNeverAskAgain or
 * onLocationDenied.
 */
package cn.calsaza.uikit.ui.recruit;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EnterpriseListLocationPermissions {

    private EnterpriseListLocationPermissions() {
    }

    /**
     * Codes other than 2 fall to the default branch and are ignored.
     */
    static void handlePermissionResult(@NonNull RecruitEnterpriseListActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATE:
                // Both permissions must be granted, so granting only coarse location lands in the
                // denial branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locateUser();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATE)) {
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

    private static final String[] PERMISSION_LOCATE = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final int REQUEST_LOCATE = 2;

    static void requestPermission(@NonNull RecruitEnterpriseListActivity target) {
      if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATE)) {
        target.locateUser();
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_LOCATE, REQUEST_LOCATE);
      }
    }
}

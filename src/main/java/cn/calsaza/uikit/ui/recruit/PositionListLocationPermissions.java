/*
 * Runs the location permission flow for RecruitPositionListActivity with request code 5, requiring
 * both fine and coarse location. When both are held locateCurrent runs directly; otherwise the
 * system dialog is shown. handlePermissionResult later picks locateCurrent,
 * onLocationNeverAskAgain or onLocationPermissionDenied.
 */
package cn.calsaza.uikit.ui.recruit;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PositionListLocationPermissions {

    private PositionListLocationPermissions() {
    }

    static void handlePermissionResult(@NonNull RecruitPositionListActivity target, int requestCode,
            int[] grantResults) {
        // Only code 5 is handled; any other code falls to the default branch and does nothing, so
        // the activity can pass every result here.
        switch (requestCode) {
            case REQUEST_LOCATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locateCurrent();
                } else {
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

    private static final int REQUEST_LOCATE = 5;

    static void requestPermission(@NonNull RecruitPositionListActivity target) {
      if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATE)) {
        target.locateCurrent();
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_LOCATE, REQUEST_LOCATE);
      }
    }
}

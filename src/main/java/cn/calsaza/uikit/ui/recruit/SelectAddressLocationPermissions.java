/*
 * Runs the location permission flow for SelectRecruitAddressActivity with request code 7.
 * locateCurrentPosition is called directly when fine and coarse location are both held; otherwise
 * the system is asked. handlePermissionResult turns that answer into locateCurrentPosition,
 * onLocationPermissionNeverAskAgain or onLocationPermissionDenied.
 */
package cn.calsaza.uikit.ui.recruit;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SelectAddressLocationPermissions {

    private SelectAddressLocationPermissions() {
    }

    static void handlePermissionResult(@NonNull SelectRecruitAddressActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                // A grant needs every requested permission granted; if only coarse location is
                // allowed, the flow goes to the denial branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locateCurrentPosition();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATION)) {
                        target.onLocationPermissionNeverAskAgain();
                    } else {
                        target.onLocationPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final String[] PERMISSION_LOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final int REQUEST_LOCATION = 7;

    static void requestPermission(@NonNull SelectRecruitAddressActivity target) {
      if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
        target.locateCurrentPosition();
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, REQUEST_LOCATION);
      }
    }
}

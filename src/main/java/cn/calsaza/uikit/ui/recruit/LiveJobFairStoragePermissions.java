/*
 * Runs the write-external-storage permission flow for RecruitLiveJobFairDetailActivity with
 * request code 4. requestPermission calls onStoragePermissionGranted at once when the permission
 * is held, or asks the system. handlePermissionResult, called from the activity's result callback,
 * maps the answer to the granted, never-ask-again or denied callback.
 */
package cn.calsaza.uikit.ui.recruit;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LiveJobFairStoragePermissions {

    private LiveJobFairStoragePermissions() {
    }

    static void handlePermissionResult(@NonNull RecruitLiveJobFairDetailActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SAVE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onStoragePermissionGranted();
                } else {
                    // shouldShowRequestPermissionRationale is false after a denial when the user
                    // chose not to be asked again, so that case gets its own callback.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVE)) {
                        target.onStoragePermissionNeverAskAgain();
                    } else {
                        target.onStoragePermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final String[] PERMISSION_SAVE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_SAVE = 4;

    static void requestPermission(@NonNull RecruitLiveJobFairDetailActivity target) {
      if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVE)) {
        target.onStoragePermissionGranted();
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SAVE, REQUEST_SAVE);
      }
    }
}

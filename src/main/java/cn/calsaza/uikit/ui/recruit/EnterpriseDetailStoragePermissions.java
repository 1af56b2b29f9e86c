/*
 * Runs the write-external-storage permission flow for RecruitEnterpriseDetailActivity with request
 * code 0. requestPermission saves the poster at once when the permission is held, or asks the
 * system. handlePermissionResult, fed from the activity's result callback, saves on grant or picks
 * the never-ask or denied callback.
 */
package cn.calsaza.uikit.ui.recruit;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EnterpriseDetailStoragePermissions {

    private EnterpriseDetailStoragePermissions() {
    }

    static void handlePermissionResult(@NonNull RecruitEnterpriseDetailActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SAVE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onSavePoster();
                } else {
                    // No rationale to show after a denial means the user chose not to be asked
                    // again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVE)) {
                        target.showNeverAskForWriteExternalStorage();
                    } else {
                        target.showDeniedForWriteExternalStorage();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final String[] PERMISSION_SAVE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_SAVE = 0;

    static void requestPermission(@NonNull RecruitEnterpriseDetailActivity target) {
      if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVE)) {
        target.onSavePoster();
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SAVE, REQUEST_SAVE);
      }
    }
}

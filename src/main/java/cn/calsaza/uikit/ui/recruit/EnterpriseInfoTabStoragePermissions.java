/*
 * Runs the write-external-storage permission flow for RecruitEnterpriseInfoTabFragment with
 * request code 1. The request goes through the fragment's own requestPermissions, so the result
 * returns to the fragment, which must pass it to handlePermissionResult.
 */
package cn.calsaza.uikit.ui.recruit;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class EnterpriseInfoTabStoragePermissions {

    private EnterpriseInfoTabStoragePermissions() {
    }

    static void handlePermissionResult(@NonNull RecruitEnterpriseInfoTabFragment target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SAVE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.saveWithPermission();
                } else {
                    // A denial with no rationale to show is treated as never ask again.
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

    private static final int REQUEST_SAVE = 1;

    static void requestPermission(@NonNull RecruitEnterpriseInfoTabFragment target) {
      // requireActivity throws if the fragment is not attached, so call this only while it is.
      if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVE)) {
        target.saveWithPermission();
      } else {
        target.requestPermissions(PERMISSION_SAVE, REQUEST_SAVE);
      }
    }
}

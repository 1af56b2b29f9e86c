/*
 * Handles the write-external-storage permission before NewsDetailNormalFragment saves an image,
 * using request code 1. The fragment's own requestPermissions is used, so the result returns to
 * the fragment, which must pass it on to onRequestPermissionsResult. On grant the image is saved.
 * On denial, onSaveNeverAskAgain or onSaveDenied is called depending on whether a rationale should
 * be shown.
 */
package cn.calsaza.uikit.ui.news;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class NewsDetailNormalFragmentPermissions {

    private static final int REQUEST_WRITE_STORAGE = 1;

    private static final String[] PERMISSION_WRITE_STORAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private NewsDetailNormalFragmentPermissions() {
    }

    static void onRequestPermissionsResult(@NonNull NewsDetailNormalFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.saveImageWithPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_WRITE_STORAGE)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSaveDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    static void requestPermissionsWithCheck(@NonNull NewsDetailNormalFragment target) {
        // The check goes through requireActivity, which throws if the fragment is not attached.
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_WRITE_STORAGE)) {
            target.saveImageWithPermission();
        } else {
            target.requestPermissions(PERMISSION_WRITE_STORAGE, REQUEST_WRITE_STORAGE);
        }
    }
}

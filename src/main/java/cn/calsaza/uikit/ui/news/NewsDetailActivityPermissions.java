/*
 * Handles the write-external-storage permission before NewsDetailActivity saves an image.
 * requestPermissionsWithCheck saves at once if the permission is already held, or otherwise asks
 * for it with request code 0. The activity must forward its permission result to
 * onRequestPermissionsResult. That method saves on grant, and on denial chooses between the
 * never-ask-again and denied handlers.
 */
package cn.calsaza.uikit.ui.news;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NewsDetailActivityPermissions {

    private static final int REQUEST_WRITE_STORAGE = 0;

    private static final String[] PERMISSION_WRITE_STORAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private NewsDetailActivityPermissions() {
    }

    /**
     * Only request code 0 is handled; results for any other code are ignored.
     */
    static void onRequestPermissionsResult(@NonNull NewsDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.saveImage();
                } else {
                    // After a denial, no rationale being due means the user chose not to be asked
                    // again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_WRITE_STORAGE)) {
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

    static void requestPermissionsWithCheck(@NonNull NewsDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_WRITE_STORAGE)) {
            target.saveImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_WRITE_STORAGE, REQUEST_WRITE_STORAGE);
        }
    }
}

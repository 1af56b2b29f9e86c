/*
 * Requests the notification-posting permission for a BaseActivity and routes the outcome back to
 * it. requestNotificationPermission asks the system with request code 3, or calls the activity's
 * granted handler directly if the permission is already held. The activity must forward results to
 * onRequestPermissionsResult, which ignores other codes.
 */
package cn.calsaza.uikit.base;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NotificationPermissionHelper {

    private static final int REQUEST_CODE_NOTIFICATION = 3;
    private static final String[] NOTIFICATION_PERMISSIONS = new String[]{
            "android.permission.POST_NOTIFICATIONS"
    };

    private NotificationPermissionHelper() {
    }

    static void onRequestPermissionsResult(@NonNull BaseActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE_NOTIFICATION) {
            // A grant goes to the same handler as the already-granted path. A denial with no
            // rationale to show is treated as never-ask-again, and otherwise as a plain denial.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.request33OpenNotificationPermission();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, NOTIFICATION_PERMISSIONS)) {
                activity.show33OpenNotificationPermissionNeverAskAgain();
            } else {
                activity.show33OpenNotificationPermissionDenied();
            }
        }
    }

    static void requestNotificationPermission(@NonNull BaseActivity activity) {
        if (!PermissionUtils.hasSelfPermissions(activity, NOTIFICATION_PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, NOTIFICATION_PERMISSIONS, REQUEST_CODE_NOTIFICATION);
        } else {
            activity.request33OpenNotificationPermission();
        }
    }
}

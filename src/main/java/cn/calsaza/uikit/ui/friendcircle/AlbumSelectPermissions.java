/*
 * Gates three album-screen features behind Android runtime permissions: media images and video,
 * camera, and external-storage read. Each request method first checks whether its permission set
 * is already held and, if so, calls the activity's action at once; otherwise it asks the system
 * using a request code reserved for that set. The activity must forward its permission result to
 * onRequestPermissionsResult. There the code picks the set, a full grant runs the same action, and
 * a refusal is split into never-ask-again or a plain denial.
 */
package cn.calsaza.uikit.ui.friendcircle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AlbumSelectPermissions {

    /**
     * Request codes are how results are matched back to a permission set, so the three values must
     * stay distinct.
     */
    private static final int REQUEST_MEDIA = 0;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_STORAGE = 2;

    private static final String[] MEDIA_PERMISSIONS = {
            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO
    };
    private static final String[] CAMERA_PERMISSIONS = {
            android.Manifest.permission.CAMERA
    };
    private static final String[] STORAGE_PERMISSIONS = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private AlbumSelectPermissions() {
    }

    /**
     * grantResults must be the array from the system callback for one of this class's own
     * requests; an unknown request code is ignored.
     */
    static void onRequestPermissionsResult(@NonNull AlbumSelectActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // After a refusal, a false rationale check is read as never-ask-again; a true one
            // means the user may still be asked, so it counts as a plain denial.
            case REQUEST_MEDIA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.loadMediaPhotosPermitted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, MEDIA_PERMISSIONS)) {
                    activity.onMediaPermissionNeverAskAgain();
                } else {
                    activity.onMediaPermissionDenied();
                }
                break;
            case REQUEST_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openCamera();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
                    activity.onCameraPermissionNeverAskAgain();
                } else {
                    activity.onCameraPermissionDenied();
                }
                break;
            case REQUEST_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.loadAlbums();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                    activity.onStoragePermissionNeverAskAgain();
                } else {
                    activity.onStoragePermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * When both image and video permissions are already held the media load runs synchronously;
     * otherwise it runs later, only if onRequestPermissionsResult sees REQUEST_MEDIA fully
     * granted.
     */
    static void requestMediaWithPermissionCheck(@NonNull AlbumSelectActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, MEDIA_PERMISSIONS)) {
            activity.loadMediaPhotosPermitted();
        } else {
            ActivityCompat.requestPermissions(activity, MEDIA_PERMISSIONS, REQUEST_MEDIA);
        }
    }

    static void requestCameraWithPermissionCheck(@NonNull AlbumSelectActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.openCamera();
        } else {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, REQUEST_CAMERA);
        }
    }

    static void requestStorageWithPermissionCheck(@NonNull AlbumSelectActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.loadAlbums();
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }
}

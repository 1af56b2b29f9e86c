/*
 * Gates five chat features of KumanChatActivity behind runtime permissions: media images,
 * location, read storage, audio recording and write storage. Each request method calls the
 * matching granted callback at once when all permissions in its set are held, and otherwise asks
 * the system with that set's request code. The activity forwards the system result to
 * onRequestPermissionsResult, which switches on the code. It then calls the granted callback, a
 * never-ask callback when no rationale would be shown, or a denied callback. The granted callbacks
 * are the same ones the request methods call directly.
 */
package cn.calsaza.uikit.ui.chat;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class KumanChatPermissions {

    private static final String[] PERMISSIONS_IMAGES = {
            Manifest.permission.READ_MEDIA_IMAGES
    };
    /**
     * Every request code in this class must be distinct, because the result switch picks the
     * feature by code alone.
     */
    private static final int REQUEST_CODE_IMAGES = 0x10;

    static void requestImagesPermission(@NonNull KumanChatActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_IMAGES)) {
            target.onMediaImagesGranted();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_IMAGES, REQUEST_CODE_IMAGES);
        }
    }

    /**
     * Location asks for fine and coarse together; hasSelfPermissions passes only when both are
     * held, so holding coarse alone still prompts the user.
     */
    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static final int REQUEST_CODE_LOCATION = 0x11;

    static void requestLocationPermission(@NonNull KumanChatActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_LOCATION)) {
            target.showMapNavigation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_LOCATION, REQUEST_CODE_LOCATION);
        }
    }

    /**
     * Read and write storage are separate sets, each with its own code and callbacks, so one can
     * be granted without the other.
     */
    private static final String[] PERMISSIONS_READ_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static final int REQUEST_CODE_READ_STORAGE = 0x12;

    static void requestReadStoragePermission(@NonNull KumanChatActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_READ_STORAGE)) {
            target.onReadStorageGranted();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_READ_STORAGE, REQUEST_CODE_READ_STORAGE);
        }
    }

    private static final String[] PERMISSIONS_RECORD_AUDIO = {
            Manifest.permission.RECORD_AUDIO
    };
    private static final int REQUEST_CODE_RECORD_AUDIO = 0x13;

    static void requestRecordAudioPermission(@NonNull KumanChatActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_RECORD_AUDIO)) {
            target.onRecordGranted();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_RECORD_AUDIO, REQUEST_CODE_RECORD_AUDIO);
        }
    }

    private static final String[] PERMISSIONS_WRITE_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int REQUEST_CODE_WRITE_STORAGE = 0x14;

    static void requestWriteStoragePermission(@NonNull KumanChatActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_WRITE_STORAGE)) {
            target.onWriteStorageGranted();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_WRITE_STORAGE, REQUEST_CODE_WRITE_STORAGE);
        }
    }

    /**
     * Each branch checks the grant first, then the rationale flag, so a refusal whose rationale is
     * no longer offered counts as never-ask rather than a plain denial.
     */
    static void onRequestPermissionsResult(@NonNull KumanChatActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_IMAGES: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onMediaImagesGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_IMAGES)) {
                    target.onMediaNeverAsk();
                } else {
                    target.onMediaDenied();
                }
                break;
            }
            case REQUEST_CODE_LOCATION: {
                // Worked case: fine location refused and coarse granted gives grantResults with
                // one failure, so verifyPermissions is false and showMapNavigation is not called.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showMapNavigation();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_LOCATION)) {
                    target.onLocationNeverAsk();
                } else {
                    target.onLocationDenied();
                }
                break;
            }
            case REQUEST_CODE_READ_STORAGE: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onReadStorageGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_READ_STORAGE)) {
                    target.onReadStorageNeverAsk();
                } else {
                    target.onReadStorageDenied();
                }
                break;
            }
            case REQUEST_CODE_RECORD_AUDIO: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onRecordGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_RECORD_AUDIO)) {
                    target.onRecordNeverAsk();
                } else {
                    target.onRecordDenied();
                }
                break;
            }
            // The write-storage failure callbacks use the shorter Storage names rather than
            // WriteStorage names, so they must be matched by name when the activity changes.
            case REQUEST_CODE_WRITE_STORAGE: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onWriteStorageGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_WRITE_STORAGE)) {
                    target.onStorageNeverAsk();
                } else {
                    target.onStorageDenied();
                }
                break;
            }
            // Unknown codes fall through without calling the activity.
            default:
                break;
        }
    }

    private KumanChatPermissions() {
    }

}

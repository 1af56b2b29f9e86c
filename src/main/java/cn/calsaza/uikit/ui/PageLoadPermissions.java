/*
 * Permission helpers for PageLoadFragment, with the same grant and deny routing as
 * LoadActivityPermissions. Requests go through the fragment's own requestPermissions, so the
 * answer returns to that fragment, which must pass it to handlePermissionResult. The
 * held-permission check uses requireActivity, which throws when the fragment is not attached, so
 * the request methods may only be called while it is attached. Codes 27–31 pair one-to-one with
 * the five permission arrays.
 */
package cn.calsaza.uikit.ui;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class PageLoadPermissions {

    // 授权相关参数
    private final static int cameraRequestCode = 27;
    /**
     * Kept clear of the 21–26 in LoadActivityPermissions, so a code always identifies which helper
     * issued it.
     */
    private final static int locationRequestCode = 28;
    private final static int audioRequestCode = 29;
    private final static int smsRequestCode = 30;
    private final static int storageRequestCode = 31;

    /**
     * Camera and audio are requested together, and the granted path needs both.
     */
    private final static String[] cameraAndAudioPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private final static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};//添加要动态获取的权限
    private final static String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    private final static String[] smsPermissions = new String[]{Manifest.permission.SEND_SMS};
    private final static String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PageLoadPermissions() {
        // 私有化构造方法
    }

    /**
     * The rationale check uses the fragment overload. After a denial, false leads to the
     * never-ask-again handler and true to the plain denied handler; unknown codes are ignored.
     */
    static void handlePermissionResult(@NonNull PageLoadFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case cameraRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.requestCameraAndAudioGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, cameraAndAudioPermissions)) {
                        fragment.onCameraAndAudioNeverAskAgain();
                    } else {
                        fragment.onCameraAndAudioDenied();
                    }
                }
                break;
            case locationRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.locateAndGeocode();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, locationPermissions)) {
                        fragment.onLocationNeverAskAgain();
                    } else {
                        fragment.onLocationDenied();
                    }
                }
                break;
            case audioRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startRecordDialog();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, audioPermissions)) {
                        fragment.onRecordNeverAskAgain();
                    } else {
                        fragment.onRecordDenied();
                    }
                }
                break;
            case smsRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.sendSms();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, smsPermissions)) {
                        fragment.onSmsNeverAskAgain();
                    } else {
                        fragment.onSmsDenied();
                    }
                }
                break;
            case storageRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.saveAfterPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                        fragment.onStorageNeverAskAgain();
                    } else {
                        fragment.onStorageDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * If both permissions are already held, the grant handler runs at once; otherwise the prompt's
     * result comes back on code 27.
     */
    static void requestCameraAndAudio(@NonNull PageLoadFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, cameraAndAudioPermissions)) {
            fragment.requestCameraAndAudioGranted();
        } else {
            // Requesting through the fragment rather than the activity sends the result to this
            // fragment's own callback.
            fragment.requestPermissions(cameraAndAudioPermissions, cameraRequestCode);
        }
    }

    /**
     * Both location permissions are checked and requested together; a grant leads to
     * locateAndGeocode.
     */
    static void requestLocation(@NonNull PageLoadFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
            fragment.locateAndGeocode();
        } else {
            fragment.requestPermissions(locationPermissions, locationRequestCode);
        }
    }

    static void requestAudio(@NonNull PageLoadFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, audioPermissions)) {
            fragment.startRecordDialog();
        } else {
            fragment.requestPermissions(audioPermissions, audioRequestCode);
        }
    }

    static void requestSms(@NonNull PageLoadFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, smsPermissions)) {
            fragment.sendSms();
        } else {
            fragment.requestPermissions(smsPermissions, smsRequestCode);
        }
    }

    /**
     * Storage goes through the same held-or-prompt path, and a grant ends in saveAfterPermission.
     */
    static void requestStorage(@NonNull PageLoadFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            fragment.saveAfterPermission();
        } else {
            fragment.requestPermissions(storagePermissions, storageRequestCode);
        }
    }
}

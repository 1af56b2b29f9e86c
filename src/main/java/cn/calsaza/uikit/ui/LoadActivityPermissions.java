/*
 * Runtime-permission helpers for LoadActivity. Each request method runs the activity's action at
 * once when every permission in its group is already held, and otherwise asks the system using a
 * group-specific request code. The activity must pass its permission results to
 * handlePermissionResult. That method maps the code back to the group and calls the granted
 * action, a never-ask-again handler or a denied handler. Codes 21–26 pair one-to-one with the six
 * permission arrays, so a new group needs its own code, array, request method and switch case.
 */
package cn.calsaza.uikit.ui;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoadActivityPermissions {

    // 授权相关参数
    private final static int requestCodeCameraAudioBluetooth = 21;
    /**
     * Codes here (21–26) do not overlap the 27–31 used by PageLoadPermissions, so results from the
     * two helpers cannot be confused.
     */
    private final static int requestCodeCameraAudioConnect = 22;
    private final static int locationRequestCode = 23;
    private final static int audioRequestCode = 24;
    private final static int smsRequestCode = 25;
    private final static int storageRequestCode = 26;

    /**
     * Video set for older devices, using the legacy BLUETOOTH permission.
     */
    private final static String[] cameraAudioBluetoothPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH
    };
    /**
     * Video set for API 31 and up, where BLUETOOTH_CONNECT is a runtime permission; it is written
     * as a literal string rather than a Manifest constant.
     */
    private final static String[] cameraAudioBluetoothConnectPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            "android.permission.BLUETOOTH_CONNECT",
    };
    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};//添加要动态获取的权限
    private static final String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    private static final String[] smsPermissions = new String[]{Manifest.permission.SEND_SMS};
    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private LoadActivityPermissions() {
        // 私有化构造方法
    }

    /**
     * A case takes the granted path only when verifyPermissions finds every entry in grantResults
     * granted. After a denial, a false rationale check means the system will no longer show the
     * prompt, so the never-ask-again handler runs; true means a plain denial. Codes from other
     * requests fall to default and are ignored.
     */
    static void handlePermissionResult(@NonNull LoadActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case requestCodeCameraAudioBluetooth:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.recordVideo();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity,
                            cameraAudioBluetoothPermissions)) {
                        activity.onCameraNeverAskAgain();
                    } else {
                        activity.onVideoDenied();
                    }
                }
                break;
            case requestCodeCameraAudioConnect:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.recordVideoApi31();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity,
                            cameraAudioBluetoothConnectPermissions)) {
                        activity.onVideoNeverAskAgainApi31();
                    } else {
                        activity.onVideoDeniedApi31();
                    }
                }
                break;
            case locationRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.locateAndReturn();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, locationPermissions)) {
                        activity.onLocationNeverAskAgain();
                    } else {
                        activity.onLocationDenied();
                    }
                }
                break;
            case audioRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startAudioRecord();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, audioPermissions)) {
                        activity.onRecordNeverAskAgain();
                    } else {
                        activity.onRecordDenied();
                    }
                }
                break;
            case smsRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.sendSmsIntent();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, smsPermissions)) {
                        activity.onSmsNeverAskAgain();
                    } else {
                        activity.onSmsDenied();
                    }
                }
                break;
            case storageRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.saveDownloadFile();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                        activity.onStorageNeverAskAgain();
                    } else {
                        activity.onStorageDenied();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * If camera, audio and Bluetooth are all held, recording starts with no prompt. Otherwise the
     * answer arrives later through handlePermissionResult under code 21 and reaches the same
     * recordVideo on a grant.
     */
    static void requestCameraAudioBluetooth(@NonNull LoadActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraAudioBluetoothPermissions)) {
            activity.recordVideo();
        } else {
            ActivityCompat.requestPermissions(activity, cameraAudioBluetoothPermissions, requestCodeCameraAudioBluetooth);
        }
    }

    /**
     * API 31 counterpart; the caller picks which of the two video requests to use. A grant on code
     * 22 leads to recordVideoApi31.
     */
    static void requestCameraAudioConnect(@NonNull LoadActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraAudioBluetoothConnectPermissions)) {
            activity.recordVideoApi31();
        } else {
            ActivityCompat.requestPermissions(activity, cameraAudioBluetoothConnectPermissions, requestCodeCameraAudioConnect);
        }
    }

    /**
     * Either fine or coarse location missing triggers a prompt for both; on a grant the result
     * leads to locateAndReturn.
     */
    static void requestLocation(@NonNull LoadActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
            activity.locateAndReturn();
        } else {
            ActivityCompat.requestPermissions(activity, locationPermissions, locationRequestCode);
        }
    }

    static void requestAudio(@NonNull LoadActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, audioPermissions)) {
            activity.startAudioRecord();
        } else {
            ActivityCompat.requestPermissions(activity, audioPermissions, audioRequestCode);
        }
    }

    /**
     * SEND_SMS alone; a grant, whether already held or answered on code 25, leads to
     * sendSmsIntent.
     */
    static void requestSms(@NonNull LoadActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, smsPermissions)) {
            activity.sendSmsIntent();
        } else {
            ActivityCompat.requestPermissions(activity, smsPermissions, smsRequestCode);
        }
    }

    /**
     * WRITE_EXTERNAL_STORAGE alone; a grant leads to saveDownloadFile either directly or through
     * code 26.
     */
    static void requestStorage(@NonNull LoadActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.saveDownloadFile();
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, storageRequestCode);
        }
    }
}

/*
 * Checks the server for a newer app version, prompts the user, downloads the APK with a progress
 * notification and opens the system installer. checkUpdate fetches an AppVersion, saves it to
 * preferences and passes it to showUpdateDialog. That method compares version names and shows
 * UpdateDialogFragment. Confirming calls downloadApk, or opens the unknown-sources settings screen
 * when install permission is missing. Download callbacks post messages to UpdateHandler, which
 * updates or cancels the notification on the looper captured at construction. The static
 * downloading, pendingInstall and progress fields are shared by every instance, and release drops
 * the handler and activity, after which checkUpdate returns early.
 */
package cn.calsaza.uikit.ui.update;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.business.model.AppVersion;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.FileDownloadClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.ui.splash.SplashActivity;
import error.ApiError;
import res.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

public class UpdateManager {

    /**
     * Message codes for UpdateHandler, covering the three cases it handles: progress, success and
     * failure.
     */
    private static final int MSG_PROGRESS = 0x65;
    private static final int MSG_DOWNLOAD_SUCCESS = 0x66;
    private static final int MSG_DOWNLOAD_FAILED = 0x67;
    private final String TAG = UpdateManager.class.getSimpleName();
    private BaseActivity activity;
    private NotificationCompat.Builder notificationBuilder;

    private NotificationManager notificationManager;

    /**
     * Static, so the flag outlasts any single manager. It is set when a download starts, cleared
     * by the handler on success or failure, and checked on confirm to avoid starting a second
     * download.
     */
    public static boolean downloading;
    /**
     * Set instead of installing when a download finishes on Android 10 or later while the app is
     * not in the foreground.
     */
    public static boolean pendingInstall;
    /**
     * Last reported whole percentage. It is static and read by UpdateHandler when drawing the
     * notification, and reset to 0 after success or failure.
     */
    private static int progress;
    private String notificationChannelName;

    /**
     * Localized texts, all filled once by loadTexts in the constructor.
     */
    private String startDownloadText;
    private String installSuccessText;
    private String downloadFailedText;
    private String downloadProgressText;

    private UpdateHandler handler;
    /**
     * One id is used to post, update and cancel the download notification, so each update replaces
     * the previous one.
     */
    private static final int NOTIFICATION_ID = 0x02;
    /**
     * Destination file, built as the external files "apk" directory plus the package name and
     * ".apk". It is set on confirm, on download success, or on demand by openInstaller.
     */
    private String apkPath;


    /**
     * The handler binds to the calling thread's looper, so download results are delivered back on
     * the thread that created the manager.
     */
    public UpdateManager(BaseActivity activity) {
        this.activity = activity;
        this.handler = new UpdateHandler(Looper.myLooper(), this);
        loadTexts();
    }

    /**
     * Each text prefers the server site config and falls back to the string resource when no
     * config is cached.
     */
    private void loadTexts() {

        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(activity);
        installSuccessText = siteConfig == null ? activity.getString(R.string.download_successAndClickToInstall) : siteConfig.getTextDownloadSuccessAndClickToInstall();
        downloadFailedText = siteConfig == null ? activity.getString(R.string.download_failed) : siteConfig.getTextDownloadFailed();
        notificationChannelName = siteConfig == null ? activity.getString(R.string.download_notification) : siteConfig.getTextDownloadNotification();
        startDownloadText = siteConfig == null ? activity.getString(R.string.start_download) : siteConfig.getTextStartDownload();
        downloadProgressText = siteConfig == null ? activity.getString(R.string.download_in_progress) : siteConfig.getTextDownloadInProgress();

    }

    /**
     * Shows the dialog only when the server version name compares as newer than the installed
     * versionName. A null AppVersion, an empty name, or an equal or older version only logs.
     */
    private void showUpdateDialog(AppVersion appVersion) {
        if (appVersion == null) {
            Logger.i(TAG + ", 已经是最新版本");
        } else {
            try {
                Context tempContext = activity.getApplicationContext();
                // Installed version name from the package manager; a NameNotFoundException for the
                // app's own package is only printed.
                String versionName = tempContext.getPackageManager().getPackageInfo(tempContext.getPackageName(), 0).versionName;
                if (TextUtils.isEmpty(appVersion.getVersionName())) {
                    Logger.i(TAG + ", 已经是最新版本");

                } else {
                    if (isNewerVersion(appVersion.getVersionName(), versionName)) {
                        UpdateDialogFragment dialogFragment = UpdateDialogFragment.newInstance(appVersion);
                        dialogFragment.setActionListener(new UpdateDialogFragment.OnUpdateActionListener() {
                            @Override
                            public void onConfirm() {
                                // While a download is running, confirm only shows an in-progress
                                // toast instead of starting another one.
                                if (!downloading) {
                                    File externalFilesDir = activity.getExternalFilesDir("apk");
                                    if (externalFilesDir == null) {
                                        return;
                                    }
                                    String path = externalFilesDir.getAbsolutePath() + "/";
                                    String name = activity.getPackageName() + ".apk";
                                    apkPath = path + name;
                                    // From Android 8.0, installing needs per-app permission for
                                    // unknown sources. Without it the user is sent to that
                                    // settings page with REQUEST_INSTALL_PERMISSION, and no
                                    // download starts here.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        if (activity.getPackageManager().canRequestPackageInstalls()) {
                                            downloadApk(appVersion);
                                        } else {
                                            Logger.i("打开未知来源页面");
                                            Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                            activity.startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
                                        }
                                    } else {
                                        downloadApk(appVersion);
                                    }
                                } else {
                                    CommonUtil.showUpdatingToast(activity, downloadProgressText);
                                }
                                // Forced updates keep the dialog open after confirm, so the user
                                // cannot go on without upgrading.
                                if (!appVersion.isForceUpdate()) {
                                    dialogFragment.dismissAllowingStateLoss();
                                }
                            }

                            @Override
                            public void onCancel() {
                                dialogFragment.dismissAllowingStateLoss();
                            }
                        });
                        // commitAllowingStateLoss lets the dialog be added even after the activity
                        // has saved its state, since this runs from a network callback.
                        activity.getSupportFragmentManager().beginTransaction()
                                .add(dialogFragment, "").commitAllowingStateLoss();

                    } else {
                        Logger.i(TAG + ", 已经是最新版本");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts an ongoing 0% progress notification on the "update" channel; tapping it relaunches
     * SplashActivity. It also sets notificationManager and notificationBuilder, which the handler
     * reuses for progress updates.
     */
    private void showProgressNotification() {
        String title = activity.getString(R.string.app_name);
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(activity, "update");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(activity.getBaseContext(), SplashActivity.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent clickIntent;
        // Android 12 and later require an explicit mutability flag; older versions also get
        // FLAG_ONE_SHOT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            clickIntent = PendingIntent.getActivity(activity.getBaseContext(), 0,
                    intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            clickIntent = PendingIntent.getActivity(activity.getBaseContext(), 0,
                    intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        // From Android 8.0 the notification needs a channel. Importance is high but the sound is
        // removed, so progress updates stay silent. Older versions set the priority on the builder
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("update", notificationChannelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setContentTitle(title).setContentText("0%")
                    .setAutoCancel(false).setOngoing(true)
                    .setSmallIcon(R.mipmap.icon)
                    .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon))
                    .setProgress(100, 0, false).setContentIntent(clickIntent);
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        } else {
            notificationBuilder.setContentTitle(title).setContentText("0%")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(false).setOngoing(true)
                    .setSmallIcon(R.mipmap.icon)
                    .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon))
                    .setProgress(100, 0, false).setContentIntent(clickIntent);
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }
    }

    /**
     * Returns a copy where each null or empty entry becomes fillString. Here it turns the nulls
     * padded in by Arrays.copyOf into "0".
     */
    private String[] fillEmptyParts(String[] original, String fillString) {
        if (original == null) {
            return null;
        }
        String[] result = new String[original.length];
        for (int i = 0; i < result.length; i++) {
            String value = original[i];
            if (value == null || TextUtils.isEmpty(value)) {
                result[i] = fillString;
            } else {
                result[i] = original[i];
            }

        }
        return result;
    }

    /**
     * Keeps only the digits of a version segment, so "2b" gives 2 and "beta" gives 0; empty input
     * also gives 0.
     */
    private int parseVersionPart(String part) {
        if (TextUtils.isEmpty(part)) {
            return 0;
        }
        if (!TextUtils.isDigitsOnly(part)) {
            part = part.replaceAll("\\D", "");
            if (part.isEmpty()) {
                return 0;
            }
        }
        return Integer.parseInt(part);
    }

    /**
     * Pads the shorter version with 0 segments, then compares segment by segment and stops at the
     * first difference. For example, server 1.10 against local 1.9.3 pads the server to 1.10.0;
     * segment two gives 10 > 9, so the result is true. Equal versions such as 2.0 and 2.0.0 give
     * false.
     */
    private boolean isNewerVersion(@NonNull String server, @NonNull String local) {
        boolean needUpgrade = false;
        String[] serverParts = server.split("\\.");
        String[] localParts = local.split("\\.");
        int targetLength = Math.max(serverParts.length, localParts.length);
        localParts = Arrays.copyOf(localParts, targetLength);
        serverParts = Arrays.copyOf(serverParts, targetLength);
        serverParts = fillEmptyParts(serverParts, "0");
        localParts = fillEmptyParts(localParts, "0");

        for (int i = 0; i < targetLength; i++) {
            int serverPart = parseVersionPart(serverParts[i]);
            int localPart = parseVersionPart(localParts[i]);
            if (serverPart > localPart) {
                needUpgrade = true;
                break;
            } else if (serverPart < localPart) {
                break;
            }
        }
        return needUpgrade;
    }



    /**
     * Passed to FileDownloadClient as its progress callback. It posts a message only when the
     * whole percentage changes; for example, 512 of 2048 bytes gives 25.
     */
    private void onProgress(long bytesRead, long contentLength, boolean done) {
        int progressInt = (int) ((bytesRead * 100) / contentLength);
        if (progressInt != progress) {
            progress = progressInt;
            handler.sendEmptyMessage(MSG_PROGRESS);
        }
    }


    /**
     * Opens the installer for the saved APK, using the manager's activity as the context.
     */
    public void installApk() {
        openInstaller(activity, apkPath);
    }


    /**
     * Removes pending handler messages and drops the activity reference.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        activity = null;
    }

    /**
     * Returns silently when the manager is released, offline, or lacks REQUEST_INSTALL_PACKAGES.
     * Otherwise it fetches the server AppVersion, saves it to preferences and hands it to
     * showUpdateDialog. Failures are only logged.
     */
    public void checkUpdate() {
        if (activity == null) {
            return;
        }
        final Context tempContext = activity.getApplicationContext();
        if (!CommonUtil.isNetworkConnected(tempContext)) {
            return;
        }
        if (!CommonUtil.hasPermission(activity, Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
            return;
        }
        new ServerApiClient(activity).loadAppVersion(new ResultCallback<AppVersion, ApiError>() {

            @Override
            public void onFail(ApiError apiError) {
                Logger.i(TAG + ",getAppConfigInfo failed, errCode:" + apiError.getErrCode() + "  errMsg:" + apiError.getErrMsg());
            }

            @Override
            public void onSuccess(AppVersion appVersion) {
                AppPreferenceUtils.saveAppVersion(activity, appVersion);
                showUpdateDialog(appVersion);
            }
        });
    }

    /**
     * Cancels the download notification even if this manager never posted one, by fetching the
     * NotificationManager on demand. Clearing the builder makes later progress messages skip the
     * update.
     */
    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        } else {
            if (activity != null) {
                notificationManager =
                        (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(NOTIFICATION_ID);
            }
        }
        notificationBuilder = null;
    }

    /**
     * Does nothing for a null version or an empty APK URL. Otherwise it marks the download as
     * running, shows the 0% notification and fetches the file. The body is written to apkPath, and
     * outcomes reach UpdateHandler as messages.
     */
    public void downloadApk(AppVersion appVersion) {
        if (appVersion != null && !TextUtils.isEmpty(appVersion.getApkUrl())) {
            CommonUtil.showUpdatingToast(activity, startDownloadText);
            downloading = true;
            showProgressNotification();
            String url = appVersion.getApkUrl();
            new FileDownloadClient(this::onProgress).fetchFile(url, new ResultCallback<ResponseBody, ApiError>() {

                @Override
                public void onFail(ApiError apiError) {
                    handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
                }

                @Override
                public void onSuccess(ResponseBody responseBody) {
                    // saved records whether the file was fully written. It decides both whether a
                    // failure message is sent and whether the partial file is deleted.
                    BufferedSink sink = null;
                    boolean saved = false;
                    try {
                        File externalFilesDir = activity.getExternalFilesDir("apk");
                        if (externalFilesDir == null) {
                            handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
                            return;
                        }
                        String path = externalFilesDir.getAbsolutePath() + "/";
                        String name = activity.getPackageName() + ".apk";
                        apkPath = path + name;
                        sink = Okio.buffer(Okio.sink(new File(apkPath)));
                        sink.writeAll(responseBody.source());
                        sink.flush();
                        saved = true;
                        // Success is signaled right after the flush and before chmod and install,
                        // so exceptions from those later steps do not also report failure.
                        handler.sendEmptyMessage(MSG_DOWNLOAD_SUCCESS);
                        // chmod 644 leaves the file readable by all users; a failure to run the
                        // command is only logged.
                        String[] command = {"chmod", "644", apkPath};
                        ProcessBuilder builder = new ProcessBuilder(command);
                        try {
                            builder.start();
                        } catch (Exception e) {
                            Logger.i(TAG + ", 安装失败, error=" + e.getMessage());
                        }
                        // On Android 10 and later the installer opens only while the app is in the
                        // foreground; otherwise pendingInstall is set instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (AppPreferenceUtils.isOnForeground(activity)) {
                                installApk();
                            } else {
                                pendingInstall = true;
                            }
                        } else {
                            installApk();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!saved) {
                            handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
                        }
                    } finally {
                        // The body is closed on every path. If the file was opened but not fully
                        // written, it is deleted after the sink is closed.
                        responseBody.close();
                        if (sink != null) {
                            try {
                                sink.close();
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                            }
                            if (!saved) {
                                new File(apkPath).delete();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens the installer from the given context; apkPath is still rebuilt from this manager's
     * activity if it is unset.
     */
    public void startInstall(Context context) {
        openInstaller(context, apkPath);
    }

    /**
     * The manager reaches handleMessage as its first argument and is checked for null before each
     * use.
     */
    static class UpdateHandler extends WeakReferenceHandler<UpdateManager> {

        UpdateHandler(@NonNull Looper looper, UpdateManager activity) {
            super(looper, activity);
        }

        @Override
        protected void handleMessage(UpdateManager activity, @NonNull Message msg) {

            if (activity == null) {
                return;
            }

            // Fetches the NotificationManager when this manager has not posted a notification yet,
            // so the cancel calls below have a target.
            if (activity.notificationManager == null) {
                activity.notificationManager =
                        (NotificationManager) activity.activity.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (MSG_PROGRESS == msg.what) {
                // Progress updates are skipped once the builder has been cleared by a cancel.
                if (activity.notificationBuilder != null) {
                    activity.notificationBuilder.setContentText(progress + "%")
                            .setProgress(100, progress, false);
                    activity.notificationManager.notify(NOTIFICATION_ID, activity.notificationBuilder.build());
                }
            } else if (MSG_DOWNLOAD_SUCCESS == msg.what) {
                // On Android 10 and later in the background, the notification stays with the
                // install-success title, alongside pendingInstall. In the foreground, or on older
                // versions, it is removed because the installer opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (AppPreferenceUtils.isOnForeground(activity.activity)) {
                        activity.notificationManager.cancel(NOTIFICATION_ID);
                        activity.notificationBuilder = null;
                    } else {
                        activity.notificationBuilder.setContentTitle(activity.installSuccessText);
                        activity.notificationManager.notify(NOTIFICATION_ID, activity.notificationBuilder.build());
                    }
                } else {
                    activity.notificationManager.cancel(NOTIFICATION_ID);
                    activity.notificationBuilder = null;
                }
                // Resetting the shared state lets the next confirm start a fresh download.
                progress = 0;
                downloading = false;
            } else if (MSG_DOWNLOAD_FAILED == msg.what) {
                // A failure shows a toast, removes the notification and resets the shared progress
                // and downloading state.
                CommonUtil.showUpdatingToast(activity.activity, activity.downloadFailedText);
                activity.notificationManager.cancel(NOTIFICATION_ID);
                activity.notificationBuilder = null;
                progress = 0;
                downloading = false;
            }
        }

    }

    /**
     * Request code passed when opening the unknown-sources settings screen, so the activity can
     * match the result.
     */
    public static final int REQUEST_INSTALL_PERMISSION = 200;  //ActivityRequestCode


    /**
     * Opens the package installer through a FileProvider content URI under the package name plus
     * ".fileprovider". When no path is set, it rebuilds the default APK location from the
     * manager's activity. A null context returns without doing anything.
     */
    private void openInstaller(Context context, String path) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            File externalFilesDir = activity.getExternalFilesDir("apk");
            if (externalFilesDir == null) {
                return;
            }
            String folderPath = externalFilesDir.getAbsolutePath() + "/";
            String fileName = activity.getPackageName() + ".apk";
            apkPath = folderPath + fileName;
            path = apkPath;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider", new File(path));
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // setFlags replaces the read-permission flag set earlier, so the next line adds it back.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }


}

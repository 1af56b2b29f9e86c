/*
 * Runs the app's one-time startup setup as static steps driven by initSdks. Image compression,
 * share keys, the Realm database, the notification channel and a per-process WebView data
 * directory are set up on every start. The bulk SDK setup and crash reporting run only once the
 * privacy flag is set. Keys come from ManifestConfig and from the AppConfig singleton, so
 * AppConfig must be filled first.
 */
package cn.calsaza;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.realm.HNAccountModule;
import cn.calsaza.nativeui.realm.HNCookieModule;
import cn.calsaza.nativeui.realm.HNHomeModule;
import cn.calsaza.nativeui.realm.HNSearchModule;
import cn.calsaza.uikit.common.helper.SdkInitHelper;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zxy.tiny.Tiny;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import migration.AppRealmMigration;

/**
 * APP初始化核心配置类
 */
public class AppInitializer {

    /**
     * 创建推送消息管道
     *
     * @param context 上下文本
     */
    private static void createNotificationChannel(Context context) {
        // The channel is created only on API 26 and later, where NotificationChannel exists; older
        // versions skip it, as does a null manager.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // MyMessageIntentService builds its notifications with this same channel id, so the
            // two must stay equal.
            NotificationChannel channel =
                    new NotificationChannel("huoniao", "普通通知", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Android reads the array as alternating off and on durations in milliseconds,
            // starting with a wait.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            channel.setShowBadge(true);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * 从 /proc/pid/cmdline 读取进程名称
     * @param pid 进程ID
     * @return 进程名称
     */
    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        String processName = null;
        try {
            reader = new BufferedReader(
                    new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline holds NUL-terminated arguments with no newline, so readLine returns the
            // whole content and trim strips the trailing NULs, since trim removes every char at or
            // below a space; an empty file yields null.
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable ignored) {
            // Any failure, such as a missing proc entry, is printed, and the method returns null
            // after the finally block closes the reader.
            ignored.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取当前进程名
     * @param context 当前进程对应的实体对象，比如说Activity, service
     * @return 进程名
     */
    public static String getCurrentProcessName(Context context) {
        if (context == null) return null;
        //1)通过Application的上下文参数获取到ActivityManager
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns the name of the running process whose pid equals this process's pid, or null
        // when none matches.
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        //遍历
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.pid == android.os.Process.myPid()) {
                //匹配当前pid
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 初始化崩溃上报
     *
     * @param context 上下文
     */
    private static void initCrashReport(Context context) {
        // 未同意隐私协议时不能启动
        if (!AppPreferenceUtils.isPrivacyShown(context)) return;

        String packageName = context.getPackageName();
        String processName = readProcessName(android.os.Process.myPid());

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the main process uploads: a name equal to the package, or an unreadable name, gives
        // true, while the package name plus ":push" gives false.
        strategy.setUploadProcess(
                null == processName || processName.equals(packageName)
        );
        String appId = ManifestConfig.getBuglyId(context);
        // Crash reporting stays off when the manifest carries no id.
        if (!TextUtils.isEmpty(appId))
            CrashReport.initCrashReport(context, appId, true, strategy);
    }

    /**
     * 初始化各类SDK
     * @param context 上下文
     */
    public static void initSdks(Application application, Context context) {
        // The steps before the privacy check run on every launch, whether or not the user has
        // agreed.
        Tiny.getInstance().init(application);
        // SDK初始化
        initShareConfig(context);
        initRealm(context);
        createNotificationChannel(context);
        initPlaceholder(application, context);
        // 初始化webView
        initWebView(context);

        // 同意隐私协议后启动
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            // 初始化所有SDK
            SdkInitHelper.initAll(context);
            // 初始化crash
            initCrashReport(context);
        }
    }

    /**
     * 预留的初始化入口，当前为空
     *
     * @param application 当前应用
     * @param context     上下文
     */
    private static void initPlaceholder(Application application, Context context) {
    }

    /**
     * 初始化WebView
     *
     * @param context 上下文
     */
    private static void initWebView(Context context) {
        // Android 9 及以上需要为非主进程设置独立的数据目录
        setWebViewDataSuffix(context);
    }

    /**
     * webView设置数据存储路径, 即 WebView 的内核独立。
     * @param context 上下文
     */
    private static void setWebViewDataSuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = AppInitializer.getCurrentProcessName(context);
            // Only processes other than the main one get a suffix, their own name, because Android
            // does not allow several processes to share one WebView data directory.
            if (!CommonUtil.getPackageName(context).equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 初始化本地数据库
     *
     * @param context 上下文
     */
    private static void initRealm(Context context) {

        // Realm.init must run before the configuration is built and set as the default.
        Realm.init(context);
        HNHomeModule rmHomeModule = new HNHomeModule();
        HNAccountModule accountModule = new HNAccountModule();
        HNCookieModule cookieModule = new HNCookieModule();
        HNSearchModule searchModule = new HNSearchModule();

        // The schema is the default module plus the four custom modules; reads and writes are
        // allowed on the UI thread.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name("huoniao.realm")
                .schemaVersion(6800L)
                .migration(new AppRealmMigration())
                .modules(Realm.getDefaultModule(), rmHomeModule, accountModule, cookieModule, searchModule)
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .deleteRealmIfMigrationNeeded()
                .build();

        // Realm.getDefaultInstance calls anywhere in the app open this file with this
        // configuration.
        Realm.setDefaultConfiguration(realmConfiguration);
    }

    /**
     * 初始化分享
     *
     * @param context 上下文
     */
    private static void initShareConfig(Context context) {

        // Only the pre-initialisation runs here, ahead of the privacy check.
        UMConfigure.preInit(context, ManifestConfig.getUmengAppKey(context), "Umeng");

        //分享配置
        String weixinAppId = ManifestConfig.getWxAppId(context);
        String weixinSecret = ManifestConfig.getWxAppSecret(context);
        String qqAppId = ManifestConfig.getQqAppId(context);
        String qqAppKey = ManifestConfig.getQqAppKey(context);
        String weiboAppkey = ManifestConfig.getWeiboAppId(context);
        String weiboSecret = ManifestConfig.getWeiboAppKey(context);
        // 未配置时使用默认回调地址
        String weiboDirectUrl = TextUtils.isEmpty(AppConfig.getInstance().getCrashAppId())
                                    ? "http://"
                                    : AppConfig.getInstance().getCrashAppId();

        PlatformConfig.setWeixin(weixinAppId, weixinSecret);
        // All three platforms share one FileProvider authority, the package name plus
        // ".fileprovider", which has to be the authority of a declared FileProvider.
        PlatformConfig.setWXFileProvider(CommonUtil.getPackageName(context) + ".fileprovider");
        PlatformConfig.setQQZone(qqAppId, qqAppKey);
        PlatformConfig.setQQFileProvider(CommonUtil.getPackageName(context) + ".fileprovider");
        PlatformConfig.setSinaWeibo(weiboAppkey, weiboSecret, weiboDirectUrl);
        PlatformConfig.setSinaFileProvider(CommonUtil.getPackageName(context) + ".fileprovider");
    }
}

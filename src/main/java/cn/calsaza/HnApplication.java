/*
 * Serves as the process-wide Application. onCreate registers itself for process lifecycle events
 * and activity callbacks, copies manifest values into the AppConfig singleton, and then runs
 * AppInitializer.initSdks. A count of started activities drives the foreground flag in
 * AppInfoUtils. Process resume and pause start and stop the user-info and network services and
 * store the foreground state in preferences. It also pins the font scale to 1.0 and passes
 * low-memory signals to Glide and a temp cache.
 */
package cn.calsaza;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.common.helper.badge.AppInfoUtils;
import cn.calsaza.uikit.service.NetworkService;
import cn.calsaza.uikit.service.RefreshUserInfoService;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * APP入口全局
 */
public class HnApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Number of activities started and not yet stopped; clamped so it never drops below zero.
     */
    private int activityCount = 0;

    /**
     * 配置SDK
     */
    private void initSdkConfig() {
        AppConfig config = AppConfig.getInstance();

        config.setAppVersion(ManifestConfig.getCustomerId(this));
        // setDomain throws NullPointerException when the manifest domain is empty, which aborts
        // onCreate.
        config.setDomain(ManifestConfig.getDomain(this));
        config.setDeviceId(ManifestConfig.getUmVerifyId(this));
        config.setUmengAppKey(ManifestConfig.getUmengAppKey(this));
        config.setApplication(this);
        config.setQqAppId(ManifestConfig.getXiaomiAppId(this));
        config.setQqAppKey(ManifestConfig.getXiaomiAppKey(this));
        config.setPushAppKey(ManifestConfig.getMeizuAppId(this));
        config.setPushAppSecret(ManifestConfig.getMeizuAppKey(this));
        config.setMiPushAppId(ManifestConfig.getOppoAppKey(this));
        config.setMiPushAppKey(ManifestConfig.getOppoAppSecret(this));
        config.setHuaweiAppId(ManifestConfig.getAccessKeyId(this));
        config.setHuaweiAppSecret(ManifestConfig.getAccessKeySecret(this));
        config.setWeixinAppId(ManifestConfig.getWxAppId(this));
        config.setLogEnabled(ManifestConfig.isAssembleAab(this));
        config.setUmengChannel(ManifestConfig.getTencentGdtAppId(this));
        config.setChannelCode(ManifestConfig.getAmapMapsKey(this));
        config.setAppToken(ManifestConfig.getBaiduMapsKey(this));
        config.setMessageServiceClass(MyMessageIntentService.class);

        String weiboDirectUrl = ManifestConfig.getWeiboDirectUrl(this);
        // The two optional values overwrite AppConfig only when present; otherwise those fields
        // stay null.
        if (!TextUtils.isEmpty(weiboDirectUrl)) {
            config.setCrashAppId(weiboDirectUrl);
        }
        String googleApiKey = ManifestConfig.getGoogleApiKey(this);
        if (!TextUtils.isEmpty(googleApiKey)) {
            config.setPushAppId(googleApiKey);
        }
    }

    /**
     * 加载MultiDex
     *
     * @param base 上下文
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, after super and before onCreate, so that classes in
        // secondary dex files can load.
        MultiDex.install(this);
    }

    /**
     * 检测后台服务是否在运行
     *
     * @param context     上下文
     * @param serviceName 服务名
     * @return true: 在运行, false: 已停止
     */
    public boolean isServiceRunning(final Context context, final String serviceName) {

        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 services are checked, each compared by class name, so serviceName must
        // be the fully qualified name.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(30);

        if (runningService.size() <= 0) {
            return false;
        }
        boolean isRunning = false;
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 重置字号大小
     * @return 字号固定为默认值的资源
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        final Configuration configuration = resources == null ? null : resources.getConfiguration();
        // 重设字号
        if (configuration != null) {
            // Every call resets a non-default scale in place: a system setting of 1.3 becomes 1.0,
            // so text ignores the user's size choice.
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    /**
     * 页面启动时计数
     * @param activity 当前页面
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // After the pre-increment the count is at least 1, so this always marks the app as
        // foreground.
        AppInfoUtils.setAppForeground(this, ++activityCount != 0);
    }

    /**
     * 页面停止时计数
     * @param activity 当前页面
     */
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Decrement, then clamp at zero: going from 2 to 1 keeps the foreground flag true, going
        // from 1 to 0 clears it, and a stray stop at 0 stays at 0.
        AppInfoUtils.setAppForeground(this, (activityCount = Math.max(--activityCount, 0)) != 0);
        // The last visible activity has stopped and is not being recreated, so the background
        // services are halted.
        if (activityCount == 0 && !activity.isChangingConfigurations()) {
            RefreshUserInfoService.stop();
            NetworkService.stop();
        }
    }

    /**
     * 通知页面管理APP活动状态的生命周期暂停事件
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onAppBackgrounded() {
        // Process-level pause, which ProcessLifecycleOwner sends after the last activity pauses;
        // it stops the same services as onActivityStopped and records the background state.
        RefreshUserInfoService.stop();
        NetworkService.stop();
        AppPreferenceUtils.setOnForeground(this, false);
    }

    /**
     * 通知页面管理APP活动状态的生命周期恢复事件
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAppForegrounded() {
        // Started again on every process resume, each time with a new ServerApiClient.
        RefreshUserInfoService.start(this, new ServerApiClient(this));
        NetworkService.start(this);
        AppPreferenceUtils.setOnForeground(this, true);
    }

    /**
     * 配置变化响应
     * @param newConfig 新配置
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // 重设字号
        if (newConfig.fontScale != 1.0f) {
            // Called only for its side effect of resetting the scale in the app resources before
            // super handles the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 应用被创建时的回调
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Registering the observer makes onAppForegrounded and onAppBackgrounded run on process
        // resume and pause.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        registerActivityLifecycleCallbacks(this);

        // AppConfig is filled before initSdks because AppInitializer's share setup reads it.
        initSdkConfig();
        // 初始化SDK
        AppInitializer.initSdks(this, HnApplication.this.getApplicationContext());
    }

    /**
     * 回收内存
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Glide drops its memory caches and the shared TempDataCache is emptied.
        Glide.get(this).onLowMemory();
        TempDataCache.getInstance().clear();
    }

    /**
     * 回收内存执行事件
     * @param level 内存级别
     */
    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        // Glide trims its caches according to the given level.
        Glide.get(this).trimMemory(level);
    }

    /**
     * The remaining lifecycle callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(@NonNull final Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull final Activity activity) {}

    @Override
    public void onActivityDestroyed(@NonNull final Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle outState) {}
}

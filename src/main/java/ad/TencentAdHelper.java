package ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.calsaza.AppConfig;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.uikit.tencentadv.TencentAdInit;
import cn.calsaza.uikit.tencentadv.TencentExpressAdHelper;
import cn.calsaza.uikit.tencentadv.TencentRewardVideoAd;
import cn.calsaza.uikit.tencentadv.TencentSplashAd;

import app.callback.ResultCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Every method here reaches the Tencent ad classes through reflection, looking members up by name
 * at run time. Renaming those members or changing their signatures therefore fails only when the
 * call runs. Each entry point first returns without effect when logging is enabled or the Umeng
 * channel is empty.
 */
public class TencentAdHelper {

    /**
     * Returns false when ads are disabled or the view is null. getDeclaredMethod sees only methods
     * declared on the view's own runtime class, not inherited ones. A missing isValid or a failing
     * call is rethrown as RuntimeException rather than swallowed.
     */
    public static boolean isViewValid(View adView) {
        boolean disabled = AppConfig.getInstance().getLogEnabled() || TextUtils.isEmpty(AppConfig.getInstance().getUmengChannel());
        if (disabled) {
            return false;
        }

        if (adView == null) {
            return false;
        }
        try {
            Class<?> adViewClz = adView.getClass();
            Method render = adViewClz.getDeclaredMethod("isValid");
            render.setAccessible(true);
            Boolean invoke = (Boolean) render.invoke(adView);
            // A null result from the invoked method counts as invalid.
            return invoke != null && invoke;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Calls destroy declared on the view's own class. As in isViewValid, reflection failures are
     * rethrown unchecked.
     */
    public static void destroyView(View adView) {
        boolean disabled = AppConfig.getInstance().getLogEnabled() || TextUtils.isEmpty(AppConfig.getInstance().getUmengChannel());
        if (disabled) {
            return;
        }
        if (adView == null) {
            return;
        }
        try {
            Class<?> adViewClz = adView.getClass();
            Method render = adViewClz.getDeclaredMethod("destroy");
            render.setAccessible(true);
            render.invoke(adView);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Calls render declared on the view's own class. Reflection failures are rethrown unchecked.
     */
    public static void renderView(View adView) {
        boolean disabled = AppConfig.getInstance().getLogEnabled() || TextUtils.isEmpty(AppConfig.getInstance().getUmengChannel());
        if (disabled) {
            return;
        }
        if (adView == null) {
            return;
        }
        try {
            Class<?> adViewClz = adView.getClass();
            Method render = adViewClz.getDeclaredMethod("render");
            render.setAccessible(true);
            render.invoke(adView);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 初始化腾讯SDK
     *
     * @param ctx   context
     * @param appId app id
     */
    public static void initTencentAd(Context ctx, String appId) {
        boolean disabled = AppConfig.getInstance().getLogEnabled() || TextUtils.isEmpty(AppConfig.getInstance().getUmengChannel());
        if (disabled) {
            return;
        }
        // 腾讯广告SDK初始化
        try {
            Class<?> clz = TencentAdInit.class;
            Method init = clz.getDeclaredMethod("init", Context.class, String.class);
            // init is invoked as a static method, so the receiver argument is ignored. Without
            // setAccessible it must be public, and failures are only printed.
            init.invoke(clz, ctx, appId);
        } catch (NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建express ad, 该类型广告需要手动触发加载
     *
     * @param posId        广告id
     * @param onLoadCb     用于返回广告容器给调用者
     * @param onErrorCb    错误回调
     * @return express ad wrapper
     */
    public static Object createExpressAd(Context context, String posId,
                                         ResultCallback<View> onLoadCb,
                                         ResultCallback<View> onErrorCb) {
        // Returns null when ads are disabled, when the privacy policy has not been shown, or when
        // construction fails. loadExpressAd treats null as nothing to load.
        boolean disabled = AppConfig.getInstance().getLogEnabled() || TextUtils.isEmpty(AppConfig.getInstance().getUmengChannel());
        if (disabled) {
            return null;
        }
        // 如果隐私政策未显示, 不创建广告
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return null;
        }

        // 创建腾讯模板广告
        try {
            Class<?> clz = TencentExpressAdHelper.class;
            // getConstructor finds only a public constructor with exactly these four parameter
            // types.
            Constructor<?> constructor = clz.getConstructor(Context.class, String.class, ResultCallback.class, ResultCallback.class);
            constructor.setAccessible(true);
            return constructor.newInstance(context, posId, onLoadCb, onErrorCb);
        } catch (IllegalAccessException | InstantiationException |
                 NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加载advanced express ad
     * @param adWrapper 广告包装类
     * @param adCount 加载数量
     */
    public static void loadExpressAd(Object adWrapper, int adCount) {
        boolean disabled = AppConfig.getInstance().getLogEnabled() || TextUtils.isEmpty(AppConfig.getInstance().getUmengChannel());
        if (disabled) {
            return;
        }
        if (adWrapper == null) {
            return;
        }

        // 加载广告
        try {
            Class<?> clz = TencentExpressAdHelper.class;
            // adWrapper must be the object returned by createExpressAd, because loadAd is looked
            // up on TencentExpressAdHelper. Invoking it on any other type throws an unchecked
            // IllegalArgumentException, which the catch below does not cover.
            Method method = clz.getDeclaredMethod("loadAd", int.class);
            method.setAccessible(true);
            method.invoke(adWrapper, adCount);
        } catch (IllegalAccessException | NoSuchMethodException |
                 InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载开屏广告
     *
     * @param activity         广告所在activity
     * @param container        广告容器
     * @param posId            广告位id
     * @param fetchDelay       拉取间隔
     * @param onLoadCallback   广告加载回调
     * @param onErrorCallback  广告错误回调
     */
    public static void loadSplashAd(Activity activity, ViewGroup container, String posId, int fetchDelay,
                                    ResultCallback<Boolean> onLoadCallback,
                                    ResultCallback<Boolean> onErrorCallback) {
        // When ads are disabled or reflection fails, neither callback is called, so a caller
        // waiting only on them gets no signal.
        boolean disabled = AppConfig.getInstance().getLogEnabled() || TextUtils.isEmpty(AppConfig.getInstance().getUmengChannel());
        if (disabled) {
            return;
        }
        // 展示广告
        try {
            Class<?> clz = TencentSplashAd.class;
            // A new TencentSplashAd is created for each call, and it needs a no-argument
            // constructor.
            Object splashAd = clz.newInstance();
            Method fetchAd = clz.getDeclaredMethod("fetchSplashAD", Activity.class,
                    ViewGroup.class, String.class, int.class, ResultCallback.class, ResultCallback.class);
            fetchAd.setAccessible(true);
            fetchAd.invoke(splashAd, activity, container, posId, fetchDelay, onLoadCallback, onErrorCallback);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException | InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载激励视频
     *
     * @param activity             广告所在activity
     * @param appId                广告账号app id
     * @param posId                广告位id
     * @param onLoadCallback       当onLoad值为true时, 视频广告加载完成
     * @param onRewardedCallback   当onReward值为true时, 用户看完了整个视频广告
     * @param onFinishCallback     当onFinish值为true时, 视频广告关闭了
     */
    public static void loadRewardVideo(Context activity, String appId, String posId,
                                       ResultCallback<Boolean> onLoadCallback,
                                       ResultCallback<Boolean> onRewardedCallback,
                                       ResultCallback<Boolean> onFinishCallback
    ) {
        // Unlike the other loaders, the disabled path still reports finish with true, so a caller
        // waiting for the video to close can continue. The load and reward callbacks are not
        // called.
        boolean disabled = AppConfig.getInstance().getLogEnabled() || TextUtils.isEmpty(AppConfig.getInstance().getUmengChannel());
        if (disabled) {
            if (onFinishCallback != null) {
                onFinishCallback.onResult(true);
            }
            return;
        }
        try {
            Class<?> clz = TencentRewardVideoAd.class;
            Object rewardVideoAd = clz.newInstance();
            Method load = clz.getDeclaredMethod("fetchRewardVideoAD", Context.class, String.class, String.class,
                    ResultCallback.class, ResultCallback.class, ResultCallback.class);
            load.setAccessible(true);
            load.invoke(rewardVideoAd, activity, appId, posId, onLoadCallback, onRewardedCallback, onFinishCallback);
        } catch (IllegalAccessException | InstantiationException |
                 NoSuchMethodException | InvocationTargetException e) {
            // Reflection failures are only printed, and no callback fires.
            e.printStackTrace();
        }
    }
}

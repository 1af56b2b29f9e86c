/*
 * Starts the app's third-party services in one pass: analytics, the Tencent permission flag, push,
 * messaging, the map SDKs, an HTTP client and, conditionally, Tencent ads. Push setup initialises
 * the Alibaba push factory and may set a message service class from AppConfig. It then registers
 * with the cloud channel and with five vendor channels. Once cloud registration succeeds, the push
 * channel is turned on or off to match the saved user setting, and the device id is posted on the
 * default EventBus and stored in preferences. All methods are static and keep no state of their
 * own.
 */
package cn.calsaza.uikit.common.helper;

import android.content.Context;
import android.text.TextUtils;

import ad.AmapBridge;
import ad.GoogleMapBridge;
import ad.MapReflectionBridge;
import ad.TencentAdHelper;
import cn.calsaza.AppConfig;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.kumanIM.KumanMsgKit;
import cn.calsaza.uikit.common.event.EventOnGetPushToken;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;

public class SdkInitHelper {

    // Initialises the third-party SDKs with the application context.
    public static void initAll(Context context) {
        // A null context returns before any SDK is touched.
        if (context == null) return;

        // Every SDK below gets the application context rather than the caller's context.
        Context appContext = context.getApplicationContext();

        AppPreferenceUtils.setShowPrivacy(appContext, true);

        // Umeng Analytics
        UMConfigure.init(appContext, AppConfig.getInstance().getUmengAppKey(), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // Policy consent is reported to Umeng right after its init call.
        UMConfigure.submitPolicyGrantResult(appContext, true);

        Tencent.setIsPermissionGranted(true);

        initPushService(appContext);

        KumanMsgKit.init(appContext, "");

        // Privacy agreement flags are set before initializeMapSdk runs.
        AmapBridge.updatePrivacyAgree(appContext, true);
        MapReflectionBridge.setAgreePrivacy(appContext, true);
        MapReflectionBridge.initializeMapSdk(appContext);
        GoogleMapBridge.initGoogleMap(appContext);

        QupaiHttpFinal.getInstance().initOkHttpFinal();

        // Tencent ads start only when logging is off and a Umeng channel is configured; the
        // channel is passed to the ad helper.
        if(!AppConfig.getInstance().getLogEnabled() && !TextUtils.isEmpty(AppConfig.getInstance().getUmengChannel())){
            TencentAdHelper.initTencentAd(appContext, AppConfig.getInstance().getUmengChannel());
        }

    }

    private static void initPushService(Context appContext) {
        PushServiceFactory.init(appContext);

        Class<?> cls = AppConfig.getInstance().getMessageServiceClass();
        // When AppConfig gives no class, setPushIntentService is not called.
        if (cls != null) {
            PushServiceFactory.getCloudPushService().setPushIntentService(cls);
        }

        // Cloud registration is asynchronous, so vendor registration starts without waiting for
        // its result.
        registerCloudPush(appContext);
        registerVendorPush(appContext);
    }

    private static void setPushChannel(Context appContext, CloudPushService service) {
        // The saved push setting decides whether the channel is switched on or off, and either
        // outcome is only logged.
        if (UserSessionStore.isPushEnabled(appContext)) {
            service.turnOnPushChannel(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Logger.i("aliyun turnOnPushChannel success");
                }

                @Override
                public void onFailed(String s, String s1) {
                    Logger.i("aliyun turnOnPushChannel failed");
                }
            });
        } else {
            service.turnOffPushChannel(new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    Logger.i("aliyun push turnOffPushChannel success");
                }

                @Override
                public void onFailed(String code, String message) {
                    Logger.i("aliyun push turnOffPushChannel error: " + code);
                }
            });
        }
    }

    private static void registerCloudPush(Context appContext) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();

        pushService.register(appContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.i(" cloud init cloudchannel success, deviceId=" + pushService.getDeviceId());
                // On success, the channel state is set first, then the device id is broadcast and
                // saved.
                SdkInitHelper.setPushChannel(appContext, pushService);
                EventBus.getDefault().post(new EventOnGetPushToken(pushService.getDeviceId()));
                AppPreferenceUtils.setDeviceUniqueValue(appContext, pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // A failure is only logged: no event is posted and no device id is stored.
                Logger.i(" cloud init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    private static void registerVendorPush(Context appContext) {
        AppConfig config = AppConfig.getInstance();
        // Each vendor reads its credentials from AppConfig; Huawei takes the Application object
        // instead of the context, and Vivo takes no keys.
        MiPushRegister.register(appContext, config.getQqAppId(), config.getQqAppKey());
        HuaWeiRegister.register(config.getApplication());
        OppoRegister.registerAsync(appContext, config.getMiPushAppId(), config.getMiPushAppKey());
        MeizuRegister.registerAsync(appContext, config.getPushAppKey(), config.getPushAppSecret());
        VivoRegister.registerAsync(appContext);
    }
}

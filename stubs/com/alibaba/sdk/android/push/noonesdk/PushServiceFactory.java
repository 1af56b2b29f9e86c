// Stand-in for vendor SDK Aliyun push (not served, cannot run here): the push server cannot be
// reached, so every call answers onFailed on the main looper and there is no device id ("").
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/** Hands out the push service. */
public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void turnOnPushChannel(CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void turnOffPushChannel(CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            fail(callback);
        }

        @Override
        public String getDeviceId() {
            return "";
        }

        @Override
        public void setPushIntentService(Class<?> serviceClass) {
        }
    };

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static void fail(CommonCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onFailed("-1", "push service not available here"));
    }
}

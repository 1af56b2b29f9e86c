// Stand-in for vendor SDK Aliyun push (not served, cannot run here): the push service calls.
package com.alibaba.sdk.android.push;

import android.content.Context;

/** The push channel of this device. */
public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    void turnOnPushChannel(CommonCallback callback);

    void turnOffPushChannel(CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    String getDeviceId();

    void setPushIntentService(Class<?> serviceClass);
}

// Stand-in for vendor SDK Tencent GDT ads (not served, cannot run here): the ad service cannot be
// reached, so start() answers onStartFailed on the main looper.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Ad SDK start-up. */
public class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onStartFailed(new IllegalStateException("ad service not available")));
    }
}

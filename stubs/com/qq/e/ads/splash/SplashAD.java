// Stand-in for vendor SDK Tencent GDT ads (not served, cannot run here): no ad service, so
// showFullScreenAd answers onNoAD with AdError 5004 on the main looper and shows nothing.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/** A splash ad; never loads. */
public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void showFullScreenAd(ViewGroup container) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.noAd()));
    }
}

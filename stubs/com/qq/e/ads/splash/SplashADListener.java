// Stand-in for vendor SDK Tencent GDT ads (not served, cannot run here): splash ad listener.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/** Hears a splash ad's events. */
public interface SplashADListener {

    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisLeft);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}

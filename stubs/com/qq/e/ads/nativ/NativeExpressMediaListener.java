// Stand-in for vendor SDK Tencent GDT ads (not served, cannot run here): video ad event listener.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/** Hears a video ad's playback events. */
public interface NativeExpressMediaListener {

    void onVideoInit(NativeExpressADView view);

    void onVideoLoading(NativeExpressADView view);

    void onVideoReady(NativeExpressADView view, long duration);

    void onVideoStart(NativeExpressADView view);

    void onVideoPause(NativeExpressADView view);

    void onVideoComplete(NativeExpressADView view);

    void onVideoError(NativeExpressADView view, AdError error);

    void onVideoPageOpen(NativeExpressADView view);

    void onVideoPageClose(NativeExpressADView view);

    void onVideoCached(NativeExpressADView view);
}

/*
 * Contract for handing a loaded native express ad view, and later its close, back to the caller.
 */
package cn.calsaza.uikit.tencentadv;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 广告加载监听
 */
public interface NativeAdCallback {
    public void onAdLoaded(NativeExpressADView nativeExpressADView);
    public void onAdClosed(NativeExpressADView nativeExpressADView);
}

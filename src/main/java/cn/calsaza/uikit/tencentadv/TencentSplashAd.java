/*
 * Fetches and shows a full-screen splash ad in a given container, reporting dismissal and no-ad to
 * two optional Boolean callbacks. A single listener field serves every fetch and reads the
 * callbacks and fetch start time stored by the latest fetchSplashAD, so a new fetch replaces those
 * of the previous one. On no-ad, notification goes through a Handler, delayed by whatever remains
 * of a minimum splash time counted from the fetch start.
 */
package cn.calsaza.uikit.tencentadv;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import cn.calsaza.function.util.Logger;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import app.callback.ResultCallback;

/**
 * 启动页开屏广告
 */
public class TencentSplashAd {
    private final String TAG = TencentSplashAd.class.getSimpleName();

    // 无广告时开屏的最小时间(从拉取广告开始算)
    private final int minSplashTimeWhenNoAD = 0;
    // 拉取开屏广告开始的时间
    private long fetchSplashADTime = 0;

    /**
     * Overwritten on each fetch and read by the shared listener when events arrive.
     */
    private ResultCallback<Boolean> onAdDismissedListener;
    private ResultCallback<Boolean> onNoAdListener;

    // 用于延迟通知无广告
    private final Handler handler = new Handler();

    public TencentSplashAd(){

    }


    /**
     * fetchDelay is handed to the SplashAD constructor unchanged; a new SplashAD is built per call
     * and not kept.
     */
    public void fetchSplashAD(Activity activity, ViewGroup container, String posId, int fetchDelay, ResultCallback<Boolean> onAdDismissedListener, ResultCallback<Boolean> onNoAdListener) {
        this.onAdDismissedListener = onAdDismissedListener;
        this.onNoAdListener = onNoAdListener;
        // 拉取开屏广告开始的时间
        fetchSplashADTime = System.currentTimeMillis();
        SplashAD splashAD = new SplashAD(activity, posId, splashADListener, fetchDelay);
        splashAD.showFullScreenAd(container);
    }

    /**
     * Initialised with the instance, before any fetch can run, so fetchSplashAD never passes a
     * null listener.
     */
    private final SplashADListener splashADListener = new SplashADListener() {
        @Override
        public void onADDismissed() {
            Logger.d(TAG + " onADDismissed");
            if (onAdDismissedListener != null){
                onAdDismissedListener.onResult(true);
            }

        }

        @Override
        public void onNoAD(AdError adError) {
            Logger.d(
                    String.format(
                            TAG + " eCode=%d, errorMsg=%s",
                            adError.getErrorCode(),
                            adError.getErrorMsg()
                    )
            );

            // 加载广告失败时，保证开屏最小时间后再通知无广告
            if (handler != null){
                // E.g. with the minimum of 0 and 300 ms elapsed the delay is 0; with a minimum of
                // 2000 and 300 elapsed it would be 1700, so the no-ad notice never comes before
                // the minimum.
                long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;// 从拉广告开始到onNoAD已经消耗了多少时间
                long shouldDelayMills = alreadyDelayMills >
                        minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelayMills;
                // Even with zero delay the callback is posted, so it runs later on the looper of
                // the thread that created this object rather than inside onNoAD.
                handler.postDelayed(() -> notifyNoAd(), shouldDelayMills);
            }else {
                if (onNoAdListener != null){
                    onNoAdListener.onResult(true);
                }
            }
        }

        @Override
        public void onADPresent() {
            Logger.d(TAG + " onADPresent");
        }

        @Override
        public void onADClicked() {
            Logger.d(TAG + " onADClicked");
        }

        @Override
        public void onADTick(long l) {
            Logger.d(TAG + " onADTick " + l + "ms");
        }

        @Override
        public void onADExposure() {
            Logger.d(TAG + " onADExposure");
        }

        @Override
        public void onADLoaded(long l) {
            Logger.d(TAG + " onADLoaded");
        }

        /**
         * 通知无广告
         */
        private void notifyNoAd() {
            if (onNoAdListener != null){
                onNoAdListener.onResult(true);
            }
        }
    };
}

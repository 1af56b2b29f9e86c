/*
 * Wraps a native express ad loader: the constructor builds it with full-width, auto-height sizing
 * and video settings, routing SDK events through TencentNativeExpressListener into the caller's
 * two optional view callbacks, and loadAd requests ads. With a null context nothing is built and
 * loadAd does nothing.
 */
package cn.calsaza.uikit.tencentadv;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import app.callback.ResultCallback;

public class TencentExpressAdHelper {

    //广告管理对象
    private NativeExpressAD adManager;

    public TencentExpressAdHelper(Context context, String posId, ResultCallback<View> onLoadedCallback, ResultCallback<View> onClosedCallback){
        if (context == null) return;

        // Adapts the two ResultCallbacks to NativeAdCallback; either may be null, and its event is
        // then dropped.
        NativeAdCallback nativeAdCallback = new NativeAdCallback() {
            @Override
            public void onAdLoaded(NativeExpressADView view) {
                if (onLoadedCallback != null){
                    onLoadedCallback.onResult(view);
                }
            }

            @Override
            public void onAdClosed(NativeExpressADView view) {
                if (onClosedCallback != null){
                    onClosedCallback.onResult(view);
                }
            }
        };

        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        adManager = new NativeExpressAD(context, adSize, posId, new TencentNativeExpressListener(nativeAdCallback));

        adManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .setMinVideoDuration(5)
                .setMaxVideoDuration(60)
                .build());
        // Durations are set both in the VideoOption and on the loader itself, with the same 5 and
        // 60 values.
        adManager.setMinVideoDuration(5); // 视频的最小时长
        adManager.setMaxVideoDuration(60); // 视频的最大时长

    }

    /**
     * count is passed straight to the SDK as the number of ads to request; only the first ad of
     * each loaded batch reaches onLoadedCallback, because TencentNativeExpressListener forwards
     * adList.get(0).
     */
    public void loadAd(int count){
        if (adManager != null){
            adManager.loadAD(count);
        }
    }

}

/*
 * Logs the playback events of a native express video ad at info level, attaching the player's
 * state, duration and position where the SDK passes a view with bound data. Error and detail-page
 * events log only their name. It reports nothing back to other code.
 */
package cn.calsaza.uikit.tencentadv;

import cn.calsaza.function.util.Logger;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

public class TencentVideoMediaListener implements NativeExpressMediaListener {

    /**
     * Duplicate of the formatter in TencentNativeExpressListener; returns null, logged as "null",
     * when the ad has no player property.
     */
    private String describeVideo(AdData.VideoPlayer video) {
        if (video != null) {
            return "state:" + video.getVideoState() + ",duration:" + video.getDuration() + ",position:" + video.getCurrentPosition();
        }
        return null;
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
        // Each state event reads the player from the view's bound data at callback time, so the
        // logged position reflects that moment.
        Logger.i("onVideoInit: " + describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        Logger.i("onVideoLoading: " + describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
        // The long argument is not logged.
        Logger.i("onVideoReady: " + describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
        Logger.i("onVideoStart: " + describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
        Logger.i("onVideoPause: " + describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        Logger.i("onVideoComplete: " + describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        // adError is ignored here, so the error code and message are not logged.
        Logger.i("onVideoError");
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        Logger.i("onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        Logger.i("onVideoPageClose");
    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
        Logger.i("onVideoCached: " + describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }
}

/*
 * Receives native express ad events from the SDK, logs each one, and forwards only two of them to
 * a NativeAdCallback: the first loaded ad view and the close. For a loaded ad whose pattern type
 * is 2 it also attaches a TencentVideoMediaListener, and on render success it logs a summary built
 * from the ad's bound data. No-ad, render-fail, click and exposure events are only logged.
 */
package cn.calsaza.uikit.tencentadv;

import cn.calsaza.function.util.Logger;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class TencentNativeExpressListener implements NativeExpressAD.NativeExpressADListener {

    private final String TAG = TencentNativeExpressListener.class.getSimpleName();
    /**
     * May be null; load and close are then only logged.
     */
    private final NativeAdCallback listener;

    public TencentNativeExpressListener(NativeAdCallback listener) {
        this.listener = listener;
    }

    /**
     * 广告数据加载成功的回调，取第一条广告
     *
     * @param adList
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Logger.d(TAG + " onADLoaded: " + adList.size());
        // Only the first ad in the list is used; any further ads are dropped.
        NativeExpressADView nativeExpressADView = adList.get(0);
        AdData adData = nativeExpressADView.getBoundData();
        // 视频类型的广告设置视频监听
        if (adData.getAdPatternType() == 2) {
            // The media listener only logs video state changes.
            nativeExpressADView.setMediaListener(new TencentVideoMediaListener());
        }
        if (listener != null){
            listener.onAdLoaded(nativeExpressADView);
        }
    }


    /**
     * 广告渲染成功的回调
     *
     * @param nativeExpressADView
     */
    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Logger.d(TAG + " onRenderSuccess: " + nativeExpressADView.toString() + ", adInfo: " + buildAdInfo(nativeExpressADView));
    }

    /**
     * Joins title, description and pattern type into one line and adds the video state for pattern
     * type 2, e.g. "title:A,desc:B,patternType:2, video info: state:..."; returns null when the
     * view has no bound data, which the log then prints as null.
     */
    private String buildAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:");
            infoBuilder.append(adData.getTitle());
            infoBuilder.append(",");
            infoBuilder.append("desc:");
            infoBuilder.append(adData.getDesc());
            infoBuilder.append(",");
            infoBuilder.append("patternType:");
            infoBuilder.append(adData.getAdPatternType());
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ");
                // The player property may be absent; describeVideo then returns null and "null" is
                // appended.
                AdData.VideoPlayer video = adData.getProperty(AdData.VideoPlayer.class);
                infoBuilder.append(describeVideo(video));
            }
            return infoBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * Same formatting as the copy in TencentVideoMediaListener; a null player yields null rather
     * than an empty string.
     */
    private String describeVideo(AdData.VideoPlayer video) {
        if (video != null) {
            return "state:" + video.getVideoState() + ",duration:" + video.getDuration() + ",position:" + video.getCurrentPosition();
        }
        return null;
    }


    /**
     * 广告曝光后的回调
     *
     * @param nativeExpressADView
     */
    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Logger.d(TAG + " onADExposure: " + nativeExpressADView.toString());
    }

    /**
     * 广告点击回调
     *
     * @param nativeExpressADView
     */
    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Logger.d(TAG + " onADClicked: " + nativeExpressADView.toString());
    }

    /**
     * 当点击广告导致应用置于后台时的回调
     *
     * @param nativeExpressADView
     */
    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Logger.d(TAG + " onADLeftApplication: " + nativeExpressADView.toString());
    }

    /**
     * 广告渲染失败的回调
     *
     * @param nativeExpressADView
     */
    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Logger.d(TAG + " onRenderFail: " + nativeExpressADView.toString());
    }

    //当广告点击关闭按钮时回调
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Logger.d(TAG + " onADClosed: " + nativeExpressADView.toString());
        // Close is the only event besides load that reaches the caller.
        if (listener != null){
            listener.onAdClosed(nativeExpressADView);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // No-ad is not forwarded, so callers of NativeAdCallback hear nothing when a request
        // returns no ad.
        Logger.d(TAG + " onNoAd: " + adError.getErrorMsg());
    }

}

/*
 * Loads a reward video ad and shows it as soon as it has loaded, reporting reward, close and error
 * to optional Boolean callbacks that are always given true. One RewardVideoAD is created lazily on
 * the first fetch and reused after that. Each fetch attaches server-side verification data
 * carrying the order number, arms the isLoadAndShow flag and starts a load. The load callback then
 * checks the flag, whether the ad was already shown and whether it is still valid before calling
 * showAD, and shows a toast when any check fails.
 */
package cn.calsaza.uikit.tencentadv;

import android.content.Context;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.Logger;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Locale;
import java.util.Map;

import app.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励视频广告
 */
public class TencentRewardVideoAd {
    private final String TAG = TencentRewardVideoAd.class.getSimpleName();
    //是否加载广告后直接展示
    private boolean isLoadAndShow = true;

    /**
     * Created on the first fetch and never replaced, so its listener keeps the context and
     * callbacks of that first call.
     */
    private RewardVideoAD rewardVideoAD;

    /**
     * Does nothing when the ad object already exists, so the posId, context and callbacks of later
     * calls are ignored.
     */
    private void initRewardVideoAD(Context context, String posId, ResultCallback<Boolean> onRewarded, ResultCallback<Boolean> onClosed, ResultCallback<Boolean> onError){
        if (rewardVideoAD == null){
            //1. 创建rewardVideoAD
            rewardVideoAD = new RewardVideoAD(context, posId, new RewardVideoADListener() {

                @Override
                public void onADLoad() {
                    Logger.d(TAG + " onADLoad");
                    // Load details are logged differently for video and page reward types; other
                    // types log nothing here.
                    if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_VIDEO) {
                        Logger.d(
                                TAG + " onADLoad eCPMLevel = "
                                        + rewardVideoAD.getECPMLevel() + ", ECPM: " + rewardVideoAD.getECPM()
                                        + " ,video duration = " + rewardVideoAD.getVideoDuration()
                                        + ", testExtraInfo:" + rewardVideoAD.getExtraInfo()
                                        + ", request_id:" + rewardVideoAD.getExtraInfo().get("request_id")
                        );
                    } else if (rewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_PAGE) {
                        Logger.d(
                                TAG + " onADLoad eCPMLevel = "
                                        + rewardVideoAD.getECPMLevel() + ", ECPM: " + rewardVideoAD.getECPM()
                                        + ", testExtraInfo:" + rewardVideoAD.getExtraInfo().get("mp")
                                        + ", request_id:" + rewardVideoAD.getExtraInfo().get("request_id")
                        );
                    }

                    // Shows at most once per fetch. After showAD the flag stays false until the
                    // next fetch sets it again.
                    if (isLoadAndShow) {
                        //2. 判断广告是否已经展示过
                        if (!rewardVideoAD.hasShown()) {
                            //3. 判断广告是否有效
                            if (rewardVideoAD.isValid()) {
                                //4. 展示激励视频广告
                                rewardVideoAD.showAD();
                                // Clearing the flag right after showAD means a repeat onADLoad for
                                // this fetch falls through to the "load successfully first" toast.
                                isLoadAndShow = false;
                            } else {
                                CommonUtil.showToast(context, "激励视频广告已过期，请再次请求广告后进行广告展示！");
                            }
                        } else {
                            CommonUtil.showToast(context, "此条广告已经展示过，请再次请求广告后进行广告展示！");
                        }
                    } else {
                        CommonUtil.showToast(context, "成功加载广告后再进行广告展示！");
                    }

                }

                @Override
                public void onVideoCached() {
                    Logger.d(TAG + " onVideoCached");

                }

                @Override
                public void onADShow() {
                    Logger.d(TAG + " onADShow");
                }

                @Override
                public void onADExpose() {
                    Logger.d(TAG + " onADExpose");
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    // transId is only logged; the caller receives just true, not the map contents.
                    Logger.d(TAG + " onReward " + map.get("transId"));
                    if (onRewarded != null){
                        onRewarded.onResult(true);
                    }
                }

                @Override
                public void onADClick() {
                    Logger.d(TAG + " onADClick");
                }

                @Override
                public void onVideoComplete() {
                    Logger.d(TAG + " onVideoComplete");
                }

                @Override
                public void onADClose() {
                    Logger.d(TAG + " onADClose");
                    if (onClosed != null){
                        onClosed.onResult(true);
                    }
                }

                @Override
                public void onError(AdError adError) {

                    // Formats code and message with the default locale for the log; the caller's
                    // onError gets only true, not the error details.
                    String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                            adError.getErrorCode(), adError.getErrorMsg());
                    Logger.d(TAG + " onError, adError=" + msg);
                    if (onError != null){
                        onError.onResult(true);
                    }
                }
            }, true);
        }
    }

    /**
     * Each call reuses the ad object from the first call, sets fresh verification data with
     * orderNum, then requests a new load; the show happens later in onADLoad.
     */
    public void fetchRewardVideoAD(Context context, String posId, String orderNum, ResultCallback<Boolean> onRewarded, ResultCallback<Boolean> onClosed, ResultCallback<Boolean> onError) {
        //创建激励视频
        initRewardVideoAD(context, posId, onRewarded, onClosed, onError);
        // 服务端验证使用的自定义数据，携带订单号
        JSONObject customData = new JSONObject();
        // If putting the order number fails, the stack trace is printed and the request goes ahead
        // with an empty custom data object.
        try {
            customData.put("ordernum",orderNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (rewardVideoAD != null) {
            rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setCustomData(customData.toString()).build());
            // The flag is set before loadAD so that onADLoad for this load finds it true and shows
            // the ad.
            isLoadAndShow = true;
            rewardVideoAD.loadAD();
        }
    }
}

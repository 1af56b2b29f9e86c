// Stand-in for vendor SDK Tencent GDT ads (not served, cannot run here): no ad service, so loadAD
// answers onError with AdError 5004 on the main looper; nothing is ever valid to show.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/** A reward video ad; never loads. */
public class RewardVideoAD {

    public static final int REWARD_TYPE_VIDEO = 0;
    public static final int REWARD_TYPE_PAGE = 1;

    private final RewardVideoADListener listener;
    public ServerSideVerificationOptions verificationOptions;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public int getRewardAdType() {
        return REWARD_TYPE_VIDEO;
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return -1;
    }

    public int getVideoDuration() {
        return 0;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public boolean hasShown() {
        return false;
    }

    public boolean isValid() {
        return false;
    }

    public void showAD() {
    }

    public void loadAD() {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(AdError.noAd()));
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verificationOptions = options;
    }
}

package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped tieba module info from the server's JSON.
 */
public class TiebaModuleInfoResp {

    @SerializedName("rewardLimit")
    private String maxRewardAmount;
    @SerializedName("channelDomain")
    private String moduleUrl;
    private String presetRewardAmountList;
    private boolean rewardOpen;

    public String getMaxRewardAmount() {
        return maxRewardAmount;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public String getPresetRewardAmountList() {
        return presetRewardAmountList;
    }

    public boolean isRewardOpen() {
        return rewardOpen;
    }
}

/*
 * Maps four server keys onto clearer field names and converts two of them on read: the reward
 * option element becomes a string list and the reward switch becomes a boolean.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped tieba module info from the server's JSON.
 */
public class TiebaModuleInfoResp {

    @SerializedName("rewardLimit")
    private String maxRewardAmount;
    @SerializedName("channelDomain")
    private String moduleUrl;
    @SerializedName("rewardOption")
    private JsonElement presetRewardAmountList;
    @SerializedName("rewardSwitch")
    private String rewardOpen;

    public String getMaxRewardAmount() {
        return maxRewardAmount;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public List<String> getPresetRewardAmountList() {
        // Parsed from the raw JSON element on every call; the field itself keeps the element
        // unparsed.
        return JsonUtils.parseList(presetRewardAmountList, String.class);
    }

    public boolean isRewardOpen() {
        // True only when rewardSwitch is exactly the string "0"; null, "1" or any other value
        // reads as false.
        return "0".equals(rewardOpen);
    }
}

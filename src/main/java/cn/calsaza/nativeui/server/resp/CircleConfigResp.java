/*
 * Holds circle configuration: a hot value, a module route, reward settings and a title. Numbers
 * and switches are stored as strings and converted by the getters. The reward switch uses inverted
 * encoding, where "0" means on.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CircleConfigResp {

    @SerializedName("customhot")
    private String hotValue;

    //下级模块访问路由地址
    @SerializedName("channelDomain")
    private String moduleUrl;

    //打赏功能开关：0开启 1关闭
    @SerializedName("rewardSwitch")
    private String isRewardOpen;

    //打赏金额设置
    @SerializedName("rewardOption")
    private JsonElement presetRewardAmountJE;

    //单次打赏金额
    @SerializedName("rewardLimit")
    private String maxRewardAmount;

    private String title;

    public int getHotValue() {
        // Null or empty gives 0; non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(hotValue) ? 0 : Integer.parseInt(hotValue);
    }

    public String getMaxRewardAmount() {
        return maxRewardAmount;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public List<String> getPresetRewardAmountList() {
        // Hands the raw JSON to JsonUtils on each call and never writes the returned list back, so
        // replace the amounts through setPresetRewardAmountJE.
        return JsonUtils.parseList(presetRewardAmountJE, String.class);
    }

    public String getTitle() {
        return title;
    }

    public boolean isRewardOpen() {
        // Only "0" means open; null, empty, "1" or any other text count as closed.
        return !TextUtils.isEmpty(isRewardOpen) && isRewardOpen.equals("0");
    }

    public void setHotValue(int hotValue) {
        // Clamps at zero, so setHotValue(-5) stores "0" and getHotValue returns 0.
        this.hotValue = String.valueOf(Math.max(0, hotValue));
    }

    public void setIsRewardOpen(boolean isRewardOpen) {
        // Mirrors the inverted encoding: true writes "0" and false writes "1", so isRewardOpen
        // returns what was set.
        this.isRewardOpen = isRewardOpen ? "0" : "1";
    }

    public void setMaxRewardAmount(String maxRewardAmount) {
        this.maxRewardAmount = maxRewardAmount;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    public void setPresetRewardAmountJE(JsonElement presetRewardAmountJE) {
        this.presetRewardAmountJE = presetRewardAmountJE;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

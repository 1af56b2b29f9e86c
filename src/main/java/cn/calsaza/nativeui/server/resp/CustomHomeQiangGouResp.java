/*
 * Adds countdown data to the marketing card response. It reads the countdown colours from the
 * inherited style element and exposes the two countdown JSON elements raw. It also parses the
 * inherited data config into CustomHomeQiangGouDataConfigResp.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomeQiangGouResp extends CustomHomeMarketingResp {

    @SerializedName("cutDownTime")
    private JsonElement countDownTimeJE;

    @SerializedName("cutDownTimeToText")
    private JsonElement countDownTimeToNextJE;

    public String getCountDownBgColor() {
        return JsonUtils.getString(getStyleJE(), "cutDownBg");
    }

    public String getCountDownDividerColor() {
        return JsonUtils.getString(getStyleJE(), "split");
    }

    public String getCountDownTextColor() {
        return JsonUtils.getString(getStyleJE(), "cutDown");
    }

    public JsonElement getCountDownTimeJE() {
        return countDownTimeJE;
    }

    public JsonElement getCountDownTimeToNextJE() {
        return countDownTimeToNextJE;
    }

    /**
     * Parses again on every call, so hold on to the result when reading several settings.
     */
    public CustomHomeQiangGouDataConfigResp getDataConfig() {
        return JsonUtils.parseObject(getDataConfigJE(), CustomHomeQiangGouDataConfigResp.class);
    }
}

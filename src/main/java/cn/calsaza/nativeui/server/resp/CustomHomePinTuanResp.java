/*
 * Extends the marketing section response with the tuan group-count badge settings read from
 * "tuan". It also parses the inherited data-config element into CustomHomePinTuanDataConfigResp on
 * each call.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomePinTuanResp extends CustomHomeMarketingResp {
    @SerializedName("tuan")
    private JsonElement tuanGroupCountJE;

    public CustomHomePinTuanDataConfigResp getDataConfig() {
        return JsonUtils.parseObject(getDataConfigJE(), CustomHomePinTuanDataConfigResp.class);
    }

    public String getTuanGroupCountBgColor() {
        return JsonUtils.getNestedString(tuanGroupCountJE, "style", "bgColor");
    }

    public String getTuanGroupCountTextColor() {
        return JsonUtils.getNestedString(tuanGroupCountJE, "style", "textColor");
    }

    /**
     * The badge shows only when tuan.show is "1" or "true". Null, empty or any other value hides
     * it.
     */
    public boolean isShowTuanGroupCount() {
        String isShow = JsonUtils.getString(tuanGroupCountJE, "show");
        return !TextUtils.isEmpty(isShow) && (isShow.equals("1") || isShow.equals("true"));
    }
}

/*
 * Keeps the raw "android" JSON object and parses it on demand into AndroidGDTAdInfo. The two
 * convenience getters expose that object's "placement_id" and "app_id" keys.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class GDTAdInfoModel {
    @SerializedName("android")
    private JsonElement androidJE;

    public AndroidGDTAdInfo getAndroidGDTAdInfo() {
        return JsonUtils.parseObject(androidJE, AndroidGDTAdInfo.class);
    }

    public String getGDTAdPositionId() {
        // Each call to getAndroidGDTAdInfo parses androidJE again, so this line can parse twice. A
        // null parse result yields "" instead of null; getGDTAppId does the same.
        return getAndroidGDTAdInfo() == null ? "" : getAndroidGDTAdInfo().getAdPositionId();
    }

    public String getGDTAppId() {
        return getAndroidGDTAdInfo() == null ? "" : getAndroidGDTAdInfo().getAppId();
    }

    static class AndroidGDTAdInfo {
        @SerializedName("placement_id")
        private String adPositionId;
        @SerializedName("app_id")
        private String appId;

        public String getAdPositionId() {
            return adPositionId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAdPositionId(String adPositionId) {
            this.adPositionId = adPositionId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }

}

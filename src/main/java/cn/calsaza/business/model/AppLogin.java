/*
 * Reads third-party login parameters from three raw JSON objects stored under "qq", "wechat" and
 * "sina". Each getter pulls one string from its object by key through JsonParser2 at call time.
 */
package cn.calsaza.business.model;

import androidx.annotation.Keep;

import cn.calsaza.function.util.JsonParser2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

@Keep
public class AppLogin {
    @SerializedName("qq")
    private JsonElement qqJE;

    @SerializedName("wechat")
    private JsonElement wechatJE;

    @SerializedName("sina")
    private JsonElement sinaJE;

    public String getQQAppId() {
        return JsonParser2.getString(qqJE, "appid");
    }

    public String getQQAppKey() {
        return JsonParser2.getString(qqJE, "appkey");
    }

    public String getWechatAppId() {
        return JsonParser2.getString(wechatJE, "appid");
    }

    public String getWechatAppSecret() {
        return JsonParser2.getString(wechatJE, "appsecret");
    }

    /**
     * The sina object uses the keys "akey" and "skey" rather than "appid" and "appsecret".
     */
    public String getSinaAppId() {
        return JsonParser2.getString(sinaJE, "akey");
    }

    public String getSinaAppSecret() {
        return JsonParser2.getString(sinaJE, "skey");
    }
}

/*
 * Reads string entries from this package's manifest meta-data, one getter per key, and can combine
 * them all into a multi-line text report. Every getter passes its key to readMetaData. That method
 * asks the PackageManager for the ApplicationInfo with GET_META_DATA, looks up the key and removes
 * every "HN_" in the value. Nothing is cached, so each getter call queries the PackageManager
 * again, and dumpConfig makes one such query per line it writes. Only getWxAppId and dumpConfig
 * are public; the other getters are package-private.
 */
package cn.calsaza;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class ManifestConfig {
    /**
     * Like every getter here, this returns the meta-data string after HN_ removal. The result is
     * an empty string when context is null or the lookup throws, and null when the meta-data
     * bundle exists but lacks the key.
     */
    static String getCustomerId(Context context) {
        return readMetaData(context, "customerid");
    }

    static String getDomain(Context context) {
        return readMetaData(context, "domain");
    }

    static String getBaiduMapsKey(Context context) {
        return readMetaData(context, "baidu_maps_key");
    }

    static String getAmapMapsKey(Context context) {
        return readMetaData(context, "amap_maps_key");
    }

    static String getGoogleApiKey(Context context) {
        return readMetaData(context, "google_apikey");
    }

    static String getBuglyId(Context context) {
        return readMetaData(context, "bugly_id");
    }

    static String getUmengAppKey(Context context) {
        return readMetaData(context, "umeng_appkey");
    }

    static String getUmVerifyId(Context context) {
        return readMetaData(context, "um_verify_id");
    }

    static String getQqAppId(Context context) {
        return readMetaData(context, "qqappid");
    }

    static String getQqAppKey(Context context) {
        return readMetaData(context, "qq_appKey");
    }

    static String getWxAppSecret(Context context) {
        return readMetaData(context, "wx_appSecret");
    }

    static String getWeiboAppId(Context context) {
        return readMetaData(context, "weibo_appid");
    }

    static String getWeiboAppKey(Context context) {
        return readMetaData(context, "weibo_appKey");
    }

    static String getWeiboDirectUrl(Context context) {
        return readMetaData(context, "weibo_direct_url");
    }

    static String getFacebookAppId(Context context) {
        return readMetaData(context, "facebook_app_id");
    }

    static String getHuaweiAppId(Context context) {
        return readMetaData(context, "huawei_appid");
    }

    static String getVivoAppId(Context context) {
        return readMetaData(context, "vivo_appid");
    }

    static String getVivoAppKey(Context context) {
        return readMetaData(context, "vivo_appkey");
    }

    static String getXiaomiAppId(Context context) {
        return readMetaData(context, "xiaomi_appid");
    }

    static String getXiaomiAppKey(Context context) {
        return readMetaData(context, "xiaomi_appkey");
    }

    static String getOppoAppKey(Context context) {
        return readMetaData(context, "oppo_appkey");
    }

    static String getOppoAppSecret(Context context) {
        return readMetaData(context, "oppo_appsecret");
    }

    static String getMeizuAppId(Context context) {
        return readMetaData(context, "meizu_appid");
    }

    static String getMeizuAppKey(Context context) {
        return readMetaData(context, "meizu_appkey");
    }

    static String getAccessKeyId(Context context) {
        return readMetaData(context, "accesskey_id");
    }

    static String getAccessKeySecret(Context context) {
        return readMetaData(context, "accesskey_secret");
    }

    static String getTencentGdtAppId(Context context) {
        return readMetaData(context, "tencent_gdt_appid");
    }

    static String getHonorAppId(Context context) {
        return readMetaData(context, "honor_appid");
    }

    static String getAliyunAppKey(Context context) {
        return readMetaData(context, "aliyun_appkey");
    }

    static String getAliyunAppSecret(Context context) {
        return readMetaData(context, "aliyun_appsecret");
    }

    /**
     * True only for the exact text "1" after HN_ removal, so "HN_1" counts as true while "true", "
     * 1" or a missing key give false; calling equals on the literal also makes a null result
     * simply false.
     */
    static boolean isAssembleAab(Context context) {
        return "1".equals(readMetaData(context, "assemble_aab"));
    }

    // Reads an application meta-data value and strips the "HN_" marker from it.
    private static String readMetaData(Context context, String key) {
        // Starts as the empty string so that the null-context return and any exception caught
        // below both yield "" rather than null.
        String value = "";
        if (context == null) {
            return value;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_META_DATA is what makes metaData get filled in; a package that cannot be found
            // raises NameNotFoundException, which the broad catch turns into the empty result.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            // When the app has no meta-data at all, metaData is null and this call throws, leaving
            // value as "". When the bundle exists but lacks the key, getString returns null and
            // that null becomes the result. It also returns null for an entry stored with a
            // non-String type.
            value = metaData.getString(key);
            // isEmpty rejects null before contains is called; replace removes every occurrence,
            // not just a prefix, e.g. "HN_ab" becomes "ab" and "xHN_yHN_" becomes "xy".
            if (!TextUtils.isEmpty(value) && value.contains("HN_")) {
                value = value.replace("HN_", "");
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    /**
     * Public, unlike the other single-key getters, so code outside this package can read this one
     * value without going through dumpConfig.
     */
    public static String getWxAppId(Context context) {
        return readMetaData(context, "wx_appid");
    }

    /**
     * Builds one "label:value" line per key in a fixed order, each ending in a newline except the
     * last. A null getter result appears as the text "null" through string concatenation, and an
     * empty one leaves just "label:". Values read for the appSecret and accesskey keys are
     * included as plain text like every other entry.
     */
    public static String dumpConfig(Context context) {
        String customerid = "customerid:" + getCustomerId(context) + "\n";
        String domain = "domain:" + getDomain(context) + "\n";
        String baiduMapsKey = "baiduMapsKey:" + getBaiduMapsKey(context) + "\n";
        String amapMapsKey = "amapMapsKey:" + getAmapMapsKey(context) + "\n";
        String googleAPIKey = "googleAPIKey:" + getGoogleApiKey(context) + "\n";
        String buglyID = "buglyID:" + getBuglyId(context) + "\n";
        String umengAppKey = "umengAppKey:" + getUmengAppKey(context) + "\n";
        String umengVerifyID = "umengVerifyID:" + getUmVerifyId(context) + "\n";
        String qqAppID = "qqAppID:" + getQqAppId(context) + "\n";
        String qqAppKey = "qqAppKey:" + getQqAppKey(context) + "\n";
        String wxAppID = "wxAppID:" + getWxAppId(context) + "\n";
        String wxAppSecret = "wxAppSecret:" + getWxAppSecret(context) + "\n";
        String weiboAppID = "weiboAppID:" + getWeiboAppId(context) + "\n";
        String weiboAppKey = "weiboAppKey:" + getWeiboAppKey(context) + "\n";
        String weiboDirectUrl = "weiboDirectUrl:" + getWeiboDirectUrl(context) + "\n";
        String facebookAppID = "facebookAppID:" + getFacebookAppId(context) + "\n";
        String aliyunAppKey = "aliyunAppKey:" + getAliyunAppKey(context) + "\n";
        String aliyunAppSecret = "aliyunAppSecret:" + getAliyunAppSecret(context) + "\n";
        String huaweiAppID = "huaweiAppID:" + getHuaweiAppId(context) + "\n";
        String vivoAppID = "vivoAppID:" + getVivoAppId(context) + "\n";
        String vivoAppKey = "vivoAppKey:" + getVivoAppKey(context) + "\n";
        String xiaoMiAppID = "xiaoMiAppID:" + getXiaomiAppId(context) + "\n";
        String xiaoMiAppKey = "xiaoMiAppKey:" + getXiaomiAppKey(context) + "\n";
        String oppoAppKey = "oppoAppKey:" + getOppoAppKey(context) + "\n";
        String oppoAppSecret = "oppoAppSecret:" + getOppoAppSecret(context) + "\n";
        String meiZuAppID = "meiZuAppID:" + getMeizuAppId(context) + "\n";
        String meiZuAppKey = "meiZuAppKey:" + getMeizuAppKey(context) + "\n";
        String accessKeyID = "accessKeyID:" + getAccessKeyId(context) + "\n";
        String accesskeySecret = "accesskeySecret:" + getAccessKeySecret(context) + "\n";
        // These two labels repeat the meta-data key names instead of the camel-case style the
        // other lines use.
        String tencentGDTAppID = "tencent_gdt_appid:" + getTencentGdtAppId(context) + "\n";
        String honorAppID = "honor_appid:" + getHonorAppId(context) + "\n";
        // Appends the boolean's text, true or false, rather than the raw meta-data value, and has
        // no trailing newline, so the report ends without one.
        String isGenerateAab = "isGenerateAab:" + isAssembleAab(context);
        return customerid + domain + baiduMapsKey + amapMapsKey + googleAPIKey + buglyID + umengAppKey
                + umengVerifyID + qqAppID + qqAppKey + wxAppID + wxAppSecret + weiboAppID + weiboAppKey
                + weiboDirectUrl + facebookAppID + aliyunAppKey + aliyunAppSecret + huaweiAppID
                + vivoAppID + vivoAppKey + xiaoMiAppID + xiaoMiAppKey + oppoAppKey + oppoAppSecret
                + meiZuAppID + meiZuAppKey + accessKeyID + accesskeySecret + tencentGDTAppID + honorAppID
                + isGenerateAab;
    }
}

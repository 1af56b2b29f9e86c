/*
 * Holds shared string keys and integer request codes as constants, so code that stores or reads
 * values under these names, or matches results by code, uses the same literals.
 */
package app;

/**
 * @Description: Intent keys
 */

public class IntentKeys {
    /**
     * Each string value is the real key; changing one means readers looking under the old text no
     * longer find the value.
     */
    public static final String weiboAppId = "weiboAppId";
    public static final String weiboAppSecret = "weiboAppSecret";
    public static final String umShareTitle = "umShareTitle";
    public static final String umShareSummary = "umShareSummary";
    public static final String umShareUrl = "umShareUrl";
    public static final String umShareImageUrl = "umShareImageUrl";
    public static final String umShareDefaultImage = "umShareDefaultImage";
    public static final String umShareImage = "umShareImage";
    public static final String umShareListener = "umShareListener";
    /**
     * Value and constant name differ in case (wxPartnerId maps to wxPartnerID), so lookups should
     * go through the constant rather than a retyped name.
     */
    public static final String wxPartnerId = "wxPartnerID";
    public static final String wxPrePayId = "wxPrePayID";
    public static final String wxNonceStr = "wxNonceStr";
    public static final String wxTimeStamp = "wxTimeStamp";
    public static final String wxSign = "wxSign";
    public static final String aliAuthInfo = "aliAuthInfo";

    public static final String settingsName = "hn_setting";

    /**
     * Request codes are distinct values in the 990 to 999 range, with 992 unused here; a new code
     * must not collide with these.
     */
    public static final int requestCode999 = 999;
    public static final int requestCode998 = 998;
    public static final int requestCode996 = 996;
    public static final int requestCode995 = 995;
    public static final int requestCode994 = 994;
    public static final int requestCode997 = 997;
    public static final int requestCode990 = 990;
    public static final int requestCode991 = 991;
    public static final int requestCode993 = 993;

    /**
     * Key values here are not always the constant name minus its suffix; for example, userIdKey is
     * userID and callbackFunctionKey is CallbackFunction.
     */
    public static final String activityKey = "activity";
    public static final String webviewKey = "webview";
    public static final String userIdKey = "userID";
    public static final String callbackFunctionKey = "CallbackFunction";
    public static final String statusListenerKey = "statusListener";
    public static final String resultListenerKey = "resultListener";
    public static final String umAuthListenerKey = "umAuthListener";
    public static final String badgeCountKey = "badgeCount";
    public static final String orderInfoKey = "orderInfo";
    public static final String wxPayInfoKey = "wxPayInfo";

    /**
     * Same casing split as above: wxAppId maps to wxAppID, and qqAppId maps to qqAppID.
     */
    public static final String wxAppId = "wxAppID";
    public static final String wxAppSecret = "wxAppSecret";
    public static final String wxMiniProgramId = "wxMiniProgramID";
    public static final String wxMiniProgramPath = "wxMiniProgramPath";

    public static final String qqAppId = "qqAppID";
    public static final String qqAppKey = "qqAppKey";

}

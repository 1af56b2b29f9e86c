/*
 * Reads and writes app-wide settings in the default SharedPreferences file. Every accessor goes
 * through getPreferences with the application context, so all keys share one file. Flags, numbers
 * and plain strings are stored directly. Structured values are turned into JSON with Gson on save
 * and parsed back on read: the app config, version, currency, home popup and request tokens.
 * Setters mostly return quietly on a null context and commit with apply(). Some readers build on
 * others, such as getShopPageType and isGoogleMapEnabled reading the stored app config, and the
 * token expiry checks reading the saved token entries.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.model.CacheEntry;
import app.search.realm.CurrencyInfo;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.AppCurrency;
import cn.calsaza.business.model.AppVersion;
import cn.calsaza.nativeui.server.resp.CustomHomePopupWindowResp;

import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.google.gson.Gson;

/**
 * 放置于preference file中的存储信息
 */
public class AppPreferenceUtils {

    /**
     * These key strings are what identify entries in the preferences file. Changing any of them
     * makes values written under the old text unreadable, so the mixed prefixes have to stay
     * exactly as written.
     */
    private static final String homeUserIndexKey = "AppInfoUtils.HomeUserIndex";
    private static final String versionNameKey = "AppInfoUtils.spVersionName";
    private static final String deviceUniqueValueKey = "AppInfoUtils.spDeviceUniqueValue";
    private static final String showPrivacyKey = "AppInfoUtils.spIsShowPrivacy";
    private static final String appConfigJsonKey = "AppInfoUtils.appConfigJson";
    private static final String onForegroundKey = "AppUtils.isOnForeground";
    private static final String appVersionKey = "AppUtils.appVersion";
    private static final String languageKey = "language";
    private static final String h5LanguageKey = "AppInfoUtils.h5language";
    private static final String currencyConfigKey = "currency config";
    private static final String lastCloseNotificationTimestampKey = "AppInfoUtils.lastCloseNotificationTimestamp";
    private static final String requestLastLanguageKey = "AppInfoUtils.requestLastLanguage";
    private static final String requestLastCityKey = "AppInfoUtils.requestLastCity";
    private static final String requestLastUserKey = "AppInfoUtils.requestLastUser";
    private static final String requestLastBaseUrlKey = "AppInfoUtils.requestLastBaseUrl";
    private static final String requestAccessTokenKey = "AppInfoUtils.requestAccessToken";
    private static final String requestRefreshTokenKey = "AppInfoUtils.requestRefreshToken";

    private static final String resoldAssignStyleStaggeredGridKey = "AppInfoUtils.resoldAssignStyleStaggeredGrid"; // 二手配置是否是交错展示样式
    private static final String lastSeeSysAnnounceTimeMillisKey = "AppInfoUtils.lastSeeSysAnnounceTimeMillis"; // 上次查看系统公告时间
    /**
     *  商家后台跳转页面类型
     * */
    private static final String mallRedirectToPageTypeKey = "AppInfoUtils.mallRedirectToPageType";
    private static final String recordCameraTypeKey = "AppInfoUtils.recordCameraType";
    // 是否默认简历配送
    private static final String promptDeliveryDefaultResumeKey = "AppInfoUtils.promptDeliveryDefaultResume";

    /**
     * 屏幕宽度
     * */
    private static final String screenWidthKey = "AppInfoUtils.screenWidth";

    /**
     * Each of the three preview flags has its own key, so home, mine and business-mine preview
     * modes are stored and read independently, and all read false until set.
     */
    private static final String diyHomePreviewKey = "AppInfoUtils.isDiyHomePreviewMode.diyHome";
    private static final String diyMinePreviewKey = "AppInfoUtils.isDiyHomePreviewMode.diyMine";
    private static final String diyBusinessMinePreviewKey = "AppInfoUtils.isDiyHomePreviewMode.diyBusinessMine";

    /**
     * Holds the Gson JSON of the last saved home popup response, which
     * getCustomHomePopupWindowResp parses back into the same class.
     */
    private static final String customHomePopupWindowRespKey = "AppInfoUtils.CustomHomePopupWindowResp";

    public static void saveCustomHomePopupWindowResp(Context context, CustomHomePopupWindowResp resp) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(resp);
        // apply() updates the in-memory preferences at once and writes the file in the background,
        // so an immediate getCustomHomePopupWindowResp in this process already sees the new JSON.
        sp.edit().putString(customHomePopupWindowRespKey, json).apply();
    }

    public static CustomHomePopupWindowResp getCustomHomePopupWindowResp(Context context) {
        SharedPreferences sp = getPreferences(context);
        // A null default plus the isEmpty check means both an absent key and a stored empty string
        // give null.
        String json = sp.getString(customHomePopupWindowRespKey, null);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, CustomHomePopupWindowResp.class);
        }

        return null;
    }

    /**
     * A null response counts as one whose showWithDayCount is false. So two nulls compare equal,
     * and so do a null and a response with the flag false. For example, first null and next with
     * the flag true compares false with true and returns false.
     */
    public static boolean isSameShowWithDayCount(CustomHomePopupWindowResp first, CustomHomePopupWindowResp next) {
        boolean firstShowWithDayCount = false;
        if (first != null) {
            firstShowWithDayCount = first.isShowWithDayCount();
        }
        boolean nextShowWithDayCount = false;
        if (next != null) {
            nextShowWithDayCount = next.isShowWithDayCount();
        }

        return firstShowWithDayCount == nextShowWithDayCount;
    }

    public static void setDiyBusinessMinePreview(Context context, boolean isDiyBusinessMinePreview) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            sp.edit().putBoolean(diyBusinessMinePreviewKey, isDiyBusinessMinePreview).apply();
        }
    }

    public static boolean isDiyBusinessMinePreview(Context context) {
        SharedPreferences sp = getPreferences(context);
        return sp.getBoolean(diyBusinessMinePreviewKey, false);
    }

    public static void setDiyHomePreview(Context context, boolean isDiyHomePreview) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            sp.edit().putBoolean(diyHomePreviewKey, isDiyHomePreview).apply();
        }
    }

    public static void setDiyMinePreview(Context context, boolean isDiyMinePreview) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            sp.edit().putBoolean(diyMinePreviewKey, isDiyMinePreview).apply();
        }
    }

    public static boolean isDiyHomePreview(Context context) {
        SharedPreferences sp = getPreferences(context);
        return sp.getBoolean(diyHomePreviewKey, false);
    }

    public static boolean isDiyMinePreview(Context context) {
        SharedPreferences sp = getPreferences(context);
        return sp.getBoolean(diyMinePreviewKey, false);
    }

    /**
     * Returns 0 when no config JSON has been saved, because getAppConfig yields null in that case.
     */
    public static int getShopPageType(Context context) {
        AppConfigModel configModel = AppPreferenceUtils.getAppConfig(context);
        return configModel == null ? 0 : configModel.getShopPageType();
    }

    /**
     * Returns null only for a null context. Otherwise it returns the default preferences of the
     * application context, so the same file is opened whichever Activity or Service is passed.
     */
    private static SharedPreferences getPreferences(Context context) {
        if (context == null) {
            return null;
        }
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void setRecordCameraType(Context context, CameraType cameraType) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            // Stores the enum's ordinal rather than its name, so reordering the CameraType
            // constants would change what saved numbers mean.
            sp.edit().putInt(recordCameraTypeKey, cameraType.ordinal()).apply();
        }
    }

    public static CameraType getRecordCameraType(Context context) {
        SharedPreferences sp = getPreferences(context);
        // Defaults to BACK's ordinal when nothing was saved. Any stored number other than FRONT's
        // ordinal is read as BACK, so the result is always one of the two.
        int cameraTypeValue = sp.getInt(recordCameraTypeKey, CameraType.BACK.ordinal());
        if (CameraType.FRONT.ordinal() == cameraTypeValue) {
            return CameraType.FRONT;
        } else {
            return CameraType.BACK;
        }
    }

    public static int getScreenWidth(Context context) {
        // Returns 0 until setScreenWidth has stored a positive width.
        return getPreferences(context).getInt(screenWidthKey, 0);
    }

    public static void setScreenWidth(Context context, int value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp == null) {
            return;
        }
        // Only positive widths are written. A zero or negative value is ignored and the previously
        // saved width stays in place.
        if (value > 0) {
            sp.edit().putInt(screenWidthKey, value).apply();
        }
    }

    public static void setOnForeground(Context context, boolean isForeground) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = AppPreferenceUtils.getPreferences(context);
        if (sp != null) {
            sp.edit().putBoolean(onForegroundKey, isForeground).apply();
        }
    }

    public static boolean isOnForeground(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = AppPreferenceUtils.getPreferences(context);
        // Reports false both when no value was ever stored and when no preferences are available,
        // so before the first setOnForeground(true) this reads as not in the foreground.
        return sp != null && sp.getBoolean(onForegroundKey, false);
    }


    public static void setPromptDeliveryDefaultResume(Context context, boolean isPromptDeliveryDefaultResume) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            sp.edit().putBoolean(promptDeliveryDefaultResumeKey, isPromptDeliveryDefaultResume).apply();
        }
    }

    public static boolean isPromptDeliveryDefaultResume(Context context) {
        SharedPreferences sp = getPreferences(context);
        return sp.getBoolean(promptDeliveryDefaultResumeKey, false);
    }

    public static String getDeviceUniqueValue(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = getPreferences(context);
        // Returns an empty string for a null context and also when nothing was stored, so callers
        // can't tell the two cases apart.
        return sp != null ? sp.getString(deviceUniqueValueKey, "") : "";
    }

    public static void setDeviceUniqueValue(Context context, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            sp.edit().putString(deviceUniqueValueKey, value).apply();
        }
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = getPreferences(context);
        return sp != null ? sp.getString(versionNameKey, "") : "";
    }

    /**
     * 保存版本名称
     */
    public static void setVersionName(Context context, String versionName) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            sp.edit().putString(versionNameKey, versionName).apply();
        }
    }

    public static void setHomeUserIndex(Context context, int index) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            sp.edit().putInt(homeUserIndexKey, index).apply();
        }
    }

    public static int getHomeUserIndex(Context context) {
        SharedPreferences sp = getPreferences(context);
        // Returns -1 when no index was ever stored, which keeps "unset" distinct from a saved
        // index of 0.
        return sp.getInt(homeUserIndexKey, -1);
    }

    public static boolean isPrivacyShown(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = getPreferences(context);
        return sp != null && sp.getBoolean(showPrivacyKey, false);
    }

    /**
     * 设置隐私政策显示标记
     */
    public static void setShowPrivacy(Context context, boolean isShowPrivacy) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            sp.edit().putBoolean(showPrivacyKey, isShowPrivacy).apply();
        }
    }

    /**
     * 保存App配置信息
     */
    public static void saveAppConfig(Context context, AppConfigModel appConfigModel) {
        // A null config is ignored rather than stored, so an earlier saved config survives a call
        // with null.
        if (context == null || appConfigModel == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp == null) {
            return;
        }
        Gson gson = new Gson();
        // The whole model is stored as one JSON string, so each save replaces the previous config
        // entirely rather than merging fields.
        String jsonValue = gson.toJson(appConfigModel);
        sp.edit().putString(appConfigJsonKey, jsonValue).apply();
    }

    /**
     * 获取App配置
     */
    public static AppConfigModel getAppConfig(@NonNull Context context) {
        SharedPreferences sp = getPreferences(context);
        // The two missing cases return different things. No preferences, which only happens with a
        // null context, yields a fresh AppConfigModel. Preferences without saved JSON yield null,
        // which is why isNativeModule, getShopPageType and isGoogleMapEnabled all check for null.
        if (sp == null) {
            return new AppConfigModel();
        }
        String jsonValue = sp.getString(appConfigJsonKey, "");
        if (TextUtils.isEmpty(jsonValue)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(jsonValue, AppConfigModel.class);
    }

    /**
     * 判断对应模块是否是原生模块
     */
    public static boolean isNativeModule(Context context, String moduleName) {
        if (context == null) {
            return false;
        }
        AppConfigModel config = getAppConfig(context);
        // Reads and parses the stored config JSON on every call. isNativeModuleWithModel lets a
        // caller that already holds a model skip that parse.
        return config != null && config.isModuleNative(moduleName);
    }

    public static boolean isNativeModuleWithModel(Context context, String moduleName, AppConfigModel model) {
        if (context == null) {
            return false;
        }
        return model != null && model.isModuleNative(moduleName);
    }

    /**
     * 保存App的最新版本信息
     */
    public static void saveAppVersion(Context context, AppVersion appVersion) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            Gson gson = new Gson();
            String jsonValue = gson.toJson(appVersion);
            sp.edit().putString(appVersionKey, jsonValue).apply();
        }
    }

    /**
     * 获取最新的App版本信息
     */
    public static AppVersion getAppVersion(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = getPreferences(context);
        // When nothing was saved, jsonValue is null, and Gson's fromJson returns null for null
        // input, so the method yields null instead of throwing.
        String jsonValue = sp != null ? sp.getString(appVersionKey, null) : null;
        Gson gson = new Gson();
        return gson.fromJson(jsonValue, AppVersion.class);
    }

    public static void setLanguage(Context context, String language) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            sp.edit().putString(languageKey, language).apply();
        }
    }

    public static String getLanguage(Context context) {
        if (context == null) {
            return "zh-CN";
        }
        SharedPreferences sp = getPreferences(context);
        // Falls back to "zh-CN" both for a null context and when no language was set.
        // getH5Language instead falls back to an empty string.
        return sp != null ? sp.getString(languageKey, "zh-CN") : "zh-CN";
    }

    public static void setH5Language(Context context, String h5Language) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            sp.edit().putString(h5LanguageKey, h5Language).apply();
        }
    }

    public static String getH5Language(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = getPreferences(context);
        return sp != null ? sp.getString(h5LanguageKey, "") : "";
    }

    public static void saveCurrency(Context context, AppCurrency currency) {
        if (currency == null) {
            return;
        }
        // Copies the AppCurrency fields into a CurrencyInfo before serializing, so getCurrency
        // parses back a CurrencyInfo, not an AppCurrency. The currency's symbol name is stored in
        // the symbol field.
        CurrencyInfo info = new CurrencyInfo();
        info.setCode(currency.getCode());
        info.setName(currency.getName());
        info.setRate(currency.getRate());
        info.setShortName(currency.getShortName());
        info.setSymbol(currency.getSymbolName());
        Gson gson = new Gson();
        String toJson = gson.toJson(info);
        // The JSON is built before the preferences are fetched. With a null context,
        // getPreferences returns null and nothing is written.
        SharedPreferences sp = getPreferences(context);
        if (sp == null) {
            return;
        }
        sp.edit().putString(currencyConfigKey, toJson).apply();
    }

    public static CurrencyInfo getCurrency(Context context) {
        SharedPreferences sp = getPreferences(context);
        if (sp == null) {
            return null;
        }

        String json = sp.getString(currencyConfigKey, null);

        CurrencyInfo currencyInfo = null;
        // Returns null when no currency has been saved or the stored string is empty.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            currencyInfo = gson.fromJson(json, CurrencyInfo.class);
        }

        return currencyInfo;
    }

    /**
     * 保存上次关闭通知的时间戳
     */
    public static void saveLastCloseNotificationTimestamp(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            // Records the wall-clock time of the call in milliseconds.
            // getLastCloseNotificationTimestamp returns 0 until this has run once.
            sp.edit().putLong(lastCloseNotificationTimestampKey, System.currentTimeMillis()).apply();
        }
    }

    /**
     * 获取上次关闭通知的时间戳
     */
    public static long getLastCloseNotificationTimestamp(Context context) {
        if (context == null) {
            return 0L;
        }
        SharedPreferences sp = getPreferences(context);
        return sp != null ? sp.getLong(lastCloseNotificationTimestampKey, 0L) : 0L;
    }

    /**
     * 网络请求token及其它header信息相关
     */

    public static void setRequestLastLanguage(Context context, String lastLanguage) {
        // This setter and the request getters and setters below use the returned preferences
        // without a null check, so they expect a non-null context.
        SharedPreferences sp = getPreferences(context);
        sp.edit().putString(requestLastLanguageKey, lastLanguage).apply();
    }

    public static String getRequestLastLanguage(Context context) {
        SharedPreferences sp = getPreferences(context);
        // Defaults to "zh-CN", the same as getLanguage's fallback, while the city, user and base
        // URL getters default to an empty string.
        return sp.getString(requestLastLanguageKey, "zh-CN");
    }

    public static void setRequestLastCity(Context context, String lastCity) {
        SharedPreferences sp = getPreferences(context);
        sp.edit().putString(requestLastCityKey, lastCity).apply();
    }

    public static String getRequestLastCity(Context context) {
        SharedPreferences sp = getPreferences(context);
        return sp.getString(requestLastCityKey, "");
    }

    public static void setRequestLastUser(Context context, String lastUser) {
        SharedPreferences sp = getPreferences(context);
        sp.edit().putString(requestLastUserKey, lastUser).apply();
    }

    public static String getRequestLastUser(Context context) {
        SharedPreferences sp = getPreferences(context);
        return sp.getString(requestLastUserKey, "");
    }

    public static void setRequestLastBaseUrl(Context context, String baseUrl) {
        SharedPreferences sp = getPreferences(context);
        sp.edit().putString(requestLastBaseUrlKey, baseUrl).apply();
    }

    public static String getRequestLastBaseUrl(Context context) {
        SharedPreferences sp = getPreferences(context);
        return sp.getString(requestLastBaseUrlKey, "");
    }

    public static void saveRequestAccessToken(Context context, String accessToken) {
        // Wraps the token in a CacheEntry together with the current time in milliseconds, so the
        // save time is stored alongside the token for isAccessTokenExpired.
        CacheEntry entry = new CacheEntry(accessToken, System.currentTimeMillis());
        Gson gson = new Gson();
        String json = gson.toJson(entry);
        // Overwrites any earlier access token entry, which also replaces its saved time.
        getPreferences(context).edit().putString(requestAccessTokenKey, json).apply();
    }

    private static CacheEntry getRequestAccessToken(Context context) {
        SharedPreferences sp = getPreferences(context);
        if (sp == null) {
            return null;
        }
        String json = sp.getString(requestAccessTokenKey, "");
        Gson gson = new Gson();
        // An absent or empty entry gives null. getRequestAccessTokenValue turns that into "" and
        // isAccessTokenExpired turns it into false.
        return !TextUtils.isEmpty(json) ? gson.fromJson(json, CacheEntry.class) : null;
    }

    public static String getRequestAccessTokenValue(Context context) {
        CacheEntry requestAccessToken = AppPreferenceUtils.getRequestAccessToken(context);
        return requestAccessToken == null ? "" : requestAccessToken.getValue();
    }

    // 按114分钟判断access token是否过期
    public static boolean isAccessTokenExpired(Context context) {
        CacheEntry requestAccessToken = getRequestAccessToken(context);
        // The limit of 6840000 ms is 114 × 60,000 ms. A missing token reports not expired, so a
        // caller that needs a token must also check that getRequestAccessTokenValue is non-empty.
        return requestAccessToken != null && requestAccessToken.isExpired(6840000L);
    }

    public static void saveRequestRefreshToken(Context context, String refreshToken) {
        CacheEntry entry = new CacheEntry(refreshToken, System.currentTimeMillis());
        Gson gson = new Gson();
        String json = gson.toJson(entry);
        // Replaces any earlier refresh token entry along with its saved time, the same way
        // saveRequestAccessToken does.
        getPreferences(context).edit().putString(requestRefreshTokenKey, json).apply();
    }

    private static CacheEntry getRequestRefreshToken(Context context) {
        SharedPreferences sp = getPreferences(context);
        if (sp == null) {
            return null;
        }
        String json = sp.getString(requestRefreshTokenKey, "");
        Gson gson = new Gson();
        // Parses the same way as getRequestAccessToken: absent or empty JSON yields null.
        return !TextUtils.isEmpty(json) ? gson.fromJson(json, CacheEntry.class) : null;
    }

    public static String getRequestRefreshTokenValue(Context context) {
        CacheEntry requestRefreshToken = AppPreferenceUtils.getRequestRefreshToken(context);
        return requestRefreshToken == null ? "" : requestRefreshToken.getValue();
    }

    // 按30天判断refresh token是否过期
    public static boolean isRefreshTokenExpired(Context context) {
        CacheEntry requestRefreshToken = getRequestRefreshToken(context);
        // 2592000000 ms is 30 × 86,400,000 ms, the number of milliseconds in 30 days. As with the
        // access token, no stored entry means false.
        return requestRefreshToken != null && requestRefreshToken.isExpired(2592000000L);
    }

    public static void clearRequestTokens(Context context) {
        // Clearing removes both keys, so the getters find no entry: the values read as "" and
        // neither expiry check has a stored token to measure.
        getPreferences(context).edit().remove(requestAccessTokenKey).remove(requestRefreshTokenKey).apply();
    }

    public static void setResoldAssignStyleStaggeredGrid(Context context, boolean isResoldAssignStyleStaggeredGrid) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            sp.edit().putBoolean(resoldAssignStyleStaggeredGridKey, isResoldAssignStyleStaggeredGrid).apply();
        }
    }

    /**
     * 是否是交错样式，默认不是
     * */
    public static boolean isResoldAssignStyleStaggeredGrid(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = getPreferences(context);
        // Returns false for a null context or when the flag was never set.
        return sp != null && sp.getBoolean(resoldAssignStyleStaggeredGridKey, false);
    }

    /**
     * 设置上次查看系统公告的时间
     * */
    public static void saveLastSeeSysAnnounceTime(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            sp.edit().putLong(lastSeeSysAnnounceTimeMillisKey, System.currentTimeMillis()).apply();
        }
    }
    /**
     * 获取上次查看系统公告的时间
     * */
    public static long getLastSeeSysAnnounceTime(Context context) {
        SharedPreferences sp = getPreferences(context);
        // Returns 0 until saveLastSeeSysAnnounceTime has stored a time.
        return sp.getLong(lastSeeSysAnnounceTimeMillisKey, 0);
    }

    /**
     * 设置商家后台跳转页面类型
     * */
    public static void setMallRedirectToPageType(Context context, int redirectToPageType) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            sp.edit().putInt(mallRedirectToPageTypeKey, redirectToPageType).apply();
        }
    }

    public static int getMallRedirectToPageType(Context context) {
        SharedPreferences sp = getPreferences(context);
        // Returns 0 when no page type has been set.
        return sp.getInt(mallRedirectToPageTypeKey, 0);
    }

    /** Whether the site's configured map is Google's. */
    public static boolean isGoogleMapEnabled(Context context) {
        AppConfigModel config = context == null ? null : getAppConfig(context);
        // The check is an exact, case-sensitive match of the config's map type against "google". A
        // null context or no saved config gives false.
        return config != null && "google".equals(config.getCurrentMapType());
    }
}

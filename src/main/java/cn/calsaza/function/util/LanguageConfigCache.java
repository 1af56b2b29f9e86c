/*
 * Keeps the site config from a multi-language response in two places: a static field, and the
 * whole response as JSON in the default shared preferences. saveMultiLanguage sets the field and
 * writes the JSON. getSiteConfig returns the field when it is set and otherwise parses the stored
 * JSON.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.calsaza.nativeui.server.resp.MultiLanguageTextResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;

import com.google.gson.Gson;

/**
 * 多语言配置缓存
 */
public class LanguageConfigCache {

    private static final String KEY_MULTI_LANGUAGE_JSON = "cn.calsaza.function.util." +
            "multi_language_json";
    private static final String TAG = "x0";

    /**
     * Set only by saveMultiLanguage. A config that getSiteConfig parses from storage is returned
     * without being kept here, so while this is null each call parses the stored JSON again.
     */
    private static TextSiteConfigResp siteConfig;

    private static String getJson(Context context) {
        if (context == null) {
            return "";
        }
        return getPrefs(context).getString(KEY_MULTI_LANGUAGE_JSON, "");
    }

    public static TextSiteConfigResp getSiteConfig(Context context) {
        TextSiteConfigResp config = siteConfig;
        if (config == null) {
            if (context == null) {
                return null;
            }
            String json = getJson(context);
            // With nothing stored the JSON is an empty string, which Gson parses to null, so the
            // method returns null.
            MultiLanguageTextResp data = new Gson().fromJson(json, MultiLanguageTextResp.class);
            config = data == null ? null : data.getSiteConfig();
        }
        return config;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context == null ? null : PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveMultiLanguage(Context context, MultiLanguageTextResp data) {
        siteConfig = data == null ? null : data.getSiteConfig();
        if (context == null) {
            return;
        }
        String json = new Gson().toJson(data);
        getPrefs(context).edit().putString(KEY_MULTI_LANGUAGE_JSON, json).apply();
    }
}

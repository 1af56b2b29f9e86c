/*
 * Persists the current site city in the default SharedPreferences and reads it back. The full city
 * is stored as Gson JSON under one key, while its id, name and domain can also be stored as
 * separate strings. Each getter prefers the JSON city and uses the separate key only when no JSON
 * city is stored. Writes go through apply(), so reads see them at once while the disk write
 * happens in the background. Whether the app runs as a single-city site is read from the app
 * configuration instead.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.nativeui.server.resp.SiteCityResp;

import com.google.gson.Gson;

public class SiteCityUtils {
    private static final String currentCityJsonKey = "SiteCityUtils.currentCityJson";
    private static final String lastCheckTimeKey = "last check city timeMillis";
    private static final String cityIdKey = "app city id";
    private static final String cityNameKey = "app city name";
    private static final String cityDomainKey = "app city domain";

    public static void setCurrentCity(@NonNull Context context, @NonNull SiteCityResp city) {
        // Null arguments return without writing anything.
        if (context == null || city == null) {
            return;
        }
        SharedPreferences preferences = getPreferences(context);
        if(preferences == null){
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(city);
        preferences.edit().putString(currentCityJsonKey, json).apply();
    }

    public static SiteCityResp getCurrentCity(@NonNull Context context) {
        SharedPreferences preferences = getPreferences(context);
        if(preferences == null){
            return null;
        }
        String json = preferences.getString(currentCityJsonKey, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        // The JSON is parsed again on every call, so each getter below re-reads and re-parses it;
        // malformed JSON makes Gson throw JsonSyntaxException.
        return gson.fromJson(json, SiteCityResp.class);
    }

    public static long getLastCheckTime(@NonNull Context context){
        // Returns 0 when no check time has been stored.
        return getPreferences(context).getLong(lastCheckTimeKey ,0);
    }

    public static void setLastCheckTime(@NonNull Context context, long time){
        getPreferences(context).edit().putLong(lastCheckTimeKey , time)
                .apply();
    }
    public static void setCityId(@NonNull Context ctx, @NonNull String newCityId) {
        // getCityId reads this key only when no JSON city is stored.
        getPreferences(ctx).edit().putString(cityIdKey, newCityId).apply();
    }

    public static void setCityName(@NonNull Context ctx, @NonNull String cityName) {
        getPreferences(ctx).edit().putString(cityNameKey, cityName).apply();
    }

    public static void setCityDomain(@NonNull Context ctx, @NonNull String domain) {
        getPreferences(ctx).edit().putString(cityDomainKey, domain).apply();
    }

    @NonNull
    public static String getCityDomain(@NonNull Context ctx) {
        SiteCityResp currentCity = getCurrentCity(ctx);
        SharedPreferences preferences = getPreferences(ctx);
        // When a JSON city exists, its domain wins even if empty: a stored separate domain "x"
        // with an empty JSON domain yields "".
        String cityDomain = preferences.getString(cityDomainKey, "");
        if(currentCity == null){
            return cityDomain;
        }else{
            return TextUtils.isEmpty(currentCity.getDomain()) ? "" : currentCity.getDomain();
        }
    }

    @NonNull
    public static String getCityId(@NonNull Context ctx) {
        SiteCityResp currentCity = getCurrentCity(ctx);
        SharedPreferences preferences = getPreferences(ctx);
        // Defaults to "0" when nothing is stored; an empty cityId in the JSON city also maps to
        // "0".
        String cityId = preferences.getString(cityIdKey, "0");
        if(currentCity == null){
            return cityId;
        }else{
            return TextUtils.isEmpty(currentCity.getCityId()) ? "0" : currentCity.getCityId();
        }
    }

    @NonNull
    public static String getCityName(@NonNull Context ctx) {
        SiteCityResp currentCity = getCurrentCity(ctx);
        SharedPreferences preferences = getPreferences(ctx);
        String cityName = preferences.getString(cityNameKey, "");
        if(currentCity == null){
            return cityName;
        }else{
            return TextUtils.isEmpty(currentCity.getChineseName()) ? "" : currentCity.getChineseName();
        }
    }

    private static SharedPreferences getPreferences(@NonNull Context ctx) {
        // This is the default preferences file, shared with any other code that uses the default
        // preferences, so the keys above must not collide with keys used there.
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }


    /**
     * 获取单城市站
     */
    public static SiteCityResp getSingleSiteCity(@NonNull Context context) {
        // A missing app config returns null here and false from isSingleSiteCity.
        AppConfigModel  appConfigModel= AppPreferenceUtils.getAppConfig(context);
        if (appConfigModel == null) return null;
        return appConfigModel.getSingleSiteCity();
    }

    /**
     * 是否为单城市站
     */
    public static boolean isSingleSiteCity(@NonNull Context ctx) {
        AppConfigModel  appConfigModel= AppPreferenceUtils.getAppConfig(ctx);
        if (appConfigModel == null) return false;
        return appConfigModel.isSingleSiteCity();
    }
}

/*
 * Stores the last known location as eight string entries in the default shared preferences and
 * reads them back. setLocation writes all eight in one edit. The text getters return the stored
 * value or an empty string. The latitude and longitude getters fall back to the current site
 * city's coordinates and then to "0", and their Value variants parse that string into a double.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.calsaza.nativeui.server.resp.SiteCityResp;

/**
 * 位置（经纬度等）持久化保存
 */
public class LocationStore {

    private static final String KEY_LATITUDE = "current latitude";
    private static final String KEY_LONGITUDE = "current longitude";
    private static final String KEY_ADDRESS = "current address";
    private static final String KEY_NAME = "current name";
    private static final String KEY_PROVINCE = "current province";
    private static final String KEY_CITY = "current city";
    private static final String KEY_DISTRICT = "current district";
    private static final String KEY_TOWN = "current town";

    public static String getAddress(Context context) {
        if (context == null) {
            return "";
        }
        return getPrefs(context).getString(KEY_ADDRESS, "");
    }

    public static String getCity(Context context) {
        if (context == null) {
            return "";
        }
        return getPrefs(context).getString(KEY_CITY, "");
    }

    public static String getDistrict(Context context) {
        if (context == null) {
            return "";
        }
        return getPrefs(context).getString(KEY_DISTRICT, "");
    }

    /**
     * Lookup order is a non-empty stored value, then the current site city's latitude when it is
     * non-empty, then "0", so the result is never null or empty. For example, with nothing stored
     * and a city whose lat is "30.5", the result is "30.5"; with no city it is "0".
     */
    public static String getLatitude(Context context) {
        String latitude = null;
        if (context != null) {
            latitude = getPrefs(context).getString(KEY_LATITUDE, null);
        }
        if (TextUtils.isEmpty(latitude)) {
            SiteCityResp siteCity = SiteCityUtils.getCurrentCity(context);
            latitude = "0";
            if (siteCity != null && !TextUtils.isEmpty(siteCity.getLat())) {
                latitude = siteCity.getLat();
            }
        }
        return latitude;
    }

    /**
     * getLatitude yields a non-empty string, so the result comes from Double.parseDouble. That
     * call throws NumberFormatException for text that is not a number, and the fallback "0" gives
     * 0.0.
     */
    public static double getLatitudeValue(Context context) {
        String latitude = getLatitude(context);
        return TextUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude);
    }

    public static String getName(Context context) {
        if (context == null) {
            return "";
        }
        return getPrefs(context).getString(KEY_NAME, "");
    }

    /**
     * Same lookup order as getLatitude, using the city's lng instead of its lat.
     */
    public static String getLongitude(Context context) {
        String longitude = null;
        if (context != null) {
            longitude = getPrefs(context).getString(KEY_LONGITUDE, null);
        }
        if (TextUtils.isEmpty(longitude)) {
            SiteCityResp siteCity = SiteCityUtils.getCurrentCity(context);
            longitude = "0";
            if (siteCity != null && !TextUtils.isEmpty(siteCity.getLng())) {
                longitude = siteCity.getLng();
            }
        }
        return longitude;
    }

    public static double getLongitudeValue(Context context) {
        String longitude = getLongitude(context);
        return TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude);
    }

    public static String getProvince(Context context) {
        if (context == null) {
            return "";
        }
        return getPrefs(context).getString(KEY_PROVINCE, "");
    }

    public static String getTown(Context context) {
        if (context == null) {
            return "";
        }
        return getPrefs(context).getString(KEY_TOWN, "");
    }

    /**
     * Returns null for a null context, but every public method checks the context first, so the
     * getString calls here never run on null.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context == null ? null : PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * All eight entries go through one editor and one apply, so they change together in memory and
     * are written to disk asynchronously. A null argument removes its key, after which the
     * matching text getter returns "" and the coordinate getters fall back as getLatitude does.
     * With a null context nothing is stored.
     */
    public static void setLocation(Context context, String latitude, String longitude, String address,
                                   String name, String province, String city, String district, String town) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit()
                .putString(KEY_LATITUDE, latitude)
                .putString(KEY_LONGITUDE, longitude)
                .putString(KEY_ADDRESS, address)
                .putString(KEY_NAME, name)
                .putString(KEY_PROVINCE, province)
                .putString(KEY_CITY, city)
                .putString(KEY_DISTRICT, district)
                .putString(KEY_TOWN, town)
                .apply();
    }
}

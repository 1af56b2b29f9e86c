/*
 * Keeps a cookie string for the app in the default SharedPreferences, stored as a Gson-serialized
 * TextHolder, together with a stored city JSON and language that are folded into it. saveCookie
 * and each updateCookieWith method rebuild the whole text as "name=value; " pairs, with an expiry
 * one year ahead, a HN_siteCityInfo pair and a final HN_lang pair, then overwrite the single
 * stored entry. getCookie and getCookieString read that entry back. setCityJson and setLanguage
 * must run before a rebuild for it to see their values, since each rebuild reads the stored values
 * at the moment it runs.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.model.TextHolder;
import cn.calsaza.business.model.HNUserInfoModel;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.nativeui.server.resp.VerifyResultResp;

import com.google.gson.Gson;

import java.util.Date;
import java.util.Map;

public class CookieRealmHelper {

    /**
     * Preference keys for the serialized cookie holder, the city JSON copied into HN_siteCityInfo,
     * and the language copied into HN_lang by the updateCookieWith methods.
     */
    private static final String cookieKey = "CookieRealmHelper_cookie";
    private static final String cityJsonKey = "CookieRealmHelper_cityJson";
    private static final String languageKey = "CookieRealmHelper_language";

    /**
     * Writing null through the editor removes the entry, so getCookie then returns null and
     * getCookieString returns an empty string; a null context does nothing.
     */
    public static void clearCookie(Context context) {
        SharedPreferences pref = getPreferences(context);
        if (pref == null) {
            return;
        }
        pref.edit().putString(cookieKey, null).apply();
    }

    public static void saveCookie(Context context) {
        // 客户端保存cookie时指定的有效期：一年后
        Date date = new Date();
        // The factors are longs so the product, 31,536,000,000 ms, does not overflow int (max
        // 2,147,483,647); the update methods below add the same offset.
        date.setTime(date.getTime() + 365L * 24L * 60L * 60L * 1000L);

        TextHolder holder = new TextHolder();

        // Concatenating the Date uses Date.toString in the default time zone. Unlike the update
        // methods, the language here comes from AppPreferenceUtils rather than languageKey, no
        // user pair is added and the last pair has no trailing "; ".
        String text = "expires=" + date +
                "; HN_siteCityInfo=" + getCityJson(context) +
                "; HN_lang=" + AppPreferenceUtils.getLanguage(context);
        holder.setText(text);
        Gson gson = new Gson();
        String json = gson.toJson(holder);
        SharedPreferences pref = getPreferences(context);
        if (pref == null) {
            return;
        }
        pref.edit().putString(cookieKey, json).apply();
    }


    /**
     * Returns an empty string until setCityJson has stored a value.
     */
    public static String getCityJson(Context context) {
        SharedPreferences pref = getPreferences(context);
        return pref.getString(cityJsonKey, "");
    }

    /**
     * Defaults to "zh-CN" until setLanguage stores a value.
     */
    public static String getLanguage(Context context) {
        SharedPreferences pref = getPreferences(context);
        return pref.getString(languageKey, "zh-CN");
    }

    /**
     * Returns null for a null context or when no cookie is stored; otherwise Gson rebuilds the
     * TextHolder from the JSON written by saveCookie or an update method.
     */
    public static TextHolder getCookie(Context context) {
        SharedPreferences pref = getPreferences(context);
        if (pref == null) {
            return null;
        }
        String json = pref.getString(cookieKey, null);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, TextHolder.class);
        }
        return null;
    }

    /**
     * Maps an absent cookie to an empty string, so callers need no null check on the holder.
     */
    public static String getCookieString(Context context) {
        TextHolder textHolder = getCookie(context);
        return textHolder == null ? "" : textHolder.getText();
    }

    /**
     * Uses the application context so every caller, whichever Activity it passes, reads and writes
     * the same default preferences file; returns null only for a null context.
     */
    private static SharedPreferences getPreferences(Context context) {
        if (context == null) {
            return null;
        }
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getCityJson already sees the new value.
     */
    public static void setCityJson(Context context, String cityJson) {
        SharedPreferences pref = getPreferences(context);
        pref.edit().putString(cityJsonKey, cityJson).apply();
    }

    /**
     * The stored language is read back by getLanguage and becomes the HN_lang value on the next
     * update call; saveCookie does not read it.
     */
    public static void setLanguage(Context context, String language) {
        SharedPreferences pref = getPreferences(context);
        pref.edit().putString(languageKey, language).apply();
    }

    /**
     * Rebuilds the stored cookie from an existing cookie string plus an optional user pair named
     * by model.getCookieKey() with model.getEncodeUserId() as value. With an empty cookie and a
     * model the result is "expires=<date>; HN_siteCityInfo=<city>; <key>=<id>; HN_lang=<language>;
     * ", every pair followed by "; ".
     */
    public static void updateCookieWithUser(Context context, String cookie, final HNUserInfoModel model) {
        Date date = new Date();
        date.setTime(date.getTime() + 365L * 24L * 60L * 60L * 1000L);

        StringBuilder builder = new StringBuilder();

        String cityJson = getCityJson(context);

        // An empty or null cookie, and below a cookie whose parse yields no pairs, both start from
        // just the expiry and city pairs.
        if (TextUtils.isEmpty(cookie)) {
            builder.append("expires").append("=").
                    append(date).append("; ").
                    append("HN_siteCityInfo").append("=").
                    append(cityJson).append("; ");
        } else {
            //解析已有的cookie，并覆盖其中的有效期和城市信息
            String[] properties = cookie.trim().split(";");
            // Only the whole string is trimmed, so later pieces keep their leading space: "a=1;
            // b=2" splits into "a=1" and " b=2", and both go to CookieHelper.parseCookies as they
            // are.
            Map<String, String> map = CookieHelper.parseCookies(properties);
            if (map.isEmpty()) {
                builder.append("expires").append("=").
                        append(date).append("; ").
                        append("HN_siteCityInfo").append("=").
                        append(cityJson).append("; ");
            } else {
                // Only these two keys are overwritten. HN_lang is dropped, as it is appended last;
                // every other parsed pair is written back as parsed, in the map's iteration order.
                // A null city JSON becomes the text "null".
                map.remove("HN_lang");
                map.put("expires", String.valueOf(date));
                map.put("HN_siteCityInfo", String.valueOf(cityJson));
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    builder.append(entry.getKey()).
                            append("=").
                            append(entry.getValue()).
                            append("; ");
                }
            }
        }
        // A null model adds no user pair, so the rebuilt cookie keeps only the user pairs the
        // parsed cookie already had.
        if (model != null) {
            builder.append(model.getCookieKey())
                    .append("=")
                    .append(model.getEncodeUserId())
                    .append("; ");
        }

        // Reads languageKey, so the value saved by setLanguage replaces whatever language the
        // incoming cookie carried.
        builder.append("HN_lang").append("=").
                append(getLanguage(context)).append("; ");

        TextHolder holder = new TextHolder();
        holder.setText(builder.toString());
        Gson gson = new Gson();
        String json = gson.toJson(holder);
        SharedPreferences pref = getPreferences(context);
        if (pref == null) {
            return;
        }
        pref.edit().putString(cookieKey, json).apply();
    }

    /**
     * Same rebuild as updateCookieWithUser, but the user pair is named by resp.getCookiePre() with
     * resp.getUseridEncode() as value; a null resp adds no user pair.
     */
    public static void updateCookieWithLogin(final Context context, final String cookie, final LoginUserInfoResp resp) {
        Date date = new Date();
        date.setTime(date.getTime() + 365L * 24L * 60L * 60L * 1000L);

        StringBuilder builder = new StringBuilder();

        String cityJson = getCityJson(context);

        if (TextUtils.isEmpty(cookie)) {
            builder.append("expires").append("=").
                    append(date).append("; ").
                    append("HN_siteCityInfo").append("=").
                    append(cityJson).append("; ");
        } else {
            //解析已有的cookie，并覆盖其中的有效期和城市信息
            String[] properties = cookie.trim().split(";");
            // As in updateCookieWithUser, the parsed HN_lang is removed and expires and
            // HN_siteCityInfo are replaced before the pairs are written back.
            Map<String, String> map = CookieHelper.parseCookies(properties);
            if (map.isEmpty()) {
                builder.append("expires").append("=").
                        append(date).append("; ").
                        append("HN_siteCityInfo").append("=").
                        append(cityJson).append("; ");
            } else {
                map.remove("HN_lang");
                map.put("expires", String.valueOf(date));
                map.put("HN_siteCityInfo", String.valueOf(cityJson));
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    builder.append(entry.getKey()).
                            append("=").
                            append(entry.getValue()).
                            append("; ");
                }
            }
        }
        if (resp != null) {
            builder.append(resp.getCookiePre())
                    .append("=")
                    .append(resp.getUseridEncode())
                    .append("; ");
        }

        builder.append("HN_lang").append("=").
                append(getLanguage(context)).append("; ");

        TextHolder holder = new TextHolder();
        holder.setText(builder.toString());
        Gson gson = new Gson();
        String json = gson.toJson(holder);
        SharedPreferences pref = getPreferences(context);
        if (pref == null) {
            return;
        }
        pref.edit().putString(cookieKey, json).apply();
    }

    /**
     * Same rebuild again, with the user pair taken from a VerifyResultResp through the same
     * getCookiePre and getUseridEncode getters.
     */
    public static void updateCookieWithVerify(final Context context, final String cookie, final VerifyResultResp resp) {
        Date date = new Date();
        date.setTime(date.getTime() + 365L * 24L * 60L * 60L * 1000L);

        StringBuilder builder = new StringBuilder();

        String cityJson = getCityJson(context);

        if (TextUtils.isEmpty(cookie)) {
            builder.append("expires").append("=").
                    append(date).append("; ").
                    append("HN_siteCityInfo").append("=").
                    append(cityJson).append("; ");
        } else {
            //解析已有的cookie，并覆盖其中的有效期和城市信息
            String[] properties = cookie.trim().split(";");
            Map<String, String> map = CookieHelper.parseCookies(properties);
            if (map.isEmpty()) {
                builder.append("expires").append("=").
                        append(date).append("; ").
                        append("HN_siteCityInfo").append("=").
                        append(cityJson).append("; ");
            } else {
                map.remove("HN_lang");
                map.put("expires", String.valueOf(date));
                map.put("HN_siteCityInfo", String.valueOf(cityJson));
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    builder.append(entry.getKey()).
                            append("=").
                            append(entry.getValue()).
                            append("; ");
                }
            }
        }
        if (resp != null) {
            builder.append(resp.getCookiePre())
                    .append("=")
                    .append(resp.getUseridEncode())
                    .append("; ");
        }

        builder.append("HN_lang").append("=").
                append(getLanguage(context)).append("; ");

        TextHolder holder = new TextHolder();
        holder.setText(builder.toString());
        Gson gson = new Gson();
        String json = gson.toJson(holder);
        SharedPreferences pref = getPreferences(context);
        if (pref == null) {
            return;
        }
        pref.edit().putString(cookieKey, json).apply();
    }

    /**
     * Rebuilds the cookie with a given city JSON instead of adding a user pair; a user pair
     * survives only if it was among the parsed pairs of the incoming cookie.
     */
    public static void updateCookieWithCity(Context context, String cookie, String cityJson) {
        // 在这里把城市信息更新进去，然后把cookie保存到本地，用的时候取出来
        Date date = new Date();
        date.setTime(date.getTime() + 365L * 24L * 60L * 60L * 1000L);

        // An empty or null argument falls back to the stored city JSON. A non-empty one is only
        // written into the cookie text; cityJsonKey is left unchanged, so later rebuilds use the
        // stored value again unless setCityJson is also called.
        if (TextUtils.isEmpty(cityJson)) {
            cityJson = getCityJson(context);
        }
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(cookie)) {
            builder.append("expires").append("=").
                    append(date).append("; ").
                    append("HN_siteCityInfo").append("=").
                    append(cityJson).append("; ");
        } else {
            //解析已有的cookie，并覆盖其中的有效期和城市信息
            String[] properties = cookie.trim().split(";");
            Map<String, String> map = CookieHelper.parseCookies(properties);
            if (map.isEmpty()) {
                builder.append("expires").append("=").
                        append(date).append("; ").
                        append("HN_siteCityInfo").append("=").
                        append(cityJson).append("; ");
            } else {
                // The chosen cityJson, not necessarily the stored one, replaces HN_siteCityInfo
                // here.
                map.remove("HN_lang");
                map.put("expires", String.valueOf(date));
                map.put("HN_siteCityInfo", String.valueOf(cityJson));
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    builder.append(entry.getKey()).
                            append("=").
                            append(entry.getValue()).
                            append("; ");
                }
            }
        }

        builder.append("HN_lang").append("=").
                append(getLanguage(context)).append("; ");

        TextHolder holder = new TextHolder();
        holder.setText(builder.toString());
        Gson gson = new Gson();
        String json = gson.toJson(holder);
        SharedPreferences pref = getPreferences(context);
        if (pref == null) {
            return;
        }
        pref.edit().putString(cookieKey, json).apply();
    }
}

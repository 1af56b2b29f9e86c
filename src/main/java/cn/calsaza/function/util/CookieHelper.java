/*
 * Reads, parses and rewrites WebView cookies held by the process-wide CookieManager, mostly
 * against the base URL from AppUrls. A cookie string comes either from the saved TextHolder that
 * CookieRealmHelper returns or from CookieManager itself. parseCookies turns it into a
 * name-to-value map. The restore methods clear session cookies and the city and language setters
 * clear all cookies, then each writes every pair back one by one and flushes. setCityCookie and
 * setLangCookie swap one named value on the way through, and act only when saved text exists.
 */
package cn.calsaza.function.util;

import app.AppUrls;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import app.model.TextHolder;

public class CookieHelper {

    private static final String TAG = "a0";
    /**
     * Cookie name whose value setCityCookie replaces; setLangCookie does the same for the next
     * constant.
     */
    private static final String SITE_CITY_COOKIE = "HN_siteCityInfo";
    private static final String LANG_COOKIE = "HN_lang";

    /**
     * Returns the base URL's cookie header percent-decoded as UTF-8, so "HN_lang=zh%2DCN" comes
     * back as "HN_lang=zh-CN" and any '+' becomes a space; gives "" when there is no cookie or
     * decoding throws.
     */
    public static String getCurrentCookie() {
        String cookie = CookieManager.getInstance().getCookie(AppUrls.getInstance().getBaseUrl());
        if (TextUtils.isEmpty(cookie)) {
            return "";
        }
        try {
            return URLDecoder.decode(cookie, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same decoding as getCurrentCookie, but for any URL the caller passes.
     */
    public static String getCookieForUrl(String url) {
        String cookie = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookie)) {
            return "";
        }
        try {
            return URLDecoder.decode(cookie, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Prefers the saved cookie text exactly as stored; only when nothing is saved does it fall
     * back to the live, percent-decoded cookie, so the two sources can differ in encoding.
     */
    @NonNull
    public static String getSiteInfoCookie(Context context) {
        String cookie;
        TextHolder textHolder = CookieRealmHelper.getCookie(context);
        if (textHolder != null) {
            cookie = textHolder.getText();
        } else {
            cookie = CookieHelper.getCurrentCookie();
        }
        return cookie;
    }


    /**
     * Returns early on a null context; the context is not used otherwise. Session and persistent
     * cookies are both removed, and flush pushes the removal to storage.
     */
    public static void clearCookies(Context context) {
        if (context == null) return;
        CookieManager.getInstance().removeSessionCookies(null);
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().flush();
    }

    /**
     * Builds a map from "name=value" parts, e.g. ["a=1", " b=x=y", "c"] gives {a: "1", b: "x=y",
     * c: ""}; null or empty input gives an empty map.
     */
    public static Map<String, String> parseCookies(String[] cookieArray) {
        Map<String, String> map = new HashMap<>();
        if (cookieArray == null || cookieArray.length == 0) {
            return map;
        }
        for (String single : cookieArray) {
            // A limit of 2 keeps every '=' after the first inside the value.
            String[] cookie = single.split("=", 2);
            if (cookie.length == 1) {
                map.put(cookie[0].trim(), "");
            } else {
                // Only the name is trimmed, so " b= 2" gives value " 2"; a later duplicate name
                // overwrites the earlier one.
                map.put(cookie[0].trim(), cookie[1]);
            }
        }
        return map;
    }

    /**
     * 将保存的cookie重新写入CookieManager
     */
    public static void restoreCookies(Context context, String url) {
        String defaultUrl = AppUrls.getInstance().getBaseUrl();
        String cookieTemp = null;
        TextHolder textHolder = CookieRealmHelper.getCookie(context);
        if (textHolder != null) {
            cookieTemp = textHolder.getText();
        } else {
            // This fallback is the raw header, not decoded like getCurrentCookie.
            cookieTemp = CookieManager.getInstance().getCookie(defaultUrl);
        }
        if (TextUtils.isEmpty(cookieTemp)) {
            return;
        }
        // 首先解析所有cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // Splitting on ";" alone leaves a leading space on every part after the first, which
        // parseCookies trims off the name.
        String[] cookieArray = cookieTemp.trim().split(";");
        Map<String, String> map = parseCookies(cookieArray);

        cookieManager.setAcceptCookie(true);
        // Only session cookies are removed first; persistent cookies missing from the map stay in
        // place.
        cookieManager.removeSessionCookies(null);
        // 重新设置cookie
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey().trim();
            String value = entry.getValue();
            String value_set = key + "=" + value;
            // An empty url falls back to the base URL, and the same target is used for every pair.
            url = TextUtils.isEmpty(url) ? defaultUrl : url;
            cookieManager.setCookie(url, value_set);
        }
        CookieManager.getInstance().flush();
    }

    public static void setCityCookie(Context context, String newCityCode) {
        String inmemoryCookie = "";
        TextHolder textHolder = CookieRealmHelper.getCookie(context);
        if (textHolder == null) {
            return;
        }
        inmemoryCookie = textHolder.getText();
        if (TextUtils.isEmpty(inmemoryCookie)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Expects pairs separated by semicolon and space, as in "a=1; b=2".
        String[] cookieArray = inmemoryCookie.trim().split("; ");
        Map<String, String> map = parseCookies(cookieArray);

        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookies(null);
        // Session and persistent cookies are both cleared, so afterwards only the pairs from the
        // saved text are set again.
        cookieManager.removeAllCookies(null);
        // 重新设置cookie
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey().trim();
            String value = entry.getValue();
            String value_set = key + "=" + value;
            // The city entry is written with newCityCode instead of its saved value; if the saved
            // text has no such name, no city cookie is written.
            if (SITE_CITY_COOKIE.equals(key)) {
                value_set = key + "=" + newCityCode;
                cookieManager.setCookie(AppUrls.getInstance().getBaseUrl(), value_set);
                continue;
            }
            cookieManager.setCookie(AppUrls.getInstance().getBaseUrl(), value_set);
        }
        CookieManager.getInstance().flush();
    }

    /**
     * Mirrors setCityCookie step for step, replacing the HN_lang value with newLang.
     */
    public static void setLangCookie(Context context, String newLang) {
        String inmemoryCookie = "";
        TextHolder textHolder = CookieRealmHelper.getCookie(context);
        if (textHolder == null) {
            return;
        }
        inmemoryCookie = textHolder.getText();
        if (TextUtils.isEmpty(inmemoryCookie)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        String[] cookieArray = inmemoryCookie.trim().split("; ");
        Map<String, String> map = parseCookies(cookieArray);

        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        // 重新设置cookie
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey().trim();
            String value = entry.getValue();
            String value_set = key + "=" + value;
            if (LANG_COOKIE.equals(key)) {
                value_set = key + "=" + newLang;
                cookieManager.setCookie(AppUrls.getInstance().getBaseUrl(), value_set);
                continue;
            }
            cookieManager.setCookie(AppUrls.getInstance().getBaseUrl(), value_set);
        }
        CookieManager.getInstance().flush();
    }

    /**
     * Same as restoreCookies, but the source is always the live cookies, which are written back
     * as read.
     */
    public static void restoreCookiesLocal(Context context, String url) {
        String defaultUrl = AppUrls.getInstance().getBaseUrl();
        // The source is the raw base-URL header; when a non-empty url is passed, its pairs are
        // copied onto that URL.
        String cookieTemp = CookieManager.getInstance().getCookie(defaultUrl);
        if (TextUtils.isEmpty(cookieTemp)) {
            return;
        }
        // 首先解析所有cookie
        CookieManager cookieManager = CookieManager.getInstance();
        String[] cookieArray = cookieTemp.trim().split(";");
        Map<String, String> map = parseCookies(cookieArray);

        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookies(null);
        // 重新设置cookie
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey().trim();
            String value = entry.getValue();
            String value_set = key + "=" + value;
            url = TextUtils.isEmpty(url) ? defaultUrl : url;
            cookieManager.setCookie(url, value_set);
        }
        CookieManager.getInstance().flush();
    }
}

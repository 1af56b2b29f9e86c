/*
 * Keeps one app-wide foreground flag as a boolean in the application's default SharedPreferences,
 * so setAppForeground writes what isAppForeground later reads, even from another component; a null
 * context makes reads return false and writes do nothing.
 */
package cn.calsaza.uikit.common.helper.badge;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppInfoUtils {
    private static final String FOREGROUND_KEY = "AppInfoUtils.isAppForeground";

    private static SharedPreferences getPreferences(Context context) {
        if (context == null) {
            return null;
        }
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean isAppForeground(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            // A key that was never written reads as false.
            return preferences.getBoolean(FOREGROUND_KEY, false);
        }
        return false;
    }

    public static void setAppForeground(Context context, boolean isForeground) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            // apply() updates the in-memory value at once, so a following read sees it, while the
            // disk write finishes in the background.
            preferences.edit().putBoolean(FOREGROUND_KEY, isForeground).apply();
        }
    }
}

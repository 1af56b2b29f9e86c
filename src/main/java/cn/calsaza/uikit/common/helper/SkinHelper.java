/*
 * Stores one skin name in the default SharedPreferences under a fixed key. A null or empty name is
 * saved as "", and "" is returned when nothing is saved or no context is given.
 */
package cn.calsaza.uikit.common.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class SkinHelper {

    private static final String skinKey = "cn.calsaza.uikit.common.helper.SkinHelper.sp_skin";

    private static SharedPreferences getPreferences(Context context){
        if (context == null) {
            return null;
        }
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getSkin(@NonNull Context context){
        SharedPreferences sp = getPreferences(context);
        return sp != null ? sp.getString(skinKey, "") : "";
    }

    public static void setSkin(@NonNull Context context, String skin){
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            // apply writes to disk asynchronously, but getSkin sees the new value at once from the
            // in-memory copy.
            sp.edit().putString(skinKey, TextUtils.isEmpty(skin) ? "" : skin).apply();
        }
    }
}

/*
 * Wraps android.util.Log so that every level writes under the one TAG constant.
 */
package cn.calsaza.function.util;

import android.util.Log;

/**
 * App-wide log lines under one tag.
 */
public class Logger {
    private static final String TAG = "HnApp";

    public static void v(String msg) {
        // String.valueOf turns a null msg into the text "null" before it reaches Log.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

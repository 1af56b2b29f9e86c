// Stand-in for vendor SDK Baidu map (not served, cannot run here): initialisation does nothing.
package com.baidu.mapapi;

import android.content.Context;

/** Map SDK start-up. */
public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
    }
}

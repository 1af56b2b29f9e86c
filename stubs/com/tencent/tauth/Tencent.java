// Stand-in for vendor SDK QQ (not served, cannot run here): only the permission flag is kept.
package com.tencent.tauth;

/** QQ SDK entry point. */
public class Tencent {

    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}

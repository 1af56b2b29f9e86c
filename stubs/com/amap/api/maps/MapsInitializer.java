package com.amap.api.maps;

import android.content.Context;

// Shadow of the AMap 3D map SDK's MapsInitializer. The newest served SDK (com.amap.api:3dmap:8.0.0)
// predates the privacy calls updatePrivacyShow/updatePrivacyAgree (added in 8.1.0, which no registry
// serves) that the app makes. This class replaces the jar's own, so it also carries, with the jar's
// default values, the members the SDK's other classes use (found with javap over the 8.0.0 jar). The
// two privacy calls have nothing to tell: 8.0.0 does no privacy check.
public final class MapsInitializer {

    public static String sdcardDir = "";

    private static boolean isSupportRecycleView = true;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public static boolean getNetWorkEnable() {
        return true;
    }

    public static int getProtocol() {
        return 1;
    }

    public static ExceptionLogger getExceptionLogger() {
        return null;
    }

    public static boolean isLoadWorldGridMap() {
        return false;
    }

    public static boolean getTextureViewDestorySync() {
        return true;
    }

    public static boolean getTextureDestroyRender() {
        return false;
    }

    public static boolean getTextureSizeChangedInvoked() {
        return false;
    }

    public static boolean isSupportRecycleView() {
        return isSupportRecycleView;
    }

    public static void setSupportRecycleView(boolean supportRecycleView) {
        isSupportRecycleView = supportRecycleView;
    }

    public static boolean isTerrainEnable() {
        return false;
    }
}

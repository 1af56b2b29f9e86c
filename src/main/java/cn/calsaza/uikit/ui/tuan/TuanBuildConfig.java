/*
 * Holds compile-time build constants: a release build with debug off, plus the application id.
 */
package cn.calsaza.uikit.ui.tuan;

public final class TuanBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "cn.calsaza.uikit.ui.tuan";
    public static final String BUILD_TYPE = "release";
}

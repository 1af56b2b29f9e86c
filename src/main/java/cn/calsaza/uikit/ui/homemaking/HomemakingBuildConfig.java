/*
 * Fixed build constants for this library module: debug off, package name, release type.
 */
package cn.calsaza.uikit.ui.homemaking;

public final class HomemakingBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "cn.calsaza.uikit.ui.homemaking";
    public static final String BUILD_TYPE = "release";
}

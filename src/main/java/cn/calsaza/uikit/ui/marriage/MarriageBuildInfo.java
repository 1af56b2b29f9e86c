/*
 * Fixed build constants for this package: its name, a release build type, and debugging turned
 * off.
 */
package cn.calsaza.uikit.ui.marriage;

public final class MarriageBuildInfo {
    public static final String PACKAGE_NAME = "cn.calsaza.uikit.ui.marriage";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}

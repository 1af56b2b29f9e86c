/*
 * Holds fixed build constants for the takeout module: debugging off, release build type and the
 * package name.
 */
package cn.calsaza.uikit.ui.takeout;

/**
 * 外卖模块构建配置。
 */
public final class TakeoutBuildConfig {

    public static final boolean DEBUG = false;

    /**
     * 外卖模块包名。
     */
    public static final String LIBRARY_PACKAGE_NAME = "cn.calsaza.uikit.ui.takeout";

    /**
     * 构建类型。
     */
    public static final String BUILD_TYPE = "release";
}

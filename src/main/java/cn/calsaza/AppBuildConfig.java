/*
 * Holds compile-time flags describing a non-debug release build of this package.
 */
package cn.calsaza;

/**
 * App构建配置类
 */

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "cn.calsaza";
  public static final String BUILD_TYPE = "release";
}

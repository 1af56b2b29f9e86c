/*
 * Compile-time constants for this library module's build: the debug flag turned off, its package
 * name and the release build type.
 */
package cn.calsaza.uikit.ui.circle;

public final class CircleBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.calsaza.uikit.ui.circle";
  public static final String BUILD_TYPE = "release";
}

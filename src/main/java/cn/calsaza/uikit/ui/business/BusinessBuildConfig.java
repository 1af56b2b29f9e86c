/*
 * Compile-time constants for this library module's build: release build type, with debugging
 * switched off.
 */
package cn.calsaza.uikit.ui.business;

public final class BusinessBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.calsaza.uikit.ui.business";
  public static final String BUILD_TYPE = "release";
}

/*
 * Build constants for this library: debugging is off, the build type is release, and the package
 * name is fixed.
 */
package cn.calsaza.uikit.ui.mall;

public final class BuildInfo {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "cn.calsaza.uikit.ui.mall";
  public static final String BUILD_TYPE = "release";
}

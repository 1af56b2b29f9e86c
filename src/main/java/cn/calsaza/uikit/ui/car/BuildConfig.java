package cn.calsaza.uikit.ui.car;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "cn.calsaza.uikit.ui.car";
  public static final String BUILD_TYPE = "release";
}

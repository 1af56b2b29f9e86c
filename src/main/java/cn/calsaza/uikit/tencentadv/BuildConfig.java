package cn.calsaza.uikit.tencentadv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "cn.calsaza.uikit.tencentadv";
  public static final String BUILD_TYPE = "release";
}

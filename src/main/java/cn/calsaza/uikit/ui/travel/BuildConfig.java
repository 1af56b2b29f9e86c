package cn.calsaza.uikit.ui.travel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.calsaza.uikit.ui.travel";
  public static final String BUILD_TYPE = "release";
}

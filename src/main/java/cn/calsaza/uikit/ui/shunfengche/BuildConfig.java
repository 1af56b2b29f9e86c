package cn.calsaza.uikit.ui.shunfengche;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.calsaza.uikit.ui.shunfengche";
  public static final String BUILD_TYPE = "release";
}

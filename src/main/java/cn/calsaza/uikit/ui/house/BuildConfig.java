package cn.calsaza.uikit.ui.house;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.calsaza.uikit.ui.house";
  public static final String BUILD_TYPE = "release";
}

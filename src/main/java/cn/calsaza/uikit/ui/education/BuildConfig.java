package cn.calsaza.uikit.ui.education;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.calsaza.uikit.ui.education";
  public static final String BUILD_TYPE = "release";
}

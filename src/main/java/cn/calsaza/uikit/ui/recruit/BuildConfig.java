package cn.calsaza.uikit.ui.recruit;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String buildType = "release";
  public static final String libraryPackageName = "cn.calsaza.uikit.ui.recruit";
}

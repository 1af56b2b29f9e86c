package cn.calsaza.uikit.ui.huodong;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "cn.calsaza.uikit.ui.huodong";

    public static final String BUILD_TYPE = "release";
}

/*
 * Fixed build constants for the live UI package: debug flag, package name and build type.
 */
package cn.calsaza.uikit.ui.live;

final public class LiveConfig {

    final public static boolean debug = false;
    final public static String packageName = "cn.calsaza.uikit.ui.live";
    final public static String buildType = "release";
}

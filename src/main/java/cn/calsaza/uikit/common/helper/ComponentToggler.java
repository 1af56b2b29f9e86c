/*
 * Turns a manifest component of this app on or off at runtime through the package manager. The
 * component name is built from the app's own package plus the given class name, and both methods
 * do nothing for a null context.
 */
package cn.calsaza.uikit.common.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import cn.calsaza.function.util.CommonUtil;

/**
 * AndroidManifest中的Activity等组件启用、禁用操作
 */

public class ComponentToggler {
    public static void disableComponent(Context context, String className) {
        if (context == null) {
            return;
        }
        final PackageManager packageManager = context.getPackageManager();
        final ComponentName componentName = new ComponentName(CommonUtil.getPackageName(context), className);
        // DONT_KILL_APP applies the change without stopping the running app process.
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    public static void enableComponent(Context context, String className) {
        if (context == null) {
            return;
        }

        context.getPackageManager().setComponentEnabledSetting(new ComponentName(CommonUtil.getPackageName(context), className), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}

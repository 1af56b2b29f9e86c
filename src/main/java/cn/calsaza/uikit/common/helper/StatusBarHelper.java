/*
 * Makes the status bar and navigation bar transparent and lets window content draw under them. The
 * status bar method can also choose dark or light text and icons. It tries to clear an internal
 * semi-transparent color through reflection, and any failure there is printed and ignored.
 */
package cn.calsaza.uikit.common.helper;

import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 状态栏样式设置、管理
 */
public class StatusBarHelper {
    /**
     * 设置状态栏样式
     * @param activity 要设置状态栏的页面
     * @param darkStatusBarText true：状态栏文字图标用深色 false：状态栏文字图标用浅色
     */
    public static void setStatusBarStyleForActivity(final Activity activity, final boolean darkStatusBarText) {
        // A null or destroyed activity is skipped without touching any window.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        applyStatusBarStyle(activity.getWindow(), darkStatusBarText);
    }

    /**
     * 将应用状态栏设置为透明，文字设置为深色
     */
    public static void setTransparentStatusBar(final Window window) {
        // Always requests dark text and icons.
        applyStatusBarStyle(window, true);
    }

    public static void applyStatusBarStyle(final Window window, final boolean darkStatusBarText) {
        if (window == null) {
            return;
        }
        // The translucent flag added here is cleared a few lines later, before the status bar
        // color is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be on for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (darkStatusBarText) {
            // setSystemUiVisibility replaces the whole flag set, so the final flags are
            // LAYOUT_FULLSCREEN, plus LIGHT_STATUS_BAR for dark text; the earlier LAYOUT_STABLE is
            // not kept.
            window.getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // 通过反射将DecorView的半透明状态栏颜色置为透明
        try {
            // The field belongs to an internal platform class, so the lookup can fail on some
            // system builds; such failures are printed and the style already applied stays.
            Field field = Class.forName("com.android.internal.policy.DecorView").getDeclaredField("mSemiTransparentStatusBarColor");
            field.setAccessible(true);
            field.setInt(window.getDecorView(), Color.TRANSPARENT);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置底部导航栏透明
     */
    public static void setTransparentNavigationBar(final Window window) {
        if (window == null) {
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        View decorView = window.getDecorView();
        // Unlike the status bar method, this ORs the new flags into the current ones, keeping
        // flags already set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // The version check keeps older releases from calling a method they lack.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            //去除底部导航栏下的阴影，Android 10新增
            window.setNavigationBarContrastEnforced(false);
        }
    }
}

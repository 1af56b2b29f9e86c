/*
 * Re-lays out the tabs of a material TabLayout with custom margins, converting the dp arguments to
 * pixels. Each method reads the TabLayout's private slidingTabIndicator field by reflection and
 * treats it as the LinearLayout holding the tab views. It then clears each tab's padding, gives it
 * fresh params and sets start and end margins by position. The four methods differ only in which
 * tab gets which margin. A missing or inaccessible field is caught and printed before any tab is
 * touched, so then nothing changes.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.DensityUtil;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabIndicatorUtils {
    public static void setTabSpacing(@NonNull Context context, @NonNull TabLayout tabLayout, float layoutMarginPadding2, float layoutMarginPadding3) {
        LinearLayout tabStrip;
        //拿到tabLayout的slidingTabIndicator属性
        Class<? extends TabLayout> tabLayoutClass = tabLayout.getClass();
        Field tabStripField;
        try {
            // getDeclaredField searches only the runtime class, so a TabLayout subclass ends in
            // the catch with no margins set.
            tabStripField = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStripField.setAccessible(true);

            //获取到slidingTabIndicator属性对应的值
            tabStrip = (LinearLayout) tabStripField.get(tabLayout);
            // Both gaps are converted once before the loop: layoutMarginPadding3 sets the end gap
            // and layoutMarginPadding2 the start gap.
            int countMargin = DensityUtil.dp2px(context, layoutMarginPadding3);
            int firstMargin = DensityUtil.dp2px(context, layoutMarginPadding2);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                //设置间距
                tabView.setPadding(0, 0, 0, 0);
                // New params replace the tab's old ones, so any earlier margin or weight is
                // dropped. Weight 0 keeps the tab from taking a share of leftover width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.0f);
                layoutParams.setMarginEnd(countMargin);
                // Example: with firstMargin of 15 px, tab 0 starts at 7 (7.5 truncated) and each
                // later tab at 15. Every tab, the last included, ends with countMargin.
                layoutParams.setMarginStart(i == 0 ? (int) (firstMargin / 2.0f) : firstMargin);
                tabView.setLayoutParams(layoutParams);
                // setLayoutParams already requests a new layout; invalidate also asks for a
                // redraw.
                tabView.invalidate();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }


    }

    public static void setTabEndSpacing(@NonNull Context context, @NonNull TabLayout tabLayout, int layoutMarginPadding3) {
        LinearLayout tabStrip;
        //拿到tabLayout的slidingTabIndicator属性
        Class<? extends TabLayout> tabLayoutClass = tabLayout.getClass();
        Field tabStripField;
        try {
            tabStripField = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStripField.setAccessible(true);

            //获取到slidingTabIndicator属性对应的值
            tabStrip = (LinearLayout) tabStripField.get(tabLayout);
            // Only an end margin is set here, so start margins stay at the zero default of new
            // params.
            int countMargin = DensityUtil.dp2px(context, layoutMarginPadding3);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                //设置间距
                tabView.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.0f);
                // With 3 tabs, tabs 0 and 1 end with countMargin and tab 2 gets none, so no space
                // trails the last tab.
                if (i < tabStrip.getChildCount() - 1) {
                    layoutParams.setMarginEnd(countMargin);
                }
                tabView.setLayoutParams(layoutParams);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }


    }

    public static void setTabStartEndSpacing(@NonNull Context context, @NonNull TabLayout tabLayout, float layoutMarginPadding2, float layoutMarginPadding3) {
        LinearLayout tabStrip;
        //拿到tabLayout的slidingTabIndicator属性
        Class<? extends TabLayout> tabLayoutClass = tabLayout.getClass();
        Field tabStripField;
        try {
            tabStripField = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStripField.setAccessible(true);

            //获取到slidingTabIndicator属性对应的值
            tabStrip = (LinearLayout) tabStripField.get(tabLayout);
            int firstMargin = DensityUtil.dp2px(context, layoutMarginPadding2);
            int countMargin = DensityUtil.dp2px(context, layoutMarginPadding3);
            // The count is read once, and a null strip gives zero passes, so a null field value
            // changes nothing.
            for (int i = 0, count = tabStrip == null ? 0 : tabStrip.getChildCount(); i < count; i++) {
                // To set margin the tab, you'll need to use the ViewGroup's LayoutParams
                View tabView = tabStrip.getChildAt(i);
                // Clear the tab's padding
                tabView.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.0f);
                // Only tab 0 gets a start margin, firstMargin at full size. Every tab, the last
                // included, ends with countMargin.
                layoutParams.setMarginStart(i == 0 ? firstMargin : 0);
                layoutParams.setMarginEnd(countMargin);
                tabView.setLayoutParams(layoutParams);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }


    }

    public static void setTabEdgeSpacing(@NonNull Context context, @NonNull TabLayout tabLayout, float layoutMarginPadding2, float layoutMarginPadding3, float layoutMarginPadding4) {
        LinearLayout tabStrip;
        //拿到tabLayout的slidingTabIndicator属性
        Class<? extends TabLayout> tabLayoutClass = tabLayout.getClass();
        Field tabStripField;
        try {
            tabStripField = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStripField.setAccessible(true);

            //获取到slidingTabIndicator属性对应的值
            tabStrip = (LinearLayout) tabStripField.get(tabLayout);
            int firstMargin = DensityUtil.dp2px(context, layoutMarginPadding2);
            int lastMargin = DensityUtil.dp2px(context, layoutMarginPadding3);
            int countMargin = DensityUtil.dp2px(context, layoutMarginPadding4);
            // The count is fixed before the loop so the last-tab test below compares against it. A
            // null strip means no passes.
            for (int i = 0, count = tabStrip == null ? 0 : tabStrip.getChildCount(); i < count; i++) {
                // To set margin the tab, you'll need to use the ViewGroup's LayoutParams
                View tabView = tabStrip.getChildAt(i);
                // Clear the tab's padding
                tabView.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.0f);
                layoutParams.setMarginStart(i == 0 ? firstMargin : 0);
                // With 3 tabs, tab 0 starts with firstMargin and ends with countMargin, tab 1 ends
                // with countMargin, and tab 2 ends with lastMargin. A single tab gets both
                // firstMargin and lastMargin.
                layoutParams.setMarginEnd(i == count - 1 ? lastMargin : countMargin);
                tabView.setLayoutParams(layoutParams);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }


    }
}

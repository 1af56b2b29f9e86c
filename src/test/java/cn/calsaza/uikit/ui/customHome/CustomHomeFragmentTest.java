package cn.calsaza.uikit.ui.customHome;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.home.HomeActivity;

/** Job 13: the "diy" skin opens the DIY home, which builds its components from sitePageDiy. */
@RunWith(RobolectricTestRunner.class)
public class CustomHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("home");

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void diySkinShowsComponents() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.openHomePage(from, "", "diy");
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        View root = home.getWindow().getDecorView();
        site.idleUntil(() -> shows(root, "Today picks"));
        assertTrue(site.requested("action=sitePageDiy&platform=android"));
    }
}

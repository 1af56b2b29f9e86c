/*
 * Robolectric tests of the two ways a module page opens, run against the SiteRule "home" site
 * data. Each test starts from a plain Activity and calls a static opener. It then takes the Intent
 * that call started from the Activity's shadow and builds the target activity from that Intent.
 * Finally it polls until the bottom bar holds four tabs and checks that the site rule recorded the
 * matching request.
 */
package cn.calsaza.uikit.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.calsaza.SiteRule;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.uikit.ui.ModuleActivity;
import res.R;

/** A module code as home skin opens the module shell; openModule opens a module landing page. */
@RunWith(RobolectricTestRunner.class)
public class HomeModuleActivityTest {
    @Rule
    public SiteRule site = new SiteRule("home");

    /**
     * This runs before each test, so the stored width exists before either activity lays out its
     * bottom bar.
     */
    @Before
    public void screenMeasured() {
        // the start screen stores the screen width the bottom bar divides among its tabs
        AppPreferenceUtils.setScreenWidth(RuntimeEnvironment.getApplication(), 320);
    }

    @Test
    public void moduleSkinOpensModuleShell() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // HomeCFragmentTest passes "skin3" here and gets HomeActivity, while the module code "job"
        // routes to the module shell instead.
        HomeActivity.openHomePage(from, "", "job");
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(HomeModuleActivity.class.getName(), intent.getComponent().getClassName());
        HomeModuleActivity shell = Robolectric.buildActivity(HomeModuleActivity.class, intent).setup().get();
        ViewGroup tabs = shell.findViewById(R.id.layout_nav_container);
        // The tabs appear only after idling, so the test polls rather than counting them right
        // after setup.
        site.idleUntil(() -> tabs.getChildCount() == 4);
        assertTrue(site.requested("action=touchHomePageFooter&version=2.0&module=job"));
    }

    @Test
    public void openModuleOpensLandingPage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(from, "job", "http://127.0.0.1:18080/job/");
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        ModuleActivity module = Robolectric.buildActivity(ModuleActivity.class, intent).setup().get();
        ViewGroup tabs = module.findViewById(R.id.layout_nav_container);
        site.idleUntil(() -> tabs.getChildCount() == 4);
        // This is a looser substring than the shell test's query: it only checks that some request
        // named the module.
        assertTrue(site.requested("module=job"));
    }
}

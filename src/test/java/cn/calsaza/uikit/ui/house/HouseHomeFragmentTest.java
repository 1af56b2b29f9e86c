package cn.calsaza.uikit.ui.house;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.home.HomeActivity;

/** Job 65: the home shell's "house" tab is the real-estate home, made by class name, with the site's data. */
@RunWith(RobolectricTestRunner.class)
public class HouseHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("house");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void houseTabShowsTheRealEstateHome() throws Exception {
        HomeActivity activity = Screens.open(a -> HomeActivity.openHomePage(a, "", ""));
        site.idleUntil(() -> Screens.shows(activity, "Demo Homes") && Screens.shows(activity, "Prices hold steady"));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HouseHomeFragment));
    }
}

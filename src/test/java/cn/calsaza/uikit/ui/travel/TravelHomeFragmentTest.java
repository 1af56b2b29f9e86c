package cn.calsaza.uikit.ui.travel;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;

/** Job 62: the "travel" module opens its home page with its title and its list from the site. */
@RunWith(RobolectricTestRunner.class)
public class TravelHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("travel");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void moduleShowsItsHome() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "travel", "http://127.0.0.1:18080/travel"));
        site.idleUntil(() -> Screens.shows(activity, "Demo Trips") && Screens.shows(activity, "Lake Boat Ticket"));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof TravelHomeFragment);
    }
}

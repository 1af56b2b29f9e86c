package cn.calsaza.uikit.ui.huodong;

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

/** Job 60: the "huodong" module opens its home page with its title and its list from the site. */
@RunWith(RobolectricTestRunner.class)
public class HDHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("huodong");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void moduleShowsItsHome() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "huodong", "http://127.0.0.1:18080/huodong"));
        site.idleUntil(() -> Screens.shows(activity, "Demo Events") && Screens.shows(activity, "Night Run"));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HDHomeFragment);
    }
}

/*
 * Opens ModuleActivity through openModule for two module codes, after the site's config is stored,
 * and checks the first fragment each one adds. "article" gets NewsHomeFragment and "house" gets
 * PageLoadFragment.
 */
package cn.calsaza.uikit.ui;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.news.NewsHomeFragment;

/** The module pages' rule: a module the site runs natively gets its own home, any other its web page. */
@RunWith(RobolectricTestRunner.class)
public class ModuleActivityTest {
    @Rule
    public SiteRule site = new SiteRule("module-web");

    @Before
    public void setUp() throws Exception {
        // Stores the site's config with privacy accepted before each test, and the module choice
        // below is checked with that config in place.
        ModuleStart.config(site);
    }

    @Test
    public void nativeModuleGetsItsHomeOtherModulesTheirWebPage() throws Exception {
        ModuleActivity news = Screens.open(a -> ModuleActivity.openModule(a, "article", "http://127.0.0.1:18080/article"));
        // This waits until the activity has added a fragment, since get(0) on an empty list would
        // throw.
        site.idleUntil(() -> !news.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(news.getSupportFragmentManager().getFragments().get(0) instanceof NewsHomeFragment);

        ModuleActivity house = Screens.open(a -> ModuleActivity.openModule(a, "house", "http://127.0.0.1:18080/house"));
        site.idleUntil(() -> !house.getSupportFragmentManager().getFragments().isEmpty());
        // The same call with "house" lands on the web-page fragment instead.
        assertTrue(house.getSupportFragmentManager().getFragments().get(0) instanceof PageLoadFragment);
    }
}

package cn.calsaza.uikit.ui.shunfengche;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.ModuleStart;

@RunWith(RobolectricTestRunner.class)
public class SFCheHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("sfc");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** Job 59: the "sfcar" home lists rides; a ride opens its detail page. */
    @Test
    public void rideOpensDetail() throws Exception {
        Activity home = ModuleStart.home(site, "sfcar");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Eastport"));
        ModuleStart.click(home, "Eastport");
        SFCInfoActivity info = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ModuleStart.shows(info, "Westfield"));
        assertTrue(site.requested("action=detail&id=51"));
    }
}

package cn.calsaza.uikit.ui.business;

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
public class BusinessHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("business");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** Job 65: the "business" module home lists merchants. */
    @Test
    public void homeListsMerchants() throws Exception {
        Activity home = ModuleStart.home(site, "business");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Lucky Bakery"));
    }
}

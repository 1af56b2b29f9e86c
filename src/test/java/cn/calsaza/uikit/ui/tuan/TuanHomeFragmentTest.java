package cn.calsaza.uikit.ui.tuan;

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
public class TuanHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("tuan");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** Job 57: the "tuan" module home shows the group-buying offers. */
    @Test
    public void homeShowsOffers() throws Exception {
        Activity home = ModuleStart.home(site, "tuan");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Hotpot for two"));
        assertTrue(site.requested("service=tuan&action=tList"));
    }
}

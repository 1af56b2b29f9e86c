package cn.calsaza.uikit.ui.mall;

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
public class MallHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("mall");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** Job 54: the "shop" module home shows its categories; a category opens the search list. */
    @Test
    public void categoryOpensSearchList() throws Exception {
        Activity home = ModuleStart.home(site, "shop");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Phones"));
        ModuleStart.click(home, "Phones");
        MallSearchListActivity list = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ModuleStart.shows(list, "Blue phone"));
        assertTrue(site.requested("typeid=4"));
    }
}

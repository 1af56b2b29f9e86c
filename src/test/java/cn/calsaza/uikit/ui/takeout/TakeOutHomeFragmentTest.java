package cn.calsaza.uikit.ui.takeout;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.ModuleStart;

import cn.calsaza.uikit.ui.ModuleActivity;

@RunWith(RobolectricTestRunner.class)
public class TakeOutHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("takeout");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** Job 56: the "waimai" home lists shops; a category opens the shop list. */
    @Test
    public void homeListsShopsAndOpensCategory() throws Exception {
        Activity home = ModuleStart.home(site, "waimai");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Noodle House") && ModuleStart.shows(home, "Noodles"));
        ModuleStart.click(home, "Noodles");
        TakeoutListActivity list = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ModuleStart.shows(list, "Noodle House"));
    }

    /** Job 56: in a module page the takeout home is WaimaiHomeFragment; it lists shops too. */
    @Test
    public void modulePageListsShops() throws Exception {
        Activity from = ModuleStart.from();
        ModuleActivity.openModule(from, "waimai", "http://127.0.0.1:18080/waimai");
        Activity module = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> ModuleStart.shows(module, "Noodle House"));
    }

    /** Job 56: the search result page searches shops by the keyword it was opened with. */
    @Test
    public void searchResultListsShops() throws Exception {
        Activity from = ModuleStart.from();
        TakeoutSearchResultActivity.open(from, "noodle");
        TakeoutSearchResultActivity result = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> ModuleStart.shows(result, "Noodle House"));
        assertTrue(site.requested("noodle"));
    }
}

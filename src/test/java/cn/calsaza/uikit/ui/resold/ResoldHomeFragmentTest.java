package cn.calsaza.uikit.ui.resold;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.ModuleStart;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class ResoldHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("resold");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** Job 52: the "info" module home lists the site's classifieds and its categories. */
    @Test
    public void homeListsClassifieds() throws Exception {
        Activity home = ModuleStart.home(site, "info");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Bike for sale") && ModuleStart.shows(home, "Vehicles"));
        assertTrue(site.requested("service=info&action=ilist_v2"));
    }

    /** Job 52: a category opens its level-1 page, whose sub-category opens the level-2 list. */
    @Test
    public void categoryOpensLevel1ThenLevel2() throws Exception {
        Activity home = ModuleStart.home(site, "info");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Vehicles"));
        ModuleStart.click(home, "Vehicles");
        ResoldLevel1Activity level1 = ModuleStart.next(site, home);
        // The title shows the name at once; the sub-category grid shows it once the site answers.
        ModuleStart.until(site, () -> site.requested("action=type&type=3") && ModuleStart.shows(level1.findViewById(R.id.nav_layout), "Vehicles"));
        ModuleStart.click(level1, "Vehicles");
        ResoldLevel2Activity level2 = ModuleStart.next(site, level1);
        ModuleStart.until(site, () -> ModuleStart.shows(level2, "Bike for sale"));
        assertTrue(site.requested("typeid=3"));
    }

    /** Job 52: an empty search does nothing; a keyword opens the result list and is kept in the search history. */
    @Test
    public void searchKeepsKeyword() throws Exception {
        Activity home = ModuleStart.home(site, "info");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Bike for sale"));
        home.findViewById(R.id.searchBox).performClick();
        ModuleStart.until(site, () -> ShadowDialog.getLatestDialog() != null);
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.keyword_input);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(home).getNextStartedActivity());
        input.setText("bike");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ResoldLevel2Activity list = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> site.requested("keywords=bike") && ModuleStart.shows(list, "Bike for sale"));
        Dialog first = ShadowDialog.getLatestDialog();
        home.findViewById(R.id.searchBox).performClick();
        ModuleStart.until(site, () -> ShadowDialog.getLatestDialog() != first
                && ModuleStart.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "bike"));
    }
}

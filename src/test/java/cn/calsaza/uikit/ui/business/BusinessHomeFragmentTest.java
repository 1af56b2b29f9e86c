/*
 * Sets up the "business" module through ModuleStart with the site rule serving its data, opens its
 * home, and waits until the home shows known merchant text before checking it. The tests check
 * that a double tap on the search hint navigates once, that the ad box is filled by its picture,
 * and that four icons are reachable, finger-sized and open their pages. Each navigation is read
 * from the started intent's "LoadActivity.loadUrl" extra.
 */
package cn.calsaza.uikit.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.home.HomeCFragmentTest;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class BusinessHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("business");

    @Before
    public void setUp() throws Exception {
        // ModuleStart.config takes the site rule before each test, ahead of any home opening.
        ModuleStart.config(site);
    }

    /** The "business" module home lists merchants; a double tap on search opens the search page once. */
    @Test
    public void homeListsMerchants() throws Exception {
        Activity home = ModuleStart.home(site, "business");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Lucky Bakery") && ModuleStart.shows(home, "Merchants"));
        View search = home.findViewById(BusinessResources.IdRes.tv_search_hint);
        search.performClick();
        search.performClick();
        LoadUrl url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/business/search.html", url.getUrl());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The ad between the icons and the brand selection shows the site's ad, its picture filling its box. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void adShowsItsPicture() throws Exception {
        Activity home = ModuleStart.home(site, "business");
        // The ad box and its picture arrive after the site answers, so the test waits for both
        // before measuring.
        ModuleStart.until(site, () -> home.findViewById(BusinessResources.IdRes.adv_tag_layout) != null
                && HomeCFragmentTest.picture(home.findViewById(BusinessResources.IdRes.adv_tag_layout)) != null);
        HomeCFragmentTest.fills(home.findViewById(BusinessResources.IdRes.adv_tag_layout));
    }

    /**
     * The search icon and the brand, weekly-hot and recommend "more" icons show their pictures at a size a
     * finger finds; a finger on each opens its page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iconsShowAndOpenTheirPages() throws Exception {
        Activity home = ModuleStart.home(site, "business");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Lucky Bakery") && ModuleStart.shows(home, "Merchants"));
        View window = home.getWindow().getDecorView();
        // Each pair is a section layout, then its icon. iv_more appears in two sections, so the
        // icon is looked up inside its section to get the right one.
        int[][] icons = {{R.id.search_view, R.id.iv_search}, {R.id.brand_selection_layout, R.id.iv_more},
                {R.id.weekly_hot_layout, R.id.iv_weekly_hot_more}, {R.id.recommend_layout, R.id.iv_more}};
        // pages[i] is the path the icon at icons[i] opens, checked against the URL after the tap;
        // the same string is also passed to dragUntil.
        String[] pages = {"/search.html", "/brand.html", "/list.html?orderby=4", "/list.html"};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = home.findViewById(icons[i][0]).findViewById(icons[i][1]);
            // Drags the window until the icon is wholly on screen, so the tap lands on a visible
            // view.
            FingerPaging.dragUntil(site, window, 200, pages[i], () -> FingerPaging.wholeOnScreen(icon));
            assertTrue(FingerPaging.fingerPicture(icon));
            ViewFinder.tap(home, icon);
            // The tap's navigation may come later, so the test waits with peekNextStartedActivity,
            // which leaves the intent for the next line to take.
            ModuleStart.until(site, () -> shadowOf(home).peekNextStartedActivity() != null);
            LoadUrl url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
            assertEquals("http://127.0.0.1:18080/business" + pages[i], url.getUrl());
        }
    }
}

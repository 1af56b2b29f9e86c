package cn.calsaza.uikit.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.home.HomeCFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class BusinessHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("business");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** Job 65: the "business" module home lists merchants; a double tap on search opens the search page once. */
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

    /** Job 65: the ad between the icons and the brand selection shows the site's ad, its picture filling its box. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void adShowsItsPicture() throws Exception {
        Activity home = ModuleStart.home(site, "business");
        ModuleStart.until(site, () -> home.findViewById(BusinessResources.IdRes.adv_tag_layout) != null
                && HomeCFragmentTest.picture(home.findViewById(BusinessResources.IdRes.adv_tag_layout)) != null);
        HomeCFragmentTest.fills(home.findViewById(BusinessResources.IdRes.adv_tag_layout));
    }
}

package cn.calsaza.uikit.ui.tuan;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.ModuleStart;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class TuanHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("tuan");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** Job 57: the "tuan" module home shows the group-buying offers; an empty search does nothing, a typed keyword shows the clear button and opens the list. */
    @Test
    public void homeShowsOffers() throws Exception {
        Activity home = ModuleStart.home(site, "tuan");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Hotpot for two"));
        assertTrue(site.requested("service=tuan&action=tList"));
        home.findViewById(R.id.searchButton).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        ((EditText) home.findViewById(R.id.searchInput)).setText("hotpot");
        assertTrue(home.findViewById(R.id.clearButton).isShown() && ((ImageView) home.findViewById(R.id.clearButton)).getDrawable() != null);
        home.findViewById(R.id.searchButton).performClick();
        LoadUrl url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("/list.html?search_keyword=hotpot"));
    }
}

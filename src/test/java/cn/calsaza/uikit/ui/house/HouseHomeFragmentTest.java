package cn.calsaza.uikit.ui.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.model.LoadUrl;
import res.R;

/** Job 65: the home shell's "house" tab is the real-estate home, made by class name, with the site's data. */
@RunWith(RobolectricTestRunner.class)
public class HouseHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("house");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void houseTabShowsTheRealEstateHome() throws Exception {
        HomeActivity activity = Screens.open(a -> HomeActivity.openHomePage(a, "", ""));
        site.idleUntil(() -> Screens.shows(activity, "Demo Homes") && Screens.shows(activity, "Prices hold steady"));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HouseHomeFragment));
    }

    /** Job 65: the brokers' block shows a broker from the site's keys (name, counts) and a tap opens his page. */
    @Test
    public void brokerShowsNameAndCountsAndOpensHisPage() throws Exception {
        Activity home = Screens.open(a -> HomeActivity.openHomePage(a, "", ""));
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Bob Broker"));
        View row = Screens.find(home.getWindow().getDecorView(), "Bob Broker");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_sell_num)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_rent_num)).getText().toString());
        assertEquals("5", ((TextView) row.findViewById(R.id.tv_deal_num)).getText().toString());
        ModuleStart.click(home, "Bob Broker");
        LoadUrl url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/house/broker-7.html", url.getUrl());
    }

    /** Job 65: the market news block's "more" opens the module's news list page. */
    @Test
    public void marketNewsMoreOpensTheNewsList() throws Exception {
        Activity home = Screens.open(a -> HomeActivity.openHomePage(a, "", ""));
        ModuleStart.until(site, () -> home.findViewById(R.id.marketNewsLayout) != null
                && home.findViewById(R.id.marketNewsLayout).findViewById(R.id.tv_more).hasOnClickListeners());
        home.findViewById(R.id.marketNewsLayout).findViewById(R.id.tv_more).performClick();
        LoadUrl url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/house/news.html", url.getUrl());
    }
}

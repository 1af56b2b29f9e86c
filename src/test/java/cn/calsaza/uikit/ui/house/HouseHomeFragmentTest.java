package cn.calsaza.uikit.ui.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.model.LoadUrl;
import java.time.Duration;

import res.R;

/** The home shell's "house" tab is the real-estate home, made by class name, with the site's data. */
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

    /** The brokers' block shows a broker from the site's keys (name, counts) and a tap opens his page. */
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

    /**
     * The market news block's "more" opens the module's news list page. Its title and "More" are one
     * header row above the news list (title at the start, More at the end), and "View more" lies under the list.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void marketNewsMoreOpensTheNewsList() throws Exception {
        Activity home = Screens.open(a -> HomeActivity.openHomePage(a, "", ""));
        ModuleStart.until(site, () -> home.findViewById(R.id.marketNewsLayout) != null
                && home.findViewById(R.id.marketNewsLayout).findViewById(R.id.tv_more).hasOnClickListeners()
                && Screens.shows(home.findViewById(R.id.rv_estate_market_news), "Prices hold steady"));
        View section = home.findViewById(R.id.marketNewsLayout);
        View title = section.findViewById(R.id.tv_estate_market_news);
        View more = section.findViewById(R.id.tv_more);
        View list = section.findViewById(R.id.rv_estate_market_news);
        View viewMore = section.findViewById(R.id.tv_view_more);
        FingerPaging.dragUntil(site, home.getWindow().getDecorView(), 300, "the market news' View more", () -> FingerPaging.wholeOnScreen(viewMore));
        assertEquals("Estate market news", ((TextView) title).getText().toString());
        headerRowAboveList(section, title, more, list, viewMore);
        ViewFinder.tap(home, more);
        shadowOf(Looper.getMainLooper()).idle();
        LoadUrl url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/house/news.html", url.getUrl());
    }

    /**
     * The estate tabs sit above their pager and stay put when a tab of another height (the empty rent tab after a
     * new-house listing) is chosen. The special estates' title and More are one header row at the section's top
     * above the grid, the tabs follow the grid, and View more follows the pager.
     */
    @Test
    public void estateTabsStayPutWhenSwitched() throws Exception {
        Activity home = Screens.open(a -> HomeActivity.openHomePage(a, "", ""));
        // The tabs are there before the site answers; only once the blocks above them have their answers (the empty
        // ones hidden), the new-house page its listing and the screen its layout are the tabs where they stay.
        ModuleStart.until(site, () -> home.findViewById(R.id.tab_estate) != null
                && ((TabLayout) home.findViewById(R.id.tab_estate)).getTabCount() == 3
                && home.findViewById(R.id.tab_estate).getHeight() > 0
                && home.findViewById(R.id.banner).getVisibility() == View.GONE
                && home.findViewById(R.id.funcModuleLayout).getVisibility() == View.GONE
                && home.findViewById(R.id.cellAdsLayout).findViewById(R.id.ll_banner_top).getVisibility() == View.GONE
                && Screens.shows(home.findViewById(R.id.topNewsLayout), "Prices hold steady")
                && Screens.shows(home.findViewById(R.id.rv_special_estate), "Lake View")
                && Screens.shows(home.findViewById(R.id.vp_estate), "Lake View")
                && !home.getWindow().getDecorView().isLayoutRequested());
        TabLayout tabs = home.findViewById(R.id.tab_estate);
        ViewPager pager = home.findViewById(R.id.vp_estate);
        int[] before = new int[2];
        tabs.getLocationInWindow(before);
        int[] pagerXy = new int[2];
        pager.getLocationInWindow(pagerXy);
        assertTrue(before[1] + tabs.getHeight() <= pagerXy[1]);
        View section = home.findViewById(R.id.specialEstateLayout);
        View title = section.findViewById(R.id.tv_title);
        View grid = section.findViewById(R.id.rv_special_estate);
        View viewMore = section.findViewById(R.id.tv_view_more);
        assertEquals(FingerPaging.windowY(section), FingerPaging.windowY(title));
        headerRowAboveList(section, title, section.findViewById(R.id.tv_more), grid);
        assertTrue(FingerPaging.windowY(grid) + grid.getHeight() <= before[1]);
        assertTrue(pagerXy[1] + pager.getHeight() <= FingerPaging.windowY(viewMore));
        tabs.getTabAt(2).view.performClick();
        View root = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        site.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas); // frames let the pager settle, as on a device
            return pager.getCurrentItem() == 2 && pager.getScrollX() == 2 * pager.getWidth();
        });
        int[] after = new int[2];
        tabs.getLocationInWindow(after);
        assertEquals(before[1], after[1]);
    }

    /** The search's type label shows the first house type; a tap on it picks another, and a search opens that type's page. */
    @Test
    public void pickedHouseTypeSearchesItsPage() throws Exception {
        Activity home = Screens.open(a -> HomeActivity.openHomePage(a, "", ""));
        ModuleStart.until(site, () -> home.findViewById(R.id.tv_search) != null
                && ((TextView) home.findViewById(R.id.tv_search)).getText().toString().equals("New house")
                && home.findViewById(R.id.marketNewsLayout).findViewById(R.id.tv_more).hasOnClickListeners());
        TextView label = home.findViewById(R.id.tv_search);
        ViewFinder.tap(home, label);
        ModuleStart.until(site, () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ModuleStart.until(site, () -> ViewText.find(popup.getContentView(), "Office building") != null);
        ViewFinder.tap(popup.getContentView().getRootView(), ViewText.find(popup.getContentView(), "Office building"));
        ModuleStart.until(site, () -> !popup.isShowing());
        assertEquals("Office building", label.getText().toString());
        EditText input = home.findViewById(R.id.et_search);
        input.setText("villa");
        ViewFinder.pressActionKey(input);
        LoadUrl url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/house/xzl.html?keywords=villa", url.getUrl());
    }

    /**
     * The agencies' title and "More" are one header row above the agency list (title at the start, More at
     * the end), and "View more" lies under the list.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agencyHeaderStandsAboveTheList() throws Exception {
        Activity home = Screens.open(a -> HomeActivity.openHomePage(a, "", ""));
        ModuleStart.until(site, () -> home.findViewById(R.id.intermediaryLayout) != null
                && Screens.shows(home.findViewById(R.id.intermediaryLayout), "Sunny Homes"));
        View section = home.findViewById(R.id.intermediaryLayout);
        View title = section.findViewById(R.id.tv_intermediary_store);
        View more = section.findViewById(R.id.tv_more);
        View list = section.findViewById(R.id.rv_estate_intermediary);
        View viewMore = section.findViewById(R.id.tv_view_more);
        View decor = home.getWindow().getDecorView();
        FingerPaging.dragUntil(site, decor, 300, "the agencies' See all", () -> FingerPaging.wholeOnScreen(viewMore));
        assertEquals("Intermediary store", ((TextView) title).getText().toString());
        assertEquals("More", ((TextView) more).getText().toString());
        headerRowAboveList(section, title, more, list, viewMore);
    }

    /**
     * The group-buy activities' title and "More" are one header row at the section's top (no blank lines
     * above it), above the activity list.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void activityHeaderStandsAboveTheList() throws Exception {
        Activity home = Screens.open(a -> HomeActivity.openHomePage(a, "", ""));
        ModuleStart.until(site, () -> home.findViewById(R.id.activityLayout) != null
                && Screens.shows(home.findViewById(R.id.rv_house_activity), "Spring open day"));
        View section = home.findViewById(R.id.activityLayout);
        View title = section.findViewById(R.id.tv_house_activity);
        View more = section.findViewById(R.id.tv_more);
        View list = section.findViewById(R.id.rv_house_activity);
        FingerPaging.dragUntil(site, home.getWindow().getDecorView(), 300, "the activity list", () -> FingerPaging.wholeOnScreen(list));
        assertEquals(FingerPaging.windowY(section), FingerPaging.windowY(title));
        headerRowAboveList(section, title, more, list);
    }

    /** The section's title and More share one row across its width, above the list; View more is under the list. */
    private static void headerRowAboveList(View section, View title, View more, View list, View viewMore) {
        headerRowAboveList(section, title, more, list);
        assertTrue(FingerPaging.windowY(list) + list.getHeight() <= FingerPaging.windowY(viewMore));
    }

    /** The section's title and More share one row across its width, above the list. */
    private static void headerRowAboveList(View section, View title, View more, View list) {
        assertEquals(FingerPaging.windowY(title), FingerPaging.windowY(more));
        assertEquals(FingerPaging.windowX(section), FingerPaging.windowX(title));
        assertEquals(FingerPaging.windowX(section) + section.getWidth(), FingerPaging.windowX(more) + more.getWidth());
        assertTrue(FingerPaging.windowX(title) + title.getWidth() <= FingerPaging.windowX(more));
        assertTrue(FingerPaging.windowY(more) + more.getHeight() <= FingerPaging.windowY(list));
    }

    /** The special estates' View more, on the first (new-house) tab shown at the start, opens the new-house list. */
    @Test
    public void specialEstatesViewMoreOpensTheNewHouses() throws Exception {
        Activity home = Screens.open(a -> HomeActivity.openHomePage(a, "", ""));
        ModuleStart.until(site, () -> home.findViewById(R.id.marketNewsLayout) != null
                && home.findViewById(R.id.marketNewsLayout).findViewById(R.id.tv_more).hasOnClickListeners()
                && Screens.shows(home.findViewById(R.id.vp_estate), "Lake View"));
        home.findViewById(R.id.specialEstateLayout).findViewById(R.id.tv_view_more).performClick();
        LoadUrl url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/house/loupan.html", url.getUrl());
    }

    /** A new house's phone icon, on the new-house tab shown at the start, dials the house's number. */
    @Test
    public void newHousePhoneDialsItsNumber() throws Exception {
        Activity home = Screens.open(a -> HomeActivity.openHomePage(a, "", ""));
        ModuleStart.until(site, () -> home.findViewById(R.id.vp_estate) != null
                && Screens.shows(home.findViewById(R.id.vp_estate), "Lake View"));
        home.findViewById(R.id.vp_estate).findViewById(R.id.estate_phone).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
    }
}

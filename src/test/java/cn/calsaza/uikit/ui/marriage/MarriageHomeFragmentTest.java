package cn.calsaza.uikit.ui.marriage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import res.R;

/** The "marry" module opens its home page with its title and its list from the site. */
@RunWith(RobolectricTestRunner.class)
public class MarriageHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("marriage");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /**
     * The selected hotels' "more" icon shows its picture on screen, and a finger on it opens the hotel list.
     * The cell ads' title stands above both of its ad grids.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moduleShowsItsHome() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "marry", "http://127.0.0.1:18080/marry"));
        site.idleUntil(() -> Screens.shows(activity, "Demo Weddings") && Screens.shows(activity, "Rose Hall Hotel"));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof MarriageHomeFragment);
        View ads = activity.findViewById(R.id.cell_ads_layout);
        View title = ads.findViewById(R.id.ads_title_text);
        View[] grids = {ads.findViewById(R.id.ads_recycler_view), ads.findViewById(R.id.second_ads_recycler_view)};
        ModuleStart.until(site, () -> grids[0].getHeight() > 0 && grids[1].getHeight() > 0);
        for (View grid : grids) {
            assertTrue(FingerPaging.windowY(title) + title.getHeight() <= FingerPaging.windowY(grid));
        }
        ImageView more = activity.findViewById(MarriageResources.Id.selectionHotelMore);
        FingerPaging.dragUntil(site, activity.getWindow().getDecorView(), 200, "the hotel more icon", () -> FingerPaging.wholeOnScreen(more));
        assertTrue(FingerPaging.fingerPicture(more));
        ViewFinder.tap(activity, more);
        ModuleStart.until(site, () -> shadowOf(activity).peekNextStartedActivity() != null);
        LoadUrl url = shadowOf(activity).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("/hotellist.html"));
    }

    /**
     * The first tab asks page 1 at open (and page 2 as soon as its second row is laid out: the tab preloads
     * within 5 rows of the end and a page holds 6); finger drags up ask page 3, the last, once, and end on its no-more
     * row, which stays on screen; drags down bring the list and the screen back to the top, where a pull asks page 1 again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageTheListAndPullRefreshes() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "marry", "http://127.0.0.1:18080/marry"));
        // the module's fragment is added by a commit that may run later on a loaded machine
        ModuleStart.until(site, () -> ViewText.find(activity.getWindow().getDecorView(), "Set 1") != null
                && Screens.shows(activity, "Rose Hall Hotel"));
        View refresh = activity.findViewById(R.id.refresh_layout);
        View scroll = activity.findViewById(R.id.consecutive_scroll_view);
        assertEquals(1, count("page=1"));
        assertEquals(0, count("page=3"));
        for (String row : new String[]{"Set 12", "Set 14", "No more data"}) {
            ModuleStart.until(site, () -> {
                if (FingerPaging.shownWhole(refresh, row)) {
                    return true;
                }
                ViewFinder.drag(refresh, 400);
                return FingerPaging.shownWhole(refresh, row);
            });
        }
        ViewFinder.drag(refresh, 400);
        ModuleStart.until(site, () -> FingerPaging.shownWhole(refresh, "No more data"));
        assertEquals(1, count("page=2"));
        assertEquals(1, count("page=3"));
        View list = (View) ViewText.find(refresh, "Set 14").getParent();
        while (!(list instanceof androidx.recyclerview.widget.RecyclerView)) {
            list = (View) list.getParent();
        }
        View rows = list;
        // drags down until the top, then a pull there asks page 1 again
        ModuleStart.until(site, () -> {
            if (scroll.getScrollY() == 0 && !rows.canScrollVertically(-1) && count("page=1") >= 2) {
                return true;
            }
            ViewFinder.drag(refresh, -600);
            return false;
        });
    }

    /**
     * Once drags bring the tab strip on screen, its ten titles each read on one line, a finger swipes the
     * strip to the last one, and a tap there opens that tab's page. Drags past it leave the strip stuck at
     * the top, white, where the swipe and tap work, and the selected title has one underline, its own red line (the strip
     * draws no indicator of its own).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void swipesTheTabStripToItsLastTitle() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "marry", "http://127.0.0.1:18080/marry"));
        ModuleStart.until(site, () -> ViewText.find(activity.getWindow().getDecorView(), "Set 1") != null
                && Screens.shows(activity, "Rose Hall Hotel"));
        View refresh = activity.findViewById(R.id.refresh_layout);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ConsecutiveScrollerLayout scroll = activity.findViewById(R.id.consecutive_scroll_view);
        ModuleStart.until(site, () -> {
            if (FingerPaging.shownWhole(refresh, "Marriage tab selection set") && scroll.theChildIsStick(tabs)) {
                return true;
            }
            ViewFinder.drag(refresh, 200);
            return false;
        });
        assertEquals(FingerPaging.windowY(refresh), FingerPaging.windowY(tabs));
        // TabLayout takes a colour background into its own shape drawable
        assertEquals(Color.WHITE, ((MaterialShapeDrawable) tabs.getBackground()).getFillColor().getDefaultColor());
        for (int i = 0; i < 10; i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_secondary);
            assertEquals(title.getText().toString(), 1, title.getLineCount());
        }
        View last = tabs.getTabAt(9).view;
        ModuleStart.until(site, () -> {
            int[] at = new int[2];
            last.getLocationInWindow(at);
            if (at[0] >= 0 && at[0] + last.getWidth() <= refresh.getWidth()) {
                return true;
            }
            ViewFinder.swipe(activity.getWindow().getDecorView(), tabs, 600);
            return false;
        });
        ViewFinder.tap(activity, last);
        ModuleStart.until(site, () -> ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem() == 9);
        assertEquals(FingerPaging.windowY(refresh), FingerPaging.windowY(tabs));
        assertTrue(tabs.getTabAt(9).getCustomView().findViewById(R.id.line_selected).isShown());
        assertEquals(0, tabs.getTabSelectedIndicator().getBounds().height());
    }

    /**
     * A pull to refresh while the next page is still on its way asks page 1 again and shows it; the late
     * page does not replace the list.
     */
    @Test
    public void refreshWhileAPageLoadsShowsPageOne() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "marry", "http://127.0.0.1:18080/marry"));
        View window = activity.getWindow().getDecorView();
        ModuleStart.until(site, () -> ViewText.find(window, "Set 1") != null);
        MarriageSetTabFragment tab = (MarriageSetTabFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MarriageSetTabFragment && f.getArguments().getInt("MarriageSetTabFragment.marriageType", -1) == 0)
                .findFirst().get();
        View row = ViewText.find(tab.getView(), "Set 1");
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row;
        tab.loadMore();
        ModuleStart.until(site, () -> list.getAdapter().getItemCount() >= 12); // pages 1 and 2 shown
        tab.loadMore(); // page 3 on its way
        tab.onRefresh();
        ModuleStart.until(site, () -> list.getAdapter().getItemCount() < 12);
        assertNull(ViewText.find(window, "Set 13"));
        assertNotNull(ViewText.find(window, "Set 1"));
        assertEquals(2, count("page=1"));
    }

    private int count(String page) {
        return (int) site.server().getRequests().stream().filter(r -> r.contains("action=planmealList") && r.endsWith("type=0&" + page)).count();
    }
}

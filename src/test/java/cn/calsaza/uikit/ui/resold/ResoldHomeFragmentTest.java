package cn.calsaza.uikit.ui.resold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.uikit.ui.FingerPaging;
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

    /** The "info" module home lists the site's classifieds and its categories. */
    @Test
    public void homeListsClassifieds() throws Exception {
        Activity home = ModuleStart.home(site, "info");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Bike for sale") && ModuleStart.shows(home, "Vehicles"));
        assertTrue(site.requested("service=info&action=ilist_v2"));
    }

    /** A category opens its level-1 page, whose sub-category opens the level-2 list. */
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
        // The keyboard's Search key on the level-2 search box asks the list for the typed keyword
        EditText input = level2.findViewById(R.id.et_search);
        input.setText("bike");
        ViewFinder.pressActionKey(input);
        ModuleStart.until(site, () -> site.requested("keywords=bike"));
        // and on the level-1 search box opens a level-2 list for it
        EditText search = level1.findViewById(R.id.search_edit);
        search.setText("sale");
        ViewFinder.pressActionKey(search);
        ModuleStart.next(site, level1);
        ModuleStart.until(site, () -> site.requested("keywords=sale"));
    }

    /** With nine sub-categories the level-1 nav's page dots stand below its entries; a finger on the first entry's name opens its list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void level1NavFirstEntryOpensByFinger() throws Exception {
        Activity home = ModuleStart.home(site, "info");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Vehicles"));
        ModuleStart.click(home, "Vehicles");
        ResoldLevel1Activity level1 = ModuleStart.next(site, home);
        View nav = level1.findViewById(R.id.nav_layout);
        ModuleStart.until(site, () -> ModuleStart.shows(nav, "Garden") && !level1.getWindow().getDecorView().isLayoutRequested());
        TextView name = ViewText.find(nav, "Vehicles");
        ViewFinder.tapAt(level1.getWindow().getDecorView(), FingerPaging.windowX(name) + name.getPaddingLeft()
                + name.getLayout().getLineWidth(0) / 2, FingerPaging.windowY(name) + name.getHeight() / 2f);
        ResoldLevel2Activity level2 = ModuleStart.next(site, level1);
        ModuleStart.until(site, () -> ModuleStart.shows(level2, "Bike for sale"));
    }

    /** An empty search does nothing; a keyword opens the result list and is kept in the search history. */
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

    /**
     * The first tab asks page 1 at open; finger drags up ask page 2, then page 3, the last, and
     * end on its no-more row, where a drag moves nothing; drags down go back to the top, where a pull asks page 1 again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageTheListAndPullRefreshes() throws Exception {
        Activity home = ModuleStart.home(site, "info");
        // the home page's fragment is added by a commit that may run later on a loaded machine
        ModuleStart.until(site, () -> ViewText.find(home.getWindow().getDecorView(), "Bike for sale") != null);
        View refresh = home.findViewById(R.id.refreshLayout);
        View scroll = home.findViewById(R.id.stickyLayout);
        assertEquals(1, count("page=1"));
        assertEquals(0, count("page=2") + count("page=3"));
        for (String row : new String[]{"Post 26", "Post 28", "No more data"}) {
            ModuleStart.until(site, () -> {
                if (FingerPaging.shownWhole(refresh, row)) {
                    return true;
                }
                ViewFinder.drag(refresh, 400);
                return FingerPaging.shownWhole(refresh, row);
            });
        }
        RecyclerView list = home.findViewById(R.id.resold_recycler_view);
        ViewFinder.drag(refresh, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int at = FingerPaging.windowY(ViewText.find(refresh, "No more data"));
        assertTrue(FingerPaging.shownWhole(refresh, "No more data"));
        ViewFinder.drag(refresh, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(at, FingerPaging.windowY(ViewText.find(refresh, "No more data")));
        // drags down until the top, then a pull there asks page 1 again
        ModuleStart.until(site, () -> {
            if (scroll.getScrollY() == 0 && !list.canScrollVertically(-1) && count("page=1") >= 2) {
                return true;
            }
            ViewFinder.drag(refresh, -600);
            return false;
        });
    }

    private int count(String page) {
        return (int) site.server().getRequests().stream().filter(r -> r.contains("action=ilist_v2&" + page + "&") && r.contains("rec=1")).count();
    }
}

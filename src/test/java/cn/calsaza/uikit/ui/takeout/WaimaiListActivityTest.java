package cn.calsaza.uikit.ui.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import res.R;

/** The takeout lists the module home opens, used by finger on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaimaiListActivityTest {
    private static final Pattern PAGE = Pattern.compile("[?&]page=(\\d+)");

    @Rule
    public SiteRule site = new SiteRule("takeout");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** A category on the module home opens its shop list: title bar, sort row, pages by finger; every page asks that category's typeid. */
    @Test
    public void categoryListPagesByFinger() throws Exception {
        int opened = openList();
        pages(ModuleStart.next(site, home), opened);
        for (String line : site.server().getRequests().subList(opened, site.server().getRequests().size())) {
            assertTrue(line, !line.contains("action=shopList") || line.contains("typeid=2"));
        }
    }

    /** A keyword from the list's search bar opens the search result: title bar, sort row, pages by finger. */
    @Test
    public void searchResultPagesByFinger() throws Exception {
        WaimaiListActivity list = shownList();
        ViewFinder.tap(list, list.findViewById(TakeoutResources.ViewIds.container_layout));
        ModuleStart.until(site, () -> keywordInput() != null);
        EditText input = keywordInput();
        input.setText("noodle");
        int opened = site.server().getRequests().size();
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pages(ModuleStart.next(site, list), opened);
        assertTrue(site.requested("keywords=noodle"));
    }

    /** The sort panel under the sort row shows its names and a tap on one asks that order; a shop row is compact, its name beside its logo. */
    @Test
    public void sortPanelAndShopRowByFinger() throws Exception {
        WaimaiListActivity list = shownList();
        TextView name = ViewFinder.find(list, "Noodle House");
        View row = name;
        while (row.findViewById(R.id.ivBusiness) == null) {
            row = (View) row.getParent();
        }
        View logo = row.findViewById(R.id.ivBusiness);
        assertTrue(row.getHeight() + " px", row.getHeight() < 360);
        int nameY = FingerPaging.windowY(name);
        assertTrue(name.getLeft() >= 0 && nameY >= FingerPaging.windowY(logo) && nameY < FingerPaging.windowY(logo) + logo.getHeight());
        int[] at = new int[2];
        name.getLocationInWindow(at);
        assertTrue(at[0] >= logo.getWidth());
        ViewFinder.tap(list, ViewFinder.find(list, "General sort"));
        FingerPaging.settle(site);
        TextView lowest = ViewFinder.find(list, "Lowest start price");
        assertTrue(FingerPaging.wholeOnScreen(lowest));
        ViewFinder.tap(list, lowest);
        ModuleStart.until(site, () -> site.requested("orderby=3"));
    }

    private Activity home;

    /** Taps the category on the module home once it has loaded; returns the count of requests before the tap. */
    private int openList() throws InterruptedException {
        Activity from = ModuleStart.from();
        ModuleActivity.openModule(from, "waimai", "http://127.0.0.1:18080/waimai");
        home = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Noodle House") && ModuleStart.shows(home, "Noodles"));
        FingerPaging.settle(site);
        int opened = site.server().getRequests().size();
        ViewFinder.tap(home, ViewFinder.find(home, "Noodles"));
        return opened;
    }

    /** The category's shop list, once its first shop shows and its opening requests have landed. */
    private WaimaiListActivity shownList() throws InterruptedException {
        openList();
        WaimaiListActivity list = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> FingerPaging.onScreen(list.getWindow().getDecorView(), "Noodle House"));
        FingerPaging.settle(site);
        return list;
    }

    /** The search dialog's keyword input, once shown in any window. */
    static EditText keywordInput() {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View input = root.findViewById(R.id.keyword_input);
            if (input != null && input.isShown()) {
                return (EditText) input;
            }
        }
        return null;
    }

    /**
     * The title bar (back, title) and the sort row lie whole on screen; the list asks page 1 at open (and page 2, as its
     * code preloads 10 rows from the end of a 10-row page), page 3 as drags near its end, and ends on its no-more row
     * with no loading line; drags down return to the top, where a pull asks page 1 again and ends; a tap on a sort tab
     * asks that order, and the back arrow closes the screen.
     */
    private void pages(Activity activity, int opened) throws InterruptedException {
        View window = activity.getWindow().getDecorView();
        ModuleStart.until(site, () -> FingerPaging.onScreen(window, "Noodle House"));
        FingerPaging.settle(site);
        View bar = activity.findViewById(TakeoutResources.ViewIds.title_bar);
        View back = bar.findViewById(R.id.iv_back);
        TextView title = bar.findViewById(R.id.tv_title);
        TextView sales = ViewFinder.find(activity, "Sales first");
        assertTrue(FingerPaging.wholeOnScreen(back) && FingerPaging.wholeOnScreen(title) && title.getText().length() > 0);
        assertTrue(FingerPaging.wholeOnScreen(sales) && FingerPaging.wholeOnScreen(ViewFinder.find(activity, "General sort")));
        List<Integer> open = pages(opened);
        assertEquals(open.toString(), 1, (int) open.get(0));
        assertTrue(open.toString(), Arrays.asList(1, 2).containsAll(open));
        FingerPaging.dragUntil(site, window, 400, "Shop 21", () -> FingerPaging.onScreen(window, "Shop 21"));
        FingerPaging.dragUntil(site, window, 400, "the no-more row", () -> FingerPaging.onScreen(activity.findViewById(R.id.no_more_text)));
        List<Integer> later = pages(opened).subList(open.size(), pages(opened).size());
        assertEquals(open.contains(2) ? Arrays.asList(3) : Arrays.asList(2, 3), later);
        assertFalse(FingerPaging.onScreen(window, "In loading") || FingerPaging.onScreen(window, "Loading"));
        View scroll = activity.findViewById(TakeoutResources.ViewIds.scroll_view);
        FingerPaging.dragUntil(site, window, -400, "the top", () -> FingerPaging.onScreen(window, "Noodle House") && !scroll.canScrollVertically(-1));
        int pulled = site.server().getRequests().size();
        ViewFinder.drag(window, -600);
        ModuleStart.until(site, () -> pages(pulled).contains(1));
        FingerPaging.settle(site);
        SmartRefreshLayout refresh = activity.findViewById(TakeoutResources.ViewIds.refresh_layout);
        assertEquals(RefreshState.None, refresh.getState());
        assertTrue(FingerPaging.onScreen(window, "Noodle House"));
        ViewFinder.tap(activity, sales);
        ModuleStart.until(site, () -> site.requested("orderby=2"));
        ViewFinder.tap(activity, back);
        ModuleStart.until(site, activity::isFinishing);
    }

    /** The pages of the shop lists asked since the given count of requests. */
    private List<Integer> pages(int since) {
        List<Integer> pages = new ArrayList<>();
        List<String> requests = site.server().getRequests();
        for (String line : requests.subList(since, requests.size())) {
            Matcher matcher = PAGE.matcher(line);
            if (line.contains("action=shopList") && matcher.find()) {
                pages.add(Integer.parseInt(matcher.group(1)));
            }
        }
        return pages;
    }
}

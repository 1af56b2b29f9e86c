package cn.calsaza.uikit.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;

import cn.calsaza.uikit.ui.LoadActivity;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class MallRecommendBusinessListActivityTest {
    @Rule
    public SiteRule site = new SiteRule("mall");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** The recommended shops as the router opens them for a shop link with appPath=recStore. */
    private MallRecommendBusinessListActivity openShops() throws Exception {
        Activity from = ModuleStart.from();
        LoadActivity.openActivity(from, "http://127.0.0.1:18080/shop/recStore.html?appPage=shop&appPath=recStore");
        return ModuleStart.next(site, from);
    }

    /**
     * The router opens the recommended shops for a shop link with appPath=recStore; the city box reads its label.
     * A tap checks the box, and its background lies behind the whole box under the white label.
     */
    @Test
    public void recStoreLinkOpensShops() throws Exception {
        MallRecommendBusinessListActivity shops = openShops();
        ModuleStart.until(site, () -> ModuleStart.shows(shops, "Corner Shop"));
        CompoundButton label = shops.findViewById(MallResources.ViewIds.cb_city_business);
        assertEquals("Filter city business", label.getText().toString());
        View box = shops.findViewById(MallResources.ViewIds.layout_city_business);
        View background = shops.findViewById(MallResources.ViewIds.view_city_business_bg);
        ViewFinder.tap(shops, box);
        ModuleStart.until(site, () -> label.isChecked() && !box.isLayoutRequested());
        assertEquals(FingerPaging.windowY(box), FingerPaging.windowY(background));
        assertEquals(box.getWidth(), background.getWidth());
        assertEquals(box.getHeight(), background.getHeight());
        // The keyboard's Search key on the search box searches the typed keyword; the title reads the search result
        EditText input = shops.findViewById(MallResources.ViewIds.et_search);
        input.setText("corner");
        ViewFinder.pressActionKey(input);
        assertTrue(ModuleStart.shows(shops, "Search result"));
    }

    /** The recommended shops ask page 1 at open, the next pages as finger drags near the list's end, and page 1 on a pull. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageTheShops() throws Exception {
        MallRecommendBusinessListActivity shops = openShops();
        FingerPaging.pages(site, shops, "action=store", new String[]{"Corner Shop", "Shop 16", "Shop 31"}, "No more data", true);
    }

    /**
     * The shops' search bar rests below the title row; finger drags slide it up into the title row, where it
     * stays stuck; a tap on it there opens the search.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchBarSticksInTheTitleRow() throws Exception {
        MallRecommendBusinessListActivity shops = openShops();
        ModuleStart.until(site, () -> ModuleStart.shows(shops, "Shop 2"));
        ConsecutiveScrollerLayout scroll = shops.findViewById(MallResources.ViewIds.consecutive_scroll_view);
        View bar = shops.findViewById(MallResources.ViewIds.layout_search_container);
        View title = shops.findViewById(MallResources.ViewIds.title_bar);
        assertTrue(FingerPaging.windowY(bar) >= FingerPaging.windowY(title) + title.getHeight());
        ViewFinder.drag(shops.getWindow().getDecorView(), 400);
        ViewFinder.drag(shops.getWindow().getDecorView(), 400);
        assertTrue(scroll.theChildIsStick(bar));
        assertEquals(FingerPaging.windowY(scroll), FingerPaging.windowY(bar));
        EditText input = shops.findViewById(MallResources.ViewIds.et_search);
        ViewFinder.tap(shops, input);
        ModuleStart.until(site, () -> shops.findViewById(MallResources.ViewIds.view_search_mask).isShown());
        // In search mode the mask dims the shops only; the search box and the title bar's back take a finger.
        FingerPaging.settle(site);
        ViewFinder.tap(shops, ViewFinder.find(shops, "Shop 3"));
        ModuleStart.until(site, () -> true);
        assertNull(shadowOf(shops).getNextStartedActivity());
        input.setText("shop");
        ViewFinder.tap(shops, input);
        assertEquals(4, input.getSelectionStart());
        ViewFinder.tap(shops, title.findViewById(R.id.iv_back));
        ModuleStart.until(site, () -> !shops.findViewById(MallResources.ViewIds.view_search_mask).isShown());
        // The sort panel opens right under the filter row.
        MallSearchRulesTest.sortPanelOpensUnderFilterRow(site, shops, shops.findViewById(MallResources.ViewIds.param_filter_view), 1);
    }

    /** The business panel's sort tab lists the sort rows; a tapped row ("h6", nearest first) sends its sort (3) in the next shop request. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sortPanelSendsPickedSort() throws Exception {
        MallRecommendBusinessListActivity shops = openShops();
        ModuleStart.until(site, () -> ModuleStart.shows(shops, "Corner Shop"));
        FingerPaging.settle(site);
        ViewFinder.tap(shops, shops.findViewById(MallResources.ViewIds.cb_sort));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(shops, "h6")));
        int sent = site.server().getRequests().size();
        ViewFinder.tap(shops, ViewFinder.find(shops, "h6"));
        ModuleStart.until(site, () -> site.server().getRequests().size() > sent);
        FingerPaging.settle(site);
        assertTrue(site.server().getRequests().subList(sent, site.server().getRequests().size()).toString().contains("orderby=3"));
    }

    /** After the group-buy tag, the sort panel closed by its close button leaves the shops open. */
    @Test
    public void sortPanelClosesAfterTheTuanTag() throws Exception {
        MallRecommendBusinessListActivity shops = openShops();
        ModuleStart.until(site, () -> ModuleStart.shows(shops, "Corner Shop"));
        CompoundButton tuan = shops.findViewById(MallResources.ViewIds.cb_tuan);
        tuan.performClick();
        assertTrue(tuan.isChecked());
        shops.findViewById(MallResources.ViewIds.cb_sort).performClick();
        ModuleStart.until(site, () -> shops.findViewById(MallResources.ViewIds.km).isShown());
        shops.findViewById(MallResources.ViewIds.km).performClick();
        ModuleStart.until(site, () -> true);
        assertTrue(tuan.isChecked());
        assertFalse(shops.isFinishing());
    }

    /** The router opens the store map for appPath=mapToStore (the map type is not Google); an empty search asks for a keyword. */
    @Test
    public void mapToStoreLinkOpensMap() throws Exception {
        Activity from = ModuleStart.from();
        LoadActivity.openActivity(from, "http://127.0.0.1:18080/shop/map.html?appPage=shop&appPath=mapToStore");
        MallMapToStoreActivity map = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> site.requested("action=store_map"));
        EditText input = map.findViewById(MallResources.ViewIds.et_search);
        ViewFinder.tap(map, input);
        ModuleStart.until(site, input::hasFocus);
        ViewFinder.pressActionKey(input);
        assertNotNull(ViewText.find(ShadowToast.getLatestToast().getView(), "Please enter keywords"));
        // A keyword the site has no store for is searched by the keyboard's Search key, which tells so
        input.setText("corner");
        ViewFinder.pressActionKey(input);
        assertNotNull(ViewText.find(ShadowToast.getLatestToast().getView(), "No related results and try search other stores"));
        assertEquals(2, ShadowToast.shownToastCount()); // one answer per press
        ViewFinder.pressEnter(input); // a hardware keyboard's Enter answers once too
        assertEquals(3, ShadowToast.shownToastCount());
    }

    /** The store map's area panel lists the whole city and no "nearby shop" entry, which the map leaves out. */
    @Test
    public void mapAreaPanelLeavesOutNearby() throws Exception {
        Activity from = ModuleStart.from();
        LoadActivity.openActivity(from, "http://127.0.0.1:18080/shop/map.html?appPage=shop&appPath=mapToStore");
        MallMapToStoreActivity map = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> site.requested("action=store_map"));
        map.findViewById(MallResources.ViewIds.areaFilterBox).performClick();
        ModuleStart.until(site, () -> ModuleStart.shows(map, "Area all"));
        assertFalse(ModuleStart.shows(map, "Nearby shop"));
    }

    /**
     * The map's three filter labels read whole on one line each, with no check square. Its search
     * bar stands whole where the activity moves it, under the title and in search mode in the title's row.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mapFilterLabelsAreOneLine() throws Exception {
        Activity from = ModuleStart.from();
        LoadActivity.openActivity(from, "http://127.0.0.1:18080/shop/map.html?appPage=shop&appPath=mapToStore");
        MallMapToStoreActivity map = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> site.requested("action=store_map"));
        FingerPaging.settle(site);
        String[] labels = {"Area", "Unlimited category", "Selection"};
        int[] ids = {MallResources.ViewIds.areaFilterBox, MallResources.ViewIds.categoryFilterBox, MallResources.ViewIds.businessFilterBox};
        for (int i = 0; i < 3; i++) {
            CompoundButton box = map.findViewById(ids[i]);
            assertEquals(labels[i], box.getText().toString());
            assertNull(box.getButtonDrawable());
            assertEquals(1, box.getLineCount());
            assertEquals(labels[i].length(), box.getLayout().getLineEnd(0) - box.getLayout().getEllipsisCount(0));
        }
        // The search bar lies whole under the title bar and a finger focuses it; after a search by the key,
        // in search mode it lies in the title's row, whole, and Cancel beside it takes a finger
        EditText input = map.findViewById(MallResources.ViewIds.et_search);
        View title = map.findViewById(MallResources.ViewIds.title_bar);
        View cancel = map.findViewById(MallResources.ViewIds.tv_cancel_search);
        assertTrue(FingerPaging.wholeOnScreen(input));
        assertTrue(FingerPaging.windowY(input) >= FingerPaging.windowY(title) + title.getHeight());
        ViewFinder.tap(map, input);
        ModuleStart.until(site, input::hasFocus);
        input.setText("corner");
        ViewFinder.pressActionKey(input);
        FingerPaging.settle(site);
        assertTrue(FingerPaging.wholeOnScreen(input));
        assertEquals(FingerPaging.windowY(title), FingerPaging.windowY(input), 4 * title.getResources().getDisplayMetrics().density);
        int middle = FingerPaging.windowY(cancel) + cancel.getHeight() / 2;
        assertTrue(middle > FingerPaging.windowY(input) && middle < FingerPaging.windowY(input) + input.getHeight());
        assertTrue(FingerPaging.windowX(cancel) >= FingerPaging.windowX(input) + input.getWidth());
        // The results panel lies over the stores sheet: a finger where the sheet's toggle lies stays on the panel
        View panel = map.findViewById(MallResources.ViewIds.layout_search_panel);
        CheckedTextView toggle = map.findViewById(MallResources.ViewIds.toggleText);
        assertTrue(panel.isShown() && FingerPaging.onScreen(toggle) && FingerPaging.windowY(toggle) > FingerPaging.windowY(panel));
        ViewFinder.tap(map, toggle);
        ModuleStart.until(site, () -> true);
        assertFalse(toggle.isChecked());
        ViewFinder.tap(map, cancel);
        ModuleStart.until(site, () -> !panel.isShown());
    }
}

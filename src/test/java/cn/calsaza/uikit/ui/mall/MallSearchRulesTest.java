package cn.calsaza.uikit.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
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
import java.util.List;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.common.helper.SearchHistoryManager;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import res.R;

/** The rules the mall home and its search list rest on. */
@RunWith(RobolectricTestRunner.class)
public class MallSearchRulesTest {
    @Rule
    public SiteRule site = new SiteRule("mall");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** A category without a native id (id below 0) opens its web page, not the search list. */
    @Test
    public void categoryWithoutIdOpensWebPage() throws Exception {
        Activity home = ModuleStart.home(site, "shop");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Deals"));
        ModuleStart.click(home, "Deals");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A searched keyword is kept in the search history; an empty search (a harmless mistake) is not. */
    @Test
    public void emptyKeywordIsNotKept() throws Exception {
        Activity from = ModuleStart.from();
        MallSearchListActivity.open(from, null, "", 0);
        MallSearchListActivity list = ModuleStart.next(site, from);
        EditText input = list.findViewById(R.id.et_search);
        input.setText("phone");
        ViewFinder.pressActionKey(input);
        input.setText("");
        ViewFinder.pressActionKey(input);
        List<String> kept = new ArrayList<>();
        SearchHistoryManager.getInstance().getModuleKeywords("shop", kept::addAll);
        ModuleStart.until(site, () -> !kept.isEmpty());
        assertEquals(List.of("phone"), kept);
    }

    /**
     * The search bar rests below the title row; finger drags slide it up into the title row, beside the back icon, where it stays stuck
     * over the goods; a tap on it there opens the search.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchBarSticksInTheTitleRow() throws Exception {
        Activity from = ModuleStart.from();
        MallSearchListActivity.open(from, null, "", 0);
        MallSearchListActivity list = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> ModuleStart.shows(list, "Goods 4"));
        ConsecutiveScrollerLayout scroll = list.findViewById(R.id.csv_content);
        View bar = list.findViewById(R.id.ll_search_sticky);
        View back = list.findViewById(R.id.iv_back);
        View input = list.findViewById(R.id.et_search);
        View title = list.findViewById(R.id.rl_title_bar);
        assertTrue(FingerPaging.windowY(bar) >= FingerPaging.windowY(title) + title.getHeight());
        ViewFinder.drag(list.getWindow().getDecorView(), 400);
        ViewFinder.drag(list.getWindow().getDecorView(), 400);
        assertTrue(scroll.theChildIsStick(bar));
        assertEquals(FingerPaging.windowY(back), FingerPaging.windowY(bar));
        assertEquals(PixelFormat.OPAQUE, bar.getBackground().getOpacity());
        int[] at = new int[2];
        input.getLocationInWindow(at);
        assertTrue(at[0] >= back.getWidth());
        ViewFinder.tap(list, input);
        ModuleStart.until(site, () -> list.findViewById(R.id.v_search_mask).isShown());
        // In search mode the mask dims the goods only; the search box and the title bar's back take a finger.
        FingerPaging.settle(site);
        ViewFinder.tap(list, ViewFinder.find(list, "Goods 4"));
        ModuleStart.until(site, () -> true);
        assertNull(shadowOf(list).getNextStartedActivity());
        ((EditText) input).setText("phone");
        ViewFinder.tap(list, input);
        assertEquals(5, ((EditText) input).getSelectionStart());
        ViewFinder.tap(list, back);
        ModuleStart.until(site, () -> !list.findViewById(R.id.v_search_mask).isShown());
        // The sort panel opens right under the filter row, whose labels read on one line.
        sortPanelOpensUnderFilterRow(site, list, list.findViewById(R.id.iv_param_filter), 2);
        assertEquals(1, ((TextView) list.findViewById(R.id.cb_sort)).getLineCount());
        assertEquals(1, ((TextView) list.findViewById(R.id.cb_category)).getLineCount());
    }

    /** With every tab hidden by the site, a pull-up on the search list leaves it as it was. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pullUpWithoutTabs() throws Exception {
        site.serve("mall-notabs");
        Activity from = ModuleStart.from();
        MallSearchListActivity.open(from, null, "", 0);
        MallSearchListActivity list = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> site.requested("action=config"));
        FingerPaging.settle(site);
        View window = list.getWindow().getDecorView();
        ViewFinder.drag(window, 3000);
        ViewFinder.drag(window, 400);
        FingerPaging.settle(site);
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        assertEquals(RefreshState.None, refresh.getState());
    }

    /**
     * The category toggle opens a white panel over a dim: a tapped first level shows its lower levels beside
     * the first list, and a tap on the dim closes the panel.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoryPanelShowsLevelsSideBySideOverADim() throws Exception {
        Activity from = ModuleStart.from();
        MallSearchListActivity.open(from, null, "", 0);
        MallSearchListActivity list = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> ModuleStart.shows(list, "Goods 4"));
        FingerPaging.settle(site);
        ViewFinder.tap(list, list.findViewById(R.id.cb_category));
        View panel = list.findViewById(R.id.layoutCategoryContainer);
        View mask = list.findViewById(R.id.viewMask);
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(list, "Phones")));
        FingerPaging.settle(site);
        assertEquals(PixelFormat.OPAQUE, panel.getBackground().getOpacity());
        assertTrue(mask.isShown() && mask.getBackground().getAlpha() > 0);
        assertEquals(FingerPaging.windowY(panel) + panel.getHeight(), FingerPaging.windowY(mask));
        assertTrue(FingerPaging.windowY(mask) + mask.getHeight() >= list.getWindow().getDecorView().getHeight() - 1);
        ViewFinder.tap(list, ViewFinder.find(list, "Phones"));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(list, "Smartphones")));
        View first = list.findViewById(R.id.rvFirstCategory);
        View second = list.findViewById(R.id.rvSecondCategory);
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationInWindow(a);
        second.getLocationInWindow(b);
        assertEquals(a[1], b[1]);
        assertTrue(b[0] >= a[0] + first.getWidth());
        ViewFinder.tap(list, mask);
        ModuleStart.until(site, () -> !panel.isShown());
    }

    /** A lone decimal point typed as the lowest price is confirmed without closing the search list. */
    @Test
    public void lonePointPriceIsConfirmed() throws Exception {
        Activity from = ModuleStart.from();
        MallSearchListActivity.open(from, null, "", 0);
        MallSearchListActivity list = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> ModuleStart.shows(list, "Goods 4"));
        list.findViewById(R.id.cb_selection).performClick();
        EditText low = list.findViewById(R.id.low_price_input);
        ModuleStart.until(site, low::isShown);
        low.setText(".");
        list.findViewById(R.id.confirm_container).performClick();
        ModuleStart.until(site, () -> true);
        assertEquals(".", low.getText().toString());
        assertFalse(list.isFinishing());
    }

    /** A finger drags the list back to its top and taps the sort toggle: its panel (the content's child fromEnd from the end) opens right under the filter row. */
    static void sortPanelOpensUnderFilterRow(SiteRule site, Activity screen, View filter, int fromEnd) throws Exception {
        ViewFinder.drag(screen.getWindow().getDecorView(), -800);
        FingerPaging.settle(site);
        ViewFinder.tap(screen, screen.findViewById(R.id.cb_sort));
        ViewGroup content = screen.findViewById(android.R.id.content);
        View panel = content.getChildAt(content.getChildCount() - fromEnd);
        ModuleStart.until(site, panel::isShown);
        assertEquals(FingerPaging.windowY(filter) + filter.getHeight(), FingerPaging.windowY(panel));
    }
}

package cn.calsaza.uikit.ui.shunfengche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.IntToLongFunction;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.uikit.common.event.EventOnRefreshAfterConnectNetwork;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.login.SignInActivity;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class SFCheHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("sfc");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** The "sfcar" home lists rides; a ride opens its detail page, whose collect asks a guest to sign in. */
    @Test
    public void rideOpensDetail() throws Exception {
        Activity home = ModuleStart.home(site, "sfcar");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Eastport"));
        ModuleStart.click(home, "Eastport");
        SFCInfoActivity info = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ModuleStart.shows(info, "Westfield"));
        assertTrue(site.requested("action=detail&id=51"));
        SignInActivity.openCount = 0;
        CheckBox collect = info.findViewById(R.id.cbCollect);
        collect.performClick();
        assertFalse(collect.isChecked());
        assertEquals(SignInActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /** A ride whose detail has pictures but no note opens, its note block showing. */
    @Test
    public void rideWithPicturesAndNoNoteOpens() throws Exception {
        site.serve("sfc-pictures");
        Activity home = ModuleStart.home(site, "sfcar");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Eastport"));
        ModuleStart.click(home, "Eastport");
        SFCInfoActivity info = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ModuleStart.shows(info, "Westfield"));
        assertTrue(info.findViewById(R.id.layoutNote).isShown());
    }

    /**
     * The ride list asks only page 1 at open; finger drags ask page 2 near its end, then page 3, each once,
     * their rows showing, the last ending on the no-more row; drags down return to the top, where a pull asks page 1 again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageThroughRides() throws Exception {
        Activity home = ModuleStart.home(site, "sfcar");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Eastport"));
        assertEquals(1, asked(1));
        assertEquals(0, asked(2));
        View refresh = home.findViewById(R.id.refresh_layout);
        View list = home.findViewById(R.id.rv_passenger_info);
        for (String row : new String[]{"Stop 20", "Stop 25", "No more data"}) {
            ModuleStart.until(site, () -> {
                ViewFinder.drag(refresh, 400);
                return onScreen(list, row);
            });
        }
        assertEquals(1, asked(2));
        assertEquals(1, asked(3));
        long firsts = dragToTop(site, refresh, home.findViewById(R.id.scroll_layout), list, this::asked);
        assertTrue(onScreen(list, "Eastport"));
        ViewFinder.drag(refresh, -400);
        ModuleStart.until(site, () -> asked(1) == firsts + 1);
    }

    /** The filter bar under the sticky search: a finger on a car type asks its list, one on the sort label opens the sort list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void filterBarTakesCarTypeAndSort() throws Exception {
        Activity home = ModuleStart.home(site, "sfcar");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Eastport") && ModuleStart.shows(home, "Ride together"));
        View params = home.findViewById(R.id.sfc_params_view);
        FingerPaging.dragUntil(site, home.findViewById(R.id.refresh_layout), 400, "the filter bar", params::isShown);
        FingerPaging.settle(site); // a page the drags asked lands first: the list takes no reload while one is in flight
        ViewFinder.tap(home, ViewText.find(params, "Look for cargo car"));
        ModuleStart.until(site, () -> site.requested("cartype=1"));
        assertNull(ShadowDialog.getLatestDialog());
        ViewFinder.tap(home, params.findViewById(R.id.tv_sort));
        ModuleStart.until(site, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The home opens on the passenger tab with the driver filters and list gone; a tap on the driver tab shows them.
     * The ride search's swap shows its picture at a finger's size between the start and end places, and a finger on it swaps their places.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void driverTabShowsDriverRows() throws Exception {
        Activity home = ModuleStart.home(site, "sfcar");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Eastport"));
        View search = home.findViewById(R.id.search_view);
        ImageView swap = search.findViewById(R.id.iv_swap);
        View start = search.findViewById(R.id.et_start_point);
        View end = search.findViewById(R.id.et_end_point);
        int startX = FingerPaging.windowX(start);
        int endX = FingerPaging.windowX(end);
        assertTrue(FingerPaging.fingerPicture(swap));
        assertTrue(startX + start.getWidth() <= FingerPaging.windowX(swap) && FingerPaging.windowX(swap) + swap.getWidth() <= endX);
        ViewFinder.tap(home, swap);
        ModuleStart.until(site, () -> Math.abs(FingerPaging.windowX(start) - endX) <= 2 && Math.abs(FingerPaging.windowX(end) - startX) <= 2); // within the code's dp rounding
        int[] driverViews = {R.id.rv_driver_car_type, R.id.rv_driver_sort, R.id.rv_driver_info};
        for (int id : driverViews) {
            assertFalse(home.findViewById(id).isShown());
        }
        ViewFinder.tap(home, home.findViewById(R.id.layout_driver_tab));
        for (int id : driverViews) {
            ModuleStart.until(site, () -> home.findViewById(id).isShown());
        }
    }

    /** A reconnect while the driver tab shows asks the driver rides again, and they show. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reconnectOnDriverTabListsDriverRides() throws Exception {
        Activity home = ModuleStart.home(site, "sfcar");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Eastport"));
        ViewFinder.tap(home, home.findViewById(R.id.layout_driver_tab));
        View driverList = home.findViewById(R.id.rv_driver_info);
        ModuleStart.until(site, () -> onScreen(driverList, "Eastport"));
        FingerPaging.settle(site);
        long firsts = asked(1);
        EventBus.getDefault().post(new EventOnRefreshAfterConnectNetwork());
        ModuleStart.until(site, () -> asked(1) > firsts && onScreen(driverList, "Eastport"));
    }

    /**
     * Past 200dp of scroll the sticky search and the filter bar lie at the top, each on a ground of its own,
     * the filter bar slid its 36dp to the search's foot; the sticky swap shows at a finger's size, and the keyboard's
     * Search key on a sticky field opens the trip list for the places typed.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stickySearchSearchesFromTheKeyboard() throws Exception {
        Activity home = ModuleStart.home(site, "sfcar");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Eastport") && ModuleStart.shows(home, "Ride together"));
        View sticky = home.findViewById(R.id.sticky_search_view);
        View params = home.findViewById(R.id.sfc_params_view);
        View refresh = home.findViewById(R.id.refresh_layout);
        ModuleStart.until(site, () -> {
            ViewFinder.drag(refresh, 400);
            return params.isShown() && ((ViewGroup.MarginLayoutParams) params.getLayoutParams()).topMargin == 72; // 36dp
        });
        FingerPaging.settle(site);
        assertTrue(sticky.isShown());
        assertEquals(PixelFormat.OPAQUE, sticky.getBackground().getOpacity());
        assertEquals(PixelFormat.OPAQUE, params.getBackground().getOpacity());
        assertEquals(FingerPaging.windowY(sticky) + sticky.getHeight(), FingerPaging.windowY(params));
        assertTrue(FingerPaging.fingerPicture(sticky.findViewById(R.id.iv_sticky_swap)));
        EditText start = sticky.findViewById(R.id.et_sticky_start_point);
        ViewFinder.tap(home, start);
        start.setText("Eastport");
        assertTrue(start.getLayout().getHeight() <= start.getHeight() - start.getExtendedPaddingTop() - start.getExtendedPaddingBottom()); // the line fits the 36dp bar
        ViewFinder.pressActionKey(start);
        assertEquals("Eastport", start.getText().toString());
        LoadUrl url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/sfcar/list.html?startplace=Eastport&endplace=&type=0&cartype=", url.getUrl());
        assertNull(shadowOf(home).getNextStartedActivity()); // one page per press
        ViewFinder.pressEnter(start); // a hardware keyboard's Enter opens one page too
        assertTrue(shadowOf(home).getNextStartedActivity() != null);
        assertNull(shadowOf(home).getNextStartedActivity());
        EditText end = sticky.findViewById(R.id.et_sticky_end_point);
        ViewFinder.tap(home, end);
        ViewFinder.pressActionKey(end);
        assertTrue(shadowOf(home).getNextStartedActivity() != null);
        assertNull(shadowOf(home).getNextStartedActivity());
        ViewFinder.pressEnter(end);
        assertTrue(shadowOf(home).getNextStartedActivity() != null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The list requests for the page (the query's last page= counts, as on the PHP server). */
    private long asked(int page) {
        return site.server().getRequests().stream().filter(r -> r.contains("action=getsfcarlist")
                && r.replaceAll(".*[?&]page=(\\d+).*", "$1").equals(String.valueOf(page))).count();
    }

    /**
     * Drags down by finger until the scroll layout and the list are back at their tops; returns how many times page 1
     * was asked by then (a last drag may go on into a pull, whose requests land first, as a user's next pull comes
     * after they show).
     */
    public static long dragToTop(SiteRule site, View refresh, View scroll, View list, IntToLongFunction asked)
            throws InterruptedException {
        ModuleStart.until(site, () -> {
            if (!scroll.canScrollVertically(-1) && !list.canScrollVertically(-1)) {
                return true;
            }
            ViewFinder.drag(refresh, -400);
            return false;
        });
        FingerPaging.settle(site);
        return asked.applyAsLong(1);
    }

    /** True when a TextView under root with the text shows inside the window. */
    public static boolean onScreen(View root, String text) {
        TextView view = ViewText.find(root, text);
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}

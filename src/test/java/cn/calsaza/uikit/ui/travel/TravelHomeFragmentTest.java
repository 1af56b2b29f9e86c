package cn.calsaza.uikit.ui.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.home.HomeCFragmentTest;
import res.R;

/** The "travel" module opens its home page with its title and its list from the site. */
@RunWith(RobolectricTestRunner.class)
public class TravelHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("travel");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void moduleShowsItsHome() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "travel", "http://127.0.0.1:18080/travel"));
        site.idleUntil(() -> Screens.shows(activity, "Demo Trips") && Screens.shows(activity, "Lake Boat Ticket"));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof TravelHomeFragment);
    }

    /**
     * The home's top carousel shows the site's ad, its picture filling the page. A selected hotel's
     * card shows its picture filling a cover as wide as the card and 110dp tall (the seasonal card's cover), above its
     * title.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void carouselPageShowsItsPicture() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "travel", "http://127.0.0.1:18080/travel"));
        ModuleStart.until(site, () -> activity.findViewById(R.id.iv_travel_ad) != null
                && HomeCFragmentTest.picture(activity.findViewById(R.id.iv_travel_ad)) != null);
        View ad = activity.findViewById(R.id.iv_travel_ad);
        HomeCFragmentTest.fills(ad);
        assertEquals(activity.findViewById(R.id.banner_view_pager).getHeight(), ad.getHeight());
        ModuleStart.until(site, () -> Screens.shows(activity, "Lake Hotel"));
        View title = ViewFinder.find(activity, "Lake Hotel");
        View card = (View) title.getParent();
        ImageView cover = card.findViewById(R.id.iv_cover);
        ModuleStart.until(site, () -> cover.getDrawable() instanceof BitmapDrawable);
        assertEquals(card.getWidth(), cover.getWidth());
        assertEquals(Math.round(110 * cover.getResources().getDisplayMetrics().density), cover.getHeight());
        assertEquals(cover.getWidth(), cover.getDrawable().getIntrinsicWidth());
        assertEquals(cover.getHeight(), cover.getDrawable().getIntrinsicHeight());
        assertTrue(FingerPaging.windowY(cover) + cover.getHeight() <= FingerPaging.windowY(title));
    }

    /**
     * A video-list answer that comes after the home's view is gone (a reload asked just before the page was
     * closed) does not crash the app.
     */
    @Test
    public void lateVideoAnswerAfterTheViewIsGoneDoesNotCrash() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "travel", "http://127.0.0.1:18080/travel"));
        site.idleUntil(() -> Screens.shows(activity, "Demo Trips") && Screens.shows(activity, "Lake Boat Ticket"));
        TravelHomeFragment fragment = (TravelHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        long videoAsks = site.server().getRequests().stream().filter(r -> r.contains("action=videoList")).count();
        // the connection comes back, so the page asks everything again; the page is closed before any answer is read
        fragment.onNetworkConnected();
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(fragment.getView());
        site.idleUntil(() -> site.server().getRequests().stream().filter(r -> r.contains("action=videoList")).count() > videoAsks);
        long end = System.currentTimeMillis() + 1000;
        site.idleUntil(() -> System.currentTimeMillis() > end);
    }
}

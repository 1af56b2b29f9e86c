package cn.calsaza.uikit.ui.homemaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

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
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.news.NewsHomeFragmentTest;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragmentTest;
import res.R;

/** The "homemaking" module opens its home page with its title and its list from the site. */
@RunWith(RobolectricTestRunner.class)
public class HomeMakingHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("homemaking");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void moduleShowsItsHome() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "homemaking", "http://127.0.0.1:18080/homemaking"));
        site.idleUntil(() -> Screens.shows(activity, "Demo Home") && Screens.shows(activity, "Deep Cleaning"));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeMakingHomeFragment);
        // The keyboard's Search key on the search box opens the service list for the typed keyword
        EditText input = activity.findViewById(R.id.searchEdit);
        ViewFinder.tap(activity, input);
        input.setText("cleaning");
        ViewFinder.pressActionKey(input);
        LoadUrl url = shadowOf(activity).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("/list.html?keywords=cleaning"));
        assertNull(shadowOf(activity).getNextStartedActivity()); // one page per press
        ViewFinder.pressEnter(input); // a hardware keyboard's Enter opens one page too
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Opened as a module, the white back arrow, title and more icon lie on a band of colour, and a finger on back leaves the page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void whiteTitleBarReadsOnItsBand() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "homemaking", "http://127.0.0.1:18080/homemaking"));
        site.idleUntil(() -> Screens.shows(activity, "Demo Home") && activity.findViewById(R.id.cb_more).isShown()); // shown once the site's modules come
        View more = activity.findViewById(R.id.cb_more);
        View window = activity.getWindow().getDecorView();
        TextView title = activity.findViewById(R.id.tv_title);
        double ground = Color.luminance(CommonPayDialogFragmentTest.seenBehind(window, title)) + 0.05;
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        ImageView back = activity.findViewById(R.id.iv_back);
        for (int seen : new int[]{title.getCurrentTextColor(), shot.getPixel(FingerPaging.windowX(back) + back.getWidth() / 2, FingerPaging.windowY(back) + back.getHeight() / 2),
                shot.getPixel(FingerPaging.windowX(more) + more.getWidth() / 2, FingerPaging.windowY(more) + more.getHeight() / 2)}) {
            assertTrue((Color.luminance(seen) + 0.05) / ground >= 4.5);
        }
        ViewFinder.tap(activity, back);
        site.idleUntil(activity::isFinishing);
    }

    /** On a site with no services, the hot services' empty row shows its no-data text alone, no spinner over it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void emptyHotServicesShowNoSpinner() throws Exception {
        site.serve("homemaking-empty");
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "homemaking", "http://127.0.0.1:18080/homemaking"));
        // the module's fragment may not have its views yet when the screen opens
        site.idleUntil(() -> activity.findViewById(R.id.Yi) != null && activity.findViewById(R.id.Yi).findViewById(R.id.noDataText) != null
                && activity.findViewById(R.id.Yi).findViewById(R.id.noDataText).isShown());
        View list = activity.findViewById(R.id.Yi);
        assertTrue(((TextView) list.findViewById(R.id.noDataText)).length() > 0);
        View spinner = list.findViewById(R.id.progress_bar);
        assertTrue(spinner == null || !spinner.isShown());
    }

    /** The newest services ask page 1 at open, the next pages as finger drags near the list's end, and page 1 on a pull. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageTheServices() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "homemaking", "http://127.0.0.1:18080/homemaking"));
        FingerPaging.pages(site, activity, "orderby=5", new String[]{"Deep Cleaning", "Service 16", "Service 31"}, "No more data", true);
        // a row's white service-type tag (type 0: the free-reservation text) reads on its ground
        assertTrue(NewsHomeFragmentTest.contrast(activity.getWindow().getDecorView(), activity.findViewById(R.id.loveb_item_service_tag)) >= 4.5);
    }

    /** The nav rows, the headline and the two ad grids stand one under another, each opening its own page by finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void navAndAdsStandApart() throws Exception {
        ModuleActivity activity = openManyCitySite();
        RecyclerView upperNav = activity.findViewById(R.id.pj), lowerNav = activity.findViewById(R.id.qj);
        RecyclerView upperAds = activity.findViewById(R.id.fj), lowerAds = activity.findViewById(R.id.Si);
        ModuleStart.until(site, () -> upperNav.getChildCount() == 5 && lowerNav.getChildCount() == 1 && upperAds.getChildCount() == 2 && lowerAds.getChildCount() == 2);
        opens(activity, upperNav.getChildAt(0), "/nanny.html");
        opens(activity, lowerNav.getChildAt(0), "/list.html");
        View window = activity.getWindow().getDecorView();
        ViewFlipper headline = activity.findViewById(R.id.vf_news);
        FingerPaging.dragUntil(site, window, 100, "the ads", () -> FingerPaging.wholeOnScreen(lowerAds));
        assertTrue(FingerPaging.windowY(upperAds) >= FingerPaging.windowY(headline) + headline.getHeight()
                && FingerPaging.windowY(lowerAds) >= FingerPaging.windowY(upperAds) + upperAds.getHeight());
        opens(activity, headline.getCurrentView(), "/store1.html");
        opens(activity, upperAds.getChildAt(1), "/ad2.html");
        opens(activity, lowerAds.getChildAt(0), "/ad1.html");
    }

    /** A long city name stays before the search box, the empty box shows no cross, and after a scroll the more icon stays at the bar's end for a finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moduleBarKeepsItsPlaces() throws Exception {
        ModuleActivity activity = openManyCitySite();
        CheckBox more = activity.findViewById(R.id.cb_more);
        site.idleUntil(more::isShown);
        TextView city = activity.findViewById(R.id.cityText);
        View box = activity.findViewById(R.id.searchBox);
        assertTrue(city.isShown() && city.getLineCount() == 1 && FingerPaging.windowX(city) + city.getWidth() <= FingerPaging.windowX(box));
        assertEquals(0f, activity.findViewById(R.id.clearButton).getAlpha(), 0f);
        View title = activity.findViewById(R.id.tv_title);
        FingerPaging.dragUntil(site, activity.getWindow().getDecorView(), 100, "the title hidden", () -> title.getVisibility() == View.GONE);
        assertTrue(FingerPaging.windowX(more) >= FingerPaging.windowX(box) + box.getWidth());
        ViewFinder.tap(activity, more);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(more.isChecked());
    }

    /** Opens the module on a many-city site (its ads, nav entries, headline) with a long city name stored. */
    private ModuleActivity openManyCitySite() throws Exception {
        site.serve("homemaking-cities");
        ModuleStart.config(site);
        SiteCityUtils.setCityName(RuntimeEnvironment.getApplication(), "Kestrel Harbour");
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "homemaking", "http://127.0.0.1:18080/homemaking"));
        site.idleUntil(() -> Screens.shows(activity, "Tidy Home Co") && Screens.shows(activity, "Type 4"));
        return activity;
    }

    /** A finger on the view opens one page whose address ends so. */
    private static void opens(ModuleActivity activity, View view, String end) {
        ViewFinder.tap(activity, view);
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        LoadUrl url = next == null ? null : next.getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(end + " opened " + (url == null ? null : url.getUrl()), url != null && url.getUrl().endsWith(end));
    }
}

package cn.calsaza.uikit.ui.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import res.R;

/** The "education" module opens its home page with its title and its list from the site. */
@RunWith(RobolectricTestRunner.class)
public class EducationHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("education");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /**
     * The keyboard's Search key on the search box opens the search page for the typed keyword. A
     * finger on the field focuses it, the clear icon at the box's end (not seen while the box is empty) empties it, Cancel beside the box opens the
     * city choice.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moduleShowsItsHome() throws Exception {
        SiteCityUtils.setCityName(RuntimeEnvironment.getApplication(), "Demo City");
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "education", "http://127.0.0.1:18080/education"));
        site.idleUntil(() -> Screens.shows(activity, "Demo Courses") && Screens.shows(activity, "Piano Basics")
                && !activity.getWindow().getDecorView().isLayoutRequested());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof EducationHomeFragment);
        EditText input = activity.findViewById(R.id.et_search);
        assertEquals(0f, activity.findViewById(R.id.iv_clear).getAlpha(), 0f); // not seen on the empty box
        ViewFinder.tap(activity, input);
        site.idleUntil(input::hasFocus);
        input.onCreateInputConnection(new EditorInfo()).commitText("pian", 1);
        ViewFinder.tap(activity, activity.findViewById(R.id.iv_clear));
        site.idleUntil(() -> input.getText().length() == 0);
        input.onCreateInputConnection(new EditorInfo()).commitText("piano", 1);
        ViewFinder.pressActionKey(input);
        LoadUrl url = shadowOf(activity).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("/search.html?action=education&keywords=piano"));
        ViewFinder.tap(activity, ViewFinder.find(activity, "Demo City"));
        site.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CitySelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The hot courses ask page 1 at open, the next pages as finger drags near the list's end, and page 1 on a pull. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageTheCourses() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "education", "http://127.0.0.1:18080/education"));
        FingerPaging.pages(site, activity, "action=coursesList", new String[]{"Piano Basics", "Course 16", "Course 31"}, "No more data", true);
    }

    /**
     * The recommended institutions' title and its "View all institutions" link are one header row above the
     * list (title at the start, link at the end).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void institutionsHeaderStandsAboveTheList() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "education", "http://127.0.0.1:18080/education"));
        site.idleUntil(() -> Screens.shows(activity, "Sunrise Academy") && Screens.shows(activity, "View all institutions")
                && !activity.getWindow().getDecorView().isLayoutRequested());
        View section = activity.findViewById(R.id.xd);
        View title = section.findViewById(R.id.ju);
        View link = section.findViewById(R.id.Zx);
        View list = section.findViewById(R.id.Cj);
        assertEquals("RecommendInstitution", ((TextView) title).getText().toString());
        assertEquals(FingerPaging.windowY(title), FingerPaging.windowY(link));
        assertEquals(FingerPaging.windowX(section), FingerPaging.windowX(title));
        assertEquals(FingerPaging.windowX(section) + section.getWidth(), FingerPaging.windowX(link) + link.getWidth());
        assertTrue(FingerPaging.windowX(title) + title.getWidth() <= FingerPaging.windowX(link));
        assertTrue(FingerPaging.windowY(link) + link.getHeight() <= FingerPaging.windowY(list));
    }

    /** The banner ads stand above the tile ads, and a finger on each entry of either opens that ad. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannerAdsStandAboveTheTileAds() throws Exception {
        SiteCityUtils.setCityName(RuntimeEnvironment.getApplication(), "Demo City");
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "education", "http://127.0.0.1:18080/education"));
        // The ads stand in the module's page, which the site's tab reply adds.
        site.idleUntil(() -> activity.findViewById(R.id.rv_banner_ads) != null);
        RecyclerView banners = activity.findViewById(R.id.rv_banner_ads);
        RecyclerView tiles = activity.findViewById(R.id.rv_tile_ads);
        site.idleUntil(() -> banners.getChildCount() == 3 && tiles.getChildCount() == 3
                && !activity.getWindow().getDecorView().isLayoutRequested());
        assertTrue(FingerPaging.windowY(banners) + banners.getHeight() <= FingerPaging.windowY(tiles));
        for (RecyclerView ads : new RecyclerView[]{banners, tiles}) {
            for (int i = 0; i < 3; i++) {
                ViewFinder.tap(activity, ads.getChildAt(i));
                shadowOf(Looper.getMainLooper()).idle();
                LoadUrl url = shadowOf(activity).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
                assertEquals("http://127.0.0.1:18080/ad" + i + ".html", url.getUrl());
            }
        }
    }

    /**
     * A hot course's price stands apart from its category, with its currency text beside it in the price row.
     * The currency text and the sale text read whole on a line within the card.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void coursePriceReadsWithItsCurrency() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "education", "http://127.0.0.1:18080/education"));
        site.idleUntil(() -> Screens.shows(activity, "Piano Basics") && !activity.getWindow().getDecorView().isLayoutRequested());
        View row = ViewFinder.find(activity, "Piano Basics");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        TextView flag = row.findViewById(R.id.tv_flag);
        TextView price = row.findViewById(R.id.tv_price);
        TextView currency = row.findViewById(R.id.tv_short_name);
        assertEquals("Latin / Online", flag.getText().toString());
        assertEquals("181", price.getText().toString());
        float dp = activity.getResources().getDisplayMetrics().density;
        assertTrue(FingerPaging.windowX(price) - FingerPaging.windowX(flag) - flag.getWidth() >= 4 * dp);
        assertEquals(FingerPaging.windowY(price) + price.getHeight() / 2, FingerPaging.windowY(currency) + currency.getHeight() / 2);
        int gap = FingerPaging.windowX(currency) - FingerPaging.windowX(price) - price.getWidth();
        assertTrue(gap >= 0 && gap <= 4 * dp);
        assertTrue(FingerPaging.windowY(currency) > FingerPaging.windowY(row.findViewById(R.id.tv_address)));
        TextView sale = row.findViewById(R.id.tv_sale);
        assertEquals("Count of person sign 128", sale.getText().toString());
        for (TextView text : new TextView[]{currency, sale}) {
            assertEquals(1, text.getLineCount());
            assertTrue(text.getWidth() >= text.getPaint().measureText(text.getText().toString()));
            assertTrue(FingerPaging.windowX(text) + text.getWidth() <= FingerPaging.windowX(row) + row.getWidth());
        }
    }

    /** Pulls that bring an institution back without its tags show it with none. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pulledInstitutionWithoutTagsShowsNone() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "education", "http://127.0.0.1:18080/education"));
        site.idleUntil(() -> Screens.shows(activity, "Piano lessons"));
        FingerPaging.settle(site);
        site.serve("education-untagged");
        // the second pull's row takes the holder the first pull let go, which showed the tags
        for (int pull = 1; pull <= 2; pull++) {
            ViewFinder.drag(activity.getWindow().getDecorView(), -600);
            FingerPaging.settle(site);
        }
        assertEquals(2, site.server().getRequests().stream().filter(request -> request.contains("action=storeList")).count());
        assertTrue(Screens.shows(activity, "Sunrise Academy"));
        assertFalse(Screens.shows(activity, "Piano lessons"));
    }
}

package cn.calsaza.uikit.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.home.HomeCFragmentTest;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class CarHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("car");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /**
     * The "car" module home lists cars; an empty search does nothing, a keyword opens the search page.
     * A news row with pictures shows its cover and count in the image block and its date in the date row; a row with
     * neither hides both, cover and date included. A finger on the search field focuses it, the clear icon
     * at the box's end (not seen while the box is empty) empties it, Cancel beside the box opens the city choice.
     * The personal vehicles' and the offline stores' title and More are one header row above their list.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeListsCars() throws Exception {
        SiteCityUtils.setCityName(RuntimeEnvironment.getApplication(), "Demo City");
        Activity home = ModuleStart.home(site, "car");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Silver sedan") && ModuleStart.shows(home, "Price list")
                && !home.getWindow().getDecorView().isLayoutRequested());
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Corner garage"));
        for (int id : new int[]{R.id.ld, R.id.dd}) {
            View section = home.findViewById(id);
            View title = section.findViewById(R.id.tvTitle);
            View more = section.findViewById(R.id.tvMore);
            View list = section.findViewById(R.id.rvList);
            assertEquals(FingerPaging.windowY(title), FingerPaging.windowY(more));
            assertTrue(FingerPaging.windowX(title) + title.getWidth() <= FingerPaging.windowX(more));
            assertTrue(FingerPaging.windowY(title) + title.getHeight() <= FingerPaging.windowY(list));
        }
        View pictured = row(home, "Road test", R.id.layoutImage);
        ViewFinder.shownIn(pictured, R.id.layoutImage, R.id.ivCover);
        ViewFinder.shownIn(pictured, R.id.layoutImage, R.id.tvImageCount);
        ViewFinder.shownIn(pictured, R.id.layoutPublishDate, R.id.tvPublishDate);
        View plain = row(home, "Price list", R.id.layoutImage);
        assertFalse(plain.findViewById(R.id.ivCover).isShown());
        assertFalse(plain.findViewById(R.id.tvImageCount).isShown());
        assertFalse(plain.findViewById(R.id.tvPublishDate).isShown());
        EditText input = home.findViewById(CarRes.IdRes.etSearch);
        assertEquals(0f, home.findViewById(CarRes.IdRes.ivClear).getAlpha(), 0f); // not seen on the empty box
        ViewFinder.tap(home, input);
        ModuleStart.until(site, input::hasFocus);
        ViewFinder.pressActionKey(input);
        assertNull(shadowOf(home).getNextStartedActivity());
        input.onCreateInputConnection(new EditorInfo()).commitText("sedan", 1);
        // with text in the box its clear button shows its image
        ImageView clear = home.findViewById(CarRes.IdRes.ivClear);
        assertTrue(clear.getAlpha() == 1f && clear.getDrawable() != null);
        ViewFinder.tap(home, clear);
        ModuleStart.until(site, () -> input.getText().length() == 0);
        input.onCreateInputConnection(new EditorInfo()).commitText("sedan", 1);
        ViewFinder.pressActionKey(input);
        LoadUrl url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("/search_list.html?keywords=sedan"));
        ViewFinder.tap(home, ViewFinder.find(home, "Demo City"));
        ModuleStart.until(site, () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(CitySelectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A keyword with a space and an ampersand reaches the search page encoded. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchKeywordIsEncoded() throws Exception {
        Activity home = ModuleStart.home(site, "car");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Silver sedan"));
        EditText input = home.findViewById(CarRes.IdRes.etSearch);
        ViewFinder.tap(home, input);
        ModuleStart.until(site, input::hasFocus);
        input.onCreateInputConnection(new EditorInfo()).commitText("red & blue", 1);
        ViewFinder.pressActionKey(input);
        LoadUrl url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("/search_list.html?keywords=red%20%26%20blue"));
    }

    /** A titled cell of the ads under the banner shows the site's ad, its picture filling its box. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void titledAdCellShowsItsPicture() throws Exception {
        Activity home = ModuleStart.home(site, "car");
        ModuleStart.until(site, () -> {
            View cells = home.findViewById(CarRes.IdRes.qc);
            return cells != null && cells.findViewById(CarRes.IdRes.adv_tag_layout) != null
                    && HomeCFragmentTest.picture(cells.findViewById(CarRes.IdRes.adv_tag_layout)) != null;
        });
        HomeCFragmentTest.fills(home.findViewById(CarRes.IdRes.qc).findViewById(CarRes.IdRes.adv_tag_layout));
    }

    /**
     * The car list asks page 1 at open, the next pages as finger drags near its end, and page 1 on a pull.
     * Back at the top, a car with a registration year shows it in its year box; a car without hides the year.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageTheCarList() throws Exception {
        Activity home = ModuleStart.home(site, "car");
        FingerPaging.pages(site, home, "flags=0", new String[]{"Silver sedan", "Car 16", "Car 31"}, "No more data", true);
        ViewFinder.shownIn(row(home, "Silver sedan", R.id.layoutCardYear), R.id.layoutCardYear, R.id.tvCardYear);
        assertFalse(row(home, "Car 2", R.id.layoutCardYear).findViewById(R.id.tvCardYear).isShown());
    }

    /** The list row with the container that holds the text (the personal vehicles show the same cars). */
    private static View row(Activity home, String text, int container) {
        for (View view : ViewFinder.findAll(home.getWindow().getDecorView(), text, new ArrayList<>())) {
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            if (view.findViewById(container) != null) {
                return view;
            }
        }
        throw new AssertionError("no row " + text);
    }
}

/*
 * Robolectric tests for city selection, each opening CitySelectActivity through its static open()
 * from a throwaway host and building it from the captured intent. Network-filled views are awaited
 * with SiteRule's idleUntil, and the requests sent are checked with requested(). A @Before stores
 * the site's app config from a JSON file, and some tests overwrite it to change the city count or
 * grouping. The tests cover hot-city choice, the single-city case, the lower-city panel, the
 * letter bar's finger handling, and sticky letter titles in the consecutive scroller, which
 * titlesApart checks after each move.
 */
package cn.calsaza.uikit.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

import java.io.FileReader;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.widget.ChooseLowerCityExpandView;
import res.R;

/** City selection lists the site's cities; choosing one stores it and returns. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {
    @Rule
    public SiteRule site = new SiteRule("home");

    /**
     * Runs before every test, so each starts from the file's config; a test that saves its own
     * config replaces it entirely.
     */
    @Before
    public void savedConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The path is relative to the working directory the tests run in; try-with-resources
        // closes the reader even if parsing throws.
        try (FileReader reader = new FileReader("src/test/resources/site/home/appConfig.json")) {
            AppPreferenceUtils.saveAppConfig(context, new Gson().fromJson(reader, AppConfigModel.class));
        }
    }

    @Test
    public void chooseCity() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CitySelectActivity.open(from, false);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        CitySelectActivity city = Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
        ViewGroup hot = city.findViewById(R.id.flow_hot_city);
        // The hot-city flow fills only after the siteCity response arrives, so the test polls
        // until both served hot cities are present.
        site.idleUntil(() -> hot.getChildCount() == 2);
        assertTrue(site.requested("action=siteCity"));
        // Index 1 is the second hot city; its name view, not the row, takes the click.
        hot.getChildAt(1).findViewById(R.id.tv_city_name).performClick();
        // Read with no idling in between, so the click must store the name and finish the screen
        // at once.
        assertEquals("Beta", SiteCityUtils.getCityName(city));
        assertTrue(city.isFinishing());
    }

    @Test
    public void singleCitySiteHasNothingToChoose() {
        // With a site city count of "1" open() starts nothing, so the host's next started activity
        // stays null.
        AppPreferenceUtils.saveAppConfig(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"site_city_count\":\"1\"}", AppConfigModel.class));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CitySelectActivity.open(from, false);
        assertNull(Shadows.shadowOf(from).getNextStartedActivity());
    }

    /** Nearby-cities mode: a grouped city with lower levels opens the lower-city panel, whose list a user can see and tap. */
    @Test
    public void lowerCityPanelSelectsLowerCity() throws Exception {
        // Count "2" with group type "1" switches the screen to its grouped mode, which asks
        // siteCityFirst instead of siteCity.
        AppPreferenceUtils.saveAppConfig(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"site_city_count\":\"2\",\"site_city_grouptype\":\"1\"}", AppConfigModel.class));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CitySelectActivity.open(from, false);
        // The controller is kept so the screen can be destroyed at the end.
        org.robolectric.android.controller.ActivityController<CitySelectActivity> screen = Robolectric.buildActivity(CitySelectActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup();
        CitySelectActivity city = screen.get();
        site.idleUntil(() -> ModuleStart.shows(city, "Gamma"));
        assertTrue(site.requested("action=siteCityFirst"));
        ModuleStart.click(city, "Gamma");
        RecyclerView lower = city.findViewById(R.id.list_view);
        // Each poll advances the clock 50 ms so the panel's animation moves on; it waits for
        // exactly one laid-out lower row showing Delta.
        site.idleUntil(() -> {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return lower.getChildCount() == 1 && lower.getHeight() > 0 && ModuleStart.shows(lower, "Delta");
        });
        // Tapping the grouped city asks for its lower cities by id.
        assertTrue(site.requested("action=siteCityById&id=3"));
        // The panel is white over a dim (the mask, faded to half, is black)
        View panel = lower;
        // Climbs from the list to its enclosing expand view so the mask and panel can be found as
        // its descendants.
        while (!(panel instanceof ChooseLowerCityExpandView)) {
            panel = (View) panel.getParent();
        }
        View mask = panel.findViewById(R.id.mask_view);
        // An opaque panel background means the white panel shows nothing of the list behind it.
        assertEquals(PixelFormat.OPAQUE, panel.findViewById(R.id.panel_view).getBackground().getOpacity());
        // The mask needs a visible alpha and an opaque background to dim the screen; fully
        // transparent alpha would leave no dim.
        assertTrue(mask.getAlpha() > 0 && mask.getBackground() != null && mask.getBackground().getOpacity() == PixelFormat.OPAQUE);
        ModuleStart.click(city, "Delta");
        // Choosing the lower city stores it and finishes; the clock is advanced while polling in
        // case finishing waits on an animation.
        site.idleUntil(() -> {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return city.isFinishing();
        });
        assertEquals("Delta", SiteCityUtils.getCityName(city));
        screen.destroy(); // clears the screen's launching flag, as leaving it does
    }

    /** A finger sliding down the letter bar picks the letter under it (a middle, the second-to-last, the last, the first). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void letterBarPicksLetterUnderFinger() throws Exception {
        // Serves the city-letters fixture, whose bar has five letters.
        site.serve("city-letters");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CitySelectActivity.open(from, false);
        CitySelectActivity city = Robolectric.buildActivity(CitySelectActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView bar = city.findViewById(R.id.alphabet_list);
        site.idleUntil(() -> bar.getChildCount() == 5 && bar.getHeight() > 0);
        TextView hint = city.findViewById(R.id.tv_alpha_hint);
        // Entry 0 is the down on the first row; the moves then visit the middle (2),
        // second-to-last (3), last (4) and first (0) of the five rows.
        int[] rows = {0, 2, 3, 4, 0};
        int[] xy = new int[2];
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < rows.length; i++) {
            TextView letter = bar.getChildAt(rows[i]).findViewById(R.id.tvAlphabet);
            letter.getLocationInWindow(xy);
            // Aims at the middle of the text area inside the padding: top 100, paddingTop 10,
            // height 60 and paddingBottom 10 give 100 + 10 + 40 / 2 = 130.
            float y = xy[1] + letter.getPaddingTop() + (letter.getHeight() - letter.getPaddingTop() - letter.getPaddingBottom()) / 2f;
            // Every event shares one down time, so the moves belong to the same gesture as the
            // first down.
            ViewFinder.send(city.getWindow().getDecorView(), down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    xy[0] + letter.getWidth() / 2f, y);
            // Idling after each event lets the hint update before it is read; the hint is checked
            // only after moves, not after the initial down.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (i > 0) {
                assertTrue(hint.isShown());
                assertEquals(letter.getText().toString(), hint.getText().toString());
            }
        }
    }

    /** A finger put down on the first letter and moved on it picks that letter. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void letterBarPicksFirstLetterUnderFinger() throws Exception {
        site.serve("city-letters");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CitySelectActivity.open(from, false);
        CitySelectActivity city = Robolectric.buildActivity(CitySelectActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView bar = city.findViewById(R.id.alphabet_list);
        site.idleUntil(() -> bar.getChildCount() == 5 && bar.getHeight() > 0);
        TextView letter = bar.getChildAt(0).findViewById(R.id.tvAlphabet);
        int[] xy = new int[2];
        letter.getLocationInWindow(xy);
        float y = xy[1] + letter.getPaddingTop() + (letter.getHeight() - letter.getPaddingTop() - letter.getPaddingBottom()) / 2f;
        long down = SystemClock.uptimeMillis();
        // A down then a move at the same point, with no up, so the finger is still on the bar when
        // the hint is read.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE}) {
            ViewFinder.send(city.getWindow().getDecorView(), down, action, xy[0] + letter.getWidth() / 2f, y);
        }
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView hint = city.findViewById(R.id.tv_alpha_hint);
        assertTrue(hint.isShown());
        assertEquals(letter.getText().toString(), hint.getText().toString());
    }

    /** A tap on a letter of the bar, the finger not moved, picks that letter. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void letterBarTapPicksLetter() throws Exception {
        site.serve("city-letters");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CitySelectActivity.open(from, false);
        CitySelectActivity city = Robolectric.buildActivity(CitySelectActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView bar = city.findViewById(R.id.alphabet_list);
        site.idleUntil(() -> bar.getChildCount() == 5 && bar.getHeight() > 0);
        TextView letter = bar.getChildAt(2).findViewById(R.id.tvAlphabet);
        // A tap puts the finger down and lifts it in place with no move between.
        ViewFinder.tap(city, letter);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView hint = city.findViewById(R.id.tv_alpha_hint);
        assertTrue(hint.isShown());
        assertEquals(letter.getText().toString(), hint.getText().toString());
    }

    /**
     * After a finger on "H" near the list's end each group has its own letter over it, a finger on "A" brings
     * A's title to the top with no hot city leading the bar, and as each letter title comes to the top by drags it
     * pushes the one held there up and out.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void letterTitlePushesTheHeldOneOut() throws Exception {
        site.serve("city-letters-eight");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CitySelectActivity.open(from, false);
        CitySelectActivity city = Robolectric.buildActivity(CitySelectActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView bar = city.findViewById(R.id.alphabet_list);
        // The eight-letter fixture makes the list long enough to scroll and push titles.
        site.idleUntil(() -> bar.getChildCount() == 8 && bar.getHeight() > 0);
        ViewGroup scroller = city.findViewById(R.id.scroller_layout);
        int[] xy = new int[2];
        // H lies near the list's end and A at its start; after each jump titlesApart checks that
        // no letter title overlaps the next.
        for (String letter : new String[]{"H", "A"}) {
            View row = ViewFinder.findAll(bar, letter, new java.util.ArrayList<>()).get(0);
            row.getLocationInWindow(xy);
            long down = SystemClock.uptimeMillis();
            // Down, move and up at the row's centre make a complete touch on one letter.
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                ViewFinder.send(city.getWindow().getDecorView(), down, action, xy[0] + row.getWidth() / 2f, xy[1] + row.getHeight() / 2f);
            }
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            titlesApart(scroller);
        }
        // Skips non-sticky children such as the hot cities until the first sticky letter title.
        int first = 0; // the first letter title, A's, stands at the top after the finger on A
        while (!((com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout.LayoutParams) scroller.getChildAt(first).getLayoutParams()).isSticky) first++;
        // After the jump to A, the scroll offset equals that title's top, so it sits exactly at
        // the view's top edge.
        assertEquals(scroller.getChildAt(first).getTop(), scroller.getScrollY());
        int pushed = 0;
        // Up to 80 drags of 20 px each, stopping once the view can scroll no further down; each
        // drag adds 1 when a held title was caught part way out.
        for (int k = 0; k < 80 && scroller.canScrollVertically(1); k++) {
            ViewFinder.drag(scroller, 20);
            pushed += titlesApart(scroller);
        }
        // At least one drag must have caught a held title being pushed out.
        assertTrue(pushed > 0);
    }

    /** Asserts no letter title is drawn over the next; returns 1 where the held one is part way pushed out. */
    private static int titlesApart(ViewGroup scroller) {
        // held is the previous sticky title met in child order, so each sticky title is compared
        // with the one before it.
        View held = null;
        int pushed = 0;
        for (int i = 0; i < scroller.getChildCount(); i++) {
            View title = scroller.getChildAt(i);
            if (((com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout.LayoutParams) title.getLayoutParams()).isSticky) {
                // The earlier title's bottom (Y plus height) may touch but never pass the next
                // title's top; 40 + 30 = 70 against a next Y of 70 passes.
                if (held != null) assertTrue(held.getY() + held.getHeight() <= title.getY());
                held = title;
                // A raised title lying above the scroll offset is being pushed out: with scrollY
                // 500, a held title at Y 480 counts.
                if (title.getTranslationZ() > 0 && title.getY() < scroller.getScrollY()) pushed = 1;
            }
        }
        return pushed;
    }
}

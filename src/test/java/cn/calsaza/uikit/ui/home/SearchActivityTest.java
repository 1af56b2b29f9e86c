package cn.calsaza.uikit.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.customHome.CustomHomeFragmentTest;
import res.R;

/** Site search shows the site's hot keywords and opens siteSearch.html for a keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public SiteRule site = new SiteRule("home");

    @Test
    public void hotKeywordsAndSearch() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.open(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView hot = search.findViewById(R.id.rv_hot_search);
        site.idleUntil(() -> hot.getAdapter().getItemCount() == 1);
        assertTrue(site.requested("action=hotkeywords"));

        // an empty keyword does nothing
        search.findViewById(R.id.layout_search).performClick();
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());

        EditText input = search.findViewById(R.id.et_search);
        ViewFinder.tap(search, input);
        site.idleUntil(input::hasFocus);
        input.setText("bus");
        // with text in the box its clear button shows, and shows its image
        ImageView clear = search.findViewById(R.id.iv_clear);
        assertTrue(clear.isShown() && clear.getDrawable() != null);
        cn.calsaza.ViewFinder.pressActionKey(input);
        Intent next = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), next.getComponent().getClassName());
        LoadUrl url = next.getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("/siteSearch.html?appFullScreen&currentPageOpen=1&keywords=bus"));
        assertNull(Shadows.shadowOf(search).getNextStartedActivity()); // one press opens one results page
        ViewFinder.pressEnter(input); // a hardware keyboard's Enter opens one too
        assertTrue(Shadows.shadowOf(search).getNextStartedActivity() != null);
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());
    }

    /**
     * The bar is one row (input, its clear icon at its end, Cancel at the row's end) with no clear icon on
     * an empty field; a typed keyword's suggestion line lies under the bar on an opaque panel, and a finger on it
     * searches; the history clear button shows at the end of the history title's row, and a finger on it clears it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void barSuggestionAndHistoryTakeAFinger() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.open(from);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // the page's hidden WebView (the history store, which Robolectric does not run) loads and reads ["bus"]
        WebView store = (WebView) field(search, "webView");
        Shadows.shadowOf(store).getWebViewClient().onPageFinished(store, store.getUrl());
        Shadows.shadowOf(store).getLastEvaluatedJavascriptCallback().onReceiveValue("\"[\\\"bus\\\"]\"");
        site.idleUntil(() -> FingerPaging.onScreen(search.getWindow().getDecorView(), "bus"));
        View bar = search.findViewById(R.id.search_title_bar);
        View input = search.findViewById(R.id.et_search);
        View cancel = search.findViewById(R.id.tv_cancel);
        View clear = search.findViewById(R.id.iv_clear);
        assertFalse(clear.isShown());
        assertTrue(bar.getHeight() <= 48 * 2);
        for (View view : new View[]{input, cancel}) {
            assertTrue(FingerPaging.wholeOnScreen(view));
            assertTrue(FingerPaging.windowY(view) >= FingerPaging.windowY(bar) && FingerPaging.windowY(view) + view.getHeight() <= FingerPaging.windowY(bar) + bar.getHeight());
        }
        assertTrue(FingerPaging.windowX(cancel) >= FingerPaging.windowX(input) + input.getWidth());

        View title = search.findViewById(R.id.tv_history_title);
        ImageView clearHistory = search.findViewById(R.id.iv_clear_history);
        assertTrue(FingerPaging.wholeOnScreen(clearHistory) && clearHistory.getDrawable() != null);
        assertTrue(FingerPaging.windowX(clearHistory) >= FingerPaging.windowX(title) + title.getWidth());
        assertTrue(FingerPaging.windowY(clearHistory) < FingerPaging.windowY(title) + title.getHeight()
                && FingerPaging.windowY(title) < FingerPaging.windowY(clearHistory) + clearHistory.getHeight());
        ViewFinder.tap(search, clearHistory);
        site.idleUntil(() -> !search.findViewById(R.id.layout_history).isShown());
        assertEquals("window.localStorage.removeItem('index_history_search')", Shadows.shadowOf(store).getLastEvaluatedJavascript());

        ((EditText) input).setText("bus");
        site.idleUntil(() -> clear.isShown() && clear.getWidth() > 0);
        assertTrue(FingerPaging.windowX(clear) >= FingerPaging.windowX(input) + input.getWidth());
        assertTrue(FingerPaging.windowX(cancel) >= FingerPaging.windowX(clear) + clear.getWidth());
        View panel = search.findViewById(R.id.layout_suggestion);
        assertTrue(panel.isShown());
        assertTrue(FingerPaging.windowY(panel) >= FingerPaging.windowY(bar) + bar.getHeight());
        assertEquals(PixelFormat.OPAQUE, panel.getBackground().getOpacity());
        ViewFinder.tap(search, search.findViewById(R.id.tv_suggestion));
        site.idleUntil(() -> Shadows.shadowOf(search).peekNextStartedActivity() != null);
        LoadUrl url = Shadows.shadowOf(search).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("keywords=bus"));
        // the clear icon empties the field and the page stays; Cancel leaves it
        ViewFinder.tap(search, clear);
        site.idleUntil(() -> ((EditText) input).length() == 0);
        assertFalse(search.isFinishing());
        ViewFinder.tap(search, cancel);
        site.idleUntil(search::isFinishing);
    }

    /** A stored keyword with a double quote in it comes back as typed. */
    @Test
    public void historyKeywordWithQuoteShows() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.open(from);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        WebView store = (WebView) field(search, "webView");
        Shadows.shadowOf(store).getWebViewClient().onPageFinished(store, store.getUrl());
        // localStorage holds ["12\" pizza"]; evaluateJavascript hands it over JSON-encoded
        Shadows.shadowOf(store).getLastEvaluatedJavascriptCallback().onReceiveValue("\"[\\\"12\\\\\\\" pizza\\\"]\"");
        site.idleUntil(() -> CustomHomeFragmentTest.shows(search.getWindow().getDecorView(), "12\" pizza"));
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}

package cn.calsaza.uikit.ui.tuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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

import NetworkCallbacks.ResultCallback;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.MultiLanguageTextResp;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.home.HomeCFragmentTest;
import cn.calsaza.uikit.ui.shunfengche.SFCheHomeFragmentTest;
import error.ApiError;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class TuanHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("tuan");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** The "tuan" module home shows the group-buying offers; an empty search does nothing, a typed keyword shows the clear button and opens the list. */
    @Test
    public void homeShowsOffers() throws Exception {
        Activity home = ModuleStart.home(site, "tuan");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Hotpot for two"));
        assertTrue(site.requested("service=tuan&action=tList"));
        home.findViewById(R.id.searchButton).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        ((EditText) home.findViewById(R.id.searchInput)).setText("hotpot");
        assertTrue(home.findViewById(R.id.clearButton).isShown() && ((ImageView) home.findViewById(R.id.clearButton)).getDrawable() != null);
        home.findViewById(R.id.searchButton).performClick();
        LoadUrl url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("/list.html?search_keyword=hotpot"));
        // The keyboard's Search key opens the list for the typed keyword too
        EditText input = home.findViewById(R.id.searchInput);
        input.setText("noodles");
        ViewFinder.pressActionKey(input);
        url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("/list.html?search_keyword=noodles"));
    }

    /** The home's banner page and its top-ad cell show the site's ad, each picture filling its box. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bannerAndTopAdShowTheirPictures() throws Exception {
        Activity home = ModuleStart.home(site, "tuan");
        ModuleStart.until(site, () -> home.findViewById(R.id.iv_tuan_ad) != null && home.findViewById(R.id.j6) != null
                && HomeCFragmentTest.picture(home.findViewById(R.id.iv_tuan_ad)) != null
                && HomeCFragmentTest.picture(home.findViewById(R.id.j6)) != null);
        View banner = home.findViewById(R.id.iv_tuan_ad);
        HomeCFragmentTest.fills(banner);
        assertEquals(home.findViewById(R.id.banner_view_pager).getHeight(), banner.getHeight());
        HomeCFragmentTest.fills(home.findViewById(R.id.j6));
    }

    /**
     * The offer grid asks only page 1 at open; finger drags ask page 2 at its end, then page 3, each once,
     * their rows showing, the last ending on the no-more row; drags down return to the top, where a pull asks page 1 again; paging to the end then shows the no-more row again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageThroughOffers() throws Exception {
        Activity home = ModuleStart.home(site, "tuan");
        // the home page's fragment is added by a commit that may run later on a loaded machine
        ModuleStart.until(site, () -> home.findViewById(R.id.commodityListView) != null
                && ModuleStart.shows(home.findViewById(R.id.commodityListView), "Deal 2"));
        View refresh = home.findViewById(R.id.refreshLayout);
        View list = home.findViewById(R.id.commodityListView);
        assertEquals(1, asked(1));
        assertEquals(0, asked(2));
        for (String row : new String[]{"Deal 20", "Deal 23", "No more data"}) {
            ModuleStart.until(site, () -> {
                ViewFinder.drag(refresh, 400);
                return SFCheHomeFragmentTest.onScreen(list, row);
            });
        }
        assertEquals(1, asked(2));
        assertEquals(1, asked(3));
        long firsts = SFCheHomeFragmentTest.dragToTop(site, refresh, home.findViewById(R.id.scrollView), list, this::asked);
        ViewFinder.drag(refresh, -400);
        ModuleStart.until(site, () -> asked(1) == firsts + 1);
        ModuleStart.until(site, () -> {
            ViewFinder.drag(refresh, 400);
            return SFCheHomeFragmentTest.onScreen(list, "No more data");
        });
    }

    /**
     * A deal card in the half-width grid shows its cover above its texts, at most half a screen tall, its market
     * price not squeezed away. The offer block's head picture fills a 50dp band across the block (as the
     * business block's head), with the block's title, subtitle and view-more over it, above the grid; the pinned top
     * offer follows the head, above the grid, and a finger on it opens it. The pinned offer reads as an offer's card (its
     * title beside its picture, above its prices; the sold count and "Grab it" below), and the head's title and subtitle
     * stand apart.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dealCardShowsCoverAboveTexts() throws Exception {
        // the site's language pack, stored as the splash stores it, names the offer block's heading
        Context context = RuntimeEnvironment.getApplication();
        new ServerApiClient(context).loadMultiLanguageText(null, new ResultCallback<MultiLanguageTextResp, ApiError>() {
            @Override
            public void onSuccess(MultiLanguageTextResp model) {
                LanguageConfigCache.saveMultiLanguage(context, model);
            }

            @Override
            public void onFail(ApiError error) {
                throw new AssertionError("lang.json: " + error);
            }
        });
        site.idleUntil(() -> LanguageConfigCache.getSiteConfig(context) != null);
        Activity home = ModuleStart.home(site, "tuan");
        ModuleStart.until(site, () -> home.findViewById(R.id.commodityListView) != null
                && ModuleStart.shows(home.findViewById(R.id.commodityListView), "Deal 2"));
        View title = ViewText.find(home.findViewById(R.id.commodityListView), "Deal 2");
        View card = title;
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        View cover = card.findViewById(R.id.ivCover);
        assertTrue(FingerPaging.windowY(cover) + cover.getHeight() <= FingerPaging.windowY(title));
        assertTrue(card.getHeight() + " px", card.getHeight() <= home.getResources().getDisplayMetrics().heightPixels / 2);
        assertTrue(card.findViewById(R.id.tvMarketPrice).getWidth() > 0);
        View block = home.findViewById(R.id.commodityListView);
        ImageView head = block.findViewById(R.id.b);
        ModuleStart.until(site, () -> head.getDrawable() instanceof BitmapDrawable);
        assertEquals(Math.round(50 * head.getResources().getDisplayMetrics().density), head.getHeight());
        assertEquals(block.getWidth(), head.getWidth());
        Bitmap shot = Bitmap.createBitmap(head.getWidth(), head.getHeight(), Bitmap.Config.ARGB_8888);
        head.draw(new Canvas(shot));
        assertTrue(Color.alpha(shot.getPixel(head.getWidth() / 10, head.getHeight() / 2)) > 0);
        for (int id : new int[]{R.id.e, R.id.d, R.id.f}) {
            View text = block.findViewById(id);
            assertTrue(text.isShown() && FingerPaging.windowY(text) >= FingerPaging.windowY(head)
                    && FingerPaging.windowY(text) + text.getHeight() <= FingerPaging.windowY(head) + head.getHeight());
        }
        // The pinned top offer (h, page 1's first item) stands between the head and the grid; a finger on it opens it
        View top = block.findViewById(R.id.h);
        assertTrue(FingerPaging.windowY(head) + head.getHeight() <= FingerPaging.windowY(top)
                && FingerPaging.windowY(top) + top.getHeight() <= FingerPaging.windowY(block.findViewById(R.id.c)));
        FingerPaging.dragUntil(site, home.findViewById(R.id.refreshLayout), 300, "the top offer", () -> FingerPaging.wholeOnScreen(top));
        // the pinned offer is one offer's card: its title beside its picture, above its price and market price, the sold count and "Grab it" below
        View picture = top.findViewById(R.id.b);
        TextView offerTitle = top.findViewById(R.id.g);
        View price = top.findViewById(R.id.f);
        View marketPrice = top.findViewById(R.id.e);
        assertEquals("Hotpot for two", offerTitle.getText().toString());
        assertTrue(FingerPaging.windowX(offerTitle) >= FingerPaging.windowX(picture) + picture.getWidth()
                && FingerPaging.windowY(offerTitle) + offerTitle.getHeight() <= FingerPaging.windowY(price)
                && FingerPaging.windowX(marketPrice) > FingerPaging.windowX(price) + price.getWidth()
                && FingerPaging.windowY(price) + price.getHeight() <= FingerPaging.windowY(top.findViewById(R.id.c))
                && FingerPaging.windowY(price) + price.getHeight() <= FingerPaging.windowY(top.findViewById(R.id.d)));
        apart(block.findViewById(R.id.e), block.findViewById(R.id.d));
        ViewFinder.tap(home, top);
        ModuleStart.until(site, () -> shadowOf(home).peekNextStartedActivity() != null);
        LoadUrl url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("/tuan/detail-41.html"));
    }

    /** A hot-group card fills its half of the two-column grid; each of its texts reads on one or two lines at 14sp, none cut. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hotGroupCardTextsRead() throws Exception {
        Activity home = ModuleStart.home(site, "tuan");
        ModuleStart.until(site, () -> home.findViewById(R.id.rv_group) != null && ModuleStart.shows(home.findViewById(R.id.rv_group), "Deal 2"));
        RecyclerView grid = home.findViewById(R.id.rv_group);
        View card = grid.getChildAt(0);
        assertEquals(grid.getWidth() / 2, card.getWidth());
        for (TextView text : ViewFinder.findAll(card, "", new ArrayList<>())) {
            assertEquals(28f, text.getTextSize(), 0f);
            assertTrue(text.getText() + ": " + text.getLineCount(), text.getLineCount() <= 2 && text.getLayout().getHeight() <= text.getHeight()
                    && text.getRight() <= ((View) text.getParent()).getWidth());
        }
    }

    /** A heading's title and subtitle, both shown, stand apart: the subtitle starts past the title's right edge by a margin. */
    public static void apart(View title, View subtitle) {
        assertTrue(title.getWidth() > 0 && subtitle.getWidth() > 0 && FingerPaging.windowX(subtitle)
                >= FingerPaging.windowX(title) + title.getWidth() + 4 * title.getResources().getDisplayMetrics().density);
    }

    /**
     * Answers that come after the home's view is gone (a reload asked just before the page was closed) do
     * not crash the app: the banner, the menu and the module-info callbacks find no view to fill.
     */
    @Test
    public void lateAnswersAfterTheViewIsGoneDoNotCrash() throws Exception {
        FragmentActivity home = ModuleStart.home(site, "tuan");
        ModuleStart.until(site, () -> home.findViewById(R.id.commodityListView) != null
                && ModuleStart.shows(home.findViewById(R.id.commodityListView), "Deal 2"));
        TuanHomeFragment fragment = (TuanHomeFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TuanHomeFragment).findFirst().get();
        long firsts = asked(1);
        // the connection comes back, so the page asks everything again; the page is closed before any answer is read
        fragment.onNetworkConnected();
        home.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(fragment.getView());
        ModuleStart.until(site, () -> asked(1) == firsts + 1);
        long end = System.currentTimeMillis() + 1000;
        site.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The offer-list requests for the page (the query's last page= counts, as on the PHP server). */
    private long asked(int page) {
        return site.server().getRequests().stream().filter(r -> r.contains("action=tList&rec=1")
                && r.replaceAll(".*[?&]page=(\\d+).*", "$1").equals(String.valueOf(page))).count();
    }
}

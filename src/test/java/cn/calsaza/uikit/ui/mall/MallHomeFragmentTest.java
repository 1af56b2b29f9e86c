package cn.calsaza.uikit.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.home.HomeCFragmentTest;
import cn.calsaza.uikit.ui.tuan.TuanHomeFragmentTest;
import res.AppResources;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class MallHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("mall");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** The "shop" module home shows its categories; a category opens the search list. */
    @Test
    public void categoryOpensSearchList() throws Exception {
        Activity home = ModuleStart.home(site, "shop");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Phones"));
        ModuleStart.click(home, "Phones");
        MallSearchListActivity list = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ModuleStart.shows(list, "Blue phone"));
        assertTrue(site.requested("typeid=4"));
    }

    /** The flash-sale section shows the session and its products side by side on the strip. */
    @Test
    public void flashSaleShowsSessionProducts() throws Exception {
        Activity home = ModuleStart.home(site, "shop");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Ten o'clock") && ModuleStart.shows(home, "Flash phone")
                && ModuleStart.shows(home, "Flash watch"));
        assertTrue(site.requested("changci=10"));
        TextView first = ViewFinder.find(home, "Flash phone");
        TextView second = ViewFinder.find(home, "Flash watch");
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationInWindow(a);
        second.getLocationInWindow(b);
        assertEquals(a[1], b[1]);
        assertTrue(b[0] >= a[0] + first.getWidth());
        assertTrue(b[0] + second.getWidth() <= home.getWindow().getDecorView().getWidth());
    }

    /** The home banner pager gets a height and shows the site's banners, each picture filling the page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bannerShowsWithHeight() throws Exception {
        Activity home = ModuleStart.home(site, "shop");
        ModuleStart.until(site, () -> {
            // the mall page comes once the home has its pages
            ViewPager shown = home.findViewById(AppResources.ViewIds.banner_view_pager);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getCount() > 0 && shown.getHeight() > 0
                    && shownPage(shown) != null && ((ImageView) shownPage(shown).findViewById(AppResources.ViewIds.iv_ad_image)).getDrawable() != null;
        });
        ViewPager pager = home.findViewById(AppResources.ViewIds.banner_view_pager);
        assertTrue(pager.isShown());
        assertTrue(pager.getWidth() > 0);
        View banner = shownPage(pager).findViewById(MallResources.ViewIds.adv_tag_layout);
        HomeCFragmentTest.fills(banner);
        assertEquals(pager.getWidth(), banner.getWidth());
        assertEquals(pager.getHeight(), banner.getHeight());
    }

    /** A site that answers an empty ad list gets the mall home with its ad row hidden, not a crash. */
    @Test
    public void emptyAdListHidesTheAdRow() throws Exception {
        site.serve("mall-noads");
        Activity home = ModuleStart.home(site, "shop");
        ModuleStart.until(site, () -> home.findViewById(MallResources.ViewIds.adsContainer) != null
                && home.findViewById(MallResources.ViewIds.adsContainer).getVisibility() == View.GONE);
        assertFalse(home.isFinishing());
    }

    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX() && page.findViewById(MallResources.ViewIds.adv_tag_layout) != null) {
                return page;
            }
        }
        return null;
    }

    /**
     * The mall opened as a module shows its title-bar close and its search bar's image-search icon on screen;
     * a finger on the icon opens the image-search sheet, one on close closes the mall.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void closeAndCaptureTakeAFinger() throws Exception {
        Activity from = ModuleStart.from();
        ModuleActivity.openModule(from, "shop", "http://127.0.0.1:18080/shop");
        Activity mall = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> ModuleStart.shows(mall, "Phones"));
        ImageView close = mall.findViewById(MallResources.ViewIds.b7);
        ImageView capture = mall.findViewById(MallResources.ViewIds.capture);
        for (ImageView icon : new ImageView[]{close, capture}) {
            assertTrue(FingerPaging.wholeOnScreen(icon) && icon.getDrawable() != null);
        }
        ViewFinder.tap(mall, capture);
        ModuleStart.until(site, () -> shadowOf(mall).peekNextStartedActivity() != null);
        assertEquals(MallCaptureChooseActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        ViewFinder.tap(mall, close);
        ModuleStart.until(site, mall::isFinishing);
    }

    /** The "shop_category" page lists the categories; a sub-category opens the search list. */
    @Test
    public void categoryPageOpensSearchList() throws Exception {
        Activity home = ModuleStart.home(site, "shop_category");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Smartphones"));
        ModuleStart.click(home, "Smartphones");
        MallSearchListActivity list = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ModuleStart.shows(list, "Blue phone"));
        assertTrue(site.requested("typeid=41"));
    }

    /**
     * On the category page the first category's banner stands above its groups, and the next category's
     * "Next category" line above its own; a finger on that category's entry opens its search list.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoryRowsStandBannerLineGroups() throws Exception {
        Activity home = ModuleStart.home(site, "shop_category");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Smartwatches") && ((RecyclerView) home.findViewById(MallResources.ViewIds.CATEGORY_CONTENT_LIST))
                .getChildAt(0).findViewById(R.id.layout_top_banner).isShown() && !home.getWindow().getDecorView().isLayoutRequested());
        RecyclerView rows = home.findViewById(MallResources.ViewIds.CATEGORY_CONTENT_LIST);
        View banner = rows.getChildAt(0).findViewById(R.id.layout_top_banner);
        View line = rows.getChildAt(1).findViewById(R.id.tv_next_category);
        assertTrue(FingerPaging.windowY(banner) + banner.getHeight() <= FingerPaging.windowY(rows.getChildAt(0).findViewById(R.id.flow_category)));
        assertEquals("Next category", ((TextView) line).getText().toString());
        assertTrue(line.isShown() && FingerPaging.windowY(line) + line.getHeight() <= FingerPaging.windowY(rows.getChildAt(1).findViewById(R.id.flow_category)));
        ViewFinder.tap(home, ViewFinder.find(home, "Smartwatches"));
        ModuleStart.next(site, home);
        ModuleStart.until(site, () -> site.requested("typeid=51"));
    }

    /** Image search: an empty album pick keeps the sheet open; a picked photo is uploaded and searched. */
    @Test
    public void pickedPhotoIsSearched() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kite.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Activity home = ModuleStart.home(site, "shop");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Phones"));
        home.findViewById(MallResources.ViewIds.capture).performClick();
        Intent sheetStart = shadowOf(home).peekNextStartedActivity();
        MallCaptureChooseActivity sheet = ModuleStart.next(site, home);
        sheet.findViewById(MallResources.ViewIds.ALBUM_TEXT).performClick();
        Intent albumStart = shadowOf(sheet).getNextStartedActivity();
        List<String> paths = new ArrayList<>();
        shadowOf(sheet).receiveResult(albumStart, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SelectMultiImageActivity.multiImagePath", new ArrayList<>(paths)));
        assertFalse(sheet.isFinishing());
        paths.add(photo.getPath());
        shadowOf(sheet).receiveResult(albumStart, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SelectMultiImageActivity.multiImagePath", new ArrayList<>(paths)));
        assertTrue(sheet.isFinishing());
        shadowOf(home).receiveResult(sheetStart, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        ModuleStart.until(site, () -> shadowOf(home).peekNextStartedActivity() != null);
        LoadUrl url = shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("/search_image.html?image=http://127.0.0.1:18080/u/1.jpg"));
    }

    /**
     * The home's tab list asks page 1 at open, the next pages as finger drags near its end, and page 1 on a
     * pull; drags bring its last card and the no-more row whole on screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageTheTabList() throws Exception {
        Activity home = ModuleStart.home(site, "shop");
        FingerPaging.pages(site, home, "moduletype=2", new String[]{"Blue phone", "Goods 16", "Goods 31"}, () -> endsWhole(home), true);
    }

    /**
     * A category's delivery list asks page 1 at open, the next pages as finger drags near its end, and page 1
     * on a pull; drags bring its last card and the no-more row whole on screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageTheCategoryList() throws Exception {
        Activity home = ModuleStart.home(site, "shop");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Phones"));
        ModuleStart.click(home, "Phones");
        MallSearchListActivity list = ModuleStart.next(site, home);
        FingerPaging.pages(site, list, "typeid=4", new String[]{"Blue phone", "Goods 16", "Goods 31"}, () -> endsWhole(list), true);
    }

    /** Sent both, the hot-tuan section shows the hot-tuan goods (those its "more" opens), not the find-good ones. */
    @Test
    public void hotTuanSectionShowsHotTuanGoods() throws Exception {
        site.serve("mall-notabs");
        Activity home = ModuleStart.home(site, "shop");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Hot kite") || ModuleStart.shows(home, "Find kite"));
        assertTrue(ModuleStart.shows(home, "Hot kite"));
        assertFalse(ModuleStart.shows(home, "Find kite"));
    }

    /** With every tab hidden by the site, a pull-up at the page's end leaves the page as it was. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pullUpWithoutTabs() throws Exception {
        site.serve("mall-notabs");
        Activity home = ModuleStart.home(site, "shop");
        ModuleStart.until(site, () -> site.requested("action=config"));
        FingerPaging.settle(site);
        View window = home.getWindow().getDecorView();
        ViewFinder.drag(window, 3000);
        ViewFinder.drag(window, 400);
        FingerPaging.settle(site);
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        assertEquals(RefreshState.None, refresh.getState());
    }

    /** The grid's last card and the no-more row lie whole on screen. */
    private static boolean endsWhole(Activity screen) {
        View window = screen.getWindow().getDecorView();
        View card = ViewText.find(window, "Goods 33");
        while (card != null && !(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        return FingerPaging.wholeOnScreen(card) && FingerPaging.wholeOnScreen(ViewText.find(window, "No more data"));
    }

    /**
     * Once finger drags take the page past its modules into the list, the tab row stays white under the
     * search bar, the title background shows, and a tap on the other tab there switches the page. The title
     * background reaches down to the tab row, and a pull-up at the list's end leaves the tab row there and the last
     * card whole once it returns. The other tab's store card shows its deal rows. Its address and
     * deal rows lie in its store block under its name, and none of the group-buy card's views show on it; the group-buy
     * card beside it shows its shop, sales, distance and prices in its group-buy block, and no address or deal list.
     * The hot-tuan, pin-tuan and bargain heads show their title icons at 22dp (the flash-sale head's) beside
     * their titles; the bargain card shows its cover whole, its tag over the cover's corner at its placeholder's size,
     * and its texts beside the cover; the hot-tuan head's title and subtitle stand apart.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabRowStaysUnderTheSearchBar() throws Exception {
        Activity home = ModuleStart.home(site, "shop");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Blue phone"));
        View hotTuan = (View) home.findViewById(R.id.rv_hot_tuan).getParent();
        titleIconBeside(site, hotTuan.findViewById(R.id.iv_title_icon), hotTuan.findViewById(R.id.tv_title));
        TuanHomeFragmentTest.apart(hotTuan.findViewById(R.id.tv_title), hotTuan.findViewById(R.id.tv_subtitle));
        titleIconBeside(site, home.findViewById(R.id.pinTuanIcon), home.findViewById(R.id.pinTuanTitle));
        titleIconBeside(site, home.findViewById(R.id.bargain_icon), home.findViewById(R.id.bargain_title));
        ImageView bargainCover = home.findViewById(R.id.iv_bargain_cover);
        ImageView bargainTag = home.findViewById(R.id.iv_bargain_top_tag);
        ModuleStart.until(site, () -> bargainCover.getDrawable() instanceof BitmapDrawable && bargainTag.getDrawable() instanceof BitmapDrawable);
        View bargainPager = home.findViewById(R.id.bargain_pager);
        assertTrue(bargainCover.getHeight() > 0 && FingerPaging.windowY(bargainPager) + bargainPager.getHeight()
                >= FingerPaging.windowY(bargainCover) + bargainCover.getHeight());
        Drawable tagPlaceholder = home.getDrawable(R.drawable.bargain_top_tag);
        assertEquals(tagPlaceholder.getIntrinsicWidth(), bargainTag.getWidth());
        assertEquals(tagPlaceholder.getIntrinsicHeight(), bargainTag.getHeight());
        assertEquals(FingerPaging.windowX(bargainCover), FingerPaging.windowX(bargainTag));
        assertEquals(FingerPaging.windowY(bargainCover), FingerPaging.windowY(bargainTag));
        View bargainTitle = home.findViewById(R.id.tv_bargain_title);
        assertTrue(bargainTitle.getWidth() > 0 && bargainTitle.getHeight() > 0
                && FingerPaging.windowX(bargainTitle) >= FingerPaging.windowX(bargainCover) + bargainCover.getWidth());
        View window = home.getWindow().getDecorView();
        // The group-buy and flash-sale cards show their pictures as square cover blocks as wide as the card.
        ModuleStart.until(site, () -> {
            ViewFinder.drag(window, 400);
            return FingerPaging.onScreen(window, "Flash kite");
        });
        coverBlock(site, card(home, "Group kite"), R.id.image);
        coverBlock(site, card(home, "Flash kite"), R.id.icon_view);
        ModuleStart.until(site, () -> {
            ViewFinder.drag(window, 400);
            return FingerPaging.onScreen(window, "Goods 16");
        });
        View search = home.findViewById(R.id.search_container);
        View tabs = home.findViewById(R.id.tabLayout);
        assertEquals(FingerPaging.windowY(search) + search.getHeight(), FingerPaging.windowY(tabs));
        assertEquals(Color.WHITE, ((ColorDrawable) tabs.getBackground()).getColor());
        View background = home.findViewById(R.id.titleBackground);
        assertEquals(1, background.getAlpha(), 0);
        assertEquals(0, FingerPaging.windowY(background));
        assertEquals(FingerPaging.windowY(tabs), FingerPaging.windowY(background) + background.getHeight());
        ModuleStart.until(site, () -> {
            ViewFinder.drag(window, 400);
            return endsWhole(home);
        });
        ViewFinder.drag(window, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(FingerPaging.windowY(search) + search.getHeight(), FingerPaging.windowY(tabs));
        assertTrue(endsWhole(home));
        ViewFinder.tap(home, ViewFinder.find(home, "Group deals"));
        ModuleStart.until(site, () -> ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem() == 1);
        // Once the pager settles (frames drawn, as on a device) the store card shows its deal rows: tag,
        // saving (xl) or discount (zk), title.
        View root = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        ModuleStart.until(site, () -> {
            root.draw(canvas);
            return ModuleStart.shows(home, "Lunch for two") && ModuleStart.shows(home, "All drinks");
        });
        assertEquals("jb dd20 Lunch for two", dealRow(home, "Lunch for two"));
        assertEquals("jb 8.5gw All drinks and desserts for the whole table", dealRow(home, "All drinks"));
        View store = card(home, "Noodle House");
        ViewFinder.shownIn(store, R.id.layoutStoreInfo, R.id.tvAddress);
        ViewFinder.shownIn(store, R.id.layoutStoreInfo, R.id.rvDiscount);
        assertTrue(FingerPaging.windowY(ViewFinder.find(home, "Noodle House")) < FingerPaging.windowY(store.findViewById(R.id.tvAddress)));
        View tuan = card(home, "Rice set");
        for (int id : new int[]{R.id.tvStoreName, R.id.tvSaleCount, R.id.viewSaleDivider, R.id.tvTuanDistance, R.id.tvSpecialPrice, R.id.tvOriginalPrice}) {
            assertFalse(store.findViewById(id).isShown());
            ViewFinder.shownIn(tuan, R.id.layoutTuanInfo, id);
        }
        assertFalse(tuan.findViewById(R.id.tvAddress).isShown());
        assertFalse(tuan.findViewById(R.id.rvDiscount).isShown());
        // Both cards show their pictures as square cover blocks as wide as the card, and a deal title cut
        // at one line ends with "…".
        coverBlock(site, store, R.id.ivCover);
        coverBlock(site, tuan, R.id.ivCover);
        assertTrue(ViewFinder.find(home, "All drinks").getLayout().getEllipsisCount(0) > 0);
    }

    /** The section head's title icon shows its picture at 22dp, the title beside it keeping room to read. */
    private static void titleIconBeside(SiteRule site, ImageView icon, View title) throws InterruptedException {
        ModuleStart.until(site, () -> icon.getDrawable() instanceof BitmapDrawable);
        int side = Math.round(22 * icon.getResources().getDisplayMetrics().density);
        assertEquals(side, icon.getWidth());
        assertEquals(side, icon.getHeight());
        assertTrue(title.getWidth() > 0 && FingerPaging.windowX(title) >= FingerPaging.windowX(icon) + side);
    }

    /** The card's cover shows its loaded picture in a square block as wide as the card. */
    private static void coverBlock(SiteRule site, View card, int coverId) throws InterruptedException {
        ImageView cover = card.findViewById(coverId);
        assertNotNull(cover);
        ModuleStart.until(site, () -> cover.getDrawable() instanceof BitmapDrawable);
        assertTrue(cover.isShown());
        assertEquals(card.getWidth(), cover.getWidth());
        assertEquals(cover.getWidth(), cover.getHeight());
    }

    /** The list card that holds the text. */
    private static View card(Activity home, String text) {
        View view = ViewFinder.find(home, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }


    /** The shown texts of the deal row holding the title: tag, value, title. */
    private static String dealRow(Activity home, String title) {
        View row = (View) ViewFinder.find(home, title).getParent();
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{MallResources.ViewIds.ht, MallResources.ViewIds.TA, MallResources.ViewIds.Mz}) {
            TextView view = row.findViewById(id);
            text.append(view.isShown() ? " " + view.getText() : "");
        }
        return text.toString().trim();
    }
}

package cn.calsaza.uikit.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;

import app.AppUrls;
import org.greenrobot.eventbus.EventBus;

import cn.calsaza.SiteRule;
import cn.calsaza.nativeui.common.event.EventOnToMember;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.PageLoadFragment;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.customHome.CustomHomeFragmentTest;
import cn.calsaza.uikit.ui.news.NewsHomeFragment;
import cn.calsaza.uikit.ui.news.NewsHomeFragmentTest;
import cn.calsaza.uikit.ui.scan.CaptureActivity;
import cn.calsaza.uikit.ui.shunfengche.SFCheHomeFragmentTest;
import cn.calsaza.uikit.ui.tuan.TuanHomeFragmentTest;
import res.R;

/**
 * The main shell builds one page per footer item and switches them from the bottom bar;
 * each skin opens its own home page with the site's modules.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public SiteRule site = new SiteRule("home");

    private Activity from;

    @Before
    public void savedConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileReader reader = new FileReader("src/test/resources/site/home/appConfig.json")) {
            AppPreferenceUtils.saveAppConfig(context, new Gson().fromJson(reader, AppConfigModel.class));
        }
        // Tests here open several homes; as on a phone, the day's announcement has been seen, so none races another.
        AppPreferenceUtils.saveLastSeeSysAnnounceTime(context);
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private HomeActivity open(String skin) {
        HomeActivity.openHomePage(from, "", skin);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    static Fragment shown(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void footerTabsSwitchPages() throws Exception {
        HomeActivity home = open("skin1");
        ViewGroup tabs = home.findViewById(R.id.layout_nav_container);
        site.idleUntil(() -> tabs.getChildCount() == 4);
        assertTrue(site.requested("action=touchHomePageFooter"));
        assertTrue(shown(home) instanceof HomeAFragment);

        tabs.getChildAt(1).performClick();
        site.idleUntil(() -> shown(home) instanceof PageLoadFragment);
        tabs.getChildAt(2).performClick();
        site.idleUntil(() -> shown(home) instanceof NewsHomeFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottom_nav_bar).getVisibility());
    }

    @Test
    public void moduleNotNativeFallsBackToWebPage() throws Exception {
        // "tuan" is a native module code, but the site's native_module list leaves it out
        HomeActivity home = open("skin1");
        ViewGroup tabs = home.findViewById(R.id.layout_nav_container);
        site.idleUntil(() -> tabs.getChildCount() == 4);
        tabs.getChildAt(3).performClick();
        site.idleUntil(() -> shown(home) instanceof PageLoadFragment);
    }

    /** A home opened with no target URL in its intent still builds its footer. */
    @Test
    public void homeOpenedWithoutUrlShowsFooter() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(from, HomeActivity.class)).setup().get();
        ViewGroup tabs = home.findViewById(R.id.layout_nav_container);
        site.idleUntil(() -> tabs.getChildCount() == 4);
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottom_nav_bar).getVisibility());
    }

    /** A footer of seven items with the publish item in the middle shows all seven tabs. */
    @Test
    public void sevenItemFooterWithCentredPublishShowsItsTabs() throws Exception {
        site.serve("home-seventabs");
        HomeActivity home = open("skin1");
        ViewGroup tabs = home.findViewById(R.id.layout_nav_container);
        site.idleUntil(() -> tabs.getChildCount() == 7);
    }

    /** A member link that matches no footer tab opens with its query string. */
    @Test
    public void unmatchedLinkOpensWithItsQuery() throws Exception {
        HomeActivity home = open("skin1");
        ViewGroup tabs = home.findViewById(R.id.layout_nav_container);
        site.idleUntil(() -> tabs.getChildCount() == 4);
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
        }
        String link = AppUrls.getInstance().getBaseUrl() + "/detail.html?id=3";
        EventBus.getDefault().post(new EventOnToMember(link));
        site.idleUntil(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, ((LoadUrl) next.getParcelableExtra("LoadActivity.loadUrl")).getUrl());
    }

    @Test
    public void otherSkinsOpenTheirPages() throws Exception {
        Class<?>[] pages = {HomeBFragment.class, HomeCFragment.class, HomeDFragment.class, HomeEFragment.class, Home6Fragment.class};
        for (int i = 0; i < pages.length; i++) {
            HomeActivity home = open("skin" + (i + 2));
            Class<?> page = pages[i];
            site.idleUntil(() -> page.isInstance(shown(home))
                    && CustomHomeFragmentTest.shows(home.getWindow().getDecorView(), "Jobs"));
            if (i >= 2) { // skins D, E and 6 leave the pull-down empty: a pull at the top does nothing
                SmartRefreshLayout refresh = shown(home).getView().findViewById(i == 3 ? R.id.refreshLayout : R.id.refresh_layout);
                ViewFinder.drag(refresh, -400);
                assertEquals(RefreshState.None, refresh.getState());
            }
        }
    }

    /** The skin-B home's recommended business row shows its top, enterprise and phone icons. */
    @Test
    public void skinBRecommendedBusinessShowsItsIcons() throws Exception {
        HomeActivity home = open("skin2");
        site.idleUntil(() -> home.findViewById(R.id.recommend_business_layout) != null);
        View business = home.findViewById(R.id.recommend_business_layout);
        HomeAFragmentTest.scrollUntilShows(site, home, R.id.scroll_view, business, "Corner Cafe");
        View row = ViewText.find(business, "Corner Cafe");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        HomeAFragmentTest.iconShows(row.findViewById(R.id.top_icon));
        HomeAFragmentTest.iconShows(row.findViewById(R.id.enterprise_icon));
        HomeAFragmentTest.iconShows(row.findViewById(R.id.phone_icon));
    }

    /**
     * The skin-B dating entry shows its picture on screen; a finger on it opens the dating module.
     * The site's three members show as 36dp avatars above "Nearby and dynamic".
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void skinBDatingEntryOpensItsModule() throws Exception {
        HomeActivity home = open("skin2");
        site.idleUntil(() -> home.findViewById(R.id.iv_dating_entry) != null && home.findViewById(R.id.iv_dating_entry).isShown());
        View entry = home.findViewById(R.id.iv_dating_entry);
        RecyclerView avatars = home.findViewById(R.id.rv_dating_avatars);
        // the members load once the user scrolls the section into view
        FingerPaging.dragUntil(site, home.getWindow().getDecorView(), 100, "the dating avatars", () -> avatars.getChildCount() == 3);
        FingerPaging.dragUntil(site, home.getWindow().getDecorView(), 200, "the dating entry", () -> FingerPaging.wholeOnScreen(entry));
        HomeAFragmentTest.iconShows((ImageView) entry);
        for (int i = 0; i < 3; i++) {
            ImageView avatar = avatars.getChildAt(i).findViewById(R.id.iv_avatar);
            assertTrue(FingerPaging.wholeOnScreen(avatar) && avatar.getDrawable() != null);
            assertEquals(72, avatar.getWidth()); // 36dp
            assertEquals(72, avatar.getHeight());
        }
        assertTrue(FingerPaging.windowY(avatars) + avatars.getHeight() <= FingerPaging.windowY(home.findViewById(R.id.tv_dating_nearby)));
        ViewFinder.tap(home, entry);
        ModuleStart.until(site, () -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ModuleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dating", next.getStringExtra("moduleCode"));
    }

    /** The skin-B flash sale shows its two ads side by side, each picture filling its box. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void skinBFlashSaleShowsBothAds() throws Exception {
        HomeActivity home = open("skin2");
        site.idleUntil(() -> home.findViewById(R.id.flash_sales_layout) != null);
        View sale = home.findViewById(R.id.flash_sales_layout);
        View left = sale.findViewById(R.id.adv_tag_left);
        View right = sale.findViewById(R.id.adv_tag_right);
        site.idleUntil(() -> {
            // the sale loads once the user scrolls it into view
            home.findViewById(R.id.scroll_view).scrollTo(0, sale.getTop());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return HomeCFragmentTest.picture(left) != null && HomeCFragmentTest.picture(right) != null;
        });
        HomeCFragmentTest.fills(left);
        HomeCFragmentTest.fills(right);
        assertEquals(HomeCFragmentTest.at(left).top, HomeCFragmentTest.at(right).top);
        assertTrue(HomeCFragmentTest.at(left).right <= HomeCFragmentTest.at(right).left);
    }

    /** Skins A, B and C show their top banner at a height, each page's picture filling it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void skinsABCBannerShowsItsPictures() throws Exception {
        int[] banners = {R.id.banner_layout, R.id.banner_layout, R.id.autoBanner};
        for (int i = 0; i < banners.length; i++) {
            HomeActivity home = open("skin" + (i + 1));
            int banner = banners[i];
            site.idleUntil(() -> home.findViewById(banner) != null);
            ViewPager pager = home.findViewById(banner).findViewById(R.id.view_pager);
            site.idleUntil(() -> pager.getChildCount() > 0 && HomeCFragmentTest.picture(pager.getChildAt(0)) != null);
            HomeCFragmentTest.fills(pager.getChildAt(0).findViewById(R.id.advTagLayout));
            assertEquals(pager.getHeight(), pager.getChildAt(0).getHeight());
        }
    }

    /** The skin-C home lists the site's jobs in its job block; no circle module, no topic block. */
    @Test
    public void skinCListsJobs() throws Exception {
        HomeActivity home = open("skin3");
        site.idleUntil(() -> shown(home) instanceof HomeCFragment
                && CustomHomeFragmentTest.shows(home.getWindow().getDecorView(), "Night Nurse"));
        assertEquals(View.GONE, home.findViewById(R.id.topics).getVisibility());
    }

    /** The skin-C home lists the site's classifieds, also a post without images (picArr ""). */
    @Test
    public void skinCListsClassifiedWithoutImages() throws Exception {
        HomeActivity home = open("skin3");
        site.idleUntil(() -> shown(home) instanceof HomeCFragment
                && CustomHomeFragmentTest.shows(home.getWindow().getDecorView(), "Bike for sale"));
    }

    /**
     * The skin-6 home's feed lists the site's articles by title; a finger on the title bar's more icon opens its menu.
     * Dragged by finger, each row shows its picture whole at its row's size: a large-image row's 180dp tall
     * across the row, a small-image row's 110x75dp beside its title, three pictures 75dp tall side by side, a video's
     * cover 190dp tall, an ad's picture 180dp tall.
     * The title bar's city name and the search box's text, and each news row's writer and view count, stand apart; a
     * video's duration lies whole inside its cover and reads on a light and a dark one.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void skin6FeedShowsTitles() throws Exception {
        SiteCityUtils.setCityName(RuntimeEnvironment.getApplication(), "Flint Vale"); // the city a first start stores
        HomeActivity home = open("skin6");
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> shown(home) instanceof Home6Fragment
                && CustomHomeFragmentTest.shows(decor, "Ferry timetable"));
        int width = decor.getWidth();
        float dp = home.getResources().getDisplayMetrics().density;
        site.idleUntil(() -> ViewText.find(decor, "jobs") != null);
        apart(ViewText.find(decor, "Flint Vale"), ViewText.find(decor, "jobs"));
        fillsAt(feedPicture(decor, "Harbour at dawn", R.id.IMAGE), width, Math.round(180 * dp));
        writerApartFromViews(decor, "Harbour at dawn");
        ImageView small = feedPicture(decor, "Market day", R.id.IMAGE);
        fillsAt(small, Math.round(110 * dp), Math.round(75 * dp));
        TextView title = ViewText.find(decor, "Market day");
        assertTrue(HomeCFragmentTest.at(title).right <= HomeCFragmentTest.at(small).left
                && title.getWidth() >= title.getPaint().measureText("Market day"));
        writerApartFromViews(decor, "Market day");
        int[] three = {R.id.IMAGE_1, R.id.IMAGE_2, R.id.IMAGE_3};
        threeSideBySide(decor, "Three bridges", three, Math.round(75 * dp));
        writerApartFromViews(decor, "Three bridges");
        ImageView cover = feedPicture(decor, "Regatta film", R.id.COVER);
        fillsAt(cover, width, Math.round(190 * dp));
        // the video's duration stands whole inside its cover, a margin from its edges
        TextView duration = ((View) cover.getParent()).findViewById(R.id.DURATION);
        Rect in = HomeCFragmentTest.at(cover);
        in.inset(Math.round(4 * dp), Math.round(4 * dp));
        assertTrue(duration.isShown() && in.contains(HomeCFragmentTest.at(duration))
                && duration.getWidth() >= duration.getPaint().measureText("03:25"));
        // The length reads on a light and on a dark cover
        for (int ground : new int[]{Color.WHITE, Color.BLACK}) {
            cover.setImageDrawable(new ColorDrawable(ground));
            assertTrue(NewsHomeFragmentTest.contrast(decor, duration) >= 4.5);
        }
        writerApartFromViews(decor, "Regatta film");
        fillsAt(feedPicture(decor, "Boat hire", R.id.IMAGE), width, Math.round(180 * dp));
        threeSideBySide(decor, "Fish market", three, Math.round(75 * dp));
        ImageView more = home.findViewById(R.id.iv_more);
        HomeAFragmentTest.iconShows(more);
        ViewFinder.tap(home, more);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing() && menu.getContentView().findViewById(R.id.tv_scan) != null);
    }

    /** Drags the page by finger until the list row titled so shows the picture view whole with its picture (news.png, blue). */
    private ImageView feedPicture(View decor, String title, int id) throws InterruptedException {
        ImageView[] image = new ImageView[1];
        FingerPaging.dragUntil(site, decor, 200, title, () -> {
            for (View row : ViewFinder.findAll(decor, title, new ArrayList<>())) {
                while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                image[0] = row.findViewById(id);
                if (FingerPaging.wholeOnScreen(image[0]) && blue(image[0].getDrawable())) {
                    return true;
                }
            }
            return false;
        });
        return image[0];
    }

    /** Drags by finger until the list row titled so shows its writer and view count whole; they stand apart. */
    private void writerApartFromViews(View decor, String title) throws InterruptedException {
        View[] row = new View[1];
        FingerPaging.dragUntil(site, decor, 200, title + "'s writer", () -> {
            row[0] = ViewText.find(decor, title);
            while (!(row[0].getParent() instanceof RecyclerView)) {
                row[0] = (View) row[0].getParent();
            }
            return FingerPaging.wholeOnScreen(row[0].findViewById(R.id.USERNAME))
                    && FingerPaging.wholeOnScreen(row[0].findViewById(R.id.VIEW_COUNT));
        });
        TextView views = row[0].findViewById(R.id.VIEW_COUNT);
        assertEquals("1", views.getText().toString());
        apart(row[0].findViewById(R.id.USERNAME), views);
    }

    /** The second text's left edge lies past the first's right edge by at least 4dp, the first whole. */
    private static void apart(TextView first, TextView second) {
        assertTrue(first.getWidth() >= first.getPaint().measureText(first.getText().toString()));
        TuanHomeFragmentTest.apart(first, second);
    }

    private static boolean blue(Drawable picture) {
        if (!(picture instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) picture).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == 0xFF3366CC;
    }

    /** The picture view is w x h px, and its picture was cut to that box, so it shows whole. */
    static void fillsAt(ImageView image, int w, int h) {
        assertEquals(w, image.getWidth());
        assertEquals(h, image.getHeight());
        assertEquals(w, image.getDrawable().getIntrinsicWidth());
        assertEquals(h, image.getDrawable().getIntrinsicHeight());
    }

    /** The list row's three pictures stand side by side below its title across the list, each h px tall and whole. */
    private void threeSideBySide(View decor, String title, int[] ids, int h) throws InterruptedException {
        ImageView[] images = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            images[i] = feedPicture(decor, title, ids[i]);
        }
        View row = images[0];
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Rect across = HomeCFragmentTest.at((View) row.getParent());
        for (int i = 0; i < 3; i++) {
            Rect at = HomeCFragmentTest.at(images[i]);
            fillsAt(images[i], at.width(), h);
            assertEquals(across.width() / 3f, at.width(), 1);
            assertEquals(HomeCFragmentTest.at(images[0]).top, at.top);
            assertTrue(i == 0 ? at.left == across.left : HomeCFragmentTest.at(images[i - 1]).right <= at.left);
        }
        assertTrue(HomeCFragmentTest.at(ViewText.find(row, title)).bottom <= HomeCFragmentTest.at(images[0]).top);
    }

    /**
     * The skin-A home's life news: an article with three pictures shows them side by side below its title,
     * each 74dp tall, as the one-picture row's 110x74dp picture (three such fill the row), and whole.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void skinALifeNewsShowsThreePicturesSideBySide() throws Exception {
        HomeActivity home = open("skin1");
        site.idleUntil(() -> shown(home) instanceof HomeAFragment);
        threeSideBySide(home.getWindow().getDecorView(), "Old town walls",
                new int[]{R.id.news_image_1, R.id.news_image_2, R.id.news_image_3}, Math.round(74 * home.getResources().getDisplayMetrics().density));
    }

    /** Skins A and B show their search and scan icons; a finger on each opens Search and the scanner. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void skinsABSearchAndScanOpenByFinger() throws Exception {
        for (String skin : new String[]{"skin1", "skin2"}) {
            HomeActivity home = open(skin);
            site.idleUntil(() -> CustomHomeFragmentTest.shows(home.getWindow().getDecorView(), "Jobs"));
            ImageView search = home.findViewById(R.id.iv_search);
            ImageView scan = home.findViewById(R.id.iv_scan);
            HomeAFragmentTest.iconShows(search);
            HomeAFragmentTest.iconShows(scan);
            assertEquals(SearchActivity.class.getName(), tapOpens(home, search).getComponent().getClassName());
            assertEquals(CaptureActivity.class.getName(), tapOpens(home, scan).getComponent().getClassName());
        }
    }

    /**
     * The skin-C and skin-E title bar opens in its transparent style (light icons and title, no short
     * name) over the banner; a finger on the city name opens city selection, not the banner under the bar; a drag
     * past 300px turns the bar white.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void skinsCETitleBarShowsLightIconsAndCityNameOpensCitySelect() throws Exception {
        SiteCityUtils.setCityName(RuntimeEnvironment.getApplication(), "Demo City"); // the city a first start stores
        for (String skin : new String[]{"skin3", "skin5"}) {
            HomeActivity home = open(skin);
            site.idleUntil(() -> CustomHomeFragmentTest.shows(home.getWindow().getDecorView(), "Jobs"));
            View bar = shown(home).getView().findViewById(R.id.titleBar);
            for (int icon : new int[]{R.id.iv_home_left, R.id.iv_home_right, R.id.iv_home_back}) {
                HomeAFragmentTest.iconShows(bar.findViewById(icon));
            }
            assertFalse(bar.findViewById(R.id.tv_short_name).isShown());
            View banner = shown(home).getView().findViewById(skin.equals("skin3") ? R.id.autoBanner : R.id.bannerView);
            assertTrue(banner.isShown() && FingerPaging.windowY(bar) == FingerPaging.windowY(banner)); // the bar lies over the banner
            TextView city = ViewText.find(bar, "Demo City");
            assertEquals(home.getColor(R.color.home_title_light), city.getCurrentTextColor());
            assertTrue(FingerPaging.windowY(city) >= home.getStatusBarHeight()); // the bar's row starts under the status bar
            Intent pick = tapOpens(home, city);
            assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());
            Robolectric.buildActivity(CitySelectActivity.class, pick).setup().destroy(); // the user leaves the picker
            ViewFinder.drag(shown(home).getView().findViewById(R.id.scrollView), 400); // past the bar's 300px fade
            assertTrue(bar.findViewById(R.id.tv_short_name).isShown()); // the white style
            assertEquals(home.getColor(R.color.home_title_dark), city.getCurrentTextColor());
        }
    }

    /**
     * With location off, each skin's "turn on location" hint lies in the page's lower half, clear of its
     * title bar; a finger on the title bar's city name still opens city selection, one on the hint's link hides it and
     * asks for location.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void skinsLocationHintAtPageFoot() throws Exception {
        SiteCityUtils.setCityName(RuntimeEnvironment.getApplication(), "Demo City");
        AppPreferenceUtils.setShowPrivacy(RuntimeEnvironment.getApplication(), true); // accepted at the first start
        int[] containers = {R.id.permission_hint_container, R.id.permission_hint_container, R.id.contentFrame,
                R.id.permission_hint_container, R.id.permissionContainer};
        for (int i = 0; i < containers.length; i++) {
            HomeActivity home = open("skin" + (i + 1));
            site.idleUntil(() -> CustomHomeFragmentTest.shows(home.getWindow().getDecorView(), "Jobs"));
            View page = shown(home).getView();
            View hint = ((ViewGroup) page.findViewById(containers[i])).getChildAt(0);
            TextView city = ViewText.find(page, "Demo City");
            View bar = i == 2 || i == 4 ? page.findViewById(R.id.titleBar) : (View) city.getParent();
            Rect at = HomeCFragmentTest.at(hint);
            Rect pageAt = HomeCFragmentTest.at(page);
            assertTrue(hint.isShown() && at.top > pageAt.centerY() && at.bottom <= pageAt.bottom);
            assertFalse(Rect.intersects(at, HomeCFragmentTest.at(bar)));
            Intent pick = tapOpens(home, city);
            assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());
            Robolectric.buildActivity(CitySelectActivity.class, pick).setup().destroy(); // the user leaves the picker
            for (int id : new int[]{R.id.permissionTitleText, R.id.actionText, R.id.hintText}) {
                TextView text = hint.findViewById(id); // each line reads whole, not cut by its box
                assertTrue(FingerPaging.wholeOnScreen(text) && text.length() > 0 && text.getLayout().getHeight() <= text.getHeight());
            }
            TextView link = hint.findViewById(R.id.hintText);
            ViewFinder.tap(home, link);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertFalse(hint.isShown());
            assertTrue(Shadows.shadowOf(home).getLastRequestedPermission() != null);
        }
    }

    /** Taps the view by finger and returns the screen it opens (a screen opened before it, as a first start's city picker, set aside). */
    static Intent tapOpens(Activity home, View view) {
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // opened before the tap
        }
        ViewFinder.tap(home, view);
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the click runs after the finger lifts
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    /** The skin-6 banner's dots lie over its foot, and a finger on the second dot shows the second banner. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void skin6BannerDotsLieOverItsFoot() throws Exception {
        HomeActivity home = open("skin6");
        site.idleUntil(() -> shown(home) instanceof Home6Fragment);
        View banner = shown(home).getView().findViewById(R.id.auto_banner);
        TabLayout dots = banner.findViewById(R.id.tab_layout);
        ViewPager pager = banner.findViewById(R.id.view_pager);
        site.idleUntil(() -> dots.getTabCount() == 4 && dots.isShown() && !home.getWindow().getDecorView().isLayoutRequested());
        Rect at = HomeCFragmentTest.at(banner);
        assertTrue(HomeCFragmentTest.at(dots).top > at.centerY() && HomeCFragmentTest.at(dots).bottom == at.bottom);
        assertNull(tapOpens(home, dots.getTabAt(2).getCustomView()));
        assertEquals(2, pager.getCurrentItem());
    }

    /** The skin-6 flash sale's two ads, sized by the code, each show their picture filling the box. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void skin6FlashSaleShowsBothAds() throws Exception {
        HomeActivity.openHomePage(from, "", "skin6");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).create().start().postCreate(null).resume();
        HomeActivity home = controller.get();
        View left = home.findViewById(R.id.My);
        View right = home.findViewById(R.id.Ny);
        // the ads answer before the page's first frame, as on a slow phone
        site.idleUntil(() -> right.findViewById(R.id.iv_adv_tag).getVisibility() == View.GONE);
        controller.visible();
        site.idleUntil(() -> HomeCFragmentTest.picture(left) != null && HomeCFragmentTest.picture(right) != null);
        HomeCFragmentTest.fills(left);
        HomeCFragmentTest.fills(right);
        assertTrue(HomeCFragmentTest.at(left).right <= HomeCFragmentTest.at(right).left);
    }

    /**
     * The skin-E deal list asks only page 1 at open; finger drags ask page 2 at its end, then page 3, each
     * once, their rows showing, the last ending on the no-more line; drags down return to the top.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void skinEDragsPageThroughDeals() throws Exception {
        HomeActivity home = open("skin5");
        site.idleUntil(() -> shown(home) instanceof HomeEFragment);
        View page = shown(home).getChildFragmentManager().getFragments().get(0).getView();
        ModuleStart.until(site, () -> ModuleStart.shows(page, "Offer 1"));
        assertEquals(1, asked(1));
        assertEquals(0, asked(2));
        // Each card overlaps the one above by 12dp; its sale-count line stays clear of the next card's picture.
        RecyclerView cards = page.findViewById(R.id.rv_tuan);
        View sale = cards.getChildAt(0).findViewById(R.id.tv_sale);
        assertTrue(FingerPaging.windowY(sale) + sale.getHeight() <= FingerPaging.windowY(cards.getChildAt(1).findViewById(R.id.iv_cover)));
        View refresh = home.findViewById(R.id.refreshLayout);
        for (String row : new String[]{"Offer 20", "Offer 23"}) {
            ModuleStart.until(site, () -> {
                ViewFinder.drag(refresh, 400);
                return SFCheHomeFragmentTest.onScreen(page, row);
            });
        }
        View noMore = page.findViewById(R.id.tv_no_more);
        ModuleStart.until(site, () -> {
            ViewFinder.drag(refresh, 400);
            return noMore.isShown() && noMore.getGlobalVisibleRect(new Rect());
        });
        assertEquals(1, asked(2));
        assertEquals(1, asked(3));
        assertFalse(FingerPaging.onScreen(home.getWindow().getDecorView(), "In loading")); // no loading line under the last page
        SFCheHomeFragmentTest.dragToTop(site, refresh, home.findViewById(R.id.scrollView), page.findViewById(R.id.rv_tuan), this::asked);
        assertTrue(SFCheHomeFragmentTest.onScreen(page, "Offer 1"));
    }

    /** The deal-list requests for the page (the query's last page= counts, as on the PHP server). */
    private long asked(int page) {
        return site.server().getRequests().stream().filter(r -> r.contains("action=tlist&iscity=1")
                && r.replaceAll(".*[?&]page=(\\d+).*", "$1").equals(String.valueOf(page))).count();
    }
}

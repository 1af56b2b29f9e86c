package cn.calsaza.uikit.ui.customHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.Gson;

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

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.resp.CustomHomePopupWindowResp;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.customHome.dialog.CustomHomePopupWindowDialogFragment;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.home.HomeCFragmentTest;
import cn.calsaza.uikit.ui.widget.autoBanner.RecycleAdsView;
import res.R;

/**
 * The "diy" skin opens the DIY home, which builds its components from sitePageDiy (a
 * flash-sale marketing card lists its commodities); a preview link opens the same page as a
 * preview; the search bar's image search uploads the picked image and opens the mall's image search;
 * its city opens the city screen; a link card's "more" opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("home");

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickTarget(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private ActivityController<HomeActivity> homeScreen;

    private HomeActivity diyHome() throws Exception {
        // the window width the first screen's first layout stores, as the app's own start does before its home
        AppPreferenceUtils.setScreenWidth(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.openHomePage(from, "", "diy");
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        homeScreen = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = homeScreen.get();
        site.idleUntil(() -> shows(home.getWindow().getDecorView(), "Today picks"));
        return home;
    }

    @Test
    public void diySkinShowsComponents() throws Exception {
        HomeActivity home = diyHome();
        assertTrue(site.requested("action=sitePageDiy&platform=android"));
        assertTrue(find(home.getWindow().getDecorView(), "Today picks").getHeight() > 0);
        // the top icon group places its tags by each icon's position once laid out
        site.idleUntil(() -> shows(home.getWindow().getDecorView(), "Deals"));
    }

    /** With location off, the DIY home's hint stands at the page's foot; a finger on its Turn on asks for location. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void locationHintAsksForLocation() throws Exception {
        AppPreferenceUtils.setShowPrivacy(RuntimeEnvironment.getApplication(), true); // accepted at the first start
        HomeActivity home = diyHome();
        View link = home.findViewById(R.id.hintText);
        View page = home.findViewById(R.id.rootLayout);
        assertTrue(FingerPaging.wholeOnScreen(link) && HomeCFragmentTest.at(link).top > HomeCFragmentTest.at(page).centerY());
        ViewFinder.tap(home, link);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Shadows.shadowOf(home).getLastRequestedPermission() != null);
    }

    /**
     * The sliding icon group shows its icons with the indicator's thumb over its track; the
     * button group's "more" shows its arrow; the business group cards (styles 1 and 2) place the
     * picture above, or beside, the texts.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void iconGroupAndBusinessCardsArePlaced() throws Exception {
        // the width the start screen stores on its first layout, which the cards divide among their items
        AppPreferenceUtils.setScreenWidth(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels);
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> shows(decor, "Forum") && shows(decor, "Corner Cafe") && shows(decor, "More icons"));
        RecyclerView icons = home.findViewById(R.id.Jj);
        assertTrue(icons.getChildCount() > 0 && icons.getChildAt(0).getWidth() > 0 && icons.getChildAt(0).getHeight() > 0);
        View thumb = home.findViewById(R.id.Iz);
        View track = home.findViewById(R.id.Jz);
        assertTrue(thumb.isShown() && thumb.getWidth() > 0 && thumb.getWidth() < track.getWidth());
        assertEquals(HomeCFragmentTest.at(track).top, HomeCFragmentTest.at(thumb).top);
        assertEquals(HomeCFragmentTest.at(track).left, HomeCFragmentTest.at(thumb).left);
        // the button group's "more" shows its text and, beside it, its arrow
        TextView more = find(decor, "More icons");
        ImageView arrow = ((View) more.getParent()).findViewById(R.id.o8);
        assertTrue(arrow.isShown() && arrow.getDrawable() != null && arrow.getWidth() > 0 && HomeCFragmentTest.at(arrow).left >= HomeCFragmentTest.at(more).right);
        int cards = 0;
        for (View card : all(decor, R.id.business_container)) {
            Rect image = HomeCFragmentTest.at(card.findViewById(R.id.business_image));
            Rect title = HomeCFragmentTest.at(card.findViewById(R.id.business_distance));
            assertTrue(image.height() > 0 && title.height() > 0 && HomeCFragmentTest.at(card).contains(image) && HomeCFragmentTest.at(card).contains(title));
            if (((View) card.getParent()).getId() == R.id.shadowContent) {
                assertTrue(title.right <= image.left);
            } else {
                assertTrue(title.top >= image.bottom);
            }
            cards++;
        }
        assertEquals(2, cards);
    }

    /**
     * Half-width bargain, flash-sale, limited-buy and group-buy cards lay out with their
     * titles in their headers, the limited buy with its countdown beside its title.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void halfMarketingCardsShowTitlesAndCountdown() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        String[] titles = {"Bargains", "Flash half", "Limited", "Group buy"};
        site.idleUntil(() -> shows(decor, titles[0]) && shows(decor, titles[1]) && shows(decor, titles[2]) && shows(decor, titles[3]));
        for (String title : titles) {
            View header = find(decor, title);
            while (header.getId() != R.id.headerLayout) {
                header = (View) header.getParent();
            }
            assertTrue(title, find(decor, title).getHeight() > 0 && HomeCFragmentTest.at(header).contains(HomeCFragmentTest.at(find(decor, title))));
        }
        View card = find(decor, "Limited");
        while (card.getId() != R.id.headerLayout) {
            card = (View) card.getParent();
        }
        site.idleUntil(() -> shows(decor, "56"));
        Rect left = HomeCFragmentTest.at(find(decor, "Limited"));
        for (int id : new int[]{R.id.hourText, R.id.hourDivider, R.id.minuteText, R.id.minuteDivider, R.id.secondText}) {
            TextView part = card.findViewById(id);
            Rect at = HomeCFragmentTest.at(part);
            assertTrue(part.isShown() && part.length() > 0 && at.left >= left.right && HomeCFragmentTest.at(card).contains(at));
            left = at;
        }
        assertEquals("00", ((TextView) card.findViewById(R.id.hourText)).getText().toString());
    }

    /**
     * A half card with one product a page shows the picture as a block at the start of its
     * content and, beside it, the kind tag (as wide as its text), the title and the price with the
     * crossed price after it, which fits there.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void halfCardShowsPictureBesideItsTexts() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> shows(decor, "Flash half"));
        View header = find(decor, "Flash half");
        while (header.getId() != R.id.cardLayout) {
            header = (View) header.getParent();
        }
        View card = header;
        // The flash deals card above shows the same goods; wait for them in this card itself.
        site.idleUntil(() -> shows(card, "Fresh mango") && !decor.isLayoutRequested());
        Rect content = HomeCFragmentTest.at(card.findViewById(R.id.contentLayout));
        Rect image = HomeCFragmentTest.at(card.findViewById(R.id.commodityImage));
        assertTrue(content + " " + image, image.width() == image.height() && image.height() > content.height() / 2 && content.contains(image));
        TextView tag = card.findViewById(R.id.commodityTitle);
        assertTrue(tag.isShown() && tag.length() > 0 && HomeCFragmentTest.at(tag).left >= image.right
                && tag.getWidth() <= tag.getPaint().measureText(tag.getText().toString()) + tag.getPaddingStart() + tag.getPaddingEnd() + 2);
        Rect title = HomeCFragmentTest.at(find(card, "Fresh mango"));
        Rect price = HomeCFragmentTest.at(card.findViewById(R.id.commoditySales));
        TextView crossed = card.findViewById(R.id.commodityPrice);
        assertTrue(title.left >= image.right && price.left >= image.right && price.top >= title.bottom);
        assertTrue(crossed.isShown() && crossed.getText().toString().startsWith("\u00A55") && HomeCFragmentTest.at(crossed).left >= price.right && content.contains(HomeCFragmentTest.at(crossed)));
    }

    /**
     * By finger: the mixed group's product and merchant rows are cards that hold their
     * picture, with the tags over it, and their texts; a tap on a product opens its page.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void mixedGroupProductOpensOnTap() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> shows(decor, "Green tea") && !all(decor, R.id.ranking).isEmpty());
        FingerPaging.dragUntil(site, decor, 300, "the mixed group", () -> FingerPaging.wholeOnScreen(find(decor, "Green tea")));
        TextView title = find(decor, "Green tea");
        View row = title;
        while (row.findViewById(R.id.ivCover) == null) {
            row = (View) row.getParent();
        }
        Rect cover = HomeCFragmentTest.at(row.findViewById(R.id.ivCover));
        assertTrue(cover.height() > 0 && HomeCFragmentTest.at(title).left >= cover.right);
        for (String tag : new String[]{"Drinks", "TOP1"}) {
            assertTrue(tag, find(row, tag).isShown() && cover.contains(HomeCFragmentTest.at(find(row, tag))));
        }
        // the merchant's TOP tag over its picture
        View ranking = all(decor, R.id.ranking).get(0);
        View merchant = (View) ranking.getParent().getParent();
        assertTrue(ranking.isShown() && HomeCFragmentTest.at(merchant.findViewById(R.id.business_image)).contains(HomeCFragmentTest.at(ranking)));
        tapOpens(home, home.getWindow().getDecorView(), title, "http://127.0.0.1:18080/shop/detail-8.html");
    }

    /**
     * By finger: the label's Circle tab lists its rows, page 1 at open; drags toward the
     * list's end ask page 2, then page 3, each once, down to the no-more row; a tap on a row of the
     * last page opens its page.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void circleRowOpensOnTap() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        openLabelTab(home, "Circles");
        site.idleUntil(() -> !all(decor, R.id.layoutLabel).isEmpty() && all(decor, R.id.layoutLabel).get(0).isShown());
        RecyclerView list = (RecyclerView) all(decor, R.id.layoutLabel).get(0).getParent().getParent().getParent();
        int open = circlePages().size();
        assertEquals(Collections.singleton("1"), new HashSet<>(circlePages()));
        FingerPaging.dragUntil(site, decor, 300, "page 2", () -> circlePages().size() > open);
        FingerPaging.dragUntil(site, decor, 300, "the no-more row", () -> FingerPaging.onScreen(list, "No more data")
                && list.findViewHolderForAdapterPosition(43) != null && FingerPaging.wholeOnScreen(list.findViewHolderForAdapterPosition(43).itemView));
        assertEquals(Arrays.asList("2", "3"), circlePages().subList(open, circlePages().size()));
        tapOpens(home, home.getWindow().getDecorView(), list.findViewHolderForAdapterPosition(43).itemView.findViewById(R.id.ivIcon), "http://127.0.0.1:18080/circle/detail-74.html");
    }

    /**
     * By finger: a last label whose news tab is set to 40 rows (its ad slot, at row 20, past the first
     * page) lists page 1, then pages 2 and 3 as the list nears its end, down to row 40 and the no-more row.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void lastNewsTabPagesToItsTotal() throws Exception {
        site.serve("home-news40");
        HomeActivity home = diyHome();
        FingerPaging.pages(site, home, "action=alist", new String[]{"News 1", "News 20", "News 40"}, "No more data", false);
        assertTrue(!shows(home.getWindow().getDecorView(), "News 41"));
    }

    /**
     * A finger drags the label's tab strip up, swipes it until the tab stands in it clear of "more"
     * and taps the tab; the pager slides to the tab's page over the next frames.
     */
    private void openLabelTab(HomeActivity home, String tab) throws Exception {
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> shows(decor, "Circles"));
        FingerPaging.dragUntil(site, decor, 300, "the tab strip", () -> FingerPaging.wholeOnScreen(find(decor, "Circles")) && FingerPaging.windowY(find(decor, "Circles")) < decor.getHeight() / 2);
        RecyclerView strip = home.findViewById(R.id.layout_tab_list);
        for (int i = 0; i < 10 && (find(strip, tab) == null || HomeCFragmentTest.at(find(strip, tab)).right > HomeCFragmentTest.at(find(decor, "More tabs")).left); i++) {
            ViewFinder.swipe(decor, strip, 100);
        }
        ViewFinder.tap(home, find(strip, tab));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        FingerPaging.settle(site);
    }

    /** The Circle tab's pages asked so far, in order. */
    private List<String> circlePages() {
        List<String> pages = new ArrayList<>();
        for (String request : site.server().getRequests()) {
            if (request.contains("action=tlist")) {
                pages.add(request.replaceAll(".*[?&]page=", ""));
            }
        }
        return pages;
    }

    /**
     * By finger: the label's Goods tab (a staggered grid with its ad list on) puts the ad row
     * first: its ads view holds one pager, showing the ad's picture; a tap on the picture opens the
     * ad's link.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void goodsTabAdRowShowsOnePager() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        openLabelTab(home, "Goods");
        // the grid shows scrolled past its first row, the ad row: a drag down brings it into view
        FingerPaging.dragUntil(site, decor, -100, "the ad row", () -> !all(decor, R.id.ads_view).isEmpty() && FingerPaging.onScreen(all(decor, R.id.ads_view).get(0)));
        // the ad row's picture, once loaded and laid out
        ImageView[] picture = new ImageView[1];
        site.idleUntil(() -> {
            for (View image : all(decor, R.id.adImage)) {
                picture[0] = image.isShown() && image.getHeight() > 0 && ((ImageView) image).getDrawable() != null ? (ImageView) image : picture[0];
            }
            return picture[0] != null;
        });
        View adsView = picture[0];
        while (!(adsView instanceof RecycleAdsView)) {
            adsView = (View) adsView.getParent();
        }
        // one layout in the ads view, no empty pager and tabs beside the bound ones
        assertEquals(1, all(adsView, R.id.ads_pager).size());
        View pager = all(adsView, R.id.ads_pager).get(0);
        assertTrue(pager.isShown() && HomeCFragmentTest.at(pager).contains(HomeCFragmentTest.at(picture[0])));
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what the page asked for on opening (location, city)
        }
        FingerPaging.dragUntil(site, decor, 300, "the ad row", () -> FingerPaging.wholeOnScreen(picture[0]));
        ViewFinder.tap(home, picture[0]);
        site.idleUntil(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        LoadUrl url = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/mall/fair.html", url.getUrl());
    }

    /**
     * By finger: the search bar's menu button opens the dropdown menu: its card (the
     * shadow) holds the menu list with its items, the arrow over the card's top end; a tap on an
     * item opens its link.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchBarMenuOpensItsLink() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> FingerPaging.onScreen(decor, "Quick menu"));
        View button = null;
        for (TextView text : ViewFinder.findAll(decor, "Quick menu", new ArrayList<>())) {
            button = text.isShown() ? text : button;
        }
        ViewFinder.tap(home, button);
        site.idleUntil(() -> {
            // the menu shows after the bar's next layout pass, which the page's timers bring
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        site.idleUntil(() -> shows(menu, "Weather"));
        Rect card = HomeCFragmentTest.at(menu.findViewById(R.id.shadowLayout));
        Rect list = HomeCFragmentTest.at(menu.findViewById(R.id.menuRecycler));
        Rect arrow = HomeCFragmentTest.at(menu.findViewById(R.id.menuIcon));
        for (String item : new String[]{"Parking", "Weather"}) {
            assertTrue(item, find(menu, item).isShown() && list.contains(HomeCFragmentTest.at(find(menu, item))));
        }
        assertTrue(card + " " + list + " " + arrow, card.contains(list) && ((ImageView) menu.findViewById(R.id.menuIcon)).getDrawable() != null && card.contains(arrow)
                && arrow.left > card.centerX() && arrow.bottom <= list.top);
        tapOpens(home, menu.getRootView(), find(menu, "Weather"), "http://127.0.0.1:18080/weather.html");
    }

    /**
     * A paged business group's merchant card opens the merchant on a tap: the card the
     * adapter gives the click holds the merchant's name.
     */
    @Test
    public void pagedBusinessCardOpensItsMerchant() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> !all(decor, R.id.businessList).isEmpty() && ((ViewGroup) all(decor, R.id.businessList).get(0)).getChildCount() > 0);
        TextView title = ((ViewGroup) all(decor, R.id.businessList).get(0)).getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("Corner Cafe", title.getText().toString());
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what the page asked for on opening (location, city)
        }
        View card = clickTarget(title);
        int[] at = new int[2];
        card.getLocationInWindow(at);
        for (int i = 0; i < 10 && at[1] + card.getHeight() > decor.getHeight(); i++) {
            // the page dragged up by finger until the card is on screen
            ViewFinder.drag(home.findViewById(R.id.scrollerLayout), 200);
            card.getLocationInWindow(at);
        }
        ViewFinder.tap(home, card);
        site.idleUntil(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        LoadUrl url = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/business/5.html", url.getUrl());
    }

    /**
     * A banner card's container holds its pager with the indicator over it; a banner card
     * without pictures hides its container and, with it, the pager.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bannerContainerHoldsPagerAndIndicator() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        View[] shown = new View[1];
        View hidden = null;
        // the shown container of the card whose pager got pictures, once laid out
        site.idleUntil(() -> {
            for (View container : all(decor, R.id.bannerContainer)) {
                ViewPager pager = ((View) container.getParent()).findViewById(R.id.bannerPager);
                shown[0] = container.isShown() && pager.getAdapter().getCount() > 0 && pager.getHeight() > 0 ? container : shown[0];
            }
            return shown[0] != null;
        });
        // one layout a card, no empty copy under it
        assertEquals(2, all(decor, R.id.bannerContainer).size());
        for (View container : all(decor, R.id.bannerContainer)) {
            // the container a card without pictures hid
            hidden = container.getVisibility() == View.GONE ? container : hidden;
        }
        View pager = ((View) shown[0].getParent()).findViewById(R.id.bannerPager);
        View indicator = ((View) shown[0].getParent()).findViewById(R.id.bannerIndicator);
        assertTrue(HomeCFragmentTest.at(shown[0]).contains(HomeCFragmentTest.at(pager)));
        assertTrue(indicator.isShown() && HomeCFragmentTest.at(pager).contains(HomeCFragmentTest.at(indicator)));
        assertTrue(!((View) hidden.getParent()).findViewById(R.id.bannerPager).isShown());
        // a banner with text shows it on the mask over its picture's bottom
        TextView text = find(shown[0], "Harbour fair");
        View page = text;
        while (page.findViewById(R.id.bannerImage) == null) {
            page = (View) page.getParent();
        }
        Rect image = HomeCFragmentTest.at(page.findViewById(R.id.bannerImage));
        assertTrue(text.isShown() && text.getHeight() > 0 && image.contains(HomeCFragmentTest.at(text)) && image.contains(HomeCFragmentTest.at(page.findViewById(R.id.maskLayout))));
    }

    /**
     * A one-column ad card's banner shows its dots over its foot, and a finger on the banner's upper part
     * lands on the ad, which opens its link. A finger on a dot shows that dot's page, one dot checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void adCardBannerDotsAtItsFootAndTheAdTakesTheFinger() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> !all(decor, R.id.adv_banner).isEmpty() && all(decor, R.id.adv_banner).get(0).isShown());
        View banner = all(decor, R.id.adv_banner).get(0);
        FingerPaging.dragUntil(site, decor, 300, "the ad banner", () -> FingerPaging.wholeOnScreen(banner));
        Rect at = HomeCFragmentTest.at(banner);
        View dots = banner.findViewById(R.id.indicator_tab_layout);
        assertTrue(dots.isShown() && HomeCFragmentTest.at(dots).top > at.centerY() && HomeCFragmentTest.at(dots).bottom <= at.bottom);
        ViewPager pager = banner.findViewById(R.id.banner_pager);
        int[] turning = {ViewPager.SCROLL_STATE_IDLE};
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                turning[0] = state;
            }
        });
        // the finger comes while the banner rests between its turns (frames drawn, as on a device, longer than a turn)
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        long from = SystemClock.uptimeMillis();
        ModuleStart.until(site, () -> {
            decor.draw(frame);
            return turning[0] == ViewPager.SCROLL_STATE_IDLE && SystemClock.uptimeMillis() - from > 700;
        });
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what the page asked for on opening
        }
        ViewFinder.tapAt(decor, at.centerX(), at.top + at.height() / 4f);
        site.idleUntil(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        LoadUrl opened = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/adv.html", opened.getUrl());

        // A finger on the other dot shows its page, and that dot alone is checked
        List<View> radios = all(dots, R.id.indicator_radio);
        assertEquals(2, radios.size());
        CompoundButton other = (CompoundButton) radios.get(((CompoundButton) radios.get(0)).isChecked() ? 1 : 0);
        int page = pager.getCurrentItem();
        ViewFinder.tap(decor, other);
        long tapped = SystemClock.uptimeMillis();
        ModuleStart.until(site, () -> {
            decor.draw(frame);
            return turning[0] == ViewPager.SCROLL_STATE_IDLE && SystemClock.uptimeMillis() - tapped > 700;
        });
        assertTrue(other.isChecked() && !((CompoundButton) radios.get(radios.indexOf(other) ^ 1)).isChecked());
        assertTrue(pager.getCurrentItem() != page);
    }

    /** Taps the view by finger through the window whose root is given and checks the page it opens, after what the page asked for on opening (location, city). */
    private void tapOpens(HomeActivity home, View root, View view, String url) throws InterruptedException {
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what the page asked for on opening
        }
        ViewFinder.tap(root, view);
        site.idleUntil(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        LoadUrl opened = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals(url, opened.getUrl());
    }

    private static List<View> all(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    @Test
    public void marketingCardShowsItsCommodity() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> shows(decor, "Fresh mango") && shows(decor, "\u00A53.5"));
        assertTrue(site.requested("action=proHuodongList"));
        assertTrue(find(decor, "Fresh mango").getHeight() > 0);
    }

    @Test
    public void newsRowOfDefaultTabOpensTheNews() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> shows(decor, "Harbour opens"));
        TextView title = find(decor, "Harbour opens");
        assertTrue(title.getHeight() > 0);
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what the page asked for on opening (location, city)
        }
        clickTarget(title).performClick();
        assertTrue(Shadows.shadowOf(home).getNextStartedActivity() != null);

        // a large-image row: its layout holds the title and cover, so a tap on the title opens it
        TextView large = find(decor, "Ferry timetable");
        assertTrue(large.getHeight() > 0);
        clickTarget(large).performClick();
        assertTrue(Shadows.shadowOf(home).getNextStartedActivity() != null);
    }

    /** A news row of a type without its own layout (no typeset) shows its title and opens on a tap. */
    @Test
    public void newsRowOfOtherTypeOpensTheNews() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> shows(decor, "Harbour opens"));
        TextView title = find(decor, "Old town walls");
        assertTrue(title != null && title.getHeight() > 0);
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what the page asked for on opening (location, city)
        }
        clickTarget(title).performClick();
        assertTrue(Shadows.shadowOf(home).getNextStartedActivity() != null);
    }

    /** A general-labour tab set to grey read rows greys a row's title once its detail is tapped. */
    @Test
    public void readRecruitmentTitleTurnsGrey() throws Exception {
        site.serve("home-pglist");
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> shows(decor, "Warehouse packer"));
        TextView title = find(decor, "Warehouse packer");
        clickTarget(title).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(android.graphics.Color.parseColor("#80000000"), title.getCurrentTextColor());
    }

    @Test
    public void linkCardMoreOpensItsLink() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        TextView more = find(decor, "See all");
        assertTrue(more.getHeight() > 0);
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what the page asked for on opening (location, city)
        }
        clickTarget(more).performClick();
        LoadUrl url = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/links.html", url.getUrl());
    }

    @Test
    public void searchBarCityOpensCitySelect() throws Exception {
        HomeActivity home = diyHome();
        View city = home.findViewById(R.id.cityText);
        assertTrue(city.isShown());
        Intent next;
        while ((next = Shadows.shadowOf(home).getNextStartedActivity()) != null) {
            if (CitySelectActivity.class.getName().equals(next.getComponent().getClassName())) {
                // the picker a site without a stored city opens first: the user leaves it
                Robolectric.buildActivity(CitySelectActivity.class, next).setup().destroy();
            }
        }
        clickTarget(city).performClick();
        assertEquals(CitySelectActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * By finger: the label's second tab loads its list; a tab with second-level tabs shows
     * them side by side, each as wide as its name; with the strip dragged to its end, the last tab
     * beside "more" opens its own link.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void secondTabLoadsItsList() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> shows(decor, "Local"));
        FingerPaging.dragUntil(site, decor, 300, "the tab strip", () -> FingerPaging.wholeOnScreen(find(decor, "Local")) && FingerPaging.windowY(find(decor, "Local")) < decor.getHeight() / 2);
        ViewFinder.tap(home, find(decor, "Local"));
        site.idleUntil(() -> site.server().getRequests().stream().anyMatch(r -> r.contains("typeid=2") && r.contains("pageSize=16")));

        // the strip dragged to its end
        RecyclerView strip = home.findViewById(R.id.layout_tab_list);
        for (int i = 0; i < 10 && strip.canScrollHorizontally(1); i++) {
            ViewFinder.swipe(decor, strip, 300);
        }
        ViewFinder.tap(home, find(decor, "Nearby"));
        site.idleUntil(() -> shows(decor, "Food stalls") && shows(decor, "Parks"));
        Rect food = HomeCFragmentTest.at(find(decor, "Food stalls"));
        Rect parks = HomeCFragmentTest.at(find(decor, "Parks"));
        assertTrue(food + " " + parks, food.top == parks.top && food.right <= parks.left && parks.right <= decor.getWidth());
        assertTrue(parks.width() < food.width() && food.width() > find(decor, "Food stalls").getPaint().measureText("Food stalls"));

        tapOpens(home, home.getWindow().getDecorView(), find(decor, "Events"), "http://127.0.0.1:18080/events.html");
    }

    /**
     * The label's house tab lists communities; a community's cover stands at the size the adapter
     * gives every row's cover (imageWidth x imageHeight, 120dp x 95dp without a house config) and its title beside it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void houseTabCommunityCoverBesideItsTitle() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> shows(decor, "Local"));
        FingerPaging.dragUntil(site, decor, 300, "the tab strip", () -> FingerPaging.wholeOnScreen(find(decor, "Local")) && FingerPaging.windowY(find(decor, "Local")) < decor.getHeight() / 2);
        RecyclerView strip = home.findViewById(R.id.layout_tab_list);
        for (int i = 0; i < 10 && !(shows(decor, "Homes") && FingerPaging.wholeOnScreen(find(decor, "Homes"))); i++) {
            ViewFinder.swipe(decor, strip, 300);
        }
        ViewFinder.tap(home, find(decor, "Homes"));
        site.idleUntil(() -> shows(decor, "Harbour View Gardens"));
        TextView title = find(decor, "Harbour View Gardens");
        View row = title;
        while (row.findViewById(R.id.ivCover) == null) {
            row = (View) row.getParent();
        }
        ImageView cover = row.findViewById(R.id.ivCover);
        // the picture (240x160) in, and laid out
        site.idleUntil(() -> cover.getDrawable() != null && cover.getDrawable().getIntrinsicWidth() > 16 && !decor.isLayoutRequested());
        assertEquals(240, cover.getWidth());
        assertEquals(190, cover.getHeight());
        Rect at = HomeCFragmentTest.at(cover);
        assertTrue(HomeCFragmentTest.at(title).left >= at.right && title.getWidth() >= title.getPaint().measureText("Harbour View Gardens"));
    }

    /**
     * A three-section commodity group (pros, style 1) shows each product's cover (240x160) whole in its
     * quarter-row column, 90dp tall, the first section's price and title below it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void commodityGroupCoversStandInTheirColumns() throws Exception {
        // its own page: the group would move the home page's label rows under the location hint
        site.serve("home-pictures");
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> shows(decor, "Picks") && shows(decor, "Hot"));
        View group = find(decor, "Picks");
        while (group.getId() != R.id.groupContainer) {
            group = (View) group.getParent();
        }
        List<View> covers = new ArrayList<>(all(group, R.id.image));
        covers.addAll(all(group, R.id.coverImage));
        covers.removeIf(cover -> !cover.isShown());
        assertEquals(4, covers.size());
        site.idleUntil(() -> covers.stream().allMatch(cover -> ((ImageView) cover).getDrawable() instanceof BitmapDrawable) && !decor.isLayoutRequested());
        for (View cover : covers) {
            assertTrue(cover.getWidth() + "x" + cover.getHeight(), cover.getHeight() == 180 && ((ImageView) cover).getDrawable().getIntrinsicHeight() == 180);
        }
        TextView price = ((View) covers.get(0).getParent()).findViewById(R.id.price);
        assertTrue(price.isShown() && HomeCFragmentTest.at(price).top >= HomeCFragmentTest.at(covers.get(0)).bottom);
    }

    /**
     * Labels of tab style 3 and 4 whose tabs carry name pictures (200x50) show each picture whole,
     * 21dp tall as the other tab styles' pictures are, in a tab as wide as it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void labelTabPicturesShowWhole() throws Exception {
        site.serve("home-pictures");
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> all(decor, R.id.imageIcon).size() == 4);
        List<View> icons = all(decor, R.id.imageIcon);
        long from = System.currentTimeMillis();
        // a picture that never comes (into a view the loader cannot size) ends the wait after five seconds
        site.idleUntil(() -> icons.stream().allMatch(icon -> ((ImageView) icon).getDrawable() != null) && !decor.isLayoutRequested() || System.currentTimeMillis() - from > 5000);
        for (View icon : icons) {
            Drawable picture = ((ImageView) icon).getDrawable();
            assertTrue(icon.getWidth() + "x" + icon.getHeight(), icon.isShown() && picture != null && icon.getHeight() == 42
                    && picture.getIntrinsicWidth() == 168 && icon.getWidth() == 168 && ((View) icon.getParent()).getWidth() == 168);
        }
    }

    @Test
    public void previewLinkOpensPreview() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoadActivity.open(from, "http://127.0.0.1:18080/?appDiyPreview=index");
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(CustomHomePreviewActivity.class.getName(), intent.getComponent().getClassName());
        CustomHomePreviewActivity preview = Robolectric.buildActivity(CustomHomePreviewActivity.class, intent).setup().get();
        site.idleUntil(() -> shows(preview.getWindow().getDecorView(), "Today picks"));
    }

    @Test
    public void imageSearchUploadsPickedImage() throws Exception {
        HomeActivity home = diyHome();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what the page asked for on opening (location, city)
        }
        home.findViewById(R.id.searchImageIcon1).performClick();
        Intent toSheet = Shadows.shadowOf(home).getNextStartedActivity();
        CustomHomeCaptureChooseActivity sheet = Robolectric.buildActivity(CustomHomeCaptureChooseActivity.class, toSheet).setup().get();

        // cancel brings nothing back
        sheet.findViewById(R.id.cancelText).performClick();
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(sheet).getResultCode());

        sheet = Robolectric.buildActivity(CustomHomeCaptureChooseActivity.class, toSheet).setup().get();
        sheet.findViewById(R.id.albumText).performClick();
        File image = new File(sheet.getCacheDir(), "shoe.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        Shadows.shadowOf(sheet).receiveResult(Shadows.shadowOf(sheet).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SelectMultiImageActivity.multiImagePath", new ArrayList<>(Collections.singletonList(image.getPath()))));
        assertTrue(sheet.isFinishing());
        Shadows.shadowOf(home).receiveResult(toSheet, Activity.RESULT_OK, Shadows.shadowOf(sheet).getResultIntent());
        site.idleUntil(() -> {
            Intent next = Shadows.shadowOf(home).peekNextStartedActivity();
            return next != null && new ComponentName(home, LoadActivity.class).equals(next.getComponent());
        });
        LoadUrl url = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/shop/search_image.html?image=http://127.0.0.1:18080/u/1.jpg", url.getUrl());
        assertTrue(site.requested("POST /include/upload.inc.php"));
    }

    /**
     * Floating buttons set for the top start, bottom start and top end show in their corners, 20dp
     * in, and a finger on each opens its link; the scroll-to-top button set for the bottom end shows there once the
     * page is dragged, and a finger on it brings the page to its top.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void floatingButtonsStandInTheirCorners() throws Exception {
        site.serve("home-floating");
        HomeActivity home = diyHome();
        View page = home.findViewById(R.id.rootLayout);
        site.idleUntil(() -> all(page, R.id.B7).size() == 4 && ((ImageView) all(page, R.id.B7).get(0)).getDrawable() instanceof BitmapDrawable && !page.isLayoutRequested());
        List<View> icons = all(page, R.id.B7);
        Rect in = HomeCFragmentTest.at(page);
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what the page asked for on opening (location, city)
        }
        for (int i = 0; i < 4; i++) {
            if (i == 3) { // the scroll-to-top button shows once the page is dragged
                assertTrue(!icons.get(3).isShown());
                ViewFinder.drag(home.findViewById(R.id.scrollerLayout), 600);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // it comes 300ms after the page stops
                assertTrue(icons.get(3).isShown());
            }
            Rect at = HomeCFragmentTest.at(icons.get(i));
            assertEquals(i < 2 ? in.left + 40 : in.right - 40, i < 2 ? at.left : at.right);
            assertEquals(i % 2 == 0 ? in.top + 40 : in.bottom - 40, i % 2 == 0 ? at.top : at.bottom);
            Thread.sleep(1100); // past the buttons' double-tap guard, which reads the wall clock
            ViewFinder.tap(home, icons.get(i));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (i < 3) {
                LoadUrl url = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
                assertEquals("http://127.0.0.1:18080/p" + (i + 1) + ".html", url.getUrl());
            }
        }
        site.idleUntil(() -> home.findViewById(R.id.scrollerLayout).getScrollY() == 0);
    }

    /** A banner card of two banners shows a dot for each, the first lit. */
    @Test
    public void bannerIndicatorShowsItsDots() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> all(decor, R.id.bannerIndicator).stream().anyMatch(View::isShown));
        TabLayout dots = (TabLayout) all(decor, R.id.bannerIndicator).stream().filter(View::isShown).findFirst().get();
        // the two banners and a copy of each at the ends, whose tabs carry no dot
        assertEquals(4, dots.getTabCount());
        assertTrue(dots.getTabAt(1).getCustomView() != null && dots.getTabAt(2).getCustomView() != null && dots.getTabAt(1).isSelected());
    }

    /** A four-a-row group-buy card whose group-count tag has no background color shows its products, the tag on the default color. */
    @Test
    public void groupBuyTagWithoutBackgroundShows() throws Exception {
        site.serve("home-tuan");
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> shows(decor, "Group four") && shows(decor, "Fresh mango"));
        assertTrue(all(decor, R.id.tvTuanGroupCount).stream().anyMatch(tag -> tag.isShown() && tag.getBackground() != null));
    }

    /** A once-a-day popup shown yesterday shows again today. */
    @Test
    public void dailyPopupShowsAgainNextDay() throws Exception {
        site.serve("home-popup");
        CustomHomePopupWindowResp shown = new Gson().fromJson("{\"showType\":\"1\",\"day\":\"1\"}", CustomHomePopupWindowResp.class);
        shown.setHasShowCountPerDay(1);
        shown.setLastDate(new Date(System.currentTimeMillis() - 86400000L));
        AppPreferenceUtils.saveCustomHomePopupWindowResp(RuntimeEnvironment.getApplication(), shown);
        HomeActivity home = diyHome();
        site.idleUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CustomHomePopupWindowDialogFragment));
    }

    /** A paged icon group whose style sets no tab colour shows its icons and a tab a page, the first picked. */
    @Test
    public void pagedIconGroupWithoutTabColourShowsItsTabs() throws Exception {
        site.serve("home-navpager");
        HomeActivity home = diyHome();
        site.idleUntil(() -> shows(home.getWindow().getDecorView(), "Jobs"));
        TabLayout tabs = home.findViewById(R.id.gh);
        assertTrue(tabs.isShown() && tabs.getTabCount() == 2 && tabs.getSelectedTabPosition() == 0);
    }

    /** Limited-buy cards, full and half width, whose only session has ended show their goods. */
    @Test
    public void limitedBuyCardsWithTheirOnlySessionEndedShowGoods() throws Exception {
        site.serve("home-session-ended");
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> ViewFinder.findAll(decor, "Fresh mango", new ArrayList<>()).stream().filter(View::isShown).count() == 2);
    }

    /** A search bar with its own background colour, on a page that sets no head colour, opens the DIY home. */
    @Test
    public void searchBarBackgroundWithoutHeadColourOpensHome() throws Exception {
        site.serve("home-searchbg");
        HomeActivity home = diyHome();
        assertTrue(shows(home.getWindow().getDecorView(), "Today picks"));
    }

    /** The mixed group's rolling subtitles stop while the home is paused and roll again when it resumes. */
    @Test
    public void mixedGroupSubtitlesStopWhilePaused() throws Exception {
        HomeActivity home = diyHome();
        View decor = home.getWindow().getDecorView();
        site.idleUntil(() -> shows(decor, "Fresh in") && shows(decor, "Near you"));
        List<View> flippers = all(decor, R.id.subtitleFlipper);
        flippers.addAll(all(decor, R.id.vfSubtitle));
        flippers.removeIf(flipper -> ((ViewFlipper) flipper).getChildCount() < 2);
        assertEquals(2, flippers.size());
        homeScreen.pause();
        for (View flipper : flippers) {
            assertFalse(((ViewFlipper) flipper).isFlipping());
        }
        homeScreen.resume();
        for (View flipper : flippers) {
            assertTrue(((ViewFlipper) flipper).isFlipping());
        }
    }
}

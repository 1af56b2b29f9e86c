package cn.calsaza.uikit.ui.resold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.common.event.EventOnShareSuccess;
import cn.calsaza.uikit.ui.resold.dialog.ResoldAllReplyDialogFragment;
import cn.calsaza.uikit.ui.resold.dialog.ResoldPosterDialogFragment;
import cn.calsaza.uikit.ui.resold.dialog.ResoldRedFragment;
import cn.calsaza.uikit.ui.resold.dialog.ResoldRetweetForPrizeFragment;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.login.SignInActivity;
import cn.calsaza.uikit.ui.news.NewsDetailActivityTest;
import res.R;
import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class ResoldInfoActivityTest {
    @Rule
    public SiteRule site = new SiteRule("resold");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** A listed classified opens its detail (collect asks a guest to sign in); the seller opens the seller page. */
    @Test
    public void detailThenSeller() throws Exception {
        Activity home = ModuleStart.home(site, "info");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Bike for sale"));
        ModuleStart.click(home, "Bike for sale");
        ResoldInfoActivity info = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ModuleStart.shows(info, "A red bike, hardly used") && ModuleStart.shows(info, "Ann"));
        SignInActivity.openCount = 0;
        CheckBox collect = info.findViewById(R.id.checkBox);
        collect.performClick();
        assertFalse(collect.isChecked());
        assertEquals(SignInActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        ModuleStart.click(info, "Ann");
        ResoldBusinessActivity seller = ModuleStart.next(site, info);
        ModuleStart.until(site, () -> ModuleStart.shows(seller, "Ann's Bikes"));
        assertTrue(site.requested("action=storeDetail&id=5"));
    }

    /** Once the site's modules load, a finger on the detail's more button opens the module menu. */
    @Test
    public void moreOpensTheModuleMenu() throws Exception {
        site.serve("resold-menu");
        Activity from = ModuleStart.from();
        ResoldInfoActivity.open(from, "7", false);
        ResoldInfoActivity info = ModuleStart.next(site, from);
        View more = info.findViewById(R.id.cb_more);
        ModuleStart.until(site, () -> more.isShown());
        ViewFinder.tap(info, more);
        ModuleStart.until(site, () -> ModuleStart.shows(info, "Forum"));
    }

    /**
     * A signed-in reader taps a classified's red packet: the password packet shows the password and the total.
     * The password grabs the packet, and the amount the server sends shows, though its answer comes after the
     * packet's short zoom would have ended.
     */
    @Test
    public void readRedPacketShowsPasswordPacket() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        Activity home = ModuleStart.home(site, "info");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Bike for sale"));
        ModuleStart.click(home, "Bike for sale");
        ResoldInfoActivity info = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ModuleStart.shows(info, "A red bike, hardly used"));
        info.findViewById(R.id.frameTwo).performClick();
        ModuleStart.until(site, () -> info.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ResoldRedFragment && ((ResoldRedFragment) f).getDialog() != null));
        ResoldRedFragment red = (ResoldRedFragment) info.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ResoldRedFragment).findFirst().get();
        View dialog = red.getDialog().getWindow().getDecorView();
        ModuleStart.until(site, () -> ModuleStart.shows(dialog, "open sesame") && ModuleStart.shows(dialog, "10"));
        ((TextView) dialog.findViewById(R.id.et_password)).setText("open sesame");
        // The stand-in answers only once it has logged the request, so holding its log holds the answer back
        // while the packet's 250 ms zoom plays.
        Field log = SiteServer.class.getDeclaredField("requests");
        log.setAccessible(true);
        synchronized (log.get(site.server())) {
            dialog.findViewById(R.id.tv_get_it_now).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        ModuleStart.until(site, () -> ModuleStart.shows(dialog, "5.00"));
    }

    /**
     * A signed-in user who finishes a share of a classified with a share reward sees the prize dialog with its amount;
     * each control of the bottom bar (the share icon too) stands whole on a phone's screen, a finger wide, and takes the tap.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void finishedShareShowsPrize() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        Activity home = ModuleStart.home(site, "info");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Bike for sale"));
        ModuleStart.click(home, "Bike for sale");
        ResoldInfoActivity info = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ModuleStart.shows(info, "A red bike, hardly used"));
        for (int id : new int[] {R.id.iconThree, R.id.iconFour, R.id.textOne, R.id.textTwo, R.id.checkBox, R.id.textFive, R.id.textSix, R.id.frameTwo}) {
            assertTrue(info.getResources().getResourceEntryName(id), fingerSizedOnScreen(info.findViewById(id)));
        }
        ViewFinder.tap(info, info.findViewById(R.id.iconThree));
        shadowOf(Looper.getMainLooper()).idle();
        // The share sheet's success, as ShareDialogFragment posts it when the share SDK reports a finished share.
        EventBus.getDefault().post(new EventOnShareSuccess());
        ModuleStart.until(site, () -> info.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ResoldRetweetForPrizeFragment && ((ResoldRetweetForPrizeFragment) f).getDialog() != null));
        ResoldRetweetForPrizeFragment prize = (ResoldRetweetForPrizeFragment) info.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ResoldRetweetForPrizeFragment).findFirst().get();
        View dialog = prize.getDialog().getWindow().getDecorView();
        ModuleStart.until(site, () -> ModuleStart.shows(dialog, "2.50") && site.requested("action=shareReward"));
    }

    /**
     * The detail's follow pill and the seller page's phone pill show no check square, their text on one line;
     * a finger on the detail's pill follows the publisher, again (confirmed) unfollows; one on the seller's follows.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void followPillsFollowByFinger() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        Activity home = ModuleStart.home(site, "info");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Bike for sale"));
        ModuleStart.click(home, "Bike for sale");
        ResoldInfoActivity info = ModuleStart.next(site, home);
        CheckBox follow = info.findViewById(R.id.cbFollow);
        ModuleStart.until(site, () -> ModuleStart.shows(info, "Ann") && FingerPaging.wholeOnScreen(follow));
        pillOnOneLine(follow);
        ViewFinder.tap(info, follow);
        ModuleStart.until(site, () -> follow.isChecked() && site.requested("action=followMember&id=9"));
        ViewFinder.tap(info, follow);
        NewsDetailActivityTest.confirmUnfollow(site);
        ModuleStart.until(site, () -> !follow.isChecked());

        ViewFinder.tap(info, ViewText.find(info.getWindow().getDecorView(), "Ann"));
        ResoldBusinessActivity seller = ModuleStart.next(site, info);
        CheckBox phone = seller.findViewById(R.id.phoneToggle);
        ModuleStart.until(site, () -> ModuleStart.shows(seller, "Ann's Bikes") && FingerPaging.wholeOnScreen(phone));
        pillOnOneLine(phone);
        ViewFinder.tap(seller, phone);
        ModuleStart.until(site, () -> phone.isChecked());
    }

    private static void pillOnOneLine(CheckBox pill) {
        assertNull(pill.getButtonDrawable());
        assertEquals(1, pill.getLineCount());
    }

    /** A finger on a comment's all-replies count, below its first replies, opens the all-replies panel: its count, replies and reply bar each in their own place. */
    @Test
    public void allRepliesCountOpensThePanel() throws Exception {
        Activity home = ModuleStart.home(site, "info");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Bike for sale"));
        ModuleStart.click(home, "Bike for sale");
        ResoldInfoActivity info = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ModuleStart.shows(info, "All count of reply 3"));
        View scroll = info.findViewById(R.id.scrollView);
        TextView allCount = ViewText.find(info.getWindow().getDecorView(), "All count of reply 3");
        ViewFinder.drag(scroll, windowY(allCount) - windowY(scroll) - scroll.getHeight() / 2);
        ViewFinder.tap(info, allCount);
        ModuleStart.until(site, () -> site.requested("action=getChildComment&pid=8"));
        View panel = info.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ResoldAllReplyDialogFragment)
                .map(f -> ((ResoldAllReplyDialogFragment) f).requireDialog().getWindow().getDecorView()).findFirst().get();
        ModuleStart.until(site, () -> ModuleStart.shows(panel, "Yes, red"));
        View count = panel.findViewById(R.id.tvAllReplyCount), list = panel.findViewById(R.id.refreshLayout), bar = panel.findViewById(R.id.tvReply);
        assertTrue(count.getHeight() > 30 && list.getHeight() > 30 && bar.getHeight() > 30);
        assertTrue(windowY(count) + count.getHeight() <= windowY(list) && windowY(list) + list.getHeight() <= windowY(bar));
    }

    /** The seller page shows its back button (a finger-sized target) and its type tab's name above its count, and the tab bar stays on screen when the page scrolls past it. */
    @Test
    public void sellerTabsStayOnScreen() throws Exception {
        Activity from = ModuleStart.from();
        ResoldBusinessActivity.open(from, "5");
        ResoldBusinessActivity seller = ModuleStart.next(site, from);
        TabLayout tabs = seller.findViewById(R.id.tab_layout);
        ModuleStart.until(site, () -> tabs.getTabCount() == 2 && tabs.getTabAt(1).getCustomView() != null
                && tabs.getTabAt(1).getCustomView().getHeight() > 0);
        View tab = tabs.getTabAt(1).getCustomView();
        TextView name = tab.findViewById(R.id.tvSubtitle);
        TextView count = tab.findViewById(R.id.tvTitle);
        assertEquals("Bikes", name.getText().toString());
        assertEquals("3", count.getText().toString());
        assertTrue(name.isShown() && count.isShown() && count.getTop() >= name.getBottom());

        View back = seller.findViewById(R.id.iv_back);
        float finger = 24 * seller.getResources().getDisplayMetrics().density;
        assertTrue(back.isShown() && back.getWidth() >= finger && back.getHeight() >= finger);

        ConsecutiveScrollerLayout scroll = seller.findViewById(R.id.scrollView);
        scroll.scrollTo(0, 100000);
        ModuleStart.until(site, () -> scroll.getScrollY() > tabs.getTop());
        int[] tabAt = new int[2];
        int[] scrollAt = new int[2];
        tabs.getLocationInWindow(tabAt);
        scroll.getLocationInWindow(scrollAt);
        assertEquals(scrollAt[1], tabAt[1]);
    }

    /** A forced page reload of the seller page builds its tabs anew: the newest-post tab and its type tab with the count. */
    @Test
    public void sellerReloadKeepsItsTabs() throws Exception {
        Activity from = ModuleStart.from();
        ResoldBusinessActivity.open(from, "5");
        ResoldBusinessActivity seller = ModuleStart.next(site, from);
        TabLayout tabs = seller.findViewById(R.id.tab_layout);
        ModuleStart.until(site, () -> tabs.getTabCount() == 2 && tabs.getTabAt(1).getCustomView() != null);
        EventBus.getDefault().post(new EventOnForcePageReload(false));
        ModuleStart.until(site, () -> site.server().getRequests().stream().filter(r -> r.contains("action=storeDetail&id=5")).count() == 2);
        FingerPaging.settle(site);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, tabs.getTabCount());
        assertEquals("3", tabs.getTabAt(1).getCustomView().<TextView>findViewById(R.id.tvTitle).getText().toString());
    }

    /** At open the seller's avatar and name stand whole below the title bar, and a finger on the name lands on it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sellerStartsBelowItsBar() throws Exception {
        Activity from = ModuleStart.from();
        ResoldBusinessActivity.open(from, "5");
        ResoldBusinessActivity seller = ModuleStart.next(site, from);
        ModuleStart.until(site, () -> ModuleStart.shows(seller, "Ann's Bikes"));
        View bar = seller.findViewById(R.id.title_bar);
        View name = seller.findViewById(R.id.companyText);
        int below = windowY(bar) + bar.getHeight();
        assertTrue(windowY(seller.findViewById(R.id.avatarImage)) >= below && windowY(name) >= below);
        boolean[] landed = {false};
        name.setOnTouchListener((v, e) -> landed[0] = true);
        ViewFinder.tap(seller, name);
        assertTrue(landed[0]);
    }

    /**
     * Drags move the seller page until its tab bar sticks with the first post just below it, then its post
     * list on to the last post of the page, which asks for page 2.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sellerPostsScrollToTheLastByDrags() throws Exception {
        Activity from = ModuleStart.from();
        ResoldBusinessActivity.open(from, "5");
        ResoldBusinessActivity seller = ModuleStart.next(site, from);
        ConsecutiveScrollerLayout scroll = seller.findViewById(R.id.scrollView);
        TabLayout tabs = seller.findViewById(R.id.tab_layout);
        ModuleStart.until(site, () -> ModuleStart.shows(scroll, "Bike for sale") && tabs.getHeight() > 0);
        View list = seller.findViewById(R.id.posList);
        assertFalse(site.requested("page=2"));

        ViewFinder.drag(scroll, tabs.getTop());
        assertEquals(windowY(scroll), windowY(tabs));
        assertEquals(windowY(tabs) + tabs.getHeight(), windowY(list));
        assertEquals(windowY(scroll) + scroll.getHeight(), windowY(list) + list.getHeight());
        assertTrue(windowY(ViewText.find(list, "Bike for sale")) >= windowY(list));

        for (int i = 0; i < 20 && !lastPostShown(list, "Post 20"); i++) {
            ViewFinder.drag(scroll, 300);
            // page 2, asked as the list nears its end, lands before the next drag, as a user's next drag comes after it shows
            FingerPaging.settle(site);
        }
        assertTrue(lastPostShown(list, "Post 20"));
        assertEquals(windowY(scroll), windowY(tabs));
        ModuleStart.until(site, () -> site.requested("action=ilist_v2&userid=9&page=2"));
    }

    /**
     * A finger on the detail's poster button makes the classified's poster: its 240x160 picture whole across
     * the poster in a 3:2 box, and its QR at the 66dp the code encodes it at.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void posterShowsPictureAndQrAtTheirSizes() throws Exception {
        site.serve("resold-poster");
        Activity from = ModuleStart.from();
        ResoldInfoActivity.open(from, "7", false);
        ResoldInfoActivity info = ModuleStart.next(site, from);
        View button = info.findViewById(R.id.iconOne);
        ModuleStart.until(site, () -> ModuleStart.shows(info, "A red bike, hardly used") && FingerPaging.wholeOnScreen(button));
        ViewFinder.tap(info, button);
        ModuleStart.until(site, () -> poster(info) != null && !poster(info).isLayoutRequested()
                && poster(info).<ImageView>findViewById(R.id.iv_qr_code).getDrawable() != null
                && poster(info).<ImageView>findViewById(R.id.iv_poster).getDrawable() != null);
        ImageView qr = poster(info).findViewById(R.id.iv_qr_code);
        ImageView picture = poster(info).findViewById(R.id.iv_poster);
        assertEquals(132, qr.getWidth());
        assertEquals(132, qr.getHeight());
        assertEquals(132, qr.getDrawable().getIntrinsicWidth());
        assertEquals(720, picture.getWidth());
        assertEquals(480, picture.getHeight());
        assertEquals(480, picture.getDrawable().getIntrinsicHeight());
    }

    private static View poster(ResoldInfoActivity info) {
        return info.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ResoldPosterDialogFragment)
                .map(f -> ((ResoldPosterDialogFragment) f).getDialog()).filter(d -> d != null)
                .<View>map(d -> d.findViewById(R.id.posterView)).findFirst().orElse(null);
    }

    private static boolean fingerSizedOnScreen(View view) {
        Rect shown = new Rect();
        float finger = 24 * view.getResources().getDisplayMetrics().density;
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth()
                && shown.height() == view.getHeight() && view.getWidth() >= finger && view.getHeight() >= finger;
    }

    private static boolean lastPostShown(View list, String text) {
        TextView post = ViewText.find(list, text);
        return post != null && post.isShown() && windowY(post) + post.getHeight() <= windowY(list) + list.getHeight();
    }

    private static int windowY(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}

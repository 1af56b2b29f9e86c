package cn.calsaza.uikit.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManagerGlobal;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.login.SignInActivity;
import cn.calsaza.uikit.ui.news.NewsHomeFragmentTest;

import java.util.ArrayList;

import res.R;

/** The Me tab shows the member page; for a signed-in user the member-centre previews build their page from the site and show that member. */
@RunWith(RobolectricTestRunner.class)
public class MinePreviewActivityTest {
    @Rule
    public SiteRule site = new SiteRule("mine");

    /** A screen to open the previews from, with user 7 stored the way a password sign-in stores the site's answer. */
    /** The merchant-centre preview, opened by its own open method for the signed-in merchant. */
    private static BusinessMinePreviewActivity openBusinessPreview() {
        Activity host = signedInHost();
        BusinessMinePreviewActivity.open(host);
        return Robolectric.buildActivity(BusinessMinePreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static Activity signedInHost() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSessionStore.saveLoginInfo(host, new Gson().fromJson("{\"userId\":\"7\",\"accessToken\":\"at\"}", LoginUserInfoResp.class));
        return host;
    }

    /** On the Me page of a member who runs a store, the merchant-switch button is not drawn over by the top bar's small avatar and name. */
    @Test
    public void merchantSwitchButtonIsNotCoveredByTheTopBar() throws Exception {
        Activity host = signedInHost();
        MinePreviewActivity.open(host);
        MinePreviewActivity activity = Robolectric.buildActivity(MinePreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View page = activity.getWindow().getDecorView();
        site.idleUntil(() -> ViewText.find(page, "My store") != null && ViewText.find(page, "My store").getWidth() > 0);
        View button = page.findViewById(R.id.layoutBusinessBtn);
        assertTrue(button.isShown() && button.getHeight() > 0);
        View bar = page.findViewById(R.id.sticky_top_bar);
        for (int id : new int[]{R.id.ivAvatar, R.id.tvNickname}) {
            View drawn = bar.findViewById(id);
            assertFalse(overlaps(drawn, button) && drawn.isShown() && shownAlpha(drawn) > 0);
        }
        showsOpaqueOnceScrolled(page.findViewById(R.id.nestedScrollView), bar.findViewById(R.id.layoutStickyTop));
    }

    /** Once a finger scrolls the page, its stuck top bar shows whole and opaque, hiding the rows under it. */
    private static void showsOpaqueOnceScrolled(View scroll, View bar) {
        ViewFinder.drag(scroll, 600);
        assertTrue(bar.isShown() && shownAlpha(bar) == 1 && bar.getBackground() != null && bar.getBackground().getOpacity() == PixelFormat.OPAQUE);
    }

    private static boolean overlaps(View a, View b) {
        int[] axy = new int[2];
        int[] bxy = new int[2];
        a.getLocationInWindow(axy);
        b.getLocationInWindow(bxy);
        return axy[0] < bxy[0] + b.getWidth() && bxy[0] < axy[0] + a.getWidth()
                && axy[1] < bxy[1] + b.getHeight() && bxy[1] < axy[1] + a.getHeight();
    }

    /** How opaque the view is drawn: its alpha times its parents'. */
    private static float shownAlpha(View view) {
        float alpha = view.getAlpha();
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            alpha *= ((View) parent).getAlpha();
        }
        return alpha;
    }

    /** The header's background picture (the site's bg_image) stands 200dp tall behind the member card, which stays over it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void previewShowsMemberNickname() throws Exception {
        Activity host = signedInHost();
        MinePreviewActivity.open(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        MinePreviewActivity activity = Robolectric.buildActivity(MinePreviewActivity.class, intent).setup().get();
        site.idleUntil(() -> ViewText.find(activity.getWindow().getDecorView(), "Ann") != null);
        assertTrue(site.requested("service=siteConfig&action=userCenterDiy"));
        assertTrue(site.requested("service=member&action=detail&id=7"));
        assertNotNull(ViewText.find(activity.getWindow().getDecorView(), "Ann"));
        ImageView background = activity.findViewById(R.id.memberCardBg);
        site.idleUntil(() -> background.getDrawable() != null && !background.isLayoutRequested() && ViewText.find(activity.getWindow().getDecorView(), "Ann").getWidth() > 0);
        assertEquals(400, background.getHeight());
        assertTrue(inside(ViewText.find(activity.getWindow().getDecorView(), "Ann"), background));
        // the page has no more to load: a pull-up at its end brings no footer and asks nothing
        SmartRefreshLayout refresh = activity.findViewById(R.id.minePageView).findViewById(R.id.refresh_layout);
        refresh.setOnLoadMoreListener(layout -> fail("a pull-up asked a load"));
        ViewFinder.drag(refresh, 600);
    }

    /** Signed out, the member card offers its login entry with its text. */
    @Test
    public void signedOutCardShowsLoginEntry() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MinePreviewActivity.open(host);
        MinePreviewActivity activity = Robolectric.buildActivity(MinePreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View page = activity.findViewById(R.id.minePageView);
        site.idleUntil(() -> ViewText.find(page, "Login or register") != null);
        assertTrue(ViewText.find(page, "Login or register").isShown());
    }

    /** The merchant-centre preview shows the signed-in merchant's store. */
    @Test
    public void businessPreviewShowsStore() throws Exception {
        BusinessMinePreviewActivity activity = openBusinessPreview();
        site.idleUntil(() -> ViewText.find(activity.getWindow().getDecorView(), "Lucky Bakery") != null);
        assertTrue(site.requested("service=business&action=storeDetail"));
        // the page has no more to load: a pull-up at its end brings no footer
        SmartRefreshLayout refresh = activity.findViewById(R.id.businessPageView).findViewById(R.id.refreshLayout);
        refresh.setOnLoadMoreListener(layout -> fail("a pull-up asked a load"));
        ViewFinder.drag(refresh, 600);
        ViewFinder.drag(refresh, 600);
        showsOpaqueOnceScrolled(refresh, activity.findViewById(R.id.viewStickyTopBarRoot));
    }

    /** The merchant centre's job-management card shows each counter's label with the site's count below it, and its "more" link opens. */
    @Test
    public void businessPreviewShowsJobCounter() throws Exception {
        BusinessMinePreviewActivity activity = openBusinessPreview();
        View page = activity.getWindow().getDecorView();
        site.idleUntil(() -> ViewText.find(page, "Resumes") != null && ViewText.find((View) ViewText.find(page, "Resumes").getParent(), "57") != null); // the pull header's "Last Update" time holds "57" at minute 57
        assertTrue(site.requested("action=getCompanyStatistics&ids=r1"));
        TextView label = ViewText.find(page, "Resumes");
        TextView count = ((View) label.getParent()).findViewById(R.id.caption);
        assertTrue(count.getText().toString().equals("57") && count.isShown() && label.isShown());
        assertTrue(count.getTop() >= label.getBottom());
        ModuleStart.click(activity, "All jobs"); // the card's "more" link opens its page
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A merchant centre that holds a store-service card shows that card's four buttons side by side on screen, and the cards after it. */
    @Test
    public void businessPreviewShowsStoreServiceCard() throws Exception {
        BusinessMinePreviewActivity activity = openBusinessPreview();
        View page = activity.getWindow().getDecorView();
        site.idleUntil(() -> ViewText.find(page, "Coupons") != null && ViewText.find(page, "Resumes") != null);
        assertTrue(ViewText.find(page, "Store service").isShown());
        for (String name : new String[]{"Menu", "Tables", "Staff", "Coupons"}) {
            TextView button = ViewText.find(page, name);
            int[] xy = new int[2];
            button.getLocationInWindow(xy);
            assertTrue(name, button.isShown() && button.getWidth() > 0 && xy[0] >= 0 && xy[0] + button.getWidth() <= page.getWidth());
        }
    }

    /** The order card's count sits on its icon, and a tap on its "more" opens the orders page. */
    @Test
    public void businessOrderCardShowsCountAndOpensMore() throws Exception {
        BusinessMinePreviewActivity activity = openBusinessPreview();
        View page = activity.getWindow().getDecorView();
        site.idleUntil(() -> countTag(page) != null);
        TextView tag = countTag(page);
        View icon = ((View) tag.getParent()).findViewById(R.id.orderIcon);
        int[] tagXy = new int[2];
        int[] iconXy = new int[2];
        tag.getLocationInWindow(tagXy);
        icon.getLocationInWindow(iconXy);
        assertTrue(tagXy[1] < iconXy[1] + icon.getHeight() && tagXy[1] + tag.getHeight() > iconXy[1]);
        ViewFinder.tap(activity, ViewText.find(page, "All orders"));
        shadowOf(Looper.getMainLooper()).idle();
        LoadUrl url = shadowOf(activity).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/orders.html", url.getUrl());
    }

    /** The merchant centre's message card holds its title and its rolling message; a card with no messages hides its title with it. */
    @Test
    public void businessMessageCardHoldsItsTitleAndMessages() throws Exception {
        BusinessMinePreviewActivity activity = openBusinessPreview();
        View page = activity.getWindow().getDecorView();
        site.idleUntil(() -> ViewText.find(page, "Shop opens at nine") != null && ViewText.find(page, "Store news") != null);
        View card = cardOf(ViewText.find(page, "Store news"));
        View message = ViewText.find(page, "Shop opens at nine");
        assertTrue(card != null && card.isShown() && card.getHeight() > 0 && message.isShown());
        assertSame(card, cardOf(message));
        assertFalse(ViewText.find(page, "No news").isShown());
    }

    /**
     * The merchant centre's nav card holds its row in its white card; the sticky bar's button icon sits in
     * its padded box; a finger tap on a menu button opens the menu card holding its items, its arrow over the card's
     * top end. The header button is a 22dp icon at the header's right end, the menu's arrow under it; a
     * finger on a menu item, from the header's menu and from the sticky bar's, opens the item's link.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void businessMenuStickyButtonsAndNavCardSitInTheirCards() throws Exception {
        BusinessMinePreviewActivity activity = openBusinessPreview();
        View page = activity.getWindow().getDecorView();
        site.idleUntil(() -> ViewText.find(page, "Shop settings") != null && ViewText.find(page, "Shortcuts") != null);
        TextView row = ViewText.find(page, "Shop settings");
        View card = holder(row, R.id.cardLayout);
        assertTrue(card != null && card.isShown() && card.getBackground() != null && row.isShown());
        assertTrue(inside(row, card));
        // drags to the merchant card at the page's end; the sticky bar shows its buttons once the page is scrolled
        ViewGroup stickyButtons = page.findViewById(R.id.rvBusinessMineSetting);
        FingerPaging.dragUntil(site, activity.findViewById(R.id.refreshLayout), 300, "the merchant card",
                () -> FingerPaging.wholeOnScreen(ViewText.find(page, "Shortcuts")) && stickyButtons.getChildCount() > 0);
        ViewFinder.shownIn(stickyButtons.getChildAt(0), R.id.layoutContent, R.id.iv_sticky_btn_icon);
        ViewFinder.tap(activity, ViewText.find(page, "Shortcuts"));
        site.idleUntil(() -> shownWindowWith(R.id.shadow_layout) != null && ViewText.find(shownWindowWith(R.id.shadow_layout), "Scan to pay") != null);
        View menu = shownWindowWith(R.id.shadow_layout);
        View shadow = menu.findViewById(R.id.shadow_layout);
        View item = ViewText.find(menu, "Scan to pay");
        assertSame(shadow, holder(item, R.id.shadow_layout));
        assertTrue(item.isShown() && inside(item, shadow));
        View arrow = menu.findViewById(R.id.iv_arrow);
        int[] a = new int[2];
        int[] s = new int[2];
        arrow.getLocationInWindow(a);
        shadow.getLocationInWindow(s);
        assertTrue(arrow.isShown() && arrow.getWidth() > 0 && arrow.getWidth() < shadow.getWidth() / 2);
        assertTrue(a[0] > s[0] + shadow.getWidth() / 2 && a[1] < FingerPaging.windowY(item));
        View button = holder(ViewText.find(page, "Shortcuts"), R.id.container);
        View icon = button.findViewById(R.id.settingBtnIcon);
        View header = page.findViewById(R.id.layoutTopHeader);
        assertTrue(icon.isShown() && icon.getWidth() == 44 && icon.getHeight() == 44); // 22dp at xhdpi
        int end = FingerPaging.windowX(header) + header.getWidth() - header.findViewById(R.id.layoutPersonalBtn).getWidth();
        assertEquals(end, FingerPaging.windowX(button) + button.getWidth());
        int[] b = new int[2];
        arrow.getLocationOnScreen(a); // the menu is a window of its own
        button.getLocationOnScreen(b);
        assertTrue(a[0] + arrow.getWidth() / 2 > b[0] && a[0] + arrow.getWidth() / 2 < b[0] + button.getWidth());
        opensScanToPay(activity, menu);
        site.idleUntil(() -> stickyButtons.getChildAt(0).getHeight() > 0); // the button is as big as its icon, which the site sends
        ViewFinder.tap(activity, stickyButtons.getChildAt(0));
        site.idleUntil(() -> shownWindowWith(R.id.shadow_layout) != null && ViewText.find(shownWindowWith(R.id.shadow_layout), "Scan to pay") != null);
        opensScanToPay(activity, shownWindowWith(R.id.shadow_layout));
    }

    /** A finger on the shown menu's "Scan to pay" opens its page; the back key then shuts the menu. */
    private void opensScanToPay(Activity activity, View menu) throws Exception {
        ViewFinder.tap(menu, ViewText.find(menu, "Scan to pay"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("http://127.0.0.1:18080/scan.html", ((LoadUrl) opened.getParcelableExtra("LoadActivity.loadUrl")).getUrl());
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        site.idleUntil(() -> shownWindowWith(R.id.shadow_layout) == null);
    }

    /** On the Me page the VIP buttons sit in their white card, and the level pill holds its icon beside its text. */
    @Test
    public void memberVipButtonsAndLevelPillSitInTheirCards() throws Exception {
        Activity host = signedInHost();
        MinePreviewActivity.open(host);
        MinePreviewActivity activity = Robolectric.buildActivity(MinePreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View page = activity.getWindow().getDecorView();
        site.idleUntil(() -> ViewText.find(page, "Perks") != null && ViewText.find(page, "Perks").getWidth() > 0
                && ViewText.find(page, "Gold") != null && ViewText.find(page, "Gold").getWidth() > 0);
        for (String name : new String[]{"Perks", "Gifts"}) {
            View button = ViewText.find(page, name);
            View card = holder(button, R.id.layoutVipBtnCard);
            assertTrue(name, card != null && card.isShown() && card.getBackground() != null && inside(button, card));
        }
        TextView level = ViewText.find(page, "Gold");
        View pill = holder(level, R.id.layoutVipTag);
        assertTrue(pill != null && pill.isShown() && pill.getBackground() != null && inside(level, pill));
        View icon = pill.findViewById(R.id.ivVipTagIcon);
        int[] i = new int[2];
        int[] t = new int[2];
        icon.getLocationInWindow(i);
        level.getLocationInWindow(t);
        assertTrue(icon.isShown() && icon.getWidth() > 0 && inside(icon, pill) && i[0] + icon.getWidth() <= t[0]);
    }

    /** The Me card of theme 3 shows the member's three counts side by side, all on screen, each readable. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theme3CardShowsThreeCountsSideBySide() throws Exception {
        countsStandSideBySide("mineTheme3");
    }

    /** The Me card of theme 4 shows the member's three counts side by side, all on screen, each readable. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theme4CardShowsThreeCountsSideBySide() throws Exception {
        countsStandSideBySide("mineTheme4");
    }

    /** Signed out, the Me card of theme 3 shows its sign-in text, readable, and a finger on it opens sign-in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theme3SignedOutCardOpensSignIn() throws Exception {
        signInTextOpensSignIn("mineTheme3", R.id.tvLoginRegister);
    }

    /** Signed out, the Me card of theme 4 shows its sign-in text, readable, and a finger on it opens sign-in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theme4SignedOutCardOpensSignIn() throws Exception {
        signInTextOpensSignIn("mineTheme4", R.id.tvLogin);
    }

    /** The signed-out Me preview on the site data given shows its sign-in text (the view with the id) whole and readable; a finger on it opens sign-in. */
    private void signInTextOpensSignIn(String data, int id) throws Exception {
        site.serve(data);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MinePreviewActivity.open(host);
        MinePreviewActivity activity = Robolectric.buildActivity(MinePreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View page = activity.getWindow().getDecorView();
        site.idleUntil(() -> page.findViewById(id) != null && page.findViewById(id).isShown() && !page.isLayoutRequested());
        TextView login = page.findViewById(id);
        assertTrue("Login or register".contentEquals(login.getText()) && login.getWidth() >= login.getPaint().measureText("Login or register"));
        assertTrue(NewsHomeFragmentTest.contrast(page, login) >= 4.5);
        ViewFinder.tap(activity, login);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The Me preview of the signed-in member, on the site data given, shows the counts 12, 34 and 56 in a row, each whole on screen. */
    private void countsStandSideBySide(String data) throws Exception {
        site.serve(data);
        Activity host = signedInHost();
        MinePreviewActivity.open(host);
        MinePreviewActivity activity = Robolectric.buildActivity(MinePreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View page = activity.getWindow().getDecorView();
        View card = page.findViewById(R.id.content_layout);
        site.idleUntil(() -> ViewText.find(card, "12") != null && ViewText.find(card, "12").getWidth() > 0);
        int end = -1;
        int top = FingerPaging.windowY((View) ViewText.find(card, "12").getParent());
        for (String count : new String[]{"12", "34", "56"}) {
            TextView text = ViewText.find(card, count);
            assertNotNull(count, text);
            ViewGroup item = (ViewGroup) text.getParent();
            Rect shown = new Rect();
            assertTrue(count, text.isShown() && item.getGlobalVisibleRect(shown) && shown.width() == item.getWidth() && shown.right <= page.getWidth());
            for (int i = 0; i < item.getChildCount(); i++) { // the count and its name, each whole
                TextView line = (TextView) item.getChildAt(i);
                assertTrue(count, line.length() > 0 && line.getWidth() >= line.getPaint().measureText(line.getText().toString()));
            }
            assertTrue(count, FingerPaging.windowX(item) >= end && FingerPaging.windowY(item) == top);
            end = FingerPaging.windowX(item) + item.getWidth();
        }
    }

    /** The theme-4 card names its counts with the site's labels, and a member whose card has no store button sees no empty one. */
    @Test
    public void theme4CardShowsSiteLabelsAndNoEmptyStoreButton() throws Exception {
        site.serve("mineTheme4Header");
        Activity host = signedInHost();
        MinePreviewActivity.open(host);
        MinePreviewActivity activity = Robolectric.buildActivity(MinePreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View page = activity.getWindow().getDecorView();
        // the count is looked up beside its label: the pull header's "Last Update" time holds "34" at minute 34
        site.idleUntil(() -> ViewText.find(page, "Fans") != null && ViewText.find((View) ViewText.find(page, "Fans").getParent(), "34") != null && ViewText.find(page, "Ann") != null);
        assertTrue(page.findViewById(R.id.layoutTopHeader).isShown());
        assertFalse(page.findViewById(R.id.layoutBusinessBtn).isShown());
    }

    /** A signed-in member below the first level sees the VIP card's text hint, which stands before its expiry entry. */
    @Test
    public void levelZeroMemberSeesTheVipCardHint() throws Exception {
        site.serve("mineHints");
        Activity host = signedInHost();
        MinePreviewActivity.open(host);
        MinePreviewActivity activity = Robolectric.buildActivity(MinePreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View page = activity.getWindow().getDecorView();
        site.idleUntil(() -> ViewText.find(page, "Ann") != null && ViewText.find(page, "Join for perks") != null);
        assertTrue(ViewText.find(page, "Join for perks").isShown());
    }

    /** A page structure without page settings still shows its member card and its cards. */
    @Test
    public void pageWithoutPageSettingsShowsItsCards() throws Exception {
        site.serve("mineNoPageSet");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MinePreviewActivity.open(host);
        MinePreviewActivity activity = Robolectric.buildActivity(MinePreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View page = activity.findViewById(R.id.minePageView);
        site.idleUntil(() -> ViewText.find(page, "Row 1") != null && ViewText.find(page, "Row 1").isShown());
        assertTrue(ViewText.find(page, "Login or register").isShown());
    }

    /** A merchant centre whose job card has no counters opens, and stays open once the job counts are answered. */
    @Test
    public void businessJobCardWithoutCountersOpens() throws Exception {
        site.serve("businessNoJobCounts");
        BusinessMinePreviewActivity activity = openBusinessPreview();
        View page = activity.getWindow().getDecorView();
        site.idleUntil(() -> ViewText.find(page, "Jobs") != null && site.requested("action=getCompanyStatistics"));
        long end = System.currentTimeMillis() + 1000; // the answer comes back on the main looper
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(ViewText.find(page, "Jobs").isShown());
    }

    /** The view with the id that holds the view, or null. */
    private static View holder(View view, int id) {
        while (view != null && view.getId() != id) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The view lies inside the box on screen. */
    private static boolean inside(View view, View box) {
        int[] v = new int[2];
        int[] b = new int[2];
        view.getLocationInWindow(v);
        box.getLocationInWindow(b);
        return v[0] >= b[0] && v[1] >= b[1] && v[0] + view.getWidth() <= b[0] + box.getWidth() && v[1] + view.getHeight() <= b[1] + box.getHeight();
    }

    /** The root of the shown window (the activity's or a popup's) that shows a view with the id, or null. */
    private static View shownWindowWith(int id) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return root;
            }
        }
        return null;
    }

    /** The message card that holds the view, or null. */
    private static View cardOf(View view) {
        while (view != null && view.getId() != R.id.layoutNotificationCard) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The count tag the order card adds over its icons, once the site's counts have come. */
    private static TextView countTag(View page) {
        for (TextView view : ViewFinder.findAll(page, "2", new ArrayList<>())) {
            if ("2".contentEquals(view.getText()) && view.getParent() instanceof RelativeLayout && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** A tap on an emphasis button of the merchant centre opens its link. */
    @Test
    public void businessEmphasisButtonOpensItsLink() throws Exception {
        BusinessMinePreviewActivity activity = openBusinessPreview();
        View page = activity.getWindow().getDecorView();
        site.idleUntil(() -> ViewText.find(page, "Post a job") != null && ViewText.find(page, "Post a job").getWidth() > 0);
        ViewFinder.tap(activity, ViewText.find(page, "Post a job"));
        shadowOf(Looper.getMainLooper()).idle();
        LoadUrl url = shadowOf(activity).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/post.html", url.getUrl());
    }

    /** The Me tab opens on the member page; the merchant page and the web frame stay hidden until a switch. */
    @Test
    public void meTabShowsMemberPageNotMerchantPage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.openHomePage(from, "", "skin1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ViewGroup tabs = home.findViewById(R.id.layout_nav_container);
        site.idleUntil(() -> tabs.getChildCount() == 2);
        tabs.getChildAt(1).performClick();
        site.idleUntil(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MineFragment && f.getView() != null && f.getView().isShown()));
        View page = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
        assertTrue(page.findViewById(R.id.minePageView).isShown());
        assertFalse(page.findViewById(R.id.businessPageView).isShown());
        assertFalse(page.findViewById(R.id.frameLayout).isShown());
    }
}

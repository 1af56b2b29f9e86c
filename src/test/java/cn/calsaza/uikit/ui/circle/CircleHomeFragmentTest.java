package cn.calsaza.uikit.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.login.SignInActivity;
import cn.calsaza.uikit.ui.news.NewsHomeFragmentTest;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragmentTest;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import res.R;

/** The circle module home shows the newest dynamics. */
@RunWith(RobolectricTestRunner.class)
public class CircleHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("circle");

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferenceUtils.saveAppConfig(app, new Gson().fromJson("{\"native_module\":[\"circle\"]}", AppConfigModel.class));
    }

    @Test
    public void showsDynamics() throws Exception {
        openCircle();
        assertTrue(site.requested("service=circle&action=tlist"));
    }

    /**
     * Logged in, a post's reply count opens the comment box, whose keyboard Send key sends the comment.
     * Opened again, its bar lies at the window's foot over the feed (the screen's middle not the box's
     * white), and a finger above the bar closes it. Its face toggle shows the face panel under the bar.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void replyCountCommentSentBySendKey() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        ModuleActivity module = openCircle();
        View row = ViewFinder.find(module, "Sunset over the river");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tvReplyCount).performClick();
        TextView[] input = new TextView[1];
        site.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && (input[0] = ShadowDialog.getLatestDialog().findViewById(R.id.edit_view)) != null);
        input[0].setText("Lovely");
        ViewFinder.pressActionKey(input[0]);
        site.idleUntil(() -> site.requested("action=sendComment&check=1&type=circle-dynamic&aid=21&content=Lovely"));
        Dialog sent = ShadowDialog.getLatestDialog();
        Thread.sleep(1100); // past the reply count's double-tap guard, which reads the wall clock
        row.findViewById(R.id.tvReplyCount).performClick();
        site.idleUntil(() -> ShadowDialog.getLatestDialog() != sent && ShadowDialog.getLatestDialog().isShowing());
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View bar = (View) window.findViewById(R.id.edit_view).getParent();
        assertEquals(window.getHeight(), FingerPaging.windowY(bar) + bar.getHeight());
        assertNotEquals(Color.WHITE, CommonPayDialogFragmentTest.seenBehind(window, window));
        // a finger on the bar's own padding, beside the field, keeps the box open
        long now = android.os.SystemClock.uptimeMillis();
        float padX = FingerPaging.windowX(bar) + 2, padY = FingerPaging.windowY(bar) + 2;
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, padX, padY, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, padX, padY, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        facePanelTypesAFace(site, window, window.findViewById(R.id.face_toggle), bar, window.findViewById(R.id.edit_view));
        ViewFinder.tap(window, window);
        site.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The publish button shows its label on its own ground at open and, once it shrinks to a 42dp square
     * with its label cleared, its icon on that ground; a finger on it asks sign-in first, then opens publishing.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishButtonShowsLabelThenIconSquare() throws Exception {
        ModuleActivity module = openCircle();
        View root = module.getWindow().getDecorView();
        TextView publish = module.findViewById(R.id.publish_text);
        assertEquals("Publish dynamic", publish.getText().toString());
        assertTrue(NewsHomeFragmentTest.contrast(root, publish) >= 4.5);
        drawnOnItsGround(root, publish);
        ViewFinder.tap(module, publish);
        site.idleUntil(() -> Shadows.shadowOf(module).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(), Shadows.shadowOf(module).getNextStartedActivity().getComponent().getClassName());
        site.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return publish.getText().length() == 0 && publish.getWidth() == publish.getHeight();
        });
        Bitmap screen = drawnOnItsGround(root, publish);
        int x = FingerPaging.windowX(publish), y = FingerPaging.windowY(publish), side = publish.getWidth();
        assertNotEquals(screen.getPixel(x + 1, y + 1), screen.getPixel(x + side / 2, y + side / 2));
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        ViewFinder.tap(module, publish);
        site.idleUntil(() -> Shadows.shadowOf(module).peekNextStartedActivity() != null);
        LoadUrl url = Shadows.shadowOf(module).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl().endsWith("/u/fabu_circle.html"));
    }

    /** Draws the window; the button's corner pixel, its ground, is unlike the pixel just beside it. */
    private static Bitmap drawnOnItsGround(View root, View button) {
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int x = FingerPaging.windowX(button), y = FingerPaging.windowY(button);
        assertNotEquals(screen.getPixel(x - 2, y + button.getHeight() / 2), screen.getPixel(x + 1, y + 1));
        return screen;
    }

    /** On the Nearby tab a post shows its distance and its place beside it. */
    @Test
    public void nearbyPostShowsDistanceAndPlace() throws Exception {
        ModuleActivity module = openCircle();
        openTab(module, 3, () -> site.requested("type=fujin") && nearbyPage(module) != null
                && nearbyPage(module).findViewById(R.id.tvDistance) != null
                && nearbyPage(module).findViewById(R.id.tvDistance).getWidth() > 0);
        TextView distance = nearbyPage(module).findViewById(R.id.tvDistance);
        TextView place = nearbyPage(module).findViewById(R.id.tvDistanceLocation);
        assertEquals("1.2km", distance.getText().toString());
        assertEquals("Riverside Park", place.getText().toString());
        assertTrue(distance.isShown() && place.isShown() && place.getWidth() > 0 && place.getHeight() > 0);
        int[] xy = new int[2];
        place.getLocationOnScreen(xy);
        assertTrue(xy[0] >= 0 && xy[0] < module.getWindow().getDecorView().getWidth());
    }

    /**
     * The tapped Nearby tab's title shows on one line at 18sp bold, its mark under it; the page shows the
     * business header above the strip and the dynamic/people switch above the list, its binding-only views hidden.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nearbyTabShowsHeaderAboveStripAndSwitchAboveList() throws Exception {
        ModuleActivity module = openCircle();
        View tab = openTab(module, 3, () -> nearbyPage(module) != null
                && nearbyPage(module).findViewById(R.id.tvDistance) != null);
        TextView title = tab.findViewById(R.id.title_view);
        assertEquals(1, title.getLineCount());
        assertEquals(18 * title.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.1f);
        assertTrue(title.getTypeface().isBold() && tab.findViewById(R.id.indicator_view).isShown());
        View page = nearbyPage(module);
        for (int id : new int[]{R.id.nearbyCheckBoxOne, R.id.nearbyRecyclerOne, R.id.nearbyTitleOne, R.id.overlayView}) {
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        }
        assertRows(page, R.id.tvNearbyBusiness, R.id.rvBusiness, R.id.tabDynamic, R.id.rvList);
    }

    /**
     * The Recommend tab's hot topics show the cover, its title, then the other topics; the Topic tab's rank
     * title sits above its list, and a tap on "I created" opens the related-topics panel, title row above its list.
     */
    @Test
    public void topicPanelsShowTheirRowsInOrder() throws Exception {
        ModuleActivity module = openCircle();
        site.idleUntil(() -> module.findViewById(R.id.hotTopicRecyclerView).getHeight() > 0);
        assertRows(module.findViewById(R.id.hotTopicView), R.id.hotTopicImage, R.id.hotTopicTitleOne, R.id.hotTopicRecyclerView);
        openTab(module, 4, () -> site.requested("type=topicdetail"));
        assertRows(module.findViewById(R.id.hotTopicRankLayout), R.id.hotTopicRankTitle, R.id.hotTopicRankRecyclerView);
        ViewFinder.tap(module, module.findViewById(R.id.topicLayoutOne));
        site.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.relatedTopicsList).getHeight() > 0);
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertRows(panel, R.id.relatedTopicsImage, R.id.relatedTopicsList);
        assertRows(panel, R.id.relatedTopicsTitle, R.id.relatedTopicsList);
    }

    /**
     * Once a drag takes Recommend past its 410dp header, and on another tab, the tab strip stays shown and a
     * finger tap on a tab switches pages.
     */
    @Test
    public void tabStripStaysAfterScrollAndOnOtherTabs() throws Exception {
        ModuleActivity module = openCircle();
        ViewPager pager = module.findViewById(R.id.view_pager);
        site.idleUntil(() -> {
            ViewFinder.drag(pager, 400);
            return module.findViewById(R.id.action_image).isShown();
        });
        View tabs = module.findViewById(R.id.tab_layout);
        assertTrue(tabs.isShown() && tabs.getHeight() > 0);
        openTab(module, 1, () -> pager.getCurrentItem() == 1);
        assertTrue(tabs.isShown() && tabs.getHeight() > 0);
        openTab(module, 0, () -> pager.getCurrentItem() == 0);
    }

    /**
     * A finger on the toggle shows the face panel at the window's foot under the bar, as tall as its four
     * rows of faces; a face is a finger's size, coloured unlike the faces beside and below it, and a finger on it
     * puts it in the field.
     */
    public static void facePanelTypesAFace(SiteRule site, View window, View toggle, View bar, TextView field) throws InterruptedException {
        ViewFinder.tap(window, toggle);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View panel = window.findViewById(R.id.face_view);
        RecyclerView faces = panel.findViewById(R.id.face_recycler_view);
        site.idleUntil(() -> faces.isShown() && faces.getChildCount() > 9);
        View face = faces.getChildAt(1);
        assertEquals(window.getHeight(), FingerPaging.windowY(panel) + panel.getHeight());
        assertEquals(FingerPaging.windowY(panel), FingerPaging.windowY(bar) + bar.getHeight());
        assertEquals(4 * face.getHeight(), panel.getHeight());
        float dp = window.getResources().getDisplayMetrics().density;
        assertTrue(face.getWidth() >= 40 * dp && face.getHeight() >= 40 * dp && FingerPaging.fingerPicture(icon(face)));
        assertNotEquals(colour(faces.getChildAt(0)), colour(face));
        assertNotEquals(colour(faces.getChildAt(9)), colour(face));
        ViewFinder.tap(window, face);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(field.getText().toString().contains((String) icon(face).getTag()));
    }

    private static android.widget.ImageView icon(View face) {
        return face.findViewById(R.id.face_icon);
    }

    private static int colour(View face) {
        return ((android.graphics.drawable.GradientDrawable) icon(face).getDrawable()).getColor().getDefaultColor();
    }

    /** Each view shows below the one before it, none of them 0 px high. */
    private static void assertRows(View root, int... ids) {
        int bottom = Integer.MIN_VALUE;
        for (int id : ids) {
            View row = root.findViewById(id);
            int[] xy = new int[2];
            row.getLocationInWindow(xy);
            assertTrue(row.isShown() && row.getHeight() > 0 && xy[1] >= bottom);
            bottom = xy[1] + row.getHeight();
        }
    }

    /**
     * Scrolls the tab strip to the tab, as a swipe would, taps it by finger and draws frames, letting the pager
     * settle as on a device, until the page is ready.
     */
    private View openTab(ModuleActivity module, int index, BooleanSupplier ready) throws InterruptedException {
        TabLayout tabs = module.findViewById(R.id.tab_layout);
        View tab = tabs.getTabAt(index).view;
        tabs.scrollTo(tab.getLeft(), 0);
        ViewFinder.tap(module, tab);
        View root = module.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        site.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
            return ready.getAsBoolean();
        });
        return tab;
    }

    /** The Nearby page's view, once the circle home has built it. */
    private static View nearbyPage(FragmentActivity module) {
        for (Fragment home : module.getSupportFragmentManager().getFragments()) {
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page instanceof CircleNearbyTabFragment) {
                    return page.getView();
                }
            }
        }
        return null;
    }

    /** Opens the circle module the app's way and waits for its first post. */
    private ModuleActivity openCircle() throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(from, "circle", "http://127.0.0.1:18080/circle");
        ModuleActivity module = Robolectric.buildActivity(ModuleActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> ViewFinder.find(module, "Sunset over the river") != null);
        return module;
    }

    /** Finger drags on the Recommend, then the Nearby list ask page 2, then page 3, the last, which ends with its no-more row. */
    @Test
    public void dragsLoadPagesToTheLast() throws Exception {
        ModuleActivity module = openCircle();
        View root = module.getWindow().getDecorView();
        dragToLastPage(root);
        ((TabLayout) module.findViewById(R.id.tab_layout)).getTabAt(3).view.performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        site.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas); // frames let the pager settle on the tab
            return nearbyPage(module) != null && ViewText.find(nearbyPage(module), "Sunset over the river") != null;
        });
        dragToLastPage(nearbyPage(module));
        assertTrue(site.requested("page=3&pageSize=10&orderby=&type=fujin"));
    }

    /** Drags the list under root that shows the first post by finger until its last page ends with the no-more row. */
    private void dragToLastPage(View root) throws InterruptedException {
        View list = ViewText.find(root, "Sunset over the river");
        while (!(list instanceof SmartRefreshLayout)) {
            list = (View) list.getParent();
        }
        View refresh = list;
        for (String post : new String[]{"Rain on the bridge", "Fog in the valley", "No more data"}) {
            site.idleUntil(() -> {
                ViewFinder.drag(refresh, 400);
                return ViewText.find(refresh, post) != null && ViewText.find(refresh, post).isShown();
            });
        }
    }
}

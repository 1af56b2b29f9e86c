package cn.calsaza.uikit.ui.post;

import static cn.calsaza.uikit.ui.FingerPaging.windowX;
import static cn.calsaza.uikit.ui.FingerPaging.windowY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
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
import cn.calsaza.ViewText;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.home.HomeModuleActivity;
import res.R;

/** The forum module home lists posts with their counts; its category nav opens the category list. */
@RunWith(RobolectricTestRunner.class)
public class TiebaHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("tieba");

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferenceUtils.saveAppConfig(context, new Gson().fromJson("{\"native_module\":[\"tieba\"]}", AppConfigModel.class));
    }

    @Test
    public void listsPostsAndOpensCategory() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(home, "tieba", "http://127.0.0.1:18080/tieba");
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        Activity module = Robolectric.buildActivity(ModuleActivity.class, intent).setup().get();
        // the nav item's typename and the post's reply and like counts, in the site's keys
        site.idleUntil(() -> ViewFinder.find(module, "Lost cat near the park") != null
                && ViewFinder.find(module, "Pets") != null
                && ViewFinder.find(module, "14") != null && ViewFinder.find(module, "29") != null);
        assertTrue(site.requested("service=tieba&action=tlist"));

        ViewFinder.click(ViewFinder.find(module, "Pets"));
        Intent category = Shadows.shadowOf(module).getNextStartedActivity();
        assertEquals(TiebaCategoryListActivity.class.getName(), category.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(TiebaCategoryListActivity.class, category).setup().get();
        site.idleUntil(() -> site.requested("typeid=3") && ViewFinder.find(list, "Lost cat near the park") != null);
    }

    /** A category list brought back without its column (its process restarted) takes a pull-up, which ends. */
    @Test
    public void categoryListWithoutItsColumnTakesAPullUp() throws Exception {
        Activity list = Robolectric.buildActivity(TiebaCategoryListActivity.class).setup().get();
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        ViewFinder.drag(refresh, 400);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RefreshState.None, refresh.getState());
    }

    /** The forum home's counts card holds its three counts side by side, each value over its label. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void countsStandSideBySideEachOverItsLabel() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(home, "tieba", "http://127.0.0.1:18080/tieba");
        Activity module = Robolectric.buildActivity(ModuleActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        ModuleStart.until(site, () -> ViewFinder.find(module, "356") != null && ViewFinder.find(module, "356").getWidth() > 0);
        assertTrue(site.requested("service=tieba&action=getFormat"));
        View card = module.findViewById(R.id.layoutCount);
        int[][] columns = {{R.id.tvUserCount, R.id.tvUserCountLabel}, {R.id.tvPostCount, R.id.tvPostCountLabel}, {R.id.tvTodayCount, R.id.tvTodayCountLabel}};
        int right = windowX(card);
        for (int[] column : columns) {
            View value = module.findViewById(column[0]);
            View label = module.findViewById(column[1]);
            assertTrue(value.isShown() && label.isShown() && value.getHeight() > 0 && label.getHeight() > 0);
            assertTrue(windowX(value) >= right && windowX(label) >= right);
            assertEquals(windowY(module.findViewById(columns[0][0])), windowY(value));
            assertTrue(windowY(label) >= windowY(value) + value.getHeight());
            assertTrue(windowY(label) + label.getHeight() <= windowY(card) + card.getHeight());
            right = Math.max(windowX(value) + value.getWidth(), windowX(label) + label.getWidth());
        }
        assertTrue(right <= windowX(card) + card.getWidth());
        assertEquals("1.2k", ((TextView) module.findViewById(R.id.tvUserCount)).getText().toString());
    }

    /**
     * In a category's list, finger drags take the posts under the category strip, which stays stuck at the
     * list's top, where a tap on Hottest asks the category's hottest posts.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoryStripSticksAndSorts() throws Exception {
        Activity module = ModuleStart.from();
        ModuleActivity.openModule(module, "tieba", "http://127.0.0.1:18080/tieba");
        Activity home = ModuleStart.next(site, module);
        ModuleStart.until(site, () -> ViewFinder.find(home, "Pets") != null);
        ViewFinder.tap(home, ViewFinder.find(home, "Pets"));
        Activity list = ModuleStart.next(site, home);
        ModuleStart.until(site, () -> ViewFinder.find(list, "Post 2") != null);
        // The spacing between two posts and after a category title shows the page behind, not a red or grey bar
        View root = list.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        View post = row(ViewFinder.find(list, "Lost cat near the park"));
        int gapY = windowY(post) + post.getHeight() + 10;
        assertEquals(shot.getPixel(5, gapY), shot.getPixel(windowX(post) + post.getWidth() / 2, gapY));
        View titles = list.findViewById(R.id.category_recycler_view);
        View title = ((ViewGroup) titles).getChildAt(0);
        int gapX = windowX(title) + title.getWidth() + 20;
        assertEquals(shot.getPixel(gapX, windowY(titles) + titles.getHeight() + 2), shot.getPixel(gapX, windowY(titles) + titles.getHeight() / 2));
        ConsecutiveScrollerLayout scroll = list.findViewById(R.id.consecutive_scroll_view);
        View strip = list.findViewById(R.id.category_layout_right);
        for (int i = 0; i < 3; i++) {
            ViewFinder.drag(list.getWindow().getDecorView(), 400);
        }
        TextView first = ViewText.find(list.findViewById(R.id.consecutive_pager), "Lost cat near the park");
        assertTrue(first == null || windowY(first) < windowY(strip) + strip.getHeight());
        assertTrue(scroll.theChildIsStick(strip));
        assertEquals(windowY(scroll), windowY(strip));
        // The painted band spans the tabs and the sort row, and a tab's title shows whole
        View band = list.findViewById(R.id.category_gradient_second);
        View sort = list.findViewById(R.id.category_sort_row);
        assertEquals(windowY(list.findViewById(R.id.category_layout_left)), windowY(band));
        assertEquals(windowY(sort) + sort.getHeight(), windowY(band) + band.getHeight());
        TextView tab = list.findViewById(R.id.category_recycler_view).findViewById(R.id.tab_title);
        Rect seen = new Rect();
        assertTrue(tab.getGlobalVisibleRect(seen) && windowY(tab) + tab.getTotalPaddingTop() + tab.getLayout().getHeight() <= seen.bottom);
        ViewFinder.tap(list, list.findViewById(R.id.category_text_fifth));
        ModuleStart.until(site, () -> site.requested("typeid=3&orderby=click"));
    }

    /**
     * Drags move the forum home until its tab bar sticks, opaque, below the title bar and the search row
     * that moved into it, with the first post just below it, then the post list on to the last post of the page,
     * which asks for page 2. Each of the four tabs has a width (the text's, native graphics) and a tap selects it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postsScrollToTheLastByDrags() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(home, "tieba", "http://127.0.0.1:18080/tieba");
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        Activity module = Robolectric.buildActivity(ModuleActivity.class, intent).setup().get();
        ModuleStart.until(site, () -> module.findViewById(R.id.tabBar) != null && module.findViewById(R.id.tabBar).getHeight() > 0
                && ViewFinder.find(module, "Lost cat near the park") != null && ViewFinder.find(module, "1.2k") != null);
        ConsecutiveScrollerLayout scroll = module.findViewById(R.id.scrollLayout);
        View tabBar = module.findViewById(R.id.tabBar);
        View first = row(ViewFinder.find(module, "Lost cat near the park"));
        View list = (View) first.getParent();
        assertFalse(site.requested("page=2"));

        View title = module.findViewById(R.id.titleBar);
        View search = module.findViewById(R.id.searchRow);
        ViewFinder.drag(scroll, 300);
        ViewFinder.drag(scroll, windowY(tabBar) - windowY(search) - search.getHeight());
        assertEquals(windowY(search) + search.getHeight(), windowY(tabBar));
        assertEquals(windowY(title) + title.getHeight(), windowY(tabBar));
        assertEquals(PixelFormat.OPAQUE, tabBar.getBackground().getOpacity());
        assertEquals(windowY(tabBar) + tabBar.getHeight(), windowY(list));
        // the list is sized below the stuck bar; the sticky offset (the header's room) only places the bar
        assertTrue(windowY(list) + list.getHeight() >= windowY(scroll) + scroll.getHeight());
        assertTrue(first.isShown() && windowY(first) >= windowY(list));

        for (int i = 0; i < 20 && !lastPostShown(list, "Post 20"); i++) {
            ViewFinder.drag(scroll, 300);
        }
        assertTrue(lastPostShown(list, "Post 20"));
        assertEquals(windowY(search) + search.getHeight(), windowY(tabBar));
        ModuleStart.until(site, () -> site.requested("action=tlist&pageSize=10&page=2"));

        TabLayout tabs = module.findViewById(R.id.tabLayout);
        ViewPager pager = module.findViewById(R.id.viewPager);
        for (int i = 0; i < 4; i++) {
            View tab = tabs.getTabAt(i).view;
            ModuleStart.until(site, () -> windowX(tab) + tab.getWidth() / 2 < tabs.getWidth());
            assertTrue(tab.getWidth() > 0);
            ViewFinder.tap(module, tab);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
        }
    }

    /**
     * As the app's home (view type 1, no title bar behind the search row), the forum home's search row stays
     * opaque once a drag takes the post counts under it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchRowHidesCountsScrolledUnderIt() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.openHomePage(from, "", "tieba");
        Activity shell = Robolectric.buildActivity(HomeModuleActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        ModuleStart.until(site, () -> ViewFinder.find(shell, "Lost cat near the park") != null && ViewFinder.find(shell, "1.2k") != null);
        View search = shell.findViewById(R.id.searchRow);
        View counts = shell.findViewById(R.id.postCountView);
        ViewFinder.drag(shell.findViewById(R.id.scrollLayout), windowY(counts) - windowY(search));
        assertTrue(windowY(counts) < windowY(search) + search.getHeight() && windowY(counts) + counts.getHeight() > windowY(search));
        assertEquals(PixelFormat.OPAQUE, search.getBackground().getOpacity());
    }

    /**
     * A post shows its title; a three-picture post's pictures sit side by side in its image strip; a video
     * post's strip holds just its cover, as wide as the strip and 182dp high, with the play icon over it. Native graphics measure the title's
     * font (the legacy host gives every font metric as 0, which caps the title's two-line height at 0).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postsShowTitlePicturesAndVideoCover() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(home, "tieba", "http://127.0.0.1:18080/tieba");
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        Activity module = Robolectric.buildActivity(ModuleActivity.class, intent).setup().get();
        ModuleStart.until(site, () -> ViewFinder.find(module, "Post 2") != null
                && strip(ViewFinder.find(module, "Lost cat near the park")).getChildCount() == 3
                && strip(ViewFinder.find(module, "Post 2")).getChildCount() == 1);

        TextView title = ViewFinder.find(module, "Lost cat near the park");
        assertEquals(R.id.tvTitle, title.getId());
        assertEquals("Lost cat near the park", title.getText().toString());
        assertTrue(title.isShown() && title.getHeight() > 0);

        RecyclerView pictures = strip(title);
        for (int i = 1; i < 3; i++) {
            View left = pictures.getChildAt(i - 1).findViewById(R.id.imageView);
            View right = pictures.getChildAt(i).findViewById(R.id.imageView);
            assertTrue(left.getWidth() > 0 && left.getHeight() > 0 && right.getWidth() > 0);
            assertEquals(windowY(left), windowY(right));
            assertTrue(windowX(right) >= windowX(left) + left.getWidth());
            assertTrue(windowX(right) + right.getWidth() <= windowX(pictures) + pictures.getWidth());
        }

        View media = row(ViewFinder.find(module, "Post 2")).findViewById(R.id.mediaView);
        View cover = strip(ViewFinder.find(module, "Post 2")).getChildAt(0).findViewById(R.id.imageView);
        assertTrue(cover.isShown() && media.getWidth() > 0);
        assertEquals(windowX(media), windowX(cover));
        assertEquals(media.getWidth(), cover.getWidth());
        assertEquals(364, cover.getHeight());
        assertEquals(364, media.getHeight());
        View play = media.findViewById(R.id.videoIcon);
        assertTrue(play.isShown() && play.getHeight() > 0 && windowY(play) > windowY(cover)
                && windowY(play) + play.getHeight() < windowY(cover) + cover.getHeight());
    }

    /** As a module (view type 3), finger drags bring the last page's last post and both no-more rows whole on screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsReachTheNoMoreRowsAsModule() throws Exception {
        Activity from = ModuleStart.from();
        ModuleActivity.openModule(from, "tieba", "http://127.0.0.1:18080/tieba");
        dragsReachTheNoMoreRows(ModuleStart.next(site, from));
    }

    /** The same as the app's home (view type 1). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsReachTheNoMoreRowsAsHome() throws Exception {
        dragsReachTheNoMoreRows(ModuleStart.home(site, "tieba"));
    }

    /**
     * Drags up until the last post, the list's no-more row and the footer's show whole; no post text has scrolled. A
     * pull-up there leaves the tab bar stuck below the search row and the last post whole once it returns.
     */
    private void dragsReachTheNoMoreRows(Activity module) throws InterruptedException {
        View window = module.getWindow().getDecorView();
        ModuleStart.until(site, () -> ViewFinder.find(module, "Lost cat near the park") != null);
        ModuleStart.until(site, () -> {
            TextView last = ViewText.find(window, "Post 22");
            if (last != null && FingerPaging.wholeOnScreen(row(last)) && ViewFinder.findAll(window, "No more data", new ArrayList<>()).stream()
                    .filter(FingerPaging::wholeOnScreen).count() == 2) {
                return true;
            }
            ViewFinder.drag(window, 400);
            return false;
        });
        for (TextView text : ViewFinder.findAll(module.findViewById(R.id.viewPager), "", new ArrayList<>())) {
            assertEquals(text.getText().toString(), 0, text.getScrollY());
        }
        View tabBar = module.findViewById(R.id.tabBar);
        View search = module.findViewById(R.id.searchRow);
        assertEquals(windowY(search) + search.getHeight(), windowY(tabBar));
        ViewFinder.drag(window, 400);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(windowY(search) + search.getHeight(), windowY(tabBar));
        assertTrue(FingerPaging.wholeOnScreen(row(ViewText.find(window, "Post 22"))));
    }

    /** The image strip of the post that shows the view. */
    private static RecyclerView strip(View view) {
        return row(view).findViewById(R.id.mediaView).findViewById(R.id.recyclerView);
    }

    private static boolean lastPostShown(View list, String text) {
        View post = ViewText.find(list, text);
        return post != null && post.isShown() && windowY(row(post)) + row(post).getHeight() <= windowY(list) + list.getHeight();
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}

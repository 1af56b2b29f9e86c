package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ad.FragmentVisibilityHelper;
import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.news.NewsHomeFragmentTest;
import res.R;

/** The router opens the recruitment news; a tap opens the article. */
@RunWith(RobolectricTestRunner.class)
public class RecruitNewsActivityTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    @Test
    public void newsListOpensArticle() throws Exception {
        ModuleStart.config(site);
        RecruitNewsActivity list = Screens.open(a -> FragmentVisibilityHelper.openJobNewsList(a, ""));
        site.idleUntil(() -> Screens.shows(list, "Hiring season opens"));
        Screens.clickItem(list, "Hiring season opens");
        Activity detail = Screens.next(list);
        assertTrue(detail instanceof RecruitNewsDetailActivity);
        site.idleUntil(() -> Screens.shows(detail, "Many jobs"));
    }

    /** Drags through the window page the news list to its end on "Load nothing", drags down bring it back and a pull refreshes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageNewsToTheEnd() throws Exception {
        ModuleStart.config(site);
        RecruitNewsActivity list = Screens.open(a -> FragmentVisibilityHelper.openJobNewsList(a, ""));
        Paging.dragThroughPages(site, list, "action=news", "Hiring season opens", "News 11", "News 21", "News 23", "Load nothing");
    }

    /** The type tabs stick under the title bar and stay there over three drags of the list under them; a finger on a stuck tab turns to its type. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typeTabsStickUnderTheTitleBar() throws Exception {
        ModuleStart.config(site);
        RecruitNewsActivity list = Screens.open(a -> FragmentVisibilityHelper.openJobNewsList(a, ""));
        site.idleUntil(() -> Screens.shows(list, "News 2"));
        View tabs = list.findViewById(R.id.tabContainer);
        View title = list.findViewById(R.id.titleBar);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        BooleanSupplier stuck = () -> FingerPaging.windowY(tabs) == FingerPaging.windowY(title) + title.getHeight();
        Paging.dragUntil(site, list.getWindow().getDecorView(), 200, stuck);
        for (int i = 0; i < 3; i++) {
            int scrolled = rows.computeVerticalScrollOffset();
            ViewFinder.drag(list.getWindow().getDecorView(), 200);
            assertTrue(stuck.getAsBoolean() && rows.computeVerticalScrollOffset() > scrolled);
        }
        assertEquals(PixelFormat.OPAQUE, tabs.getBackground().getOpacity());
        ViewFinder.tap(list, ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(1).view);
        ModuleStart.until(site, () -> ((ViewPager) list.findViewById(R.id.viewPager)).getCurrentItem() == 1);
    }

    /** With five types each tab title stands whole on one line, chosen or not; the row scrolls sideways and a finger on a tab turns to its type. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typeTitlesWholeInScrollingRow() throws Exception {
        site.serve("recruit-tabs");
        ModuleStart.config(site);
        RecruitNewsActivity list = Screens.open(a -> FragmentVisibilityHelper.openJobNewsList(a, ""));
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        ModuleStart.until(site, () -> tabs.getTabCount() == 6 && tabs.getTabAt(5).getCustomView() != null);
        for (int chosen = 0; chosen < 2; chosen++) {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tabTitle);
                assertTrue(title.getText() + "", title.getLineCount() == 1 && title.getLayout().getEllipsisCount(0) == 0
                        && title.getLayout().getLineWidth(0) <= title.getWidth());
            }
            assertTrue(tabs.canScrollHorizontally(1));
            // The chosen tab is as wide as its title; its indicator is a bar of its own colour under the title.
            View tab = tabs.getTabAt(chosen).view, bar = tab.findViewById(R.id.tabIndicator);
            TextView name = tab.findViewById(R.id.tabTitle);
            assertTrue(tab.getWidth() <= name.getLayout().getLineWidth(0) + tab.getPaddingLeft() + tab.getPaddingRight() + 1);
            View root = list.getWindow().getDecorView();
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            int x = FingerPaging.windowX(bar), y = FingerPaging.windowY(bar);
            assertTrue(bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0 && y >= FingerPaging.windowY(name) + name.getHeight()
                    && screen.getPixel(x + bar.getWidth() / 2, y) != screen.getPixel(x - 1, y));
            ViewFinder.tap(list, tabs.getTabAt(1).view);
            ModuleStart.until(site, () -> ((ViewPager) list.findViewById(R.id.viewPager)).getCurrentItem() == 1);
        }
    }

    /**
     * The type button opens the news types, white under the bar over a dim that a finger closes them on; a
     * type tapped turns the pages to its tab and closes them. The bar opens on "Career news" without "All channel",
     * which the type button brings in.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newsTypesPanelByFinger() throws Exception {
        ModuleStart.config(site);
        RecruitNewsActivity list = Screens.open(a -> FragmentVisibilityHelper.openJobNewsList(a, ""));
        site.idleUntil(() -> Screens.shows(list, "Hiring season opens"));
        View button = list.findViewById(R.id.typeExpandButton);
        View allChannel = list.findViewById(R.id.tvAllChannel);
        assertTrue(list.findViewById(R.id.tvCareerNews).isShown() && !allChannel.isShown());
        // The type button is seen, drawn at least 3:1 apart from the white tab row beside it.
        View root = list.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int seen = screen.getPixel(FingerPaging.windowX(button) + button.getWidth() / 2, FingerPaging.windowY(button) + button.getHeight() / 2);
        assertTrue(NewsHomeFragmentTest.contrast(seen, ((ColorDrawable) list.findViewById(R.id.tabContainer).getBackground()).getColor()) >= 3);
        ViewFinder.tap(list, button);
        ModuleStart.until(site, () -> list.findViewById(R.id.rvNewsType) != null && allChannel.isShown());
        View types = list.findViewById(R.id.rvNewsType);
        View panel = (View) types.getParent();
        View mask = ((View) panel.getParent()).findViewById(R.id.viewMask);
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(Screens.find(types, "Guides")));
        // The chosen "Newest" and an unchosen type read on their grounds, and the two grounds differ.
        TextView newest = Screens.find(types, "Newest"), guides = Screens.find(types, "Guides");
        assertTrue(NewsHomeFragmentTest.contrast(root, newest) >= 4.5 && NewsHomeFragmentTest.contrast(root, guides) >= 4.5);
        root.draw(new Canvas(screen));
        assertTrue(screen.getPixel(FingerPaging.windowX(newest) + 1, FingerPaging.windowY(newest) + 1) != screen.getPixel(FingerPaging.windowX(guides) + 1, FingerPaging.windowY(guides) + 1));
        assertEquals(R.id.llTypeContent, panel.getId());
        assertTrue(panel.getBackground() != null && mask.getBackground() != null && mask.getHeight() > list.getWindow().getDecorView().getHeight() / 4);
        ViewFinder.tap(list, mask);
        ModuleStart.until(site, () -> !panel.isShown());
        ViewFinder.tap(list, button);
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(Screens.find(types, "Guides")));
        ViewFinder.tap(list, Screens.find(types, "Guides"));
        ViewPager pager = list.findViewById(R.id.viewPager);
        ModuleStart.until(site, () -> !panel.isShown() && pager.getCurrentItem() == 2);
        // The bar's back shows its picture at a finger's size, and a finger on it leaves the news.
        ImageView back = list.findViewById(R.id.titleBar).findViewById(R.id.ivBack);
        assertTrue(FingerPaging.fingerPicture(back));
        ViewFinder.tap(list, back);
        site.idleUntil(list::isFinishing);
    }

    /** "Career news" and the search box stand apart, the box on a ground of its own holding the hot word (site/recruit-news-hot), readable; a finger on it opens the search. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchBoxStandsApartFromTheTitle() throws Exception {
        ModuleStart.config(site);
        site.serve("recruit-news-hot");
        RecruitNewsActivity list = Screens.open(a -> FragmentVisibilityHelper.openJobNewsList(a, ""));
        View box = list.findViewById(R.id.layoutSearch);
        ModuleStart.until(site, () -> Screens.shows(box, "forklift"));
        View title = list.findViewById(R.id.tvCareerNews);
        View root = list.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int x = FingerPaging.windowX(box), y = FingerPaging.windowY(box) + 1;
        assertTrue(x - FingerPaging.windowX(title) - title.getWidth() > 0 && NewsHomeFragmentTest.contrast(screen.getPixel(x, y), screen.getPixel(x - 1, y)) >= 3);
        assertTrue(NewsHomeFragmentTest.contrast(root, Screens.find(box, "forklift")) >= 4.5);
        ViewFinder.tap(list, box);
        site.idleUntil(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        assertTrue(Screens.next(list) instanceof RecruitNewsSearchActivity);
    }
}

package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ad.FragmentVisibilityHelper;
import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitEnterprisePosterDialogFragment;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import res.R;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/** The employer list shows the site's companies; a tap opens the company's detail. */
@RunWith(RobolectricTestRunner.class)
public class RecruitEnterpriseListActivityTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listOpensDetail() throws Exception {
        ModuleStart.config(site);
        RecruitEnterpriseListActivity list = Screens.open(a -> FragmentVisibilityHelper.openCompanyList(a, "1", ""));
        site.idleUntil(() -> Screens.shows(list, "Acme Works"));
        Screens.clickItem(list, "Acme Works");
        Activity detail = Screens.next(list);
        assertTrue(detail instanceof RecruitEnterpriseDetailActivity);
        site.idleUntil(() -> site.requested("action=companyDetail&id=3") && Screens.shows(detail, "Acme Works"));
        // The selected tab's indicator lies under its title
        View tab = detail.findViewById(R.id.tab_view);
        View tabTitle = tab.findViewById(R.id.tv_tab_title);
        View indicator = tab.findViewById(R.id.view_tab_indicator);
        assertTrue(indicator.isShown() && FingerPaging.windowY(indicator) >= FingerPaging.windowY(tabTitle) + tabTitle.getHeight());

        // the filter opens as a panel above its mask: its confirm button is on screen
        ViewFinder.tap(list, list.findViewById(R.id.third_text));
        site.idleUntil(() -> list.findViewById(R.id.It).getHeight() > 0);
        // The mask below the panel dims the list, and a finger there closes the panel
        View root = list.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        ModuleStart.until(site, () -> {
            root.draw(new Canvas(shot));
            return Color.luminance(shot.getPixel(root.getWidth() / 2, root.getHeight() - 20)) < 0.5;
        });
        ViewFinder.tap(list, ((View) list.findViewById(R.id.Dc).getParent()).findViewById(R.id.AH));
        ModuleStart.until(site, () -> !list.findViewById(R.id.It).isShown());
        ViewFinder.tap(list, list.findViewById(R.id.third_text));
        // A company nature tapped and confirmed goes with the list's request; Reset drops it
        site.idleUntil(() -> Screens.shows(list, "Private firm"));
        ViewFinder.tap(list, ViewFinder.find(list, "Private firm"));
        ViewFinder.tap(list, list.findViewById(R.id.It));
        ModuleStart.until(site, () -> Paging.asked(site, "action=companyList&nature=51", 1) == 1 && !list.findViewById(R.id.It).isShown());
        FingerPaging.settle(site); // the list takes no reload while a page is in flight
        int plain = Paging.asked(site, "action=companyList&!nature=", 1);
        ViewFinder.tap(list, list.findViewById(R.id.third_text));
        site.idleUntil(() -> list.findViewById(R.id.WB).isShown());
        ViewFinder.tap(list, list.findViewById(R.id.WB));
        site.idleUntil(() -> Paging.asked(site, "action=companyList&!nature=", 1) > plain);
        FingerPaging.settle(site); // the page Reset asked lands before the search asks
        // The keyboard's Search key asks the list for the typed name
        TextView search = list.findViewById(R.id.et_search);
        search.setText("Acme");
        ViewFinder.pressActionKey(search);
        site.idleUntil(() -> Paging.asked(site, "action=companyList&keywords=Acme", 1) == 1);
    }

    /**
     * "View all" in the Selection panel opens the industry picker, a white panel over a dim: its lists side
     * by side, a picked industry's chip, Remove beside Confirm, which applies the pick by finger.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void industryPickerIsAPanelOverADim() throws Exception {
        ModuleStart.config(site);
        RecruitEnterpriseListActivity list = Screens.open(a -> FragmentVisibilityHelper.openCompanyList(a, "1", ""));
        site.idleUntil(() -> Screens.shows(list, "Acme Works"));
        ViewFinder.tap(list, list.findViewById(R.id.third_text));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(list, "View all")));
        ViewFinder.tap(list, ViewFinder.find(list, "View all"));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(list, "Internet")));
        View content = list.findViewById(android.R.id.content);
        View panel = list.findViewById(R.id.layout_industry_panel);
        View confirm = list.findViewById(R.id.tv_industry_confirm);
        View remove = list.findViewById(R.id.tv_industry_remove);
        assertEquals(content.getHeight(), list.findViewById(R.id.view_industry_mask).getHeight());
        assertEquals(FingerPaging.windowY(content) + content.getHeight(), FingerPaging.windowY(panel) + panel.getHeight());
        assertTrue(FingerPaging.wholeOnScreen(list.findViewById(R.id.tv_industry_title)) && FingerPaging.wholeOnScreen(confirm)
                && FingerPaging.wholeOnScreen(remove) && FingerPaging.windowX(remove) + remove.getWidth() <= FingerPaging.windowX(confirm));
        ViewFinder.tap(list, ViewFinder.find(list, "Internet"));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(list, "Software")));
        View first = list.findViewById(R.id.rv_first_industry);
        assertTrue(FingerPaging.windowX(first) + first.getWidth() <= FingerPaging.windowX(ViewFinder.find(list, "Software")));
        ViewFinder.tap(list, ViewFinder.find(list, "Software"));
        ModuleStart.until(site, () -> FingerPaging.shownWhole(list.findViewById(R.id.rv_selected_industry), "Software"));
        ViewFinder.tap(list, confirm);
        ModuleStart.until(site, () -> !panel.isShown() && FingerPaging.onScreen(list.getWindow().getDecorView(), "Software"));
        ViewFinder.tap(list, ViewFinder.find(list, "View all"));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(confirm));
        // a finger on the dim above the panel closes it
        View root = list.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, root.getWidth() / 2f, FingerPaging.windowY(panel) / 2f, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, root.getWidth() / 2f, FingerPaging.windowY(panel) / 2f, 0));
        ModuleStart.until(site, () -> !panel.isShown());
    }

    /** The company's "info" tab scrolls the header to its sticky place (where the header takes its colour from its image). */
    @Test
    public void detailInfoTabSticksHeader() throws Exception {
        ModuleStart.config(site);
        RecruitEnterpriseDetailActivity detail = Screens.open(a -> FragmentVisibilityHelper.openJobCompany(a, "3", ""));
        site.idleUntil(() -> Screens.shows(detail, "Acme Works"));
        detail.findViewById(R.id.tab_view_bottom).performClick();
        int headerTop = detail.findViewById(R.id.left_layout).getTop();
        assertTrue(headerTop > 0);
        assertEquals(headerTop, detail.findViewById(R.id.scroll_view).getScrollY());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
    }

    /** A company detail whose request fails takes its loading placeholder away, so the page shows. */
    @Test
    public void failedDetailDropsItsPlaceholder() throws Exception {
        ModuleStart.config(site);
        site.serve("recruit-errors");
        RecruitEnterpriseDetailActivity detail = Screens.open(a -> FragmentVisibilityHelper.openJobCompany(a, "3", ""));
        site.idleUntil(() -> site.requested("action=companyDetail&id=3") && !detail.findViewById(R.id.shimmer_view).isShown());
        assertTrue(detail.findViewById(R.id.refresh_layout).isShown());
    }

    /**
     * At open the company's logo and name stand whole below the title bar, and a finger on the name lands on its
     * header. The logo (a real picture) is 40dp square, as the job detail's employer logo, the name beside it; a
     * drag up leaves the tab row stuck below the bar, and a finger on each tab switches it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailStartsBelowItsBar() throws Exception {
        ModuleStart.config(site);
        RecruitEnterpriseDetailActivity detail = Screens.open(a -> FragmentVisibilityHelper.openJobCompany(a, "3", ""));
        ImageView logo = detail.findViewById(R.id.iv_enterprise_logo);
        site.idleUntil(() -> Screens.shows(detail, "Acme Works") && logo.getDrawable() != null && !logo.isLayoutRequested());
        View bar = detail.findViewById(R.id.divider_view);
        View name = detail.findViewById(R.id.tv_enterprise_title);
        int below = FingerPaging.windowY(bar) + bar.getHeight();
        assertTrue(FingerPaging.windowY(logo) >= below && FingerPaging.windowY(name) >= below
                && FingerPaging.wholeOnScreen(name));
        assertTrue(logo.getWidth() == 80 && logo.getHeight() == 80);
        assertTrue(name.getWidth() > 0 && FingerPaging.windowX(name) >= FingerPaging.windowX(logo) + logo.getWidth()
                && FingerPaging.windowX(name) + name.getWidth() <= detail.getWindow().getDecorView().getWidth());
        boolean[] landed = {false};
        detail.findViewById(R.id.info_view).setOnTouchListener((v, e) -> landed[0] = true); // the name takes no touch itself
        ViewFinder.tap(detail, name);
        assertTrue(landed[0]);
        // A drag up the list leaves the tab row stuck below the title bar, and a finger on each tab switches it
        ConsecutiveScrollView scroller = detail.findViewById(R.id.scroll_view);
        View header = detail.findViewById(R.id.left_layout);
        ViewFinder.drag(scroller, 1500);
        assertTrue(scroller.getScrollY() > 0 && scroller.theChildIsStick(header));
        assertEquals(below, FingerPaging.windowY(header));
        androidx.viewpager.widget.ViewPager pager = detail.findViewById(R.id.pager);
        ViewFinder.tap(detail, detail.findViewById(R.id.tab_view_bottom));
        ModuleStart.until(site, () -> pager.getCurrentItem() == 1);
        ViewFinder.tap(detail, detail.findViewById(R.id.tab_view));
        ModuleStart.until(site, () -> pager.getCurrentItem() == 0);
    }

    /** A company with one opening whose title the site leaves out shows in the list instead of crashing it. */
    @Test
    public void companyWithOneUntitledOpeningShows() throws Exception {
        ModuleStart.config(site);
        site.serve("recruit-companies");
        RecruitEnterpriseListActivity list = Screens.open(a -> FragmentVisibilityHelper.openCompanyList(a, "1", ""));
        site.idleUntil(() -> Screens.shows(list, "Elm Works"));
    }

    /** The poster open when the system builds the company page again in a new process asks for the same positions' poster. */
    @Test
    public void rebuiltPosterAsksForTheSamePositions() throws Exception {
        ModuleStart.config(site);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentVisibilityHelper.openJobCompany(host, "3", "");
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ActivityController<RecruitEnterpriseDetailActivity> detail = Robolectric.buildActivity(RecruitEnterpriseDetailActivity.class, intent).setup();
        site.idleUntil(() -> Screens.shows(detail.get(), "Acme Works"));
        detail.get().getSupportFragmentManager().beginTransaction()
                .add(RecruitEnterprisePosterDialogFragment.newInstance(Arrays.asList("7", "9"), "5"), "").commitNow();
        Bundle state = new Bundle();
        detail.pause().stop().saveInstanceState(state).destroy();
        TempDataCache.getInstance().clear(); // a new process starts with nothing in memory
        Robolectric.buildActivity(RecruitEnterpriseDetailActivity.class, intent).setup(state);
        Supplier<List<String>> posters = () -> site.server().getRequests().stream().filter(r -> r.contains("action=makePoster")).collect(Collectors.toList());
        site.idleUntil(() -> posters.get().size() == 2);
        assertEquals(posters.get().get(0), posters.get().get(1));
        assertTrue(posters.get().get(1), posters.get().get(1).contains("mid=5"));
    }
}

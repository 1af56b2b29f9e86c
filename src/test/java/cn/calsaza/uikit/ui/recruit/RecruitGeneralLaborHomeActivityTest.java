package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ad.FragmentVisibilityHelper;
import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import res.R;

/** Job 51: the odd-jobs home lists the site's jobs; a tap opens the job; its search lists them laid out on screen and opens on either tab. */
@RunWith(RobolectricTestRunner.class)
public class RecruitGeneralLaborHomeActivityTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    @Test
    public void homeListsJobsAndOpensOne() throws Exception {
        ModuleStart.config(site);
        RecruitGeneralLaborHomeActivity home = Screens.open(a -> FragmentVisibilityHelper.openGeneralLaborPage(a, true, ""));
        site.idleUntil(() -> Screens.shows(home, "Warehouse helper"));
        Screens.clickItem(home, "Warehouse helper");
        Activity detail = Screens.next(home);
        assertTrue(detail instanceof RecruitGeneralLaborRecruitmentDetailActivity);
        site.idleUntil(() -> site.requested("action=pgDetail&id=4") && Screens.shows(detail, "Warehouse helper"));
        SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        ViewFinder.drag(refresh, 3000); // a pull-up past the end does nothing
        assertEquals(RefreshState.None, refresh.getState());
        ((TextView) home.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View search = Screens.next(home).getWindow().getDecorView();
        site.idleUntil(() -> Screens.find(search, "Warehouse helper") != null && ((View) Screens.find(search, "Warehouse helper").getParent()).getHeight() > 0);
        Screens.open(a -> FragmentVisibilityHelper.openGeneralJobSearch(a, "", false, "")); // job-search tab first
        Activity seeker = Screens.open(a -> FragmentVisibilityHelper.openGeneralLaborJobSearchDetail(a, "5", ""));
        SmartRefreshLayout seekerRefresh = seeker.findViewById(R.id.refreshLayout);
        ViewFinder.drag(seekerRefresh, 3000); // the job-seeker detail's pull-up does nothing either
        assertEquals(RefreshState.None, seekerRefresh.getState());
    }

    /** Issue 41: drags through the window page the odd jobs, then the general list after them, to the no-more row; drags down bring them back and a pull refreshes them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageJobsToTheEnd() throws Exception {
        ModuleStart.config(site);
        RecruitGeneralLaborHomeActivity home = Screens.open(a -> FragmentVisibilityHelper.openGeneralLaborPage(a, true, ""));
        Paging.dragThroughPages(site, home, "action=pgList&!filterId=", "Warehouse helper", "Odd job 13", "Odd job 25", "Odd job 27", "No more data");
        for (int page = 1; page <= 3; page++) { // the general list after the filtered one, each page once
            assertEquals(1, Paging.asked(site, "action=pgList&filterId=", page));
        }
        // Issue 50: once scrolled past, the tab bar stays stuck at the scroller's top, the code's stuck check sees it, and a tap there switches the tab.
        ConsecutiveScrollView scroller = home.findViewById(R.id.scrollView);
        View bar = home.findViewById(R.id.layoutStickyBar);
        ViewFinder.drag(scroller, 800);
        assertTrue(scroller.getScrollY() >= bar.getTop() && scroller.theChildIsStick(bar));
        assertEquals(FingerPaging.windowY(scroller), FingerPaging.windowY(bar));
        assertEquals(1f, home.findViewById(R.id.statusBarView).getAlpha(), 0f);
        ViewFinder.tap(home, home.findViewById(R.id.tabJobSearch));
        site.idleUntil(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem() == 1);
    }
}

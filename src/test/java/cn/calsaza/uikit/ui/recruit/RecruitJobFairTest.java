package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ad.FragmentVisibilityHelper;
import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.Screens;
import res.R;

/** Job 49: the internet and live job fair details show the fair; booking with no company name only asks for it. */
@RunWith(RobolectricTestRunner.class)
public class RecruitJobFairTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void internetFairShowsDetail() throws Exception {
        RecruitInternetJobFairDetailActivity activity = Screens.open(a -> FragmentVisibilityHelper.openOnlineJobFairDetail(a, "5", ""));
        site.idleUntil(() -> Screens.shows(activity, "Spring Job Fair"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void liveFairBookingNeedsCompanyName() throws Exception {
        RecruitLiveJobFairDetailActivity activity = Screens.open(a -> FragmentVisibilityHelper.openJobFairDetail(a, "5", ""));
        site.idleUntil(() -> Screens.shows(activity, "Spring Job Fair"));
        // The bar's back and share show their art at a finger's size (24dp at xhdpi).
        View bar = activity.findViewById(R.id.titleBarView);
        for (int id : new int[]{R.id.ivBack, R.id.ivShare}) {
            ImageView icon = bar.findViewById(id);
            assertTrue(icon.isShown() && icon.getDrawable() != null && icon.getWidth() >= 48 && icon.getHeight() >= 48);
        }
        activity.findViewById(R.id.registerButton).performClick();
        site.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请填写公司名", ShadowToast.getTextOfLatestToast());
        assertFalse(site.requested("action=joinFairs"));
        ViewFinder.tap(activity, bar.findViewById(R.id.ivBack));
        site.idleUntil(activity::isFinishing);
    }

    /** Job 49: a site link to an online fair's search opens the online fair search, not the live one's. */
    @Test
    public void onlineFairSearchLinkOpensInternetSearch() throws Exception {
        android.app.Activity search = Screens.open(a -> LoadActivity.openActivity(a,
                "http://127.0.0.1:18080/job/?appPage=job&appPath=zhaopinhui-search&appPathId=5&type=1&keyword=nurse"));
        assertTrue(search instanceof RecruitJobFairInternetSearchActivity);
    }

    /** Issue 41: drags through the window page the live fairs to their end on "Load nothing", drags down bring them back and a pull refreshes them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageFairsToTheEnd() throws Exception {
        RecruitJobFairHomeActivity home = Screens.open(a -> FragmentVisibilityHelper.openJobFairList(a, ""));
        Paging.dragThroughPages(site, home, "action=fairs", "Fair 1", "Fair 13", "Fair 25", "Fair 27", "Load nothing");
    }
}

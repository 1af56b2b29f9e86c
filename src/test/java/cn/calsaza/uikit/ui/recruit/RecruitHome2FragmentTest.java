package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.home.HomeCFragmentTest;
import cn.calsaza.uikit.ui.home.dialog.SearchDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.FirstChoosePositionFirstIntentionDialogFragment;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import res.R;

/** Job 45: the "job" module opens the recruitment home, titled from the module's config. */
@RunWith(RobolectricTestRunner.class)
public class RecruitHome2FragmentTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void jobModuleShowsRecruitmentHome() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        site.idleUntil(() -> Screens.shows(activity, "Demo Jobs"));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof RecruitHome2Fragment);
    }

    /** Job 45: the custom menu under the banner shows the site's menu ad, its picture filling its cell's box. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void customMenuCellShowsItsPicture() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        ModuleStart.until(site, () -> {
            View menu = activity.findViewById(R.id.rv_custom_menu);
            return menu != null && menu.findViewById(R.id.adv_tag_layout) != null
                    && HomeCFragmentTest.picture(menu.findViewById(R.id.adv_tag_layout)) != null;
        });
        HomeCFragmentTest.fills(activity.findViewById(R.id.rv_custom_menu).findViewById(R.id.adv_tag_layout));
    }

    @Test
    public void famousEmployerStripHasItsLogoHeightAndNewsTypeSitsBesideTheTitle() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        // the home page comes once the module's navigation has loaded
        ModuleStart.until(site, () -> {
            ViewFlipper shown = activity.findViewById(R.id.vfFamousEnterprise);
            return shown != null && shown.getChildCount() > 0 && shown.getHeight() > 0
                    && Screens.find(activity.getWindow().getDecorView(), "Spring fair") != null;
        });
        ViewFlipper strip = activity.findViewById(R.id.vfFamousEnterprise);
        assertEquals(DensityUtil.dpToPx(activity, 43), strip.getHeight());
        View title = Screens.find(activity.getWindow().getDecorView(), "Spring fair");
        View type = ((View) title.getParent()).findViewById(R.id.tvRecruitInfoType);
        assertTrue(type.isShown() && type.getWidth() > 0 && type.getRight() <= title.getLeft());
    }

    /** Job 48: a page of the employer strip shows its four logos side by side at 33dp, loads each, and stays inside its box. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void famousEmployerPageShowsFourLogosInsideItsBox() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        // the module's fragment is added by a commit that may run later on a loaded machine
        ModuleStart.until(site, () -> {
            ViewFlipper shown = activity.findViewById(R.id.vfFamousEnterprise);
            return shown != null && shown.getCurrentView() != null && shown.getHeight() > 0
                    && ((RecyclerView) shown.getCurrentView().findViewById(R.id.rvFamousEnterpriseLogo)).getChildCount() == 4;
        });
        ViewFlipper strip = activity.findViewById(R.id.vfFamousEnterprise);
        RecyclerView logos = strip.getCurrentView().findViewById(R.id.rvFamousEnterpriseLogo);
        int size = DensityUtil.dpToPx(activity, 33);
        for (int i = 0; i < 4; i++) {
            View item = logos.getChildAt(i);
            View logo = item.findViewById(R.id.enterpriseLogo);
            assertEquals(size, logo.getWidth());
            assertEquals(size, logo.getHeight());
            assertTrue(item.getRight() <= logos.getWidth() && (i == 0 || item.getLeft() >= logos.getChildAt(i - 1).getRight()));
        }
        site.idleUntil(() -> site.requested("/logo1.png") && site.requested("/logo2.png")
                && site.requested("/logo3.png") && site.requested("/logo4.png"));
        View box = activity.findViewById(R.id.layoutFamousEnterprise);
        int[] boxXy = new int[2];
        int[] stripXy = new int[2];
        box.getLocationInWindow(boxXy);
        strip.getLocationInWindow(stripXy);
        assertTrue(stripXy[1] + strip.getHeight() <= boxXy[1] + box.getHeight());
    }

    /**
     * Issue 49: the job list asks page 1 at open and its next pages as finger drags near its end; past its last page
     * the recommend list does the same, in order, keeping each page's rows, and the page ends on the no-more line;
     * drags down return to the top and a pull there asks page 1 again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageTheJobAndRecommendLists() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        FingerPaging.pages(site, activity, "orderby=3", new String[]{"Java Developer", "Job 13", "Job 25"}, "Load nothing", true);
        List<String> recommend = new ArrayList<>();
        for (String request : site.server().getRequests()) {
            if (request.contains("rec=1")) {
                recommend.add(request.replaceAll(".*[?&]page=", ""));
            }
        }
        assertEquals(Arrays.asList("1", "2", "3"), recommend);
        // the recommend list kept its first page's rows (12 + 12 + 3)
        assertEquals(27, ((RecyclerView) activity.findViewById(R.id.rv_recommend_position)).getAdapter().getItemCount());
    }

    /**
     * Issues 49, 50: the search header shows under the title bar and a finger opens the search there; once a drag
     * brings the tab row on screen, a finger on "Selection" brings it under the title bar and opens the filter panel;
     * the row stays stuck there while drags move the list under it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headerAndTabRowStayWhereAFingerFindsThem() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        ModuleStart.until(site, () -> ModuleStart.shows(activity, "Java Developer"));
        FingerPaging.settle(site);
        View window = activity.getWindow().getDecorView();
        View title = activity.findViewById(R.id.titleBar);
        View search = activity.findViewById(R.id.searchLayout);
        View tabs = activity.findViewById(R.id.tabLayout);
        ConsecutiveScrollView scroller = activity.findViewById(R.id.stickyScrollView);
        int under = FingerPaging.windowY(title) + title.getHeight();
        assertEquals(under, FingerPaging.windowY(search));
        assertTrue(FingerPaging.wholeOnScreen(search) && FingerPaging.wholeOnScreen(activity.findViewById(R.id.bannerView)));
        ViewFinder.drag(window, 600);
        ModuleStart.until(site, () -> true);
        assertTrue(FingerPaging.wholeOnScreen(tabs) && FingerPaging.windowY(tabs) > under);
        ViewFinder.tap(activity, tabs.findViewById(R.id.selectionTV));
        // the filter panel opens over the page; back closes it
        ModuleStart.until(site, () -> FingerPaging.onScreen(activity.findViewById(R.id.view_mask)));
        activity.onBackPressed();
        ModuleStart.until(site, () -> !activity.findViewById(R.id.view_mask).isShown());
        assertEquals(under, FingerPaging.windowY(tabs));
        assertTrue(scroller.theChildIsStick(tabs));
        View row = Screens.find(window, "Java Developer");
        int rowY = FingerPaging.windowY(row);
        ViewFinder.drag(window, 300);
        ModuleStart.until(site, () -> true);
        assertEquals(under, FingerPaging.windowY(tabs));
        assertTrue(FingerPaging.windowY(row) < rowY);
        assertEquals(1, activity.findViewById(R.id.titleBgView).getAlpha(), 0);
        ViewFinder.drag(window, -3000);
        ModuleStart.until(site, () -> true);
        assertFalse(scroller.theChildIsStick(tabs));
        assertEquals(under, FingerPaging.windowY(search));
        ViewFinder.tap(activity, search);
        ModuleStart.until(site, () -> activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof SearchDialogFragment));
    }

    /** Issue 53: at open the title bar shows one "I want recruit" label, and the title beside it keeps to one line. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titleBarShowsOneRecruitLabelAtOpen() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        ModuleStart.until(site, () -> ModuleStart.shows(activity, "Java Developer") && ViewFinder.find(activity, "Demo Jobs") != null);
        assertEquals(1, ViewFinder.findAll(activity.findViewById(R.id.titleBar), "Recruit i want recruit", new ArrayList<>()).stream().filter(View::isShown).count());
        assertEquals(1, ViewFinder.find(activity, "Demo Jobs").getLineCount());
    }

    /** Issues 53, 56: an experience and a company scale a finger picks in the home's "Selection" panel and confirms go with page 1 and the next pages of the job list; Reset drops them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void confirmedSelectionGoesWithTheListRequests() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        View window = activity.getWindow().getDecorView();
        ModuleStart.until(site, () -> ModuleStart.shows(activity, "Java Developer"));
        FingerPaging.dragUntil(site, window, 300, "the tab row", () -> FingerPaging.wholeOnScreen(activity.findViewById(R.id.selectionTV)));
        Paging.filtersThenResets(site, activity, activity.findViewById(R.id.selectionTV),
                "action=postList&orderby=3&experience=31&scale=41", "action=postList&orderby=3&!experience=&!scale=&!rec=",
                "1-3 years", "100-499 staff");
    }

    /**
     * Issue 62: a new user who picks "job seeker" in the first-choice dialog gets the job intention panel in
     * single-choice mode, without the selected block (its label, count, maximum and chips).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void jobSeekerPicksOneIntentionWithoutTheSelectedBlock() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        Supplier<Dialog> dialog = () -> activity.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream()).filter(f -> f instanceof FirstChoosePositionFirstIntentionDialogFragment).map(f -> ((DialogFragment) f).getDialog()).findFirst().orElse(null);
        ModuleStart.until(site, () -> dialog.get() != null && dialog.get().isShowing());
        ViewFinder.tap(dialog.get().getWindow().getDecorView(), dialog.get().findViewById(R.id.jobSeekerCard));
        ModuleStart.until(site, () -> activity.findViewById(R.id.tvCasualLook) != null && FingerPaging.onScreen(activity.findViewById(R.id.tvCasualLook)));
        assertTrue(Stream.of(R.id.tvAlreadyChoose, R.id.tvSelectedCount, R.id.tvMaxCount, R.id.rvSelectedCategory).noneMatch(id -> activity.findViewById(id).isShown()));
    }
}

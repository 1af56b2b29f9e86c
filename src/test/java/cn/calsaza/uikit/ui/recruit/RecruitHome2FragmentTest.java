package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import cn.calsaza.uikit.common.helper.PositionCategoryRepository;
import cn.calsaza.uikit.model.JobApplyHunting;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.home.HomeCFragmentTest;
import cn.calsaza.uikit.ui.home.dialog.SearchDialogFragment;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragmentTest;
import cn.calsaza.uikit.ui.recruit.adapter.NewestRecruitPositionAdapter;
import cn.calsaza.uikit.ui.recruit.dialog.FirstChoosePositionFirstIntentionDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.MyPositionIntentionDialogFragment;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2AreaExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2PositionCategoryExpandView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import res.R;

/** The "job" module opens the recruitment home, titled from the module's config. */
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

    /** The custom menu under the banner shows the site's menu ad, its picture filling its cell's box. */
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

    /** A page of the employer strip shows its four logos side by side at 33dp, loads each, and stays inside its box. */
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
     * The job list asks page 1 at open and its next pages as finger drags near its end; past its last page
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

    /** A new address picked while the nearby tab shows reloads that tab for the new place. */
    @Test
    public void newAddressReloadsTheNearbyTab() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        ModuleStart.until(site, () -> ModuleStart.shows(activity, "Java Developer"));
        RecruitHome2Fragment home = (RecruitHome2Fragment) activity.getSupportFragmentManager().getFragments().get(0);
        for (String lat : new String[]{"30.5", "31.5"}) { // the first pick turns to the nearby tab, the second comes on it
            SelectRecruitAddressActivity.startFromFragment(home, null, null);
            Location place = new Location();
            place.setLatitude(Double.parseDouble(lat));
            place.setLongitude(120.5);
            place.setLocationName("Place " + lat);
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra(SelectRecruitAddressActivity.KEY_SELECT_LOCATION, place));
            ModuleStart.until(site, () -> Paging.asked(site, "action=postList&near=1&lat=" + lat, 1) == 1);
        }
    }

    /**
     * The search header shows under the title bar and a finger opens the search there; once a drag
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
        // The title band fills the title area and the status bar band lies over its top, both clear at open
        View titleBg = activity.findViewById(R.id.titleBgView);
        View statusBg = activity.findViewById(R.id.statusBarView);
        assertTrue(FingerPaging.windowY(titleBg) == FingerPaging.windowY(title) && titleBg.getHeight() == title.getHeight() && titleBg.getAlpha() == 0);
        assertTrue(FingerPaging.windowY(statusBg) == FingerPaging.windowY(title) && statusBg.getHeight() == title.getPaddingTop() && statusBg.getAlpha() == 0);
        assertTrue(pixel(activity, 2, under - 2) != Color.WHITE);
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
        assertEquals(1, titleBg.getAlpha(), 0);
        assertEquals(1, statusBg.getAlpha(), 0);
        assertEquals(Color.WHITE, pixel(activity, 2, under - 2)); // the pinned title area is white
        assertEquals(Color.WHITE, pixel(activity, 2, FingerPaging.windowY(title) + 2));
        ViewFinder.drag(window, -3000);
        ModuleStart.until(site, () -> true);
        assertFalse(scroller.theChildIsStick(tabs));
        assertEquals(under, FingerPaging.windowY(search));
        ViewFinder.tap(activity, search);
        ModuleStart.until(site, () -> activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof SearchDialogFragment));
    }

    /** A finger pull past 45dp shows the header's colour band behind the refresh header, over the whole content frame. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullShowsTheHeaderBand() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        ModuleStart.until(site, () -> ModuleStart.shows(activity, "Java Developer"));
        FingerPaging.settle(site);
        View band = activity.findViewById(R.id.headerBackgroundView);
        View refresh = activity.findViewById(R.id.refreshLayout);
        assertTrue(band.getAlpha() == 0 && FingerPaging.windowY(band) == FingerPaging.windowY(refresh) && band.getHeight() == refresh.getHeight());
        FingerPaging.pullHeld(activity.getWindow().getDecorView(), 400, () -> {
            assertEquals(1, band.getAlpha(), 0);
            assertEquals(0xFFEEF3FF, pixel(activity, 2, FingerPaging.windowY(refresh) + 20));
        });
        ModuleStart.until(site, () -> ((SmartRefreshLayout) refresh).getState() == RefreshState.None);
    }

    /** At open the title bar shows one "I want recruit" label, and the title beside it keeps to one line. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titleBarShowsOneRecruitLabelAtOpen() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        ModuleStart.until(site, () -> ModuleStart.shows(activity, "Java Developer") && ViewFinder.find(activity, "Demo Jobs") != null);
        assertEquals(1, ViewFinder.findAll(activity.findViewById(R.id.titleBar), "Recruit i want recruit", new ArrayList<>()).stream().filter(View::isShown).count());
        assertEquals(1, ViewFinder.find(activity, "Demo Jobs").getLineCount());
    }

    /** An experience and a company scale a finger picks in the home's "Selection" panel and confirms go with page 1 and the next pages of the job list; Reset drops them. */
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
     * A new user who picks "job seeker" in the first-choice dialog gets the job intention panel in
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
        // The white sheet, its foot on screen, lies over a dim that fills the page
        View content = activity.findViewById(android.R.id.content);
        View panel = child(content, RecruitHome2PositionCategoryExpandView.class);
        View sheet = panel.findViewById(R.id.layoutContent);
        assertEquals(content.getHeight(), panel.findViewById(R.id.viewMask).getHeight());
        assertEquals(FingerPaging.windowY(content) + content.getHeight(), FingerPaging.windowY(sheet) + sheet.getHeight());
        assertTrue(FingerPaging.wholeOnScreen(panel.findViewById(R.id.tvConfirm)) && FingerPaging.wholeOnScreen(panel.findViewById(R.id.tvTitle)));
        assertTrue(dimmed(activity, FingerPaging.windowY(sheet) / 2) && !dimmed(activity, FingerPaging.windowY(sheet) + 2));
        // a category a finger picks shows its lower lists side by side over the first list, 45dp of it left beside them
        ModuleStart.until(site, () -> FingerPaging.onScreen(activity.getWindow().getDecorView(), "Engineering"));
        ViewFinder.tap(activity, ViewFinder.find(activity, "Engineering"));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(activity, "Backend coder")));
        View primary = panel.findViewById(R.id.rv_primary);
        assertEquals(DensityUtil.dpToPx(activity, 45), FingerPaging.windowX(primary) - FingerPaging.windowX(sheet));
        View secondary = panel.findViewById(R.id.rv_secondary);
        assertTrue(FingerPaging.windowX(primary) + primary.getWidth() <= FingerPaging.windowX(secondary));
        assertTrue(inside(ViewFinder.find(activity, "Software dev"), primary) && inside(ViewFinder.find(activity, "Backend coder"), secondary));
        // the pick closes the panel; the intention bar shows it with its button beside the list
        ViewFinder.tap(activity, ViewFinder.find(activity, "Backend coder"));
        ModuleStart.until(site, () -> !sheet.isShown() && ModuleStart.shows(activity.findViewById(R.id.jobIntentionView).findViewById(R.id.rv_category), "Backend coder"));
        View bar = activity.findViewById(R.id.jobIntentionView);
        View list = bar.findViewById(R.id.rv_category);
        View close = bar.findViewById(R.id.iv_close);
        assertTrue(close.isShown() && FingerPaging.windowX(close) >= FingerPaging.windowX(list) + list.getWidth() && FingerPaging.windowY(close) < FingerPaging.windowY(list) + list.getHeight());
        assertEquals(bar.getHeight(), bar.findViewById(R.id.view_bg).getHeight());
    }

    /** The first-choice dialog is a first show: asked again for the same user, the repository says it was shown. */
    @Test
    public void firstShowIsReportedOnce() {
        List<Boolean> answers = new ArrayList<>();
        PositionCategoryRepository.getInstance().checkFirstShow(RuntimeEnvironment.getApplication(), "", answers::add);
        PositionCategoryRepository.getInstance().checkFirstShow(RuntimeEnvironment.getApplication(), "", answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(true, false), answers);
    }

    /**
     * "Add intention" opens the panel with the chosen intention; a second pick's chip sits beside the first;
     * a tap on the dim closes it. The intentions dialog shows its title on white, not on the dim, and its
     * "Add intention" below the intentions.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addedIntentionChipsSitSideBySide() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        ModuleStart.until(site, () -> dialog(activity) != null && dialog(activity).isShowing());
        ViewFinder.tap(dialog(activity).getWindow().getDecorView(), dialog(activity).findViewById(R.id.jobSeekerCard));
        ModuleStart.until(site, () -> FingerPaging.onScreen(activity.getWindow().getDecorView(), "Engineering"));
        ViewFinder.tap(activity, ViewFinder.find(activity, "Engineering"));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(activity, "Backend coder")));
        ViewFinder.tap(activity, ViewFinder.find(activity, "Backend coder"));
        View panel = child(activity.findViewById(android.R.id.content), RecruitHome2PositionCategoryExpandView.class);
        View sheet = panel.findViewById(R.id.layoutContent);
        ModuleStart.until(site, () -> !sheet.isShown() && ModuleStart.shows(activity.findViewById(R.id.jobIntentionView).findViewById(R.id.rv_category), "Backend coder"));
        View close = activity.findViewById(R.id.jobIntentionView).findViewById(R.id.iv_close);
        FingerPaging.dragUntil(site, activity.getWindow().getDecorView(), 300, "the intention bar", () -> FingerPaging.wholeOnScreen(close));
        ViewFinder.tap(activity, close);
        Supplier<Dialog> intentions = () -> activity.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream()).filter(f -> f instanceof MyPositionIntentionDialogFragment).map(f -> ((DialogFragment) f).getDialog()).findFirst().orElse(null);
        ModuleStart.until(site, () -> intentions.get() != null && intentions.get().isShowing());
        assertEquals(Color.WHITE, CommonPayDialogFragmentTest.seenBehind(intentions.get().getWindow().getDecorView(), intentions.get().findViewById(R.id.titleText)));
        View rows = intentions.get().findViewById(R.id.intentionRecycler);
        assertTrue(FingerPaging.windowY(rows) + rows.getHeight() <= FingerPaging.windowY(intentions.get().findViewById(R.id.addIntentionText)));
        ViewFinder.tap(intentions.get().getWindow().getDecorView(), intentions.get().findViewById(R.id.addIntentionText));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(panel.findViewById(R.id.rvSelectedCategory)) && FingerPaging.onScreen(activity.getWindow().getDecorView(), "Engineering"));
        ViewFinder.tap(activity, ViewFinder.find(activity, "Engineering"));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(activity, "Mobile coder")));
        ViewFinder.tap(activity, ViewFinder.find(activity, "Mobile coder"));
        RecyclerView chips = panel.findViewById(R.id.rvSelectedCategory);
        ModuleStart.until(site, () -> chips.getChildCount() == 2);
        View first = chips.getChildAt(0);
        View second = chips.getChildAt(1);
        assertTrue(first.getWidth() < chips.getWidth() / 2 && second.getLeft() >= first.getRight() && second.getRight() <= chips.getWidth());
        assertEquals(first.getTop(), second.getTop());
        assertTrue(FingerPaging.wholeOnScreen(panel.findViewById(R.id.tvConfirm)));
        tapAt(activity, FingerPaging.windowY(sheet) / 2);
        ModuleStart.until(site, () -> !sheet.isShown());
    }

    /** On the newest tab the area label opens a white sheet over a dim: its title, the lists side by side, Reset beside Confirm, which applies the area by finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void areaSheetShowsItsListsSideBySide() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        View window = activity.getWindow().getDecorView();
        ModuleStart.until(site, () -> ModuleStart.shows(activity, "Java Developer"));
        FingerPaging.dragUntil(site, window, 300, "the tab row", () -> FingerPaging.wholeOnScreen(activity.findViewById(R.id.areaTV)));
        ViewFinder.tap(activity, activity.findViewById(R.id.areaTV));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(activity, "North District")));
        View content = activity.findViewById(android.R.id.content);
        View panel = child(content, RecruitHome2AreaExpandView.class);
        View sheet = panel.findViewById(R.id.contentView);
        assertEquals(content.getHeight(), panel.findViewById(R.id.maskView).getHeight());
        assertEquals(FingerPaging.windowY(content) + content.getHeight(), FingerPaging.windowY(sheet) + sheet.getHeight());
        assertTrue(dimmed(activity, FingerPaging.windowY(sheet) / 2) && !dimmed(activity, FingerPaging.windowY(sheet) + 2));
        View title = panel.findViewById(R.id.titleText);
        View first = panel.findViewById(R.id.firstList);
        View reset = panel.findViewById(R.id.resetButton);
        View confirm = panel.findViewById(R.id.confirmButton);
        assertTrue(FingerPaging.windowY(title) + title.getHeight() <= FingerPaging.windowY(first));
        assertTrue(FingerPaging.wholeOnScreen(reset) && FingerPaging.wholeOnScreen(confirm) && FingerPaging.windowX(reset) + reset.getWidth() <= FingerPaging.windowX(confirm)
                && FingerPaging.windowY(reset) == FingerPaging.windowY(confirm));
        ViewFinder.tap(activity, ViewFinder.find(activity, "North District"));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(activity, "Harbour street")));
        View lower = panel.findViewById(R.id.lowerList);
        assertTrue(FingerPaging.windowX(first) + first.getWidth() <= FingerPaging.windowX(lower) && FingerPaging.windowY(lower) == FingerPaging.windowY(first));
        ViewFinder.tap(activity, ViewFinder.find(activity, "Harbour street"));
        ModuleStart.until(site, () -> ((android.widget.TextView) confirm).getText().toString().endsWith("1")); // Confirm counts the pick
        ViewFinder.tap(activity, confirm);
        ModuleStart.until(site, () -> !sheet.isShown() && Paging.asked(site, "action=postList&addrid=51", 1) > 0);
        ViewFinder.tap(activity, activity.findViewById(R.id.areaTV));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(confirm));
        tapAt(activity, FingerPaging.windowY(sheet) / 2); // a finger on the dim closes the sheet
        ModuleStart.until(site, () -> !sheet.isShown());
    }

    /** The resume hint slides in at the page's foot as a card: its title over its subtitle, the action beside them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resumeHintCardHoldsItsTexts() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        ModuleStart.until(site, () -> activity.findViewById(R.id.resumeGuideView) != null); // the page lands after the module's config
        View card = activity.findViewById(R.id.resumeGuideView).findViewById(R.id.layout_resume_hint_container);
        ModuleStart.until(site, () -> card != null && card.getAlpha() == 1 && card.getTranslationY() == 0
                && ((android.widget.TextView) card.findViewById(R.id.tv_resume_hint_title)).length() > 0);
        View title = card.findViewById(R.id.tv_resume_hint_title);
        View subtitle = card.findViewById(R.id.tv_resume_hint_subtitle);
        View action = card.findViewById(R.id.tv_resume_hint_action);
        assertTrue(FingerPaging.wholeOnScreen(card) && FingerPaging.wholeOnScreen(action) && card.getHeight() > action.getHeight());
        assertTrue(FingerPaging.windowY(title) + title.getHeight() <= FingerPaging.windowY(subtitle) && FingerPaging.windowX(title) + title.getWidth() <= FingerPaging.windowX(action));
    }

    private static Dialog dialog(ModuleActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream()).filter(f -> f instanceof FirstChoosePositionFirstIntentionDialogFragment).map(f -> ((DialogFragment) f).getDialog()).findFirst().orElse(null);
    }

    /** The first view of the type under root. */
    private static View child(View root, Class<? extends View> type) {
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = child(((android.view.ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A newest-position row reused for a position without company info shows nothing of the earlier one, and one
     * for a company without benefits shows its position and company.
     */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void newestPositionRowWithoutCompanyShowsNothingOfTheEarlierOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewestRecruitPositionAdapter positions = new NewestRecruitPositionAdapter(activity);
        Gson gson = new Gson();
        positions.refresh(Arrays.asList(
                gson.fromJson("{\"jobPosition\":\"Cook\",\"companyInfo\":{\"title\":\"Acme\",\"welfareArr\":[\"Meals\"]}}", JobApplyHunting.class),
                gson.fromJson("{\"jobPosition\":\"Driver\"}", JobApplyHunting.class),
                gson.fromJson("{\"jobPosition\":\"Baker\",\"companyInfo\":{\"title\":\"Elm\"}}", JobApplyHunting.class)));
        RecyclerView.Adapter adapter = positions;
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        list.addView(row.itemView);
        adapter.bindViewHolder(row, 0);
        assertTrue(Screens.shows(list, "Cook") && Screens.shows(list, "Acme"));
        adapter.bindViewHolder(row, 1);
        assertFalse(Screens.shows(list, "Cook") || Screens.shows(list, "Acme"));
        adapter.bindViewHolder(row, 2); // a company without benefits
        assertTrue(Screens.shows(list, "Baker") && Screens.shows(list, "Elm"));
    }

    private static boolean inside(View view, View box) {
        return FingerPaging.windowX(view) >= FingerPaging.windowX(box) && FingerPaging.windowX(view) + view.getWidth() <= FingerPaging.windowX(box) + box.getWidth();
    }

    /** The window's pixel in the middle of the row at y is dark (under a dim) rather than a white panel's. */
    private static boolean dimmed(ModuleActivity activity, int y) {
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return Color.luminance(shot.getPixel(root.getWidth() / 2, y)) < 0.6;
    }

    /** The colour the window shows at (x, y). */
    private static int pixel(ModuleActivity activity, int x, int y) {
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    /** A finger taps the window's middle at the height y. */
    private static void tapAt(ModuleActivity activity, int y) {
        View root = activity.getWindow().getDecorView();
        ViewFinder.tapAt(root, root.getWidth() / 2f, y);
    }
}

package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import ad.FragmentVisibilityHelper;
import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairResp;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.map.MapDialogFragment;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragmentTest;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairAdapter;
import res.R;

/** The internet and live job fair details show the fair; booking with no company name only asks for it. */
@RunWith(RobolectricTestRunner.class)
public class RecruitJobFairTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /**
     * Drags page the fair's companies and, searched from its box, the search's companies; on every
     * company row on screen the famous badge shows only for a famous company and the position list only for one
     * that is hiring, with its own positions.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void internetFairShowsDetail() throws Exception {
        RecruitInternetJobFairDetailActivity activity = Screens.open(a -> FragmentVisibilityHelper.openOnlineJobFairDetail(a, "5", ""));
        // the first companies land before a drag (on a page without them a drag reaches its end and asks for more)
        site.idleUntil(() -> Screens.shows(activity, "Spring Job Fair") && Screens.shows(activity, "Alpha Star Hiring"));
        // The venue title and the "n/m" of the banner stand on the banner's foot, above the counters
        View banner = activity.findViewById(R.id.bannerView);
        TextView venue = activity.findViewById(R.id.tvVenueTitle);
        TextView index = activity.findViewById(R.id.tvBannerIndicator);
        assertTrue("Spring Job Fair".contentEquals(venue.getText()) && "1/2".contentEquals(index.getText()));
        assertTrue(inside(banner, venue) && inside(banner, index));
        int foot = FingerPaging.windowY(banner) + banner.getHeight() / 2;
        assertTrue(FingerPaging.windowY(venue) > foot && FingerPaging.windowY(index) > foot);
        assertTrue(FingerPaging.windowY(banner) + banner.getHeight() <= FingerPaging.windowY(activity.findViewById(R.id.rvCount)));
        // At rest each bar icon has its round dark backing (30dp) and the title and the white band over
        // the status bar and bar are clear; a scroll fades them in over the page.
        View band = activity.findViewById(R.id.statusBarPlaceHolderView);
        View bar = activity.findViewById(R.id.titleBarView1);
        View title = bar.findViewById(R.id.tvTitle);
        for (int[] ids : new int[][]{{R.id.viewBackBg, R.id.ivBack}, {R.id.viewShareBg, R.id.ivShare}}) {
            View backing = bar.findViewById(ids[0]);
            assertTrue(backing.getWidth() == 60 && backing.getHeight() == 60 && backing.getBackground() != null && backing.getAlpha() == 1f);
            assertTrue(inside(backing, bar.findViewById(ids[1])));
        }
        assertTrue(title.getAlpha() == 0f && band.getAlpha() == 0f && ((ColorDrawable) band.getBackground()).getColor() == Color.WHITE);
        assertTrue(FingerPaging.windowY(band) + band.getHeight() >= FingerPaging.windowY(bar) + bar.getHeight());
        FingerPaging.dragUntil(site, activity.getWindow().getDecorView(), 100, "the bar faded in", () -> band.getAlpha() == 1f);
        assertTrue(title.getAlpha() == 1f && bar.findViewById(R.id.viewBackBg).getAlpha() == 0f);
        FingerPaging.dragUntil(site, activity.getWindow().getDecorView(), -100, "the top", () -> band.getAlpha() == 0f);
        pagesCompanies(activity, R.id.joinedEnterpriseRecyclerView, "GET /include/ajax.php?service=job&action=fairsJoinCJ_company",
                R.id.layoutFamous, R.id.layoutPosition, () -> FingerPaging.onScreen(activity.getWindow().getDecorView(), "Load nothing"));
        EditText box = activity.findViewById(R.id.searchText);
        FingerPaging.dragUntil(site, activity.getWindow().getDecorView(), 100, "the search box", () -> FingerPaging.wholeOnScreen(box));
        ViewFinder.tap(activity, box);
        box.setText("Nurse");
        ViewFinder.pressActionKey(box); // The keyboard's Search key
        RecruitJobFairInternetSearchActivity search = ModuleStart.next(site, activity);
        pagesCompanies(search, R.id.recyclerView, "POST /include/ajax.php?service=job&action=fairsJoinCJ_company",
                R.id.llFamous, R.id.rvPosition, () -> FingerPaging.wholeOnScreen(ViewFinder.find(search, "Lima Plain Hiring")));
        // the search screen's own Search key asks for the companies with the new word
        EditText again = search.findViewById(R.id.etSearch);
        again.setText("Clerk");
        ViewFinder.pressActionKey(again);
        site.idleUntil(() -> site.requested("action=fairsJoinCJ_company&page=1&pageSize=10&fid=5&keyword=Clerk"));
    }

    /** A fair from 14:00 to 17:30 (UTC here) shows those hours, not 02:00 and 05:30. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fairHoursShowOnTheDayClock() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            RecruitInternetJobFairDetailActivity activity = Screens.open(a -> FragmentVisibilityHelper.openOnlineJobFairDetail(a, "5", ""));
            site.idleUntil(() -> Screens.shows(activity, "Spring Job Fair"));
            assertTrue(Screens.shows(activity, "14:00") && Screens.shows(activity, "17:30"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The company list pages by drags; the rows on screen are checked at open and on the drags to its end. */
    private void pagesCompanies(Activity screen, int list, String request, int famousBox, int positionBox,
            BooleanSupplier end) throws InterruptedException {
        RecyclerView companies = screen.findViewById(list);
        ModuleStart.until(site, () -> ModuleStart.shows(screen.getWindow().getDecorView(), "Alpha Star Hiring"));
        checkCompanies(companies, famousBox, positionBox);
        FingerPaging.pages(site, screen, request, new String[]{"Alpha Star Hiring", "Echo Star Hiring", "India Star Hiring"},
                () -> checkCompanies(companies, famousBox, positionBox) && end.getAsBoolean(), false);
    }

    /** Each company row whole on screen: a "Star" company's badge and a "Hiring" one's positions show, in their boxes. */
    private static boolean checkCompanies(RecyclerView companies, int famousBox, int positionBox) {
        for (int i = 0; i < companies.getChildCount(); i++) {
            View row = companies.getChildAt(i);
            TextView name = row.findViewById(R.id.tvEnterpriseName);
            if (name == null || !FingerPaging.wholeOnScreen(row)) {
                continue;
            }
            String company = name.getText().toString();
            View badge = row.findViewById(R.id.tvFamous);
            assertEquals(company, company.contains("Star"), badge.isShown());
            assertTrue(company, !badge.isShown() || inside(row.findViewById(famousBox), badge));
            RecyclerView positions = row.findViewById(R.id.rvPosition);
            assertEquals(company, company.contains("Hiring"), positions.isShown());
            assertTrue(company, !positions.isShown() || inside(row.findViewById(positionBox), positions));
            for (int j = 0; positions.isShown() && j < positions.getChildCount(); j++) {
                TextView job = positions.getChildAt(j).findViewById(R.id.tvPositionName);
                assertTrue(company + ": " + job.getText(), job.getText().toString().startsWith(company.split(" ")[0]));
            }
        }
        return true;
    }

    /** True when the view shows and lies whole inside the box on screen. */
    private static boolean inside(View box, View view) {
        Rect outer = new Rect();
        Rect inner = new Rect();
        return view.isShown() && box.getGlobalVisibleRect(outer) && view.getGlobalVisibleRect(inner) && outer.contains(inner);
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
            assertTrue(FingerPaging.fingerPicture(icon));
        }
        activity.findViewById(R.id.registerButton).performClick();
        site.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请填写公司名", ShadowToast.getTextOfLatestToast());
        assertFalse(site.requested("action=joinFairs"));
        // the search box's Search key opens one live search page
        EditText box = activity.findViewById(R.id.searchText);
        FingerPaging.dragUntil(site, activity.getWindow().getDecorView(), 100, "the search box", () -> FingerPaging.wholeOnScreen(box));
        ViewFinder.tap(activity, box);
        box.setText("Nurse");
        ViewFinder.pressActionKey(box);
        assertEquals(RecruitJobFairLiveSearchActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        ViewFinder.pressEnter(box); // a hardware keyboard's Enter opens one too
        assertTrue(Shadows.shadowOf(activity).getNextStartedActivity() != null);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        ViewFinder.tap(activity, bar.findViewById(R.id.ivBack));
        site.idleUntil(activity::isFinishing);
    }

    /**
     * A signed-in company's booking of the live fair, and the internet fair's registration, open dialogs
     * whose texts lie on white, not on the dim; the booking sent, the success dialog does too. Each reads title first,
     * its action last.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void companyRegistrationDialogsReadOnWhite() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        RecruitLiveJobFairDetailActivity activity = Screens.open(a -> FragmentVisibilityHelper.openJobFairDetail(a, "5", ""));
        site.idleUntil(() -> Screens.shows(activity, "Spring Job Fair"));
        ViewFinder.tap(activity, activity.findViewById(R.id.registerButton));
        View booking = dialogWith(R.id.tvSubmit);
        assertEquals(Color.WHITE, CommonPayDialogFragmentTest.seenBehind(booking, booking.findViewById(R.id.tvTitle)));
        RecruitPositionDetailActivityTest.titleFirstActionLast(booking, R.id.tvTitle, R.id.tvSubmit);
        ViewFinder.tap(booking, booking.findViewById(R.id.tvSubmit));
        View success = dialogWith(R.id.tvFine);
        assertTrue(site.requested("action=joinFairs"));
        assertEquals(Color.WHITE, CommonPayDialogFragmentTest.seenBehind(success, success.findViewById(R.id.tvTitle)));
        RecruitPositionDetailActivityTest.titleFirstActionLast(success, R.id.tvTitle, R.id.tvFine);
        RecruitInternetJobFairDetailActivity internet = Screens.open(a -> FragmentVisibilityHelper.openOnlineJobFairDetail(a, "5", ""));
        site.idleUntil(() -> Screens.shows(internet, "Spring Job Fair"));
        ViewFinder.tap(internet, internet.findViewById(R.id.registerViewContainer));
        View registration = dialogWith(R.id.tvCommit);
        assertEquals(Color.WHITE, CommonPayDialogFragmentTest.seenBehind(registration, registration.findViewById(R.id.tvTitle)));
        RecruitPositionDetailActivityTest.titleFirstActionLast(registration, R.id.tvTitle, R.id.tvCommit);
    }

    /** The window of the latest dialog once it shows and holds the view with the id. */
    private View dialogWith(int id) throws InterruptedException {
        site.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * The host unit card opens the host units panel. Its summary (host names, descriptions) lies in the
     * part a tap on the description folds away for the units list, and "collapse" folds back; the first venue photo
     * carries its "1/3" badge on it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveFairHostUnitsPanel() throws Exception {
        RecruitLiveJobFairDetailActivity activity = Screens.open(a -> FragmentVisibilityHelper.openJobFairDetail(a, "5", ""));
        View window = activity.getWindow().getDecorView();
        site.idleUntil(() -> Screens.shows(activity, "City Labour Bureau"));
        View card = activity.findViewById(R.id.layoutHostUnit);
        FingerPaging.dragUntil(site, window, 100, "the host unit card", () -> FingerPaging.wholeOnScreen(card));
        ViewFinder.tap(activity, card);
        ModuleStart.until(site, () -> activity.findViewById(R.id.viewJobFairInfo) != null);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the panel slides in
        View info = activity.findViewById(R.id.viewJobFairInfo);
        View summary = info.findViewById(R.id.layoutCollapsed);
        TextView names = info.findViewById(R.id.tvHostUnit);
        TextView description = info.findViewById(R.id.tvDescription);
        View units = info.findViewById(R.id.rvHostUnit);
        View collapse = info.findViewById(R.id.tvCollapse);
        ModuleStart.until(site, () -> names.getText().toString().contains("Hall A Office") && description.getText().length() > 0);
        assertTrue(inside(summary, names) && inside(summary, description));
        assertFalse(units.isShown() || collapse.isShown());
        ViewFinder.tap(activity, description);
        ModuleStart.until(site, () -> units.isShown() && Screens.shows(units, "Runs the city's job fairs."));
        // Each unit reads its title, then its description, then its contact rows
        View unit = ((RecyclerView) units).getChildAt(0);
        View unitTitle = unit.findViewById(R.id.tvTitle);
        View unitDescription = unit.findViewById(R.id.tvDescription);
        assertTrue("City Labour Bureau".contentEquals(((TextView) unitTitle).getText()));
        assertTrue(FingerPaging.windowY(unitTitle) + unitTitle.getHeight() <= FingerPaging.windowY(unitDescription)
                && FingerPaging.windowY(unitDescription) + unitDescription.getHeight() <= FingerPaging.windowY(unit.findViewById(R.id.rvInfo)));
        assertFalse(names.isShown() || description.isShown());
        assertTrue(collapse.isShown());
        FingerPaging.dragUntil(site, window, 100, "collapse", () -> FingerPaging.wholeOnScreen(collapse));
        ViewFinder.tap(activity, collapse);
        ModuleStart.until(site, () -> summary.isShown());
        assertFalse(units.isShown() || collapse.isShown());
        FingerPaging.dragUntil(site, window, -100, "the summary", () -> FingerPaging.wholeOnScreen(summary));
        assertTrue(inside(summary, names) && inside(summary, description));
        View photo = ((RecyclerView) activity.findViewById(R.id.rvAlbum)).getChildAt(0);
        FingerPaging.dragUntil(site, window, 100, "the first photo", () -> FingerPaging.wholeOnScreen(photo));
        View badge = photo.findViewById(R.id.layoutIndex);
        TextView index = photo.findViewById(R.id.tvIndex);
        TextView total = photo.findViewById(R.id.tvTotal);
        assertEquals("1/3", index.getText() + "/" + total.getText());
        assertTrue(inside(badge, index) && inside(badge, total) && inside(photo.findViewById(R.id.ivPhoto), badge));
    }

    /**
     * A live fair whose first host unit comes without a description shows its card and, tapped, the host
     * units panel; the units list, opened, reads the other unit's description.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveFairHostUnitWithoutDescription() throws Exception {
        site.serve("recruit-host-no-description");
        RecruitLiveJobFairDetailActivity activity = Screens.open(a -> FragmentVisibilityHelper.openJobFairDetail(a, "5", ""));
        View window = activity.getWindow().getDecorView();
        site.idleUntil(() -> Screens.shows(activity, "City Labour Bureau"));
        View card = activity.findViewById(R.id.layoutHostUnit);
        FingerPaging.dragUntil(site, window, 100, "the host unit card", () -> FingerPaging.wholeOnScreen(card));
        ViewFinder.tap(activity, card);
        ModuleStart.until(site, () -> activity.findViewById(R.id.viewJobFairInfo) != null);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the panel slides in
        View info = activity.findViewById(R.id.viewJobFairInfo);
        TextView description = info.findViewById(R.id.tvDescription);
        View units = info.findViewById(R.id.rvHostUnit);
        ModuleStart.until(site, () -> description.getText().toString().contains("Hall A Office"));
        ViewFinder.tap(activity, description);
        ModuleStart.until(site, () -> units.isShown() && Screens.shows(units, "Hosts the fair in Hall A."));
    }

    /**
     * The live fair tab's area opens the areas, white under the tabs over a dim that a finger closes them on;
     * an area tapped lists that area's fairs.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fairAreaPanelByFinger() throws Exception {
        SiteCityUtils.setCityId(RuntimeEnvironment.getApplication(), "1"); // the site's city, as a first start stores it
        SiteCityUtils.setCityName(RuntimeEnvironment.getApplication(), "Demo City");
        RecruitJobFairHomeActivity home = Screens.open(a -> FragmentVisibilityHelper.openJobFairList(a, ""));
        site.idleUntil(() -> Screens.shows(home, "Fair 1") && Screens.shows(home, "Demo City"));
        View area = Screens.find(home.getWindow().getDecorView(), "Demo City");
        View areas = home.findViewById(R.id.rv_area);
        View mask = home.findViewById(R.id.view_area_mask);
        ViewFinder.tap(home, area);
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(home, "North District")));
        panelOverDim(home, (View) areas.getParent(), R.id.layout_area_panel, mask);
        ViewFinder.tap(home, area);
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(home, "North District")));
        ViewFinder.tap(home, ViewFinder.find(home, "North District"));
        ModuleStart.until(site, () -> Paging.asked(site, "action=fairs&addrid=31", 1) == 1 && !areas.isShown());
    }

    /**
     * The online fair search's salary opens the salaries with Reset beside Confirm, white under the filter
     * over a dim that a finger closes them on; a salary confirmed goes with the search.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fairSearchSalaryPanelByFinger() throws Exception {
        RecruitJobFairInternetSearchActivity search = Screens.open(a -> RecruitJobFairInternetSearchActivity.open(a, "5", "Nurse"));
        ModuleStart.until(site, () -> ModuleStart.shows(search.getWindow().getDecorView(), "Alpha Star Hiring"));
        String salary = "Monthly pay between 5k and 8k";
        ViewFinder.tap(search, search.findViewById(R.id.salaryFilterText));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(search, salary)));
        View panel = (View) search.findViewById(R.id.salarySelectionView).getParent();
        View confirm = panel.findViewById(R.id.tvConfirm);
        View reset = panel.findViewById(R.id.tvReset);
        assertTrue(FingerPaging.wholeOnScreen(confirm) && FingerPaging.windowY(reset) == FingerPaging.windowY(confirm));
        panelOverDim(search, panel, R.id.contentLayout, ((View) panel.getParent()).findViewById(R.id.maskView));
        ViewFinder.tap(search, search.findViewById(R.id.salaryFilterText));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(search, salary)));
        ViewFinder.tap(search, ViewFinder.find(search, salary));
        ViewFinder.tap(search, confirm);
        ModuleStart.until(site, () -> Paging.asked(site, "action=fairsJoinCJ_company&min_salary=5000&max_salary=8000", 1) == 1 && !panel.isShown());
        // The search bar's back shows its picture at a finger's size, and a finger on it leaves the search.
        ImageView back = search.findViewById(R.id.titleBar).findViewById(R.id.ivBack);
        assertTrue(FingerPaging.fingerPicture(back));
        ViewFinder.tap(search, back);
        site.idleUntil(search::isFinishing);
    }

    /** On the online fair search a custom salary with only its minimum asks from that minimum up. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fairSearchCustomMinimumSalaryOnly() throws Exception {
        RecruitJobFairInternetSearchActivity search = Screens.open(a -> RecruitJobFairInternetSearchActivity.open(a, "5", "Nurse"));
        ModuleStart.until(site, () -> ModuleStart.shows(search.getWindow().getDecorView(), "Alpha Star Hiring"));
        ViewFinder.tap(search, search.findViewById(R.id.salaryFilterText));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(search, "Monthly pay between 5k and 8k")));
        View panel = (View) search.findViewById(R.id.salarySelectionView).getParent();
        EditText min = panel.findViewById(R.id.MIN_SALARY_EDIT);
        ViewFinder.tap(search, panel.findViewById(R.id.CUSTOM_BUTTON));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(min));
        ViewFinder.tap(search, min);
        min.setText("5000");
        ViewFinder.tap(search, panel.findViewById(R.id.tvConfirm));
        ModuleStart.until(site, () -> Paging.asked(site, "action=fairsJoinCJ_company&min_salary=5000&!max_salary=5000", 1) == 1 && !panel.isShown());
    }

    /**
     * On the live fair a company's positions open its sheet (company, seat, positions, Confirm) over a dim;
     * Confirm closes it. Its traffic opens the traffic card, whose "Map navigate" a finger opens the map chooser with.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveFairPositionsAndTrafficByFinger() throws Exception {
        RecruitLiveJobFairDetailActivity live = Screens.open(a -> FragmentVisibilityHelper.openJobFairDetail(a, "5", ""));
        View window = live.getWindow().getDecorView();
        site.idleUntil(() -> Screens.shows(live, "Kilo Welder"));
        View positions = live.findViewById(R.id.positionCountText); // the count under the first three opens them all
        FingerPaging.dragUntil(site, window, 100, "the positions", () -> FingerPaging.wholeOnScreen(positions));
        ViewFinder.tap(live, positions);
        ModuleStart.until(site, () -> live.findViewById(R.id.tvSeatNumber) != null && FingerPaging.wholeOnScreen(live.findViewById(R.id.tvSeatNumber)));
        View sheet = (View) live.findViewById(R.id.rvPosition).getParent();
        View confirm = sheet.findViewById(R.id.tvConfirm);
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(confirm) && Screens.shows(sheet, "Kilo Welder"));
        assertEquals(R.id.contentLayout, sheet.getId());
        assertTrue(Screens.shows(sheet, "Kilo Works") && Screens.shows(sheet, "A12") && sheet.getBackground() != null);
        assertTrue(((View) sheet.getParent()).findViewById(R.id.backgroundView).getBackground() != null);
        ViewFinder.tap(live, confirm);
        ModuleStart.until(site, () -> !sheet.isShown());
        View traffic = live.findViewById(R.id.layoutTraffic);
        FingerPaging.dragUntil(site, window, -100, "the traffic", () -> FingerPaging.wholeOnScreen(traffic));
        ViewFinder.tap(live, traffic);
        site.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View card = dialog.getWindow().getDecorView();
        ModuleStart.until(site, () -> Screens.shows(card, "Bus 12 to Fair Road") && FingerPaging.wholeOnScreen(Screens.find(card, "Map navigate")));
        View navigate = Screens.find(card, "Map navigate");
        // The address stands beside the Map navigate button (the size of its label), the bus line below.
        View button = card.findViewById(R.id.navigateView);
        View address = Screens.find(card, "1 Fair Road");
        View line = Screens.find(card, "Bus 12 to Fair Road");
        assertTrue(button.getWidth() == navigate.getWidth() && button.getHeight() == navigate.getHeight());
        assertTrue(FingerPaging.wholeOnScreen(address) && FingerPaging.windowX(address) + address.getWidth() <= FingerPaging.windowX(button));
        assertTrue(FingerPaging.windowY(address) < FingerPaging.windowY(button) + button.getHeight() && FingerPaging.windowY(button) < FingerPaging.windowY(address) + address.getHeight());
        assertTrue(FingerPaging.wholeOnScreen(line) && FingerPaging.windowY(line) >= FingerPaging.windowY(button) + button.getHeight());
        View title = card.findViewById(R.id.tvTitle);
        assertTrue(FingerPaging.windowY(card.findViewById(R.id.maskView)) + card.findViewById(R.id.maskView).getHeight() <= FingerPaging.windowY(title));
        assertTrue(((View) title.getParent()).getBackground() != null);
        ViewFinder.tap(card, button);
        ModuleStart.until(site, () -> live.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MapDialogFragment));
    }

    /** Drags to the live fair's joined employers' foot ask page 2, then 3; the end text shows only under page 3's last card. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void liveFairJoinedEmployersPageToTheEnd() throws Exception {
        site.serve("recruit-live-pages");
        RecruitLiveJobFairDetailActivity live = Screens.open(a -> FragmentVisibilityHelper.openJobFairDetail(a, "5", ""));
        site.idleUntil(() -> Screens.shows(live, "Alpha Works"));
        TextView end = live.findViewById(R.id.listNoMoreDataHint);
        RecyclerView cards = live.findViewById(R.id.joinedEnterpriseRecyclerView);
        assertFalse(end.isShown());
        FingerPaging.pages(site, live, "action=fairsJoinCJ_xc", new String[]{"Alpha Works", "Kilo Works", "Uniform Works"}, () -> {
            View last = cards.getChildAt(cards.getChildCount() - 1);
            return FingerPaging.onScreen(end) && "Load nothing".contentEquals(end.getText()) && Screens.shows(last, "Whiskey Works")
                    && FingerPaging.windowY(end) >= FingerPaging.windowY(last) + last.getHeight();
        }, false);
    }

    /** A live fair's detail built again (a rotation) asks for its own fair again, not for no fair. */
    @Test
    public void rebuiltLiveFairAsksItsFair() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentVisibilityHelper.openJobFairDetail(host, "5", "");
        ActivityController<RecruitLiveJobFairDetailActivity> live = Robolectric.buildActivity(RecruitLiveJobFairDetailActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup();
        site.idleUntil(() -> Screens.shows(live.get(), "Spring Job Fair"));
        live.recreate();
        site.idleUntil(() -> site.server().getRequests().stream()
                .filter(r -> r.contains("action=fairsDetail") && Arrays.asList(r.substring(r.indexOf('?') + 1).split("&")).contains("id=5"))
                .count() == 2);
    }

    /** The traffic sheet open while the live fair's detail is built again (a rotation) shows the fair's address again. */
    @Test
    public void rebuiltLiveFairKeepsTrafficSheet() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentVisibilityHelper.openJobFairDetail(host, "5", "");
        ActivityController<RecruitLiveJobFairDetailActivity> live = Robolectric.buildActivity(RecruitLiveJobFairDetailActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup();
        site.idleUntil(() -> Screens.shows(live.get(), "Spring Job Fair"));
        live.get().findViewById(R.id.layoutTraffic).performClick();
        site.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1 Fair Road"));
        Dialog before = ShadowDialog.getLatestDialog();
        live.recreate();
        site.idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != before && dialog.isShowing() && Screens.shows(dialog.getWindow().getDecorView(), "1 Fair Road");
        });
    }

    /** The panel is a white box with the id given, the mask below it a dim over at least a fourth of the window that a finger on it closes the panel with. */
    private void panelOverDim(Activity screen, View panel, int id, View mask) throws InterruptedException {
        assertEquals(id, panel.getId());
        assertTrue(panel.getBackground() != null && mask.getBackground() != null && mask.getHeight() > screen.getWindow().getDecorView().getHeight() / 4);
        ViewFinder.tap(screen, mask);
        ModuleStart.until(site, () -> !panel.isShown());
    }

    /**
     * The job fair home's white title and back button stand on a coloured band behind the title bar; the live
     * tab's colour fills the tab block, and a finger on the online tab swaps in the online one.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fairHomeTitleOnItsBand() throws Exception {
        RecruitJobFairHomeActivity home = Screens.open(a -> FragmentVisibilityHelper.openJobFairList(a, ""));
        site.idleUntil(() -> Screens.shows(home, "Fair 1"));
        View band = home.findViewById(R.id.topBackground);
        View bar = home.findViewById(R.id.titleBar);
        TextView title = bar.findViewById(R.id.tv_title);
        assertTrue(band.isShown() && FingerPaging.windowY(band) == FingerPaging.windowY(bar) && band.getHeight() == bar.getHeight());
        assertTrue("Job fair".contentEquals(title.getText()) && title.getCurrentTextColor() == Color.WHITE && ((ColorDrawable) band.getBackground()).getColor() != Color.WHITE);
        assertTrue(inside(band, title) && inside(band, bar.findViewById(R.id.iv_back)));
        View live = home.findViewById(R.id.liveJobFairBg);
        View online = home.findViewById(R.id.internetJobFairBg);
        View tabs = (View) home.findViewById(R.id.tabLiveJobFair).getParent();
        assertTrue(live.getHeight() == tabs.getHeight() && online.getHeight() == tabs.getHeight() && live.getBackground() != null);
        assertTrue(live.getAlpha() == 1f && online.getAlpha() == 0f && online.getBackground() != null);
        // A fair's cover (a real picture, placeholder first) is as tall as the fair's pictures on the live fair's
        // detail (its 200dp banner), the fair's name below it
        TextView name = ViewFinder.find(home, "Fair 1");
        ImageView cover = ((View) name.getParent()).findViewById(R.id.iv_cover);
        site.idleUntil(() -> {
            android.graphics.Bitmap shown = cover.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) cover.getDrawable()).getBitmap() : null;
            return shown != null && !cover.isLayoutRequested() && shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == 0xFFCC6633; // cover.png
        });
        assertTrue(cover.getHeight() == 400 && cover.getDrawable().getIntrinsicHeight() == 400);
        assertTrue(FingerPaging.windowY(name) >= FingerPaging.windowY(cover) + cover.getHeight());
        ViewFinder.tap(home, home.findViewById(R.id.tabInternetJobFair));
        ModuleStart.until(site, () -> online.getAlpha() == 1f && live.getAlpha() == 0f);
    }

    /** A site link to an online fair's search opens the online fair search, not the live one's. */
    @Test
    public void onlineFairSearchLinkOpensInternetSearch() throws Exception {
        android.app.Activity search = Screens.open(a -> LoadActivity.openActivity(a,
                "http://127.0.0.1:18080/job/?appPage=job&appPath=zhaopinhui-search&appPathId=5&type=1&keyword=nurse"));
        assertTrue(search instanceof RecruitJobFairInternetSearchActivity);
    }

    /**
     * The live fair search (three pages of its own, site/recruit-live-search) shows no end text while page 1
     * is asked; drags to the list's foot ask page 2, then page 3, and the end text comes below page 3's last card,
     * the footer's no-more below it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void liveSearchEndTextFollowsTheResults() throws Exception {
        site.serve("recruit-live-search");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentVisibilityHelper.openJobFairSearch(host, "5", "Kilo", "");
        ActivityController<RecruitJobFairLiveSearchActivity> opening = Robolectric.buildActivity(RecruitJobFairLiveSearchActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).create();
        // created, it has asked page 1; the answer waits on the main looper until the window shows
        assertEquals(View.GONE, opening.get().findViewById(R.id.noDataText).getVisibility());
        RecruitJobFairLiveSearchActivity search = opening.start().postCreate(null).resume().visible().topActivityResumed(true).get();
        // until page 1 lands the list's no-data row holds the first noDataText
        ModuleStart.until(site, () -> ModuleStart.shows(search, "Kilo Works 01"));
        View end = search.findViewById(R.id.noDataText);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        View footer = ((SmartRefreshLayout) search.findViewById(R.id.refreshLayout)).getRefreshFooter().getView();
        FingerPaging.pages(site, search, "action=fairsJoinCJ_xc", new String[]{"Kilo Works 01", "Kilo Works 11", "Kilo Works 21"}, () -> {
            if (!FingerPaging.onScreen(end)) {
                return false;
            }
            View last = list.getChildAt(list.getChildCount() - 1);
            assertTrue(Screens.shows(last, "Kilo Works 24") && FingerPaging.windowY(end) >= FingerPaging.windowY(last) + last.getHeight());
            assertTrue(Screens.shows(footer, "No More Data") && FingerPaging.windowY(footer) >= FingerPaging.windowY(end) + end.getHeight());
            return true;
        }, false);
    }

    /** Drags through the window page the live fairs to their end on "Load nothing", drags down bring them back and a pull refreshes them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageFairsToTheEnd() throws Exception {
        RecruitJobFairHomeActivity home = Screens.open(a -> FragmentVisibilityHelper.openJobFairList(a, ""));
        Paging.dragThroughPages(site, home, "action=fairs", "Fair 1", "Fair 13", "Fair 25", "Fair 27", "Load nothing");
    }

    /** A fair row that showed an ended fair, bound again to an upcoming or an ongoing one, shows only its badge. */
    @Test
    public void reusedFairRowDropsTheEndedLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecruitJobFairAdapter adapter = new RecruitJobFairAdapter(activity, RecruitJobFairTabFragment.TYPE_LIVE);
        Gson gson = new Gson();
        String fair = "{\"title\":\"Fair\",\"startdate\":\"1700000000\",\"enddate\":\"1700090000\",\"stating\":\"%s\"}";
        adapter.refresh(Arrays.asList(gson.fromJson(String.format(fair, "2"), RecruitJobFairResp.class),
                gson.fromJson(String.format(fair, "0"), RecruitJobFairResp.class), gson.fromJson(String.format(fair, "1"), RecruitJobFairResp.class)));
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        list.addView(row.itemView);
        for (int position = 1; position < 3; position++) {
            adapter.bindViewHolder(row, 0);
            assertTrue(row.itemView.findViewById(R.id.layout_status_ended).isShown());
            adapter.bindViewHolder(row, position);
            assertTrue(row.itemView.findViewById(R.id.tv_status).isShown() && !row.itemView.findViewById(R.id.layout_status_ended).isShown());
        }
    }

    /** An online fair search row whose company has more openings than it lists shows the line to all of them. */
    @Test
    public void internetSearchRowOffersAllPositions() throws Exception {
        site.serve("recruit-fair-search");
        Activity search = Screens.open(a -> LoadActivity.openActivity(a,
                "http://127.0.0.1:18080/job/?appPage=job&appPath=zhaopinhui-search&appPathId=5&type=1&keyword=nurse"));
        ModuleStart.until(site, () -> Screens.shows(search, "Echo Nurse"));
        assertTrue(Screens.shows(search, "Recruit total position count 5"));
    }
}

package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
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
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import res.R;

/** The router opens the job list and the job search; both list the site's positions. */
@RunWith(RobolectricTestRunner.class)
public class RecruitPositionListActivityTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void jobListShowsPositions() throws Exception {
        RecruitPositionListActivity activity = Screens.open(a -> FragmentVisibilityHelper.openJobList(a, "1", null, false, "http://127.0.0.1:18080/job/list"));
        site.idleUntil(() -> Screens.shows(activity, "Java Developer"));
        assertTrue(site.requested("service=job&action=postList"));
        // The batch-delivery controls show only in delivery mode, which the batch delivery button enters and Cancel leaves
        View[] delivery = {activity.findViewById(R.id.titleBar).findViewById(R.id.tvBatchDelivery), activity.findViewById(R.id.tvCancel),
                activity.findViewById(R.id.layoutSelectAll), activity.findViewById(R.id.layoutDeliveryAction)};
        assertTrue(Arrays.stream(delivery).noneMatch(View::isShown));
        // The empty search field opens without its clear icon
        View clear = activity.findViewById(R.id.titleBar).findViewById(R.id.ivClear);
        assertFalse(clear.isShown());
        // The batch-delivery entry reads its text; in delivery mode each row shows a select mark that follows its choice
        assertTrue(Screens.shows(activity.findViewById(R.id.layoutBatchDelivery), activity.getString(R.string.recruit_position_list_batch_delivery)));
        UserSessionStore.saveLoginInfo(activity, new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        ViewFinder.tap(activity, activity.findViewById(R.id.layoutBatchDelivery));
        ModuleStart.until(site, () -> Arrays.stream(delivery).allMatch(View::isShown));
        Supplier<ImageView> mark = () -> activity.findViewById(R.id.rvPosition).findViewById(R.id.ivSelect);
        assertTrue(FingerPaging.onScreen(mark.get()) && Shadows.shadowOf(mark.get().getDrawable()).getCreatedFromResId() == R.drawable.position_unchecked);
        ViewFinder.tap(activity, mark.get());
        ModuleStart.until(site, () -> Shadows.shadowOf(mark.get().getDrawable()).getCreatedFromResId() == R.drawable.position_checked);
        ViewFinder.tap(activity, delivery[1]);
        ModuleStart.until(site, () -> Arrays.stream(delivery).noneMatch(View::isShown));
        // A keyword typed shows the clear icon, and the keyboard's Search key asks the list for it
        EditText field = activity.findViewById(R.id.titleBar).findViewById(R.id.etSearch);
        ViewFinder.tap(activity, field);
        field.setText("Java");
        assertTrue(clear.isShown());
        ViewFinder.pressActionKey(field);
        site.idleUntil(() -> Paging.asked(site, "action=postList&keywords=Java", 1) == 1);
        // The bar's back shows its picture at a finger's size, and a finger on it leaves the list
        ImageView back = activity.findViewById(R.id.titleBar).findViewById(R.id.ivBack);
        assertTrue(FingerPaging.fingerPicture(back));
        ViewFinder.tap(activity, back);
        site.idleUntil(activity::isFinishing);
    }

    @Test
    public void presetNatureAndOrderBecomeServerParams() throws Exception {
        RecruitPositionListActivity activity = Screens.open(a -> FragmentVisibilityHelper.openJobList(a, "2", new ArrayList<>(List.of("6")), false, ""));
        site.idleUntil(() -> site.requested("nature=6") && Screens.shows(activity, "Part time"));
        assertTrue(site.requested("orderby=2"));
    }

    @Test
    public void searchSendsKeyword() throws Exception {
        RecruitSearchListActivity activity = Screens.open(a -> FragmentVisibilityHelper.openJobSearch(a, "Java", true, ""));
        site.idleUntil(() -> Screens.shows(activity, "Java Developer"));
        assertTrue(site.requested("keywords=Java"));
    }

    /** A search opened for its company tab shows that tab, not the job tab. */
    @Test
    public void searchOpenedForCompaniesShowsTheCompanyTab() throws Exception {
        RecruitSearchListActivity search = Screens.open(a -> FragmentVisibilityHelper.openJobSearch(a, "Java", false, ""));
        ModuleStart.until(site, () -> search.findViewById(R.id.enterpriseFilterTv).isShown());
        assertEquals(1, ((ViewPager) search.findViewById(R.id.viewPager)).getCurrentItem());
        assertFalse(search.findViewById(R.id.positionFilterTv).isShown());
    }

    /** Drags through the window page the job list, then the recommended jobs after it, to the no-more row; drags down bring it back and a pull refreshes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageJobsToTheEnd() throws Exception {
        RecruitPositionListActivity list = Screens.open(a -> FragmentVisibilityHelper.openJobList(a, "1", null, false, ""));
        Paging.dragThroughPages(site, list, "action=postList&nature=5", "Java Developer", "Job 13", "Job 25", "Job 27", "No more data");
    }

    /** Page 2 of the job list asks the page size page 1 asked, so its rows follow page 1's rows without repeating them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void laterPagesAskThePageSizeOfTheFirst() throws Exception {
        RecruitPositionListActivity list = Screens.open(a -> FragmentVisibilityHelper.openJobList(a, "1", null, false, ""));
        site.idleUntil(() -> Screens.shows(list, "Java Developer"));
        FingerPaging.dragUntil(site, list.getWindow().getDecorView(), 400, "page 2", () -> Paging.asked(site, "action=postList&nature=5", 2) > 0);
        for (String size : new String[]{"pageSize=10", "pageSize=30"}) {
            assertEquals(Paging.asked(site, "action=postList&nature=5&" + size, 1) > 0, Paging.asked(site, "action=postList&nature=5&" + size, 2) > 0);
        }
    }

    /** Drags through the window page the search result, then the recommended jobs after it, to the no-more row; drags down bring it back and a pull refreshes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragsPageSearchResultToTheEnd() throws Exception {
        RecruitSearchListActivity search = Screens.open(a -> FragmentVisibilityHelper.openJobSearch(a, "Java", true, ""));
        Paging.dragThroughPages(site, search, "action=postList&keywords=Java", "Java Developer", "Job 13", "Job 25", "Job 27", "Load nothing");
        for (int page = 1; page <= 3; page++) { // the recommended jobs after the search result page to their end
            assertTrue(Paging.asked(site, "action=postList&rec=1", page) > 0);
        }
    }

    /**
     * The job search opens without its delivery bar, which batch delivery shows; on the company tab "View
     * all" in "Selection" opens the industry picker, and the industry picked there goes with the company list's request.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchDeliveryBarAndCompanyIndustry() throws Exception {
        RecruitSearchListActivity search = Screens.open(a -> FragmentVisibilityHelper.openJobSearch(a, "Java", true, ""));
        ModuleStart.until(site, () -> ModuleStart.shows(search, "Java Developer"));
        assertFalse(search.findViewById(R.id.deliveryBarLayout).isShown());
        // It opens with one sort and one Selection label, the position tab's
        assertFalse(search.findViewById(R.id.enterpriseSortTv).isShown() || search.findViewById(R.id.enterpriseFilterTv).isShown());
        UserSessionStore.saveLoginInfo(search, new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        ViewFinder.tap(search, search.findViewById(R.id.batchDeliveryLayout));
        ModuleStart.until(site, () -> FingerPaging.onScreen(search.findViewById(R.id.deliverLayout)));
        ViewFinder.tap(search, search.findViewById(R.id.tv_action)); // Cancel leaves delivery mode
        ModuleStart.until(site, () -> !search.findViewById(R.id.deliveryBarLayout).isShown());
        ViewFinder.tap(search, search.findViewById(R.id.companyTab));
        ModuleStart.until(site, () -> FingerPaging.onScreen(search.findViewById(R.id.enterpriseFilterTv)));
        ViewFinder.tap(search, search.findViewById(R.id.enterpriseFilterTv));
        ModuleStart.until(site, () -> FingerPaging.onScreen(search.findViewById(R.id.emptyLayout)));
        ViewFinder.tap(search, search.findViewById(R.id.emptyLayout));
        ModuleStart.until(site, () -> FingerPaging.onScreen(search.getWindow().getDecorView(), "Software"));
        ViewFinder.tap(search, ViewFinder.find(search, "Software"));
        ViewFinder.tap(search, search.findViewById(R.id.tv_industry_confirm));
        ModuleStart.until(site, () -> !search.findViewById(R.id.tv_industry_confirm).isShown());
        ViewFinder.tap(search, search.findViewById(R.id.It));
        ModuleStart.until(site, () -> Paging.asked(site, "action=companyList&industry=11", 1) == 1);
    }

    /**
     * An education and a company type a finger picks in the job list's filter and confirms go with page 1 and
     * the next pages; Reset drops them and keeps the job type; part-time (hourly) job types take no company filter.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void confirmedFilterGoesWithTheListRequests() throws Exception {
        RecruitPositionListActivity list = Screens.open(a -> FragmentVisibilityHelper.openJobList(a, "1", null, false, ""));
        ModuleStart.until(site, () -> ModuleStart.shows(list, "Java Developer"));
        Paging.filtersThenResets(site, list, list.findViewById(R.id.tvSelection),
                "action=postList&min_salary=5000&max_salary=8000&educational=21&company_nature=51&nature=5",
                "action=postList&!min_salary=&!educational=&!company_nature=&nature=5&!rec=",
                "Monthly pay between 5k and 8k", "Bachelor", "Private firm");
        // A part-time job type picked on the nature tab turns "Selection" to hourly wages, without the company sections
        pickNature(list, "Part time", "nature=6");
        ViewFinder.tap(list, list.findViewById(R.id.tvSelection));
        ModuleStart.until(site, () -> FingerPaging.onScreen(list.getWindow().getDecorView(), "Hourly pay below 15"));
        assertFalse(Screens.shows(list, "100-499 staff"));
        // The company type Reset dropped stays out on a full-time type; one confirmed there goes with no part-time request
        String privateFirm = "action=postList&nature=5&company_nature=51&!educational=";
        ViewFinder.tap(list, list.findViewById(R.id.tvSelection)); // closes the panel
        pickNature(list, "Full time", "nature=5");
        assertEquals(list.getString(R.string.recruit_position_list_selection), ((TextView) list.findViewById(R.id.tvSelection)).getText().toString());
        assertEquals(0, Paging.asked(site, privateFirm, 1));
        ViewFinder.tap(list, list.findViewById(R.id.tvSelection));
        FingerPaging.dragUntil(site, list.getWindow().getDecorView(), 100, "Private firm", () -> FingerPaging.wholeOnScreen(ViewFinder.find(list, "Private firm")));
        ViewFinder.tap(list, ViewFinder.find(list, "Private firm"));
        ViewFinder.tap(list, list.findViewById(R.id.tv_confirm));
        ModuleStart.until(site, () -> Paging.asked(site, privateFirm, 1) == 1);
        pickNature(list, "Part time", "nature=6");
        assertEquals(0, Paging.asked(site, "action=postList&nature=6&company_nature=", 1));
        pickNature(list, "Full time", "nature=5&company_nature=51"); // back on a full-time type the company type goes again
        // On a full-time type the kept company type counts in "Confirm n" when the panel opens again after a finger on
        // its mask closed it, and in "Selection(n)" on Confirm; on a part-time type it does not
        TextView confirm = list.findViewById(R.id.tv_confirm);
        assertEquals("Confirm 1", reopenedConfirm(list, confirm));
        ViewFinder.tap(list, confirm);
        ModuleStart.until(site, () -> !confirm.isShown());
        assertEquals(list.getString(R.string.recruit_position_list_selection) + "(1)", ((TextView) list.findViewById(R.id.tvSelection)).getText().toString());
        pickNature(list, "Part time", "nature=6");
        assertEquals("Confirm", reopenedConfirm(list, confirm));
    }

    /**
     * The sort tab opens the sorts as a white list over a dim that fills the rest of the window; a finger on
     * the dim closes it, and "Newest post" tapped asks the list newest first.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sortPanelByFinger() throws Exception {
        RecruitPositionListActivity list = Screens.open(a -> FragmentVisibilityHelper.openJobList(a, "1", null, false, ""));
        ModuleStart.until(site, () -> ModuleStart.shows(list, "Java Developer"));
        ViewFinder.tap(list, list.findViewById(R.id.layoutSort));
        ModuleStart.until(site, () -> list.findViewById(R.id.rv_sort) != null);
        View sorts = list.findViewById(R.id.rv_sort);
        View mask = ((View) sorts.getParent()).findViewById(R.id.view_mask);
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(list, "Newest post")));
        assertTrue(sorts.getBackground() != null && mask.getBackground() != null && mask.getHeight() > list.getWindow().getDecorView().getHeight() / 3);
        ViewFinder.tap(list, mask);
        ModuleStart.until(site, () -> !sorts.isShown());
        ViewFinder.tap(list, list.findViewById(R.id.layoutSort));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(list, "Newest post")));
        ViewFinder.tap(list, ViewFinder.find(list, "Newest post"));
        ModuleStart.until(site, () -> Paging.asked(site, "action=postList&orderby=3", 1) == 1 && !sorts.isShown());
    }

    /**
     * A salary range picked in "Selection" replaces the one confirmed before it, the top range without the
     * earlier maximum, and a range tapped off again leaves the list request without any salary.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changedSalaryReplacesTheConfirmedOne() throws Exception {
        RecruitPositionListActivity list = Screens.open(a -> FragmentVisibilityHelper.openJobList(a, "1", null, false, ""));
        ModuleStart.until(site, () -> ModuleStart.shows(list, "Java Developer"));
        confirmSalary(list, "Monthly pay between 5k and 8k", "action=postList&min_salary=5000&max_salary=8000");
        confirmSalary(list, "Monthly pay above 15k", "action=postList&min_salary=15000&!max_salary=");
        confirmSalary(list, "Monthly pay above 15k", "action=postList&!salary=&!min_salary=&!max_salary=&nature=5");
    }

    /**
     * A salary typed in "Selection" and confirmed comes back when a range tapped after it is dropped by closing
     * the panel with its tab, so a Confirm on the panel opened again asks for the typed salary again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typedSalaryComesBackWhenAClosedPanelDropsALaterRange() throws Exception {
        RecruitPositionListActivity list = Screens.open(a -> FragmentVisibilityHelper.openJobList(a, "1", null, false, ""));
        ModuleStart.until(site, () -> ModuleStart.shows(list, "Java Developer"));
        String typed = "action=postList&salary=7&min_salary=6000&max_salary=9000";
        ViewFinder.tap(list, list.findViewById(R.id.tvSelection));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(list.findViewById(R.id.CUSTOM_BUTTON)));
        ViewFinder.tap(list, list.findViewById(R.id.CUSTOM_BUTTON));
        ((EditText) list.findViewById(R.id.MIN_SALARY_EDIT)).setText("6000");
        ((EditText) list.findViewById(R.id.MAX_SALARY_EDIT)).setText("9000");
        TextView confirm = list.findViewById(R.id.tv_confirm);
        ViewFinder.tap(list, confirm);
        ModuleStart.until(site, () -> Paging.asked(site, typed, 1) == 1 && !confirm.isShown());
        FingerPaging.settle(site);
        int before = Paging.asked(site, "action=postList&nature=5", 1);
        ViewFinder.tap(list, list.findViewById(R.id.tvSelection));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(list, "Monthly pay between 5k and 8k")));
        ViewFinder.tap(list, ViewFinder.find(list, "Monthly pay between 5k and 8k"));
        ViewFinder.tap(list, list.findViewById(R.id.tvSelection)); // closes the panel without its Confirm
        ModuleStart.until(site, () -> !confirm.isShown());
        ViewFinder.tap(list, list.findViewById(R.id.tvSelection));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(confirm));
        Thread.sleep(1000); // a pause, as the panel drops a second Confirm within a second (wall clock)
        ViewFinder.tap(list, confirm);
        ModuleStart.until(site, () -> Paging.asked(site, "action=postList&nature=5", 1) > before);
        assertEquals(2, Paging.asked(site, typed, 1));
    }

    /** Taps a salary range in "Selection" and confirms; the list asks page 1 with the query. */
    private void confirmSalary(RecruitPositionListActivity list, String salary, String query) throws InterruptedException {
        FingerPaging.settle(site);
        int before = Paging.asked(site, query, 1);
        ViewFinder.tap(list, list.findViewById(R.id.tvSelection));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(ViewFinder.find(list, salary)));
        ViewFinder.tap(list, ViewFinder.find(list, salary));
        Thread.sleep(1000); // a pause, as the panel drops a second Confirm within a second (wall clock)
        ViewFinder.tap(list, list.findViewById(R.id.tv_confirm));
        ModuleStart.until(site, () -> Paging.asked(site, query, 1) > before);
    }

    /** Opens "Selection", closes it by a finger on the mask below its panel, opens it again and reads its Confirm button. */
    private String reopenedConfirm(RecruitPositionListActivity list, TextView confirm) throws InterruptedException {
        View window = list.getWindow().getDecorView();
        ViewFinder.tap(list, list.findViewById(R.id.tvSelection));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(confirm));
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, window.getWidth() / 2f, window.getHeight() - 20, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, window.getWidth() / 2f, window.getHeight() - 20, 0));
        ModuleStart.until(site, () -> !confirm.isShown());
        ViewFinder.tap(list, list.findViewById(R.id.tvSelection));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(confirm));
        return confirm.getText().toString();
    }

    /** Picks a job type on the job list's nature tab by finger; the list asks page 1 with the query. */
    private void pickNature(RecruitPositionListActivity list, String nature, String query) throws InterruptedException {
        FingerPaging.settle(site);
        int before = Paging.asked(site, "action=postList&" + query, 1);
        ViewFinder.tap(list, list.findViewById(R.id.layoutPositionNature));
        ModuleStart.until(site, () -> FingerPaging.onScreen(list.getWindow().getDecorView(), nature));
        View confirm = list.findViewById(R.id.position_nature_panel).findViewById(R.id.tv_confirm);
        ViewFinder.tap(list, ViewFinder.find(list, nature));
        ModuleStart.until(site, confirm::isEnabled);
        Thread.sleep(1000); // a pause, as the panel drops a second Confirm within a second (wall clock)
        ViewFinder.tap(list, confirm);
        ModuleStart.until(site, () -> Paging.asked(site, "action=postList&" + query, 1) > before);
    }

    /** A job list the site answers with nothing shows the no-data row's text, not a blank row. */
    @Test
    public void emptyJobListSaysSo() throws Exception {
        site.serve("recruit-errors");
        RecruitPositionListActivity activity = Screens.open(a -> FragmentVisibilityHelper.openJobList(a, "1", null, false, ""));
        ModuleStart.until(site, () -> Screens.shows(activity.findViewById(R.id.rvPosition), activity.getString(R.string.no_related_position)));
    }
}

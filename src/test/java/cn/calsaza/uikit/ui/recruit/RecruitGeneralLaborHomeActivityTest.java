package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ad.FragmentVisibilityHelper;
import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.model.ShortJobInfo;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentResp;
import cn.calsaza.nativeui.server.resp.RecruitSelectionParamResp;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragmentTest;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborRecruitmentAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborSelectionMultiChoiceAdapter;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGeneralLaborJobSearchAgeExpandView;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGeneralLaborJobSearchExperienceExpandView;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGeneralLaborJobSearchSelectionExpandView;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGeneralLaborRecruitmentSelectionExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborSearchTabSelectionView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import res.R;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The odd-jobs home lists the site's jobs; a tap opens the job; its search lists them laid out on screen and opens on either tab. */
@RunWith(RobolectricTestRunner.class)
public class RecruitGeneralLaborHomeActivityTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    /** Each detail's quick-publish picture is 40dp square, its title beside it and "publish at once" on screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeListsJobsAndOpensOne() throws Exception {
        ModuleStart.config(site);
        RecruitGeneralLaborHomeActivity home = Screens.open(a -> FragmentVisibilityHelper.openGeneralLaborPage(a, true, ""));
        site.idleUntil(() -> Screens.shows(home, "Warehouse helper"));
        Screens.clickItem(home, "Warehouse helper");
        Activity detail = Screens.next(home);
        assertTrue(detail instanceof RecruitGeneralLaborRecruitmentDetailActivity);
        site.idleUntil(() -> site.requested("action=pgDetail&id=4") && Screens.shows(detail, "Warehouse helper"));
        quickPublishRow(detail, R.id.layoutQuickPublish, R.id.ivQuickPublish, R.id.tvQuickPublishTitle, R.id.tvPublishAtOnce);
        SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        ViewFinder.drag(refresh, 3000); // a pull-up past the end does nothing
        assertEquals(RefreshState.None, refresh.getState());
        ViewFinder.pressActionKey(home.findViewById(R.id.etSearch));
        View search = Screens.next(home).getWindow().getDecorView();
        site.idleUntil(() -> Screens.find(search, "Warehouse helper") != null && ((View) Screens.find(search, "Warehouse helper").getParent()).getHeight() > 0);
        // The search screen's Search key asks for the jobs with the typed word
        TextView word = search.findViewById(R.id.et_search);
        word.setText("Porter");
        ViewFinder.pressActionKey(word);
        site.idleUntil(() -> Paging.asked(site, "action=pgList&keyword=Porter", 1) >= 1);
        Screens.open(a -> FragmentVisibilityHelper.openGeneralJobSearch(a, "", false, "")); // job-search tab first
        Activity seeker = Screens.open(a -> FragmentVisibilityHelper.openGeneralLaborJobSearchDetail(a, "5", ""));
        quickPublishRow(seeker, R.id.quickPublishLayout, R.id.quickPublishImage, R.id.quickPublishTitleText, R.id.publishAtOnceText);
        SmartRefreshLayout seekerRefresh = seeker.findViewById(R.id.refreshLayout);
        ViewFinder.drag(seekerRefresh, 3000); // the job-seeker detail's pull-up does nothing either
        assertEquals(RefreshState.None, seekerRefresh.getState());
    }

    /** Drags through the window page the odd jobs, then the general list after them, to the no-more row; drags down bring them back and a pull refreshes them. */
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
        // Once scrolled past, the tab bar stays stuck at the scroller's top, the code's stuck check sees it, and a tap there switches the tab.
        ConsecutiveScrollView scroller = home.findViewById(R.id.scrollView);
        View bar = home.findViewById(R.id.layoutStickyBar);
        ViewFinder.drag(scroller, 800);
        assertTrue(scroller.getScrollY() >= bar.getTop() && scroller.theChildIsStick(bar));
        assertEquals(FingerPaging.windowY(scroller), FingerPaging.windowY(bar));
        assertEquals(1f, home.findViewById(R.id.statusBarView).getAlpha(), 0f);
        ViewFinder.tap(home, home.findViewById(R.id.tabJobSearch));
        site.idleUntil(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem() == 1);
    }

    /**
     * The status bar band lies over the top of the title area (the title starts at the page top), both clear
     * at open; a finger pull past 60dp lays the header's colour over the status bar, title and search row.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullMasksTheHeader() throws Exception {
        ModuleStart.config(site);
        RecruitGeneralLaborHomeActivity home = Screens.open(a -> FragmentVisibilityHelper.openGeneralLaborPage(a, true, ""));
        site.idleUntil(() -> Screens.shows(home, "Warehouse helper"));
        View title = home.findViewById(R.id.titleBar);
        View statusBar = home.findViewById(R.id.statusBarView);
        View search = home.findViewById(R.id.layoutSearch);
        View mask = home.findViewById(R.id.headerMask);
        assertEquals(FingerPaging.windowY(home.findViewById(R.id.rootLayout)), FingerPaging.windowY(title));
        assertTrue(FingerPaging.windowY(statusBar) == FingerPaging.windowY(title) && statusBar.getHeight() == title.getPaddingTop() && statusBar.getAlpha() == 0);
        assertTrue(FingerPaging.windowY(mask) == FingerPaging.windowY(title) && mask.getAlpha() == 0);
        assertEquals(FingerPaging.windowY(search) + search.getHeight(), FingerPaging.windowY(mask) + mask.getHeight());
        View window = home.getWindow().getDecorView();
        FingerPaging.pullHeld(window, 400, () -> { // a finger pulls 400px down and holds
            assertEquals(1, mask.getAlpha(), 0);
            Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(shot));
            assertEquals(0xFFEEF3FF, shot.getPixel(window.getWidth() / 2, FingerPaging.windowY(search) + search.getHeight() / 2));
        });
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        site.idleUntil(() -> refresh.getState() == RefreshState.None);
    }

    /**
     * The title bar is one row: back (its picture at a finger's size) at the start, the title and the city
     * beside it, My publish at the end, each text whole; a finger on back leaves the page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titleBarIsOneRow() throws Exception {
        ModuleStart.config(site);
        Context app = RuntimeEnvironment.getApplication();
        JsonObject config = new Gson().toJsonTree(AppPreferenceUtils.getAppConfig(app)).getAsJsonObject();
        config.addProperty("site_city_count", "2"); // a site of two cities: the bar shows the city
        AppPreferenceUtils.saveAppConfig(app, new Gson().fromJson(config, AppConfigModel.class));
        SiteCityUtils.setCityId(app, "1"); // the site's city, as a first start stores it
        SiteCityUtils.setCityName(app, "Demo City");
        RecruitGeneralLaborHomeActivity home = Screens.open(a -> FragmentVisibilityHelper.openGeneralLaborPage(a, true, ""));
        site.idleUntil(() -> Screens.shows(home, "Warehouse helper"));
        View bar = home.findViewById(R.id.titleBar);
        ImageView back = bar.findViewById(R.id.iv_back);
        TextView title = bar.findViewById(R.id.tv_title);
        TextView city = bar.findViewById(R.id.tv_city);
        TextView publish = bar.findViewById(R.id.tv_my_publish);
        assertTrue(FingerPaging.fingerPicture(back));
        assertEquals(bar.getPaddingTop() + back.getHeight(), bar.getHeight());
        View[] row = {back, title, city, publish};
        for (int i = 1; i < row.length; i++) {
            TextView text = (TextView) row[i];
            assertTrue(text.getText() + "", text.isShown() && text.length() > 0 && text.getLineCount() == 1);
            assertEquals(FingerPaging.windowY(back), FingerPaging.windowY(text));
            assertTrue(FingerPaging.windowX(text) >= FingerPaging.windowX(row[i - 1]) + row[i - 1].getWidth());
        }
        assertEquals(bar.getWidth(), FingerPaging.windowX(publish) + publish.getWidth());
        ViewFinder.tap(home, back);
        site.idleUntil(home::isFinishing);
    }

    /**
     * With nothing published, My publish (by finger, the phone bound) opens the sheet that says so: its
     * title first, above the description and the two publish links, all on white, not on the dim.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myPublishWithNothingPublishedShowsTheSheet() throws Exception {
        ModuleStart.config(site);
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\",\"phoneCheck\":1}", LoginUserInfoResp.class));
        RecruitGeneralLaborHomeActivity home = Screens.open(a -> FragmentVisibilityHelper.openGeneralLaborPage(a, true, ""));
        site.idleUntil(() -> Screens.shows(home, "Warehouse helper"));
        ViewFinder.tap(home, home.findViewById(R.id.tv_my_publish));
        site.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvPublishRecruitment) != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View title = sheet.findViewById(R.id.tvTitle);
        for (int id : new int[]{R.id.tvDesc, R.id.tvPublishJobSearch, R.id.tvPublishRecruitment}) {
            assertTrue(FingerPaging.windowY(title) + title.getHeight() <= FingerPaging.windowY(sheet.findViewById(id)));
        }
        assertEquals(Color.WHITE, CommonPayDialogFragmentTest.seenBehind(sheet, title));
    }

    /**
     * Each odd-jobs filter of the home (recruitment selection; experience, age and selection of the job
     * search) opens as a white panel over a dim, sections show no stray range row, Confirm by finger reaches the
     * next list request, and a tap on the dim closes the panel.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeFiltersApplyByFinger() throws Exception {
        ModuleStart.config(site);
        RecruitGeneralLaborHomeActivity home = Screens.open(a -> FragmentVisibilityHelper.openGeneralLaborPage(a, true, ""));
        site.idleUntil(() -> Screens.shows(home, "Warehouse helper"));
        ViewFinder.tap(home, home.findViewById(R.id.layout_selection));
        View selection = panel(home, RecruitGeneralLaborRecruitmentSelectionExpandView.class, R.id.panel_layout, R.id.mask_view, 0);
        ViewFinder.tap(home, Screens.find(selection, "Full time job"));
        ViewFinder.tap(home, selection.findViewById(R.id.confirm_text_view));
        site.idleUntil(() -> site.requested("action=pgList") && site.requested("nature=1"));
        ViewFinder.tap(home, home.findViewById(R.id.layout_selection));
        panel(home, RecruitGeneralLaborRecruitmentSelectionExpandView.class, R.id.panel_layout, R.id.mask_view, 0);
        ViewFinder.tap(home, selection.findViewById(R.id.mask_view));
        site.idleUntil(() -> selection.getVisibility() == View.GONE);

        ViewFinder.tap(home, home.findViewById(R.id.tabJobSearch));
        site.idleUntil(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem() == 1);
        ViewFinder.tap(home, home.findViewById(R.id.layout_experience));
        View experience = panel(home, RecruitGeneralLaborJobSearchExperienceExpandView.class, R.id.content_layout, R.id.mask_view, 0);
        ViewFinder.tap(home, Screens.find(experience, "Year 1 to 3"));
        ViewFinder.tap(home, experience.findViewById(R.id.confirm_text));
        site.idleUntil(() -> site.requested("action=qzList") && site.requested("min_experience=1") && site.requested("max_experience=3"));

        ViewFinder.tap(home, home.findViewById(R.id.layout_person_age));
        View age = panel(home, RecruitGeneralLaborJobSearchAgeExpandView.class, R.id.content_layout, R.id.mask_view, 1);
        ViewFinder.tap(home, age.findViewById(R.id.minInputId));
        ((EditText) age.findViewById(R.id.minInputId)).setText("18");
        ViewFinder.tap(home, age.findViewById(R.id.maxInputId));
        ((EditText) age.findViewById(R.id.maxInputId)).setText("30");
        ViewFinder.tap(home, age.findViewById(R.id.confirm_text));
        site.idleUntil(() -> site.requested("min_age=18") && site.requested("max_age=30"));

        ViewFinder.tap(home, home.findViewById(R.id.layout_selection_tab));
        View jobSearch = panel(home, RecruitGeneralLaborJobSearchSelectionExpandView.class, R.id.job_search_content_layout, R.id.job_search_mask_view, 0);
        ViewFinder.tap(home, Screens.find(jobSearch, "Male"));
        ViewFinder.tap(home, jobSearch.findViewById(R.id.job_search_confirm_tv));
        site.idleUntil(() -> site.requested("sex=1"));
        ViewFinder.tap(home, home.findViewById(R.id.layout_selection_tab));
        panel(home, RecruitGeneralLaborJobSearchSelectionExpandView.class, R.id.job_search_content_layout, R.id.job_search_mask_view, 0);
        ViewFinder.tap(home, jobSearch.findViewById(R.id.job_search_reset_tv));
        site.idleUntil(() -> jobSearch.getVisibility() == View.GONE);
    }

    /**
     * On the search, the recruitment selection and the job search selection (with its age range row) open
     * as white panels over a dim, and a filter applied by Confirm by finger reaches the next list request. The
     * empty search field opens without its clear icon; a keyword typed and the keyboard's Search key open the search with it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchFiltersApplyByFinger() throws Exception {
        ModuleStart.config(site);
        RecruitGeneralLaborHomeActivity home = Screens.open(a -> FragmentVisibilityHelper.openGeneralLaborPage(a, true, ""));
        site.idleUntil(() -> Screens.shows(home, "Warehouse helper"));
        EditText field = home.findViewById(R.id.etSearch);
        assertFalse(home.findViewById(R.id.layoutSearch).findViewById(R.id.ivClear).isShown());
        ViewFinder.tap(home, field);
        field.setText("Warehouse");
        ViewFinder.pressActionKey(field);
        Activity search = Screens.next(home);
        site.idleUntil(() -> Screens.shows(search, "Warehouse helper") && Paging.asked(site, "action=pgList&keyword=Warehouse", 1) > 0);
        ViewFinder.tap(search, search.findViewById(R.id.layoutSecondaryRecruitmentFilter));
        View selection = panel(search, RecruitGeneralLaborRecruitmentSelectionExpandView.class, R.id.panel_layout, R.id.mask_view, 0);
        ViewFinder.tap(search, Screens.find(selection, "This week"));
        ViewFinder.tap(search, selection.findViewById(R.id.confirm_text_view));
        site.idleUntil(() -> site.requested("pubdate=1"));

        ViewFinder.tap(search, search.findViewById(R.id.tabJobSearchInfo));
        site.idleUntil(() -> search.findViewById(R.id.layoutSecondaryJobSearchFilter).isShown());
        ViewFinder.tap(search, search.findViewById(R.id.layoutSecondaryJobSearchFilter));
        View jobSearch = panel(search, RecruitGeneralLaborJobSearchSelectionExpandView.class, R.id.job_search_content_layout, R.id.job_search_mask_view, 1);
        ViewFinder.tap(search, Screens.find(jobSearch, "Year 3 to 5"));
        ViewFinder.tap(search, jobSearch.findViewById(R.id.job_search_confirm_tv));
        site.idleUntil(() -> site.requested("min_experience=3"));
    }

    /** On the search's tab row a finger on work area, salary or the area-and-salary "more" reports that tab's own callback. */
    @Test
    public void searchTabRowReportsTheTappedAreaOrSalary() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecruitGeneralLaborSearchTabSelectionView tabs = new RecruitGeneralLaborSearchTabSelectionView(host);
        host.setContentView(tabs);
        tabs.showTabs(false, false, true); // the first row, with its recruitment filters
        List<String> heard = new ArrayList<>();
        tabs.setOnClickTabSelectionListener((RecruitGeneralLaborSearchTabSelectionView.TabSelectionListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RecruitGeneralLaborSearchTabSelectionView.TabSelectionListener.class},
                (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                }));
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.layoutWorkArea, R.id.layoutSalary, R.id.layoutWorkAreaSalary}) {
            ViewFinder.tap(host, tabs.findViewById(id));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onWorkAreaClick", "onSalaryClick", "onWorkAreaSalaryClick"), heard);
    }

    /** Short jobs all taken away leave the no-data text when their list comes back from the back stack. */
    @Test
    public void shortJobsTakenAwayStayAwayFromTheBackStack() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fragments = host.getSupportFragmentManager();
        ShortRecruitApplyFragment jobs = ShortRecruitApplyFragment.newInstance();
        fragments.beginTransaction().add(android.R.id.content, jobs).commitNow();
        jobs.setJobs(Collections.singletonList(new ShortJobInfo()));
        jobs.setJobs(new ArrayList<>());
        fragments.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        fragments.popBackStackImmediate();
        assertTrue(jobs.getView().findViewById(R.id.tvNoData).isShown());
        assertFalse(jobs.getView().findViewById(R.id.rvShortRecruitApply).isShown());
    }

    /** An odd-job row that showed tags, reused for a job without any, shows none of them. */
    @Test
    public void reusedJobRowDropsTheEarlierTags() throws Exception {
        ModuleStart.config(site);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecruitGeneralLaborRecruitmentAdapter adapter = new RecruitGeneralLaborRecruitmentAdapter(activity);
        Gson gson = new Gson();
        adapter.refresh(List.of(gson.fromJson("{\"title\":\"Cook\",\"nature_name\":\"Full time\"}", RecruitGeneralLaborRecruitmentResp.class),
                gson.fromJson("{\"title\":\"Driver\"}", RecruitGeneralLaborRecruitmentResp.class)));
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        list.addView(row.itemView);
        adapter.bindViewHolder(row, 0);
        assertTrue(Screens.shows(list, "Cook") && Screens.shows(list, "Full time"));
        adapter.bindViewHolder(row, 1);
        assertTrue(Screens.shows(list, "Driver") && !Screens.shows(list, "Full time"));
    }

    /**
     * A filter's options counted as selected follow the options handed to it: its "no limit" option
     * marked selected counts, and options picked before new ones arrive no longer count.
     */
    @Test
    public void filterOptionsCountTheSelectedOnesHandedIn() {
        RecruitGeneralLaborSelectionMultiChoiceAdapter adapter = new RecruitGeneralLaborSelectionMultiChoiceAdapter(RuntimeEnvironment.getApplication());
        RecruitSelectionParamResp noLimit = new RecruitSelectionParamResp("-1", "No limit");
        noLimit.setSelected(true);
        adapter.refresh(List.of(noLimit, new RecruitSelectionParamResp("1", "Full time")));
        assertEquals(1, adapter.getSelectedCount());
        adapter.toggleItem(1);
        adapter.refresh(List.of(new RecruitSelectionParamResp("11", "Meals")));
        assertEquals(0, adapter.getSelectedCount());
    }

    /**
     * The filter panel of the given class that the screen added over its content, once it has slid in: a white panel
     * whose Confirm lies inside it, a dim filling the rest below it, and as many shown range rows as given.
     */
    private static View panel(Activity activity, Class<? extends View> type, int panelId, int maskId, int rangeRows) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ViewGroup content = activity.findViewById(android.R.id.content);
        View overlay = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            overlay = type.isInstance(content.getChildAt(i)) ? content.getChildAt(i) : overlay;
        }
        View panel = overlay.findViewById(panelId);
        View mask = overlay.findViewById(maskId);
        assertTrue(overlay.isShown() && panel.getHeight() > 0);
        assertEquals(Color.WHITE, ((ColorDrawable) panel.getBackground()).getColor());
        assertTrue(((ColorDrawable) mask.getBackground()).getAlpha() > 0 && mask.getHeight() > 0);
        assertEquals(FingerPaging.windowY(panel) + panel.getHeight(), FingerPaging.windowY(mask));
        assertEquals(FingerPaging.windowY(overlay) + overlay.getHeight(), FingerPaging.windowY(mask) + mask.getHeight());
        List<TextView> confirms = ViewFinder.findAll(panel, "Confirm", new ArrayList<>());
        View button = (View) confirms.get(0).getParent();
        assertTrue(button.getHeight() > 0 && button.isClickable());
        assertTrue(FingerPaging.windowY(button) + button.getHeight() <= FingerPaging.windowY(panel) + panel.getHeight());
        assertEquals(rangeRows, shown(overlay, R.id.minInputId));
        return overlay;
    }

    /** Drags the detail until its quick-publish row is whole on screen: its picture 40dp square, the title beside it, the action whole. */
    private void quickPublishRow(Activity detail, int row, int image, int title, int action) throws InterruptedException {
        View window = detail.getWindow().getDecorView();
        ImageView picture = detail.findViewById(image);
        FingerPaging.dragUntil(site, window, 100, "the quick publish row", () -> FingerPaging.wholeOnScreen(detail.findViewById(row)));
        site.idleUntil(() -> picture.getDrawable() != null && !picture.isLayoutRequested());
        TextView name = detail.findViewById(title);
        TextView button = detail.findViewById(action);
        assertTrue(picture.getWidth() == 80 && picture.getHeight() == 80);
        assertTrue(name.length() > 0 && name.getWidth() > 0 && FingerPaging.windowX(name) >= FingerPaging.windowX(picture) + picture.getWidth());
        assertTrue(button.length() > 0 && FingerPaging.wholeOnScreen(button) && FingerPaging.windowX(button) + button.getWidth() <= window.getWidth());
    }

    /** How many views with the id are shown under the view. */
    private static int shown(View view, int id) {
        int count = view.getId() == id && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += shown(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return count;
    }
}

/*
 * Builds the job block of the home screen. It holds a four-page tab pager whose pages come from
 * presenters, plus lists of the newest enterprises and career news. Taps go either to a native
 * screen through FragmentVisibilityHelper or to a web page through the host activity, depending on
 * whether the "job" module is flagged native. The constructor only inflates views and wires
 * listeners. bindActivity must run next to create the presenters and fill the pager, while
 * setPossessActivity and setBaseUrl supply the activity and URL prefix that the click handlers
 * use. Data arrives through the update methods, and applyTextConfig relabels every text from site
 * config or from string resources.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ad.FragmentVisibilityHelper;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.NewestResumeResp;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.CareerNews;
import cn.calsaza.uikit.ui.home.adapter.CareerNewsAdapter;
import cn.calsaza.uikit.ui.home.adapter.JobApplyPagerAdapter;
import cn.calsaza.uikit.ui.home.adapter.NewestEnterpriseAdapter;
import cn.calsaza.uikit.ui.home.presenter.JobRecruitPresenter;
import cn.calsaza.uikit.ui.home.presenter.NewestResumePresenter;
import cn.calsaza.uikit.ui.home.presenter.ShortJobSearchPresenter;
import cn.calsaza.uikit.ui.home.presenter.ShortJobRecruitmentPresenter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;
import cn.calsaza.uikit.ui.widget.pager.AutoFitHeightViewPager;
import cn.calsaza.uikit.ui.widget.pager.ViewItem;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import res.R;

public class JobApplyLayout extends HomeModuleLayout {
    /**
     * Kept for inflating, reading resources and site config, and for the isNativeModule checks in
     * the click handlers.
     */
    private final Context context;
    private AutoFitHeightViewPager viewPager;
    private JobApplyPagerAdapter pagerAdapter;

    private RecyclerView enterpriseList;
    private NewestEnterpriseAdapter enterpriseAdapter;

    private RecyclerView newsList;
    private CareerNewsAdapter newsAdapter;


    private TextView recruitApplyText;
    private TextView enterpriseTitleText;
    private TextView newsTitleText;
    private TextView jobHuntingButton;
    private TextView peopleHuntingButton;
    private TextView enterpriseEmptyText;
    private TextView newsEmptyText;
    private TextView recruitMoreText;
    private TextView companyMoreText;
    private TextView newsMoreText;

    /**
     * Set only by setPossessActivity and null until then. Web-page branches then do nothing, while
     * native branches pass the field on as it is.
     */
    private BaseActivity activity;
    /**
     * Prefix for every web link; the handlers append paths such as "/zhaopin.html" or
     * "/sentence.html?type=0" to it.
     */
    private String baseUrl;

    /**
     * The four presenters are created in bindActivity and stay null before it, so the update
     * methods that call them need bindActivity to have run first.
     */
    private JobRecruitPresenter positionPresenter;
    private NewestResumePresenter resumePresenter;
    private ShortJobSearchPresenter jobSearchPresenter;
    private ShortJobRecruitmentPresenter recruitPresenter;


    /**
     * Pager pages in fixed order: 0 enterprise recruit, 1 short recruit, 2 short apply, 3 newest
     * resume. onRecruitMoreClick and applyTextConfig rely on these same indices.
     */
    private final List<ViewItem> tabs = new ArrayList<>();
    /**
     * Written by onPageSelected and read by onRecruitMoreClick. It starts at 0, the page ViewPager
     * shows first.
     */
    private int currentTabIndex = 0;


    public JobApplyLayout(Context context) {
        this(context, null);
    }

    public JobApplyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates right away, but the pager stays empty until bindActivity supplies the presenters.
     */
    public JobApplyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @Override
    public String getModuleName() {
        // The same key the click handlers pass to AppPreferenceUtils.isNativeModule.
        return "job";
    }

    /**
     * Fills the pager from the presenters' root views. It is called from bindActivity, because the
     * presenters do not exist earlier.
     */
    private void setupTabs() {
        // Cleared first so that a second bindActivity call replaces the four pages instead of
        // adding four more.
        tabs.clear();
        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(context);
        // Each title comes from the cached site config when one exists, otherwise from the
        // matching string resource.
        String[] titles = {
                configResp == null ? context.getString(R.string.tab_enterprise_recruit) : configResp.getTabEnterpriseRecruit(),
                configResp == null ? context.getString(R.string.tab_short_recruit) : configResp.getTabShortRecruit(),
                configResp == null ? context.getString(R.string.tab_short_apply) : configResp.getTabShortApply(),
                configResp == null ? context.getString(R.string.tab_newest_resume) : configResp.getTabNewestResume()
        };
        View view1 = positionPresenter.getRootView();
        tabs.add(new ViewItem(titles[0],view1));
        View view2 = recruitPresenter.getRootView();
        tabs.add(new ViewItem(titles[1],view2));
        View view3 = jobSearchPresenter.getRootView();
        tabs.add(new ViewItem(titles[2],view3));
        View view4 = resumePresenter.getRootView();
        tabs.add(new ViewItem(titles[3],view4));
        // The order of the pages added above fixes the tab order that currentTabIndex is matched
        // against.
        pagerAdapter.setPages(tabs);
        // ViewPager does not call onPageSelected for the page it shows first, so page 0's height
        // is set here by hand.
        viewPager.resetHeight(0,tabs.get(0).getView());
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's views directly to this module.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_module_job_apply, this);
        enterpriseEmptyText = view.findViewById(R.id.newest_enterprise_no_data_text);
        newsEmptyText = view.findViewById(R.id.career_news_no_data_text);

        jobHuntingButton = view.findViewById(R.id.job_apply_seeking_job_text);
        jobHuntingButton.setOnClickListener(this::onJobHuntingClick);
        peopleHuntingButton = view.findViewById(R.id.jot_apply_job_seeking_text);
        peopleHuntingButton.setOnClickListener(this::onPeopleHuntingClick);

        viewPager = view.findViewById(R.id.view_pager);
        pagerAdapter = new JobApplyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Only page selection matters here; scroll progress and scroll state are ignored.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so that the shared "more" button opens the page that belongs to this
                // tab.
                currentTabIndex = position;
                // tabs must already be filled by setupTabs, because position indexes into it.
                viewPager.resetHeight(position,tabs.get(position).getView());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        // With autoRefresh on, TabLayout rebuilds its tabs from the adapter titles whenever the
        // adapter reports a data change.
        tabLayout.setupWithViewPager(viewPager,true);

        enterpriseList = view.findViewById(R.id.newest_enterprise_list);
        // Turned off so the list does not scroll on its own and moves with the surrounding page
        // instead.
        enterpriseList.setNestedScrollingEnabled(false);
        enterpriseList.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Both lists get a divider of the same style, but each is built as its own decoration
        // instance.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .dividerStyle(1, ImageUtils.getColorById(context, R.color.divider), new float[]{10.0F, 8.0F, 10.0F, 8.0F})
                .build();
        enterpriseList.addItemDecoration(decoration);

        enterpriseAdapter = new NewestEnterpriseAdapter(context);
        enterpriseList.setAdapter(enterpriseAdapter);
        // The enterprise adapter reports section, position and the clicked item to
        // onEnterpriseClick.
        enterpriseAdapter.setOnClickItemListener(this::onEnterpriseClick);


        newsList = view.findViewById(R.id.career_news_list);
        newsList.setNestedScrollingEnabled(false);
        newsList.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // A second decoration is built rather than reusing the first one on another RecyclerView.
        decoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .dividerStyle(1, ImageUtils.getColorById(context, R.color.divider), new float[]{10.0F, 8.0F, 10.0F, 8.0F})
                .build();
        newsList.addItemDecoration(decoration);

        newsAdapter = new CareerNewsAdapter(context);
        newsList.setAdapter(newsAdapter);
        newsAdapter.setOnClickItemListener(this::onNewsClick);

        recruitMoreText = view.findViewById(R.id.tv_new_recruit_more);
        recruitMoreText.setOnClickListener(this::onRecruitMoreClick);
        companyMoreText = view.findViewById(R.id.tv_new_company_more);
        companyMoreText.setOnClickListener(this::onCompanyMoreClick);
        newsMoreText = view.findViewById(R.id.tv_new_news_more);
        newsMoreText.setOnClickListener(this::onNewsMoreClick);

        recruitApplyText = view.findViewById(R.id.tv_recruit_apply);
        enterpriseTitleText = view.findViewById(R.id.tv_newest_enterprise);
        newsTitleText = view.findViewById(R.id.tv_career_news);
    }

    /**
     * In native mode a null item opens the short-recruit list page (flag true, type=0), and any
     * other item opens its detail by id and url. In web mode it acts only when both the field
     * activity and the item are non-null. The activity argument comes from bindActivity's lambda.
     */
    private void openRecruitDetail(BaseActivity activity, RecruitGeneralLaborRecruitmentResp resp) {
        if(AppPreferenceUtils.isNativeModule(context,"job")) {
            if(resp == null) {
                FragmentVisibilityHelper.openGeneralLaborPage(this.activity,true,baseUrl + "/sentence.html?type=0");
            } else {
                FragmentVisibilityHelper.openGeneralLaborRecruitmentDetail(activity,resp.getId(),resp.getUrl());
            }
        } else {
            if(this.activity != null && resp != null) {
                this.activity.openDetailPage(resp.getUrl());
            }
        }
    }

    /**
     * Mirrors openRecruitDetail for job-search items, but uses flag false and type=1 for the list
     * page.
     */
    private void openJobSearchDetail(BaseActivity activity, RecruitGeneralLaborJobSearchResp resp) {
        if(AppPreferenceUtils.isNativeModule(context,"job")) {
            if(resp == null) {
                FragmentVisibilityHelper.openGeneralLaborPage(this.activity,false,baseUrl + "/sentence.html?type=1");
            } else {
                FragmentVisibilityHelper.openGeneralLaborJobSearchDetail(activity,resp.getId(),resp.getUrl());
            }
        } else {
            if(this.activity != null && resp != null) {
                this.activity.openDetailPage(resp.getUrl());
            }
        }
    }

    /**
     * Listener for the resume presenter; it opens the URL through the activity set by
     * setPossessActivity.
     */
    private void openPage(String url) {
        if(activity != null) {
            activity.openDetailPage(url);
        }
    }

    /**
     * Clicks are dropped when CommonUtil.isFastDoubleClick reports true for this button. After
     * that, the native recruitment list or the zhaopin web page is opened.
     */
    private void onJobHuntingClick(View view) {
        if(CommonUtil.isFastDoubleClick(jobHuntingButton)) {
            return;
        }
        if(AppPreferenceUtils.isNativeModule(context,"job")) {
            FragmentVisibilityHelper.openRecruitmentList(activity,baseUrl + "/zhaopin.html");
        } else {
            if(activity != null) {
                activity.openDetailPage(baseUrl + "/zhaopin.html");
            }
        }
    }

    /**
     * Opens only the resume web page, with no native branch, and only when both an activity and a
     * non-empty baseUrl are present.
     */
    private void onPeopleHuntingClick(View view) {
        if(CommonUtil.isFastDoubleClick(peopleHuntingButton)) {
            return;
        }
        if(activity != null && !TextUtils.isEmpty(baseUrl)) {
            activity.openDetailPage(baseUrl + "/resume.html");
        }
    }

    /**
     * A null item is ignored. Otherwise the item's id and url go to the native enterprise detail,
     * or its url goes to the web page.
     */
    private void onEnterpriseClick(int section, int position, RecruitEnterpriseResp resp) {
        if(resp == null) {
            return;
        }
        if(AppPreferenceUtils.isNativeModule(context,"job")) {
            FragmentVisibilityHelper.openEnterpriseDetail(this.activity,resp.getId(),resp.getUrl());
        } else {
            if(this.activity != null) {
                this.activity.openDetailPage(resp.getUrl());
            }
        }
    }


    /**
     * The adapter hands over the item URL directly, and it is opened without a double-click check.
     */
    private void onNewsClick(int section, int position, String url) {
        if(activity != null) {
            activity.openDetailPage(url);
        }
    }


    // Opens the "more" page that belongs to the currently selected tab
    private void onRecruitMoreClick(View view) {
        // Each case checks for a fast double click, then opens its own target. For example, on tab
        // 2 (short apply) the native mode opens the general-labor page with flag false, and web
        // mode opens baseUrl + "/sentence.html?type=1". An index outside 0 to 3 does nothing.
        switch (currentTabIndex) {
            case 0:
                if(CommonUtil.isFastDoubleClick(recruitMoreText)) {
                    return;
                }
                if(AppPreferenceUtils.isNativeModule(context,"job")) {
                    FragmentVisibilityHelper.openRecruitmentList(activity,baseUrl + "/zhaopin.html");
                } else {
                    if(activity != null && !TextUtils.isEmpty(baseUrl)) {
                        activity.openDetailPage(baseUrl + "/zhaopin.html");
                    }
                }
                break;
            case 1:
                if(CommonUtil.isFastDoubleClick(recruitMoreText)) {
                    return;
                }
                if(AppPreferenceUtils.isNativeModule(context,"job")) {
                    FragmentVisibilityHelper.openGeneralLaborPage(activity,true,baseUrl + "/sentence.html?type=0");
                } else {
                    if(activity != null && !TextUtils.isEmpty(baseUrl)) {
                        activity.openDetailPage(baseUrl + "/sentence.html?type=0");
                    }
                }
                break;
            case 2:
                if(CommonUtil.isFastDoubleClick(recruitMoreText)) {
                    return;
                }
                if(AppPreferenceUtils.isNativeModule(context,"job")) {
                    FragmentVisibilityHelper.openGeneralLaborPage(activity,false,baseUrl + "/sentence.html?type=1");
                } else {
                    if(activity != null && !TextUtils.isEmpty(baseUrl)) {
                        activity.openDetailPage(baseUrl + "/sentence.html?type=1");
                    }
                }
                break;
            // The resume tab has no native screen and always goes to the web page.
            case 3:
                if(CommonUtil.isFastDoubleClick(recruitMoreText)) {
                    return;
                }
                if(activity != null && !TextUtils.isEmpty(baseUrl)) {
                    activity.openDetailPage(baseUrl + "/resume.html");
                }
                break;
        }
    }

    /**
     * In native mode the company list opens with the company URL. Otherwise the same URL opens as
     * a web page when an activity is set.
     */
    private void onCompanyMoreClick(View view) {
        if(CommonUtil.isFastDoubleClick(companyMoreText)) {
            return;
        }
        if(AppPreferenceUtils.isNativeModule(context,"job")) {
            FragmentVisibilityHelper.openCompanyList(this.activity,baseUrl + "/company.html");
        } else {
            if(activity != null) {
                activity.openDetailPage(baseUrl + "/company.html");
            }
        }
    }

    /**
     * News has no native screen; the web page opens only when an activity and a non-empty baseUrl
     * are both present.
     */
    private void onNewsMoreClick(View view) {
        if(CommonUtil.isFastDoubleClick(newsMoreText)) {
            return;
        }
        if(activity != null && !TextUtils.isEmpty(baseUrl)) {
            activity.openDetailPage(baseUrl + "/news.html");
        }
    }


    /**
     * A null or empty list hides the list and shows the empty text. The adapter is not refreshed
     * in that case, so it keeps its previous items, which simply stay hidden.
     */
    public void updateNews(List<CareerNews> data) {
        if(data == null || data.isEmpty()) {
            newsList.setVisibility(View.GONE);
            newsEmptyText.setVisibility(View.VISIBLE);
        } else {
            newsList.setVisibility(View.VISIBLE);
            newsEmptyText.setVisibility(View.GONE);
            newsAdapter.refresh(data);
        }
    }

    /**
     * Must come after bindActivity, since positionPresenter is null before it.
     */
    public void updatePositions(List<RecruitPositionResp> data) {
        positionPresenter.updateList(data);
    }

    /**
     * An empty or null URL hides the whole module, and any other value shows it. The value is
     * stored either way.
     */
    public void setBaseUrl(String baseUrl) {
        if(TextUtils.isEmpty(baseUrl)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        this.baseUrl = baseUrl;
    }

    /**
     * Same show-or-empty switch as updateNews, applied to the enterprise list.
     */
    public void updateEnterprises(List<RecruitEnterpriseResp> data) {
        if(data == null || data.isEmpty()) {
            enterpriseList.setVisibility(View.GONE);
            enterpriseEmptyText.setVisibility(View.VISIBLE);
        } else {
            enterpriseList.setVisibility(View.VISIBLE);
            enterpriseEmptyText.setVisibility(View.GONE);
            enterpriseAdapter.refresh(data);
        }
    }

    /**
     * Like the other presenter updates, this needs bindActivity to have run first.
     */
    public void updateResumes(List<NewestResumeResp> data) {
        resumePresenter.setData(data);
    }

    public void updateJobSearch(List<RecruitGeneralLaborJobSearchResp> data) {
        jobSearchPresenter.setData(data);
    }

    public void updateRecruitments(List<RecruitGeneralLaborRecruitmentResp> data) {
        recruitPresenter.setData(data);
    }

    /**
     * Every view and presenter is null-checked, so this may run before bindActivity; in that case
     * tabs is empty and the title updates below are skipped. A null config falls back to string
     * resources throughout.
     */
    public void applyTextConfig(@Nullable TextSiteConfigResp configResp) {
        if(recruitApplyText != null) {
            recruitApplyText.setText(configResp == null ? context.getString(R.string.text_recruit_apply) : configResp.getTextRecruitApply());
        }
        if(jobHuntingButton != null) {
            jobHuntingButton.setText(configResp == null ? context.getString(R.string.text_job_hunting) : configResp.getTextJobHunting());
        }
        if(peopleHuntingButton != null) {
            peopleHuntingButton.setText(configResp == null ? context.getString(R.string.text_people_hunting) : configResp.getTextPeopleHunting());
        }
        if(recruitMoreText != null) {
            recruitMoreText.setText(configResp == null ? context.getString(R.string.text_view_more) : configResp.getTextViewMore());
        }
        if(enterpriseTitleText != null) {
            enterpriseTitleText.setText(configResp == null ? context.getString(R.string.text_newest_enterprise) : configResp.getTextNewestEnterprise());
        }
        if(enterpriseEmptyText != null) {
            enterpriseEmptyText.setText(configResp == null ? context.getString(R.string.text_no_data) : configResp.getTextNoData());
        }
        if(companyMoreText != null) {
            companyMoreText.setText(configResp == null ? context.getString(R.string.text_view_more) : configResp.getTextViewMore());
        }

        if(newsTitleText != null) {
            newsTitleText.setText(configResp == null ? context.getString(R.string.text_career_news) : configResp.getTextCareerNews());
        }
        if(newsEmptyText != null) {
            newsEmptyText.setText(configResp == null ? context.getString(R.string.text_no_data) : configResp.getTextNoData());
        }
        if(newsMoreText != null) {
            newsMoreText.setText(configResp == null ? context.getString(R.string.text_view_more) : configResp.getTextViewMore());
        }

        // The position presenter takes the config through updateNoDataText, while the other three
        // presenters use applyTextConfig.
        if(positionPresenter != null) {
            positionPresenter.updateNoDataText(configResp);
        }

        if(jobSearchPresenter != null) {
            jobSearchPresenter.applyTextConfig(configResp);
        }

        if(recruitPresenter != null) {
            recruitPresenter.applyTextConfig(configResp);
        }

        if(resumePresenter != null) {
            resumePresenter.applyTextConfig(configResp);
        }

        if(enterpriseAdapter != null) {
            enterpriseAdapter.refreshText(configResp);
        }
        // The size guards let a partly filled or empty tabs list through, renaming only the pages
        // that exist.
        if(tabs.size() >= 1) {
            tabs.get(0).setTitle(configResp == null ? context.getString(R.string.tab_enterprise_recruit) : configResp.getTabEnterpriseRecruit());
        }
        if(tabs.size() >= 2) {
            tabs.get(1).setTitle(configResp == null ? context.getString(R.string.tab_short_recruit) : configResp.getTabShortRecruit());
        }
        if(tabs.size() >= 3) {
            tabs.get(2).setTitle(configResp == null ? context.getString(R.string.tab_short_apply) : configResp.getTabShortApply());
        }
        if(tabs.size() >= 4) {
            tabs.get(3).setTitle(configResp == null ? context.getString(R.string.tab_newest_resume) : configResp.getTabNewestResume());
        }

        // Passing the pages again lets the adapter and the auto-refreshing TabLayout pick up the
        // new titles.
        pagerAdapter.setPages(tabs);
    }

    /**
     * Creates the presenters and hands them a click listener. The recruitment and job-search
     * lambdas capture this activity argument, while the resume listener goes through openPage and
     * so uses the field set by setPossessActivity. It ends by building the tabs.
     */
    public void bindActivity(BaseActivity activity) {
        positionPresenter = new JobRecruitPresenter(activity);
        recruitPresenter = new ShortJobRecruitmentPresenter(activity);
        recruitPresenter.setListener((data)-> openRecruitDetail(activity,data));
        jobSearchPresenter = new ShortJobSearchPresenter(activity);
        jobSearchPresenter.setListener((data)->openJobSearchDetail(activity,data));
        resumePresenter = new NewestResumePresenter(activity);
        resumePresenter.setListener(this::openPage);
        setupTabs();
    }

    /**
     * Supplies the activity that the click handlers use for navigation; until it is called, the
     * web-page branches do nothing.
     */
    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }
}

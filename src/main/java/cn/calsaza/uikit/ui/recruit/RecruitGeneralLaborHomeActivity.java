/*
 * Runs the general-labor home screen: a header with hot keywords, banner and ads, a search box
 * that opens the search screen, and a two-page pager of recruitment and job-search list fragments
 * under a sticky tab bar. onCreate resolves the city from storage, location or CitySelectActivity,
 * then runs refreshText, initView and initData in that order, since each uses what the previous
 * one built. Lazily created filter overlays write into two shared filter objects and refresh only
 * the visible page. City changes rebuild the API client before reloading header and tabs.
 * Scrolling interpolates the sticky bar position, the search margins and the title alpha.
 */
package cn.calsaza.uikit.ui.recruit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.RecruitGeneralLaborFilterParams;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitGeneralLaborHomeBinding;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGeneralLaborJobSearchAgeExpandView;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGeneralLaborJobSearchExperienceExpandView;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGeneralLaborJobSearchSelectionExpandView;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGeneralLaborRecruitmentAreaExpandView;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGeneralLaborRecruitmentSalaryExpandView;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGeneralLaborRecruitmentSelectionExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborHomeTabSelectionView;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import app.util.KeyboardUtils;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

/**
 * 从业人员首页
 *
 */

public class RecruitGeneralLaborHomeActivity extends BaseBindingActivity<ActivityRecruitGeneralLaborHomeBinding> {

    /**
     * Key for the boolean extra written by open and read in onCreate; both sides use this one
     * constant, so they always agree. A missing extra counts as true.
     */
    private static final String EXTRA_SELECT_FIRST_TAB = RecruitGeneralLaborSearchActivity.class.getSimpleName() + ".isSelectFirstTab";

    /**
     * Set to this activity in onCreate and used for every util, API client and view constructed
     * here.
     */
    private Context context;
    /**
     * In-memory copy of the active city, created lazily by saveCity; onSelectCity compares its id
     * with the picked city to decide whether anything must reload.
     */
    private SiteCity currentCity;
    /**
     * True when SiteCityUtils reports a single site city: the title bar's city view stays hidden,
     * its alpha is never touched, and onSelectCity ignores every event.
     */
    private boolean cityFixed;
    /**
     * Replaced with a new instance after each city change (onSelectCity, onCityLocated) before the
     * reload, so header requests after the switch go through a client built after the new city was
     * set.
     */
    private RecruitApiClient apiClient;
    /**
     * Main-looper handler used here only for post and postDelayed: the deferred reload after
     * location and the second scroll step in scrollToTabs.
     */
    private HomeHandler uiHandler;
    /**
     * Tab titles and the search hint, filled by refreshText from the site config or bundled
     * strings; initView reads them, so refreshText must run first.
     */
    private String recruitmentText;
    private String jobSearchText;
    private String searchHintText;
    /**
     * Equals status bar height plus 100dp; every filter overlay added through addContentView uses
     * it as its top margin.
     */
    private int filterTopMargin; // 展开筛选栏距离顶部距离

    // 筛选参数
    private RecruitGeneralLaborFilterParams recruitmentFilter;
    /**
     * Both filter objects are created once in onCreate and never replaced; the overlay listeners
     * change their fields in place, and the same objects are handed to the fragments through
     * setFilterParams at setup and on every refresh.
     */
    private RecruitGeneralLaborFilterParams jobSearchFilter;
    /**
     * Layout params of layoutSearch and, below, of layoutStickyBar, captured once in onCreate;
     * applyScrollOffset changes these same objects and reassigns them with setLayoutParams so the
     * new margins take effect.
     */
    private ViewGroup.MarginLayoutParams horizontalParams;
    private ViewGroup.MarginLayoutParams topParams;
    /**
     * Read from the launch extra; when false, setupTabs clicks the job-search tab after the pages
     * are added.
     */
    private boolean autoSelectFirstTab;
    /**
     * Offset stored at the end of each onScrollChanged pass that gets past its early return.
     */
    private int lastScrollY;
    /**
     * Created in initView; setupTabs calls setItems on it, so initView has to run before initData.
     */
    private NoTitleFragmentPagerAdapter tabAdapter;
    /**
     * Index of the visible page, 0 for recruitment and 1 for job search as ordered by setupTabs;
     * only onPageSelected writes it, while refreshAllTabs, the refresh helpers and the pager and
     * refresh listeners read it.
     */
    private int currentTabIndex = 0;
    private boolean cityPickerOpened = false; // 是否正在选择城市

    /**
     * One holder per page in pager order, filled once by setupTabs; every lookup by
     * currentTabIndex relies on that order and needs setupTabs to have run.
     */
    private final List<FragmentInfo> tabHolders = new ArrayList<>();
    // 首页筛选栏
    private RecruitGeneralLaborRecruitmentSelectionExpandView recruitmentSelectionView; // 职位类型,福利待遇，学历要求,经验要求,发布时间
    private RecruitGeneralLaborRecruitmentAreaExpandView recruitmentAreaView; // 工作地
    private RecruitGeneralLaborRecruitmentSalaryExpandView recruitmentSalaryView; // 工资
    private RecruitGeneralLaborJobSearchSelectionExpandView jobSearchSelectionView; // 学历要求,性别
    private RecruitGeneralLaborJobSearchExperienceExpandView jobSearchExperienceView; // 工作经验
    private RecruitGeneralLaborJobSearchAgeExpandView jobSearchAgeView; // 年龄


    /**
     * 滚动时悬浮栏顶部距离和搜索栏区域左右Margin的渐变参数
     */
    private int expandedTopOffset; // 展开时悬浮栏顶部距离 = 状态栏 + 44dp
    private int collapsedTopOffset; // 折叠时悬浮栏顶部距离 = 状态栏
    private int startMarginBase; // 展开时搜索栏区域的左侧Margin
    /**
     * Set to 120dp in onCreate; applyScrollOffset shrinks the start margin toward it when the
     * layout's margin is larger and grows it toward it otherwise.
     */
    private int startMarginLimit; // 折叠时搜索栏区域的左侧Margin
    private int endMarginBase; // 展开时搜索栏区域的右侧Margin
    /**
     * Set to 15dp in onCreate; handled like startMarginLimit but with its own rate in
     * applyScrollOffset.
     */
    private int endMarginLimit; // 折叠时搜索栏区域的右侧Margin

    /**
     * Order matters: fields and the shared filters are built first, the city is resolved next
     * because initView shows its name, then texts, views and data are set up, and only after
     * initView are the sticky bar and search params captured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.apiClient = new RecruitApiClient(context);
        this.cityFixed = SiteCityUtils.isSingleSiteCity(context);
        this.recruitmentFilter = new RecruitGeneralLaborFilterParams();
        this.jobSearchFilter = new RecruitGeneralLaborFilterParams();
        // Built on the main looper, so posted tasks run on the UI thread whichever thread posts
        // them.
        this.uiHandler = new HomeHandler(Looper.getMainLooper(), this);
        this.filterTopMargin = getStatusBarHeight() + DensityUtil.dpToPx(context, 100.0f);
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        // getBoolean defaults to true, and a missing Intent or Bundle also yields true, so only an
        // explicit false selects the job-search tab.
        this.autoSelectFirstTab = extras == null || extras.getBoolean(EXTRA_SELECT_FIRST_TAB, true);
        // Paired with unregister in onDestroy; onSelectCity receives events on the main thread.
        EventBus.getDefault().register(this);


        // 处理城市信息
        if (TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
            saveCity("0", "", "");
            // 只有当前没有在选择城市时，才定位或弹出城市选择
            if (!cityPickerOpened) {
                if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // The locate result goes to onCityLocated, which updates the title and defers
                    // the reload.
                    checkCurrentLocateCity(city -> onCityLocated(city));
                } else {
                    // Set before opening the picker; onSelectCity clears it when a selection event
                    // it handles arrives.
                    cityPickerOpened = true; // 标记正在选择城市
                    CitySelectActivity.open(this, false);
                }
            }
        } else {
            // An empty stored id is normalised to "0", the same placeholder used above; domain and
            // name are taken as stored.
            String cityId = TextUtils.isEmpty(SiteCityUtils.getCityId(context)) ? "0" : SiteCityUtils.getCityId(context);
            saveCity(cityId, SiteCityUtils.getCityDomain(context), SiteCityUtils.getCityName(context));
        }

        // refreshText must precede initView, which reads the three texts; initView must precede
        // initData, whose setupTabs uses the adapter created in initView.
        refreshText();
        initView();
        initData();

        // Captured after initView, so the margins read here are the layout's own values before
        // applyScrollOffset first changes them; they become the expanded baselines.
        topParams = (ViewGroup.MarginLayoutParams) getBinding().layoutStickyBar.getLayoutParams();
        horizontalParams = (ViewGroup.MarginLayoutParams) getBinding().layoutSearch.getLayoutParams();
        // Example: with a 24px status bar and 44dp at 132px, expandedTopOffset is 156 and
        // collapsedTopOffset is 24.
        expandedTopOffset = getStatusBarHeight() + DensityUtil.dpToPx(context, 44.0f);
        collapsedTopOffset = getStatusBarHeight();
        // The sticky bar starts in the expanded position; applyScrollOffset moves it from here.
        topParams.topMargin = expandedTopOffset;
        getBinding().layoutStickyBar.setLayoutParams(topParams);
        startMarginBase = horizontalParams.getMarginStart();
        startMarginLimit = DensityUtil.dpToPx(context, 120.0f);
        endMarginBase = horizontalParams.getMarginEnd();
        endMarginLimit = DensityUtil.dpToPx(context, 15.0f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops onSelectCity from being delivered to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getBinding() != null) {
            // The banner is paused while the activity is in the background and resumed in
            // onResume.
            getBinding().homeHeader.pauseBanner();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getBinding() != null) {
            getBinding().homeHeader.resumeBanner();
        }
    }

    // EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity e) {
        // A fixed single city ignores every selection event, leaving cityPickerOpened untouched.
        if (cityFixed) return;
        // 如果uikit引用方需要自行处理，这里要return
        if (e.isSeparateCitySelect()) return;
        // Cleared only for events this screen handles itself.
        cityPickerOpened = false;
        SiteCityResp selectedCity = e.getSiteCity();
        // A null current or selected city is compared as an empty id, so a null selection never
        // throws here.
        String currentCityId = currentCity == null ? "" : currentCity.getCityId();
        String selectedCityId = selectedCity == null ? "" : selectedCity.getCityId();
        boolean newSelectedCity = selectedCity != null;
        // Acts only when a city was actually selected and its id differs from the current one;
        // re-picking the same city does nothing. Example: current id "0" after a first launch and
        // a picked city with any other id triggers the full reload.
        if (!currentCityId.equals(selectedCityId) & newSelectedCity) {
            // Both the in-memory city and the SiteCityUtils store are updated, so a later onCreate
            // reads this city.
            saveCity(selectedCity.getCityId(), selectedCity.getDomain(), selectedCity.getChineseName());
            SiteCityUtils.setCityName(context, selectedCity.getChineseName());
            SiteCityUtils.setCityId(context, selectedCity.getCityId());
            SiteCityUtils.setCityDomain(context, selectedCity.getDomain());
            if (!cityFixed && getBinding() != null) {
                getBinding().titleBar.setCity(selectedCity.getChineseName());
            }
            // Rebuilt before the reload below so the header requests go through a client created
            // after the new city was stored.
            apiClient = new RecruitApiClient(context);
            if (getBinding() != null) {
                // 每次开始刷新都要重置没有更多数据
                getBinding().refreshLayout.setNoMoreData(false);
            }
            // The header reloads, then only the visible tab refreshes; refreshAllTabs flags the
            // other one for later.
            refreshData();
            refreshAllTabs();
        }
    }

    /**
     * Reloads only the header content; tab lists are refreshed separately through refreshAllTabs.
     */
    private void refreshData() {
        // 首页固定信息
        loadHomeData();
    }

    /**
     * Builds the two pages in fixed order, recruitment at index 0 and job search at index 1; the
     * refresh helpers, tab clicks and setBackTitle depend on that order. Each fragment gets its
     * filter object plus the activity's shared refresh layout and footer. Runs once from initData;
     * a second call would append duplicate holders.
     */
    private void setupTabs() {
        if (getBinding() == null) return;
        // 招工
        RecruitGeneralLaborRecruitmentTabFragment recruitmentFragment = RecruitGeneralLaborRecruitmentTabFragment.newInstance();
        recruitmentFragment.setFilterParams(recruitmentFilter);
        recruitmentFragment.setRefreshLayout(getBinding().refreshLayout);
        recruitmentFragment.setFooter(getBinding().refreshFooter);
        tabHolders.add(new FragmentInfo(recruitmentFragment, false));

        // 找活儿
        RecruitGeneralLaborJobSearchTabFragment jobSearchFragment = RecruitGeneralLaborJobSearchTabFragment.newInstance();
        jobSearchFragment.setFilterParams(jobSearchFilter);
        jobSearchFragment.setRefreshLayout(getBinding().refreshLayout);
        jobSearchFragment.setFooter(getBinding().refreshFooter);
        tabHolders.add(new FragmentInfo(jobSearchFragment, false));

        tabAdapter.setItems(tabHolders);
        if (!autoSelectFirstTab && getBinding() != null) {
            // Goes through onJobSearchTabClicked, so tab states, selection bar mode and page
            // switch follow the same path as a user tap.
            getBinding().tabJobSearch.performClick();
        }
    }

    /**
     * Keyboard callback registered in initView; only the shown case acts, calling disableEditText
     * on the search box.
     */
    private void onKeyboardToggled(boolean shown) {
        if (shown) {
            KeyboardUtils.disableEditText(getBinding().etSearch);
        }
    }

    /**
     * On the search action it opens the search screen with whatever is typed, possibly empty. It
     * returns false in every case, so the event is never reported as consumed.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            if (getBinding() == null) return false;
            String keyword = getBinding().etSearch.getText().toString();
            KeyboardUtils.disableEditText(getBinding().etSearch);
            RecruitGeneralLaborSearchActivity.open(this, keyword, true);
        }
        return false;
    }

    /**
     * Tapping the box closes each of the six filter overlays that exists, then enables editing. A
     * repeat tap inside CommonUtil's double-click window is ignored.
     */
    private void onSearchClicked(View view) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().etSearch)) {
            return;
        }
        if (recruitmentSelectionView != null) {
            recruitmentSelectionView.restoreAndHide();
        }
        if (recruitmentAreaView != null) {
            recruitmentAreaView.dismiss();
        }
        if (recruitmentSalaryView != null) {
            recruitmentSalaryView.dismiss();
        }
        if (jobSearchSelectionView != null) {
            jobSearchSelectionView.applyAndDismiss();
        }
        if (jobSearchExperienceView != null) {
            jobSearchExperienceView.hide();
        }
        if (jobSearchAgeView != null) {
            jobSearchAgeView.hide();
        }
        KeyboardUtils.enable(getBinding().etSearch);
    }

    /**
     * Empties the query and re-enables editing; the TextWatcher in initView then hides ivClear
     * because the text is empty.
     */
    private void onClearClicked(View view) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(
                getBinding().ivClear
        )) {
            return;
        }
        // Clearing the Editable empties the existing buffer; setText("") is the fallback when none
        // is available.
        if (getBinding().etSearch.getEditableText() != null) {
            getBinding().etSearch.getEditableText().clear();
        } else {
            getBinding().etSearch.setText("");
        }
        KeyboardUtils.enable(getBinding().etSearch);
    }

    /**
     * 招工tab点击事件
     */
    private void onRecruitmentTabClicked(View view) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(
                getBinding().tabRecruitment
        )) {
            return;
        }
        getBinding().tabRecruitment.setSelectStatus(true);
        getBinding().tabJobSearch.setSelectStatus(false);
        getBinding().tabSelectionView.setExpanded(true);
        if (getBinding().viewPager.getCurrentItem() == 0) {
            return;
        }
        KeyboardUtils.disableEditText(getBinding().etSearch);
        if (recruitmentSelectionView != null) {
            recruitmentSelectionView.restoreAndHide();
        }
        if (jobSearchSelectionView != null) {
            jobSearchSelectionView.applyAndDismiss();
        }
        getBinding().viewPager.setCurrentItem(0);
    }

    /**
     * 找活儿点击事件
     */
    private void onJobSearchTabClicked(View view) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(
                getBinding().tabJobSearch
        )) {
            return;
        }
        getBinding().tabJobSearch.setSelectStatus(true);
        getBinding().tabRecruitment.setSelectStatus(false);
        getBinding().tabSelectionView.setExpanded(false);
        if (getBinding().viewPager.getCurrentItem() == 1) {
            return;
        }
        KeyboardUtils.disableEditText(getBinding().etSearch);
        if (recruitmentSelectionView != null) {
            recruitmentSelectionView.restoreAndHide();
        }
        if (jobSearchSelectionView != null) {
            jobSearchSelectionView.applyAndDismiss();
        }
        getBinding().viewPager.setCurrentItem(1);
    }

    /**
     * Any scroll disables the search box. The sticky bar is painted stuck, with an opaque
     * statusBarView and the stuck color, only while the offset is positive and scrollView reports
     * layoutStickyBar as stuck; otherwise both revert. The scrollX argument is what this method
     * compares, stores and passes to applyScrollOffset.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollY) {
        if (getBinding() == null) return;
        KeyboardUtils.disableEditText(getBinding().etSearch);
        if (scrollX == lastScrollY) {
            return;
        }

        if (scrollX > 0 && getBinding().scrollView.theChildIsStick(
                getBinding().layoutStickyBar
        )) {
            getBinding().statusBarView.setAlpha(1.0f);
            getBinding().layoutStickyBar.setBackgroundColor(ImageUtils.getColorById(context, R.color.color_sticky_bar_stuck));
        } else {
            // 重置粘性布局
            getBinding().statusBarView.setAlpha(0.0f);
            getBinding().layoutStickyBar.setBackgroundColor(ImageUtils.getColorById(context, R.color.color_sticky_bar_normal));
        }
        applyScrollOffset(scrollX);
        lastScrollY = scrollX;
    }

    /**
     * 处理滚动渐变逻辑
     */
    private void applyScrollOffset(int scrollOffset) {
        if (getBinding() == null) return;

        // 悬浮栏距离顶部的距离渐变
        float currentViewPagerTop = expandedTopOffset - (float) expandedTopOffset / collapsedTopOffset * scrollOffset;
        if (currentViewPagerTop < collapsedTopOffset) currentViewPagerTop = collapsedTopOffset;
        // 搜索栏区域左侧Margin渐变
        float startMargin;
        // Direction depends on the layout's margin: above the 120dp limit it shrinks, otherwise it
        // grows.
        if (startMarginBase > startMarginLimit) {
            // 缩小模式
            startMargin = startMarginBase - (float) startMarginBase / startMarginLimit * scrollOffset;
            if (startMargin < startMarginLimit) startMargin = startMarginLimit;
        } else {
            // 放大模式
            startMargin = startMarginBase + 3.0f * scrollOffset;
            if (startMargin > startMarginLimit) startMargin = startMarginLimit;
        }
        // 搜索栏区域右侧Margin渐变
        float endMargin;
        if (endMarginBase > endMarginLimit) {
            // 缩小模式
            endMargin = endMarginBase - (float) endMarginBase / endMarginLimit * scrollOffset;
            if (endMargin < endMarginLimit) endMargin = endMarginLimit;
        } else {
            // 放大模式
            endMargin = endMarginBase + (float) endMarginLimit / endMarginBase * scrollOffset;
            if (endMargin > endMarginLimit) endMargin = endMarginLimit;
        }

        // Fades over the distance between the two sticky offsets. Example with 156 and 24: offset
        // 66 gives 1 - 66/132 = 0.5; offset 132 or more gives 0 or less.
        float alpha = ((float) 1 - (float) scrollOffset / (float) (expandedTopOffset - collapsedTopOffset));
        if (!cityFixed) {
            getBinding().titleBar.getCityView().setAlpha(alpha);
        }
        getBinding().titleBar.getTitleView().setAlpha(alpha);
        // At zero or below, the title and the city view (when shown) become GONE; any positive
        // alpha makes them VISIBLE again, so scrolling back restores them.
        if (alpha <= 0) {
            getBinding().titleBar.getTitleView().setVisibility(View.GONE);
            if (!cityFixed) {
                getBinding().titleBar.getCityView().setVisibility(View.GONE);
            }
        } else {
            getBinding().titleBar.getTitleView().setVisibility(View.VISIBLE);
            if (!cityFixed) {
                getBinding().titleBar.getCityView().setVisibility(View.VISIBLE);
            }
        }
        // Reassigning the same params objects through setLayoutParams makes both views apply the
        // changed margins.
        topParams.topMargin = (int) currentViewPagerTop;
        getBinding().layoutStickyBar.setLayoutParams(topParams);
        horizontalParams.setMarginStart((int) startMargin);
        horizontalParams.setMarginEnd((int) endMargin);
        getBinding().layoutSearch.setLayoutParams(horizontalParams);
    }

    /**
     * Handles the locate result started in onCreate: an empty id becomes "0" as there, and the
     * in-memory city and title are updated at once.
     */
    private void onCityLocated(SiteCity siteCity) {
        String cityId = TextUtils.isEmpty(siteCity.getCityId()) ? "0" : siteCity.getCityId();
        saveCity(cityId, siteCity.getDomain(), siteCity.getChineseName());
        if (!cityFixed && getBinding() != null) {
            getBinding().titleBar.setCity(siteCity.getChineseName());
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the client is rebuilt and the page reloaded once that is done.
        uiHandler.post(() -> {
            apiClient = new RecruitApiClient(context);
            refreshData();
            refreshAllTabs();
        });
    }

    /**
     * Second step of scrollToTabs; the 100dp offset matches the dp part of filterTopMargin.
     */
    private void scrollToTabBar() {
        if (getBinding() == null) return;
        // 滚动到 ViewPager，保留 100dp 偏移
        getBinding().scrollView.scrollToChildWithOffset(getBinding().viewPager, DensityUtil.dpToPx(context, 100.0f));
    }

    /**
     * Starts three independent header requests for hot keywords, banner ads and home ads. They may
     * complete in any order; each failure passes null to the matching header setter, and each
     * callback returns early when the binding is gone.
     */
    private void loadHomeData() {
        // 获取热词
        apiClient.getHotKeywords(new ResultCallback<List<String>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) return;
                getBinding().homeHeader.setHotSearchWords(null);
            }

            @Override
            public void onSuccess(List<String> result) {
                if (getBinding() == null) return;
                getBinding().homeHeader.setHotSearchWords(result);
            }
        });

        apiClient.getAdsList(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) return;
                getBinding().homeHeader.setBannerData(null);
            }

            @Override
            public void onSuccess(List<ImageAdResp> result) {
                if (getBinding() == null) return;
                getBinding().homeHeader.setBannerData(result);
            }
        });

        apiClient.getHomeAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) return;
                getBinding().homeHeader.setAdData(null);
            }

            @Override
            public void onSuccess(List<ImageAdResp> result) {
                if (getBinding() == null) return;
                getBinding().homeHeader.setAdData(result);
            }
        });

    }


    /**
     * Re-applies the shared filters to both fragments, refreshes the visible one and calls
     * showEmpty on the other. Example on page 0 after a city change: holder 0 gets loaded=false
     * and onRefresh, holder 1 gets loaded=true (unless its enabled flag is set) and showEmpty;
     * switching to page 1 later makes the idle handler refresh it and clear the flag. Null holders
     * or fragments are skipped.
     */
    private void refreshAllTabs() {
        for (int i = 0; i < tabHolders.size(); i++) {
            FragmentInfo holder = tabHolders.get(i);
            if (holder == null || holder.getFragment() == null) continue;
            // 非当前页标记为待刷新，切换过去时再刷新
            holder.setLoaded(!holder.isEnabled() && i != currentTabIndex);
            Fragment fragment = holder.getFragment();
            if (fragment instanceof RecruitGeneralLaborRecruitmentTabFragment) {
                RecruitGeneralLaborRecruitmentTabFragment childFragment = (RecruitGeneralLaborRecruitmentTabFragment) fragment;
                childFragment.setFilterParams(recruitmentFilter);
                if (i == currentTabIndex) {
                    childFragment.onRefresh();
                } else {
                    childFragment.showEmpty();
                }
            } else if (fragment instanceof RecruitGeneralLaborJobSearchTabFragment) {
                RecruitGeneralLaborJobSearchTabFragment childFragment = (RecruitGeneralLaborJobSearchTabFragment) fragment;
                childFragment.setFilterParams(jobSearchFilter);
                if (i == currentTabIndex) {
                    childFragment.onRefresh();
                } else {
                    childFragment.showEmpty();
                }
            }
        }
    }

    /**
     * Runs after a job-search filter change, but only while page 1 is visible; otherwise it
     * returns and the new values stay in jobSearchFilter. Clearing the enabled flag keeps the idle
     * handler from re-initialising this page's content view. The cast relies on setupTabs placing
     * the job-search fragment at index 1.
     */
    private void refreshJobSearchTab() {
        if (currentTabIndex != 1) return;
        FragmentInfo holder = tabHolders.get(currentTabIndex);
        if (holder == null || holder.getFragment() == null) return;
        holder.setEnabled(false);
        RecruitGeneralLaborJobSearchTabFragment fragment = (RecruitGeneralLaborJobSearchTabFragment) holder.getFragment();
        fragment.setFilterParams(jobSearchFilter);
        fragment.onRefresh();
    }

    /**
     * Same as refreshJobSearchTab for page 0 and recruitmentFilter.
     */
    private void refreshRecruitmentTab() {
        if (currentTabIndex != 0) return;
        FragmentInfo holder = tabHolders.get(currentTabIndex);
        if (holder == null || holder.getFragment() == null) return;
        holder.setEnabled(false);
        RecruitGeneralLaborRecruitmentTabFragment fragment = (RecruitGeneralLaborRecruitmentTabFragment) holder.getFragment();
        fragment.setFilterParams(recruitmentFilter);
        fragment.onRefresh();
    }

    /**
     * Two-step scroll: a smooth scroll to the tab header, then scrollToTabBar 100ms later through
     * uiHandler. Each filter click calls this before toggling its overlay.
     */
    private void scrollToTabs() {
        if (getBinding() == null) return;
        getBinding().scrollView.smoothScrollToChild(getBinding().layoutTabHeader);
        uiHandler.postDelayed(this::scrollToTabBar, 100);
    }

    /**
     * 年龄
     */
    private void showAgeFilter() {
        if (jobSearchAgeView == null) {
            jobSearchAgeView = new RecruitGeneralLaborJobSearchAgeExpandView(context);
            jobSearchAgeView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.topMargin = filterTopMargin;
            addContentView(jobSearchAgeView, params);
            jobSearchAgeView.setOnClickJobSearchAgeListener(new RecruitGeneralLaborJobSearchAgeExpandView.AgeListener() {
                @Override
                public void onReset() {
                    if (getBinding() != null) {
                        getBinding().tabSelectionView.setPersonAge(null);
                    }
                    jobSearchFilter.setMinAge(null);
                    jobSearchFilter.setMaxAge(null);
                    jobSearchFilter.setAgeId(null);
                    refreshJobSearchTab();
                }

                @Override
                public void onConfirm(RecruitGeneralLaborFilterParams params, int count, String label) {
                    if (getBinding() != null) {
                        getBinding().tabSelectionView.setPersonAge(label);
                    }
                    jobSearchFilter.setMinAge(params == null ? null : params.getMinAge());
                    jobSearchFilter.setMaxAge(params == null ? null : params.getMaxAge());
                    jobSearchFilter.setAgeId(params == null ? null : params.getAgeId());
                    refreshJobSearchTab();
                }
            });
        }
        jobSearchAgeView.toggle();
    }

    /**
     * 找活儿-经验要求
     */
    private void showExperienceFilter() {
        if (jobSearchExperienceView == null) {
            jobSearchExperienceView = new RecruitGeneralLaborJobSearchExperienceExpandView(context);
            jobSearchExperienceView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.topMargin = filterTopMargin;
            addContentView(jobSearchExperienceView, params);
            jobSearchExperienceView.setOnClickJobSearchExperienceListener(new RecruitGeneralLaborJobSearchExperienceExpandView.ExperienceListener() {
                @Override
                public void onReset() {
                    if (getBinding() != null) {
                        getBinding().tabSelectionView.setExperience(0, null);
                    }
                    jobSearchFilter.setExperienceId(null);
                    jobSearchFilter.setMinWorkingYears(null);
                    jobSearchFilter.setMaxWorkingYears(null);
                    refreshJobSearchTab();
                }

                @Override
                public void onConfirm(RecruitGeneralLaborFilterParams params, int count, String label) {
                    if (getBinding() != null) {
                        getBinding().tabSelectionView.setExperience(count, label);
                    }
                    jobSearchFilter.setExperienceId(params == null ? null : params.getExperienceId());
                    jobSearchFilter.setMinWorkingYears(params == null ? null : params.getMinWorkingYears());
                    jobSearchFilter.setMaxWorkingYears(params == null ? null : params.getMaxWorkingYears());
                    refreshJobSearchTab();
                }
            });
        }
        jobSearchExperienceView.toggle();
    }

    /**
     * 找活儿-学历要求,性别
     */
    private void showJobSearchSelectionFilter() {
        if (jobSearchSelectionView == null) {
            jobSearchSelectionView = new RecruitGeneralLaborJobSearchSelectionExpandView(context);
            jobSearchSelectionView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.topMargin = filterTopMargin;
            addContentView(jobSearchSelectionView, params);
            jobSearchSelectionView.setExtendedMode(false);
            jobSearchSelectionView.setOnClickJobSearchSelectionListener(new RecruitGeneralLaborJobSearchSelectionExpandView.OnJobSearchSelectionListener() {
                @Override
                public void onReset() {
                    if (getBinding() != null) {
                        getBinding().tabSelectionView.setSelectionLabelCount(0);
                    }
                    jobSearchFilter.setEducationIdList(null);
                    jobSearchFilter.setGenderId(null);
                    refreshJobSearchTab();
                }

                @Override
                public void onConfirm(RecruitGeneralLaborFilterParams params, int count) {
                    if (getBinding() != null) {
                        getBinding().tabSelectionView.setSelectionLabelCount(count);
                    }
                    jobSearchFilter.setEducationIdList(params == null ? null : params.getEducationIdList());
                    jobSearchFilter.setGenderId(params == null ? null : params.getGenderId());
                    refreshJobSearchTab();
                }
            });
        }
        jobSearchSelectionView.toggle();
    }


    // region 筛选
    private void showAreaFilter() {
        if (recruitmentAreaView == null) {
            recruitmentAreaView = new RecruitGeneralLaborRecruitmentAreaExpandView(context);
            recruitmentAreaView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.topMargin = filterTopMargin;
            addContentView(recruitmentAreaView, params);
            recruitmentAreaView.setOnClickRecruitmentAreaListener(new RecruitGeneralLaborRecruitmentAreaExpandView.OnRecruitmentAreaClickListener() {
                @Override
                public void onDismiss() {
                    if (getBinding() != null) {
                        getBinding().tabSelectionView.setWorkingAreaCount(0);
                    }
                    recruitmentFilter.setAreaIdList(null);
                    refreshRecruitmentTab();
                }

                @Override
                public void onConfirm(RecruitGeneralLaborFilterParams params, int count) {
                    if (getBinding() != null) {
                        getBinding().tabSelectionView.setWorkingAreaCount(count);
                    }
                    recruitmentFilter.setAreaIdList(params == null ? null : params.getAreaIdList());
                    refreshRecruitmentTab();
                }
            });
        }
        recruitmentAreaView.toggle();
    }

    /**
     * Same pattern for the single salary id; onDismiss shows count 0 with no label and clears the
     * salary id.
     */
    private void showSalaryFilter() {
        if (recruitmentSalaryView == null) {
            recruitmentSalaryView = new RecruitGeneralLaborRecruitmentSalaryExpandView(context);
            recruitmentSalaryView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.topMargin = filterTopMargin;
            addContentView(recruitmentSalaryView, params);
            recruitmentSalaryView.setOnClickRecruitmentSalaryListener(new RecruitGeneralLaborRecruitmentSalaryExpandView.OnRecruitmentSalaryClickListener() {
                @Override
                public void onDismiss() {
                    if (getBinding() != null) {
                        getBinding().tabSelectionView.setSalary(0, null);
                    }
                    recruitmentFilter.setSalaryId(null);
                    refreshRecruitmentTab();
                }

                @Override
                public void onConfirm(RecruitGeneralLaborFilterParams params, int count, String label) {
                    if (getBinding() != null) {
                        getBinding().tabSelectionView.setSalary(count, label);
                    }
                    recruitmentFilter.setSalaryId(params == null ? null : params.getSalaryId());
                    refreshRecruitmentTab();
                }
            });
        }
        recruitmentSalaryView.toggle();
    }

    /**
     * Covers seven recruitment fields at once: nature, welfare and education lists, experience id,
     * working-year range and publish date. setAreaFilterEnabled(false) is applied at creation, and
     * each call uses toggleVisibility rather than toggle.
     */
    private void showRecruitmentSelectionFilter() {
        if (recruitmentSelectionView == null) {
            recruitmentSelectionView = new RecruitGeneralLaborRecruitmentSelectionExpandView(context);
            recruitmentSelectionView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.topMargin = filterTopMargin;
            addContentView(recruitmentSelectionView, params);
            recruitmentSelectionView.setAreaFilterEnabled(false);
            recruitmentSelectionView.setOnClickRecruitmentSelectionListener(new RecruitGeneralLaborRecruitmentSelectionExpandView.RecruitmentSelectionListener() {
                @Override
                public void onReset() {
                    if (getBinding() != null) {
                        getBinding().tabSelectionView.setSelectionTabCount(0);
                    }
                    recruitmentFilter.setNatureIdList(null);
                    recruitmentFilter.setWelfareIdList(null);
                    recruitmentFilter.setEducationIdList(null);
                    recruitmentFilter.setExperienceId(null);
                    recruitmentFilter.setMinWorkingYears(null);
                    recruitmentFilter.setMaxWorkingYears(null);
                    recruitmentFilter.setPublishDate(null);
                    refreshRecruitmentTab();
                }

                @Override
                public void onConfirm(RecruitGeneralLaborFilterParams params, int count) {
                    if (getBinding() != null) {
                        getBinding().tabSelectionView.setSelectionTabCount(count);
                    }
                    recruitmentFilter.setNatureIdList(params == null ? null : params.getNatureIdList());
                    recruitmentFilter.setWelfareIdList(params == null ? null : params.getWelfareIdList());
                    recruitmentFilter.setEducationIdList(params == null ? null : params.getEducationIdList());
                    recruitmentFilter.setExperienceId(params == null ? null : params.getExperienceId());
                    recruitmentFilter.setMinWorkingYears(params == null ? null : params.getMinWorkingYears());
                    recruitmentFilter.setMaxWorkingYears(params == null ? null : params.getMaxWorkingYears());
                    recruitmentFilter.setPublishDate(params == null ? null : params.getPublishDate());
                    refreshRecruitmentTab();
                }
            });
        }
        recruitmentSelectionView.toggleVisibility();
    }
    // endregion

    private void saveCity(String cityId, String cityDomain, String cityName) {
        if (currentCity == null) {
            currentCity = new SiteCity();
        }
        currentCity.setCityId(cityId);
        currentCity.setDomain(cityDomain);
        currentCity.setChineseName(cityName);
    }

    /**
     * 打开从业人员首页
     *
     * @param activity            activity
     * @param autoSelectFirstTab true-选中第一个tab（招工），false-选中找活儿
     */
    public static void open(Activity activity, boolean autoSelectFirstTab) {
        if (activity == null || activity.isDestroyed()) return;
        Intent intent = new Intent(activity, RecruitGeneralLaborHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_SELECT_FIRST_TAB, autoSelectFirstTab);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Takes all three texts from the cached site config when one exists and from bundled strings
     * otherwise.
     */
    private void refreshText() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        this.recruitmentText = siteConfig == null ? context.getString(R.string.text_newest_recruitment) : siteConfig.getTextNewestRecruitment();
        this.jobSearchText = siteConfig == null ? context.getString(R.string.text_newest_job_search) : siteConfig.getTextNewestJobSearch();
        this.searchHintText = siteConfig == null ? context.getString(R.string.text_search_jobs) : siteConfig.getTextSearchJobs();
    }

    @Override
    protected ActivityRecruitGeneralLaborHomeBinding createBinding(Context context) {
        return ActivityRecruitGeneralLaborHomeBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void initData() {
        super.initData();
        refreshData();
        setupTabs();
    }

    @Override
    protected void initView() {
        super.initView();
        setKeyboardListener(getBinding().rootLayout, this::onKeyboardToggled);

        getBinding().titleBar.setPossessActivity(this);
        // Top padding equal to the status bar height keeps the title content below it;
        // statusBarView is sized to the same height.
        getBinding().titleBar.setPaddingRelative(0, getStatusBarHeight(), 0, 0);
        getBinding().titleBar.getCityView().setVisibility(cityFixed ? View.GONE : View.VISIBLE);
        if (!cityFixed) getBinding().titleBar.setCity(currentCity == null ? "" : currentCity.getChineseName());
        getBinding().statusBarView.getLayoutParams().height = getStatusBarHeight();

        // 搜索框
        getBinding().etSearch.setHint(searchHintText);
        // Editing starts disabled; onSearchClicked and onClearClicked enable it, while tab taps,
        // filter taps and scrolling disable it again.
        KeyboardUtils.disableEditText(getBinding().etSearch);
        // Search action on the keyboard, without extracted or fullscreen editing UI, so
        // onSearchAction receives IME_ACTION_SEARCH.
        getBinding().etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        getBinding().etSearch.setOnEditorActionListener(this::onSearchAction);
        getBinding().etSearch.setOnClickListener(this::onSearchClicked);
        getBinding().etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Shows the clear icon only while the box holds text; runs for typing and for
            // onClearClicked alike.
            @Override
            public void afterTextChanged(Editable s) {
                if (getBinding() == null) return;
                String keyword = getBinding().etSearch.getText().toString();
                getBinding().ivClear.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });
        getBinding().ivClear.setOnClickListener(this::onClearClicked);

        // 首页头部
        getBinding().homeHeader.setPossessActivity(this);

        // tab-招工
        getBinding().tabRecruitment.updateTitle(recruitmentText, true);
        getBinding().tabRecruitment.setOnClickListener(this::onRecruitmentTabClicked);

        // tab-找活儿
        getBinding().tabJobSearch.setTextAndStatus(jobSearchText, false);
        getBinding().tabJobSearch.setOnClickListener(this::onJobSearchTabClicked);

        // 筛选栏
        getBinding().tabSelectionView.setOnClickTabSelectionListener(new RecruitGeneralLaborHomeTabSelectionView.TabSelectionListener() {
            @Override
            public void onWorkingAreaClick() {
                if (getBinding() == null) return;
                scrollToTabs();
                KeyboardUtils.disableEditText(getBinding().etSearch);
                if (recruitmentSelectionView != null) {
                    recruitmentSelectionView.restoreAndHide();
                }
                if (recruitmentSalaryView != null) {
                    recruitmentSalaryView.dismiss();
                }
                showAreaFilter();
            }

            @Override
            public void onSalaryClick() {
                if (getBinding() == null) return;
                scrollToTabs();
                KeyboardUtils.disableEditText(getBinding().etSearch);
                if (recruitmentSelectionView != null) {
                    recruitmentSelectionView.restoreAndHide();
                }
                if (recruitmentAreaView != null) {
                    recruitmentAreaView.dismiss();
                }
                showSalaryFilter();
            }

            @Override
            public void onSelectionClick() {
                if (getBinding() == null) return;
                scrollToTabs();
                KeyboardUtils.disableEditText(getBinding().etSearch);
                if (recruitmentAreaView != null) {
                    recruitmentAreaView.dismiss();
                }
                if (recruitmentSalaryView != null) {
                    recruitmentSalaryView.dismiss();
                }
                showRecruitmentSelectionFilter();
            }

            @Override
            public void onTabClick() {
                if (getBinding() == null) return;
                scrollToTabs();
                KeyboardUtils.disableEditText(getBinding().etSearch);
                if (jobSearchExperienceView != null) {
                    jobSearchExperienceView.hide();
                }
                if (jobSearchAgeView != null) {
                    jobSearchAgeView.hide();
                }
                showJobSearchSelectionFilter();
            }

            @Override
            public void onExperienceClick() {
                if (getBinding() == null) return;
                scrollToTabs();
                KeyboardUtils.disableEditText(getBinding().etSearch);
                if (jobSearchSelectionView != null) {
                    jobSearchSelectionView.applyAndDismiss();
                }
                if (jobSearchAgeView != null) {
                    jobSearchAgeView.hide();
                }
                showExperienceFilter();
            }

            @Override
            public void onPersonAgeClick() {
                if (getBinding() == null) return;
                scrollToTabs();
                KeyboardUtils.disableEditText(getBinding().etSearch);
                if (jobSearchSelectionView != null) {
                    jobSearchSelectionView.applyAndDismiss();
                }
                if (jobSearchExperienceView != null) {
                    jobSearchExperienceView.hide();
                }
                showAgeFilter();
            }
        });

        // 页面滚动时处理悬浮栏状态
        getBinding().scrollView.setOnVerticalScrollChangeListener(this::onScrollChanged);

        // 切换栏

        getBinding().viewPager.setOffscreenPageLimit(2);
        getBinding().viewPager.setScrollable(false);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts once the pager settles, reading currentTabIndex as set by onPageSelected. A
                // page with its enabled flag set has its content view rebuilt and the flag
                // cleared; otherwise a pending loaded flag triggers one refresh, or else the
                // shared footer is reset or marked as having no more data according to the page's
                // canLoadMore.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    FragmentInfo holder = tabHolders.get(currentTabIndex);
                    if (holder == null || holder.getFragment() == null) return;
                    Fragment fragment = holder.getFragment();
                    if (holder.isEnabled()) {
                        tabHolders.get(currentTabIndex).setEnabled(false);
                        // 重新初始化当前页面的内容视图
                        if (fragment instanceof RecruitGeneralLaborRecruitmentTabFragment) {
                            RecruitGeneralLaborRecruitmentTabFragment childFragment = (RecruitGeneralLaborRecruitmentTabFragment) fragment;
                            childFragment.initContentView(childFragment.getView());
                        } else if (fragment instanceof RecruitGeneralLaborJobSearchTabFragment) {
                            RecruitGeneralLaborJobSearchTabFragment childFragment = (RecruitGeneralLaborJobSearchTabFragment) fragment;
                            childFragment.initContentView(childFragment.getView());
                        }
                    } else {
                        // 非待加载状态，正常的进行翻页后续操作
                        if (fragment instanceof RecruitGeneralLaborRecruitmentTabFragment) {
                            RecruitGeneralLaborRecruitmentTabFragment childFragment = (RecruitGeneralLaborRecruitmentTabFragment) fragment;
                            // 新的页面是待刷新状态，需要进行一次刷新
                            if (holder.isLoaded()) {
                                holder.setLoaded(false);
                                childFragment.onRefresh();
                            }
                            // 检测新的页面是否是禁止上拉加载页面
                            else if (childFragment.canLoadMore()) {
                                // The footer and refresh layout are shared by both pages, so a
                                // no-more-data state left by the other page is cleared here when
                                // this one can load more.
                                if (getBinding() != null) {
                                    getBinding().refreshFooter.setNoMoreData(false);
                                    getBinding().refreshLayout.setNoMoreData(false);
                                }
                            } else {
                                if (getBinding() != null) {
                                    getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } else if (fragment instanceof RecruitGeneralLaborJobSearchTabFragment) {
                            RecruitGeneralLaborJobSearchTabFragment childFragment = (RecruitGeneralLaborJobSearchTabFragment) fragment;
                            // 新的页面是待刷新状态，需要进行一次刷新
                            if (holder.isLoaded()) {
                                holder.setLoaded(false);
                                childFragment.onRefresh();
                            }
                            // 检测新的页面是否是禁止上拉加载页面
                            else if (childFragment.canLoadMore()) {
                                if (getBinding() != null) {
                                    getBinding().refreshFooter.setNoMoreData(false);
                                    getBinding().refreshLayout.setNoMoreData(false);
                                }
                            } else {
                                if (getBinding() != null) {
                                    getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
                // 设置标题文字
                if (getBinding() != null) {
                    // setBackTitle receives true only for the recruitment page.
                    getBinding().titleBar.setBackTitle(position == 0);
                }
            }
        });
        // Uses the activity's fragment manager; the pages are supplied later by setupTabs through
        // setItems.
        tabAdapter = new NoTitleFragmentPagerAdapter(getSupportFragmentManager());
        getBinding().viewPager.setAdapter(tabAdapter);

        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 触发当前页面加载更多
                FragmentInfo holder = tabHolders.get(currentTabIndex);
                if (holder == null || holder.getFragment() == null) return;
                if (holder.getFragment() instanceof RecruitGeneralLaborRecruitmentTabFragment) {
                    RecruitGeneralLaborRecruitmentTabFragment fragment = (RecruitGeneralLaborRecruitmentTabFragment) holder.getFragment();
                    fragment.hideLoading();
                } else {
                    RecruitGeneralLaborJobSearchTabFragment fragment = (RecruitGeneralLaborJobSearchTabFragment) holder.getFragment();
                    fragment.hideLoading();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads both tabs and the header, then finishes the refresh at
                // once instead of waiting for the requests.
                refreshAllTabs();
                refreshData();
                // 每次开始刷新都要重置没有更多数据
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                // 设置悬浮偏移
                getBinding().scrollView.setStickyOffset(offset);
            }


            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                if (getBinding() != null) {
                    // A switch rather than a fade: the mask is fully opaque once the header is
                    // pulled past 60dp and transparent otherwise. Example with 60dp at 180px:
                    // offset 181 shows it, 180 hides it.
                    getBinding().headerMask.setAlpha(offset > DensityUtil.dpToPx(context, 60.0f) ? 1.0f : 0.0f);
                }
            }
        });
    }

    /**
     * This runs on the main looper. In this class it is only used to post tasks, and no messages
     * are handled.
     */
    static class HomeHandler extends WeakReferenceHandler<RecruitGeneralLaborHomeActivity> {

        /**
         * Passes the looper and the activity to WeakReferenceHandler; onCreate supplies the main
         * looper.
         */
        public HomeHandler(Looper looper, RecruitGeneralLaborHomeActivity activity) {
            super(looper, activity);
        }

        @Override
        protected void handleMessage(RecruitGeneralLaborHomeActivity activity, Message msg) {

        }
    }
}

/*
 * Shows an education home page for one city: a title bar with a full-screen shortcut menu, a
 * banner, navigation entries, image ads, recommended organizations and a paged list of hot
 * courses. onCreate takes the city from SiteCityUtils storage, or else resolves it from the
 * current location or opens city selection. onViewCreated builds the views and then calls
 * loadAllData, which sends independent requests; each callback fills its own section and checks
 * for a binding first. A new city, from an EventBus event or the location callback, goes through
 * reloadForCity, which rebuilds both clients and reloads every section. The course list shares
 * paging state across the scroll preload, load-more and pull-to-refresh paths: preloadPosition,
 * loading, refreshing, requestSeq and the adapter's page.
 */
package cn.calsaza.uikit.ui.education;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HomePageClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.EduHotCourseResp;
import cn.calsaza.nativeui.server.resp.EduRecOrganizationResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.PageEduHotCourseResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.education.adapter.EduHotCourseAdapter;
import cn.calsaza.uikit.ui.education.databinding.FragmentEducationHomeBinding;
import cn.calsaza.uikit.ui.education.widget.EducationSearchView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.tab.HomeAdvTabBinder;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;
import error.ApiError;

/**
 * Every view access goes through getBinding(); the network callbacks null-check it because a
 * response can arrive when no binding is present.
 */
public class EducationHomeFragment extends BaseHomeBindingFragment<FragmentEducationHomeBinding> {

    /**
     * Read in onCreate from the arguments key "BaseHomeFragment.viewType", defaulting to 3. In
     * initViews, 1 hides the title bar, 2 shows it, and 3 shows it without the back button; any
     * other value leaves the title bar as laid out.
     */
    private int viewType;

    //选择过城市
    private boolean citySelectShown = false;
    /**
     * Set once in onCreate from SiteCityUtils.isSingleSiteCity. When true, loadData and
     * onSelectCity return at once and the search view never gets a city label.
     */
    private boolean cityLocked;
    /**
     * Written only through saveCity. The id "0" with an empty domain and name is the placeholder
     * used when no city is known.
     */
    private SiteCity siteCity;
    private ServerApiClient homeApi;
    private Context context;
    /**
     * Last visible item position that started a preload from the scroll listener. It is reset to 0
     * on refresh so the same position can start a preload again.
     */
    private int preloadPosition = 0;

    /**
     * Created in initViews, so it is null before the view exists. It reports the page to request
     * next and, through isLoading, whether another page exists.
     */
    private EduHotCourseAdapter courseAdapter;

    //模块标题
    private String moduleTitle;
    //当前模块地址
    private String moduleUrl;
    //分享标题
    private String shareTitle;
    //分享描述
    private String shareDesc;
    //分享图
    private String shareImage;

    /**
     * Added to the activity's content view, not to this fragment's layout, so initViews removes
     * any earlier instance from its parent before creating a new one.
     */
    private MenuPanelView menuPanel;


    @Override
    protected FragmentEducationHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentEducationHomeBinding.inflate(inflater, container, false);
    }

    /**
     * Applies texts from the cached site config. When LanguageConfigCache returns null, each text
     * falls back to its string resource. Runs on view creation and on EventOnForcePageReload.
     */
    @Override
    protected void onRefreshData() {
        TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(context);
        if (getBinding() != null) {
            getBinding().searchView.setHint(resp == null ? getString(EducationResIds.StringIds.search_hint) : resp.getTextSearchHint());
            getBinding().recOrganizationView.refreshText(resp);
            getBinding().hotCourseText.setText(resp == null ? context.getString(EducationResIds.StringIds.hot_course) : resp.getTextHotCourse());
            getBinding().viewAllCoursesText.setText(resp == null ? context.getString(EducationResIds.StringIds.view_all_courses) : resp.getTextViewAllCourses());
        }
        if (courseAdapter != null) {
            courseAdapter.refreshText(resp);
        }
    }

    /**
     * Called from onPause. It only stops the banner's auto-scroll; bindListeners, called from
     * onResume, restarts it, so the banner scrolls only while the fragment is resumed.
     */
    @Override
    public void setupViews() {
        if (getBinding() != null) {
            getBinding().bannerView.stopAutoScroll();
        }
    }

    @Override
    public void bindListeners() {
        if (getBinding() != null) {
            getBinding().bannerView.startAutoScroll();
        }
    }

    /**
     * Asks the server whether the current city domain is still valid. No request is sent when the
     * city is locked or has no domain, and a failure is ignored.
     */
    @Override
    public void loadData() {
        if (cityLocked) return;
        String cityDomain = siteCity == null ? "" : siteCity.getDomain();
        if (TextUtils.isEmpty(cityDomain)) {
            return;
        }
        homeApi.loadJsonData(cityDomain, new NetworkCallbacks.ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject result) {
                // The response must carry a numeric "state" member; 100 is the only value that
                // keeps the current city.
                int state = result.get("state").getAsInt();
                if (100 == state) {
                    //成功
                    return;
                }
                // Clears the city both in memory and in SiteCityUtils storage, so the next
                // onCreate finds no stored name and takes the no-city branch.
                saveCity("0", "", "");
                SiteCityUtils.setCityName(context, "");
                SiteCityUtils.setCityId(context, "");
                SiteCityUtils.setCityDomain(context, "");

                if (getBinding() != null) {
                    // A single space replaces the city name shown on the search view.
                    getBinding().searchView.setCancelText(" ");
                }
                // City selection opens at most once until onSelectCity clears the flag.
                if (!citySelectShown) {
                    citySelectShown = true;
                    if (getActivity() != null) {
                        // 打开城市选择
                        CitySelectActivity.openFromFragment(EducationHomeFragment.this, false);
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * Builds a new instance whose arguments carry viewType under the key onCreate reads; this
     * instance is left unchanged.
     */
    @Override
    public BaseHomeFragment selectTab(int viewType) {
        EducationHomeFragment fragment = new EducationHomeFragment();
        Bundle args = new Bundle();
        args.putInt("BaseHomeFragment.viewType", viewType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as the context for both clients, the storage helpers and every
        // later callback.
        context = getActivity();
        cityLocked = SiteCityUtils.isSingleSiteCity(context);
        homeApi = new ServerApiClient(context);
        eduApi = new HomePageClient(context);
        Bundle args = getArguments();
        // Missing arguments or a missing key both give 3.
        viewType = args != null ? args.getInt("BaseHomeFragment.viewType", 3) : 3;
        // A stored name means a city was chosen before. An empty stored id becomes "0"; for
        // example, name "X" with id "" gives saveCity("0", storedDomain, "X").
        if (!TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
            //从本地获取城市信息
            saveCity(TextUtils.isEmpty(SiteCityUtils.getCityId(context)) ? "0" : SiteCityUtils.getCityId(context), SiteCityUtils.getCityDomain(context), SiteCityUtils.getCityName(context));
        } else {
            saveCity("0", "", "");
            //检测当前定位选择城市
            //选择过城市后不再选择
            if (!citySelectShown) {
                // PermissionsDispatcher's check passes only when both location permissions are
                // granted. Without them, or without an activity, city selection opens directly
                // instead of locating.
                if (PermissionUtils.hasSelfPermissions(context, "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION") && getActivity() != null) {
                    ((BaseActivity) getActivity()).checkCurrentLocateCity(siteCity -> applyCity(siteCity));
                } else {
                    citySelectShown = true;
                    // 打开城市选择
                    CitySelectActivity.openFromFragment(EducationHomeFragment.this, false);
                }
            }
        }
    }

    /**
     * Releases the search view's handler and stops the banner when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getBinding() != null) {
            getBinding().searchView.releaseHandler();
            getBinding().bannerView.stopAutoScroll();
        }
    }

    /**
     * Reapplies the localized texts only; no data is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload reload) {
        onRefreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity selectedCity) {
        if (cityLocked) return;
        if (selectedCity.isSeparateCitySelect()) return;
        citySelectShown = false;
        SiteCityResp siteCityResp = selectedCity.getSiteCity();
        String cityId = siteCity == null ? "" : siteCity.getCityId();
        String siteCityId = siteCityResp == null ? "" : siteCityResp.getCityId();
        boolean hasCity = siteCityResp != null;
        // siteCityId is "" for a null response, so the equality test alone cannot guard the
        // getters; hasCity does that. For example, current "5" with a null response gives !equals
        // true but hasCity false, so nothing is saved.
        if (!cityId.equals(siteCityId) & hasCity) {
            saveCity(siteCityResp.getCityId(), siteCityResp.getDomain(), siteCityResp.getChineseName());
            SiteCityUtils.setCityName(context, siteCityResp.getChineseName());
            SiteCityUtils.setCityId(context, siteCityResp.getCityId());
            SiteCityUtils.setCityDomain(context, siteCityResp.getDomain());
            if (getBinding() != null) {
                getBinding().searchView.setCancelText(siteCityResp.getChineseName());
            }
        }
        reloadForCity();
    }

    /**
     * Rebuilds both clients and reloads every section for the stored city.
     */
    private void reloadForCity() {
        homeApi = new ServerApiClient(context);
        eduApi = new HomePageClient(context);
        if (getBinding() != null) {
            // Clears a no-more-data state left by the previous city's last course page, so
            // load-more works again.
            getBinding().refreshLayout.setNoMoreData(false);
        }
        loadAllData();
    }

    /**
     * initViews must run before onNetworkConnected, because loadModules' success callback calls
     * menuPanel.setFuncs without a null check and the course callbacks need courseAdapter.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        onRefreshData();
        onNetworkConnected();
    }

    /**
     * Location callback from onCreate. An empty id becomes "0", and the search label is left alone
     * when the city is locked.
     */
    private void applyCity(SiteCity siteCity) {
        String cityId = TextUtils.isEmpty(siteCity.getCityId()) ? "0" : siteCity.getCityId();
        saveCity(cityId, siteCity.getDomain(), siteCity.getChineseName());
        if (!cityLocked && getBinding() != null) {
            getBinding().searchView.setCancelText(siteCity.getChineseName());
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the page is reloaded, as for a picked city, once that is done.
        if (getBinding() != null) {
            // When no binding exists, no reload is posted.
            getBinding().getRoot().post(this::reloadForCity);
        }
    }

    /**
     * Updates the one in-memory SiteCity in place. It does not persist anything: loadData and
     * onSelectCity also write SiteCityUtils, while onCreate and applyCity do not.
     */
    private void saveCity(String cityId, String domain, String chineseName) {
        if (siteCity == null) {
            siteCity = new SiteCity();
        }
        siteCity.setCityId(cityId);
        siteCity.setDomain(domain);
        siteCity.setChineseName(chineseName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount msgCount) {
        if (menuPanel != null) {
            menuPanel.setBadgeCount(msgCount == null ? 0 : msgCount.getMsgCount());
        }
        if (getBinding() != null) {
            getBinding().titleBar.setMsgTagVisible(msgCount != null && msgCount.getMsgCount() > 0);
        }
    }

    /**
     * Reloads every section; also called from onViewCreated.
     */
    @Override
    protected void onNetworkConnected() {
        loadAllData();
    }

    /**
     * Rebuilt with homeApi in reloadForCity. It serves banners, navigation entries, ads,
     * organizations and courses, while homeApi serves the city check, the module list and module
     * info.
     */
    private HomePageClient eduApi;
    // 下拉刷新中
    private boolean refreshing;
    // 列表加载锁
    private boolean loading;
    // Advanced by a pull to refresh; course callbacks of a request sent before it are ignored.
    private int requestSeq;

    /**
     * Sends all requests without waiting for any of them, so callbacks finish in any order. Only
     * the course request uses the loading lock and requestSeq.
     */
    private void loadAllData() {
        loadModules();
        loadBanners();
        loadNavFuncs();
        loadTopAds();
        loadRecOrganizations();
        refreshCourses();
    }

    private void loadModules() {
        // A successful response shows the More button even for an empty list; in that case
        // setFuncs gets null. Null entries are dropped before conversion to FuncResp.
        homeApi.loadMoreModules(new NetworkCallbacks.ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> modules) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(true);
                }
                List<FuncResp> funcs = modules == null || modules.isEmpty() ? null : modules.stream()
                        .filter(Objects::nonNull)
                        .<FuncResp>map(FuncResp::new)
                        .collect(Collectors.toList());
                menuPanel.setFuncs(funcs);
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) return;
                getBinding().titleBar.setMoreVisible(false);
            }
        });
        // The share fields and moduleUrl are stored even when the binding is gone, since the
        // share, search and view-all actions read them later.
        homeApi.loadModuleInfo("education", new NetworkCallbacks.ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(ModuleInfoResp moduleInfo) {
                if (moduleInfo == null) return;
                shareTitle = moduleInfo.getShareTitle();
                shareDesc = moduleInfo.getShareDesc();
                shareImage = moduleInfo.getShareImage();
                moduleTitle = moduleInfo.getModuleTitle();
                moduleUrl = moduleInfo.getModuleUrl();
                if (getBinding() == null) return;
                getBinding().titleBar.setTitle(moduleTitle);
                getBinding().recOrganizationView.setEduModuleUrl(moduleUrl);
                // 查看全部课程
                getBinding().viewAllCoursesText.setOnClickListener(view -> {
                    if (CommonUtil.isFastDoubleClick(getBinding().viewAllCoursesText)) return;
                    openLoadPage(moduleUrl + "/list.html");
                });
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    private void loadRecOrganizations() {
        // On failure, null is passed to clear the organization list.
        eduApi.fetchEduOrganizations(new NetworkCallbacks.ResultCallback<List<EduRecOrganizationResp>, ApiError>() {
            @Override
            public void onSuccess(List<EduRecOrganizationResp> organizations) {
                if (getBinding() == null) return;
                getBinding().recOrganizationView.refreshList(organizations);
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) return;
                getBinding().recOrganizationView.refreshList(null);
            }
        });
    }

    private void loadTopAds() {
        // Two independent requests fill the banner part and the tile part of adView; a failure
        // passes null to the matching part.
        eduApi.fetchImageAds(new NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> ads) {
                if (getBinding() == null) return;
                getBinding().adView.showBanners(ads);
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) return;
                getBinding().adView.showBanners(null);
            }
        });
        eduApi.fetchAdList(new NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> ads) {
                if (getBinding() == null) return;
                getBinding().adView.showTiles(ads);
            }

            @Override
            public void onFail(ApiError error) {
                if(getBinding()==null) return;
                getBinding().adView.showTiles(null);
            }
        });
    }

    private void loadNavFuncs() {
        // A null or empty list hides the navigation view. Null entries are dropped, and the view
        // is shown again when entries arrive after a hidden state.
        eduApi.fetchNavFuncs(new NetworkCallbacks.ResultCallback<List<NavFuncResp>, ApiError>() {
            @Override
            public void onSuccess(List<NavFuncResp> navFuncRespList) {
                if (navFuncRespList == null || navFuncRespList.isEmpty()) {
                    if (getBinding() == null) return;
                    getBinding().navFuncView.setVisibility(View.GONE);
                    return;
                }
                List<FuncResp> funcs = navFuncRespList.stream()
                        .filter(Objects::nonNull)
                        .<FuncResp>map(FuncResp::new)
                        .collect(Collectors.toList());
                if (getBinding() == null) return;
                getBinding().navFuncView.setVisibility(View.VISIBLE);
                getBinding().navFuncView.setModules(funcs);
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) return;
                getBinding().navFuncView.setVisibility(View.GONE);
            }
        });
    }

    private void loadBanners() {
        // Follows the same pattern as the navigation entries, mapping each ad to a Banner and
        // hiding the banner on an empty list or failure.
        eduApi.fetchFocusAds(new NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> adRespList) {
                if (adRespList == null || adRespList.isEmpty()) {
                    if (getBinding() == null) return;
                    getBinding().bannerView.setVisibility(View.GONE);
                    return;
                }
                List<Banner> banners = adRespList.stream()
                        .filter(Objects::nonNull)
                        .<Banner>map(Banner::new)
                        .collect(Collectors.toList());
                if (getBinding() == null) return;
                getBinding().bannerView.setVisibility(View.VISIBLE);
                getBinding().bannerView.setBanners(banners);
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) return;
                getBinding().bannerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts the course list again from its first page. During pull-to-refresh the current items
     * stay on screen until the new page replaces them; otherwise they are cleared at once. reset()
     * runs before loadHotCourses, which reads the page the adapter reports afterwards.
     */
    private void refreshCourses() {
        preloadPosition = 0;
        if (getBinding() != null) {
            getBinding().courseFooter.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
        }
        if (courseAdapter != null) {
            courseAdapter.reset();
            if (!refreshing)
                courseAdapter.resetItems();
        }
        loadHotCourses();
    }

    /**
     * The loading flag lets only one course request run at a time; a call made while one is
     * pending returns. Only a callback whose seq matches releases the flag. Without an adapter,
     * page 1 is requested.
     */
    private void loadHotCourses() {
        if (loading) return;
        loading = true;
        int page = courseAdapter == null ? 1 : courseAdapter.getPage();
        final int seq = requestSeq;
        eduApi.fetchHotCourse(page, new NetworkCallbacks.ResultCallback<PageEduHotCourseResp, ApiError>() {
            @Override
            public void onSuccess(PageEduHotCourseResp hotCourseResp) {
                // Drops responses from before a pull-to-refresh. For example, a request sent at
                // seq 0 whose response arrives after onRefresh raised requestSeq to 1 leaves the
                // list and the lock to the newer request.
                if (seq != requestSeq) return;
                refreshing = false;
                if (getBinding() != null)
                    getBinding().refreshLayout.finishRefresh();
                if (hotCourseResp == null) {
                    showEmptyCourses();
                } else {
                    PageInfoResp pageInfo = hotCourseResp.getPageInfo();
                    // Missing page info or a total count of 0 or below counts as empty.
                    if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                        showEmptyCourses();
                    } else {
                        showCourses(pageInfo, hotCourseResp.getInfoList());
                    }
                }
                loading = false;
            }

            @Override
            public void onFail(ApiError error) {
                if (seq != requestSeq) return;
                refreshing = false;
                if (getBinding() != null)
                    getBinding().refreshLayout.finishRefresh();
                showEmptyCourses();
                loading = false;
            }
        });
    }

    /**
     * On the first page, the list is emptied and the course footer is marked as having no more; on
     * later pages, nothing is appended. The refresh layout ends load-more as unsuccessful and
     * clears no-more, so the user can try again.
     */
    private void showEmptyCourses() {
        if (getBinding() != null) {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
        }
        if (courseAdapter != null) {
            if (courseAdapter.getPage() == 1) {
                courseAdapter.refresh(null);
                if (getBinding() != null) {
                    getBinding().courseFooter.setNoMoreData(true);
                }
            } else {
                courseAdapter.appendCourses(null);
            }
        }
    }

    private void showCourses(@NonNull PageInfoResp pageInfo, List<EduHotCourseResp> courses) {
        // hasMore holds while currentPage is below totalPage. For example, page 2 of 3 sets the
        // next page to 3, while page 3 of 3 shows the no-more state and adds the no-more row.
        int page = pageInfo.getCurrentPage();
        boolean hasMore = page < pageInfo.getTotalPage();
        if (courseAdapter != null) {
            // isLoading then reports whether another page exists, which loadMoreCourses and
            // onLoadMore check.
            courseAdapter.setLoading(hasMore);
            // The replace-or-append flag is read before setPage advances the page, so this order
            // must be kept.
            courseAdapter.setCourses(courseAdapter.getPage() == 1, courses);
        }
        if (hasMore) {
            if (courseAdapter != null)
                courseAdapter.setPage(page + 1);
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().courseFooter.setNoMoreData(false);
            }
        } else {
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().courseFooter.setNoMoreData(true);
            }
            if (courseAdapter != null)
                courseAdapter.addNoMore();
        }
    }

    /**
     * Called by the scroll preload and by the refresh layout. It fetches only when the adapter
     * reports another page; with no adapter or no further page, it shows the no-more state.
     */
    private void loadMoreCourses() {
        if (courseAdapter != null && courseAdapter.isLoading()) {
            if (getBinding() != null) {
                getBinding().courseFooter.setNoMoreData(false);
            }
            loadHotCourses();
        } else {
            if (getBinding() != null) {
                getBinding().courseFooter.setNoMoreData(true);
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Needs an existing binding, and the root's layout params must be MarginLayoutParams, as the
     * cast requires. The top margin is set to the status bar height.
     */
    private void initViews() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().getRoot().getLayoutParams();
        params.topMargin = getStatusBarHeight();
        getBinding().getRoot().setLayoutParams(params);
        switch (viewType) {
            case 1: {
                getBinding().titleBar.setVisibility(View.GONE);
                break;
            }
            case 2: {
                getBinding().titleBar.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                getBinding().titleBar.setVisibility(View.VISIBLE);
                getBinding().titleBar.hideBack();
                break;
            }
        }
        // Back goes to the activity, and the More button toggles the menu panel.
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }

            @Override
            public void onCirclePost() {

            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (menuPanel != null)
                    menuPanel.toggle();
            }
        });
        //快捷入口
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        // Starts hidden and fills the whole content view. Without an activity it is not attached,
        // but the field still holds it.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams menuPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (getActivity() != null)
            getActivity().addContentView(menuPanel, menuPanelParams);
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        // The first badge count comes from the stored message count; showMsgCount updates it
        // later.
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp data) {
                handleFuncResp(context, data, "education");
            }

            @Override
            public void onReportSelected() {

            }

            // Opens sharing with the module info fields, which stay null until loadModuleInfo
            // succeeds. Does nothing when the activity is gone or destroyed.
            @Override
            public void onCloseSelected() {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (baseActivity == null || baseActivity.isDestroyed()) return;
                baseActivity.openShare(
                        new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage),
                        new ShareFuncConfig(moduleUrl)
                );
            }
        });
        //顶部广告
        getBinding().bannerView.setPossessActivity((BaseActivity) getActivity());
        getBinding().bannerView.setTabHolder(new HomeAdvTabBinder());
        // The city name is shown unless the city is locked or the name is empty.
        if (!cityLocked) {
            String cityName = siteCity == null ? "" : siteCity.getChineseName();
            if (!TextUtils.isEmpty(cityName)) {
                getBinding().searchView.setCancelText(cityName);
            }
        }
        // Tapping the cancel area, which shows the city name, opens city selection. The search
        // keyword is encoded with Uri.encode, so "a b" becomes "a%20b".
        getBinding().searchView.setOnSearchViewClickListener(new EducationSearchView.SearchViewListener() {
            @Override
            public void onCancel() {
                CitySelectActivity.openFromFragment(EducationHomeFragment.this, false);
            }

            @Override
            public void onSearch(String searchText) {
                openLoadPage(moduleUrl + "/search.html?action=education&keywords=" + Uri.encode(searchText));
            }
        });
        getBinding().navFuncView.setOnClickModuleListener(this::openFuncUrl);
        getBinding().adView.setPossessFragment(this);
        getBinding().recOrganizationView.setPossessFragment(this);
        // The scroll listener below also uses this layout manager to find the last visible
        // position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // 课程列表
        getBinding().courseRecyclerView.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, EducationResIds.ColorIds.course_divider, 30f))
                .c0(PaintFactory.createColorResPaint(context, EducationResIds.ColorIds.course_divider, 20f))
                .J(true)
                .Y();
        getBinding().courseRecyclerView.addItemDecoration(itemDecoration);
        courseAdapter = new EduHotCourseAdapter(context);
        getBinding().courseRecyclerView.setAdapter(courseAdapter);
        courseAdapter.setOnClickItemListener(this::onCourseClick);
        // Loads ahead once the last visible item is within 5 of the item count. For example, with
        // 20 items, position 15 triggers a preload and staying at 15 does not; a preload from 16
        // is held back while the loading lock is set.
        getBinding().courseRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition < 0) return;
                // Because preloadPosition starts at 0, position 0 never triggers: 3 items with
                // last visible 0 load nothing more from scrolling.
                if (preloadPosition != lastVisibleItemPosition) {
                    if (lastVisibleItemPosition >= courseAdapter.getItemCount() - 5) {
                        preloadPosition = lastVisibleItemPosition;
                        Logger.i("预加载更多" + " preloadPosition=" + preloadPosition);
                        loadMoreCourses();
                    }
                }
            }
        });
        // 刷新和加载更多
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the same check as loadMoreCourses, but ends load-more here when the adapter
                // reports no further page.
                if (courseAdapter.isLoading()) {
                    loadMoreCourses();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Order matters here: the preload position is reset, the lock is cleared so a
                // pending request cannot block the new one, requestSeq is raised so stale course
                // responses are dropped, and refreshing keeps the current items until the new page
                // arrives.
                preloadPosition = 0;
                loading = false;
                requestSeq++;
                refreshing = true;
                courseAdapter.reset();
                loadAllData();

                refreshLayout.setNoMoreData(false);
                // Ends the refresh spinner at once, without waiting for the responses; the course
                // callback calls finishRefresh again.
                refreshLayout.finishRefresh();
            }
        });
        getBinding().scrollView.setOnVerticalScrollChangeListener(this::onVerticalScroll);
    }

    /**
     * A navigation entry opens its own URL.
     */
    private void openFuncUrl(FuncResp funcResp) {
        openLoadPage(funcResp.getUrl());
    }

    /**
     * Only the URL is used; viewType and index are ignored.
     */
    private void onCourseClick(int viewType, int index, String url) {
        openLoadPage(url);
    }

    private void onVerticalScroll(View view, int oldX, int oldY, int newY) {
        // Only a new vertical offset of exactly 1 removes focus from the search input.
        if (1 == newY) {
            getBinding().searchView.unfocusInput();
        }
    }
}

/*
 * Builds the merchants home page by firing independent asynchronous loads, with module info from
 * the site client and every other section from BusinessRepository, and letting each callback fill
 * or hide its own section. Callbacks can arrive after the view is gone, so each one checks
 * getBinding() before touching views; failures either hide the section or pass null to it. The
 * recommended list is paged: reloadRecommend resets it and loads the first page, and pull-up keeps
 * loading while the list reports more. Links under the module's base URL only work once module
 * info has arrived, and banner auto-scroll follows pause and resume.
 */
package cn.calsaza.uikit.ui.business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.business.databinding.FragmentBusinessHomeBinding;
import cn.calsaza.uikit.ui.business.server.BusinessRepository;
import cn.calsaza.uikit.ui.business.server.resp.BusinessInfoResp;
import cn.calsaza.uikit.ui.business.server.resp.PageBusinessInfoResp;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import error.ApiError;

/**
 * Home page of the merchants module ("business"): banner, category grid, a single ad, brand
 * selection, newest settled merchants, weekly hot merchants and a paged list of recommended
 * merchants. Created by class name from the home shells; links open through openLoadPage.
 */
public class BusinessHomeFragment extends BaseHomeBindingFragment<FragmentBusinessHomeBinding> {

    /**
     * Fragment context taken once in onCreate and reused for the repository, the client, the
     * caches and the location reads.
     */
    private Context context;
    private BusinessRepository repository;
    private ServerApiClient siteClient;
    /**
     * Read from the arguments in onCreate; it only decides whether the title bar keeps its back
     * button.
     */
    private int viewType;
    /**
     * Base URL of the module, empty until loadModuleInfo succeeds; openModulePage drops clicks
     * while it is empty or set to null by the server.
     */
    private String moduleUrl = "";

    /**
     * Returns a fresh instance and leaves this one untouched; the bundle key must match the one
     * read in onCreate, or the new page falls back to view type 3.
     */
    @Override
    public BaseHomeFragment selectTab(int viewType) {
        BusinessHomeFragment fragment = new BusinessHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BaseHomeFragment.viewType", viewType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates without attaching, leaving the fragment machinery to add the returned root.
     */
    @Override
    protected FragmentBusinessHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentBusinessHomeBinding.inflate(inflater, container, false);
    }

    /**
     * Repository and client are built here, before the view exists, so the loads started from
     * onViewCreated already have them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        repository = new BusinessRepository(context);
        siteClient = new ServerApiClient(context);
        Bundle args = getArguments();
        // With no arguments, or no stored value, viewType becomes 3, and initViews then hides the
        // back button.
        viewType = null == args ? 3 : args.getInt("BaseHomeFragment.viewType", 3);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and click targets are set first so that results from the loads below land on a
        // fully set-up view.
        initViews();
        // Fills texts from the cached site config before any network answer arrives.
        onRefreshData();
        // Starts every section load at once by going through loadData.
        onNetworkConnected();
    }

    /** Stops the banner while the page is hidden; onPause calls this. */
    @Override
    public void setupViews() {
        if (null != getBinding()) {
            getBinding().banner.stopAutoScroll();
        }
    }

    /** Restarts the banner; onResume calls this. */
    @Override
    public void bindListeners() {
        if (null != getBinding()) {
            getBinding().banner.startAutoScroll();
        }
    }

    /** Reloads every section. */
    @Override
    public void loadData() {
        // All five loads run in parallel and can finish in any order; no section depends on
        // another, except that module links wait for moduleUrl.
        loadModuleInfo();
        loadAds();
        loadTypes();
        loadBusinesses();
        reloadRecommend();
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

    /**
     * A regained connection simply reloads every section.
     */
    @Override
    protected void onNetworkConnected() {
        loadData();
    }

    @Override
    protected void onRefreshData() {
        if (null == getBinding()) {
            return;
        }
        // A null config is still passed to the sections' text setters; only the search hint is
        // skipped, so it keeps its previous text.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        getBinding().brandSelection.refreshText(config);
        getBinding().newestSettle.refreshText(config);
        getBinding().weeklyHot.updateText(config);
        getBinding().recommend.refreshText(config);
        if (null != config) {
            getBinding().searchView.setSearchHint(config.getTextSearchHint());
        }
    }

    /**
     * Called only from onViewCreated, so the binding is used here without a null check.
     */
    private void initViews() {
        FragmentBusinessHomeBinding binding = getBinding();
        // 1 hides the back button, 2 keeps it, 3 (the home shells) hides it.
        if (2 != viewType) {
            binding.titleBar.hideBack();
        }
        binding.titleBar.setMoreVisible(false);
        binding.titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                if (null != getActivity()) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onMoreChecked(boolean checked) {
            }

            @Override
            public void onCirclePost() {
            }
        });
        // The banner only gets its activity when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            binding.banner.setPossessActivity((BaseActivity) getActivity());
        }
        binding.brandSelection.setPossessFragment(this);
        binding.newestSettle.setPossessFragment(this);
        binding.weeklyHot.setPossessFragment(this);
        binding.recommend.setPossessFragment(this);
        // Category items open their own URL directly and do not depend on moduleUrl.
        binding.funcModule.setOnClickModuleListener(func -> openLoadPage(func.getUrl()));
        // These paths are appended to moduleUrl; for a module URL U, "more" on weekly hot opens U
        // + "/list.html?orderby=4".
        binding.brandSelection.setOnClickMoreListener(() -> openModulePage("/brand.html"));
        binding.weeklyHot.setOnClickMoreListener(() -> openModulePage("/list.html?orderby=4"));
        binding.recommend.setOnClickMoreListener(() -> openModulePage("/list.html"));
        binding.searchView.setCityAddr(SiteCityUtils.getCityName(context));
        binding.searchView.setOnSearchViewClickListener(new cn.calsaza.uikit.ui.business.widget.BusinessSearchView.OnSearchViewClickListener() {
            @Override
            public void onCityClick() {
                CitySelectActivity.openFromFragment(BusinessHomeFragment.this, false);
            }

            @Override
            public void onSearchClick() {
                openModulePage("/search.html");
            }
        });
        // Pull-down and pull-up both go through this listener.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks the recommend list whether a next page exists; if not, the footer is closed
                // at once as having no more data.
                if (null != getBinding() && getBinding().recommend.isLoadMore()) {
                    loadRecommendPage();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh runs right after the loads are started, not when they finish, so
                // the spinner closes before any data comes back.
                loadData();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void openModulePage(String path) {
        if (!TextUtils.isEmpty(moduleUrl)) {
            openLoadPage(moduleUrl + path);
        }
    }

    /**
     * moduleUrl is stored even when the view is gone; only the title needs the binding.
     */
    private void loadModuleInfo() {
        siteClient.loadModuleInfo("business", new ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(ModuleInfoResp resp) {
                if (null == resp) {
                    return;
                }
                moduleUrl = resp.getModuleUrl();
                if (null != getBinding()) {
                    getBinding().titleBar.setTitle(resp.getModuleTitle());
                }
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    private void loadAds() {
        repository.loadAdOneList(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> ads) {
                if (null == getBinding()) {
                    return;
                }
                // Null entries are dropped and each ad is wrapped as a Banner; for example, [ad,
                // null] shows one banner, while a null, empty or failed answer hides the banner.
                List<Banner> banners = null == ads ? null
                        : ads.stream().filter(Objects::nonNull).map(Banner::new).collect(Collectors.toList());
                if (null == banners || banners.isEmpty()) {
                    getBinding().banner.setVisibility(View.GONE);
                    return;
                }
                getBinding().banner.setVisibility(View.VISIBLE);
                getBinding().banner.setBanners(banners);
            }

            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) {
                    getBinding().banner.setVisibility(View.GONE);
                }
            }
        });
        repository.loadAdTwoFirst(new ResultCallback<ImageAdResp, ApiError>() {
            @Override
            public void onSuccess(ImageAdResp ad) {
                if (null == getBinding()) {
                    return;
                }
                // A successful answer always shows the slot, even a null ad, which gets a null
                // image, no tag and mark position 0, and whose click does nothing.
                getBinding().advTag.setVisibility(View.VISIBLE);
                getBinding().advTag.setImageWithRadius(null == ad ? null : ad.getImgUrl(), 8f,
                        null != ad && ad.isShowAdvTag(), null == ad ? 0 : ad.getAdvMarkPosition());
                getBinding().advTag.setOnClickListener(v -> {
                    if (null != ad) {
                        openLoadPage(ad.getLink());
                    }
                });
            }

            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) {
                    getBinding().advTag.setVisibility(View.GONE);
                }
            }
        });
        repository.loadAdThreeList(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> ads) {
                if (null != getBinding()) {
                    getBinding().brandSelection.setBrandAds(ads);
                }
            }

            @Override
            public void onFail(ApiError error) {
                // A failure is drawn the same way as an empty answer, and the brand section
                // handles null. The next two slots and both merchant lists do the same.
                onSuccess(null);
            }
        });
        repository.loadAdFourList(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> ads) {
                if (null != getBinding()) {
                    getBinding().brandSelection.setGridAds(ads);
                }
            }

            @Override
            public void onFail(ApiError error) {
                onSuccess(null);
            }
        });
        repository.loadAdFiveFirst(new ResultCallback<ImageAdResp, ApiError>() {
            @Override
            public void onSuccess(ImageAdResp ad) {
                if (null != getBinding()) {
                    getBinding().brandSelection.setTopAd(ad);
                }
            }

            @Override
            public void onFail(ApiError error) {
                onSuccess(null);
            }
        });
    }

    private void loadTypes() {
        repository.loadTypeList(new ResultCallback<List<NavFuncResp>, ApiError>() {
            @Override
            public void onSuccess(List<NavFuncResp> types) {
                if (null == getBinding()) {
                    return;
                }
                if (null == types || types.isEmpty()) {
                    getBinding().funcModule.setVisibility(View.GONE);
                    return;
                }
                getBinding().funcModule.setVisibility(View.VISIBLE);
                getBinding().funcModule.setModules(types.stream().filter(Objects::nonNull)
                        .map(FuncResp::new).collect(Collectors.toList()));
            }

            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) {
                    getBinding().funcModule.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Newly collected merchants fill the newest-settled section, and top merchants fill weekly
     * hot.
     */
    private void loadBusinesses() {
        repository.loadCollectedBusinesses(new ResultCallback<List<BusinessInfoResp>, ApiError>() {
            @Override
            public void onSuccess(List<BusinessInfoResp> list) {
                if (null != getBinding()) {
                    getBinding().newestSettle.setSettleList(list);
                }
            }

            @Override
            public void onFail(ApiError error) {
                onSuccess(null);
            }
        });
        repository.loadTopBusinesses(new ResultCallback<List<BusinessInfoResp>, ApiError>() {
            @Override
            public void onSuccess(List<BusinessInfoResp> list) {
                if (null != getBinding()) {
                    getBinding().weeklyHot.refreshList(list);
                }
            }

            @Override
            public void onFail(ApiError error) {
                onSuccess(null);
            }
        });
    }

    private void reloadRecommend() {
        if (null == getBinding()) {
            return;
        }
        // Both the refresh layout and the footer have their no-more flag cleared so that pull-up
        // works again after a list that had ended.
        getBinding().recommend.resetPaging();
        getBinding().refreshLayout.setNoMoreData(false);
        getBinding().footer.setNoMoreData(false);
        // updateList replaces the list only when the requested page is 1.
        loadRecommendPage();
    }

    /** Loads the page the recommend list holds; each answer moves it to the next page. */
    private void loadRecommendPage() {
        // getBinding() is not checked here; both callers check it first.
        final int page = getBinding().recommend.getCurrentPage();
        // Longitude and latitude are read fresh on every page request.
        repository.loadBusinessPage(page, LocationStore.getLongitude(context), LocationStore.getLatitude(context),
                new ResultCallback<PageBusinessInfoResp, ApiError>() {
                    @Override
                    public void onSuccess(PageBusinessInfoResp resp) {
                        if (null == getBinding()) {
                            return;
                        }
                        PageInfoResp pageInfo = null == resp ? null : resp.getPageInfo();
                        // For example, page 2 of 3 gives true and page 3 of 3 gives false; a
                        // missing response or missing page info also gives false.
                        boolean more = null != pageInfo && pageInfo.getCurrentPage() < pageInfo.getTotalPage();
                        getBinding().recommend.updateList(1 == page, null == resp ? null : resp.getBusinessList());
                        getBinding().recommend.setLoadMore(more);
                        // The next page is the requested page plus one, not the server's page
                        // number, so requesting 2 moves the list to 3 even when the answer is
                        // empty.
                        getBinding().recommend.setCurrentPage(page + 1);
                        getBinding().footer.setNoMoreData(!more);
                        if (more) {
                            getBinding().refreshLayout.finishLoadMore(true);
                        } else {
                            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        // On failure the page is not advanced, so the next pull-up asks for the
                        // same page again.
                        if (null != getBinding()) {
                            getBinding().refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }
}

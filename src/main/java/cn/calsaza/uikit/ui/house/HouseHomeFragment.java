/*
 * Builds the house home screen from a view binding. On view creation it wires listeners, fills
 * texts from the cached site config, then starts independent requests whose callbacks each fill
 * one block. Requests go through three clients keyed by the stored city id; a failure reaches a
 * block as null, and the block then hides or empties. The module-info answer sets the title, the
 * share texts, every block's "more" links and the base of the search URL. A menu panel is added
 * over the activity for each view, EventBus events re-run loads, update badges or re-apply texts,
 * and pause and resume stop and restart the banner and headline animations.
 */
package cn.calsaza.uikit.ui.house;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HouseApiClient;
import cn.calsaza.nativeui.server.client.NativeUiClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.EstateIntermediaryResp;
import cn.calsaza.nativeui.server.resp.EstateManagerResp;
import cn.calsaza.nativeui.server.resp.EstateNewsResp;
import cn.calsaza.nativeui.server.resp.EstateRecommendResp;
import cn.calsaza.nativeui.server.resp.EstateRentResp;
import cn.calsaza.nativeui.server.resp.EstateResoldResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HouseActivityResp;
import cn.calsaza.nativeui.server.resp.HouseMenuResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.EstateIntermediary;
import cn.calsaza.uikit.model.EstateManager;
import cn.calsaza.uikit.model.EstateMarketNews;
import cn.calsaza.uikit.model.EstateRecommendBuildingInfo;
import cn.calsaza.uikit.model.EstateRentInfo;
import cn.calsaza.uikit.model.EstateResoldInfo;
import cn.calsaza.uikit.model.HouseActivity;
import cn.calsaza.uikit.model.TopNewsInfo;
import cn.calsaza.uikit.ui.house.databinding.FragmentHouseHomeBinding;
import cn.calsaza.uikit.ui.house.widget.HouseCellAdsLayout;
import cn.calsaza.uikit.ui.house.widget.HouseSearchView;
import cn.calsaza.uikit.ui.house.widget.HouseTypePopup;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.tab.HomeAdvAltTabBinder;
import error.ApiError;
import res.AppResources.StringRes2;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房产首页: banner, navigation, menu block with its ads, headlines, recommended / new / resold / rent
 * estates, group-buy activities, market news, brokers and agencies, all for the stored city. HomeActivity
 * creates it by class name for the module code "house"; every tap opens its link as a page.
 */
public class HouseHomeFragment extends BaseHomeBindingFragment<FragmentHouseHomeBinding> {

    /**
     * Argument key for the title-bar mode. selectTab writes it, and onCreate reads it with 3 as
     * the default.
     */
    private static final String VIEW_TYPE_KEY = "BaseHomeFragment.viewType";

    private Context context;
    /**
     * Values other than 1, 2 or 3 leave the title bar's visibility as the layout sets it.
     */
    private int viewType;
    /**
     * createClients rebuilds all three clients, in onCreate and again after a city change, before
     * any load uses them.
     */
    private ServerApiClient siteClient;
    private HouseApiClient houseClient;
    private NativeUiClient estateClient;
    /**
     * Created anew by each initViews and added to the activity's content rather than to this
     * fragment's view, so onDestroyView must detach it.
     */
    private MenuPanelView menuPanel;
    private HouseTypePopup typePopup;
    /**
     * Six search types, rebuilt by every onRefreshData. houseTypeIndex stores the popup position
     * last chosen, starts at 0 (the first type) and survives rebuilds.
     */
    private List<FuncResp> houseTypes;
    private int houseTypeIndex;

    /**
     * Set only by a non-null module-info answer. Until then they are null, so search submit is
     * skipped and sharing gets null fields.
     */
    private String moduleTitle;
    private String moduleUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareImage;

    /**
     * Passes false for attachToParent and leaves attaching the root to the fragment machinery.
     */
    @Override
    protected FragmentHouseHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentHouseHomeBinding.inflate(inflater, container, false);
    }

    /**
     * Returns a fresh instance configured through arguments and leaves this one unchanged. The
     * mode therefore comes back when the system recreates the fragment from its arguments.
     */
    @Override
    public BaseHomeFragment selectTab(int viewType) {
        HouseHomeFragment fragment = new HouseHomeFragment();
        Bundle args = new Bundle();
        args.putInt(VIEW_TYPE_KEY, viewType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        viewType = getArguments() != null ? getArguments().getInt(VIEW_TYPE_KEY, 3) : 3;
        createClients();
    }

    private void createClients() {
        siteClient = new ServerApiClient(context);
        houseClient = new HouseApiClient(context);
        estateClient = new NativeUiClient(context);
    }

    /**
     * Order matters. initViews creates typePopup and menuPanel, which onRefreshData and the load
     * callbacks use, and the texts are in place before any network answer arrives.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        onRefreshData();
        onNetworkConnected();
    }

    private void initViews() {
        FragmentHouseHomeBinding binding = getBinding();
        // Assumes the root's layout params are MarginLayoutParams. A top margin equal to the
        // status-bar height keeps the content below the status bar.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        params.topMargin = getStatusBarHeight();
        binding.getRoot().setLayoutParams(params);

        // 1 hides the title bar, 2 shows it, 3 shows it without the back button.
        if (viewType == 1) {
            binding.titleBar.setVisibility(View.GONE);
        } else if (viewType == 2 || viewType == 3) {
            binding.titleBar.setVisibility(View.VISIBLE);
            if (viewType == 3) binding.titleBar.hideBack();
        }
        // "More" toggles the menu panel; the circle-post action does nothing on this page.
        binding.titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                if (getActivity() != null) getActivity().onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (menuPanel != null) menuPanel.toggle();
            }

            @Override
            public void onCirclePost() {
            }
        });

        // Starts hidden and spans the whole activity. It gets the same status-bar height used for
        // the root's top margin.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        if (getActivity() != null) {
            getActivity().addContentView(menuPanel, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        // Seeds the badge from the stored count; showMsgCount keeps it current afterwards.
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                handleFuncResp(context, func, "house");
            }

            @Override
            public void onReportSelected() {
            }

            // Despite its name, this callback opens sharing. It builds the share from the
            // module-info fields and moduleUrl, which stay null until loadModuleInfo answers.
            @Override
            public void onCloseSelected() {
                BaseActivity activity = (BaseActivity) getActivity();
                // Skips sharing when there is no activity or it is already destroyed.
                if (activity == null || activity.isDestroyed()) return;
                activity.openShare(new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage), new ShareFuncConfig(moduleUrl));
            }
        });

        binding.searchView.setOnHouseSearchViewClickListener(new HouseSearchView.OnHouseSearchViewClickListener() {
            @Override
            public void onSearchBoxClick(TextView searchTextView) {
                // typePopup is assigned a few lines below. A click can come only after initViews
                // has returned, so it is set by then.
                typePopup.showAt(searchTextView, 0, 0);
            }

            @Override
            public void onSearchSubmit(String content) {
                // Example: with type id t and content "two rooms", this opens moduleUrl +
                // "/t.html?keywords=two%20rooms". Nothing opens while moduleUrl is still empty.
                if (!TextUtils.isEmpty(moduleUrl)) {
                    openLoadPage(moduleUrl + "/" + houseTypes.get(houseTypeIndex).getId() + ".html?keywords=" + Uri.encode(content));
                }
            }
        });
        typePopup = new HouseTypePopup(context);
        // Stores the chosen position so that submit and later refreshes use the same type, then
        // shows the type's name and closes the popup.
        typePopup.setOnItemClickListener((position, id, type) -> {
            houseTypeIndex = position;
            getBinding().searchView.setSearchText(type.getName());
            typePopup.dismiss();
        });

        // The banner gets the hosting activity and a tab binder before loadHouseBlocks sets any
        // banners.
        binding.banner.setPossessActivity((BaseActivity) getActivity());
        binding.banner.setTabHolder(new HomeAdvAltTabBinder());
        binding.funcModuleLayout.setOnClickModuleListener(func -> openLoadPage(func.getUrl()));
        binding.cellAdsLayout.setOnClickHouseCellAdsListener(new HouseCellAdsLayout.OnHouseCellAdsClickListener() {
            @Override
            public void onUrlClick(String url) {
                openLoadPage(url);
            }

            @Override
            public void onPhoneClick(String phone) {
                if (getActivity() != null) CommonUtil.dialPhone(getActivity(), phone);
            }
        });
        binding.topNewsLayout.setOnClickCityTopListener(news -> openLoadPage(news.getUrl()));
        // Presenters are set up with the activity before the click listener is attached and before
        // loadEstates delivers lists.
        binding.specialEstateLayout.initPresenters(getActivity());
        binding.specialEstateLayout.setOnClickEstateListener(new cn.calsaza.uikit.ui.house.widget.SpecialEstateLayout.OnEstateClickListener() {
            @Override
            public void onEstateClick(String link) {
                openLoadPage(link);
            }

            @Override
            public void onEstateLongClick(String link) {
                // A new house's phone icon reports its number here.
                if (getActivity() != null) CommonUtil.dialPhone(getActivity(), link);
            }
        });
        // These four blocks report only a link, so openLoadPage is passed directly.
        binding.activityLayout.setOnClickActivityListener(this::openLoadPage);
        binding.marketNewsLayout.setOnClickEstateNewsListener(this::openLoadPage);
        binding.managerLayout.setOnClickManagerListener(this::openLoadPage);
        binding.intermediaryLayout.setOnClickEstateIntrmediaryListener(this::openLoadPage);
        // The floating button brings the page back to its top.
        binding.floatingButton.setOnClickListener(v -> getBinding().svContainer.scrollTo(0, 0));
    }

    /**
     * Fills every text from the cached site config, falling back to string resources for the
     * search types when no config is cached. The block setters receive the config even when it is
     * null. Runs on view creation and on a forced reload, and fetches nothing.
     */
    @Override
    protected void onRefreshData() {
        // No binding means the view does not exist yet or is already gone.
        if (getBinding() == null) return;
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        FragmentHouseHomeBinding binding = getBinding();
        if (config != null) binding.searchView.setSearchHint(config.getTextSearchHint());
        // The search's house types, named as HomeCHouseView names them, each keyed by its page under the module URL.
        houseTypes = Arrays.asList(
                new FuncResp(HouseType2.LOUPAN, config == null ? context.getString(StringRes2.new_house) : config.getTextNewHouse(), null, null),
                new FuncResp(HouseType2.SALE, config == null ? context.getString(StringRes2.resold_house) : config.getTextResoldHouse(), null, null),
                new FuncResp(HouseType2.ZU, config == null ? context.getString(StringRes2.rent_house) : config.getTextRentHouse(), null, null),
                new FuncResp(HouseType2.XZL, config == null ? context.getString(StringRes2.office_building) : config.getTextOfficeBuilding(), null, null),
                new FuncResp(HouseType2.SP, config == null ? context.getString(StringRes2.shop) : config.getTextShop(), null, null),
                new FuncResp(HouseType2.CF, config == null ? context.getString(StringRes2.factory) : config.getTextFactory(), null, null));
        // houseTypeIndex is kept, so a refresh keeps the selected type, now named with the fresh
        // texts.
        typePopup.setItems(houseTypes);
        binding.searchView.setSearchText(houseTypes.get(houseTypeIndex).getName());
        binding.cellAdsLayout.setMenuTexts(config);
        binding.topNewsLayout.setEmptyText(config);
        binding.specialEstateLayout.refreshText(config);
        binding.activityLayout.setTextConfig(config);
        binding.marketNewsLayout.setTextConfig(config);
        binding.managerLayout.setTextConfig(config);
        binding.intermediaryLayout.setTextConfig(config);
    }

    /**
     * Starts every request at once. Callbacks arrive in any order and each touches only its own
     * block, so no block waits on another.
     */
    @Override
    protected void onNetworkConnected() {
        loadModules();
        loadHouseBlocks();
        loadEstates();
    }

    /** Title, share texts and the more-modules menu. */
    private void loadModules() {
        // A null answer, whether sent by the server or produced by a failure, hides the "more"
        // button. An empty list keeps the button visible with no entries.
        siteClient.loadMoreModules(callback(modules -> {
            if (getBinding() != null) getBinding().titleBar.setMoreVisible(modules != null);
            if (modules != null) {
                menuPanel.setFuncs(modules.stream().filter(Objects::nonNull).map(FuncResp::new).collect(Collectors.toList()));
            }
        }));
        // A null answer keeps the earlier title, URL and share fields. If the view is gone when
        // the answer arrives, the title and links wait for the next load.
        siteClient.loadModuleInfo("house", callback((ModuleInfoResp info) -> {
            if (info == null) return;
            moduleTitle = info.getModuleTitle();
            moduleUrl = info.getModuleUrl();
            shareTitle = info.getShareTitle();
            shareDesc = info.getShareDesc();
            shareImage = info.getShareImage();
            if (getBinding() != null) {
                getBinding().titleBar.setTitle(moduleTitle);
                setMoreLinks(getBinding());
            }
        }));
    }

    /** Each block's "more / see all" opens the module's page for that list. */
    private void setMoreLinks(FragmentHouseHomeBinding binding) {
        // Without a module URL, the blocks keep whatever links they already had.
        if (TextUtils.isEmpty(moduleUrl)) return;
        // The estate block's first two links both use the loupan page; the next two use sale and
        // zu.
        binding.cellAdsLayout.setIconLinks(moduleUrl + "/loupan.html", moduleUrl + "/sale.html", moduleUrl + "/zu.html");
        binding.specialEstateLayout.setMoreLinks(moduleUrl + "/loupan.html", moduleUrl + "/loupan.html",
                moduleUrl + "/sale.html", moduleUrl + "/zu.html");
        binding.activityLayout.setMoreAction(moduleUrl + "/tuan.html");
        binding.marketNewsLayout.setMoreListeners(moduleUrl + "/news.html");
        binding.managerLayout.setViewAllAction(moduleUrl + "/broker.html");
        binding.intermediaryLayout.setMoreListeners(moduleUrl + "/zjcom.html");
    }

    private void loadHouseBlocks() {
        // The city id is read once, so every request in this batch uses the same city even if the
        // stored city changes meanwhile.
        String cityId = SiteCityUtils.getCityId(context);
        houseClient.loadBanners(cityId, callback((List<ImageAdResp> ads) -> {
            if (getBinding() == null) return;
            // Null hides the banner; an empty list still shows it.
            getBinding().banner.setVisibility(ads == null ? View.GONE : View.VISIBLE);
            if (ads != null) getBinding().banner.setBanners(toBanners(ads));
        }));
        houseClient.loadCellAds(cityId, callback((List<ImageAdResp> ads) -> {
            // Unlike the banner, the cell-ads block stays visible and receives null directly.
            if (getBinding() != null) getBinding().cellAdsLayout.setBanners(ads == null ? null : toBanners(ads));
        }));
        // Menus and navigation are requested without a city id.
        houseClient.loadMenus(callback((List<HouseMenuResp> menus) -> {
            if (getBinding() != null) getBinding().cellAdsLayout.setMenuItems(menus);
        }));
        houseClient.loadNavFuncs(callback((List<NavFuncResp> navs) -> {
            if (getBinding() == null) return;
            getBinding().funcModuleLayout.setVisibility(navs == null ? View.GONE : View.VISIBLE);
            if (navs != null) {
                getBinding().funcModuleLayout.setModules(navs.stream().filter(Objects::nonNull).map(FuncResp::new).collect(Collectors.toList()));
            }
        }));
        houseClient.loadTopNews(cityId, callback((List<EstateNewsResp> news) -> {
            // The first TopNewsInfo field is null for every headline.
            if (getBinding() != null) getBinding().topNewsLayout.setNews(getActivity(), map(news, resp -> new TopNewsInfo(
                    null, resp.getTitle(), resp.getType(), resp.getNewsShowUrl(), resp.getLink())));
        }));
        houseClient.loadActivities(cityId, callback((List<HouseActivityResp> list) -> {
            // The begin date here and the publish date below are both obtained by passing the
            // context to the answer.
            if (getBinding() != null) getBinding().activityLayout.setActivities(map(list, resp -> new HouseActivity(
                    resp.getActivityImgUrl(), resp.getBeginDate(context), resp.getLink(), resp.getSignNum(), resp.getTitle())));
        }));
        houseClient.loadMarketNews(cityId, callback((List<EstateNewsResp> list) -> {
            if (getBinding() != null) getBinding().marketNewsLayout.setNews(map(list, resp -> new EstateMarketNews(
                    resp.getLink(), resp.getNewsShowUrl(), resp.getPublishDate(context), resp.getTitle(), resp.getType(),
                    resp.getViewNum())));
        }));
        houseClient.loadManagers(cityId, callback((List<EstateManagerResp> list) -> {
            if (getBinding() != null) getBinding().managerLayout.setManagers(map(list, resp -> new EstateManager(
                    resp.getAvatarUrl(), resp.getDealNum(), resp.getJobTitle(), resp.getLink(), resp.getName(),
                    resp.getRentNum(), resp.getSellNum())));
        }));
        houseClient.loadIntermediaries(cityId, callback((List<EstateIntermediaryResp> list) -> {
            if (getBinding() != null) getBinding().intermediaryLayout.setIntermediaries(map(list, resp -> new EstateIntermediary(
                    resp.getDetailAddress(), resp.getLink(), resp.getLogo(), resp.getRentNum(), resp.getSellNum(),
                    resp.getTeamNum(), resp.getTitle(), resp.isTop())));
        }));
    }

    /** The recommended, new, resold and rent estates of the tabbed block. */
    private void loadEstates() {
        // Recommended, resold and rent lists come from estateClient, and new houses from
        // houseClient. Recommended and new answers share one type and one conversion, toBuildings.
        String cityId = SiteCityUtils.getCityId(context);
        estateClient.getEstateRecommend(cityId, callback((List<EstateRecommendResp> list) -> {
            if (getBinding() != null) getBinding().specialEstateLayout.setRecommendList(toBuildings(list));
        }));
        houseClient.loadNewHouses(cityId, callback((List<EstateRecommendResp> list) -> {
            if (getBinding() != null) getBinding().specialEstateLayout.setNewHouseList(toBuildings(list));
        }));
        estateClient.getEstateResold(cityId, callback((List<EstateResoldResp> list) -> {
            if (getBinding() == null) return;
            getBinding().specialEstateLayout.setResoldList(list == null ? null : list.stream().map(resp -> new EstateResoldInfo(
                    resp.getTitle(), resp.getResoldShowUrl(), resp.getArea(), resp.getRoom(), resp.getTotalPrice(),
                    resp.getAveragePrice(), resp.getCommunity(), resp.isFullView(), resp.isVideo(), resp.isTop(),
                    resp.getUrl())).collect(Collectors.toList()));
        }));
        estateClient.getEstateRent(cityId, callback((List<EstateRentResp> list) -> {
            if (getBinding() == null) return;
            getBinding().specialEstateLayout.setRentList(list == null ? null : list.stream().map(resp -> new EstateRentInfo(
                    resp.getTitle(), resp.getEstateShowUrl(), resp.getUnitPrice(), resp.getArea(), resp.getRentType(),
                    resp.getRoom(), resp.getDistance(), resp.getCommunity(), resp.isTop(), resp.getUrl()))
                    .collect(Collectors.toList()));
        }));
    }

    /**
     * Drops null entries. Callers pass a non-null list, having checked for null first.
     */
    private static List<Banner> toBanners(List<ImageAdResp> ads) {
        return ads.stream().filter(Objects::nonNull).map(Banner::new).collect(Collectors.toList());
    }

    /** The site's answers as the UI models the blocks show; null stays null (the block empties). */
    private static <R, T> List<T> map(List<R> list, Function<R, T> convert) {
        return list == null ? null : list.stream().filter(Objects::nonNull).map(convert).collect(Collectors.toList());
    }

    private static List<EstateRecommendBuildingInfo> toBuildings(List<EstateRecommendResp> list) {
        return map(list, resp -> new EstateRecommendBuildingInfo(
                resp.getTitle(), resp.getRecommendShowUrl(), resp.getArea(), resp.getUnitPrice(), resp.getSaleState(),
                resp.isVideo(), resp.isFullView(), resp.isSandTable(), resp.getAddress(), resp.getDistance(),
                resp.getPhone(), resp.getUrl()));
    }

    /** A callback that hands the result on, and null on a failure (each block hides or empties). */
    private static <T> ResultCallback<T, ApiError> callback(Consumer<T> consumer) {
        // The ApiError is dropped, so a block cannot tell a failed request from a null success.
        return new ResultCallback<T, ApiError>() {
            @Override
            public void onSuccess(T result) {
                consumer.accept(result);
            }

            @Override
            public void onFail(ApiError error) {
                consumer.accept(null);
            }
        };
    }

    /**
     * Stops banner auto-scroll and headline flipping; onPause calls it.
     */
    @Override
    public void setupViews() {
        if (getBinding() != null) {
            getBinding().banner.stopAutoScroll();
            getBinding().topNewsLayout.stopNewsFlipping();
        }
    }

    /**
     * Restarts both animations that setupViews stops; onResume calls it.
     */
    @Override
    public void bindListeners() {
        if (getBinding() != null) {
            getBinding().banner.startAutoScroll();
            getBinding().topNewsLayout.startNewsFlipping();
        }
    }

    /** Nothing to check here: the blocks follow the stored city on each load. */
    @Override
    public void loadData() {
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
     * Detaches the menu panel from the activity before the view goes. The next initViews adds a
     * new panel, and otherwise the old one would stay stacked over the content.
     */
    @Override
    public void onDestroyView() {
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        super.onDestroyView();
    }

    /**
     * Ignores events flagged as a separate city selection and events without a city. The city is
     * stored before createClients and onNetworkConnected because the loads read the city id from
     * storage. Texts are not refreshed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        if (event == null || event.isSeparateCitySelect() || event.getSiteCity() == null) return;
        SiteCityUtils.setCityName(context, event.getSiteCity().getChineseName());
        SiteCityUtils.setCityId(context, event.getSiteCity().getCityId());
        SiteCityUtils.setCityDomain(context, event.getSiteCity().getDomain());
        createClients();
        onNetworkConnected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        // A null event counts as zero, which clears the badge and hides the title-bar tag.
        int count = event == null ? 0 : event.getMsgCount();
        if (menuPanel != null) menuPanel.setBadgeCount(count);
        if (getBinding() != null) getBinding().titleBar.setMsgTagVisible(count > 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        // Re-applies texts only; no list is requested again.
        onRefreshData();
    }
}

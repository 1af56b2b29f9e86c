/*
 * Builds the scrolling home page for the "tieba" module. It has a title bar that allows for the
 * status bar, a search row with city and check-in buttons, a banner, a function nav strip, a
 * post-count view and a sticky tab bar over a ViewPager of TiebaTabFragment lists. onCreate
 * resolves the stored or located city and creates the API clients. onViewCreated runs
 * onRefreshData (texts and tab titles) before initViews (listeners, panel, tabs), then starts the
 * five requests in loadAllData, each of whose callbacks fills its own section. Pull refresh, a
 * city change and a forced reload rebuild the clients and reset the tabs through the shared tabs
 * list and currentTab, while scrolling drives updateTitleBarAlpha to fade and shrink the header.
 */
package cn.calsaza.uikit.ui.post;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import error.ApiError;
import app.AppUrls;
import NetworkCallbacks.ResultCallback;
import app.util.TabIndicatorUtils;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HomeApiClient2;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.PostCountResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.home.dialog.SearchDialogFragment;
import cn.calsaza.uikit.ui.post.databinding.FragmentTiebaHomeBinding;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

/**
 * Lifecycle methods, event-bus handlers and network callbacks share the mutable layout fields
 * below. Most callbacks check getBinding() for null before touching views, because network results
 * and layout listeners can run when no binding is present.
 */
public class TiebaHomeFragment extends BaseHomeBindingFragment<FragmentTiebaHomeBinding> {
    /**
     * Prefixes the log line written when the saved city check fails.
     */
    private final String TAG = TiebaHomeFragment.class.getSimpleName();

    /**
     * Set to the host activity in onCreate and used throughout for resources, preferences and API
     * clients; it is null before onCreate runs.
     */
    private Context context;

    //服务端相关
    private ServerApiClient moduleApi;
    /**
     * Both API clients are created in onCreate. They are replaced with new instances on pull
     * refresh, city change and forced page reload, before any requests run again.
     */
    private HomeApiClient2 homeApi;
    /**
     * Filled by loadModuleInfo and read by the menu panel's close callback to build the share
     * sheet; they stay null until that request succeeds.
     */
    private String shareTitle, shareDesc, shareImage;
    /**
     * moduleUrl serves both as the shared link and as the ShareFuncConfig argument; moduleTitle is
     * shown in the title bar.
     */
    private String moduleTitle, moduleUrl;

    /**
     * Overlay attached to the activity's content view rather than to this fragment's layout, which
     * is why onDestroyView has to detach it.
     */
    private MenuPanelView menuPanel;
    //视图样式
    private int viewType;
    //标题栏起始边距
    private int titleStartMargin;
    //签到按钮标题栏占位宽度
    private int checkInBarWidth;
    //搜索框最小结束边距
    private int tabBarSpacing;
    //搜索框滚动后的起始边距
    private int barSpacing;
    //基础上边距
    private int baseTopMargin, minTopMargin;
    /**
     * bannerLayoutParams holds the search row's params and titleLayoutParams holds the search
     * bar's. Both are captured in onViewCreated, then mutated in place by updateTitleBarAlpha and
     * by the city-label width listeners.
     */
    private RelativeLayout.LayoutParams bannerLayoutParams, titleLayoutParams;
    //当前城市
    private SiteCity city;
    //当前app是否为单城市模式
    private boolean cityLocked;
    //是否已经提示选择城市
    private boolean cityPrompted = false;
    //上一次滚动的距离
    private int lastScrollY;
    //帖子列表tab信息
    private final List<FragmentInfo> tabs = new ArrayList<>();
    /**
     * Index of the selected ViewPager page, updated in onPageSelected. It decides which tab
     * refreshes and which tabs only show their empty state.
     */
    private int currentTab = 0;
    //tab标题
    private String[] tabTitles;

    /**
     * Gives each tab created by setupWithViewPager a custom view and styles the first one as
     * selected. tabTitles must have at least adapter.getCount() entries, which is why
     * onRefreshData runs before initViews.
     */
    private void setupTabs(PagerAdapter adapter) {
        if (getBinding() == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = View.inflate(context, PostResources.LayoutIds.item_tieba_tab, null);
            TabLayout.Tab tab = getBinding().tabLayout.getTabAt(i);
            // getTabAt returns null past the tab count; such slots are skipped.
            if (tab == null) continue;
            tab.setCustomView(view);

            // A holder is only a wrapper around the view, so building a new one for the same
            // custom view later in the listener finds the same title and indicator.
            TabViewHolder holder = new TabViewHolder(view);
            holder.setTitle(tabTitles[i]);
            holder.setSelected(i == 0);
        }

        //Tab切换时改变视图
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Selection styling is recomputed from the tab's custom view on each change; tabs
            // without a custom view keep their default look.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                    holder.setSelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                    holder.setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Must run after onRefreshData, because setupTabs reads tabTitles. The listeners registered
     * here that use the layout params only fire after a later layout pass or a user drag, by which
     * time onViewCreated has captured those params.
     */
    private void initViews() {
        //加载更多面板
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added over the whole activity content so the panel covers the title bar too. Without an
        // activity the panel is configured but never attached.
        if (getActivity() != null) {
            getActivity().addContentView(menuPanel, lp);
        }
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                handleFuncResp(context, func, "tieba");
            }

            @Override
            public void onReportSelected() {

            }

            // Opens the share sheet with the module's share data. It returns early when the
            // activity is gone or destroyed, and the share fields may still be null if
            // loadModuleInfo has not succeeded.
            @Override
            public void onCloseSelected() {
                BaseActivity ac = (BaseActivity) getActivity();
                if (ac == null || ac.isDestroyed()) {
                    return;
                }
                ac.openShare(new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage),
                        new ShareFuncConfig(moduleUrl));
            }
        });

        //标题栏
        getBinding().titleBar.setPaddingRelative(getBinding().titleBar.getPaddingStart(),
                getBinding().titleBar.getPaddingTop() + getStatusBarHeight(),
                getBinding().titleBar.getPaddingEnd(),
                getBinding().titleBar.getPaddingBottom());
        // The padding set above grows the title bar by the status bar height. viewType 1 hides the
        // bar, 2 shows it as laid out, and 3 shows it without the back button; any other value
        // keeps the layout's visibility.
        switch (viewType) {
            case 1:
                getBinding().titleBar.setVisibility(View.GONE);
                break;
            case 2:
                getBinding().titleBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                getBinding().titleBar.setVisibility(View.VISIBLE);
                getBinding().titleBar.hideBack();
                break;
        }
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onMoreChecked(boolean isShow) {
                if (menuPanel != null) {
                    menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() {
            }
        });

        //刷新
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // No further page is requested here; the handler only hides the current tab fragment's
            // loading view.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                FragmentInfo info = tabs.get(currentTab);
                if (info != null && info.getFragment() != null) {
                    TiebaTabFragment fragment = (TiebaTabFragment) info.getFragment();
                    fragment.hideLoading();
                }
            }

            // A pull refresh rebuilds both clients and resets each tab: the current one refreshes
            // and the others show empty. It then reloads every header section.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                moduleApi = new ServerApiClient(context);
                homeApi = new HomeApiClient2(context);
                for (int i = 0; i < tabs.size(); i++) {
                    FragmentInfo info = tabs.get(i);
                    if (info != null && info.getFragment() != null) {
                        // The page-change listener treats isEnabled as "content view not built
                        // yet" and isLoaded as "refresh when next shown". With currentTab 0, a tab
                        // 2 that has been visited becomes loaded=true, while a tab 3 that has
                        // never been visited stays false.
                        info.setLoaded(!info.isEnabled() && i != currentTab);
                        TiebaTabFragment fragment = (TiebaTabFragment) info.getFragment();
                        if (i == currentTab) {
                            fragment.onRefresh();
                        } else {
                            fragment.showEmpty();
                        }
                    }
                }
                //请求数据
                loadAllData();
                refreshLayout.setNoMoreData(false);
                // The refresh header closes at once; the section requests are asynchronous and
                // update their views when they answer.
                refreshLayout.finishRefresh();
            }
        });
        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            // While the footer is dragged, the sticky offset grows by the footer offset, so the
            // tab bar follows it. The page background turns grey whenever percent is non-zero.
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                if (getBinding() == null) return;
                getBinding().scrollLayout.setStickyOffset(minTopMargin + bannerLayoutParams.height + offset);
                //footer移动时设置背景色
                getBinding().refreshLayout.setBackgroundColor(percent != 0 ? Color.parseColor("#f5f5f7") : Color.TRANSPARENT);
            }
        });

        //滚动监听
        getBinding().scrollLayout.setOnVerticalScrollChangeListener((view, scrollY, oldScrollX, oldScrollY) -> onContentScrolled(view, scrollY, oldScrollX, oldScrollY));
        getBinding().banner.setPossessActivity((BaseActivity) getActivity());

        //搜索框
        getBinding().searchBar.setOnClickListener(this::showSearchDialog);

        //城市选择
        getBinding().tvCity.setVisibility(cityLocked ? View.GONE : View.VISIBLE);
        // Only a multi-city app shows the city button, and that button's laid-out width decides
        // where the search bar starts.
        if (!cityLocked) {
            //获取城市名称占位长度
            getBinding().tvCity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getBinding() == null) return;

                    // The listener stays registered until tvCity has a non-zero width, then
                    // removes itself so the margin is computed only once. Example: a 120px label
                    // plus 34dp at density 2 (68px) gives a start margin of 188px.
                    if (getBinding().tvCity.getWidth() > 0) {
                        getBinding().tvCity.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        titleStartMargin = getBinding().tvCity.getWidth() + DensityUtil.dp2px(context, 34);
                        titleLayoutParams.setMarginStart(titleStartMargin);
                        getBinding().searchBar.setLayoutParams(titleLayoutParams);
                    }
                }
            });
            // A missing city or an empty name keeps the label's layout text.
            String cityName = city == null ? "" : city.getChineseName();
            if (!TextUtils.isEmpty(cityName)) {
                getBinding().tvCity.setText(cityName);
            }
            getBinding().tvCity.setOnClickListener(this::openCitySelect);
        }

        //功能导航
        getBinding().funcNav.setPossessActivity((BaseActivity) getActivity());

        //签到
        getBinding().tvCheckIn.setOnClickListener(this::onCheckInClick);

        //列表相关
        getBinding().listTopBg.setBackground(ImageUtils.createGradientDrawable(context, new int[]{Color.TRANSPARENT, 0XFFFFFFFF}, GradientDrawable.Orientation.TOP_BOTTOM,
                0F, 0,
                0F, 0F,
                25F, 25F));
        getBinding().viewPager.setScrollEnabled(true);
        // ViewPager keeps up to four pages on each side of the current one, so tab fragments and
        // their lists survive switching.
        getBinding().viewPager.setOffscreenPageLimit(4);
        //切换tab时加载数据
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                currentTab = i;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Work waits until the swipe settles, so a fling across several pages only acts on
                // the page it lands on.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    FragmentInfo info = tabs.get(currentTab);
                    if (info != null && info.getFragment() != null) {
                        TiebaTabFragment fragment = (TiebaTabFragment) info.getFragment();
                        // First visit: the tab's content view is built here and the flag is
                        // cleared so it is built only once.
                        if (info.isEnabled()) {
                            info.setEnabled(false);
                            fragment.initContentView(fragment.getView());
                        } else {
                            // A tab marked by a refresh or reload refreshes now. Otherwise the
                            // shared footer is set to match whether this tab still has more pages.
                            if (info.isLoaded()) {
                                info.setLoaded(false);
                                fragment.onRefresh();
                            } else if (fragment.canLoadMore()) {
                                if (getBinding() != null) {
                                    getBinding().loadingFooter.setNoMoreData(false);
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
        });
        // Uses the child fragment manager because the tab fragments belong to this fragment.
        NoTitleFragmentPagerAdapter adapter = new NoTitleFragmentPagerAdapter(getChildFragmentManager());
        getBinding().viewPager.setAdapter(adapter);

        //tab页面
        tabs.clear();
        for (int i = 0; i < TiebaTabFragment.DEFAULT_TAB_TYPES.length; i++) {
            int type = TiebaTabFragment.DEFAULT_TAB_TYPES[i];
            // Each tab gets its own name suffix, its type from DEFAULT_TAB_TYPES and a flag that
            // is true only for the first tab, and all tabs share the page's loading footer and
            // refresh layout.
            TiebaTabFragment fragment = TiebaTabFragment.newInstance(".home" + i, type, i == 0);
            fragment.setLoadingFooter(getBinding().loadingFooter);
            fragment.setRefreshLayout(getBinding().refreshLayout);
            // The second argument is true for every tab but the first, which is the one shown at
            // start.
            FragmentInfo info = new FragmentInfo(fragment, i != 0,
                    "");
            tabs.add(info);
        }
        adapter.setItems(tabs);
        // setupWithViewPager creates the tabs from the adapter, so setupTabs must come after it
        // for getTabAt to find them.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        setupTabs(adapter);
        TabIndicatorUtils.setTabStartEndSpacing(context, getBinding().tabLayout, 16.5F, 21F);

        //tab固定在顶部
        getBinding().scrollLayout.setAutoAdjustHeightAtBottomView(true);
    }

    @Override
    protected FragmentTiebaHomeBinding createBinding(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup container) {
        return FragmentTiebaHomeBinding.inflate(inflater, container, false);
    }

    /**
     * Creates a new instance for the given style instead of changing this one. The index is stored
     * under the key onCreate reads, where a missing value falls back to 3.
     */
    @Override
    public BaseHomeFragment selectTab(int index) {
        TiebaHomeFragment homeFragment = new TiebaHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BaseHomeFragment.viewType", index);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * Applies site-config texts, falling back to string resources when no config is cached, and
     * rebuilds tabTitles. It also runs from onPageReload to pick up changed texts.
     */
    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        if (getBinding() == null)
            return;

        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);

        //搜索框提示
        String hint = siteConfig == null ? getString(PostResources.StringIds.search_hint) : siteConfig.getTextSearchHint();
        getBinding().tvSearchHint.setText(hint);

        //签到按钮
        String checkIn = siteConfig == null ? getString(PostResources.StringIds.check_in) : siteConfig.getTextCheckIn();
        getBinding().tvCheckIn.setText(checkIn);
        // Measures the check-in label after layout to size the space the search bar leaves for it,
        // then reapplies the header layout for the current scroll.
        getBinding().tvCheckIn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getBinding() == null) return;

                getBinding().tvCheckIn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A GONE view is not measured during layout, so it is measured here with no
                // constraints to get its natural width.
                if (getBinding().tvCheckIn.getVisibility() == View.GONE) {
                    getBinding().tvCheckIn.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                }
                // Example: a 96px label plus 20dp at density 2 gives checkInBarWidth 136px. For
                // styles other than 1, that becomes the search bar's end margin at zero scroll.
                checkInBarWidth = getBinding().tvCheckIn.getMeasuredWidth() + DensityUtil.dp2px(context, 20);
                updateTitleBarAlpha(getBinding().scrollLayout.getScrollY());
            }
        });

        //标题栏
        getBinding().searchRow.post(this::relayoutTitleViews);

        // Order must match the tabs built from DEFAULT_TAB_TYPES. Index 0 always uses a string
        // resource; the other three come from the site config when one is cached.
        tabTitles = new String[]{
                context.getString(PostResources.StringIds.tab_title_default),
                siteConfig == null ? context.getString(PostResources.StringIds.newest_post) : siteConfig.getTextNewestPost(),
                siteConfig == null ? context.getString(PostResources.StringIds.image_post) : siteConfig.getTextImagePost(),
                siteConfig == null ? context.getString(PostResources.StringIds.video_post) : siteConfig.getTextVideoPost()
        };
    }

    /**
     * Called from onPause; it only stops the banner's auto-scroll.
     */
    @Override
    public void setupViews() {
        if (getBinding() == null) {
            return;
        }
        getBinding().banner.stopAutoScroll();
    }

    /**
     * Called from onResume; it restarts the banner's auto-scroll.
     */
    @Override
    public void bindListeners() {
        if (getBinding() == null) {
            return;
        }
        getBinding().banner.startAutoScroll();
    }

    /**
     * Checks that the saved city domain is still known to the server. Nothing happens in
     * single-city mode or when no domain is stored, such as after onCreate has saved the empty
     * placeholder city.
     */
    @Override
    public void loadData() {
        if (cityLocked) return;

        //验证已保存的城市
        String domain = city == null ? "" : city.getDomain();
        if (TextUtils.isEmpty(domain)) return;

        moduleApi.loadJsonData(domain,
                new ResultCallback<JsonObject, ApiError>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        int state = result.get("state").getAsInt();
                        // Any state other than 100 clears the city in memory and in preferences,
                        // blanks the label and may open city selection.
                        if (state == 100) {
                            return;
                        }
                        //重置城市信息
                        saveCity("0", "", "");
                        SiteCityUtils.setCityName(context, "");
                        SiteCityUtils.setCityId(context, "");
                        SiteCityUtils.setCityDomain(context, "");
                        if (getBinding() != null) {
                            // The label changes width when its text changes, so the search bar
                            // margin is recomputed after the next layout.
                            getBinding().tvCity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    if (getBinding() == null) return;

                                    getBinding().tvCity.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    titleStartMargin = getBinding().tvCity.getWidth() + DensityUtil.dp2px(context, 34);
                                    titleLayoutParams.setMarginStart(titleStartMargin);
                                    getBinding().searchBar.setLayoutParams(titleLayoutParams);
                                }
                            });
                            getBinding().tvCity.setText(" ");
                        }
                        // cityPrompted limits this to one prompt until onSelectCity clears it
                        // again.
                        if (!cityPrompted) {
                            cityPrompted = true;
                            if (getActivity() != null) {
                                CitySelectActivity.openFromFragment(TiebaHomeFragment.this, false);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        Logger.i(TAG + ", verify current city domain failed, errCode:" + error.getErrorCode() + "  errMsg:" + error.getErrorMessage());
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields below depend on context, so they are set here rather than in the constructor.
        context = getActivity();
        cityLocked = SiteCityUtils.isSingleSiteCity(context);
        moduleApi = new ServerApiClient(context);
        homeApi = new HomeApiClient2(context);
        Bundle bundle = getArguments();
        // Style 3 is the default when the argument bundle or the key is missing.
        viewType = bundle != null ? bundle.getInt("BaseHomeFragment.viewType", 3) : 3;

        // With no stored city, the placeholder id "0" is saved so that city is non-null
        // afterwards. Then either location is checked, with applyCity receiving the result, or the
        // user is asked to pick a city.
        if (TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
            saveCity("0", "", "");
            if (!cityPrompted) {
                if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        && getActivity() != null) {
                    ((BaseActivity) getActivity()).checkCurrentLocateCity(this::applyCity);
                } else {
                    cityPrompted = true;
                    CitySelectActivity.openFromFragment(TiebaHomeFragment.this, false);
                }
            }
        } else {
            // An empty stored id is normalized to "0", like the placeholder.
            saveCity(TextUtils.isEmpty(SiteCityUtils.getCityId(context)) ? "0" : SiteCityUtils.getCityId(context),
                    SiteCityUtils.getCityDomain(context),
                    SiteCityUtils.getCityName(context));
        }
    }

    /**
     * The panel lives in the activity's content view, so it is removed here; otherwise each view
     * recreation would leave another panel behind.
     */
    @Override
    public void onDestroyView() {
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onRefreshData must come first so tabTitles exists when initViews builds the tabs.
        onRefreshData();

        initViews();

        // Starts the first loadAllData directly.
        onNetworkConnected();
        bannerLayoutParams = (RelativeLayout.LayoutParams) getBinding().searchRow.getLayoutParams();
        titleLayoutParams = (RelativeLayout.LayoutParams) getBinding().searchBar.getLayoutParams();
        // baseTopMargin leaves room for the 44dp title bar except in style 1, which has none.
        // Example at density 2 with a 48px status bar, style 3: baseTopMargin is 48+100=148px and
        // minTopMargin is 48+12=60px.
        baseTopMargin = getStatusBarHeight() + DensityUtil.dp2px(context, 6 + (viewType == 1 ? 0 : 44));
        minTopMargin = getStatusBarHeight() + DensityUtil.dp2px(context, 6);
        // The tab bar sticks below the title area: the search row at its top place.
        getBinding().scrollLayout.setStickyOffset(minTopMargin + bannerLayoutParams.height);
        // The search row starts at baseTopMargin, and updateTitleBarAlpha moves it up toward
        // minTopMargin as the content scrolls.
        bannerLayoutParams.topMargin = baseTopMargin;
        getBinding().searchRow.setLayoutParams(bannerLayoutParams);
        // With no city button, the search bar starts at a fixed 17dp. Otherwise the layout margin
        // is used until the tvCity width listener replaces it.
        if (cityLocked) {
            titleStartMargin = DensityUtil.dp2px(context, 17);
            titleLayoutParams.setMarginStart(titleStartMargin);
            getBinding().searchBar.setLayoutParams(titleLayoutParams);
        } else {
            titleStartMargin = titleLayoutParams.getMarginStart();
        }
        // Start margin the search bar slides toward as the header collapses: 15dp for style 3,
        // which hides the back button, and 45dp otherwise.
        barSpacing = viewType == 3 ? DensityUtil.dp2px(context, 15) : DensityUtil.dp2px(context, 45);
        // The check-in label is usually not laid out yet, so this is often only the 20dp; the
        // layout listener from onRefreshData replaces it with the measured width.
        checkInBarWidth = getBinding().tvCheckIn.getWidth() + DensityUtil.dp2px(context, 20);
        // Lower bound for the search bar's end margin while scrolling.
        tabBarSpacing = DensityUtil.dp2px(context, 45);
    }

    /**
     * Returning to this page animates the content to the top, while hiding it in onHomeHidden
     * jumps there without animation.
     */
    @Override
    public void onHomeShown() {
        super.onHomeShown();
        if (getBinding() != null && getBinding().scrollLayout.getChildCount() > 0 && !getBinding().scrollLayout.isScrollTop()) {
            getBinding().scrollLayout.smoothScrollToChild(getBinding().scrollLayout.getChildAt(0));
        }
    }

    @Override
    public void onHomeHidden() {
        super.onHomeHidden();
        if (getBinding() != null && !getBinding().scrollLayout.isScrollTop() && getBinding().scrollLayout.getChildCount() > 0) {
            getBinding().scrollLayout.scrollToChild(getBinding().scrollLayout.getChildAt(0));
        }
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
     * Handles city picks on the main thread; single-city mode and picks flagged as separate
     * selections are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        if (cityLocked) return;

        //单独选择城市不处理回调
        if (event.isSeparateCitySelect()) return;

        //如果切换了城市，则更新帖子列表
        cityPrompted = false;
        // Nothing is reloaded when the event carries no city or the same id as the current one.
        // Otherwise the city is saved in memory and preferences, the label and its margin are
        // updated, and the page reloads.
        SiteCityResp cityId = event.getSiteCity();
        String currentId = city == null ? "" : city.getCityId();
        String nextId = cityId != null ? cityId.getCityId() : "";
        boolean valid = cityId != null;
        if (!currentId.equals(nextId) & valid) {
            saveCity(cityId.getCityId(), cityId.getDomain(), cityId.getChineseName());
            SiteCityUtils.setCityName(context, cityId.getChineseName());
            SiteCityUtils.setCityId(context, cityId.getCityId());
            SiteCityUtils.setCityDomain(context, cityId.getDomain());
            if (getBinding() != null) {
                if (!cityLocked) {
                    getBinding().tvCity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (getBinding() == null) return;

                            getBinding().tvCity.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            titleStartMargin = getBinding().tvCity.getWidth() + DensityUtil.dp2px(context, 34);
                            titleLayoutParams.setMarginStart(titleStartMargin);
                            getBinding().searchBar.setLayoutParams(titleLayoutParams);
                        }
                    });
                    getBinding().tvCity.setText(cityId.getChineseName());
                }
                // Clears the no-more-data state so the new city's lists can load further pages.
                getBinding().refreshLayout.setNoMoreData(false);
            }
            //恢复默认值，重新加载内容
            reloadForCity();
        }
    }

    /**
     * Rebuilds the API clients, reloads the page and resets every tab for the stored city.
     */
    private void reloadForCity() {
        moduleApi = new ServerApiClient(context);
        homeApi = new HomeApiClient2(context);
        loadAllData();
        for (int i = 0; i < tabs.size(); i++) {
            FragmentInfo info = tabs.get(i);
            if (info != null && info.getFragment() != null) {
                // Same reset as a pull refresh: tabs that are built but not current are flagged to
                // refresh when shown.
                info.setLoaded(!info.isEnabled() && i != currentTab);
                TiebaTabFragment fragment = (TiebaTabFragment) info.getFragment();
                if (i == currentTab) {
                    fragment.onRefresh();
                } else {
                    fragment.showEmpty();
                }
            }
        }
    }

    /**
     * The clients are rebuilt even when there is no view. The method then refreshes texts, tab
     * titles and tab contents; unlike reloadForCity, it does not call loadAllData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        moduleApi = new ServerApiClient(context);
        homeApi = new HomeApiClient2(context);
        if (getBinding() == null) {
            return;
        }
        onRefreshData();

        //刷新帖子统计文字
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        getBinding().postCountView.refreshText(siteConfig);

        //更新Tab标题
        for (int i = 0; i < tabTitles.length; i++) {
            // Titles are matched to tabs by index; positions without a tab or custom view are
            // skipped.
            TabLayout.Tab tab = getBinding().tabLayout.getTabAt(i);
            if (tab == null || tab.getCustomView() == null) continue;
            TabViewHolder holder = new TabViewHolder(tab.getCustomView());
            holder.setTitle(tabTitles[i]);
        }

        //重新加载tab内容
        for (int i = 0; i < tabs.size(); i++) {
            FragmentInfo info = tabs.get(i);
            if (info != null && info.getFragment() != null) {
                info.setLoaded(!info.isEnabled() && i != currentTab);
                TiebaTabFragment fragment = (TiebaTabFragment) info.getFragment();
                if (i == currentTab) {
                    fragment.onRefresh();
                } else {
                    fragment.showEmpty();
                }
            }
        }
    }

    /**
     * A null event clears the badge and hides the title bar's message tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (menuPanel != null) {
            menuPanel.setBadgeCount(event == null ? 0 : event.getMsgCount());
        }
        if (getBinding() != null) {
            getBinding().titleBar.setMsgTagVisible(event != null && event.getMsgCount() > 0);
        }
    }

    /**
     * Each reconnect reloads all header sections, and onViewCreated also calls this for the first
     * load.
     */
    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
        loadAllData();
    }

    /**
     * The five requests run independently and update separate views, so one failure leaves the
     * other sections showing.
     */
    private void loadAllData() {
        loadMoreModules();
        loadModuleInfo();
        loadBanner();
        loadNavFuncs();
        loadPostCount();
    }

    /**
     * 内容滚动相关处理
     *
     * @param scrollY         当前Y
     * @param oldScrollX      上一次X
     * @param oldScrollY      上一次Y
     */
    private void onContentScrolled(View view, int scrollY, int oldScrollX, int oldScrollY) {
        // The header background moves up by the full scroll distance, before the duplicate check,
        // so it follows every reported position.
        getBinding().headerBg.setTranslationY(-scrollY);
        // The listener can report the same Y again; the heavier layout updates run only when it
        // changes.
        boolean theSame = scrollY == lastScrollY;
        if (theSame)
            return; //避免重复处理

        //标题栏透明度
        updateTitleBarAlpha(scrollY);

        lastScrollY = scrollY;

        //消息框发布按钮
        if (getBinding().scrollLayout.theChildIsStick(getBinding().tabBar)) {
            // Once the tab bar is stuck, the content background is drawn without corner radii;
            // while it scrolls freely, the first two radii are 25dp.
            getBinding().contentBg.setGradientWithCorners(-1, -1, 1F, 0, 0F, 0F, 0F, 0F);
        } else {
            getBinding().contentBg.setGradientWithCorners(-1, 0, 1F, 0, DensityUtil.dp2px(context, 25F), DensityUtil.dp2px(context, 25F), 0F, 0F);
        }
    }

    /**
     * 显示搜索对话框
     *
     * @param v 搜索按钮
     */
    private void showSearchDialog(View v) {
        // The dialog is added through the child manager with commitAllowingStateLoss, so a tap
        // just after state saving does not throw.
        SearchDialogFragment dialog = SearchDialogFragment.newInstance("tieba", "");
        //关键字
        dialog.setKeywordListener(this::openSearchUrl);
        getChildFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
    }

    /**
     * 打开搜索帖子网页
     *
     * @param keywords 关键字
     */
    private void openSearchUrl(String keywords) {
        // Keywords are URI-encoded so that spaces and symbols such as & cannot break the query
        // string.
        openLoadPage(AppUrls.getInstance().getBaseUrl() + "/siteSearch.html?currentPageOpen=1&appFullScreen=1&action=tieba&keywords=" + Uri.encode(keywords));
    }

    /**
     * 打开城市选择
     *
     * @param v 城市按钮
     */
    private void openCitySelect(View v) {
        CitySelectActivity.openFromFragment(this, false);
    }

    /**
     * 签到按钮
     *
     * @param v 签到按钮
     */
    private void onCheckInClick(View v) {
        // Rapid repeated taps are dropped.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().tvCheckIn)) return;
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            //未登录先去登录
            startSignIn();
        } else {
            //跳转签到web页
            AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
            // Uses the configured user index base when one is present, otherwise the app base URL
            // under /u/.
            openLoadPage(appConfig != null && !TextUtils.isEmpty(appConfig.getUserIndex()) ? appConfig.getUserIndex() + "/qiandao.html" : AppUrls.getInstance().getBaseUrl() + "/u/qiandao.html");
        }
    }

    /**
     * 选择城市
     *
     * @param city 城市相关
     */
    private void applyCity(SiteCity city) {
        // Empty ids become "0", as in onCreate.
        saveCity(TextUtils.isEmpty(city.getCityId()) ? "0" : city.getCityId(),
                city.getDomain(),
                city.getChineseName());
        if (!cityLocked && getBinding() != null) {
            getBinding().tvCity.setText(city.getChineseName());
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the page is reloaded, as for a picked city, once that is done.
        if (getBinding() != null) {
            // Posting defers the reload until the current main-thread work has finished.
            getBinding().getRoot().post(this::reloadForCity);
        }
    }

    /**
     * 保存当前城市信息
     *
     * @param cityId      城市id
     * @param domain      城市域名
     * @param chineseName 城市名称
     */
    private void saveCity(String cityId, String domain, String chineseName) {
        // The SiteCity object is created once and then mutated, so every reader of city sees each
        // update.
        if (city == null) {
            city = new SiteCity();
        }
        city.setCityId(cityId);
        city.setDomain(domain);
        city.setChineseName(chineseName);
    }

    /**
     * 重新设定标题相关信息
     */
    private void relayoutTitleViews() {
        // Posted from onRefreshData so it runs after the current pass, asking the search row and
        // search bar to measure again.
        getBinding().searchRow.requestLayout();
        getBinding().searchBar.requestLayout();
    }

    /**
     * 设置标题栏透明度
     *
     * @param index 内容滚动距离
     */
    private void updateTitleBarAlpha(int index) {
        if (getBinding() == null) {
            return;
        }
        // viewType 1 has no collapsing header and no title bar behind the search row. Past 100dp of
        // scroll the search row turns white and the search and check-in backgrounds grey.
        if (1 == viewType) {
            if (index > DensityUtil.dp2px(context, 100)) {
                getBinding().searchBar.setBackground(ImageUtils.createColorRoundRect(context, "#f5f5f7", 0, "", 16));
                getBinding().tvCheckIn.setBackground(ImageUtils.createColorRoundRect(context, "#f5f5f7", 0, "", 16));
                getBinding().searchRow.setBackgroundColor(Color.WHITE);
            } else {
                getBinding().searchBar.setBackground(ImageUtils.createColorRoundRect(context, "#ffffff", 0, "", 16));
                getBinding().tvCheckIn.setBackground(ImageUtils.createColorRoundRect(context, "#ffffff", 0, "", 16));
                getBinding().searchRow.setBackgroundColor(Color.TRANSPARENT);
            }
            return;
        }
        // For the collapsing styles, the header shrinks at half the scroll speed. With
        // baseTopMargin 148 and minTopMargin 60: scroll 100 gives reduce 50, topMargin 98 and
        // alpha (148-100)/98 ≈ 0.49; scroll 148 gives alpha 0; from scroll 176 on, topMargin stays
        // at 60.
        float topMarginReduce = index * 0.5f;
        float topMargin = baseTopMargin - topMarginReduce;
        if (topMargin < minTopMargin)
            topMargin = minTopMargin;
        // The start margin slides toward barSpacing from whichever side it starts on and stops
        // there. A 188px city margin falls toward a 30px barSpacing; a 34px locked margin grows
        // toward 90px in style 2.
        float startMargin = titleStartMargin > barSpacing ? titleStartMargin - topMarginReduce : titleStartMargin + topMarginReduce;
        if (titleStartMargin > barSpacing) {
            if (startMargin < barSpacing)
                startMargin = barSpacing;
        } else {
            if (startMargin > barSpacing)
                startMargin = barSpacing;
        }
        // The end margin starts at the check-in width and shrinks by the same reduce, but not
        // below tabBarSpacing.
        float endMargin = checkInBarWidth - topMarginReduce;
        if (endMargin < tabBarSpacing)
            endMargin = tabBarSpacing;
        // Alpha is 1 at zero scroll and 0 when index equals baseTopMargin; beyond that it goes
        // negative, which the branch below treats as hidden.
        float alpha = (baseTopMargin - index) / topMargin;

        getBinding().titleBar.getTitleView().setAlpha(alpha);
        if (!cityLocked)
            getBinding().tvCity.setAlpha(alpha);
        getBinding().tvCheckIn.setAlpha(alpha);
        getBinding().headerBg.setAlpha(alpha);

        // At or below zero, the title, city and check-in views leave the layout and the search bar
        // and title bar take their collapsed colours. Otherwise all of these are restored,
        // including the search icon.
        if (alpha <= 0) {
            getBinding().titleBar.getTitleView().setVisibility(View.GONE);
            if (!cityLocked)
                getBinding().tvCity.setVisibility(View.GONE);
            getBinding().tvCheckIn.setVisibility(View.GONE);
            getBinding().searchBar.setBackground(ImageUtils.createColorRoundRect(context, "#f5f5f7", 0, "", 16));
            getBinding().titleBar.setBackgroundColor(Color.WHITE);
        } else {
            getBinding().titleBar.getTitleView().setVisibility(View.VISIBLE);
            if (!cityLocked)
                getBinding().tvCity.setVisibility(View.VISIBLE);
            getBinding().tvCheckIn.setVisibility(View.VISIBLE);
            getBinding().searchBar.setBackground(ImageUtils.createColorRoundRect(context, "#ffffff", 0, "", 16));
            getBinding().tvSearchHint.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, PostResources.DrawableRes2.ic_search), null, null, null);
            getBinding().tvSearchHint.setCompoundDrawablePadding(DensityUtil.dp2px(context, 4));
            getBinding().titleBar.setBackgroundColor(Color.TRANSPARENT);
        }

        //设置位置
        bannerLayoutParams.topMargin = (int) topMargin;
        // Setting the params again makes the views lay out with the new margins.
        getBinding().searchRow.setLayoutParams(bannerLayoutParams);
        titleLayoutParams.setMarginStart((int) startMargin);
        titleLayoutParams.setMarginEnd((int) endMargin);
        getBinding().searchBar.setLayoutParams(titleLayoutParams);
    }

    /**
     * 加载模块列表
     */
    private void loadMoreModules() {
        // A successful answer shows the More button even for an empty list and copies each module
        // into a FuncResp for the menu panel; a failure hides the button.
        moduleApi.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> modules) {
                if (getBinding() == null) {
                    return;
                }
                getBinding().titleBar.setMoreVisible(true);
                List<FuncResp> funcs = new ArrayList<>();
                for (MoreModuleResp module : modules) {
                    FuncResp func = new FuncResp();
                    func.setName(module.getName());
                    func.setCode(module.getCode());
                    func.setIconUrl(module.getIconUrl());
                    func.setUrl(module.getUrl());
                    func.setTitle(module.getTitle());
                    func.setDescription(module.getDescription());
                    func.setLogo(module.getLogo());
                    funcs.add(func);
                }
                if (menuPanel != null) {
                    menuPanel.setFuncs(funcs);
                }
            }

            @Override
            public void onFail(ApiError err) {
                if (getBinding() == null) {
                    return;
                }
                getBinding().titleBar.setMoreVisible(false);
            }
        });
    }

    /**
     * 加载模块相关信息
     */
    private void loadModuleInfo() {
        // The key "tieba" selects this page's title and share data; failures are ignored and the
        // previous values are kept.
        moduleApi.loadModuleInfo("tieba",
                new ResultCallback<ModuleInfoResp, ApiError>() {
                    @Override
                    public void onSuccess(ModuleInfoResp module) {
                        if (module == null)
                            return;

                        shareTitle = module.getShareTitle();
                        shareDesc = module.getShareDesc();
                        shareImage = module.getShareImage();

                        moduleTitle = module.getModuleTitle();
                        moduleUrl = module.getModuleUrl();

                        if (getBinding() != null) {
                            getBinding().titleBar.setTitle(moduleTitle);
                        }
                    }

                    @Override
                    public void onFail(ApiError err) {

                    }
                });
    }

    /**
     * 加载轮播图
     */
    private void loadBanner() {
        //轮播图
        int windowWidth = BaseActivity.windowWidth;
        float ratio = 2.1568627F;
        // Banner height is the screen width minus 45dp, divided by ratio, or 153dp when the width
        // is unknown. Example: 1080px at density 3 gives (1080-135)/2.1568627 ≈ 438px.
        final float imageHeight = windowWidth > 0 ? (windowWidth - DensityUtil.dp2px(context, 45)) / ratio : DensityUtil.dp2px(context, 153);
        if (getBinding() != null) {
            ViewGroup.LayoutParams bannerLayoutParams = getBinding().banner.getLayoutParams();
            bannerLayoutParams.height = (int) imageHeight;
            getBinding().banner.setLayoutParams(bannerLayoutParams);
        }
        homeApi.loadBannerAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> result) {
                // An empty answer or a failure hides the banner; a later success shows it again.
                if (result == null || result.isEmpty()) {
                    if (getBinding() != null) {
                        getBinding().banner.setVisibility(View.GONE);
                    }
                    return;
                }
                List<Banner> banners = new ArrayList<>();
                for (ImageAdResp res : result) {
                    // Each ad becomes a Banner carrying its image, link and ad-tag settings.
                    banners.add(new Banner(res.getImgUrl(), res.getLink(), res.isShowAdvTag(), res.getAdvMarkPosition()));
                }
                if (getBinding() != null) {
                    getBinding().banner.setVisibility(View.VISIBLE);
                    getBinding().banner.setBanners(banners);
                }
            }

            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) {
                    getBinding().banner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载功能导航
     */
    private void loadNavFuncs() {
        homeApi.loadNavFuncs(new ResultCallback<List<NavFuncResp>, ApiError>() {
            @Override
            public void onSuccess(List<NavFuncResp> funcs) {
                if (getBinding() == null) {
                    return;
                }
                // An empty list or a failure hides the nav strip.
                if (funcs == null || funcs.isEmpty()) {
                    getBinding().funcNav.setVisibility(View.GONE);
                    return;
                }

                List<FuncResp> resps = new ArrayList<>();
                for (NavFuncResp func : funcs) {
                    resps.add(new FuncResp(func));
                }
                getBinding().funcNav.setFuncList(resps);
            }

            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) {
                    getBinding().funcNav.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载帖子数量相关数据
     */
    private void loadPostCount() {
        homeApi.loadPostCount(new ResultCallback<PostCountResp, ApiError>() {
            @Override
            public void onSuccess(PostCountResp postCountResp) {
                if (getBinding() != null) {
                    getBinding().postCountView.bindCount(postCountResp);
                }
            }

            @Override
            public void onFail(ApiError err) {
                // On failure, bindCount receives null.
                if (getBinding() != null) {
                    getBinding().postCountView.bindCount(null);
                }
            }
        });
    }

    /**
     * Wraps a tab's custom view. Both ids must exist in that layout, because setSelected uses
     * iconView without a null check.
     */
    public class TabViewHolder {
        private final TextView titleView;
        private final ImageView iconView;

        TabViewHolder(View view) {
            titleView = view.findViewById(PostResources.ViewIds.tv_tab_title);
            iconView = view.findViewById(PostResources.ViewIds.iv_tab_indicator);
        }

        /**
         * Selected means indicator shown, 19sp title and 16dp top padding; unselected means
         * indicator gone, 16sp title and 18dp top padding.
         */
        void setSelected(boolean selected) {
            if (selected) {
                iconView.setVisibility(View.VISIBLE);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19F);
            } else {
                iconView.setVisibility(View.GONE);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
            }
            titleView.setPaddingRelative(titleView.getPaddingStart(),
                    DensityUtil.dp2px(context, selected ? 16 : 18),
                    titleView.getPaddingEnd(),
                    titleView.getPaddingBottom());
        }

        /**
         * Tolerates a layout without the title view, unlike setSelected.
         */
        void setTitle(CharSequence title) {
            if (titleView != null) titleView.setText(title);
        }
    }
}

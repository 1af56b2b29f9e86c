/*
 * Hosts the circle home screen: a ViewPager of five child tab pages with a TabLayout, a title bar
 * and publish/charts buttons, plus several horizontal filter lists that float above the pages and
 * show or hide as pages change. setupViews(View) must run before onRefreshData, because
 * onRefreshData sets adapters on the lists and attaches the TabLayout to the ViewPager built
 * there. Page indices 0 to 4 come from the order in initTabFragments and are relied on by the page
 * listeners, the action image and switchToTopic. A CountdownHandler on the main looper drives a
 * one-shot animation, started five seconds after the view exists, that shrinks the publish button
 * over five steps.
 */
package cn.calsaza.uikit.ui.circle;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.AppUrls;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.CircleClient;
import cn.calsaza.nativeui.server.resp.CircleConfigResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.model.NearbySexType;
import cn.calsaza.uikit.ui.circle.adapter.DynamicTypeAdapter;
import cn.calsaza.uikit.ui.circle.adapter.NearbySexAdapter;
import cn.calsaza.uikit.ui.circle.widget.CircleTitleBar;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import error.ApiError;
import callback2.BooleanResultListener;
import scheduler.TaskScheduler;
import app.util.TabIndicatorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子首页
 */
public class CircleHomeFragment extends BaseHomeFragment {

    /**
     * Captured once in onCreate from getContext() and reused by every view, adapter and dimension
     * helper here, including the static handler through its fragment reference.
     */
    private Context context;

    /**
     * Read once in onCreate from LocationStore together with longitude.
     */
    String latitude;
    String longitude;

    /**
     * Base URL from the circle config response; stays null until loadCircleConfig succeeds, and
     * openCharts does nothing while it is empty.
     */
    String moduleUrl;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private NoTitleFragmentPagerAdapter pagerAdapter;
    /**
     * Ordered list of the child pages; position in the list equals the ViewPager page index, and
     * each entry's enabled flag marks a page whose content view has not yet been initialized.
     */
    private final List<FragmentInfo> tabItems = new ArrayList<>();
    private CircleHomeTabFragment homeTab; // 圈子-首页-推荐页面
    private CircleFollowTabFragment followTab; // 圈子-首页-关注页面
    private CircleShortVideoTabFragment shortVideoTab; // 圈子-首页-短视频页面
    private CircleNearbyTabFragment nearbyTab; // 圈子-首页-附近
    private CircleTopicTabFragment topicTab; // 圈子-首页-话题页面

    private TextView publishText; // 发布
    private TextView titleText; // 标题
    private ImageView actionImage; // 刷新

    /**
     * Six labels built in onRefreshData: five for the pages plus a sixth (ranking list) used only
     * as the title text.
     */
    private String[] tabTitles;

    private DynamicTypeAdapter categoryAdapter; // 相关属性-列表适配器

    /**
     * Selects title bar behavior in setupViews: 1 and 3 hide the back button, 2 keeps it; defaults
     * to 3 when no argument is given.
     */
    private int viewType;

    /**
     * Last selected ViewPager position; drives lazy page initialization, the action image target
     * and which tab starts styled as selected.
     */
    private int currentPage = 0;

    private ViewGroup nearbySexContainer; // 附近-性别筛选容器
    private ViewGroup publishContainer; // 排行榜-容器
    private ViewGroup tabHeaderContainer;// 标签主题背景
    private ShadowLayout tabShadow; // 标签-阴影
    private ShadowLayout secondaryShadow; // 标签-次级-阴影
    private RecyclerView categoryList; // 相关属性-列表（最新帖子--最热帖子）
    private RecyclerView proposalList; // 相关属性-列表（我提出的 -- 我参与的）
    private RecyclerView nearbyTabList; // 附近-列表（附近动态 -- 附近商家）

    private CircleTitleBar titleBar;
    private CircleClient configClient;

    /**
     * Set to null in onDestroy; both runnables check for null so that a tick arriving after
     * destruction sends nothing.
     */
    private CountdownHandler messageHandler;

    private static final int MSG_START_TICK = 1001;
    private static final int MSG_TICK = 1002;
    /**
     * Step counter of the publish button shrink animation, running from 1 to 5 and ending at 6,
     * where tickRunnable stops posting.
     */
    private int retryCount = 1;

    /**
     * Stores the view type under the key onCreate reads back, so the value survives fragment
     * recreation through the arguments bundle.
     */
    public static CircleHomeFragment newInstance(int viewType) {
        CircleHomeFragment fragment = new CircleHomeFragment();
        Bundle args = new Bundle();
        args.putInt("BaseHomeFragment.viewType", viewType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();

        latitude = LocationStore.getLatitude(context);
        longitude = LocationStore.getLongitude(context);

        configClient = new CircleClient(context);

        // Built on the main looper so that the messages it handles can touch views, even though
        // the runnables that send them run on TaskScheduler.
        messageHandler = new CountdownHandler(Looper.getMainLooper(), this);

        if (getArguments() != null) {
            // Missing key falls back to 3, the same default used when there are no arguments at
            // all.
            viewType = getArguments().getInt("BaseHomeFragment.viewType", 3);
        } else {
            viewType = 3;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // setupViews must come first: onRefreshData calls setAdapter on categoryList and
        // setupWithViewPager on tabLayout, which are only assigned there.
        View contentView = inflater.inflate(R.layout._circle_fragment_home, container, false);
        setupViews(contentView);
        onRefreshData();
        // Calls loadCircleConfig directly, so the title and moduleUrl are requested every time the
        // view is created.
        onNetworkConnected();
        return contentView;
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            // Drops any queued MSG_START_TICK or MSG_TICK so the shrink animation cannot touch
            // publishText after destruction.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    /**
     * When delivered, re-reads the site labels and rebuilds the adapters and tab views, then
     * replaces the config client; the config itself is not reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
        configClient = new CircleClient(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Schedules startTicker five seconds out, which starts the publish button shrink chain
        // through the handler.
        TaskScheduler.getInstance().postDelayed(startTicker, 5 * 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns a new fragment built for the given type rather than changing this instance.
     */
    @Override
    public BaseHomeFragment selectTab(int type) {
        return CircleHomeFragment.newInstance(type);
    }

    /**
     * Left empty: the real view setup is the overload taking the inflated root, called from
     * onCreateView.
     */
    @Override
    public void setupViews() {
    }

    @Override
    protected void onNetworkConnected() {
        loadCircleConfig();
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void loadData() {
    }

    private void setupViews(View contentView) {

        // The cast needs the inflated root to carry MarginLayoutParams from its container; the top
        // margin keeps content below the status bar.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.topMargin = getStatusBarHeight();
        contentView.setLayoutParams(params);

        titleBar = contentView.findViewById(R.id.title_bar);

        // Any other viewType value leaves the title bar with its layout visibility and back button
        // untouched.
        switch (viewType) {
            case 1:
                titleBar.setVisibility(View.VISIBLE);
                titleBar.hideBackButton();
                break;
            case 2:
                titleBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                titleBar.setVisibility(View.VISIBLE);
                titleBar.hideBackButton();
                break;
        }

        titleBar.setOnClickTitleBarListener(new CircleTitleBar.OnTitleBarClickListener() {
            @Override
            public void onBack() {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }

            @Override
            public void onMore() {
                // The login check is asynchronous; the publish page opens only for a logged-in
                // user, otherwise sign-in starts.
                UserSessionStore.getInstance().isLoggedIn(isLogin -> {
                    if (isLogin) {
                        openLoadPage(AppUrls.getInstance().getBaseUrl() + "/u/fabu_circle.html");
                    } else {
                        startSignIn();
                    }
                });
            }
        });

        tabShadow = contentView.findViewById(R.id.tab_shadow);
        tabHeaderContainer = contentView.findViewById(R.id.tab_header_container);
        publishContainer = contentView.findViewById(R.id.publish_container);
        publishContainer.setOnClickListener(v -> {
            // Ignores a second tap that arrives too quickly, so the charts page is not opened
            // twice.
            if (CommonUtil.isFastDoubleClick(publishContainer)) {
                return;
            }
            openCharts();
        });
        titleText = contentView.findViewById(R.id.title_text);
        secondaryShadow = contentView.findViewById(R.id.secondary_shadow);
        tabLayout = contentView.findViewById(R.id.tab_layout);
        // Restyles the custom tab view on selection changes; a tab without a custom view (before
        // initTabCustomViews runs) is skipped.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (null == customView) {
                    return;
                }

                // A new holder is made per event; it holds no state beyond view lookups, and its
                // constructor first resets the view to unselected.
                TabViewHolder viewHolder = new TabViewHolder(customView);
                viewHolder.setSelectedStyle(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (null == customView) {
                    return;
                }

                TabViewHolder viewHolder = new TabViewHolder(customView);
                viewHolder.setSelectedStyle(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        categoryList = contentView.findViewById(R.id.category_list);
        LinearLayoutManager layoutManager = new FixLinearLayoutManager(context, FixLinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(layoutManager);
        // One divider instance is shared by all three horizontal lists, with no divider after the
        // last item.
        VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.VerticalDividerBuilder(context).paint(PaintFactory.createColorResPaint(context, R.color.colorF7F7F7, 20f)).showLastDivider(false).build();
        categoryList.addItemDecoration(divider);

        proposalList = contentView.findViewById(R.id.proposal_list);
        LinearLayoutManager proposalListLayoutManager = new FixLinearLayoutManager(context, FixLinearLayoutManager.HORIZONTAL, false);
        proposalList.setLayoutManager(proposalListLayoutManager);
        proposalList.addItemDecoration(divider);

        nearbyTabList = contentView.findViewById(R.id.nearby_tab_list);
        LinearLayoutManager nearbyTypeListLayoutManager = new FixLinearLayoutManager(context, FixLinearLayoutManager.HORIZONTAL, false);
        nearbyTabList.setLayoutManager(nearbyTypeListLayoutManager);
        nearbyTabList.addItemDecoration(divider);

        nearbySexContainer = contentView.findViewById(R.id.nearby_sex_container);
        nearbySexContainer.setOnClickListener(v -> {
            nearbySexContainer.setVisibility(View.GONE);
        });

        RecyclerView nearbySexList = contentView.findViewById(R.id.nearby_sex_list);
        // Three columns for the sex filter choices.
        int span = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, span);
        nearbySexList.setLayoutManager(gridLayoutManager);
        NearbySexAdapter nearbySexAdapter = new NearbySexAdapter(context, 2);
        nearbySexList.setAdapter(nearbySexAdapter);
        // Applies the chosen sex to the nearby page and closes both the sex panel and the nearby
        // type list; nearbyTab is assigned later in initTabFragments, before any tap can arrive.
        nearbySexAdapter.setSelectListener((position, type, sex) -> {
            nearbyTab.setSexFilter(sex);
            nearbySexContainer.setVisibility(View.GONE);
            nearbyTabList.setVisibility(View.GONE);
        });

        viewPager = contentView.findViewById(R.id.view_pager);
        // With five pages a limit of 4 keeps every page alive once created: from page 0, pages 1
        // to 4 are within reach, and from page 4, pages 0 to 3.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {

                if (onSwitchCirclePageListener != null) {
                    // Reports true only for page 4, the topic page, and false for every other
                    // page.
                    onSwitchCirclePageListener.onResult(position == 4);
                }

                currentPage = position;

                // Page 0 gets no top padding; other pages are pushed down 39dp to leave room for
                // the tab header that setTabHeaderVisible shows for them.
                viewPager.setPaddingRelative(0, position == 0 ? 0 : DensityUtil.dpToPx(context, 39), 0, 0);

                selectPage(position);

                // Every page change closes all floating filter panels and the action image; only
                // the tab header depends on the page, hidden on page 0.
                setTabHeaderVisible(position != 0);
                setCategoryListVisible(false);
                setNearbyListVisible(false);
                setNearbyPanelVisible(false);
                setProposalListVisible(false);
                setActionImageVisible(false);

                switch (position) {
                    case 0:
                        if (null != homeTab) {
                            homeTab.scrollToTopicSection();
                        }
                        break;
                    case 1:
                        if (null != followTab) {
                            followTab.scrollToHeader();
                        }
                        break;
                    case 2:
                        if (null != shortVideoTab) {
                            shortVideoTab.scrollToTop();
                        }
                        break;
                    case 3:
                        if (null != nearbyTab) {
                            nearbyTab.scrollToBusinessSection();
                        }
                        break;
                    case 4:
                        if (null != topicTab) {
                            topicTab.scrollToTopicList();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Lazy initialization: once scrolling settles on pages 1 to 4, a page whose entry
                // is still enabled is initialized once and its flag cleared, so later visits skip
                // it. Page 0 starts disabled and is never initialized here.
                if (state == ViewPager.SCROLL_STATE_IDLE) {

                    if (currentPage == 1) {
                        if (tabItems.get(1).isEnabled()) {
                            tabItems.get(1).setEnabled(false);
                            // Uses the child fragment's existing view; initTabFragments resetting
                            // the list re-enables these one-shot initializations.
                            followTab.initContentView(followTab.getView());
                        }
                    }

                    if (currentPage == 2) {
                        if (tabItems.get(2).isEnabled()) {
                            tabItems.get(2).setEnabled(false);
                            shortVideoTab.initContentView(shortVideoTab.getView());
                        }
                    }

                    if (currentPage == 3) {
                        if (tabItems.get(3).isEnabled()) {
                            tabItems.get(3).setEnabled(false);
                            nearbyTab.initContentView(nearbyTab.getView());
                        }
                    }

                    if (currentPage == 4) {
                        if (tabItems.get(4).isEnabled()) {
                            tabItems.get(4).setEnabled(false);
                            topicTab.initContentView(topicTab.getView());
                        }
                    }
                }
            }
        });

        // Uses the child fragment manager so the tab pages are owned by this fragment.
        pagerAdapter = new NoTitleFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        initTabFragments();

        publishText = contentView.findViewById(R.id.publish_text);
        publishText.setOnClickListener((v) -> {

            if (CommonUtil.isFastDoubleClick(publishText)) {
                return;
            }

            UserSessionStore.getInstance().isLoggedIn(isLogin -> {
                if (isLogin) {
                    openLoadPage(AppUrls.getInstance().getBaseUrl() + "/u/fabu_circle.html");
                } else {
                    startSignIn();
                }
            });

        });
        actionImage = contentView.findViewById(R.id.action_image);
        actionImage.setOnClickListener((v) -> {
            // Scrolls whichever page is current to its section, using the indices set in initTabFragments.
            switch (currentPage) {
                case 0:
                    if (null != homeTab) {
                        homeTab.scrollToTopicSection();
                    }
                    break;
                case 1:
                    if (null != followTab) {
                        followTab.scrollToHeader();
                    }
                    break;
                case 2:
                    if (null != shortVideoTab) {
                        shortVideoTab.scrollToTop();
                    }
                    break;
                case 3:
                    if (null != nearbyTab) {
                        nearbyTab.scrollToBusinessSection();
                    }
                    break;
                case 4:
                    if (null != topicTab) {
                        topicTab.scrollToTopicList();
                    }
                    break;
            }
        });

    }

    @Override
    protected void onRefreshData() {

        // A null site config makes every label below fall back to the built-in string resources.
        TextSiteConfigResp cityConfig = LanguageConfigCache.getSiteConfig(context);

        if (null != publishText) {
            publishText.setText(cityConfig == null ? getString(R.string.publish_dynamic) : cityConfig.getTextPublishDynamic());
        }

        // Adapters are rebuilt on every refresh, so any earlier item selection in these lists is
        // lost; setCategoryIndex targets this latest adapter.
        categoryAdapter = new DynamicTypeAdapter(context, 2, new String[]{
                cityConfig == null ? getString(R.string.newest) : cityConfig.getTextNewest(),
                cityConfig == null ? getString(R.string.hottest) : cityConfig.getTextHottest()
        });
        categoryList.setAdapter(categoryAdapter);
        categoryAdapter.setItemClickListener((position, type, name) -> onDynamicTypeSelected(position, type, name));

        DynamicTypeAdapter proposalAdapter = new DynamicTypeAdapter(context, 2, new String[]{
                cityConfig == null ? getString(R.string.i_proposed) : cityConfig.getTextIProposed(),
                cityConfig == null ? getString(R.string.i_involved) : cityConfig.getTextIInvolved()
        });
        proposalList.setAdapter(proposalAdapter);
        // Type and name are passed along but only the position is used by refreshTopicTab.
        proposalAdapter.setItemClickListener((position, type, name) -> refreshTopicTab(position, type, name));

        DynamicTypeAdapter DynamicTypeAdapter = new DynamicTypeAdapter(context, 3, new String[]{
                cityConfig == null ? getString(R.string.nearby_dynamic) : cityConfig.getTextNearbyDynamic(),
                cityConfig == null ? getString(R.string.nearby_business) : cityConfig.getTextNearbyBusiness(),
                cityConfig == null ? getString(R.string.nearby_people) : cityConfig.getTextNearbyPeople()
        });
        nearbyTabList.setAdapter(DynamicTypeAdapter);
        DynamicTypeAdapter.setItemClickListener((position, type, name) -> onNearbyTypeSelected(position, type, name));

        tabTitles = new String[]{
                cityConfig == null ? context.getString(R.string.recommend) : cityConfig.getTextRecommend(),
                cityConfig == null ? context.getString(R.string.concern) : cityConfig.getTextConcern(),
                cityConfig == null ? context.getString(R.string.short_video) : cityConfig.getTextShortVideo(),
                cityConfig == null ? context.getString(R.string.nearby) : cityConfig.getTextNearby(),
                cityConfig == null ? context.getString(R.string.topic) : cityConfig.getTextTopic(),
                cityConfig == null ? context.getString(R.string.ranking_list) : cityConfig.getTextRankingList()
        };

        if (null != titleText) {
            // Shows the sixth label, the ranking list, as the title; it has no page in the
            // ViewPager.
            titleText.setText(tabTitles[tabTitles.length - 1]);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (null == customView) {
                    return;
                }

                TabViewHolder viewHolder = new TabViewHolder(customView);
                viewHolder.setSelectedStyle(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (null == customView) {
                    return;
                }

                TabViewHolder viewHolder = new TabViewHolder(customView);
                viewHolder.setSelectedStyle(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // setupWithViewPager builds tabs from the pager adapter, replacing earlier ones, so custom
        // views must be set after this call.
        tabLayout.setupWithViewPager(viewPager);

        // Passes six as the count though the pager holds five pages; initTabCustomViews skips
        // attaching a view when no tab exists at an index.
        initTabCustomViews(tabLayout, tabTitles.length);
        // Adds 15 of end spacing to the tabs through the shared indicator helper.
        TabIndicatorUtils.setTabEndSpacing(context, tabLayout, 15);

    }

    /**
     * 初始化子页面
     */
    private void initTabFragments() {

        // Clearing first keeps indices 0 to 4 stable when pages are rebuilt.
        tabItems.clear();

        homeTab = CircleHomeTabFragment.newInstance();
        homeTab.setHomeFragment(this);
        // The recommend page is added disabled, marking it as not needing the lazy initialization
        // done on scroll idle.
        tabItems.add(new FragmentInfo(homeTab, false));

        followTab = CircleFollowTabFragment.newInstance();
        followTab.setHomeFragment(this);
        tabItems.add(new FragmentInfo(followTab, true));

        shortVideoTab = CircleShortVideoTabFragment.newInstance();
        shortVideoTab.setHomeFragment(this);
        tabItems.add(new FragmentInfo(shortVideoTab, true));

        nearbyTab = CircleNearbyTabFragment.newInstance();
        nearbyTab.setHomeFragment(this);
        tabItems.add(new FragmentInfo(nearbyTab, true));

        topicTab = CircleTopicTabFragment.newInstance();
        topicTab.setHomeFragment(this);
        tabItems.add(new FragmentInfo(topicTab, true));

        // Hands the ordered list to the pager adapter; this order defines page indices 0
        // recommend, 1 follow, 2 short video, 3 nearby, 4 topic.
        pagerAdapter.setItems(tabItems);
    }

    /**
     * 初始化标签（自定义布局）
     */
    private void initTabCustomViews(TabLayout tabLayout, int size) {
        View tabCustomView;
        for (int index = 0; index < size; index++) {
            // Each tab gets its own inflated layout; the holder's constructor resets it to
            // unselected and hides the badge before the title is set.
            tabCustomView = View.inflate(context, R.layout._circle_tab_item, null);
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (null != tab) {
                tab.setCustomView(tabCustomView);
            }
            TabViewHolder viewHolder = new TabViewHolder(tabCustomView);
            String title = tabTitles[index];
            viewHolder.titleView.setText(title);
            // Only the tab matching currentPage starts bold; after a refresh on page 2, tab 2 is
            // styled selected.
            viewHolder.setSelectedStyle(index == currentPage);
        }
    }

    private void onNearbyTypeSelected(int position, int type, String name) {
        // Item type 1001 opens the sex filter panel instead of switching the nearby sub-tab; any
        // other type passes the position to the nearby page. Both branches need nearbyTab to
        // exist.
        if (1001 == type) {
            if (null != nearbyTab) {
                nearbySexContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != nearbyTab) {
                nearbyTab.selectTab(position);
            }
        }
    }

    private void refreshTopicTab(int position, int type, String name) {
        if (null != topicTab) {
            // Only the position reaches the topic page, which opens its related dialog for that
            // index.
            topicTab.showRelatedDialog(position);
        }
    }

    private void onDynamicTypeSelected(int position, int type, String name) {
        if (null != homeTab) {
            // The same position sets both the home page's type tab and its list type, then the
            // category list closes.
            homeTab.selectTypeTab(position);
            homeTab.setListType(position);
            setCategoryListVisible(false);
        }
    }

    /**
     * 加载配置
     */
    private void loadCircleConfig() {
        // Failure is ignored, leaving moduleUrl and the title as they were, so openCharts stays a
        // no-op until a later load succeeds.
        configClient.loadConfig(new ResultCallback<CircleConfigResp, ApiError>() {
            @Override
            public void onSuccess(CircleConfigResp result) {
                if (null != result) {
                    moduleUrl = result.getModuleUrl();
                    titleBar.setTitle(result.getTitle());
                }
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    void openCharts() {
        if (!TextUtils.isEmpty(moduleUrl)) {
            // Appends the charts path to the configured base, for example base "/m" gives
            // "/m/charts.html".
            openLoadPage(moduleUrl + "/charts.html");
        }
    }

    /** 标签头部 显示/隐藏 */
    void setTabHeaderVisible(boolean visible) {
        // Guards against calls before setupViews has assigned the header.
        if (null == tabHeaderContainer) {
            return;
        }
        // The two early returns skip work when the view already has the requested state; an
        // INVISIBLE header asked to hide is still set to GONE.
        if (visible && View.VISIBLE == tabHeaderContainer.getVisibility()) {
            return;
        }
        if (!visible && View.GONE == tabHeaderContainer.getVisibility()) {
            return;
        }
        // The two shadows swap: with the header shown, the secondary shadow appears and the tab
        // shadow hides, and the reverse when it is hidden.
        tabHeaderContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        secondaryShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
        tabShadow.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows or hides the nearby sex filter panel with the same null and no-change guards as the
     * other visibility setters.
     */
    void setNearbyPanelVisible(boolean visible) {
        if (null == nearbySexContainer) {
            return;
        }
        if (visible && View.VISIBLE == nearbySexContainer.getVisibility()) {
            return;
        }
        if (!visible && View.GONE == nearbySexContainer.getVisibility()) {
            return;
        }
        nearbySexContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 附近-列表 显示/隐藏 */
    void setNearbyListVisible(boolean visible) {
        if (null == nearbyTabList) {
            return;
        }
        if (visible && View.VISIBLE == nearbyTabList.getVisibility()) {
            return;
        }
        if (!visible && View.GONE == nearbyTabList.getVisibility()) {
            return;
        }
        nearbyTabList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 相关属性-列表 显示/隐藏 */
    void setCategoryListVisible(boolean visible) {
        if (null == categoryList) {
            return;
        }
        if (visible && View.VISIBLE == categoryList.getVisibility()) {
            return;
        }
        if (!visible && View.GONE == categoryList.getVisibility()) {
            return;
        }
        categoryList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 相关属性-列表 显示/隐藏 */
    void setProposalListVisible(boolean visible) {
        if (null == proposalList) {
            return;
        }
        if (visible && View.VISIBLE == proposalList.getVisibility()) {
            return;
        }
        if (!visible && View.GONE == proposalList.getVisibility()) {
            return;
        }
        proposalList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 刷新图标显示/隐藏 */
    void setActionImageVisible(boolean visible) {
        if (null == actionImage) {
            return;
        }
        if (visible && View.VISIBLE == actionImage.getVisibility()) {
            return;
        }
        if (!visible && View.GONE == actionImage.getVisibility()) {
            return;
        }
        actionImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 切换页面 */
    void selectPage(int position) {
        // Null check covers calls made before the ViewPager is created.
        if (null != viewPager) {
            viewPager.setCurrentItem(position);
        }
    }

    /** 切换属性 */
    void setCategoryIndex(int categoryIndex) {
        // Selects an item in the newest/hottest list; has no effect before onRefreshData has built
        // the adapter.
        if (null != categoryAdapter) {
            categoryAdapter.selectItem(categoryIndex);
        }
    }

    /**
     * Runs on TaskScheduler and only sends a message, so the view work happens on the main looper
     * in CountdownHandler.
     */
    private Runnable startTicker = new Runnable() {
        @Override
        public void run() {
            if (messageHandler != null) {
                messageHandler.sendEmptyMessage(MSG_START_TICK);
            }
        }
    };

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (messageHandler != null) {
                // retryCount starts at 1 and is raised after each tick, so at most five ticks are
                // sent; once it reaches 6 the chain stops.
                if (retryCount <= 5) {
                    messageHandler.sendEmptyMessage(MSG_TICK);
                }
            }
        }
    };

    /**
     * Receives the shrink animation messages on the main looper; the fragment reference it is
     * given may come back null, in which case messages are dropped.
     */
    static class CountdownHandler extends WeakReferenceHandler<CircleHomeFragment> {

        CountdownHandler(Looper l, CircleHomeFragment ref) {
            super(l, ref);
        }

        @Override
        protected void handleMessage(CircleHomeFragment ref, Message msg) {

            if (ref == null)
                return;

            switch (msg.what) {
                case MSG_START_TICK:
                    // Zero delay starts the first shrink step at once through tickRunnable.
                    TaskScheduler.getInstance().postDelayed(ref.tickRunnable, 0, TimeUnit.MILLISECONDS);
                    break;
                case MSG_TICK: {
                    ViewGroup.LayoutParams layoutParams = ref.publishText.getLayoutParams();
                    // Width shrinks 12.6dp per step: step 1 gives 92.4dp and step 5 gives 105 - 63
                    // = 42dp, matching the fixed 42dp height.
                    layoutParams.width = DensityUtil.dpToPx(ref.context, 105 - ref.retryCount * 12.6f);
                    layoutParams.height = DensityUtil.dpToPx(ref.context, 42);
                    ref.publishText.setLayoutParams(layoutParams);
                    // Horizontal padding also drops by 1dp per step, from 15dp at step 1 to 11dp
                    // at step 5.
                    ref.publishText.setPaddingRelative(DensityUtil.dpToPx(ref.context, 16 - ref.retryCount), 0, DensityUtil.dpToPx(ref.context, 16 - ref.retryCount), 0);
                    if (ref.retryCount == 5) {
                        // On the last step the label is cleared, so the fully shrunk button shows
                        // no text.
                        ref.publishText.setText("");
                    }
                    ref.retryCount += 1;
                    // Reposts with no delay, so the five steps run back to back as fast as the
                    // scheduler and main loop allow.
                    TaskScheduler.getInstance().postDelayed(ref.tickRunnable, 0, TimeUnit.MILLISECONDS);
                    break;
                }
            }
        }
    }

    /**
     * Switches to page 0 only when the pager has at least one page.
     */
    public void switchHomeRecommend() {
        if (null == pagerAdapter || null == viewPager) {
            return;
        }
        if (pagerAdapter.getCount() < 1) {
            return;
        }
        viewPager.setCurrentItem(0);
    }

    public void switchToTopic() {
        if (null == pagerAdapter || null == viewPager) {
            return;
        }
        // Index 4 is the topic page per initTabFragments; fewer than five pages means it does not
        // exist yet.
        if (pagerAdapter.getCount() < 5) {
            return;
        }
        viewPager.setCurrentItem(4);
    }

    /** Tab对象 */
    static class TabViewHolder {

        private final TextView titleView;
        private final View indicatorView;

        TabViewHolder(@NonNull View itemView) {
            titleView = itemView.findViewById(R.id.title_view);
            indicatorView = itemView.findViewById(R.id.indicator_view);
            View tabBadge = itemView.findViewById(R.id.tab_badge);

            setSelectedStyle(false);
            // Every new holder hides the badge, including those created on each selection event.
            tabBadge.setVisibility(View.GONE);
        }

        /**
         * 选择状态样式
         */
        void setSelectedStyle(boolean isSelected) {
            Typeface typeface = titleView.getTypeface();
            if (isSelected) {
                if (typeface == Typeface.DEFAULT_BOLD) {
                    return;
                }
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                if (typeface == Typeface.DEFAULT) {
                    return;
                }
                titleView.setTypeface(Typeface.DEFAULT);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                indicatorView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Static, so shared by all instances; it is null-checked before page changes report whether
     * the topic page is selected.
     */
    private static BooleanResultListener onSwitchCirclePageListener;

}

/*
 * Drives a mall search result screen with up to three tabbed lists: in-store offers (type 1), home
 * delivery (type 2) and businesses (type 3), each backed by a MallListTabFragment. onCreate builds
 * three parameter objects seeded with the launch keyword, and initView wires the title bar, search
 * box, sticky search bar, pull-to-refresh and five overlay panels that edit those objects. Tabs
 * exist only after the module config request succeeds, when buildTabs creates fragments in config
 * order and records each type's index. Each filter, sort, area, category or keyword change writes
 * into the shared parameter objects, then reloads the current tab through refreshTabAt or marks
 * other tabs pending through refreshTabFragment. Which tab to show is picked by a per-type
 * has-data check run through TaskScheduler, whose result is posted back to the UI thread.
 */
package cn.calsaza.uikit.ui.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.MallApiClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.MallModuleConfigResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.helper.SearchHistoryManager;
import cn.calsaza.uikit.model.MallCommodityParams;
import cn.calsaza.uikit.model.MallStoreParams;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.mall.widget.MallListAreaExpandView;
import cn.calsaza.uikit.ui.mall.widget.MallListBusinessParamExpandView;
import cn.calsaza.uikit.ui.mall.widget.MallListHomeDeliveryParamExpandView;
import cn.calsaza.uikit.ui.mall.widget.MallListInStoreParamExpandView;
import cn.calsaza.uikit.ui.mall.widget.MallListParamFilterView;
import cn.calsaza.uikit.ui.mall.widget.MallSearchListCategoryExpandView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.NoSlideConsecutivePager;
import cn.calsaza.uikit.ui.widget.pager.TitleFragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import NetworkCallbacks.ResultCallback;

import scheduler.TaskScheduler;

import app.util.KeyboardUtils;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab type numbers 1, 2 and 3 are used throughout: as the FragmentInfo position, in getTabType,
 * findTabFragment and refreshTabFragment, and as the ids "1", "2" and "3" from the tab config in
 * buildTabs. They must stay in step across all of these.
 */
public class MallSearchListActivity extends BaseActivity {
    /**
     * 搜索关键字
     */
    private static final String searchKeywordKey = "MallSearchListActivity.searchKeyword";

    /**
     * 点击的功能模块
     */
    private static final String moduleKey = "MallSearchListActivity.module";

    /**
     * 页面类型：1-不展示送货上门 2-不展示到店优惠
     */
    private static final String mallPageTypeKey = "MallSearchListActivity.mallPageType";

    /**
     * 标题栏
     */
    private ModuleTitleBar titleBar;

    /**
     * 更多菜单面板
     */
    private MenuPanelView menuPanel;

    /**
     * 默认标题
     */
    private String defaultTitle;

    /**
     * 模块标识
     */
    private String moduleId;

    /**
     * 模块链接
     */
    private String moduleUrl;

    /**
     * 分享标题
     */
    private String shareTitle;

    /**
     * 分享描述
     */
    private String shareDesc;

    /**
     * 分享图片
     */
    private String shareImage;

    /**
     * tab配置参数
     */
    private List<MallModuleConfigResp.MallTabInfo> tabConfigList;

    /**
     * 页面类型：
     * 1=不展示送货上门
     * 2=不展示到店优惠
     * 其他=全部展示
     */
    private int mallPageType;

    /**
     * 打开页面时携带的搜索关键字
     */
    private String initialKeyword;

    /**
     * 实际搜索的关键字
     */
    private String keyword;

    /**
     * 点击的功能模块
     */
    private FuncResp module;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 搜索框。点击时扩大
     */
    private EditText searchInput;

    /**
     * 清除输入内容的按钮
     */
    private ImageView clearButton;

    /**
     * 固定的搜索条
     */
    private ViewGroup stickyContainer;

    /**
     * 搜索条初始的padding_start
     */
    private int initialPaddingStart;

    /**
     * 搜索条滚动后的padding_start=45dp
     */
    private int maxPaddingStart;

    /**
     * 搜索条初始的padding_end
     */
    private int initialPaddingEnd;

    /**
     * 搜索条滚动后的padding_end最大值=45dp
     */
    private int maxPaddingEnd;

    /**
     * 上一次滚动的偏移量
     */
    private int lastVerticalOffset;

    /**
     * 下拉刷新的头部布局
     */
    private ClassicsHeader headerView;

    /**
     * 加载更多的脚部布局
     */
    private LoadingFooter loadingFooter;

    /**
     * 上下拉刷新容器
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * 支持嵌套滚动的ScrollView
     */
    private ConsecutiveScrollView scrollView;

    /**
     * 筛选条件栏
     */
    private MallListParamFilterView paramFilterView;

    /**
     * 仅看城市商家的容器
     */
    private ViewGroup categoryContainer;

    /**
     * 仅看城市商家的背景视图
     */
    private View cityFilterView;

    /**
     * 仅看城市商家的选择框
     */
    private CheckBox cityCheckBox;

    /**
     * 仅看城市商家未选中时的文案
     */
    private String cityFilterText;

    /**
     * 仅看城市商家选中时的文案
     */
    private String cityFilterSelectedText;

    /**
     * 商家分类、排序等参数列表
     */
    private MallStoreParams businessParams;

    /**
     * 送货上门分类、排序等参数列表
     */
    private MallCommodityParams homeDeliveryParams;

    /**
     * 到店优惠参数列表
     */
    private MallCommodityParams inStoreParams;

    /**
     * 区域选择子界面
     */
    private MallListAreaExpandView areaParamView;

    /**
     * 分类选择子界面
     */
    private MallSearchListCategoryExpandView categoryParamView;

    /**
     * 到店优惠筛选子界面
     */
    private MallListInStoreParamExpandView inStoreParamView;

    /**
     * 送货上门筛选子界面
     */
    private MallListHomeDeliveryParamExpandView homeDeliveryParamView;

    /**
     * 商家筛选子界面
     */
    private MallListBusinessParamExpandView businessParamView;

    /**
     * 展示业务的Tab列表
     */
    private final List<FragmentInfo> tabs = new ArrayList<>();

    /**
     * 标签栏
     */
    private TabLayout tabLayout;

    /**
     * 模块页面服务接口
     */
    private ServerApiClient moduleService;

    /**
     * 模块页面配置接口
     */
    private MallApiClient configService;

    /**
     * 页面容器
     */
    private NoSlideConsecutivePager viewPager;

    /**
     * 页面容器适配器
     */
    private TitleFragmentPagerAdapter pagerAdapter;

    /**
     * 当前选中的Tab索引
     */
    private int currentTabIndex = 0;

    /**
     * 商家展示页在{@link #tabs}的索引
     * -1：没有展示
     */
    private int businessTabIndex = -1;

    /**
     * 到店优惠展示页在{@link #tabs}的索引
     * -1：没有展示
     */
    private int inStoreTabIndex = -1;

    /**
     * 送货上门展示页在{@link #tabs}的索引
     * -1：没有展示
     */
    private int homeDeliveryTabIndex = -1;

    /**
     * 定位参数
     */
    private String clientId;

    /**
     * 定位参数
     */
    private String sessionId;

    /**
     * 搜索时的蒙层
     */
    private View searchMaskView;

    /**
     * 是否已在到店优惠页选择过区域
     */
    private boolean areaSelectionPending = false;

    /**
     * 是否手动更改过仅看城市商家
     */
    private boolean cityToggledByUser = false;

    /**
     * Order matters here. The three parameter objects are created before initView because the
     * overlay panels receive them there. initView must run before refreshText and initData, which
     * use the views it assigns. The sticky bar paddings are read last because stickyContainer is
     * only assigned inside initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search_list);
        // The activity keeps itself as context. The two API clients below and every dpToPx call
        // use it.
        context = this;
        moduleService = new ServerApiClient(context);
        configService = new MallApiClient(context);

        defaultTitle = getString(R.string.mall_search_title);

        // These labels are fallbacks for when no language config is cached yet. refreshText
        // overwrites them once a config exists.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        cityFilterText = siteConfig == null ? getString(R.string.filter_city_business) : siteConfig.getTextFilterCityBusiness();
        cityFilterSelectedText = siteConfig == null ? getString(R.string.has_filter_city_business) : siteConfig.getTextHasFilterCityBusiness();

        // With no intent or no extras, the keyword falls back to "", the module to null and the
        // page type to 0. Page type 0 shows every tab type.
        final Bundle bundle = (null == getIntent()) ? null : getIntent().getExtras();

        // 获取搜索关键字
        initialKeyword = null == bundle ? "" : bundle.getString(searchKeywordKey, "");
        module = null == bundle ? null : bundle.getParcelable(moduleKey);

        mallPageType = null == bundle ? 0 : bundle.getInt(mallPageTypeKey, 0);
        // keyword is the term currently applied to the lists. It starts as the launch keyword, and
        // onBack restores the search box to it when search mode is cancelled.
        this.keyword = TextUtils.isEmpty(initialKeyword) ? "" : initialKeyword;

        // With no module the id is "". That empty id then goes into all three parameter objects
        // and each tab fragment.
        moduleId = null == module ? "" : module.getId();
        // The same initial keyword is copied into each of the three parameter objects. All tabs
        // therefore start filtered by the term the screen was opened with.
        inStoreParams = new MallCommodityParams(moduleId);
        inStoreParams.setKeyword(initialKeyword);
        //送货上门参数
        homeDeliveryParams = new MallCommodityParams(moduleId);
        homeDeliveryParams.setKeyword(initialKeyword);
        //商家参数
        businessParams = new MallStoreParams(moduleId);
        businessParams.setKeyword(initialKeyword);

        //初始化页面
        initView();
        //刷新语言包
        refreshText();

        // 初始化数据
        initData();

        // 初始化搜索条滚动参数
        initialPaddingStart = stickyContainer.getPaddingStart();
        // Both paddings grow toward 45dp as the content scrolls. updateHeaderByOffset clamps them
        // at these values.
        maxPaddingStart = DensityUtil.dpToPx(context, 45.0f);
        initialPaddingEnd = stickyContainer.getPaddingEnd();
        maxPaddingEnd = DensityUtil.dpToPx(context, 45.0f);

    }

    /**
     * A forced page reload only reapplies the language strings. It does not reload tab data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        refreshText();
    }

    /**
     * 更新未读消息数
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        // A null event is treated as zero messages, which clears the badge and hides the title
        // bar's message tag.
        if (menuPanel != null) {
            menuPanel.setBadgeCount(event == null ? 0 : event.getMsgCount());
        }
        if (this.titleBar != null) {
            this.titleBar.setMsgTagVisible(event != null && event.getMsgCount() > 0);
        }
    }

    /**
     * The two panel loads start before the module config request. The panels' tag and item lists
     * can therefore be filled independently of the tabs.
     */
    @Override
    protected void initData() {
        // 加载筛选参数
        inStoreParamView.loadAllTags();
        homeDeliveryParamView.loadAllItems();

        // 加载更多模块和模块配置
        loadInitialData();
    }

    /**
     * 返回tab的类型：1到店优惠 2送货上门 3商家
     *
     * @param currentTabIndex tab的索引
     * @return -1：未知
     */
    private int getTabType(int currentTabIndex) {
        // Returns the tab type stored as the FragmentInfo position, not the pager index. Expects a
        // non-negative index. An index past the end, or a null entry, yields -1, and callers'
        // switches then match no case.
        int tabType = -1;
        if (null != tabs && !tabs.isEmpty() && tabs.size() > currentTabIndex) {
            FragmentInfo tabFragmentInfo = tabs.get(currentTabIndex);
            if (null != tabFragmentInfo) {
                tabType = tabFragmentInfo.getPosition();
            }
        }
        return tabType;
    }

    /**
     * Returns early when no site config is cached, leaving whatever hint and labels are already in
     * place. The city checkbox label is reset from its current checked state, so a language change
     * keeps the on/off wording consistent.
     */
    private void refreshText() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (null == siteConfig) {
            return;
        }
        searchInput.setHint(siteConfig.getTextSearchHint());

        //筛选条件
        paramFilterView.refreshText(siteConfig);
        //送货上门
        homeDeliveryParamView.refreshText(siteConfig);
        //商家
        businessParamView.refreshText(siteConfig);
        //到店优惠筛选条件
        inStoreParamView.refreshText(siteConfig);

        cityFilterText = siteConfig.getTextFilterCityBusiness();
        cityFilterSelectedText = siteConfig.getTextHasFilterCityBusiness();
        cityCheckBox.setText(cityCheckBox.isChecked() ? cityFilterSelectedText : cityFilterText);
    }

    /**
     * Builds every view and listener. The overlay panels are added over the content with
     * addContentView, start GONE, and share one top margin of the status bar height plus 127dp, so
     * they open below the title and sticky filter area.
     */
    @Override
    protected void initView() {
        // 标题栏
        this.titleBar = getView(R.id.rl_title_bar);
        // The title bar is pushed down by the status bar height so it sits under a translucent
        // status bar. The refresh layout and panels get the same offset below.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.titleBar.getLayoutParams();
        params.topMargin = getStatusBarHeight();
        this.titleBar.setLayoutParams(params);
        // The module name is the title when a module was passed in. A search or a category outside
        // the module later switches it to the default title.
        this.titleBar.setTitle(null == this.module ? this.defaultTitle : this.module.getName());
        this.titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                // While the search mask is showing, back leaves search mode instead of closing the
                // screen. It hides the mask, drops focus and the keyboard, collapses the bar and
                // puts back the last applied keyword, throwing away unsubmitted typing.
                if (searchMaskView.getVisibility() == View.VISIBLE) {
                    searchMaskView.setVisibility(View.GONE);
                    refreshLayout.setEnableRefresh(true);
                    resetSearchFocus();
                    collapseSearchBar();
                    searchInput.requestLayout();

                    titleBar.setMsgTagAlpha(1.0f);
                    titleBar.setMoreVisible(true);

                    refreshLayout.setEnableRefresh(true);

                    searchInput.setText(keyword);
                } else {
                    // Calls the superclass's onBackPressed directly, so the activity's own back
                    // handling is bypassed when leaving the screen from the title bar.
                    MallSearchListActivity.super.onBackPressed();
                }
            }

            @Override
            public void onCirclePost() {

            }

            // Opening the more menu first closes every filter panel and clears the filter bar's
            // checked item, so the menu never opens over an expanded panel.
            @Override
            public void onMoreChecked(boolean selected) {
                paramFilterView.uncheckOthers(null);
                inStoreParamView.hidePanel();
                homeDeliveryParamView.hidePanel();
                businessParamView.hidePanel();
                areaParamView.restoreState();
                categoryParamView.hideAnimated();

                if (menuPanel != null) {
                    menuPanel.toggle();
                }
            }
        });

        // The menu panel fills the whole content area and starts hidden. It is shown and hidden by
        // toggle from the title bar's more button.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams panelLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        addContentView(menuPanel, panelLayoutParams);
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        // Picking a module in the menu navigates by its code and URL. The close entry opens
        // sharing with the share fields and module URL filled in by loadModuleConfig, which are
        // null until that request succeeds.
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp module) {
                directMenuModule(module.getCode(), module.getUrl());
            }

            @Override
            public void onReportSelected() {

            }

            @Override
            public void onCloseSelected() {
                ShareInfoModel shareInfoModel = new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage);
                ShareFuncConfig config = new ShareFuncConfig(moduleUrl);
                openShare(shareInfoModel, config);
            }
        });

        // 滚动视图
        this.scrollView = getView(R.id.csv_content);
        // Scroll changes drive the sticky search bar's padding and the title's fade through
        // onContentScrolled.
        scrollView.setOnVerticalScrollChangeListener((v, scrollY, oldScrollY, scrollState) -> onContentScrolled(v, scrollY, oldScrollY, scrollState));

        // 清除搜索输入按钮
        this.clearButton = getView(R.id.iv_clear);
        // The fast double-click guard drops repeated taps on the same button. A single tap closes
        // all panels, empties the text and enters search mode.
        clearButton.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(clearButton)) {
                return;
            }
            paramFilterView.uncheckOthers(null);
            inStoreParamView.hidePanel();
            homeDeliveryParamView.hidePanel();
            businessParamView.hidePanel();
            areaParamView.restoreState();
            categoryParamView.hideAnimated();

            // If the EditText has no editable text, setText("") is used. Otherwise the existing
            // Editable is cleared in place, which fires the TextWatcher and hides this button.
            if (searchInput.getEditableText() == null) {
                searchInput.setText("");
            } else {
                searchInput.getEditableText().clear();
            }

            enterSearchMode();
        });

        // The mask's top margin is increased, not replaced, so the layout's own margin is kept and
        // the status bar height is added to it.
        this.searchMaskView = getView(R.id.v_search_mask);
        // The mask starts below the stuck search bar, which lies below the status bar like the title bar.
        ((ViewGroup.MarginLayoutParams) this.searchMaskView.getLayoutParams()).topMargin += getStatusBarHeight();
        // An empty click listener makes the mask consume taps, so the list under it cannot be
        // touched while searching.
        this.searchMaskView.setOnClickListener(v -> {
            // 拦截点击，避免穿透到下层视图
        });

        // 搜索输入
        this.searchInput = getView(R.id.et_search);
        // Called right after the view is assigned so the search box starts unfocused and not
        // focusable. A tap then goes to the click listener, which enters search mode, instead of
        // raising the keyboard straight away.
        resetSearchFocus();
        searchInput.setOnClickListener(v -> {
            onSearchBoxClicked(v);
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is never hidden, only made fully transparent when the box is
                // empty and opaque otherwise.
                clearButton.setAlpha(TextUtils.isEmpty(searchInput.getText()) ? 0.0f : 1.0f);
            }
        });
        // The keyboard shows a search action. onSearchAction reacts only to that action id.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            return onSearchAction(v, actionId, event);
        });
        // Setting the initial keyword here fires the TextWatcher, so the clear button becomes
        // visible when the screen opens with a term.
        if (!TextUtils.isEmpty(initialKeyword)) {
            searchInput.setText(initialKeyword);
        }

        // 固定的搜索条
        this.stickyContainer = getView(R.id.ll_search_sticky);

        //加载更多指示器
        this.loadingFooter = getView(R.id.loading_footer);

        // 上下拉刷新
        this.refreshLayout = getView(R.id.refresh_layout);
        // The refresh layout is offset by the status bar height, like the title bar.
        ViewGroup.MarginLayoutParams refreshLayoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        refreshLayoutParams.topMargin = getStatusBarHeight();
        refreshLayout.setLayoutParams(refreshLayoutParams);
        // Pull-to-load-more goes only to the current tab's fragment. Pull-to-refresh pushes the
        // current parameters into every tab and then lets the has-data check pick which tab to
        // show.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more goes only to the current tab. Without a tab at that index the footer
                // is simply finished.
                if (currentTabIndex >= tabs.size()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The fragment is cast to MallListTabFragment. buildTabs only ever adds that type,
                // so the cast holds for any tab it created.
                FragmentInfo fragmentInfo = tabs.get(currentTabIndex);
                if (null != fragmentInfo && null != fragmentInfo.getFragment()) {
                    final MallListTabFragment tabFragment = (MallListTabFragment) fragmentInfo.getFragment();
                    // 加载更多
                    tabFragment.loadMore();
                }
            }

            // Each tab type receives its own parameter object. A null FragmentInfo or a
            // FragmentInfo without a fragment is skipped, so a partly built tab list does not stop
            // the others from updating.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                for (FragmentInfo fragmentInfo : tabs) {
                    if (null == fragmentInfo) {
                        continue;
                    }

                    if (null != fragmentInfo.getFragment()) {
                        int tabType = fragmentInfo.getPosition();
                        final MallListTabFragment tabFragment = (MallListTabFragment) fragmentInfo.getFragment();

                        if (tabType == 1) {
                            //更新到店优惠商品参数
                            tabFragment.applyCommodityParams(inStoreParams);
                        } else if (tabType == 2) {
                            //更新送货上门商品参数
                            tabFragment.updateCommodityParams(homeDeliveryParams);
                        } else if (tabType == 3) {
                            //更新商家参数
                            tabFragment.updateStoreParams(businessParams);
                        }
                    }
                }

                // The flag is cleared first. postSelectFirstValidTab ignores calls while the flag
                // is set, so without this reset a second refresh would never reselect a tab.
                tabSelectPosted = false;
                postSelectFirstValidTab();

                // The no-more-data state is cleared before the refresh finishes, so load-more
                // works again for the reloaded list.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        // The header only becomes visible once it is pulled more than 60dp, which hides it on
        // short pulls. The footer offset is forwarded to the scroll view so the sticky part
        // follows the pull.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                //下拉超过60dp时显示头部
                headerView.setAlpha(offset > DensityUtil.dpToPx(context, 60.0f) ? 1f : 0f);
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                scrollView.setStickyOffset(offset);
                // While the footer is pulled (percent not 0) the refresh layout gets a white
                // background. At rest it is set to color 0, which is fully transparent.
                refreshLayout.setBackgroundColor(percent == 0 ? 0 : ImageUtils.getColorById(context, R.color.text_white_color_ffffff));
            }
        });

        // 下拉刷新头部
        this.headerView = getView(R.id.classics_header);

        // 仅看城市商家的容器，点击时切换选择框
        this.categoryContainer = (ViewGroup) this.getView(R.id.ll_category_container);
        // Tapping anywhere in the container goes through performClick on the checkbox, which runs
        // the same checked-change listener as a tap on the box itself.
        categoryContainer.setOnClickListener(v -> onCityFilterClick(v));

        // 仅看城市商家的背景
        this.cityFilterView = getView(R.id.ll_city_business);

        // 仅看城市商家的选择框
        this.cityCheckBox = getView(R.id.cb_city_business);
        // This listener also fires on programmatic setChecked, as onAreaSelected does, and each
        // call marks the city filter as changed by the user.
        cityCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCityFilterToggled(buttonView, isChecked);
        });

        // 筛选条件
        paramFilterView = getView(R.id.iv_param_filter);
        // Each filter bar button closes the panels it does not own before opening its own. When
        // checked, the sticky bar is first scrolled into place so the panel opens directly under
        // it.
        paramFilterView.setOnClickParamFunctionListener(new MallListParamFilterView.OnClickParamListener() {

            @Override
            public void onAreaChecked(boolean checked) {
                inStoreParamView.hidePanel();
                homeDeliveryParamView.hidePanel();
                businessParamView.hidePanel();
                categoryParamView.hideAnimated();

                // Area does not depend on the tab type. The same area panel serves every tab, and
                // onAreaSelected writes the chosen area into the in-store and business parameters.
                if (checked) {
                    scrollStickyIntoPlace();
                    areaParamView.expand();
                } else {
                    areaParamView.restoreState();
                }
            }

            @Override
            public void onCategoryChecked(boolean checked) {
                inStoreParamView.hidePanel();
                homeDeliveryParamView.hidePanel();
                businessParamView.hidePanel();
                areaParamView.restoreState();

                if (checked) {
                    scrollStickyIntoPlace();
                    // On the business tab the category panel is shown collapsed. Businesses use
                    // only the first-level category, as onCategorySelected shows.
                    categoryParamView.setCollapsed(currentTabIndex == businessTabIndex);
                } else {
                    categoryParamView.hideAnimated();
                }
            }

            @Override
            public void onSelectionChecked(boolean checked) {
                areaParamView.restoreState();
                categoryParamView.hideAnimated();

                if (checked) {
                    scrollStickyIntoPlace();

                    //区分三个筛选
                    int tabType = getTabType(currentTabIndex);
                    // The selection button opens a different panel per tab type. An unknown type
                    // (-1) matches no case, so only the area and category panels were closed and
                    // nothing opens.
                    switch (tabType) {
                        case 1:
                            // 展示到店优惠筛选
                            homeDeliveryParamView.hidePanel();
                            businessParamView.hidePanel();
                            inStoreParamView.showEmpty();
                            inStoreParamView.showPanel();
                            break;

                        case 2:
                            inStoreParamView.hidePanel();
                            businessParamView.hidePanel();
                            homeDeliveryParamView.hideSortList();
                            homeDeliveryParamView.showPanel();
                            break;

                        case 3:
                            inStoreParamView.hidePanel();
                            homeDeliveryParamView.hidePanel();

                            businessParamView.showFilterPanel();
                            businessParamView.showPanel();
                            break;
                    }
                } else {
                    inStoreParamView.hidePanel();
                    homeDeliveryParamView.hidePanel();
                    businessParamView.hidePanel();
                }
            }


            @Override
            public void onTuanChecked(boolean checked) {
                //切换筛选条件的选中状态
                businessParamView.setOutTuanTagSelectStatus(checked);
                // The tuan and in-opening buttons only toggle the tag inside the business panel
                // and scroll the bar into place. The business list reloads later, when that panel
                // reports a config change.
                scrollStickyIntoPlace();
            }

            @Override
            public void onInOpeningChecked(boolean checked) {
                //切换筛选条件的选中状态
                businessParamView.setOutInOpeningTagSelectStatus(checked);
                scrollStickyIntoPlace();
            }

            @Override
            public void onSortChecked(boolean checked) {
                areaParamView.restoreState();
                categoryParamView.hideAnimated();

                if (checked) {
                    scrollStickyIntoPlace();

                    //区分三个排序
                    int tabType = getTabType(currentTabIndex);
                    switch (tabType) {
                        case 1:
                            // 展示到店优惠排序
                            homeDeliveryParamView.hidePanel();
                            businessParamView.hidePanel();
                            inStoreParamView.showContent();
                            inStoreParamView.showPanel();
                            break;

                        case 2:
                            inStoreParamView.hidePanel();
                            businessParamView.hidePanel();
                            homeDeliveryParamView.showSortList();
                            homeDeliveryParamView.showPanel();
                            break;

                        case 3:
                            inStoreParamView.hidePanel();
                            homeDeliveryParamView.hidePanel();

                            businessParamView.showSortPanel();
                            businessParamView.showPanel();
                            break;
                    }
                } else {
                    inStoreParamView.hidePanel();
                    homeDeliveryParamView.hidePanel();
                    businessParamView.hidePanel();
                }
            }

            @Override
            public void onCityBuyChecked(boolean checked) {
                //送货上门仅看城市
                homeDeliveryParams.setCityBuy(checked);
                // City buy applies to home delivery only. That tab is reloaded even when another
                // tab is showing, because refreshTabAt also acts on a tab whose first load or
                // pending load has not run yet.
                refreshTabAt(homeDeliveryTabIndex, true);
            }
        });

        // 区域选择
        areaParamView = new MallListAreaExpandView(context);
        areaParamView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams areaParamLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The area panel gets the activity itself, unlike the other panels, and reports dismissals
        // and selections back through onAreaDismissed and onAreaSelected.
        areaParamLayoutParams.topMargin = getStatusBarHeight() + DensityUtil.dpToPx(context, 127.0f);
        addContentView(areaParamView, areaParamLayoutParams);
        areaParamView.setPossessActivity(this);
        areaParamView.setOnDismissListener(() -> onAreaDismissed());
        areaParamView.setOnSelectAreaListener(parentArea -> onAreaSelected(parentArea));

        // 分类选择
        categoryParamView = new MallSearchListCategoryExpandView(context);
        categoryParamView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams categoryParamLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        categoryParamLayoutParams.topMargin = getStatusBarHeight() + DensityUtil.dpToPx(context, 127.0f);
        addContentView(categoryParamView, categoryParamLayoutParams);
        categoryParamView.setOnDismissListener(() -> onCategoryDismissed());
        categoryParamView.setOnSelectMallCategoryListener((category, smoothScroll) -> onCategorySelected(category, smoothScroll));

        // 到店优惠参数
        inStoreParamView = new MallListInStoreParamExpandView(context);
        inStoreParamView.setCommodityParams(inStoreParams);
        inStoreParamView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams inStoreLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        inStoreLayoutParams.topMargin = getStatusBarHeight() + DensityUtil.dpToPx(context, 127.0f);
        addContentView(inStoreParamView, inStoreLayoutParams);
        // Confirming in-store filters swaps in the panel's returned parameter object, updates the
        // selection badge count, and reloads only the in-store tab. The same pattern is used by
        // the home delivery and business panels below.
        inStoreParamView.setOnConfigParamListener(new MallListInStoreParamExpandView.OnConfigParamListener() {
            @Override
            public void onConfirm(MallCommodityParams modifyParam, int selectCount) {
                // Scrolling the sticky bar to the top happens before the reload, so the refreshed
                // list starts just below the filter bar.
                scrollStickyToTop();
                paramFilterView.uncheckOthers(null);
                paramFilterView.setInStoreOffersSelectCount(selectCount);
                //更新到店优惠参数
                inStoreParams = modifyParam;
                //更新到店优惠列表
                refreshTabAt(inStoreTabIndex, true);
            }

            @Override
            public void onDismiss() {
                paramFilterView.uncheckOthers(null);
            }
        });
        // Sort picks go through onInStoreSortSelected, which also replaces inStoreParams with the
        // panel's object.
        inStoreParamView.setOnSelectSortListener((sortParam, modifyParam) -> onInStoreSortSelected(sortParam, modifyParam));

        // 送货上门
        homeDeliveryParamView = new MallListHomeDeliveryParamExpandView(context);
        homeDeliveryParamView.setCommodityParams(homeDeliveryParams);
        homeDeliveryParamView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams homeDeliveryParamLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        homeDeliveryParamLayoutParams.topMargin = getStatusBarHeight() + DensityUtil.dpToPx(context, 127.0f);
        addContentView(homeDeliveryParamView, homeDeliveryParamLayoutParams);
        homeDeliveryParamView.setOnConfigParamListener(new MallListHomeDeliveryParamExpandView.OnConfigParamListener() {
            @Override
            public void onConfigParam(MallCommodityParams modifyParam, int selectCount) {
                scrollStickyToTop();
                paramFilterView.uncheckOthers(null);
                paramFilterView.setHomeDeliverySelectCount(selectCount);
                //更新送货上门参数
                homeDeliveryParams = modifyParam;
                //更新送货上门列表
                refreshTabAt(homeDeliveryTabIndex, true);
            }

            @Override
            public void onDismiss() {
                paramFilterView.uncheckOthers(null);
            }
        });
        homeDeliveryParamView.setOnSelectSortListener((sortParam, modifyParam) -> onHomeDeliverySortSelected(sortParam, modifyParam));

        // 商家
        businessParamView = new MallListBusinessParamExpandView(context);
        businessParamView.setBusinessParams(businessParams);
        businessParamView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams storeParamLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        storeParamLayoutParams.topMargin = getStatusBarHeight() + DensityUtil.dpToPx(context, 127.0f);
        addContentView(businessParamView, storeParamLayoutParams);
        // Two callbacks update the business list. onConfigChanged also mirrors the in-opening and
        // tuan tags back to the filter bar buttons. onConfigApplied only updates the count and
        // list.
        businessParamView.setOnConfigParamListener(new MallListBusinessParamExpandView.OnConfigParamListener() {
            @Override
            public void onConfigChanged(MallStoreParams modifyParam, int selectCount) {
                scrollStickyToTop();
                paramFilterView.uncheckOthers(null);
                paramFilterView.setBusinessSelectCount(selectCount);

                //设置筛选条件中标签的选中状态
                paramFilterView.setInOpeningSelectStatus((modifyParam.getOpenTime() != null && modifyParam.getOpenTime().equals("1")));
                // The tuan button shows as selected only when the service discount list contains
                // "2". A null list counts as not selected, and so does an openTime that is null or
                // not "1" for in-opening.
                paramFilterView.setTuanSelectStatus((modifyParam.getServiceDiscountList() != null && modifyParam.getServiceDiscountList().contains("2")));

                // The panel's object replaces businessParams, so later reads such as
                // isStoreTabValid see the new filters.
                businessParams = modifyParam;
                refreshTabAt(businessTabIndex, true);
            }

            @Override
            public void onConfigApplied(MallStoreParams modifyParam, int selectCount) {
                scrollStickyToTop();
                paramFilterView.uncheckOthers(null);
                paramFilterView.setBusinessSelectCount(selectCount);
                businessParams = modifyParam;
                refreshTabAt(businessTabIndex, true);
            }

            @Override
            public void onDismiss() {
                paramFilterView.uncheckOthers(null);
            }
        });
        businessParamView.setOnSelectSortListener((sortParam, modifyParam) -> onBusinessSortSelected(sortParam, modifyParam));

        // 页面容器
        viewPager = getView(R.id.vp_views);
        // Sliding stays off until the first tab selection in selectTabPosition. Swipes before the
        // tabs are ready therefore cannot change pages.
        viewPager.setSlideEnabled(false);
        // An offscreen limit of 3 keeps all three possible tab fragments alive, so switching tabs
        // keeps their loaded lists and their added state for refreshTabAt.
        viewPager.setOffscreenPageLimit(3);
        // Switching pages closes every panel, adapts the filter bar to the new tab type and then
        // loads the tab according to its state.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentTabIndex is updated before anything else, because the panel callbacks and
                // refreshTabAt compare against it.
                currentTabIndex = position;
                // 关闭所有展开界面
                paramFilterView.uncheckOthers(null);
                inStoreParamView.hidePanel();
                inStoreParamView.restoreState();
                homeDeliveryParamView.hidePanel();
                businessParamView.hidePanel();
                areaParamView.restoreState();
                categoryParamView.hideAnimated();

                //根据类型更改筛选条件
                FragmentInfo fragmentInfo = tabs.get(currentTabIndex);
                // The mode setup here matches showTabPage. The category container with the city
                // checkbox is shown only on the business tab.
                if (null != fragmentInfo && null != fragmentInfo.getFragment()) {
                    int position2 = fragmentInfo.getPosition();
                    switch (position2) {
                        case 1:
                            paramFilterView.setInStoreOffersMode();
                            categoryContainer.setVisibility(View.GONE);
                            paramFilterView.setCategory(categoryParamView.getSelectedMallCategory());
                            break;

                        case 2:
                            paramFilterView.setHomeDeliveryMode();
                            categoryContainer.setVisibility(View.GONE);
                            paramFilterView.setCategory(categoryParamView.getSelectedMallCategory());
                            break;

                        case 3:
                            categoryContainer.setVisibility(View.VISIBLE);
                            // The business style depends on the city checkbox, matching
                            // setAreaVisible in onCityFilterToggled, so the area button follows
                            // the city filter.
                            boolean checked = cityCheckBox.isChecked();
                            paramFilterView.setBusinessStyle(checked);
                            paramFilterView.setCategory(categoryParamView.getSelectedFirstMallCategory());
                            break;
                    }

                    final MallListTabFragment tabFragment = (MallListTabFragment) fragmentInfo.getFragment();
                    // Three load states. A tab still flagged enabled has never been shown, so the
                    // flag is cleared and its content view built. A tab marked pending by
                    // refreshTabFragment refreshes now. Otherwise only the footer state is synced
                    // to whether more pages exist.
                    if (fragmentInfo.isEnabled()) {
                        tabs.get(currentTabIndex).setEnabled(false);
                        tabFragment.initContentView(tabFragment.getView());
                    } else if (tabFragment.isLoadingDisabled()) {
                        // 加载数据
                        tabFragment.setLoadingDisabled(false);
                        tabFragment.onRefresh();
                    } else if (tabFragment.canLoadMore()) {
                        // The footer and the refresh layout keep separate no-more-data flags, so
                        // both are reset when the tab can still load more.
                        loadingFooter.setNoMoreData(false);
                        refreshLayout.setNoMoreData(false);
                    } else {
                        // 没有更多数据
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 设置适配器
        this.pagerAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager());
        // The adapter starts empty. buildTabs fills it after the module config arrives.
        viewPager.setAdapter(pagerAdapter);

        // 标签栏
        tabLayout = getView(R.id.tl_indicator);
        // setupWithViewPager creates one TabLayout tab per adapter page. setupTabCustomViews later
        // replaces their views.
        tabLayout.setupWithViewPager(viewPager);

        // Lets the scroll view adjust the height of its bottom child, the pager, so the tab lists
        // fill the remaining space under the sticky bar.
        this.scrollView.setAutoAdjustHeightAtBottomView(true);

    }

    /**
     * 重置搜索视图的输入焦点
     */
    private void resetSearchFocus() {
        // Clearing focus alone would leave the box focusable. Turning off both focusable flags
        // makes the next tap reach the click listener and enter search mode through
        // onSearchBoxClicked.
        searchInput.clearFocus();
        searchInput.setFocusable(false);
        searchInput.setFocusableInTouchMode(false);

        KeyboardUtils.hideKeyboardView(searchInput);
    }

    /**
     * 自定义tab的视图，增加特殊效果
     */
    private void setupTabCustomViews(final TabLayout tabLayout, final PagerAdapter pagerAdapter) {
        // Expects tabLayout to already have one tab per adapter page. Positions for which getTabAt
        // returns null get no custom view.
        int indicatorCount = pagerAdapter.getCount();
        for (int position = 0; position < indicatorCount; position++) {

            // Each tab gets its own inflated layout. The TabItemHolder built around it copies the
            // tab's text and starts in the unselected look.
            View tabCustomView = View.inflate(context, R.layout.item_mall_list_tab, null);

            final TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (null != tab) {
                // Once a custom view is set, selection styling is no longer automatic. The
                // listener below restyles the views on select and unselect.
                tab.setCustomView(tabCustomView);
                TabItemHolder holder = new TabItemHolder(tabCustomView);
                holder.setTitle(tab.getText());
                holder.applySelected(false);
            }
        }

        // A fresh TabItemHolder is wrapped around the existing custom view on every event, so no
        // holder state is kept between calls.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (null != tab && null != tab.getCustomView()) {
                    TabItemHolder holder = new TabItemHolder(tab.getCustomView());
                    holder.applySelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (null != tab && null != tab.getCustomView()) {
                    TabItemHolder holder = new TabItemHolder(tab.getCustomView());
                    holder.applySelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * @param tabIndex 索引
     */
    private void applyTabIndex(int tabIndex) {
        // A thin wrapper kept as the single entry point that selectFirstValidTab posts to the UI
        // thread.
        showTabPage(tabIndex);
    }

    /**
     * 选中第一个有数据的页面
     */
    private void selectFirstValidTab() {
        // Walks the tabs in display order and stops at the first whose type-specific check reports
        // data. The checks are run in order and stop early, so later tabs are not queried once one
        // passes.
        int tabIndex = -1;
        for (int index = 0; index < tabs.size(); index++) {
            FragmentInfo tabInfo = tabs.get(index);
            if (null == tabInfo) {
                continue;
            }

            int tabType = tabInfo.getPosition();
            // The check used depends on the tab type, not the index. For example, tabs [business,
            // in-store] ask hasNearbyStore first and pick index 0 if it returns true.
            if (
                    (1 == tabType && isInStoreTabValid()) || (2 == tabType && isHomeDeliveryTabValid()) || (3 == tabType && isStoreTabValid())

            ) {
                tabIndex = index;
                break;
            }
        }
        // If no tab has data the index stays -1. showTabPage then falls back to the first tab.
        final int validTabIndex = tabIndex;
        // The check can run off the main thread through TaskScheduler, and applyTabIndex touches
        // views, so the result is posted back to the UI thread.
        runOnUiThread(() -> applyTabIndex(validTabIndex));
    }

    /**
     * 是否已提交选中有效页面的任务
     */
    private boolean tabSelectPosted = false;

    /**
     * Guarded by tabSelectPosted so repeated calls schedule only one check until a caller resets
     * the flag. With no tabs the flag is still set but no task is scheduled.
     */
    private void postSelectFirstValidTab() {
        // The flag is never cleared here. onRefresh and onCategorySelected reset it before
        // calling, so other callers cannot schedule a second check.
        if (this.tabSelectPosted) {
            return;
        }
        this.tabSelectPosted = true;
        if (null != this.tabs && !this.tabs.isEmpty()) {
            // 在后台线程中查询各页面是否有数据
            TaskScheduler.getInstance().execute(() -> selectFirstValidTab());
        }
    }

    /**
     * 滚动视图的滚动事件监听
     * @param v 滚动视图
     * @param scrollY y轴滚动距离
     * @param oldScrollY 上一次y轴滚动距离
     * @param scrollState 滚动状态
     */
    private void onContentScrolled(View v, int scrollY, int oldScrollY, int scrollState) {
        // Skips repeated events for the same scroll position, so the header is only restyled on a
        // real change.
        if (scrollY == lastVerticalOffset) {
            // 滚动距离无变化
            return;
        }

        // The raw scrollY is passed on as the offset, so the styling follows the absolute scroll
        // position, not the change since the last event.
        updateHeaderByOffset(scrollY);

        lastVerticalOffset = scrollY;
    }

    /**
     * 更改搜索栏的样式
     *
     * @param offset 滚动的偏移量
     */
    private void updateHeaderByOffset(int offset) {
        // 标题padding_start随偏移量向目标值靠拢
        float finalPaddingStart;
        // The start padding moves one pixel per pixel scrolled toward maxPaddingStart from either
        // side. If it starts above the target it shrinks, otherwise it grows, and it is clamped at
        // the target.
        if (initialPaddingStart > maxPaddingStart) {
            finalPaddingStart = initialPaddingStart - 1.0f * offset;
            if (finalPaddingStart < maxPaddingStart) {
                finalPaddingStart = maxPaddingStart;
            }
        } else {
            // Example at 3x density: maxPaddingStart is 135px. With an initial start padding of
            // 45px and offset 30, start becomes 75px. At offset 100 it would be 145px and is
            // clamped to 135px.
            finalPaddingStart = initialPaddingStart + 1.0f * offset;
            if (finalPaddingStart > maxPaddingStart) {
                finalPaddingStart = maxPaddingStart;
            }
        }

        // 标题padding_end随偏移量增大，不超过最大值
        float finalPaddingEnd = initialPaddingEnd + 1.0f * offset;
        // The end padding only grows and is capped at maxPaddingEnd. With initial 45px and offset
        // 30 it becomes 75px.
        if (finalPaddingEnd > maxPaddingEnd) {
            finalPaddingEnd = maxPaddingEnd;
        }

        // 根据偏移量计算标题透明度
        float alpha = (initialPaddingStart - offset) / finalPaddingStart;

        // The title's alpha is (initialPaddingStart - offset) / finalPaddingStart. With initial
        // 45px, offset 30 and final 75px that gives 15 / 75 = 0.2, so the title fades as the bar
        // widens.
        titleBar.getTitleView().setAlpha(alpha);

        // setPaddingRelative is used so start and end follow the layout direction. Top and bottom
        // padding are kept as they are.
        stickyContainer.setPaddingRelative(((int) finalPaddingStart), stickyContainer.getPaddingTop(), (int) finalPaddingEnd, stickyContainer.getPaddingBottom());
    }

    /**
     * 展示指定索引Fragment
     * @param position 索引
     */
    private void showTabPage(int position) {
        // An out-of-range index, including -1 from selectFirstValidTab, falls back to tab 0. This
        // method expects at least one tab.
        if (position < 0 || position >= tabs.size()) {
            position = 0;
        }

        FragmentInfo fragmentInfo = tabs.get(position);
        if (null == fragmentInfo) {
            return;
        }

        // The filter bar mode is set here as well as in onPageSelected, because selecting the page
        // that is already current fires no page change event.
        int tabType = fragmentInfo.getPosition();
        switch (tabType) {
            case 1:
                //到店优惠
                paramFilterView.setInStoreOffersMode();
                categoryContainer.setVisibility(View.GONE);
                paramFilterView.setCategory(categoryParamView.getSelectedMallCategory());
                break;

            case 2:
                //送货上门
                paramFilterView.setHomeDeliveryMode();
                categoryContainer.setVisibility(View.GONE);
                paramFilterView.setCategory(categoryParamView.getSelectedMallCategory());
                break;

            case 3:
                //商家
                categoryContainer.setVisibility(View.VISIBLE);
                boolean checked = cityCheckBox.isChecked();
                paramFilterView.setBusinessStyle(checked);
                paramFilterView.setCategory(categoryParamView.getSelectedFirstMallCategory());
                break;
        }

        // Defers to selectTabPosition, which either reloads the current page or switches pages.
        selectTabPosition(position);
    }

    /**
     * 选中指定位置Fragment
     * @param position 指定位置
     */
    private void selectTabPosition(int position) {
        // Negative or too-large positions are ignored without any change.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // 当前页面已经选中，则直接刷新，否则切换页面
        if (currentTabIndex == position) {
            // ViewPager sends no page change event when the same item is set again. So for the
            // current page the tab is selected and styled by hand and the data reloaded directly,
            // without a forced reload.
            TabLayout.Tab indicatorTab = tabLayout.getTabAt(position);
            if (null != indicatorTab && null != indicatorTab.getCustomView()) {
                indicatorTab.select();
                TabItemHolder holder = new TabItemHolder(indicatorTab.getCustomView());
                holder.applySelected(true);
            }

            // 刷新页面数据
            refreshTabAt(position, false);

            // The first selection turns on swiping even when the chosen page is already current.
            if (this.isFirstTabSelect) {
                this.isFirstTabSelect = false;
                viewPager.setSlideEnabled(true);
            }
        } else {
            // The first switch jumps without animation, so the user does not see the pager scroll
            // across tabs on load. Later switches animate.
            if (this.isFirstTabSelect) {
                this.isFirstTabSelect = false;
                viewPager.setCurrentItem(position, false);
                viewPager.setSlideEnabled(true);
            } else {
                // A later switch goes through onPageSelected, which handles loading of the target
                // tab.
                viewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * 是否首次选中tab
     */
    private boolean isFirstTabSelect = true;

    /**
     * 跳转到搜索列表页
     *
     * @param activity      页面
     * @param module        点击的功能模块
     * @param searchKeyword 携带的搜索关键字
     * @param mallPageType  1-不展示送货上门 2-不展示到店优惠
     */
    public static void open(final Activity activity, final FuncResp module, final String searchKeyword, int mallPageType) {
        // Returns without starting anything for a null or destroyed activity.
        if (null == activity || activity.isDestroyed()) {
            return;
        }
        // All three values go into one extras bundle under the private keys that onCreate reads
        // back. A null keyword arrives as "" there only if the key is absent.
        final Intent intent = new Intent(activity, MallSearchListActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString(searchKeywordKey, searchKeyword);
        bundle.putParcelable(moduleKey, module);
        bundle.putInt(mallPageTypeKey, mallPageType);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 点击搜索框
     */
    private void onSearchBoxClicked(View v) {
        paramFilterView.uncheckOthers(null);
        inStoreParamView.hidePanel();
        homeDeliveryParamView.hidePanel();
        businessParamView.hidePanel();
        areaParamView.restoreState();
        categoryParamView.hideAnimated();

        enterSearchMode();
    }

    /**
     * 键盘搜索按钮
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Acts only on the search action. It always returns false, so the action is not reported
        // as consumed whichever branch runs.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            titleBar.setTitle(defaultTitle);
            // The typed text, possibly empty, becomes the applied keyword and is saved to search
            // history under the "shop" module key.
            String searchText = searchInput.getText().toString();
            keyword = searchText;
            // 保存搜索历史
            SearchHistoryManager.getInstance().saveModuleKeyword("shop", searchText);
            // Leaving search mode here mirrors onBack: hide the mask, drop focus and the keyboard,
            // collapse the bar, restore the message tag and the more button, and allow
            // pull-to-refresh again.
            searchMaskView.setVisibility(View.GONE);
            resetSearchFocus();
            collapseSearchBar();
            titleBar.setMsgTagAlpha(1.0f);
            titleBar.setMoreVisible(true);
            refreshLayout.setEnableRefresh(true);

            // The new keyword goes into all three parameter objects, and their category ids are
            // cleared so a new search is not narrowed by the previous category.
            inStoreParams.setKeyword(searchText);
            homeDeliveryParams.setKeyword(searchText);
            businessParams.setKeyword(searchText);
            inStoreParams.setTypeId("");
            homeDeliveryParams.setTypeId("");
            businessParams.setTypeId("");

            // Categories are reloaded with a null module id, so the category list is no longer
            // scoped to the opening module after a search.
            categoryParamView.loadCategories(null);
            scrollStickyToTop();

            // Every existing tab fragment gets its updated parameters here. None is told to reload
            // in this loop.
            for (FragmentInfo fragmentInfo : tabs) {
                if (null == fragmentInfo || null == fragmentInfo.getFragment()) {
                    continue;
                }
                int tabType = fragmentInfo.getPosition();
                final MallListTabFragment tabFragment = (MallListTabFragment) fragmentInfo.getFragment();
                if (tabType == 1) {
                    tabFragment.applyCommodityParams(inStoreParams);
                } else if (tabType == 2) {
                    tabFragment.updateCommodityParams(homeDeliveryParams);
                } else if (tabType == 3) {
                    tabFragment.updateStoreParams(businessParams);
                }
            }
        }
        return false;
    }

    /**
     * 点击仅看城市商家的容器
     */
    private void onCityFilterClick(View v) {
        // performClick toggles the checkbox and runs its checked-change listener, so container
        // taps and box taps share one code path.
        cityCheckBox.performClick();
    }

    /**
     * 切换仅看城市商家
     */
    private void onCityFilterToggled(CompoundButton buttonView, boolean isChecked) {
        // Set on every toggle, programmatic ones included. onAreaSelected uses it to decide
        // whether it may check the city box automatically.
        cityToggledByUser = true;
        cityFilterView.setBackgroundResource(isChecked ? R.drawable.bg_city_business_checked : R.drawable.bg_city_business_normal);
        // Checked uses opaque white text on the checked background, unchecked uses opaque black.
        cityCheckBox.setTextColor(Color.parseColor(isChecked ? "#FFFFFFFF" : "#ff000000"));
        cityCheckBox.setText(isChecked ? cityFilterSelectedText : cityFilterText);
        // The area button in the filter bar is shown only while the city filter is on.
        paramFilterView.setAreaVisible(isChecked);
        businessParams.setCityBusiness(isChecked);

        // On the business tab the list reloads now. On other tabs the business fragment, if added,
        // gets the new parameters and is marked pending through refreshTabFragment, so it reloads
        // when shown.
        if (getTabType(currentTabIndex) == 3) {
            refreshTabAt(currentTabIndex, true);
        } else {
            MallListTabFragment tabFragment = findTabFragment(3);
            if (null != tabFragment && tabFragment.isAdded()) {
                tabFragment.setStoreParams(businessParams);
                refreshTabFragment(3);
            }
        }
    }

    /**
     * Dismissing the area panel only clears the filter bar's checked item. No parameters change.
     */
    private void onAreaDismissed() {
        paramFilterView.uncheckOthers(null);
    }

    /**
     * 选中区域
     */
    private void onAreaSelected(AreaParamResp area) {
        // A null area still clears the checked item, updates the filter bar and reloads the
        // current tab, but leaves every area id unchanged.
        scrollStickyToTop();
        paramFilterView.uncheckOthers(null);
        // Only the in-store and business parameters take the area id. Home delivery is left
        // unchanged.
        if (null != area) {
            inStoreParams.setAreaId(area.getId());
            businessParams.setAreaId(area.getId());
        }
        paramFilterView.setArea(area);
        // The current tab reloads at once whichever type it is, then the other affected tab is
        // marked pending below.
        refreshTabAt(currentTabIndex, true);

        int tabType = getTabType(currentTabIndex);
        // On the in-store tab, the first area pick without a user city toggle sets
        // areaSelectionPending. The next pick hides the city container and checks the city box,
        // which calls onCityFilterToggled and sets cityToggledByUser.
        if (tabType == 1) {
            refreshTabFragment(3);
            if (areaSelectionPending) {
                categoryContainer.setVisibility(View.GONE);
                cityCheckBox.setChecked(true);
            } else if (!cityToggledByUser) {
                // Once cityToggledByUser is true this branch is never taken again, so a user who
                // changed the city filter never has it checked automatically.
                areaSelectionPending = true;
            }
        } else if (tabType == 3) {
            // An area pick on the business tab marks in-store pending and counts as a user city
            // choice, which blocks the automatic check in the branch above.
            refreshTabFragment(1);
            cityToggledByUser = true;
        }
    }

    private void onCategoryDismissed() {
        paramFilterView.uncheckOthers(null);
    }

    /**
     * 选中分类
     */
    private void onCategorySelected(MallLowerCategoryResp category, boolean smoothScroll) {
        // A null category is ignored, so the filter bar keeps its checked item and nothing
        // reloads.
        if (null == category) {
            return;
        }
        if (smoothScroll) {
            scrollStickyToTop();
        }
        paramFilterView.uncheckOthers(null);

        // The title falls back to the default title when the category is outside the current
        // module. A child category (parent id set and not "0") is tested by parent id, and a
        // top-level one by its own id.
        String categoryId = category.getId();
        // 选中的分类不属于当前模块时使用默认标题
        if (!TextUtils.isEmpty(moduleId)) {
            // Example: moduleId "7", category with parentId "9" gives the default title. Category
            // id "7" with parentId "0" keeps the title.
            if (!TextUtils.isEmpty(category.getParentId()) && !category.getParentId().equals("0")) {
                if (!moduleId.equals(category.getParentId())) {
                    titleBar.setTitle(defaultTitle);
                }
            } else if (categoryId != null && !moduleId.equals(categoryId)) {
                titleBar.setTitle(defaultTitle);
            }
        }

        // Businesses work with the first-level category from the panel, while the product tabs use
        // the category passed in. firstCategoryId is "" when the panel has no first-level
        // selection.
        int tabType = getTabType(currentTabIndex);
        MallLowerCategoryResp firstCategory = categoryParamView.getSelectedFirstMallCategory();
        // The business checks compare this id against businessParams' type id, so other tabs are
        // marked pending only when the first-level category actually changed.
        String firstCategoryId = null == firstCategory ? "" : firstCategory.getId();
        switch (tabType) {
            case 1:
                paramFilterView.setCategory(category);
                // The condition reduces to: id changed, or smoothScroll is false. Example: same id
                // and smoothScroll true gives no reload. Same id and smoothScroll false reloads
                // anyway.
                if (!Objects.equals(categoryId, inStoreParams.getTypeId()) || !smoothScroll && Objects.equals(categoryId, inStoreParams.getTypeId())) {
                    inStoreParams.setTypeId(categoryId);
                    refreshTabAt(currentTabIndex, true);
                }
                // With smoothScroll the other product tab is always marked pending. The business
                // tab is marked pending only when the first-level category differs from
                // businessParams' type id.
                if (smoothScroll) {
                    refreshTabFragment(2);
                    if (!Objects.equals(firstCategoryId, businessParams.getTypeId())) {
                        refreshTabFragment(3);
                    }
                }
                break;

            case 2:
                paramFilterView.setCategory(category);
                if (!Objects.equals(categoryId, homeDeliveryParams.getTypeId()) || !smoothScroll && Objects.equals(categoryId, homeDeliveryParams.getTypeId())) {
                    homeDeliveryParams.setTypeId(categoryId);
                    refreshTabAt(currentTabIndex, true);
                }
                if (smoothScroll) {
                    refreshTabFragment(1);
                    if (!Objects.equals(firstCategoryId, businessParams.getTypeId())) {
                        refreshTabFragment(3);
                    }
                }
                break;

            case 3:
                // 商家只使用一级分类
                paramFilterView.setCategory(firstCategory);
                Logger.i("MallSearchList onMallCategorySelected topCategoryId:" + firstCategoryId + " businessParamId:"
                        + businessParams.getTypeId());
                // The same reload rule as the product tabs, applied to the first-level category
                // id. Both product tabs are marked pending on a smooth-scroll pick.
                if (!Objects.equals(firstCategoryId, businessParams.getTypeId()) || !smoothScroll && Objects.equals(firstCategoryId, businessParams.getTypeId())) {
                    businessParams.setTypeId(firstCategoryId);
                    refreshTabAt(currentTabIndex, true);
                }
                if (smoothScroll) {
                    refreshTabFragment(1);
                    refreshTabFragment(2);
                }
                break;
        }

        // Without smoothScroll the tab with data is chosen again. The flag reset lets
        // postSelectFirstValidTab run even if an earlier check was already scheduled.
        if (!smoothScroll) {
            tabSelectPosted = false;
            postSelectFirstValidTab();
        }
    }

    /**
     * The three sort handlers share one pattern: scroll the bar up, clear the checked item, show
     * the chosen sort on the filter bar, replace the parameter object with the panel's, then
     * reload that type's tab. A type with no tab has index -1 and refreshTabAt ignores it.
     */
    private void onInStoreSortSelected(SelectionParam sortParam, MallCommodityParams modifyParam) {
        scrollStickyToTop();
        paramFilterView.uncheckOthers(null);
        paramFilterView.setInStoreOffersSort(sortParam);
        inStoreParams = modifyParam;
        refreshTabAt(inStoreTabIndex, true);
    }

    private void onHomeDeliverySortSelected(SelectionParam sortParam, MallCommodityParams modifyParam) {
        scrollStickyToTop();
        paramFilterView.uncheckOthers(null);
        paramFilterView.setHomeDeliverySort(sortParam);
        homeDeliveryParams = modifyParam;
        refreshTabAt(homeDeliveryTabIndex, true);
    }

    private void onBusinessSortSelected(SelectionParam sortParam, MallStoreParams modifyParam) {
        scrollStickyToTop();
        paramFilterView.uncheckOthers(null);
        paramFilterView.setBusinessSort(sortParam);
        businessParams = modifyParam;
        refreshTabAt(businessTabIndex, true);
    }

    /**
     * 进入搜索状态：搜索条吸顶并展开，显示蒙层
     */
    private void enterSearchMode() {
        // If the search bar is not yet stuck, the content is scrolled 44 steps of 1dp. Each step
        // first restyles the header for offsets 0 to 43dp, so the padding animates while the bar
        // moves 44dp.
        if (!scrollView.theChildIsStick(stickyContainer)) {
            // 逐步滚动，同时更新搜索条样式
            for (int index = 0; index < 44; index++) {
                // The header is styled with the step's dp offset, not the scroll view's actual
                // position, so the look follows the loop count.
                updateHeaderByOffset(DensityUtil.dpToPx(context, index));
                scrollView.scrollBy(0, DensityUtil.dpToPx(context, 1.0f));
            }
        }
        // The bar is expanded after the scrolling, so its 10dp end padding replaces the end
        // padding the loop set.
        expandSearchBar();
        searchMaskView.setVisibility(View.VISIBLE);
        titleBar.setMoreVisible(false);
        // Pull-to-refresh is turned off while searching, so a drag under the mask cannot reload
        // the lists.
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * 展开搜索栏
     */
    private void expandSearchBar() {
        // Focus flags are turned on before requestFocus, because resetSearchFocus left the box
        // unfocusable and a focus request would otherwise fail.
        searchInput.setFocusableInTouchMode(true);
        searchInput.setFocusable(true);
        searchInput.requestFocus();
        // The result of findFocus is not used. The keyboard is then shown for the focused box.
        searchInput.findFocus();
        KeyboardUtils.showKeyboardView(searchInput);

        // The end padding drops to 10dp, which widens the box while typing. The message tag is
        // hidden at the same time.
        restoreSearchPadding();

        titleBar.setMsgTagAlpha(0.0f);
    }

    /**
     * 让搜索条闭合
     */
    private void collapseSearchBar() {
        // Focus is dropped without hiding the keyboard. Callers pair this with resetSearchFocus,
        // which hides it.
        searchInput.clearFocus();
        searchInput.setFocusable(false);
        searchInput.setFocusableInTouchMode(false);
        // The end padding returns to its 45dp maximum while the start padding stays wherever
        // scrolling left it.
        stickyContainer.setPaddingRelative(stickyContainer.getPaddingStart(), stickyContainer.getPaddingTop(), maxPaddingEnd, stickyContainer.getPaddingBottom());
    }

    /**
     * 搜索条的padding_end设为10dp
     */
    private void restoreSearchPadding() {
        // Only the end padding changes. 10dp is the width used in search mode, and
        // collapseSearchBar puts it back to 45dp.
        stickyContainer.setPaddingRelative(stickyContainer.getPaddingStart(), stickyContainer.getPaddingTop(), DensityUtil.dpToPx(context, 10.0f), stickyContainer.getPaddingBottom());
    }

    /**
     * 加载模块配置数据
     */
    private void loadModuleConfig() {
        // A failed request leaves tabs, share fields and module URL untouched. The screen then has
        // no tabs, and openProductDetail returns early while moduleUrl is empty.
        configService.loadModuleConfig(new ResultCallback<MallModuleConfigResp, ApiError>() {
            @Override
            public void onSuccess(MallModuleConfigResp mallModuleConfig) {

                // A null response sets the tab list to null and the other strings to "".
                // reloadTabs then builds no tabs, because buildTabs returns early.
                tabConfigList = null == mallModuleConfig ? null : mallModuleConfig.getTabConfigList();
                moduleUrl = null == mallModuleConfig ? "" : mallModuleConfig.getModuleUrl();
                shareTitle = null == mallModuleConfig ? "" : mallModuleConfig.getShareTitle();
                shareDesc = null == mallModuleConfig ? "" : mallModuleConfig.getShareDesc();
                shareImage = null == mallModuleConfig ? "" : mallModuleConfig.getShareImage();

                //环境标签
                inStoreParamView.setFeatureTags(null == mallModuleConfig ? null : mallModuleConfig.getEnvironmentTagList());

                // Tabs are rebuilt only after the config is stored, since buildTabs reads
                // tabConfigList and moduleId.
                reloadTabs();
            }

            @Override
            public void onFail(ApiError errorResp) {

            }
        });
    }

    /**
     * 加载更多页面
     */
    private void loadMoreModules() {
        // The more button is shown only once the module list loads, and hidden when the request
        // fails.
        moduleService.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError errorInfo) {
                titleBar.setMoreVisible(false);
            }

            @Override
            public void onSuccess(List<MoreModuleResp> moreModuleInfos) {
                titleBar.setMoreVisible(true);
                List<FuncResp> funcs = new ArrayList<>();
                // Each MoreModuleResp is copied field by field into a FuncResp, the type the menu
                // panel takes. The list keeps the server order.
                for (MoreModuleResp moreModuleInfo : moreModuleInfos) {
                    FuncResp func = new FuncResp();
                    func.setName(moreModuleInfo.getName());
                    func.setCode(moreModuleInfo.getCode());
                    func.setIconUrl(moreModuleInfo.getIconUrl());
                    func.setUrl(moreModuleInfo.getUrl());
                    func.setTitle(moreModuleInfo.getTitle());
                    func.setDescription(moreModuleInfo.getDescription());
                    func.setLogo(moreModuleInfo.getLogo());
                    func.setShowH5(moreModuleInfo.isShowH5());
                    funcs.add(func);
                }
                menuPanel.setFuncs(funcs);
            }
        });
    }

    /**
     * 构建Tab
     * @param mallPageType 1-不展示送货上门 2-不展示到店优惠
     */
    private void buildTabs(int mallPageType) {
        // Without a tab config nothing is built and the adapter is not updated, so the pager keeps
        // whatever items it had.
        if (null == this.tabConfigList || this.tabConfigList.isEmpty()) {
            return;
        }
        for (int index = 0; index < this.tabConfigList.size(); index++) {
            MallModuleConfigResp.MallTabInfo mallTabInfo = this.tabConfigList.get(index);
            if (null == mallTabInfo) {
                continue;
            }

            String id = mallTabInfo.getId();
            // Entries with no id or marked as hidden are skipped. Tabs keep the config order, and
            // each type index records that tab's position in tabs before it is added.
            if (TextUtils.isEmpty(id) || !mallTabInfo.isShow()) {
                continue;
            }

            String title = mallTabInfo.getTitle();

            // Ids other than "1", "2" and "3" match no case and are dropped. Page type 2 removes
            // in-store, page type 1 removes home delivery, and the business tab is built whatever
            // the page type.
            switch (id) {
                case "1":
                    //页面类型为2时不展示到店优惠
                    if (mallPageType == 2) {
                        continue;
                    }

                    // Read before the add, so it holds the index the new tab will occupy. Example:
                    // business first, then in-store gives businessTabIndex 0 and inStoreTabIndex
                    // 1.
                    this.inStoreTabIndex = tabs.size();
                    // 到店优惠
                    MallListTabFragment inStoreTabFragment = MallListTabFragment.newInstance(1, false, moduleId);
                    // Each fragment gets the current parameter object plus the shared refresh
                    // layout and footer, so the activity's pull gestures drive whichever tab is
                    // showing.
                    inStoreTabFragment.setCommodityParams(inStoreParams);
                    inStoreTabFragment.setRefreshLayout(refreshLayout);
                    inStoreTabFragment.setLoadingFooter(loadingFooter);

                    FragmentInfo inStoreFragmentInfo = new FragmentInfo(inStoreTabFragment, true, title, 1);
                    tabs.add(inStoreFragmentInfo);
                    break;

                case "2":
                    //页面类型为1时不展示送货上门
                    if (mallPageType == 1) {
                        continue;
                    }
                    // 送货上门
                    this.homeDeliveryTabIndex = tabs.size();
                    MallListTabFragment homeDeliveryTabFragment = MallListTabFragment.newInstance(2, false, moduleId);
                    homeDeliveryTabFragment.setCommodityParams(homeDeliveryParams);
                    homeDeliveryTabFragment.setRefreshLayout(refreshLayout);
                    homeDeliveryTabFragment.setLoadingFooter(loadingFooter);

                    FragmentInfo homeDeliveryFragmentInfo = new FragmentInfo(homeDeliveryTabFragment, true, title, 2);
                    tabs.add(homeDeliveryFragmentInfo);
                    break;

                case "3":
                    // 商家
                    this.businessTabIndex = tabs.size();
                    // The FragmentInfo is created with enabled set to true, which refreshTabAt and
                    // onPageSelected read as "content not built yet".
                    MallListTabFragment businessTabFragment = MallListTabFragment.newInstance(3, false, moduleId);

                    businessTabFragment.setStoreParams(businessParams);
                    businessTabFragment.setRefreshLayout(refreshLayout);
                    businessTabFragment.setLoadingFooter(loadingFooter);
                    FragmentInfo businessFragmentInfo = new FragmentInfo(businessTabFragment, true, title, 3);
                    tabs.add(businessFragmentInfo);
                    break;
            }
        }
        // The adapter gets the same list object. setupTabCustomViews must run after this so the
        // tab count matches the pages.
        pagerAdapter.setItems(tabs);
        setupTabCustomViews(tabLayout, pagerAdapter);

        // Categories are loaded for the module only after the tabs exist, since category selection
        // callbacks act on tabs.
        categoryParamView.loadCategories(moduleId);
    }

    /**
     * 重新构建Tab
     */
    private void reloadTabs() {
        // The list is cleared in place because the adapter holds this same list instance.
        this.tabs.clear();
        // The type indexes are not reset here. buildTabs overwrites only those types it builds
        // again.
        this.currentTabIndex = 0;

        // 重新创建
        buildTabs(this.mallPageType);
    }

    /**
     * 将搜索条滚动到吸顶位置
     */
    private void scrollStickyToTop() {
        // Always scrolls so the sticky bar lands at the top with zero offset, even if it is
        // already stuck.
        scrollView.smoothScrollToChildWithOffset(stickyContainer, DensityUtil.dpToPx(context, 0.0f));
    }

    /**
     * 搜索条未吸顶时滚动到吸顶位置
     */
    private void scrollStickyIntoPlace() {
        // Scrolls only when the bar is not stuck, which avoids moving a list the user has already
        // scrolled past the bar.
        if (!scrollView.theChildIsStick(stickyContainer)) {
            scrollView.smoothScrollToChildWithOffset(stickyContainer, DensityUtil.dpToPx(context, 0.0f));
        }
    }

    /**
     * 更新指定类型页面的参数，并标记为待加载
     *
     * @param tabType 1:到店优惠 2:送货上门 3:商家
     */
    private void refreshTabFragment(int tabType) {
        // Any value other than 1, 2 or 3 is ignored. The first tab of that type found in tabs is
        // used, and a missing tab is skipped quietly.
        if (tabType != 1 && tabType != 2 && tabType != 3) {
            return;
        }

        // Unlike refreshTabAt, this does not check whether the fragment is added, and it never
        // loads. The pending flag makes onPageSelected or refreshTabAt load it later.
        MallListTabFragment tabFragment = findTabFragment(tabType);
        if (null == tabFragment) {
            return;
        }
        // 标记为待加载，切换到该页面时再加载数据
        tabFragment.setLoadingDisabled(true);
        // The parameters are pushed after the pending mark, so the eventual load uses the latest
        // values.
        switch (tabType) {
            case 1:
                tabFragment.applyCommodityParams(inStoreParams);
                break;
            case 2:
                //更新送货上门商品参数
                tabFragment.updateCommodityParams(homeDeliveryParams);
                break;
            case 3:
                //更新商家参数
                tabFragment.updateStoreParams(businessParams);
                break;
        }
    }

    /**
     * 刷新分页数据，并手动加载展示数据
     *
     * @param position    索引
     * @param forceReload true-当前页面时强制重新加载一次数据
     */
    private void refreshTabAt(int position, boolean forceReload) {
        // Invalid positions, such as -1 for a type that has no tab, return without effect.
        if (position < 0 || position >= tabs.size()) {
            return;
        }

        FragmentInfo fragmentInfo = tabs.get(position);
        if (null == fragmentInfo || null == fragmentInfo.getFragment()) {
            return;
        }
        // The switch below uses the tab type stored in FragmentInfo, not the position, to pick
        // which parameter object to hand over.
        int tabPosition = fragmentInfo.getPosition();
        final MallListTabFragment tabFragment = (MallListTabFragment) fragmentInfo.getFragment();
        // A fragment that is not yet attached is skipped entirely. Its parameters stay as they
        // were until a later call or onPageSelected.
        if (null == tabFragment || !tabFragment.isAdded()) {
            return;
        }

        switch (tabPosition) {
            case 1:
                //到店优惠
                tabFragment.applyCommodityParams(inStoreParams);
                break;
            case 2:
                //更新送货上门商品参数
                tabFragment.updateCommodityParams(homeDeliveryParams);
                break;
            case 3:
                //更新商家参数
                tabFragment.updateStoreParams(businessParams);
                break;
        }

        // Three cases. A never-shown tab builds its content view and clears any pending mark. A
        // pending tab refreshes now. Otherwise the tab refreshes only when forceReload is set and
        // it is the current page. Example: a filter change on a hidden, already loaded tab only
        // updates its parameters.
        if (fragmentInfo.isEnabled()) {
            tabs.get(position).setEnabled(false);
            tabFragment.setLoadingDisabled(false);
            tabFragment.initContentView(tabFragment.getView());
        } else if (tabFragment.isLoadingDisabled()) {
            // 加载数据
            tabFragment.setLoadingDisabled(false);
            tabFragment.onRefresh();
        } else if (forceReload && this.currentTabIndex == position) {
            // 重新加载最新数据
            tabFragment.onRefresh();
        }
    }

    /**
     * 展示商品详情
     *
     * @param goodsId 商品id
     */
    public void openProductDetail(String goodsId) {
        // Needs both a goods id and the module URL. The page opened is moduleUrl + "/detail-" +
        // goodsId + ".html", so moduleUrl "M" with goods id "42" gives "M/detail-42.html".
        if (TextUtils.isEmpty(goodsId) || TextUtils.isEmpty(moduleUrl)) {
            return;
        }

        // 加载H5详情页面
        this.openDetailPage(moduleUrl + "/detail-" + goodsId + ".html");
    }

    /**
     * 加载更多模块和模块配置
     */
    private void loadInitialData() {
        // The two requests start independently, and their callbacks update different views, so
        // either may finish first.
        loadMoreModules();

        loadModuleConfig();
    }

    /**
     *
     * @return 商家页面是否有数据
     */
    private boolean isStoreTabValid() {
        // The stored latitude goes into clientId and the longitude into sessionId, and the two are
        // passed first to the config service's check. A null businessParams gives "" and false in
        // every slot.
        clientId = LocationStore.getLatitude(context);
        sessionId = LocationStore.getLongitude(context);
        return configService.hasNearbyStore(clientId, sessionId, businessParams == null ? "" : businessParams.getOrderby(), businessParams == null ? "" : businessParams.getAreaId(), businessParams != null && businessParams.isCityBusiness(), businessParams == null ? "" : businessParams.getTypeId(), businessParams == null ? "" : businessParams.getServiceDiscounts(), businessParams == null ? "" : businessParams.getOpenTime(), businessParams == null ? "" : businessParams.getKeyword());
    }

    /**
     *
     * @return 送货上门页面是否有数据
     */
    private boolean isHomeDeliveryTabValid() {
        clientId = LocationStore.getLatitude(context);
        sessionId = LocationStore.getLongitude(context);
        // Home delivery passes the constant 4, its own city buy flag, and "" in the slot that
        // in-store fills with features.
        return configService.hasMatchingCommodity(clientId, sessionId, 4, homeDeliveryParams == null ? "" : homeDeliveryParams.getAreaId(), homeDeliveryParams == null ? "" : homeDeliveryParams.getOrderby(), homeDeliveryParams != null && homeDeliveryParams.isCityBuy(), homeDeliveryParams == null ? "" : homeDeliveryParams.getTypeId(), homeDeliveryParams == null ? "" : homeDeliveryParams.getServiceDiscounts(), "", homeDeliveryParams == null ? "" : homeDeliveryParams.getPrices(), homeDeliveryParams == null ? "" : homeDeliveryParams.getBrands(), homeDeliveryParams == null ? "" : homeDeliveryParams.getKeyword());
    }

    /**
     *
     * @return 到店优惠页面是否有数据
     */
    private boolean isInStoreTabValid() {
        clientId = LocationStore.getLatitude(context);
        sessionId = LocationStore.getLongitude(context);
        // In-store passes the constant 3, false for the city flag and "" for brands. Like the
        // other checks it may run on a TaskScheduler task, so it reads parameters the UI thread
        // can replace.
        return configService.hasMatchingCommodity(clientId, sessionId, 3, inStoreParams == null ? "" : inStoreParams.getAreaId(), inStoreParams == null ? "" : inStoreParams.getOrderby(), false, inStoreParams == null ? "" : inStoreParams.getTypeId(), inStoreParams == null ? "" : inStoreParams.getServiceDiscounts(), inStoreParams == null ? "" : inStoreParams.getFeatures(), inStoreParams == null ? "" : inStoreParams.getPrices(), "", inStoreParams == null ? "" : inStoreParams.getKeyword());
    }

    /**
     * 根据类型获取对应Fragment
     *
     * @param tabType 1：到店优惠 2：送货上门 3：商家
     * @return Fragment
     */
    private MallListTabFragment findTabFragment(int tabType) {
        // Unknown types and an empty tab list give null. Callers check for null before using the
        // result.
        if (tabType != 1 && tabType != 2 && tabType != 3) {
            return null;
        }
        if (tabs == null || tabs.isEmpty()) {
            return null;
        }

        MallListTabFragment tabFragment = null;
        // Returns the first tab of the requested type. Null entries are skipped, and the fragment
        // itself may still be null.
        for (FragmentInfo fragmentInfo : tabs) {
            if (null == fragmentInfo) {
                continue;
            }
            int position = fragmentInfo.getPosition();
            if (tabType == position) {
                tabFragment = (MallListTabFragment) fragmentInfo.getFragment();
                break;
            }
        }
        // Null when no tab of that type was built, for example home delivery when the page type is
        // 1.
        return tabFragment;
    }
}

/*
 * Drives a second-level listing screen for one module, combining a search field, hot tags, a
 * filter dialog, a three-tab pager of list fragments and a recommendation grid used when a search
 * finds nothing. onCreate reads the module and keyword from the intent extras, builds every view,
 * then reloadData fires three independent requests: the menu modules, a one-page probe of the list
 * whose total picks between tab mode (showResults) and empty mode (showEmptyState), and the hot
 * tags. One filterParams object is handed to each tab fragment, and the showingResults flag routes
 * the single refresh layout's refresh and load-more to either the current tab or the
 * recommendation adapter. Per-tab FragmentInfo flags postpone a tab's build or refresh until the
 * pager settles on it. EventBus delivers reload, layout-style and message-count events between the
 * register in onCreate and the unregister in onDestroy.
 */
package cn.calsaza.uikit.ui.resold;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.KeyboardUtils;

import NetworkCallbacks.ResultCallback;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageResoldInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldInfoItemResp;
import cn.calsaza.nativeui.server.resp.ResoldLevelTagResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnChangeAssignStyle;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.helper.SearchHistoryManager;
import cn.calsaza.uikit.model.ResoldFilterParams;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.resold.adapter.ResoldInfoAdapter;
import cn.calsaza.uikit.ui.resold.dialog.ResoldFilterParamsDialogFragment;
import cn.calsaza.uikit.ui.resold.widget.ResoldLevelHotTagView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixStaggeredGridLayoutManager;
import cn.calsaza.uikit.ui.widget.pager.TitleFragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import error.ApiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Started through open(), which writes the module and keyword into the same extras that onCreate
 * reads back.
 */
public class ResoldLevel2Activity extends BaseActivity {
    /**
     * Both keys are prefixed with the class's simple name, so open() and onCreate must use these
     * same constants.
     */
    private static final String EXTRA_MODULE = ResoldLevel2Activity.class.getSimpleName() + ".module";
    private static final String EXTRA_SEARCH_KEYWORD = ResoldLevel2Activity.class.getSimpleName() + ".searchKeyword";

    /**
     * Null when the extra is missing; sharing, the filter dialog, the probe request and the hot
     * tags each fall back to an empty value, a null or a hidden view in that case.
     */
    private FuncResp funcInfo;//当前模块信息
    /**
     * Empty string when no keyword was passed; a non-empty value is put into the field and into
     * filterParams at startup.
     */
    private String initialKeyword;
    /**
     * Last keyword actually submitted; the back handler puts it back into the field so uncommitted
     * typing is dropped when search mode is left.
     */
    private String lastKeyword;

    //文本
    private String searchHint;
    /**
     * Filled by refreshText from the site config or from local fallbacks; initView copies several
     * of them into views once, and the tab titles are taken when the tabs are first built.
     */
    private String selectionText;
    private String noResultText;
    private String recommendForYouText;
    private String recommendText;
    private String nearbyText;
    private String newestText;

    //页面覆盖层
    private View maskView;

    //标题栏
    private ModuleTitleBar titleBar;
    private EditText searchEdit;
    private ImageView clearButton;
    private ViewGroup searchContainer;
    private MenuPanelView menuPanel;
    private TabLayout tabLayout;
    private CheckBox layoutSwitch;
    private ResoldTabHolder tabViewHelper;

    //分类
    private ViewPager viewPager;
    private TitleFragmentPagerAdapter pagerAdapter;
    private SmartRefreshLayout refreshLayout;
    private LoadingFooter loadingFooter;

    //标签
    private ResoldLevelHotTagView hotTagView;

    //列表
    private ViewGroup listContainer;
    private ViewGroup contentContainer;
    private ViewGroup emptyContainer;
    private FixStaggeredGridLayoutManager layoutManager;
    private ResoldInfoAdapter infoAdapter;

    //数据
    private Context context;
    private ServerApiClient moduleModel;
    private NavFuncClient resoldModel;
    /**
     * Index of the selected tab, kept by onPageSelected and used to index tabFragments.
     */
    private int currentPage = 0;//当前选中的标签页
    /**
     * Filled only once, by the first showResults call, in RESOLD_TYPES order; never cleared
     * afterwards.
     */
    private final List<FragmentInfo> tabFragments = new ArrayList<>();
    /**
     * Replaced wholesale by the filter dialog, while keyword and tag changes mutate it in place;
     * tab fragments receive it through setFilterParams.
     */
    private ResoldFilterParams filterParams = new ResoldFilterParams();
    /**
     * True from an empty-mode pull-to-refresh until the recommendation request returns; while
     * true, reloadList keeps the current items on screen instead of clearing them.
     */
    private boolean refreshing = false;
    /**
     * True means refresh and load-more go to the tab fragments, false means they go to the
     * recommendation grid; it starts true before the probe has answered.
     */
    private boolean showingResults = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because both API clients and every later resource lookup take this context.
        this.context = this;
        this.moduleModel = new ServerApiClient(this.context);
        this.resoldModel = new NavFuncClient(this.context);
        this.recommendForYouText = this.getString(R2.ResoldStrings.text_recommend_for_you);
        EventBus.getDefault().register(this);
        this.setContentView(R2.LayoutIds.activity_resold_level2);
        Intent intent = this.getIntent();
        // A missing intent or missing extras leave funcInfo null and the keyword empty, so the
        // screen still opens.
        Bundle bundle = intent == null ? null : intent.getExtras();
        this.funcInfo = bundle != null ? (FuncResp) bundle.getParcelable(EXTRA_MODULE) : null;
        this.initialKeyword = bundle != null ? bundle.getString(EXTRA_SEARCH_KEYWORD, "") : "";
        this.lastKeyword = this.initialKeyword;
        // Putting the keyword into filterParams here means the first probe request from initData
        // already searches for it.
        if (!TextUtils.isEmpty(this.initialKeyword)) {
            this.filterParams.setKeyword(this.initialKeyword);
        }
        // refreshText must run before initView, which reads the texts, and initView before
        // initData, whose callbacks touch the views.
        this.refreshText();
        this.initView();
        this.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rereads the texts and repeats all three requests; views whose text was set in initView keep
     * their earlier text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(final EventOnForcePageReload event) {
        this.refreshText();
        this.reloadData();
    }

    /**
     * Each text comes from the site config getter when a config is cached, otherwise from the
     * local string resource; a null config makes all seven fall back together.
     */
    protected void refreshText() {
        TextSiteConfigResp content = LanguageConfigCache.getSiteConfig(this.context);
        this.searchHint = content == null ? this.getString(R2.ResoldStrings.text_search_hint) : content.getTextSearchHint();
        this.selectionText = content == null ? this.getString(R2.ResoldStrings.text_selection) : content.getTextSelection();
        this.noResultText = content == null ? this.getString(R2.ResoldStrings.text_no_related_results) : content.getTextNoRelatedResultsAndChangeKeywordTry();
        this.recommendForYouText = content == null ? this.getString(R2.ResoldStrings.text_recommend_for_you) : content.getTextRecommendForYou();
        this.recommendText = content == null ? this.getString(R2.ResoldStrings.text_recommend) : content.getTextRecommend();
        this.nearbyText = content == null ? this.getString(R2.ResoldStrings.text_nearby) : content.getTextNearby();
        this.newestText = content == null ? this.getString(R2.ResoldStrings.text_newest) : content.getTextNewest();
    }

    @Override
    protected void initView() {
        // Keyboard visibility changes on the root layout go to onKeyboardVisibilityChanged.
        this.setKeyboardListener(this.getView(R2.ViewIds.layout_root), this::onKeyboardVisibilityChanged);
        this.maskView = this.getView(R2.ViewIds.view_mask);

        //列表
        this.contentContainer = (ViewGroup) this.getView(R2.ViewIds.layout_content);
        this.emptyContainer = (ViewGroup) this.getView(R2.ViewIds.layout_empty);
        TextView statusView = (TextView) this.getView(R2.ViewIds.tv_no_result);
        statusView.setText(this.noResultText);
        ((TextView) this.getView(R2.ViewIds.tv_recommend_for_you)).setText(this.recommendForYouText);
        RecyclerView recyclerView = (RecyclerView) this.getView(R2.ViewIds.rv_recommend);
        // Two-column vertical staggered grid for the recommendation list shown in empty mode.
        this.layoutManager = new FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(this.layoutManager);
        VerticalDividerItemDecoration verticalItemDividerItemDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(this.context)
                .paint(PaintFactory.createColorResPaint(this.context, R2.ColorIds.color_divider, 12.0f))
                .edgePaint(PaintFactory.createColorResPaint(this.context, R2.ColorIds.color_divider, 6.0f))
                .showLastDivider(true)
                .build();
        HorizontalDividerItemDecoration horizontalItemDividerItemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(this.context)
                .alignWith(verticalItemDividerItemDecoration)
                .paint(PaintFactory.createColorResPaint(this.context, R2.ColorIds.color_divider, 12.0f))
                .edgePaint(PaintFactory.createColorResPaint(this.context, R2.ColorIds.color_divider, 12.0f))
                .showLastDivider(true)
                .build();
        // The vertical decoration is added before the horizontal one that was built aligned with
        // it.
        recyclerView.addItemDecoration(verticalItemDividerItemDecoration);
        recyclerView.addItemDecoration(horizontalItemDividerItemDecoration);
        this.infoAdapter = new ResoldInfoAdapter(this.context, false);
        this.infoAdapter.setFullSpan(true);
        recyclerView.setAdapter(this.infoAdapter);
        // Item clicks arrive with an action code and are dispatched by onItemAction.
        this.infoAdapter.setOnClickItemListener(this::onItemAction);
        // After each scroll, positions[0] is the first completely visible item in the first span;
        // at 2 or below, for example 0 or 1 near the top, span assignments are invalidated so the
        // grid re-lays its first items. A result of -1 (no completely visible item) also passes
        // the test.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] positions = ResoldLevel2Activity.this.layoutManager.findFirstCompletelyVisibleItemPositions(null);
                if (positions != null && positions[0] <= 2) {
                    ResoldLevel2Activity.this.layoutManager.invalidateSpanAssignments();
                }
            }
        });

        //标题
        this.searchContainer = (ViewGroup) this.getView(R2.ViewIds.layout_search);
        this.titleBar = (ModuleTitleBar) this.getView(R2.ViewIds.title_bar);
        ViewGroup.MarginLayoutParams titleBarParams = (ViewGroup.MarginLayoutParams) this.titleBar.getLayoutParams();
        // Pushes the title bar below the status bar by the status bar's height.
        titleBarParams.topMargin = this.getStatusBarHeight();
        this.titleBar.setTitle("");
        this.titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                // A mask alpha of exactly 1 marks search mode; back then leaves search mode,
                // widens the bar, shows the message tag again and restores lastKeyword, and only
                // outside search mode does it close the screen.
                if (ResoldLevel2Activity.this.maskView.getAlpha() == 1) {
                    ResoldLevel2Activity.this.maskView.setAlpha(0);
                    ResoldLevel2Activity.this.clearSearchFocus();
                    ResoldLevel2Activity.this.setSearchBarMarginWide();
                    ResoldLevel2Activity.this.searchContainer.requestLayout();
                    ResoldLevel2Activity.this.titleBar.setMsgTagAlpha(1);
                    ResoldLevel2Activity.this.searchEdit.setText(ResoldLevel2Activity.this.lastKeyword);
                } else {
                    ResoldLevel2Activity.super.onBackPressed();
                }
            }

            @Override
            public void onMoreChecked(boolean checked) {
                // The more button only toggles the menu panel; its checked value is ignored.
                if (ResoldLevel2Activity.this.menuPanel != null) {
                    ResoldLevel2Activity.this.menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() {
            }
        });
        this.clearButton = (ImageView) this.getView(R2.ViewIds.iv_clear);
        // Fast repeated taps are ignored; otherwise the tap enters search mode, empties the field
        // (falling back to setText when there is no editable text) and focuses it.
        this.clearButton.setOnClickListener(view -> {
            if (CommonUtil.isFastDoubleClick(this.clearButton)) {
                return;
            }
            this.maskView.setAlpha(1);
            if (this.searchEdit.getEditableText() == null) {
                this.searchEdit.setText("");
            } else {
                this.searchEdit.getEditableText().clear();
            }
            this.focusSearchField();
        });
        this.searchEdit = (EditText) this.getView(R2.ViewIds.et_search);
        this.searchEdit.setHint(this.searchHint);
        // The field starts unfocusable so no keyboard appears at launch and the first tap reaches
        // onSearchClicked instead of only taking focus.
        this.clearSearchFocus();
        if (!TextUtils.isEmpty(this.initialKeyword)) {
            this.searchEdit.setText(this.initialKeyword);
        }
        this.searchEdit.setOnClickListener(this::onSearchClicked);
        this.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field itself rather than the editable passed in; the clear button is
                // shown only while the text is non-empty.
                ResoldLevel2Activity.this.clearButton.setVisibility(TextUtils.isEmpty(ResoldLevel2Activity.this.searchEdit.getText()) ? View.GONE : View.VISIBLE);
            }
        });
        // The search action key is routed to onSearchAction, which acts only on IME_ACTION_SEARCH.
        this.searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.searchEdit.setOnEditorActionListener(this::onSearchAction);

        //菜单模块
        this.menuPanel = new MenuPanelView(this.context);
        this.menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams menuPanelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        this.addContentView(this.menuPanel, menuPanelParams);
        this.menuPanel.setStatusBarHeight(this.getStatusBarHeight());
        // Starts from the stored message count; later counts arrive through showMsgCount.
        this.menuPanel.setBadgeCount(UserSessionStore.getMessageCount(this.context));
        this.menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp info) {
                ResoldLevel2Activity.this.directMenuModule(info.getCode(), info.getUrl());
            }

            @Override
            public void onCloseSelected() {
                // Opens sharing for the current module, with each field falling back to an empty
                // string when funcInfo is null.
                ShareInfoModel shareInfo = new ShareInfoModel(
                        ResoldLevel2Activity.this.funcInfo == null ? "" : ResoldLevel2Activity.this.funcInfo.getName(),
                        ResoldLevel2Activity.this.funcInfo == null ? "" : ResoldLevel2Activity.this.funcInfo.getDescription(),
                        ResoldLevel2Activity.this.funcInfo == null ? "" : ResoldLevel2Activity.this.funcInfo.getUrl(),
                        ResoldLevel2Activity.this.funcInfo == null ? "" : ResoldLevel2Activity.this.funcInfo.getIconUrl()
                );
                ShareFuncConfig shareFuncConfig = new ShareFuncConfig(
                        ResoldLevel2Activity.this.funcInfo == null ? "" : ResoldLevel2Activity.this.funcInfo.getUrl()
                );
                ResoldLevel2Activity.this.openShare(shareInfo, shareFuncConfig);
            }

            @Override
            public void onReportSelected() {
            }
        });

        //筛选
        TextView selectionView = (TextView) this.getView(R2.ViewIds.tv_selection);
        selectionView.setText(this.selectionText);
        // Opens the filter dialog preloaded with the current filterParams.
        selectionView.setOnClickListener(this::showFilterDialog);
        this.hotTagView = (ResoldLevelHotTagView) this.getView(R2.ViewIds.hot_tag_view);
        this.hotTagView.setIsResoldLevel1(false);
        // Tag selections change the label list in filterParams and redistribute it to the tabs.
        this.hotTagView.setOnSelectTagListener(this::onTagsSelected);

        //内容
        this.loadingFooter = (LoadingFooter) this.getView(R2.ViewIds.loading_footer);
        this.refreshLayout = (SmartRefreshLayout) this.getView(R2.ViewIds.refresh_layout);
        // Each callback is routed by showingResults between the tab fragments and the
        // recommendation grid.
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (ResoldLevel2Activity.this.showingResults) {
                    // Before the first showResults there are no tabs, so load-more does nothing in
                    // tab mode.
                    if (ResoldLevel2Activity.this.tabFragments.isEmpty()) {
                        return;
                    }
                    FragmentInfo info = ResoldLevel2Activity.this.tabFragments.get(ResoldLevel2Activity.this.currentPage);
                    if (info != null && info.getFragment() != null) {
                        ((ResoldTabFragment) info.getFragment()).loadMore();
                    }
                } else {
                    ResoldLevel2Activity.this.onLoadMoreRequested();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Tab mode reruns all three requests and ends the refresh indicator at once
                // without waiting; empty mode sets refreshing so reloadList keeps the visible
                // items until the new first page arrives.
                if (ResoldLevel2Activity.this.showingResults) {
                    ResoldLevel2Activity.this.reloadData();
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishRefresh();
                } else {
                    ResoldLevel2Activity.this.refreshing = true;
                    ResoldLevel2Activity.this.loadingFooter.setNoMoreData(false);
                    refreshLayout.setNoMoreData(false);
                    ResoldLevel2Activity.this.reloadList();
                }
            }
        });
        this.listContainer = (ViewGroup) this.getView(R2.ViewIds.layout_list);
        this.viewPager = (ViewPager) this.getView(R2.ViewIds.view_pager);
        // With three tab titles, a limit of 3 keeps the other tabs' fragments alive so their state
        // survives swiping.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // When a swipe settles, the current tab is checked in order: a set enabled flag is
                // cleared and its content view built; otherwise a set loaded flag, left by a
                // filter change made while the tab was off-screen, is cleared and the tab
                // refreshed; otherwise the footer and refresh layout are synced to whether that
                // tab can load more.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    FragmentInfo info = ResoldLevel2Activity.this.tabFragments.get(ResoldLevel2Activity.this.currentPage);
                    if (info != null && info.getFragment() != null) {
                        ResoldTabFragment fragment = (ResoldTabFragment) info.getFragment();
                        if (info.isEnabled()) {
                            info.setEnabled(false);
                            fragment.initContentView(fragment.getView());
                        } else if (info.isLoaded()) {
                            info.setLoaded(false);
                            fragment.onRefresh();
                        } else if (fragment.canLoadMore()) {
                            ResoldLevel2Activity.this.loadingFooter.setNoMoreData(false);
                            ResoldLevel2Activity.this.refreshLayout.setNoMoreData(false);
                        } else {
                            ResoldLevel2Activity.this.refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs before the pager goes idle, so the idle handler above already sees the new
                // index.
                ResoldLevel2Activity.this.currentPage = position;
            }
        });
        // Empty until showResults hands it the tab fragments.
        this.pagerAdapter = new TitleFragmentPagerAdapter(this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout = (TabLayout) this.getView(R2.ViewIds.tab_layout);
        // Tabs are created from the adapter's titles; setupTabs later gives each one a custom
        // view.
        this.tabLayout.setupWithViewPager(this.viewPager);
        AppBarLayout appBarLayout = (AppBarLayout) this.getView(R2.ViewIds.app_bar_layout);
        this.layoutSwitch = (CheckBox) this.getView(R2.ViewIds.cb_assign_style);
        // The captured app bar is passed along so the toggle can recolor it too.
        this.layoutSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> this.onStaggerToggled(appBarLayout, compoundButton, isChecked));
        // CompoundButton calls the listener only when the state changes, so a stored value equal
        // to the box's initial state leaves the layout's default backgrounds in place.
        this.layoutSwitch.setChecked(AppPreferenceUtils.isResoldAssignStyleStaggeredGrid(this.context));
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after initView, so every view the request callbacks touch already exists.
        this.reloadData();
    }

    /**
     * The three requests run independently and may return in any order; only requestResoldList
     * decides between tab mode and empty mode.
     */
    private void reloadData() {
        this.loadMoreModules();
        this.requestResoldList();
        this.loadHotTags();
    }

    /**
     * Making the field unfocusable in touch mode means the next tap is delivered as a click to
     * onSearchClicked instead of just focusing the field.
     */
    private void clearSearchFocus() {
        this.searchEdit.clearFocus();
        this.searchEdit.setFocusable(false);
        this.searchEdit.setFocusableInTouchMode(false);
        KeyboardUtils.hideKeyboardView(this.searchEdit);
    }

    /**
     * Reports before initView has set the title bar are ignored, and hidden reports change
     * nothing.
     */
    private void onKeyboardVisibilityChanged(boolean visible) {
        if (this.titleBar == null) {
            return;
        }
        // On a visible report focus is dropped and the keyboard hidden; the bar is widened and the
        // message tag shown only when the mask is not up.
        if (visible) {
            this.clearSearchFocus();
            this.searchContainer.requestLayout();
            if (this.maskView.getAlpha() == 0) {
                this.titleBar.setMsgTagAlpha(1);
                this.setSearchBarMarginWide();
            }
        }
    }

    /**
     * Any action code other than the three handled here is ignored.
     */
    private void onItemAction(int position, int action, ResoldInfoItemResp source) {
        // 18: 隐私号码, 28: 置顶详情, 8: 普通详情
        switch (action) {
            case 18:
                PrivacyPhoneDialogFragment.launchPrivacyPhone(this, source.getId(), "info", "detail", source.getPhone(), source.getMemberName());
                break;
            case 28:
                ResoldInfoActivity.startDetail(this, source, true);
                break;
            case 8:
                ResoldInfoActivity.startDetail(this, source, false);
                break;
        }
    }

    /**
     * Called only from the first-fill branch of showResults, so the tab listener below is added
     * once. Tab 0 starts bound as selected and the others as unselected, and the listener rebinds
     * a tab's custom view whenever its selection changes.
     */
    private void setupTabs(final TabLayout tabLayout, final PagerAdapter adapter) {
        final int count = adapter.getCount();
        if (this.tabViewHelper == null) {
            this.tabViewHelper = new ResoldTabHolder();
        }
        for (int i = 0; i < count; i++) {
            // A binding is created before the tab lookup, so it is discarded when no tab exists at
            // that index.
            FrameLayout childView = this.tabViewHelper.createBinding(this.context).getRoot();
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            tab.setCustomView(childView);
            this.tabViewHelper.setTitle(childView, tab.getText());
            this.tabViewHelper.bind(childView, i == 0);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null || tab.getCustomView() == null) {
                    return;
                }
                ResoldLevel2Activity.this.tabViewHelper.bind(tab.getCustomView(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == null || tab.getCustomView() == null) {
                    return;
                }
                ResoldLevel2Activity.this.tabViewHelper.bind(tab.getCustomView(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Other action ids are ignored. A search stores the text, even when empty, as lastKeyword and
     * in the "info" history, leaves search mode and reruns the probe, whose callback then lowers
     * the mask; returning false leaves the action unconsumed.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            String keyword = this.searchEdit.getText().toString();
            this.lastKeyword = keyword;
            SearchHistoryManager.getInstance().saveModuleKeyword("info", keyword);
            this.clearSearchFocus();
            this.setSearchBarMarginWide();
            this.titleBar.setMsgTagAlpha(1);
            this.filterParams.setKeyword(keyword);
            this.requestResoldList();
        }
        return false;
    }

    /**
     * Raising the mask to alpha 1 is what the back handler and the keyboard listener read as
     * search mode.
     */
    private void onSearchClicked(View view) {
        this.maskView.setAlpha(1);
        this.focusSearchField();
    }

    /**
     * Replaces filterParams with the dialog's object and pushes it to every tab, but does not
     * rerun the probe, so tab or empty mode stays as it is.
     */
    private void onFilterApplied(final ResoldFilterParamsDialogFragment dialog, final ResoldFilterParams params) {
        this.filterParams = params;
        dialog.dismissAllowingStateLoss();
        for (int i = 0; i < this.tabFragments.size(); i++) {
            final FragmentInfo info = this.tabFragments.get(i);
            if (info == null || info.getFragment() == null) {
                continue;
            }
            // A tab is marked loaded only when it is already built and not current, so it
            // refreshes when next settled on. Example with currentPage 0: a built tab 1 becomes
            // loaded, while a never-shown tab 2 stays unloaded and is built fresh with the new
            // params on first visit.
            info.setLoaded(!info.isEnabled() && i != this.currentPage);
            final ResoldTabFragment fragment = (ResoldTabFragment) info.getFragment();
            fragment.setFilterParams(params);
            // Only the visible tab refreshes now; the others just reset their paging.
            if (i == this.currentPage) {
                fragment.onRefresh();
            } else {
                fragment.resetState();
            }
        }
    }

    private void showFilterDialog(View view) {
        // The dialog gets the module id, or an empty string without a module, together with the
        // current params.
        final ResoldFilterParamsDialogFragment dialog = ResoldFilterParamsDialogFragment.newInstance(
                this.funcInfo == null ? "" : this.funcInfo.getId(),
                this.filterParams
        );
        // The listener captures the dialog so onFilterApplied can dismiss it.
        dialog.setListener((params) -> this.onFilterApplied(dialog, params));
        this.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "")
                .commitAllowingStateLoss();
    }

    /**
     * Mutates the shared filterParams in place and redistributes it with the same loaded-flag rule
     * as onFilterApplied.
     */
    private void onTagsSelected(List tagList) {
        this.filterParams.setLabelIdList(tagList);
        for (int i = 0; i < this.tabFragments.size(); i++) {
            final FragmentInfo info = this.tabFragments.get(i);
            if (info == null || info.getFragment() == null) {
                continue;
            }
            info.setLoaded(!info.isEnabled() && i != this.currentPage);
            ResoldTabFragment fragment = (ResoldTabFragment) info.getFragment();
            fragment.setFilterParams(this.filterParams);
            if (i == this.currentPage) {
                fragment.onRefresh();
            } else {
                fragment.resetState();
            }
        }
    }

    /**
     * Persists the choice and recolors the containers; only the current tab's fragment is told to
     * switch layout here.
     */
    private void onStaggerToggled(final AppBarLayout appBarLayout, final CompoundButton button, final boolean isChecked) {
        AppPreferenceUtils.setResoldAssignStyleStaggeredGrid(this.context, isChecked);
        this.viewPager.setBackgroundResource(isChecked ? R2.DrawableIds.bg_pager_staggered : R2.DrawableIds.bg_pager_linear);
        this.listContainer.setBackgroundResource(isChecked ? R2.DrawableIds.bg_staggered : R2.DrawableIds.bg_linear);
        // The unchecked branch uses a fixed parsed color for the refresh layout, app bar and
        // footer instead of drawables.
        this.refreshLayout.setBackgroundColor(isChecked ? Color.WHITE : Color.parseColor("#FFFAFAFB"));
        if (isChecked) {
            appBarLayout.setBackgroundResource(R2.DrawableIds.bg_staggered);
            this.loadingFooter.setBackgroundResource(R2.DrawableIds.bg_staggered);
        } else {
            appBarLayout.setBackgroundColor(Color.parseColor("#FFFAFAFB"));
            this.loadingFooter.setBackgroundColor(Color.parseColor("#FFFAFAFB"));
        }
        if (this.tabFragments == null || this.tabFragments.isEmpty()) {
            return;
        }
        final FragmentInfo info = this.tabFragments.get(this.currentPage);
        ResoldTabFragment fragment = (ResoldTabFragment) info.getFragment();
        if (fragment != null) {
            fragment.switchLayout(isChecked);
        }
    }

    /**
     * Probe request for page 1 whose only use is its total count. The selected tag ids are sent
     * when present, otherwise the module id; for example, with no tags selected and a module
     * present, the module id goes out as the label filter. The requirement id is always an empty
     * string.
     */
    private void requestResoldList() {
        String longitude = LocationStore.getLongitude(this.context);
        String latitude = LocationStore.getLatitude(this.context);
        String labelIds = this.filterParams == null ? null : this.filterParams.getTagIds();
        String funcId = this.funcInfo == null ? null : this.funcInfo.getId();
        String srcLabelIds = TextUtils.isEmpty(labelIds) ? funcId : labelIds;
        String distance = this.filterParams == null ? null : this.filterParams.getDistance();
        String addressCodes = this.filterParams == null ? null : this.filterParams.getAddressIds();
        String natures = this.filterParams == null ? null : this.filterParams.getNatures();
        String requirementId = "";
        String keyword = this.filterParams == null ? null : this.filterParams.getKeyword();
        this.resoldModel.getResoldInfoList(1, latitude, longitude, srcLabelIds, distance, addressCodes, natures, requirementId, keyword, new ResultCallback<PageResoldInfoResp, ApiError>() {
            @Override
            public void onSuccess(PageResoldInfoResp data) {
                if (data == null) {
                    ResoldLevel2Activity.this.showEmptyState();
                } else {
                    final PageInfoResp pageInfo = data.getPageInfo();
                    // A missing page info or a total of 0 or less leads to the empty state; any
                    // other total switches to the tab results. The returned items are not
                    // shown here, since each tab fetches its own list.
                    if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                        ResoldLevel2Activity.this.showEmptyState();
                    } else {
                        ResoldLevel2Activity.this.showResults();
                    }
                }
                // Runs on both branches of a successful reply, ending any search overlay.
                ResoldLevel2Activity.this.maskView.setAlpha(0);
            }

            @Override
            public void onFail(ApiError error) {
                ResoldLevel2Activity.this.showEmptyState();
                // A failed probe is treated the same as an empty result.
                ResoldLevel2Activity.this.maskView.setAlpha(0);
            }
        });
    }

    /**
     * Clears both no-more flags and resets the adapter's paging, then fetches page 1; a pending
     * pull-to-refresh keeps the old items visible until the reply replaces them.
     */
    private void reloadList() {
        if (this.loadingFooter != null) {
            this.loadingFooter.setNoMoreData(false);
        }
        if (this.refreshLayout != null) {
            this.refreshLayout.setNoMoreData(false);
        }
        if (this.infoAdapter != null) {
            this.infoAdapter.reset();
            if (!this.refreshing) {
                this.infoAdapter.resetItems();
            }
        }
        this.requestInfoList();
    }

    /**
     * Requests the page the adapter currently holds. Both outcomes clear refreshing and end the
     * refresh indicator before the data is handled.
     */
    private void requestInfoList() {
        this.resoldModel.getRecommendInfoList(this.infoAdapter.getPage(), new ResultCallback<PageResoldInfoResp, ApiError>() {
            @Override
            public void onSuccess(PageResoldInfoResp data) {
                ResoldLevel2Activity.this.refreshing = false;
                ResoldLevel2Activity.this.refreshLayout.finishRefresh();
                if (data == null) {
                    ResoldLevel2Activity.this.finishEmptyLoad();
                } else {
                    final PageInfoResp pageInfo = data.getPageInfo();
                    // Only a negative total counts as empty here, unlike the probe's check for
                    // zero or less; a total of 0 still falls through to the item-list check.
                    if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                        ResoldLevel2Activity.this.finishEmptyLoad();
                    } else {
                        if (data.getInfoList() == null || data.getInfoList().isEmpty()) {
                            ResoldLevel2Activity.this.finishEmptyLoad();
                        } else {
                            ResoldLevel2Activity.this.appendResults(data);
                        }
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                ResoldLevel2Activity.this.refreshing = false;
                ResoldLevel2Activity.this.refreshLayout.finishRefresh();
                ResoldLevel2Activity.this.finishEmptyLoad();
            }
        });
    }

    /**
     * finishLoadMore(false) ends load-more as failed. On page 1 the grid is cleared and the footer
     * hidden; on later pages a null append keeps what is already shown.
     */
    private void finishEmptyLoad() {
        if (this.refreshLayout != null) {
            this.refreshLayout.setNoMoreData(false);
            this.refreshLayout.finishLoadMore(false);
        }
        if (this.infoAdapter.getPage() == 1) {
            this.infoAdapter.refresh(null);
            this.loadingFooter.setVisibility(View.GONE);
        } else {
            this.infoAdapter.appendItems(null);
        }
    }

    /**
     * The page reported by the server, or the adapter's own page without page info, is compared
     * with the total page count. Example: page 2 of 3 keeps loading and stores 3 as the next page;
     * page 3 of 3 stops, shows no more data and adds the adapter's end marker.
     */
    private void appendResults(final PageResoldInfoResp data) {
        if (data == null) {
            return;
        }
        final PageInfoResp pageInfo = data.getPageInfo();
        final int currentPage = pageInfo == null ? this.infoAdapter.getPage() : pageInfo.getCurrentPage();
        // No page info means no further pages.
        final boolean loadable = pageInfo != null && currentPage < pageInfo.getTotalPage();
        this.infoAdapter.setLoading(loadable);
        // True as the first argument replaces the items on page 1 and appends on later pages;
        // items without images are dropped first.
        this.infoAdapter.updateItems(this.infoAdapter.getPage() == 1, this.filterWithImages(data.getInfoList()));
        if (this.infoAdapter.isLoading()) {
            this.infoAdapter.setPage(currentPage + 1);
            this.refreshLayout.finishLoadMore(true);
            this.loadingFooter.setNoMoreData(false);
        } else {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
            this.loadingFooter.setNoMoreData(true);
            this.infoAdapter.addNoMore();
        }
    }

    /**
     * The adapter's loading flag, set by appendResults, records whether another page exists.
     */
    public void onLoadMoreRequested() {
        if (this.infoAdapter.isLoading()) {
            this.loadingFooter.setNoMoreData(false);
            this.requestInfoList();
        } else {
            this.loadingFooter.setNoMoreData(true);
            if (this.refreshLayout != null) {
                this.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Also drops focus, then sets the 44dp end margin used outside search mode; only the params
     * change, so callers wanting an immediate relayout call requestLayout themselves.
     */
    private void setSearchBarMarginWide() {
        this.searchEdit.clearFocus();
        this.searchEdit.setFocusable(false);
        this.searchEdit.setFocusableInTouchMode(false);
        ViewGroup.MarginLayoutParams searchBarParams = (ViewGroup.MarginLayoutParams) this.searchContainer.getLayoutParams();
        searchBarParams.setMarginEnd(DensityUtil.dp2px(this.context, 44.0f));
    }

    /**
     * 10dp end margin used while the field has focus in search mode.
     */
    private void setSearchBarMarginNarrow() {
        ViewGroup.MarginLayoutParams searchBarParams = (ViewGroup.MarginLayoutParams) this.searchContainer.getLayoutParams();
        searchBarParams.setMarginEnd(DensityUtil.dp2px(this.context, 10.0f));
    }

    /**
     * The tag strip is hidden when there is no module, on an empty or null list, and on failure.
     */
    private void loadHotTags() {
        if (this.funcInfo == null) {
            this.hotTagView.setVisibility(View.GONE);
        } else {
            this.resoldModel.getLevelTags(this.funcInfo.getId(), new ResultCallback<List<ResoldLevelTagResp>, ApiError>() {
                @Override
                public void onSuccess(List<ResoldLevelTagResp> data) {
                    if (data == null || data.isEmpty()) {
                        ResoldLevel2Activity.this.hotTagView.setVisibility(View.GONE);
                    } else {
                        ResoldLevel2Activity.this.hotTagView.setTagList(data);
                        ResoldLevel2Activity.this.hotTagView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFail(final ApiError error) {
                    ResoldLevel2Activity.this.hotTagView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Each returned module is copied field by field into a FuncResp for the menu panel; the more
     * button is shown on success even for an empty list and hidden on failure.
     */
    private void loadMoreModules() {
        this.moduleModel.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(final List<MoreModuleResp> data) {
                ResoldLevel2Activity.this.titleBar.setMoreVisible(true);
                List<FuncResp> list = new ArrayList<>();
                for (MoreModuleResp item : data) {
                    FuncResp func = new FuncResp();
                    func.setName(item.getName());
                    func.setCode(item.getCode());
                    func.setIconUrl(item.getIconUrl());
                    func.setUrl(item.getUrl());
                    func.setTitle(item.getTitle());
                    func.setDescription(item.getDescription());
                    func.setLogo(item.getLogo());
                    func.setShowH5(item.isShowH5());
                    list.add(func);
                }
                ResoldLevel2Activity.this.menuPanel.setFuncs(list);
            }

            @Override
            public void onFail(final ApiError error) {
                ResoldLevel2Activity.this.titleBar.setMoreVisible(false);
            }
        });
    }

    /**
     * Focusability is restored before requesting focus, since clearSearchFocus disabled it; the
     * bar narrows and the message tag hides while typing.
     */
    private void focusSearchField() {
        this.searchEdit.setFocusableInTouchMode(true);
        this.searchEdit.setFocusable(true);
        this.searchEdit.requestFocus();
        this.searchEdit.findFocus();
        KeyboardUtils.showKeyboardView(this.searchEdit);
        this.setSearchBarMarginNarrow();
        this.titleBar.setMsgTagAlpha(0);
    }

    /**
     * showingResults is cleared first so later refresh and load-more calls reach the
     * recommendation grid.
     */
    private void showEmptyState() {
        this.showingResults = false;
        this.listContainer.setVisibility(View.GONE);
        this.contentContainer.setVisibility(View.GONE);
        this.emptyContainer.setVisibility(View.VISIBLE);
        //重置分页状态
        if (this.tabFragments != null && !this.tabFragments.isEmpty()) {
            for (int i = 0; i < this.tabFragments.size(); i++) {
                final FragmentInfo info = this.tabFragments.get(i);
                if (info == null || info.getFragment() == null) {
                    continue;
                }
                // Built off-screen tabs are marked loaded so they refresh with fresh params when
                // next shown; every tab loses its filter and paging.
                info.setLoaded(!info.isEnabled() && i != this.currentPage);
                ResoldTabFragment fragment = (ResoldTabFragment) info.getFragment();
                fragment.setFilterParams(null);
                fragment.resetState();
            }
        }
        //重置列表
        this.reloadList();
    }

    /**
     * Clears the recommendation grid, then builds the tabs on the first call or redistributes
     * filterParams on later ones with the same loaded-flag rule as onFilterApplied.
     */
    private void showResults() {
        this.showingResults = true;
        this.listContainer.setVisibility(View.VISIBLE);
        this.contentContainer.setVisibility(View.VISIBLE);
        this.emptyContainer.setVisibility(View.GONE);
        this.infoAdapter.reset();
        this.infoAdapter.resetItems();
        if (this.tabFragments.isEmpty()) {
            // Titles are indexed by RESOLD_TYPES position, so both must keep the same order and no
            // more than three types.
            final String[] titles = new String[]{this.recommendText, this.nearbyText, this.newestText};
            for (int i = 0; i < ResoldTabFragment.RESOLD_TYPES.length; i++) {
                final int type = ResoldTabFragment.RESOLD_TYPES[i];
                ResoldTabFragment fragment = ResoldTabFragment.newInstance(type, this.funcInfo);
                // Every tab shares the activity's footer and refresh layout, so their no-more
                // state is the same set of views the grid uses.
                fragment.setLoadingFooter(this.loadingFooter);
                fragment.setRefreshLayout(this.refreshLayout);
                fragment.setFilterParams(this.filterParams);
                // The second argument is true for every type other than 0.
                final FragmentInfo info = new FragmentInfo(fragment, type != 0, titles[i]);
                this.tabFragments.add(info);
            }
            this.pagerAdapter.setItems(this.tabFragments);
            this.setupTabs(this.tabLayout, this.pagerAdapter);
        } else {
            for (int i = 0; i < this.tabFragments.size(); i++) {
                final FragmentInfo info = this.tabFragments.get(i);
                if (info == null || info.getFragment() == null) {
                    continue;
                }
                info.setLoaded(!info.isEnabled() && i != this.currentPage);
                ResoldTabFragment fragment = (ResoldTabFragment) info.getFragment();
                fragment.setFilterParams(this.filterParams);
                if (i == this.currentPage) {
                    fragment.onRefresh();
                } else {
                    fragment.resetState();
                }
            }
        }
    }

    /**
     * Returns null for a null or empty input; otherwise an item is kept when it has at least one
     * multi-image or a non-empty cover. If every item is dropped, the result is an empty list
     * rather than null.
     */
    public List<ResoldInfoItemResp> filterWithImages(final List<ResoldInfoItemResp> source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        List<ResoldInfoItemResp> result = new ArrayList<>();
        for (ResoldInfoItemResp item : source) {
            List<String> images = item.getMultiImages();
            if ((images == null || images.isEmpty()) && TextUtils.isEmpty(item.getCover())) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Does nothing for a null or destroyed activity; a null keyword reaches onCreate as an empty
     * string, since Bundle.getString with a default also replaces an explicit null value.
     */
    public static void open(Activity activity, FuncResp funcInfo, String searchKeyword) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        final Intent intent = new Intent(activity, ResoldLevel2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_MODULE, funcInfo);
        bundle.putString(EXTRA_SEARCH_KEYWORD, searchKeyword);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Setting the box runs onStaggerToggled only when the requested state differs from the current
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeAssign(final EventOnChangeAssignStyle event) {
        if (this.layoutSwitch != null) {
            this.layoutSwitch.setChecked(event.isStaggeredGridAssign());
        }
    }

    /**
     * A null event counts as zero messages, giving a zero badge and a hidden message tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (this.menuPanel != null) {
            this.menuPanel.setBadgeCount(event == null ? 0 : event.getMsgCount());
        }
        if (this.titleBar != null) {
            this.titleBar.setMsgTagVisible(event != null && event.getMsgCount() > 0);
        }
    }
}

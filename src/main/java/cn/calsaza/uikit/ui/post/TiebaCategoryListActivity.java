/*
 * Shows one forum section: a header with its name, icon, today's post count and view count, a
 * horizontal strip of category tabs, three sort buttons, and a pager holding one TiebaTabFragment
 * per category. The section config passes through TempDataCache: open() stores it under a
 * class-specific key and onCreate takes it back, so func is only non-null when the screen is
 * started through open(). onCreate runs refreshText, initView and initData in that order, because
 * initView reads the labels and the async callbacks started by initData fill views that initView
 * has set up. The tabs list, the categories list and currentTabIndex are shared by the pager
 * listener, the refresh listener, the sort buttons and the category dialog. In each FragmentInfo,
 * the enabled flag marks a fragment whose content view has not been initialised yet, and the
 * loaded flag marks one that must reload the next time it is shown.
 */
package cn.calsaza.uikit.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.HomeApiClient2;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.CategoryResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.PostCountResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.post.adapter.TiebaCategoryListTabAdapter;
import cn.calsaza.uikit.ui.post.databinding.ActivityTiebaCategoryListBinding;
import cn.calsaza.uikit.ui.post.dialog.TiebaAllCategoryDialogFragment;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.pager.TitleFragmentPagerAdapter;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 贴吧分类列表
 */
public class TiebaCategoryListActivity extends BaseBindingActivity<ActivityTiebaCategoryListBinding> {

    /**
     * The key is built from the simple class name, so it reads
     * "TiebaCategoryListActivity.firstTiebaCategory" and matches between open() and onCreate().
     */
    private static final String FIRST_TIEBA_CATEGORY_KEY = TiebaCategoryListActivity.class.getSimpleName() + ".firstTiebaCategory";

    /**
     * Holds this activity itself; it is assigned at the start of onCreate, before any method that
     * reads it runs.
     */
    private Context context;

    /**
     * Null when nothing was stored under the key, so most uses guard against null and fall back to
     * empty strings.
     */
    private FuncResp func;//栏目卡片配置
    /**
     * Created in initView; it stays null until then, which is why the event handler checks it.
     */
    private MenuPanelView menuPanel;//下拉菜单

    private LinearLayoutManager layoutManager;
    private TiebaCategoryListTabAdapter tabAdapter;//分类tab列表
    private TitleFragmentPagerAdapter pagerAdapter;

    private HomeApiClient2 postClient;

    /**
     * One entry per non-null category, in category order; it is filled only by refreshCategories
     * and stays empty until the category request returns.
     */
    private final List<FragmentInfo> tabs = new ArrayList<>();//显示的列表
    /**
     * Updated by onPageSelected and by the all-categories dialog; guarded against the range of
     * tabs before every use.
     */
    private int currentTabIndex = 0;//当前列表位置
    /**
     * Index 0 is always the synthetic "all" entry built from func; any server categories follow
     * it.
     */
    private final List<CategoryResp> categories = new ArrayList<>();//tab数据列表

    /**
     * Format strings that loadPostCounts fills with a single count argument each.
     */
    private String todayPostFormat;
    private String browseCountFormat;
    private String allLabel;
    private String allContentLabel;
    private String hottestLabel;
    private String newestLabel;

    public static void open(Activity context, FuncResp func) {
        // A null or destroyed caller returns quietly and nothing is started.
        if (context == null || context.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(context, TiebaCategoryListActivity.class);
        // The config is stored before startActivity, so it is already in the cache when the new
        // activity's onCreate takes it.
        TempDataCache.getInstance().put(FIRST_TIEBA_CATEGORY_KEY, func);
        context.startActivity(intent);
    }

    @Override
    protected ActivityTiebaCategoryListBinding createBinding(Context context) {
        return ActivityTiebaCategoryListBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Registration is paired with the unregister call in onDestroy; showMsgCount receives
        // events on the main thread.
        EventBus.getDefault().register(this);
        this.postClient = new HomeApiClient2(context);
        // Falls back to null, so the screen still builds with empty titles when open() was
        // bypassed.
        this.func = (FuncResp) TempDataCache.getInstance().takeValue(FIRST_TIEBA_CATEGORY_KEY, null);
        // Must run before initView, which writes allContentLabel, newestLabel and hottestLabel
        // into the sort buttons.
        refreshText();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置语言信息
     */
    protected void refreshText() {
        // When a site config is cached, its texts are used for all six labels; when it is null,
        // all six fall back to the bundled string resources together.
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        this.todayPostFormat = textSiteConfigResp == null ? getString(PostResources.StringIds.today_post_count) : textSiteConfigResp.getTextTodayPostCount();
        this.browseCountFormat = textSiteConfigResp == null ? getString(PostResources.StringIds.post_view_count) : textSiteConfigResp.getTextPostViewCount();
        this.allLabel = textSiteConfigResp == null ? getString(PostResources.StringIds.all) : textSiteConfigResp.getTextAll();
        this.allContentLabel = textSiteConfigResp == null ? getString(PostResources.StringIds.all_content) : textSiteConfigResp.getTextAllContent();
        this.hottestLabel = textSiteConfigResp == null ? getString(PostResources.StringIds.hottest) : textSiteConfigResp.getTextHottest();
        this.newestLabel = textSiteConfigResp == null ? getString(PostResources.StringIds.newest) : textSiteConfigResp.getTextNewest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (menuPanel != null) {
            // A null event counts as zero messages, so the badge clears and the title-bar tag is
            // hidden.
            int messgaeCount = event == null ? 0 : event.getMsgCount();
            menuPanel.setBadgeCount(messgaeCount);
        }
        if (null != getBinding()) {
            getBinding().titleBar.setMsgTagVisible(event != null && event.getMsgCount() > 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // init title
        int statusBarHeight = getStatusBarHeight();
        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar.
        getBinding().titleBar.setPaddingRelative(0, statusBarHeight, 0, 0);
        getBinding().titleBar.setTitle(this.func == null ? "" : this.func.getName());
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (menuPanel != null) {
                    // The more button only toggles the panel; the panel stays GONE until the first
                    // toggle.
                    menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() {

            }
        });
        // more panel
        this.menuPanel = new MenuPanelView(context);
        this.menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The panel is added above the whole content at full size, so it overlays the screen when
        // visible.
        addContentView(this.menuPanel, layoutParams);
        this.menuPanel.setStatusBarHeight(getStatusBarHeight());
        // The badge starts from the stored message count and is updated later by
        // EventOnRefreshMsgCount events.
        this.menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        this.menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp moreModuleResp) {
                directMenuModule(moreModuleResp.getCode(), moreModuleResp.getUrl());
            }

            @Override
            public void onCloseSelected() {
                // This handler shares the current section; its name fills both the title and the
                // description, and every field becomes an empty string when func is null.
                ShareInfoModel shareInfo = new ShareInfoModel(
                        func == null ? "" : func.getName(),//title
                        func == null ? "" : func.getName(),//description
                        func == null ? "" : func.getUrl(),//url
                        func == null ? "" : func.getIconUrl()//imgUrl
                );
                ShareFuncConfig shareFuncConfig = new ShareFuncConfig(func == null ? "" : func.getUrl());
                openShare(shareInfo, shareFuncConfig);
            }

            @Override
            public void onReportSelected() {

            }
        });
        // 骨架图
        getBinding().textView3.setText(this.func == null ? "" : this.func.getName());
        // Header icon, loaded from the section icon URL with rounded corners; an empty URL is
        // passed when func is null.
        ImageLoader.loadStringSigned(context, this.func == null? "":this.func.getIconUrl(), 25.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().imageFirst);
        // refresh
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before categories load, tabs is empty, so load-more is finished at once to keep
                // the footer from spinning.
                if (currentTabIndex < 0 || currentTabIndex >= tabs.size()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                FragmentInfo fragmentInfo = tabs.get(currentTabIndex);
                // Load-more only hides the current fragment's loading state; the cast holds
                // because refreshCategories puts only TiebaTabFragment instances into tabs.
                if (fragmentInfo != null && fragmentInfo.getFragment() != null) {
                    ((TiebaTabFragment) fragmentInfo.getFragment()).hideLoading();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // api client
                clientFactory = new ServerApiClient(context);
                // Both API clients are rebuilt on every pull-to-refresh before the tabs reload.
                postClient = new HomeApiClient2(context);
                // reload
                for (int i = 0; i < tabs.size(); i++) {
                    final FragmentInfo fragmentInfo = tabs.get(i);
                    if (fragmentInfo == null || fragmentInfo.getFragment() == null) {
                        continue;
                    }
                    // Example with three tabs and current tab 0: tab 1 was opened before (enabled
                    // false), so it is marked loaded and reloads when next selected; tab 2 was
                    // never opened (enabled true), so it stays unloaded and is initialised on
                    // first selection instead.
                    fragmentInfo.setLoaded(!fragmentInfo.isEnabled() && i != currentTabIndex);// 默认显示的项 不加载数据 其他页面 才加载数据
                    TiebaTabFragment fragment = (TiebaTabFragment) fragmentInfo.getFragment();
                    if (i == currentTabIndex) {
                        fragment.onRefresh();// 刷新
                    } else {
                        fragment.showEmpty();// 显示空
                    }
                }
                // The no-more-data state is reset and the refresh indicator closed right away; the
                // current fragment's onRefresh drives the actual reload.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                if (null != getBinding()) {
                    // The footer drag offset is passed to the sticky scroll view so the sticky
                    // section follows the pull.
                    getBinding().scrollView.setStickyOffset(offset);
                }
            }
        });
        // scroll view
        getBinding().scrollView.setOnVerticalScrollChangeListener((v, scrollX, scrollY, stickyState) -> onContentScrollChanged(v, scrollX, scrollY, stickyState));
        // Swiping is off, so pages change only through setCurrentItem from the tab strip or the
        // all-categories dialog.
        getBinding().pager.setScrollEnabled(false);
        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Ignores positions outside tabs, which can happen while the adapter is still
                // empty.
                if (position < 0 || tabs.size() <= position) {
                    return;
                }
                currentTabIndex = position;
                FragmentInfo fragmentInfo = tabs.get(currentTabIndex);
                if (fragmentInfo == null || fragmentInfo.getFragment() == null) {
                    return;
                }
                TiebaTabFragment fragment = (TiebaTabFragment) fragmentInfo.getFragment();
                // First visit to a tab: the flag is cleared before initialising, so the content
                // view is built only once.
                if (fragmentInfo.isEnabled()) {
                    fragmentInfo.setEnabled(false);
                    fragment.initContentView(fragment.getView());
                } else {
                    // Marked stale by a refresh or sort change while off-screen, so it reloads now
                    // and the flag is cleared.
                    if (fragmentInfo.isLoaded()) {//加载过了
                        fragmentInfo.setLoaded(false);
                        fragment.onRefresh();
                    } else { //没有加载过
                        // Already up to date: only the footer state is restored from the
                        // fragment's own canLoadMore.
                        if (fragment.canLoadMore()) {
                            if (getBinding() == null) return;
                            getBinding().loadingFooter.setNoMoreData(false);
                            getBinding().refreshLayout.setNoMoreData(false);
                        } else {
                            if (getBinding() == null) return;
                            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter starts empty and receives its items in refreshCategories.
        pagerAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager());
        getBinding().pager.setAdapter(pagerAdapter);
        // category tabs
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        // The last divider in the strip uses its own paint and is drawn because showLastDivider is
        // true.
        getBinding().recyclerView.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .dividerPaint(PaintFactory.createColorResPaint(context, PostResources.ColorRes2.tab_divider, 21.0F))
                .lastDividerPaint(PaintFactory.createColorResPaint(context, PostResources.ColorRes2.tab_divider, 25.0F))
                .showLastDivider(true)
                .build());
        tabAdapter = new TiebaCategoryListTabAdapter(context);
        getBinding().recyclerView.setAdapter(tabAdapter);
        // Tab clicks in the strip go to onCategoryClick with the clicked category.
        tabAdapter.setOnClickItemListener((int position, int index, CategoryResp categoryResp) -> onCategoryClick(position, index, categoryResp));
        // tab
        getBinding().scrollView.setAutoAdjustHeightAtBottomView(true);
        // Each of the three sort buttons restyles itself as selected and the other two as
        // unselected, then passes its own page type (10, 11 or 12) to refreshTabs.
        getBinding().textView1.setText(allContentLabel);
        getBinding().textView1.setOnClickListener(view -> {
            if (null == getBinding() || CommonUtil.isFastDoubleClick(getBinding().textView1)) {
                return;
            }
            setTabTextStyle(getBinding().textView1, true);
            setTabTextStyle(getBinding().textView6, false);
            setTabTextStyle(getBinding().textView5, false);
            refreshTabs(10);
        });
        getBinding().textView6.setText(newestLabel);
        getBinding().textView6.setOnClickListener(view -> onNewestClick(view));
        getBinding().textView5.setText(hottestLabel);
        getBinding().textView5.setOnClickListener(view -> onHottestClick(view));
        getBinding().imageThird.setOnClickListener(view -> onPublishClick(view));
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests are asynchronous, and their callbacks may arrive in either order.
        loadMoreModules();
        loadData();
    }

    /**
     * 设置tap选中样式
     *
     * @param textView   tab文字
     * @param isSelected 选中 / 未选中
     */
    public void setTabTextStyle(TextView textView, boolean isSelected) {
        // A null view is ignored.
        if (null == textView) {
            return;
        }
        if (isSelected) {
            // textSize 12->13
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Selected style: 13sp, bold, dark text; the unselected branch sets 12sp, regular
            // weight and grey.
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(Color.parseColor("#FF131626"));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextColor(Color.parseColor("#FFA1A2A6"));
        }
    }

    /**
     * 加载发帖数量和分类数据
     */
    private void loadData() {
        // 发帖数量
        loadPostCounts();
        // 分类数据
        loadCategories();
    }

    /**
     * 文章数量
     */
    private void loadPostCounts() {
        // Without a section config no request is sent, and the counts keep the text from the
        // layout.
        if (null == this.func) {
            return;
        }
        this.postClient.fetchPostCount(func.getId(), new ResultCallback<PostCountResp, ApiError>() {
            @Override
            public void onSuccess(PostCountResp data) {
                if (null == getBinding()) return;
                // A null response body shows "0" in both formats, the same as the failure branch.
                getBinding().textView4.setText(String.format(todayPostFormat, data == null ? "0" : data.getTodayPostCount()));
                getBinding().textView2.setText(String.format(browseCountFormat, data == null ? "0" : data.getBrowseCount()));
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) return;
                getBinding().textView4.setText(String.format(todayPostFormat, "0"));
                getBinding().textView2.setText(String.format(browseCountFormat, "0"));
            }
        });
    }

    /**
     * 加载弹窗数据
     */
    private void loadMoreModules() {
        // Success shows the more button and copies each MoreModuleResp field by field into a
        // FuncResp for the menu panel; failure hides the button.
        clientFactory.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> data) {
                if (null == getBinding()) return;
                // display more btn
                getBinding().titleBar.setMoreVisible(true);
                List<FuncResp> funcs = new ArrayList<>();
                for (MoreModuleResp moduleResp : data) {
                    FuncResp funcItem = new FuncResp();
                    funcItem.setName(moduleResp.getName());
                    funcItem.setCode(moduleResp.getCode());
                    funcItem.setIconUrl(moduleResp.getIconUrl());
                    funcItem.setUrl(moduleResp.getUrl());
                    funcItem.setTitle(moduleResp.getTitle());
                    funcItem.setDescription(moduleResp.getDescription());
                    funcItem.setLogo(moduleResp.getLogo());
                    funcs.add(funcItem);
                }
                if (null != menuPanel) {
                    menuPanel.setFuncs(funcs);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) return;
                // hide more btn
                getBinding().titleBar.setMoreVisible(false);
            }
        });
    }

    /**
     * 分类
     */
    private void loadCategories() {
        // Without a section config, categories and tabs are never built and the pager stays empty.
        if (null == this.func) {
            return;
        }
        this.postClient.fetchCategories(this.func.getId(), new ResultCallback<List<CategoryResp>, ApiError>() {
            @Override
            public void onSuccess(List<CategoryResp> data) {
                if (null == getBinding()) return;
                // Null or empty data hides the expand arrow and gradient, but the strip stays
                // visible with only the "all" tab.
                if (null == data || data.isEmpty()) {
                    getBinding().imageSecond.setVisibility(View.GONE);
                    getBinding().gradientViewFirst.setVisibility(View.GONE);
                    getBinding().recyclerView.setVisibility(View.VISIBLE);
                    getBinding().layoutLeft.setVisibility(View.VISIBLE);
                    refreshCategories(null);
                } else {
                    getBinding().imageSecond.setVisibility(View.VISIBLE);
                    getBinding().gradientViewFirst.setVisibility(View.VISIBLE);
                    getBinding().recyclerView.setVisibility(View.VISIBLE);
                    getBinding().layoutLeft.setVisibility(View.VISIBLE);
                    refreshCategories(data);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) return;
                // Failure takes the same path as an empty result, so the page still gets a single
                // "all" tab.
                getBinding().imageSecond.setVisibility(View.GONE);
                getBinding().gradientViewFirst.setVisibility(View.GONE);
                getBinding().recyclerView.setVisibility(View.VISIBLE);
                getBinding().layoutLeft.setVisibility(View.VISIBLE);
                refreshCategories(null);
            }
        });
    }

    /**
     * 刷新tap数据源
     *
     * @param data list
     */
    private void refreshCategories(List<CategoryResp> data) {
        // func is non-null here, since this method is only reached from loadCategories callbacks,
        // which are never registered when func is null.
        if (null == getBinding()) return;
        //分类
        categories.clear();
        // The synthetic first tab uses the section's own id, its url and the localized "all"
        // label.
        CategoryResp categoryResp = new CategoryResp();
        categoryResp.setCategoryId(this.func.getId());
        categoryResp.setTypeName(allLabel);
        categoryResp.setUrl(this.func.getUrl());
        categories.add(categoryResp);
        if (null != data && !data.isEmpty()) {
            categories.addAll(data);
        }
        // The strip adapter gets the full list, including the synthetic entry, so strip positions
        // match category indexes.
        tabAdapter.refresh(categories);
        // 列表
        tabs.clear();
        // Example: two server categories give three entries, so fragments are tagged ".list0" to
        // ".list2"; only the first gets true as its third argument and enabled false.
        for (int i = 0; i < categories.size(); i++) {
            CategoryResp category = categories.get(i);
            if (category == null) {
                continue;
            }
            String tag = ".list" + i;
            TiebaTabFragment fragment = TiebaTabFragment.newInstanceWithCategory(tag, 4, i == 0, category);
            // Every fragment shares the activity's footer and refresh layout, which is why page
            // changes adjust them here.
            fragment.setLoadingFooter(getBinding().loadingFooter);
            fragment.setRefreshLayout(getBinding().refreshLayout);
            FragmentInfo fragmentInfo = new FragmentInfo(
                    fragment,
                    i != 0,
                    category.getTypeName()
            );
            tabs.add(fragmentInfo);
        }
        // An offscreen limit equal to the tab count keeps every page's fragment retained instead
        // of destroying distant pages.
        getBinding().pager.setOffscreenPageLimit(tabs.size());
        pagerAdapter.setItems(tabs);
        // 下拉展开 tab
        getBinding().imageSecond.setOnClickListener(view -> onShowAllCategories(view));
    }

    /**
     * 显示分类弹窗
     */
    private void onShowAllCategories(View view) {
        // Fast repeated taps on the expand arrow are ignored.
        if (null == getBinding() || CommonUtil.isFastDoubleClick(getBinding().imageSecond)) {
            return;
        }
        // The dialog receives the current category list and selected index so it can mark the
        // active tab.
        TiebaAllCategoryDialogFragment dialog = TiebaAllCategoryDialogFragment.newInstance(categories, currentTabIndex);
        dialog.setOnCategorySelectListener((position, category) -> onAllCategorySelected(dialog, position, category));
        // Committing with state loss allowed avoids an exception if the tap lands after the
        // activity state was saved.
        getSupportFragmentManager().beginTransaction()
                .add(dialog, "")
                .commitAllowingStateLoss();
    }

    private void onAllCategorySelected(TiebaAllCategoryDialogFragment dialog, int position, CategoryResp category) {
        // The dialog is dismissed in both branches before acting on the choice.
        dialog.dismissAllowingStateLoss();
        String redirectUrl = category == null ? "" : category.getRedirectUrl();
        // A category with a redirect URL opens that page and leaves the current tab unchanged.
        if (!TextUtils.isEmpty(redirectUrl)) {
            this.openDetailPage(redirectUrl);
        } else {
            // The index is set before switching pages; onPageSelected sets it again when the page
            // actually changes.
            currentTabIndex = position;
            this.ensureTabVisible(position);
            this.tabAdapter.selectPosition(position);
            if (null != getBinding()) {
                getBinding().pager.setCurrentItem(position);
            }
        }
    }

    private void onPublishClick(View view) {
        if (null == getBinding() || CommonUtil.isFastDoubleClick(getBinding().imageThird)) {
            return;
        }
        // The login check reports its result asynchronously to onLoginResult.
        UserSessionStore.getInstance().isLoggedIn(aBoolean -> onLoginResult(aBoolean));
    }

    private void onLoginResult(Boolean aBoolean) {
        // True opens the post editor; anything else opens sign-in.
        if (aBoolean) {
            PostActivity.open(this);
        } else {
            openSignIn();
        }
    }

    private void onHottestClick(View view) {
        if (null == getBinding() || CommonUtil.isFastDoubleClick(getBinding().textView5)) {
            return;
        }
        setTabTextStyle(getBinding().textView5, true);
        setTabTextStyle(getBinding().textView1, false);
        setTabTextStyle(getBinding().textView6, false);
        refreshTabs(11);
    }

    private void onNewestClick(View view) {
        if (null == getBinding() || CommonUtil.isFastDoubleClick(getBinding().textView6)) {
            return;
        }
        setTabTextStyle(getBinding().textView6, true);
        setTabTextStyle(getBinding().textView1, false);
        setTabTextStyle(getBinding().textView5, false);
        refreshTabs(12);
    }

    private void onCategoryClick(int position, int index, CategoryResp categoryResp) {
        if (categoryResp == null) {
            return;
        }
        // The strip is scrolled first in both branches, even when the click opens a redirect page.
        this.ensureTabVisible(position);
        if (!TextUtils.isEmpty(categoryResp.getRedirectUrl())) {
            this.openDetailPage(categoryResp.getRedirectUrl());
        } else {
            if (null == getBinding()) return;
            // Switching pages triggers onPageSelected, which updates currentTabIndex and the
            // fragment's load state.
            getBinding().pager.setCurrentItem(position);
        }
    }

    private void onContentScrollChanged(View view, int scrollX, int scrollY, int stickyState) {
        if (getBinding() == null) return;
        // title gradient
        if (getBinding().scrollView.theChildIsStick(getBinding().layoutRight)) {
            // When layoutRight is stuck at the top, the background is flat white with no corners;
            // otherwise it is a white-to-light-grey gradient with two 25dp corner values.
            getBinding().gradientViewSecond.setGradientWithCorners(
                    Color.WHITE,
                    Color.WHITE,
                    1.0f,
                    0,
                    0,
                    0,
                    0,
                    0);
        } else {
            getBinding().gradientViewSecond.setGradientWithCorners(
                    Color.WHITE,
                    Color.parseColor("#f5f5f7"),
                    1.0f,
                    0,
                    DensityUtil.dp2px(context, 25.0F),
                    DensityUtil.dp2px(context, 25.0F),
                    0,
                    0);
        }
        // State 0 shows the publish button and state 1 hides it; any other state leaves it
        // unchanged.
        if (stickyState == 0) {//展开状态
            setPublishButtonVisible(true);
        } else if (stickyState == 1) {
            setPublishButtonVisible(false);
        }
    }

    // 保证tab在最可见区域
    private void ensureTabVisible(int position) {
        if (null == this.layoutManager) {
            return;
        }
        // Only completely visible items count; when none is, both values are -1, so any valid
        // position triggers a scroll.
        int lastVisibleItemPosition = this.layoutManager.findLastCompletelyVisibleItemPosition();
        int firstVisibleItemPosition = this.layoutManager.findFirstCompletelyVisibleItemPosition();
        // A partly visible tab also counts as outside the range and is scrolled into view.
        if (position > lastVisibleItemPosition || position < firstVisibleItemPosition) {
            if (null != getBinding()) {
                this.layoutManager.scrollToPosition(position);
            }
        }
    }

    // 列表选择
    private void refreshTabs(int pageType) {
        // Nothing happens before the tabs exist or while the current index is out of range.
        if (tabs.isEmpty() || currentTabIndex < 0 || currentTabIndex >= tabs.size()) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            FragmentInfo fragmentInfo = this.tabs.get(i);
            if (fragmentInfo == null || fragmentInfo.getFragment() == null) {
                continue;
            }
            // Same marking as pull-to-refresh: already-opened, non-current tabs become stale so
            // they reload with the new page type when selected.
            fragmentInfo.setLoaded(!fragmentInfo.isEnabled() && i != currentTabIndex);
            TiebaTabFragment fragment = (TiebaTabFragment) fragmentInfo.getFragment();
            // The page type is set on every fragment, not only the current one, so later reloads
            // use the chosen sort.
            fragment.setPageType(pageType);
            if (i == currentTabIndex) {
                fragment.onRefresh();
            } else {
                fragment.showEmpty();
            }
        }
    }

    /**
     * 显示/隐藏 发布按钮
     *
     * @param b 是否显示
     */
    private void setPublishButtonVisible(boolean b) {
        if (null == getBinding()) return;
        // Setting visibility is skipped when the button is already in the requested state.
        if (b && getBinding().imageThird.getVisibility() == View.VISIBLE) {//已经显示了
            return;
        }
        if (!b && View.GONE == getBinding().imageThird.getVisibility()) {//已经隐藏了
            return;
        }
        getBinding().imageThird.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}

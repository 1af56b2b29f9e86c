/*
 * Drives a group-buying home screen: a collapsing header with a city label and a search box, above
 * a scroll view that holds banners, navigation, a flash-sale block, nearby shops, group deals and
 * a paged commodity list. onViewCreated builds the views and starts every section request once,
 * then applies the localized texts. Each request callback writes into its own view and first
 * checks that the binding still exists. Scrolling feeds applyScrollAlpha, which fades and shrinks
 * the header and widens the search box, using geometry fields set in onViewCreated. The current
 * city is kept in siteCity and mirrored to SiteCityUtils; a located or picked city rebuilds the
 * clients and reloads the sections. The commodity list pages through loadPage, which pageLoading
 * guards, and the list view holds the next page number.
 */
package cn.calsaza.uikit.ui.tuan;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tuan.ui.TuanAdView;
import app.util.KeyboardUtils;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.TuanHomeClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FlashSaleTimeResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.MallCategoryResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecTuanInfoResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TuanBusinessResp;
import cn.calsaza.nativeui.server.resp.TuanCommodityItemResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.tuan.databinding.FragmentTuanHomeBinding;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import error.ApiError;
import NetworkCallbacks.ResultCallback;
import permissions.dispatcher.PermissionUtils;

/**
 * 团购首页
 */
public class TuanHomeFragment extends BaseHomeBindingFragment<FragmentTuanHomeBinding> {
    /**
     * Prefix for the log line that loadData writes when verifying the cached city domain fails.
     */
    private final String tag = TuanHomeFragment.class.getSimpleName();
    private static final String IS_HOME_KEY = "TuanHomeFragment.isHome";
    private Context context;
    private SearchHandler searchHandler;
    /**
     * What-code of the delayed message posted when the search input loses focus; SearchHandler
     * resets the box only if focus has not come back by then.
     */
    private static final int MSG_RESET_SEARCH = 99;
    /**
     * 页面请求标记
     */
    private boolean pageRequestFlag = false;
    /**
     * 是否正在加载数据
     */
    private boolean pageLoading = false;
    /**
     * These fields are filled only by a successful loadModuleInfo and stay null until then.
     * moduleUrl is the base of every section page opened by the more buttons and by searchKeyword,
     * and it is the link passed to the share sheet.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareImage;
    private String moduleTitle;
    private String moduleUrl;
    /**
     * 标题布局的最大顶部边距
     */
    private int maxTopOffset;
    /**
     * 标题的最小偏移值（顶部到控件的距离）
     */
    private int minTopOffset;
    /**
     * 搜索布局起始边距
     */
    private int titleStartMargin;
    /**
     * 搜索布局起始边距的目标值
     */
    private int searchEndBase;
    /**
     * 搜索框尾部边距
     */
    private int searchEndMargin;
    /**
     * 搜索框尾部边距的目标值
     */
    private int searchEndMarginFull;
    /**
     * 标题布局参数
     */
    private RelativeLayout.LayoutParams titleParams;
    /**
     * 搜索布局参数
     */
    private RelativeLayout.LayoutParams searchParams;
    /**
     * 顶部菜单面板
     */
    private MenuPanelView menuPanel;
    /**
     * 上一次滚动的scrollY
     */
    private int lastScrollY;
    /**
     * 当前城市
     */
    private SiteCity siteCity;
    /**
     * 用于站点公共数据请求的客户端
     */
    private ServerApiClient siteClient;
    /**
     * 团购首页数据请求客户端
     */
    private TuanHomeClient homeClient;
    /**
     * 页面视图类型
     */
    private int viewType;
    /**
     * 单城市版本
     */
    private boolean singleCity;
    /**
     * 是否弹出了城市选择框
     */
    private boolean cityPickerShown = false;
    /**
     * 顶部布局展开时为true，按下搜索框时需先收起顶部布局
     */
    private boolean firstTouch = true;
    /**
     * Bound to the main looper in onCreate. Being a static nested class, it holds no implicit
     * reference to the fragment, and handleMessage receives the fragment as a possibly null
     * argument, so every branch checks it first.
     */
    static class SearchHandler extends WeakReferenceHandler<TuanHomeFragment> {
        SearchHandler(Looper looper, TuanHomeFragment fragment) {
            super(looper, fragment);
        }

        @Override
        protected void handleMessage(TuanHomeFragment fragment, Message msg) {
            if (null == fragment) { return; }

            switch (msg.what) {
                case MSG_RESET_SEARCH:
                    if (null == fragment.getBinding()) { return; }

                    // Repeated focus loss can queue several reset messages. Each one checks focus
                    // on its own, so a box that was focused again within the 3 s delay keeps its
                    // text and width.
                    if (!fragment.getBinding().searchInput.hasFocus()) { fragment.resetSearchBox(); }
                    break;

                default: break;
            }
        }
    }

    /**
     * 创建页面视图绑定
     */
    @Override
    protected FragmentTuanHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        return FragmentTuanHomeBinding.inflate(inflater, viewGroup, false);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // 适配沉浸式标题栏
        getBinding().titleBar.setWhiteStyle(true);
        ((ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams()).topMargin = getStatusBarHeight();

        // 根据页面类型显示标题栏
        switch (viewType) {
            // viewType comes from the arguments and defaults to 3. Types 1 and 3 show the bar
            // without a back button, type 2 shows it with one, and any other value leaves the
            // bar's visibility as the layout sets it.
            case 1:
                getBinding().titleBar.setVisibility(View.VISIBLE);
                getBinding().titleBar.hideBack();

                break;

            case 2:
                getBinding().titleBar.setVisibility(View.VISIBLE);

                break;

            case 3:
                getBinding().titleBar.setVisibility(View.VISIBLE);
                getBinding().titleBar.hideBack();

                break;
        }

        // 顶部条监听
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                if (null != getActivity()) { getActivity().onBackPressed(); }
            }

            @Override
            public void onCirclePost() {

            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (null != menuPanel) { menuPanel.toggle(); }
            }
        });

        // 顶部菜单面板
        menuPanel = new MenuPanelView(context);
        // The panel is added to the activity's content view above everything else and stays hidden
        // until the more button toggles it. onDestroyView removes it, so a recreated view does not
        // stack a second panel.
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (getActivity() != null) {
            getActivity().addContentView(menuPanel, params);
        }
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        // 顶部菜单面板消息数量
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));

        // 顶部菜单监听
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onCloseSelected() {
                if (getActivity() == null) { return; }
                // The cast expects the host to be a BaseActivity. The share data comes from the
                // fields loadModuleInfo fills, so a share opened before that request succeeds
                // carries nulls.
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity.isDestroyed()) { return; }

                // 页面分享
                activity.openShare(new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage),
                        new ShareFuncConfig(moduleUrl));
            }

            @Override
            public void onFuncSelected(@NonNull FuncResp funcResp) {
                // Menu entries built by loadMoreModules are passed to the base handler under the
                // module key "tuan", the same key loadModuleInfo requests with.
                handleFuncResp(context, funcResp, "tuan");
            }

            @Override
            public void onReportSelected() { }
        });

        // 设置城市文字宽度
        setupCityNameWidth();
        // 单城市版本 - 无需显示城市选择
        getBinding().cityText.setVisibility(singleCity ? View.GONE : View.VISIBLE);
        // The label and its click handler exist only in the multi-city build. The cached name from
        // onCreate is shown when it is not empty; otherwise the layout's text stays.
        if (!singleCity) {
            String cityName = (null == siteCity ? "" : siteCity.getChineseName());
            if (!TextUtils.isEmpty(cityName)) { getBinding().cityText.setText(cityName); }
            getBinding().cityText.setOnClickListener(this::onCityClick);
        }

        // 搜索控件
        getBinding().searchButton.setOnClickListener(this::onSearchClick);
        getBinding().clearButton.setOnClickListener(this::onClearClick);
        // The input starts out non-focusable, so it neither takes focus nor raises the keyboard
        // when the page opens; focusSearchInput turns focusability back on.
        clearSearchFocus();
        // NO_EXTRACT_UI and NO_FULLSCREEN stop the keyboard from covering the page in landscape.
        // ACTION_SEARCH makes the enter key report the action code that onEditorAction checks.
        getBinding().searchInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEARCH);
        getBinding().searchInput.setOnEditorActionListener(this::onEditorAction);
        getBinding().searchInput.setOnTouchListener(this::onSearchTouch);
        getBinding().searchInput.setOnFocusChangeListener(this::onSearchFocusChange);
        // 搜索输入框文字变化
        getBinding().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is hidden with alpha 0 rather than visibility, so it keeps its
                // place in the layout; tapping it on empty text clears nothing.
                getBinding().clearButton.setAlpha(TextUtils.isEmpty(getBinding().searchInput.getText().toString()) ? 0 : 1f);
            }
        });
        // A tap anywhere on the search layout takes the same collapse-and-expand path as a touch
        // on the input itself.
        getBinding().searchLayout.setOnClickListener(this::onSearchIconClick);

        // 顶部滚动监听
        getBinding().scrollView.setOnVerticalScrollChangeListener(TuanHomeFragment.this::onScrollChanged);


        // 轮播广告
        getBinding().bannerView.setPossessActivity((BaseActivity) getActivity());
        // 导航入口
        getBinding().navView.setPossessFragment(TuanHomeFragment.this);
        // 秒杀
        getBinding().flashSaleView.setPossessFragment(TuanHomeFragment.this);
        getBinding().flashSaleView.setOnClickMoreListener(this::openSecKill);
        // The countdown listener runs loadFlashSaleTime again, which fetches a fresh time window
        // and then that window's products.
        getBinding().flashSaleView.setOnCountDownListener(this::loadFlashSaleTime);
        // 周边好店
        getBinding().businessView.setPossessFragment(TuanHomeFragment.this);
        getBinding().businessView.setOnClickMoreListener(this::openHaodian);
        // 拼团
        getBinding().pintuanView.setPossessFragment(TuanHomeFragment.this);
        getBinding().pintuanView.setOnClickMoreListener(this::openPintuan);
        // 商品列表
        getBinding().commodityListView.setPossessFragment(TuanHomeFragment.this);
        getBinding().commodityListView.setOnClickMoreListener(this::openList);

        // 分页监听
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // loadAllData restarts every section request. finishRefresh is called at once
                // instead of waiting for the responses, and the loadPage callbacks call it again
                // when they arrive. setNoMoreData(false) re-enables load-more after an earlier
                // final page.
                loadAllData();
                refreshlayout.setNoMoreData(false);
                refreshlayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // SmartRefreshLayout calls this when the user pulls past the end of the list;
                // loadMore checks the list view's more flag before it sends any request.
                loadMore();
            }
        });
    }

    /**
     * 打开秒杀
     */
    private void openSecKill() {
        // Each section page is moduleUrl plus a fixed path; with moduleUrl M this opens M +
        // "/secKill.html". The other three openers follow the same pattern.
        openLoadPage(moduleUrl + "/secKill.html");
    }

    /**
     * 打开周边好店
     */
    private void openHaodian() {
        openLoadPage(moduleUrl + "/haodian.html");
    }

    /**
     * 打开拼团
     */
    private void openPintuan() {
        openLoadPage(moduleUrl + "/pintuan.html");
    }

    /**
     * 打开团购列表
     */
    private void openList() {
        openLoadPage(moduleUrl + "/list.html");
    }

    /**
     * 选择城市
     */
    private void onCityClick(View view) {
        // The picker's result comes back as an EventOnSelectCity handled by onSelectCity.
        CitySelectActivity.openFromFragment(this, false);
    }

    /**
     * 搜索
     * @param view  view
     */
    private void onSearchClick(View view) {
        // The keyword is read before the field is cleared, because setText("") empties it. The box
        // is cleared even for an empty keyword, and in that case searchKeyword does nothing.
        String keyword = getBinding().searchInput.getText().toString();
        KeyboardUtils.hideKeyboardView(getBinding().searchInput);
        getBinding().searchInput.setText("");
        searchKeyword(keyword);
    }

    /**
     * 清除搜索内容
     * @param view  view
     */
    private void onClearClick(View view) {
        getBinding().searchInput.getEditableText().clear();
    }

    /**
     * 回车键监听
     * @param v v
     * @param actionId actionId
     * @param event event
     * @return 是否消费事件
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Does the same steps as onSearchClick when the keyboard sends the search action.
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            String keyword = getBinding().searchInput.getText().toString();
            KeyboardUtils.hideKeyboardView(getBinding().searchInput);
            getBinding().searchInput.setText("");
            searchKeyword(keyword);
        }

        return false;
    }

    /**
     * 按下搜索框时收起顶部布局并拉展搜索框
     * @param v v
     * @param event event
     * @return 是否消费事件
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 顶部布局展开时，先逐步滚动使其收起
            if (firstTouch) {
                // While the header is expanded, the view is scrolled in 100 steps of 1 dp, 100 dp
                // in total, and the layout is applied for i dp at each step so the header
                // collapses gradually. Setting firstTouch to false stops this from repeating until
                // applyScrollAlpha sees a visible header again.
                for (int i = 0; i < 100; i++) {
                    applyScrollAlpha(DensityUtil.dpToPx(context, i));
                    getBinding().scrollView.scrollBy(0, DensityUtil.dpToPx(context, 1));
                }
                firstTouch = false;
            }
            // 拉展搜索框
            expandSearchBox();
        }

        // Returning false lets the EditText handle the touch as usual, for example to place the
        // cursor.
        return false;
    }

    /**
     * 搜索输入框焦点变化监听
     * @param v v
     * @param hasFocus hasFocus
     */
    private void onSearchFocusChange(View v, boolean hasFocus) {
        // Only losing focus schedules a reset, 3000 ms later. After onDestroy the handler is null
        // and nothing is posted.
        if (!hasFocus && null != searchHandler) { searchHandler.sendEmptyMessageDelayed(MSG_RESET_SEARCH, 3000L); }
    }

    /**
     * 放大镜图标点击，触发搜索框点击事件
     * @param view  view
     */
    private void onSearchIconClick(View view) {
        // A synthetic ACTION_DOWN at (0, 0) is dispatched so the input's touch listener,
        // onSearchTouch, runs the collapse and expand. focusSearchInput then requests focus and
        // shows the keyboard.
        MotionEvent emptyEvent = MotionEvent.obtain(System.currentTimeMillis(),
                System.currentTimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0);
        getBinding().searchInput.dispatchTouchEvent(emptyEvent);
        focusSearchInput();
    }

    /**
     * 顶部滚动监听，缩放处理
     * @param v 滚动控件
     * @param scrollY 当前滚动位置
     * @param oldScrollX 原横向滚动位置
     * @param oldScrollY 原纵向滚动位置
     */
    private void onScrollChanged(View v, int scrollY, int oldScrollX, int oldScrollY) {
        // Any scroll whose previous position was not the top drops search focus and hides the
        // keyboard. An unchanged scrollY returns early, so the same offset is not laid out twice.
        if (0 != oldScrollY) { clearSearchFocus(); }
        if (scrollY == lastScrollY) { return; }
        applyScrollAlpha(scrollY);
        lastScrollY = scrollY;
    }

    /**
     * 根据滚动位移偏移值计算缩放
     * @param scrollY   scrollY
     */
    private void applyScrollAlpha(int scrollY) {
        // 偏移值按滚动距离的一半计算
        float alphaOffset = scrollY * 0.5f;
        // The header's top margin shrinks by half the scroll distance and is clamped at
        // minTopOffset. Example at density 3 with a 72 px status bar: maxTopOffset 222 and
        // minTopOffset 96. scrollY 100 gives a margin of 172; scrollY 300 would give 72, which is
        // clamped to 96.
        float maxTop = maxTopOffset - alphaOffset;
        if (maxTop < minTopOffset) { maxTop = minTopOffset; }
        // The start margin moves from titleStartMargin toward searchEndBase by alphaOffset, in
        // whichever direction is needed, and stops at the target. Example: 180 toward 45 at
        // scrollY 100 gives 130, and at scrollY 300 or more it gives 45.
        float maxStart = titleStartMargin;
        if (maxStart > searchEndBase) {
            maxStart = maxStart - alphaOffset;
            if (maxStart < searchEndBase) { maxStart = searchEndBase; }
        } else {
            maxStart = maxStart + alphaOffset;
            if (maxStart > searchEndBase) { maxStart = searchEndBase; }
        }
        // The end margin moves the same way, from searchEndMargin toward searchEndMarginFull, and
        // never passes it.
        float maxEnd = searchEndMargin;
        if (maxEnd > searchEndMarginFull) {
            maxEnd = maxEnd - alphaOffset;
            if (maxEnd <= searchEndMarginFull) { maxEnd = searchEndMarginFull; }
        } else {
            maxEnd = maxEnd + alphaOffset;
            if (maxEnd >= searchEndMarginFull) { maxEnd = searchEndMarginFull; }
        }

        // Example with the numbers above: scrollY 100 gives (222 - 100) / 172 ≈ 0.71. The value
        // reaches 0 exactly when scrollY equals maxTopOffset, and it goes negative beyond that.
        float alpha = (maxTopOffset - scrollY) / maxTop;
        getBinding().titleBar.getTitleView().setAlpha(alpha);
        getBinding().searchButton.setAlpha(alpha);
        if (!singleCity) { getBinding().cityText.setAlpha(alpha); }
        // At zero or below, the title, search button and city label are removed from the layout,
        // which frees the space the widened search box takes.
        if (alpha <= 0) {
            getBinding().searchButton.setVisibility(View.GONE);
            getBinding().titleBar.getTitleView().setVisibility(View.GONE);
            if (!singleCity) { getBinding().cityText.setVisibility(View.GONE); }
        } else {
            // firstTouch is set back to true whenever any part of the header is visible, so the
            // next touch on the input collapses it again; the search icon is reapplied each time.
            firstTouch = true;
            getBinding().searchButton.setVisibility(View.VISIBLE);
            getBinding().titleBar.getTitleView().setVisibility(View.VISIBLE);
            if (!singleCity) { getBinding().cityText.setVisibility(View.VISIBLE); }
            getBinding().searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, R.drawable.ic_search),
                    null, null, null);
            getBinding().searchInput.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 2));
        }
        // The float margins are truncated to whole pixels when they are written back; titleParams
        // and searchParams are the objects onViewCreated took from these two layouts.
        titleParams.topMargin = (int) maxTop;
        getBinding().titleLayout.setLayoutParams(titleParams);
        searchParams.setMarginStart((int)maxStart);
        searchParams.setMarginEnd((int) maxEnd);
        getBinding().searchLayout.setLayoutParams(searchParams);
    }

    /**
     * 加载页面数据
     */
    @Override
    protected void onNetworkConnected() {
        // 请求顶部动态菜单入口
        loadMoreModules();
        // 加载页面公共信息
        loadModuleInfo();
        // 加载banner数据
        loadAds();
        // 加载导航分类
        loadCategories();
        // 加载商城分类
        loadMallCategories();
        // 加载限时秒杀
        loadFlashSaleTime();
        // 加载广告位数据
        loadBanners();
        // 加载商家信息
        loadBusinesses();
        // 加载爆款拼团
        loadHotProducts();
        // 加载商品列表
        refreshPage();
    }

    /**
     * 加载全部数据
     */
    private void loadAllData() {
        // 请求顶部动态菜单入口
        loadMoreModules();
        // 加载页面公共信息
        loadModuleInfo();
        // 加载banner数据
        loadAds();
        // 加载导航分类
        loadCategories();
        // 加载商城分类
        loadMallCategories();
        // 加载限时秒杀
        loadFlashSaleTime();
        // 加载广告位数据
        loadBanners();
        // 加载商家信息
        loadBusinesses();
        // 加载爆款拼团
        loadHotProducts();
        // 加载商品列表
        refreshPage();
    }

    /**
     * 完成空的数据加载
     */
    private void finishEmptyLoad() {
        // Used for a null response, an empty page or a failed request. finishLoadMore(false)
        // reports to SmartRefreshLayout that the load did not succeed.
        if (null != getBinding()) {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
            // An empty first page clears the top item and the list and hides the footer. An empty
            // later page appends nothing and keeps the items already shown.
            if (1 == getBinding().commodityListView.getCurrentPage()) {
                getBinding().commodityListView.setTopItem(null);
                getBinding().commodityListView.setItems(true, null);
                getBinding().loadMoreFooter.setVisibility(View.GONE);
            } else {
                getBinding().commodityListView.setItems(false, null);
            }
        }
    }

    /**
     * 页面数据加载逻辑
     * @param resp 响应值
     */
    private void onPageLoaded(PageRecTuanInfoResp resp) {
        if (null == resp) { return; }

        PageInfoResp pageInfo = resp.getPageInfo();
        // The page number from the server wins over the list view's own when pageInfo is present.
        // Example: page 2 of 5 gives hasMore true; page 5 of 5 gives false.
        int currentPage = (null == getBinding() ? 1 : getBinding().commodityListView.getCurrentPage());
        if (null != pageInfo) { currentPage = pageInfo.getCurrentPage(); }

        // 展示商品信息
        showCommodities(pageInfo != null && currentPage < pageInfo.getTotalPage(),
                currentPage, resp.getCommodityList());
    }

    /**
     * 取消被选中的搜索输入框焦点
     */
    private void clearSearchFocus() {
        if (null == getBinding()) { return; }

        getBinding().searchInput.clearFocus();
        // With focusability off, a tap alone no longer focuses the input; onSearchTouch,
        // onSearchIconClick and focusSearchInput turn it back on.
        getBinding().searchInput.setFocusable(false);
        getBinding().searchInput.setFocusableInTouchMode(false);
        KeyboardUtils.hideKeyboardView(getBinding().searchInput);
    }

    /**
     * 定位到城市回调
     * @param currentCity 当前城市信息
     */
    private void onLocatedCity(SiteCity currentCity) {
        // An empty city ID is stored as "0", the same placeholder onCreate uses when no city is
        // cached.
        String currentCityId = TextUtils.isEmpty(currentCity.getCityId()) ? "0" : currentCity.getCityId();
        saveCity(currentCityId, currentCity.getDomain(), currentCity.getChineseName());

        if (!singleCity && null != getBinding()) {
            getBinding().cityText.setText(currentCity.getChineseName());
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the clients are rebuilt and the page reloaded, as for a picked city, once that is done.
        if (null != getBinding()) {
            getBinding().getRoot().post(this::reloadForCity);
        }
    }

    /**
     * 搜索输入框焦点状态回调
     * @param hasFocus  hasFocus
     */
    private void onSearchFocusState(boolean hasFocus) {
        // Called by the base class through bindRootView, which watches the root layout's height.
        // When it reports true, the input's focus is dropped.
        if (hasFocus && null != getBinding()) {
            getBinding().searchInput.setFocusableInTouchMode(true);
            getBinding().searchInput.setFocusable(false);
            getBinding().searchInput.clearFocus();
        }
    }

    /**
     * 刷新所有标题文字后，需要重新定位标题栏文字
     */
    private void requestLayoutAll() {
        // Both header layouts are laid out again after their texts change; onRefreshData posts
        // this after it sets the new texts.
        getBinding().titleLayout.requestLayout();
        getBinding().searchLayout.requestLayout();
    }

    /**
     * 展示商品信息
     * @param hasMore 是否还有更多数据
     * @param currentPage 当前页码
     * @param commodityItems 商品信息
     */
    private void showCommodities(boolean hasMore, int currentPage, List<TuanCommodityItemResp> commodityItems) {
        // 设置是否还有更多数据
        if (null != getBinding()) {
            // The more flag is given to the list view before updateLoadMoreState reads it back
            // through hasMoreData.
            getBinding().commodityListView.setLoadMore(hasMore);

            // On the first page, the first element becomes the top item and the rest form the
            // list: 10 items give one top item and 9 list rows. loadPage only gets here with a
            // non-empty list, so get(0) has an element.
            if (1 == getBinding().commodityListView.getCurrentPage()) {
                // 第一页，单独拿出来作为首个显示商品
                getBinding().commodityListView.setTopItem(commodityItems.get(0));
                getBinding().commodityListView.setItems(true, commodityItems.subList(1, commodityItems.size()));
            } else { getBinding().commodityListView.setItems(false, commodityItems); }
        }

        // 更新加载更多状态
        updateLoadMoreState(true, currentPage, commodityItems.size());
    }

    /**
     * 更新加载更多状态
     */
    private void updateLoadMoreState(boolean requestSuccess, int currentPage, int commodityCount) {
        if (null == getBinding()) { return; }

        // While more data exists, the list view's page becomes currentPage + 1, so after server
        // page 1 the next loadPage asks for page 2. Otherwise the refresh layout, the footer and
        // the list all show the end state.
        if (getBinding().commodityListView.hasMoreData()) {
            getBinding().commodityListView.setCurrentPage(currentPage + 1);
            getBinding().refreshLayout.finishLoadMore(true);
            getBinding().loadMoreFooter.setNoMoreData(false);
        } else {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().loadMoreFooter.setNoMoreData(true);
            getBinding().commodityListView.showNoMore();
        }
    }

    /**
     * 搜索对应的关键词
     * @param keyword 需要搜索的关键词
     */
    private void searchKeyword(String keyword) {
        // Null or empty keywords are ignored. Uri.encode escapes spaces and non-ASCII characters,
        // so the keyword travels as a single query value.
        if (TextUtils.isEmpty(keyword)) { return; }

        openLoadPage(moduleUrl + "/list.html?search_keyword=" + Uri.encode(keyword));
    }

    /**
     * 加载秒杀区域的广告
     */
    private void loadBanners() {
        // The single banner and the corner ads are two independent requests; a failure in either
        // passes null to its own setter only.
        homeClient.getSingleBanner(new ResultCallback<ImageAdResp, ApiError>() {
            @Override
            public void onSuccess(ImageAdResp resp) {
                if (null != getBinding()) { getBinding().flashSaleView.setBannerAd(resp); }
            }

            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) { getBinding().flashSaleView.setBannerAd(null); }
            }
        });

        homeClient.getCornerAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> resp) {
                if (null != getBinding()) { getBinding().flashSaleView.setAds(resp); }
            }

            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) { getBinding().flashSaleView.setAds(null); }
            }
        });
    }

    /**
     * 加载秒杀数据
     */
    private void loadFlashSaleProducts(long nextFlashTime) {
        // The time passed here is the same nextFlashTime that the countdown started from in
        // loadFlashSaleTime.
        homeClient.getTuanCommodities(nextFlashTime, new ResultCallback<List<TuanCommodityItemResp>, ApiError>() {
            @Override
            public void onSuccess(List<TuanCommodityItemResp> resp) {
                if (null != getBinding()) { getBinding().flashSaleView.setCommodities(resp); }
            }

            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) { getBinding().flashSaleView.setCommodities(null); }
            }
        });
    }

    /**
     * 加载秒杀时间数据
     */
    private void loadFlashSaleTime() {
        homeClient.getFlashSaleTime(new ResultCallback<FlashSaleTimeResp, ApiError>() {
            @Override
            public void onSuccess(FlashSaleTimeResp resp) {
                if (null == resp) { return; }
                // The server times are in seconds, as the multiplication by 1000 for Date shows.
                // Example: current 36000 and next 37800 give a 1800 s countdown, and the hour is
                // read from the current time.
                long remainTime = resp.getNextFlashTime() - resp.getCurrentTime();
                // The locale affects only calendar rules, not the time zone, so the hour is taken
                // in the device's default time zone.
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTime(new Date(resp.getCurrentTime() * 1000L));
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                if (null != getBinding()) { getBinding().flashSaleView.startCountDown(currentHour, remainTime); }

                // 获取到时间数据后加载秒杀数据
                loadFlashSaleProducts(resp.getNextFlashTime());
            }

            @Override
            public void onFail(ApiError error) {
                // On failure the countdown starts at zero and no products are requested, so the
                // flash-sale view keeps whatever commodities it already had.
                if (null != getBinding()) { getBinding().flashSaleView.startCountDown(0, 0); }
            }
        });
    }

    /**
     * 加载分类数据
     */
    private void loadCategories() {
        // Requests the popup ads and shows them as the nav view's top ads; a failure passes null.
        homeClient.getPopupAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> resp) {
                if (null != getBinding()) { getBinding().navView.setTopAds(resp); }
            }

            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) { getBinding().navView.setTopAds(null); }
            }
        });
    }

    /**
     * 加载爆款拼团
     */
    private void loadHotProducts() {
        // Hot group-deal commodities fill the pintuan section; a failure clears it with null.
        homeClient.getHotCommodities(new ResultCallback<List<TuanCommodityItemResp>, ApiError>() {
            @Override
            public void onSuccess(List<TuanCommodityItemResp> resp) {
                if (null != getBinding()) { getBinding().pintuanView.setCommodities(resp); }
            }

            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) { getBinding().pintuanView.setCommodities(null); }
            }
        });
    }

    /**
     * 加载页面公共信息
     */
    private void loadModuleInfo() {
        // Fetches the share data and the module URL that the openers, the search and the share
        // sheet use. A failure keeps the previous values.
        siteClient.loadModuleInfo("tuan", new ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(ModuleInfoResp resp) {
                if (null == resp) { return; }

                shareTitle = resp.getShareTitle();
                shareDesc = resp.getShareDesc();
                shareImage = resp.getShareImage();
                moduleTitle = resp.getModuleTitle();
                moduleUrl = resp.getModuleUrl();

                // 页面标题
                if (null != getBinding()) { getBinding().titleBar.setTitle(moduleTitle); }
            }

            @Override
            public void onFail(ApiError error) { }
        });
    }

    /**
     * 加载顶部动态菜单入口
     */
    private void loadMoreModules() {
        // The more button is hidden only on failure. A success shows it even when the list is null
        // or empty, in which case setFuncs receives null.
        siteClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) { getBinding().titleBar.setMoreVisible(false); }
            }

            @Override
            public void onSuccess(List<MoreModuleResp> resp) {
                List<FuncResp> menuFuncs = null;
                if (null != resp && !resp.isEmpty()) {
                    menuFuncs = resp.stream()
                            .filter(Objects::nonNull)
                            .map(FuncResp::new)
                            .collect(Collectors.toList());
                }

                if (null != getBinding()) { getBinding().titleBar.setMoreVisible(true); }
                // menuPanel is created in initViews, which onViewCreated runs before any request
                // starts; null entries in the response are filtered out before conversion.
                menuPanel.setFuncs(menuFuncs);
            }
        });
    }

    /**
     * 加载商家信息
     */
    private void loadBusinesses() {
        // The coordinates are read from LocationStore each time this method runs, so a reload uses
        // the latest stored position.
        String lng = LocationStore.getLongitude(context);
        String lat = LocationStore.getLatitude(context);
        homeClient.getTuanBusinesses(lng, lat, new ResultCallback<List<TuanBusinessResp>, ApiError>() {
            @Override
            public void onSuccess(List<TuanBusinessResp> resp) {
                if (null != getBinding()) { getBinding().businessView.setBusinessList(resp); }
            }

            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) { getBinding().businessView.setBusinessList(null); }
            }
        });
    }

    /**
     * 加载轮播广告
     */
    private void loadAds() {
        homeClient.getTopBanners(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> resp) {
                // Each non-null ad becomes a clickable view. A null or empty list, or a failed
                // request, hides the whole banner area.
                if (null != resp && !resp.isEmpty()) {
                    // 页面所有视图
                    List<View> allViews = resp.stream()
                            .filter(Objects::nonNull)
                            .map(this::createAdView)
                            .collect(Collectors.toList());

                    // 如果广告位大于一个，则需要加上两条重复的图
                    boolean needClone = allViews.size() > 1;
                    // With two or more ads, a copy of the first ad and a copy of the last are
                    // passed as header and footer. The copies get no click listener.
                    View headerView = needClone ? new TuanAdView(context, resp.get(0)).getRootView() : null;
                    View footerView = needClone ? new TuanAdView(context, resp.get(resp.size() - 1)).getRootView() : null;

                    // 设置到轮播控件中
                    if (null != getBinding()) { getBinding().bannerView.setViews(allViews, headerView, footerView); }
                } else {
                    // 空数据页面直接隐藏掉广告位
                    if (null != getBinding()) { getBinding().bannerView.setVisibility(View.GONE); }
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) { getBinding().bannerView.setVisibility(View.GONE); }
            }

            /**
             * 生成广告位视图
             * @param resp 图片广告数据
             * @return 广告视图
             */
            private View createAdView(ImageAdResp resp) {
                TuanAdView adView = new TuanAdView(context, resp);
                // A click on an ad opens its URL through openLoadPage, the same loader the section
                // pages use.
                adView.setClickListener(this::openUrl);

                return adView.getRootView();
            }

            private void openUrl(String url) {
                openLoadPage(url);
            }
        });
    }

    /**
     * 加载商城分类
     */
    private void loadMallCategories() {
        // Mall categories go to the nav view; a failure passes null.
        homeClient.getMallCategories(new ResultCallback<List<MallCategoryResp>, ApiError>() {
            @Override
            public void onSuccess(List<MallCategoryResp> resp) {
                if (null != getBinding()) { getBinding().navView.setCategories(resp); }
            }

            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) { getBinding().navView.setCategories(null); }
            }
        });
    }

    /**
     * 重置搜索框
     */
    private void resetSearchBox() {
        if (null == getBinding()) { return; }

        // Resetting also clears any typed text. ALIGN_PARENT_START is removed so CENTER_IN_PARENT
        // can center the narrowed box.
        getBinding().searchInput.setText("");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().searchInput.getLayoutParams();
        params.alignWithParent = true;
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        getBinding().searchInput.setLayoutParams(params);

        clearSearchFocus();
    }

    /**
     * 拉展搜索框
     */
    private void expandSearchBox() {
        if (null == getBinding()) { return; }

        // Widens the input to the full width of its parent, starting from the start edge, then
        // gives it focus and the keyboard.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().searchInput.getLayoutParams();
        params.alignWithParent = true;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        getBinding().searchInput.setLayoutParams(params);

        focusSearchInput();
    }

    /**
     * 获取输入焦点
     */
    private void focusSearchInput() {
        if (null == getBinding()) { return; }

        // Focusability has to be on before requestFocus, because requestFocus returns without
        // focusing a view that cannot take focus.
        getBinding().searchInput.setFocusableInTouchMode(true);
        getBinding().searchInput.setFocusable(true);
        getBinding().searchInput.requestFocus();
        getBinding().searchInput.findFocus();
        KeyboardUtils.showKeyboardView(getBinding().searchInput);
    }

    /**
     * 保存城市信息到内存中
     * @param cityId        城市ID
     * @param cityDomain    城市domain
     * @param cityTitle     城市名
     */
    private void saveCity(String cityId, String cityDomain, String cityTitle) {
        // Creates the object on first use and overwrites all three fields in memory only; callers
        // write SiteCityUtils themselves when the value should persist.
        if (null == siteCity) { siteCity = new SiteCity(); }

        siteCity.setCityId(cityId);
        siteCity.setDomain(cityDomain);
        siteCity.setChineseName(cityTitle);
    }

    @Override
    protected void onRefreshData() {
        if (null == getBinding()) { return; }

        // 页面文字刷新
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Texts come from the cached site config when there is one; otherwise the built-in string
        // resources are used.
        getBinding().searchInput.setHint(siteConfig == null ? getString(R.string.text_type_commodity_keywords)
                : siteConfig.getTextTypeCommodityKeywords());
        getBinding().searchButton.setText(siteConfig == null ? getString(R.string.text_search)
                : siteConfig.getTextSearch());

        // 动态的搜索按钮和输入框文字边距调整
        getBinding().searchButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so each onRefreshData run
                // measures the button once.
                getBinding().searchButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A GONE view is skipped by layout and reports a stale width, so it is measured
                // here with UNSPECIFIED specs to get its natural width.
                if (View.GONE == getBinding().searchButton.getVisibility()) {
                    getBinding().searchButton.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                }

                // Example at density 3: a 120 px button gives 120 + 90 = 210 px, the end margin
                // used before the header collapses.
                searchEndMargin = getBinding().searchButton.getMeasuredWidth() + DensityUtil.dpToPx(context, 30);
                // This relies on titleParams and searchParams, which onViewCreated assigns after
                // it calls onRefreshData; the listener fires only at the next layout pass, when
                // they are set.
                applyScrollAlpha(getBinding().scrollView.getScrollY());
            }
        });

        // 文字设置完成后，再整体调整一下
        getBinding().titleLayout.post(this::requestLayoutAll);

        // 刷新文字
        getBinding().flashSaleView.refreshText(siteConfig);
        getBinding().businessView.applyTextConfig(siteConfig);
        getBinding().pintuanView.refreshText(siteConfig);
        getBinding().commodityListView.refreshText(siteConfig);
    }

    @Override
    public BaseHomeFragment selectTab(int viewType) {
        // Returns a new instance rather than this one, with viewType stored under the key that
        // onCreate reads back.
        TuanHomeFragment fragment = new TuanHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BaseHomeFragment.viewType", viewType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupViews() {
        // Pauses the banner and the flash-sale view; onPause calls it, and bindListeners undoes
        // it.
        if (null != getBinding()) {
            // 暂停广告轮播滚动
            getBinding().bannerView.stopAutoScroll();
            // 暂停秒杀区域
            getBinding().flashSaleView.setPagePause(true);
        }
    }

    @Override
    public void bindListeners() {
        // Resumes what setupViews paused; onResume calls it.
        if (null != getBinding()) {
            // 继续广告轮播滚动
            getBinding().bannerView.startAutoScroll();
            // 恢复秒杀区域
            getBinding().flashSaleView.setPagePause(false);
        }
    }

    @Override
    public void loadData() {
        // 验证缓存的城市信息是否有效
        if (singleCity) { return; }

        // Runs only in the multi-city build, and only when a city domain is known.
        String currentCityDomain = (null == siteCity ? "" : siteCity.getDomain());
        if (TextUtils.isEmpty(currentCityDomain)) { return; }

        siteClient.loadJsonData(currentCityDomain, new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // A state of 100 means the cached city is valid. Any other state clears the city
                // in memory and in SiteCityUtils and sets the label to a single space.
                int state = jsonObject.get("state").getAsInt();
                if (100 == state) { return; }

                // 城市无效，清除缓存的城市信息
                saveCity("0", "", "");
                SiteCityUtils.setCityName(context, "");
                SiteCityUtils.setCityId(context, "");
                SiteCityUtils.setCityDomain(context, "");
                if (null != getBinding()) {
                    setupCityNameWidth();
                    getBinding().cityText.setText(" ");
                }

                // 手动选择城市
                if (!cityPickerShown) {
                    // cityPickerShown makes the picker open only once, until onSelectCity clears
                    // the flag.
                    cityPickerShown = true;
                    if (getActivity() != null) {
                        CitySelectActivity.openFromFragment(TuanHomeFragment.this, false);
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                // A failed check only logs and keeps the cached city.
                Logger.i(tag + ", verify current city domain failed, errCode:" + error.getErrCode()
                        + "  errMsg:" + error.getErrMsg());
            }
        });
    }

    /**
     * 加载页面
     */
    public void loadPage() {
        // The page number is read before the guard, so it reflects the list view's page when the
        // call is made.
        int currentPage = (null == getBinding() ? 1 : getBinding().commodityListView.getCurrentPage());
        // Only one page request runs at a time. Both callbacks clear the flag, so a call made
        // while a request is in flight is dropped, not queued.
        if (pageLoading) { return; }
        pageLoading = true;

        homeClient.getPageRecTuanInfo(currentPage, new ResultCallback<PageRecTuanInfoResp, ApiError>() {
            @Override
            public void onSuccess(PageRecTuanInfoResp resp) {
                pageRequestFlag = false;
                if (null != getBinding()) { getBinding().refreshLayout.finishRefresh(); }

                if (null == resp) {
                    finishEmptyLoad();
                } else {
                    PageInfoResp pageInfo = resp.getPageInfo();
                    // A missing pageInfo, a total count of zero or less, or an empty list is each
                    // treated as an empty load.
                    if (null == pageInfo || pageInfo.getTotalCount() <= 0) {
                        finishEmptyLoad();
                    } else {
                        List<TuanCommodityItemResp> commodityList = resp.getCommodityList();
                        if (null == commodityList || commodityList.isEmpty()) {
                            finishEmptyLoad();
                        } else {
                            onPageLoaded(resp);
                        }
                    }
                }

                pageLoading = false;
            }

            @Override
            public void onFail(ApiError error) {
                pageRequestFlag = false;
                if (null != getBinding()) { getBinding().refreshLayout.finishRefresh(); }
                finishEmptyLoad();
                pageLoading = false;
            }
        });
    }

    /**
     * 加载更多数据
     */
    public void loadMore() {
        // The request is sent only while the list view reports more data; otherwise the footer and
        // the refresh layout switch to their end state.
        if (null != getBinding() && getBinding().commodityListView.hasMoreData()) {
            // 加载更多数据
            if (null != getBinding()) { getBinding().loadMoreFooter.setNoMoreData(false); }
            loadPage();
        } else {
            if (null != getBinding()) {
                getBinding().loadMoreFooter.setNoMoreData(true);
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context is the host activity; the clients, the city storage and the dp conversions all
        // use it.
        context = getActivity();
        singleCity = SiteCityUtils.isSingleSiteCity(context);
        searchHandler = new SearchHandler(Looper.getMainLooper(), this);
        siteClient = new ServerApiClient(context);
        homeClient = new TuanHomeClient(context);
        Bundle arguments = getArguments();
        // A missing argument or key gives viewType 3.
        viewType = (null == arguments ? 3
                : arguments.getInt("BaseHomeFragment.viewType", 3));
        // 优先从缓存中读取城市信息
        if (!TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
            // A cached city name means a city was chosen before; its ID falls back to "0" when
            // empty.
            String currentCityId = TextUtils.isEmpty(SiteCityUtils.getCityId(context))
                    ? "0" : SiteCityUtils.getCityId(context);
            saveCity(currentCityId, SiteCityUtils.getCityDomain(context),
                    SiteCityUtils.getCityName(context));
        } else {
            saveCity("0", "", "");
            if (!cityPickerShown) {
                // Without a cached city, the device location is used when both location
                // permissions are granted. Otherwise the picker opens, and cityPickerShown stops
                // it from opening twice.
                if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION) && null != getActivity()) {
                    ((BaseActivity) getActivity()).checkCurrentLocateCity(this::onLocatedCity);
                } else {
                    // 手动选择城市
                    cityPickerShown = true;
                    CitySelectActivity.openFromFragment(TuanHomeFragment.this, false);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // menuPanel belongs to the activity's content view, not to the fragment's view, so it is
        // removed here by hand.
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        // The flash sale countdown goes with the view; getBinding is null by onDestroy.
        if (null != getBinding()) { getBinding().flashSaleView.release(); }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != searchHandler) {
            // The null token removes every pending reset message, so none reaches the handler
            // after destruction.
            searchHandler.removeCallbacksAndMessages(null);
            searchHandler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        // A forced page reload only refreshes the localized texts; no data requests are made.
        onRefreshData();
    }

    @Override
    public void onPause() {
        super.onPause();

        // 暂停轮播
        setupViews();

        // removeLayoutListener and addLayoutListener from the base class are paired across onPause
        // and onResume.
        removeLayoutListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 恢复轮播
        bindListeners();

        addLayoutListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        // Ignored in the single-city build and for selections made separately.
        if (singleCity) { return; }
        if (event.isSeparateCitySelect()) { return; }
        // The flag is cleared, so loadData can open the picker again if the new city later turns
        // out to be invalid.
        cityPickerShown = false;

        SiteCityResp siteCity = event.getSiteCity();
        // 当前城市ID与新选择的城市ID
        String cityIdInEvent = this.siteCity == null ? "" : this.siteCity.getCityId();
        String cityIdInSelect = siteCity == null ? "" : siteCity.getCityId();
        boolean selectedCity = siteCity != null;
        // The city is stored only when the event carries one and its ID differs from the current
        // ID. Example: current "12" and selected "12" change nothing and reload nothing.
        if (!cityIdInEvent.equals(cityIdInSelect) & selectedCity) {
            saveCity(siteCity.getCityId(), siteCity.getDomain(), siteCity.getChineseName());
            // 保存数据到缓存中，下次启动的时候，就是上次选择的主城
            SiteCityUtils.setCityName(context, siteCity.getChineseName());
            SiteCityUtils.setCityId(context, siteCity.getCityId());
            SiteCityUtils.setCityDomain(context, siteCity.getDomain());

            // 显示标题
            // 调整标题的宽度
            setupCityNameWidth();
            if (null != getBinding()) {
                getBinding().cityText.setText(siteCity.getChineseName());
            }

            // The clients are rebuilt after the new city is stored.
            reloadForCity();
        }
    }

    /**
     * Rebuilds the clients and reloads the page for the stored city. The page is reset before
     * loadAllData, so the list starts again from its first page.
     */
    private void reloadForCity() {
        siteClient = new ServerApiClient(context);
        homeClient = new TuanHomeClient(context);

        if (null != getBinding()) { getBinding().refreshLayout.setNoMoreData(false); }
        if (null != getBinding()) { getBinding().commodityListView.setCurrentPage(1); }
        loadMoreModules();
        loadAllData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        // initViews runs first because the requests write into menuPanel and into views it
        // configures; the texts are applied after the requests start.
        onNetworkConnected();
        onRefreshData();

        // 根据滚动状态动态调整顶部布局
        titleParams = (RelativeLayout.LayoutParams) getBinding().titleLayout.getLayoutParams();
        searchParams = (RelativeLayout.LayoutParams) getBinding().searchLayout.getLayoutParams();
        // At density 3 with a 72 px status bar, the title's top margin runs from 222 px when
        // expanded down to 96 px when collapsed.
        maxTopOffset = getStatusBarHeight() + DensityUtil.dpToPx(context, 50);
        minTopOffset = getStatusBarHeight() + DensityUtil.dpToPx(context, 8);
        titleParams.topMargin = maxTopOffset;
        getBinding().titleLayout.setLayoutParams(titleParams);
        // The single-city build has no city label, so the search box starts 15 dp from the edge.
        // Otherwise the margin comes from the layout and setupCityNameWidth may replace it later.
        if (singleCity) {
            titleStartMargin = DensityUtil.dpToPx(context, 15);
            searchParams.setMarginStart(titleStartMargin);
            getBinding().searchLayout.setLayoutParams(searchParams);
        } else { titleStartMargin = searchParams.getMarginStart(); }
        // viewType 2 gives a collapsed start margin of 45 dp and every other type gives 15 dp; the
        // collapsed end margin is 45 dp in all cases.
        searchEndBase = (2 == viewType ? DensityUtil.dpToPx(context, 45)
                : DensityUtil.dpToPx(context, 15));
        searchEndMargin = searchParams.getMarginEnd();
        searchEndMarginFull = DensityUtil.dpToPx(context, 45);

        // 布局高度变化监听（如软键盘显示或隐藏）
        bindRootView(view, this::onSearchFocusState);
    }

    /**
     * 设置城市文本宽度
     */
    public void setupCityNameWidth() {
        // The single-city build shows no city label, so there is nothing to measure.
        if (SiteCityUtils.isSingleSiteCity(context)) { return; }

        // 设置选择的城市文字宽度
        getBinding().cityText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered until the label has a width, so it can wait
                // through several layout passes.
                if (getBinding().cityText.getWidth() > 0) {
                    getBinding().cityText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Example at density 3: a 90 px label gives a start margin of 90 + 75 = 165
                    // px. applyScrollAlpha starts from this margin.
                    titleStartMargin = getBinding().cityText.getWidth() + DensityUtil.dpToPx(context, 25);
                    searchParams.setMarginStart(titleStartMargin);
                    getBinding().searchLayout.setLayoutParams(searchParams);
                }
            }
        });
    }

    /**
     * 消息条数变化监听
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (menuPanel != null) {
            // A null event sets the badge to 0 and hides the message tag.
            menuPanel.setBadgeCount(event == null ? 0 : event.getMsgCount());
        }
        if (null != getBinding()) { getBinding().titleBar.setMsgTagVisible(event != null && event.getMsgCount() > 0); }
    }

    /**
     * 刷新当前页面
     */
    public void refreshPage() {
        // Resets the footer and the no-more states, then requests whatever page the list view
        // holds; reloadForCity sets it to 1 first.
        if (null != getBinding()) {
            getBinding().loadMoreFooter.setVisibility(View.VISIBLE);
            getBinding().loadMoreFooter.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().commodityListView.finishLoadMore();
            // The loading indicator is shown only while pageRequestFlag is false, which both
            // loadPage callbacks set.
            if (!pageRequestFlag) { getBinding().commodityListView.showLoadingMore(); }
        }

        loadPage();
    }
}

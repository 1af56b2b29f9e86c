/*
 * Drives a store-list screen made of a collapsing search bar, a row of filter tabs, three overlay
 * panels for area, category and business parameters, a city-only toggle and one pager page whose
 * fragment loads the stores. Each filter change writes into the shared storeParams object, or
 * replaces it with the one a panel hands back, and then asks tabFragment to reload with it when
 * the fragment is attached. Scrolling feeds updateHeaderScroll, which moves the search container's
 * padding and fades the title, and search mode forces that state and shows a mask. onCreate must
 * load texts and create storeParams before initView, and it reads the padding bounds only after
 * initView and initData.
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

import app.util.KeyboardUtils;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.helper.SearchHistoryManager;
import cn.calsaza.uikit.model.MallStoreParams;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.mall.widget.MallListAreaExpandView;
import cn.calsaza.uikit.ui.mall.widget.MallListBusinessParamExpandView;
import cn.calsaza.uikit.ui.mall.widget.MallListParamFilterView;
import cn.calsaza.uikit.ui.mall.widget.MallSearchListCategoryExpandView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that owns every view and panel of the screen and routes their callbacks into
 * storeParams and tabFragment; it opens with an empty extras bundle through open.
 */
public class MallRecommendBusinessListActivity extends BaseActivity {

    /**
     * Set to this in onCreate and used for dp conversion, resources and the views built in code.
     */
    private Context context;

    private ModuleTitleBar titleBar;

    private ConsecutiveScrollView scrollView;

    private MallListParamFilterView paramFilterView;

    private MallListAreaExpandView areaExpandView;

    private MallSearchListCategoryExpandView categoryExpandView;

    private MallListBusinessParamExpandView businessParamExpandView;

    private EditText searchEditText;

    private ImageView clearButton;

    private View searchMaskView;

    private ViewGroup contentContainer;

    private SmartRefreshLayout refreshLayout;

    private ClassicsHeader headerView;

    /**
     * The only page of the pager; most callbacks check isAdded before calling
     * refreshWithStoreParams, so filter changes made while it is detached only update storeParams.
     */
    private MallListTabFragment tabFragment;

    /**
     * Full-screen overlay added over the layout and hidden at first; the title bar's more button
     * toggles it, and loadModuleData fills its entries.
     */
    private MenuPanelView menuPanel;

    /**
     * Used for both requests in loadModuleData, the module list and the module info.
     */
    private ServerApiClient moduleRequester;

    private View cityFilterBackground;

    /**
     * Its checked state is the city-only filter: the change listener restyles the toggle, shows or
     * hides the area tab and writes the flag into storeParams.
     */
    private CheckBox cityFilterCheckBox;

    //含有同城标签的文字
    private String cityFilterCheckedText;

    //不含同城标签的文字
    private String cityFilterText;

    //搜索结果的文字
    private String searchResultTitle;

    //推荐商家titleBar的文字
    private String recommendTitle;

    //搜索提示的文字
    private String searchHint;

    //contentContainer初始距离左边的距离padding值
    private int initialPaddingStart;

    //contentContainer终点距离左边的距离padding值
    private int targetPaddingStart;

    //contentContainer初始距离右边的距离padding值
    private int initialPaddingEnd;

    //contentContainer终点距离右边的距离padding值
    private int targetPaddingEnd;

    //当前搜索关键字
    private String searchKeyword;

    //筛选商家列表的参数
    private MallStoreParams storeParams;

    /**
     * Set from the module info response and used as both the share link and the share config in
     * the menu's share action; it stays null until that response arrives.
     */
    private String moduleUrl;

    //分享标题
    private String shareTitle;

    //分享描述
    private String shareDesc;

    //分享图片
    private String shareImage;

    /**
     * Scroll listener that ignores callbacks whose scrollY equals the last one handled, so
     * repeated reports at the same position do not redo the padding work.
     */
    private void onScrollChanged(View v, int scrollY, int oldScrollY, int scrollState) {
        if (scrollY == lastScrollY) return;
        // The raw scroll distance in px is used as is; one px of scroll moves the padding by one
        // px.
        int scrollFactor = scrollY;//滑动距离
        updateHeaderScroll(scrollFactor);
        lastScrollY = scrollY;
    }

    /**
     * Last scrollY passed to updateHeaderScroll; starts at 0, so a first callback at 0 is skipped.
     */
    private int lastScrollY;

    /**
     * 根据滑动距离，更新contentContainer的padding
     */
    private void updateHeaderScroll(int scrollY) {
        // Start padding moves from initialPaddingStart toward targetPaddingStart by one px per px
        // scrolled and stops at the target, whichever way the target lies.
        float minPaddingLeft;
        if (initialPaddingStart > targetPaddingStart) {
            minPaddingLeft = initialPaddingStart - 1f * scrollY;
            if (minPaddingLeft < targetPaddingStart) {
                minPaddingLeft = targetPaddingStart;
            }
        } else {
            minPaddingLeft = initialPaddingStart + 1f * scrollY;
            if (minPaddingLeft > targetPaddingStart) {
                minPaddingLeft = targetPaddingStart;
            }
        }
        // End padding only grows, by one px per px scrolled, and is capped at targetPaddingEnd.
        float minPaddingRight = initialPaddingEnd + 1f * scrollY;
        if (minPaddingRight > targetPaddingEnd) {
            minPaddingRight = targetPaddingEnd;
        }
        // Title alpha comes from int subtraction then float division. Example: initialPaddingStart
        // 30, target 135, scrollY 20 gives minPaddingLeft 50 and alpha (30 - 20) / 50 = 0.2; at
        // scrollY 0 the alpha is 30 / 30 = 1, and at scrollY 30 it is 0.
        float alpha = (initialPaddingStart - scrollY) / minPaddingLeft;
        titleBar.getTitleView().setAlpha(alpha);
        // Float paddings are truncated to int here; top and bottom padding are kept.
        contentContainer.setPaddingRelative((int) minPaddingLeft, contentContainer.getPaddingTop(), (int) minPaddingRight, contentContainer.getPaddingBottom());
    }


    /**
     * Pull-to-refresh and initData both reload the menu modules and module info through this call.
     */
    private void refreshModules() {
        loadModuleData();
    }

    /**
     * Makes the field unfocusable as well as unfocused, so a later tap arrives as a click and goes
     * through onSearchClicked instead of opening the keyboard directly.
     */
    private void resetSearchFocus() {
        searchEditText.clearFocus();
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        KeyboardUtils.hideKeyboardView(searchEditText);
    }

    /**
     * Closing the area panel without a choice only clears the checked tab.
     */
    private void onAreaDismissed() {
        paramFilterView.uncheckOthers(null);
    }

    /**
     * A null area still reaches setArea, but the areaId already in storeParams is left unchanged.
     */
    private void onAreaSelected(AreaParamResp param) {
        scrollToTop();
        paramFilterView.uncheckOthers(null);
        if(param != null){
            storeParams.setAreaId(param.getId());
        }
        paramFilterView.setArea(param);
        if (tabFragment != null && tabFragment.isAdded()) {
            tabFragment.refreshWithStoreParams(storeParams);
        }
    }

    private void onCategoryDismissed() {
        paramFilterView.uncheckOthers(null);
    }

    /**
     * scrollToTop only runs when the "all" entry was clicked. The typeId comes from the panel's
     * selected first-level category, not from the category argument, which only decides whether
     * typeId is updated at all.
     */
    private void onCategorySelected(MallLowerCategoryResp category, boolean clickAll) {
        if(clickAll){
            scrollToTop();
        }
        paramFilterView.uncheckOthers(null);
        if(category != null){
            storeParams.setTypeId(categoryExpandView.getSelectedFirstMallCategory().getId());
        }
        paramFilterView.setCategory(categoryExpandView.getSelectedFirstMallCategory());
        if (tabFragment != null && tabFragment.isAdded()) {
            tabFragment.refreshWithStoreParams(storeParams);
        }
    }

    /**
     * Tapping the search field closes every filter panel and clears the checked tab before search
     * mode starts, so no panel stays open over the mask.
     */
    private void onSearchClicked(View v) {
        paramFilterView.uncheckOthers(null);
        businessParamExpandView.hidePanel();
        areaExpandView.restoreState();
        categoryExpandView.hideAnimated();
        showSearchMode();
    }

    /**
     * When the container is not yet stuck, applies the padding for a 44dp scroll and scrolls by
     * the same 44dp, so the bar looks collapsed before the keyboard opens.
     */
    private void showSearchMode() {
        if (!scrollView.theChildIsStick(contentContainer)) {
            updateHeaderScroll(DensityUtil.dp2px(context, 44f));
            scrollView.scrollBy(0, DensityUtil.dp2px(context, 44f));
        }
        focusSearchInput();
        searchMaskView.setVisibility(View.VISIBLE);
        titleBar.setMoreVisible(false);
        // Pull-to-refresh is off while the mask is up; onBack and a submitted search turn it on
        // again.
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Leaving search mode sets the end padding back to targetPaddingEnd, the collapsed-bar value,
     * and keeps the start padding as it is.
     */
    private void hideSearchMode() {
        searchEditText.clearFocus();
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        contentContainer.setPaddingRelative(contentContainer.getPaddingStart(), contentContainer.getPaddingTop(), this.targetPaddingEnd, contentContainer.getPaddingBottom());
    }

    /**
     * While typing, the end padding shrinks to 10dp from the 45dp used outside search mode.
     */
    private void restoreSearchPadding() {
        contentContainer.setPaddingRelative(contentContainer.getPaddingStart(), contentContainer.getPaddingTop(), DensityUtil.dp2px(context, 10f), contentContainer.getPaddingBottom());
    }

    /**
     * Acts only on the IME search action. It stores the keyword in history under "shop", leaves
     * search mode, clears the category filter by setting typeId to "", reloads the top-level
     * categories and hands the fragment the new params. Returning false leaves the action
     * unconsumed.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            titleBar.setTitle(searchResultTitle);
            searchKeyword = searchEditText.getText().toString();
            SearchHistoryManager.getInstance().saveModuleKeyword("shop", searchKeyword);
            searchMaskView.setVisibility(View.GONE);
            resetSearchFocus();
            hideSearchMode();
            titleBar.setMsgTagAlpha(1f);
            titleBar.setMoreVisible(true);
            refreshLayout.setEnableRefresh(true);
            storeParams.setKeyword(searchKeyword);
            storeParams.setTypeId("");
            //刷新一级类目明细
            categoryExpandView.loadCategories(null);
            scrollToTop();
            // Uses setLoadingDisabled and setStoreParams rather than refreshWithStoreParams, and
            // runs even when the fragment is not attached.
            refreshTabFragment();
        }
        return false;
    }

    /**
     * Undoes resetSearchFocus: the field has to become focusable again before requestFocus can
     * take focus and the keyboard can show.
     */
    private void focusSearchInput() {
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.setFocusable(true);
        searchEditText.requestFocus();
        searchEditText.findFocus();
        KeyboardUtils.showKeyboardView(searchEditText);
        restoreSearchPadding();
        // Hides the message tag while typing; leaving search mode sets it back to 1.
        titleBar.setMsgTagAlpha(0f);
    }

    /**
     * Runs on each check change, including ones made by performClick from the container. The area
     * tab is shown only while city-only is checked.
     */
    private void onCityBusinessChecked(CompoundButton btn, boolean checked) {
        cityFilterBackground.setBackgroundResource(checked ? MallResources.DrawableRes2.bg_city_business_checked : MallResources.DrawableRes2.bg_city_business_normal);
        cityFilterCheckBox.setTextColor(Color.parseColor(checked ? "#FFFFFFFF" : "#ff000000"));
        cityFilterCheckBox.setText(checked ? cityFilterCheckedText : cityFilterText);

        paramFilterView.setAreaVisible(checked);
        storeParams.setCityBusiness(checked);
        if (tabFragment != null && tabFragment.isAdded()) {
            tabFragment.refreshWithStoreParams(storeParams);
        }
    }

    /**
     * Clicking anywhere on the toggle's container flips the checkbox, which fires the change
     * listener above.
     */
    private void onCityFilterClicked(View btn) {
        cityFilterCheckBox.performClick();
    }

    /**
     * Closes every panel, sets the filter row's style from the city toggle's state and rebuilds
     * the fragment's content from its current view.
     */
    private void onBusinessStyleChanged() {
        paramFilterView.uncheckOthers(null);
        paramFilterView.setBusinessStyle(cityFilterCheckBox.isChecked());
        businessParamExpandView.hidePanel();
        areaExpandView.restoreState();
        categoryExpandView.hideAnimated();
        if (tabFragment != null) {
            tabFragment.initContentView(tabFragment.getView());
        }
    }

    /**
     * Posted with a 50 ms delay on the title bar's queue, so it runs after onCreate has returned
     * rather than inline.
     */
    private void postBusinessStyleUpdate() {
        titleBar.postDelayed(() -> onBusinessStyleChanged(), 50L);
    }

    /**
     * The sort panel hands back its own params object, which replaces storeParams from here on.
     */
    private void onBusinessSortSelected(SelectionParam param, MallStoreParams storeParams) {
        scrollToTop();
        paramFilterView.uncheckOthers(null);
        paramFilterView.setBusinessSort(param);
        this.storeParams = storeParams;
        if (tabFragment != null && tabFragment.isAdded()) {
            tabFragment.refreshWithStoreParams(storeParams);
        }
    }

    /**
     * Sends two independent requests whose results can arrive in any order. A failed module list
     * hides the more button; a failed or empty module info leaves the share fields as they were.
     */
    private void loadModuleData() {
        moduleRequester.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                titleBar.setMoreVisible(false);
            }

            @Override
            public void onSuccess(List<MoreModuleResp> data) {
                titleBar.setMoreVisible(true);
                List<FuncResp> funcRespList = new ArrayList<>();
                // Copies each module field by field into a FuncResp, the type the menu panel
                // takes; order and count follow the response.
                for (MoreModuleResp moduleResp : data) {
                    FuncResp funcResp = new FuncResp();
                    funcResp.setName(moduleResp.getName());
                    funcResp.setCode(moduleResp.getCode());
                    funcResp.setIconUrl(moduleResp.getIconUrl());
                    funcResp.setUrl(moduleResp.getUrl());
                    funcResp.setTitle(moduleResp.getTitle());
                    funcResp.setDescription(moduleResp.getDescription());
                    funcResp.setLogo(moduleResp.getLogo());
                    funcResp.setShowH5(moduleResp.isShowH5());
                    funcRespList.add(funcResp);
                }
                menuPanel.setFuncs(funcRespList);
            }
        });

        //获取模块信息
        moduleRequester.loadModuleInfo("shop", new ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(ModuleInfoResp data) {
                if(data == null){
                    return;
                }
                moduleUrl = data.getModuleUrl();
                shareTitle = data.getShareTitle();
                shareDesc = data.getShareDesc();
                shareImage = data.getShareImage();
            }

            @Override
            public void onFail(ApiError error) {}
        });
    }

    /**
     * Does nothing for a null or destroyed activity; the extras bundle is always empty.
     */
    public static void open(Activity activity) {
        if (activity == null || activity.isDestroyed()) return;
        Intent intent = new Intent(activity, MallRecommendBusinessListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Asks the scroll view to smoothly scroll to contentContainer with a 0 px offset, bringing the
     * filtered list to the top after a filter change.
     */
    private void scrollToTop() {
        scrollView.smoothScrollToChildWithOffset(contentContainer, DensityUtil.dp2px(context, 0f));
    }

    /**
     * Used when a tab opens a panel, so an already stuck container does not scroll again.
     */
    private void scrollToTopIfNotStuck() {
        if (!scrollView.theChildIsStick(contentContainer)) {
            scrollView.smoothScrollToChildWithOffset(contentContainer, DensityUtil.dp2px(context, 0f));
        }
    }

    /**
     * Does nothing when no fragment has been created yet.
     */
    private void refreshTabFragment() {
        //刷新最新fragment
        if (tabFragment == null) return;
        tabFragment.setLoadingDisabled(true);
        tabFragment.setStoreParams(storeParams);
    }

    /**
     * Delivered on the main thread; a null event shows a zero badge and hides the title bar's
     * message tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (menuPanel != null) {
            menuPanel.setBadgeCount(event == null ? 0 : event.getMsgCount());
        }
        if (titleBar != null) {
            titleBar.setMsgTagVisible(event != null && event.getMsgCount() > 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局内容
        setContentView(MallResources.LayoutIds.activity_mall_recommend_business_list);
        context = this;
        moduleRequester = new ServerApiClient(context);
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);
        this.searchResultTitle = siteConfigResp == null ? getString(MallResources.StringIds.search_result) : siteConfigResp.getTextSearchResult();
        this.recommendTitle = siteConfigResp == null ? getString(MallResources.StringIds.recommend_business) : siteConfigResp.getTextRecommendBusiness();
        this.cityFilterText = siteConfigResp == null ? getString(MallResources.StringIds.filter_city_business) : siteConfigResp.getTextFilterCityBusiness();
        this.cityFilterCheckedText = siteConfigResp == null ? getString(MallResources.StringIds.has_filter_city_business) : siteConfigResp.getTextHasFilterCityBusiness();
        this.searchHint = siteConfigResp == null ? getString(MallResources.StringIds.search_hint) : siteConfigResp.getTextSearchHint();
        searchKeyword = "";
        storeParams = new MallStoreParams(null);
        // 初始化各个控件
        initView();
        // 初始化数据
        initData();
        // Read only now, after initView has found contentContainer; both targets are 45dp, for
        // example 135 px at density 3.
        initialPaddingStart = contentContainer.getPaddingStart();
        targetPaddingStart = DensityUtil.dp2px(context, 45f);
        initialPaddingEnd = contentContainer.getPaddingEnd();
        targetPaddingEnd = DensityUtil.dp2px(context, 45f);
    }

    /**
     * Finds or builds every view and wires its listeners. The overlay panels, the menu and the
     * fragment are all created here, so initData and the scroll callbacks depend on this having
     * run.
     */
    @Override
    protected void initView() {
        titleBar = getView(MallResources.ViewIds.title_bar);
        ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();

        // Moves the title bar below the status bar; the refresh layout and the overlays get the
        // same offset.
        titleLayoutParams.topMargin = getStatusBarHeight();
        titleBar.setLayoutParams(titleLayoutParams);
        titleBar.setTitle(recommendTitle);
        titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                if (searchMaskView.getVisibility() == View.VISIBLE) {
                    searchMaskView.setVisibility(View.GONE);
                    refreshLayout.setEnableRefresh(true);
                    resetSearchFocus();
                    hideSearchMode();
                    searchEditText.requestLayout();
                    titleBar.setMsgTagAlpha(1f);
                    titleBar.setMoreVisible(true);
                    refreshLayout.setEnableRefresh(true);
                    searchEditText.setText(searchKeyword);
                } else {
                    MallRecommendBusinessListActivity.super.onBackPressed();
                }
            }

            @Override
            public void onMoreChecked(boolean isShow) {
                paramFilterView.uncheckOthers(null);
                businessParamExpandView.hidePanel();
                areaExpandView.restoreState();
                categoryExpandView.hideAnimated();
                if (menuPanel != null) {
                    menuPanel.toggle();
                }

            }

            @Override
            public void onCirclePost() {

            }
        });

        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams menuPanelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(menuPanel, menuPanelParams);

        {
            menuPanel.setStatusBarHeight(getStatusBarHeight());
            menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
            menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
                @Override
                public void onFuncSelected(@NonNull FuncResp funcResp) {
                    directMenuModule(funcResp.getCode(), funcResp.getUrl());
                }

                @Override
                public void onCloseSelected() {
                    ShareInfoModel shareInfoModel = new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage);
                    ShareFuncConfig shareFuncConfig = new ShareFuncConfig(moduleUrl);
                    openShare(shareInfoModel, shareFuncConfig);
                }

                @Override
                public void onReportSelected() {
                }
            });
        }


        scrollView = getView(MallResources.ViewIds.consecutive_scroll_view);
        {
            // Every vertical scroll change goes to onScrollChanged, which drives the header
            // padding and title fade.
            scrollView.setOnVerticalScrollChangeListener((v, scrollY, oldScrollY, scrollState) -> onScrollChanged(v, scrollY, oldScrollY, scrollState));
        }

        clearButton = getView(MallResources.ViewIds.iv_clear_search);
        {
            clearButton.setOnClickListener(v -> {
                // Fast repeat taps are dropped. Otherwise the panels close, the text is emptied
                // and search mode starts, keeping the field focused with the keyboard open.
                if (CommonUtil.isFastDoubleClick(clearButton)) return;
                paramFilterView.uncheckOthers(null);
                businessParamExpandView.hidePanel();
                areaExpandView.restoreState();
                categoryExpandView.hideAnimated();
                if (searchEditText.getEditableText() == null) {
                    searchEditText.setText("");
                } else {
                    searchEditText.getEditableText().clear();
                }
                showSearchMode();
            });
        }

        searchMaskView = getView(MallResources.ViewIds.view_search_mask);
        {
            // The mask starts below the stuck search bar, which lies below the status bar like the title bar.
            ((ViewGroup.MarginLayoutParams) searchMaskView.getLayoutParams()).topMargin += getStatusBarHeight();
            // An empty listener still makes the mask clickable, so taps on it are consumed and do
            // not reach the list below.
            searchMaskView.setOnClickListener(v -> {
            });
        }

        searchEditText = getView(MallResources.ViewIds.et_search);
        {
            searchEditText.setHint(searchHint);
            // Starting unfocusable means the first tap is a click handled by onSearchClicked,
            // which then enables focus.
            resetSearchFocus();
            searchEditText.setOnClickListener(v -> onSearchClicked(v));
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The clear button is hidden by alpha only, 0 for empty text and 1 otherwise,
                    // so it keeps its place in the layout.
                    clearButton.setAlpha(TextUtils.isEmpty(searchEditText.getText()) ? 0f : 1f);
                }
            });
            // Sets the keyboard's action key to search, the one action onSearchEditorAction
            // handles.
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
        }

        contentContainer = getView(MallResources.ViewIds.layout_search_container);

        LoadingFooter loadingFooter = getView(MallResources.ViewIds.loading_footer);
        refreshLayout = getView(MallResources.ViewIds.refresh_layout);
        {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();

            layoutParams.topMargin = getStatusBarHeight();
            refreshLayout.setLayoutParams(layoutParams);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (tabFragment != null && tabFragment.isAdded()) {
                        tabFragment.loadMore();
                    }
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (tabFragment != null) {
                        if (tabFragment.isAdded()) {
                            tabFragment.onRefresh();
                        } else {
                            tabFragment.resetForRefresh();
                        }
                    }
                    refreshModules();
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishRefresh();
                }
            });
            refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                    // The sticky offset follows the footer's pull distance; the refresh background
                    // shows only while the footer is out.
                    scrollView.setStickyOffset(offset);
                    refreshLayout.setBackgroundColor(percent != 0.0f ? ImageUtils.getColorById(context, MallResources.ColorRes2.refresh_background) : 0);
                }

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                    super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                    // The header stays invisible until it has been pulled more than 60dp, for
                    // example 180 px at density 3.
                    headerView.setAlpha(offset > DensityUtil.dp2px(context, 60f) ? 1f : 0f);
                }
            });
        }
        headerView = getView(MallResources.ViewIds.classics_header);

        {
            ViewGroup cityFilterContainer = getView(MallResources.ViewIds.layout_city_business);
            cityFilterContainer.setOnClickListener(v -> onCityFilterClicked(v));
            cityFilterBackground = getView(MallResources.ViewIds.view_city_business_bg);
            cityFilterCheckBox = getView(MallResources.ViewIds.cb_city_business);
            cityFilterCheckBox.setText(cityFilterText);
            cityFilterCheckBox.setOnCheckedChangeListener((btn, checked) -> onCityBusinessChecked(btn, checked));
        }

        paramFilterView = getView(MallResources.ViewIds.param_filter_view);
        {
            paramFilterView.setOnClickParamFunctionListener(new MallListParamFilterView.OnClickParamListener() {
                @Override
                public void onCityBuyChecked(boolean isChecked) {
                }

                @Override
                public void onAreaChecked(boolean isChecked) {
                    businessParamExpandView.hidePanel();
                    categoryExpandView.hideAnimated();
                    if (isChecked) {
                        scrollToTopIfNotStuck();
                        areaExpandView.expand();
                    } else {

                        areaExpandView.restoreState();
                    }
                }

                @Override
                public void onSelectionChecked(boolean isChecked) {
                    areaExpandView.restoreState();
                    categoryExpandView.hideAnimated();
                    if (isChecked) {
                        scrollToTopIfNotStuck();
                        businessParamExpandView.showFilterPanel();
                        businessParamExpandView.showPanel();
                    } else {

                        businessParamExpandView.hidePanel();
                    }
                }

                @Override
                public void onTuanChecked(boolean isChecked) {
                    // The quick tag is passed to the business panel, which holds the filter state,
                    // rather than written to storeParams here.
                    businessParamExpandView.setOutTuanTagSelectStatus(isChecked);
                    scrollToTopIfNotStuck();
                }

                @Override
                public void onInOpeningChecked(boolean isChecked) {
                    businessParamExpandView.setOutInOpeningTagSelectStatus(isChecked);
                    scrollToTopIfNotStuck();
                }

                @Override
                public void onCategoryChecked(boolean isChecked) {
                    businessParamExpandView.hidePanel();
                    areaExpandView.restoreState();
                    if (isChecked) {
                        scrollToTopIfNotStuck();
                        // Opens the category panel through setCollapsed(true); unchecking the tab
                        // hides it with an animation.
                        categoryExpandView.setCollapsed(true);
                    } else {
                        categoryExpandView.hideAnimated();
                    }
                }

                @Override
                public void onSortChecked(boolean isChecked) {
                    areaExpandView.restoreState();
                    categoryExpandView.hideAnimated();
                    if (isChecked) {
                        scrollToTopIfNotStuck();
                        // Sort and filter share one panel: showSortPanel or showFilterPanel picks
                        // the content, then showPanel shows it.
                        businessParamExpandView.showSortPanel();
                        businessParamExpandView.showPanel();
                    } else {

                        businessParamExpandView.hidePanel();
                    }
                }
            });
        }

        areaExpandView = new MallListAreaExpandView(context);
        {
            areaExpandView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams areaParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Each overlay starts at the status bar height plus 84dp, for example 72 + 252 = 324
            // px at density 3, and covers the rest of the screen.
            areaParams.topMargin = getStatusBarHeight() + DensityUtil.dp2px(context, 84f);
            addContentView(areaExpandView, areaParams);
            areaExpandView.setPossessActivity(this);
            areaExpandView.setOnDismissListener(() -> onAreaDismissed());
            areaExpandView.setOnSelectAreaListener(area -> onAreaSelected(area));
        }

        categoryExpandView = new MallSearchListCategoryExpandView(context);
        {
            categoryExpandView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams categoryParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            categoryParams.topMargin = getStatusBarHeight() + DensityUtil.dp2px(context, 84f);
            addContentView(categoryExpandView, categoryParams);
            categoryExpandView.setOnDismissListener(() -> onCategoryDismissed());
            categoryExpandView.setOnSelectMallCategoryListener((category, clickAll) -> onCategorySelected(category, clickAll));
        }

        businessParamExpandView = new MallListBusinessParamExpandView(context);
        {
            // The panel starts from the same storeParams object the activity holds.
            businessParamExpandView.setBusinessParams(storeParams);
            businessParamExpandView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams paramParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            paramParams.topMargin = getStatusBarHeight() + DensityUtil.dp2px(context, 84f);
            addContentView(businessParamExpandView, paramParams);
            businessParamExpandView.setOnConfigParamListener(new MallListBusinessParamExpandView.OnConfigParamListener() {
                @Override
                public void onConfigChanged(MallStoreParams storeParams, int count) {
                    scrollToTop();
                    paramFilterView.uncheckOthers(null);
                    paramFilterView.setBusinessSelectCount(count);
                    paramFilterView.setInOpeningSelectStatus(storeParams.getOpenTime() != null && storeParams.getOpenTime().equals("1"));
                    paramFilterView.setTuanSelectStatus(storeParams.getServiceDiscountList() != null && storeParams.getServiceDiscountList().contains("2"));
                    MallRecommendBusinessListActivity.this.storeParams = storeParams;
                    if (tabFragment != null && tabFragment.isAdded()) {
                        tabFragment.refreshWithStoreParams(storeParams);
                    }
                }

                @Override
                public void onConfigApplied(MallStoreParams storeParams, int count) {
                    scrollToTop();
                    paramFilterView.uncheckOthers(null);
                    paramFilterView.setBusinessSelectCount(count);
                    MallRecommendBusinessListActivity.this.storeParams = storeParams;
                    if (tabFragment != null && tabFragment.isAdded()) {
                        tabFragment.refreshWithStoreParams(storeParams);
                    }
                }

                @Override
                public void onDismiss() {
                    paramFilterView.uncheckOthers(null);
                }
            });
            businessParamExpandView.setOnSelectSortListener((param, storeParams) -> onBusinessSortSelected(param, storeParams));
        }
        ConsecutivePager consecutivePager = getView(MallResources.ViewIds.consecutive_pager);
        // The adapter gets a single-page list, so one fragment holds the whole store list.
        consecutivePager.setOffscreenPageLimit(3);
        NoTitleFragmentPagerAdapter pagerAdapter = new NoTitleFragmentPagerAdapter(getSupportFragmentManager());
        consecutivePager.setAdapter(pagerAdapter);
        {
            // The fragment shares refreshLayout and loadingFooter and starts from the current
            // storeParams.
            tabFragment = MallListTabFragment.newInstance(3, true, null);
            tabFragment.updateStoreParams(storeParams);
            tabFragment.setRefreshLayout(refreshLayout);
            tabFragment.setLoadingFooter(loadingFooter);
            pagerAdapter.setItems(Collections.singletonList(new FragmentInfo(tabFragment, true, getString(MallResources.StringIds.mall_business_tab), 3)));
        }
        scrollView.setAutoAdjustHeightAtBottomView(true);
    }

    @Override
    protected void initData() {
        postBusinessStyleUpdate();
        categoryExpandView.loadCategories(null);
        refreshModules();
    }

}

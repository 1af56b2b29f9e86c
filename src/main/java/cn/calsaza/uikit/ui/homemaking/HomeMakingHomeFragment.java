/*
 * Builds and runs the home page of the "homemaking" module. The page has a search header that
 * collapses as the page scrolls, a city label, a slide-out menu panel, banners, navigation
 * entries, services, recommended businesses, and tabbed child lists inside one pull-to-refresh
 * layout. onCreate resolves the city from stored settings, from the device location, or from the
 * city picker. onViewCreated then builds the views, applies the text config, fires the network
 * requests and records the header layout params in that order. Scroll events reshape the header.
 * City events and location results rebuild the API clients and reload everything. moduleUrl comes
 * from the module-info response and feeds search, sharing and the nav list. The tabHolders flags
 * decide when the refresh layout, the pager and the child fragments load or reset data.
 */
package cn.calsaza.uikit.ui.homemaking;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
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
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.HomeMakingApiClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HomeMakingBusinessResp;
import cn.calsaza.nativeui.server.resp.HomeMakingServiceResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.homemaking.databinding.FragmentHomemakingHomeBinding;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import banner.ImageAdViewBuilder;
import app.util.KeyboardUtils;
import app.util.TabIndicatorUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

import permissions.dispatcher.PermissionUtils;

public class HomeMakingHomeFragment extends BaseHomeBindingFragment<FragmentHomemakingHomeBinding> {
    /**
     * Message code posted 3000 ms after the search field loses focus. The handler resets the
     * search bar only if focus has not come back by then.
     */
    private static final int MSG_REFRESH_FOCUS = 99;

    /**
     * Both clients are replaced in reloadForCity, so no callback should keep a reference to an
     * older client.
     */
    private ServerApiClient moduleClient;
    private HomeMakingApiClient homeMakingClient;
    /**
     * Created in onCreate and nulled in onDestroy. After that, onSearchFocusChange posts nothing.
     */
    private HomeMakingHandler handler;

    /**
     * Filled by saveCity in both branches of onCreate, so it is non-null from then on. Only the
     * fragment's copy changes here; SiteCityUtils holds the stored copy.
     */
    private SiteCity city;
    /**
     * Set when the city picker is opened from onCreate or loadData, and cleared by onSelectCity.
     * While it is set, loadData will not open the picker again.
     */
    private boolean cityPickerShown = false;
    private String moduleTitle;  // 表头
    private String moduleUrl;  // 模块url
    private String shareTitle;
    private String shareDesc;
    private String shareImage;

    /**
     * Header geometry fields. init fills them, onRefreshData's layout listener overrides
     * searchRightMargin, and updateHeaderAlpha reads them on every scroll change.
     */
    private RelativeLayout.LayoutParams topLayoutParams;
    private RelativeLayout.LayoutParams sideLayoutParams;
    /**
     * True while the header is at least partly visible. The first touch on the search field then
     * scrolls the header into its collapsed form and clears the flag.
     */
    private boolean needsExpand = true;
    /**
     * Holds the visible window-frame height from the last layout pass. onGlobalLayoutKeyboard
     * compares against it to skip passes where nothing changed.
     */
    private int keyboardHeight;
    private int lastScrollY;
    private int expandedTopMargin;
    private int minTopMargin;
    private int startMargin;
    private int endMargin;
    private int searchRightMargin;
    private int minRightMargin;

    /**
     * Index into tabHolders. onPageSelected sets it, and the refresh, load-more and reload paths
     * read it.
     */
    private int currentTab = 0;
    private String nannyMotherTitle;
    private String moreServiceTitle;
    /**
     * One entry per HomeMakingTabFragment.TYPES, in order. As used here, the enabled flag marks a
     * tab whose content view is still to be built when the pager settles on it. The loaded flag
     * marks a tab to refresh the next time it is shown.
     */
    private final List<FragmentInfo> tabHolders = new ArrayList<>();

    private MenuPanelView menuPanel;
    private int viewType;
    private Context context;
    private boolean separateCity;
    /**
     * Kept so onDestroyView can unregister the same listener instance that init added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * Maps a scroll offset to the search header's margins and its fade. Example: with
     * expandedTopMargin 148, minTopMargin 64 and scrollY 60, dragged is 30, topMargin is 118, and
     * alpha is (148-60)/118, about 0.75. At scrollY 148, topMargin is 74 and alpha is 0, so the
     * header items are hidden.
     */
    private void updateHeaderAlpha(int scrollY) {
        if (null == getBinding()) return;
        // 算出拖动距离,以及不同视图的渐变距离
        float dragged = scrollY * 0.5f;
        float topMargin = expandedTopMargin - dragged;
        topMargin = topMargin < minTopMargin ? minTopMargin : topMargin;
        // The start margin moves toward endMargin from whichever side it starts on and is clamped
        // there. Example: start 60, end 45, dragged 30 gives 30, which is clamped up to 45.
        float startMargin = this.startMargin > endMargin ? this.startMargin - dragged : this.startMargin + dragged;
        startMargin = this.startMargin > endMargin ?
                (startMargin < endMargin ? endMargin : startMargin) : (startMargin > endMargin ? endMargin : startMargin);
        // The end margin shrinks by the same drag but never goes below minRightMargin.
        float rightMargin = searchRightMargin - dragged;
        rightMargin = rightMargin < minRightMargin ? minRightMargin : rightMargin;
        // The numerator reaches zero when scrollY equals expandedTopMargin. Dividing by the
        // already-clamped top margin makes the fade speed up as the header tightens.
        float alpha = (expandedTopMargin - scrollY) / topMargin;
        float finalStartMargin = startMargin;
        float finalRightMargin = rightMargin;

        //设置头部标题、搜索按钮和城市的透明度
        getBinding().titleBar.getTitleView().setAlpha(alpha);
        getBinding().searchButton.setAlpha(alpha);
        if (!separateCity) getBinding().cityText.setAlpha(alpha);

        // GONE rather than INVISIBLE, so the faded views stop taking layout space once fully
        // transparent.
        if (alpha <= 0) {
            //隐藏
            getBinding().searchButton.setVisibility(View.GONE);
            getBinding().titleBar.getTitleView().setVisibility(View.GONE);
            if (!separateCity)
                getBinding().cityText.setVisibility(View.GONE);
        } else {
            // Re-arms the collapse-on-touch behaviour of onSearchTouch each time the header
            // becomes visible again.
            needsExpand = true;

            //显示
            getBinding().searchButton.setVisibility(View.VISIBLE);
            getBinding().titleBar.getTitleView().setVisibility(View.VISIBLE);
            if (!separateCity)
                getBinding().cityText.setVisibility(View.VISIBLE);
            // Resets the search field's leading icon and its padding whenever the header is shown.
            getBinding().searchEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context
                    , HomeMakingResource.Drawable2.ic_search), null, null, null);
            getBinding().searchEdit.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 2));
        }

        // 给表头参数赋值
        topLayoutParams.topMargin = (int) topMargin;
        getBinding().searchContainer.setLayoutParams(topLayoutParams);
        sideLayoutParams.setMarginStart((int) finalStartMargin);
        sideLayoutParams.setMarginEnd((int) finalRightMargin);
        getBinding().searchBox.setLayoutParams(sideLayoutParams);
    }
    /**
     * Fires six independent requests with no ordering between them. Each callback checks the
     * binding before touching views. The module-info callback reissues loadNavFuncs, so the nav
     * list can be drawn twice per refresh.
     */
    private void refreshAll() {
        loadModules();
        loadAds();
        loadNavFuncs();
        loadBanners();
        loadBusinesses();
        loadServices();
    }
    /**
     * Turning focusability off keeps a stray tap from refocusing the field and reopening the
     * keyboard. showKeyboard turns it back on.
     */
    private void clearSearchFocus() {
        if (null == getBinding()) return;
        getBinding().searchEdit.clearFocus();
        getBinding().searchEdit.setFocusable(false);
        getBinding().searchEdit.setFocusableInTouchMode(false);
        KeyboardUtils.hideKeyboardView(getBinding().searchEdit);
    }
    /**
     * Must run after setupWithViewPager has created the tabs. Tabs missing at an index are
     * skipped. Each tab gets a custom view, and only the tab at currentTab is selected and styled
     * as selected.
     */
    private void setupTabs(TabLayout tabLayout) {
        // 准备选项卡数据
        List<String> tabs = Arrays.asList(context.getString(HomeMakingResource.StringRes2.newest_post),
                context.getString(HomeMakingResource.StringRes2.recommend_business));

        // 初始化选项卡
        for (int i = 0; i < tabs.size(); i++) {
            // 创建Tab自定义UI
            View customTab = View.inflate(context, HomeMakingResource.Layout2.item_homemaking_tab, null);

            // 查找TabLayout中对应位置的Tab
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null == tab) continue;
            tab.setCustomView(customTab);

            // 设置Tab的标题文本
            TabViewHolder holder = new TabViewHolder(customTab);
            holder.setText(tabs.get(i));

            // 设置默认选中项样式
            if (i == currentTab) {
                tab.select();
                updateTabStyle(customTab, true);
            } else {
                updateTabStyle(customTab, false);
            }
        }
    }

    /**
     * Wires every view, listener and child fragment. onViewCreated calls it before onRefreshData
     * and init, which both expect the tabs and the menu panel to exist.
     */
    private void initViews() {
        getBinding().titleBar.setWhiteStyle(true);
        ((ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams())
                .topMargin = getStatusBarHeight();

        // viewType 1 and 3 show the title bar without a back button, and 2 shows it with one. Any
        // other value leaves the visibility from the layout. onCreate defaults viewType to 3.
        switch (viewType) {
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
            default:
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
            public void onCirclePost() {

            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (null != menuPanel) {
                    menuPanel.toggle();
                }
            }
        });

        // The panel is added to the activity's content rather than to this fragment's view, so it
        // covers the whole screen. onDestroyView has to detach it.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (getActivity() != null) {
            getActivity().addContentView(menuPanel, params);
        }
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        // Seeds the badge from the stored message count. showMsgCount updates it later.
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));

        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                handleFuncResp(context, func , "homemaking");
            }

            @Override
            public void onCloseSelected() {
                // Builds share data from the module-info fields. Those stay null until
                // loadModuleInfo has succeeded.
                BaseActivity activity = (BaseActivity) getActivity();
                if (null != activity && !activity.isDestroyed()) {
                    ShareInfoModel info = new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage);
                    activity.openShare(info, new ShareFuncConfig(moduleUrl));
                }
            }

            @Override
            public void onReportSelected() {

            }
        });

        //初始化城市
        getBinding().cityText.setVisibility(separateCity ? View.GONE : View.VISIBLE);
        if (!separateCity) {
            String cityName = null == city ? "" : city.getChineseName();
            if (!TextUtils.isEmpty(cityName)) getBinding().cityText.setText(cityName);
            getBinding().cityText.setOnClickListener(v -> onCityClick(v));
        }
        getBinding().searchButton.setOnClickListener(v -> onSearchClick(v));
        getBinding().clearButton.setOnClickListener(v -> onClearClick(v));
        clearSearchFocus();
        // IME_ACTION_SEARCH puts a search key on the keyboard, which onEditorAction handles. The
        // two flags keep the field inline instead of switching to a full-screen editor in
        // landscape.
        getBinding().searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        getBinding().searchEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        getBinding().searchEdit.setOnTouchListener((v, event) -> onSearchTouch(v, event));
        getBinding().searchEdit.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChange(v, hasFocus));
        getBinding().searchEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Hides the clear button with alpha 0 rather than visibility, so the row layout
                // keeps its space.
                getBinding().clearButton.setAlpha(TextUtils.isEmpty(getBinding().searchEdit.getText().toString()) ?
                        0 : 1);
            }
        });

        getBinding().searchBox.setOnClickListener(v -> expandSearch(v));

        //刷新、加载更多事件
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is delegated to the visible tab only.
                FragmentInfo holder = tabHolders.get(currentTab);
                if (null != holder && null != holder.getFragment()) {
                    HomeMakingTabFragment fragment = (HomeMakingTabFragment) holder.getFragment();
                    fragment.loadMoreIfNeeded();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The visible tab reloads at once and the other tabs clear their adapters. A
                // hidden tab whose content view is already built gets loaded=true so it refreshes
                // when shown. Example with two tabs and currentTab 0: tab 1 (not enabled) gets
                // loaded=true, and tab 0 gets false.
                for (int i = 0; i < tabHolders.size(); i++) {
                    FragmentInfo holder = tabHolders.get(i);
                    if (null != holder && null != holder.getFragment()) {
                        holder.setLoaded(!holder.isEnabled() && i != currentTab);
                        HomeMakingTabFragment fragment = (HomeMakingTabFragment) holder.getFragment();
                        if (i== currentTab) {
                            fragment.onRefresh();
                        } else {
                            fragment.resetAdapters();
                        }
                    }
                }
                refreshAll();
                // The spinner is finished right away, not when the requests complete. Clearing
                // no-more-data re-enables load-more for the reloaded lists.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                // 加载更多，粘性固置顶部
                getBinding().scrollView.setStickyOffset(offset);
            }
        });

        //  页面滚动降低透明度
        getBinding().scrollView.setOnVerticalScrollChangeListener((v, scrollY, oldScrollY, scrollState) ->
                onScrollChanged(v, scrollY, oldScrollY, scrollState));

        getBinding().headerView.setPossessFragment(this);
        getBinding().navView.setPossessFragment(this);
        getBinding().serviceView.setPossessFragment(this);

        //初始化viewpager相关配置项
        getBinding().viewPager.setScrollable(false);
        // By ViewPager rules this keeps up to two pages on each side of the current one attached,
        // so switching tabs does not recreate child fragments.
        getBinding().viewPager.setOffscreenPageLimit(2);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // 进行切换Fragment加载数据
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    FragmentInfo holder = tabHolders.get(currentTab);
                    if (null != holder && null != holder.getFragment()) {
                        HomeMakingTabFragment tabFragment = (HomeMakingTabFragment) holder.getFragment();
                        if (holder.isEnabled()) {
                            holder.setEnabled(false);
                            tabFragment.initContentView(tabFragment.getView());
                        } else {
                            if (holder.isLoaded()) {
                                holder.setLoaded(false);
                                tabFragment.onRefresh();
                            } else {
                                if (tabFragment.canLoadMore()) {
                                    getBinding().loadingFooter.setNoMoreData(false);
                                    getBinding().refreshLayout.setNoMoreData(false);
                                } else {
                                    getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                getBinding().viewPager.updatePageFragment(position, tabHolders.get(position).getFragment());
            }

            @Override
            public void onPageSelected(int position) {
                // currentTab changes here, before the idle state arrives, so the idle branch above
                // already works on the new tab.
                currentTab = position;
                getBinding().viewPager.updatePageFragment(position, tabHolders.get(position).getFragment());
            }
        });
        NoTitleFragmentPagerAdapter adapter = new NoTitleFragmentPagerAdapter(getChildFragmentManager());
        getBinding().viewPager.setAdapter(adapter);

        // Cleared first so that recreating the view does not stack a second set of tab fragments
        // onto the list.
        tabHolders.clear();
        for (int type : HomeMakingTabFragment.TYPES) {
            HomeMakingTabFragment fragment = HomeMakingTabFragment.newInstance(type);
            fragment.setParentFragment(this);
            // Every child fragment shares this fragment's refresh layout and loading footer, so
            // their load-more state is driven from one place.
            fragment.setRefreshLayout(getBinding().refreshLayout);
            fragment.setLoadingFooter(getBinding().loadingFooter);
            tabHolders.add(new FragmentInfo(fragment, false));
        }
        adapter.setItems(tabHolders);

        //设置选项卡
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        // Added before setupTabs, so the tab.select() call there also reaches these styling
        // callbacks.
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (null == view) return;
                updateTabStyle(view, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (null == view) return;
                updateTabStyle(view, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setupTabs(getBinding().tabLayout);
        // Sets a 4 dp end spacing on the tabs.
        TabIndicatorUtils.setTabEndSpacing(context, getBinding().tabLayout, DensityUtil.dpToPx(context, 4));
    }

    private void onCityClick(View v) {
        CitySelectActivity.openFromFragment(this, false);
    }
    /**
     * The keyword is read before the field is cleared, and is appended to the list URL encoded.
     */
    private void onSearchClick(View v) {
        String kw = getBinding().searchEdit.getText().toString();
        KeyboardUtils.hideKeyboardView(getBinding().searchEdit);
        // Clearing the text runs the TextWatcher, which hides the clear button again.
        getBinding().searchEdit.setText("");
        openLoadPage(moduleUrl + "/list.html?keywords=" + Uri.encode(kw));
    }
    private void onClearClick(View v) {
        // getEditableText can be null for a TextView that is not editable. In that case the text
        // is replaced instead of cleared.
        if (null != getBinding().searchEdit.getEditableText()) {
            getBinding().searchEdit.getEditableText().clear();
        } else {
            getBinding().searchEdit.setText("");
        }
    }
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            // A hardware Enter's key up follows the search its key down made; it is taken, not searched again.
            if (null != event && KeyEvent.ACTION_UP == event.getAction()) return true;
            // Same path as onSearchClick. The keyword is captured before the field is emptied and
            // is URL-encoded into the list page link.
            String kw = getBinding().searchEdit.getText().toString();
            KeyboardUtils.hideKeyboardView(getBinding().searchEdit);
            getBinding().searchEdit.setText("");

            openLoadPage(moduleUrl + "/list.html?keywords=" + Uri.encode(kw));
            return true;
        }
        return false;
    }
    /**
     * On the first touch while the header is expanded, it steps through 100 iterations. Each step
     * redraws the header as if scrolled i dp and scrolls the page by 1 dp. The header ends at the
     * 99 dp state and the page moves 100 dp. Returning false lets the field still handle the touch
     * itself.
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            // 重置搜索栏大小
            if (needsExpand) {
                // 对其顶部及页面缝隙
                for (int i = 0; i < 100; i++) {
                    updateHeaderAlpha(DensityUtil.dpToPx(context, i));
                    getBinding().scrollView.scrollBy(0, DensityUtil.dpToPx(context, 1));
                }
                needsExpand = false;
            }
            expandSearchBar();
        }
        return false;
    }
    private void onSearchFocusChange(View v, boolean hasFocus) {
        // Only focus loss schedules work. The handler re-checks focus after 3 s before shrinking
        // the bar.
        if (!hasFocus && null != handler) {
            handler.sendEmptyMessageDelayed(MSG_REFRESH_FOCUS, 3000);
        }
    }
    /**
     * Synthesizes an ACTION_DOWN at (0,0) into the field, so a tap on the surrounding box runs the
     * same collapse-and-expand path as touching the field, and then opens the keyboard.
     */
    private void expandSearch(View v) {
        MotionEvent event = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(),
                MotionEvent.ACTION_DOWN, 0, 0, 0);
        getBinding().searchEdit.dispatchTouchEvent(event);
        showKeyboard();
    }
    private void onScrollChanged(View v, int scrollY, int oldScrollY, int scrollState) {
        if (null == getBinding()) return;
        // 拖动时隐藏键盘
        if (1 == scrollState) clearSearchFocus();
        // Repeated callbacks with an unchanged offset are ignored, so header layout work runs only
        // when scrollY moves.
        if (scrollY == lastScrollY) return;

        // 刷新样式
        updateHeaderAlpha(scrollY);
        lastScrollY = scrollY;
    }
    /**
     * An empty city id is stored as "0", matching the default used in onCreate. Only the in-memory
     * city is updated here.
     */
    private void onCityLocated(SiteCity city) {
        saveCity(TextUtils.isEmpty(city.getCityId()) ? "0" : city.getCityId(), city.getDomain(),
                city.getChineseName());

        // 设置UI
        if (!separateCity && null != getBinding()) {
            getBinding().cityText.setText(city.getChineseName());
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the page is reloaded, as for a picked city, once that is done.
        if (null != getBinding()) {
            getBinding().getRoot().post(this::reloadForCity);
        }
    }
    /**
     * Treats the keyboard as hidden when the visible frame has lost less than a quarter of the
     * view's height. Example: a view of 2000 px with 1800 px visible loses 200, which is under
     * 500, so focus is cleared. With 1100 px visible it loses 900, and the keyboard is taken as
     * open.
     */
    private void onGlobalLayoutKeyboard(View v) {
        Rect r = new Rect();
        v.getWindowVisibleDisplayFrame(r);
        int screenHeight = v.getHeight();
        int offHeight = r.bottom - r.top;

        // 防止键盘弹起页面错乱
        if (keyboardHeight == offHeight) return;

        if (screenHeight - offHeight < screenHeight / 4) {
            // 键盘收起后清除搜索框焦点
            getBinding().searchEdit.setFocusableInTouchMode(true);
            getBinding().searchEdit.setFocusable(false);
            getBinding().searchEdit.clearFocus();
        }
        keyboardHeight = offHeight;
    }
    /**
     * Posted from onRefreshData so the search container and box re-lay out after their params or
     * texts have changed.
     */
    private void requestHeaderLayout(){
        getBinding().searchContainer.requestLayout();
        getBinding().searchBox.requestLayout();
    }

    // <editor-fold desc="广告" >
    private void loadBanners() {
        homeMakingClient.loadTopAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) getBinding().headerView.showFirstAds(null);
            }

            @Override
            public void onSuccess(List<ImageAdResp> list) {
                if (getBinding() != null) getBinding().headerView.showFirstAds(list);
            }
        });

        homeMakingClient.loadBottomAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) getBinding().headerView.showSecondAds(null);
            }

            @Override
            public void onSuccess(List<ImageAdResp> list) {
                if (getBinding() != null) getBinding().headerView.showSecondAds(list);
            }
        });
    }

    /**
     * Passes the service list, or null on failure, to the service view.
     */
    private void loadServices() {
        homeMakingClient.loadServiceList(new ResultCallback<List<HomeMakingServiceResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) getBinding().serviceView.showServices(null);
            }

            @Override
            public void onSuccess(List<HomeMakingServiceResp> list) {
                if (getBinding() != null) getBinding().serviceView.showServices(list);
            }
        });
    }

    /**
     * Called from refreshAll, from the module-info callback and from onRefreshData. The fixed
     * entries use nannyMotherTitle and moreServiceTitle, which onRefreshData sets.
     */
    private void loadNavFuncs() {
        homeMakingClient.loadNavigation(new ResultCallback<List<NavFuncResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) getBinding().navView.showNavFuncs(null);
            }

            @Override
            public void onSuccess(List<NavFuncResp> list) {
                // Once the module url is known, the list is the nanny entry, then at most 8 server
                // items, then the more-service entry. Example: 12 items from the server give 10
                // entries. The module info reloads the list when it arrives.
                List<NavFuncResp> navFuncResps = new ArrayList<>();
                NavFuncResp navFuncResp = new NavFuncResp();

                // 保姆入口
                if (null != moduleUrl) {
                    navFuncResp.setLink(moduleUrl + "/nanny.html");
                    navFuncResp.setName(nannyMotherTitle);
                    navFuncResp.setIconDrawableId(HomeMakingResource.Drawable2.ic_nanny);
                    navFuncResps.add(navFuncResp);
                }

                // addAll copies the items out of the subList view, so the new list keeps no link
                // to the server list.
                navFuncResps.addAll(list.subList(0, Math.min(list.size(), 8)));
                // 家政服务分类按钮
                if (null != moduleUrl) {
                    navFuncResp = new NavFuncResp();
                    navFuncResp.setLink(moduleUrl + "/list.html");
                    navFuncResp.setName(moreServiceTitle);
                    navFuncResp.setIconDrawableId(HomeMakingResource.Drawable2.ic_more_service);
                    navFuncResps.add(navFuncResp);
                }

                if (getBinding() != null) getBinding().navView.showNavFuncs(navFuncResps);
            }
        });
    }
    // </editor-fold>

    // <editor-fold desc="更多模块" >
    private void loadModules() {
        // 获取所有模块信息
        moduleClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) getBinding().titleBar.setMoreVisible(false);
            }

            @Override
            public void onSuccess(List<MoreModuleResp> list) {
                // 更新视图内容
                if (getBinding() != null) getBinding().titleBar.setMoreVisible(true);
                // Each MoreModuleResp is copied field by field into a FuncResp, which is the type
                // the menu panel and handleFuncResp work with.
                List<FuncResp> funcs = new ArrayList<>();
                for (MoreModuleResp func : list) {
                    FuncResp target = new FuncResp();
                    target.setName(func.getName());
                    target.setCode(func.getCode());
                    target.setIconUrl(func.getIconUrl());
                    target.setUrl(func.getUrl());
                    target.setTitle(func.getTitle());
                    target.setDescription(func.getDescription());
                    target.setLogo(func.getLogo());
                    target.setShowH5(func.isShowH5());
                    funcs.add(target);
                }
                // menuPanel exists once initViews has run, which happens before any request is
                // made.
                menuPanel.setFuncs(funcs);
            }
        });

        // 获取模块信息
        moduleClient.loadModuleInfo("homemaking", new ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError err) {
            }

            @Override
            public void onSuccess(ModuleInfoResp o) {
                // A null body leaves the share fields, title and moduleUrl as they were.
                if (null == o) return;
                shareTitle = o.getShareTitle();
                shareDesc = o.getShareDesc();
                shareImage = o.getShareImage();
                moduleTitle = o.getModuleTitle();
                moduleUrl = o.getModuleUrl();

                if (getBinding() != null) getBinding().titleBar.setTitle(moduleTitle);
                // Reloads the nav list now that moduleUrl is known, so it gains the nanny and
                // more-service entries.
                if (getBinding() != null) loadNavFuncs();
            }
        });
    }
    // </editor-fold>

    // <editor-fold desc="推荐商家" >
    private void loadBusinesses() {
        homeMakingClient.loadRecommendBusinesses(new ResultCallback<List<HomeMakingBusinessResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) getBinding().headerView.setTopNews(getActivity(), null);
            }

            @Override
            public void onSuccess(List<HomeMakingBusinessResp> list) {
                if (getBinding() != null) getBinding().headerView.setTopNews(getActivity(), list);
            }
        });
    }
    // </editor-fold>


    /**
     * 选项卡的背景样式
     *
     * @param tabView    自定义选项卡
     * @param isSelected 是否被选中
     */
    private void updateTabStyle(View tabView, boolean isSelected) {
        TabViewHolder holder = new TabViewHolder(tabView);
        if (isSelected) {
            holder.showSelected();
        } else {
            holder.showUnselected();
        }
    }

    /**
     * Loads the rotating banner. Empty or failed results hide it. Null items are dropped before
     * views are built.
     */
    private void loadAds() {
        //加载轮播
        homeMakingClient.loadHeaderAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            private void openLink(String link) {
                openLoadPage(link);
            }

            private View createAdView(ImageAdResp value) {
                ImageAdViewBuilder builder = new ImageAdViewBuilder(context, value);
                // 点击打开链接
                builder.setOnItemClickListener(link -> openLink(link));
                // 创建视图
                return builder.build();
            }

            @Override
            public void onFail(ApiError err) {
                // 隐藏轮播条
                if (getBinding() != null) getBinding().bannerView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<ImageAdResp> list) {
                // 隐藏轮播条
                if (null == list || list.isEmpty()) {
                    if (getBinding() != null) getBinding().bannerView.setVisibility(View.GONE);
                    return;
                }
                // 处理轮播图
                List<View> adViews = list.stream()
                        .filter(Objects::nonNull)
                        .map(value -> createAdView(value))
                        .collect(Collectors.toList());
                // With more than one ad, extra copies of the first and last ads are built and
                // passed to the banner together with the real views. Example: 3 ads give 3
                // clickable views plus 2 copies; 1 ad gives no copies. The copies get no click
                // listener.
                View dummyHeadView = adViews.size() > 1 ? new ImageAdViewBuilder(context, list.get(0))
                        .build() : null;
                View dummyTailView = adViews.size() > 1 ? new ImageAdViewBuilder(context, list.get(list.size() - 1))
                        .build() : null;
                if (getBinding() != null) {
                    getBinding().bannerView.setViews(adViews, dummyHeadView, dummyTailView);
                    getBinding().bannerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reverses expandSearchBar. It empties the field, makes it wrap its content centred in the
     * parent, and drops focus. Only the delayed MSG_REFRESH_FOCUS message calls it.
     */
    private void resetSearchBar() {
        if (null == getBinding()) return;

        // 搜索框释放为空，搜索框大小更改
        getBinding().searchEdit.setText("");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().searchEdit.getLayoutParams();
        params.alignWithParent = true;
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        getBinding().searchEdit.setLayoutParams(params);

        // 隐藏键盘
        clearSearchFocus();
    }
    /**
     * Widens the field to the full parent width, aligned to the start edge, then opens the
     * keyboard.
     */
    private void expandSearchBar() {
        if (null == getBinding()) return;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().searchEdit.getLayoutParams();
        params.alignWithParent = true;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        getBinding().searchEdit.setLayoutParams(params);
        showKeyboard();
    }
    /**
     * Re-enables the focusability that clearSearchFocus turned off. Without that, requestFocus
     * would fail and the keyboard would have no target.
     */
    private void showKeyboard() {
        if (null == getBinding()) return;

        // 展开过程显示键盘搜索
        getBinding().searchEdit.setFocusableInTouchMode(true);
        getBinding().searchEdit.setFocusable(true);
        getBinding().searchEdit.requestFocus();
        getBinding().searchEdit.findFocus();
        KeyboardUtils.showKeyboardView(getBinding().searchEdit);
    }

    /**
     * Creates the city on first use, then overwrites all three fields. Persisting to SiteCityUtils
     * is done separately by the callers that need it.
     */
    private void saveCity(String cityId, String domain, String name) {
        if (null == city) city = new SiteCity();
        city.setCityId(cityId);
        city.setDomain(domain);
        city.setChineseName(name);
    }

    /**
     * Applies the site text config to hints, labels, tab titles and nav titles, falling back to
     * string resources when no config is cached. onViewCreated and the force-reload event both run
     * it.
     */
    @Override
    protected void onRefreshData() {
        if (null == getBinding()) return;
        // 设置搜索栏提示文字
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);

        getBinding().searchEdit.setHint(null == config ? getString(HomeMakingResource.StringRes2.input_service_keyword)
                : config.getTextInputServiceKeyword());
        getBinding().searchButton.setText(null == config ? getString(HomeMakingResource.StringRes2.search) :
                config.getTextSearch());
        getBinding().searchButton.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on first call, so it runs once per
                        // onRefreshData call.
                        getBinding().searchButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 按钮隐藏时手动测量宽度
                        if (getBinding().searchButton.getVisibility() == View.GONE) {
                            // A GONE button reports width 0 from layout, so it is measured
                            // unconstrained to get the width the text needs.
                            getBinding().searchButton.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        }
                        // 搜索框右边距初始化
                        HomeMakingHomeFragment.this.searchRightMargin = getBinding().searchButton.getMeasuredWidth() +
                                DensityUtil.dpToPx(context, 31.5f);
                        // 设定页面
                        updateHeaderAlpha(getBinding().scrollView.getScrollY());
                    }
                });

        getBinding().searchContainer.post(() -> requestHeaderLayout());

        // 初始化轮播位置的其他乱七八糟
        getBinding().headerView.applyTextSiteConfig(config);

        // 初始化服务模块
        getBinding().serviceView.applyTextSiteConfig(config);

        // These titles are read by loadNavFuncs, which is reissued just below so the nav entries
        // pick them up.
        nannyMotherTitle = null == config ? getString(HomeMakingResource.StringRes2.nanny_mother)
                : config.getTextNannyMother();
        moreServiceTitle = null == config ? getString(HomeMakingResource.StringRes2.more_service)
                : config.getTextMoreService();
        loadNavFuncs();

        // 修改选项卡名字
        List<String> tabs = Arrays.asList(null == config ? getString(HomeMakingResource.StringRes2.newest_post) :
                        config.getTextNewestPost(),
                null == config ? getString(HomeMakingResource.StringRes2.recommend_business) :
                        config.getTextRecommendBusiness());

        // Relabels only tabs that already have a custom view. Both the title and subtitle views
        // get the new text.
        if (getBinding().tabLayout.getTabCount() > 0) {
            for (int i = 0; i < getBinding().tabLayout.getTabCount(); i++) {
                TabLayout.Tab target = getBinding().tabLayout.getTabAt(i);
                if (null == target || null == target.getCustomView()) continue;
                TabViewHolder holder = new TabViewHolder(target.getCustomView());
                holder.setText(tabs.get(i));
            }
        }

    }

    /**
     * Called from onPause, it stops the banner auto-scroll and the top-news rotation.
     * bindListeners restarts both from onResume.
     */
    @Override
    public void setupViews() {
        if (null != getBinding()) {
            getBinding().bannerView.stopAutoScroll();
            getBinding().headerView.stopTopNews();
        }
    }
    @Override
    public void bindListeners() {
        if (null != getBinding()) {
            getBinding().bannerView.startAutoScroll();
            getBinding().headerView.startTopNews();
        }
    }
    /**
     * Asks the server about the current city's domain. Any state other than 100 clears the city in
     * memory and in storage, blanks the label, and opens the picker once until onSelectCity clears
     * cityPickerShown. It returns early for a single-site city or an unknown domain.
     */
    @Override
    public void loadData() {
        if (separateCity) return;
        String domain = null == city ? "" : city.getDomain();
        if (TextUtils.isEmpty(domain)) return;
        // 根据域名，请求对应数据
        moduleClient.loadJsonData(domain, new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onFail(ApiError err) {
            }

            @Override
            public void onSuccess(JsonObject o) {
                // 城市正常则无需显示
                if (o.get("state").getAsInt() == 100) return;
                // 保存默认城市
                saveCity("0", "", "");
                // 更新视图页面
                SiteCityUtils.setCityName(context, "");
                SiteCityUtils.setCityId(context, "");
                SiteCityUtils.setCityDomain(context, "");
                if (null != getBinding()) {
                    // A single space rather than an empty string.
                    getBinding().cityText.setText(" ");
                }
                // 未请求城市，弹出定位城市选择界面
                if (!cityPickerShown) {
                    cityPickerShown = true;
                    // 打开城市选择页面
                    if (getActivity() != null) CitySelectActivity.openFromFragment(HomeMakingHomeFragment.this, false);
                }
            }
        });
    }

    @Override
    protected FragmentHomemakingHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentHomemakingHomeBinding.inflate(inflater, container, false);
    }

    /**
     * Returns a new instance whose viewType is passed through the arguments bundle. onCreate reads
     * it back, defaulting to 3.
     */
    @Override
    public BaseHomeFragment selectTab(int tab) {
        HomeMakingHomeFragment fragment = new HomeMakingHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BaseHomeFragment.viewType", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is used as the context for the clients, resources and stored settings for
        // the whole life of this fragment.
        context = getActivity();
        separateCity = SiteCityUtils.isSingleSiteCity(context);
        handler = new HomeMakingHandler(Looper.getMainLooper(), this);
        moduleClient = new ServerApiClient(context);
        homeMakingClient = new HomeMakingApiClient(context);
        viewType = getArguments() != null ? getArguments().getInt("BaseHomeFragment.viewType", 3) : 3;

        // 已保存城市则直接使用，否则定位或打开城市选择页面
        if (!TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
            // A stored name means a stored city. An empty stored id becomes "0".
            saveCity(TextUtils.isEmpty(SiteCityUtils.getCityId(context)) ? "0" : SiteCityUtils.getCityId(context),
                    SiteCityUtils.getCityDomain(context),
                    SiteCityUtils.getCityName(context));
        } else {
            saveCity("0", "", "");

            if (!cityPickerShown) {
                // 授权定位，或打开城市选择页面
                if (PermissionUtils.hasSelfPermissions(context,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION) && getActivity() != null) {
                    ((BaseActivity) getActivity()).checkCurrentLocateCity(location -> {
                        onCityLocated(location);
                    });
                } else {
                    cityPickerShown = true;
                    // 打开城市选择页面
                    CitySelectActivity.openFromFragment(HomeMakingHomeFragment.this, false);
                }
            }
        }
    }

    /**
     * Drops pending messages so resetSearchBar cannot run after destroy. Nulling the handler stops
     * onSearchFocusChange from posting new ones.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (getBinding() != null) getBinding().bannerView.stopAutoScroll();
    }

    @Override
    public void onDestroyView() {
        // The listener sits on the window's observer, which outlives this view.
        if (null != keyboardLayoutListener && null != getActivity()) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }
        // The panel was added to the activity's content in initViews, so it is detached here or it
        // would outlive this view.
        if (null != menuPanel && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        super.onDestroyView();
    }

    /**
     * A forced reload only reapplies texts and the nav list through onRefreshData. It does not
     * rerun refreshAll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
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
    /**
     * Ignored for a single-site city or a separate-city selection. Otherwise it clears
     * cityPickerShown, and saves and persists the new city only when its id differs. The page is
     * reloaded either way. Example: old id "12" and new id "12" skip saving but still reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        if (separateCity) {
            return;
        }
        if (event.isSeparateCitySelect()) {
            return;
        }
        cityPickerShown = false;

        SiteCityResp newCity = event.getSiteCity();
        String oldCityID = null == city ? "" : city.getCityId();
        String newCityID = null == newCity ? "" : newCity.getCityId();
        // Both operands of the non-short-circuit & are evaluated. The null check on newCity is
        // still safe because newCityID was already turned into "" for a null city.
        if (!oldCityID.equals(newCityID) & null != newCity) {
            // 保存新城市，并更新页面
            saveCity(newCity.getCityId(), newCity.getDomain(), newCity.getChineseName());
            SiteCityUtils.setCityName(context, newCity.getChineseName());
            SiteCityUtils.setCityId(context, newCity.getCityId());
            SiteCityUtils.setCityDomain(context, newCity.getDomain());
            if (null != getBinding()) {
                getBinding().cityText.setText(newCity.getChineseName());
            }
        }
        reloadForCity();
    }

    /**
     * Rebuilds the clients and reloads the page and its tabs for the stored city.
     */
    private void reloadForCity() {
        // 重置客户端地址
        moduleClient = new ServerApiClient(context);
        homeMakingClient = new HomeMakingApiClient(context);
        if (null != getBinding()) getBinding().refreshLayout.setNoMoreData(false);
        refreshAll();

        // Fragment重置加载延时，标识重新加载选中的Fragment
        for (int i = 0; i < tabHolders.size(); i++) {
            FragmentInfo holder = tabHolders.get(i);
            if (null != holder && null != holder.getFragment()) {
                holder.setLoaded(!holder.isEnabled() && i != currentTab);

                HomeMakingTabFragment fragment = (HomeMakingTabFragment) holder.getFragment();
                if (i== currentTab) {
                    fragment.onRefresh();
                } else {
                    // 重置数据，切换Pager加载数据
                    fragment.resetAdapters();
                }
            }
        }
    }

    /**
     * Order matters. initViews builds the views and tabs, onRefreshData applies texts,
     * onNetworkConnected fires the requests, and init stores the layout params before the first
     * layout pass lets updateHeaderAlpha run.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        onRefreshData();
        onNetworkConnected();
        init(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (menuPanel != null)
            menuPanel.setBadgeCount(null == event ? 0 : event.getMsgCount());
        if (null != getBinding()) getBinding().titleBar.setMsgTagVisible(
                null != event && event.getMsgCount() > 0);
    }

    @Override
    protected void onNetworkConnected() {
        refreshAll();
    }

    /**
     * Worked example at density 2 with a 48 px status bar: expandedTopMargin is 48+100=148 and
     * minTopMargin is 48+16=64. endMargin is 45 dp when viewType is 2 (title bar with back button)
     * and 15 dp otherwise.
     */
    private void init(View view) {
        topLayoutParams = (RelativeLayout.LayoutParams) getBinding().searchContainer.getLayoutParams();
        sideLayoutParams = (RelativeLayout.LayoutParams) getBinding().searchBox.getLayoutParams();
        expandedTopMargin = getStatusBarHeight() + DensityUtil.dpToPx(context, 50);
        minTopMargin = getStatusBarHeight() + DensityUtil.dpToPx(context, 8);
        topLayoutParams.topMargin = expandedTopMargin;
        getBinding().searchContainer.setLayoutParams(topLayoutParams);
        // A single-site city has no city label, so the search box takes a fixed 21 dp start margin
        // instead of the one from the layout.
        if (separateCity) {
            startMargin = DensityUtil.dpToPx(context, 21);
            sideLayoutParams.setMarginStart(startMargin);
            getBinding().searchBox.setLayoutParams(sideLayoutParams);
        } else {
            startMargin = sideLayoutParams.getMarginStart();
        }
        endMargin = 2 == this.viewType ?
                DensityUtil.dpToPx(context, 45) : DensityUtil.dpToPx(context, 15);
        searchRightMargin = sideLayoutParams.getMarginEnd();
        minRightMargin = DensityUtil.dpToPx(context, 45);

        // 处理测量数据
        keyboardLayoutListener = () -> onGlobalLayoutKeyboard(view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    /**
     * Runs on the main looper and reaches the fragment through WeakReferenceHandler, so the target
     * can be null by the time a message is handled.
     */
    static class HomeMakingHandler extends WeakReferenceHandler<HomeMakingHomeFragment> {
        HomeMakingHandler(@NonNull Looper looper, HomeMakingHomeFragment target) {
            super(looper, target);
        }

        @Override
        protected void handleMessage(HomeMakingHomeFragment target, Message msg) {
            if (null == target) return;
            switch (msg.what) {
                case MSG_REFRESH_FOCUS: {
                    if (null == target.getBinding()) return;
                    // Resets only if the field is still unfocused when the delay ends. A refocus
                    // within 3 s leaves the wide bar in place.
                    if (!target.getBinding().searchEdit.hasFocus()) {
                        target.resetSearchBar();
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Wraps a tab's custom view. Title and subtitle carry the same text. Selected shows the title
     * and the indicator, and unselected shows only the subtitle. INVISIBLE keeps each view's
     * space, so the tab's size does not change when its state flips.
     */
    static class TabViewHolder {
        private final TextView titleView;
        private final TextView subtitleView;
        private final View indicatorView;

        TabViewHolder(View itemView) {
            titleView = itemView.findViewById(HomeMakingResource.Id.tab_title);
            subtitleView = itemView.findViewById(HomeMakingResource.Id.tab_subtitle);
            indicatorView = itemView.findViewById(HomeMakingResource.Id.tab_indicator);
        }

        void setText(String text) {
            titleView.setText(text);
            subtitleView.setText(text);
        }

        void showSelected() {
            titleView.setVisibility(View.VISIBLE);
            subtitleView.setVisibility(View.INVISIBLE);
            indicatorView.setVisibility(View.VISIBLE);
        }

        void showUnselected() {
            titleView.setVisibility(View.INVISIBLE);
            subtitleView.setVisibility(View.VISIBLE);
            indicatorView.setVisibility(View.INVISIBLE);
        }
    }
}

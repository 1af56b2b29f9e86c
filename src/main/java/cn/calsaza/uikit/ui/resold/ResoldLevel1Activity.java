/*
 * Shows a resold-goods listing screen with one pager tab per ResoldTabFragment type, a search box
 * that collapses into the title bar as the page scrolls, hot searches, hot tags, a navigation grid
 * and a filter dialog. onCreate reads the module FuncResp from the intent, loads localized text,
 * builds the views and then starts four independent network loads, which also rerun on
 * pull-to-refresh and on a page-reload event. Scroll offsets flow into applyScrollOffset, which
 * moves and narrows the search container and fades the title. Filter and tag choices push the
 * shared filterParams into every tab: the current tab refreshes at once, and the others are reset
 * and flagged so that the pager's idle callback refreshes or first builds them later. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.KeyboardUtils;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.ResoldLevelTagResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnChangeAssignStyle;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.helper.SearchHistoryManager;
import cn.calsaza.uikit.model.ResoldFilterParams;
import cn.calsaza.uikit.ui.resold.adapter.ResoldLevel1HotSearchAdapter;
import cn.calsaza.uikit.ui.resold.dialog.ResoldFilterParamsDialogFragment;
import cn.calsaza.uikit.ui.resold.widget.ResoldLevel1NavLayout;
import cn.calsaza.uikit.ui.resold.widget.ResoldLevelHotTagView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.TitleFragmentPagerAdapter;

import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResoldLevel1Activity extends BaseActivity {

	/**
	 * Intent extra key for the module FuncResp, prefixed with this class's simple name; both open
	 * helpers write it and onCreate reads it back.
	 */
	private static final String MODULE_EXTRA = ResoldLevel1Activity.class.getSimpleName() + ".module";
	private ServerApiClient dataClient;
	private NavFuncClient tagClient;
	private ModuleTitleBar titleBar;
	private MenuPanelView menuPanel;
	private ResoldLevel1NavLayout navLayout;
	private ViewGroup stickyBar;
	private View navSpacer;
	private ResoldLevelHotTagView hotTagView;

	private SmartRefreshLayout refreshLayout;
	private ConsecutiveViewPager contentPager;
	private LoadingFooter loadingFooter;
	private ImageView clearButton;
	private EditText searchEdit;
	private RelativeLayout searchContainer;
	private ConsecutiveScrollView scrollView;
	private RecyclerView hotSearchList;
	private CheckBox staggeredCheckBox;
	private ResoldLevel1HotSearchAdapter hotSearchAdapter;
	//透明层
	private View fadeView;
	/**
	 * Set true by applyScrollOffset while the title is still visible, and cleared after a tap on
	 * the search box has run the stepped collapse, so the collapse is repeated only after the page
	 * has scrolled back.
	 */
	private boolean needsScrollAdjust = true;
	/**
	 * Last vertical offset handled by the scroll listener, used to skip callbacks whose offset has
	 * not changed.
	 */
	private int lastScrollY;
	private RelativeLayout.LayoutParams searchLayoutParams;
	/**
	 * Unscrolled top margin of the search container, in px: status bar height plus 50dp.
	 */
	private int titleBarHeight;
	/**
	 * Lowest top margin the search container may reach while scrolling: status bar height plus
	 * 6dp.
	 */
	private int minTopMargin;
	/**
	 * Start margin read from the layout in onCreate, grown by half the scroll offset up to
	 * searchStartMarginTarget (44dp); the end margins follow the same rule.
	 */
	private int searchStartMargin;
	private int searchStartMarginTarget;
	private int searchEndMargin;
	private int searchEndMarginTarget;
	private View assignView;
	private FuncResp func;
	private int statusBarHeight = 0;
	/**
	 * Index into tabs of the selected pager page, updated only by onPageSelected; every
	 * tabs.get(currentTabIndex) depends on it being in range.
	 */
	private int currentTabIndex = 0;
	private ResoldTabHolder tabItemHelper;
	/**
	 * Filled once in initView, in the same order as ResoldTabFragment.RESOLD_TYPES and the pager
	 * pages.
	 */
	private final List<FragmentInfo> tabs = new ArrayList<>();
	/**
	 * Shared filter state handed to each tab fragment; applyFilter replaces the reference, while
	 * onTagsSelected changes the current object in place.
	 */
	private ResoldFilterParams filterParams = new ResoldFilterParams();
	private Context context;
	private String searchHint, selectionTitle, recommendTitle, nearbyTitle, newestTitle;

	/**
	 * Does nothing when the caller is null or destroyed; a null func is allowed, and the screen
	 * then falls back to empty titles and ids.
	 */
	public static void open(Activity activity, FuncResp func) {
		if (null == activity || activity.isDestroyed()) return;
		Intent intent = new Intent(activity, ResoldLevel1Activity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable(MODULE_EXTRA, func);
		intent.putExtras(bundle);
		activity.startActivity(intent);
    }

	/**
	 * Same as open but started from a fragment; a detached fragment is ignored.
	 */
	public static void openFromFragment(Fragment fragment, FuncResp func) {
		if (null == fragment || fragment.isDetached()) return;
		Intent intent = new Intent(fragment.getActivity(), ResoldLevel1Activity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable(MODULE_EXTRA, func);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: statusBarHeight and func must be set before refreshText and
		// initView, because initView uses them for the title padding and title; refreshText must
		// run before initView, which reads searchHint and the tab titles.
		super.onCreate(savedInstanceState);
		context = this;
		dataClient = new ServerApiClient(context);
		tagClient = new NavFuncClient(context);
		statusBarHeight = this.getStatusBarHeight();

		EventBus.getDefault().register(this);
		setContentView(R2.LayoutIds.activity_resold_level1);

		Intent intent = getIntent();
		Bundle bundle = intent == null ? null : intent.getExtras();
		func = bundle != null ? (FuncResp) bundle.getParcelable(MODULE_EXTRA) : null;
		refreshText();
		initView();
		initData();

		// Example at density 3 with a 72px status bar: titleBarHeight = 72 + 150 = 222 and
		// minTopMargin = 72 + 18 = 90.
		titleBarHeight = statusBarHeight + DensityUtil.dp2px(context, 50);
		minTopMargin = statusBarHeight + DensityUtil.dp2px(context, 6);
		// Computed after initView, because searchContainer is only assigned there; the same params
		// object is later changed in place by applyScrollOffset.
		searchLayoutParams = (RelativeLayout.LayoutParams) searchContainer.getLayoutParams();
		searchLayoutParams.topMargin = titleBarHeight;

		searchStartMargin = searchLayoutParams.getMarginStart();
		searchStartMarginTarget = DensityUtil.dp2px(context, 44);
		searchEndMargin = searchLayoutParams.getMarginEnd();
		searchEndMarginTarget = DensityUtil.dp2px(context, 44);
	}

	@Override
	protected void initData() {
		super.initData();
		// loadAllData also runs on pull-to-refresh and on EventOnForcePageReload.
		loadAllData();
	}

	@Override
	protected void initView() {
		//titlebar
		setKeyboardListener(getView(R2.ViewIds.root_layout), isShow -> onKeyboardChanged(isShow));
		// The status bar height is added as top padding so the title bar draws below the status
		// bar.
		titleBar = getView(R2.ViewIds.title_bar);
		titleBar.setPaddingRelative(0, statusBarHeight, 0, 0);
		titleBar.setTitle(func == null ? "" : func.getName());
		titleBar.setWhiteStyle(true);
		titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
			@Override
			public void onBack() {
				// Calls the inherited back handling directly rather than going through this class.
				ResoldLevel1Activity.super.onBackPressed();
			}

			@Override
			public void onMoreChecked(boolean isChecked) {
				// The more button only toggles the full-screen menu panel added below.
				if (menuPanel != null) menuPanel.toggle();
			}

			@Override
			public void onCirclePost() {

			}
		});

		//menu
		menuPanel = new MenuPanelView(context);
		// Added on top of the whole content at match_parent size and hidden until toggled; its
		// function list comes from loadMoreModules.
		menuPanel.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
		addContentView(menuPanel, params);
		menuPanel.setStatusBarHeight(getStatusBarHeight());
		menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
		menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
			@Override
			public void onFuncSelected(@NonNull FuncResp func) {
				directMenuModule(func.getCode(), func.getUrl());
			}

			@Override
			public void onCloseSelected() {
				// The module name is passed for both of the first two fields, and each field
				// becomes an empty string when func is null.
				ShareInfoModel share = new ShareInfoModel(
						func == null ? "" : func.getName(),
						func == null ? "" : func.getName(),
						func == null ? "" : func.getUrl(),
						func == null ? "" : func.getIconUrl()
				);
				ShareFuncConfig funcConfig = new ShareFuncConfig(func != null ? func.getUrl() : "");
				openShare(share, funcConfig);
			}

			@Override
			public void onReportSelected() {

			}
		});

		navLayout = getView(R2.ViewIds.nav_layout);
		navLayout.setPossessActivity(this);
		//筛选
		TextView resoldFilterBtn = getView(R2.ViewIds.filter_btn);
		resoldFilterBtn.setText(selectionTitle);
		// Opens the filter dialog with the module id and the current filterParams; its result goes
		// to applyFilter. commitAllowingStateLoss avoids an exception if the click lands after the
		// state has been saved.
		resoldFilterBtn.setOnClickListener(v -> {
			ResoldFilterParamsDialogFragment fragment = ResoldFilterParamsDialogFragment.newInstance(func == null ? "" : func.getId(), filterParams);
			fragment.setListener(params1 -> {
				applyFilter(fragment, params1);
			});
			getSupportFragmentManager().beginTransaction()
					.add(fragment, "")
					.commitAllowingStateLoss();
		});
		stickyBar = getView(R2.ViewIds.sticky_bar);
		navSpacer = getView(R2.ViewIds.nav_spacer);
		fadeView = getView(R2.ViewIds.fade_view);
		assignView = getView(R2.ViewIds.assign_view);

		//热门标签
		hotTagView = getView(R2.ViewIds.hot_tag_view);
		hotTagView.setIsResoldLevel1(true);
		// A tag selection replaces the label ids in filterParams and reloads the tabs through
		// onTagsSelected.
		hotTagView.setOnSelectTagListener(labelIdList -> {
			onTagsSelected(labelIdList);
		});

		refreshLayout = getView(R2.ViewIds.refresh_layout);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Load-more is passed on to the currently selected tab's fragment only, since all
				// tabs share this one refresh layout.
				FragmentInfo fi = tabs.get(currentTabIndex);
				if (fi != null && fi.getFragment() != null) {
					ResoldTabFragment tabFragment = (ResoldTabFragment) fi.getFragment();
					tabFragment.loadMore();
				}
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Pull-to-refresh: the current tab reloads now, and each other tab is reset and
				// flagged to reload when the pager next settles on it.
				for (int i = 0; i < tabs.size(); i++) {
					FragmentInfo fi = tabs.get(i);
					if (fi == null || fi.getFragment() == null) continue;
					// loaded becomes true only for non-current tabs whose content is already built
					// (enabled false). For example, with current tab 0, a built tab 1 gets loaded
					// = true, while an unbuilt tab 2 stays false and is built on its first visit
					// instead.
					fi.setLoaded(!fi.isEnabled() && i != currentTabIndex);
					ResoldTabFragment tabFragment = (ResoldTabFragment) fi.getFragment();
					if (i == currentTabIndex) {
						tabFragment.onRefresh();
					} else {
						tabFragment.resetState();
					}
				}
				loadAllData();
				refreshLayout.setNoMoreData(false);
				// Finishes the refresh at once rather than waiting for the loads to call back.
				refreshLayout.finishRefresh();
			}
		});
		refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
			@Override
			public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
				// Passes the footer's drag offset to the scroll view so the sticky bar keeps in
				// step with the pull.
				scrollView.setStickyOffset(offset);
			}
		});
		loadingFooter = getView(R2.ViewIds.loading_footer);
		//顶部区域
		//清除输入框
		clearButton = getView(R2.ViewIds.clear_btn);
		clearButton.setOnClickListener(v -> {
			if (CommonUtil.isFastDoubleClick(clearButton)) return;
			// Clears through the Editable when there is one, otherwise replaces the text with an
			// empty string.
			if (null == searchEdit.getEditableText()) {
				searchEdit.setText("");
			} else {
				searchEdit.getEditableText().clear();
			}
			// After clearing, the box is focused again and the keyboard shown.
			focusSearchBox();
		});
		searchContainer = getView(R2.ViewIds.search_container);
		//输入框
		searchEdit = getView(R2.ViewIds.search_edit);
		searchEdit.setHint(searchHint);
		// The edit starts unfocusable, so it takes no focus or keyboard until tapped.
		resetSearchFocus();
		searchEdit.setOnClickListener(v -> {
			// On the first tap after the page returns near the top, 100 small steps each apply an
			// offset of i dp and scroll by 1dp, collapsing the search box into the title bar: at
			// density 3 the last step applies 297px and the total scroll is 300px.
			if (needsScrollAdjust) {
				for (int i = 0; i < 100; i++) {
					applyScrollOffset(DensityUtil.dp2px(context, i));
					scrollView.scrollBy(0, DensityUtil.dp2px(context, 1));
				}
				// Reset after the loop, because every applyScrollOffset call that leaves the title
				// visible sets the flag back to true.
				needsScrollAdjust = false;
			}
			focusSearchBox();
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button shows only while the box holds text.
				clearButton.setVisibility(TextUtils.isEmpty(searchEdit.getText()) ? View.GONE : View.VISIBLE);
			}
		});
		// Disables the landscape extract and fullscreen editors and shows a search action key.
		searchEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setOnEditorActionListener((v, actionId, event) -> {
			// A search stores the keyword under the "info" history, closes the keyboard, opens
			// ResoldLevel2Activity with that keyword, and then empties the box.
			if (EditorInfo.IME_ACTION_SEARCH == actionId) {
				String keyword = searchEdit.getText().toString();
				//记录搜索历史
				SearchHistoryManager.getInstance().saveModuleKeyword("info", keyword);

				resetSearchFocus();
				//跳转到搜索页面
				ResoldLevel2Activity.open(ResoldLevel1Activity.this, func, keyword);
				//清空输入框
				searchEdit.setText("");
			}
			// Returning false leaves the editor's default handling of the action in place.
			return false;
		});
		//滚动视图
		scrollView = getView(R2.ViewIds.scroll_view);
		// The second argument, named scrollX, is used as the vertical scroll offset throughout
		// this listener.
		scrollView.setOnVerticalScrollChangeListener((v, scrollX, oldScrollX, scrollState) -> {
			// A scroll state of 1 drops the search focus and hides the keyboard.
			if (1 == scrollState) {
				resetSearchFocus();
			}
			if (scrollX == lastScrollY) return;
			// While the sticky bar is pinned it gets a fixed opaque color; otherwise it takes the
			// color resource.
			if (scrollView.theChildIsStick(stickyBar)) {
				stickyBar.setBackgroundColor(Color.parseColor("#FF437DF6"));
			} else {
				stickyBar.setBackgroundColor(ImageUtils.getColorById(context, R2.DimenRes.sticky_bar_bg));
			}
			applyScrollOffset(scrollX);
			lastScrollY = scrollX;
		});

		//热搜列表
		hotSearchList = getView(R2.ViewIds.hot_search_list);
		hotSearchList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		hotSearchAdapter = new ResoldLevel1HotSearchAdapter(context);
		hotSearchList.setAdapter(hotSearchAdapter);
		// Tapping a hot-search item opens the level-2 search with that item's value.
		hotSearchAdapter.setOnClickItemListener((unused, position, obj) -> {
			//跳转到搜索页面
			ResoldLevel2Activity.open(ResoldLevel1Activity.this, func, obj);
		});

		//内容页面
		contentPager = getView(R2.ViewIds.content_pager);
		// Keeps up to three pages on each side alive, so switching tabs does not destroy their
		// fragments.
		contentPager.setOffscreenPageLimit(3);
		contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				currentTabIndex = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// State 0 is ViewPager's idle state, so this runs each time a swipe settles on
				// currentTabIndex.
				if (state == 0) {
					FragmentInfo info = tabs.get(currentTabIndex);
					if (info != null && info.getFragment() != null) {
						ResoldTabFragment tabFragment = (ResoldTabFragment) info.getFragment();
						// enabled marks a tab whose content view has not yet been built; it is
						// built once here, and the flag is cleared so this happens only on the
						// first visit.
						if (info.isEnabled()) {
							info.setEnabled(false);
							tabFragment.initContentView(tabFragment.getView());
						} else {
							// A refresh flagged by pull-to-refresh or a filter change runs now,
							// once.
							if (info.isLoaded()) {
								info.setLoaded(false);
								tabFragment.onRefresh();
							} else {
								// Otherwise the shared footer and refresh layout are set to match
								// this tab's own more-data state, since another tab may have left
								// them at no-more-data.
								if (tabFragment.canLoadMore()) {
									loadingFooter.setNoMoreData(false);
									refreshLayout.setNoMoreData(false);
								} else {
									refreshLayout.finishLoadMoreWithNoMoreData();
								}
							}
						}
					}
				}
			}
		});

		TitleFragmentPagerAdapter pagerAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager());
		contentPager.setAdapter(pagerAdapter);
		String[] titles = new String[]{recommendTitle, nearbyTitle, newestTitle};
		// One fragment per type. Each gets the same footer, refresh layout and filterParams.
		// titles[i] means there must be at most three types.
		for (int i = 0; i < ResoldTabFragment.RESOLD_TYPES.length; i++) {
			int filterType = ResoldTabFragment.RESOLD_TYPES[i];
			ResoldTabFragment tabFragment = ResoldTabFragment.newInstance(filterType, func);
			tabFragment.setLoadingFooter(loadingFooter);
			tabFragment.setRefreshLayout(refreshLayout);
			tabFragment.setFilterParams(filterParams);
			// The type-0 tab starts with enabled false, so its content is treated as already
			// built; every other type is built lazily on its first idle visit.
			FragmentInfo info = new FragmentInfo(tabFragment, filterType != 0, titles[i]);
			tabs.add(info);
		}
		pagerAdapter.setItems(tabs);

		// add tabs
		TabLayout tabLayout = getView(R2.ViewIds.tab_layout);
		// setupWithViewPager creates the tabs from the adapter, so setupTabs must run afterwards
		// to replace their views.
		tabLayout.setupWithViewPager(contentPager);
		this.setupTabs(tabLayout, pagerAdapter);

		//指定自适应底部view
		scrollView.setAutoAdjustHeightAtBottomView(true);
		//双布局样式按钮
		staggeredCheckBox = getView(R2.ViewIds.assign_check_box);
		// The listener is attached before setChecked, so restoring the saved style can run
		// onAssignToggled, which applies the matching backgrounds and layout at startup.
		staggeredCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAssignToggled(buttonView, isChecked));
		staggeredCheckBox.setChecked(AppPreferenceUtils.isResoldAssignStyleStaggeredGrid(context));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate.
		EventBus.getDefault().unregister(this);
	}

	//页面重新加载
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPageReload(EventOnForcePageReload event) {
		// Rereads the localized strings and applies them to the hint, the filter button and each
		// tab's custom view, then reloads all data.
		refreshText();
		searchEdit.setHint(searchHint);
		TextView filterBtn = getView(R2.ViewIds.filter_btn);
		filterBtn.setText(selectionTitle);
		TabLayout tabLayout = getView(R2.ViewIds.tab_layout);
		String[] titles = new String[]{recommendTitle, nearbyTitle, newestTitle};
		// Bounded by both the tab count and the three titles; tabs without a custom view are
		// skipped.
		for (int i = 0; i < tabLayout.getTabCount() && i < titles.length; i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab != null && tab.getCustomView() != null) {
				tabItemHelper.setTitle((FrameLayout) tab.getCustomView(), titles[i]);
			}
		}
		loadAllData();
	}

	protected void refreshText() {
		// Each string comes from the cached site config when there is one, and from the app
		// resources otherwise.
		TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
		searchHint = config == null ? getString(R2.ResoldStrings.search_hint) : config.getTextSearchHint();
		selectionTitle = config == null ? getString(R2.ResoldStrings.selection) : config.getTextSelection();
		recommendTitle = config == null ? getString(R2.ResoldStrings.recommend) : config.getTextRecommend();
		nearbyTitle = config == null ? getString(R2.ResoldStrings.nearby) : config.getTextNearby();
		newestTitle = config == null ? getString(R2.ResoldStrings.newest) : config.getTextNewest();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void showMsgCount(EventOnRefreshMsgCount event) {
		if (null != menuPanel) {
			// A null event clears the badge to 0 and hides the title bar's message tag.
			menuPanel.setBadgeCount(event == null ? 0 : event.getMsgCount());
		}

		if (null != titleBar) {
			titleBar.setMsgTagVisible(event != null && event.getMsgCount() > 0);
		}
	}


	/**
	 * 分配样式改变，通知其他同页面的fragment
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChangeAssign(EventOnChangeAssignStyle assignStyle) {
		if (staggeredCheckBox != null) {
			// CompoundButton fires its listener only when the state really changes, so a matching
			// style causes no rework here.
			staggeredCheckBox.setChecked(assignStyle.isStaggeredGridAssign());
		}
	}

	/**
	 * Starts four independent requests; their callbacks can arrive in any order and each touches
	 * only its own views.
	 */
	private void loadAllData() {
		loadMoreModules();

		loadHotSearch();

		loadTags();

		loadNavigation();
	}


	private void loadMoreModules() {

		// On failure the more button is hidden; on success each module is copied field by field
		// into a FuncResp for the menu panel.
		dataClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
			@Override
			public void onFail(ApiError error) {
				titleBar.setMoreVisible(false);
			}

			@Override
			public void onSuccess(List<MoreModuleResp> result) {
				titleBar.setMoreVisible(true);
				List<FuncResp> funcList = new ArrayList<>();
				for (MoreModuleResp func : result) {
					FuncResp listItem = new FuncResp();
					listItem.setName(func.getName());
					listItem.setCode(func.getCode());
					listItem.setIconUrl(func.getIconUrl());
					listItem.setUrl(func.getUrl());
					listItem.setTitle(func.getTitle());
					listItem.setDescription(func.getDescription());
					listItem.setLogo(func.getLogo());
					listItem.setShowH5(func.isShowH5());
					funcList.add(listItem);
				}
				menuPanel.setFuncs(funcList);
			}
		});
	}

	private void loadHotSearch() {
		// Uses the same "info" module key as the saved search history.
		dataClient.loadHotSearch("info", new ResultCallback<List<HotSearchResp>, ApiError>() {
			@Override
			public void onFail(ApiError error) {
				hotSearchList.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(List<HotSearchResp> result) {
				if (null == result || result.isEmpty()) {
					hotSearchList.setVisibility(View.GONE);
					return;
				}
				hotSearchAdapter.refresh(result);
				hotSearchList.setVisibility(View.VISIBLE);
			}
		});
	}

	private void loadTags() {
		// An empty id is sent when func is null; an empty or null result hides the tag view.
		tagClient.loadLevelTags(func == null ? "" : func.getId(), new ResultCallback<List<ResoldLevelTagResp>, ApiError>() {
			@Override
			public void onFail(ApiError error) {
				hotTagView.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(List<ResoldLevelTagResp> result) {
				if (result != null && !result.isEmpty()) {
					hotTagView.setTagList(result);
					hotTagView.setVisibility(View.VISIBLE);
				} else {
					hotTagView.setVisibility(View.GONE);
				}
			}
		});
	}

	private void loadNavigation() {
		// Without a module no request is made and the nav layout keeps its state.
		if (func == null) return;
		tagClient.loadNavFuncs(func.getId(), new ResultCallback<List<NavFuncResp>, ApiError>() {
			@Override
			public void onFail(ApiError error) {
				navLayout.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(List<NavFuncResp> result) {
				if (null == navLayout) return;
				if (result != null && !result.isEmpty()) {
					List<FuncResp> listItems = new ArrayList<>();
					for (NavFuncResp listItemResp : result) {
						FuncResp listItem = new FuncResp(listItemResp.getId(), listItemResp.getName(),
								listItemResp.getIconUrl(), listItemResp.getLink());
						listItem.setRedirectUrl(TextUtils.isEmpty(listItemResp.getRedirect()) ? "" : listItemResp.getRedirect());
						listItems.add(listItem);
					}
					navLayout.setVisibility(View.VISIBLE);
					navLayout.setFuncList(listItems);
					// navLayout's height is only known after layout, so the spacer is sized in a
					// one-shot global-layout listener that removes itself: 11.5dp plus the nav
					// height.
					navLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							navLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							ViewGroup.LayoutParams layoutParams = navSpacer.getLayoutParams();
							layoutParams.height = DensityUtil.dp2px(context, 11.5f) + navLayout.getHeight();
							navSpacer.setLayoutParams(layoutParams);
						}
					});
				} else {
					navLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	//根据滚动距离收缩搜索框并淡出标题
	private void applyScrollOffset(int dy) {
		float searchTopMargin = titleBarHeight - dy * 0.5f;
		if (searchTopMargin < minTopMargin) {
			searchTopMargin = minTopMargin;
		}

		float startMargin = searchStartMargin + dy * 0.5f;
		if (startMargin > searchStartMarginTarget) {
			startMargin = searchStartMarginTarget;
		}
		float endMargin = searchEndMargin + dy * 0.5f;
		if (endMargin > searchEndMarginTarget) {
			endMargin = searchEndMarginTarget;
		}

		// The divisor is the clamped top margin, not titleBarHeight, so alpha reaches 0 exactly
		// when dy equals titleBarHeight and goes negative beyond it.
		float alpha = (titleBarHeight - dy) / searchTopMargin;
		titleBar.getTitleView().setAlpha(alpha);
		//透明
		fadeView.setAlpha(Math.min(1 - alpha + 0.2f, 1.0f));
		if (alpha <= 0) {
			titleBar.getTitleView().setVisibility(View.GONE);
		} else {
			needsScrollAdjust = true;
			titleBar.getTitleView().setVisibility(View.VISIBLE);
		}
		// The float margins are truncated to whole pixels.
		searchLayoutParams.setMarginStart((int) startMargin);
		searchLayoutParams.setMarginEnd((int) endMargin);
		searchLayoutParams.topMargin = (int) searchTopMargin;
		searchContainer.setLayoutParams(searchLayoutParams);
	}

	private void onKeyboardChanged(boolean isShow) {
		// Guard needed because the keyboard listener is installed at the start of initView, before
		// searchContainer is assigned.
		if (null == searchContainer) return;
		if (isShow) {
			resetSearchFocus();
			searchContainer.requestLayout();
			titleBar.setMsgTagAlpha(1);
		}
	}

	private void focusSearchBox() {
		// Focusability must be restored first, because resetSearchFocus turns it off and
		// requestFocus would otherwise fail.
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.setFocusable(true);
		searchEdit.requestFocus();
		searchEdit.findFocus();
		KeyboardUtils.showKeyboardView(searchEdit);
		expandSearchBox();
		titleBar.setMsgTagAlpha(0);
	}

	/**
	 * Removes focus and hides the keyboard; the edit then stays unfocusable until focusSearchBox
	 * runs again.
	 */
	private void resetSearchFocus() {
		searchEdit.clearFocus();
		searchEdit.setFocusable(false);
		searchEdit.setFocusableInTouchMode(false);
		KeyboardUtils.hideKeyboardView(searchEdit);
		narrowSearchBox();
	}

	private void narrowSearchBox() {
		searchEdit.clearFocus();
		searchEdit.setFocusable(false);
		searchEdit.setFocusableInTouchMode(false);
		ViewGroup.MarginLayoutParams searchLP = (ViewGroup.MarginLayoutParams) searchContainer.getLayoutParams();
		// Puts back the 44dp end margin only when the box has moved up above its unscrolled
		// position.
		if (searchLP.topMargin < titleBarHeight) {
			searchLP.setMarginEnd(DensityUtil.dp2px(context, 44));
		}
	}

	private void expandSearchBox() {
		ViewGroup.MarginLayoutParams searchLP = (ViewGroup.MarginLayoutParams) searchContainer.getLayoutParams();
		// Widens the focused box by reducing its end margin to 10dp.
		searchLP.setMarginEnd(DensityUtil.dp2px(context, 10));
	}

	private void setupTabs(TabLayout tabLayout, PagerAdapter pagerAdapter) {
		// Gives every tab a custom view from tabItemHelper with the adapter's title; only tab 0
		// starts bound as selected, and the listener rebinds views as the selection changes.
		int count = pagerAdapter.getCount();
		if (tabItemHelper == null) {
			tabItemHelper = new ResoldTabHolder();
		}
		for (int i = 0; i < count; i++) {
			FrameLayout itemView = tabItemHelper.createBinding(context).getRoot();
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab != null) {
				tab.setCustomView(itemView);
				tabItemHelper.setTitle(itemView, tab.getText());
				tabItemHelper.bind(itemView, i == 0);
			}
		}

		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if (tab == null || tab.getCustomView() == null) return;
				tabItemHelper.bind(tab.getCustomView(), true);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				if (tab == null || tab.getCustomView() == null) return;
				tabItemHelper.bind(tab.getCustomView(), false);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	/**
	 * Stores the dialog's params, closes it, and sends the params to every tab, using the same
	 * refresh and flag rules as pull-to-refresh.
	 */
	private void applyFilter(ResoldFilterParamsDialogFragment fragment, ResoldFilterParams params) {
		//筛选参数改变
		filterParams = params;
		fragment.dismissAllowingStateLoss();

		//刷新列表
		for (int i = 0; i < tabs.size(); i++) {
			FragmentInfo fi = tabs.get(i);
			if (fi == null || fi.getFragment() == null) continue;
			fi.setLoaded(!fi.isEnabled() && i != currentTabIndex);
			ResoldTabFragment tabFragment = (ResoldTabFragment) fi.getFragment();
			tabFragment.setFilterParams(params);
			if (i == currentTabIndex) {
				tabFragment.onRefresh();
			} else {
				tabFragment.resetState();
			}
		}

	}

	/**
	 * Changes the label ids on the existing filterParams object and hands it to every tab; the
	 * current tab refreshes, and the others reset and wait for their next idle visit.
	 */
	private void onTagsSelected(List labelIdList) {
		filterParams.setLabelIdList(labelIdList);
		//刷新列表
		for (int i = 0; i < tabs.size(); i++) {
			FragmentInfo fi = tabs.get(i);
			if (fi == null || fi.getFragment() == null) continue;
			fi.setLoaded(!fi.isEnabled() && i != currentTabIndex);
			ResoldTabFragment tabFragment = (ResoldTabFragment) fi.getFragment();
			tabFragment.setFilterParams(filterParams);
			if (i == currentTabIndex) {
				tabFragment.onRefresh();
			} else {
				tabFragment.resetState();
			}
		}
	}

	/**
	 * Saves the chosen style, switches the pager, strip and footer backgrounds, and changes the
	 * layout of the current tab's fragment only.
	 */
	private void onAssignToggled(CompoundButton buttonView, boolean isChecked) {
		AppPreferenceUtils.setResoldAssignStyleStaggeredGrid(context, isChecked);
		contentPager.setBackgroundResource(isChecked ? R2.DrawableIds.pager_bg_staggered : R2.DrawableIds.pager_bg_linear);
		assignView.setBackgroundResource(isChecked ? R2.DrawableIds.assign_bg_staggered : R2.DrawableIds.assign_bg_linear);
		if (isChecked) {
			loadingFooter.setBackgroundColor(ImageUtils.getColorById(context, R2.DimenRes.footer_bg_staggered));
		} else {
			loadingFooter.setBackgroundColor(ImageUtils.getColorById(context, R2.DimenRes.footer_bg_linear));
		}
		// Returns early when there are no tabs, after the backgrounds have already been switched.
		if (tabs.isEmpty()) return;
		FragmentInfo fi = tabs.get(currentTabIndex);
		ResoldTabFragment fragment = (ResoldTabFragment) fi.getFragment();
		if (fragment != null) {
			fragment.switchLayout(isChecked);
		}
	}
}

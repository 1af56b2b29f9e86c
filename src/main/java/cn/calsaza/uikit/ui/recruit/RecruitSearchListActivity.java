/*
 * Runs a two-page recruitment search screen: page 0 lists positions and page 1 lists enterprises,
 * and both fragments share one refresh layout and footer owned by this activity. The activity
 * keeps one RecruitFilterParams per page and edits it from the title bar, the sort, filter and
 * area drop-down panels and the city-selection event. It then pushes the params into the fragments
 * through refreshTabs or the per-page refresh methods. Drop-down panels are built lazily on first
 * use and laid over the content with addContentView. Batch delivery on the position page checks
 * sign-in, switches to a selection bar and posts the chosen company ids with a resume through the
 * recruit API client. onCreate must call refreshText, initView and initData in that order, because
 * the views read the loaded texts and the tabs need the pager adapter that initView creates.
 */
package cn.calsaza.uikit.ui.recruit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.RecruitDeliverResultResp;
import cn.calsaza.nativeui.server.resp.RecruitResumeDetailResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.helper.AddressCache;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.RecruitFilterParams;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.home.dialog.SearchDialogFragment;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitSearchListBinding;
import cn.calsaza.uikit.ui.recruit.dialog.DeliveryHintDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitDeliveryResumeChangeDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitDeliveryResumeConfirmAskExpandView;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitEnterpriseListParamSelectionExpandView;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitEnterpriseListSortExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2ResumeHintView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionListAreaExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionListParamSelectionExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionListSortExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitSearchListTitleBar;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import NetworkCallbacks.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback2.ConfirmListener;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * Location lookups go through the generated RecruitSearchListActivityPermissionsDispatcher.
 * requestLocationPermission asks it to run locateCurrentPosition, and the three annotated methods
 * near the end receive the granted, denied and never-ask-again outcomes.
 */
@RuntimePermissions
public class RecruitSearchListActivity extends BaseBindingActivity<ActivityRecruitSearchListBinding> {
    /**
     * Intent extra keys are prefixed with the class's simple name. open writes both keys; onCreate
     * reads them and falls back to an empty keyword and to the first tab when extras are absent.
     */
    private static final String KEYWORD_EXTRA = RecruitSearchListActivity.class.getSimpleName() + ".keyword";
    private static final String SELECT_FIRST_TAB_EXTRA = RecruitSearchListActivity.class.getSimpleName() + ".isSelectFirstTab";
    private Context context;
    /**
     * A single SiteCity instance that setSelectedCity changes in place. onSelectCity compares its
     * city id with the event's id to ignore a re-selection of the same city.
     */
    private SiteCity selectedCity;
    /**
     * True when SiteCityUtils reports a single site city. The area label is then hidden and
     * onSelectCity ignores every event.
     */
    private boolean isCityFixed;
    /**
     * Rebuilt whenever the city changes, in onSelectCity and in the posted block of onCityLocated,
     * so later requests go through a client created after the new city was stored.
     */
    private cn.calsaza.nativeui.server.client.RecruitApiClient apiClient;
    /**
     * Index of the visible page: 0 is the position tab and 1 the enterprise tab, in the order
     * setupTabs adds them. Many methods cast tabs.get(currentTab) on that basis.
     */
    private int currentTab;
    /**
     * Becomes true only when a nearby address is picked in the area panel; every other area
     * callback sets it false. Both fragments receive it as their location-search switch.
     */
    private boolean isAreaSelected = false;
    /**
     * Last resume fetched by refreshResumeHint. onDeliverClick delivers with its id, or shows the
     * create-resume hint when it is null.
     */
    private RecruitResumeDetailResp resumeDetail;
    private String deliverySuccessText;
    private String goPerfectText;
    private String goCreateText;
    private String createResumeToDeliveryText;
    private String createResumeDescText;
    private String resumeToPerfectText;
    private String resumeToPerfectDescText;
    private String positionText;
    private String companyText;
    private String selectionText;
    private String currentAccountIsEnterpriseText;
    private String notRecommendText;
    private String smartSortText;
    private String pleaseSelectPositionFirstText;
    /**
     * Alternates the batch-delivery flow in onSignInResult while the enterprise detail is loaded.
     * The first click shows the delivery hint dialog and sets this flag; the next click clears it
     * and opens the selection bar.
     */
    private boolean isDeliveryHintShown = false;
    private String batchDeliveryText;
    private String allSelectText;
    /**
     * Page list handed to pagerAdapter: index 0 holds the position fragment and index 1 the
     * enterprise fragment. Each FragmentInfo carries the enabled and loaded flags that the pager
     * idle handler and refreshTabs use to defer work for the hidden page.
     */
    private final List<FragmentInfo> tabs = new ArrayList<>();
    private String keyword;
    /**
     * Set when onCreate opens CitySelectActivity because no city is stored and location permission
     * is missing. onSelectCity clears it when a city event arrives.
     */
    private boolean isCitySelectPending = false;
    private NoTitleFragmentPagerAdapter pagerAdapter;
    /**
     * Filter state for each page. onSelectCity replaces both with new objects, so the fragments
     * only see the new ones after refreshTabs passes the references on.
     */
    private RecruitFilterParams positionFilterParams;
    private RecruitFilterParams enterpriseFilterParams;
    /**
     * Package-visible flag read by refreshResumeHint and onSignInResult. While it is true the
     * resume hints stay hidden, and batch delivery first shows the delivery hint dialog.
     */
    boolean isEnterpriseDetailLoaded = false;
    private RecruitHome2ResumeHintView resumeHintView;
    private RecruitPositionListSortExpandView positionSortView;
    private RecruitPositionListAreaExpandView positionAreaView;
    private RecruitPositionListParamSelectionExpandView positionParamView;
    private RecruitEnterpriseListParamSelectionExpandView enterpriseParamView;
    private RecruitEnterpriseListSortExpandView enterpriseSortView;
    /**
     * Address chosen in the area panel's nearby mode; it is null after nearby mode is cancelled.
     * Both fragments receive it together with isAreaSelected.
     */
    private UserTakeoutAddressResp selectedAddress;
    private RecruitDeliveryResumeConfirmAskExpandView resumeConfirmAskView;
    /**
     * Status bar height plus 89dp, computed in onCreate. The sort, filter and area panels use it
     * as their top margin.
     */
    private int topMargin;
    /**
     * Known current location, set by a result from SelectRecruitAddressActivity or by a successful
     * locate. While it is non-null, requestLocationPermission starts nothing.
     */
    private Location currentLocation;

    private PermissionRequestHintView permissionHintView;
    private SiteCity locationCity;
    private String locationNeverAskHint;
    private String locationPermissionTitle;
    private String locationPermissionDesc;

    @Override
    protected ActivityRecruitSearchListBinding createBinding(Context context) {
        return ActivityRecruitSearchListBinding.inflate(LayoutInflater.from(context));
    }

    /**
     * Shows the selection counter against a fixed cap of 30. A zero or negative count also
     * unchecks select-all and prints (0/30). Otherwise only the count digits are coloured: for
     * count 12 the text is (12/30) and the span runs from index 1 to 3, covering exactly "12", so
     * the span end grows with the number of digits.
     */
    public void updateSelectedCount(int count) {
        if (count <= 0) {
            getBinding().selectAllCheckBox.setChecked(false);
            getBinding().selectedCountTv.setText(String.format("(0/%1$s)", 30));
        } else {
            String countText = "(" + count + "/30)";
            SpannableString spannableString = new SpannableString(countText);

            // 为数量部分设置颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF196DF3")), 1, String.valueOf(count).length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // 最后设置到文本框
            getBinding().selectedCountTv.setText(spannableString);
        }
    }

    /**
     * Runs from onCreate after initView, because setupTabs needs the binding and the pager adapter
     * created there. checkSignIn completes asynchronously and may start the enterprise detail
     * request.
     */
    @Override
    protected void initData() {
        super.initData();
        reloadPageState();
        checkSignIn();
        setupTabs();
    }

    @Override
    protected void initView() {
        super.initView();

        // Built with the permission texts, so refreshText must already have run. A later
        // refreshText on page reload does not rebuild this view.
        permissionHintView = PermissionHintHelper.createHintView(this, locationPermissionTitle, locationPermissionDesc);
        // Pads the root by the status bar height, the same amount that topMargin adds for the
        // drop-down panels.
        getBinding().rootLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        setKeyboardListener(getBinding().rootLayout, this::onKeyboardChanged);
        getBinding().scrollView.setOnVerticalScrollChangeListener(this::onVerticalScroll);
        getBinding().titleBar.setDefaultKeyword(keyword);
        // With a fixed city the area label is hidden. Otherwise it shows the selected city's name,
        // or an empty string when there is no city object.
        if (isCityFixed) {
            getBinding().titleBar.getAreaTV().setVisibility(View.GONE);
        } else {
            String cityToShow = selectedCity == null ? "" : selectedCity.getChineseName();
            getBinding().titleBar.getAreaTV().setText(cityToShow);
            getBinding().titleBar.getAreaTV().setVisibility(View.VISIBLE);
        }
        // Title bar callbacks. Area and search clicks first close every open drop-down panel, so
        // no other panel stays open over the one being opened or the search dialog.
        getBinding().titleBar.setOnClickRecruitSearchListTitleBarListener(new RecruitSearchListTitleBar.OnTitleBarListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onAreaClick() {
                if (positionParamView != null) {
                    positionParamView.restoreAndHide();
                }
                if (positionSortView != null) {
                    positionSortView.hidePanel();
                }
                if (enterpriseParamView != null) {
                    enterpriseParamView.hide();
                }
                if (enterpriseSortView != null) {
                    enterpriseSortView.hide();
                }
                // Toggles the area panel, creating it on first use.
                showAreaExpandView();
            }

            @Override
            public void onCancel() {
                // Leaving search input restores the batch-delivery bar on the position page;
                // showPositionTabBottomBar returns at once on the enterprise page.
                showPositionTabBottomBar();
            }

            @Override
            public void onSearch(String keyword) {
                if (positionParamView != null) {
                    positionParamView.restoreAndHide();
                }
                if (positionSortView != null) {
                    positionSortView.hidePanel();
                }
                if (enterpriseParamView != null) {
                    enterpriseParamView.hide();
                }
                if (enterpriseSortView != null) {
                    enterpriseSortView.hide();
                }
                if (positionAreaView != null) {
                    positionAreaView.hide();
                }
                // Opens the keyword dialog with the current keyword and passes "job" unchanged to
                // SearchDialogFragment. commitAllowingStateLoss lets the add go through even after
                // the activity state has been saved, instead of throwing.
                SearchDialogFragment fragment = SearchDialogFragment.newInstance("job", keyword);
                fragment.setKeywordListener(keyword1 -> {
                    applyKeyword(keyword1);
                });
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(fragment, "")
                        .commitAllowingStateLoss();
            }

            // Writes the chosen keyword into both filter sets so both pages search the same text,
            // and shows it in the title bar. refreshTabs then reloads the visible page at once and
            // the other page on its next idle.
            private void applyKeyword(String keyword) {
                if (getBinding() == null) {
                    return;
                }
                positionFilterParams.setKeyword(keyword);
                enterpriseFilterParams.setKeyword(keyword);
                getBinding().titleBar.setDefaultKeyword(keyword);
                refreshTabs();
            }
        });

        // Both sort labels start with the smart-sort text. sortLayout is wired to
        // onPositionFilterClick, which opens the current page's sort panel, and filterLayout is
        // wired to onSortFilterClick, which opens the current page's filter panel.
        getBinding().positionSortTv.setText(smartSortText);
        getBinding().enterpriseSortTv.setText(smartSortText);
        getBinding().sortLayout.setOnClickListener(this::onPositionFilterClick);
        getBinding().positionFilterTv.setText(selectionText);
        getBinding().enterpriseFilterTv.setText(selectionText);
        getBinding().filterLayout.setOnClickListener(this::onSortFilterClick);
        // positionTab is wired to onEnterpriseTabClick, which moves to page 0, and companyTab to
        // onPositionTabClick, which moves to page 1. Each handler returns early when its tab is
        // already selected.
        getBinding().positionTab.bindTitle(positionText, true);
        getBinding().positionTab.setOnClickListener(this::onEnterpriseTabClick);
        getBinding().companyTab.bindTitle(companyText, false);
        getBinding().companyTab.setOnClickListener(this::onPositionTabClick);
        // The offscreen limit keeps both pages alive, so each fragment keeps its list while the
        // other page is shown. Because the pager is set not scrollable, page changes come from tab
        // clicks and setCurrentItem.
        getBinding().viewPager.setScrollable(false);
        getBinding().viewPager.setOffscreenPageLimit(2);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Updates currentTab before the binding check so it stays in step with the pager even
            // without views. Page 0 shows the position hint, and the batch bar only when the
            // position fragment has results; page 1 always hides that bar. The remaining lines
            // swap the filter and sort labels between the two pages.
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                if (getBinding() == null) {
                    return;
                }
                if (position == 0) {
                    getBinding().titleBar.setPositionHint();
                    // 滑动切换之后，检测是否有数据再决定是否展示底部栏
                    RecruitSearchPositionTabFragment tabFragment = (RecruitSearchPositionTabFragment) tabs.get(0).getFragment();
                    if (tabFragment != null && tabFragment.hasPositions()) {
                        getBinding().batchDeliveryLayout.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().batchDeliveryLayout.setVisibility(View.GONE);
                    }
                } else {
                    getBinding().titleBar.setEnterpriseHint();
                    getBinding().batchDeliveryLayout.setVisibility(View.GONE);
                }
                getBinding().positionTab.setSelectStatus(position == 0);
                getBinding().companyTab.setSelectStatus(position == 1);
                getBinding().positionFilterTv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                getBinding().enterpriseFilterTv.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                getBinding().positionSortTv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                getBinding().enterpriseSortTv.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                getBinding().titleBar.setAreaStyle(position == 0);
            }

            // Runs deferred work for the page that has just settled. If its enabled flag is set,
            // the flag is cleared and the fragment builds its content view. Otherwise a loaded
            // flag left by refreshTabs triggers one refresh. Without that flag, only the
            // no-more-data state is synced with canLoadMore, because both pages share the refresh
            // layout and footer.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    FragmentInfo info = tabs.get(currentTab);
                    if (info != null && info.getFragment() != null) {
                        Fragment fragment = info.getFragment();
                        if (info.isEnabled()) {
                            info.setEnabled(false);
                            if (fragment instanceof RecruitSearchPositionTabFragment) {
                                ((RecruitSearchPositionTabFragment) fragment).initContentView(fragment.getView());
                            } else {
                                ((RecruitSearchEnterpriseTabFragment) fragment).initContentView(fragment.getView());
                            }
                        } else {
                            if (fragment instanceof RecruitSearchPositionTabFragment) {
                                RecruitSearchPositionTabFragment tabFragment = (RecruitSearchPositionTabFragment) fragment;
                                // Example: refreshTabs run on page 0 marks page 1 as loaded when
                                // its enabled flag is clear. After switching to page 1 and
                                // reaching idle, the mark is cleared and page 1 refreshes once.
                                if (info.isLoaded()) {
                                    info.setLoaded(false);
                                    tabFragment.onRefresh();
                                } else {
                                    if (tabFragment.canLoadMore()) {
                                        if (getBinding() != null) {
                                            getBinding().refreshFooter.setNoMoreData(false);
                                            getBinding().refreshLayout.setNoMoreData(false);
                                        }
                                    } else {
                                        if (getBinding() != null) {
                                            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                }
                            } else if (fragment instanceof RecruitSearchEnterpriseTabFragment) {
                                RecruitSearchEnterpriseTabFragment tabFragment = (RecruitSearchEnterpriseTabFragment) fragment;
                                if (info.isLoaded()) {
                                    info.setLoaded(false);
                                    tabFragment.onRefresh();
                                } else {
                                    if (tabFragment.canLoadMore()) {
                                        if (getBinding() != null) {
                                            getBinding().refreshFooter.setNoMoreData(false);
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
                }
            }
        });
        // Created before initData runs setupTabs, which fills it.
        pagerAdapter = new NoTitleFragmentPagerAdapter(getSupportFragmentManager());
        getBinding().viewPager.setAdapter(pagerAdapter);
        // One refresh layout serves both pages, and load-more goes to the fragment at currentTab.
        // The else branch treats any fragment that is not the position fragment as the enterprise
        // fragment.
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                FragmentInfo info = tabs.get(currentTab);
                if (info != null && info.getFragment() != null) {
                    Fragment fragment = info.getFragment();
                    if (fragment instanceof RecruitSearchPositionTabFragment) {
                        RecruitSearchPositionTabFragment tabFragment = (RecruitSearchPositionTabFragment) fragment;
                        tabFragment.loadMoreData();
                    } else {
                        RecruitSearchEnterpriseTabFragment tabFragment = (RecruitSearchEnterpriseTabFragment) fragment;
                        tabFragment.loadMore();
                    }
                }
            }

            // Refreshes only the visible page and resets the no-more-data state. finishRefresh is
            // called as soon as the fragment's onRefresh returns, not from a request callback.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (currentTab == 0) {
                    refreshPositionTab();
                } else {
                    refreshEnterpriseTab();
                }
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        // The batch bar and the delivery bar both use the batch-delivery text. batchDeliveryLayout
        // starts the sign-in check, selectAllCheckBox toggles the selection and deliverLayout
        // sends.
        getBinding().batchDeliveryTv.setText(batchDeliveryText);
        getBinding().selectAllTv.setText(allSelectText);
        getBinding().batchDeliveryLayout.setOnClickListener(this::onBatchDeliverClick);
        getBinding().selectAllCheckBox.setOnClickListener(this::onCheckAllClick);
        getBinding().deliverTv.setText(batchDeliveryText);
        getBinding().deliverLayout.setOnClickListener(this::onDeliverClick);
        // The resume hint view is added once, bottom-centred in the root layout and hidden.
        // refreshResumeHint and onDeliverClick fill it and show it.
        resumeHintView = new RecruitHome2ResumeHintView(context);
        resumeHintView.setPossessActivity(this);
        resumeHintView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.alignWithParent = true;
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        getBinding().rootLayout.addView(resumeHintView, lp);
        // Runs last, so the title bar already holds the default keyword that resetFilters copies
        // into both filter sets.
        resetFilters();
    }

    /**
     * Handles the address picker result under request code 9. A missing intent or location ends
     * the handling. Otherwise the location and city are cached in AddressCache and turned into a
     * UserTakeoutAddressResp with the coordinates as strings. If the area panel exists, that
     * address is offered to it as the nearby address.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (9 == requestCode) {
            Location location = data == null ? null : data.getParcelableExtra(SelectRecruitAddressActivity.KEY_SELECT_LOCATION);
            SiteCity siteCity = data == null ? null : data.getParcelableExtra(SelectRecruitAddressActivity.KEY_SELECT_CITY);
            if (location == null) {
                return;
            }
            this.locationCity = siteCity;
            this.currentLocation = location;
            AddressCache.getInstance().saveLocation(this.currentLocation, siteCity);
            UserTakeoutAddressResp resp = new UserTakeoutAddressResp();
            resp.setLocationName(currentLocation.getLocationName());
            resp.setAddress(currentLocation.getAddress());
            resp.setLat(String.valueOf(currentLocation.getLatitude()));
            resp.setLng(String.valueOf(currentLocation.getLongitude()));
            resp.setCityId(locationCity.getCityId());
            resp.setCityName(locationCity.getChineseName());
            if (positionAreaView != null) {
                positionAreaView.setNearbyAddress(resp);
            }
        }
    }

    /**
     * On the position page in select-all mode, back leaves selection mode instead of closing the
     * activity: the title bar returns to search mode and the batch bar comes back. Every other
     * case uses the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (currentTab == 0) {
            RecruitSearchPositionTabFragment tabFragment = (RecruitSearchPositionTabFragment) tabs.get(currentTab).getFragment();
            if (tabFragment != null && tabFragment.isSelectAll()) {
                if (getBinding() != null) {
                    getBinding().titleBar.showSearchMode();
                }
                showPositionTabBottomBar();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Enters delivery selection mode on the position page. It stops silently when views are gone,
     * another page is shown, the fragment is missing or checkDeliveryLimit returns false.
     */
    private void hidePositionTabBottomBar() {
        if (getBinding() == null) {
            return;
        }
        if (currentTab != 0) {
            return;
        }
        RecruitSearchPositionTabFragment tabFragment = (RecruitSearchPositionTabFragment) tabs.get(currentTab).getFragment();
        if (tabFragment == null) {
            return;
        }
        if (!tabFragment.checkDeliveryLimit()) {
            return;
        }
        // Disables pull-to-refresh and sets a 60dp bottom margin on the list, replaces the batch
        // bar with the delivery bar and hides the tab filters. showPositionTabBottomBar reverses
        // each of these steps.
        getBinding().refreshLayout.setEnableRefresh(false);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getBinding().refreshLayout.getLayoutParams();
        lp.bottomMargin = DensityUtil.dip2px(this.context, 60f);
        getBinding().refreshLayout.setLayoutParams(lp);
        getBinding().titleBar.showNormalMode();
        getBinding().batchDeliveryLayout.setVisibility(View.GONE);
        getBinding().deliveryBarLayout.setVisibility(View.VISIBLE);
        getBinding().tabFilterLayout.setVisibility(View.GONE);
        if (tabFragment.hasPositions()) {
            // 切换为选的状态
            tabFragment.resetForSearch();
        }
    }

    /**
     * Leaves selection mode. It re-enables refresh, removes the bottom margin and shows the batch
     * bar and tab filters again. When there are results, it returns the fragment to plain search
     * results.
     */
    private void showPositionTabBottomBar() {
        if (currentTab != 0) {
            return;
        }
        RecruitSearchPositionTabFragment tabFragment = (RecruitSearchPositionTabFragment) tabs.get(currentTab).getFragment();
        if (tabFragment == null) {
            return;
        }
        getBinding().refreshLayout.setEnableRefresh(true);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getBinding().refreshLayout.getLayoutParams();
        lp.bottomMargin = 0;
        getBinding().refreshLayout.setLayoutParams(lp);
        getBinding().deliveryBarLayout.setVisibility(View.GONE);
        getBinding().batchDeliveryLayout.setVisibility(View.VISIBLE);
        getBinding().tabFilterLayout.setVisibility(View.VISIBLE);
        if (tabFragment.hasPositions()) {
            tabFragment.showSearchResults();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored first because the API client, the density conversions and every later helper read
        // it.
        this.context = this;
        this.isCityFixed = SiteCityUtils.isSingleSiteCity(this);
        apiClient = new cn.calsaza.nativeui.server.client.RecruitApiClient(context);
        // 89dp plus the status bar height; the lazily created panels use it as their top margin.
        this.topMargin = getStatusBarHeight() + DensityUtil.dip2px(this.context, 89f);
        this.positionFilterParams = new RecruitFilterParams();
        this.enterpriseFilterParams = new RecruitFilterParams();
        // A missing intent or missing extras give an empty keyword and select the first tab.
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        this.keyword = extras == null ? "" : extras.getString(KEYWORD_EXTRA, "");
        boolean isSelectFirstTab = extras == null || extras.getBoolean(SELECT_FIRST_TAB_EXTRA, true);
        boolean hasCityName = !TextUtils.isEmpty(SiteCityUtils.getCityName(context));
        // A stored city name means a city was chosen before; its stored id is reused, or "0" when
        // that id is empty. Without a name, the city is blanked to id "0". It is then located when
        // both location permissions are already held. Otherwise CitySelectActivity opens, and the
        // pending flag stays set until an EventOnSelectCity arrives.
        if (hasCityName) {
            setSelectedCity(!TextUtils.isEmpty(SiteCityUtils.getCityId(context)) ? SiteCityUtils.getCityId(context) : "0",
                    SiteCityUtils.getCityDomain(context), SiteCityUtils.getCityName(context));
        } else {
            setSelectedCity("0", "", "");
            if (!isCitySelectPending) {
                if (PermissionUtils.hasSelfPermissions(this.context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    checkCurrentLocateCity(siteCity -> {
                        onCityLocated(siteCity);
                    });
                } else {
                    this.isCitySelectPending = true;
                    CitySelectActivity.open(this, false);
                }
            }
        }
        // Registered here and unregistered in onDestroy, so the two subscriber methods only
        // receive events between these calls.
        EventBus.getDefault().register(this);
        // Order matters: texts load first for initView, initView runs before initData for the
        // adapter, and the tab switch comes last so the pager already has both pages.
        refreshText();
        initView();
        initData();
        if (!isSelectFirstTab) {
            getBinding().viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the texts and refetches data for the visible page. The hidden page is reset and,
     * when its enabled flag is clear, refreshed at its next idle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload eventOnForcePageReload) {
        refreshText();
        reloadPageState();
        refreshTabs();
    }

    private void reloadPageState() {
    }

    /**
     * Asks the session store for the sign-in state; the result continues in onSignInChecked.
     */
    private void checkSignIn() {
        UserSessionStore.getInstance()
                .isLoggedIn(this::onSignInChecked);
    }

    /**
     * Only a signed-in user starts the enterprise detail request, which uses an empty id and is
     * handled by EnterpriseDetailCallback.
     */
    private void onSignInChecked(Boolean isSignIn) {
        if (!isSignIn) {
            return;
        }
        apiClient.getEnterpriseDetail("", new EnterpriseDetailCallback(this));
    }

    /**
     * Fetches the user's resume and stores it in resumeDetail for onDeliverClick. Unless
     * isEnterpriseDetailLoaded is set, a null resume or a failed request shows the create-resume
     * hint. A resume that is not essentially completed shows the complete-resume hint, and a
     * complete resume shows nothing.
     */
    final void refreshResumeHint() {
        apiClient.getResumeDetail(new ResultCallback<RecruitResumeDetailResp, ApiError>() {
            @Override
            public void onSuccess(RecruitResumeDetailResp data) {
                resumeDetail = data;
                if (!isEnterpriseDetailLoaded) {
                    if (resumeDetail == null) {
                        resumeHintView.setTexts(createResumeToDeliveryText, createResumeDescText, goCreateText);
                        resumeHintView.showHint(true);
                    } else if (!resumeDetail.isEssentiallyCompleted()) {
                        resumeHintView.setTexts(resumeToPerfectText, resumeToPerfectDescText, goPerfectText);
                        resumeHintView.showHint(true);
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (!isEnterpriseDetailLoaded) {
                    resumeHintView.setTexts(createResumeToDeliveryText, createResumeDescText, goCreateText);
                    resumeHintView.showHint(true);
                }
            }
        });
    }

    /**
     * Builds fresh fragments from the current filters, area mode, address and the shared refresh
     * layout and footer, then hands the list to the adapter. tabs is cleared first so a repeated
     * call cannot add a third or fourth page.
     */
    private void setupTabs() {
        if (getBinding() == null) {
            return;
        }
        tabs.clear();
        RecruitSearchPositionTabFragment positionTabFragment = RecruitSearchPositionTabFragment.newInstance();
        positionTabFragment.setFilterParams(positionFilterParams);
        positionTabFragment.setLocationSearch(isAreaSelected);
        positionTabFragment.setAddress(selectedAddress);
        positionTabFragment.setRefreshLayout(getBinding().refreshLayout);
        positionTabFragment.setLoadingFooter(getBinding().refreshFooter);
        positionTabFragment.setSearchActivity(this);
        tabs.add(new FragmentInfo(positionTabFragment, false));
        RecruitSearchEnterpriseTabFragment enterpriseTabFragment = RecruitSearchEnterpriseTabFragment.newInstance();
        enterpriseTabFragment.setFilterParams(enterpriseFilterParams);
        enterpriseTabFragment.setUseLocation(isAreaSelected);
        enterpriseTabFragment.setUserTakeoutAddress(selectedAddress);
        enterpriseTabFragment.setRefreshLayout(getBinding().refreshLayout);
        enterpriseTabFragment.setLoadingFooter(getBinding().refreshFooter);
        tabs.add(new FragmentInfo(enterpriseTabFragment, false));
        pagerAdapter.setItems(tabs);
    }

    /**
     * Creates the SiteCity on first use and afterwards overwrites its three fields, so every
     * holder of selectedCity sees the change.
     */
    private void setSelectedCity(String cityId, String domain, String chineseName) {
        if (this.selectedCity == null) {
            this.selectedCity = new SiteCity();
        }
        this.selectedCity.setCityId(cityId);
        this.selectedCity.setDomain(domain);
        this.selectedCity.setChineseName(chineseName);
    }

    /**
     * Does nothing for a null or destroyed activity. FLAG_ACTIVITY_REORDER_TO_FRONT brings an
     * existing instance of this activity to the front instead of stacking a new one.
     */
    public static void open(Activity activity, String keyword, boolean isSelectFirstTab) {
        if (activity != null) {
            if (activity.isDestroyed()) {
                return;
            }
            Intent intent = new Intent(activity, RecruitSearchListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            Bundle bundle = new Bundle();
            bundle.putString(KEYWORD_EXTRA, keyword);
            bundle.putBoolean(SELECT_FIRST_TAB_EXTRA, isSelectFirstTab);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * Forwards permission results to the generated dispatcher, which calls locateCurrentPosition,
     * onLocationDenied or onLocationNeverAskAgain.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RecruitSearchListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Applies a city chosen elsewhere. Events are ignored when there are no views, when the city
     * is fixed, or when the event is marked as a separate city selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity eventOnSelectCity) {
        if (getBinding() == null) {
            return;
        }
        if (isCityFixed) {
            // 固定城市时不能进行城市选择
            return;
        }
        if (eventOnSelectCity.isSeparateCitySelect()) {
            return;
        }
        this.isCitySelectPending = false;
        SiteCityResp siteCity = eventOnSelectCity.getSiteCity();
        String selectedCityCode = this.selectedCity == null ? "" : this.selectedCity.getCityId();
        String newCityCode = siteCity != null ? siteCity.getCityId() : "";
        boolean hasSiteCity = siteCity != null;
        // Continues only when the event carries a city whose id differs from the current one.
        // Example: current id "0" and event id "0" return here; current id "0" and an event with
        // any other id continue.
        if (!(!selectedCityCode.equals(newCityCode) & hasSiteCity)) {
            return;
        }
        // The new city is stored both here and in SiteCityUtils. resetFilters and the area
        // callbacks read SiteCityUtils, so they show the new name.
        setSelectedCity(siteCity.getCityId(), siteCity.getDomain(), siteCity.getChineseName());
        SiteCityUtils.setCityName(context, siteCity.getChineseName());
        SiteCityUtils.setCityId(context, siteCity.getCityId());
        SiteCityUtils.setCityDomain(context, siteCity.getDomain());
        getBinding().titleBar.getAreaTV().setText(siteCity.getChineseName());
        getBinding().titleBar.getAreaTV().setTextColor(Color.parseColor("#212121"));
        // The client is recreated only after the city has been stored.
        apiClient = new cn.calsaza.nativeui.server.client.RecruitApiClient(context);
        getBinding().refreshLayout.setNoMoreData(false);
        // Clicking positionTab moves the pager to page 0 through onEnterpriseTabClick, so the
        // reload below happens on the position page.
        if (currentTab != 0) {
            getBinding().positionTab.performClick();
        }
        // Each panel built so far is reset to match the fresh filter objects created below.
        if (positionAreaView != null) {
            positionAreaView.resetSelection();
        }
        if (positionParamView != null) {
            positionParamView.resetFilters();
        }
        if (positionSortView != null) {
            positionSortView.clearSelection();
        }
        if (enterpriseParamView != null) {
            enterpriseParamView.resetSelection();
        }
        if (enterpriseSortView != null) {
            enterpriseSortView.clearSelection();
        }
        // New filter objects replace the old ones. The fragments keep the old references until
        // refreshTabs passes these on, so resetFilters and refreshTabs must follow.
        this.positionFilterParams = new RecruitFilterParams();
        this.enterpriseFilterParams = new RecruitFilterParams();
        resetFilters();
        reloadPageState();
        refreshTabs();
    }

    /**
     * Pushes the current filters, area mode and address into each fragment. The visible page
     * refreshes now. The other page is reset and marked loaded when its enabled flag is clear, so
     * the pager idle handler refreshes it once it is shown. Example: on page 1, tab 0 with enabled
     * clear gets loaded = true and resetScrollState, while tab 1 gets loaded = false and
     * onRefresh.
     */
    private void refreshTabs() {
        for (int index = 0; index < tabs.size(); index++) {
            FragmentInfo info = tabs.get(index);
            if (info != null && info.getFragment() != null) {
                info.setLoaded(!info.isEnabled() && index != currentTab);
                Fragment fragment = info.getFragment();
                if (fragment instanceof RecruitSearchPositionTabFragment) {
                    RecruitSearchPositionTabFragment tabFragment = (RecruitSearchPositionTabFragment) fragment;
                    tabFragment.setFilterParams(this.positionFilterParams);
                    tabFragment.setLocationSearch(isAreaSelected);
                    tabFragment.setAddress(selectedAddress);
                    if (index == currentTab) {
                        tabFragment.onRefresh();
                    } else {
                        tabFragment.resetScrollState();
                    }
                } else if (fragment instanceof RecruitSearchEnterpriseTabFragment) {
                    RecruitSearchEnterpriseTabFragment tabFragment = (RecruitSearchEnterpriseTabFragment) fragment;
                    tabFragment.setFilterParams(this.enterpriseFilterParams);
                    tabFragment.setUseLocation(isAreaSelected);
                    tabFragment.setUserTakeoutAddress(selectedAddress);
                    if (index == currentTab) {
                        tabFragment.onRefresh();
                    } else {
                        tabFragment.reset();
                    }
                }
            }
        }
    }

    /**
     * Callback of checkCurrentLocateCity from onCreate. An empty city id becomes "0", the same
     * default onCreate uses. The title label is updated only when the city is not fixed.
     */
    private void onCityLocated(SiteCity siteCity) {
        setSelectedCity(TextUtils.isEmpty(siteCity.getCityId()) ? "0" : siteCity.getCityId(), siteCity.getDomain(), siteCity.getChineseName());
        if (!isCityFixed) {
            if (getBinding() != null) {
                getBinding().titleBar.getAreaTV().setText(siteCity.getChineseName());
            }
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the client is rebuilt and the tabs reloaded once that is done.
        if (getBinding() != null) {
            getBinding().getRoot().post(() -> {
                apiClient = new cn.calsaza.nativeui.server.client.RecruitApiClient(context);
                refreshTabs();
            });
        }
    }

    /**
     * Returns both filter sets and their labels to their defaults. The keyword comes from the
     * title bar, the area label shows the stored city name and the position area ids are cleared.
     * Both sort ids become 1, matching selectSort(1) and setSelectedSort(1) used when the sort
     * panels are created, and every label returns to the neutral colour.
     */
    private void resetFilters() {
        if (getBinding() == null) {
            return;
        }
        String keyword = getBinding().titleBar.getSearchContent();
        this.positionFilterParams.setKeyword(keyword);
        this.enterpriseFilterParams.setKeyword(keyword);
        getBinding().titleBar.getAreaTV().setText(SiteCityUtils.getCityName(context));
        getBinding().titleBar.getAreaTV().setTextColor(Color.parseColor("#212121"));
        this.positionFilterParams.setAreaIdList(null);
        getBinding().positionSortTv.setText(smartSortText);
        getBinding().positionSortTv.setTextColor(Color.parseColor("#212121"));
        this.positionFilterParams.setSortId(String.valueOf(1));
        getBinding().positionFilterTv.setText(selectionText);
        getBinding().positionFilterTv.setTextColor(Color.parseColor("#212121"));
        getBinding().enterpriseFilterTv.setText(selectionText);
        getBinding().enterpriseFilterTv.setTextColor(Color.parseColor("#212121"));
        getBinding().enterpriseSortTv.setText(smartSortText);
        getBinding().enterpriseSortTv.setTextColor(Color.parseColor("#212121"));
        this.enterpriseFilterParams.setSortId(String.valueOf(1));
    }

    /**
     * Refreshes the enterprise page only while it is visible. Clearing the enabled flag stops the
     * idle handler from later calling initContentView on this page. The current filter object is
     * passed again before the refresh.
     */
    private void refreshEnterpriseTab() {
        if (this.currentTab != 1) {
            return;
        }
        FragmentInfo info = tabs.get(currentTab);
        if (info != null && info.getFragment() != null) {
            info.setEnabled(false);
            RecruitSearchEnterpriseTabFragment tabFragment = (RecruitSearchEnterpriseTabFragment) info.getFragment();
            tabFragment.setFilterParams(this.enterpriseFilterParams);
            tabFragment.onRefresh();
        }
    }

    /**
     * Same steps as refreshEnterpriseTab for the position page. Pull-to-refresh, sort changes and
     * filter changes on page 0 all end here.
     */
    private void refreshPositionTab() {
        if (this.currentTab != 0) {
            return;
        }
        FragmentInfo info = tabs.get(currentTab);
        if (info != null && info.getFragment() != null) {
            info.setEnabled(false);
            RecruitSearchPositionTabFragment tabFragment = (RecruitSearchPositionTabFragment) info.getFragment();
            tabFragment.setFilterParams(this.positionFilterParams);
            tabFragment.onRefresh();
        }
    }

    /**
     * Bound to filterLayout. On page 0 it closes the sort and area panels and toggles the position
     * filter panel. On page 1 it closes the enterprise sort and area panels and toggles the
     * enterprise filter panel.
     */
    private void onSortFilterClick(View view) {
        if (currentTab == 0) {
            if (positionSortView != null) {
                positionSortView.hidePanel();
            }
            if (positionAreaView != null) {
                positionAreaView.hide();
            }
            showPositionParamView();
        } else {
            if (enterpriseSortView != null) {
                enterpriseSortView.hide();
            }
            if (positionAreaView != null) {
                positionAreaView.hide();
            }
            showEnterpriseParamView();
        }
    }

    /**
     * Bound to positionTab. It returns when that tab is already selected; otherwise it closes the
     * enterprise panels and shows page 0, after which onPageSelected updates the tab styles.
     */
    private void onEnterpriseTabClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (getBinding().positionTab.isSelectStatus()) {
            return;
        }
        if (enterpriseSortView != null) {
            enterpriseSortView.hide();
        }
        if (enterpriseParamView != null) {
            enterpriseParamView.hide();
        }
        getBinding().viewPager.setCurrentItem(0);
    }

    /**
     * Bound to companyTab and mirrors onEnterpriseTabClick: it closes the position panels and
     * shows page 1.
     */
    private void onPositionTabClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (getBinding().companyTab.isSelectStatus()) {
            return;
        }
        if (positionSortView != null) {
            positionSortView.hidePanel();
        }
        if (positionAreaView != null) {
            positionAreaView.hide();
        }
        if (positionParamView != null) {
            positionParamView.restoreAndHide();
        }
        getBinding().viewPager.setCurrentItem(1);
    }

    /**
     * Builds the position sort panel once: hidden, preselected to sort 1 and added over the
     * content with the shared top margin. Later calls only open it, and a chosen sort arrives in
     * applyPositionSort.
     */
    private void showPositionSortView() {
        if (positionSortView == null) {
            positionSortView = new RecruitPositionListSortExpandView(context);
            positionSortView.setVisibility(View.GONE);
            positionSortView.setOnClickPositionSortListener(this::applyPositionSort);
            positionSortView.selectSort(1);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = topMargin;
            addContentView(positionSortView, lp);
        }
        positionSortView.showPanel();
    }

    /**
     * Builds the position filter panel once and toggles it on each call, so a second click closes
     * it.
     */
    private void showPositionParamView() {
        if (positionParamView == null) {
            positionParamView = new RecruitPositionListParamSelectionExpandView(context);
            positionParamView.setVisibility(View.GONE);
            positionParamView.setBaseActivity(this);
            positionParamView.setOnConfigParamListener(new RecruitPositionListParamSelectionExpandView.OnParamConfigListener() {
                @Override
                public void onConfirm(RecruitFilterParams params, int selectionConfigParamNum) {
                    if (getBinding() == null) {
                        return;
                    }
                    // A positive count is appended to the label, which is then highlighted.
                    // Example: a count of 3 shows the selection text followed by (3). Zero falls
                    // back to the plain label in the neutral colour.
                    if (selectionConfigParamNum > 0) {
                        getBinding().positionFilterTv.setText(String.format(selectionText + "(%1$s)", selectionConfigParamNum));
                        getBinding().positionFilterTv.setTextColor(Color.parseColor("#256CFA"));
                    } else {
                        getBinding().positionFilterTv.setText(selectionText);
                        getBinding().positionFilterTv.setTextColor(Color.parseColor("#212121"));
                    }
                    // Stores the panel's params through setPositionListSelectionParams and reloads
                    // the page. refreshPositionTab does nothing while page 1 is showing.
                    positionFilterParams.setPositionListSelectionParams(params);
                    refreshPositionTab();
                }

                @Override
                public void onReset() {
                    if (getBinding() == null) {
                        return;
                    }
                    getBinding().positionFilterTv.setText(selectionText);
                    getBinding().positionFilterTv.setTextColor(Color.parseColor("#212121"));
                    positionFilterParams.resetPositionListSelectionParams();
                    refreshPositionTab();
                }
            });
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = topMargin;
            addContentView(positionParamView, lp);
        }
        positionParamView.toggle();
    }

    /**
     * Builds the resume confirm panel once, aligned to the bottom without the top margin, and
     * shows it on every call.
     */
    private void showResumeConfirmAskView() {
        if (resumeConfirmAskView == null) {
            resumeConfirmAskView = new RecruitDeliveryResumeConfirmAskExpandView(context);
            resumeConfirmAskView.setVisibility(View.GONE);
            resumeConfirmAskView.setOnClickResumeConfirmAskListener(new RecruitDeliveryResumeConfirmAskExpandView.ResumeConfirmAskListener() {
                @Override
                public void onChangeResume(RecruitResumeDetailResp resp) {
                    // Changing the resume opens a picker dialog. The picked resume is bound into
                    // the confirm panel and the dialog is dismissed.
                    RecruitDeliveryResumeChangeDialogFragment fragment = RecruitDeliveryResumeChangeDialogFragment.newInstance(resp);
                    fragment
                            .setOnResumeSelectedListener(resp1 -> {
                                updateResumeAndDismiss(fragment, resp1);
                            });
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(fragment, "")
                            .commitAllowingStateLoss();
                }

                // Delivers with the confirmed resume's id to the companies selected on the
                // position page. Nothing is sent for a null resume or while page 1 is showing.
                @Override
                public void onConfirm(RecruitResumeDetailResp resp) {
                    if (resp == null) {
                        return;
                    }
                    // 发送简历
                    if (currentTab == 0) {
                        RecruitSearchPositionTabFragment tabFragment = (RecruitSearchPositionTabFragment) tabs.get(currentTab).getFragment();
                        if (tabFragment != null) {
                            deliverResume(resp.getId(), tabFragment.getSelectedCompanyIds());
                        }
                    }
                }

                private void updateResumeAndDismiss(RecruitDeliveryResumeChangeDialogFragment fragment, RecruitResumeDetailResp resume) {
                    if (resumeConfirmAskView != null) {
                        resumeConfirmAskView.bindResume(resume);
                    }
                    fragment.dismissAllowingStateLoss();
                }
            });
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addContentView(resumeConfirmAskView, lp);
        }
        resumeConfirmAskView.show();
    }

    /**
     * Enterprise counterpart of showPositionParamView. It is built lazily the same way and shows
     * the same count and highlight on the label, but it stores into enterpriseFilterParams and
     * reloads only the enterprise page.
     */
    private void showEnterpriseParamView() {
        if (enterpriseParamView == null) {
            enterpriseParamView = new RecruitEnterpriseListParamSelectionExpandView(context);
            enterpriseParamView.setVisibility(View.GONE);
            enterpriseParamView.setBaseActivity(this);
            enterpriseParamView.setOnConfigParamListener(new RecruitEnterpriseListParamSelectionExpandView.ParamSelectionListener() {
                @Override
                public void onConfirm(RecruitFilterParams params, int selectionConfigParamNum) {
                    if (getBinding() == null) {
                        return;
                    }
                    if (selectionConfigParamNum > 0) {
                        getBinding().enterpriseFilterTv.setText(String.format(selectionText + "(%1$s)", selectionConfigParamNum));
                        getBinding().enterpriseFilterTv.setTextColor(Color.parseColor("#256CFA"));
                    } else {
                        getBinding().enterpriseFilterTv.setText(selectionText);
                        getBinding().enterpriseFilterTv.setTextColor(Color.parseColor("#212121"));
                    }
                    enterpriseFilterParams.setEnterpriseListSelectionParams(params);
                    refreshEnterpriseTab();
                }

                @Override
                public void onReset() {
                    if (getBinding() == null) {
                        return;
                    }
                    getBinding().enterpriseFilterTv.setText(selectionText);
                    getBinding().enterpriseFilterTv.setTextColor(Color.parseColor("#212121"));
                    enterpriseFilterParams.resetEnterpriseListSelectionParams();
                    refreshEnterpriseTab();
                }
            });
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = topMargin;
            addContentView(enterpriseParamView, lp);
        }
        enterpriseParamView.toggle();
    }

    /**
     * Builds the enterprise sort panel once with sort 1 preselected. Unlike the filter panels, it
     * is opened with show rather than toggled.
     */
    private void showEnterpriseSortView() {
        if (enterpriseSortView == null) {
            enterpriseSortView = new RecruitEnterpriseListSortExpandView(context);
            enterpriseSortView.setVisibility(View.GONE);
            enterpriseSortView.setOnClickPositionSortListener(this::applyEnterpriseSort);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = topMargin;
            addContentView(enterpriseSortView, lp);
            enterpriseSortView.setSelectedSort(1);
        }
        enterpriseSortView.show();
    }

    /**
     * Builds the area panel once and toggles it. Its callbacks set isAreaSelected before the
     * binding check, so the flag is current even when views are gone. Each callback ends in
     * refreshTabs because the area applies to both pages.
     */
    private void showAreaExpandView() {
        if (positionAreaView == null) {
            positionAreaView = new RecruitPositionListAreaExpandView(context);
            positionAreaView.setPossessActivity(this);
            positionAreaView.setVisibility(View.GONE);
            positionAreaView.setOnClickAreaExpandListener(new RecruitPositionListAreaExpandView.OnClickAreaExpandListener() {

                @Override
                public void onAreasConfirmed(List<String> areaIds, int selectedCount, List<AreaParamResp> areas, String selectedAreaText) {
                    // Area ids replace the location search: isAreaSelected becomes false and both
                    // filter sets get the same ids. With a selection, the label shows the selected
                    // text highlighted; with none, it shows the stored city name.
                    isAreaSelected = false;
                    if (getBinding() == null) {
                        return;
                    }
                    if (selectedCount > 0) {
                        getBinding().titleBar.getAreaTV().setText(selectedAreaText);
                        getBinding().titleBar.getAreaTV().setTextColor(Color.parseColor("#256CFA"));
                    } else {
                        getBinding().titleBar.getAreaTV().setText(SiteCityUtils.getCityName(context));
                        getBinding().titleBar.getAreaTV().setTextColor(Color.parseColor("#212121"));
                    }
                    positionFilterParams.setAreaIdList(areaIds);
                    enterpriseFilterParams.setAreaIdList(areaIds);
                    refreshTabs();
                }

                @Override
                public void onAreasCleared() {
                    isAreaSelected = false;
                    if (getBinding() == null) {
                        return;
                    }
                    getBinding().titleBar.getAreaTV().setText(SiteCityUtils.getCityName(context));
                    getBinding().titleBar.getAreaTV().setTextColor(Color.parseColor("#212121"));
                    positionFilterParams.setAreaIdList(null);
                    enterpriseFilterParams.setAreaIdList(null);
                    refreshTabs();
                }

                // Nearby mode: the picked address drives both fragments' location search, and the
                // area ids stay as they were. A null address keeps the old label text.
                @Override
                public void onNearbyAddressPicked(UserTakeoutAddressResp address) {
                    isAreaSelected = true;
                    if (getBinding() == null) {
                        return;
                    }
                    if (address != null) {
                        getBinding().titleBar.getAreaTV().setText(address.getLocationName());
                        getBinding().titleBar.getAreaTV().setTextColor(Color.parseColor("#256CFA"));
                    }

                    selectedAddress = address;
                    refreshTabs();
                }

                @Override
                public void onNearbyCancelled() {
                    // Cancelling nearby mode clears the area ids and the address, which returns
                    // both pages to a plain city search.
                    isAreaSelected = false;
                    if (getBinding() == null) {
                        return;
                    }
                    getBinding().titleBar.getAreaTV().setTextColor(Color.parseColor("#212121"));
                    getBinding().titleBar.getAreaTV().setText(SiteCityUtils.getCityName(context));
                    positionFilterParams.setAreaIdList(null);
                    enterpriseFilterParams.setAreaIdList(null);
                    selectedAddress = null;
                    refreshTabs();
                }

                @Override
                public void onLocateRequested() {
                    // Location permission is only asked after the privacy notice has been shown.
                    // Otherwise the notice is shown first and the request follows in its callback.
                    if (AppPreferenceUtils.isPrivacyShown(context)) {
                        requestLocationPermission();
                    } else {
                        showPrivacyPolicy(() -> {
                            requestLocationAfterPrivacy();
                        });
                    }
                }

                private void requestLocationAfterPrivacy() {
                    requestLocationPermission();
                }
            });
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = topMargin;
            addContentView(positionAreaView, lp);
        }
        positionAreaView.toggle();
    }

    /**
     * Shows the chosen sort text highlighted, stores the sort id as a string and reloads the
     * enterprise page.
     */
    private void applyEnterpriseSort(int sortId, String sortText) {
        if (getBinding() == null) {
            return;
        }
        getBinding().enterpriseSortTv.setText(sortText);
        getBinding().enterpriseSortTv.setTextColor(Color.parseColor("#FF256CFA"));
        enterpriseFilterParams.setSortId(String.valueOf(sortId));
        refreshEnterpriseTab();
    }

    /**
     * Position counterpart of applyEnterpriseSort; it reloads the position page only while page 0
     * is visible.
     */
    private void applyPositionSort(int sortId, String sortText) {
        if (getBinding() == null) {
            return;
        }
        getBinding().positionSortTv.setText(sortText);
        getBinding().positionSortTv.setTextColor(Color.parseColor("#FF256CFA"));
        positionFilterParams.setSortId(String.valueOf(sortId));
        refreshPositionTab();
    }

    /**
     * Loads each display string from the cached site text config, falling back to the bundled
     * string resources when no config is cached. It must run before initView, which reads these
     * fields, and it runs again on a forced page reload.
     */
    private void refreshText() {
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        deliverySuccessText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_delivery_success) : textSiteConfigResp.getTextDeliverySuccess();
        goPerfectText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_go_perfect) : textSiteConfigResp.getTextGoPerfect();
        goCreateText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_go_create) : textSiteConfigResp.getTextGoCreate();
        createResumeToDeliveryText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_create_my_resume_to_delivery) : textSiteConfigResp.getTextCreateMyResumeToDelivery();
        createResumeDescText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_create_my_resume_desc) : textSiteConfigResp.getTextCreateMyResumeDesc();
        resumeToPerfectText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_resume_to_perfect_to_delivery) : textSiteConfigResp.getTextResumeToPerfectToDelivery();
        resumeToPerfectDescText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_resume_to_perfect_desc) : textSiteConfigResp.getTextResumeToPerfectDesc();
        selectionText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_selection) : textSiteConfigResp.getTextSelection();
        positionText = textSiteConfigResp == null ? context.getString(RecruitResources.StringRes2.text_position) : textSiteConfigResp.getTextPosition();
        companyText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_company) : textSiteConfigResp.getTextCompany();
        currentAccountIsEnterpriseText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_current_account_is_enterprise) : textSiteConfigResp.getTextCurrentAccountIsEnterprise();
        notRecommendText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_not_recommend_to_post_positions) : textSiteConfigResp.getTextNotRecommendToPostPositions();
        smartSortText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_smart_sort) : textSiteConfigResp.getTextSmartSort();
        pleaseSelectPositionFirstText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_please_select_position_first) : textSiteConfigResp.getTextPleaseSelectPositionFirst();
        batchDeliveryText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_batch_delivery) : textSiteConfigResp.getTextBatchDelivery();
        allSelectText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_all_select) : textSiteConfigResp.getTextAllSelect();
        locationNeverAskHint = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_location_request_permission_never_ask_hint) : textSiteConfigResp.getTextLocationRequestPermissionNeverAskHint();
        locationPermissionTitle = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_location_request_permission_title) : textSiteConfigResp.getTextLocationRequestPermissionTitle();
        locationPermissionDesc = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.text_location_request_permission_desc) : textSiteConfigResp.getTextLocationRequestPermissionDesc();
    }

    /**
     * Only the keyboard opening is handled: the title bar enters its keyboard state, and an
     * existing position filter panel validates its salary selection.
     */
    private void onKeyboardChanged(boolean isKeyboardOpen) {
        if (isKeyboardOpen) {
            if (getBinding() != null) {
                getBinding().titleBar.showKeyboard();
            }
            if (positionParamView != null) {
                positionParamView.validateSalarySelection();
            }
        }
    }

    /**
     * The generated dispatcher runs this once both location permissions are granted. The map
     * provider comes from the app config, or "baidu" when none is set.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locateCurrentPosition() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        String locationType = appConfigModel == null || TextUtils.isEmpty(appConfigModel.getCurrentMapType()) ? "baidu" : appConfigModel.getCurrentMapType();
        new MapLocationService(context)
                .locateSiteCityBySite(
                        locationType,
                        new ResultCallback<SiteCity, ApiError>() {
                            @Override
                            public void onSuccess(SiteCity data) {
                                // Keeps the result city, but reads the coordinates, name and
                                // address from LocationStore. An empty latitude or longitude
                                // becomes 0 instead of reaching Double.parseDouble.
                                locationCity = data;
                                currentLocation = new Location();
                                currentLocation.setLatitude(TextUtils.isEmpty(LocationStore.getLatitude(context)) ? 0 : Double.parseDouble(LocationStore.getLatitude(context)));
                                currentLocation.setLongitude(TextUtils.isEmpty(LocationStore.getLongitude(context)) ? 0 : Double.parseDouble(LocationStore.getLongitude(context)));
                                currentLocation.setLocationName(LocationStore.getName(context));
                                currentLocation.setAddress(LocationStore.getAddress(context));
                                if (positionAreaView != null) {
                                    positionAreaView.setCurrentLocAddress(currentLocation);
                                }
                            }

                            @Override
                            public void onFail(ApiError error) {
                                // A failed locate passes null to the area panel.
                                if (positionAreaView != null) {
                                    positionAreaView.setCurrentLocAddress(null);
                                }
                            }
                        }
                );
    }

    /**
     * Denial removes the permission hint and passes null to the area panel, the same as a failed
     * locate.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        if (positionAreaView != null) {
            positionAreaView.setCurrentLocAddress(null);
        }
    }

    /**
     * Shows the never-ask-again hint dialog after a delay, using the text loaded by refreshText.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, this.locationNeverAskHint, permissionHintView);
    }

    /**
     * Both outcomes of the pre-check start the permission-checked locate, but only while no
     * location is known yet. The confirm path first attaches the permission hint view, which
     * locateCurrentPosition and onLocationDenied dismiss.
     */
    private void requestLocationPermission() {
        PermissionHintHelper.checkPermissionResult(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new ConfirmListener() {
            @Override
            public void onConfirm() {
                if (currentLocation == null) {
                    PermissionHintHelper.attachHintView(RecruitSearchListActivity.this, permissionHintView);
                    RecruitSearchListActivityPermissionsDispatcher.locateCurrentPositionWithPermissionCheck(RecruitSearchListActivity.this);
                }
            }

            @Override
            public void onCancel() {
                if (currentLocation == null) {
                    RecruitSearchListActivityPermissionsDispatcher.locateCurrentPositionWithPermissionCheck(RecruitSearchListActivity.this);
                }
            }
        });
    }

    /**
     * Continues batch delivery after the sign-in check, and signed-out users are sent to sign in.
     * While the enterprise detail is loaded, the first attempt shows the delivery hint dialog. The
     * next attempt, and every attempt while it is not loaded, clears the flag and enters selection
     * mode through hidePositionTabBottomBar.
     */
    private void onSignInResult(Boolean isSignIn) {
        if (!isSignIn) {
            openSignIn();
            return;
        }
        if (!isDeliveryHintShown && isEnterpriseDetailLoaded) {
            isDeliveryHintShown = true;
            // 已经弹框提示了
            DeliveryHintDialogFragment fragment = DeliveryHintDialogFragment.newInstance(currentAccountIsEnterpriseText, notRecommendText);
            // 显示弹窗
            getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
        } else {
            isDeliveryHintShown = false;
            hidePositionTabBottomBar();
        }
    }

    /**
     * Sends one resume to the given companies and reports the result for each position.
     */
    private void deliverResume(String resumeId, List<String> companyIds) {
        apiClient.getDeliverResults(resumeId, companyIds
                , new ResultCallback<List<RecruitDeliverResultResp>, ApiError>() {
                    @Override
                    public void onSuccess(List<RecruitDeliverResultResp> list) {
                        if (list == null) {
                            return;
                        }
                        List<String> positionIds = new ArrayList<>();
                        RecruitDeliverResultResp toastResult = null;
                        // Walks the results backwards. Each success removes that position from the
                        // list through filterByKeyword, and each failure overwrites toastResult,
                        // so the failure with the lowest index is the one shown. Example: [fail A,
                        // ok B, fail C] stores C and then A and collects one id; 1 != 3, so A's
                        // title is shown as a warning.
                        for (int index = list.size() - 1; index >= 0; index--) {
                            RecruitDeliverResultResp item = list.get(index);
                            if (item == null) {
                                continue;
                            }
                            if (item.isSuccess()) {
                                positionIds.add(item.getPositionId());
                                // 找到对应的岗位数据，隐藏掉
                                RecruitSearchPositionTabFragment tabFragment = (RecruitSearchPositionTabFragment) tabs.get(currentTab).getFragment();
                                if (tabFragment != null) {
                                    tabFragment.filterByKeyword(item.getPositionId());
                                }
                            } else {
                                toastResult = item;
                            }
                        }
                        // The success toast appears only when every entry succeeded; an empty list
                        // also counts, since 0 == 0. A null entry counts against success but sets
                        // no toastResult, so the warning text is empty.
                        if (positionIds.size() == list.size()) {
                            // 全部成功
                            CommonUtil.showToastWithGravity(RecruitSearchListActivity.this.context, deliverySuccessText,
                                    Gravity.CENTER, -DensityUtil.dip2px(context, 50f), RecruitResources.Layout2.toast_success);
                        } else {
                            CommonUtil.showToastWithGravity(RecruitSearchListActivity.this.context, toastResult == null ? ""
                                    : toastResult.getTitle(), Gravity.CENTER, -DensityUtil.dip2px(context, 50f), RecruitResources.Layout2.toast_warning);
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        // A failure shows the error message, or an empty toast when there is no
                        // error object.
                        CommonUtil.showToastWithGravity(context, error == null ? "" : error.getErrorMessage(),
                                Gravity.CENTER, -DensityUtil.dip2px(context, 50f), RecruitResources.Layout2.toast_warning);
                    }
                });
    }

    /**
     * Ignores rapid repeat clicks, then checks sign-in. onSignInResult then chooses between the
     * hint dialog and selection mode.
     */
    private void onBatchDeliverClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().batchDeliveryLayout)) {
            return;
        }
        // 立即登录检测
        UserSessionStore.getInstance().isLoggedIn(this::onSignInResult);
    }

    /**
     * Reads the checkbox after the click has toggled it: checked selects each deliverable item and
     * unchecked clears the selection. Only page 0 is handled.
     */
    private void onCheckAllClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (currentTab == 0) {
            RecruitSearchPositionTabFragment tabFragment = (RecruitSearchPositionTabFragment) tabs.get(currentTab).getFragment();
            if (tabFragment == null) {
                return;
            }
            if (getBinding().selectAllCheckBox.isChecked()) {
                tabFragment.selectDeliverableItems();
            } else {
                tabFragment.clearSelection();
            }
        }
    }

    /**
     * Sends the positions selected on page 0, and an empty selection shows a warning toast. For a
     * first delivery without the default-resume prompt preference, it opens the resume confirm
     * panel, whose onConfirm delivers. Otherwise it delivers with resumeDetail, or shows the
     * create-resume hint when refreshResumeHint has stored no resume.
     */
    private void onDeliverClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().deliverLayout)) {
            return;
        }
        if (currentTab == 0) {
            RecruitSearchPositionTabFragment tabFragment = (RecruitSearchPositionTabFragment) tabs.get(currentTab).getFragment();
            if (tabFragment == null) {
                return;
            }
            List<String> companyIds = tabFragment.getSelectedCompanyIds();
            if (companyIds == null || companyIds.isEmpty()) {
                CommonUtil.showToastWithGravity(context, pleaseSelectPositionFirstText, Gravity.CENTER, -DensityUtil.dip2px(context, 50f), RecruitResources.Layout2.toast_warning);
                return;
            }
            if (tabFragment.isDeliveryFirst() && !AppPreferenceUtils.isPromptDeliveryDefaultResume(context)) {
                showResumeConfirmAskView();
                return;
            }
            // 直接发送简历
            if (this.resumeDetail == null) {
                resumeHintView.setTexts(createResumeToDeliveryText, createResumeDescText, goCreateText);
                resumeHintView.showHint(false);
            } else {
                deliverResume(resumeDetail.getId(), companyIds);
            }
        }
    }

    /**
     * Bound to sortLayout. It closes the area panel and the current page's filter panel, then
     * opens that page's sort panel.
     */
    private void onPositionFilterClick(View view) {
        if (currentTab == 0) {
            if (positionAreaView != null) {
                positionAreaView.hide();
            }
            if (positionParamView != null) {
                positionParamView.restoreAndHide();
            }
            showPositionSortView();
        } else {
            if (positionAreaView != null) {
                positionAreaView.hide();
            }
            if (enterpriseParamView != null) {
                enterpriseParamView.hide();
            }
            showEnterpriseSortView();
        }
    }

    /**
     * Each vertical scroll change calls the title bar's showKeyboard, whatever the direction or
     * distance.
     */
    private void onVerticalScroll(View view, int scrollY, int oldScrollY, int deltaY) {
        if (getBinding() != null) {
            getBinding().titleBar.showKeyboard();
        }
    }
}

/*
 * Shows one resold business's homepage: a detail header, a title bar with a "more" menu panel and
 * a pager of post tabs. A chat button fades in and out as the page scrolls, and the header fades
 * with the scroll offset. onCreate reads the business id, builds the two server clients and the
 * views, then loadData fires the module and business-info requests. Business info fills the member
 * id and resets the tab list to a single newest-posts tab, and 200 ms later one tab is added per
 * type. Load-more requests and pager settles go to the fragment in tabPages at currentPage.
 */
package cn.calsaza.uikit.ui.resold;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.AppUrls;
import app.model.UserSession;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.ResoldBusinessInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldBusinessTypeResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.ui.chat.KumanChatActivity;
import cn.calsaza.uikit.ui.resold.databinding.ActivityResoldBusinessBinding;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.pager.TitleFragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import NetworkCallbacks.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResoldBusinessActivity extends BaseBindingActivity<ActivityResoldBusinessBinding> {
    /**
     * Intent extra key that open writes and onCreate reads back.
     */
    private static final String EXTRA_BUSINESS_ID = "ResoldBusinessActivity.businessId";

    /**
     * Header fade distance in pixels, converted from 120dp in onCreate.
     */
    private int scrollThreshold;
    /**
     * Last offset applied to the header alpha, so repeated equal offsets skip the alpha update.
     */
    private int scrollY;
    private Context context;

    private NavFuncClient resoldClient;
    private ServerApiClient moduleClient;
    private MenuPanelView menuPanel;
    private TitleFragmentPagerAdapter pagerAdapter;
    private ResoldBusinessTabHolder tabViewHelper;
    private boolean scrolledDown;
    /**
     * Share-link base. It stays null until loadModuleInfo succeeds and is kept unchanged when that
     * request fails.
     */
    private String moduleUrl;
    private String businessId;
    /**
     * Member id from the business-info response; chat, the homepage link and every tab fragment
     * depend on it, so those stay inert until that response arrives.
     */
    private String memberUserId;
    /**
     * Index into tabPages of the selected pager page, updated by onPageSelected.
     */
    private int currentPage = 0;
    /**
     * Pages backing pagerAdapter: index 0 is the newest-posts tab, followed by one tab per
     * non-null type. The enabled flag marks a type tab whose content view has not been initialised
     * yet.
     */
    private final List<FragmentInfo> tabPages = new ArrayList<>();
    /**
     * Label of the first tab. refreshText sets it, so it must run before the business info
     * arrives.
     */
    private String newestPostText;

    /**
     * Visibility is set before the animation starts so the show animation is drawn. isShowing
     * stays true until the animation ends.
     */
    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), R2.Anim.SHOW);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                isShowing = true;
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                isShowing = false;
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animator.setTarget(view);
        animator.start();
    }

    /**
     * In-progress flags that updateChatButton checks so it does not restart an animation already
     * running.
     */
    boolean isHiding = false;
    boolean isShowing = false;

    /**
     * The view is set to GONE only when the animation ends, so the hide animation stays visible
     * while it runs.
     */
    private void hideView(View view) {
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), R2.Anim.HIDE);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                isHiding = true;
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                isHiding = false;
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        animator.setTarget(view);
        animator.start();
    }

    // Fades the header view out as the content scrolls towards the threshold.
    private void updateHeaderAlpha(int scrollY) {
        if (null == getBinding()) {
            return;
        }

        // Alpha is (T - y) / (T - y/2). With T = 300: y = 0 gives 1, y = 100 gives 200/250 = 0.8,
        // y = 300 gives 0, and y = 400 gives -100/100, which is clamped to 0.
        int offset = scrollThreshold - scrollY;
        float alpha = offset;
        float beta = scrollThreshold - scrollY * 0.5f;
        // From y = 2T onward the divisor is zero or negative, so alpha is forced to 0 here before
        // the division.
        if (beta <= 0.f) {
            getBinding().placeholderView.setAlpha(0);

            return;
        }

        alpha /= beta;
        alpha = Math.max(0, alpha);

        getBinding().placeholderView.setAlpha(alpha);
    }

    private void loadData() {
        loadModules();
        loadBusinessInfo(businessId);
    }

    /**
     * Gives every pager tab a custom view built by tabViewHelper. Only tab 0 starts in the
     * selected style, and each tab's subtitle is its page title.
     */
    private void setupTabs(TabLayout tab, PagerAdapter adapter, List<ResoldBusinessTypeResp> types) {
        int pageCount = adapter.getCount();
        if (null == tabViewHelper) {
            tabViewHelper = new ResoldBusinessTabHolder();
        }

        for (int i = 0; i < pageCount; i++) {
            RelativeLayout wrapper = tabViewHelper.createBinding(context).getRoot();
            TabLayout.Tab tabRef = tab.getTabAt(i);
            if (null == tabRef) {
                continue;
            }

            tabRef.setCustomView(wrapper);
            tabViewHelper.bind(wrapper, 0 == i);
            tabViewHelper.setSubtitle(wrapper, tabRef.getText());
            // Tab 0 is the newest-posts page and has no type entry, so tab i reads its count from
            // types[i - 1]. With no types, no counts are set.
            if (0 == i || null == types || types.isEmpty()) {
                continue;
            }

            ResoldBusinessTypeResp typeResp = types.get(i - 1);
            tabViewHelper.setTitle(wrapper, typeResp.getCount());
        }

        // Keeps the custom views' selected styling in step with the TabLayout's selection.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (null == tab) {
                    return;
                }

                if (null == tab.getCustomView()) {
                    return;
                }

                tabViewHelper.bind(tab.getCustomView(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (null == tab) {
                    return;
                }

                if (null == tab.getCustomView()) {
                    return;
                }

                tabViewHelper.bind(tab.getCustomView(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    // Toggles the chat button by scroll offset and scroll state, then updates the header alpha.
    private void onContentScrolled(View view, int scrollX, int scrollY, int oldScrollY) {
        // A positive offset counts as scrolled. At zero or below the chat button is always hidden.
        // With a positive offset, oldScrollY 0 shows the button, 1 hides it and any other value
        // leaves it as it is.
        scrolledDown = scrollX > 0;
        if (!scrolledDown) {
            updateChatButton(false);
        } else if (0 == oldScrollY) {
            updateChatButton(true);
        } else if (1 == oldScrollY) {
            updateChatButton(false);
        }

        if (scrollX == this.scrollY) {
            return;
        }

        updateHeaderAlpha(scrollX);
        this.scrollY = scrollX;
    }

    /**
     * The refresh layout's load-more hook hands the request to the current tab's fragment. When
     * currentPage is past the list, the load is finished at once so the footer does not keep
     * spinning.
     */
    private void loadMoreTabContent(RefreshLayout refreshLayout) {
        if (currentPage >= tabPages.size()) {
            refreshLayout.finishLoadMore();

            return;
        }

        FragmentInfo fragmentInfo = tabPages.get(currentPage);
        if (null == fragmentInfo || null == fragmentInfo.getFragment()) {
            return;
        }

        // The cast holds because every page added to tabPages is built as a
        // ResoldBusinessTabFragment.
        ResoldBusinessTabFragment fragment = (ResoldBusinessTabFragment) fragmentInfo.getFragment();
        fragment.loadMoreIfNeeded();
    }

    /**
     * Receives the session from UserSessionStore. Without a session the sign-in page opens.
     * Without a member id, for example before business info loads, nothing happens.
     */
    private void openChat(UserSession session) {
        if (null == session) {
            openSignIn();

            return;
        }

        if (TextUtils.isEmpty(memberUserId)) {
            return;
        }

        KumanChatActivity.startChat(ResoldBusinessActivity.this
                , new KMUserInfo(session.getUserId(), session.getNickName(), session.getAvatarUrl())
                , new KMUserInfo(memberUserId, "", ""));
    }

    private void onChatClick(View view) {
        // subtitleText serves as the chat button, and it is also the view used for the
        // double-click throttle.
        if (null == getBinding() || CommonUtil.isFastDoubleClick(getBinding().subtitleText)) {
            return;
        }

        UserSessionStore.getInstance().getUserSession(this::openChat);
    }

    private void onHomepageClick(View view) {
        if (null == getBinding() || CommonUtil.isFastDoubleClick(getBinding().titleText)) {
            return;
        }

        if (TextUtils.isEmpty(memberUserId)) {
            return;
        }

        // Base "B" and member "9" give "B/u/user-9.html".
        openDetailPage(AppUrls.getInstance().getBaseUrl() + "/u/user-" + memberUserId + ".html");
    }

    /**
     * An empty id returns before any request, so the detail view and tabs are never filled.
     */
    private void loadBusinessInfo(String businessId) {
        if (TextUtils.isEmpty(businessId)) {
            return;
        }

        resoldClient.loadBusinessInfo(businessId, new ResultCallback<ResoldBusinessInfoResp, ApiError>() {
            @Override
            public void onSuccess(ResoldBusinessInfoResp data) {
                if (null == getBinding()) {
                    return;
                }

                // The detail view is bound even when data is null, and memberUserId then becomes
                // null too.
                getBinding().detailView.bindInfo(data);
                memberUserId = null == data ? null : data.getMemberUserId();
                ResoldBusinessTabFragment fragment = ResoldBusinessTabFragment.newInstance(memberUserId, null);
                fragment.setRefreshLayout(getBinding().refreshLayout);
                fragment.setFooter(getBinding().footer);
                FragmentInfo fragmentInfo = new FragmentInfo(fragment, false, newestPostText);
                // The list is cleared because loadData runs again on a page reload. Without the
                // clear the tabs would pile up on each reload.
                tabPages.clear();
                tabPages.add(fragmentInfo);
                pagerAdapter.setItems(tabPages);
                // Passing null types leaves the single newest tab without a count.
                setupTabs(getBinding().tabLayout, pagerAdapter, null);
                // The type tabs are added 200 ms later through the pager. addTypeTabs rechecks the
                // binding in case the screen has gone by then.
                getBinding().pager.postDelayed(() -> applyTypes(data), 200L);
            }

            @Override
            public void onFail(ApiError error) {
                // On failure the detail view is cleared, and no tabs are built.
                CommonUtil.showToast(context, error.getErrorMessage());
                if (null != getBinding()) {
                    getBinding().detailView.bindInfo(null);
                }
            }

            private void applyTypes(ResoldBusinessInfoResp data) {
                addTypeTabs(null == data ? null : data.getTypeList());
            }
        });
    }

    /**
     * Appends one tab per non-null type after the newest tab. Types [A, null, B] give tabPages
     * [newest, A, B], so shownTypes [A, B] lines up with tabs 1 and 2 in setupTabs.
     */
    private void addTypeTabs(List<ResoldBusinessTypeResp> types) {
        if (null == getBinding()) {
            return;
        }

        if (null == types || types.isEmpty()) {
            return;
        }

        List<ResoldBusinessTypeResp> shownTypes = new ArrayList<>();
        for (ResoldBusinessTypeResp typeResp : types) {
            if (null == typeResp) {
                continue;
            }

            shownTypes.add(typeResp);
            ResoldBusinessTabFragment fragment = ResoldBusinessTabFragment.newInstance(memberUserId, typeResp);
            fragment.setRefreshLayout(getBinding().refreshLayout);
            fragment.setFooter(getBinding().footer);
            FragmentInfo fragmentInfo = new FragmentInfo(fragment, true, typeResp.getTypename());
            tabPages.add(fragmentInfo);
        }

        // Every page is kept alive offscreen, replacing the initial limit of 3.
        getBinding().pager.setOffscreenPageLimit(tabPages.size());
        pagerAdapter.setItems(tabPages);
        setupTabs(getBinding().tabLayout, pagerAdapter, shownTypes);
    }

    private void loadModules() {
        // The two requests are independent and their results can arrive in either order.
        moduleClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> data) {
                if (null != getBinding()) {
                    // The "more" button is shown on any success, even when the list is empty. Null
                    // or empty data hands the panel null, and null entries are filtered out
                    // otherwise.
                    getBinding().titleBar.setMoreVisible(true);
                }

                List<FuncResp> funcs = null == data || data.isEmpty() ? null : data.stream()
                        .filter(Objects::nonNull).map(FuncResp::new)
                        .collect(Collectors.toList());
                menuPanel.setFuncs(funcs);
            }

            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) {
                    getBinding().titleBar.setMoreVisible(false);
                }
            }
        });
        moduleClient.loadModuleInfo("info", new ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(ModuleInfoResp data) {
                moduleUrl = data.getModuleUrl();
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * Shows the chat button only while it is not visible and not already showing, and hides it
     * only while it is not gone and not already hiding.
     */
    private void updateChatButton(boolean scrollDown) {
        if (null == getBinding()) {
            return;
        }

        if (scrollDown && getBinding().subtitleText.getVisibility() == View.VISIBLE) {
            return;
        }

        if (!scrollDown && View.GONE == getBinding().subtitleText.getVisibility()) {
            return;
        }

        if (scrollDown) {
            if (isShowing || getBinding().subtitleText.getVisibility() == View.VISIBLE) {
                return;
            }

            showView(getBinding().subtitleText);
        } else {
            if (isHiding || getBinding().subtitleText.getVisibility() == View.GONE) {
                return;
            }

            hideView(getBinding().subtitleText);
        }
    }


    /**
     * Null or destroyed callers are ignored. A null businessId still opens the screen, but
     * loadBusinessInfo then does nothing.
     */
    public static void open(Activity activity, String businessId) {
        if (null == activity || activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(activity, ResoldBusinessActivity.class);
        intent.putExtra(EXTRA_BUSINESS_ID, businessId);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityResoldBusinessBinding createBinding(Context context) {
        return ActivityResoldBusinessBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void initData() {
        super.initData();

        loadData();
    }

    @Override
    protected void initView() {
        super.initView();

        ModuleTitleBar titleBar = getBinding().titleBar;
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // The title bar is pushed below the status bar. The cast expects the parent layout to give
        // margin params.
        marginLayoutParams.topMargin = getStatusBarHeight();
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                ResoldBusinessActivity.super.onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean active) {
                if (null != menuPanel) {
                    menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() {

            }
        });

        // The menu panel fills the window (-1 is MATCH_PARENT) on top of the content and starts
        // hidden. It needs context, which onCreate sets before initView.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        addContentView(menuPanel, contentLayoutParams);
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                directMenuModule(func.getCode(), func.getUrl());
            }

            @Override
            public void onCloseSelected() {
                // The share link is built once the current user id arrives asynchronously.
                UserSessionStore.getInstance().getCurrentUserIdAsync(this::shareModule);
            }

            @Override
            public void onReportSelected() {

            }

            private void shareModule(String userId) {
                // A logged-out share link is moduleUrl/business-<id>.html. With a user id,
                // "?fromShare=<userId>" is appended, e.g. moduleUrl "M", id 7 and user 5 give
                // "M/business-7.html?fromShare=5". moduleUrl is set only once loadModuleInfo
                // succeeds.
                String sharedPageUrl;
                if (TextUtils.isEmpty(userId)) {
                    sharedPageUrl = TextUtils.isEmpty(moduleUrl) ? "" : moduleUrl + "/" + "business-" + businessId + ".html";
                } else {
                    // Without moduleUrl both branches share an empty link rather than a partial
                    // path.
                    if (TextUtils.isEmpty(moduleUrl)) {
                        sharedPageUrl = "";
                    } else {
                        sharedPageUrl = moduleUrl + "/" + "business-" + businessId + ".html?fromShare=" + userId;
                    }
                }

                ShareInfoModel shareInfo = new ShareInfoModel("", "", sharedPageUrl, "");
                // The same link goes into both the share info and the share function config.
                ShareFuncConfig funcConfig = new ShareFuncConfig(sharedPageUrl);
                openShare(shareInfo, funcConfig);
            }
        });
        getBinding().scrollView.setOnVerticalScrollChangeListener(this::onContentScrolled);

        getBinding().detailView.setPossessActivity(this);
        getBinding().detailView.setResoldClientFactory(resoldClient);

        getBinding().refreshLayout.setOnLoadMoreListener(this::loadMoreTabContent);
        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                if (null == getBinding()) {
                    return;
                }

                // The scroll view's sticky offset follows the footer while it is dragged.
                getBinding().scrollView.setStickyOffset(offset);
            }
        });
        getBinding().pager.setOffscreenPageLimit(3);
        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (null == getBinding()) {
                    return;
                }

                // Acts only once a page swipe has settled.
                if (ViewPager.SCROLL_STATE_IDLE != state) {
                    return;
                }

                FragmentInfo item = tabPages.get(currentPage);
                if (null == item || null == item.getFragment()) {
                    return;
                }

                ResoldBusinessTabFragment fragment = (ResoldBusinessTabFragment) item.getFragment();
                // On the first settle on a type tab, the flag is cleared and its content view is
                // initialised once. Later settles instead sync the footer's no-more-data state
                // with that fragment, so switching tabs restores or ends load-more.
                if (item.isEnabled()) {
                    tabPages.get(currentPage).setEnabled(false);
                    fragment.initContentView(fragment.getView());
                } else {
                    if (fragment.canLoadMore()) {
                        getBinding().footer.setNoMoreData(false);
                        getBinding().refreshLayout.setNoMoreData(false);
                    } else {
                        getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        // setupWithViewPager fills the tab texts from the adapter's page titles, which setupTabs
        // later reads as subtitles. loadData runs after initView, so the adapter exists before any
        // response arrives.
        pagerAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager());
        getBinding().pager.setAdapter(pagerAdapter);
        getBinding().tabLayout.setupWithViewPager(getBinding().pager);
        getBinding().scrollView.setAutoAdjustHeightAtBottomView(true);

        getBinding().subtitleText.setOnClickListener(this::onChatClick);
        getBinding().titleText.setOnClickListener(this::onHomepageClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // The fade distance is 120dp converted to pixels for this screen's density.
        scrollThreshold = DensityUtil.dpToPx(this, 120.0F);
        // The clients are created before initView because it hands resoldClient to the detail
        // view.
        resoldClient = new NavFuncClient(context);
        moduleClient = new ServerApiClient(context);
        // Registers for the reload and message-count events, and onDestroy unregisters.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        businessId = null == intent ? null : intent.getStringExtra(EXTRA_BUSINESS_ID);

        // The order matters: views and the adapter come first, then the texts (including
        // newestPostText), then the requests that use both.
        initView();
        refreshText();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        refreshText();
        moduleClient = new ServerApiClient(context);
        resoldClient = new NavFuncClient(context);
        if (null != getBinding()) {
            getBinding().detailView.setResoldClientFactory(resoldClient);
            loadData();
        }
    }

    /**
     * Each text comes from the cached site config, or from the built-in strings when no config is
     * cached.
     */
    protected void refreshText() {
        if (null == getBinding()) {
            return;
        }

        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        getBinding().titleText.setText(null == siteConfig ? getString(R2.ResoldStrings.TEXT_BUSINESS_HOMEPAGE) : siteConfig.getTextBusinessHomepage());
        getBinding().subtitleText.setText(null == siteConfig ? getString(R2.ResoldStrings.TEXT_CHAT) : siteConfig.getTextChat());
        newestPostText = null == siteConfig ? getString(R2.ResoldStrings.TEXT_NEWEST_POST) : siteConfig.getTextNewestPost();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (null != menuPanel) {
            menuPanel.setBadgeCount(null == event ? 0 : event.getMsgCount());
        }

        if (null != getBinding()) {
            getBinding().titleBar.setMsgTagVisible(event != null && event.getMsgCount() > 0);
        }
    }
}

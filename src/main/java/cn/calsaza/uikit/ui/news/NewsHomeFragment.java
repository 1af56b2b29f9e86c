/*
 * Builds a news home screen: a horizontal category strip above a ViewPager of tab pages, with a
 * city label, a title bar and a menu panel laid over the activity's content. On view creation it
 * requests the menu modules and the module info. The module info decides which fixed tabs follow
 * the top-news tab, and then the city's news categories are fetched and appended as more tabs.
 * tabTitles and tabItems stay index-aligned and feed the pager adapter, the category strip and the
 * channel dialog, while selectTab3 keeps the strip, the pager and currentIndex in step. EventBus
 * subscribers relabel tabs on page reload, rebuild everything on a city change and update the
 * message badge.
 */
package cn.calsaza.uikit.ui.news;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.AppUrls;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.base.BaseTabFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.news.adapter.NewsCategoryAdapter;
import cn.calsaza.uikit.ui.news.dialog.NewsChannelDialogFragment;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.news.server.resp.NewsCategoryResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsModuleInfoResp;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;
import cn.jzvd.Jzvd;

import java.util.ArrayList;
import java.util.List;

import error.ApiError;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

import resource.Ids;
import resource.Layouts;
import resource.Strings;

import callback2.BooleanStateListener;

public class NewsHomeFragment extends BaseHomeFragment {
    /**
     * Index last passed to selectTab3; the scroll-idle handler uses it to pick the page whose
     * content it initialises.
     */
    private int currentIndex = 0;
    /**
     * Pager position of the media tab, or -1 when there is none; rebuildTabs resets it to -1
     * before adding tabs.
     */
    private int mediaTabPosition = -1;
    /**
     * Host activity captured in onCreate; every helper and client below is built from it.
     */
    private Context context;
    //标题部分
    private RecyclerView categoryList;
    private NewsCategoryAdapter categoryAdapter;
    private ViewPager viewPager;
    private NoTitleFragmentPagerAdapter pagerAdapter;
    /**
     * Pages for the pager, in the same order as tabTitles: fixed tabs first, then one per fetched
     * category.
     */
    private final List<FragmentInfo> tabItems = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    // 当前模块标识
    private int viewType;
    private ModuleTitleBar titleBar;
    private MenuPanelView menuPanel;
    private ServerApiClient serverClient;
    private NewsClient newsServer;

    // 切城市相关
    private TextView cityView;
    // 当前城市ID
    private String cityId;
    // 当前城市固定，不能根据定位变更城市
    private boolean cityFixed;
    private String moduleTitle;
    private String moduleUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareImage;

    /**
     * Null until fetchModuleInfo succeeds with a result; while null, rebuildTabs builds only the
     * top-news tab and onRefreshData stops after relabelling tab 0.
     */
    private NewsModuleInfoResp moduleInfo;
    /**
     * These tab indexes are set only when their tab is built and are never reset, so onRefreshData
     * also checks the matching flag and the list size before using one.
     */
    private int videoTabIndex;
    private int mediaTabIndex;
    private int specificTabIndex;
    private int atlasTabIndex;
    private int shortVideoTabIndex;

    /**
     * Static, so one listener is shared by every instance; onPageSelected tells it whether the
     * newly selected page is the media tab.
     */
    private static BooleanStateListener onSwitchNewsPageListener;

    /**
     * Stores viewType under the same key that onCreate reads back.
     */
    public static NewsHomeFragment newInstance(int viewType) {
        NewsHomeFragment fragment = new NewsHomeFragment();
        Bundle args = new Bundle();
        args.putInt("BaseHomeFragment.viewType", viewType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The three hooks below are left empty; views are built in onCreateView through initViews, and
     * loading starts from onNetworkConnected.
     */
    @Override
    public void setupViews() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured first because every call below needs a Context.
        this.context = getActivity();
        cityFixed = SiteCityUtils.isSingleSiteCity(context);
        serverClient = new ServerApiClient(context);
        newsServer = new NewsClient(context);
        Bundle bundle = getArguments();
        viewType = bundle != null ? bundle.getInt("BaseHomeFragment.viewType", 3) : 3;
        // On a fresh instance tabTitles is empty and moduleInfo is null, so this call changes
        // nothing yet.
        onRefreshData();
        if (TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
            // With either location permission the host activity locates the city and calls
            // onLocateCity; without it the city picker opens. The cast assumes the host is a
            // BaseActivity.
            if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    && getActivity() != null) {
                ((BaseActivity) getActivity()).checkCurrentLocateCity(this::onLocateCity);
            } else {
                CitySelectActivity.openFromFragment(this, false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The panel was added to the activity's content view rather than this fragment's view, so
        // it must be detached here. Otherwise it would stay on screen, and the next onCreateView
        // would add another one.
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        super.onDestroyView();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(Layouts.fragment_news_home, container, false);
        // 处理沉浸式状态栏
        initViews(rootView);
        onNetworkConnected();
        onRefreshData();
        return rootView;
    }

    @Override
    protected void onNetworkConnected() {
        // Re-read from storage so the category request that follows uses the currently saved city.
        cityId = SiteCityUtils.getCityId(context);
        loadModuleData();
    }

    @Override
    protected void onRefreshData() {
        // Relabels existing tabs in place, without rebuilding them, using site-config text and
        // falling back to string resources when the config is null.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        if (!tabTitles.isEmpty()) {
            String title = config == null ? getString(Strings.top_news) : config.getTextTopNews();
            tabTitles.set(0, title);
            if (categoryAdapter != null) {
                categoryAdapter.setCategoryName(0, title);
            }
        }
        if (moduleInfo == null) {
            return;
        }
        // The > 0 check skips index 0, which always holds top news, and also a tab index that was
        // never assigned and so still holds 0.
        if (moduleInfo.canShowVideoArticle() && videoTabIndex > 0 && tabTitles.size() > videoTabIndex) {
            String title = config == null ? getString(Strings.video) : config.getTextVideo();
            tabTitles.set(videoTabIndex, title);
            if (categoryAdapter != null) {
                categoryAdapter.setCategoryName(videoTabIndex, title);
            }
        }
        if (moduleInfo.canShowMediaArticle() && mediaTabIndex > 0 && tabTitles.size() > mediaTabIndex) {
            String title = config == null ? getString(Strings.media_num) : config.getTextMediaNum();
            tabTitles.set(mediaTabIndex, title);
            if (categoryAdapter != null) {
                categoryAdapter.setCategoryName(mediaTabIndex, title);
            }
        }
        if (moduleInfo.canShowSpecificArticle() && specificTabIndex > 0 && tabTitles.size() > specificTabIndex) {
            String title = config == null ? getString(Strings.specific) : config.getTextSpecific();
            tabTitles.set(specificTabIndex, title);
            if (categoryAdapter != null) {
                categoryAdapter.setCategoryName(specificTabIndex, title);
            }
        }
        if (moduleInfo.canShowAtlasArticle() && atlasTabIndex > 0 && tabTitles.size() > atlasTabIndex) {
            String title = config == null ? getString(Strings.atlas) : config.getTextAtlas();
            tabTitles.set(atlasTabIndex, title);
            if (categoryAdapter != null) {
                categoryAdapter.setCategoryName(atlasTabIndex, title);
            }
        }
        if (moduleInfo.canShowShortVideoArticle() && shortVideoTabIndex > 0 && tabTitles.size() > shortVideoTabIndex) {
            String title = config == null ? getString(Strings.mini_video) : config.getTextMiniVideo();
            tabTitles.set(shortVideoTabIndex, title);
            if (categoryAdapter != null) {
                categoryAdapter.setCategoryName(shortVideoTabIndex, title);
            }
        }
    }

    @Override
    public BaseHomeFragment selectTab(int selected) {
        // Returns a new instance whose viewType is the given value.
        return NewsHomeFragment.newInstance(selected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        if (cityFixed) {// 目前单城市，不需要根据定位切换城市，也不需要手动选择城市
            return;
        }
        if (event.isSeparateCitySelect()) {
            return;
        }
        SiteCityResp siteCity = event.getSiteCity();
        // String.valueOf turns a null cityId into the text "null" instead of throwing. Only a
        // different city is saved, so later getCityId calls and onNetworkConnected pick it up.
        if (siteCity != null && !String.valueOf(cityId).equals(siteCity.getCityId())) {
            // 保存城市信息
            SiteCityUtils.setCityName(context, siteCity.getChineseName());
            SiteCityUtils.setCityId(context, siteCity.getCityId());
            SiteCityUtils.setCityDomain(context, siteCity.getDomain());
            cityId = siteCity.getCityId();
            if (cityView != null) {
                cityView.setText(siteCity.getChineseName());
            }
        }
        // This step always runs, even when the city did not change.
        reloadForCity();
    }

    /**
     * Uses new clients and a fresh pager adapter so pages for the old city are not reused, then
     * rebuilds all tabs.
     */
    private void reloadForCity() {
        serverClient = new ServerApiClient(context);
        newsServer = new NewsClient(context);
        pagerAdapter = new NoTitleFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to six pages on each side alive until loadCategories raises the limit to the
        // full tab count.
        viewPager.setOffscreenPageLimit(6);
        rebuildTabs(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (menuPanel != null) {
            // A null event clears the badge to 0 and hides the title-bar tag.
            menuPanel.setBadgeCount(event == null ? 0 : event.getMsgCount());
        }
        if (titleBar != null) {
            titleBar.setMsgTagVisible(event != null && event.getMsgCount() > 0);
        }
    }

    public void checkoutMedia() {
        // Does nothing when no media tab was built.
        if (mediaTabPosition >= 0) {
            selectTab3(mediaTabPosition);
        }
    }

    public void checkoutTopNews() {
        // Goes back to top news only when the media tab is the current one.
        if (currentIndex == mediaTabPosition && mediaTabPosition >= 0) {
            selectTab3(0);
        }
    }

    private void initViews(@NonNull View view) {
        // Pushes the root view below the status bar; the cast assumes the container supplied
        // margin layout params.
        ViewGroup.MarginLayoutParams llParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        llParams.topMargin = getStatusBarHeight();
        view.setLayoutParams(llParams);
        cityView = view.findViewById(Ids.tv_city);
        // When the city is fixed the label is hidden and gets no click handler.
        cityView.setVisibility(cityFixed ? View.GONE : View.VISIBLE);
        if (!cityFixed) {
            String city = SiteCityUtils.getCityName(context);
            if (!TextUtils.isEmpty(city)) {
                cityView.setText(city);
            }
            cityView.setOnClickListener(v -> onClickCity(v));
        }
        // 标题栏
        titleBar = view.findViewById(Ids.title_bar);
        // 2 shows the bar with its back button, 1 hides the bar, and 3 shows it without back; any
        // other value leaves the inflated state.
        switch (viewType) {
            case 2:
                titleBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                titleBar.setVisibility(View.GONE);
                break;
            case 3:
                titleBar.setVisibility(View.VISIBLE);
                titleBar.hideBack();
        }
        titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onCirclePost() {
            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (menuPanel != null) {
                    menuPanel.toggle();
                }
            }

            @Override
            public void onBack() {
                FragmentActivity activity = getActivity();
                if (null != activity) {
                    activity.onBackPressed();
                }
            }
        });
        // 菜单
        menuPanel = new MenuPanelView(context);
        // Starts hidden and fills the whole activity content as an overlay, which is why it gets
        // the status bar height.
        menuPanel.setVisibility(View.GONE);
        if (getActivity() != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            getActivity().addContentView(menuPanel, params);
        }
        menuPanel.setStatusBarHeight(getStatusBarHeight());

        // Initial badge comes from the stored count; later changes arrive through showMsgCount.
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));

        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp resp) {
                handleFuncResp(context, resp, "article");
            }

            @Override
            public void onReportSelected() {
            }

            @Override
            public void onCloseSelected() {
                // Opens the share sheet built from the share fields and moduleUrl that
                // fetchModuleInfo stored; it is skipped when the fragment is detached or the
                // activity is destroyed.
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null && !activity.isDestroyed()) {
                    activity.openShare(new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage), new ShareFuncConfig(moduleUrl));
                }
            }
        });
        viewPager = view.findViewById(Ids.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes also go through selectTab3 so the strip highlight and currentIndex follow
                // the pager.
                selectTab3(position);
                if (onSwitchNewsPageListener != null) {
                    // Reports true only when a media tab exists and is the selected page.
                    onSwitchNewsPageListener.onChanged(mediaTabPosition >= 0 && position == mediaTabPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 滑动停止后再初始化当前标签页内容
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // An enabled FragmentInfo marks content not yet initialised. The first time
                    // its page settles, the flag is cleared and initContentView runs once. The
                    // cast assumes every page is a BaseTabFragment.
                    if (!tabItems.isEmpty() && currentIndex < tabItems.size()) {
                        FragmentInfo nowInfo = tabItems.get(currentIndex);
                        if (nowInfo != null) {
                            Fragment nowFragment = nowInfo.getFragment();
                            if (nowFragment != null) {
                                BaseTabFragment tabFragment = (BaseTabFragment) nowFragment;
                                if (nowInfo.isEnabled()) {
                                    tabItems.get(currentIndex).setEnabled(false);
                                    tabFragment.initContentView(tabFragment.getView());
                                }
                            }
                        }
                    }
                }
            }
        });
        // Starts empty; rebuildTabs fills it.
        pagerAdapter = new NoTitleFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(6);

        // 分类列表
        categoryList = view.findViewById(Ids.rv_category);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(layoutManager);
        categoryAdapter = new NewsCategoryAdapter(context);
        categoryList.setAdapter(categoryAdapter);
        // A tap on a strip item selects the same index in the pager, which works because titles
        // and pages share indexes.
        categoryAdapter.setListener(this::onCategorySelected);
        // 标签菜单按钮
        ImageView channelIcon = view.findViewById(Ids.iv_channel);
        channelIcon.setOnClickListener(v -> showChannelDialog(v));
    }

    private void rebuildTabs(boolean reload) {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Both lists are cleared and rebuilt together so they stay aligned. For example, with only
        // video and atlas enabled, the titles become top, video, atlas, videoTabIndex becomes 1,
        // atlasTabIndex becomes 2 and mediaTabPosition stays -1.
        tabTitles.clear();
        tabTitles.add(siteConfig == null ? getString(Strings.top_news) : siteConfig.getTextTopNews());
        tabItems.clear();
        mediaTabPosition = -1;
        TopNewsTabFragment topNewsFragment = TopNewsTabFragment.newInstance();
        topNewsFragment.setMediaListener(() -> checkoutMedia());
        topNewsFragment.setMediaListener(() -> openMediaPage());
        // Created disabled, so the scroll-idle handler never calls initContentView for the
        // top-news page.
        tabItems.add(new FragmentInfo(topNewsFragment, false));
        if (moduleInfo != null) {
            if (moduleInfo.canShowVideoArticle()) {
                videoTabIndex = tabTitles.size();
                tabTitles.add(siteConfig == null ? getString(Strings.video) : siteConfig.getTextVideo());
                tabItems.add(new FragmentInfo(VideoTabFragment.newInstance(), true));
            }
            if (moduleInfo.canShowMediaArticle()) {
                mediaTabIndex = tabTitles.size();
                tabTitles.add(siteConfig == null ? getString(Strings.media_num) : siteConfig.getTextMediaNum());
                tabItems.add(new FragmentInfo(MediaTabFragment.newInstance(false), true));
                // Equals mediaTabIndex here, but unlike that field it goes back to -1 on every
                // rebuild without a media tab.
                mediaTabPosition = tabTitles.size() - 1;
            }
            if (moduleInfo.canShowSpecificArticle()) {
                specificTabIndex = tabTitles.size();
                tabTitles.add(siteConfig == null ? getString(Strings.specific) : siteConfig.getTextSpecific());
                tabItems.add(new FragmentInfo(SpecificTabFragment.newInstance(), true));
            }
            if (moduleInfo.canShowAtlasArticle()) {
                atlasTabIndex = tabTitles.size();
                tabTitles.add(siteConfig == null ? getString(Strings.atlas) : siteConfig.getTextAtlas());
                tabItems.add(new FragmentInfo(AtlasTabFragment.newInstance(), true));
            }
            if (moduleInfo.canShowShortVideoArticle()) {
                shortVideoTabIndex = tabTitles.size();
                tabTitles.add(siteConfig == null ? getString(Strings.mini_video) : siteConfig.getTextMiniVideo());
                tabItems.add(new FragmentInfo(ShortVideoTabFragment.newInstance(), true));
            }
        }
        // Pager and strip show the fixed tabs at once; category tabs are appended when their
        // request returns.
        pagerAdapter.setItems(tabItems);
        categoryAdapter.refresh(tabTitles);
        loadCategories(reload);
    }

    private void scrollToTab(int index) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) categoryList.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Both calls return -1 when no item is fully visible, so any index of 0 or more then
        // counts as off screen and is scrolled to.
        int lastPos = layoutManager.findLastCompletelyVisibleItemPosition();
        int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (index > lastPos || index < firstPos) {
            layoutManager.scrollToPosition(index);
        }
        categoryAdapter.setSelected(index);
    }

    private void selectTab3(int pos) {
        currentIndex = pos;
        scrollToTab(currentIndex);
        viewPager.setCurrentItem(pos, true);
        // Releases every video player on each tab switch, so playback from the previous page
        // stops.
        Jzvd.releaseAllVideos();
    }

    private void onClickCity(@NonNull View view) {
        // Rapid repeat taps are ignored so the picker does not open twice.
        if (!CommonUtil.isFastDoubleClick(cityView)) {
            CitySelectActivity.openFromFragment(this, false);
        }
    }

    private void onCategorySelected(int pos, int id, String item) {
        selectTab3(pos);
    }

    private void showChannelDialog(@NonNull View view) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Dialog height is the screen height minus the status bar minus 44 dp. For example, a 2000
        // px screen with a 60 px status bar, where dpToPx gives 132 px, yields 1808.
        int showHeight = dm.heightPixels - super.getStatusBarHeight() - DensityUtil.dpToPx(context, 44.0F);
        // The cast holds because tabTitles is created as an ArrayList, and the live list itself is
        // passed.
        NewsChannelDialogFragment outDialog = NewsChannelDialogFragment.newInstance(showHeight, (ArrayList<String>) tabTitles);
        outDialog.setListener(this::onChannelSelected);
        // commitAllowingStateLoss lets the dialog be added even after state was saved, but the add
        // is then not kept across a restore.
        getChildFragmentManager().beginTransaction().add(outDialog, "").commitAllowingStateLoss();
    }

    private void onChannelSelected(int pos, int id, Object item) {
        selectTab3(pos);
    }

    private void openMediaPage() {
        // Switches to the media tab when one exists; otherwise it opens a page, using the base URL
        // path when moduleUrl is empty and moduleUrl plus "/index.html?type=media" when it is not.
        if (mediaTabPosition >= 0) {
            checkoutMedia();
        } else {
            openLoadPage(TextUtils.isEmpty(moduleUrl) ? AppUrls.getInstance().getBaseUrl() + "/article/index.html?type=media" : moduleUrl + "/index.html?type=media");
        }
    }

    /**
     * Updates the label; checkCurrentLocateCity stores the located city after this callback
     * returns, so the page is reloaded, as for a picked city, once that is done.
     */
    private void onLocateCity(SiteCity city) {
        // city is dereferenced directly, so the locate callback must not pass null.
        String cityName = city.getChineseName();
        if (!cityFixed && !TextUtils.isEmpty(cityName)) {
            if (cityView != null) {
                cityView.setText(cityName);
            }
        }
        // No reload is scheduled when the view is already gone.
        if (getView() != null) {
            getView().post(this::reloadForCity);
        }
    }

    private void loadModuleData() {
        // 首先加载功能菜单
        serverClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> result) {
                // The more button appears only after the modules load; on failure it stays hidden.
                titleBar.setMoreVisible(true);
                List<FuncResp> funcList = new ArrayList<>();
                // Copies each module's fields into a FuncResp, the type the menu panel accepts.
                for (MoreModuleResp moreModuleResp : result) {
                    FuncResp resp = new FuncResp();
                    resp.setName(moreModuleResp.getName());
                    resp.setCode(moreModuleResp.getCode());
                    resp.setIconUrl(moreModuleResp.getIconUrl());
                    resp.setUrl(moreModuleResp.getUrl());
                    resp.setTitle(moreModuleResp.getTitle());
                    resp.setDescription(moreModuleResp.getDescription());
                    resp.setLogo(moreModuleResp.getLogo());
                    resp.setShowH5(moreModuleResp.isShowH5());
                    funcList.add(resp);
                }
                menuPanel.setFuncs(funcList);
            }

            @Override
            public void onFail(ApiError err) {
                titleBar.setMoreVisible(false);
            }
        });
        newsServer.fetchModuleInfo(new ResultCallback<NewsModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(NewsModuleInfoResp result) {
                moduleInfo = result;
                // A null result blanks the strings but also leaves moduleInfo null, so only the
                // top-news tab is built.
                moduleUrl = result == null ? "" : result.getModuleUrl();
                shareTitle = result == null ? "" : result.getShareTitle();
                shareDesc = result == null ? "" : result.getShareDesc();
                shareImage = result == null ? "" : result.getShareImage();
                moduleTitle = result == null ? "" : result.getModuleTitle();
                titleBar.setTitle(moduleTitle);
                // The tabs are rebuilt only once module info arrives; on failure they stay as they
                // were.
                rebuildTabs(false);
            }

            @Override
            public void onFail(ApiError err) {
            }
        });
    }

    private void loadCategories(boolean reload) {
        newsServer.fetchNewsCategories(cityId, new ResultCallback<List<NewsCategoryResp>, ApiError>() {
            @Override
            public void onSuccess(List<NewsCategoryResp> result) {
                // A null or empty result leaves only the fixed tabs.
                if (result == null || result.isEmpty()) {
                    return;
                }
                List<String> list = new ArrayList<>();
                for (NewsCategoryResp resp : result) {
                    if (resp == null) {
                        continue;
                    }
                    list.add(resp.getTypename());
                    // One page per non-null category, created enabled so its content initialises
                    // on first visit, and appended after the fixed tabs.
                    OtherNewsTabFragment fragment = OtherNewsTabFragment.newInstance(resp.getId());
                    tabItems.add(new FragmentInfo(fragment, true, resp.getTypename()));
                }
                tabTitles.addAll(list);
                // Keeps every tab alive. For example, 3 fixed tabs plus 4 categories give a limit
                // of 7.
                viewPager.setOffscreenPageLimit(tabTitles.size());
                pagerAdapter.setItems(tabItems);
                categoryAdapter.appendItems(list);
                // Jumps back to the first tab after each category load.
                selectTab3(0);
            }

            @Override
            public void onFail(ApiError err) {
            }
        });
    }
}

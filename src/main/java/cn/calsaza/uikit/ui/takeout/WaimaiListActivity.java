/*
 * Shows the takeout store list screen: a pager with one list fragment per navigation category,
 * icon and text tab strips, sort and tag filters, a search entry, a pull-to-refresh container and
 * a module menu panel. Launch arguments (category list, default category id, optional location)
 * travel through TempDataCache and are read back in onCreate, which builds the views before
 * loading any data. Coordinates come from the passed location, from device location when privacy
 * consent and permission allow, or else from the server's site city, with "0" when that lookup
 * fails. The asynchronous paths end in refreshTabFragments, which pushes the coordinates and
 * current filters into every tab fragment, refreshes the selected one and resets the others.
 * Location results are posted through a weakly referencing handler bound to the creating looper.
 */
package cn.calsaza.uikit.ui.takeout;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.SignParam;
import cn.calsaza.nativeui.server.client.TakeoutClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.home.dialog.SearchDialogFragment;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.takeout.adapter.WaimaiListTagsAdapter;
import cn.calsaza.uikit.ui.takeout.databinding.ActivityWaimaiListBinding;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutSortCategoryExpandView;
import cn.calsaza.uikit.ui.takeout.widget.WaimaiListSortTabsView;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.pager.TitleFragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import NetworkCallbacks.ResultCallback;
import error.ApiError;
import callback2.ConfirmListener;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * 外卖列表页
 */
@RuntimePermissions
public class WaimaiListActivity extends BaseBindingActivity<ActivityWaimaiListBinding> {

    /**
     * Keys for passing launch arguments through TempDataCache instead of Intent extras; launch
     * writes them and onCreate reads them with takeValue, so both sides must use the same strings.
     */
    private static final String LOCATION_KEY = "TakeoutListActivity.location";
    private static final String TAB_NAV_LIST_KEY = "TakeoutListActivity.tabNavList";
    private static final String DEFAULT_TAB_NAV_KEY = "TakeoutListActivity.defaultTabNav";

    /**
     * Message "what" codes for LocationHandler, not permission request codes: REQUEST_LOCATION
     * means the coordinates are already stored, REQUEST_LOCATION_SETTINGS means fall back to the
     * server's site city.
     */
    private static final int REQUEST_LOCATION = 1;
    private static final int REQUEST_LOCATION_SETTINGS = 2;

    /**
     * Built in initView; attached before the permission check and dismissed by the permission
     * callbacks.
     */
    private PermissionRequestHintView permissionHintView;
    private Context context;
    /**
     * Created in onCreate on the current looper, so location results posted to it are handled on
     * that thread.
     */
    private LocationHandler handler;
    /**
     * Both clients are replaced on refresh and on every location result; fragments only see a new
     * tabClient once it is pushed to them through setApiClient.
     */
    private ServerApiClient listClient;
    private TakeoutClient tabClient;
    //模块信息
    private ModuleInfoResp moduleInfo;
    //导航列表
    private List<NavFuncResp> navFuncList;
    /**
     * Id of the category to select first; "" when none was passed, which never matches because
     * empty ids are skipped in every comparison.
     */
    private String defaultTabId;
    //上次滚动位置
    private int lastScrollY;
    /**
     * Location passed at launch; when non-null, initData takes the coordinates from it and skips
     * the locate-or-site-city step.
     */
    private Location location;
    /**
     * Text for the never-ask-again dialog, from the site config when present, otherwise from the
     * string resource.
     */
    private String neverAskAgainHint;
    /**
     * Re-read from the system in locateIfPermitted, onResume and requestLocationPermission, and
     * set by the permission callbacks.
     */
    private boolean hasLocationPermission = false;
    /**
     * One entry per tab in pager order; its enabled flag means the fragment's content was never
     * initialized, and its loaded flag means it must refresh the next time it is shown.
     */
    private final List<FragmentInfo> tabFragments = new ArrayList<>();
    private TitleFragmentPagerAdapter pagerAdapter;
    //纬度
    private String latitude;
    //经度
    private String longitude;
    //选中的tab
    private int selectedTabIndex = 0;
    //筛选参数之一(排序)
    private SignParam sortFilter;
    //筛选参数之一(标签筛选)
    private SignParam tagFilter;
    //更多弹 menuPanel
    private MenuPanelView menuPanel;

    /**
     * Stores the three arguments in TempDataCache and starts this activity from the fragment; a
     * null or detached fragment returns before anything is stored or started.
     */
    public static void launch(Fragment fragment, String defaultTabId,
                              List<NavFuncResp> navFuncList,
                              Location location) {
        if (fragment == null || fragment.isDetached()) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), WaimaiListActivity.class);
        TempDataCache.getInstance().put(DEFAULT_TAB_NAV_KEY, defaultTabId);
        TempDataCache.getInstance().put(TAB_NAV_LIST_KEY, navFuncList);
        TempDataCache.getInstance().put(LOCATION_KEY, location);
        fragment.startActivity(intent);
    }

    @Override
    protected ActivityWaimaiListBinding createBinding(Context context) {
        return ActivityWaimaiListBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        this.context = this;
        //初始化 client
        this.listClient = new ServerApiClient(context);
        this.tabClient = new TakeoutClient(context, null);
        // Looper.myLooper() inside onCreate is the main looper, so handler messages run on the UI
        // thread.
        this.handler = new LocationHandler(Looper.myLooper(), this);

        //文案
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Site config text wins over the bundled string resource whenever the config is present.
        String strAll = siteConfig == null ? getString(R.string.text_all) : siteConfig.getTextAll();
        this.neverAskAgainHint = siteConfig == null ? getString(R.string.location_permission_never_ask_hint) : siteConfig.getTextLocationRequestPermissionNeverAskHint();

        //获取导航参数
        Object tempD = TempDataCache.getInstance().takeValue(TAB_NAV_LIST_KEY, null);
        if (Objects.nonNull(tempD) && tempD instanceof List) {
            List navFuncs = (List) tempD;
            this.navFuncList = new ArrayList<>();
            //加入一个全部分类
            NavFuncResp all = new NavFuncResp();
            all.setId("");
            all.setName(strAll);
            all.setIconDrawableId(R.drawable.ic_nav_all);
            navFuncList.add(all);
            if (!navFuncs.isEmpty()) {
                // Each element goes through addNavFunc, which drops nulls, non-NavFuncResp values
                // and paotui entries.
                navFuncs.forEach(nav -> addNavFunc(nav));
            }
        }
        // Missing values fall back to null for the location and "" for the default tab id.
        this.location = (Location) TempDataCache.getInstance().takeValue(LOCATION_KEY, null);
        this.defaultTabId = (String) TempDataCache.getInstance().takeValue(DEFAULT_TAB_NAV_KEY, "");
        // Order matters: initView creates pagerAdapter and permissionHintView, which
        // applyPermissionText and then setupTabFragments inside initData depend on.
        initView();
        applyPermissionText(siteConfig);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the module info and menu requests first; the module info callback also runs the
        // privacy-gated location step once it answers.
        loadRemoteData();
        //如果传递过来位置参数，就不用定位了
        if (this.location != null) {
            this.latitude = String.valueOf(location.getLatitude());
            this.longitude = String.valueOf(location.getLongitude());

        } else {
            // Without privacy consent no device location is attempted; the server's site city
            // supplies coordinates and the permission hint is shown.
            if (AppPreferenceUtils.isPrivacyShown(context)) {
                locateIfPermitted();
            } else {
                loadSiteCity();
            }
        }
        // Tabs are built now even when coordinates are still pending; the asynchronous paths
        // deliver them later through refreshTabFragments.
        setupTabFragments();
    }

    /**
     * 请求数据
     */
    private void loadRemoteData() {
        //模块的详情
        loadModuleInfo();
        //模块"更多"的选项
        loadMoreModules();
        // The sort category panel is reset to its nearby categories on every load, including each
        // pull-to-refresh.
        if (getBinding() != null) {
            //刷新分类数据
            getBinding().sortCategoryView.showNearbySortCategories();
        }
    }

    private void locateIfPermitted() {
        // hasSelfPermissions returns true only when both fine and coarse location are granted.
        this.hasLocationPermission = PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (this.hasLocationPermission) {
            if (getBinding() != null) {
                getBinding().locatePermissionHintView.setVisibility(View.GONE);
            }
            // Calls through the generated dispatcher rather than onLocationGranted directly, so
            // the annotated permission check and its denied or never-ask callbacks apply.
            WaimaiListActivityPermissionsDispatcher.onLocationGrantedWithPermissionCheck(this);
        } else {
            // Without permission the server's site city supplies coordinates, and loadSiteCity
            // shows the hint offering to turn location on.
            loadSiteCity();
        }
    }

    /**
     * 加载icon样式的标签
     */
    private void setupIconTabs() {
        // Must run after tabLayout.setupWithViewPager so the tabs exist; tab i is paired with
        // navFuncList entry i and gets a custom icon-and-title view.
        if (getBinding() == null) {
            return;
        }
        // Nothing to decorate when the adapter holds no pages.
        if (pagerAdapter == null || pagerAdapter.getCount() <= 0) {
            return;
        }
        for (int i = 0; i < navFuncList.size(); i++) {
            NavFuncResp nav = navFuncList.get(i);
            if (nav == null || nav.isPaotui()) {
                continue;
            }
            TabLayout.Tab tab = getBinding().tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = View.inflate(context, R.layout.item_waimai_icon_tab, null);
                tab.setCustomView(tabView);
                IconTabHolder holder = new IconTabHolder(tabView);
                // The tab label falls back to the title when the name is empty.
                String name = TextUtils.isEmpty(nav.getName()) ? nav.getTitle() : nav.getName();
                // A bundled drawable id, as set on the "All" entry, wins; other entries load their
                // icon from the URL.
                if (nav.getIconDrawableId() != 0) {
                    holder.setIconTitle(context, nav.getIconDrawableId(), name);
                } else {
                    holder.setUrlTitle(context, nav.getIconUrl(), name);
                }
                String navId = nav.getId();
                // tab.select() runs before the listener below is added, so the selected styling
                // has to be applied here by hand.
                if (!TextUtils.isEmpty(navId) && navId.equals(this.defaultTabId)) {
                    tab.select();
                    holder.setSelectedState(true);
                } else {
                    holder.setSelectedState(false);
                }
            }
        }
        // A fresh holder is built on each event; holders keep only view references, so restyling
        // through a new one has the same effect.
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View selectTabView = tab.getCustomView();
                if (selectTabView == null) {
                    return;
                }
                IconTabHolder holder = new IconTabHolder(selectTabView);
                holder.setSelectedState(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View unSelectTabView = tab.getCustomView();
                if (unSelectTabView == null) {
                    return;
                }
                IconTabHolder holder = new IconTabHolder(unSelectTabView);
                holder.setSelectedState(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Wraps an icon tab's custom view; selection switches the title between bold in the highlight
     * color and the default typeface in dark gray.
     */
    static class IconTabHolder {
        private final TextView tvTitle;
        private final ImageView ivIcon;

        IconTabHolder(View tabView) {
            this.tvTitle = tabView.findViewById(R.id.tv_title);
            this.ivIcon = tabView.findViewById(R.id.iv_icon);
        }

        void setSelectedState(boolean selected) {
            if (selected) {
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setTextColor(Color.parseColor("#FFFFA800"));
            } else {
                tvTitle.setTypeface(Typeface.DEFAULT);
                tvTitle.setTextColor(Color.parseColor("#FF333333"));
            }
        }

        void setIconTitle(Context context, int resId, String title) {
            // A null context leaves the tab view untouched.
            if (context == null) {
                return;
            }
            ivIcon.setImageResource(resId);
            tvTitle.setText(title);
        }

        void setUrlTitle(Context context, String iconUrl, String title) {
            if (context == null) {
                return;
            }
            // Loads the URL icon into ivIcon through ImageLoader, showing the common placeholder
            // drawable.
            ImageLoader.loadCircleString(
                    context,
                    iconUrl,
                    35.0F,
                    35.0F,
                    22,
                    common.R.drawable.image_placeholder,
                    ivIcon
            );
            tvTitle.setText(title);
        }
    }

    /**
     * Same pairing as setupIconTabs for the text strip that replaces the icon strip once the page
     * scrolls past 40dp; both strips are bound to one pager, so their selection stays in step.
     */
    private void setupTextTabs() {
        if (getBinding() == null) {
            return;
        }
        if (pagerAdapter == null || pagerAdapter.getCount() <= 0) {
            return;
        }
        for (int i = 0; i < navFuncList.size(); i++) {
            NavFuncResp nav = navFuncList.get(i);
            if (nav == null || nav.isPaotui()) {
                continue;
            }
            TabLayout.Tab tab = getBinding().secondTabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = View.inflate(context, R.layout.item_waimai_text_tab, null);
                tab.setCustomView(tabView);
                TextTabHolder holder = new TextTabHolder(tabView);
                holder.setTitle(TextUtils.isEmpty(nav.getName()) ? nav.getTitle() : nav.getName());
                String navId = nav.getId();
                if (!TextUtils.isEmpty(navId) && navId.equals(this.defaultTabId)) {
                    tab.select();
                    holder.setSelectedState(true);
                } else {
                    holder.setSelectedState(false);
                }
            }
        }
        getBinding().secondTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView == null) {
                    return;
                }
                TextTabHolder holder = new TextTabHolder(tabView);
                holder.setSelectedState(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView == null) {
                    return;
                }
                TextTabHolder holder = new TextTabHolder(tabView);
                holder.setSelectedState(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Wraps a text tab's custom view; the indicator is made INVISIBLE rather than GONE when
     * unselected, so it keeps its space and the title does not shift.
     */
    static class TextTabHolder {
        private final TextView tvTitle;
        private final View vIndicator;

        TextTabHolder(View tabView) {
            this.tvTitle = tabView.findViewById(R.id.tv_title);
            this.vIndicator = tabView.findViewById(R.id.v_indicator);
        }

        void setSelectedState(boolean selected) {
            if (selected) {
                vIndicator.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(Color.parseColor("#FFFFA800"));
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                vIndicator.setVisibility(View.INVISIBLE);
                tvTitle.setTextColor(Color.parseColor("#FF333333"));
                tvTitle.setTypeface(Typeface.DEFAULT);
            }
        }

        void setTitle(String title) {
            tvTitle.setText(title);
        }
    }

    /**
     * 分类
     */
    private void setupTabFragments() {
        // Rebuilds the tab fragments from navFuncList, marks the default one selected and binds
        // both tab strips to the pager.
        if (getBinding() == null) {
            return;
        }
        // Cleared first so a repeated call does not append duplicate tabs.
        this.tabFragments.clear();
        if (navFuncList != null && !navFuncList.isEmpty()) {
            for (int i = 0; i < navFuncList.size(); i++) {
                NavFuncResp item = navFuncList.get(i);
                if (item == null || item.isPaotui()) {
                    continue;
                }
                String navId = item.getId();
                String name = TextUtils.isEmpty(item.getName()) ? item.getTitle() : item.getName();
                boolean selected = false;
                // Example: entries with ids "", "12", "15" and defaultTabId "15" give selected
                // only for the third, so selectedTabIndex becomes 2; with defaultTabId "" nothing
                // is selected and the index stays 0.
                if (!TextUtils.isEmpty(navId) && navId.equals(this.defaultTabId)) {
                    selected = true;
                }
                WaimaiListTabFragment fragment = WaimaiListTabFragment.newInstance(navId, selected);
                fragment.setApiClient(tabClient);
                // Every fragment shares the activity's refresh layout and footer, which is why
                // only the selected fragment is asked to refresh or load more.
                fragment.setRefreshLayout(getBinding().refreshLayout);
                fragment.setFooter(getBinding().loadingFooter);
                // Coordinates can still be null here; refreshTabFragments sends the final values
                // later.
                fragment.setSearchParams(latitude, longitude);
                // The enabled flag is !selected: the default tab counts as initialized, every
                // other tab is initialized on its first settled page change.
                FragmentInfo fi = new FragmentInfo(fragment, !selected, name);
                tabFragments.add(fi);
                if (selected) {
                    // Uses the size of tabFragments rather than i, so the index matches the pager
                    // position even when entries are skipped.
                    this.selectedTabIndex = tabFragments.size() - 1;
                }
            }
        }
        // Keeping every page alive lets refreshTabFragments reach each fragment and keeps the
        // pages' state when switching.
        getBinding().pager.setOffscreenPageLimit(tabFragments.size());
        pagerAdapter.setItems(tabFragments);
        // setupWithViewPager recreates the tabs from the adapter, so each strip's custom views are
        // applied only after its binding.
        getBinding().tabLayout.setupWithViewPager(getBinding().pager);
        setupIconTabs();
        getBinding().secondTabLayout.setupWithViewPager(getBinding().pager);
        setupTextTabs();
    }

    /**
     * 打开搜索结果
     */
    private void openSearchResult(String keyword) {
        // Passes the current coordinates, which can still be null before any location source has
        // answered.
        WaimaiSearchResultActivity.launch(
                this,
                keyword,
                latitude,
                longitude
        );
    }

    /**
     * 竖直滚动变化
     */
    private void onVerticalScroll(View nestedScrollView, int scrollX, int scrollY, int oldScrollX) {
        // The offset arrives as the second argument and is cached in lastScrollY, so repeated
        // callbacks with an unchanged value do nothing.
        if (scrollX == this.lastScrollY) {
            return;
        }
        this.lastScrollY = scrollX;
        if (getBinding() == null) {
            return;
        }
        //滚动超过40dp时切换标签栏
        if (scrollX >= DensityUtil.dpToPx(context, 40.0F)) {
            getBinding().tabLayout.setVisibility(View.GONE);
            getBinding().secondTabLayout.setVisibility(View.VISIBLE);
            getBinding().sortTabsView.setBackgroundColor(Color.WHITE);
        } else {
            getBinding().secondTabLayout.setVisibility(View.GONE);
            getBinding().tabLayout.setVisibility(View.VISIBLE);
            getBinding().sortTabsView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 标签筛选
     *
     * @param groupIndex 组索引
     * @param childIndex 标签索引
     * @param child      标签数据
     */
    private void onTagSelected(int groupIndex, int childIndex, SelectionParam child) {
        // A null child maps to "" and falls to the default case, clearing the tag filter; id "3"
        // sets freePei=1 and leaves sortFilter as it was.
        String id = child == null ? "" : child.getId();
        switch (id) {
            case "1"://优惠
                this.tagFilter = new SignParam("youhui", "1");
                break;
            case "2"://品牌
                this.tagFilter = new SignParam("recBrand", "1");
                break;
            case "3"://免配送费
                this.tagFilter = new SignParam("freePei", "1");
                break;
            case "4":
                this.tagFilter = new SignParam("orderby", "5");
                break;
            default:
                this.tagFilter = null;
                break;
        }
        // Pushes the new tag filter into every tab, refreshing only the current one.
        refreshTabFragments();
    }

    /**
     * 启动定位
     */
    private void requestLocationWithPrivacy() {
        // Shows the privacy policy first when it has not been shown, then requests permission as
        // its continuation.
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            showPrivacyPolicy(this::requestLocationPermission);
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Receives raw objects from the untyped cached list; nulls, non-NavFuncResp values and paotui
     * entries are dropped so none of them get a tab.
     */
    private void addNavFunc(Object obj) {
        if (Objects.isNull(obj) || !(obj instanceof NavFuncResp)) {
            return;
        }
        NavFuncResp nav = (NavFuncResp) obj;
        if (nav.isPaotui()) {
            return;
        }
        navFuncList.add(nav);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the generated dispatcher is what routes results to the NeedsPermission,
        // OnPermissionDenied and OnNeverAskAgain methods.
        WaimaiListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Holds the activity weakly, so handleMessage receives null once it is gone and returns
     * without work.
     */
    static class LocationHandler extends WeakReferenceHandler<WaimaiListActivity> {

        LocationHandler(Looper looper, WaimaiListActivity target) {
            super(looper, target);
        }

        @Override
        protected void handleMessage(WaimaiListActivity target, Message msg) {
            if (target == null) {
                return;
            }
            switch (msg.what) {
                case REQUEST_LOCATION_SETTINGS:
                    // Site city fallback: server coordinates on success, "0" for both on failure
                    // or a null response, then the tabs are refreshed with them.
                    target.listClient.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
                        @Override
                        public void onFail(ApiError error) {
                            target.latitude = "0";
                            target.longitude = "0";
                            target.refreshTabFragments();
                        }

                        @Override
                        public void onSuccess(SiteCityResp response) {
                            String lat = response == null ? "0" : response.getLat();
                            String lng = response == null ? "0" : response.getLng();
                            target.latitude = lat;
                            target.longitude = lng;
                            target.refreshTabFragments();
                        }
                    });
                    break;
                case REQUEST_LOCATION:
                    // The location callback has already stored latitude and longitude, so only the
                    // refresh is left.
                    target.refreshTabFragments();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears no-more-data, recreates both clients and pushes the new tabClient, coordinates and
     * both filters into every fragment.
     */
    private void refreshTabFragments() {
        if (getBinding() != null) {
            getBinding().refreshLayout.setNoMoreData(false);
        }
        this.listClient = new ServerApiClient(context);
        this.tabClient = new TakeoutClient(context, null);
        //重新设置开启ui属性
        for (int i = 0; i < tabFragments.size(); i++) {
            FragmentInfo fi = tabFragments.get(i);
            if (fi == null) {
                continue;
            }
            Fragment content = fi.getFragment();
            if (content == null) {
                continue;
            }
            // Example: a tab shown before (enabled false) that is not current gets loaded true, so
            // it refreshes when paged to; a never-shown tab keeps loaded false because its first
            // display goes through initContentView.
            fi.setLoaded(!fi.isEnabled() && i != selectedTabIndex);
            WaimaiListTabFragment fragment = (WaimaiListTabFragment) content;
            fragment.setApiClient(tabClient);
            fragment.setSearchParams(latitude, longitude);
            fragment.setExtraFilterTwo(sortFilter);
            fragment.setExtraFilterOne(tagFilter);
            // Only the current tab requests data now; the others are cleared until shown.
            if (i == selectedTabIndex) {
                fragment.onRefresh();
            } else {
                fragment.resetList();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The hint view title and description come from the site config when present, otherwise
        // from string resources.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        this.permissionHintView = PermissionHintHelper.createHintView(this,
                siteConfig == null ? getString(R.string.location_permission_title) : siteConfig.getTextLocationRequestPermissionTitle(),
                siteConfig == null ? getString(R.string.location_permission_desc) : siteConfig.getTextLocationRequestPermissionDesc());
        getBinding().titleBar.setTitle(getString(R.string.waimai_title));
        getBinding().titleBar.setPaddingRelative(0, getStatusBarHeight(), 0, 0);
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                // Calls the superclass back handling directly, bypassing any override in this
                // class hierarchy below it.
                WaimaiListActivity.super.onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (menuPanel != null) {
                    menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() {
            }
        });
        //模块浮层
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        addContentView(menuPanel, layoutParams);
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        // The badge shows the stored message count read at creation.
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                if (getBinding() != null) {
                    // Unchecks the More button after 100 ms, then routes to the chosen module by
                    // code and URL.
                    getBinding().titleBar.setMoreCheckedDelayed(false, 100);
                }
                directMenuModule(func.getCode(), func.getUrl());
            }

            @Override
            public void onCloseSelected() {
                // Falls back to empty strings when the module info has not arrived or failed to
                // load.
                ShareInfoModel shareInfoModel = new ShareInfoModel(
                        moduleInfo == null ? "" : moduleInfo.getShareTitle(),
                        moduleInfo == null ? "" : moduleInfo.getShareDesc(),
                        moduleInfo == null ? "" : moduleInfo.getModuleUrl(),
                        moduleInfo == null ? "" : moduleInfo.getShareImage()
                );
                ShareFuncConfig shareFuncConfig = new ShareFuncConfig(
                        moduleInfo == null ? "" : moduleInfo.getModuleUrl()
                );
                openShare(shareInfoModel, shareFuncConfig);
            }

            @Override
            public void onReportSelected() {
            }
        });
        //点击搜索栏
        getBinding().linearLayout.setOnClickListener(view -> {
            // Ignores fast repeated taps so only one search dialog is added.
            if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().linearLayout)) {
                return;
            }
            SearchDialogFragment fragment = SearchDialogFragment.newInstance("waimai", "");
            fragment.setKeywordListener(this::openSearchResult);
            // commitAllowingStateLoss lets the dialog be added even after state is saved, at the
            // cost of not restoring it.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(fragment, "")
                    .commitAllowingStateLoss();
        });
        //下拉刷新
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Guards against an empty list or an index outside it before touching the current
                // fragment.
                if (tabFragments.isEmpty()) {
                    return;
                }
                if (selectedTabIndex < 0 || selectedTabIndex >= tabFragments.size()) {
                    return;
                }
                FragmentInfo fi = tabFragments.get(selectedTabIndex);
                if (fi == null) {
                    return;
                }
                Fragment content = fi.getFragment();
                if (content == null) {
                    return;
                }
                WaimaiListTabFragment fragment = (WaimaiListTabFragment) content;
                // Load-more is handed to the current tab, which owns the paging state.
                fragment.loadMoreOrFinish();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (getBinding() != null) {
                    getBinding().sortCategoryView.animateHide();
                    getBinding().sortCategoryView.clearSortCategories();
                }
                //重新创建ApiClient
                listClient = new ServerApiClient(context);
                tabClient = new TakeoutClient(context, null);
                //重新设置开启ui属性
                for (int i = 0; i < tabFragments.size(); i++) {
                    FragmentInfo fi = tabFragments.get(i);
                    if (fi == null) {
                        continue;
                    }
                    Fragment content = fi.getFragment();
                    if (content == null) {
                        continue;
                    }
                    fi.setLoaded(!fi.isEnabled() && i != selectedTabIndex);
                    WaimaiListTabFragment fragment = (WaimaiListTabFragment) content;
                    if (i == selectedTabIndex) {
                        fragment.onRefresh();
                    } else {
                        fragment.resetList();
                    }
                }
                // loadRemoteData also reruns the location step through the module info callback.
                loadRemoteData();
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                if (getBinding() == null) {
                    return;
                }
                // The background is white while the header is pulled down and transparent once it
                // is back.
                if (percent > 0) {
                    getBinding().refreshLayout.setBackgroundColor(Color.WHITE);
                } else {
                    getBinding().refreshLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                if (getBinding() == null) {
                    return;
                }
                // The footer gets the refresh footer color while visible; its offset is passed to
                // the scroll view as the sticky offset on every move.
                if (percent > 0) {
                    getBinding().refreshLayout.setBackgroundColor(ImageUtils.getColorById(context, R.color.refresh_footer_bg));
                } else {
                    getBinding().refreshLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                getBinding().scrollView.setStickyOffset(offset);
            }
        });
        //滚动事件监听
        getBinding().scrollView.setOnVerticalScrollChangeListener(this::onVerticalScroll);
        //分类变化监听
        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts only once a swipe settles, using selectedTabIndex already updated by
                // onPageSelected.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    FragmentInfo fi = tabFragments.get(selectedTabIndex);
                    if (fi == null) {
                        return;
                    }
                    Fragment content = fi.getFragment();
                    if (content == null) {
                        return;
                    }
                    WaimaiListTabFragment fragment = (WaimaiListTabFragment) content;
                    // Three cases: a never-initialized tab builds its content, a tab flagged by
                    // refreshTabFragments refreshes, and any other tab only syncs the footer's
                    // no-more-data state with canLoadMore.
                    if (fi.isEnabled()) {
                        //数据从未获取过
                        fi.setEnabled(false);
                        fragment.initContentView(fragment.getView());
                    } else if (fi.isLoaded()) {
                        //切换每次刷新数据
                        fi.setLoaded(false);
                        fragment.onRefresh();
                    } else {
                        if (fragment.canLoadMore()) {
                            if (getBinding() != null) {
                                getBinding().loadingFooter.setNoMoreData(false);
                                getBinding().refreshLayout.setNoMoreData(false);
                            }
                        } else {
                            if (getBinding() != null) {
                                //【加载更多】会自动关闭
                                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Records the new position and scrolls to the top unless already there.
                selectedTabIndex = position;
                if (getBinding() == null || getBinding().scrollView.isScrollTop()) {
                    return;
                }
                getBinding().scrollView.scrollTo(0, 0);
            }
        });
        //分类页适配器
        this.pagerAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager());
        getBinding().pager.setAdapter(pagerAdapter);
        //排序标签点击
        getBinding().sortTabsView.setOnClickSortTabsListener(new WaimaiListSortTabsView.OnSortTabsClickListener() {
            @Override
            public void onGeneralSort() {
                if (getBinding() == null) {
                    return;
                }
                if (getBinding().sortCategoryView.getVisibility() == View.VISIBLE) {
                    getBinding().sortCategoryView.animateHide();
                } else {
                    // Scrolls to the 40dp threshold used by onVerticalScroll before opening the
                    // panel.
                    getBinding().scrollView.scrollTo(0, DensityUtil.dpToPx(context, 40.0F));
                    getBinding().sortCategoryView.animateShow();
                }
            }

            @Override
            public void onSalesFirst() {
                if (getBinding() != null && getBinding().sortCategoryView.getVisibility() == View.VISIBLE) {
                    getBinding().sortCategoryView.animateHide();
                }
                // Sales-first uses orderby=2 and the default tab orderby=1, the same values as
                // category positions 2 and 1.
                sortFilter = new SignParam("orderby", "2");
                refreshTabFragments();
            }

            @Override
            public void onDefaultTab() {
                if (getBinding() != null && getBinding().sortCategoryView.getVisibility() == View.VISIBLE) {
                    getBinding().sortCategoryView.animateHide();
                }
                sortFilter = new SignParam("orderby", "1");
                refreshTabFragments();
            }
        });
        //综合的弹框
        getBinding().sortCategoryView.setOnClickSortCategoryListener(new TakeOutSortCategoryExpandView.OnClickSortCategoryListener() {
            @Override
            public void onCategorySelected(int position, String categoryName) {
                if (getBinding() != null) {
                    getBinding().sortTabsView.setSortCategoryName(categoryName);
                    getBinding().sortCategoryView.animateHide();
                }
                // Position n from 1 to 4 maps to orderby=n, so position 3 gives orderby=3; any
                // other position clears the sort filter.
                switch (position) {
                    case 1:
                        sortFilter = new SignParam("orderby", "1");
                        break;
                    case 2:
                        sortFilter = new SignParam("orderby", "2");
                        break;
                    case 3:
                        sortFilter = new SignParam("orderby", "3");
                        break;
                    case 4:
                        sortFilter = new SignParam("orderby", "4");
                        break;
                    default:
                        sortFilter = null;
                        break;
                }
                refreshTabFragments();
            }

            @Override
            public void onDismiss() {
                if (getBinding() != null) {
                    getBinding().sortCategoryView.animateHide();
                }
            }
        });
        // Four-column grid of tags whose selections go to onTagSelected.
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration
                .b_2(context)
                .G(PaintFactory.createColorResPaint(context, R.color.divider, 6.0F))
                .W(PaintFactory.createColorResPaint(context, R.color.divider, 3.0F))
                .J(true)
                .U();
        getBinding().recyclerView.addItemDecoration(itemDecoration);
        WaimaiListTagsAdapter adapter = new WaimaiListTagsAdapter(context);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setListener(this::onTagSelected);
        // The hint's turn-on button runs the privacy-then-permission flow.
        getBinding().locatePermissionHintView.setTriangleVisible(false);
        getBinding().locatePermissionHintView.setOnClickTurnOnLocateListener(this::requestLocationWithPrivacy);
    }

    /**
     * Runs only once both location permissions are held; locates the current site city and reports
     * the outcome through the handler.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationGranted() {
        PermissionHintHelper.dismissHintView(this.permissionHintView);
        this.hasLocationPermission = true;
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // Uses "baidu" when the app config or its map type is missing.
        String location_map_type = (appConfigModel == null || TextUtils.isEmpty(appConfigModel.getCurrentMapType())) ? "baidu" : appConfigModel.getCurrentMapType();
        MapLocationService service = new MapLocationService(context);
        service.locateCurrentSiteCity(location_map_type, new ResultCallback<SiteCity, ApiError>() {
            @Override
            public void onSuccess(SiteCity response) {
                //重新创建 ApiClient
                listClient = new ServerApiClient(context);
                // The city id of a found city goes into the new tabClient; a null response yields
                // a client without one.
                tabClient = new TakeoutClient(context, response == null ? null : response.getCityId());
                // A null response takes the site city fallback instead of device coordinates.
                if (response == null) {
                    if (handler != null) {
                        handler.sendMessage(Message.obtain(handler, REQUEST_LOCATION_SETTINGS));
                    }
                } else {
                    // Coordinates are read from LocationStore, not from the response object.
                    latitude = LocationStore.getLatitude(context);
                    longitude = LocationStore.getLongitude(context);
                    if (handler != null) {
                        handler.sendMessage(Message.obtain(handler, REQUEST_LOCATION, null));
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                //重新创建 ApiClient
                listClient = new ServerApiClient(context);
                tabClient = new TakeoutClient(context, null);
                if (handler != null) {
                    handler.sendMessage(Message.obtain(handler, REQUEST_LOCATION_SETTINGS));
                }
            }
        });
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationDenied() {
        // Only dismisses the hint and records the state; no coordinates are requested here.
        PermissionHintHelper.dismissHintView(this.permissionHintView);
        this.hasLocationPermission = false;
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAskAgain() {
        // Shows the never-ask-again dialog with neverAskAgainHint after a delay, passing the hint
        // view along.
        PermissionHintHelper.showNeverAskDialogDelayed(this, this.neverAskAgainHint, permissionHintView);
        this.hasLocationPermission = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a permission granted in system settings is noticed.
        this.hasLocationPermission = PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        //用户自己开启了定位权限，需要将提示隐藏
        if (getBinding() != null && hasLocationPermission) {
            getBinding().locatePermissionHintView.setVisibility(View.GONE);
        }
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        final String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // Both confirm and cancel go on to the dispatcher check; confirm also attaches the hint
        // view first.
        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, permissions);
        PermissionHintHelper.checkPermissionResult(this, permissions, new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView(WaimaiListActivity.this, permissionHintView);
                WaimaiListActivityPermissionsDispatcher.onLocationGrantedWithPermissionCheck(WaimaiListActivity.this);
            }

            @Override
            public void onCancel() {
                WaimaiListActivityPermissionsDispatcher.onLocationGrantedWithPermissionCheck(WaimaiListActivity.this);
            }
        });
    }

    private void loadSiteCity() {
        // Shows the hint view, then loads the site city; its coordinates, or "0" on failure or a
        // null response, are pushed into the tabs.
        if (getBinding() != null) {
            getBinding().locatePermissionHintView.setVisibility(View.VISIBLE);
        }
        listClient.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
            @Override
            public void onSuccess(SiteCityResp response) {
                String lat = response == null ? "0" : response.getLat();
                String lng = response == null ? "0" : response.getLng();
                latitude = lat;
                longitude = lng;
                refreshTabFragments();
            }

            @Override
            public void onFail(ApiError error) {
                latitude = "0";
                longitude = "0";
                refreshTabFragments();
            }
        });
    }

    private void loadModuleInfo() {
        // Loads the "waimai" module info used for sharing; success and failure both run the same
        // privacy-gated location step next.
        listClient.loadModuleInfo("waimai", new ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(ModuleInfoResp response) {
                moduleInfo = response;
                if (AppPreferenceUtils.isPrivacyShown(context)) {
                    locateIfPermitted();
                } else {
                    loadSiteCity();
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (AppPreferenceUtils.isPrivacyShown(context)) {
                    locateIfPermitted();
                } else {
                    loadSiteCity();
                }
            }
        });
    }

    private void loadMoreModules() {
        // Fills the menu panel from the "more" module list and shows the More button only after a
        // successful response.
        listClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> response) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(true);
                }
                List<FuncResp> results = new ArrayList<>();
                // Each MoreModuleResp field is copied one-to-one into a FuncResp, the type the
                // menu panel takes.
                for (MoreModuleResp more : response) {
                    FuncResp res = new FuncResp();
                    res.setName(more.getName());
                    res.setCode(more.getCode());
                    res.setIconUrl(more.getIconUrl());
                    res.setUrl(more.getUrl());
                    res.setTitle(more.getTitle());
                    res.setDescription(more.getDescription());
                    res.setLogo(more.getLogo());
                    res.setShowH5(more.isShowH5());
                    results.add(res);
                }
                menuPanel.setFuncs(results);
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) {
                    return;
                }
                // On failure the More button is hidden, so the empty panel cannot be opened.
                getBinding().titleBar.setMoreVisible(false);
            }
        });
    }

    /**
     * A null config leaves the resource-based texts in place; otherwise both the hint view and the
     * sort panel take their texts from it.
     */
    private void applyPermissionText(TextSiteConfigResp resp) {
        if (resp == null) {
            return;
        }

        if (this.permissionHintView != null) {
            this.permissionHintView.refreshText(resp);
        }
        if (getBinding() != null) {
            getBinding().sortCategoryView.refreshText(resp);
        }
    }
}

/*
 * Builds the housing module of the home screen: a two-column grid of hot listings, five entry
 * tiles, a map link, a "view more" link and a three-tab pager whose pages come from the
 * recommended-building, resold and rent presenters. attachActivity must run before the pager has
 * pages or the list setters can be used, because it creates the presenters and then calls
 * loadTabs, which reads their root views. setViewMore stores the base url that the tile and map
 * clicks add a page path to. Until that url is set and non-empty, those clicks do nothing. Clicks
 * go to two listeners: tiles to OnEstateModuleListener, and listings, map and "more" to
 * OnEstateRecommendListener. applyConfig relabels titles, presenter no-data texts and tab titles
 * from a site config, or from string resources when the config is null.
 */
package cn.calsaza.uikit.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.EstateHotInfo;
import cn.calsaza.uikit.model.EstateRecommendBuildingInfo;
import cn.calsaza.uikit.model.EstateRentInfo;
import cn.calsaza.uikit.model.EstateResoldInfo;
import cn.calsaza.uikit.ui.home.adapter.EstateHotAdapter;
import cn.calsaza.uikit.ui.home.presenter.EstateRecommendPresenter;
import cn.calsaza.uikit.ui.home.presenter.EstateRentPresenter;
import cn.calsaza.uikit.ui.home.presenter.EstateResoldPresenter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.pager.AutoFitHeightViewPager;
import cn.calsaza.uikit.ui.widget.pager.AutoFitPagerAdapter;
import cn.calsaza.uikit.ui.widget.pager.ViewItem;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import res.R;
import app.util.TabIndicatorUtils;

public class EstateRecommendLayout extends HomeModuleLayout {

    private final Context context;
    /**
     * Pager pages in tab order: recommend, resold, rent. loadTabs fills it, applyConfig retitles
     * its items in place, and the page-change listener indexes it by position to size the pager.
     */
    private final List<ViewItem> tabPages = new ArrayList<>();

    private RecyclerView hotList;
    private EstateHotAdapter hotAdapter;

    private TextView recommendTitle;
    private TextView noDataText;
    private TextView viewMoreText;
    private TextView resoldTitle;
    private TextView rentTitle;
    private TextView newHouseTitle;
    private TextView houseInfoTitle;
    private TextView managerTitle;
    private TextView houseMapText;

    private TabLayout tabLayout;
    private AutoFitHeightViewPager pager;
    private AutoFitPagerAdapter pagerAdapter;
    private EstateRecommendPresenter buildingPresenter;
    private EstateResoldPresenter resoldPresenter;
    private EstateRentPresenter rentPresenter;

    /**
     * Taken from the FuncResp in setViewMore. With a base of A, the sale tile sends A +
     * "/sale.html" and the map link sends A + "/map-loupan.html".
     */
    private String baseUrl;

    /**
     * Receives listing, map and "view more" clicks; every call site checks it for null first.
     */
    private OnEstateRecommendListener recommendListener;
    private OnEstateModuleListener moduleListener;

    public EstateRecommendLayout(Context context) {
        this(context, null);
    }

    public EstateRecommendLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EstateRecommendLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @Override
    public String getModuleName() {
        return "house";
    }

    private void loadTabs() {
        // Cleared first, so a second attachActivity call replaces the three pages instead of
        // appending three more.
        tabPages.clear();

        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        // Each title comes from the cached site config, or from string resources when none is
        // cached. Index order must match the order of the pages added below.
        String[] tabs = new String[]{
                config == null ? context.getString(R.string.tab_estate_recommend) : config.getTabEstateRecommend(),
                config == null ? context.getString(R.string.resold_house) : config.getTabEstateResold(),
                config == null ? context.getString(R.string.tab_estate_rent) : config.getTabEstateRent()
        };

        View recommendLayout = buildingPresenter.getRootView();
        tabPages.add(new ViewItem(tabs[0], recommendLayout));

        View resoldLayout = resoldPresenter.getRootView();
        tabPages.add(new ViewItem(tabs[1], resoldLayout));

        View rentLayout = rentPresenter.getRootView();
        tabPages.add(new ViewItem(tabs[2], rentLayout));

        pagerAdapter.setItems(tabPages);
        TabIndicatorUtils.setTabEndSpacing(context, tabLayout, 16);
        // The listener below only resizes when the selection changes, so the first page is
        // measured here.
        pager.updateHeight(0, tabPages.get(0).getView());
    }


    private void initView() {
        // Inflated with this view as parent, so the layout's children are added directly to this
        // module.
        View view = LayoutInflater.from(context).inflate(R.layout.include_estate_recommend, this);

        hotList = view.findViewById(R.id.hot_list);
        // Nested scrolling is turned off, so the grid scrolls with the surrounding screen rather
        // than on its own.
        hotList.setNestedScrollingEnabled(false);
        hotList.setLayoutManager(new GridLayoutManager(context, 2));

        // Both decorations paint with the line13 colour through PaintFactory. The vertical one is
        // also passed into the horizontal builder and is added to the list first.
        VerticalDividerItemDecoration verticalDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, R.color.line13, 16f))
                .showLastDivider(true)
                .build();

        HorizontalDividerItemDecoration horizontalDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, R.color.line13, 12f))
                .withVerticalDivider(verticalDecoration)
                .showLastDivider(true)
                .build();
        hotList.addItemDecoration(verticalDecoration);
        hotList.addItemDecoration(horizontalDecoration);

        hotAdapter = new EstateHotAdapter(context);
        hotList.setAdapter(hotAdapter);

        noDataText = view.findViewById(R.id.no_data);
        viewMoreText = view.findViewById(R.id.view_more);

        FrameLayout enterSale = view.findViewById(R.id.enter_sale);
        // Each tile lambda captures its own FrameLayout, so the double-click check runs against
        // the tile that was tapped.
        enterSale.setOnClickListener(v -> onSaleClick(enterSale, v));

        FrameLayout enterRent = view.findViewById(R.id.enter_rent);
        enterRent.setOnClickListener(v -> onRentClick(enterRent, v));

        FrameLayout enterLoupan = view.findViewById(R.id.enter_loupan);
        enterLoupan.setOnClickListener(v -> onNewHouseClick(enterLoupan, v));

        FrameLayout enterNews = view.findViewById(R.id.enter_news);
        enterNews.setOnClickListener(v -> onNewsClick(enterNews, v));

        FrameLayout enterBroker = view.findViewById(R.id.enter_broker);
        enterBroker.setOnClickListener(v -> onBrokerClick(enterBroker, v));

        houseMapText = view.findViewById(R.id.house_map);
        houseMapText.setOnClickListener(this::onHouseMapClick);

        pager = view.findViewById(R.id.pager);
        pagerAdapter = new AutoFitPagerAdapter();
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Indexing tabPages by position works because the adapter is given that same list, so
            // page positions and list indexes match.
            @Override
            public void onPageSelected(int position) {
                // Fit the pager's height to the selected page
                pager.updateHeight(position, tabPages.get(position).getView());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabLayout = view.findViewById(R.id.tab_layout);
        // Tab titles come from the pager adapter, so applyConfig must resubmit the items after it
        // renames them.
        tabLayout.setupWithViewPager(pager);

        recommendTitle = view.findViewById(R.id.recommend_title);
        resoldTitle = view.findViewById(R.id.resold_title);
        rentTitle = view.findViewById(R.id.rent_title);
        newHouseTitle = view.findViewById(R.id.new_house_title);
        houseInfoTitle = view.findViewById(R.id.house_info_title);
        managerTitle = view.findViewById(R.id.manager_title);
    }

    /**
     * Resold and rent item clicks both forward the url unchanged to onEstateSelected.
     */
    private void onResoldItemClick(String url) {
        if (recommendListener != null) {
            recommendListener.onEstateSelected(url);
        }
    }

    private void onRentItemClick(String url) {
        if (recommendListener != null) {
            recommendListener.onEstateSelected(url);
        }
    }

    /**
     * A click that passes the debounce is still dropped when no module listener is set or baseUrl
     * is null or empty. Otherwise, with a base of A, the listener gets A + "/sale.html".
     */
    private void onSaleClick(FrameLayout enterSale, View v) {
        if (CommonUtil.isFastDoubleClick(enterSale)) {
            return;
        }

        if (moduleListener != null) {
            if (TextUtils.isEmpty(baseUrl)) {
                return;
            }
            moduleListener.onModuleClick(baseUrl + "/sale.html");
        }
    }

    /**
     * Same guard order as the sale tile, sending baseUrl + "/zu.html".
     */
    private void onRentClick(FrameLayout enterRent, View v) {
        if (CommonUtil.isFastDoubleClick(enterRent)) {
            return;
        }

        if (moduleListener != null) {
            if (TextUtils.isEmpty(baseUrl)) {
                return;
            }
            moduleListener.onModuleClick(baseUrl + "/zu.html");
        }
    }

    /**
     * Same guard order, sending baseUrl + "/loupan.html".
     */
    private void onNewHouseClick(FrameLayout enterNewHouse, View v) {
        if (CommonUtil.isFastDoubleClick(enterNewHouse)) {
            return;
        }

        if (moduleListener != null) {
            if (TextUtils.isEmpty(baseUrl)) {
                return;
            }
            moduleListener.onModuleClick(baseUrl + "/loupan.html");
        }
    }

    /**
     * Same guard order, sending baseUrl + "/news.html".
     */
    private void onNewsClick(FrameLayout enterNews, View v) {
        if (CommonUtil.isFastDoubleClick(enterNews)) {
            return;
        }

        if (moduleListener != null) {
            if (TextUtils.isEmpty(baseUrl)) {
                return;
            }
            moduleListener.onModuleClick(baseUrl + "/news.html");
        }
    }

    /**
     * Same guard order, sending baseUrl + "/broker.html".
     */
    private void onBrokerClick(FrameLayout enterBroker, View v) {
        if (CommonUtil.isFastDoubleClick(enterBroker)) {
            return;
        }

        if (moduleListener != null) {
            if (TextUtils.isEmpty(baseUrl)) {
                return;
            }
            moduleListener.onModuleClick(baseUrl + "/broker.html");
        }
    }

    /**
     * Unlike the tiles, the map link reports to the recommend listener as a selected estate, with
     * baseUrl + "/map-loupan.html". The double-click check uses the houseMapText field rather than
     * the clicked view.
     */
    private void onHouseMapClick(View v) {
        if (CommonUtil.isFastDoubleClick(houseMapText)) {
            return;
        }

        if (recommendListener != null) {
            if (TextUtils.isEmpty(baseUrl)) {
                return;
            }
            recommendListener.onEstateSelected(baseUrl + "/map-loupan.html");
        }
    }

    /**
     * Only the url is forwarded. The position and id from the adapter are not passed on.
     */
    private void onHotItemClick(int position, int id, String url) {
        if (recommendListener != null) {
            recommendListener.onEstateSelected(url);
        }
    }

    /**
     * func is the object captured when setViewMore installed this handler, so a later setViewMore
     * call replaces it.
     */
    private void onViewMoreClick(FuncResp func, View v) {
        if (CommonUtil.isFastDoubleClick(viewMoreText)) {
            return;
        }

        if (recommendListener != null) {
            recommendListener.onMoreClick(func);
        }
    }

    /**
     * A null or empty list hides the grid and shows the no-data text without touching the adapter,
     * so the previous items stay in it while hidden. The item listener is installed again on every
     * non-empty call.
     */
    public void setHotItems(List<EstateHotInfo> hotItems) {
        if (hotItems == null || hotItems.isEmpty()) {
            hotList.setVisibility(GONE);
            noDataText.setVisibility(VISIBLE);
            return;
        }

        hotList.setVisibility(VISIBLE);
        noDataText.setVisibility(GONE);
        hotAdapter.refresh(hotItems);
        hotAdapter.setOnClickItemListener(this::onHotItemClick);
    }

    /**
     * A null func only hides the link. baseUrl keeps its previous value, so the tiles and map link
     * keep working with the old base.
     */
    public void setViewMore(FuncResp func) {
        if (func == null) {
            viewMoreText.setVisibility(GONE);
            return;
        }

        viewMoreText.setVisibility(VISIBLE);
        viewMoreText.setOnClickListener(v -> onViewMoreClick(func, v));

        // This is the only assignment of baseUrl, so the tiles do nothing until a non-null func
        // with a non-empty url arrives here.
        baseUrl = func.getUrl();
    }

    /**
     * An empty list is turned into null, so the presenter sees one form for "no buildings". The
     * presenter exists only after attachActivity.
     */
    public void setBuildings(List<EstateRecommendBuildingInfo> buildings) {
        if (buildings == null || buildings.isEmpty()) {
            buildingPresenter.setBuildings(null);
            return;
        }

        buildingPresenter.setBuildings(buildings);
    }

    /**
     * Same rule as setBuildings: an empty rent list reaches the presenter as null.
     */
    public void setRentList(List<EstateRentInfo> rentList) {
        if (rentList == null || rentList.isEmpty()) {
            rentPresenter.setRents(null);
            return;
        }

        rentPresenter.setRents(rentList);
    }

    /**
     * Same rule: an empty resold list is passed on as null.
     */
    public void setResoldList(List<EstateResoldInfo> resoldList) {
        if (resoldList == null || resoldList.isEmpty()) {
            resoldPresenter.setResolds(null);
            return;
        }

        resoldPresenter.setResolds(resoldList);
    }

    /**
     * A null config falls back to string resources for every label. The view and presenter null
     * checks let this run at any point, even before attachActivity.
     */
    public void applyConfig(TextSiteConfigResp config) {
        if (recommendTitle != null) {
            recommendTitle.setText(config == null ? context.getString(R.string.recommend_estate) : config.getTextRecommendEstate());
        }
        if (noDataText != null) {
            noDataText.setText(config == null ? context.getString(R.string.no_data) : config.getTextNoData());
        }
        if (viewMoreText != null) {
            viewMoreText.setText(config == null ? context.getString(R.string.view_more) : config.getTextViewMore());
        }
        if (resoldTitle != null) {
            resoldTitle.setText(config == null ? context.getString(R.string.resold_house) : config.getTextResoldHouse());
        }
        if (rentTitle != null) {
            rentTitle.setText(config == null ? context.getString(R.string.rent_house) : config.getTextRentHouse());
        }
        if (newHouseTitle != null) {
            newHouseTitle.setText(config == null ? context.getString(R.string.new_house) : config.getTextNewHouse());
        }
        if (houseInfoTitle != null) {
            houseInfoTitle.setText(config == null ? context.getString(R.string.house_info) : config.getTextHouseInfo());
        }
        if (managerTitle != null) {
            managerTitle.setText(config == null ? context.getString(R.string.manager) : config.getTextManager());
        }
        if (houseMapText != null) {
            houseMapText.setText(config == null ? context.getString(R.string.house_map) : config.getTextHouseMap());
        }

        if (buildingPresenter != null) {
            buildingPresenter.updateNoDataText(config);
        }
        if (resoldPresenter != null) {
            resoldPresenter.updateNoDataText(config);
        }
        if (rentPresenter != null) {
            rentPresenter.updateNoDataText(config);
        }
        if (hotAdapter != null) {
            hotAdapter.refreshText(config);
        }

        // The size checks skip retitling while tabPages is still empty, which is the case before
        // attachActivity has run loadTabs.
        if (tabPages.size() >= 1) {
            tabPages.get(0).setTitle(config == null ? context.getString(R.string.tab_estate_recommend) : config.getTabEstateRecommend());
        }
        if (tabPages.size() >= 2) {
            tabPages.get(1).setTitle(config == null ? context.getString(R.string.resold_house) : config.getTabEstateResold());
        }
        if (tabPages.size() >= 3) {
            tabPages.get(2).setTitle(config == null ? context.getString(R.string.tab_estate_rent) : config.getTabEstateRent());
        }
        // The renamed items are resubmitted so the tabs pick up the new titles. The end spacing is
        // then applied again, just as loadTabs does after its own setItems.
        pagerAdapter.setItems(tabPages);
        TabIndicatorUtils.setTabEndSpacing(context, tabLayout, 16);
    }

    /**
     * Creates the three presenters for the given activity, connects their clicks to the recommend
     * listener, and then builds the tabs from their root views. The order matters, since loadTabs
     * needs all three presenters to exist.
     */
    public void attachActivity(Activity activity) {
        buildingPresenter = new EstateRecommendPresenter(activity);
        // A building's primary click asks for estate detail, while its secondary click is reported
        // like any other selected estate.
        buildingPresenter.setListener(new EstateRecommendPresenter.OnRecommendClickListener() {
            @Override
            public void onSecondaryClick(String url) {
                if (recommendListener != null) {
                    recommendListener.onEstateSelected(url);
                }
            }

            @Override
            public void onPrimaryClick(String url) {
                if (recommendListener != null) {
                    recommendListener.onEstateDetail(url);
                }
            }

        });
        resoldPresenter = new EstateResoldPresenter(activity, 1);
        resoldPresenter.setListener(this::onResoldItemClick);
        rentPresenter = new EstateRentPresenter(activity, 11);
        rentPresenter.setListener(this::onRentItemClick);

        loadTabs();
    }

    public void setOnClickEstateModuleListener(OnEstateModuleListener listener) {
        this.moduleListener = listener;
    }

    public void setOnClickEstateRecommendListener(OnEstateRecommendListener listener) {
        this.recommendListener = listener;
    }

    /**
     * onEstateSelected gets urls from hot items, resold and rent items, secondary building clicks
     * and the map link. onMoreClick gets the FuncResp from "view more". onEstateDetail gets urls
     * only from primary building clicks.
     */
    public interface OnEstateRecommendListener {
        void onEstateSelected(String url);

        void onMoreClick(@NonNull FuncResp func);

        void onEstateDetail(String url);
    }

    /**
     * Called with baseUrl plus the path of the tapped tile.
     */
    public interface OnEstateModuleListener {
        void onModuleClick(String url);
    }
}

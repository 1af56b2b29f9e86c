/*
 * A block of featured estates: a two-column grid of recommended buildings, plus a three-tab pager
 * whose pages are the root views of the new-house, resold and rent presenters. Every tap ends in
 * the single OnEstateClickListener, which may be set at any time because each handler reads the
 * field when clicked. Calls must follow an order: initView builds the views and the pager adapter,
 * initPresenters then creates the presenters and fills the pager, and only after that can the list
 * setters run. refreshText can be called repeatedly to switch every label between site-config text
 * and local string resources.
 */
package cn.calsaza.uikit.ui.house.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.model.EstateRecommendBuildingInfo;
import cn.calsaza.uikit.model.EstateRentInfo;
import cn.calsaza.uikit.model.EstateResoldInfo;
import cn.calsaza.uikit.ui.home.presenter.EstateRentPresenter;
import cn.calsaza.uikit.ui.home.presenter.EstateResoldPresenter;
import cn.calsaza.uikit.ui.house.HouseResource.ColorIds;
import cn.calsaza.uikit.ui.house.HouseResource.IdRes;
import cn.calsaza.uikit.ui.house.HouseResource.LayoutIds;
import cn.calsaza.uikit.ui.house.HouseResource.StringIds;
import cn.calsaza.uikit.ui.house.adapter.SpecialEstateAdapter;
import cn.calsaza.uikit.ui.house.presenter.NewHouseRecommendPresenter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.pager.AutoFitHeightViewPager;
import cn.calsaza.uikit.ui.widget.pager.AutoFitPagerAdapter;
import cn.calsaza.uikit.ui.widget.pager.ViewItem;
import cn.calsaza.uikit.ui.widget.tab.HNTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 特色楼盘推荐
 */
public class SpecialEstateLayout extends BaseScrollView {

    private TextView titleView;
    private TextView moreView;
    private TextView noDataView;
    private RecyclerView recyclerView;
    private SpecialEstateAdapter estateAdapter;
    /**
     * The one "view more" button under the pager; its click listener is swapped to match the
     * selected tab.
     */
    private TextView viewMoreView;

    private AutoFitHeightViewPager viewPager;
    private AutoFitPagerAdapter pagerAdapter;
    /**
     * Holds exactly three items once initPresenters has run, in tab order new house, resold, rent;
     * onPageSelected and refreshText index into it by tab position.
     */
    private final List<ViewItem> pagerItems = new ArrayList<>();
    private NewHouseRecommendPresenter newHousePresenter;
    private EstateResoldPresenter resoldPresenter;
    private EstateRentPresenter rentPresenter;

    /**
     * Per-tab "see all" links set by setMoreLinks and read only at click time; a null or empty
     * link makes that tab's "view more" tap do nothing.
     */
    private String firstTabUrl;
    private String secondTabUrl;
    private String thirdTabUrl;

    private OnEstateClickListener clickListener;

    public SpecialEstateLayout(@NonNull Context context) {
        super(context);
    }

    public SpecialEstateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialEstateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs the presenters to exist and initView to have created viewPager, pagerAdapter and
     * viewMoreView.
     */
    private void initPagerItems() {
        // Cleared first so a second initPresenters call replaces the three tabs instead of
        // appending three more.
        pagerItems.clear();
        // Titles come from the cached site config when there is one, otherwise from the bundled
        // string resources.
        TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(mContext);
        String[] tabTitles = new String[]{
                resp == null ? mContext.getString(StringIds.new_house) : resp.getTextNewHouse(),
                resp == null ? mContext.getString(StringIds.resold_house) : resp.getTextResoldHouse(),
                resp == null ? mContext.getString(StringIds.rent_house) : resp.getTextRentHouse()
        };
        View newHouseView = newHousePresenter.getRootView();
        pagerItems.add(new ViewItem(tabTitles[0], newHouseView));
        View resoldView = resoldPresenter.getRootView();
        pagerItems.add(new ViewItem(tabTitles[1], resoldView));
        View rentView = rentPresenter.getRootView();
        pagerItems.add(new ViewItem(tabTitles[2], rentView));
        pagerAdapter.setItems(pagerItems);
        // ViewPager does not call onPageSelected for the page shown first, so the height is fitted
        // to tab 0 and the "view more" target is bound to tab 0 here.
        viewPager.updateHeight(0, pagerItems.get(0).getView());
        // This binding matches tab 0; onPageSelected replaces it whenever another tab is chosen.
        viewMoreView.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(viewMoreView)) return;
            if (clickListener != null && !TextUtils.isEmpty(firstTabUrl)) {
                clickListener.onEstateClick(firstTabUrl);
            }
        });
    }

    private void onResoldClick(String link) {
        if (clickListener != null) {
            clickListener.onEstateClick(link);
        }
    }

    private void onRentClick(String link) {
        if (clickListener != null) {
            clickListener.onEstateClick(link);
        }
    }

    /**
     * Debounced on moreView, so two quick taps on the "more" link open it once.
     */
    private void onRecommendClick(String link, View view) {
        if (CommonUtil.isFastDoubleClick(moreView)) return;
        if (clickListener != null) {
            clickListener.onEstateClick(link);
        }
    }

    /**
     * Position and id are ignored; only the tapped item's link is forwarded.
     */
    private void onRecommendItemClick(int position, int id, String link) {
        if (clickListener != null) {
            clickListener.onEstateClick(link);
        }
    }

    /**
     * Requires initPresenters to have run. Empty input is passed on as null, so the presenter
     * handles null and empty as one no-data case.
     */
    public void setRentList(List<EstateRentInfo> rents) {
        if (rents == null || rents.isEmpty()) {
            rentPresenter.setRents(null);
        } else {
            rentPresenter.setRents(rents);
        }
    }

    public void setResoldList(List<EstateResoldInfo> resolds) {
        if (resolds == null || resolds.isEmpty()) {
            resoldPresenter.setResolds(null);
        } else {
            resoldPresenter.setResolds(resolds);
        }
    }

    /**
     * Null or empty input hides the grid and shows the no-data text; the adapter keeps its old
     * items while hidden.
     */
    public void setRecommendList(List<EstateRecommendBuildingInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            recyclerView.setVisibility(GONE);
            noDataView.setVisibility(VISIBLE);
        } else {
            recyclerView.setVisibility(VISIBLE);
            noDataView.setVisibility(GONE);
            estateAdapter.refresh(infos);
            // The item listener is bound only here, so grid taps are not forwarded until the first
            // non-empty list arrives.
            estateAdapter.setOnClickItemListener(this::onRecommendItemClick);
        }
    }

    @Override
    public void initConfigBeforeView() {
    }

    @Override
    public void initView() {
        // Inflated with this view as parent, so the children attach directly and rootView is this
        // layout itself.
        View rootView = LayoutInflater.from(mContext).inflate(LayoutIds.layout_special_estate, this);
        titleView = rootView.findViewById(IdRes.tv_title);
        recyclerView = rootView.findViewById(IdRes.rv_special_estate);
        // Nested scrolling is off so the grid does not take scroll gestures from the scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // 分割线
        VerticalDividerItemDecoration verticalDecoration = new VerticalDividerItemDecoration.Builder(mContext)
                .G(PaintFactory.createColorResPaint(mContext, ColorIds.color_divider, 10f))
                .J(true)
                .build();
        HorizontalDividerItemDecoration horizontalDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                .G(PaintFactory.createColorResPaint(mContext, ColorIds.color_divider, 10f))
                .m0(verticalDecoration)
                .J(true)
                .build();
        recyclerView.addItemDecoration(verticalDecoration);
        recyclerView.addItemDecoration(horizontalDecoration);
        estateAdapter = new SpecialEstateAdapter(mContext);
        recyclerView.setAdapter(estateAdapter);
        noDataView = rootView.findViewById(IdRes.tv_no_data);
        viewMoreView = rootView.findViewById(IdRes.tv_view_more);
        moreView = rootView.findViewById(IdRes.tv_more);

        viewPager = rootView.findViewById(IdRes.vp_estate);
        pagerAdapter = new AutoFitPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Refits the pager height to the view of the page just selected.
                viewPager.updateHeight(position, pagerItems.get(position).getView());
                // Positions outside 0 to 2 keep the previous listener; only three pages exist.
                switch (position) {
                    case 0:
                        viewMoreView.setOnClickListener(this::onFirstTabMore);
                        break;
                    case 1:
                        viewMoreView.setOnClickListener(this::onSecondTabMore);
                        break;
                    case 2:
                        viewMoreView.setOnClickListener(this::onThirdTabMore);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Each tab handler debounces on viewMoreView and opens nothing when the listener or
            // that tab's link is missing.
            private void onFirstTabMore(View view) {
                if (CommonUtil.isFastDoubleClick(viewMoreView)) return;
                if (clickListener != null && !TextUtils.isEmpty(firstTabUrl)) {
                    clickListener.onEstateClick(firstTabUrl);
                }
            }

            private void onSecondTabMore(View view) {
                if (CommonUtil.isFastDoubleClick(viewMoreView)) return;
                if (clickListener != null && !TextUtils.isEmpty(secondTabUrl)) {
                    clickListener.onEstateClick(secondTabUrl);
                }
            }

            private void onThirdTabMore(View view) {
                if (CommonUtil.isFastDoubleClick(viewMoreView)) return;
                if (clickListener != null && !TextUtils.isEmpty(thirdTabUrl)) {
                    clickListener.onEstateClick(thirdTabUrl);
                }
            }
        });
        // Indicator sizes are dp converted to pixels: 4 high, 18 wide, corners rounded by 2.
        HNTabLayout tabLayout = rootView.findViewById(IdRes.tab_estate);
        tabLayout.setSelectedTabIndicatorHeight(DensityUtil.dp2px(mContext, 4f));
        tabLayout.setSelectedTabIndicatorWidth(DensityUtil.dp2px(mContext, 18f));
        tabLayout.setSelectedTabIndicatorRoundRadius(DensityUtil.dp2px(mContext, 2f));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // Each view and presenter is null-checked separately, and every label falls back to its
        // local string resource when resp is null.
        if (mContext == null) return;
        if (titleView != null) {
            titleView.setText(resp == null ? mContext.getString(StringIds.special_estate) : resp.getTextSpecialEstate());
        }
        if (noDataView != null) {
            noDataView.setText(resp == null ? mContext.getString(StringIds.no_data) : resp.getTextNoData());
        }
        if (moreView != null) {
            moreView.setText(resp == null ? mContext.getString(StringIds.more) : resp.getTextMore());
        }
        if (viewMoreView != null) {
            viewMoreView.setText(resp == null ? mContext.getString(StringIds.view_more) : resp.getTextViewMore());
        }
        if (estateAdapter != null) {
            estateAdapter.refreshText(resp);
        }
        if (newHousePresenter != null) {
            newHousePresenter.setTextConfig(resp);
        }
        if (resoldPresenter != null) {
            resoldPresenter.updateNoDataText(resp);
        }
        if (rentPresenter != null) {
            rentPresenter.updateNoDataText(resp);
        }
        // Only tabs that exist are retitled; the list is then passed to the pager adapter again.
        if (pagerItems.size() >= 1) {
            pagerItems.get(0).setTitle(resp == null ? mContext.getString(StringIds.new_house) : resp.getTextNewHouse());
        }
        if (pagerItems.size() >= 2) {
            pagerItems.get(1).setTitle(resp == null ? mContext.getString(StringIds.resold_house) : resp.getTextResoldHouse());
        }
        if (pagerItems.size() >= 3) {
            pagerItems.get(2).setTitle(resp == null ? mContext.getString(StringIds.rent_house) : resp.getTextRentHouse());
        }
        pagerAdapter.setItems(pagerItems);
    }

    public void setOnClickEstateListener(OnEstateClickListener l) {
        clickListener = l;
    }

    /**
     * Must run after initView, because initPagerItems fills the pager and binds viewMoreView, both
     * created there.
     */
    public void initPresenters(Activity activity) {
        newHousePresenter = new NewHouseRecommendPresenter(activity);
        // The new-house presenter's "more" taps reach onEstateClick, and its item taps reach
        // onEstateLongClick.
        newHousePresenter.setOnNewHouseClickListener(new NewHouseRecommendPresenter.OnNewHouseClickListener() {
            @Override
            public void onMoreClick(String url) {
                if (clickListener != null) {
                    clickListener.onEstateClick(url);
                }
            }

            @Override
            public void onItemClick(String link) {
                if (clickListener != null) {
                    clickListener.onEstateLongClick(link);
                }
            }
        });
        resoldPresenter = new EstateResoldPresenter(activity, 2);
        resoldPresenter.setListener(this::onResoldClick);
        rentPresenter = new EstateRentPresenter(activity, 21);
        rentPresenter.setListener(this::onRentClick);
        initPagerItems();
    }

    /**
     * A non-empty recommend link replaces moreView's listener, while an empty one leaves any
     * earlier listener in place. The three tab links are stored even when empty and read at click
     * time, so a later call still takes effect on the tab already shown.
     */
    public void setMoreLinks(String recommendSeeAll, String newHouseSeeAll, String resoldSeeAll, String rentSeeAll) {
        if (!TextUtils.isEmpty(recommendSeeAll)) {
            moreView.setOnClickListener(v -> onRecommendClick(recommendSeeAll, v));
        }
        firstTabUrl = newHouseSeeAll;
        secondTabUrl = resoldSeeAll;
        thirdTabUrl = rentSeeAll;
    }

    /**
     * Requires initPresenters; as with the other list setters, empty input reaches the presenter
     * as null.
     */
    public void setNewHouseList(List<EstateRecommendBuildingInfo> newHouses) {
        if (newHouses == null || newHouses.isEmpty()) {
            newHousePresenter.setBuildings(null);
        } else {
            newHousePresenter.setBuildings(newHouses);
        }
    }

    /**
     * Receives every link this layout opens; grid, "more", "view more", resold and rent taps all
     * arrive through onEstateClick.
     */
    public interface OnEstateClickListener {
        void onEstateClick(String link);

        void onEstateLongClick(String link);
    }
}

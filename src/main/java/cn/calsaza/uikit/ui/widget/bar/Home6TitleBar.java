/*
 * Renders a home title bar with a city selector, a search entry, a hot-search flipper with a
 * tappable hot-search label, and a more button. The owning Home6Fragment must be set through
 * setPossessFragment first. Until then the city, hot-search and search taps return early without
 * doing anything. Hot-search data comes in through setHotSearchData, which turns each response
 * into a HotSearchItem view for the flipper. startHotSearch and stopHotSearch drive the flipper,
 * and a tap on the label opens the URL of the entry the flipper currently shows.
 */
package cn.calsaza.uikit.ui.widget.bar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.home.Home6Fragment;
import cn.calsaza.uikit.ui.home.HotSearchItem;
import cn.calsaza.uikit.ui.home.SearchActivity;
import cn.calsaza.uikit.ui.widget.HotSearchFlipper;
import res.AppResources;

import java.util.ArrayList;
import java.util.List;

public class Home6TitleBar extends BaseView {

    private TextView cityText;
    private TextView hotSearchText;
    private OnMoreFuncListener moreListener;
    /**
     * Owner used to launch screens. It is null until setPossessFragment is called, and while it is
     * null the city, hot-search and search taps are ignored.
     */
    private Home6Fragment fragment;
    private HotSearchFlipper hotSearchFlipper;

    private void onCityClick(View v) {
        // Returns early when CommonUtil.isFastDoubleClick reports a fast repeat on the city view.
        // The picker opens only for a tap that passes this check and has a fragment set.
        if (CommonUtil.isFastDoubleClick(cityText)) return;
        if (fragment != null) {
            CitySelectActivity.openFromFragment(fragment, false);
        }
    }

    private void onHotSearchClick(View v) {
        if (CommonUtil.isFastDoubleClick(hotSearchText)) return;
        if (fragment == null) return;
        // The URL comes from the entry the flipper shows at tap time, not from the label's own
        // text. A missing entry or an empty URL makes the tap a no-op.
        HotSearchResp hotSearch = hotSearchFlipper.getCurrentHotSearch();
        if (hotSearch == null || TextUtils.isEmpty(hotSearch.getUrl())) return;
        fragment.openLoadPage(hotSearch.getUrl());
    }

    private void onSearchClick(ViewGroup searchLayout, View v) {
        if (CommonUtil.isFastDoubleClick(searchLayout)) return;
        if (fragment == null) return;
        SearchActivity.open(fragment.getActivity());
    }

    private void onMoreClick(View v) {
        if (moreListener != null) {
            moreListener.onMoreFunc();
        }
    }

    /**
     * Ignored until initView has bound cityText.
     */
    public void setCityName(String topShow) {
        if (cityText != null) {
            cityText.setText(topShow);
        }
    }

    @Override
    public void initConfigBeforeView() {
        // Goes through refreshText, whose null check on hotSearchText makes this a no-op if the
        // label has not been inflated yet.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        Home6TitleBar self = this;
        // Inflates straight into this view, so rootView is this bar itself and every lookup below
        // searches its children.
        View rootView = View.inflate(context, AppResources.LayoutIds.view_home6_title_bar, this);
        cityText = getView(rootView, AppResources.ViewIds.tv_city);
        // 当前是单城市开通的站点的话 需要隐藏这个选择城市的按钮
        cityText.setVisibility(SiteCityUtils.isSingleSiteCity(context) ? GONE : VISIBLE);
        cityText.setOnClickListener(v -> self.onCityClick(v));

        hotSearchText = getView(rootView, AppResources.ViewIds.tv_hot_search);
        hotSearchText.setOnClickListener(v -> self.onHotSearchClick(v));

        ViewGroup searchLayout = getView(rootView, AppResources.ViewIds.layout_search);
        searchLayout.setOnClickListener(v -> self.onSearchClick(searchLayout, v));

        ImageView moreImageBtn = getView(rootView, AppResources.ViewIds.iv_more);
        moreImageBtn.setOnClickListener(v -> self.onMoreClick(v));

        // The flipper is bound last and gets no click listener here. Hot-search taps are handled
        // through hotSearchText, which asks the flipper for its current entry.
        hotSearchFlipper = getView(rootView, AppResources.ViewIds.flipper_hot_search);
    }

    /**
     * Null entries are skipped when building views, but the response list reaches the flipper as
     * given. If it contains nulls, it holds more entries than there are views. A null or empty
     * list still calls updateItems, with an empty view list.
     */
    public void setHotSearchData(Activity context, List<HotSearchResp> hotSearchRespList) {
        List<View> hotSearchViewList = new ArrayList<>();
        if (hotSearchRespList != null && !hotSearchRespList.isEmpty()) {
            for (HotSearchResp hotSearch : hotSearchRespList) {
                if (hotSearch == null) {
                    continue;
                }
                HotSearchItem hotSearchItem = new HotSearchItem(context, hotSearch);
                hotSearchViewList.add(hotSearchItem.getRootView());
            }
        }
        if (hotSearchFlipper != null) {
            hotSearchFlipper.updateItems(context, hotSearchRespList, hotSearchViewList);
        }
    }

    /**
     * No-op until initView has bound the flipper.
     */
    public void startHotSearch() {
        if (hotSearchFlipper != null) {
            hotSearchFlipper.startFlipping();
        }
    }

    /**
     * Counterpart of startHotSearch, and likewise a no-op before initView.
     */
    public void stopHotSearch() {
        if (hotSearchFlipper != null) {
            hotSearchFlipper.stopFlipping();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        if (hotSearchText != null) {
            // With a null config the label falls back to the local search string. Otherwise it
            // shows the config's search text as given, even if that text is empty.
            hotSearchText.setText(textConfig == null ? context.getString(AppResources.StringRes2.text_search) : textConfig.getTextSearch());
        }
    }

    public void setOnClickMoreFuncListener(OnMoreFuncListener listener) {
        moreListener = listener;
    }

    public void setPossessFragment(Home6Fragment fragment) {
        this.fragment = fragment;
    }

    public Home6TitleBar(@NonNull Context context) {
        super(context);
    }

    public Home6TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Home6TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnMoreFuncListener {
        void onMoreFunc();
    }
}

/*
 * Builds the mall home search bar: a city label, a search button, a hint over a search area with a
 * rotating hot-search flipper, and a capture button. Each tap is debounced with
 * CommonUtil.isFastDoubleClick and then acts through the MallHomeFragment given to
 * setPossessFragment. A tap opens city selection, a search list for the flipper's current keyword,
 * a search dialog whose chosen keyword opens the search list, or the capture chooser with
 * moduleUrl. setHotSearches and refreshText share hasHotSearch and defaultHint to decide whether
 * the hint is blank, because the flipper shows keywords, or shows the default text. When
 * SiteCityUtils reports a single site city, the city text, its alpha and the width callback are
 * left alone.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.home.dialog.SearchDialogFragment;
import cn.calsaza.uikit.ui.mall.MallCaptureChooseActivity;
import cn.calsaza.uikit.ui.mall.MallHomeFragment;
import cn.calsaza.uikit.ui.mall.MallSearchListActivity;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.HotSearchFlipper;

import app.mall.card.HotSearchCard;

import java.util.ArrayList;
import java.util.List;

public class MallSearchBar extends BaseView {

    /**
     * Receives the laid-out width of the city label once.
     */
    public interface OnWidthReadyListener {
        void onWidthReady(int width);
    }

    private TextView cityTextView;
    private TextView searchTextView;
    private TextView searchHintView;
    private RelativeLayout searchContentLayout;
    private ImageView captureButton;
    private HotSearchFlipper hotSearchFlipper;

    /**
     * Passed to the capture chooser and the search dialog; null until setModuleUrl is called.
     */
    private String moduleUrl;
    /**
     * Hint shown when there are no hot searches; read from resources in initConfigBeforeView and
     * replaced by refreshText.
     */
    private String defaultHint;
    /**
     * While this is null, every tap handler returns without acting.
     */
    private MallHomeFragment homeFragment;

    /**
     * Set by setHotSearches and read by refreshText, so a later text refresh keeps the hint blank
     * while hot searches are present.
     */
    private boolean hasHotSearch = false;

    public MallSearchBar(@NonNull Context context) {
        super(context);
    }

    public MallSearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallSearchBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onCityClicked(View v) {
        if (CommonUtil.isFastDoubleClick(cityTextView)) {
            return;
        }
        if (homeFragment != null) {
            CitySelectActivity.openFromFragment(homeFragment, false);
        }
    }

    private void onSearchClicked(View v) {
        if (CommonUtil.isFastDoubleClick(searchTextView)) {
            return;
        }
        // The search button searches directly for the keyword currently shown in the flipper, or
        // for an empty keyword when it shows none.
        openHotSearchList();
    }

    private void onSearchContentClicked(View v) {
        if (CommonUtil.isFastDoubleClick(searchContentLayout)) {
            return;
        }
        // The search area opens the search dialog instead of going straight to the list.
        showSearchDialog();
    }

    private void onCaptureClicked(View v) {
        if (CommonUtil.isFastDoubleClick(captureButton)) {
            return;
        }
        if (homeFragment != null) {
            MallCaptureChooseActivity.startFromFragment(homeFragment, moduleUrl);
        }
    }

    /**
     * Used as the dialog's keyword callback; the second argument of open is always null here, and
     * the page type comes from the stored mall redirect preference.
     */
    private void openSearchList(String keyword) {
        if (null != homeFragment) {
            MallSearchListActivity.open(
                    homeFragment.getActivity(),
                    null,
                    keyword,
                    AppPreferenceUtils.getMallRedirectToPageType(context)
            );
        }
    }

    private void showSearchDialog() {
        if (null != homeFragment) {
            HotSearchResp item = hotSearchFlipper.getCurrentHotSearch();
            // The dialog gets the "shop" type and the flipper's current keyword, or an empty
            // string when the flipper has none.
            SearchDialogFragment fragment = SearchDialogFragment.newInstance(
                    "shop",
                    item == null ? "" : item.getKeyword()
            );
            fragment.setExtra(moduleUrl);
            fragment.setKeywordListener(keyword -> MallSearchBar.this.openSearchList(keyword));
            // Added without a container to the home fragment's child manager;
            // commitAllowingStateLoss lets this run even after state has been saved, at the cost
            // of losing the transaction if that state is restored.
            homeFragment.getChildFragmentManager()
                    .beginTransaction()
                    .add(fragment, "")
                    .commitAllowingStateLoss();
        }
    }


    private void openHotSearchList() {
        if (null != homeFragment) {
            HotSearchResp item = hotSearchFlipper.getCurrentHotSearch();

            MallSearchListActivity.open(
                    homeFragment.getActivity(),
                    null,
                    item == null ? "" : item.getKeyword(),
                    AppPreferenceUtils.getMallRedirectToPageType(context)
            );
        }
    }

    public void setOnWidthReadyListener(OnWidthReadyListener listener) {

        // On a single-site city no layout listener is added, so the listener is never called.
        if (SiteCityUtils.isSingleSiteCity(context)) {
            return;
        }

        // Removing the listener in its first callback makes it one-shot: the width is reported
        // after the first layout pass and not on later ones.
        cityTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器，否则会重复回调
                cityTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (null != listener) {
                    listener.onWidthReady(cityTextView.getWidth());
                }
            }
        });
    }

    public RelativeLayout getSearchContentLayout() {
        return this.searchContentLayout;
    }

    /**
     * 返回搜索按钮
     */
    public TextView getSearchTV() {
        return searchTextView;
    }

    /**
     * 返回城市TextView
     */
    public TextView getSiteCityTV() {
        return cityTextView;
    }

    @Override
    public void initConfigBeforeView() {
        // Loaded before the views are built so setHotSearches has a hint ready.
        defaultHint = context.getString(MallResources.StringIds.searchHint);
    }

    @Override
    public void initView() {
        View root = View.inflate(context, MallResources.LayoutIds.mallSearchBar, this);

        cityTextView = getView(root, MallResources.ViewIds.siteCity);
        cityTextView.setOnClickListener(v -> MallSearchBar.this.onCityClicked(v));

        searchTextView = getView(root, MallResources.ViewIds.search);
        searchTextView.setOnClickListener(v -> MallSearchBar.this.onSearchClicked(v));

        searchHintView = getView(root, MallResources.ViewIds.searchHint);

        searchContentLayout = getView(root, MallResources.ViewIds.searchContent);
        searchContentLayout.setOnClickListener(v -> MallSearchBar.this.onSearchContentClicked(v));

        captureButton = getView(root, MallResources.ViewIds.capture);
        captureButton.setOnClickListener(v -> MallSearchBar.this.onCaptureClicked(v));

        hotSearchFlipper = getView(root, MallResources.ViewIds.hotSearchFlipper);
    }

    public void setHotSearches(Activity ownerActivity, List<HotSearchResp> hotSearches) {
        // Recorded for refreshText, which applies the same hint rule later.
        hasHotSearch = (hotSearches != null && !hotSearches.isEmpty());

        List<View> views = new ArrayList<>();
        if (hotSearches != null && !hotSearches.isEmpty()) {
            for (HotSearchResp item : hotSearches) {
                // Null entries get no card, so views can be shorter than hotSearches, which the
                // flipper still receives whole.
                if (item == null) {
                    continue;
                }
                HotSearchCard card = new HotSearchCard(ownerActivity, item);
                views.add(card.getRootView());
            }
        }

        hotSearchFlipper.updateItems(ownerActivity, hotSearches, views);

        if (hotSearchFlipper != null &&
                hotSearches != null &&
                !hotSearches.isEmpty()) {
            // Flipper items fill the search area, so the hint is cleared; a null or empty list
            // brings back defaultHint.
            searchHintView.setHint("");
        } else {
            searchHintView.setHint(defaultHint);
        }
    }

    public void startFlipper() {
        if (hotSearchFlipper != null) {
            hotSearchFlipper.startFlipping();
        }
    }

    public void stopFlipper() {
        if (hotSearchFlipper != null) {
            hotSearchFlipper.stopFlipping();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config falls back to the local string resources for both the hint and the search
        // button text.
        defaultHint = (config == null ? context.getString(MallResources.StringIds.searchHint) : config.getTextSearchHint());

        if (hotSearchFlipper != null && hasHotSearch) {
            searchHintView.setHint("");
        } else {
            searchHintView.setHint(defaultHint);
        }

        searchTextView.setText(config == null ? context.getString(MallResources.StringIds.search) : config.getTextSearch());
    }

    /**
     * 设置顶部搜索bar的城市名称
     */
    public void setCity(String cityName) {
        if (SiteCityUtils.isSingleSiteCity(context)) {
            return;
        }

        // A null or empty name keeps the city text already shown.
        if (!TextUtils.isEmpty(cityName)) {
            cityTextView.setText(cityName);
        }
    }

    public void setCityAndSearchAlpha(float alpha) {
        if (!SiteCityUtils.isSingleSiteCity(context)) {
            // Only the lower bound is clamped: alpha -0.2 gives 0 and GONE, 0.5 stays 0.5 and
            // VISIBLE, and values above 1 are passed as given.
            cityTextView.setAlpha(alpha <= 0 ? 0 : alpha); // 防止小于0的异常
            cityTextView.setVisibility(alpha <= 0 ? GONE : VISIBLE);
        }

        // The search button fades the same way, in either site city mode.
        searchTextView.setAlpha(alpha <= 0 ? 0 : alpha); // 防止小于0的异常
        searchTextView.setVisibility(alpha <= 0 ? GONE : VISIBLE);
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    public void setPossessFragment(MallHomeFragment fragment) {
        homeFragment = fragment;
    }

}

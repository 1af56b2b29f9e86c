/*
 * A sticky search bar for the custom home page. `updateHeader` takes the search bar and page
 * responses and styles the box from them: the search button, the image-search icon, the rotating
 * keywords, the left logo and city widgets, and the right button list. Clicks go either to
 * `openSearch` or straight to the host activity, and preview mode turns navigation into a hint.
 * `setPossessFragment` must run before `updateHeader` and before any clicks, because several
 * handlers and the keyword builder return early without an activity. `keywordSwitching` is shared
 * by the start, stop and placeholder methods. `menuAnchorX` is shared by `updateHeader` and the
 * right-button handler.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import app.AppUrls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import res.AppResources;
import app.util.KeyboardUtils;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.server.resp.CustomHomeDropdownMenuResp;
import cn.calsaza.nativeui.server.resp.CustomHomeLinkInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomePageInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomeSearchBarResp;
import cn.calsaza.nativeui.server.resp.CustomHomeSearchRightBtnInfo;
import cn.calsaza.nativeui.server.resp.CustomHomeTitleBarSearchKeywordResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewCustomHomeStickyTopBarBinding;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.customHome.CustomHomeCaptureChooseActivity;
import cn.calsaza.uikit.ui.customHome.CustomHomeFragment;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeStickyRightBtnInfoAdapter;
import cn.calsaza.uikit.ui.customHome.presenter.TitleBarSearchKeywordPresenter;
import cn.calsaza.uikit.ui.home.SearchActivity;
import cn.calsaza.uikit.ui.scan.CaptureActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class CHomeStickyTopBar extends BaseBindingView<ViewCustomHomeStickyTopBarBinding> {

    /**
     * Callback that hands a right button's dropdown menu to the host. The bar never shows the menu
     * itself; it only computes the offsets in `onRightBtnClick`.
     */
    public interface OnDropDownMenuClickListener {
        void showDropDownMenu(CustomHomeDropdownMenuResp menuList, int offsetX, int offsetY);
    }

    /**
     * When this is null, tapping a dropdown button still measures the button's position but shows
     * nothing.
     */
    OnDropDownMenuClickListener dropDownListener;
    private CHomeStickyRightBtnInfoAdapter rightBtnAdapter;
    /**
     * Window X of the last measured dropdown button. Zero means it has not been measured yet,
     * which makes the next tap wait for a layout pass.
     */
    int menuAnchorX = 0;

    private CustomHomeFragment fragment;
    private BaseActivity activity;

    /**
     * Set by `refreshText`. It becomes the single placeholder keyword when the header supplies no
     * keyword list.
     */
    private String defaultKeyword;

    /**
     * Mirrors the items passed to the flipper. Its size decides whether `startKeywordSwitch`
     * starts flipping.
     */
    private final List<CustomHomeTitleBarSearchKeywordResp> keywords = new ArrayList<>();
    /**
     * Non-null only when the placeholder keyword was built. This lets `refreshText` relabel it
     * after a language change; the per-item presenters built in the loop are not kept here.
     */
    private TitleBarSearchKeywordPresenter keywordPresenter = null;
    /**
     * Guards `startKeywordSwitch` and `stopKeywordSwitch` so the flipper is not started or stopped
     * twice.
     */
    private boolean keywordSwitching = false;

    public CHomeStickyTopBar(@NonNull Context context) {
        super(context);
    }

    public CHomeStickyTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeStickyTopBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Picks a destination in a fixed order. For the sticky button, a link wins; with no keyword it
     * opens the plain search screen, and otherwise it opens the web search page. For example,
     * keyword "red shoes" becomes `...&keywords=red%20shoes`. For the search box, a link wins;
     * otherwise `SearchActivity` opens with the keyword, which may be null.
     */
    private void openSearch(String keyword, String link, boolean isStickySearchBtn) {
        if (activity == null) {
            return;
        }

        // The preview check comes before every branch, so no page or screen opens while the home
        // page is being previewed.
        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
            return;
        }

        if (isStickySearchBtn) {
            if (!TextUtils.isEmpty(link)) {
                activity.openDetailPage(link);
                return;
            }

            if (TextUtils.isEmpty(keyword)) {
                SearchActivity.open(activity);
                return;
            }

            String searchUrl = AppUrls.getInstance().getBaseUrl()
                    + "/siteSearch.html?appFullScreen&currentPageOpen=1&keywords=" + Uri.encode(keyword);
            activity.openDetailPage(searchUrl);
            return;
        }

        if (!TextUtils.isEmpty(link)) {
            activity.openDetailPage(link);
            return;
        }

        SearchActivity.open(activity, keyword);
    }

    /**
     * Opens search for the keyword currently shown in the flipper, treating it as a box tap
     * (`isStickySearchBtn` false). A null current item passes a null keyword and link, so the
     * plain `SearchActivity` opens.
     */
    private void onSearchBoxClick(@SuppressWarnings("unused") View v) {
        if (getBinding() == null) {
            return;
        }
        // The double-click guard is keyed on the flipper view, so rapid taps within the guard
        // window are dropped.
        if (CommonUtil.isFastDoubleClick(getBinding().hotSearchFlipper)) {
            return;
        }
        CustomHomeTitleBarSearchKeywordResp keywordItem = getBinding().hotSearchFlipper.getCurrentSearchKeyword();
        if (keywordItem != null && keywordItem.isDefaultHint()) {
            openSearch(keywordItem.getKeyword(), keywordItem.getLink(), false);
            return;
        }
        openSearch(keywordItem == null ? null : keywordItem.getKeyword(), keywordItem != null ? keywordItem.getLink() : null, false);
    }

    /**
     * `hitViewId` 2 carries a plain link string in `data`. `hitViewId` 1 carries a
     * `CustomHomeSearchRightBtnInfo`. Any other id does nothing.
     */
    private void onRightBtnClick(int position, int hitViewId, Object data) {
        if (hitViewId == 2) {
            if (activity == null) {
                return;
            }
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
                return;
            }
            activity.openDetailPage((String) data);
        } else if (hitViewId == 1) { // 右侧按钮
            CustomHomeSearchRightBtnInfo btnItem = (CustomHomeSearchRightBtnInfo) data;
            CustomHomeLinkInfoResp linkInfo = btnItem.getLinkInfo();
            String moduleCode = linkInfo.getCode();
            // A code that `isNativeModule` accepts opens that module directly and skips the
            // link-type handling below. Without an activity, this step is skipped.
            if (activity != null && !TextUtils.isEmpty(moduleCode)) {
                if (AppPreferenceUtils.isNativeModule(context, moduleCode)) {
                    activity.directMenuModule(moduleCode, "");
                    return;
                }
            }

            // Link type 2 opens `CaptureActivity`, type 3 shows the dropdown menu, type 4 dials
            // `btnItem`'s link, and any other type opens the link as a detail page.
            int linkType = linkInfo.getTypeValue();
            if (linkType == 2) { // 开启扫一扫
                // The preview hint applies only when an activity is attached. Otherwise capture
                // still opens from the fragment.
                if (activity != null && AppPreferenceUtils.isDiyHomePreview(context)) {
                    activity.showPreviewHint();
                    return;
                }
                CaptureActivity.openFromFragment(fragment);
            } else if (linkType == 3) {
                // A positive menuAnchorX means the buttons were already laid out, so the menu opens
                // right away at the tapped button's window X, measured again here. updateHeader
                // resets it to 0 so a new button set is measured again.
                if (menuAnchorX > 0) {
                    View rightBtnItem = getBinding().recyclerView.getLayoutManager().findViewByPosition(position);
                    if (dropDownListener != null) {
                        int[] itemLoc = new int[2];
                        rightBtnItem.getLocationInWindow(itemLoc);
                        menuAnchorX = itemLoc[0];
                        // Converts the button centre into an offset from the right window edge,
                        // shifted by 30dp. Example: `windowWidth` 1080, button x 900, width 60
                        // gives `xOff` = 1080 − 900 − 30 = 150. At 3× density 30dp is 90px, so
                        // `xOffPx` = 90 − 150 = −60. The Y offset lifts the menu by the list's
                        // top.
                        int xOff = (int) (BaseActivity.windowWidth - menuAnchorX - rightBtnItem.getWidth() / 2f);
                        int xOffPx = DensityUtil.dpToPx(context, 30f) + (-xOff);
                        dropDownListener.showDropDownMenu(btnItem.getDropdownMenu(),
                                xOffPx,
                                -getBinding().recyclerView.getTop());
                    }
                    return;
                }

                // 只有获取到坐标，才能定位菜单
                getBinding().recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (getBinding() == null) {
                            return;
                        }
                        if (getBinding().recyclerView.getMeasuredHeight() > 0) {
                            getBinding().recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            View item = getBinding().recyclerView.getLayoutManager().findViewByPosition(position);
                            // If the tapped position has no attached view, the listener is already
                            // removed, so this tap shows no menu.
                            if (item == null) {
                                return;
                            }
                            int[] fixMoreLoc = new int[2];
                            item.getLocationInWindow(fixMoreLoc);
                            // The measured X is stored, so later taps take the direct path above.
                            // An X of 0 leaves it unmeasured, and the next tap waits for layout
                            // again.
                            menuAnchorX = fixMoreLoc[0];
                            if (dropDownListener != null) {
                                int xOff = (int) (BaseActivity.windowWidth - menuAnchorX - item.getWidth() / 2f);
                                int xOffPx = DensityUtil.dpToPx(context, 30f) + (-xOff);
                                dropDownListener.showDropDownMenu(btnItem.getDropdownMenu(), xOffPx, -getBinding().recyclerView.getTop());
                            }
                        }
                    }
                });
            } else if (linkType == 4) { // 拨打电话
                if (activity != null && AppPreferenceUtils.isDiyHomePreview(context)) {
                    activity.showPreviewHint();
                    return;
                }
                // `dialPhone` receives the activity even when it is null; no preview or null check
                // is made first on this path.
                CommonUtil.dialPhone(activity, btnItem.getLink());
            } else {
                if (activity == null) {
                    return;
                }

                if (AppPreferenceUtils.isDiyHomePreview(context)) {
                    activity.showPreviewHint();
                    return;
                }
                activity.openDetailPage(btnItem.getLink());
            }
        }
    }

    /**
     * Opens city selection from the owning fragment. The result is handled there and comes back
     * through `setCityText`.
     */
    private void onCityClick(@SuppressWarnings("unused") View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().leftContainer)) {
            return;
        }
        CitySelectActivity.openFromFragment(fragment, false);
    }

    /**
     * Starts the capture-choose screen from the fragment with an empty argument. Without a
     * fragment, the tap does nothing after the double-click guard.
     */
    private void onSearchImageClick(@SuppressWarnings("unused") View view) {
        if (CommonUtil.isFastDoubleClick(getBinding().moreIcon)) {
            return;
        }
        if (fragment != null) {
            CustomHomeCaptureChooseActivity.startFromFragment(fragment, "");
        }

    }

    /**
     * Same keyword lookup as the box tap, but with `isStickySearchBtn` true. A keyword then goes
     * to the web search page instead of `SearchActivity`.
     */
    private void onSearchButtonClick(@SuppressWarnings("unused") View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().subtitleText)) {
            return;
        }
        CustomHomeTitleBarSearchKeywordResp keywordItem = getBinding().hotSearchFlipper.getCurrentSearchKeyword();
        openSearch(keywordItem == null ? null : keywordItem.getKeyword(), keywordItem != null ? keywordItem.getLink() : null, true);
    }

    /**
     * On a single-site-city setup, the city name and both icons are hidden and no colours are
     * applied. Otherwise `cityStyle` 1 shows `leftIcon` and any other value shows `scanIcon`; only
     * the visible icon is tinted.
     */
    private void updateCityView(@NonNull CustomHomeSearchBarResp headerInfo, @NonNull CustomHomePageInfoResp.StickySearchConfig config) {
        if (getBinding() == null) {
            return;
        }
        if (SiteCityUtils.isSingleSiteCity(context)) {
            getBinding().leftIcon.setVisibility(GONE);
            getBinding().scanIcon.setVisibility(GONE);
            getBinding().titleText.setVisibility(GONE);
            return;
        }

        if (!TextUtils.isEmpty(config.getCityColor())) {
            // `Color.parseColor` throws `IllegalArgumentException` on a malformed colour string,
            // so the config value must be a valid colour.
            getBinding().titleText.setTextColor(Color.parseColor(config.getCityColor()));
        }

        if (1 == headerInfo.getCityStyle()) {
            getBinding().leftIcon.setVisibility(VISIBLE);
            getBinding().scanIcon.setVisibility(GONE);
            if (!TextUtils.isEmpty(config.getCityColor())) {
                ImageUtils.tintImageViewFromHex(getBinding().leftIcon, config.getCityColor());
            }
        } else {
            getBinding().leftIcon.setVisibility(GONE);
            getBinding().scanIcon.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(config.getCityColor())) {
                ImageUtils.tintImageViewFromHex(getBinding().scanIcon, config.getCityColor());
            }
        }
    }

    /**
     * Shows the logo in `cartIcon` when `isLogoLocateRight`, otherwise in `messageIcon`, and
     * always hides the other icon. A missing logo or `isShowLogo` false hides both icons.
     */
    private void updateLogo(@NonNull CustomHomeSearchBarResp headerInfo, @NonNull CustomHomePageInfoResp.StickySearchConfig config, String leftIcons) {
        boolean isShowLogo = config.isShowLogo();
        String logo = config.getLogo();

        if (isShowLogo) {
            if (headerInfo.isLogoLocateRight()) {
                if (!TextUtils.isEmpty(logo)) {
                    getBinding().messageIcon.setVisibility(GONE);
                    getBinding().cartIcon.setVisibility(VISIBLE);
                    ImageLoader.loadStringWithListener(context,
                            logo,
                            new RequestOptions().transform(new FitCenter()),
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide run its default failure handling
                                    // on the target view.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Tinting happens after the image arrives, because a tint set
                                    // before loading would be applied to the old drawable.
                                    // Returning false lets Glide still set the new drawable.
                                    if (!TextUtils.isEmpty(config.getLogoColor())) {
                                        ImageUtils.tintImageViewFromHex(getBinding().cartIcon, config.getLogoColor());
                                    }
                                    return false;
                                }
                            },
                            getBinding().cartIcon);
                } else {
                    getBinding().messageIcon.setVisibility(GONE);
                    getBinding().cartIcon.setVisibility(GONE);
                }
            } else {
                if (!TextUtils.isEmpty(logo)) {
                    getBinding().cartIcon.setVisibility(GONE);
                    getBinding().messageIcon.setVisibility(VISIBLE);
                    ImageLoader.loadStringWithListener(context,
                            logo,
                            new RequestOptions().transform(new FitCenter()),
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Same deferred tint as the right-side branch, applied to
                                    // `messageIcon`.
                                    if (!TextUtils.isEmpty(config.getLogoColor())) {
                                        ImageUtils.tintImageViewFromHex(getBinding().messageIcon, config.getLogoColor());
                                    }
                                    return false;
                                }
                            },
                            getBinding().messageIcon);
                } else {
                    getBinding().messageIcon.setVisibility(GONE);
                    getBinding().cartIcon.setVisibility(GONE);
                }
            }
        } else {
            getBinding().messageIcon.setVisibility(GONE);
            getBinding().cartIcon.setVisibility(GONE);
        }

        // `leftIcons` is the comma-joined list from `updateHeader`, so this is a substring test.
        // "city,logo" matches, as does any code containing "city".
        if (leftIcons.contains("city")) {
            getBinding().leftContainer.setVisibility(VISIBLE);

            updateCityView(headerInfo, config);
            // The click listener is set on each update. Clicks go to `onCityClick`, which has its
            // own double-click guard.
            getBinding().leftContainer.setOnClickListener(this::onCityClick);
        } else {
            getBinding().leftContainer.setVisibility(GONE);
        }
    }

    /**
     * The adapter gets `headerInfo` before the list, so the rows are styled with the current
     * header. This method must run after `updateLogo`, because the padding below reads
     * `cartIcon`'s visibility.
     */
    private void updateRightButtons(@NonNull CustomHomeSearchBarResp headerInfo, @NonNull CustomHomePageInfoResp.StickySearchConfig config) {
        // 右侧按钮
        rightBtnAdapter.applyRightBtnsInfo(headerInfo);
        List<CustomHomeSearchRightBtnInfo> rightBtns = config.getShowRightBtnList();
        if (rightBtns == null || rightBtns.isEmpty()) {
            if (getBinding() != null) {
                getBinding().recyclerView.setVisibility(GONE);
            }
            rightBtnAdapter.refresh(null);
            // With no right buttons, the container gets a 12dp start gap only when the right-side
            // logo is showing. Otherwise it has no padding.
            getBinding().rightContainer.setPaddingRelative(
                    getBinding().cartIcon.getVisibility() == VISIBLE ? DensityUtil.dpToPx(context, 12f) : 0,
                    0,
                    0,
                    0);
        } else {
            if (getBinding() != null) {
                getBinding().recyclerView.setVisibility(VISIBLE);
            }
            rightBtnAdapter.refresh(rightBtns);
        }
    }

    /**
     * Two looks. The divider style shows `statusBarSpacer` as a divider tinted with the button
     * colour, uses a transparent full-height text button with no right margin, and leaves a 12dp
     * gap before the more icon. The pill style is 26dp tall with 13f corners, a 3dp right margin
     * and a 6dp gap, and uses a fixed two-colour gradient when no background colour is set.
     */
    private void updateSearchButton(@NonNull CustomHomeSearchBarResp headerInfo) {
        if (getBinding() == null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().subtitleText.getLayoutParams();

        // 更新 更多前的间距
        ViewGroup.MarginLayoutParams moreParams = (ViewGroup.MarginLayoutParams) getBinding().moreIcon.getLayoutParams();
        if (headerInfo.isBtnDividerStyle()) {
            getBinding().statusBarSpacer.setVisibility(VISIBLE);
            getBinding().subtitleText.setBackgroundColor(Color.TRANSPARENT);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // In divider mode, the configured background colour is used for the text and the
            // divider, not as a fill.
            params.rightMargin = 0;

            if (!TextUtils.isEmpty(headerInfo.getSearchBtnBgColor())) {
                getBinding().subtitleText.setTextColor(Color.parseColor(headerInfo.getSearchBtnBgColor()));
                getBinding().statusBarSpacer.setBackgroundColor(Color.parseColor(headerInfo.getSearchBtnBgColor()));
            }

            moreParams.setMarginEnd(DensityUtil.dpToPx(context, 12f));
        } else {
            getBinding().statusBarSpacer.setVisibility(GONE);

            // 搜索按钮文本颜色
            if (!TextUtils.isEmpty(headerInfo.getSearchBtnTextColor())) {
                getBinding().subtitleText.setTextColor(Color.parseColor(headerInfo.getSearchBtnTextColor()));
            }
            // 搜索按钮背景颜色
            String searchBtnBgColor = TextUtils.isEmpty(headerInfo.getSearchBtnBgColor()) ? "" : headerInfo.getSearchBtnBgColor();
            if (TextUtils.isEmpty(searchBtnBgColor)) {
                getBinding().subtitleText.setBackground(
                        ImageUtils.createGradientDrawable(context,
                                new int[]{Color.parseColor("#FFFF4621"), Color.parseColor("#FFF6252F")},
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                0f,
                                Color.TRANSPARENT,
                                13f, 13f, 13f, 13f)
                );
            } else {
                getBinding().subtitleText.setBackground(
                        ImageUtils.createColorRoundRect(context, searchBtnBgColor, 0f, "", 13f)
                );
            }

            params.height = DensityUtil.dpToPx(context, 26f);
            params.rightMargin = DensityUtil.dpToPx(context, 3f);

            moreParams.setMarginEnd(DensityUtil.dpToPx(context, 6f));
        }
        // Both params objects were changed in place. Setting them back makes the views request a
        // new layout with the new size and margins.
        getBinding().moreIcon.setLayoutParams(moreParams);
        getBinding().subtitleText.setLayoutParams(params);
    }

    /**
     * A remote icon is loaded and tinted once ready. With no URL but a colour, the built-in
     * search-image drawable is tinted instead. With neither, `moreIcon` keeps whatever drawable it
     * already had.
     */
    private void updateSearchImageIcon(@NonNull CustomHomeSearchBarResp headerInfo) {
        if (getBinding() == null) {
            return;
        }
        getBinding().moreIcon.setVisibility(VISIBLE);
        //搜索图标
        if (!TextUtils.isEmpty(headerInfo.getSearchImageIcon())) {
            ImageLoader.loadStringWithListener(context,
                    headerInfo.getSearchImageIcon(),
                    new RequestOptions().transform(new FitCenter()),
                    new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (!TextUtils.isEmpty(headerInfo.getSearchImageIconColor())) {
                                ImageUtils.tintImageViewFromHex(getBinding().moreIcon, headerInfo.getSearchImageIconColor());
                            }
                            return false;
                        }
                    },
                    getBinding().moreIcon);
        } else if (!TextUtils.isEmpty(headerInfo.getSearchImageIconColor())) {
            getBinding().moreIcon.setImageResource(AppResources.DrawableRes2.ic_search_image);
            ImageUtils.tintImageViewFromHex(getBinding().moreIcon, headerInfo.getSearchImageIconColor());
        }

        //搜索图标的点击  扫码识别
        getBinding().moreIcon.setOnClickListener(this::onSearchImageClick);
    }

    /**
     * Does nothing without an activity, because presenters need it. An empty or null list becomes
     * one keyword built from `defaultKeyword` with type "0". Otherwise `keywords` takes every
     * item, but null items get no view. The flipper then receives both lists and
     * `startKeywordSwitch` decides whether to flip.
     */
    private void updateSearchKeywords(List<CustomHomeTitleBarSearchKeywordResp> keywordList, String keywordColor) {
        if (activity == null) {
            return;
        }

        List<View> views = new ArrayList<>();

        // Cleared first, so after a real keyword list `refreshText` no longer rewrites any
        // presenter.
        keywordPresenter = null;
        if (keywordList == null || keywordList.isEmpty()) {
            CustomHomeTitleBarSearchKeywordResp keyword = new CustomHomeTitleBarSearchKeywordResp();
            keyword.setKeyword(defaultKeyword);
            keyword.setType("0");

            keywords.clear();
            keywords.add(keyword);

            keywordPresenter = new TitleBarSearchKeywordPresenter(activity, keyword, keywordColor);
            views.add(keywordPresenter.getRootView());
        } else {
            keywords.clear();
            keywords.addAll(keywordList);

            for (CustomHomeTitleBarSearchKeywordResp item : keywordList) {
                if (item == null) {
                    continue;
                }
                TitleBarSearchKeywordPresenter keywordPresenter = new TitleBarSearchKeywordPresenter(activity, item, keywordColor);
                views.add(keywordPresenter.getRootView());
            }
        }
        if (getBinding() != null) {
            getBinding().hotSearchFlipper.updateKeywords(activity, keywords, views);
        }
        startKeywordSwitch();
    }

    /**
     * Main entry point; it runs after `initView` and `setPossessFragment`. `menuAnchorX` is reset
     * before the null checks, so any update forces the next dropdown tap to re-measure. Null
     * inputs hide the whole root. A null sticky config leaves only padding and background applied.
     */
    public void updateHeader(CustomHomeSearchBarResp headerInfo, CustomHomePageInfoResp pageInfo, int topHeight) {
        menuAnchorX = 0;
        if (getBinding() == null) {
            return;
        }
        if (headerInfo == null || pageInfo == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }

        float paddingHorizontalDp = headerInfo.getLayoutHorizontalMargin();
        int paddingHorizontal = DensityUtil.dpToPx(context, paddingHorizontalDp);
        // Top padding adds `topHeight` to the view's own padding. For example, padding 0 and
        // `topHeight` 72 puts the content 72px down; side padding is the layout margin converted
        // from dp.
        getBinding().footerContainer.setPaddingRelative(paddingHorizontal, getPaddingTop() + topHeight, paddingHorizontal, getPaddingBottom());

        if (!TextUtils.isEmpty(pageInfo.getHeadBgColor())) {
            getBinding().footerContainer.setBackgroundColor(Color.parseColor(pageInfo.getHeadBgColor()));
        } else {
            getBinding().footerContainer.setBackgroundColor(Color.WHITE);
        }

        CustomHomePageInfoResp.StickySearchConfig config = pageInfo.getStickySearchConfig();
        headerInfo.getShowWidgetIds();
        if (config == null) {
            return;
        }

        // 搜索框背景
        String searchBg = TextUtils.isEmpty(config.getSearchBgColor()) ? "#ffffff" : config.getSearchBgColor();
        // 搜索框边框
        String searchBorderColor = TextUtils.isEmpty(config.getSearchBorderColor()) ? "#ffffff" : config.getSearchBorderColor();

        getBinding().headerContainer.setBackground(
                ImageUtils.createColorRoundRect(
                        context,
                        searchBg,
                        1f,
                        searchBorderColor,
                        headerInfo.getSearchBoxBorderRadius()
                )
        );

        // 搜索图标
        getBinding().avatarIcon.setImageResource(AppResources.DrawableRes2.ic_search_box);
        // The sticky config's icon colour wins; otherwise the colour from `headerInfo` is used,
        // and it may end up empty.
        String searchIconColor = TextUtils.isEmpty(config.getSearchIconColor()) ? "" : config.getSearchIconColor();
        if (TextUtils.isEmpty(searchIconColor)) {
            // 如果无主题配置，则去旧配置项里获取
            searchIconColor = TextUtils.isEmpty(headerInfo.getSearchBoxIconColor()) ? "" : headerInfo.getSearchBoxIconColor();
        }
        ImageUtils.tintImageViewFromHex(getBinding().avatarIcon, searchIconColor);

        // 搜索按钮
        if (config.isShowSearchBtn()) {
            getBinding().tabContainer.setVisibility(VISIBLE);
            updateSearchButton(headerInfo);
            getBinding().subtitleText.setOnClickListener(this::onSearchButtonClick);
        } else {
            getBinding().tabContainer.setVisibility(GONE);
        }

        // 右侧图片搜索
        if (config.isShowSearchImageIcon()) {
            updateSearchImageIcon(headerInfo);
            // `updateSearchImageIcon` already makes `moreIcon` visible; the visibility set here
            // repeats it.
            getBinding().moreIcon.setVisibility(VISIBLE);
        } else {
            getBinding().moreIcon.setVisibility(GONE);
        }

        // As with the icon, the config's text colour wins over `headerInfo`'s. An empty result is
        // passed on unchanged to the keyword presenters.
        String searchTextColor = "";
        // 搜索框内容文字色
        if (!TextUtils.isEmpty(config.getSearchTextColor())) {
            searchTextColor = config.getSearchTextColor();
        } else {
            if (!TextUtils.isEmpty(headerInfo.getSearchBoxTextColor())) {
                searchTextColor = headerInfo.getSearchBoxTextColor();
            }
        }

        // 更新搜索关键词
        updateSearchKeywords(headerInfo.getSearchBoxKeywordList(), searchTextColor);

        //  左侧挂件
        List<String> leftCodes = config.getLeftFuncCodeList();
        if (leftCodes == null || leftCodes.isEmpty()) {
            getBinding().bannerContainer.setVisibility(GONE);
        } else {
            getBinding().bannerContainer.setVisibility(VISIBLE);
            // Codes are joined with commas, for example ["city", "logo"] becomes "city,logo". With
            // no codes the container hides and `updateLogo` is skipped, so the logo and city views
            // keep their previous state inside the hidden container.
            updateLogo(headerInfo, config, String.join(",", leftCodes));
        }

        // 右侧按钮
        updateRightButtons(headerInfo, config);
    }

    public void setOnClickDropDownMenuListener(OnDropDownMenuClickListener listener) {
        dropDownListener = listener;
    }

    /**
     * The activity is taken from the fragment at call time by casting, so the host must be a
     * `BaseActivity`. A null fragment clears the fragment but keeps any previously set activity.
     */
    public void setPossessFragment(CustomHomeFragment fragment) {
        this.fragment = fragment;
        if (fragment != null) {
            activity = (BaseActivity) fragment.getActivity();
        }
    }

    /**
     * Fades only `footerContainer`, the padded background holding the content, not the root view.
     */
    public void setViewAlpha(float alpha) {
        if (getBinding() == null) {
            return;
        }
        getBinding().footerContainer.setAlpha(alpha);
    }

    /**
     * The flipper always replaces the input field, even with a single keyword. The flag is set
     * only when flipping actually starts (more than one keyword), so a later call with more
     * keywords can still start it.
     */
    public void startKeywordSwitch() {
        if (keywordSwitching) {
            return;
        }
        if (getBinding() != null) {
            KeyboardUtils.disableEditText(getBinding().searchInput);
            getBinding().searchInput.setVisibility(GONE);
            getBinding().hotSearchFlipper.setVisibility(VISIBLE);
            if (keywords != null && keywords.size() > 1) {
                keywordSwitching = true;
                getBinding().hotSearchFlipper.startFlipping();
            }
        }
    }

    /**
     * The flag is cleared only when the binding exists, so a call before the views are bound
     * leaves the state unchanged.
     */
    public void stopKeywordSwitch() {
        if (!keywordSwitching) {
            return;
        }
        if (getBinding() != null) {
            keywordSwitching = false;
            getBinding().hotSearchFlipper.stopFlipping();
        }
    }

    /**
     * Site text is loaded before the views exist. `refreshText` tolerates the missing binding and
     * sets at least `defaultKeyword`.
     */
    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * `rightBtnAdapter` is created here, and `updateRightButtons` calls it without a null check,
     * so `updateHeader` must not run before this method. The input stays disabled because taps go
     * through the flipper.
     */
    @Override
    public void initView() {
        super.initView();

        KeyboardUtils.disableEditText(getBinding().searchInput);
        getBinding().hotSearchFlipper.setOnClickListener(this::onSearchBoxClick);

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
        ));

        rightBtnAdapter = new CHomeStickyRightBtnInfoAdapter(context);
        getBinding().recyclerView.setAdapter(rightBtnAdapter);

        rightBtnAdapter.setOnClickItemListener(this::onRightBtnClick);
    }

    @Override
    protected ViewCustomHomeStickyTopBarBinding createBinding() {
        // Inflates into this view and attaches to it, so the layout's root becomes this bar's
        // child.
        return ViewCustomHomeStickyTopBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteLang) {
        // Without site text, the bundled strings are used for both the hint keyword and the search
        // button label.
        defaultKeyword = siteLang == null ? context.getString(AppResources.StringRes2.please_enter_keywords) : siteLang.getTextPleaseEnterKeywords();

        if (getBinding() != null) {
            getBinding().subtitleText.setText(siteLang == null ? context.getString(AppResources.StringRes2.search) : siteLang.getTextSearch());
        }

        // 使用默认关键词
        if (keywordPresenter != null) {
            keywordPresenter.setKeyword(defaultKeyword);
        }
    }

    public void setCityText(String text) {
        if (getBinding() != null) {
            getBinding().titleText.setText(text);
        }
    }

    /**
     * Reverses `startKeywordSwitch`: it stops flipping and shows the editable input in place of
     * the flipper.
     */
    public void showPlaceholder() {
        stopKeywordSwitch();
        if (getBinding() != null) {
            getBinding().hotSearchFlipper.setVisibility(GONE);
            getBinding().searchInput.setVisibility(VISIBLE);
            KeyboardUtils.enable(getBinding().searchInput);
        }
    }
}

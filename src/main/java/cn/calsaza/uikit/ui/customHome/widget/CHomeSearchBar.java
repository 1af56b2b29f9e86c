/*
 * Renders a configurable home-page title bar from a server-supplied CustomHomeSearchBarResp, with
 * a logo, a city picker, a search box with rotating keyword hints, a search button, hot-search
 * chips and a row of right-hand action buttons. The layout has two parallel sets of search-box
 * views, suffixed 1 and 2, and lineCount picks which set is shown, styled and wired, so every
 * styling and flipping method reads lineCount. initView creates the adapters, setPossessFragment
 * supplies the fragment and activity that every navigation path needs, and bindData then applies a
 * response in a fixed order ending with the keywords, box style and right buttons. Taps go through
 * openSearchPage or the activity, and each is blocked by a preview hint when the DIY home preview
 * flag is on.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import app.AppUrls;

import res.AppResources;

import app.util.KeyboardUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CustomHomeDropdownMenuResp;
import cn.calsaza.nativeui.server.resp.CustomHomeLinkInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomePageInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomeSearchBarResp;
import cn.calsaza.nativeui.server.resp.CustomHomeSearchRightBtnInfo;
import cn.calsaza.nativeui.server.resp.CustomHomeTitleBarSearchKeywordResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewCustomHomeSearchBarBinding;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.customHome.CustomHomeCaptureChooseActivity;
import cn.calsaza.uikit.ui.customHome.CustomHomeFragment;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeHotSearchAdapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeSearchBarRightBtnInfoAdapter;
import cn.calsaza.uikit.ui.customHome.presenter.TitleBarSearchKeywordPresenter;
import cn.calsaza.uikit.ui.home.SearchActivity;
import cn.calsaza.uikit.ui.scan.CaptureActivity;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * View bound to ViewCustomHomeSearchBarBinding; the binding is inflated and attached to this view
 * in createBinding.
 */
public class CHomeSearchBar extends BaseBindingView<ViewCustomHomeSearchBarBinding> {

    /**
     * Created in initView, so styleRightButtons and bindData must not run before initView.
     */
    private CHomeSearchBarRightBtnInfoAdapter rightBtnAdapter;
    /**
     * Created in initView; setHotSearchList and bindData rely on it being non-null.
     */
    private CHomeHotSearchAdapter hotSearchAdapter;

    /**
     * Derived from the fragment in setPossessFragment; while null, keyword setup, search
     * navigation and hot-keyword taps return without doing anything.
     */
    private BaseActivity activity;
    private CustomHomeFragment fragment;

    /**
     * Only called for right-hand buttons whose link type is 3; with no listener set those taps do
     * nothing.
     */
    DropdownMenuListener dropdownMenuListener;

    /**
     * offsetX and offsetY are computed in onRightBtnClick from the tapped button's window position
     * and the recycler's top edge.
     */
    public interface DropdownMenuListener{
        void show(CustomHomeDropdownMenuResp dropdownMenuResp,int offsetX,int offsetY);
    }

    /**
     * 行数(1或2)
     */
    private int lineCount = 1;

    /**
     * Window x of the left edge of the last tapped dropdown button, written just before the menu
     * is shown and reset to 0 on every bindData.
     */
    int dropdownAnchorX = 0;

    /**
     * Bound to the main looper so posted logo drawing runs on the UI thread after the current
     * Glide callback returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Keywords handed to the active flipper; after setKeywords it holds either the server list or
     * one placeholder entry flagged as the default hint.
     */
    private final List<CustomHomeTitleBarSearchKeywordResp> searchKeywords = new ArrayList<>();
    /**
     * True only while the active flipper has been started; startFlipping and stopFlipping use it
     * to avoid starting or stopping twice.
     */
    private boolean flipping = false;
    /**
     * Set in setKeywords; with a single keyword or the placeholder it stays false and
     * startFlipping returns at once.
     */
    private boolean hasMultipleKeywords = false;

    /**
     * Must be called before bindData, because setKeywords and all navigation need the activity;
     * the cast assumes the fragment's host is a BaseActivity.
     */
    public void setPossessFragment(CustomHomeFragment fragment) {
        this.fragment = fragment;
        if (fragment != null) {
            // A fragment not yet attached returns a null activity here, which leaves the handlers
            // in their early-return state.
            this.activity = (BaseActivity) fragment.getActivity();
        }
    }

    public CHomeSearchBar(@NonNull Context context) {
        super(context);
    }

    public CHomeSearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeSearchBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewCustomHomeSearchBarBinding createBinding() {
        // Attaching to this view with true makes the inflated layout a child of the search bar
        // itself.
        return ViewCustomHomeSearchBarBinding.inflate(LayoutInflater.from(context),this,true);
    }

    /**
     * 搜索框
     * @param resp 结构
     * @param lineCount 行
     */
    private void styleSearchBox(@NonNull CustomHomeSearchBarResp resp, int lineCount) {
        // Called at the end of bindData, after lineCount is already set for the new response.
        if(getBinding() == null) {
            return;
        }

        final String bgColor = resp.getSearchBoxBgColor();
        final float bgAlpha = resp.getSearchBoxBgAlpha();
        // An empty color falls back to opaque white; otherwise the configured hex color gets the
        // configured alpha applied through ImageUtils.withAlphaHex.
        final int bgColorValue = TextUtils.isEmpty(bgColor)?Color.WHITE:ImageUtils.withAlphaHex(bgAlpha,bgColor);

        final View searchBox;
        // A lineCount of 1 styles set 1; any other value, not only 2, styles set 2.
        if(lineCount == 1){
            searchBox = getBinding().searchBox1;
        }else{
            searchBox = getBinding().searchBox2;
        }
        final TextView searchBoxTextView;
        if(lineCount == 1){
            searchBoxTextView = getBinding().searchEdit1;
        }else{
            searchBoxTextView = getBinding().searchEdit2;
        }

        // The height is only overridden when positive, and is treated as dp; 0 keeps the layout's
        // own height.
        if(resp.getSearchBoxHeight() > 0){
            final float height = resp.getSearchBoxHeight();
            searchBox.getLayoutParams().height = DensityUtil.dp2px(context,height);
        }

        //背景颜色
        final Drawable searchBoxBackground = ImageUtils.createSolidRoundRect(context,bgColorValue,0,0,resp.getSearchBoxBorderRadius());
        // The rounded background is rebuilt on every bind, so changing color or radius on a later
        // response replaces it.
        searchBox.setBackground(searchBoxBackground);
        // Color.parseColor throws IllegalArgumentException on a malformed color string, so the
        // value must be a valid hex color.
        if(!TextUtils.isEmpty(resp.getSearchBoxTextColor())){
            searchBoxTextView.setTextColor(Color.parseColor(resp.getSearchBoxTextColor()));
        }

        // Both icon sets get the same drawable and tint, so switching lineCount on a later bind
        // shows an already styled icon.
        getBinding().searchBoxIcon1.setImageResource(AppResources.DrawableRes2.icSearch);
        getBinding().searchBoxIcon2.setImageResource(AppResources.DrawableRes2.icSearch);
        ImageUtils.tintImageViewFromHex(getBinding().searchBoxIcon1,resp.getSearchBoxIconColor());
        ImageUtils.tintImageViewFromHex(getBinding().searchBoxIcon2,resp.getSearchBoxIconColor());
    }

    /**
     * 搜索按钮
     * @param resp 结构
     * @param lineCount 行
     */
    private void styleSearchButton(@NonNull CustomHomeSearchBarResp resp, int lineCount) {
        // Only called when module id 4 is in the shown ids; otherwise bindData hides the buttons
        // and dividers itself.
        if(getBinding() == null) {
            return;
        }

        final View searchBtnLayout;
        if(lineCount == 1){
            searchBtnLayout = getBinding().searchBtnLayout1;
        }else{
            searchBtnLayout = getBinding().searchBtnLayout2;
        }
        final TextView searchBtn;
        if(lineCount == 1){
            searchBtn = getBinding().searchBtn1;
        }else{
            searchBtn = getBinding().searchBtn2;
        }
        final View searchBtnDivider;
        if(lineCount == 1){
            searchBtnDivider = getBinding().searchBtnDivider1;
        }else{
            searchBtnDivider = getBinding().searchBtnDivider2;
        }

        // Unlike the other views here, a lineCount other than 1 or 2 leaves no icon, so the icon
        // margin steps below are skipped.
        final View searchIcon;
        if(lineCount == 1){
            searchIcon = getBinding().searchImageIcon1;
        }else if(lineCount == 2){
            searchIcon = getBinding().searchImageIcon2;
        }else{
            searchIcon = null;
        }

        // The cast requires the button's parent to give it margin layout params.
        final ViewGroup.MarginLayoutParams btnLayoutParams = (ViewGroup.MarginLayoutParams) searchBtn.getLayoutParams();
        final ViewGroup.MarginLayoutParams iconLayoutParams = (searchIcon!=null)?(ViewGroup.MarginLayoutParams)searchIcon.getLayoutParams():null;

        // Both the container and the button are made visible, undoing a hide from an earlier bind
        // that left id 4 out.
        searchBtnLayout.setVisibility(View.VISIBLE);
        searchBtn.setVisibility(View.VISIBLE);
        // Divider style draws a plain text button beside a vertical divider; the other style draws
        // a filled pill inset inside the box.
        if(resp.isBtnDividerStyle()){
            searchBtnDivider.setVisibility(View.VISIBLE);
            searchBtn.setBackgroundColor(Color.TRANSPARENT);
            // In divider style the button fills the box height and has no right inset.
            btnLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            btnLayoutParams.rightMargin = 0;

            // In divider style the button background color is reused as both the text color and
            // the divider color, since the button itself is transparent.
            if(!TextUtils.isEmpty(resp.getSearchBtnBgColor())){
                searchBtn.setTextColor(Color.parseColor(resp.getSearchBtnBgColor()));
                searchBtnDivider.setBackgroundColor(Color.parseColor(resp.getSearchBtnBgColor()));
            }

            if(searchIcon != null) {
                // The icon's end margin is 12 dp beside a flush divider button and 6 dp beside an
                // inset pill.
                iconLayoutParams.setMarginEnd(DensityUtil.dp2px(context,12));
                searchIcon.setLayoutParams(iconLayoutParams);
            }
        }else{
            searchBtnDivider.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(resp.getSearchBtnTextColor())){
                searchBtn.setTextColor(Color.parseColor(resp.getSearchBtnTextColor()));
            }

            //背景颜色
            final String bgColor = TextUtils.isEmpty(resp.getSearchBtnBgColor())?"":resp.getSearchBtnBgColor();

            // Half the button height, so the ends are fully round; for example a box height of 36
            // gives a button height of 30 and a corner of 15.
            final float corner = (resp.getSearchBoxHeight() - 6) / 2f;//圆角

            // With no configured color the pill gets a fixed two-color gradient running left to
            // right.
            if(TextUtils.isEmpty(bgColor)) {
                final Drawable bgDrawable = ImageUtils.createGradientDrawable(
                        context,
                        new int[]{Color.parseColor("#ffff4621"), Color.parseColor("#fff6252f")},
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        0,0,corner,corner,corner,corner
                );
                searchBtn.setBackground(bgDrawable);
            }else{
                searchBtn.setBackground(ImageUtils.createColorRoundRect(context,bgColor,0,"",corner));
            }

            // The pill is 6 dp shorter than the box and sits 3 dp in from its right edge; a box
            // height of 0 or less makes this height negative.
            btnLayoutParams.height = DensityUtil.dp2px(context,resp.getSearchBoxHeight() - 6);
            btnLayoutParams.rightMargin = DensityUtil.dp2px(context,3);

            if(searchIcon != null) {
                iconLayoutParams.setMarginEnd(DensityUtil.dp2px(context,6));
                searchIcon.setLayoutParams(iconLayoutParams);
            }
        }

        // The changed height and margin only take effect once the params are set back on the
        // button.
        searchBtn.setLayoutParams(btnLayoutParams);
    }

    /**
     * 搜索左侧图标
     * @param resp 结构
     * @param lineCount 行
     */
    private void bindSearchIcon(@NonNull CustomHomeSearchBarResp resp, int lineCount) {
        // Unlike the other styling methods this does not check the binding for null, so it is only
        // reached from bindData after that check.
        final ImageView searchIcon;
        if(lineCount == 1){
            searchIcon = getBinding().searchImageIcon1;
        }else{
            searchIcon = getBinding().searchImageIcon2;
        }
        // Made visible on every call, undoing a hide from an earlier bind that left module id 2
        // out.
        searchIcon.setVisibility(View.VISIBLE);

        // A remote icon is scaled with FitCenter and tinted only after it arrives, so the tint
        // applies to the loaded image and not to the old drawable.
        if(!TextUtils.isEmpty(resp.getSearchImageIcon())) {
            ImageLoader.loadStringWithListener(context, resp.getSearchImageIcon(), new RequestOptions().transform(new FitCenter()), new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide go on to handle the failure on the target as
                    // usual.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (!TextUtils.isEmpty(resp.getSearchImageIconColor())) {
                        ImageUtils.tintImageViewFromHex(searchIcon, resp.getSearchImageIconColor());
                    }

                    // Returning false lets Glide still put the drawable into the ImageView after
                    // the tint is applied.
                    return false;
                }
            }, searchIcon);
        }else if(!TextUtils.isEmpty(resp.getSearchImageIconColor())){
            // With no image URL but a color, the built-in scan icon is shown and tinted; with
            // neither, the icon keeps whatever drawable it already had.
            searchIcon.setImageResource(AppResources.DrawableRes2.icScan);
            ImageUtils.tintImageViewFromHex(searchIcon,resp.getSearchImageIconColor());
        }

        //扫码
        searchIcon.setOnClickListener(v -> onScanClick(searchIcon,v));
    }

    /**
     * 设置搜索热词
     * @param searchKeywords 热词
     * @param textColor 文本颜色
     */
    private void setKeywords(List<CustomHomeTitleBarSearchKeywordResp> searchKeywords, String textColor) {
        // Without an activity no presenters can be built, so the keyword list, the flipper and the
        // flipping state are all left unchanged.
        if(activity == null) {
            return;
        }

        // One root view per non-null keyword, built by a TitleBarSearchKeywordPresenter and handed
        // to the flipper with the keyword list.
        final List<View> views =new ArrayList<>();

        if(searchKeywords != null && !searchKeywords.isEmpty()){
            // The field is replaced only when the new list is non-empty; a null entry gets no view
            // but is still copied into the field.
            this.searchKeywords.clear();
            this.searchKeywords.addAll(searchKeywords);

            for(CustomHomeTitleBarSearchKeywordResp item: searchKeywords) {
                if(item == null) {
                    continue;
                }

                final TitleBarSearchKeywordPresenter presenter = new TitleBarSearchKeywordPresenter(activity,item,textColor);
                views.add(presenter.getRootView());
            }
        }else{
            // An empty or null list is replaced by one local placeholder entry, flagged as the
            // default hint so taps open plain search instead of searching its text.
            final CustomHomeTitleBarSearchKeywordResp item = new CustomHomeTitleBarSearchKeywordResp();
            item.setKeyword("请输入关键词");
            item.setType("0");
            item.setDefaultHint(true);

            this.searchKeywords.clear();
            this.searchKeywords.add(item);

            final TitleBarSearchKeywordPresenter presenter = new TitleBarSearchKeywordPresenter(activity,item,textColor);
            views.add(presenter.getRootView());
        }

        if(getBinding() != null) {
            // lineCount must already hold the new response's value, which bindData sets before
            // calling this method.
            final CHomeHotSearchFlipper flipper;
            if (lineCount == 1) {
                flipper = getBinding().keywordFlipper1;
            } else if (lineCount == 2) {
                flipper = getBinding().keywordFlipper2;
            } else {
                flipper = null;
            }
            if (flipper != null) {
                flipper.updateKeywords(activity, this.searchKeywords,views);
                // The click listener is re-set on every bind so it always captures the flipper
                // that matches the current lineCount.
                flipper.setOnClickListener(v -> onFlipperClick(flipper,v));
            }
        }

        // A single keyword or the placeholder gives false, so startFlipping leaves the edit field
        // and flipper as they are.
        hasMultipleKeywords = this.searchKeywords.size() > 1;
        startFlipping();
    }

    /**
     * Switches the active line from the rotating keyword flipper to the editable text field and
     * enables it for typing.
     */
    public void enterSearchMode() {
        // Stopped before the binding check, although stopFlipping itself also returns early
        // without a binding.
        stopFlipping();

        if(getBinding() == null) {
            return;
        }

        if(lineCount == 1) {
            getBinding().keywordFlipper1.setVisibility(View.GONE);
            getBinding().searchEdit1.setVisibility(View.VISIBLE);
            KeyboardUtils.enable(getBinding().searchEdit1);
        }else if(lineCount == 2){
            getBinding().keywordFlipper2.setVisibility(View.GONE);
            getBinding().searchEdit2.setVisibility(View.VISIBLE);
            KeyboardUtils.enable(getBinding().searchEdit2);
        }
    }

    /**
     * Reverses enterSearchMode: the edit field is disabled and hidden and the flipper shown, but
     * only when there is more than one keyword to rotate.
     */
    public void startFlipping() {
        if(flipping || !hasMultipleKeywords) {
            return;
        }
        if(getBinding() == null) {
            return;
        }
        if(lineCount == 1) {
            KeyboardUtils.disableEditText(getBinding().searchEdit1);
            getBinding().searchEdit1.setVisibility(View.GONE);
            getBinding().keywordFlipper1.setVisibility(View.VISIBLE);
        }else if(lineCount == 2){
            KeyboardUtils.disableEditText(getBinding().searchEdit2);
            getBinding().searchEdit2.setVisibility(View.GONE);
            getBinding().keywordFlipper2.setVisibility(View.VISIBLE);
        }

        if(searchKeywords != null && searchKeywords.size() > 1) {
            flipping = true;
            if(lineCount == 1) {
                getBinding().keywordFlipper1.startFlipping();
            }else if(lineCount == 2) {
                getBinding().keywordFlipper2.startFlipping();
            }
        }
    }

    /**
     * Returns without clearing flipping when the binding is null, so a later call can still stop
     * the flipper.
     */
    public void stopFlipping() {
        if(!flipping) {
            return;
        }

        if(getBinding() == null) {
            return;
        }
        flipping = false;

        if(lineCount == 1) {
            getBinding().keywordFlipper1.stopFlipping();
        }else if(lineCount == 2){
            getBinding().keywordFlipper2.stopFlipping();
        }
    }

    /**
     * searchBtn selects the routing: a link always wins; from the search button, no keyword opens
     * the native search screen and a keyword opens the web site search page; from the flipper, the
     * keyword is passed to the native search screen.
     */
    private void openSearchPage(String keywords,String link,boolean searchBtn) {
        if(activity == null) {
            return;
        }

        // In DIY home preview mode navigation is replaced by a hint on every path.
        if(AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
            return;
        }

        if(searchBtn) {
            if(!TextUtils.isEmpty(link)) {
                activity.openDetailPage(link);
            }else if(TextUtils.isEmpty(keywords)){
                SearchActivity.open(activity);
            }else{
                // The keyword is URL-encoded, so for example "a b" is sent as "a%20b" in the
                // keywords query parameter.
                activity.openDetailPage(AppUrls.getInstance().getBaseUrl() + "/siteSearch.html?appFullScreen&currentPageOpen=1&keywords=" + Uri.encode(keywords));
            }
        }else{
            if(!TextUtils.isEmpty(link)){
                activity.openDetailPage(link);
            }else {
                SearchActivity.open(activity,keywords);
            }
        }
    }

    private void onCityClick(View view) {
        // A quick second tap on the city row is ignored.
        if(getBinding() != null && CommonUtil.isFastDoubleClick(getBinding().cityLayout)){
            return;
        }

        // Opened through the fragment, so the result is delivered to the fragment.
        CitySelectActivity.openFromFragment(fragment,false);
    }

    /**
     * Items of any type other than 1 are ignored.
     */
    private void onRightBtnClick(int position, int type, Object item) {
        if(type != 1) {
            return;
        }

        final CustomHomeSearchRightBtnInfo info = (CustomHomeSearchRightBtnInfo) item;
        final CustomHomeLinkInfoResp linkInfo = info.getLinkInfo();
        // A module code that the app registers as native takes priority over the link type and
        // opens the native module directly.
        final String module = linkInfo.getCode();

        if(activity != null && !TextUtils.isEmpty(module) && AppPreferenceUtils.isNativeModule(context, module)) {
            activity.directMenuModule(module, "");
        }else{
            // Link type 2 opens the scanner, 3 shows the dropdown menu, 4 dials a phone number,
            // and any other value opens the link in a detail page.
            switch (linkInfo.getTypeValue()){
                case 2:
                {
                    if(activity != null && AppPreferenceUtils.isDiyHomePreview(context)) {
                        activity.showPreviewHint();
                        return;
                    }

                    //扫码
                    CaptureActivity.openFromFragment(fragment);
                }
                break;
                case 3:
                {
                    // This child places the menu when the recycler has already been laid out.
                    // Otherwise the anchor is read after the next layout.
                    final View targetView = getBinding().rightBtnRecycler.getLayoutManager().findViewByPosition(position);

                    // The tapped button's position is read on every tap, so each button places its
                    // own menu.
                    if(targetView != null && getBinding().rightBtnRecycler.getMeasuredHeight() > 0) {
                        final int[] targetLocation = new int[2];
                        targetView.getLocationInWindow(targetLocation);
                        dropdownAnchorX = targetLocation[0];
                        if(dropdownMenuListener != null) {
                            // For example with windowWidth 1080, anchor x 900, button width 60 and
                            // 30 dp equal to 90 px, offsetX is -(1080 - 900 - 30) + 90 = -60;
                            // offsetY lifts the menu by the recycler's top.
                            dropdownMenuListener.show(info.getDropdownMenu(), -((int) (BaseActivity.windowWidth - dropdownAnchorX - targetView.getWidth() / (float) 2)) + DensityUtil.dp2px(context,30),-getBinding().rightBtnRecycler.getTop());
                        }
                    }else {
                        // The listener stays registered until a layout pass gives the recycler a
                        // height, then removes itself so it shows the menu at most once.
                        getBinding().rightBtnRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (getBinding() == null) {
                                    return;
                                }
                                if (getBinding().rightBtnRecycler.getMeasuredHeight() > 0) {
                                    getBinding().rightBtnRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                    // The button is looked up again after layout, because the view
                                    // found before layout may not exist or may have moved.
                                    final View anchorView = getBinding().rightBtnRecycler.getLayoutManager().findViewByPosition(position);
                                    if(anchorView == null) {
                                        return;
                                    }
                                    final int[] rightBtnRootLocation = new int[2];
                                    anchorView.getLocationInWindow(rightBtnRootLocation);

                                    dropdownAnchorX = rightBtnRootLocation[0];

                                    if (dropdownMenuListener != null) {
                                        dropdownMenuListener.show(info.getDropdownMenu(), -((int) (BaseActivity.windowWidth - dropdownAnchorX - anchorView.getWidth() / (float) 2)) + DensityUtil.dp2px(context,30),-getBinding().rightBtnRecycler.getTop());
                                    }
                                }
                            }
                        });
                        // Forces a layout pass so the listener above is triggered even when
                        // nothing else changes.
                        getBinding().rightBtnRecycler.requestLayout();
                    }
                }
                break;
                case 4:{
                    if(activity != null && AppPreferenceUtils.isDiyHomePreview(context)) {
                        activity.showPreviewHint();
                        return;
                    }

                    CommonUtil.dialPhone(activity,info.getLink());
                }
                break;
                default:{
                    // Unlike cases 2 and 4, the default link case does nothing at all without an
                    // activity.
                    if(activity == null) {
                        return;
                    }
                    if(AppPreferenceUtils.isDiyHomePreview(context)) {
                        activity.showPreviewHint();
                        return;
                    }

                    activity.openDetailPage(info.getLink());
                }
            }
        }
    }

    /**
     * Only the URL is used: a hot-search chip tap opens it in a detail page unless preview mode is
     * on.
     */
    private void onHotKeywordClick(int position, int type, String url) {
        if(activity == null) {
            return;
        }
        if(AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
            return;
        }

        activity.openDetailPage(url);
    }

    private void onScanClick(ImageView icon, View view) {
        // A quick second tap on the scan icon is ignored.
        if(CommonUtil.isFastDoubleClick(icon)) {
            return;
        }

        if(fragment != null) {
            // The empty string is passed as the second argument; nothing happens without a
            // fragment.
            CustomHomeCaptureChooseActivity.startFromFragment(fragment, "");
        }
    }

    private void onFlipperClick(CHomeHotSearchFlipper flipper, View view) {
        if(CommonUtil.isFastDoubleClick(flipper)) {
            return;
        }

        // The keyword shown at the moment of the tap decides where the search goes, so taps during
        // rotation follow the visible keyword.
        final CustomHomeTitleBarSearchKeywordResp item = flipper.getCurrentSearchKeyword();

        // The placeholder hint passes no keyword. A null item opens the plain search
        // screen.
        if(item != null && item.isDefaultHint()) {
            openSearchPage(null,item.getLink(),false);
        }else{
            openSearchPage(item==null?null:item.getKeyword(),item!=null?item.getLink():null,false);
        }
    }

    private void onSearchClick(TextView searchBtn,View v) {
        // A quick second tap on the button is ignored.
        if(CommonUtil.isFastDoubleClick(searchBtn)) {
            return;
        }

        // Line numbers other than 1 or 2 leave no flipper, so the tap falls back to plain search
        // with no keyword and no link.
        final CHomeHotSearchFlipper flipper;
        if(lineCount == 1) {
            flipper = getBinding().keywordFlipper1;
        }else if(lineCount == 2){
            flipper = getBinding().keywordFlipper2;
        }else{
            flipper = null;
        }

        // The search button searches whatever keyword the flipper is showing at the moment of the
        // tap, except a default hint, which opens the plain search screen.
        final CustomHomeTitleBarSearchKeywordResp searchKeyword = flipper==null?null:flipper.getCurrentSearchKeyword();
        openSearchPage(searchKeyword==null||searchKeyword.isDefaultHint()?null:searchKeyword.getKeyword(),searchKeyword!=null?searchKeyword.getLink():null,true);
    }

    /**
     * Preloads the logo, sizes the ImageView to fit inside 100 by 34 dp, then draws the drawable
     * with white rounded corners and an optional tint.
     */
    private void loadLogo(String url, String textColor, ImageView imageView) {
        // For example at density 3 these limits are 300 by 102 px.
        final int maxWidth = DensityUtil.dp2px(context,100);
        final int maxHeight = DensityUtil.dp2px(context,34);

        ImageLoader.preloadDrawable(context, url, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // FIT_XY makes the image stretch to the computed bounds instead of keeping its own
                // aspect inside them.
                if(imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                final int bitmapHeight = resource.getIntrinsicHeight();
                final int bitmapWidth = resource.getIntrinsicWidth();

                // An image within both limits keeps its own size; one over a single limit is
                // clamped on that side only; for example 50 by 200 px at density 3 becomes 50 by
                // 102.
                if(bitmapHeight <= maxHeight && bitmapWidth <= maxWidth) {
                    layoutParams.width = bitmapWidth;
                    layoutParams.height = bitmapHeight;
                }else if(bitmapHeight >= maxHeight && bitmapWidth <= maxWidth){
                    layoutParams.width = bitmapWidth;
                    layoutParams.height = maxHeight;
                }else if(bitmapHeight <= maxHeight && bitmapWidth >= maxWidth) {
                    layoutParams.width = maxWidth;
                    layoutParams.height = bitmapHeight;
                }else if(bitmapHeight >= maxHeight && bitmapWidth >= maxWidth){
                    // Over both limits the longer side is clamped and the other scaled to match;
                    // for example 600 by 200 becomes 300 wide and round(200 * 300 / 600) = 100
                    // tall plus vertical padding.
                    if(bitmapHeight >= bitmapWidth) {
                        final int dstWidth = Math.round((float)bitmapWidth * ((float)maxHeight/(float)bitmapHeight));
                        layoutParams.height = maxHeight;
                        layoutParams.width = dstWidth + imageView.getPaddingLeft() + imageView.getPaddingRight();
                    }else{
                        final int dstHeight = Math.round((float) bitmapHeight * ((float)maxWidth/(float)bitmapWidth));
                        layoutParams.width = maxWidth;
                        layoutParams.height = dstHeight + imageView.getPaddingTop() + imageView.getPaddingBottom();
                    }
                }
                // Setting the params again triggers the relayout with the new size.
                imageView.setLayoutParams(layoutParams);

                // Drawing is posted so it runs after this callback returns, with the already
                // loaded drawable rounded by 20 and tinted with the logo color.
                handler.post(() -> {
                    ImageLoader.loadDrawable(context,resource,0,RoundedCornersTransformation.CornerType.ALL,20,Color.WHITE,imageView);
                    if(!TextUtils.isEmpty(textColor)) {
                        ImageUtils.tintImageViewFromHex(imageView,textColor);
                    }
                });

                // Returning false lets Glide complete its own handling of the preload target.
                return false;
            }
        });
    }

    private void styleCity(@NonNull CustomHomeSearchBarResp resp) {
        if(getBinding() == null) {
            return;
        }

        // A single-site-city app hides the whole city group, whatever the response says.
        if(SiteCityUtils.isSingleSiteCity(context)) {
            getBinding().cityLocationIcon.setVisibility(View.GONE);
            getBinding().cityArrowIcon.setVisibility(View.GONE);
            getBinding().cityText.setVisibility(View.GONE);
            return;
        }

        //图标 地址
        final String iconColor = resp.getCityIconColor();
        final String textColor = resp.getCityTextColor();

        getBinding().cityText.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(textColor)) {
            getBinding().cityText.setTextColor(Color.parseColor(textColor));
        }

        // City style 1 shows a location pin before the name; any other value shows a dropdown
        // arrow instead.
        if(1 == resp.getCityStyle()){
            getBinding().cityLocationIcon.setVisibility(View.VISIBLE);
            getBinding().cityArrowIcon.setVisibility(View.GONE);

            ImageUtils.tintImageViewFromHex(getBinding().cityLocationIcon,iconColor);
        }else{
            getBinding().cityLocationIcon.setVisibility(View.GONE);
            getBinding().cityArrowIcon.setVisibility(View.VISIBLE);

            ImageUtils.tintImageViewFromHex(getBinding().cityArrowIcon,iconColor);
        }
    }

    /**
     * With the logo on the right, no image hides both logos; on the left, no image shows the
     * built-in default logo.
     */
    private void styleLogo(@NonNull CustomHomeSearchBarResp resp) {
        if(resp.isLogoLocateRight()){
            //右侧
            if(!TextUtils.isEmpty(resp.getLogoImage())){
                getBinding().logoLeft.setVisibility(View.GONE);
                getBinding().logoRight.setVisibility(View.VISIBLE);

                loadLogo(resp.getLogoImage(),resp.getLogoColor(),getBinding().logoRight);
            }else{
                getBinding().logoLeft.setVisibility(View.GONE);
                getBinding().logoRight.setVisibility(View.GONE);
            }
        }else{
            //左侧
            getBinding().logoLeft.setVisibility(View.VISIBLE);
            getBinding().logoRight.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(resp.getLogoImage())){
                loadLogo(resp.getLogoImage(),resp.getLogoColor(),getBinding().logoLeft);
            }else{
                getBinding().logoLeft.setImageResource(AppResources.DrawableRes2.defaultLogo);
            }
        }
    }

    private void styleRightButtons(@NonNull CustomHomeSearchBarResp resp) {
        // Style is applied before refresh so the new items bind with the current response's style.
        rightBtnAdapter.applyStyle(resp);

        final List<CustomHomeSearchRightBtnInfo> rightBtnList = resp.getRightBtnsInfo()==null?null:resp.getRightBtnsInfo().getRightBtnList();
        if(rightBtnList != null && !rightBtnList.isEmpty()) {
            if(getBinding() != null) {
                getBinding().rightBtnRecycler.setVisibility(View.VISIBLE);
            }
            // Item clicks arrive in onRightBtnClick through the listener set in initView.
            rightBtnAdapter.refresh(rightBtnList);
        }else{
            if(getBinding() != null) {
                getBinding().rightBtnRecycler.setVisibility(View.GONE);
            }
            rightBtnAdapter.refresh(null);

            // Without right buttons the content row's start padding becomes 12 dp when the right
            // logo is visible and 0 otherwise.
            getBinding().contentLayout.setPaddingRelative(getBinding().logoRight.getVisibility() == View.VISIBLE?DensityUtil.dp2px(context,12):0,0,0,0);
        }
    }

    /**
     * Applies a whole response; a null response hides the bar, and topDistance is added to the top
     * padding so the bar clears the status area.
     */
    public void bindData(CustomHomeSearchBarResp resp, CustomHomePageInfoResp pageInfoResp, int topDistance) {
        // The anchor is cleared so a stale position from an earlier layout is not reused for a
        // menu.
        dropdownAnchorX = 0;

        if(getBinding() == null) {
            return;
        }

        if(resp == null) {
            getBinding().getRoot().setVisibility(View.GONE);
            return;
        }
        getBinding().getRoot().setVisibility(View.VISIBLE);

        // 顶部留出导航栏高度
        getBinding().searchBarLayout.setPaddingRelative(
                getPaddingStart(),
                getPaddingTop() + topDistance,
                getPaddingEnd(),
                getPaddingBottom()
        );

        // The same dp margin is applied to the title row, the line-2 box and the hot-search edge
        // dividers.
        final float horizontalMargin = resp.getLayoutHorizontalMargin();

        final ViewGroup.MarginLayoutParams searchBoxLayoutParams1 = (ViewGroup.MarginLayoutParams) getBinding().titleLayout.getLayoutParams();
        searchBoxLayoutParams1.leftMargin = DensityUtil.dp2px(context,horizontalMargin);
        searchBoxLayoutParams1.rightMargin = DensityUtil.dp2px(context,horizontalMargin);
        getBinding().titleLayout.setLayoutParams(searchBoxLayoutParams1);

        final ViewGroup.MarginLayoutParams searchBoxLayoutParams2 = (ViewGroup.MarginLayoutParams) getBinding().searchBox2.getLayoutParams();
        searchBoxLayoutParams2.leftMargin = DensityUtil.dp2px(context,horizontalMargin);
        searchBoxLayoutParams2.rightMargin = DensityUtil.dp2px(context,horizontalMargin);
        getBinding().searchBox2.setLayoutParams(searchBoxLayoutParams2);

        // Existing decorations are removed first, because every bind adds a new one and repeated
        // binds would otherwise stack dividers.
        CommonUtil.removeAllItemDecorations(getBinding().hotSearchRecycler);
        getBinding().hotSearchRecycler.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor,5))
                .edgePaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor,horizontalMargin))
                .showEdgeDivider(true)
                .build());

        // The running flipper is stopped while lineCount still names it.
        stopFlipping();
        // From here on every styling method reads the new lineCount.
        lineCount = resp.getLayoutLineCountValue();

        // Only 1 shows the first box; any other value shows the second.
        if(lineCount == 1) {
            getBinding().searchBox1.setVisibility(View.VISIBLE);
            getBinding().searchBox2.setVisibility(View.GONE);
        }else {
            getBinding().searchBox1.setVisibility(View.GONE);
            getBinding().searchBox2.setVisibility(View.VISIBLE);
        }

        final TextView searchBtn;
        if(lineCount == 1) {
            searchBtn = getBinding().searchBtn1;
        }else if (lineCount == 2){
            searchBtn = getBinding().searchBtn2;
        }else{
            searchBtn = null;
        }

        final EditText searchTextView;
        if(lineCount == 1) {
            searchTextView = getBinding().searchEdit1;
        }else if(lineCount == 2) {
            searchTextView = getBinding().searchEdit2;
        }else {
            searchTextView = null;
        }
        // The edit field stays disabled until enterSearchMode enables it.
        if(searchTextView != null) {
            KeyboardUtils.disableEditText(searchTextView);
        }

        // Membership is a substring test on the id string, so for example "1,3,4" shows the logo,
        // the hot search row and the search button.
        final String showModuleIds = resp.getShowWidgetIds();
        // With no ids the logo, hot search, icons and button containers are hidden, while the city
        // views keep their earlier state and the keywords, box and right buttons are still bound
        // below.
        if(TextUtils.isEmpty(showModuleIds)) {
            //(1:Logo；2:搜索图标；3:热门搜索；4:搜索按钮；5:城市)
            getBinding().logoLeft.setVisibility(View.GONE);
            getBinding().logoRight.setVisibility(View.GONE);
            getBinding().hotSearchRecycler.setVisibility(View.GONE);
            getBinding().searchImageIcon1.setVisibility(View.GONE);
            getBinding().searchImageIcon2.setVisibility(View.GONE);
            getBinding().searchBtnLayout1.setVisibility(View.GONE);
            getBinding().searchBtnLayout2.setVisibility(View.GONE);
        }else {
            //logo
            if(showModuleIds.contains(String.valueOf(1))) {
                //显示logo等
                styleLogo(resp);
            }

            // Without id 5 the whole city group is hidden.
            if(showModuleIds.contains(String.valueOf(5))) {
                styleCity(resp);
            }else{
                getBinding().cityLocationIcon.setVisibility(View.GONE);
                getBinding().cityArrowIcon.setVisibility(View.GONE);
                getBinding().cityText.setVisibility(View.GONE);
            }

            // Hot search needs both id 3 and the response's own show flag.
            if(showModuleIds.contains(String.valueOf(3)) && resp.isShowHotKeywords()) {
                //显示热门
                getBinding().hotSearchRecycler.setVisibility(View.VISIBLE);
                hotSearchAdapter.setSearchBar(resp);
            }else{
                getBinding().hotSearchRecycler.setVisibility(View.GONE);
            }

            final ImageView searchIconImageView;
            if(lineCount == 1) {
                searchIconImageView = getBinding().searchImageIcon1;
            }else if(lineCount == 2) {
                searchIconImageView = getBinding().searchImageIcon2;
            }else{
                searchIconImageView = null;
            }
            // Without id 2 only the icon for the current line is hidden.
            if(showModuleIds.contains(String.valueOf(2))) {
                bindSearchIcon(resp,lineCount);
            }else if(searchIconImageView != null) {
                searchIconImageView.setVisibility(View.GONE);
            }

            // The listener is only attached when id 4 is present; otherwise the buttons and
            // dividers are hidden but the button containers are left as they were.
            if(showModuleIds.contains(String.valueOf(4))) {
                styleSearchButton(resp,lineCount);
                if(searchBtn != null) {
                    searchBtn.setOnClickListener(v -> onSearchClick(searchBtn,v));
                }
            }else {
                getBinding().searchBtnDivider1.setVisibility(View.GONE);
                getBinding().searchBtn1.setVisibility(View.GONE);
                getBinding().searchBtnDivider2.setVisibility(View.GONE);
                getBinding().searchBtn2.setVisibility(View.GONE);
            }
        }

        // Keywords come after the module styling so the flipper matches the final lineCount, and
        // right buttons come last because their padding rule reads the right logo's visibility.
        setKeywords(resp.getSearchBoxKeywordList(),resp.getSearchBoxTextColor());
        styleSearchBox(resp,lineCount);
        styleRightButtons(resp);
    }

    /**
     * Button texts are set from the cached site config before the view is set up.
     */
    @Override
    public void initConfigBeforeView() {
        // At this point the adapters may not exist yet, so refreshText only updates the button
        // texts.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Sets up the listeners and both horizontal recyclers; everything that uses the adapters
     * depends on this running first.
     */
    @Override
    public void initView() {
        super.initView();

        // Both edit fields start disabled so that taps reach the flipper until enterSearchMode is
        // called.
        KeyboardUtils.disableEditText(getBinding().searchEdit1);
        KeyboardUtils.disableEditText(getBinding().searchEdit2);

        getBinding().cityLayout.setOnClickListener(this::onCityClick);

        getBinding().rightBtnRecycler.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        // Right-hand buttons get dividers only between items, with no edge dividers.
        getBinding().rightBtnRecycler.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor,12))
                .showEdgeDivider(false)
                .build());
        rightBtnAdapter = new CHomeSearchBarRightBtnInfoAdapter(context);
        getBinding().rightBtnRecycler.setAdapter(rightBtnAdapter);
        // Item clicks go to onRightBtnClick with the position, type and item.
        rightBtnAdapter.setOnClickItemListener(this::onRightBtnClick);

        getBinding().hotSearchRecycler.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        hotSearchAdapter = new CHomeHotSearchAdapter(context);
        getBinding().hotSearchRecycler.setAdapter(hotSearchAdapter);
        // Chip taps go to onHotKeywordClick.
        hotSearchAdapter.setOnClickItemListener(this::onHotKeywordClick);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        if(getBinding() != null) {
            // A null config falls back to the app's built-in search label for both buttons.
            getBinding().searchBtn1.setText(config==null? context.getString(AppResources.StringRes2.search):config.getTextSearch());
            getBinding().searchBtn2.setText(config==null? context.getString(AppResources.StringRes2.search):config.getTextSearch());
        }
        // The adapters are null when this runs from initConfigBeforeView, before initView creates
        // them.
        if(rightBtnAdapter != null) {
            rightBtnAdapter.refreshText(config);
        }
        if(hotSearchAdapter != null) {
            hotSearchAdapter.refreshText(config);
        }
    }

    public void setOnClickDropDownMenuListener(DropdownMenuListener dropDownMenuListener) {
        // Replaces any earlier listener; null disables the dropdown menus.
        this.dropdownMenuListener = dropDownMenuListener;
    }

    public void setCityText(String currentCityName) {
        if(getBinding()!=null) {
            // Sets the text even when the city group is hidden.
            getBinding().cityText.setText(currentCityName);
        }
    }

    public void setHotSearchList(List<HotSearchResp> hotSearchList) {
        // Requires initView to have run, since the adapter is created there.
        hotSearchAdapter.refresh(hotSearchList);
    }
}

/*
 * A filter bar made of checkbox tabs for a mall list. Area, sort, category and selection act as
 * dropdown triggers, and only one of them stays checked at a time; city buy, in-opening and tuan
 * are independent toggles. The view switches between three modes, and each mode keeps its own sort
 * and selection count, which it restores onto the one shared sort box and the one shared selection
 * box when that mode is entered. initView reads the texts prepared by initConfigBeforeView, and
 * every setter uses the views it finds, so the setters need initView to have run first. Clicks
 * report the new checked state to a single OnClickParamListener. A global layout listener resizes
 * the dropdown view whenever the tree is laid out.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.mall.MallResources;

public class MallListParamFilterView extends BaseView {

    /**
     * Mode values stored in mode; they decide which count and sort the shared selection and sort
     * boxes reflect.
     */
    public static final int MODE_IN_STORE_OFFERS = 0;
    public static final int MODE_HOME_DELIVERY = 1;

    public static final int MODE_BUSINESS = 2;

    private CheckBox cityBuyBox;
    private ViewGroup areaLayout;
    private CheckBox sortCheckBox;
    private CheckBox categoryCheckBox;

    private CheckBox areaCheckBox;
    private CheckBox inOpeningCheckBox;
    private CheckBox tuanCheckBox;

    private CheckBox selectionCheckBox;

    private View dropdownView;
    private ImageView arrowIcon;

    private OnClickParamListener listener;

    private String inOpeningText;
    private String tuanText;
    private String cityBuyText;
    private String areaText;

    private String wholeText;
    private String selectionText;
    private String generalSortText;

    private String categoryText;

    /**
     * Selected-filter counts kept per mode, so that switching modes can redraw the selection box
     * from the right number.
     */
    private int inStoreOffersCount = 0;
    private int homeDeliveryCount = 0;
    private int businessCount = 0;

    /**
     * Current sort for each mode. initConfigBeforeView seeds each one, and a setter replaces it
     * only with a sort whose name is non-empty.
     */
    private SelectionParam inStoreOffersSort;
    private SelectionParam homeDeliverySort;
    private SelectionParam businessSort;

    private int mode = MODE_IN_STORE_OFFERS;

    /**
     * Set only by setArea. When it is non-null, setBusinessStyle shows the area row whatever
     * isAreaVisible says.
     */
    private AreaParamResp area;

    /**
     * 切换到到家
     */
    public void setHomeDeliveryMode() {
        // The sort and count setters run again because all modes share one sort box and one
        // selection box; they bring back this mode's label and highlight. The arrow hidden here
        // can reappear on the next layout pass through updateDropdownWidth.
        this.mode = MODE_HOME_DELIVERY;
        cityBuyBox.setVisibility(View.VISIBLE);
        areaLayout.setVisibility(View.GONE);
        inOpeningCheckBox.setVisibility(View.GONE);
        tuanCheckBox.setVisibility(View.GONE);
        arrowIcon.setVisibility(View.GONE);
        setHomeDeliverySort(homeDeliverySort);
        setHomeDeliverySelectCount(homeDeliveryCount);
    }

    /**
     * 切换到店内特惠
     */
    public void setInStoreOffersMode() {
        // Mirrors setHomeDeliveryMode, but the area row is shown and city buy is hidden.
        this.mode = MODE_IN_STORE_OFFERS;
        areaLayout.setVisibility(View.VISIBLE);
        cityBuyBox.setVisibility(View.GONE);
        inOpeningCheckBox.setVisibility(View.GONE);
        tuanCheckBox.setVisibility(View.GONE);
        arrowIcon.setVisibility(View.GONE);
        setInStoreOffersSort(inStoreOffersSort);
        setInStoreOffersSelectCount(inStoreOffersCount);
    }

    public MallListParamFilterView(@NonNull Context context) {
        super(context);
    }

    public MallListParamFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallListParamFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // When no site config is cached, each label falls back to the bundled string resource;
        // otherwise it comes from the config getters.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(getContext());
        inOpeningText = config == null ? getContext().getString(MallResources.StringIds.in_opening) : config.getTextInOpening();
        tuanText = config == null ? getContext().getString(MallResources.StringIds.tuan_gou) : config.getTextTuanGou();
        selectionText = config == null ? getContext().getString(MallResources.StringIds.selection) : config.getTextSelection();
        generalSortText = config == null ? getContext().getString(MallResources.StringIds.general_sort) : config.getTextGeneralSort();
        cityBuyText = config == null ? getContext().getString(MallResources.StringIds.city_buy) : config.getTextCityBuy();
        areaText = config == null ? getContext().getString(MallResources.StringIds.area) : config.getTextArea();
        wholeText = config == null ? getContext().getString(MallResources.StringIds.whole) : config.getTextWhole();

        categoryText = config == null ? getContext().getString(MallResources.StringIds.category) : config.getTextCategory();

        // Each sort starts with an empty id and the general sort label, so the first mode switch
        // shows that label before any real sort is set.
        inStoreOffersSort = new SelectionParam("", generalSortText);
        homeDeliverySort = new SelectionParam("", generalSortText);
        businessSort = new SelectionParam("", generalSortText);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }

    @Override
    public void initView() {
        // Passing this as the parent attaches the inflated layout directly to the view.
        final View view = inflate(getContext(), MallResources.LayoutIds.mall_list_param_filter_view, this);
        cityBuyBox = getView(view, MallResources.ViewIds.cb_city_buy);
        cityBuyBox.setText(cityBuyText);
        // The check-change listener only recolors, while the click listener notifies. A setChecked
        // call from code, as in the status setters, therefore updates the color without reporting
        // to the listener.
        cityBuyBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCityBuyCheckedChanged(buttonView, isChecked));
        cityBuyBox.setOnClickListener(v -> onCityBuyClick(v));
        areaLayout = getView(view, MallResources.ViewIds.layout_area);
        areaLayout.setOnClickListener(v -> onAreaRowClick(v));
        areaCheckBox = getView(view, MallResources.ViewIds.cb_area);
        areaCheckBox.setText(areaText);
        // A non-empty city name replaces the plain area label with the whole text and the city
        // name joined with no separator, for example "All" and "Paris" become "AllParis".
        final String cityName = SiteCityUtils.getCityName(getContext());
        if (!TextUtils.isEmpty(cityName)) {
            areaCheckBox.setText(TextUtils.concat(wholeText, cityName));
        }
        areaCheckBox.setOnClickListener(v -> onAreaClick(v));
        final ViewGroup sortLayout = getView(view, MallResources.ViewIds.layout_sort);
        // A tap on the row calls performClick on its checkbox. That toggles the box and runs the
        // same click handler, so the row and the box behave alike.
        sortLayout.setOnClickListener(v -> onSortRowClick2(v));
        sortCheckBox = getView(view, MallResources.ViewIds.cb_sort);
        sortCheckBox.setText(generalSortText);
        sortCheckBox.setOnClickListener(v -> onSortRowClick(v));
        final ViewGroup categoryLayout = getView(view, MallResources.ViewIds.layout_category);
        categoryLayout.setOnClickListener(v -> onCategoryRowClick(v));
        categoryCheckBox = getView(view, MallResources.ViewIds.cb_category);
        categoryCheckBox.setText(categoryText);
        categoryCheckBox.setOnClickListener(v -> onCategoryClick(v));

        inOpeningCheckBox = getView(view, MallResources.ViewIds.cb_in_opening);
        inOpeningCheckBox.setText(inOpeningText);
        inOpeningCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onInOpeningCheckedChanged(buttonView, isChecked));
        inOpeningCheckBox.setOnClickListener(v -> onInOpeningClick(v));

        tuanCheckBox = getView(view, MallResources.ViewIds.cb_tuan);
        tuanCheckBox.setText(tuanText);
        tuanCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onTuanCheckedChanged(buttonView, isChecked));
        tuanCheckBox.setOnClickListener(v -> onTuanClick(v));

        selectionCheckBox = getView(view, MallResources.ViewIds.cb_selection);
        selectionCheckBox.setText(selectionText);
        // The selection box starts with the normal arrow. The selected arrow is swapped in by
        // onSelectionCheckedChanged and updateSelectionCount.
        selectionCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(getContext(), MallResources.DrawableRes2.ic_arrow_normal), null);
        selectionCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectionCheckedChanged(buttonView, isChecked));
        selectionCheckBox.setOnClickListener(v -> onSelectionClick(v));

        dropdownView = getView(view, MallResources.ViewIds.view_dropdown);
        final ViewGroup action = getView(view, MallResources.ViewIds.layout_action);
        // A global layout listener fires on every layout pass. setDropdownMinWidth keeps this from
        // looping.
        action.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateDropdownWidth(action));
        arrowIcon = getView(view, MallResources.ViewIds.iv_arrow);
    }

    /**
     * performClick toggles a CompoundButton before its click listener runs, so isChecked here is
     * already the new state.
     */
    private void onCityBuyClick(View v) {
        if (listener != null) listener.onCityBuyChecked(cityBuyBox.isChecked());
    }

    private void onCityBuyCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        cityBuyBox.setTextColor(Color.parseColor(isChecked ? "#FFF72A34" : "#FF222222"));
    }

    private void onAreaClick(View v) {
        // Other dropdown tabs are cleared before reporting, so at most one stays checked. For
        // example, tapping area while sort is open unchecks sort through setChecked, which fires
        // no click, so onSortChecked(false) is not called.
        uncheckOthers(areaCheckBox);
        if (listener != null) listener.onAreaChecked(areaCheckBox.isChecked());
    }

    private void onAreaRowClick(View v) {
        areaCheckBox.performClick();

    }

    private void onInOpeningClick(View view) {
        if (listener != null) listener.onInOpeningChecked(inOpeningCheckBox.isChecked());
    }

    /**
     * Follows the same exclusive rule as the other dropdown tabs before it reports the new state.
     */
    private void onSelectionClick(View view) {
        uncheckOthers(selectionCheckBox);
        if (listener != null) listener.onSelectionChecked(selectionCheckBox.isChecked());
    }

    private void onInOpeningCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        inOpeningCheckBox.setTextColor(Color.parseColor(isChecked ? "#FFF72A34" : "#ff333333"));
    }

    private void onTuanCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        tuanCheckBox.setTextColor(Color.parseColor(isChecked ? "#FFF72A34" : "#ff333333"));
    }


    /**
     * Same exclusive pattern as onAreaClick, applied to the category tab.
     */
    private void onCategoryClick(View view) {
        uncheckOthers(categoryCheckBox);
        if (listener != null) listener.onCategoryChecked(categoryCheckBox.isChecked());
    }

    private void onCategoryRowClick(View view) {
        categoryCheckBox.performClick();
    }

    /**
     * Despite its name, this is the click handler of the sort checkbox itself; onSortRowClick2
     * handles the row.
     */
    private void onSortRowClick(View view) {
        uncheckOthers(sortCheckBox);
        if (listener != null) listener.onSortChecked(sortCheckBox.isChecked());
    }

    private void onSortRowClick2(View view) {
        sortCheckBox.performClick();
    }

    private void onTuanClick(View view) {
        if (listener != null) listener.onTuanChecked(tuanCheckBox.isChecked());
    }

    /**
     * The box is highlighted when this mode's count is above zero or the box is checked.
     * Unchecking it after closing the dropdown therefore keeps the highlight while filters are
     * active. A mode outside the three cases leaves the look unchanged.
     */
    private void onSelectionCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case MODE_IN_STORE_OFFERS:
                selectionCheckBox.setTextColor(Color.parseColor(inStoreOffersCount > 0 || isChecked ? "#FFF72A34" : "#ff333333"));
                selectionCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(getContext(), inStoreOffersCount > 0 || isChecked ? MallResources.DrawableRes2.ic_arrow_selected : MallResources.DrawableRes2.ic_arrow_normal), null);
                break;
            case MODE_HOME_DELIVERY:
                selectionCheckBox.setTextColor(Color.parseColor(homeDeliveryCount > 0 || isChecked ? "#FFF72A34" : "#ff333333"));
                selectionCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(getContext(), homeDeliveryCount > 0 || isChecked ? MallResources.DrawableRes2.ic_arrow_selected : MallResources.DrawableRes2.ic_arrow_normal), null);
                break;
            case MODE_BUSINESS:
                selectionCheckBox.setTextColor(Color.parseColor(businessCount > 0 || isChecked ? "#FFF72A34" : "#ff333333"));
                selectionCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(getContext(), businessCount > 0 || isChecked ? MallResources.DrawableRes2.ic_arrow_selected : MallResources.DrawableRes2.ic_arrow_normal), null);
                break;
        }
    }

    /**
     * 取消除指定项以外的下拉选项的选中状态
     */
    public void uncheckOthers(CheckBox checkBox) {

        if (areaCheckBox.isChecked() && areaCheckBox != checkBox) {
            areaCheckBox.setChecked(false);
        }
        if (sortCheckBox.isChecked() && sortCheckBox != checkBox) {
            sortCheckBox.setChecked(false);
        }
        if (categoryCheckBox.isChecked() && categoryCheckBox != checkBox) {
            categoryCheckBox.setChecked(false);
        }
        if (selectionCheckBox.isChecked() && selectionCheckBox != checkBox) {
            selectionCheckBox.setChecked(false);
        }

    }

    /**
     * setChecked fires only the change listener, which recolors the text; the click listener is
     * not called, so nothing is reported.
     */
    public void setInOpeningSelectStatus(boolean selected) {
        inOpeningCheckBox.setChecked(selected);
    }


    /**
     * 店内特惠的已选筛选数量
     */
    public void setInStoreOffersSelectCount(int count) {
        this.inStoreOffersCount = count;
        updateSelectionCount(count);
    }

    /**
     * 到家的已选筛选数量
     */
    public void setHomeDeliverySelectCount(int count) {
        this.homeDeliveryCount = count;
        updateSelectionCount(count);
    }

    /**
     * 商家的已选筛选数量
     */
    public void setBusinessSelectCount(int count) {
        this.businessCount = count;
        updateSelectionCount(count);
    }


    public void setTuanSelectStatus(boolean selected) {
        tuanCheckBox.setChecked(selected);
    }


    /**
     * A null category, or one with an empty name, leaves the current label as it is.
     */
    public void setCategory(MallLowerCategoryResp category) {
        if (category != null && !TextUtils.isEmpty(category.getName())) {
            categoryCheckBox.setText(category.getName());
        }
    }

    /**
     * Sets the area row's visibility directly, without changing mode or the stored area.
     */
    public void setAreaVisible(boolean b) {
        areaLayout.setVisibility(b ? VISIBLE : GONE);
    }


    /**
     * 店内特惠的当前排序
     */
    public void setInStoreOffersSort(SelectionParam sort) {
        if (sort != null && !TextUtils.isEmpty(sort.getName())) {
            this.inStoreOffersSort = sort;
            sortCheckBox.setText(sort.getName());
        }
    }

    /**
     * 到家的当前排序
     */
    public void setHomeDeliverySort(SelectionParam sort) {
        if (sort != null && !TextUtils.isEmpty(sort.getName())) {
            this.homeDeliverySort = sort;
            sortCheckBox.setText(sort.getName());
        }
    }

    /**
     * 商家的当前排序
     */
    public void setBusinessSort(SelectionParam sort) {
        if (sort != null && !TextUtils.isEmpty(sort.getName())) {
            this.businessSort = sort;
            sortCheckBox.setText(sort.getName());
        }
    }

    /**
     * The area is stored only when it has a name; setBusinessStyle reads it later.
     */
    public void setArea(AreaParamResp areaParam) {
        if (areaParam != null && !TextUtils.isEmpty(areaParam.getName())) {
            area = areaParam;
            areaCheckBox.setText(areaParam.getName());
        }
    }

    /**
     * Business mode shows both toggles and the arrow. The area row is forced visible once an area
     * has been set; otherwise isAreaVisible decides.
     */
    public void setBusinessStyle(boolean isAreaVisible) {
        this.mode = MODE_BUSINESS;
        inOpeningCheckBox.setVisibility(View.VISIBLE);
        tuanCheckBox.setVisibility(View.VISIBLE);
        arrowIcon.setVisibility(View.VISIBLE);
        if (area == null) {
            areaLayout.setVisibility(isAreaVisible ? View.VISIBLE : View.GONE);
        } else {
            areaLayout.setVisibility(View.VISIBLE);
        }

        cityBuyBox.setVisibility(View.GONE);
        setBusinessSort(businessSort);
        setBusinessSelectCount(businessCount);
    }

    /**
     * When the count is above zero, the box uses the highlight color and selected arrow and
     * appends the count in parentheses, for example "Filter" and 3 become "Filter(3)". A count of
     * zero or less restores the plain label and the normal arrow.
     */
    private void updateSelectionCount(int count) {
        selectionCheckBox.setTextColor(Color.parseColor(count > 0 ? "#FFF72A34" : "#ff333333"));
        selectionCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(getContext(), count > 0 ? MallResources.DrawableRes2.ic_arrow_selected : MallResources.DrawableRes2.ic_arrow_normal), null);
        if (count <= 0) {
            selectionCheckBox.setText(selectionText);
        } else {
            selectionCheckBox.setText(String.format(selectionText + "(%1$s)", count));
        }
    }

    /**
     * Every callback receives the box's checked state after the click has toggled it; the dropdown
     * callbacks are sent after the other dropdown tabs have been cleared.
     */
    public interface OnClickParamListener {
        void onCityBuyChecked(boolean checked);

        void onAreaChecked(boolean checked);

        void onCategoryChecked(boolean checked);

        void onInOpeningChecked(boolean checked);

        void onTuanChecked(boolean checked);

        void onSelectionChecked(boolean checked);

        void onSortChecked(boolean checked);
    }

    /** setMinimumWidth always asks for a new layout; an unchanged width must not, or this global
     *  layout listener would lay the row out again without end. */
    private void setDropdownMinWidth(int width) {
        if (dropdownView.getMinimumWidth() != width) {
            dropdownView.setMinimumWidth(width);
        }
    }

    /**
     * In-store and home-delivery modes compare the action row's measured width with the window
     * width minus 95dp. If the row is wider, the arrow shows and the dropdown's minimum width is
     * 109dp; otherwise the arrow hides and the minimum width is 0. For example, with a 1080px
     * window at density 3, the threshold is 795px, so a row of 820px gives a 327px minimum width.
     * Business mode always uses 109dp.
     */
    private void updateDropdownWidth(ViewGroup dropDownLayout) {
        if (mode == MODE_IN_STORE_OFFERS || mode == MODE_HOME_DELIVERY) {
            if (dropDownLayout.getMeasuredWidth() > BaseActivity.windowWidth - DensityUtil.dip2px(getContext(), 95)) {
                arrowIcon.setVisibility(View.VISIBLE);
                setDropdownMinWidth(DensityUtil.dip2px(getContext(), 109));
            } else {
                arrowIcon.setVisibility(View.GONE);
                setDropdownMinWidth(DensityUtil.dip2px(getContext(), 0));
            }
        } else {
            setDropdownMinWidth(DensityUtil.dip2px(getContext(), 109));
        }
    }


    /**
     * Only one listener is held, and each new call replaces the previous one. Null is accepted,
     * since every notification checks for it first.
     */
    public void setOnClickParamFunctionListener(OnClickParamListener listener) {
        this.listener = listener;
    }
}

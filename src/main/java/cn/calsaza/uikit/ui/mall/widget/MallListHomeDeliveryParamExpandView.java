/*
 * Runs a slide-down filter panel for a mall product list. It holds a sort list, service tags, a
 * price range and server-loaded brand tags, and all of them feed one shared MallCommodityParams.
 * Tag taps change only a pending selection: the selected lists, selectedCount and the count shown
 * on the confirm label. Confirm or a sort pick copies that pending state into the saved lists and
 * the params through collectSelections, while cancel rolls it back with restoreSelection. Reset
 * clears both states and the params. setCommodityParams must be called before any load or action,
 * since every path reads or writes those params.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.MallApiClient;
import cn.calsaza.nativeui.server.resp.MallListBrandResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.MallCommodityParams;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.adapter.MallListSortAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

import NetworkCallbacks.ResultCallback;
import error.ApiError;
import callback2.CodedResultListener;

import java.util.ArrayList;
import java.util.List;

public class MallListHomeDeliveryParamExpandView extends BaseView {

    /**
     * Base confirm label; updateConfirmText appends the pending count to it.
     */
    private String confirmText;
    private String generalSortText, bySalesText, priceAscendingText, priceDescendingText, payOnDeliveryText, specialPriceText, newShopText;
    private View maskView;
    private ViewGroup panelContainer;
    private RecyclerView sortRecycler;
    private MallListSortAdapter sortAdapter;
    private ViewGroup sortContainer;
    private TextView serviceDiscountTitle;
    private MultiLineFlowLayout serviceLayout;
    private TextView priceRangeTitle;
    private EditText lowPriceInput;
    private EditText highPriceInput;
    private CheckBox brandToggle;
    private MultiLineFlowLayout brandLayout;
    private TextView resetView;
    private TextView confirmView;

    private OnSelectSortListener sortListener;
    private OnConfigParamListener configListener;
    private MallCommodityParams commodityParams;

    /**
     * Pixel width given to each service and brand tag. For example, a 1080 px window at density 3
     * gives (1080 - 150) / 4 = 232.
     */
    private int tagWidth;
    /**
     * Price strings as last captured by collectSelections; restoreSelection writes them back into
     * the inputs.
     */
    private String savedLowPrice;
    private String savedHighPrice;

    /**
     * Selected lists hold the pending picks changed by tag taps, and saved lists hold the last
     * ones committed by collectSelections.
     */
    private final List<SelectionParam> selectedServiceParams = new ArrayList<>();
    private final List<SelectionParam> savedServiceParams = new ArrayList<>();
    private final List<SelectionParam> selectedBrandParams = new ArrayList<>();
    private final List<SelectionParam> savedBrandParams = new ArrayList<>();

    private MallApiClient brandClient;

    /**
     * One running count for service and brand taps together; savedSelectedCount is its value at
     * the last commit.
     */
    private int selectedCount = 0;
    private int savedSelectedCount = 0;

    public MallListHomeDeliveryParamExpandView(@NonNull Context context) {
        super(context);
    }

    public MallListHomeDeliveryParamExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallListHomeDeliveryParamExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        // Each label uses the cached site-config text when a config exists, otherwise the bundled
        // string resource.
        confirmText = (config == null) ? context.getString(MallResources.StringIds.text_finish) : config.getTextFinish();
        generalSortText = (config == null) ? context.getString(MallResources.StringIds.text_general_sort) : config.getTextGeneralSort();
        bySalesText = (config == null) ? context.getString(MallResources.StringIds.text_by_sales) : config.getTextBySales();
        priceAscendingText = (config == null) ? context.getString(MallResources.StringIds.text_price_ascending) : config.getTextPriceAscending();
        priceDescendingText = (config == null) ? context.getString(MallResources.StringIds.text_price_descending) : config.getTextPriceDescending();
        payOnDeliveryText = (config == null) ? context.getString(MallResources.StringIds.text_pay_on_delivery) : config.getTextPayOnDelivery();
        specialPriceText = (config == null) ? context.getString(MallResources.StringIds.text_special_price) : config.getTextSpecialPrice();
        newShopText = (config == null) ? context.getString(MallResources.StringIds.text_new_shop) : config.getTextNewShop();
        brandClient = new MallApiClient(context);
        // Four tags per row
        tagWidth = (BaseActivity.windowWidth - DensityUtil.dp2px(context, 50.0F)) / 4;
    }

    @Override
    public void initView() {
        View view = View.inflate(context, MallResources.LayoutIds.view_mall_list_home_delivery_param_expand, this);
        View cancelView = getView(view, MallResources.ViewIds.cancel_view);
        // Cancel is the only path that discards pending changes without touching commodityParams.
        cancelView.setOnClickListener(this::onCancelClick);
        maskView = getView(view, MallResources.ViewIds.mask_view);
        panelContainer = getView(view, MallResources.ViewIds.panel_container);
        sortRecycler = getView(view, MallResources.ViewIds.sort_recycler);
        sortRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, MallResources.ColorIds.divider_color, 10.0F)).c0(PaintFactory.createColorResPaint(context, MallResources.ColorIds.divider_color, 7.0F))
                .J(true)
                .build();
        sortRecycler.addItemDecoration(decoration);
        sortAdapter = new MallListSortAdapter(context);
        sortRecycler.setAdapter(sortAdapter);
        // Sort rows report clicks to onSortSelected with the chosen SelectionParam.
        sortAdapter.setOnItemClickListener(this::onSortSelected);
        sortContainer = getView(view, MallResources.ViewIds.filter_container);
        serviceDiscountTitle = getView(view, MallResources.ViewIds.service_discount_title);
        serviceLayout = getView(view, MallResources.ViewIds.service_layout);
        priceRangeTitle = getView(view, MallResources.ViewIds.price_range_title);
        lowPriceInput = getView(view, MallResources.ViewIds.low_price_input);
        highPriceInput = getView(view, MallResources.ViewIds.high_price_input);
        brandToggle = getView(view, MallResources.ViewIds.brand_toggle);
        brandToggle.setOnClickListener(this::onBrandToggle);
        brandLayout = getView(view, MallResources.ViewIds.brand_layout);
        resetView = getView(view, MallResources.ViewIds.reset_text);
        ViewGroup resetContainer = getView(view, MallResources.ViewIds.reset_container);
        // Reset and confirm take clicks on their container views rather than on the text views.
        resetContainer.setOnClickListener(this::onResetClick);
        confirmView = getView(view, MallResources.ViewIds.confirm_text);
        ViewGroup confirmContainer = getView(view, MallResources.ViewIds.confirm_container);
        confirmContainer.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Hides the panel, puts inputs and tags back to the last committed state, then tells the
     * config listener via onDismiss.
     */
    private void onCancelClick(View v) {
        hidePanel();
        restoreSelection();
        if (configListener != null) {
            configListener.onDismiss();
        }
    }

    /**
     * The item id becomes the order field. collectSelections then also commits the current tags
     * and price text, without the low/high swap that confirm applies.
     */
    private void onSortSelected(int position, int code, SelectionParam item) {
        hidePanel();
        commodityParams.setOrderby(item.getId());
        collectSelections();
        if (sortListener != null) {
            sortListener.onSelectSort(item, commodityParams);
        }
    }

    /**
     * Checked lets the brand area grow to its full content height; unchecked clamps it to a fixed
     * 46dp.
     */
    private void onBrandToggle(View v) {
        if (brandToggle.isChecked()) {
            brandLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            brandLayout.requestLayout();
        } else {
            brandLayout.getLayoutParams().height = DensityUtil.dp2px(context, 46.0F);
            brandLayout.requestLayout();
        }
    }

    /**
     * resetAll has already set selectedCount to 0, so the listener always receives 0 here.
     */
    private void onResetClick(View v) {
        hidePanel();
        resetAll();
        if (configListener != null) {
            configListener.onConfigParam(commodityParams, selectedCount);
        }
    }

    private void onConfirmClick(View v) {
        hidePanel();
        // Must run before collectSelections so that swapped prices are what get saved and written
        // into the params.
        applyPriceRange();
        collectSelections();
        if (configListener != null) {
            configListener.onConfigParam(commodityParams, selectedCount);
        }
    }

    /**
     * Replaces the sort rows with four fixed entries; each id is later passed to setOrderby, and
     * the first has an empty id.
     */
    public void loadSortItems() {
        List<SelectionParam> params = new ArrayList<>();
        params.add(new SelectionParam("", generalSortText));
        params.add(new SelectionParam("1", bySalesText));
        params.add(new SelectionParam("3", priceAscendingText));
        params.add(new SelectionParam("4", priceDescendingText));
        sortAdapter.refresh(params);
    }

    public void loadServiceItems() {
        List<SelectionParam> items = new ArrayList<>();
        items.add(new SelectionParam("4", payOnDeliveryText));
        items.add(new SelectionParam("5", specialPriceText));
        items.add(new SelectionParam("3", newShopText));
        // Passes the params' current service id list to each tag, so commodityParams must already
        // be set.
        fillTagLayout(serviceLayout, true, items, tagWidth, commodityParams.getServiceDiscountList(), this::onTagSelect);
    }

    public void loadBrands() {
        // Asynchronous: the tags appear only when the callback runs, and an empty or failed result
        // hides the brand area.
        brandClient.loadBrands(new ResultCallback<List<MallListBrandResp>, ApiError>() {
            @Override
            public void onSuccess(List<MallListBrandResp> data) {
                if (data == null || data.isEmpty()) {
                    if (brandLayout != null) {
                        brandLayout.setVisibility(GONE);
                    }
                    return;
                }

                // Makes the area visible again in case an earlier empty or failed load hid it.
                brandLayout.setVisibility(VISIBLE);
                List<SelectionParam> brandParams = new ArrayList<>();
                // Null entries are dropped here, so positions in brandParams match child indexes
                // in brandLayout.
                for (MallListBrandResp item : data) {
                    if (item == null) {
                        continue;
                    }
                    brandParams.add(new SelectionParam(item.getId(), item.getTitle()));
                }

                fillTagLayout(brandLayout, true, brandParams, tagWidth, commodityParams.getBrandList(), this::onBrandTagSelected);

            }

            @Override
            public void onFail(ApiError error) {
                if (brandLayout != null) {
                    brandLayout.setVisibility(GONE);
                }
            }

            // Reads the tag's state before it is flipped, so "selected" means this tap deselects.
            // The count drops only if the item is in the pending list, so a tag already shown as
            // selected but missing from that list leaves the count unchanged.
            private void onBrandTagSelected(int position, int code, SelectionParam item) {
                MallListFilterParamTag tag = (MallListFilterParamTag) brandLayout.getChildAt(position);
                if (tag.isParamSelected()) {
                    if (selectedBrandParams.contains(item)) {
                        selectedBrandParams.remove(item);
                        selectedCount--;
                    }
                } else {
                    selectedBrandParams.add(item);
                    selectedCount++;
                }
                updateConfirmText();
                // The visual flip comes last, after the state check above has used the old value.
                setFlowSelectStatus(tag);
            }
        });
    }

    public void loadAllItems() {
        // The sort and service items are built locally; the brands arrive later through the
        // callback.
        loadSortItems();
        loadServiceItems();
        loadBrands();
    }

    /**
     * Null layouts and null or empty item lists leave the layout as it was. Otherwise the layout
     * is optionally cleared, then one tag is added per non-null item, with the item's index passed
     * as its position.
     */
    public void fillTagLayout(MultiLineFlowLayout layout,
                              boolean isNeedRemoveAll,
                              List<SelectionParam> items,
                              int w,
                              List<String> selects,
                              CodedResultListener<SelectionParam> listener) {
        if (layout == null || items == null || items.isEmpty()) {
            return;
        }

        if (isNeedRemoveAll) {
            layout.removeAllViews();
        }
        for (int i = 0; i < items.size(); i++) {
            SelectionParam item = items.get(i);
            if (item == null) continue;
            MallListFilterParamTag tag = MallListFilterParamTag.create(context, item, i, w, selects, listener);
            layout.addView(tag);
        }
    }

    public void setTagSelected(MultiLineFlowLayout layout, SelectionParam item, boolean status) {
        if (layout == null || item == null) {
            return;
        }
        // Finds the child by matching the item among the params collected in child order. A miss
        // gives -1, and ViewGroup.getChildAt returns null for that, so nothing changes.
        int index = collectSelectionParams(layout).indexOf(item);
        MallListFilterParamTag paramTag = (MallListFilterParamTag) layout.getChildAt(index);
        if (paramTag != null) {
            paramTag.setSelectStatus(status);
        }
    }

    private void setFlowSelectStatus(MallListFilterParamTag view) {
        if (view == null) {
            return;
        }
        // Flips the tag relative to its current state rather than setting a fixed value.
        view.setSelectStatus(!view.isParamSelected());
    }

    /**
     * The sort list and the filter container are shown one at a time; this pair picks the filter
     * mode and showSortList picks the other.
     */
    public void hideSortList() {
        sortContainer.setVisibility(VISIBLE);
        sortRecycler.setVisibility(GONE);
    }

    public void showSortList() {
        sortRecycler.setVisibility(VISIBLE);
        sortContainer.setVisibility(GONE);
    }

    public void setCommodityParams(MallCommodityParams params) {
        // Required before loadServiceItems, loadBrands, confirm, reset and sort picks, which all
        // read or write these params.
        commodityParams = params;
    }

    public void setOnConfigParamListener(OnConfigParamListener configListener) {
        this.configListener = configListener;
    }

    public void setOnSelectSortListener(OnSelectSortListener sortListener) {
        this.sortListener = sortListener;
    }

    public void hidePanel() {
        // Always starts from the full 350dp, whatever the panel's current height, and runs in
        // parallel with the mask fading from 0.5 to 0 over 200 ms.
        ValueAnimator hideAnimator = ValueAnimator.ofInt(DensityUtil.dp2px(context, 350.0F), 0);
        hideAnimator.addUpdateListener(this::animatePanelHeight);
        hideAnimator.setTarget(panelContainer);
        hideAnimator.setDuration(200);

        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.5f, 0);
        fadeAnimator.addUpdateListener(this::fadeMaskAlpha);
        fadeAnimator.setTarget(maskView);
        fadeAnimator.setDuration(200);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(hideAnimator, fadeAnimator);
        set.start();

        // Added after start, which still catches the end callback because the set finishes on
        // later frames; only the empty start callback could be missed.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Hides the whole view, mask included, not just the panel, so showPanel must make
                // it visible again.
                MallListHomeDeliveryParamExpandView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
    }

    private void animatePanelHeight(ValueAnimator animation) {
        // Each frame writes the animated pixel height; setLayoutParams makes the panel lay out
        // again at that size.
        int height = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = panelContainer.getLayoutParams();
        params.height = height;
        panelContainer.setLayoutParams(params);
    }

    private void fadeMaskAlpha(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        maskView.setAlpha(alpha);
    }

    public void showPanel() {
        // Visibility is set first so the height and mask animations are seen from the start.
        setVisibility(VISIBLE);
        ValueAnimator showAnimator = ValueAnimator.ofInt(0, DensityUtil.dp2px(context, 350.0F));
        showAnimator.addUpdateListener(this::applyPanelHeight);
        showAnimator.setTarget(panelContainer);
        showAnimator.setDuration(200);

        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0, 0.5f);
        fadeAnimator.addUpdateListener(this::setMaskAlpha);
        fadeAnimator.setTarget(maskView);
        fadeAnimator.setDuration(200);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(showAnimator, fadeAnimator);
        set.start();
    }

    private void applyPanelHeight(ValueAnimator animation) {
        int height = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = panelContainer.getLayoutParams();
        params.height = height;
        panelContainer.setLayoutParams(params);
    }

    private void setMaskAlpha(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        maskView.setAlpha(alpha);
    }

    /**
     * Clears both the pending and the saved states, so a later cancel has nothing to bring back.
     */
    public void resetAll() {
        selectedCount = 0;
        savedSelectedCount = 0;
        savedServiceParams.clear();
        selectedServiceParams.clear();
        savedBrandParams.clear();
        selectedBrandParams.clear();
        // Deselects every tag visually, including tags that were preselected from the params.
        clearTagSelection(serviceLayout);
        clearTagSelection(brandLayout);
        lowPriceInput.getEditableText().clear();
        highPriceInput.getEditableText().clear();
        commodityParams.clear();
        // Shows the plain label with no count, matching selectedCount of 0.
        confirmView.setText(confirmText);
    }

    private void clearTagSelection(MultiLineFlowLayout layout) {
        if (layout == null) return;
        for (int i = 0; i < layout.getChildCount(); i++) {
            MallListFilterParamTag tag = (MallListFilterParamTag) layout.getChildAt(i);
            if (tag != null) tag.setSelectStatus(false);
        }
    }

    // Puts inputs and tags back to the last confirmed state
    public void restoreSelection() {
        lowPriceInput.setText(savedLowPrice);
        highPriceInput.setText(savedHighPrice);
        
        // First deselects every pending tag and empties the pending list.
        if (!selectedServiceParams.isEmpty()) {
            for (SelectionParam oldItem : selectedServiceParams) {
                setTagSelected(serviceLayout, oldItem, false);
            }
            selectedServiceParams.clear();
        }
        // The pending list then becomes a copy of the saved one, and each saved item whose
        // selected flag is clear gets its tag selected again.
        selectedServiceParams.addAll(savedServiceParams);
        if (!savedServiceParams.isEmpty()) {
            for (SelectionParam newItem : savedServiceParams) {
                if (!newItem.isSelected()) {
                    setTagSelected(serviceLayout, newItem, true);
                }
            }
        }
        
        if (!selectedBrandParams.isEmpty()) {
            for (SelectionParam oldItem : selectedBrandParams) {
                setTagSelected(brandLayout, oldItem, false);
            }
            selectedBrandParams.clear();
        }
        selectedBrandParams.addAll(savedBrandParams);
        if (!savedBrandParams.isEmpty()) {
            for (SelectionParam newItem : savedBrandParams) {
                if (!newItem.isSelected()) {
                    setTagSelected(brandLayout, newItem, true);
                }
            }
        }

        // The count is restored from the commit rather than recounted from the tags.
        selectedCount = savedSelectedCount;
        updateConfirmText();
    }

    private void onTagSelect(int position, int code, SelectionParam item) {
        // Same flow as the brand handler: check state, adjust the list and count, update the
        // label, then flip the tag.
        MallListFilterParamTag tag = (MallListFilterParamTag) serviceLayout.getChildAt(position);
        if (tag.isParamSelected()) {
            if (selectedServiceParams.contains(item)) {
                selectedServiceParams.remove(item);
                selectedCount--;
            }
        } else {
            selectedServiceParams.add(item);
            selectedCount++;
        }
        updateConfirmText();
        setFlowSelectStatus(tag);
    }

    /**
     * Returns null for a null or childless layout. Otherwise the list follows child order, so an
     * index in it is a child index.
     */
    public List<SelectionParam> collectSelectionParams(MultiLineFlowLayout layout) {
        List<SelectionParam> params = null;
        if (layout == null) return null;
        int count = layout.getChildCount();
        if (count <= 0) return null;
        params = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MallListFilterParamTag tag = (MallListFilterParamTag) layout.getChildAt(i);
            params.add(tag.getSelectionParam());
        }
        return params;
    }

    private void collectSelections() {
        // Price strings are stored exactly as typed, including empty strings.
        savedLowPrice = lowPriceInput.getText().toString();
        savedHighPrice = highPriceInput.getText().toString();
        commodityParams.setHighPrice(savedHighPrice);
        commodityParams.setLowPrice(savedLowPrice);

        savedServiceParams.clear();
        List<String> serviceIds = new ArrayList<>();
        List<SelectionParam> selectionParams = collectSelectionParams(serviceLayout);
        if (selectionParams != null && !selectionParams.isEmpty()) {
            for (SelectionParam selectionParam : selectionParams) {
                // Selection is taken from each param's isSelected flag, not from the pending
                // lists.
                if (selectionParam == null || !selectionParam.isSelected()) {
                    continue;
                }
                serviceIds.add(selectionParam.getId());
                savedServiceParams.add(selectionParam);
            }
        }

        commodityParams.setServiceDiscountList(serviceIds);
        // The pending lists are synced to what was just committed, so a later cancel reverts to
        // this point.
        selectedServiceParams.clear();
        selectedServiceParams.addAll(savedServiceParams);

        savedBrandParams.clear();
        List<String> brandIds = new ArrayList<>();
        selectionParams = collectSelectionParams(brandLayout);
        if (selectionParams != null && !selectionParams.isEmpty()) {
            for (SelectionParam selectionParam : selectionParams) {
                if (selectionParam == null || !selectionParam.isSelected()) {
                    continue;
                }
                brandIds.add(selectionParam.getId());
                savedBrandParams.add(selectionParam);
            }
        }
        commodityParams.setBrandList(brandIds);
        selectedBrandParams.clear();
        selectedBrandParams.addAll(savedBrandParams);

        // Copies the tap-maintained count rather than recounting the committed ids.
        savedSelectedCount = selectedCount;
    }

    /**
     * For example, a base label of "Done" with 2 picks shows "Done(2)", and 0 or less shows just
     * "Done".
     */
    private void updateConfirmText() {
        if (selectedCount <= 0) {
            confirmView.setText(confirmText);
        } else {
            confirmView.setText(String.format(confirmText + "(%1$s)", selectedCount));
        }
    }

    // Swaps the inputs when the low price is above the high price
    private void applyPriceRange() {
        String lowPriceStr = lowPriceInput.getText().toString();
        String highPriceStr = highPriceInput.getText().toString();
        // Does nothing unless both fields are filled and both parse as floats. For example, low
        // "50" and high "20" become low "20" and high "50".
        if (TextUtils.isEmpty(lowPriceStr) || TextUtils.isEmpty(highPriceStr)) {
            return;
        }
        float lowPrice;
        float highPrice;
        try {
            lowPrice = Float.parseFloat(lowPriceStr);
            highPrice = Float.parseFloat(highPriceStr);
        } catch (NumberFormatException e) {
            return;
        }
        if (lowPrice > highPrice) {
            lowPriceInput.setText(highPriceStr);
            highPriceInput.setText(lowPriceStr);
        }
    }

    /**
     * Called after a sort pick, with the params already holding the order field and the committed
     * filters.
     */
    public interface OnSelectSortListener {
        void onSelectSort(SelectionParam param, MallCommodityParams p);
    }

    /**
     * onConfigParam fires after confirm or reset with the committed count; onDismiss fires after
     * cancel.
     */
    public interface OnConfigParamListener {
        void onConfigParam(MallCommodityParams p, int selectedCount);
        void onDismiss();
    }

    @Override
    public void refreshText(TextSiteConfigResp text) {
        // A null config leaves all labels as they are.
        if (text == null) {
            return;
        }
        sortAdapter.refreshText(text);
        serviceDiscountTitle.setText(text.getTextServiceDiscount());
        priceRangeTitle.setText(text.getTextPriceRange());
        lowPriceInput.setHint(text.getTextLowestPrice());
        highPriceInput.setHint(text.getTextHighestPrice());
        brandToggle.setText(text.getTextBrand());
        resetView.setText(text.getTextReset());
        // Sets the plain confirm label from the config, which drops any count suffix until the
        // next updateConfirmText.
        confirmView.setText(text.getTextConfirm());
    }
}

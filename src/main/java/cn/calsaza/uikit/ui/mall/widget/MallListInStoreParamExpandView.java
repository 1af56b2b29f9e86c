/*
 * Shows a drop-down filter panel for an in-store mall list: a sort list whose pick applies at
 * once, and service and feature tag groups plus a price range that apply only on confirm. Tag
 * clicks edit a live selection and count. Confirm, or picking a sort, copies the selected tags and
 * price text into the shared MallCommodityParams and keeps them as the committed state, while
 * cancel rolls the tags and price fields back to that state. Reset clears everything and reports a
 * count of zero. Opening and closing run a paired height and mask-fade animation, and the whole
 * view goes GONE when closing ends.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.MallCommodityParams;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.adapter.MallListSortAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * setCommodityParams must be called before tags are built or sort, reset or confirm is used, since
 * those paths dereference commodityParams without a null check.
 */
public class MallListInStoreParamExpandView extends BaseView {

    private RecyclerView sortRecycler;
    /**
     * Despite its name, this holds the layout_params view from initView, and showEmpty and
     * showContent toggle it against the sort list.
     */
    private ViewGroup emptyView;
    private TextView serviceDiscountTitle, environmentTitle, priceRangeTitle;
    private MultiLineFlowLayout serviceFlowLayout, featureFlowLayout;
    private EditText lowPriceEdit, highPriceEdit;
    private TextView resetButton, confirmButton;
    private OnSelectSortListener sortListener;
    private MallListSortAdapter sortAdapter;
    private OnConfigParamListener configListener;
    private View maskView;
    private ViewGroup panelContainer;
    /**
     * Each label comes from the site config when one is cached, else from the string resources, in
     * initConfigBeforeView; they must be set before setSortTags or setServiceTags build tags.
     */
    private String distanceText, lowPriceSortText, highPriceSortText, generalSortText, finishText;
    private String goodReviewsText;
    private String returnAnytimeText, eventPromotionText, newShopText;

    /**
     * Pixel widths handed to each created tag; set in initConfigBeforeView.
     */
    private int featureTagWidth, serviceTagWidth;
    /**
     * Shared object that is mutated in place and handed to both listeners, so callers see the same
     * instance after every confirm, reset or sort pick.
     */
    private MallCommodityParams commodityParams;

    // 商品服务与环境特色的当前及已确认选中状态
    private final List<SelectionParam> selectedServiceParams = new ArrayList<>();
    /**
     * The pending lists hold the committed selection written by collectParams, and restoreState
     * rolls the live lists back to them.
     */
    private final List<SelectionParam> pendingServiceParams = new ArrayList<>();
    private final List<SelectionParam> selectedFeatureParams = new ArrayList<>();
    private final List<SelectionParam> pendingFeatureParams = new ArrayList<>();
    /**
     * selectedCount follows the live selection as tags are clicked; pendingCount is the count at
     * the last commit and is what restoreState returns to.
     */
    private int selectedCount = 0, pendingCount = 0;

    /**
     * Price text as of the last collectParams, used by restoreState to undo unconfirmed edits to
     * the two price fields.
     */
    private String lowPriceInput, highPriceInput;

    public MallListInStoreParamExpandView(@NonNull Context context) {
        super(context);
    }

    public MallListInStoreParamExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallListInStoreParamExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cancel path: closes the panel and discards unconfirmed tag and price edits before telling
     * the listener the panel was dismissed.
     */
    private void onCancelClick(View v) {
        hidePanel();
        restoreState();
        if (configListener != null) configListener.onDismiss();
    }

    /**
     * A sort pick also commits the current tag and price state through collectParams, so the sort
     * listener receives fully updated params, not just the new order.
     */
    private void onSortTagClick(int i, int v, SelectionParam selectionParam) {
        hidePanel();
        commodityParams.setOrderby(selectionParam.getId());
        collectParams();
        if (sortListener != null) sortListener.onSortSelected(selectionParam, commodityParams);
    }

    /**
     * Reports through onConfirm, not onDismiss, so the listener reloads with cleared params and a
     * count of 0.
     */
    private void onResetClick(View view) {
        hidePanel();
        reset();
        if (configListener != null) configListener.onConfirm(commodityParams, selectedCount);
    }

    private void onConfirmClick(View view) {
        hidePanel();

        // The reversed-range swap must run before collectParams, because collectParams reads the
        // edit fields and would otherwise commit the reversed values.
        normalizePriceRange();
        collectParams();
        if (configListener != null) configListener.onConfirm(commodityParams, selectedCount);
    }

    /**
     * Commits the panel's state: price text and the ids of tags whose SelectionParam reports
     * selected go into commodityParams, and the same params become both the live and committed
     * lists.
     */
    private void collectParams() {
        lowPriceInput = lowPriceEdit.getText().toString();
        highPriceInput = highPriceEdit.getText().toString();
        commodityParams.setHighPrice(highPriceInput);
        commodityParams.setLowPrice(lowPriceInput);

        // The selected flag is read from each SelectionParam, not from the tag view, and null
        // entries are skipped; a null list from an empty layout leaves the id list empty.
        pendingServiceParams.clear();
        List<String> serviceDiscountIds = new ArrayList<>();
        List<SelectionParam> serviceParams = collectSelectedParams(serviceFlowLayout);
        if (null != serviceParams && !serviceParams.isEmpty()) {
            for (SelectionParam param : serviceParams) {
                if (null == param) continue;
                if (!param.isSelected()) continue;
                serviceDiscountIds.add(param.getId());
                pendingServiceParams.add(param);
            }
        }
        // An empty list is set rather than skipped, so deselecting every tag clears the previous
        // service filter.
        commodityParams.setServiceDiscountList(serviceDiscountIds);
        // The live list is replaced by a copy of the committed one, so later clicks edit it
        // without touching pendingServiceParams.
        selectedServiceParams.clear();
        selectedServiceParams.addAll(pendingServiceParams);

        pendingFeatureParams.clear();
        List<String> features = new ArrayList<>();
        List<SelectionParam> featureParams = collectSelectedParams(featureFlowLayout);
        if (null != featureParams && !featureParams.isEmpty()) {
            for (SelectionParam param : featureParams) {
                if (null == param) continue;
                if (!param.isSelected()) continue;
                features.add(param.getId());
                pendingFeatureParams.add(param);
            }
        }
        commodityParams.setFeatureList(features);
        selectedFeatureParams.clear();
        selectedFeatureParams.addAll(pendingFeatureParams);

        // Both counts are set to the committed total, e.g. two services and one feature give 3.
        selectedCount = pendingServiceParams.size() + pendingFeatureParams.size();
        pendingCount = selectedCount;
    }

    /**
     * Shows the live count after the finish label, e.g. "Done" with a count of 2 becomes
     * "Done(2)"; a count of 0 or less shows the bare label.
     */
    private void updateConfirmText() {
        if (selectedCount <= 0) {
            confirmButton.setText(finishText);
        } else {
            confirmButton.setText(String.format(finishText + "(%1$s)", selectedCount));
        }
    }

    /**
     * Every child is cast to MallListFilterParamTag, so the flow layouts must hold only such tags.
     */
    private void clearFlowSelection(MultiLineFlowLayout flowLayout) {
        if (null == flowLayout) return;
        int count = flowLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            MallListFilterParamTag child = (MallListFilterParamTag) flowLayout.getChildAt(i);
            if (null == child) continue;
            child.setSelectStatus(false);
        }
    }

    /**
     * With both fields filled, if low exceeds high, the two texts are swapped as typed. An empty
     * field leaves both as typed, so low "50" and high "" stays a minimum of 50.
     */
    private void normalizePriceRange() {
        String lowStr = lowPriceEdit.getText().toString();
        String highStr = highPriceEdit.getText().toString();
        if (TextUtils.isEmpty(lowStr) || TextUtils.isEmpty(highStr)) return;
        float lowPrice = parsePrice(lowStr);
        float highPrice = parsePrice(highStr);
        if (lowPrice > highPrice) {
            lowPriceEdit.setText(highStr);
            highPriceEdit.setText(lowStr);
        }
    }

    /**
     * Empty or unparseable text counts as 0, e.g. low "abc" and high "10" compare as 0 against 10
     * and are not swapped.
     */
    private static float parsePrice(String text) {
        if (TextUtils.isEmpty(text)) return 0.0f;
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    /**
     * Clears the live and committed selection, tag views, price fields and commodityParams
     * together; the confirm label goes back to the bare finish text.
     */
    public void reset() {
        selectedCount = 0;
        pendingCount = 0;
        pendingServiceParams.clear();
        selectedServiceParams.clear();
        pendingFeatureParams.clear();
        selectedFeatureParams.clear();
        clearFlowSelection(serviceFlowLayout);
        clearFlowSelection(featureFlowLayout);
        lowPriceEdit.getEditableText().clear();
        highPriceEdit.getEditableText().clear();
        commodityParams.clear();
        confirmButton.setText(finishText);
    }

    /**
     * Undo for cancel: price fields get the last committed text, tags selected since then are
     * turned off, and committed tags are turned back on.
     */
    public void restoreState() {
        lowPriceEdit.setText(lowPriceInput);
        highPriceEdit.setText(highPriceInput);

        // Every live-selected tag is deselected first, and the live list is then refilled from the
        // committed list.
        if (!selectedServiceParams.isEmpty()) {
            for (SelectionParam param : selectedServiceParams) {
                setTagSelected(serviceFlowLayout, param, false);
            }
            selectedServiceParams.clear();
        }
        selectedServiceParams.addAll(pendingServiceParams);
        // Committed params whose SelectionParam already reports selected are skipped; only the
        // rest have their tag set selected again.
        if (!pendingServiceParams.isEmpty()) {
            for (SelectionParam param : pendingServiceParams) {
                if (param.isSelected()) {
                    continue;
                }
                setTagSelected(serviceFlowLayout, param, true);
            }
        }
        if (!selectedFeatureParams.isEmpty()) {
            for (SelectionParam param : selectedFeatureParams) {
                setTagSelected(featureFlowLayout, param, false);
            }
            selectedFeatureParams.clear();
        }
        selectedFeatureParams.addAll(pendingFeatureParams);
        if (!pendingFeatureParams.isEmpty()) {
            for (SelectionParam param : pendingFeatureParams) {
                if (param.isSelected()) {
                    continue;
                }
                setTagSelected(featureFlowLayout, param, true);
            }
        }
        // Count and confirm label return to their committed values.
        selectedCount = pendingCount;
        updateConfirmText();
    }

    /**
     * Finds the tag by looking up the param's position among the layout's params with indexOf,
     * which relies on SelectionParam equality.
     */
    public void setTagSelected(MultiLineFlowLayout flowLayout, SelectionParam selectionParam,
                               boolean flag) {
        if (null == flowLayout || null == selectionParam) return;
        List<SelectionParam> dataList = collectSelectedParams(flowLayout);
        // If indexOf finds nothing it returns -1, and ViewGroup.getChildAt returns null for an
        // index out of range, so the method returns without change.
        MallListFilterParamTag view = (MallListFilterParamTag) flowLayout.getChildAt(dataList.indexOf(selectionParam));
        if (null == view) return;
        view.setSelectStatus(flag);
    }

    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        sortRecycler.setVisibility(View.GONE);
    }

    public void showContent() {
        sortRecycler.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        finishText = null == config ? context.getString(MallResources.StringIds.finish) : config.getTextFinish();
        generalSortText = null == config ? context.getString(MallResources.StringIds.general_sort) : config.getTextGeneralSort();
        distanceText = null == config ? context.getString(MallResources.StringIds.distance_to_nearest) : config.getTextDistanceToNearest();
        goodReviewsText = null == config ? context.getString(MallResources.StringIds.good_reviews_first) : config.getTextGoodReviewsFirst();
        lowPriceSortText = null == config ? context.getString(MallResources.StringIds.low_price_first) : config.getTextLowPriceFirst();
        highPriceSortText = null == config ? context.getString(MallResources.StringIds.high_price_first) : config.getTextHishPriceFirst();
        returnAnytimeText = null == config ? context.getString(MallResources.StringIds.return_anytime) : config.getTextReturnAnytime();
        eventPromotionText = null == config ? context.getString(MallResources.StringIds.event_promotions) : config.getTextEventPromotions();
        newShopText = null == config ? context.getString(MallResources.StringIds.new_shop) : config.getTextNewShop();

        // Service tags get a fixed 91dp width.
        serviceTagWidth = DensityUtil.dpToPx(context, 91);
        // Feature tags get a quarter of the window width after 50dp is taken off, e.g. a 1080px
        // window with 50dp at 150px gives (1080 - 150) / 4 = 232px.
        featureTagWidth = (BaseActivity.windowWidth - DensityUtil.dpToPx(context, 50f)) / 4;
    }

    @Override
    public void initView() {
        // Inflating with this as the root attaches the layout to this view, so lookups below
        // search the inflated content.
        View rootView = View.inflate(context, MallResources.LayoutIds.view_mall_list_in_store_param_expand, this);
        // The dismiss area runs the cancel path, so tapping outside discards unconfirmed edits.
        getView(rootView, MallResources.ViewIds.view_dismiss).setOnClickListener(v -> onCancelClick(v));
        maskView = getView(rootView, MallResources.ViewIds.view_mask);
        panelContainer = getView(rootView, MallResources.ViewIds.layout_panel);

        sortRecycler = getView(rootView, MallResources.ViewIds.recycler_sort);
        sortRecycler.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration
                .b_2(context)
                .G(PaintFactory.createColorResPaint(context,
                        MallResources.ColorRes2.color_divider, 10))
                .c0(PaintFactory.createColorResPaint(context,
                        MallResources.ColorRes2.color_divider, 7))
                .J(true)
                .Y();
        sortRecycler.addItemDecoration(decoration);
        sortAdapter = new MallListSortAdapter(context);
        sortRecycler.setAdapter(sortAdapter);
        // Picking a sort row closes the panel and applies at once; it does not wait for confirm.
        sortAdapter.setOnItemClickListener((i, v, dataBean) -> onSortTagClick(i, v, dataBean));

        emptyView = getView(rootView, MallResources.ViewIds.layout_params);

        serviceDiscountTitle = (TextView) getView(rootView, MallResources.ViewIds.tv_service_discount);
        environmentTitle = (TextView) getView(rootView, MallResources.ViewIds.tv_environment_special);
        priceRangeTitle = (TextView) getView(rootView, MallResources.ViewIds.tv_price_range);

        serviceFlowLayout = (MultiLineFlowLayout) getView(rootView, MallResources.ViewIds.flow_service_discount);
        featureFlowLayout = (MultiLineFlowLayout) getView(rootView, MallResources.ViewIds.flow_environment_special);

        lowPriceEdit = (EditText) getView(rootView, MallResources.ViewIds.et_lowest_price);
        highPriceEdit = (EditText) getView(rootView, MallResources.ViewIds.et_highest_price);
        resetButton = (TextView) getView(rootView, MallResources.ViewIds.tv_reset);
        // Click listeners go on the surrounding reset and confirm layouts, while the inner text
        // views are kept only for their labels.
        getView(rootView, MallResources.ViewIds.layout_reset).setOnClickListener(v -> onResetClick(v));
        confirmButton = (TextView) getView(rootView, MallResources.ViewIds.tv_confirm);
        getView(rootView, MallResources.ViewIds.layout_confirm).setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * A null or empty tag list returns before any removal, so existing tags stay even when
     * isResetView is true. Otherwise each non-null param becomes a tag built with its index in
     * tagList, the width, the selected-id list and the click listener.
     */
    public void addTags(MultiLineFlowLayout flowLayout, boolean isResetView,
                        List<SelectionParam> tagList, int tagWidth, List<String> selectBean,
                        callback2.CodedResultListener<SelectionParam> listener) {
        if (null == flowLayout || null == tagList || tagList.isEmpty()) {
            return;
        }
        if (isResetView) {
            flowLayout.removeAllViews();
        }
        int range = tagList.size();
        for (int i = 0; i < range; i++) {
            SelectionParam dataBean = tagList.get(i);
            if (null == dataBean) continue;
            MallListFilterParamTag child = MallListFilterParamTag.create(context, dataBean,
                    i, tagWidth, selectBean, listener);
            flowLayout.addView(child);
        }
    }

    /**
     * Shrinks the panel from 350dp to 0 and fades the mask from 0.5 to 0 together over 200ms.
     */
    public void hidePanel() {
        ValueAnimator paramsAnimator = ValueAnimator.ofInt(DensityUtil.dpToPx(context, 350), 0);
        paramsAnimator.addUpdateListener(valueAnimator -> onCloseHeightUpdate(valueAnimator));
        paramsAnimator.setTarget(panelContainer);
        paramsAnimator.setDuration(200);
        ValueAnimator maskAnimator = ValueAnimator.ofFloat(.5f, 0);
        maskAnimator.addUpdateListener(valueAnimator -> onCloseAlphaUpdate(valueAnimator));
        maskAnimator.setTarget(maskView);
        maskAnimator.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(paramsAnimator, maskAnimator);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // The whole view is hidden only once the collapse finishes, so the animation stays
                // visible while it runs.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
    }

    /**
     * The view is made visible first so the grow from 0 to 350dp and the mask fade to 0.5 can be
     * seen.
     */
    public void showPanel() {
        setVisibility(View.VISIBLE);
        ValueAnimator panelAnimator = ValueAnimator.ofInt(0, DensityUtil.dpToPx(context, 350));
        panelAnimator.addUpdateListener(valueAnimator -> onOpenHeightUpdate(valueAnimator));
        panelAnimator.setTarget(panelContainer);
        panelAnimator.setDuration(200);
        ValueAnimator maskAnimator = ValueAnimator.ofFloat(0, .5f);
        maskAnimator.addUpdateListener(valueAnimator -> onOpenAlphaUpdate(valueAnimator));
        maskAnimator.setTarget(maskView);
        maskAnimator.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(panelAnimator, maskAnimator);
        animatorSet.start();
    }

    /**
     * Returns the param of every tag in child order, selected or not, and callers filter on
     * isSelected. It returns null, not an empty list, for a null layout or one with no children.
     */
    public List<SelectionParam> collectSelectedParams(MultiLineFlowLayout flowLayout) {
        if (null == flowLayout) return null;
        int count = flowLayout.getChildCount();
        if (count <= 0) return null;
        List<SelectionParam> dataBeenList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MallListFilterParamTag tag = (MallListFilterParamTag) flowLayout.getChildAt(i);
            dataBeenList.add(tag.getSelectionParam());
        }
        return dataBeenList;
    }

    /**
     * Feature tags are not built here; they come from setFeatureTags once a feature list is known.
     */
    public void loadAllTags() {
        setSortTags();
        setServiceTags();
    }

    /**
     * Five fixed sort rows; the id of the row picked is passed to setOrderby in onSortTagClick.
     */
    public void setSortTags() {
        List<SelectionParam> selectList = new ArrayList<>();
        selectList.add(new SelectionParam("", generalSortText));
        selectList.add(new SelectionParam("11", distanceText));
        selectList.add(new SelectionParam("12", goodReviewsText));
        selectList.add(new SelectionParam("3", lowPriceSortText));
        selectList.add(new SelectionParam("4", highPriceSortText));
        sortAdapter.refresh(selectList);
    }

    /**
     * A null or empty list hides the feature flow and leaves its old tags in place.
     */
    public void setFeatureTags(List<String> featureList) {
        if (null == featureList || featureList.isEmpty()) {
            featureFlowLayout.setVisibility(View.GONE);
            return;
        }
        featureFlowLayout.setVisibility(View.VISIBLE);
        List<SelectionParam> tagList = new ArrayList<>();
        for (String feature : featureList) {
            // Each feature string serves as both id and label, so the ids sent in setFeatureList
            // are the feature texts.
            tagList.add(new SelectionParam(feature, feature));
        }
        addTags(featureFlowLayout, true, tagList,
                featureTagWidth, commodityParams.getFeatureList(),
                (position, view, data) -> onFeatureTagClick(position, view, data));
    }

    /**
     * The branch uses the tag's state before the click, and the tag is flipped only after the
     * count is updated. E.g. with a count of 1, clicking an unselected tag adds it, raises the
     * count to 2 and shows "(2)".
     */
    private void onFeatureTagClick(int position, int view, SelectionParam data) {
        MallListFilterParamTag tag = (MallListFilterParamTag) featureFlowLayout.getChildAt(position);
        if (tag.isParamSelected()) {
            // Only a param found in the live list lowers the count, so deselecting a tag that is
            // not tracked there leaves the count unchanged.
            if (selectedFeatureParams.contains(data)) {
                selectedFeatureParams.remove(data);
                selectedCount--;
            }
        } else {
            selectedFeatureParams.add(data);
            selectedCount++;
        }
        updateConfirmText();
        setFlowSelectStatus(tag);
    }

    /**
     * Three fixed service tags are rebuilt each call, preselected from the service ids already in
     * commodityParams.
     */
    public void setServiceTags() {
        List<SelectionParam> tagList = new ArrayList<>();
        tagList.add(new SelectionParam("1", returnAnytimeText));
        tagList.add(new SelectionParam("2", eventPromotionText));
        tagList.add(new SelectionParam("3", newShopText));
        addTags(serviceFlowLayout, true, tagList, serviceTagWidth, commodityParams.getServiceDiscountList(), (position, view, data) -> onServiceTagClick(position, view, data));
    }

    /**
     * Same live-selection bookkeeping as onFeatureTagClick, applied to the service tags and list.
     */
    private void onServiceTagClick(int position, int view, SelectionParam data) {
        MallListFilterParamTag tag = (MallListFilterParamTag) serviceFlowLayout.getChildAt(position);
        if (tag.isParamSelected()) {
            if (selectedServiceParams.contains(data)) {
                selectedServiceParams.remove(data);
                selectedCount--;
            }
        } else {
            selectedServiceParams.add(data);
            selectedCount++;
        }
        updateConfirmText();
        setFlowSelectStatus(tag);
    }

    private void setFlowSelectStatus(MallListFilterParamTag tag) {
        if (null == tag) return;
        tag.setSelectStatus(!tag.isParamSelected());
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        if (null == config) return;
        sortAdapter.refreshText(config);
        serviceDiscountTitle.setText(config.getTextServiceDiscount());
        environmentTitle.setText(config.getTextEnvironmentSpecial());
        priceRangeTitle.setText(config.getTextPriceRange());
        lowPriceEdit.setHint(config.getTextLowestPrice());
        highPriceEdit.setHint(config.getTextHighestPrice());
        resetButton.setText(config.getTextReset());
        confirmButton.setText(config.getTextConfirm());
    }

    public void setCommodityParams(MallCommodityParams commodityParams) {
        this.commodityParams = commodityParams;
    }

    public void setOnConfigParamListener(OnConfigParamListener configListener) {
        this.configListener = configListener;
    }

    public void setOnSelectSortListener(OnSelectSortListener sortListener) {
        this.sortListener = sortListener;
    }

    /**
     * Writes the animated height into the panel's layout params; calling setLayoutParams makes the
     * new height apply on the next layout.
     */
    private void onOpenHeightUpdate(ValueAnimator valueAnimator) {
        int height = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = panelContainer.getLayoutParams();
        layoutParams.height = height;
        panelContainer.setLayoutParams(layoutParams);
    }

    private void onOpenAlphaUpdate(ValueAnimator valueAnimator) {
        float alpha = (float) valueAnimator.getAnimatedValue();
        maskView.setAlpha(alpha);
    }

    /**
     * Same height write as opening; the animator runs from 350dp down to 0.
     */
    private void onCloseHeightUpdate(ValueAnimator valueAnimator) {
        int height = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = panelContainer.getLayoutParams();
        layoutParams.height = height;
        panelContainer.setLayoutParams(layoutParams);
    }

    private void onCloseAlphaUpdate(ValueAnimator valueAnimator) {
        float alpha = (float) valueAnimator.getAnimatedValue();
        maskView.setAlpha(alpha);
    }

    /**
     * onConfirm follows confirm and reset, and onDismiss follows only the cancel path.
     */
    public interface OnConfigParamListener {
        /**
         * selectCount is the committed number of service and feature tags, and 0 after reset.
         */
        void onConfirm(MallCommodityParams params, int selectCount);

        void onDismiss();
    }

    /**
     * Called after a sort pick, once the chosen id and the current tag and price state are in
     * params.
     */
    public interface OnSelectSortListener {
        void onSortSelected(SelectionParam selectionParam, MallCommodityParams params);
    }
}

/*
 * Shows an expandable filter panel for the map-mode store list, with a single-choice opening-time
 * row and a multi-choice service-discount row, each built as a flow layout of
 * MallListFilterParamTag children. Clicks change only the panel's working state: the tag
 * selection, selectedParams, pendingOpenTimeIndex and selectedCount. Confirm copies that state
 * into savedParams, appliedOpenTimeIndex, savedCount and the injected MallStoreParams. Cancel
 * rolls the panel back to the saved state, and reset clears both. setBusinessParams must be called
 * before any populate, confirm, reset or open-time click, because each of them dereferences
 * storeParams.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.MallStoreParams;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 地图模式门店列表区域筛选展开视图。
 * 提供门店营业与服务筛选面板，支持选中状态更新、
 * 重置/确认流程以及带动画的显示/隐藏过渡效果。
 */
public class MallMapToStoreSelectionExpandView extends BaseView {
    // --- Text / 文本资源 ---
    private String cancelText;
    private String confirmText;
    private String finishText;
    private String inOpeningText;
    private String open24HoursText;

    // --- Filter collections / 筛选集合 ---
    private List<SelectionParam> serviceDiscountOptions;
    /**
     * Working multi-choice selection while the panel is open; cancel rolls it back to savedParams
     * and confirm rebuilds it from savedParams.
     */
    private final List<SelectionParam> selectedParams = new ArrayList<>();
    /**
     * Service-discount params from the last confirm; cancel restores the panel from this list.
     */
    private final List<SelectionParam> savedParams = new ArrayList<>();

    // --- Selection state / 选择状态 ---
    private int itemWidth;
    /**
     * Child index of the opening-time tag picked since the last confirm or cancel; -1 means no
     * pending pick.
     */
    private int pendingOpenTimeIndex = -1;
    /**
     * Child index of the opening-time tag that was last confirmed; -1 means none has been applied
     * since the last reset.
     */
    private int appliedOpenTimeIndex = -1;
    /**
     * Number of conditions shown on the finish button: one per selected service discount plus one
     * for an opening time, counted only once however often the time changes.
     */
    private int selectedCount = 0;
    /**
     * Value of selectedCount at the last confirm; cancel restores selectedCount from it and reset
     * sets it to 0.
     */
    private int savedCount = 0;
    /**
     * Shared, externally owned params object that confirm writes into, reset clears and listeners
     * receive.
     */
    private MallStoreParams storeParams;

    // --- Callbacks / 回调 ---
    private OnConfigParamListener configListener;

    // --- Views / 视图 ---
    private TextView openingTimeLabel;
    private MultiLineFlowLayout openTimeLayout;
    private TextView timePointView;
    private TextView serviceDiscountLabel;
    private MultiLineFlowLayout serviceDiscountLayout;
    private TextView resetLabel;
    private TextView finishLabel;
    private View maskView;
    private ViewGroup panelView;

    public MallMapToStoreSelectionExpandView(@NonNull Context context) {
        super(context);
    }

    public MallMapToStoreSelectionExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallMapToStoreSelectionExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ============================ Selection Operations ============================

    /**
     * 将当前面板中的选择结果提交到 [savedParams]/[storeParams]，并更新缓存的选中数量。
     */
    private void confirmSelection() {
        // Rebuilt from scratch on each confirm, so discounts that were deselected in the panel
        // drop out of the saved set.
        savedParams.clear();

        List<String> serviceDiscountIds = new ArrayList<>();
        List<SelectionParam> serviceDiscountParams = getChildSelectionParams(serviceDiscountLayout);
        // getChildSelectionParams returns null for a layout with no children, so the null check
        // covers an unpopulated panel.
        if (serviceDiscountParams != null && !serviceDiscountParams.isEmpty()) {
            for (SelectionParam param : serviceDiscountParams) {
                if (param != null && param.isSelected()) {
                    serviceDiscountIds.add(param.getId());
                    savedParams.add(param);
                }
            }
        }
        // Replaces the whole stored discount list; when nothing is selected it stores an empty
        // list.
        storeParams.setServiceDiscountList(serviceDiscountIds);

        // Resyncs the working list with what was just committed, so a later cancel starts from the
        // confirmed state.
        selectedParams.clear();
        selectedParams.addAll(savedParams);

        // With no pending pick, appliedOpenTimeIndex and the stored open time stay unchanged.
        if (pendingOpenTimeIndex >= 0) {
            appliedOpenTimeIndex = pendingOpenTimeIndex;
            // The pending index is a child position in openTimeLayout, and the param's id ("1" or
            // "2") is what is stored.
            SelectionParam param = getChildSelectionParams(openTimeLayout) == null ? null : getChildSelectionParams(openTimeLayout).get(pendingOpenTimeIndex);
            if (param != null) {
                storeParams.setOpenTime(param.getId());
            }
        }

        pendingOpenTimeIndex = -1;
        // Freezes the current count, so a later cancel restores this value rather than zero.
        savedCount = selectedCount;
    }

    /**
     * 刷新完成按钮文案，根据选中数量在末尾追加计数。
     */
    private void updateFinishText() {
        if (selectedCount <= 0) {
            finishLabel.setText(finishText);
        } else {
            // The count is appended in brackets, e.g. finishText "Done" with 3 selections gives
            // "Done(3)".
            finishLabel.setText(String.format(finishText + "(%1$s)", selectedCount));
        }
    }

    /**
     * 取消指定流式布局中所有子项筛选标签的选中状态。
     */
    private void clearLayoutSelection(MultiLineFlowLayout layout) {
        if (layout == null) {
            return;
        }

        for (int index = 0; index < layout.getChildCount(); index++) {
            // Every child is cast to MallListFilterParamTag, so the flow layout must hold only
            // those tags.
            MallListFilterParamTag child = ((MallListFilterParamTag) layout.getChildAt(index));
            if (child != null) {
                child.setSelectStatus(false);
            }
        }
    }

    /**
     * 选中流式布局中指定索引的子项，其余子项全部取消选中（单选模式）。
     */
    private void selectSingleInLayout(int targetIndex, MultiLineFlowLayout layout) {
        if (layout == null) {
            return;
        }
        for (int index = 0; index < layout.getChildCount(); index++) {
            MallListFilterParamTag child = ((MallListFilterParamTag) layout.getChildAt(index));
            if (child != null) {
                // Gives single-choice behaviour: only targetIndex ends up selected, and an
                // out-of-range index deselects every child.
                child.setSelectStatus(index == targetIndex);
            }
        }
    }

    // ============================ Animation ============================

    /**
     * 将动画帧中的透明度值应用到蒙层视图。
     */
    private void applyMaskAlpha(ValueAnimator valueAnimator) {
        float alpha = (float) valueAnimator.getAnimatedValue();
        maskView.setAlpha(alpha);
    }

    /**
     * 将动画帧中的高度值应用到面板容器。
     */
    private void applyPanelHeight(ValueAnimator valueAnimator) {
        int height = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams params = panelView.getLayoutParams();
        params.height = height;
        panelView.setLayoutParams(params);
    }

    // ============================ Click Handlers ============================

    /**
     * 切换流式布局中筛选标签子项的选中状态。
     */
    private void setFlowSelectStatus(MallListFilterParamTag child) {
        if (child == null) {
            return;
        }
        // Flips the current state, so calling it twice restores the original selection.
        child.setSelectStatus(!child.isParamSelected());
    }

    /**
     * 取消按钮点击处理，隐藏面板并关闭。
     */
    private void onCancelClick(View view) {
        hideWithAnimation();
        // Hiding starts first, while the rollback runs immediately; the 200 ms animation does not
        // delay it.
        syncViewsWithSelection();
        if (configListener != null) {
            configListener.onDismiss();
        }
    }

    /**
     * 营业时间项选中时的流式布局回调，更新单选状态并递增选择计数。
     */
    private void onOpenTimeChosen(int index, int offset, SelectionParam item) {
        // Counts the opening time only on the first pick, when there is neither an applied nor a
        // pending time; switching between the two options keeps the count unchanged.
        if (appliedOpenTimeIndex < 0 && pendingOpenTimeIndex < 0) {
            selectedCount++;
            updateFinishText();
        }
        pendingOpenTimeIndex = index;
        selectSingleInLayout(index, openTimeLayout);
    }

    /**
     * 营业时间占位视图点击处理，向营业时间流式布局填充选项。
     */
    private void onOpenTimeClick(View view) {
        // Hides the placeholder so the freshly built opening-time options can be seen in its
        // place.
        timePointView.setVisibility(GONE);

        // 相当于 timePointView 点击后填充营业时间选项(显示营业中/24小时营业)
        List<SelectionParam> openTimeData = new ArrayList<>();
        openTimeData.add(new SelectionParam("1", inOpeningText));
        openTimeData.add(new SelectionParam("2", open24HoursText));
        // The stored open time is passed as the only selected id, so a previously confirmed choice
        // can be shown on the rebuilt tags.
        populateFlowLayout(openTimeLayout, true, openTimeData, itemWidth, Collections.singletonList(storeParams.getOpenTime()), this::onOpenTimeChosen);
    }

    /**
     * 重置按钮点击处理，清除全部筛选并通知监听器。
     */
    private void onResetClick(View view) {
        // Because resetSelection sets selectedCount to 0, the listener below always receives 0
        // from this path.
        hideWithAnimation();
        resetSelection();
        if (configListener != null) {
            configListener.onConfirm(storeParams, selectedCount);
        }
    }

    /**
     * 确认按钮点击处理，应用并提交新选择。
     */
    private void onConfirmClick(View view) {
        hideWithAnimation();
        // Commits before notifying, so the listener sees the updated storeParams and count.
        confirmSelection();
        if (configListener != null) {
            configListener.onConfirm(storeParams, selectedCount);
        }
    }

    /**
     * 营业时间流式布局子项点击时的选择逻辑。
     */
    private void onOpenTimeItemClick(int index, int offset, SelectionParam item) {
        // Same counting rule as onOpenTimeChosen: the first pick increments the count and later
        // switches only move the selection.
        if (appliedOpenTimeIndex < 0 && pendingOpenTimeIndex < 0) {
            selectedCount++;
            updateFinishText();
        }
        pendingOpenTimeIndex = index;
        selectSingleInLayout(index, openTimeLayout);
    }

    /**
     * 服务优惠筛选项统一点击处理，切换多选状态、同步选择列表并更新计数。
     */
    private void onServiceDiscountToggled(int index, int offset, SelectionParam item) {
        MallListFilterParamTag child = ((MallListFilterParamTag) serviceDiscountLayout.getChildAt(index));
        // The tag's state is read before it is toggled below, so true here means the user is
        // deselecting it.
        if (child.isParamSelected()) {
            // Decrements only when the item is present in the working list, so the count cannot
            // drop for an item it never counted.
            if (selectedParams.contains(item)) {
                selectedParams.remove(item);
                selectedCount--;
            }
        } else {
            // Adds without a duplicate check, relying on the tag having been unselected before
            // this click.
            selectedParams.add(item);
            selectedCount++;
        }
        updateFinishText();
        // Toggles last, after the list and count have been updated from the pre-click state.
        setFlowSelectStatus(child);
    }

    // ============================ Lifecycle / Setup ============================

    /**
     * 填充营业时间布局。
     */
    public void populateOpenTimeLayout() {
        // 设置营业时间
        List<SelectionParam> openTimeData = new ArrayList<>();
        openTimeData.add(new SelectionParam("1", inOpeningText));
        openTimeData.add(new SelectionParam("2", open24HoursText));
        populateFlowLayout(openTimeLayout, true, openTimeData, itemWidth, Collections.singletonList(storeParams.getOpenTime()), this::onOpenTimeItemClick);
    }

    /**
     * 填充服务优惠筛选流式布局。
     */
    public void populateServiceDiscountLayout() {
        // 服务优惠
        populateFlowLayout(serviceDiscountLayout, true, serviceDiscountOptions, itemWidth, storeParams.getServiceDiscountList(), this::onServiceDiscountToggled);
    }

    /**
     * 清除所有筛选选择并重置缓存计数，同时清除业务参数中的过滤项。
     */
    public void resetSelection() {
        // Clears the confirmed and working state together, so a later cancel cannot bring old
        // selections back.
        selectedCount = 0;
        savedCount = 0;
        pendingOpenTimeIndex = -1;
        appliedOpenTimeIndex = -1;
        savedParams.clear();
        selectedParams.clear();
        // 取消选中状态
        clearLayoutSelection(openTimeLayout);
        clearLayoutSelection(serviceDiscountLayout);
        // 删除数据
        storeParams.clearServiceDiscountsAndOpenTime();
        finishLabel.setText(finishText);
    }

    /**
     * 将面板选中状态与已保存选择对齐，协调待处理的营业时间变更，并刷新计数。
     */
    public void syncViewsWithSelection() {
        // Deselects every tag picked in the working selection, which undoes discounts chosen since
        // the last confirm.
        if (!selectedParams.isEmpty()) {
            for (SelectionParam item : selectedParams) {
                setChildSelectedByParam(serviceDiscountLayout, item, false);
            }
            selectedParams.clear();
        }
        // The working list becomes the confirmed list again.
        selectedParams.addAll(savedParams);

        if (!savedParams.isEmpty()) {
            for (SelectionParam item : savedParams) {
                // Reselects a saved discount only when its param reports isSelected() false, e.g.
                // after the user unticked it during this session.
                if (!item.isSelected()) {
                    setChildSelectedByParam(serviceDiscountLayout, item, true);
                }
            }
        }

        // Nothing was confirmed, so a pending pick is simply deselected and the pending marker
        // cleared.
        if (appliedOpenTimeIndex < 0) {
            if (pendingOpenTimeIndex >= 0) {
                setChildSelected(openTimeLayout, pendingOpenTimeIndex, false);
                appliedOpenTimeIndex = -1;
                pendingOpenTimeIndex = -1;
            }
        } else {
            // A pending pick that differs from the applied one is dropped and the applied tag
            // reselected, e.g. applied 0 and pending 1 gives tag 0 selected again.
            if (pendingOpenTimeIndex >= 0 && appliedOpenTimeIndex != pendingOpenTimeIndex) {
                pendingOpenTimeIndex = -1;
                selectSingleInLayout(appliedOpenTimeIndex, openTimeLayout);
            }
        }
        // Restores the button count to the confirmed value before redrawing it.
        selectedCount = savedCount;
        updateFinishText();
    }

    /**
     * 通过子索引设置流式布局中筛选标签的选中状态。
     */
    public void setChildSelected(MultiLineFlowLayout layout, int index, boolean isSelected) {
        // A negative index is ignored here; an index past the last child also returns early,
        // because ViewGroup.getChildAt returns null out of range.
        if (layout == null || index < 0) {
            return;
        }

        MallListFilterParamTag child = (MallListFilterParamTag) layout.getChildAt(index);
        if (child == null) {
            return;
        }
        child.setSelectStatus(isSelected);
    }

    /**
     * 通过子项对应的 SelectionParam 引用设置选中状态。
     */
    public void setChildSelectedByParam(MultiLineFlowLayout layout, SelectionParam selectionParam, boolean isSelected) {
        if (layout == null || selectionParam == null) {
            return;
        }

        // Locates the tag by equality with its SelectionParam; a miss gives indexOf -1, getChildAt
        // returns null, and the method returns early.
        MallListFilterParamTag child = (MallListFilterParamTag) layout.getChildAt(getChildSelectionParams(layout).indexOf(selectionParam));
        if (child == null) {
            return;
        }
        child.setSelectStatus(isSelected);
    }

    /**
     * 填充所有筛选布局，将营业时间占位视图恢复可见。
     */
    public void populateAll() {
        populateOpenTimeLayout();
        populateServiceDiscountLayout();
        // Shows the opening-time placeholder again after both rows have been rebuilt.
        timePointView.setVisibility(VISIBLE);
    }

    // ============================ Display / Animation ============================

    /**
     * 播放过渡动画后隐藏面板，并在动画结束时将视图不可见化。
     */
    public void hideWithAnimation() {
        // Collapses the height from its current value to 0 while the mask fades from 0.5 to 0,
        // both over 200 ms.
        ValueAnimator animatorHeight = ValueAnimator.ofInt(panelView.getHeight(), 0);
        animatorHeight.addUpdateListener(this::applyPanelHeight);
        animatorHeight.setTarget(panelView);

        animatorHeight.setDuration(200);

        ValueAnimator animatorAlpha = ValueAnimator.ofFloat(.5f, 0);
        animatorAlpha.addUpdateListener(this::applyMaskAlpha);
        animatorAlpha.setTarget(maskView);

        animatorAlpha.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorHeight, animatorAlpha);

        // The end listener is attached just after start(); on end the whole view becomes GONE.
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
    }

    /**
     * 可见化面板视图，播放从零到全目标高度的展开动画。
     */
    public void showWithAnimation() {
        // Made visible before animating so the growing panel and the fading-in mask can be seen.
        setVisibility(VISIBLE);
        // Expands from 0 to a fixed 290 dp while the mask fades from 0 to 0.5, both over 200 ms.
        ValueAnimator animatorHeight = ValueAnimator.ofInt(0, DensityUtil.dp2px(context, 290));
        animatorHeight.addUpdateListener(this::applyPanelHeightAnimated);
        animatorHeight.setTarget(panelView);

        animatorHeight.setDuration(200);

        ValueAnimator animatorAlpha = ValueAnimator.ofFloat(0, .5f);
        animatorAlpha.addUpdateListener(this::applyMaskAlphaAnimated);
        animatorAlpha.setTarget(maskView);

        animatorAlpha.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorHeight, animatorAlpha);

        animatorSet.start();
    }

    /**
     * 将动画帧中的蒙层透明度应用到蒙层视图（显示过渡）。
     */
    private void applyMaskAlphaAnimated(ValueAnimator valueAnimator) {
        float alpha = (float) valueAnimator.getAnimatedValue();
        maskView.setAlpha(alpha);
    }

    /**
     * 将动画帧中的面板高度应用到面板容器（显示过渡）。
     */
    private void applyPanelHeightAnimated(ValueAnimator valueAnimator) {
        int height = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams params = panelView.getLayoutParams();
        params.height = height;
        panelView.setLayoutParams(params);
    }

    // ============================ Data Extraction ============================

    /**
     * 从流式布局子项中提取所有 SelectionParam 实例。
     *
     * @return SelectionParam 列表，布局为空或无子项时返回 null。
     */
    public List<SelectionParam> getChildSelectionParams(MultiLineFlowLayout layout) {
        if (layout == null) {
            return null;
        }

        // Returns null rather than an empty list when there are no children, and callers check for
        // that.
        int childCount = layout.getChildCount();
        if (childCount <= 0) {
            return null;
        }

        List<SelectionParam> data = new ArrayList<>();
        for (int index = 0; index < childCount; index++) {
            // Child order is preserved, so a list index here matches the child index used by
            // getChildAt.
            data.add(((MallListFilterParamTag) layout.getChildAt(index)).getSelectionParam());
        }
        return data;
    }

    // ============================ BaseView Contract ============================

    @Override
    public void initConfigBeforeView() {
        // 计算列宽：窗口宽度减去边距后均分为 4 列
        itemWidth = (BaseActivity.windowWidth - DensityUtil.dp2px(context, 50)) / 4;

        // With no site config, every label falls back to a local string resource; otherwise the
        // config's text is used.
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);

        cancelText = textSiteConfigResp == null ? context.getString(MallResources.StringIds.text_cancel) : textSiteConfigResp.getTextCancel();
        confirmText = textSiteConfigResp == null ? context.getString(MallResources.StringIds.text_confirm) : textSiteConfigResp.getTextConfirm();
        finishText = textSiteConfigResp == null ? context.getString(MallResources.StringIds.text_finish) : textSiteConfigResp.getTextFinish();

        String newShopText = textSiteConfigResp == null ? context.getString(MallResources.StringIds.text_new_shop) : textSiteConfigResp.getTextNewShop();
        String certificateBusinessText = textSiteConfigResp == null ? context.getString(MallResources.StringIds.text_certificate_business) : textSiteConfigResp.getTextCertificateBusiness();
        inOpeningText = textSiteConfigResp == null ? context.getString(MallResources.StringIds.text_in_opening) : textSiteConfigResp.getTextInOpening();
        open24HoursText = textSiteConfigResp == null ? context.getString(MallResources.StringIds.text_open_for_24_hours) : textSiteConfigResp.getTextOpenFor24Hours();
        String time00To06Text = textSiteConfigResp == null ? context.getString(MallResources.StringIds.text_am_0_to_6) : textSiteConfigResp.getTextAm0To6();
        String time06To12Text = textSiteConfigResp == null ? context.getString(MallResources.StringIds.text_am_6_to_12) : textSiteConfigResp.getTextAm6To12();
        String time12To18Text = textSiteConfigResp == null ? context.getString(MallResources.StringIds.text_pm_12_to_18) : textSiteConfigResp.getTextPm12To18();
        String time18To24Text = textSiteConfigResp == null ? context.getString(MallResources.StringIds.text_pm_18_to_24) : textSiteConfigResp.getTextPm18To24();
        String promotionInShopText = textSiteConfigResp == null ? context.getString(MallResources.StringIds.text_promotion_in_shop) : textSiteConfigResp.getTextPromotionInShop();
        String parkingAvailableText = textSiteConfigResp == null ? context.getString(MallResources.StringIds.text_park_available) : textSiteConfigResp.getTextParkAvailable();
        String privateRoomsAvailableText = textSiteConfigResp == null ? context.getString(MallResources.StringIds.text_private_rooms_available) : textSiteConfigResp.getTextPrivateRoomsAvailable();

        // 服务优惠
        serviceDiscountOptions = new ArrayList<>();
        // Service-discount ids are "1" to "7" in display order; these ids are what confirm writes
        // to storeParams.
        serviceDiscountOptions.add(new SelectionParam("1", newShopText));
        serviceDiscountOptions.add(new SelectionParam("2", inOpeningText));
        serviceDiscountOptions.add(new SelectionParam("3", promotionInShopText));
        serviceDiscountOptions.add(new SelectionParam("4", parkingAvailableText));
        serviceDiscountOptions.add(new SelectionParam("5", privateRoomsAvailableText));
        serviceDiscountOptions.add(new SelectionParam("6", certificateBusinessText));
        serviceDiscountOptions.add(new SelectionParam("7", open24HoursText));
    }

    @Override
    public void initView() {
        View viewLayout = View.inflate(context, MallResources.LayoutIds.view_mall_map_to_store_selection_expand, this);
        // Tapping outside the panel behaves like cancel.
        getView(viewLayout, MallResources.ViewIds.layout_outside).setOnClickListener(this::onCancelClick);

        maskView = getView(viewLayout, MallResources.ViewIds.view_mask);
        panelView = getView(viewLayout, MallResources.ViewIds.layout_panel);
        openingTimeLabel = getView(viewLayout, MallResources.ViewIds.tv_opening_time);
        openTimeLayout = getView(viewLayout, MallResources.ViewIds.flow_open_time);
        timePointView = getView(viewLayout, MallResources.ViewIds.tv_time_point);

        // Uses itemWidth, so initConfigBeforeView must have run before initView; e.g. windowWidth
        // 1080 px at density 3 gives (1080 - 150) / 4 = 232 px.
        timePointView.setWidth(itemWidth);
        ((ViewGroup.MarginLayoutParams) timePointView.getLayoutParams()).setMarginEnd(DensityUtil.dp2px(context, 21) + itemWidth);

        timePointView.setOnClickListener(this::onOpenTimeClick);

        serviceDiscountLabel = getView(viewLayout, MallResources.ViewIds.tv_service_discount);
        serviceDiscountLayout = getView(viewLayout, MallResources.ViewIds.flow_service_discount);
        resetLabel = getView(viewLayout, MallResources.ViewIds.tv_reset);

        ViewGroup resetGroup = getView(viewLayout, MallResources.ViewIds.layout_reset);
        // Reset and finish are wired on their container groups, so the whole area responds to
        // taps, not only the text.
        resetGroup.setOnClickListener(this::onResetClick);

        finishLabel = getView(viewLayout, MallResources.ViewIds.tv_finish);

        ViewGroup applyGroup = getView(viewLayout, MallResources.ViewIds.layout_finish);
        applyGroup.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // A null config leaves all current labels unchanged.
        if (textSiteConfigResp == null) {
            return;
        }
        cancelText = textSiteConfigResp.getTextCancel();
        confirmText = textSiteConfigResp.getTextConfirm();
        finishText = textSiteConfigResp.getTextFinish();
        if (openingTimeLabel != null) {
            openingTimeLabel.setText(textSiteConfigResp.getTextOpeningTime());
        }
        if (timePointView != null) {
            timePointView.setText(textSiteConfigResp.getTextTimePoint());
        }
        if (serviceDiscountLabel != null) {
            serviceDiscountLabel.setText(textSiteConfigResp.getTextServiceDiscount());
        }
        if (resetLabel != null) {
            resetLabel.setText(textSiteConfigResp.getTextReset());
        }
    }

    // ============================ Shared Utilities ============================

    /**
     * 填充流式布局子项。isShowIndex 为 true 时先移除布局中已有的子项。
     */
    public void populateFlowLayout(MultiLineFlowLayout layout, boolean isShowIndex, List<SelectionParam> data, int width, List<String> selectedIds, callback2.CodedResultListener<SelectionParam> listener) {
        if (layout == null || data == null || data.isEmpty()) {
            return;
        }

        // When isShowIndex is true, existing tags are removed first, so repopulating does not
        // duplicate children.
        if (isShowIndex) {
            layout.removeAllViews();
        }

        for (int index = 0; index < data.size(); index++) {
            SelectionParam selectionParam = data.get(index);
            // Null entries are skipped but still take up an index value, so after one the index
            // passed to a tag is ahead of its child position.
            if (selectionParam == null) {
                continue;
            }
            layout.addView(MallListFilterParamTag.create(context, selectionParam, index, width, selectedIds, listener));
        }
    }

    /**
     * 通知外部监听器面板已被关闭，或筛选已确认/重置。
     */
    public interface OnConfigParamListener {
        /**
         * 面板被取消或关闭时调用。
         */
        void onDismiss();

        /**
         * 面板确认或重置后调用。
         *
         * @param params 包含所有筛选和营业设置的更新后 MallStoreParams。
         * @param count  已选条件总数。
         */
        void onConfirm(MallStoreParams params, int count);
    }

    // ============================ Setters ============================

    /**
     * 注入将被更新的共享业务参数对象（门店参数）。
     */
    public void setBusinessParams(MallStoreParams storeParams) {
        // Holds the reference itself; later confirm and reset calls write straight into the
        // caller's object.
        this.storeParams = storeParams;
    }

    /**
     * 注册配置监听器，在取消/关闭/确认时接收通知。
     *
     * @param listener 要注册的监听器实例。
     */
    public void setOnConfigParamListener(OnConfigParamListener listener) {
        this.configListener = listener;
    }
}

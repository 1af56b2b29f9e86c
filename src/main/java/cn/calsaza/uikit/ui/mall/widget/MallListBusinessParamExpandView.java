/*
 * Drop-down panel for a mall store list that shows either a sort list or a filter area with
 * opening-time and service-discount tags, and writes the choices into a shared MallStoreParams.
 * initConfigBeforeView resolves the labels and tag width, and initView wires the views from them.
 * setBusinessParams supplies the params object, and showSortPanel or showFilterPanel fill the
 * content that showPanel animates open. Tag taps change only live state and the count on the
 * confirm label. Confirm or a sort choice commits them into the params, close restores the last
 * committed state, reset clears both, and two public setters let outside controls toggle single
 * tags and commit at once.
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
import cn.calsaza.uikit.model.MallStoreParams;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.adapter.MallListSortAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

import callback2.CodedResultListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MallListBusinessParamExpandView extends BaseView {
    private RecyclerView recyclerView;
    /**
     * Holds the filter area: showFilterPanel makes it visible and showSortPanel hides it, while
     * recyclerView holds the sort list.
     */
    private ViewGroup sortPanel;
    private MallListSortAdapter sortAdapter;
    private OnSortSelectListener sortListener;
    private OnConfigParamListener configListener;
    private ViewGroup panelContainer;
    private View dimView;
    private TextView openingTimeText;
    private MultiLineFlowLayout timeFlowLayout;
    private TextView timePointView;
    private TextView discountTitleView;
    private MultiLineFlowLayout discountFlowLayout;
    private TextView resetView;
    private TextView confirmView;
    /**
     * Width in pixels given to every tag and to the time-point button, set once in
     * initConfigBeforeView.
     */
    private int itemWidth;
    private List<SelectionParam> discountOptions;
    /**
     * Discount params turned on in the current session; restoreSelection resets it to a copy of
     * the committed list.
     */
    private final List<SelectionParam> selectedDiscounts = new ArrayList<>();
    /**
     * Discount params as of the last commit, read back from the tag states.
     */
    private final List<SelectionParam> pendingDiscounts = new ArrayList<>();
    /**
     * Opening-time param as of the last commit, or null when none is committed.
     */
    private SelectionParam selectedOpenTime = null;
    /**
     * Opening-time param last tapped since the last commit, or null when none has been tapped; its
     * selected flag tells whether the tap left it on or off.
     */
    private SelectionParam pendingOpenTime = null;
    /**
     * Live count shown on the confirm label: at most one opening time plus each selected discount.
     */
    private int selectedCount = 0;
    /**
     * Count as of the last commit; restoreSelection copies it back into selectedCount.
     */
    private int pendingCount = 0;
    private MallStoreParams businessParams;
    private String textFinish;
    private String textInOpening;
    private String textOpenFor24Hours;
    private String textAm0To6;
    private String textAm6To12;
    private String textPm12To18;
    private String textPm18To24;
    private String textGeneralSort;
    private String textDistanceToNearest;
    private String textGoodReviewsFirst;
    private String textSalesFirst;

    public MallListBusinessParamExpandView(@NonNull Context context) {
        super(context);
    }

    public MallListBusinessParamExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallListBusinessParamExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Handles a tap on one of the two collapsed time tags. Only one time counts at once, so the
     * count moves only when a tap turns a time on from nothing, or turns it off. Example: with
     * nothing committed and a count of 0, tapping id 2 makes it 1, tapping 2 again makes it 0, and
     * then tapping 1 makes it 1.
     */
    private void onTimeSelected(int index, int last, SelectionParam param) {
        if (pendingOpenTime == null) {
            if (selectedOpenTime == null) {
                ++selectedCount;
                updateCountText();
            } else if (param.getId().equals(selectedOpenTime.getId())) {
                --selectedCount;
                updateCountText();
            }
            pendingOpenTime = param;
            param.setSelected(!param.isSelected());
        } else {
            if (pendingOpenTime.getId().equals(param.getId())) {
                // Same tag tapped again: flip its flag and move the count with it.
                pendingOpenTime.setSelected(!param.isSelected());
                if (!pendingOpenTime.isSelected()) {
                    --selectedCount;
                    updateCountText();
                } else {
                    ++selectedCount;
                    updateCountText();
                }
            } else {
                // Switching to another tag adds to the count only when the previous tap had left
                // that tag off; otherwise one selection replaces another.
                if (!pendingOpenTime.isSelected()) {
                    ++selectedCount;
                    updateCountText();
                }
                pendingOpenTime = param;
            }
        }
        // Visual state: toggles the tapped tag and unselects every other tag in the time row.
        highlightFlowItem(index, timeFlowLayout);
    }

    /**
     * Reads the tag state before it toggles, so a selected tag is being turned off and an
     * unselected one on. The count drops only when the param is in selectedDiscounts, so turning
     * off a tag whose param is not in that list leaves the count as it is.
     */
    private void onDiscountSelected(int index, int last, SelectionParam param) {
        MallListFilterParamTag selectFilterParamTag = (MallListFilterParamTag) discountFlowLayout.getChildAt(index);
        if (selectFilterParamTag.isParamSelected()) {
            if (selectedDiscounts.contains(param)) {
                selectedDiscounts.remove(param);
                --selectedCount;
            }
        } else {
            selectedDiscounts.add(param);
            ++selectedCount;
        }
        updateCountText();
        setFlowSelectStatus(selectFilterParamTag);
    }

    /**
     * Makes the current tag states the committed state. Discount ids are taken, in row order, from
     * the params whose selected flag is set and are written into the params object. An opening
     * time is written only when one was tapped since the last commit, so with no tap the previous
     * open time stays. Afterwards pendingCount matches selectedCount, so a later restoreSelection
     * keeps these choices.
     */
    private void commitSelections() {
        pendingDiscounts.clear();
        List<String> pendingList = new ArrayList<>();
        List<SelectionParam> discountSelections = getSelectionParams(discountFlowLayout);
        // getSelectionParams returns null for an empty row, and in that case the discount list is
        // set to empty.
        if (discountSelections != null && !discountSelections.isEmpty()) {
            for (SelectionParam selectionParam : discountSelections) {
                if (selectionParam != null && selectionParam.isSelected()) {
                    pendingList.add(selectionParam.getId());
                    pendingDiscounts.add(selectionParam);
                }
            }
        }
        businessParams.setServiceDiscountList(pendingList);
        selectedDiscounts.clear();
        selectedDiscounts.addAll(pendingDiscounts);
        // A tapped time that ended up off clears the committed time and sets the open time to an
        // empty string.
        if (pendingOpenTime != null) {
            if (pendingOpenTime.isSelected()) {
                selectedOpenTime = pendingOpenTime;
                businessParams.setOpenTime(pendingOpenTime.isSelected() ? pendingOpenTime.getId() : "");
            } else {
                selectedOpenTime = null;
                businessParams.setOpenTime("");
            }
        }
        pendingOpenTime = null;
        pendingCount = selectedCount;
    }

    /**
     * Shows the plain finish label at zero or below; otherwise it appends the count, so 3
     * selections read as the finish label followed by (3).
     */
    private void updateCountText() {
        if (selectedCount <= 0) {
            confirmView.setText(textFinish);
        } else {
            confirmView.setText(String.format(textFinish + "(%1$s)", selectedCount));
        }
    }

    /**
     * Unselects every tag in the row; each child is cast to MallListFilterParamTag, so rows must
     * hold only such tags.
     */
    private void clearFlowSelection(MultiLineFlowLayout flowLayout) {
        if (flowLayout == null) {
            return;
        }

        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            MallListFilterParamTag selectFilterParamTag = (MallListFilterParamTag) flowLayout.getChildAt(i);
            if (selectFilterParamTag != null) {
                selectFilterParamTag.setSelectStatus(false);
            }
        }
    }

    /**
     * Single-choice highlight: the tag at index flips its state and all others are unselected, so
     * at most one tag stays on. An index outside the row only clears the row.
     */
    private void highlightFlowItem(int index, MultiLineFlowLayout flowLayout) {
        if (flowLayout == null) {
            return;
        }
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            MallListFilterParamTag selectFilterParamTag = (MallListFilterParamTag) flowLayout.getChildAt(i);
            if (selectFilterParamTag != null) {
                if (i == index) {
                    selectFilterParamTag.setSelectStatus(!selectFilterParamTag.isParamSelected());
                } else {
                    selectFilterParamTag.setSelectStatus(false);
                }
            }
        }
    }

    /**
     * Frame for hidePanel: applies the animated pixel height to the panel container, and setting
     * the layout params lays it out again.
     */
    private void onPanelHeightUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = panelContainer.getLayoutParams();
        layoutParams.height = value;
        panelContainer.setLayoutParams(layoutParams);
    }

    /**
     * Flips one tag's visual state; a null tag is ignored.
     */
    private void setFlowSelectStatus(MallListFilterParamTag selectFilterParamTag) {
        if (selectFilterParamTag == null) {
            return;
        }
        selectFilterParamTag.setSelectStatus(!selectFilterParamTag.isParamSelected());
    }

    /**
     * Frame for hidePanel, fading the dim layer from 0.5 toward 0.
     */
    private void onDimAlphaHide(ValueAnimator animator) {
        dimView.setAlpha((float) animator.getAnimatedValue());
    }

    /**
     * Frame for showPanel, growing the panel height from 0 to 290dp.
     */
    private void onPanelHeightShow(ValueAnimator animator) {
        ViewGroup.LayoutParams lp = panelContainer.getLayoutParams();
        lp.height = (int) animator.getAnimatedValue();
        panelContainer.setLayoutParams(lp);
    }

    /**
     * Frame for showPanel, fading the dim layer in up to 0.5.
     */
    private void onDimAlphaShow(ValueAnimator animator) {
        dimView.setAlpha((float) animator.getAnimatedValue());
    }

    /**
     * Close without applying: animates the panel away, puts the tags and the count back to the
     * last commit, then tells the listener it was dismissed.
     */
    private void onCloseClick(View view) {
        hidePanel();
        restoreSelection();
        if (configListener != null) {
            configListener.onDismiss();
        }
    }

    /**
     * Reset button: clears every time and discount choice, committed ones included, and reports
     * the params with a count of 0 through onConfigChanged.
     */
    private void onClearClick(View view) {
        hidePanel();
        resetAll();
        if (configListener != null) {
            configListener.onConfigChanged(businessParams, selectedCount);
        }

    }

    /**
     * Choosing a sort item also commits any filter taps made since the last commit, so the
     * listener gets params with both the new order and the current filters.
     */
    private void onSortSelected(int index, int last, SelectionParam param) {
        hidePanel();
        // The general sort item has an empty id, so picking it sets the order to an empty string.
        businessParams.setOrderby(param.getId());
        commitSelections();
        if (sortListener != null) {
            sortListener.onSortChanged(param, businessParams);
        }
    }

    /**
     * Tap handler for the expanded six-item time row; it follows the same steps and count rules as
     * onTimeSelected.
     */
    private void onTimeItemSelected(int index, int last, SelectionParam param) {
        if (pendingOpenTime == null) {
            if (selectedOpenTime == null) {
                ++selectedCount;
                updateCountText();
            } else if (param.getId().equals(selectedOpenTime.getId())) {
                --selectedCount;
                updateCountText();
            }
            pendingOpenTime = param;
            param.setSelected(!param.isSelected());
        } else {
            if (pendingOpenTime.getId().equals(param.getId())) {
                pendingOpenTime.setSelected(!param.isSelected());
                if (!pendingOpenTime.isSelected()) {
                    --selectedCount;
                    updateCountText();
                } else {
                    ++selectedCount;
                    updateCountText();
                }
            } else {
                if (!pendingOpenTime.isSelected()) {
                    ++selectedCount;
                    updateCountText();
                }
                pendingOpenTime = param;
            }
        }
        highlightFlowItem(index, timeFlowLayout);
    }

    /**
     * Expands the time row. The time-point button hides and the row is rebuilt with six options
     * whose first two ids, 1 and 2, match the collapsed row, so index 0 stays the in-opening tag
     * for setOutInOpeningTagSelectStatus. The committed open time from the params is passed as the
     * preselected id.
     */
    private void onTimePointClick(View view) {
        MallListBusinessParamExpandView.this.timePointView.setVisibility(View.GONE);
        List<SelectionParam> params = new ArrayList<>();
        params.add(new SelectionParam("1", textInOpening));

        params.add(new SelectionParam("2", textOpenFor24Hours));
        params.add(new SelectionParam("3", textAm0To6));
        params.add(new SelectionParam("4", textAm6To12));

        params.add(new SelectionParam("5", textPm12To18));
        params.add(new SelectionParam("6", textPm18To24));
        populateFlowLayout(timeFlowLayout, true, params, itemWidth, Collections.singletonList(businessParams.getOpenTime()), this::onTimeItemSelected);
    }

    @Override
    public void initConfigBeforeView() {

        // Each label comes from the cached site config when one exists, otherwise from the bundled
        // string resources; initView and the option builders read these fields.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        textFinish = siteConfig == null ? context.getString(MallResources.StringIds.i8) : siteConfig.getTextFinish();
        String textPayOnDelivery = siteConfig == null ? context.getString(MallResources.StringIds.Wi) : siteConfig.getTextPayOnDelivery();
        String textTuanGou = siteConfig == null ? context.getString(MallResources.StringIds.Ps) : siteConfig.getTextTuanGou();
        String textNewShop = siteConfig == null ? context.getString(MallResources.StringIds.xg) : siteConfig.getTextNewShop();
        String textCityDelivery = siteConfig == null ? context.getString(MallResources.StringIds.E2) : siteConfig.getTextCityDelivery();
        String textCertificateBusiness =
                siteConfig == null ? context.getString(MallResources.StringIds.f2) : siteConfig.getTextCertificateBusiness();
        textInOpening = siteConfig == null ? context.getString(MallResources.StringIds.Zb) : siteConfig.getTextInOpening();
        textOpenFor24Hours = siteConfig == null ? context.getString(MallResources.StringIds.mi) : siteConfig.getTextOpenFor24Hours();
        textAm0To6 = siteConfig == null ? context.getString(MallResources.StringIds.F0) : siteConfig.getTextAm0To6();
        textAm6To12 = siteConfig == null ? context.getString(MallResources.StringIds.G0) : siteConfig.getTextAm6To12();
        textPm12To18 = siteConfig == null ? context.getString(MallResources.StringIds.bk) : siteConfig.getTextPm12To18();
        textPm18To24 = siteConfig == null ? context.getString(MallResources.StringIds.ck) : siteConfig.getTextPm18To24();
        textGeneralSort = siteConfig == null ? context.getString(MallResources.StringIds.U8) : siteConfig.getTextGeneralSort();
        textDistanceToNearest =
                siteConfig == null ? context.getString(MallResources.StringIds.h6) : siteConfig.getTextDistanceToNearest();
        textGoodReviewsFirst = siteConfig == null ? context.getString(MallResources.StringIds.r9) : siteConfig.getTextGoodReviewsFirst();
        textSalesFirst = siteConfig == null ? context.getString(MallResources.StringIds.ho) : siteConfig.getTextSalesFirst();
        // Discount ids are 1, 2, 4, 5 and 7 in that order; setOutTuanTagSelectStatus addresses the
        // item at index 1, id 2.
        discountOptions = new ArrayList<>();
        discountOptions.add(new SelectionParam("1", textPayOnDelivery));
        discountOptions.add(new SelectionParam("2", textTuanGou));
        discountOptions.add(new SelectionParam("4", textNewShop));
        discountOptions.add(new SelectionParam("5", textCityDelivery));
        discountOptions.add(new SelectionParam("7", textCertificateBusiness));
        // four tags per row across the window width, minus 50dp of spacing
        itemWidth = (int) Math.floor((BaseActivity.windowWidth - DensityUtil.dp2px(context, 50.0F)) / 4.0F);
    }

    @Override
    public void initView() {
        // Inflates the layout into this view; the later steps use itemWidth, so
        // initConfigBeforeView must already have run.
        View rootView = View.inflate(context, MallResources.LayoutIds.ec, MallListBusinessParamExpandView.this);
        // This view closes the panel without applying changes.
        getView(rootView, MallResources.ViewIds.km).setOnClickListener(this::onCloseClick);
        dimView = getView(rootView, MallResources.ViewIds.NB);
        panelContainer = getView(rootView, MallResources.ViewIds.ec);
        recyclerView = getView(rootView, MallResources.ViewIds.zl);
        // The sort list is vertical, with divider lines drawn by the decoration built below.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.ac, 10.0F))
                .c0(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.ac, 7.0F))
                .J(true)
                .build();
        recyclerView.addItemDecoration(decoration);
        sortAdapter = new MallListSortAdapter(context);
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(this::onSortSelected);
        sortPanel = getView(rootView, MallResources.ViewIds.lf);
        openingTimeText = getView(rootView, MallResources.ViewIds.uv);
        timeFlowLayout = getView(rootView, MallResources.ViewIds.m5);
        timePointView = getView(rootView, MallResources.ViewIds.is);
        ViewGroup.LayoutParams params = timePointView.getLayoutParams();
        // The time-point button takes one tag width and keeps an end margin of another tag width
        // plus 21dp; the cast needs the parent to supply margin layout params.
        timePointView.setWidth(itemWidth);
        ((ViewGroup.MarginLayoutParams) params).setMarginEnd(itemWidth + DensityUtil.dp2px(context, 21.0F));
        timePointView.setOnClickListener(this::onTimePointClick);
        discountTitleView = getView(rootView, MallResources.ViewIds.Yx);
        discountFlowLayout = getView(rootView, MallResources.ViewIds.n5);
        resetView = getView(rootView, MallResources.ViewIds.dx);
        // The reset click is attached here; resetView, a separate view, only gets its text set in
        // refreshText.
        getView(rootView, MallResources.ViewIds.Je).setOnClickListener(this::onClearClick);
        // confirmView shows the finish label with the live count, while the confirm click is
        // attached to a separate view.
        confirmView = getView(rootView, MallResources.ViewIds.gr);
        getView(rootView, MallResources.ViewIds.dc).setOnClickListener(this::onConfirmClick);
    }

    /**
     * Apply button: commits the taps and reports the params with the live count.
     */
    private void onConfirmClick(View view) {
        hidePanel();
        commitSelections();
        if (configListener != null) {
            configListener.onConfigChanged(businessParams, selectedCount);
        }
    }

    /**
     * Builds one tag per non-null param, handing each tag the preselected ids and the tap handler;
     * null or empty input leaves the row untouched. The index given to a tag is its position in
     * params, which equals its child index only when no null is skipped and the row was cleared
     * first. The three callers in this class build lists without nulls and all pass clearFirst as
     * true.
     */
    public void populateFlowLayout(MultiLineFlowLayout flowLayout, boolean clearFirst, List<SelectionParam> params, int itemWidth,
                                   List<String> preselectedIds, CodedResultListener<SelectionParam> itemClickHandler) {
        if (flowLayout == null || params == null || params.isEmpty()) {
            return;
        }
        if (clearFirst) {
            flowLayout.removeAllViews();
        }
        for (int i = 0; i < params.size(); i++) {
            SelectionParam param = params.get(i);
            if (param == null) {
                continue;
            }
            MallListFilterParamTag tag = MallListFilterParamTag.create(context, param, i, itemWidth, preselectedIds, itemClickHandler);
            flowLayout.addView(tag);
        }

    }

    public void hidePanel() {
        // Collapses the panel from a fixed 290dp to 0 while the dim layer fades from 0.5 to 0,
        // both over 200ms. The whole view becomes GONE only when they finish, so the fade stays
        // visible.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(DensityUtil.dp2px(context, 290.0F), 0);
        heightAnimator.addUpdateListener(MallListBusinessParamExpandView.this::onPanelHeightUpdate);
        heightAnimator.setTarget(panelContainer);
        heightAnimator.setDuration(200);

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.5f, 0f);
        alphaAnimator.addUpdateListener(MallListBusinessParamExpandView.this::onDimAlphaHide);
        alphaAnimator.setTarget(dimView);
        alphaAnimator.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(heightAnimator, alphaAnimator);
        animatorSet.start();

        // The listener is added after start; only its end callback does work, and that arrives on
        // a later frame, so it is still delivered.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                MallListBusinessParamExpandView.this.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
    }

    public void showPanel() {
        // Made visible first so the 200ms growth from 0 to 290dp and the dim fade to 0.5 can be
        // seen.
        this.setVisibility(View.VISIBLE);

        ValueAnimator heightAnimator = ValueAnimator.ofInt(0, DensityUtil.dp2px(context, 290.0F));
        heightAnimator.addUpdateListener(MallListBusinessParamExpandView.this::onPanelHeightShow);
        heightAnimator.setTarget(panelContainer);
        heightAnimator.setDuration(200);

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 0.5f);
        alphaAnimator.addUpdateListener(MallListBusinessParamExpandView.this::onDimAlphaShow);
        alphaAnimator.setTarget(dimView);
        alphaAnimator.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(heightAnimator, alphaAnimator);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // After opening, a committed open time of 3 to 6 exists only in the expanded row,
                // so the time-point button is clicked to expand the row; a null params object
                // counts as no time.
                String openTime = businessParams == null ? "" : businessParams.getOpenTime();
                if (openTime.equals("3") || openTime.equals("4") || openTime.equals("5") || openTime.equals("6")) {
                    if (timePointView != null) {
                        timePointView.performClick();
                    }
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });

        animatorSet.start();
    }

    /**
     * Returns the param behind each tag in child order. A null or empty row gives null rather than
     * an empty list, so callers check for null.
     */
    public List<SelectionParam> getSelectionParams(MultiLineFlowLayout flowLayout) {
        if (flowLayout == null) {
            return null;
        }
        int childCount = flowLayout.getChildCount();
        if (childCount <= 0) {
            return null;
        }
        List<SelectionParam> result = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            MallListFilterParamTag selectFilterParamTag = (MallListFilterParamTag) flowLayout.getChildAt(i);
            SelectionParam selectionParam = selectFilterParamTag.getSelectionParam();
            result.add(selectionParam);
        }
        return result;
    }

    public void initTimeOptions() {
        // Resets the time row to its two collapsed options, ids 1 and 2, with the committed open
        // time as the preselected id. A committed id of 3 to 6 matches no tag here until showPanel
        // expands the row.
        List<SelectionParam> timeParams = new ArrayList<>();
        timeParams.add(new SelectionParam("1", textInOpening));
        timeParams.add(new SelectionParam("2", textOpenFor24Hours));
        populateFlowLayout(timeFlowLayout, true, timeParams, itemWidth, Collections.singletonList(businessParams.getOpenTime()), this::onTimeSelected);
    }

    public void initDiscountOptions() {
        // Rebuilds the discount row, preselecting the ids already stored in the params.
        populateFlowLayout(discountFlowLayout, true, discountOptions, itemWidth, businessParams.getServiceDiscountList(), this::onDiscountSelected);
    }

    public void refreshSortOptions() {
        // Sort ids: empty for the general order, then 3, 8 and 7.
        List<SelectionParam> sortItems = new ArrayList<>();
        sortItems.add(new SelectionParam("", textGeneralSort));
        sortItems.add(new SelectionParam("3", textDistanceToNearest));
        sortItems.add(new SelectionParam("8", textGoodReviewsFirst));
        sortItems.add(new SelectionParam("7", textSalesFirst));
        sortAdapter.refresh(sortItems);
    }

    /**
     * Drops both the live and the committed choices, unselects every tag and clears the discounts
     * and open time in the params; the sort order is not set here.
     */
    public void resetAll() {
        selectedCount = 0;
        pendingCount = 0;
        pendingDiscounts.clear();
        selectedDiscounts.clear();
        pendingOpenTime = null;
        selectedOpenTime = null;
        clearFlowSelection(timeFlowLayout);
        clearFlowSelection(discountFlowLayout);
        businessParams.clearServiceDiscountsAndOpenTime();
        confirmView.setText(textFinish);
    }

    /**
     * Undoes taps made since the last commit. Every live discount pick is unselected, the live
     * list becomes the committed list again, and committed params whose flag is off are
     * reselected. A time tap made with nothing committed is unselected; a tap on a different param
     * from the committed one is unselected and the committed one is reselected. The count returns
     * to pendingCount.
     */
    public void restoreSelection() {
        if (!selectedDiscounts.isEmpty()) {
            for (SelectionParam param : selectedDiscounts) {
                setFlowParamStatus(discountFlowLayout, param, false);
            }
            selectedDiscounts.clear();
        }
        selectedDiscounts.addAll(pendingDiscounts);
        if (!pendingDiscounts.isEmpty()) {
            for (SelectionParam param : pendingDiscounts) {
                if (!param.isSelected()) {
                    setFlowParamStatus(discountFlowLayout, param, true);
                }
            }
        }

        if (selectedOpenTime == null) {
            if (pendingOpenTime != null) {
                setFlowParamStatus(timeFlowLayout, pendingOpenTime, false);
                selectedOpenTime = null;
                pendingOpenTime = null;
            }
        } else {
            // A pending param that is not the very same object, or that has another id, counts as
            // a different choice.
            if (pendingOpenTime != null && (selectedOpenTime != pendingOpenTime || !selectedOpenTime.getId().equals(pendingOpenTime.getId()))) {
                setFlowParamStatus(timeFlowLayout, pendingOpenTime, false);
                pendingOpenTime = null;
                setFlowParamStatus(timeFlowLayout, selectedOpenTime, true);
            }
        }
        selectedCount = pendingCount;
        updateCountText();
    }

    /**
     * Sets one tag's state by child index. Negative indexes return early, and indexes past the end
     * get null from getChildAt, so both are ignored.
     */
    public void setFlowChildStatus(MultiLineFlowLayout flowLayout, int index, boolean isSelect) {
        if (flowLayout == null || index < 0) {
            return;
        }
        MallListFilterParamTag selectFilterParamTag = (MallListFilterParamTag) flowLayout.getChildAt(index);
        if (selectFilterParamTag != null) {
            selectFilterParamTag.setSelectStatus(isSelect);
        }
    }

    /**
     * Finds the tag whose param equals the given one using indexOf; when it is absent the index is
     * -1, getChildAt returns null and nothing changes.
     */
    public void setFlowParamStatus(MultiLineFlowLayout flowLayout, SelectionParam param, boolean isSelect) {
        if (flowLayout == null || param == null) {
            return;
        }
        List<SelectionParam> params = getSelectionParams(flowLayout);
        int idx = params == null ? -1 : params.indexOf(param);
        MallListFilterParamTag selectFilterParamTag = (MallListFilterParamTag) flowLayout.getChildAt(idx);
        if (selectFilterParamTag != null) {
            selectFilterParamTag.setSelectStatus(isSelect);
        }
    }

    /**
     * Fills the filter area from the params, so setBusinessParams must have been called first. The
     * time row starts collapsed with the time-point button shown, and the sort list is hidden.
     */
    public void showFilterPanel() {
        initTimeOptions();
        initDiscountOptions();
        timePointView.setVisibility(View.VISIBLE);
        sortPanel.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Reloads the four sort items and shows the sort list in place of the filter area.
     */
    public void showSortPanel() {
        refreshSortOptions();
        recyclerView.setVisibility(View.VISIBLE);
        sortPanel.setVisibility(View.GONE);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        if (siteConfig == null) {
            return;
        }
        sortAdapter.refreshText(siteConfig);
        openingTimeText.setText(siteConfig.getTextOpeningTime());
        timePointView.setText(siteConfig.getTextTimePoint());
        discountTitleView.setText(siteConfig.getTextServiceDiscount());
        resetView.setText(siteConfig.getTextReset());
        confirmView.setText(siteConfig.getTextConfirm());
    }

    /**
     * The view writes choices straight into this object through its setters. The methods that use
     * it, other than showPanel, do so without a null check, so it must be set before the panel is
     * filled or used.
     */
    public void setBusinessParams(MallStoreParams mallBusinessParams) {
        this.businessParams = mallBusinessParams;
    }

    public void setOnConfigParamListener(OnConfigParamListener configListener) {
        this.configListener = configListener;
    }

    public void setOnSelectSortListener(OnSortSelectListener sortListener) {
        this.sortListener = sortListener;
    }

    /**
     * Lets an outside control turn the in-opening time, id 1, on or off and commit at once. The
     * count goes up only when no time is currently on, and down only when one is. For example,
     * with open time 2 committed and a count of 2, turning this on keeps the count at 2 and
     * replaces 2 with 1.
     */
    public void setOutInOpeningTagSelectStatus(boolean isSelect) {
        if (isSelect) {
            if ((pendingOpenTime != null && !pendingOpenTime.isSelected()) ||
                    TextUtils.isEmpty(businessParams.getOpenTime()) && pendingOpenTime == null) {
                ++selectedCount;
            }
            selectedOpenTime = new SelectionParam("1", textInOpening, true);
            pendingOpenTime = null;
            businessParams.setOpenTime("1");
        } else {
            if ((pendingOpenTime != null && pendingOpenTime.isSelected()) || (!TextUtils.isEmpty(businessParams.getOpenTime()) && pendingOpenTime == null)) {
                --selectedCount;
            }
            pendingOpenTime = null;
            selectedOpenTime = null;
            businessParams.setOpenTime("");
        }
        updateCountText();
        pendingCount = selectedCount;
        // Index 0 is the in-opening tag in both the collapsed and the expanded time row.
        if (timeFlowLayout != null) {
            clearFlowSelection(timeFlowLayout);
            setFlowChildStatus(timeFlowLayout, 0, isSelect);
        }
        // Discounts are committed from the tag states the same way commitSelections does, so
        // discount taps not yet confirmed are committed too.
        pendingDiscounts.clear();
        List<String> pendingList = new ArrayList<>();
        List<SelectionParam> discountSelections = getSelectionParams(discountFlowLayout);
        if (discountSelections != null && !discountSelections.isEmpty()) {
            for (SelectionParam selectionParam : discountSelections) {
                if (selectionParam != null && selectionParam.isSelected()) {
                    pendingList.add(selectionParam.getId());
                    pendingDiscounts.add(selectionParam);
                }
            }
        }
        businessParams.setServiceDiscountList(pendingList);
        selectedDiscounts.clear();
        selectedDiscounts.addAll(pendingDiscounts);
        // Closes the panel and reports through onConfigApplied rather than onConfigChanged.
        hidePanel();
        if (configListener != null) {
            configListener.onConfigApplied(businessParams, selectedCount);
        }
    }

    /**
     * Lets an outside control toggle the discount at index 1, id 2, and commit at once, without
     * closing the panel. Turning it on adds it to both lists and to the params and raises the
     * count; turning it off acts only when the live list holds it.
     */
    public void setOutTuanTagSelectStatus(boolean isSelect) {
        SelectionParam param = discountOptions.get(1);
        if (discountFlowLayout != null) {
            setFlowChildStatus(discountFlowLayout, 1, isSelect);
        }
        if (isSelect) {
            selectedDiscounts.add(param);
            pendingDiscounts.add(param);
            businessParams.addServiceDiscount(param.getId());
            ++selectedCount;
        } else {
            if (selectedDiscounts.contains(param)) {
                selectedDiscounts.remove(param);
                pendingDiscounts.remove(param);
                businessParams.removeServiceDiscount(param.getId());
                --selectedCount;
            }
        }
        updateCountText();
        pendingCount = selectedCount;
        if (configListener != null) {
            configListener.onConfigApplied(businessParams, pendingCount);
        }
    }

    /**
     * onConfigChanged follows confirm and reset, onConfigApplied follows the two outside toggles,
     * and onDismiss follows close.
     */
    public interface OnConfigParamListener {
        void onConfigChanged(MallStoreParams params, int count);
        void onConfigApplied(MallStoreParams params, int count);
        void onDismiss();
    }

    /**
     * Called after a sort item is picked, with the filter taps already committed into the params.
     */
    public interface OnSortSelectListener {
        void onSortChanged(SelectionParam param, MallStoreParams params);
    }
}

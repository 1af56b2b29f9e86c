/*
 * Shows a dropdown of sort options for the takeout shop list: a vertical list whose height
 * animates between 0 and 235dp, over a dimming mask whose alpha animates between 0 and 0.3.
 * refreshText resolves the labels, and one of the two show...Categories methods fills the adapter
 * with a sort code for each label. A tapped option is checked against a second category in
 * onSortCategorySelected, then reported to OnClickSortCategoryListener as either a selection or a
 * dismiss. A tap elsewhere on the view dismisses. animateShow makes the view visible before
 * expanding it, and animateHide sets it GONE once the collapse ends.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.TakeoutSortCategory;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.adapter.TakeoutSortCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖店铺列表 - 排序分类 - 展开视图
 * <p>
 */
public class TakeOutSortCategoryExpandView extends BaseView {

    /**
     * List of sort options. The show and hide animators write its layout height directly, so after
     * animateShow it stays at a fixed 235dp.
     */
    private RecyclerView recyclerView;
    private TakeoutSortCategoryAdapter adapter;
    /**
     * Dimming layer behind the list. Only its alpha is animated, between 0 and 0.3.
     */
    private View maskView;
    // 点击监听
    private OnClickSortCategoryListener sortListener;

    /**
     * Display labels filled by refreshText and read when the option lists are built. They stay
     * null until refreshText has run.
     */
    private String generalSortLabel;
    private String highestRatingLabel;
    private String lowestPriceLabel;
    private String fastestDeliveryLabel;
    private String mostEvaluationLabel;
    private String distanceLabel;
    private String defaultLabel;
    private String salesLabel;

    public TakeOutSortCategoryExpandView(@NonNull Context context) {
        super(context);
    }

    public TakeOutSortCategoryExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TakeOutSortCategoryExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // The labels come from the cached site config, else the bundled strings, before any list is shown.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        // Inflating with this view as root returns this container. The click listener set on it
        // below therefore catches any tap that no child consumes, and such taps count as mask
        // taps.
        View view = View.inflate(context, TakeoutResources.LayoutIds.view_takeout_sort_category_expand, this);
        recyclerView = getView(view, TakeoutResources.ViewIds.rv_sort_category);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TakeoutSortCategoryAdapter(context);
        recyclerView.setAdapter(adapter);
        // Each adapter selection is routed to onSortCategorySelected with an index, the checked
        // category and a second category to compare it with.
        adapter.setOnCategorySelectListener(this::onSortCategorySelected);
        maskView = getView(view, TakeoutResources.ViewIds.view_sort_mask);
        view.setOnClickListener(this::onMaskClicked);
    }

    /**
     * 排序选中
     *
     * @param index
     * @param checkBean
     * @param bean
     */
    private void onSortCategorySelected(int index, TakeoutSortCategory checkBean, TakeoutSortCategory bean) {
        // Nothing happens without a listener. A null bean counts as sort code 0. For example,
        // tapping the code-0 option while bean is null gives 0 == 0, so the view only calls
        // onDismiss and never onCategorySelected.
        if (sortListener != null) {
            int sort = checkBean == null ? 0 : checkBean.getSort();
            int oldSort = bean == null ? 0 : bean.getSort();
            if (sort == oldSort) {
                //如果点击的是之前的排序,则直接关闭
                sortListener.onDismiss();
                return;
            }
            // Reached only when the two codes differ. A null checkBean paired with a non-zero bean
            // still dismisses rather than selecting.
            if (checkBean != null) {
                sortListener.onCategorySelected(sort, checkBean.getCategoryName());
            } else {
                sortListener.onDismiss();
            }
        }
    }

    /**
     * 点击蒙层监听
     *
     * @param view
     */
    private void onMaskClicked(View view) {
        if (sortListener != null) {
            sortListener.onDismiss();
        }
    }

    /**
     * 执行关闭动画
     */
    public void animateHide() {
        // 创建高度变化的动画
        ValueAnimator heightAnimator = ValueAnimator.ofInt(DensityUtil.dp2px(context, 235f), 0);
        // Both animators run together for 200ms. The height always goes from 235dp, converted to
        // pixels, down to 0 through collapseListHeight, whatever the list's current height is.
        heightAnimator.addUpdateListener(this::collapseListHeight);
        heightAnimator.setTarget(recyclerView);
        heightAnimator.setDuration(200);

        // 创建透明度变化的动画
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.3f, 0.0f);
        // Mask alpha falls from 0.3 to 0 in step with the height.
        alphaAnimator.addUpdateListener(this::fadeOutMask);
        alphaAnimator.setTarget(maskView);
        alphaAnimator.setDuration(200);

        // 同时执行两个动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(heightAnimator, alphaAnimator);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Only the end callback acts. Setting the whole view GONE after the collapse
                // removes the zero-height list and the transparent mask from layout and touch
                // handling.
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
     * 折叠列表
     *
     * @param valueAnimator
     */
    private void collapseListHeight(ValueAnimator valueAnimator) {
        // Called on each frame with the Integer produced by ofInt. Writing the height into the
        // layout params and setting them back triggers a relayout of the list.
        int animatedValue = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = animatedValue;
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * 执行展开动画
     */
    public void animateShow() {
        // Made visible before animating so the growth from height 0 can be seen; a previous
        // animateHide may have left the view GONE.
        setVisibility(View.VISIBLE);
        // 创建高度变化的动画
        ValueAnimator heightAnimator = ValueAnimator.ofInt(0, DensityUtil.dp2px(context, 235f));
        // Grows the list from 0 to 235dp in 200ms. There is no end listener, so the list keeps
        // that fixed height afterwards.
        heightAnimator.addUpdateListener(this::expandListHeight);
        heightAnimator.setTarget(recyclerView);
        heightAnimator.setDuration(200);

        // 创建透明度变化的动画
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 0.3f);
        // Mask fades in to 0.3 alpha, the same level animateHide starts from.
        alphaAnimator.addUpdateListener(this::fadeInMask);
        alphaAnimator.setTarget(maskView);
        alphaAnimator.setDuration(200);

        // 同时执行两个动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(heightAnimator, alphaAnimator);
        animatorSet.start();
    }

    /**
     * 展开列表
     *
     * @param valueAnimator
     */
    private void expandListHeight(ValueAnimator valueAnimator) {
        // Same per-frame height write as collapseListHeight, driven by the growing animator.
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = (int) valueAnimator.getAnimatedValue();
        recyclerView.setLayoutParams(layoutParams);
    }


    /**
     * 设置蒙层透明
     *
     * @param valueAnimator
     */
    private void fadeOutMask(ValueAnimator valueAnimator) {
        // The values come from ofFloat, so the cast to float holds.
        float animatedValue = (float) valueAnimator.getAnimatedValue();
        maskView.setAlpha(animatedValue);
    }

    /**
     * 设置蒙层透明
     *
     * @param valueAnimator
     */
    private void fadeInMask(ValueAnimator valueAnimator) {
        float animatedValue = (float) valueAnimator.getAnimatedValue();
        maskView.setAlpha(animatedValue);
    }

    /**
     * 显示商家列表数据
     */
    public void showSortCategories() {
        // Pairs sort codes with labels. The code is what onCategorySelected reports and what
        // onSortCategorySelected compares, so the order 0, 5, 3, 6, 4 only sets display order.
        List<TakeoutSortCategory> list = new ArrayList<>();
        list.add(new TakeoutSortCategory(0, generalSortLabel));
        list.add(new TakeoutSortCategory(5, highestRatingLabel));
        list.add(new TakeoutSortCategory(3, lowestPriceLabel));
        list.add(new TakeoutSortCategory(6, fastestDeliveryLabel));
        list.add(new TakeoutSortCategory(4, mostEvaluationLabel));
        adapter.refresh(list);
    }

    /**
     * 显示附近商家列表数据
     */
    public void showNearbySortCategories() {
        // The nearby variant uses codes 0 to 4. Codes 3 and 4 also appear in showSortCategories,
        // and code 4 has a different label there (most evaluation rather than sales).
        List<TakeoutSortCategory> list = new ArrayList<>();
        list.add(new TakeoutSortCategory(0, generalSortLabel));
        list.add(new TakeoutSortCategory(1, distanceLabel));
        list.add(new TakeoutSortCategory(2, defaultLabel));
        list.add(new TakeoutSortCategory(3, lowestPriceLabel));
        list.add(new TakeoutSortCategory(4, salesLabel));
        adapter.refresh(list);
    }

    /**
     * 清除排序分类选项
     */
    public void clearSortCategories() {
        // Guarded so it can run before initView has created the adapter.
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // With a config, the first six labels come from it and are used as returned. Without one,
        // they come from the bundled strings.
        generalSortLabel = config == null ? context.getString(TakeoutResources.StringRes2.general_sort) : config.getTextGeneralSort();
        highestRatingLabel = config == null ? context.getString(TakeoutResources.StringRes2.highest_rating) : config.getTextHighestRating();
        lowestPriceLabel = config == null ? context.getString(TakeoutResources.StringRes2.lowest_start_price) : config.getTextLowestStartPrice();
        fastestDeliveryLabel = config == null ? context.getString(TakeoutResources.StringRes2.fastest_delivery) : config.getTextFastestDelivery();
        mostEvaluationLabel = config == null ? context.getString(TakeoutResources.StringRes2.most_evaluation) : config.getTextMostEvaluation();
        distanceLabel = config == null ? context.getString(TakeoutResources.StringRes2.distance_to_nearest) : config.getTextDistanceToNearest();
        // These two labels always come from bundled strings, whether or not a config is present.
        defaultLabel = context.getString(TakeoutResources.StringRes2.default_sort_label);
        salesLabel = context.getString(TakeoutResources.StringRes2.sales_sort_label);
    }

    /**
     * 设置点击排序分类
     *
     * @param listener
     */
    public void setOnClickSortCategoryListener(OnClickSortCategoryListener listener) {
        // Only one listener is kept. A later call replaces it, and null silences both selections
        // and dismisses.
        this.sortListener = listener;
    }

    /**
     * 点击店铺分类选项
     */
    public interface OnClickSortCategoryListener {
        /**
         * 选中的分类
         *
         * @param sort 类型
         * @param name 名称
         */
        void onCategorySelected(int sort, String name);

        /**
         * 关闭排序视图
         */
        void onDismiss();
    }
}

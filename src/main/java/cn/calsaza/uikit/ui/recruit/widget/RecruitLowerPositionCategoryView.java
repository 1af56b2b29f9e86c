/*
 * Shows a two-level category picker in a panel that slides in from the right over a dimmed mask.
 * bindCategory puts the children of a parent category into the primary list and the first child's
 * children into the secondary list; tapping a primary item with children swaps the secondary
 * contents. In single-choice mode a leaf tap hides the panel and reports the category through
 * onCategoryChosen after the hide animation ends; in multi-choice mode leaf taps report
 * onCategoryToggled and the panel stays open. initView must run before bindCategory and the scroll
 * methods, which use the lists and adapters it creates.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.PositionCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.LowerPositionCategoryAdapter;

import java.util.List;

/**
 * 招聘 - 职位分类
 */
public class RecruitLowerPositionCategoryView extends BaseView {

    /**
     * Mask behind the panel; its alpha moves between 0 and 0.6, and a tap on it closes the panel
     * without a choice.
     */
    private View maskView;
    /**
     * Container of both lists; its translationX is animated to slide it in and out.
     */
    private ViewGroup panel;
    private RecyclerView primaryRecycler;
    private RecyclerView secondaryRecycler;
    private LowerPositionCategoryAdapter primaryAdapter;
    private LowerPositionCategoryAdapter secondaryAdapter;

    /**
     * Default primary position given to primaryAdapter in initView and again in resetSelection.
     */
    private final int initialLevel = 0;
    // 当前的父级（一级）
    private PositionCategoryResp parentCategory;

    // 单选，默认为true：选择一个以后退出
    // 多选：切换选中状态
    private boolean singleChoice = true;

    /**
     * Receives choices and toggles; when null, taps still select and hide but nothing is reported.
     */
    private OnClickLowerPositionCategoryListener clickListener;

    public RecruitLowerPositionCategoryView(@NonNull Context context) {
        super(context);
    }

    public RecruitLowerPositionCategoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitLowerPositionCategoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Slides the panel right from 0 to half of (windowWidth − 45 dp) while the mask fades from 0.6
     * to 0; the set's setDuration(150) applies to both animators, overriding the 100 ms on the
     * alpha one. At windowWidth 1080 px and density 3, 45 dp is 135 px and the end offset is (1080
     * − 135) / 2 = 472.5 px. chosen is null for a mask tap, so only the hide happens.
     */
    private void hidePanel(PositionCategoryResp chosen) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(null, "translationX",
                0f, (BaseActivity.windowWidth - DensityUtil.dp2px(context, 45f))/2f);
        translationXAnimator.setDuration(150);
        translationXAnimator.setTarget(panel);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(null, "alpha", 0.6f, 0f);
        alphaAnimator.setDuration(100);
        alphaAnimator.setTarget(maskView);

        animatorSet.playTogether(translationXAnimator, alphaAnimator);
        animatorSet.setDuration(150);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            // The view is hidden before the listener hears about the choice.
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                setVisibility(GONE);
                if (clickListener != null && chosen != null){
                    clickListener.onCategoryChosen(chosen);
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
    }

    private void onMaskClick(View v) {
        if (CommonUtil.isFastDoubleClick(maskView)) return;
        hidePanel(null);
    }


    /**
     * Single choice: the tapped item is always selected, then a parent expands the secondary list
     * and a leaf closes the panel as the choice. Multi choice: only parents change the primary
     * selection; a leaf reports the opposite of its isSelect flag without changing the flag, and
     * updateSelection is the method that pushes a new state into both adapters.
     */
    private void onPrimaryItemClick(int p, int itemType, PositionCategoryResp category) {
        if (singleChoice) {
            primaryAdapter.setSelectedPosition(p);
            if (category.hasLower()) {
                showSecondaryCategories(category);
            } else {
                hidePanel(category);
            }
        } else {
            if (category.hasLower()) {
                primaryAdapter.setSelectedPosition(p);
                showSecondaryCategories(category);
            } else {
                boolean isSelected = !category.isSelect();
                if (clickListener != null) clickListener.onCategoryToggled(category, isSelected);
            }
        }
    }

    /**
     * Shows the secondary list and fills it with the children of category.
     */
    private void showSecondaryCategories(PositionCategoryResp category) {
        // Clearing first drops any selection left from the previous parent's children before the
        // new list is loaded.
        secondaryRecycler.setVisibility(VISIBLE);
        secondaryAdapter.clearSelection();
        secondaryAdapter.setSelectedParent(category);
        secondaryAdapter.refresh(category.getLowerPositionCategoryList());
    }


    /**
     * Stamps the chosen child with the bound parent's id and name, so bindCategory must have set
     * parentCategory before any secondary tap.
     */
    private void onSecondaryItemClick(int p, int itemType, PositionCategoryResp category) {
        category.setTopParentId(parentCategory.getId());
        category.setTopParentName(parentCategory.getName());
        if (singleChoice) {
            // bindCategory fills the secondary list from primary item 0 without selecting it; when
            // the default position is 0 and nothing is selected (-1), this marks item 0 so it
            // matches the list the child came from.
            if (primaryAdapter.getDefaultPosition() == 0 && primaryAdapter.getSelectedPosition() == -1) {
                primaryAdapter.setSelectedPosition(0);
            }
            hidePanel(category);
        } else {
            // As in the primary list, the flag is negated only for the report; the category itself
            // is left unchanged here.
            boolean isSelected = !category.isSelect();
            if (clickListener != null) {
                clickListener.onCategoryToggled(category, isSelected);
            }
        }
    }

    /**
     * 显示
     */
    public void showPanel() {
        // Made visible first so the animations are seen. The panel slides from the full
        // (windowWidth − 45 dp) offset, 945 px in the 1080 px example, to 0 while the mask fades
        // to 0.6; setDuration(300) on the set makes both run 300 ms.
        setVisibility(VISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();
        final ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(null, "translationX",
                (BaseActivity.windowWidth - DensityUtil.dp2px(context, 45f)), 0f);
        translationXAnimator.setDuration(300);
        translationXAnimator.setTarget(panel);


        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(null, "alpha", 0f, 0.6f);
        alphaAnimator.setDuration(200);
        alphaAnimator.setTarget(maskView);

        animatorSet.playTogether(translationXAnimator, alphaAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }


    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        // Inflates into this view and finds the mask, panel and both lists by id; both lists are
        // vertical with their own adapters, and only the primary adapter gets a default position
        // and compact mode.
        View view = View.inflate(context, RecruitResources.Layout2.view_recruit_lower_position_category, this);

        maskView = getView(view, RecruitResources.Id.view_mask);
        maskView.setOnClickListener(this::onMaskClick);
        panel = getView(view, RecruitResources.Id.layout_panel);

        primaryRecycler = getView(view, RecruitResources.Id.rv_primary);
        primaryRecycler.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        primaryAdapter  = new LowerPositionCategoryAdapter(context);
        primaryAdapter.setDefaultPosition(initialLevel);
        primaryAdapter.setCompactMode(true);
        primaryRecycler.setAdapter(primaryAdapter);
        primaryAdapter.setListener(this::onPrimaryItemClick);

        secondaryRecycler = getView(view, RecruitResources.Id.rv_secondary);
        secondaryRecycler.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        secondaryAdapter = new LowerPositionCategoryAdapter(context);
        secondaryRecycler.setAdapter(secondaryAdapter);
        secondaryAdapter.setListener(this::onSecondaryItemClick);
    }

    /**
     * Null is ignored. The primary list always shows the parent's children; a null or empty list
     * stops there and leaves the secondary list as it was. Otherwise the secondary list shows the
     * first child's children, or is hidden when that child is null or has none.
     */
    public void bindCategory(PositionCategoryResp parentCate) {
        if (parentCate == null) return;
        this.parentCategory = parentCate;

        List<PositionCategoryResp> lowers = parentCate.getLowerPositionCategoryList();

        primaryAdapter.setSelectedParent(parentCate);
        primaryAdapter.refresh(lowers);

        if (lowers == null || lowers.isEmpty()) return;
        PositionCategoryResp firstLower = lowers.get(0);
        if (firstLower != null && firstLower.hasLower()) {
            secondaryRecycler.setVisibility(VISIBLE);
            secondaryAdapter.setSelectedParent(firstLower);
            secondaryAdapter.refresh(firstLower.getLowerPositionCategoryList());
        } else {
            secondaryRecycler.setVisibility(GONE);
        }
    }

    /**
     * 同步两级列表中的选中状态
     */
    public void updateSelection(PositionCategoryResp category, boolean isSelected) {
        // Both adapters get the same selectById call so whichever list holds the category shows
        // the state; adapters that are still null are skipped.
        if (primaryAdapter != null) {
            primaryAdapter.selectById(category, isSelected);
        }
        if (secondaryAdapter != null) {
            secondaryAdapter.selectById(category, isSelected);
        }
    }

    /**
     * 重置选择
     */
    public void resetSelection() {
        // Returns the primary list to its initView setup of default position and compact mode,
        // with no selection.
        if (primaryAdapter != null) {
            primaryAdapter.clearSelection();
            primaryAdapter.setDefaultPosition(initialLevel);
            primaryAdapter.setCompactMode(true);
        }
        if (secondaryAdapter != null) {
            secondaryAdapter.clearSelection();
        }
    }


    /**
     * Scrolls the primary list to p; only a category with children is also selected and expanded,
     * while a leaf is just scrolled to.
     */
    public void scrollToCategory(int p, @NonNull PositionCategoryResp category) {
        primaryRecycler.scrollToPosition(p);
        if (category.hasLower()) {
            primaryAdapter.setSelectedPosition(p);
            showSecondaryCategories(category);
        }
    }

    /**
     * Positions outside 0 to itemCount − 1 are ignored, e.g. p = 5 with 5 items does nothing.
     */
    public void scrollSecondaryTo(int p) {
        if (p < 0 || p >= secondaryAdapter.getItemCount()) return;
        secondaryRecycler.scrollToPosition(p);
    }

    public void setOnClickLowerPositionCategoryListener(OnClickLowerPositionCategoryListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Read on every tap, so a change applies from the next tap on.
     */
    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {

    }

    /**
     * 定义clickListener
     */
    public interface OnClickLowerPositionCategoryListener {
        /**
         * onCategoryChosen fires only in single-choice mode, after the panel is hidden;
         * onCategoryToggled fires only in multi-choice mode with the state to apply.
         */
        void onCategoryChosen(PositionCategoryResp category);
        // 多选开关状态变化
        void onCategoryToggled(PositionCategoryResp category, boolean isOpen);
    }
}

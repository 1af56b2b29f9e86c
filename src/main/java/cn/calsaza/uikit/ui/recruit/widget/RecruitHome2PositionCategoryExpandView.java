/*
 * Full-screen overlay for picking job-intention categories from a three-level tree, using a
 * first-level list, a lower-level panel and, in multi-choice mode, a bar of picked items. The tree
 * is loaded through RecruitApiClient into categoryList. setSelectedPositionCategory picks single
 * or multi mode from the caller's current picks, clears old marks and re-marks the tree through
 * attachLowerElements. Taps go through selectCategory and deselectCategory, which keep the
 * picked-items adapter, the first-level adapter, the lower panel and the counter label in step.
 * Committing writes to PositionCategoryRepository, then hide animates out, notifies the listener
 * and resets everything.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PositionCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.PositionCategoryRepository;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.FirstPositionCategoryAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitSelectedPositionCategoryAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitHome2PositionCategoryExpandBinding;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import NetworkCallbacks.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import error.ApiError;

public class RecruitHome2PositionCategoryExpandView extends BaseBindingView<ViewRecruitHome2PositionCategoryExpandBinding> {

    /**
     * Upper limit on picks in multi-choice mode. It is checked before each add and also shown in
     * tvMaxCount.
     */
    public static final int MAX_SELECT_COUNT = 3;

    /**
     * 当前已选择的职业类别
     */
    private List<PositionCategoryResp> selectedCategories;

    /**
     * 职业分类列表-数据源
     */
    private List<PositionCategoryResp> categoryList;
    /**
     * Client used by loadCategories. initConfigBeforeView creates a default one, and
     * setRecruitClientFactory can replace it, which also starts a fresh load.
     */
    private RecruitApiClient recruitClientFactory;
    private FirstPositionCategoryAdapter firstCategoryAdapter;
    /**
     * Lower-level panel created in initView and hosted in layoutLowerCategoryContainer. It reports
     * single picks and multi-choice toggles back through its listener.
     */
    private RecruitLowerPositionCategoryView lowerCategoryView;
    /**
     * Holds the current picks in multi-choice mode. Its item count is the number checked against
     * MAX_SELECT_COUNT and shown in tvSelectedCount.
     */
    private RecruitSelectedPositionCategoryAdapter selectedCategoryAdapter;
    /**
     * Toast texts resolved in refreshText, either from the site config or from string resources.
     */
    private String maxChooseText;
    private String atLeastOneText;
    private BaseActivity baseActivity;
    /**
     * 区分:单选模式
     */
    private boolean singleChoice = true;
    /**
     * Set on the first show so the view is added to the activity content only once.
     */
    private boolean attached = false;
    private OnPositionIntentionChangedListener positionIntentionListener;

    public RecruitHome2PositionCategoryExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitHome2PositionCategoryExpandView(@NonNull Context context,
                                                  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitHome2PositionCategoryExpandView(@NonNull Context context,
                                                  @Nullable AttributeSet attrs,
                                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Walks up to three levels of categoryList, zeroing each node's selectedCount and select flag,
     * and rebuilds each lower list into a new ArrayList holding the same nodes. This must run
     * before the tree is re-marked, because updateSelectState adds to selectedCount rather than
     * setting it. Without it, a second call with the same picks would double every count.
     */
    public void clearSelection() {
        if (categoryList == null || categoryList.isEmpty()) {
            return;
        }

        for (PositionCategoryResp category : categoryList) {
            if (category == null) {
                continue;
            }
            category.setSelectedCount(0);
            category.setSelect(false);

            // 存在下一级分类
            if (category.hasLower()) {
                List<PositionCategoryResp> newSecondaryList = new ArrayList<>();
                List<PositionCategoryResp> secondaryList = category.getLowerPositionCategoryList();
                for (PositionCategoryResp secondary : secondaryList) {
                    secondary.setSelectedCount(0);
                    secondary.setSelect(false);
                    newSecondaryList.add(secondary);

                    // 存在第三级分类
                    if (secondary.hasLower()) {
                        List<PositionCategoryResp> newTertiaryList = new ArrayList<>();
                        List<PositionCategoryResp> tertiaryList = secondary.getLowerPositionCategoryList();
                        for (PositionCategoryResp tertiary : tertiaryList) {
                            tertiary.setSelectedCount(0);
                            tertiary.setSelect(false);
                            newTertiaryList.add(tertiary);
                        }
                        secondary.setLowerElement(newTertiaryList);
                    }
                }
                category.setLowerElement(newSecondaryList);
            }
        }
    }


    @Override
    public void initConfigBeforeView() {
        // refreshText stores the two toast strings before its binding check, so they are filled
        // here even if the binding is not yet available.
        recruitClientFactory = new RecruitApiClient(context);
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfig);
    }

    @Override
    protected ViewRecruitHome2PositionCategoryExpandBinding createBinding() {
        // Inflated with attachToParent true, so the layout becomes this view's child.
        return ViewRecruitHome2PositionCategoryExpandBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Mask taps and the casual-look button both close with changed set to false.
        getBinding().viewMask.setOnClickListener(this::onMaskClick);
        // A no-op listener makes the content area clickable, so taps on it are consumed there.
        getBinding().layoutContent.setOnClickListener(RecruitHome2PositionCategoryExpandView::ignoreClick);
        getBinding().tvCasualLook.setOnClickListener(this::onCancelClick);

        // 一级分类
        getBinding().rvFirstCategory.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        firstCategoryAdapter = new FirstPositionCategoryAdapter(context);
        getBinding().rvFirstCategory.setAdapter(firstCategoryAdapter);
        firstCategoryAdapter.setOnItemClickListener(this::onFirstCategoryClick);

        // 下级分类
        lowerCategoryView = new RecruitLowerPositionCategoryView(context);
        // In single choice, a lower pick replaces the stored intention with that one category and
        // closes. In multi choice, toggles go through the same limit check as first-level taps.
        lowerCategoryView.setOnClickLowerPositionCategoryListener(new RecruitLowerPositionCategoryView.OnClickLowerPositionCategoryListener() {
            @Override
            public void onCategoryChosen(@Nullable PositionCategoryResp positionCategory) {
                PositionCategoryRepository.getInstance().replaceCategories(Collections.singletonList(positionCategory));
                hide(true);
            }

            @Override
            public void onCategoryToggled(@Nullable PositionCategoryResp positionCategory,
                                          boolean selectedOrUnset) {
                if (selectedOrUnset) {
                    // The limit is checked before adding. With 3 items already picked, a fourth
                    // tap shows maxChooseText and changes nothing.
                    if (selectedCategoryAdapter.getItemCount() >= MAX_SELECT_COUNT) {
                        CommonUtil.showToast(context, maxChooseText);
                        return;
                    }

                    selectCategory(positionCategory);
                } else {
                    deselectCategory(positionCategory);
                }
            }
        });
        lowerCategoryView.setVisibility(GONE);
        // Added once here with full-size params; resetAfterDismiss removes it and re-adds it the
        // same way.
        getBinding().layoutLowerCategoryContainer.addView(lowerCategoryView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 确认按钮
        getBinding().tvConfirm.setOnClickListener(this::onConfirmClick);

        // 最多可选数量
        getBinding().tvMaxCount.setText(String.valueOf(MAX_SELECT_COUNT));
        // 已选择职业分类
        getBinding().rvSelectedCategory.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Divider between picked items, drawn with paints in the selected_position_divider color.
        FlexibleDividerDecoration divider = new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.selected_position_divider, 10.0F))
                .W(PaintFactory.createColorResPaint(context, RecruitResources.Color2.selected_position_divider, 10.0F))
                .J(true)
                .U();
        getBinding().rvSelectedCategory.addItemDecoration(divider);
        selectedCategoryAdapter = new RecruitSelectedPositionCategoryAdapter(context);
        getBinding().rvSelectedCategory.setAdapter(selectedCategoryAdapter);
        // Tapping a picked item removes it.
        selectedCategoryAdapter.setOnItemClickListener(this::onSelectedCategoryClick);
    }

    @Override
    public void refreshText(@Nullable TextSiteConfigResp textSiteConfig) {
        // Every string falls back to a string resource when no site config is given. All strings
        // are resolved before the binding check, so the two toast texts are kept even when there
        // is no binding to update.
        maxChooseText = textSiteConfig == null
                ? context.getString(RecruitResources.StringRes2.max_choose_three_items)
                : textSiteConfig.getTextMaxChooseThreeItems();
        atLeastOneText = textSiteConfig == null
                ? context.getString(RecruitResources.StringRes2.at_least_choose_one_expect_position)
                : textSiteConfig.getTextAtLeastChooseOneExpectPosition();

        String title = textSiteConfig == null
                ? context.getString(RecruitResources.StringRes2.please_choose_recruit_intention)
                : textSiteConfig.getTextPleaseChooseRecruitIntention();
        String casuallyLook = textSiteConfig == null
                ? context.getString(RecruitResources.StringRes2.casual_look)
                : textSiteConfig.getTextCasualLook();
        String recommend = textSiteConfig == null
                ? context.getString(RecruitResources.StringRes2.recommend_position_with_intention_hint)
                : textSiteConfig.getTextRecommendPositionWithIntentionHint();
        String selectedPosition = textSiteConfig == null
                ? context.getString(RecruitResources.StringRes2.already_choose)
                : textSiteConfig.getTextAlreadyChoose();
        String confirm = textSiteConfig == null
                ? context.getString(RecruitResources.StringRes2.confirm)
                : textSiteConfig.getTextConfirm();

        if (getBinding() == null) {
            return;
        }
        getBinding().tvTitle.setText(title);
        getBinding().tvCasualLook.setText(casuallyLook);
        getBinding().tvRecommendHint.setText(recommend);
        getBinding().tvAlreadyChoose.setText(selectedPosition);
        getBinding().tvConfirm.setText(confirm);
    }

    /**
     * 蒙层点击事件
     */
    private void onMaskClick(View v) {
        hide(false);
    }

    /**
     * 随便看看：取消按钮点击事件
     */
    private void onCancelClick(View v) {
        hide(false);
    }

    /**
     * 确认按钮点击事件
     */
    private void onConfirmClick(View v) {
        // Ignores taps when there is no binding or when CommonUtil flags a fast repeat on the
        // confirm button.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().tvConfirm)) {
            return;
        }
        // Multi choice needs at least one pick to commit.
        if (selectedCategoryAdapter.getItemCount() < 1) {
            CommonUtil.showToast(context, atLeastOneText);
            return;
        }
        // Replaces the repository's categories with exactly the picked items, then closes
        // reporting a change.
        PositionCategoryRepository.getInstance().replaceCategories(selectedCategoryAdapter.getItems());
        hide(true);
    }

    /**
     * 一级职业类别点击事件（单选：显示下级分类；多选：选择一级分类）
     */
    private void onFirstCategoryClick(int position, int viewType,
                                      @Nullable PositionCategoryResp positionCategory) {
        // In single choice, a node with lower levels opens the panel reset and bound to it, while
        // a leaf is committed at once as the only category. In multi choice, a node with lower
        // levels opens the panel the same way, while a leaf toggles in place.
        if (singleChoice) {
            firstCategoryAdapter.setSelectedPosition(position);
            // 当存在下级分类时，显示下级分类视图
            if (positionCategory.hasLower()) {
                lowerCategoryView.showPanel();
                lowerCategoryView.resetSelection();
                lowerCategoryView.bindCategory(positionCategory);
            } else {
                PositionCategoryRepository.getInstance().replaceCategories(Collections.singletonList(positionCategory));
                hide(true);
            }
        } else {
            // 存在下级分类时，选择下级分类
            if (positionCategory.hasLower()) {
                firstCategoryAdapter.setSelectedPosition(position);
                lowerCategoryView.showPanel();
                lowerCategoryView.resetSelection();
                lowerCategoryView.bindCategory(positionCategory);
            } else {
                // The new state is the opposite of the current flag. Only turning a leaf on is
                // limited, so removing still works at the cap.
                boolean selectedOrUnset = !positionCategory.isSelect();
                if (selectedOrUnset) {
                    if (selectedCategoryAdapter.getItemCount() >= MAX_SELECT_COUNT) {
                        CommonUtil.showToast(context, maxChooseText);
                        return;
                    }
                }
                // The row is flipped only after the limit check has passed, so a refused tap
                // leaves the row unchanged.
                firstCategoryAdapter.setItemSelected(position, selectedOrUnset);

                if (selectedOrUnset) {
                    selectCategory(positionCategory);
                } else {
                    deselectCategory(positionCategory);
                }
            }
        }
    }

    /**
     * 已选择职业类别点击事件
     */
    private void onSelectedCategoryClick(int viewType, int position,
                                         @Nullable PositionCategoryResp positionCategory) {
        deselectCategory(positionCategory);
    }

    /**
     * 选择职业类别
     */
    private void selectCategory(@Nullable PositionCategoryResp positionCategory) {
        // Appends the node to the picked bar, marks it in the first-level list and the lower
        // panel, then shows the new count. For example, it shows 2 after adding to one existing
        // pick.
        if (getBinding() == null || positionCategory == null) {
            return;
        }

        selectedCategoryAdapter.appendItems(Collections.singletonList(positionCategory));
        firstCategoryAdapter.updateSelectedItem(positionCategory, true);
        lowerCategoryView.updateSelection(positionCategory, true);
        int selectedCount = selectedCategoryAdapter.getItemCount();
        getBinding().tvSelectedCount.setText(String.valueOf(selectedCount));
    }

    /**
     * 取消选择职业类别
     */
    private void deselectCategory(@Nullable PositionCategoryResp positionCategory) {
        if (getBinding() == null || positionCategory == null) {
            return;
        }
        // Removes the node by id from the picked bar and lowers only this node's own selectedCount
        // by one. It then updates both lists and the counter.
        selectedCategoryAdapter.removeItemById(positionCategory);
        positionCategory.setSelectedCount(positionCategory.getSelectedCount() - 1);
        firstCategoryAdapter.updateSelectedItem(positionCategory, false);
        lowerCategoryView.updateSelection(positionCategory, false);
        int selectedCount = selectedCategoryAdapter.getItemCount();
        getBinding().tvSelectedCount.setText(String.valueOf(selectedCount));
    }

    /**
     * 设置选择职业类别相关配置（已选择）
     */
    public void setSelectedPositionCategory(@Nullable List<PositionCategoryResp> categories) {
        // Does nothing without a binding. A null or empty list means single-choice mode: the
        // picked bar is hidden and the casual-look button is shown. A non-empty list means
        // multi-choice mode: the bar shows the list and its size, and a copy is kept for
        // re-marking. Either way the old marks are cleared first and the tree is re-marked
        // afterwards.
        if (getBinding() == null) {
            return;
        }
        clearSelection();
        if (categories == null || categories.isEmpty()) {
            this.singleChoice = true;
            selectedCategories = null;
            if (lowerCategoryView != null) {
                lowerCategoryView.setSingleChoice(true);
            }
            getBinding().layoutSelectedCategory.setVisibility(GONE);
            getBinding().tvCasualLook.setVisibility(VISIBLE);
        } else {
            this.singleChoice = false;
            if (lowerCategoryView != null) {
                lowerCategoryView.setSingleChoice(false);
            }
            selectedCategories = new ArrayList<>(categories);
            getBinding().layoutSelectedCategory.setVisibility(VISIBLE);
            getBinding().tvCasualLook.setVisibility(GONE);
            getBinding().tvSelectedCount.setText(String.valueOf(categories.size()));
            selectedCategoryAdapter.refresh(categories);
        }
        // If the tree has not loaded yet, this only refreshes the first-level adapter.
        // loadCategories runs it again when the data arrives, so the marks are applied then.
        refreshCategoryList();
    }

    private void scrollToCategory(int index, @NonNull PositionCategoryResp positionCategory) {
        if (getBinding() == null) {
            return;
        }

        // Scrolls the first-level list to the row and marks it as current. When the row has lower
        // levels, it also opens the panel, reset and bound to it.
        getBinding().rvFirstCategory.scrollToPosition(index);
        firstCategoryAdapter.setSelectedPosition(index);
        if (positionCategory.hasLower()) {
            lowerCategoryView.showPanel();
            lowerCategoryView.resetSelection();
            lowerCategoryView.bindCategory(positionCategory);
        }
    }


    /**
     * 为(三级分类)职业分类树拼接ui展示所需元素
     */
    private List<PositionCategoryResp> attachLowerElements(PositionCategoryResp selectedCategory,
                                                           List<PositionCategoryResp> lowerList) {
        // Marks the path to one picked category and returns the same list it was given, changed in
        // place. At each level, the first node that matches and has lower levels is descended into
        // and the scan stops; a matching leaf does not stop the scan.
        for (PositionCategoryResp subCategory : lowerList) {
            if (subCategory == null) {
                continue;
            }
            if (updateSelectState(selectedCategory, subCategory) && subCategory.hasLower()) {
                subCategory.setLowerElement(
                        attachLowerElements(selectedCategory, subCategory.getLowerPositionCategoryList())
                );
                break;
            }
        }
        return lowerList;
    }

    /**
     * A node matches when its id equals the picked category's direct parent id, top parent id or
     * own id. Take a pick T under S under top F: F gets count+1 but stays unselected, then S gets
     * count+1, then T gets count+1 and select true. A parent picked through two children therefore
     * ends with count 2.
     */
    private boolean updateSelectState(PositionCategoryResp selectedCategory, PositionCategoryResp subCategory) {
        if (subCategory == null || selectedCategory == null) {
            return false;
        }
        String subCategoryId = subCategory.getId();
        if (selectedCategory.getDirectParentId().equals(subCategoryId) ||
                selectedCategory.getTopParentId().equals(subCategoryId) ||
                selectedCategory.getId().equals(subCategoryId)) {
            // 子元素被选择
            subCategory.setSelectedCount(subCategory.getSelectedCount() + 1);
            // 仅与所选分类本身相同时标记为选中
            subCategory.setSelect(selectedCategory.getId().equals(subCategoryId));
            return true;
        }
        return false;
    }

    /**
     * 刷新职业分类列表：拼接ui展示所需元素
     */
    private void refreshCategoryList() {
        // Re-marks the tree once per picked category, but only when both the picks and the tree
        // are non-empty. It then hands categoryList to the first-level adapter, even when that is
        // null.
        if (selectedCategories != null && !selectedCategories.isEmpty() &&
                categoryList != null && !categoryList.isEmpty()) {
            for (PositionCategoryResp selectedCategory : selectedCategories) {
                if (selectedCategory == null) {
                    continue;
                }
                attachLowerElements(selectedCategory, categoryList);
            }
        }
        firstCategoryAdapter.refresh(categoryList);
    }

    /**
     * 设置所选择的职业ui展示
     *
     * @param targetCategory 当前所选择的职业（进行全屏展示滚动定位）
     */
    public void setTargetPositionCategory(@Nullable PositionCategoryResp targetCategory) {
        // For each first-level node, checks the target's top parent id, then its direct parent id,
        // then its own id against the node's id. It acts on the first node that matches any of
        // them and stops.
        if (targetCategory == null) {
            return;
        }

        String targetTopParentId = targetCategory.getTopParentId();
        String targetDirectParentId = targetCategory.getDirectParentId();
        String targetId = targetCategory.getId();
        if (categoryList == null || categoryList.isEmpty()) {
            return;
        }
        for (PositionCategoryResp source : categoryList) {
            if (source == null) {
                continue;
            }
            String sourceId = source.getId();
            // 选择三级分类
            if (targetTopParentId.equals(sourceId)) {
                scrollToCategory(categoryList.indexOf(source), source);
                List<PositionCategoryResp> lowerList = source.getLowerPositionCategoryList();
                if (lowerList == null || lowerList.isEmpty()) {
                    break;
                }

                for (PositionCategoryResp secondaryCategory : lowerList) {
                    if (secondaryCategory == null) {
                        continue;
                    }
                    if (targetDirectParentId.equals(secondaryCategory.getId())) {
                        lowerCategoryView.scrollToCategory(lowerList.indexOf(secondaryCategory),
                                secondaryCategory);

                        List<PositionCategoryResp> tertiaryList = secondaryCategory.getLowerPositionCategoryList();
                        if (tertiaryList == null || tertiaryList.isEmpty()) {
                            break;
                        }
                        for (PositionCategoryResp tertiaryCategory : tertiaryList) {
                            if (tertiaryCategory == null) {
                                continue;
                            }
                            if (targetId.equals(tertiaryCategory.getId())) {
                                int position = tertiaryList.indexOf(tertiaryCategory);
                                lowerCategoryView.scrollSecondaryTo(position);
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            } else if (targetDirectParentId.equals(sourceId)) { // 选择二级分类
                // The target sits one level down, so this opens its parent's row and scrolls the
                // panel to the matching second-level node.
                scrollToCategory(categoryList.indexOf(source), source);
                List<PositionCategoryResp> lowerList = source.getLowerPositionCategoryList();
                for (PositionCategoryResp secondaryCategory : lowerList) {
                    if (secondaryCategory != null && targetId.equals(secondaryCategory.getId())) {
                        lowerCategoryView.scrollToCategory(lowerList.indexOf(secondaryCategory),
                                secondaryCategory);
                    }
                }
                break;
            } else if (targetId.equals(sourceId)) { // 选择一级分类
                // The target is itself a first-level node.
                scrollToCategory(categoryList.indexOf(source), source);
                break;
            }
        }
    }

    /**
     * Empty body, used only to consume clicks on the content area.
     */
    private static void ignoreClick(View v) {
    }

    private void loadCategories() {
        // On success the tree is copied into categoryList and re-marked with the current picks.
        // Failures leave it as it was.
        recruitClientFactory.getPositionCategories(new ResultCallback<List<PositionCategoryResp>, ApiError>() {
            @Override
            public void onSuccess(List<PositionCategoryResp> list) {
                categoryList = new ArrayList<>(list);
                refreshCategoryList();
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    public void setRecruitClientFactory(RecruitApiClient recruitClientFactory) {
        this.recruitClientFactory = recruitClientFactory;
        // Replacing the client immediately reloads the tree with it.
        loadCategories();
    }

    /**
     * 隐藏
     * 恢复默认状态
     *
     * @param changed 招聘意向职位是否发生变化
     */
    public void hide(boolean changed) {
        // The content slides down by its own height over 200 ms while the mask fades out over 150
        // ms. The listener sits on the mask's fade, so the view is hidden when that ends. 50 ms
        // later the listener gets the changed flag and the state is reset.
        if (getBinding() == null) {
            return;
        }
        final Animation dismissFromTopAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1
        );
        dismissFromTopAnim.setDuration(200);
        getBinding().layoutContent.startAnimation(dismissFromTopAnim);

        final Animation dismissAlphaAnim = new AlphaAnimation(1, 0);
        dismissAlphaAnim.setDuration(150);
        dismissAlphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            private void notifyChanged(boolean changed) {
                if (positionIntentionListener != null) {
                    positionIntentionListener.onPositionIntentionChanged(changed);
                }
                // The reset follows the callback, so state is cleared only after the listener has
                // been told.
                resetAfterDismiss();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                postDelayed(() -> {
                    notifyChanged(changed);
                }, 50);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        getBinding().viewMask.startAnimation(dismissAlphaAnim);
    }

    /**
     * 隐藏后，恢复默认状态
     */
    private void resetAfterDismiss() {
        // Clears the first-level selection, passes null to its adapter, resets the panel and
        // re-adds it hidden to its container with full-size params. categoryList is kept and only
        // unmarked, so the next setSelectedPositionCategory can refill the list without another
        // load.
        firstCategoryAdapter.clearSelection();
        firstCategoryAdapter.refresh(null);
        if (getBinding() != null && lowerCategoryView != null) {
            lowerCategoryView.resetSelection();
            getBinding().layoutLowerCategoryContainer.removeView(lowerCategoryView);
            lowerCategoryView.setVisibility(GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getBinding().layoutLowerCategoryContainer.addView(lowerCategoryView, lp);
        }
        clearSelection();
    }

    public void show() {
        // The attached flag is set even when there is no activity, so setBaseActivity must come
        // before the first call or the view is never added.
        if (!attached) {
            attached = true;
            // 充满父布局
            if (baseActivity != null) {
                baseActivity.addContentView(this, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // The view is shown 100 ms later, after it has been added.
        postDelayed(this::showWithAnimation, 100);
    }

    /**
     * Mirrors hide: the content rises from its own height over 200 ms and the mask fades in over
     * 150 ms.
     */
    private void showWithAnimation() {
        setVisibility(VISIBLE);
        final Animation showFromBottomAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0
        );
        showFromBottomAnim.setDuration(200);
        if (getBinding() != null) {
            getBinding().layoutContent.startAnimation(showFromBottomAnim);

            final Animation showAlphaAnim = new AlphaAnimation(0, 1);
            showAlphaAnim.setDuration(150);
            getBinding().viewMask.startAnimation(showAlphaAnim);
        }
    }

    public void setOnPositionIntentionChangedListener(OnPositionIntentionChangedListener positionIntentionChangedListener) {
        this.positionIntentionListener = positionIntentionChangedListener;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public interface OnPositionIntentionChangedListener {
        /**
         * Receives the changed flag passed to hide: true after a commit, false after a mask or
         * casual-look tap.
         */
        void onPositionIntentionChanged(boolean selected);
    }

}

/*
 * Drives a drop-down overlay that lists mall categories in a vertical RecyclerView and shows a
 * second-level fragment for the chosen row. loadCategories asks MallApiClient for the category
 * tree, and selectById decides which level to display and which row and inner item start selected,
 * depending on the id passed in. buildFragments then creates one fragment per displayed row, so
 * fragments and displayList share indexes. A row click either swaps in that row's fragment or
 * closes the overlay and reports a selection, while inner-item picks come back through
 * onFragmentItemSelected. show and hide animate the content height and the mask alpha, and
 * fragment swaps need setPossessActivity to have supplied an activity.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.MallApiClient;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.MallListSecondCategoryFragment;
import cn.calsaza.uikit.ui.mall.R;
import cn.calsaza.uikit.ui.mall.adapter.MallListCategoryAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城列表分类展示浮层
 */
public class MallListCategoryExpandView extends BaseView {

    /**
     * One fragment per entry of displayList, built in the same order, so index i of both lists
     * refers to the same row; each loadCategories call replaces it with a new empty list.
     */
    private List<MallListSecondCategoryFragment> fragments;

    /**
     * Rows currently given to the adapter; the list may start with a synthetic default row or
     * parent-prefixed row ahead of the real categories.
     */
    private List<MallLowerCategoryResp> displayList;

    private MallApiClient categoryClient;


    private View maskView;

    private ViewGroup contentContainer;

    private ViewGroup secondLevelContainer;

    private MallListCategoryAdapter categoryAdapter;

    private LinearLayoutManager layoutManager;

    private SelectCategoryListener selectListener;

    private DismissListener dismissListener;


    private BaseActivity activity;


    /**
     * Category the user or the loaded id points at. buildFragments sets it for the preselected row
     * and row clicks overwrite it; it is reported as the fallback when an inner item has no id.
     */
    private MallLowerCategoryResp selectedCategory = null;

    /**
     * Fragment of the preselected row, kept only until the next show animation ends so it can
     * scroll to its selected item once.
     */
    private MallListSecondCategoryFragment currentFragment;

    //上一次选择的fragment下标
    private int selectedIndex = -1;
    //最近一次分类请求的序号
    private int loadGeneration = 0;
    //点击的二级分类index
    private int innerPosition = 0;

    //点击一级分类的index
    private int previousOuterPosition = 0;
    /**
     * Row clicked most recently; previousOuterPosition keeps the row where an inner item was last
     * confirmed, and restoreFragment copies that value back here when the overlay closes without a
     * new choice.
     */
    private int outerPosition = 0;

    //父级分类前缀
    private String parentPrefix;

    /**
     * Label of the synthetic first row, which carries an empty id and stands for no category
     * filter.
     */
    private String defaultName;

    public MallListCategoryExpandView(@NonNull Context context) {
        super(context);
    }

    public MallListCategoryExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallListCategoryExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the API client and reads the two strings used to label synthetic rows; parentPrefix
     * is stripped from names again in onCategoryClicked.
     */
    @Override
    public void initConfigBeforeView() {
        categoryClient = new MallApiClient(context);

        parentPrefix = context.getString(R.string.top_level);

        defaultName = context.getString(R.string.mall_list_sort_default);
    }

    /**
     * Inflates the overlay into this view, wires the close button and sets up the category list
     * with a vertical LinearLayoutManager, which scrollToItem later queries for visible positions.
     */
    @Override
    public void initView() {
        final View view = View.inflate(context,
                R.layout.mall_list_view_category_expand, this);

        final View closeBtn = getView(view, R.id.closeBtn);

        closeBtn.setOnClickListener(this::onCloseClick);

        contentContainer = getView(view, R.id.contentContainer);

        maskView = getView(view, R.id.maskView);

        final RecyclerView mRecyclerView = (RecyclerView) getView(view, R.id.categoryRecyclerView);

        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration itemDecoration =
                new HorizontalDividerItemDecoration.Builder(context)
                        .G(PaintFactory.createColorResPaint(context, R.color.cl_E7E7E7, 10))
                        .c0(PaintFactory.createColorResPaint(context, R.color.cl_E7E7E7, 7))
                        .J(true)
                        .build();

        mRecyclerView.addItemDecoration(itemDecoration);

        categoryAdapter = new MallListCategoryAdapter(context, false);

        mRecyclerView.setAdapter(categoryAdapter);

        // Row clicks arrive in onCategoryClicked with the row position, an inner position and the
        // row's category.
        categoryAdapter.setOnClickItemListener(this::onCategoryClicked);

        secondLevelContainer = getView(view, R.id.secondLevelContainer);
    }

    /**
     * Handles a tap on a row. A row with an id and a lower level swaps in its fragment and keeps
     * the overlay open. The default row (empty id) and leaf rows close the overlay, reset all
     * remembered positions, clear the previously chosen inner item and report the row with direct
     * set to false.
     */
    private void onCategoryClicked(int position, int innerPos, MallLowerCategoryResp categoryResp) {

        selectedCategory = categoryResp;
        outerPosition = position;

        // Removes the prefix that addPrefixedItem put on the synthetic first row; String.replace
        // removes every occurrence, and because the object itself is renamed, the row keeps the
        // shorter name afterward.
        if (selectedCategory.getName().startsWith(parentPrefix)) {
            selectedCategory.setName(selectedCategory.getName().replace(parentPrefix, ""));
        }

        if (!TextUtils.isEmpty(categoryResp.getId()) && categoryResp.hasLower()) {

            secondLevelContainer.setVisibility(View.VISIBLE);

            // The size check covers a click arriving while fragments holds fewer entries than
            // rows, for example after loadCategories emptied it and before the response rebuilt
            // it.
            if (activity != null && fragments.size() > position) {

                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.secondLevelContainer, fragments.get(position))
                        .commitAllowingStateLoss();
            }
        } else {

            secondLevelContainer.setVisibility(View.GONE);

            hide();

            innerPosition = 0;
            outerPosition = 0;
            previousOuterPosition = 0;

            // Clears the inner highlight of the fragment that last reported a pick, so reopening
            // does not show a stale choice.
            if (selectedIndex >= 0) {
                fragments.get(selectedIndex).resetSelection();
                selectedIndex = -1;
            }

            if (selectListener != null) {
                selectListener.onCategorySelected(selectedCategory, false);
            }
        }
    }

    /**
     * Drops the current choice and reloads with a null id, which selectById treats as no
     * selection: the default row comes first, the top-level categories follow and row 0 is
     * highlighted.
     */
    public void reset() {
        selectedCategory = null;
        categoryAdapter.clearSelection();

        loadCategories(null);
    }

    /**
     * Shrinks the content from 320dp (converted with DensityUtil.dip2px) to 0 while fading the
     * mask from 0.5 to 0, both over 200 ms. The whole view is set to GONE only when the set ends,
     * so the collapse stays visible.
     */
    public void hide() {


        final ValueAnimator heightAnimator =
                ValueAnimator.ofInt(DensityUtil.dip2px(context, 320), 0);

        heightAnimator.addUpdateListener(this::collapseHeight);

        heightAnimator.setTarget(contentContainer);

        heightAnimator.setDuration(200);

        final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.5f, 0f);

        alphaAnimator.addUpdateListener(this::collapseAlpha);

        alphaAnimator.setTarget(maskView);

        alphaAnimator.setDuration(200);

        final AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(heightAnimator, alphaAnimator);

        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                setVisibility(View.GONE);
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
     * Closes the overlay and returns the outer list and fragment to the last confirmed inner
     * choice, undoing rows the user only browsed. With a confirmed choice, that row is highlighted
     * again and its fragment is shown with the inner position restored. Without one, highlights
     * are cleared, fragment 0 goes into the container and the container is hidden.
     */
    public void restoreFragment() {

        hide();

        outerPosition = previousOuterPosition;

        if (fragments != null && !fragments.isEmpty()) {

            if (selectedIndex >= 0 && previousOuterPosition >= 0) {

                categoryAdapter.setSelectedPosition(previousOuterPosition);

                MallListSecondCategoryFragment clickFragment = fragments.get(selectedIndex);

                // The fragment receives the stored innerPosition minus one, so a stored value of 3
                // is passed as 2.
                clickFragment.setSelectedPos(innerPosition - 1);

                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.secondLevelContainer, clickFragment)
                        .commitAllowingStateLoss();

                secondLevelContainer.setVisibility(View.VISIBLE);
            } else {

                categoryAdapter.clearSelectionAndNotify();

                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.secondLevelContainer, fragments.get(0))
                        .commitAllowingStateLoss();

                secondLevelContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the view visible before animating so the growing content is drawn, then grows the
     * content from 0 to 320dp and the mask to 0.5 alpha over 200 ms, mirroring hide.
     */
    public void show() {

        setVisibility(View.VISIBLE);

        final ValueAnimator heightAnimator =
                ValueAnimator.ofInt(0, DensityUtil.dip2px(context, 320));

        heightAnimator.addUpdateListener(this::expandHeight);

        heightAnimator.setTarget(contentContainer);

        heightAnimator.setDuration(200);

        final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 0.5f);

        alphaAnimator.addUpdateListener(this::expandAlpha);

        alphaAnimator.setTarget(maskView);

        alphaAnimator.setDuration(200);

        final AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(heightAnimator, alphaAnimator);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {

                // Scrolling waits for the expansion to end because the layout manager's visible
                // range depends on the final height; clearing currentFragment afterward means only
                // the first show after a load scrolls the fragment.
                scrollToItem(categoryAdapter.getSelectedPosition());

                if (currentFragment != null) {

                    currentFragment.scrollToCurrent();

                    currentFragment = null;
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });

        animatorSet.start();

    }

    /**
     * Forwards site text configuration to the adapter; a null config is ignored.
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

        if (textSiteConfigResp == null) {
            return;
        }

        categoryAdapter.refreshText(textSiteConfigResp);
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnSelectCategoryListener(SelectCategoryListener listener) {
        this.selectListener = listener;
    }

    /**
     * Supplies the activity whose fragment manager hosts the second-level fragments; row clicks
     * and buildFragments skip the swap while it is null.
     */
    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 展开时动态设置内容区域高度
     */
    private void expandHeight(ValueAnimator valueAnimator) {
        // Writes the animated value straight into the container's layout params; the
        // setLayoutParams call is what makes the new height take effect in layout.
        final int height = (int) valueAnimator.getAnimatedValue();

        final ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();

        layoutParams.height = height;

        contentContainer.setLayoutParams(layoutParams);
    }

    private void expandAlpha(ValueAnimator valueAnimator) {

        float alpha = (float) valueAnimator.getAnimatedValue();

        maskView.setAlpha(alpha);
    }

    /**
     * Same as expandHeight, but driven by hide with values falling from 320dp to 0.
     */
    private void collapseHeight(ValueAnimator valueAnimator) {
        final int height = (int) valueAnimator.getAnimatedValue();

        final ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();

        layoutParams.height = height;

        contentContainer.setLayoutParams(layoutParams);
    }

    /**
     * Applies the falling mask alpha during hide.
     */
    private void collapseAlpha(ValueAnimator valueAnimator) {
        float alpha = (float) valueAnimator.getAnimatedValue();

        maskView.setAlpha(alpha);
    }

    /**
     * The close button discards browsed but unconfirmed rows through restoreFragment before
     * notifying the dismiss listener.
     */
    private void onCloseClick(View view) {

        restoreFragment();

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }


    /**
     * Clears rows and fragments at once and starts an asynchronous fetch. Each call takes a new
     * generation number, and a reply whose number no longer matches loadGeneration is dropped:
     * with two quick calls numbered 4 and 5, only the reply to call 5 is applied. Null or empty
     * replies and failures leave the lists empty and the adapter unchanged.
     */
    public void loadCategories(@Nullable String id) {

        displayList = new ArrayList<>();
        fragments = new ArrayList<>();
        selectedIndex = -1;

        final int generation = ++loadGeneration;

        categoryClient.loadLowerCategories(new ResultCallback<List<MallLowerCategoryResp>, ApiError>() {
            @Override
            public void onSuccess(List<MallLowerCategoryResp> categoryResps) {

                if (generation != loadGeneration) {
                    return;
                }

                if (categoryResps == null || categoryResps.isEmpty()) {
                    return;
                }

                selectById(categoryResps, id);
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * Chooses what the list shows from where id sits in the tree: no id, a top-level id, a
     * second-level id or a third-level id. Top-level entries are scanned in order and the first
     * match wins; if nothing matches, displayList stays empty and the adapter is not refreshed.
     * Each branch refreshes the adapter, reports the located category through onCategoryChanged,
     * highlights a row and builds fragments with that row and an inner position.
     */
    private void selectById(@NonNull List<MallLowerCategoryResp> categoryResps, @Nullable String id) {

        //什么都不选择
        if (TextUtils.isEmpty(id)) {

            addDefaultItem();

            displayList.addAll(categoryResps);

            categoryAdapter.refresh(displayList);

            if (selectListener != null) {
                // Reports the default row, since it sits at position 0.
                selectListener.onCategoryChanged(displayList.get(0));
            }

            categoryAdapter.setSelectedPosition(0);

            buildFragments(displayList, 0, -1);

            return;
        }

        for (MallLowerCategoryResp categoryResp : categoryResps) {

            if (categoryResp == null) {
                continue;
            }

            List<MallLowerCategoryResp> lowerCategoryList = categoryResp.getLowerCategoryList();

            //选中一级分类时
            if (id.equals(categoryResp.getId())) {

                // A top-level category without children shows the whole top level behind the
                // default row, with this category highlighted.
                if (lowerCategoryList == null || lowerCategoryList.isEmpty()) {

                    addDefaultItem();

                    displayList.addAll(categoryResps);

                    categoryAdapter.refresh(displayList);

                    // The row index is the category's place in the top level plus one for the
                    // default row. For top level [A, B, C] and the id of B, the rows are default,
                    // A, B, C and the index is 2.
                    int index = TextUtils.isEmpty(id) ? 0 : categoryResps.indexOf(categoryResp) + 1;

                    if (selectListener != null) {
                        selectListener.onCategoryChanged(categoryResp);
                    }

                    categoryAdapter.setSelectedPosition(index);

                    buildFragments(displayList, index, -1);
                } else {

                    // A top-level category with children makes the list drill into it, starting
                    // with a prefixed copy of the parent, so row 0 stands for the parent itself.
                    addPrefixedItem(categoryResp);

                    displayList.addAll(lowerCategoryList);

                    categoryAdapter.refresh(displayList);

                    if (selectListener != null) {
                        selectListener.onCategoryChanged(categoryResp);
                    }

                    categoryAdapter.setSelectedPosition(0);

                    buildFragments(displayList, 0, -1);
                }

                return;
            }

            if (lowerCategoryList == null || lowerCategoryList.isEmpty()) {
                continue;
            }

            for (MallLowerCategoryResp childCategoryResp : lowerCategoryList) {

                if (childCategoryResp == null) {
                    continue;
                }

                //选中二级分类
                if (id.equals(childCategoryResp.getId())) {

                    //如果三级分类不为空，则选中二级分类时定位到指定三级分类
                    if (childCategoryResp.hasLower()) {

                        // A second-level match with its own children shows its siblings with it
                        // highlighted and no inner selection; no synthetic row is added, so row
                        // indexes equal sibling indexes.
                        displayList.addAll(lowerCategoryList);

                        categoryAdapter.refresh(displayList);


                        int index = lowerCategoryList.indexOf(childCategoryResp);

                        if (selectListener != null) {
                            selectListener.onCategoryChanged(childCategoryResp);
                        }

                        categoryAdapter.setSelectedPosition(index);

                        buildFragments(displayList, index, -1);
                    } else {

                        // A second-level leaf shows the top level, highlights its parent row
                        // (index plus one for the default row) and passes the child's position as
                        // that fragment's inner selection. With top level [A, B] and the id of B's
                        // second child, the row is 2 and the inner position is 1.
                        addDefaultItem();

                        displayList.addAll(categoryResps);

                        categoryAdapter.refresh(displayList);

                        int index = categoryResps.indexOf(categoryResp) + 1;

                        if (selectListener != null) {
                            selectListener.onCategoryChanged(childCategoryResp);
                        }

                        categoryAdapter.setSelectedPosition(index);

                        buildFragments(displayList, index, lowerCategoryList.indexOf(childCategoryResp));
                    }

                    return;
                }

                //选中三级分类下的分组分类下的具体分类
                final List<MallLowerCategoryResp> categoryRespList = childCategoryResp.getLowerCategoryList();

                if (categoryRespList == null || categoryRespList.isEmpty()) {
                    continue;
                }

                for (MallLowerCategoryResp finalCategoryResp : categoryRespList) {

                    if (finalCategoryResp == null) {
                        continue;
                    }

                    //如果三级分组分类包含当前的id，则链路是一级分类/二级分类/三级分类
                    if (id.equals(finalCategoryResp.getId())) {

                        if (finalCategoryResp.hasLower()) {

                            // A third-level match with children shows its third-level siblings
                            // with it highlighted.
                            displayList.addAll(categoryRespList);

                            categoryAdapter.refresh(displayList);

                            int index = categoryRespList.indexOf(finalCategoryResp);

                            if (selectListener != null) {
                                selectListener.onCategoryChanged(finalCategoryResp);
                            }

                            categoryAdapter.setSelectedPosition(index);

                            buildFragments(displayList, index, -1);
                        } else {

                            // A third-level leaf shows the second level, highlights its parent
                            // second-level entry and uses the leaf's position as the inner
                            // selection.
                            displayList.addAll(lowerCategoryList);

                            categoryAdapter.refresh(displayList);

                            int index = lowerCategoryList.indexOf(childCategoryResp);

                            if (selectListener != null) {
                                selectListener.onCategoryChanged(finalCategoryResp);
                            }

                            categoryAdapter.setSelectedPosition(index);

                            buildFragments(displayList, index, categoryRespList.indexOf(finalCategoryResp));
                        }

                        return;
                    }
                }
            }
        }
    }

    /**
     * Creates one fragment per row from the row name and its lower list. Only the row at
     * selectedIndex receives selectedPos and the others get -1, while null rows get an empty name,
     * no list and 0. The parameter selectedIndex shadows the field of the same name, which this
     * method leaves unchanged. The highlighted row becomes selectedCategory and currentFragment,
     * and its fragment goes into the container only when the row has a lower level.
     */
    private void buildFragments(@NonNull List<MallLowerCategoryResp> displayList, int selectedIndex, int selectedPos) {

        for (int i = 0; i < displayList.size(); i++) {

            final MallLowerCategoryResp categoryResp = displayList.get(i);

            final MallListSecondCategoryFragment secondCategoryFragment =
                    MallListSecondCategoryFragment.newInstance(categoryResp == null ? "" : categoryResp.getName(),
                            categoryResp == null ? null : categoryResp.getLowerCategoryList(),
                            categoryResp == null ? 0 : (i == selectedIndex ? selectedPos : -1));

            // Copy of i captured by the lambda, so each fragment reports its own row index to
            // onFragmentItemSelected.
            final int fragmentIndex = i;

            secondCategoryFragment.setSelectListener((secondPos, categoryResp1) -> onFragmentItemSelected(fragmentIndex, secondPos, categoryResp1));

            fragments.add(secondCategoryFragment);

            if (i != selectedIndex || categoryResp == null) {
                continue;
            }

            selectedCategory = categoryResp;

            currentFragment = secondCategoryFragment;

            if (categoryResp.hasLower()) {

                secondLevelContainer.setVisibility(View.VISIBLE);

                if (activity != null) {
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.secondLevelContainer, secondCategoryFragment)
                            .commitAllowingStateLoss();
                }
            } else {
                secondLevelContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Confirms an inner pick. It clears the highlight in a different fragment that held the
     * previous pick and records the inner position, fragment index and current outer row as the
     * state restoreFragment returns to. It then closes the overlay. An item with an id is reported
     * with direct set to true, while a null item or one without an id reports the row's category
     * with direct set to false.
     */
    private void onFragmentItemSelected(int index, int position, MallLowerCategoryResp categoryResp) {

        if (selectedIndex >= 0 && index != selectedIndex) {

            fragments.get(selectedIndex).resetSelection();
        }

        this.innerPosition = position;
        this.selectedIndex = index;
        this.previousOuterPosition = outerPosition;

        hide();

        if (selectListener == null) {
            return;
        }

        if (categoryResp == null || TextUtils.isEmpty(categoryResp.getId())) {

            selectListener.onCategorySelected(selectedCategory, false);
        } else {

            selectListener.onCategorySelected(categoryResp, true);
        }
    }

    /**
     * Leaves the list alone when the row lies strictly between the first and last visible
     * positions. Otherwise it scrolls one row past the target in the direction of travel so a
     * neighbor stays in view, and the first and last rows are scrolled to exactly. With rows 3 to
     * 8 visible, row 8 scrolls to 9 and row 3 to 2, because the check is strict.
     */
    private void scrollToItem(int position) {

        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        if (position < lastVisible && position > firstVisible) {
            // 已在可见范围内，无需滚动
        } else {

            if (position == 0 || position == categoryAdapter.getItemCount() - 1) {
                layoutManager.scrollToPosition(position);
            } else if (position >= lastVisible) {
                layoutManager.scrollToPosition(position+1);
            } else {
                layoutManager.scrollToPosition(position-1);
            }
        }
    }

    /**
     * Adds a synthetic row with the parent's id and the prefixed name; only those two fields are
     * copied, not the lower list. Null input adds nothing.
     */
    private void addPrefixedItem(@Nullable MallLowerCategoryResp categoryResp) {

        if (categoryResp == null) {
            return;
        }

        MallLowerCategoryResp newCategoryResp = new MallLowerCategoryResp();

        newCategoryResp.setName(parentPrefix + categoryResp.getName());

        newCategoryResp.setId(categoryResp.getId());

        displayList.add(newCategoryResp);
    }

    /**
     * Adds a synthetic row with an empty id. onCategoryClicked treats an empty id like a leaf, so
     * tapping this row closes the overlay and reports it as the selection.
     */
    private void addDefaultItem() {

        MallLowerCategoryResp newCategoryResp = new MallLowerCategoryResp();

        newCategoryResp.setName(defaultName);

        newCategoryResp.setId("");

        displayList.add(newCategoryResp);
    }

    /**
     * 选择分类回调
     */
    public interface SelectCategoryListener {

        /**
         * 选择具体分类回调
         * @param selectedCategory 选择分类
         * @param direct 直接选择
         */
        void onCategorySelected(MallLowerCategoryResp selectedCategory, boolean direct);

        /**
         * 分类加载后回调当前选中的分类
         * @param selectedCategory 选中的分类
         */
        void onCategoryChanged(MallLowerCategoryResp selectedCategory);
    }

    /**
     * Notified after the close button has restored the last confirmed state.
     */
    public interface DismissListener {
        void onDismiss();
    }
}

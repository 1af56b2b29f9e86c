/*
 * Shows a slide-down panel for picking a mall category across three levels: a first-level list, a
 * second-level list and a MallThirdCategoryView overlay added into the same container.
 * loadCategories fetches the tree through MallApiClient and puts a locally built unlimited entry
 * at index 0. selectCategoryById then rebuilds the lists around a category id and reports the
 * match with fromUser false. Taps drill down through onFirstLevelClick and onSecondLevelClick;
 * tapping a leaf or a third-level entry commits the choice, reports it with fromUser true and
 * calls hideAnimated. topCategory and subCategory follow what the user is browsing, while the
 * selected* fields hold the committed choice, and the end of each hide animation calls
 * reselectCurrent to rebuild the lists from that choice.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.MallApiClient;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.adapter.MallListCategoryAdapter;
import cn.calsaza.uikit.ui.mall.databinding.ViewMallSearchListCategoryExpandBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索列表展开的商城分类
 */
public class MallSearchListCategoryExpandView extends BaseBindingView<ViewMallSearchListCategoryExpandBinding> {

    /**
     * Told when the mask behind the panel is tapped, after the hide animation has been started.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * fromUser is true for taps on a list entry and false when the choice comes from loading or
     * from selectCategoryById, including its re-run after each hide animation.
     */
    public interface OnSelectMallCategoryListener {
        void onCategorySelected(MallLowerCategoryResp category, boolean fromUser);
    }

    private MallApiClient client;
    /**
     * Top-level categories in first-list order; after a load, index 0 is the unlimited entry from
     * addUnlimitedItem and the server data follows it.
     */
    private final List<MallLowerCategoryResp> categoryList = new ArrayList<>();
    private MallListCategoryAdapter firstLevelAdapter;
    private MallListCategoryAdapter secondLevelAdapter;
    /**
     * Overlay for third-level entries, built in initView rather than inflated with the binding.
     */
    private MallThirdCategoryView thirdCategoryView;

    /**
     * Committed choice: the top-level parent, the second-level parent and the chosen entry itself.
     * They are set when a tap commits, by selectCategoryById, or cleared by reset, and are what
     * reselectCurrent and the getters read.
     */
    private MallLowerCategoryResp selectedFirstCategory;
    private MallLowerCategoryResp selectedSubCategory;
    private MallLowerCategoryResp selectedCategory;
    /**
     * True when selectedCategory came from the third level; refreshVisibility uses it to decide
     * whether the overlay is shown again.
     */
    private boolean selectedThirdLevel = false;

    /**
     * Browsing path, set as the user taps down the levels before anything is committed, and copied
     * into the selected* fields when a leaf is tapped.
     */
    private MallLowerCategoryResp topCategory;
    private MallLowerCategoryResp subCategory;

    private OnDismissListener dismissListener;
    private OnSelectMallCategoryListener selectListener;

    /**
     * When true, a first-level tap commits at once even if the category has children, and the
     * second list and overlay are kept hidden.
     */
    private boolean collapsed = false;

    /**
     * Prefix for the copied first entry of each child list and name of the unlimited entry; both
     * are set by refreshText.
     */
    private String allText;
    private String unlimitedText;

    public MallSearchListCategoryExpandView(@NonNull Context context) {
        this(context, null);
    }

    public MallSearchListCategoryExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallSearchListCategoryExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds all three levels around the category with this id and commits it. An empty or null
     * id selects categoryList index 0, so the list must not be empty. Otherwise the top-level
     * categories are walked in order, and the first hit wins: a childless top-level entry, a
     * childless second-level entry (the prefixed copy included), or any third-level entry. If
     * nothing matches, only the second list and the overlay are hidden and the listener is not
     * called.
     */
    private void selectCategoryById(String categoryId) {
        if (getBinding() == null) {
            return;
        }
        // Starts from a hidden second list and overlay, so each branch below only shows what the
        // found category needs.
        thirdCategoryView.hideAnimated();
        getBinding().rvSecondCategory.setVisibility(GONE);
        // TextUtils.isEmpty treats null as empty, so the null id that reset passes through
        // loadCategories lands here too.
        if (TextUtils.isEmpty(categoryId)) {
            topCategory = categoryList.get(0);
            subCategory = null;
            selectedFirstCategory = topCategory;
            selectedSubCategory = null;
            selectedCategory = categoryList.get(0);
            selectedThirdLevel = false;
            if (selectListener != null) {
                selectListener.onCategorySelected(selectedCategory, false);
            }
            firstLevelAdapter.clearSelectionAndNotify();
            firstLevelAdapter.setSelectedPosition(0);
            thirdCategoryView.hideAnimated();
            // The second list is shown only when the index-0 entry has a non-empty child list;
            // otherwise it stays hidden from the step above.
            if (selectedCategory.getLowerCategoryList() != null && !selectedCategory.getLowerCategoryList().isEmpty()) {
                secondLevelAdapter.clearSelectionAndNotify();
                getBinding().rvSecondCategory.setVisibility(VISIBLE);
                List<MallLowerCategoryResp> items = new ArrayList<>();
                MallLowerCategoryResp allItem = copyWithPrefix(selectedCategory);
                if (allItem != null) {
                    items.add(allItem);
                }
                items.addAll(selectedCategory.getLowerCategoryList());
                secondLevelAdapter.refresh(items);
            }
        } else {
            // Example: with categoryList [unlimited, A "1" with child B "2" with child C "3"], id
            // "3" is found as C in [copy of B, C], giving first position 1, second position 1 (B
            // in [copy of A, B]) and third position 1.
            for (MallLowerCategoryResp category : categoryList) {
                if (category == null) {
                    continue;
                }
                // The child list is built before any test, since both a top-level hit and a
                // second-level hit show it in the second list.
                List<MallLowerCategoryResp> lowerCategoryList = category.getLowerCategoryList();
                List<MallLowerCategoryResp> items = new ArrayList<>();
                MallLowerCategoryResp allItem = copyWithPrefix(category);
                if (allItem != null) {
                    items.add(allItem);
                }
                if (lowerCategoryList != null && !lowerCategoryList.isEmpty()) {
                    items.addAll(category.getLowerCategoryList());
                }
                // A top-level entry matches here only when it has no children; otherwise the
                // search goes on into its child list.
                if (categoryId.equals(category.getId()) && !category.hasLower()) {
                    // categoryId is never empty in this branch, so firstPosition is the entry's
                    // index in categoryList.
                    int firstPosition = TextUtils.isEmpty(categoryId) ? 0 : categoryList.indexOf(category);
                    topCategory = category;
                    subCategory = null;
                    selectedFirstCategory = topCategory;
                    selectedSubCategory = null;
                    selectedCategory = category;
                    selectedThirdLevel = false;
                    if (selectListener != null) {
                        selectListener.onCategorySelected(category, false);
                    }
                    firstLevelAdapter.clearSelectionAndNotify();
                    firstLevelAdapter.setSelectedPosition(firstPosition);
                    secondLevelAdapter.clearSelectionAndNotify();
                    // The second list is shown even for a childless entry, holding just its
                    // prefixed copy.
                    getBinding().rvSecondCategory.setVisibility(VISIBLE);
                    secondLevelAdapter.refresh(items);
                    thirdCategoryView.hideAnimated();
                    return;
                }
                for (MallLowerCategoryResp item : items) {
                    if (item == null) {
                        continue;
                    }
                    // Second-level entries match only when they have no children; a parent entry
                    // is searched one level further down instead.
                    if (categoryId.equals(item.getId()) && !item.hasLower()) {
                        int firstPosition = TextUtils.isEmpty(categoryId) ? 0 : categoryList.indexOf(category);
                        topCategory = category;
                        subCategory = item;
                        selectedFirstCategory = category;
                        selectedSubCategory = item;
                        selectedCategory = item;
                        selectedThirdLevel = false;
                        if (selectListener != null) {
                            selectListener.onCategorySelected(item, false);
                        }
                        firstLevelAdapter.clearSelectionAndNotify();
                        firstLevelAdapter.setSelectedPosition(firstPosition);
                        // The position counts the prefixed copy at index 0, so the first real
                        // child is at 1.
                        int secondPosition = items.indexOf(item);
                        secondLevelAdapter.clearSelectionAndNotify();
                        getBinding().rvSecondCategory.setVisibility(VISIBLE);
                        // The highlight is set after refresh so its position indexes the new
                        // items.
                        secondLevelAdapter.refresh(items);
                        secondLevelAdapter.clearSelectionAndNotify();
                        secondLevelAdapter.setSelectedPosition(secondPosition);
                        // 延迟滚动，等待列表刷新完成
                        getBinding().rvSecondCategory.postDelayed(() -> scrollSecondTo(secondPosition), 100L);
                        thirdCategoryView.hideAnimated();
                        return;
                    }
                    List<MallLowerCategoryResp> lowerList = item.getLowerCategoryList();
                    if (lowerList != null && !lowerList.isEmpty()) {
                        // Third-level candidates are built as the overlay's list is in
                        // onSecondLevelClick: the prefixed copy of the second-level entry, then
                        // its children.
                        List<MallLowerCategoryResp> lowerItems = new ArrayList<>();
                        MallLowerCategoryResp lowerAll = copyWithPrefix(item);
                        if (lowerAll != null) {
                            lowerItems.add(lowerAll);
                        }
                        lowerItems.addAll(lowerList);
                        for (MallLowerCategoryResp lowerItem : lowerItems) {
                            if (lowerItem == null) {
                                continue;
                            }
                            // Any id match counts here, with or without children, because the
                            // search goes no deeper.
                            if (categoryId.equals(lowerItem.getId())) {
                                int firstPosition = TextUtils.isEmpty(categoryId) ? 0 : categoryList.indexOf(category);
                                topCategory = category;
                                subCategory = item;
                                selectedFirstCategory = category;
                                selectedSubCategory = item;
                                selectedCategory = lowerItem;
                                selectedThirdLevel = true;
                                if (selectListener != null) {
                                    selectListener.onCategorySelected(lowerItem, false);
                                }
                                firstLevelAdapter.clearSelectionAndNotify();
                                firstLevelAdapter.setSelectedPosition(firstPosition);
                                // The second list highlights the third-level entry's parent, at
                                // its index in items.
                                int secondPosition = items.indexOf(item);
                                secondLevelAdapter.clearSelectionAndNotify();
                                getBinding().rvSecondCategory.setVisibility(VISIBLE);
                                secondLevelAdapter.refresh(items);
                                secondLevelAdapter.clearSelectionAndNotify();
                                secondLevelAdapter.setSelectedPosition(secondPosition);
                                // 延迟滚动，等待列表刷新完成
                                getBinding().rvSecondCategory.postDelayed(() -> scrollSecondToThirdParent(secondPosition), 100L);
                                // The overlay receives the same lowerItems list, so thirdPosition
                                // lines up with what it shows.
                                int thirdPosition = lowerItems.indexOf(lowerItem);
                                thirdCategoryView.setCategories(lowerItems);
                                thirdCategoryView.selectPosition(thirdPosition);
                                thirdCategoryView.showAnimated();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs when the hide animation ends. It rebuilds the lists from the committed choice, which
     * undoes any drill-down the user browsed without committing, and it reports that choice again
     * with fromUser false. It does nothing before the first commit or after reset. A committed
     * unlimited entry has an empty id, so it goes back to index 0.
     */
    private void reselectCurrent() {
        if (selectedCategory != null) {
            selectCategoryById(selectedCategory.getId());
        }
    }

    /**
     * The empty id routes this entry to the index-0 branch of selectCategoryById, and parent id
     * "0" makes refreshVisibility treat it as top-level. Its name is copied from unlimitedText at
     * the time of the call.
     */
    private void addUnlimitedItem() {
        MallLowerCategoryResp item = new MallLowerCategoryResp();
        item.setName(unlimitedText);
        item.setId("");
        item.setParentId("0");
        categoryList.add(item);
    }

    /**
     * Builds the first entry of a child list, which stands for the parent itself. It shares the
     * parent's id and parent id but has no child list set, and its name is allText directly
     * followed by the parent's name, e.g. "All" and "Shoes" give "AllShoes". Returns null only for
     * a null category.
     */
    private MallLowerCategoryResp copyWithPrefix(MallLowerCategoryResp category) {
        if (category == null) {
            return null;
        }
        MallLowerCategoryResp item = new MallLowerCategoryResp();
        item.setName(allText + category.getName());
        item.setId(category.getId());
        item.setParentId(category.getParentId());
        return item;
    }

    /**
     * Matches by id, not by reference, because the prefixed copies are new objects that share an
     * id with their source. Returns the first index, or -1 for a null target, a null or empty
     * list, or no match; entries with a null id never match. Example: a target with id "2" in
     * [copy "1", B "2"] gives 1.
     */
    private int indexOfCategory(MallLowerCategoryResp target, List<MallLowerCategoryResp> items) {
        if (target == null || items == null || items.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            MallLowerCategoryResp item = items.get(i);
            if (item != null) {
                String itemId = item.getId();
                String targetId = target.getId();
                if (itemId != null && itemId.equals(targetId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Tapping the mask dismisses without committing; the hide animation then restores the last
     * committed choice.
     */
    private void onCloseClicked(View view) {
        hideAnimated();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Records the tapped entry as the browsing top level before deciding what to do with it.
     */
    private void onFirstLevelClick(int firstPosition, int secondPosition, MallLowerCategoryResp category) {
        topCategory = category;
        // In collapsed mode the tap commits the top-level entry directly, leaving
        // selectedSubCategory as it was.
        if (collapsed) {
            selectedFirstCategory = category;
            selectedCategory = category;
            selectedThirdLevel = false;
            if (selectListener != null) {
                selectListener.onCategorySelected(category, true);
            }
            hideAnimated();
        } else {
            // Opening a parent only refills the second list; nothing is committed or reported
            // until a leaf is tapped.
            if (category.hasLower()) {
                secondLevelAdapter.clearSelectionAndNotify();
                getBinding().rvSecondCategory.setVisibility(VISIBLE);
                List<MallLowerCategoryResp> items = new ArrayList<>();
                MallLowerCategoryResp allItem = copyWithPrefix(category);
                if (allItem != null) {
                    items.add(allItem);
                }
                if (category.getLowerCategoryList() != null) {
                    items.addAll(category.getLowerCategoryList());
                }
                secondLevelAdapter.refresh(items);
                // Highlights the committed entry if it is in this list; otherwise its committed
                // second-level parent, so a committed third-level choice still marks the path to
                // it. If neither is present, nothing is highlighted.
                int selectedSubIndex = indexOfCategory(selectedCategory, items);
                if (selectedSubIndex >= 0) {
                    secondLevelAdapter.setSelectedPosition(selectedSubIndex);
                } else {
                    selectedSubIndex = indexOfCategory(selectedSubCategory, items);
                    if (selectedSubIndex >= 0) {
                        secondLevelAdapter.setSelectedPosition(selectedSubIndex);
                    }
                }
            } else {
                selectedFirstCategory = topCategory;
                selectedCategory = category;
                selectedThirdLevel = false;
                if (selectListener != null) {
                    selectListener.onCategorySelected(category, true);
                }
                hideAnimated();
            }
        }
    }

    /**
     * Records the tapped entry as the browsing second level. A parent opens the overlay, and a
     * leaf commits with the current browsing path.
     */
    private void onSecondLevelClick(int firstPosition, int secondPosition, MallLowerCategoryResp category) {
        subCategory = category;
        if (category.hasLower()) {
            thirdCategoryView.clearSelection();
            List<MallLowerCategoryResp> items = new ArrayList<>();
            MallLowerCategoryResp allItem = copyWithPrefix(category);
            if (allItem != null) {
                items.add(allItem);
            }
            if (category.getLowerCategoryList() != null) {
                items.addAll(category.getLowerCategoryList());
            }
            thirdCategoryView.setCategories(items);
            thirdCategoryView.showAnimated();
            // Only a committed entry is highlighted in the overlay; after clearSelection above, a
            // parent off the committed path shows no highlight.
            int selectedThirdIndex = indexOfCategory(selectedCategory, items);
            if (selectedThirdIndex >= 0) {
                thirdCategoryView.selectPosition(selectedThirdIndex);
            }
        } else {
            selectedFirstCategory = topCategory;
            selectedSubCategory = subCategory;
            selectedCategory = category;
            selectedThirdLevel = false;
            if (selectListener != null) {
                selectListener.onCategorySelected(category, true);
            }
            hideAnimated();
        }
    }

    /**
     * Commits the overlay entry with the browsing path that led to it; selectedThirdLevel lets
     * refreshVisibility reopen the overlay later.
     */
    private void onThirdLevelClick(MallLowerCategoryResp category) {
        selectedFirstCategory = topCategory;
        selectedSubCategory = subCategory;
        selectedCategory = category;
        selectedThirdLevel = true;
        if (selectListener != null) {
            selectListener.onCategorySelected(category, true);
        }
        hideAnimated();
    }

    /**
     * Runs from postDelayed, so getBinding is read when the delay ends rather than when the scroll
     * was scheduled.
     */
    private void scrollSecondTo(int secondPosition) {
        getBinding().rvSecondCategory.scrollToPosition(secondPosition);
    }

    private void scrollSecondToThirdParent(int secondPosition) {
        getBinding().rvSecondCategory.scrollToPosition(secondPosition);
    }

    @Override
    protected ViewMallSearchListCategoryExpandBinding createBinding() {
        // Inflates the layout with this view as parent and attaches it as this view's children.
        return ViewMallSearchListCategoryExpandBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 显示顶级分类列表
     *
     * @param categoryIdParam 默认选择
     */
    public void loadCategories(String categoryIdParam) {
        // The request is asynchronous, and each callback clears categoryList first, so repeated
        // calls do not stack entries. On failure or empty data the list holds only the unlimited
        // entry, which is reported with fromUser false without touching the selected* fields.
        client.loadLowerCategories(new ResultCallback<List<MallLowerCategoryResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                categoryList.clear();
                addUnlimitedItem();
                firstLevelAdapter.refresh(categoryList);
                if (selectListener != null) {
                    selectListener.onCategorySelected(categoryList.get(0), false);
                }
            }

            @Override
            public void onSuccess(List<MallLowerCategoryResp> data) {
                if (data == null || data.isEmpty()) {
                    categoryList.clear();
                    addUnlimitedItem();
                    firstLevelAdapter.refresh(categoryList);
                    if (selectListener != null) {
                        selectListener.onCategorySelected(categoryList.get(0), false);
                    }
                    return;
                }
                categoryList.clear();
                addUnlimitedItem();
                // The unlimited entry goes in before the server data so it stays at index 0, which
                // the empty-id branch of selectCategoryById relies on.
                categoryList.addAll(data);
                // The first list is refreshed before selectCategoryById so the positions it
                // selects exist in the adapter.
                firstLevelAdapter.refresh(categoryList);
                selectCategoryById(categoryIdParam);
            }
        });
    }

    /**
     * Hides the second list as well as the overlay, leaving only the first level; setCollapsed
     * uses it for collapsed mode.
     */
    public void hideThirdLevel() {
        if (getBinding() == null) {
            return;
        }
        getBinding().rvSecondCategory.setVisibility(GONE);
        thirdCategoryView.hideAnimated();
    }

    /**
     * Restores the second list and overlay to match the committed choice. A parentId other than
     * empty or "0" marks a choice below the top level, so the second list is shown, and the
     * overlay only for a third-level choice. The unlimited entry has parent "0", so only the
     * overlay is hidden. With no committed choice nothing changes.
     */
    public void refreshVisibility() {
        if (getBinding() == null) {
            return;
        }
        if (selectedCategory == null) {
            return;
        }
        String parentId = selectedCategory.getParentId();
        if (!TextUtils.isEmpty(parentId) && !parentId.equals("0")) {
            getBinding().rvSecondCategory.setVisibility(VISIBLE);
            if (selectedThirdLevel) {
                thirdCategoryView.showAnimated();
            } else {
                thirdCategoryView.hideAnimated();
            }
        } else {
            thirdCategoryView.hideAnimated();
        }
    }

    /**
     * <p>顶级分类有可能返回为null，比如网络异常未显示数据时也未选择时</p>
     *
     * @return 当前选择的最顶级被选择的分类或null
     */
    public MallLowerCategoryResp getSelectedFirstMallCategory() {
        return selectedFirstCategory;
    }

    public MallLowerCategoryResp getSelectedMallCategory() {
        return selectedCategory;
    }

    @Override
    public void initConfigBeforeView() {
        // Creates the API client and loads the texts before the views, so the unlimited entry and
        // prefixed copies have names once loading starts.
        client = new MallApiClient(context);
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        // Tapping the mask around the lists closes the panel.
        getBinding().viewMask.setOnClickListener(this::onCloseClicked);
        getBinding().rvFirstCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Both lists get the same divider built from the mall_category_divider colour.
        HorizontalDividerItemDecoration firstDivider = new HorizontalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.mall_category_divider, 10))
                .c0(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.mall_category_divider, 7))
                .J(true)
                .build();
        getBinding().rvFirstCategory.addItemDecoration(firstDivider);
        firstLevelAdapter = new MallListCategoryAdapter(context, false);
        getBinding().rvFirstCategory.setAdapter(firstLevelAdapter);
        firstLevelAdapter.setOnClickItemListener((firstPosition, secondPosition, category) -> {
            onFirstLevelClick(firstPosition, secondPosition, category);
        });
        getBinding().rvSecondCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        HorizontalDividerItemDecoration secondDivider = new HorizontalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.mall_category_divider, 10))
                .c0(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.mall_category_divider, 7))
                .J(true)
                .build();
        getBinding().rvSecondCategory.addItemDecoration(secondDivider);
        secondLevelAdapter = new MallListCategoryAdapter(context, true);
        getBinding().rvSecondCategory.setAdapter(secondLevelAdapter);
        secondLevelAdapter.setOnClickItemListener((firstPosition, secondPosition, category) -> {
            onSecondLevelClick(firstPosition, secondPosition, category);
        });
        // The overlay is created in code, hidden from the start, and added as the last child of
        // the category container, filling it.
        thirdCategoryView = new MallThirdCategoryView(context);
        thirdCategoryView.setOnSelectMallThirdCategoryListener(this::onThirdLevelClick);
        thirdCategoryView.hideAnimated();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        getBinding().layoutCategoryContainer.addView(thirdCategoryView, layoutParams);
    }

    /**
     * Clears every committed and browsing field and the list highlights, then reloads with no id.
     * When the load succeeds, index 0 is committed again and reported with fromUser false; a
     * failed load still reports the unlimited entry.
     */
    public void reset() {
        topCategory = null;
        subCategory = null;
        selectedFirstCategory = null;
        selectedSubCategory = null;
        selectedCategory = null;
        firstLevelAdapter.clearSelection();
        secondLevelAdapter.clearSelection();
        thirdCategoryView.clearSelection();
        loadCategories(null);
    }

    /**
     * Slides the category container up by its own height while the mask fades out. Only the fade
     * has a listener, so the view turns GONE and reselectCurrent runs when the shorter mask fade
     * finishes, before the slide is over.
     */
    public void hideAnimated() {
        if (getBinding() == null) {
            return;
        }
        // 关闭时间为200
        Animation hideTranslate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                -1
        );
        hideTranslate.setDuration(200L);
        getBinding().layoutCategoryContainer.startAnimation(hideTranslate);
        // 关闭时间为150
        Animation hideAlpha = new AlphaAnimation(1, 0);
        hideAlpha.setDuration(150L);
        hideAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                reselectCurrent();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        getBinding().viewMask.startAnimation(hideAlpha);
    }

    /**
     * Also serves as the show method. It stores the mode, adjusts the second list and overlay for
     * it, makes the view visible, and slides the container down from one own height above while
     * the mask fades in.
     */
    public void setCollapsed(boolean nextCollapsed) {
        if (getBinding() == null) {
            return;
        }
        collapsed = nextCollapsed;
        if (nextCollapsed) {
            hideThirdLevel();
        } else {
            refreshVisibility();
        }
        setVisibility(VISIBLE);
        // 展开时间为200
        Animation showTranslate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                -1,
                TranslateAnimation.RELATIVE_TO_SELF,
                0
        );
        showTranslate.setDuration(200L);
        getBinding().layoutCategoryContainer.startAnimation(showTranslate);
        // 展示时间为150
        Animation showAlpha = new AlphaAnimation(0, 1);
        showAlpha.setDuration(150L);
        getBinding().viewMask.startAnimation(showAlpha);
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {
        // A null config falls back to the built-in strings. New texts only reach entries built
        // afterwards; the unlimited entry and existing copies keep their old names until the next
        // load or rebuild.
        allText = configResp == null ? context.getString(MallResources.StringRes2.text_all) : configResp.getTextAll();
        unlimitedText = configResp == null ? context.getString(MallResources.StringRes2.text_unlimited_category) : configResp.getTextUnlimitedCategory();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    public void setOnSelectMallCategoryListener(OnSelectMallCategoryListener onSelectListener) {
        this.selectListener = onSelectListener;
    }
}

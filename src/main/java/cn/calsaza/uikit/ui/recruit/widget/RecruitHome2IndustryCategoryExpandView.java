/*
 * Drives a slide-up panel for picking up to MAX_SELECT_COUNT industry categories from two columns:
 * top-level entries on the left and the children of the opened entry on the right, with picked
 * items shown as a bottom strip. The category tree is fetched once from the constructor and kept
 * in allList; a caller's preset list in selectedList is marked onto that tree by id and parent id,
 * whichever of the two arrives last. Taps on either column or on the strip go through selectItem
 * and deselectItem, which keep the strip, both adapters and the count text in step. Confirm hands
 * the strip's items to the listener, remove hands it null, and every hide resets the adapters and
 * flags once the mask fade ends.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.RecruitIndustryCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.FirstIndustryCategoryAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.LowerIndustryCategoryAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitSelectedIndustryCategoryAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 招聘首页行业分类选择面板
 */
public class RecruitHome2IndustryCategoryExpandView extends BaseView {

    /**
     * Cap on picked items, compared against the strip adapter's item count and shown in the
     * panel's limit label.
     */
    public static final int MAX_SELECT_COUNT = 3;
    private View maskView;
    private ViewGroup panelView;
    private TextView titleText;
    private TextView hintText;
    private RecyclerView lowerRecyclerView;
    private FirstIndustryCategoryAdapter firstAdapter;
    private LowerIndustryCategoryAdapter lowerAdapter;
    private TextView confirmButton;
    private TextView countText;
    private RecruitSelectedIndustryCategoryAdapter selectedAdapter;
    private TextView removeButton;
    private TextView alreadyChooseText;
    private String maxChooseHint;
    private RecruitApiClient client;
    /**
     * Full category tree from the last successful load; null until then and kept across hides,
     * where only its flags and counters are reset.
     */
    private List<RecruitIndustryCategoryResp> allList;
    /**
     * Preset selection from setSelectedIndustryCategoryList; set to null by resetState.
     */
    private List<RecruitIndustryCategoryResp> selectedList;

    private OnConfirmSelectedIndustryCategoryListener listener;

    public RecruitHome2IndustryCategoryExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitHome2IndustryCategoryExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitHome2IndustryCategoryExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // client is assigned only in initConfigBeforeView, so this load needs that step to have
        // run inside super(...).
        loadIndustryCategories();
    }

    /**
     * 加载数据
     */
    private void loadIndustryCategories() {
        client.getIndustryCategories(new ResultCallback<List<RecruitIndustryCategoryResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitIndustryCategoryResp> response) {
                // The response is copied into a new list, but the copy holds the same item
                // objects, whose flags and counters are then changed in place.
                allList = new ArrayList<>(response);
                // A preset stored before the load finished is applied here, so callers may set it
                // first.
                applySelectedList();
                selectDefaultItem();
            }

            // On failure allList keeps its earlier value and the panel gets no data from this
            // call.
            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * Runs at the end of hidePanel: empties all three adapters and the preset, then zeroes flags
     * and counters on allList so the next show starts from a clean tree. The count text is not
     * reset here.
     */
    private void resetState() {
        firstAdapter.clearSelection();
        firstAdapter.refresh(null);
        lowerAdapter.clearSelection();
        lowerAdapter.refresh(null);
        selectedAdapter.refresh(null);
        selectedList = null;
        clearSelection();
    }

    /**
     * 选中默认项：有已选的则定位到第一个已选项，否则定位到第一项
     */
    private void selectDefaultItem() {
        // Without a preset selection, the first entry is opened if it has children. Otherwise the
        // first top-level entry with a mark or a counter above zero is opened if it has children.
        // If none matches, nothing is opened.
        if (allList == null || allList.isEmpty()) return;
        // 如果列表没有选择的
        if (selectedList == null || selectedList.isEmpty()) {
            RecruitIndustryCategoryResp first = allList.get(0);
            // 定位到第一项
            if (first.hasLower()) onCategorySelected(0, first);
            return;
        }

        for (RecruitIndustryCategoryResp resp : allList) {
            if (resp != null && (resp.isSelect() || resp.getSelectedCount() > 0)) {
                // indexOf recovers the left-column position of the matched entry for
                // onCategorySelected.
                if (resp.hasLower()) onCategorySelected(allList.indexOf(resp), resp);
                break;
            }
        }

    }

    /**
     * Adds one item to the strip and marks it in both columns; unlike deselectItem, it leaves the
     * item's own selected count unchanged. The count text then shows the strip's new size, e.g. 2
     * after a second pick.
     */
    private void selectItem(RecruitIndustryCategoryResp item) {
        if (item == null) {
            return;
        }

        // 添加到底部列表中
        selectedAdapter.appendItems(Collections.singletonList(item));
        // 更新一级菜单选择数量
        firstAdapter.updateSelectedItem(item, true);
        // 更新下级列表
        lowerAdapter.selectById(item, true);
        // 设置个数
        int count = selectedAdapter.getItemCount();
        countText.setText(String.valueOf(count));
    }

    private void deselectItem(RecruitIndustryCategoryResp item) {
        if (item == null) {
            return;
        }

        // 从底部删除掉
        selectedAdapter.removeItemById(item);
        // The item's own counter drops by one before the first-level adapter updates from it.
        item.setSelectedCount(item.getSelectedCount() - 1);
        // 一级列表
        firstAdapter.updateSelectedItem(item, false);
        // 下级列表
        lowerAdapter.selectById(item, false);
        // 计数
        int count = selectedAdapter.getItemCount();
        countText.setText(String.valueOf(count));
    }

    @Override
    public void initConfigBeforeView() {
        client = new RecruitApiClient(context);
        TextSiteConfigResp response = LanguageConfigCache.getSiteConfig(context);
        refreshText(response);
    }

    @Override
    public void initView() {
        View view = View.inflate(context, RecruitResources.Layout2.view_recruit_home2_industry_category_expand, this);

        maskView = getView(view, RecruitResources.Id.view_industry_mask);
        // A tap on the dimmed area closes the panel.
        maskView.setOnClickListener(this::onMaskClick);

        panelView = getView(view, RecruitResources.Id.layout_industry_panel);
        // A no-op listener makes the panel clickable, so taps on its blank areas are consumed
        // there instead of reaching views beneath it.
        panelView.setOnClickListener(RecruitHome2IndustryCategoryExpandView::ignoreClick);

        titleText = getView(view, RecruitResources.Id.tv_industry_title);
        hintText = getView(view, RecruitResources.Id.tv_industry_hint);
        alreadyChooseText = getView(view, RecruitResources.Id.tv_already_choose);

        RecyclerView rvFirst = getView(view, RecruitResources.Id.rv_first_industry);
        rvFirst.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration firstItemDecoration = new HorizontalDividerItemDecoration
                .b_2(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.industry_divider, 0))
                .c0(PaintFactory.createColorResPaint(context, RecruitResources.Color2.industry_divider, 20f))
                .J(true)
                .Y();
        rvFirst.addItemDecoration(firstItemDecoration);
        firstAdapter = new FirstIndustryCategoryAdapter(context);
        rvFirst.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickListener(this::onFirstItemClick);

        lowerRecyclerView = getView(view, RecruitResources.Id.rv_lower_industry);
        lowerRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration lowerItemDecoration = new HorizontalDividerItemDecoration
                .b_2(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.industry_divider, 0))
                .c0(PaintFactory.createColorResPaint(context, RecruitResources.Color2.industry_divider, 20f))
                .J(true)
                .Y();
        lowerRecyclerView.addItemDecoration(lowerItemDecoration);
        lowerAdapter = new LowerIndustryCategoryAdapter(context);
        lowerRecyclerView.setAdapter(lowerAdapter);
        lowerAdapter.setListener(this::onLowerItemClick);

        confirmButton = getView(view, RecruitResources.Id.tv_industry_confirm);
        confirmButton.setOnClickListener(this::onConfirmClick);
        removeButton = getView(view, RecruitResources.Id.tv_industry_remove);
        removeButton.setOnClickListener(this::onRemoveClick);
        countText = getView(view, RecruitResources.Id.tv_selected_count);
        TextView maxCountText = getView(view, RecruitResources.Id.tv_max_select_count);
        // The limit label shows the constant, 3.
        maxCountText.setText(String.valueOf(MAX_SELECT_COUNT));

        RecyclerView rvSelected = getView(view, RecruitResources.Id.rv_selected_industry);
        rvSelected.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvSelected.addItemDecoration(new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.industry_divider, 10))
                .W(PaintFactory.createColorResPaint(context, RecruitResources.Color2.industry_divider, 10))
                .J(true)
                .U()
        );
        selectedAdapter = new RecruitSelectedIndustryCategoryAdapter(context);
        rvSelected.setAdapter(selectedAdapter);
        // Tapping a chip in the strip removes that pick.
        selectedAdapter.setOnItemClickListener(this::onSelectedItemClick);
    }

    private void onMaskClick(View view) {
        // Returns early when isFastDoubleClick reports a repeated tap on the mask.
        if (CommonUtil.isFastDoubleClick(maskView)) return;
        hidePanel();
    }

    private void onFirstItemClick(int position, int colum, RecruitIndustryCategoryResp resp) {
        onCategorySelected(position, resp);
    }

    private void onLowerItemClick(int position, int column, RecruitIndustryCategoryResp item) {
        // An unselected item is added only while fewer than MAX_SELECT_COUNT are picked; with 3
        // already in the strip, the hint toast shows and nothing changes. A selected item can
        // always be removed.
        if (!item.isSelect()) {
            if (selectedAdapter.getItemCount() >= MAX_SELECT_COUNT) {
                CommonUtil.showToast(context, maxChooseHint);
                return;
            }
            selectItem(item);
        } else {
            deselectItem(item);
        }
    }

    private void onConfirmClick(View view) {
        if (CommonUtil.isFastDoubleClick(confirmButton)) return;

        if (listener != null) {
            // The listener receives the strip adapter's current items; the panel then hides and
            // resets.
            listener.onConfirm(selectedAdapter.getItems());
        }

        hidePanel();
    }

    private void onRemoveClick(View view) {
        if (CommonUtil.isFastDoubleClick(removeButton)) return;

        if (listener != null) {
            // Null is passed instead of a list; the panel then hides and resets as it does on
            // confirm.
            listener.onConfirm(null);
        }

        hidePanel();
    }

    private void onSelectedItemClick(int position, int column, RecruitIndustryCategoryResp item) {
        deselectItem(item);
    }

    public void hidePanel() {
        // The panel slides down by its own full height over 200ms while the mask fades out over
        // 150ms.
        Animation animSlide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        animSlide.setDuration(200);
        panelView.startAnimation(animSlide);

        Animation animAlpha = new AlphaAnimation(1, 0);
        animAlpha.setDuration(150);
        // Hiding and resetState are tied to the shorter mask fade, so they run at about 150ms
        // while the panel slide is still going.
        animAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                resetState();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        maskView.startAnimation(animAlpha);
    }

    public void showPanel() {
        // Made visible first so the enter animations have a shown view to run on.
        setVisibility(VISIBLE);

        // Slides the panel up from one own height below into place.
        Animation animSlide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animSlide.setDuration(200);
        panelView.startAnimation(animSlide);

        Animation animAlpha = new AlphaAnimation(0, 1);
        animAlpha.setDuration(150);
        maskView.startAnimation(animAlpha);
    }

    private static void ignoreClick(View view) {

    }

    @Override
    public void refreshText(TextSiteConfigResp response) {
        // The hint is stored for toasts; the null checks let this run before initView has assigned
        // the views, when only the hint gets set. A null config uses the bundled strings.
        maxChooseHint = response == null ? context.getString(RecruitResources.StringRes2.max_choose_three_items) : response.getTextMaxChooseThreeItems();
        if (titleText != null) {
            titleText.setText(response == null ? context.getString(RecruitResources.StringRes2.expect_industry) : response.getTextExpectIndustry());
        }
        if (hintText != null) {
            hintText.setText(response == null ? context.getString(RecruitResources.StringRes2.choose_industry_hint) : response.getTextChooseIndustryHint());
        }
        if (alreadyChooseText != null) {
            alreadyChooseText.setText(response == null ? context.getString(RecruitResources.StringRes2.already_choose) : response.getTextAlreadyChoose());
        }
        if (removeButton != null) {
            removeButton.setText(response == null ? context.getString(RecruitResources.StringRes2.remove) : response.getTextRemove());
        }
        if (confirmButton != null) {
            confirmButton.setText(response == null ? context.getString(RecruitResources.StringRes2.confirm) : response.getTextConfirm());
        }
    }

    private void onCategorySelected(int position, RecruitIndustryCategoryResp resp) {
        // 有下级时展示下级列表，否则直接切换选中状态
        if (resp.hasLower()) {
            // Opening a parent marks its left row, shows the right column and clears the right
            // adapter's selection before loading that parent's children.
            firstAdapter.setSelectedPosition(position);
            lowerRecyclerView.setVisibility(VISIBLE);
            lowerAdapter.clearSelection();
            lowerAdapter.setSelectedParent(resp);
            lowerAdapter.refresh(resp.getLowerIndustryCategoryList());
        } else {
            lowerRecyclerView.setVisibility(GONE);
            // A leaf toggles; the cap check runs before any change, so a refused pick leaves the
            // left row untouched, while a deselect always goes through.
            boolean selected = !resp.isSelect();
            // 选中最多不能大于3个
            if (selected && selectedAdapter.getItemCount() >= MAX_SELECT_COUNT) {
                CommonUtil.showToast(context, maxChooseHint);
                return;
            }

            firstAdapter.setItemSelected(position, selected);
            // 如果是选中的
            if (selected) {
                selectItem(resp);
            } else {
                deselectItem(resp);
            }
        }
    }

    public void setOnConfirmSelectedIndustryCategoryListener(OnConfirmSelectedIndustryCategoryListener listener) {
        this.listener = listener;
    }

    /**
     * 设置默认选中列表
     */
    public void setSelectedIndustryCategoryList(List<RecruitIndustryCategoryResp> recruitIndustryCategoryResps) {
        // Works in either order with the tree load: if allList is still null, applySelectedList
        // refreshes the left column with null and selectDefaultItem returns, and the load's
        // success applies this stored preset later. The count text is set from the given list's
        // size, not from the strip adapter.
        selectedList = recruitIndustryCategoryResps;
        // 设置底部个数
        countText.setText(recruitIndustryCategoryResps == null ? "0" : String.valueOf(recruitIndustryCategoryResps.size()));
        // 设置底部条目列表
        selectedAdapter.refresh(recruitIndustryCategoryResps);
        // 设置一级列表选中
        applySelectedList();
        selectDefaultItem();
    }

    public void clearSelection() {
        // Does nothing until the tree has loaded.
        if (allList == null || allList.isEmpty()) return;
        for (RecruitIndustryCategoryResp resp : allList) {
            if (resp == null) continue;
            resp.setSelectedCount(0);
            resp.setSelect(false);
            if (resp.hasLower()) {
                // Resets only two levels; each child list is rebuilt as a new list holding the
                // same objects and set back on its parent.
                List<RecruitIndustryCategoryResp> result = new ArrayList<>();
                for (RecruitIndustryCategoryResp lower : resp.getLowerIndustryCategoryList()) {
                    lower.setSelectedCount(0);
                    lower.setSelect(false);
                    result.add(lower);
                }
                resp.setLowerElement(result);
            }
        }
    }

    private void applySelectedList() {
        // allList is refreshed into the left column even when there is nothing to mark, including
        // while it is still null.
        if (selectedList != null && !selectedList.isEmpty() && allList != null && !allList.isEmpty()) {
            // 从上到下全部列表中选择匹配到的
            for (RecruitIndustryCategoryResp resp : selectedList) {
                if (resp == null) continue;
                markParentSelection(resp, allList);
            }
        }
        firstAdapter.refresh(allList);
    }

    /**
     * Walks one level of the tree: each entry matching the picked item by id or by direct parent
     * id gets its counter raised. A match with children is recursed into, its child list is
     * replaced by the same list returned, and the walk at this level stops; a match without
     * children does not stop it. Example: picking child B1 of top-level B marks B with count 1 and
     * select false, then inside B marks B1 with count 1 and select true.
     */
    private List<RecruitIndustryCategoryResp> markParentSelection(RecruitIndustryCategoryResp selectedResp, List<RecruitIndustryCategoryResp> resps) {
        for (RecruitIndustryCategoryResp resp : resps) {
            if (resp == null) continue;
            if (updateSelectionFor(selectedResp, resp) && resp.hasLower()) {
                resp.setLowerElement(markParentSelection(selectedResp, resp.getLowerIndustryCategoryList()));
                break;
            }
        }
        return resps;
    }

    private boolean updateSelectionFor(RecruitIndustryCategoryResp selectedResp, RecruitIndustryCategoryResp resp) {
        if (resp == null || selectedResp == null) return false;
        String lowerId = resp.getId();
        // Only the item itself or its direct parent matches; an entry two levels above the item
        // matches neither id, so deeper items are not reached through it.
        if (!selectedResp.getDirectParentId().equals(lowerId) && !selectedResp.getId().equals(lowerId)) {
            return false;
        }

        resp.setSelectedCount(resp.getSelectedCount() + 1);
        // The select flag is true only on an exact id match; a parent gets its counter raised but
        // its flag set to false.
        resp.setSelect(selectedResp.getId().equals(lowerId));
        return true;
    }

    public interface OnConfirmSelectedIndustryCategoryListener {

        /**
         * list is the strip's items on confirm and null on remove.
         */
        void onConfirm(List<RecruitIndustryCategoryResp> list);

    }
}

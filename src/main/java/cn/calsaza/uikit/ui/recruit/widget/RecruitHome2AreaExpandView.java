/*
 * Area picker overlay for the new recruit home page: a full-screen mask with a sliding panel that
 * holds a first-level area list, a second-level list for the picked area, and reset and confirm
 * buttons. show() attaches it to the host activity once, loads the areas for the current city
 * through the client given to setClientFactory, and then toggles the slide and fade in or out.
 * Picks are made in selectedAreas, capped at MAX_SELECT_COUNT, while confirmedAreas keeps the set
 * last confirmed, and closing without confirming rebuilds the working picks and adapter counts
 * from confirmedAreas. After loading, row 0 is a synthetic whole-city area, and choosing it sets
 * wholeSelected, so confirm then triggers onReset instead of sending area ids.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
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

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.FirstAreaAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.LowerAreaAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitHome2AreaExpandBinding;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘新首页选择地区view
 */
public class RecruitHome2AreaExpandView extends BaseBindingView<ViewRecruitHome2AreaExpandBinding> {

    /**
     * Cap on selectedAreas. It is checked before a new pick in selectArea and for lower items.
     */
    public static final int MAX_SELECT_COUNT = 5;

    /**
     * 最大显示高度
     */
    private int maxHeight;
    /**
     * 选择监听
     */
    private AreaExpandListener areaExpandListener;
    /**
     * 已经确认的选择地区
     */
    private final List<AreaParamResp> confirmedAreas = new ArrayList<>();
    /**
     * 全部按钮文本
     */
    private String wholeText;
    /**
     * 选择的地区
     */
    private final List<AreaParamResp> selectedAreas = new ArrayList<>();
    /**
     * 是否选中了“全部”地区
     */
    private boolean wholeSelected = true;
    /**
     * 一级地区
     */
    private AreaParamResp rootArea;
    // 功能相关对象
    /**
     * 添加该view的activity
     */
    private BaseActivity baseActivity;
    /**
     * 请求用工厂
     */
    private ServerApiClient clientFactory;
    /**
     * 是否进行过加载
     */
    private boolean loaded = false;
    /**
     * 列表数据
     */
    private final List<AreaParamResp> displayAreas = new ArrayList<>();
    /**
     * 加载一级地区adapter
     */
    private FirstAreaAdapter firstAdapter;
    /**
     * 加载二级地区adapter
     */
    private LowerAreaAdapter lowerAdapter;

    /**
     * 最大已选数量提示文本
     */
    private String maxChooseText;

    /**
     * Filled by refreshText and shown on the reset button.
     */
    private String resetText;

    /**
     * Base label of the confirm button; updateConfirmButton and refreshText append the selected
     * count to it.
     */
    private String confirmText;

    /**
     * 确定按钮显示的数量
     */
    private int selectedSize;

    /**
     * All constructors end in the three-argument form, with null attributes and a zero default
     * style where they are not given.
     */
    public RecruitHome2AreaExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitHome2AreaExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitHome2AreaExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Marks each confirmed area on the loaded tree, then hands the list to the first-level
     * adapter. With nothing confirmed or nothing loaded, only the refresh runs.
     */
    private void refreshAreas() {
        if(null != confirmedAreas && !confirmedAreas.isEmpty()){
            if(!displayAreas.isEmpty()){
                for (AreaParamResp confirmArea : confirmedAreas) {
                    if(null == confirmArea){
                        continue;
                    }
                    // 把已确认地区的选中状态应用到列表数据
                    applySelection(confirmArea, displayAreas, false);
                }
            }
        }
        firstAdapter.refresh(displayAreas);
    }

    /**
     * Walks one level of the tree. At the top level (applyAll false) a region matches the picked
     * area through its parent, top parent or own id, and below that (applyAll true) only by exact
     * id. Matching has side effects on counts, so a region that matches but has no lower list does
     * not stop the loop.
     */
    private List<AreaParamResp> applySelection(AreaParamResp selected, List<AreaParamResp> dataSource, boolean applyAll) {
        for (AreaParamResp region : dataSource) {
            // 先匹配上一级, 匹配到并且有下级地区时再去匹配下一级
            if (null != region && matchArea(selected, region, applyAll) && region.hasLower()) {
                // Descends into the first matching region that has a lower list and then stops, so
                // at most one branch per level is followed.
                region.setLowerAreaList(applySelection(selected, region.getLowerAreaList(), true));
                // 处理完了下级的地区ID，就结束循环了
                break;
            }
        }
        // Returns dataSource itself, so the caller gets back the same list it passed in.
        return dataSource;
    }

    /**
     * @param selectArea     选中的地区
     * @param compareArea    用来被匹配的地区
     * @param matchLowerArea 是否匹配直接下级地区
     * @return 返回地区是否匹配成功
     */
    private boolean matchArea(AreaParamResp selectArea, AreaParamResp compareArea, boolean matchLowerArea) {
        // Null on either side counts as no match and leaves the counts alone.
        if(null == compareArea || null == selectArea){
            return false;
        }
        String areaId = compareArea.getId();
        // 如果匹配下级地区,就只用选择地区的id去判断。否则判断选择地区的直接上级id、顶级地区id或者选择地区自身的id
        if (matchLowerArea) {
            // Lower-level mode matches only the exact id. A match raises the region's selected
            // count by one and marks the region as selected.
            if (selectArea.getId().equals(areaId)) {
                compareArea.setSelectedCount(compareArea.getSelectedCount() + 1);
                compareArea.setSelect(selectArea.getId().equals(areaId));
                return true;
            }
        } else {
            // Top-level mode also matches ancestors. For a pick with direct parent "A" and id
            // "A1", region "A" matches, gets count +1 and has select set to false, because select
            // stays true only when the own id matches.
            if (selectArea.getDirectParentId().equals(areaId) || selectArea.getTopParentId().equals(areaId)|| selectArea.getId().equals(areaId)) {
                compareArea.setSelectedCount(compareArea.getSelectedCount() + 1);
                // Select is true here only when the picked area's own id matches.
                compareArea.setSelect(selectArea.getId().equals(areaId));
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a first-level row pick, where position 0 is the whole-city row. Picking it
     * highlights it, hides the lower list and records it without adding it to selectedAreas. Any
     * other row clears wholeSelected and drops the root from the selection first.
     */
    private void selectArea(int position, AreaParamResp data) {
        // 是否选择了全部
        wholeSelected = position == 0;
        if (position == 0) {
            // 如果是根地址, 选择根就不需要展示二级列表
            firstAdapter.setSelectedPosition(position);
            hideLowerArea();
            selectItem(data);
        } else {
            // Any non-root pick removes the whole-city choice, so the two never count together.
            deselectItem(rootArea);
        }
        // 选中的地区是否有二级地区
        if (data.hasLower()) {
            // A row with children only opens its lower list, fresh and with the lower selection
            // cleared; the row is not selected itself.
            firstAdapter.setSelectedPosition(position);
            showLowerArea();
            lowerAdapter.clearSelection();
            lowerAdapter.setSelectedParent(data);
            lowerAdapter.refresh(data.getLowerAreaList());
        } else {
            hideLowerArea();
            // A leaf row toggles. Turning one on while five areas are already picked shows the
            // limit toast and returns before the highlight moves.
            boolean select = !data.isSelect();
            if(select && selectedAreas.size() >= MAX_SELECT_COUNT){
                CommonUtil.showToast(context, maxChooseText);
                return;
            }
            // The highlight moves only after the limit check passes.
            firstAdapter.setSelectedPosition(position);
            if (select) {
                selectItem(data);
            } else {
                deselectItem(data);
            }
        }
    }

    /**
     * Works out the count shown on the confirm button and whether the button can be pressed.
     */
    private void updateConfirmButton() {
        if(null == getBinding()){
            return;
        }
        // The count is 0 while whole-city is chosen, even if selectedAreas still holds entries.
        selectedSize = (!wholeSelected && null != selectedAreas) ? selectedAreas.size() : 0;
        if (selectedSize == 0) {
            getBinding().confirmButton.setText(confirmText);
            // With no picks the button stays usable only for whole-city, which confirms a reset.
            // Otherwise it is dimmed to 0.3 and disabled.
            getBinding().confirmButton.setAlpha(wholeSelected ? 1f : 0.3F);
            getBinding().confirmButton.setEnabled(wholeSelected);
            getBinding().confirmButton.setClickable(wholeSelected);
        } else {
            // For example, three picks give the confirm label followed by " 3".
            getBinding().confirmButton.setText(TextUtils.concat(confirmText, " ", String.valueOf(selectedSize)));
            getBinding().confirmButton.setAlpha(1F);
            getBinding().confirmButton.setEnabled(true);
            getBinding().confirmButton.setClickable(true);
        }
    }

    /**
     * 显示二级列表动画
     */
    private void showLowerArea() {
        if(null == getBinding()){
            return;
        }
        // The list is made visible before the show animator starts, so the animation is seen.
        getBinding().lowerList.setVisibility(View.VISIBLE);
        Animator animator = AnimatorInflater.loadAnimator(context, RecruitResources.AnimRes.lower_area_show);
        animator.setTarget(getBinding().lowerList);
        animator.start();
    }

    /**
     * 恢复已选择的一级地区
     */
    private void restoreSelection() {
        // Puts the first-level highlight and the lower list back to match the confirmed state,
        // using the flags that refreshAreas set.
        if(displayAreas.isEmpty()){
            return;
        }
        // With nothing confirmed, the whole-city row is chosen again.
        if(confirmedAreas.isEmpty()){
            selectArea(0, displayAreas.get(0));
            return;
        }
        for (AreaParamResp value : displayAreas) {
            if (null == value) {
                continue;
            }
            // 在选择的情况下进行遍历, 找到改过选择状态的选项,然后恢复到那个地区
            if((value.isSelect() || (value.getSelectedCount() > 0))){
                int index = displayAreas.indexOf(value);
                // Row 0 and rows with children go through selectArea again to reopen their lower
                // list. A leaf cannot, because selectArea would flip its already-set selection
                // off.
                if (index == 0 || value.hasLower()) {
                    selectArea(index, value);
                } else {
                    // 没有下级地区时只恢复高亮, 不改变其选中状态
                    wholeSelected = false;
                    // Same effect as a non-root pick in selectArea, but without toggling the leaf.
                    deselectItem(rootArea);
                    hideLowerArea();
                    firstAdapter.setSelectedPosition(index);
                }
                return;
            }
        }
    }

    /**
     * 选中地区
     * @param item
     */
    private void selectItem(AreaParamResp item) {
        if(null == item){
            return;
        }
        // While whole-city is active, the item is only marked in the adapters and is not added to
        // the picks sent on confirm.
        if(!wholeSelected){
            selectedAreas.add(item);
        }
        // 刷新一级列表
        firstAdapter.updateSelectedCount(item, true);
        // 刷新二级列表
        lowerAdapter.selectById(item, true);
        updateConfirmButton();
    }

    private void deselectItem(AreaParamResp itemId) {
        if(null == itemId){
            return;
        }
        // Scans from the end and removes only the first id match it finds there. The count is
        // still decremented even if no entry was removed.
        for (int i = selectedAreas.size() - 1; i >= 0 ; i--) {
            AreaParamResp item = selectedAreas.get(i);
            if (itemId.getId().equals(item.getId())) {
                selectedAreas.remove(i);
                break;
            }
        }
        // The count is kept from going below zero.
        itemId.setSelectedCount(itemId.getSelectedCount() > 0 ? itemId.getSelectedCount() - 1 : 0);
        // 刷新一级列表
        firstAdapter.updateSelectedCount(itemId, false);
        lowerAdapter.selectById(itemId, false);
        updateConfirmButton();
    }

    private void hideWithAnimation(AreaExpandDismissListener areaExpandDismissListener) {
        if(null == getBinding()){
            return;
        }

        // Slides the panel down by its own height over 200 ms.
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,  0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        translate.setDuration(200);
        getBinding().contentView.startAnimation(translate);

        // The mask fades out over 150 ms, and this fade's end (not the 200 ms slide) hides the
        // view and runs the after-hide action.
        Animation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(150);
        alpha.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is what show() checks to decide whether the next call opens or closes.
                setVisibility(GONE);
                if(null != areaExpandDismissListener){
                    areaExpandDismissListener.onDismiss();
                }
            }
        });
        getBinding().maskView.startAnimation(alpha);
    }

    /**
     * A tap on the background closes without confirming and is guarded against double taps.
     */
    private void onBackgroundClick(View view){
        if(null == getBinding()){
            return;
        }
        if(CommonUtil.isFastDoubleClick(getBinding().backgroundView)){
            return;
        }
        // 取消
        dismiss();
    }

    /**
     * A tap on the mask closes the same way but has no double-tap guard.
     */
    private void onCloseClick(View view){
        // 取消
        dismiss();
    }

    /**
     * The reset button tells the listener first, then clears everything once the overlay has
     * hidden.
     */
    private void onCancelClick(View view) {
        if(null == getBinding()){
            return;
        }
        if(CommonUtil.isFastDoubleClick(getBinding().resetButton)){
            return;
        }
        // 重置
        if(null != areaExpandListener){
            areaExpandListener.onReset();
        }
        // 重置
        hideWithAnimation(this::resetAll);
    }

    private void onConfirmClick(View view) {
        if(null == getBinding()){
            return;
        }
        if(CommonUtil.isFastDoubleClick(getBinding().confirmButton)){
            return;
        }
        // Confirming while whole-city is chosen behaves exactly like reset.
        if(wholeSelected){
            if(null != areaExpandListener){
                areaExpandListener.onReset();
            }
            // 重置
            hideWithAnimation(this::resetAll);
        } else {
            // 确定选择
            confirmedAreas.clear();
            // Only ids are sent out; null entries are skipped.
            List<String> result = new ArrayList<>();
            if(null != selectedAreas && !selectedAreas.isEmpty()){
                for (AreaParamResp selectedArea : selectedAreas) {
                    if(null == selectedArea){
                        continue;
                    }
                    result.add(selectedArea.getId());
                }
                // The working picks become the confirmed set, which later cancels restore to.
                confirmedAreas.addAll(selectedAreas);
            }
            // The count is taken from confirmedAreas, not from the id list.
            int selectedCount = confirmedAreas.size();
            if(null != areaExpandListener){
                areaExpandListener.onConfirm(result, selectedCount);
            }
            // Re-syncs the highlight to the confirmed state before hiding, so no after-hide action
            // is needed.
            restoreSelection();
            hideWithAnimation(null);
        }
    }

    /**
     * The adapter's first argument is used as the row index for selectArea.
     */
    private void onFirstItemClick(int type, int position, AreaParamResp data){
        selectArea(type, data);
    }

    /**
     * Toggles a second-level pick, where type separates the two kinds of lower item.
     */
    private void onLowerItemClick(int type, int position, AreaParamResp data){
        // A type 0 pick replaces every selected area that shares its direct parent.
        if(type == 0){
            if(!data.isSelect()){
                // 清除之前的选中效果(把当前上级地区所有的二级地区选中取消)
                if (null != selectedAreas && !selectedAreas.isEmpty()) {
                    // Runs backwards because deselectItem removes from selectedAreas while it is
                    // being walked.
                    for (int i = selectedAreas.size() - 1; i >= 0; i--) {
                        AreaParamResp item = selectedAreas.get(i);
                        if(item.getDirectParentId().equals(data.getDirectParentId())){
                            deselectItem(item);
                        }
                    }
                }
                // The limit is checked after same-parent picks are cleared, so these free up room.
                // For example, with five picks, two of them under parent P, a type-0 pick under P
                // leaves 3 and then 4.
                if(null != selectedAreas && selectedAreas.size() >= MAX_SELECT_COUNT){
                    CommonUtil.showToast(context, maxChooseText);
                    return;
                }
                selectItem(data);
            } else {
                deselectItem(data);
            }
        } else {
            // 清除前置选择
            // 如果已经选中了该地区的直接上级地区, 就取消上级地区的选中
            if (null != selectedAreas && !selectedAreas.isEmpty()) {
                // Any picked area whose id is this item's direct parent is dropped before this
                // item is toggled.
                for (int i = selectedAreas.size() - 1; i >= 0; i--) {
                    AreaParamResp item = selectedAreas.get(i);
                    if(item.getId().equals(data.getDirectParentId())){
                        deselectItem(item);
                    }
                }
            }
            // A new pick is refused with a toast once five are held; removing a pick is always
            // allowed.
            if(!data.isSelect()){
                if(null != selectedAreas && selectedAreas.size() >= MAX_SELECT_COUNT){
                    CommonUtil.showToast(context, maxChooseText);
                    return;
                }
                selectItem(data);
            } else {
                deselectItem(data);
            }
        }
    }

    @Override
    public void initConfigBeforeView() {
        // initView reads maxHeight, resetText and confirmText, so they have to be set before it
        // runs.
        this.maxHeight = DensityUtil.dpToPx(context, 600F);
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        this.getBinding().backgroundView.setOnClickListener(this::onBackgroundClick);
        // 关闭view
        this.getBinding().maskView.setOnClickListener(this::onCloseClick);
        // The panel height is fixed at 600 dp whatever its content.
        getBinding().contentView.getLayoutParams().height = maxHeight;

        this.getBinding().resetButton.setText(resetText);
        getBinding().resetButton.setOnClickListener(this::onCancelClick);

        getBinding().confirmButton.setText(confirmText);
        getBinding().confirmButton.setOnClickListener(this::onConfirmClick);

        // 一级地区
        getBinding().firstList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        firstAdapter = new FirstAreaAdapter(context);
        getBinding().firstList.setAdapter(firstAdapter);
        firstAdapter.setListener(this::onFirstItemClick);

        // 二级地区
        getBinding().lowerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        lowerAdapter = new LowerAreaAdapter(context);
        getBinding().lowerList.setAdapter(lowerAdapter);
        lowerAdapter.setListener(this::onLowerItemClick);
    }

    /**
     * Closing without confirming throws away unconfirmed picks once the overlay is hidden.
     */
    public void dismiss(){
        hideWithAnimation(this::cancelSelection);
    }

    @Override
    protected ViewRecruitHome2AreaExpandBinding createBinding() {
        return ViewRecruitHome2AreaExpandBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Rebuilds the first-level list from scratch for the city currently stored, then loads its
     * sub-areas. setClientFactory must have been called first.
     */
    public void loadAreas(){
        String cityId = SiteCityUtils.getCityId(context);
        String cityName = SiteCityUtils.getCityName(context);
        // The whole-city row is wholeText followed directly by the city name, with no separator,
        // and it keeps the city's id.
        rootArea = new AreaParamResp(cityId, wholeText + cityName);
        displayAreas.clear();
        displayAreas.add(rootArea);
        // The list is cleared before the request, so until the response arrives only the root row
        // is shown.
        clientFactory.loadAreaList(cityId, new NetworkCallbacks.ResultCallback<List<AreaParamResp>, ApiError>() {
            @Override
            public void onSuccess(List<AreaParamResp> areas) {
                // Loaded areas go after the root, which keeps whole-city at index 0.
                displayAreas.addAll(areas);
                refreshAreas();
                if(!displayAreas.isEmpty()){
                    // Each successful load starts again with whole-city chosen.
                    selectArea(0, rootArea);
                }
                if(null != getBinding()){
                    getBinding().firstList.scrollToPosition(0);
                }
            }

            @Override
            public void onFail(ApiError error) {
                // On failure only the root row remains, and it is chosen.
                refreshAreas();
                selectArea(0, rootArea);
            }
        });
    }
    /**
     * 重置
     */
    public void resetAll() {
        // 一级地区刷新
        firstAdapter.clearSelection();
        firstAdapter.refresh(displayAreas);
        // 二级地区选择
        lowerAdapter.clearSelection();
        // Both the working and the confirmed picks are emptied before reloading, so the reload
        // comes back with no marks.
        selectedAreas.clear();
        confirmedAreas.clear();
        // 重新请求一级列表
        loadAreas();
    }

    /**
     * Clears the select flag and count on the first level and one level below; deeper levels are
     * not touched.
     */
    public void clearSelections() {
        if(null == displayAreas || displayAreas.isEmpty()){
            return;
        }
        // 清楚一级列表的所有已选
        for (AreaParamResp value : displayAreas) {
            if(null == value){
                continue;
            }
            value.setSelectedCount(0);
            value.setSelect(false);
            // Each lower list is replaced by a new list holding the same, now cleared, items.
            if (value.hasLower()) {
                List<AreaParamResp> clearLower = new ArrayList<>();
                for (AreaParamResp item : value.getLowerAreaList()) {
                    item.setSelectedCount(0);
                    item.setSelect(false);
                    clearLower.add(item);
                }
                value.setLowerAreaList(clearLower);
            }
        }
    }

    /**
     * Discards unconfirmed changes: flags are cleared, the working picks are reset to the
     * confirmed ones, and these are marked and highlighted again.
     */
    public void cancelSelection() {
        clearSelections();
        // 恢复为已确认的选择地区
        selectedAreas.clear();
        // With nothing confirmed, the working picks end up empty.
        if (null != confirmedAreas && !confirmedAreas.isEmpty()) {
            selectedAreas.addAll(confirmedAreas);
        }
        // 刷新列表数据
        refreshAreas();
        // 重新选择的地区
        restoreSelection();
    }
    /**
     * Opens the overlay if hidden and closes it if visible.
     */
    public void show(){
        if(!loaded) {
            loaded = true;
            // The first call attaches the view and loads the areas only once. The load is posted
            // 100 ms later, so it runs after the view is attached.
            postDelayed(this::loadAreas, 100);
            if(null != baseActivity){
                // Full-screen layout params, so the mask covers the whole activity content.
                // Without setBaseActivity nothing is attached.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                baseActivity.addContentView(this, layoutParams);
            }
        }
        // Visibility decides the direction, so calling it twice closes what the first call opened.
        if(View.GONE == getVisibility()){
            showWithAnimation();
        } else {
            dismiss();
        }
    }

    private void showWithAnimation(){
        if(null == getBinding()){
            return;
        }
        setVisibility(VISIBLE);
        // The panel slides up from one panel-height below into place over 200 ms.
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,  0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(200);
        getBinding().contentView.startAnimation(translate);

        // The mask fades in over 150 ms at the same time.
        Animation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(150);
        getBinding().maskView.startAnimation(alpha);
    }

    /**
     * 隐藏二级列表
     */
    private void hideLowerArea() {
        if(null == getBinding()){
            return;
        }
        // The list is set to GONE only when the hide animator ends, so it stays visible while it
        // animates out.
        Animator animator = AnimatorInflater.loadAnimator(context, RecruitResources.AnimRes.lower_area_hide);
        animator.setTarget(getBinding().lowerList);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // The binding is checked again because the callback runs after the animation, not
                // during this call.
                if(null == getBinding()){
                    return;
                }
                getBinding().lowerList.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // Every text takes the site config value when a config is given, and otherwise a local
        // string resource.
        resetText = null == textSiteConfig ? context.getString(RecruitResources.StringRes2.reset) : textSiteConfig.getTextReset();
        confirmText = null == textSiteConfig ? context.getString(RecruitResources.StringRes2.confirm) : textSiteConfig.getTextConfirm();
        maxChooseText = null == textSiteConfig ? context.getString(RecruitResources.StringRes2.max_choose_five_items) : textSiteConfig.getTextMaxChooseFiveItems();
        // 全部按钮
        wholeText = null == textSiteConfig ? context.getString(RecruitResources.StringRes2.whole) : textSiteConfig.getTextWhole();
        // Title of the panel; it is not stored, only applied when the binding exists.
        String areaText = null == textSiteConfig ? context.getString(RecruitResources.StringRes2.working_area) : textSiteConfig.getTextWorkingArea();
        if(null != getBinding()){
            getBinding().resetButton.setText(resetText);
            // Keeps the current count suffix when the language changes.
            if(selectedSize <= 0){
                getBinding().confirmButton.setText(confirmText);
            } else {
                getBinding().confirmButton.setText(TextUtils.concat(confirmText, " ", String.valueOf(selectedSize)));
            }
            getBinding().titleText.setText(areaText);
        }
        // Null before initView creates the adapter; in that case only the stored texts change.
        if(null != firstAdapter){
            firstAdapter.setWholeText(wholeText);
        }
    }

    /**
     * Activity whose content the overlay attaches to on the first show.
     */
    public void setBaseActivity(BaseActivity baseActivity){
        this.baseActivity = baseActivity;
    }

    /**
     * Used by loadAreas for every area request, including reloads after reset.
     */
    public void setClientFactory(ServerApiClient clientFactory){
        this.clientFactory = clientFactory;
    }

    /**
     * Optional; when it is null, reset and confirm still update the picker itself.
     */
    public void setOnClickAreaExpandListener(AreaExpandListener listener){
        this.areaExpandListener = listener;
    }

    /**
     * onReset runs for the reset button and for confirm while whole-city is chosen. onConfirm
     * receives the picked ids and the size of the confirmed set.
     */
    public interface AreaExpandListener{
        /**
         * 重置的操作
         */
        void onReset();

        /**
         * 确定的操作
         */
        void onConfirm(List<String> areaIds, int selectedCount);
    }

    /**
     * Called after the mask fade-out ends and the view is GONE.
     */
    public interface AreaExpandDismissListener{
        /**
         * 关闭
         */
        void onDismiss();
    }
}

/*
 * A drop-down panel for picking up to five areas of the current city, or one nearby address, with
 * two tabs that share one pair of reset and confirm buttons. loadAreas fills firstLevelAreas,
 * whose index 0 is a whole-city entry built locally, and appends the areas fetched from the server
 * after it. Taps on the first-level and lower-level lists edit selectedAreas, while confirmedAreas
 * keeps the set last accepted with confirm. Closing the panel without confirming (mask tap,
 * toggle, cancelAndHideAll) rebuilds selectedAreas and the per-area counts from confirmedAreas.
 * Results leave through OnClickAreaExpandListener, and show and hide slide the content panel from
 * the top while fading the mask.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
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
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.common.helper.AddressCache;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.recruit.SelectRecruitAddressActivity;
import cn.calsaza.uikit.ui.recruit.adapter.FirstAreaAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.LowerAreaAdapter;
import cn.calsaza.uikit.ui.recruit.R;

import java.util.ArrayList;
import java.util.List;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

/**
 * 地区选择下拉组件
 * <p>
 * 包含两个Tab：
 * 1. 地区 - 全部 + 区域（一级+下级）
 * 2. 附近 - 地址列表 + 定位
 * <p>
 * 最多选5个地区，使用动画滑出
 */
public class RecruitPositionListAreaExpandView extends BaseView {

    /**
     * 最大选择数量
     */
    public static final int maxSelectCount = 5;

    /**
     * 点击事件
     */
    public interface OnClickAreaExpandListener {
        /**
         * Called when the nearby list reports a failed location tap, and when the nearby tab opens
         * while no location is stored.
         */
        void onLocateRequested();

        /**
         * Receives nearbyAddress as stored, both from setNearbyAddress and from confirm on the
         * nearby tab.
         */
        void onNearbyAddressPicked(UserTakeoutAddressResp item);

        /**
         * Gets the non-null ids of the confirmed areas, the size of confirmedAreas, and the
         * first-level adapter's selected items and path as they stand after cancelAndHide has run.
         */
        void onAreasConfirmed(List<String> selectId, int count, List<AreaParamResp> selectItem, String areaPath);

        /**
         * Sent when reset is tapped on the nearby tab, after the nearby list's selection is
         * cleared and the panel starts hiding.
         */
        void onNearbyCancelled();

        /**
         * Sent when reset is tapped on the area tab, and when confirm is tapped with the
         * whole-city entry chosen; the selection is reset first in both cases.
         */
        void onAreasCleared();
    }

    /**
     * 地区选择区域高度
     */
    private int containerHeight;

    // ========== Views ==========
    private View maskView;
    /**
     * The sliding panel: initView fixes its height to containerHeight, and show and hide run their
     * translate animations on it.
     */
    private ViewGroup contentView;
    private TextView resetButton;
    private TextView confirmButton;

    // 地区层级
    private RecyclerView firstAreaList;
    private FirstAreaAdapter firstAreaAdapter;
    private RecyclerView lowerAreaList;
    private LowerAreaAdapter lowerAreaAdapter;
    
    // 附近地区
    private RecruitPositionListNearbyAddressView nearbyAddressView;
    
    // Tab
    private ViewGroup areaPanel;
    private ViewGroup nearbyPanel;
    private TextView areaTab;
    private TextView nearbyTab;
    /**
     * 选择的地址
     */
    private final List<AreaParamResp> confirmedAreas = new ArrayList<>();

    /**
     * 所有的选择地区
     */
    private final List<AreaParamResp> selectedAreas = new ArrayList<>();

    /**
     * 选择的定位地址
     */
    private UserTakeoutAddressResp nearbyAddress = null;

    /**
     * 第一个地区tab
     */
    private boolean areaTabSelected = true;

    /**
     * 全部
     */
    private boolean wholeSelected = true;
    // ========== Data ==========
    private final List<AreaParamResp> firstLevelAreas = new ArrayList<>();
    /**
     * Rebuilt by every loadAreas call and placed at index 0 of firstLevelAreas; choosing any other
     * first-level entry removes it from the selection.
     */
    private AreaParamResp wholeAreaParam;
    /**
     * Set only through setCurrentLocAddress; while it is null, opening the nearby tab asks the
     * listener to locate instead.
     */
    private Location currentLocation;
    private OnClickAreaExpandListener expandListener;
    /**
     * Created in initConfigBeforeView; loadAreas needs it to request the area list.
     */
    private ServerApiClient areaClient;

    // ========== Text ==========
    private String resetText;
    private String confirmText;
    private String maxSelectHint;
    private String wholeText;
    private String areaText;
    private String nearbyText;

    public RecruitPositionListAreaExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitPositionListAreaExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitPositionListAreaExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // loadAreas reads areaClient and wholeText, so initConfigBeforeView must already have run
        // when construction reaches this call.
        loadAreas();
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each text uses the site config when one is given and a local string resource otherwise;
        // initView copies resetText, confirmText, areaText and nearbyText into views, so these
        // fields must be filled before it runs.
        resetText = siteConfig == null
                ? context.getString(R.string.cancel)
                : siteConfig.getTextReset();
        confirmText = siteConfig == null
                ? context.getString(R.string.confirm)
                : siteConfig.getTextConfirm();
        maxSelectHint = siteConfig == null
                ? context.getString(R.string.max_select_hint)
                : siteConfig.getTextMaxChooseFiveItems();
        wholeText = siteConfig == null
                ? context.getString(R.string.all)
                : siteConfig.getTextWhole();
        areaText = siteConfig == null
                ? context.getString(R.string.area_level)
                : siteConfig.getTextArea();
        nearbyText = siteConfig == null
                ? context.getString(R.string.nearby_address)
                : siteConfig.getTextNearby();
    }

    @Override
    public void initConfigBeforeView() {
        // 480 dp converted to pixels for the current density; initView applies it as the content
        // panel height.
        this.containerHeight = DensityUtil.dpToPx(context, 480.0F);
        this.areaClient = new ServerApiClient(context);
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View rootView = inflate(context, R.layout.layout_position_list_area_expand, this);

        maskView = getView(rootView, R.id.rplaem);
        // A mask tap discards edits that were never confirmed and closes the panel.
        maskView.setOnClickListener(view -> onMaskClick(view));

        contentView = getView(rootView, R.id.content);
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        contentParams.height = containerHeight;

        resetButton = getView(rootView, R.id.dialog_btn_negative);
        resetButton.setText(this.resetText);
        resetButton.setOnClickListener(view -> onResetClick(view));

        confirmButton = getView(rootView, R.id.dialog_btn_positive);
        confirmButton.setText(this.confirmText);
        confirmButton.setOnClickListener(view -> onConfirmClick(view));

        firstAreaList = getView(rootView, R.id.areaList);
        firstAreaList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        firstAreaAdapter = new FirstAreaAdapter(context);
        firstAreaList.setAdapter(firstAreaAdapter);
        // Every first-level tap goes through onAreaItemSelected, where index 0 always means the
        // whole-city entry.
        firstAreaAdapter.setListener(((index, areaId, item) -> {
            onFirstAreaClick(index, areaId, item);
        }));

        lowerAreaList = getView(rootView, R.id.subAreaList);
        lowerAreaList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        lowerAreaAdapter = new LowerAreaAdapter(context);
        lowerAreaList.setAdapter(lowerAreaAdapter);
        // Lower-level taps go through onLowerAreaClick, which handles the grouping rule between
        // child 0 and its siblings.
        lowerAreaAdapter.setListener(((childIndex, childAreaId, item) -> {
            onLowerAreaClick(childIndex, childAreaId, item);
        }));

        nearbyAddressView = getView(rootView, R.id.nearbyAddlist);
        nearbyAddressView.setOnClickNearbyAddressListener(new RecruitPositionListNearbyAddressView.NearbyAddressListener() {
            @Override
            public void onLocateFailedClick() {
                if (expandListener != null) {
                    expandListener.onLocateRequested();
                }
            }

            @Override
            public void onAddressSelected(UserTakeoutAddressResp address) {
                // Builds a Location and a SiteCity from the picked address, using empty strings
                // and 0 coordinates when the address or its lat/lng is missing, saves both in
                // AddressCache, then hands the address to setNearbyAddress, which hides the panel
                // and notifies the listener.
                Location location = new Location();
                String adr = "";
                String locationName = "";
                if (address != null) {
                    adr = address.getAddress();
                    locationName = address.getLocationName();
                }
                location.setAddress(adr);
                location.setLocationName(locationName);
                location.setLatitude(address != null && !TextUtils.isEmpty(address.getLat())
                        ? Double.parseDouble(address.getLat()) : 0);
                location.setLongitude(address != null && !TextUtils.isEmpty(address.getLng())
                        ? Double.parseDouble(address.getLng()) : 0);
                SiteCity siteCity = new SiteCity();
                siteCity.setCityId(address == null ? "" : address.getCityId());
                siteCity.setChineseName(address == null ? "" : address.getCityName());
                AddressCache.getInstance().saveLocation(location, siteCity);
                setNearbyAddress(address);
            }

            @Override
            public void onClearClick() {
                // Opens the address picker for the current city; hostActivity must have been set
                // through setPossessActivity beforehand.
                SiteCity siteCity = new SiteCity(SiteCityUtils.getCurrentCity(context));
                SelectRecruitAddressActivity.startForResult(hostActivity, siteCity, null);
            }
        });

        areaPanel = getView(rootView, R.id.areaPanel);
        nearbyPanel = getView(rootView, R.id.nearbyPanel);

        areaTab = getView(rootView, R.id.rplaea);
        areaTab.setText(areaText);
        areaTab.setOnClickListener(view -> onAreaTabClick(view));

        nearbyTab = getView(rootView, R.id.rpla_nearby);
        nearbyTab.setText(nearbyText);
        nearbyTab.setOnClickListener(view -> onNearbyTabClick(view));
    }

    /**
     * 选择地区
     */
    private void onFirstAreaClick(int index, int areaId, AreaParamResp item) {
        onAreaItemSelected(index, item);
    }

    /**
     * 选择子地区
     */
    private void onLowerAreaClick(int childIndex, int childAreaId, AreaParamResp item) {
        // Child 0 acts as a group entry: choosing it first removes every selected area that shares
        // its direct parent id, so it never stays selected together with its siblings.
        if (childIndex == 0) {
            if (item.isSelect()) {
                removeSelectedArea(item);
            } else {
                if (selectedAreas != null && !selectedAreas.isEmpty()) {
                    // The loop runs from the end because removeSelectedArea deletes from
                    // selectedAreas; walking downward keeps the indexes still to visit valid.
                    for (int index = selectedAreas.size() - 1; index >= 0; --index) {
                        AreaParamResp tempItem = selectedAreas.get(index);
                        if (tempItem.getDirectParentId().equals(item.getDirectParentId())) {
                            removeSelectedArea(tempItem);
                        }
                    }
                }
                // The limit is checked after the siblings are removed, so freed slots count.
                // Example: five areas selected, three of them siblings here; after removal two
                // remain, 2 < 5, and the group entry is added for a total of three.
                if (selectedAreas != null && selectedAreas.size() >= maxSelectCount) {
                    CommonUtil.showToast(context, maxSelectHint);
                    return;
                }
                addSelectedArea(item);
            }
        } else {
            // For any other child, a selected entry whose id equals this child's direct parent id
            // is removed first, so a specific child replaces its group entry.
            if (selectedAreas != null && !selectedAreas.isEmpty()) {
                for (int index = selectedAreas.size() - 1; index >= 0; --index) {
                    AreaParamResp tempItem = selectedAreas.get(index);
                    if (tempItem.getId().equals(item.getDirectParentId())) {
                        removeSelectedArea(tempItem);
                    }
                }
            }

            if (item.isSelect()) {
                removeSelectedArea(item);
            } else {
                // Only adding is limited. Example: with five areas already selected, a sixth
                // unselected child shows maxSelectHint and nothing changes, while tapping a
                // selected child still removes it.
                if (selectedAreas != null && selectedAreas.size() >= maxSelectCount) {
                    CommonUtil.showToast(context, maxSelectHint);
                    return;
                }
                addSelectedArea(item);
            }
        }
    }

    /**
     * 地区
     */
    private void onAreaTabClick(View view) {
        // A tap on the already visible tab returns early, leaving the button state untouched.
        if (areaPanel.getVisibility() == VISIBLE) {
            return;
        }
        areaTabSelected = true;
        // On the area tab the confirm button shows the selected count.
        updateConfirmButtonWithCount();
        areaTab.setTextColor(Color.parseColor("#FF256CFA"));
        areaTab.setTypeface(Typeface.DEFAULT_BOLD);
        nearbyTab.setTextColor(Color.parseColor("#FF333333"));
        nearbyTab.setTypeface(Typeface.DEFAULT);
        areaPanel.setVisibility(VISIBLE);
        resetButton.setVisibility(VISIBLE);
        nearbyPanel.setVisibility(GONE);
    }

    /**
     * 附近点击
     */
    private void onNearbyTabClick(View view) {
        if (nearbyPanel.getVisibility() == VISIBLE) {
            return;
        }
        areaTabSelected = false;
        // On the nearby tab confirm is enabled only once an address is stored, and reset is hidden
        // below.
        updateConfirmButtonForAddress();
        nearbyTab.setTextColor(Color.parseColor("#FF256CFA"));
        nearbyTab.setTypeface(Typeface.DEFAULT_BOLD);
        areaTab.setTextColor(Color.parseColor("#FF333333"));
        areaTab.setTypeface(Typeface.DEFAULT);
        nearbyPanel.setVisibility(VISIBLE);
        areaPanel.setVisibility(GONE);
        resetButton.setVisibility(GONE);
        // Without a stored location the listener is asked to locate; otherwise the stored location
        // is passed on, which can still be null when no listener is set.
        if (currentLocation == null && expandListener != null) {
            expandListener.onLocateRequested();
        } else {
            nearbyAddressView.setCurrentLocAddress(currentLocation);
        }
    }

    /**
     * 附近地址
     */
    private void onNearbyAddressSelected(UserTakeoutAddressResp address) {
        // The area selection is reset before the address is applied, so the two tabs never hold a
        // choice at the same time.
        updateConfirmButtonForAddress();
        resetSelection();
        nearbyAddressView.applySelectedAddress(address);
    }

    /**
     * 单选所选择的地址
     *
     * @param selectResp 已选择的地区
     * @param item       待比对的地区
     * @param orderly    为 true 时只比对 id
     * @return item 是否与所选地区匹配
     */
    private boolean applySelection(AreaParamResp selectResp, AreaParamResp item, boolean orderly) {
        // Adds one to item's selectedCount when it matches and marks it selected only on an exact
        // id match. Example: selectResp has id B2, direct parent B and top parent A; with orderly
        // false, item A matches through the top parent and gets count +1 with select false, while
        // item B2 gets count +1 with select true.
        if (item == null || selectResp == null) {
            return false;
        }

        String areaId = item.getId();
        if (orderly) {
            if (selectResp.getId().equals(areaId)) {
                item.setSelectedCount(item.getSelectedCount() + 1);
                item.setSelect(selectResp.getId().equals(areaId));
                return true;
            }
        } else if (selectResp.getDirectParentId().equals(areaId) || selectResp.getTopParentId().equals(areaId) || selectResp.getId().equals(areaId)) {
            item.setSelectedCount(item.getSelectedCount() + 1);
            item.setSelect(selectResp.getId().equals(areaId));
            return true;
        }
        return false;
    }

    /**
     * 更新第一地区
     */
    private void refreshFirstLevel() {
        // Counts only grow here, once per confirmed area, so callers must zero them first;
        // applyConfirmedSelection calls clearSelections before this.
        if (confirmedAreas != null && !confirmedAreas.isEmpty() && !firstLevelAreas.isEmpty()) {
            for (AreaParamResp areaParam : confirmedAreas) {
                if (areaParam == null) {
                    continue;
                }

                markAreaSelected(areaParam, firstLevelAreas, false);
            }
        }
        firstAreaAdapter.refresh(firstLevelAreas);
    }

    /**
     * 选择一级地区
     */
    private void onAreaItemSelected(int index, AreaParamResp item) {
        // wholeSelected is set before addSelectedArea, so the whole-city entry is never put into
        // selectedAreas.
        wholeSelected = index == 0;
        if (index == 0) {
            firstAreaAdapter.setSelectedPosition(index);
            hideLowerList();
            addSelectedArea(item);
            return;
        }
        // Leaving the whole-city choice removes its entry before any other change.
        if (this.wholeAreaParam != null) {
            removeSelectedArea(this.wholeAreaParam);
        }
        // An entry with a lower list is only opened: its lower list is shown and the lower adapter
        // is loaded with its children; no area is added at this step.
        if (item.hasLower()) {
            firstAreaAdapter.setSelectedPosition(index);
            showLowerList();
            lowerAreaAdapter.clearSelection();
            lowerAreaAdapter.setSelectedParent(item);
            lowerAreaAdapter.refresh(item.getLowerAreaList());
        } else {
            hideLowerList();
            // Entries without a lower list toggle; the limit applies only when adding, and the
            // highlight is not moved when the add is refused.
            boolean isSelect = !item.isSelect();
            if (isSelect && selectedAreas.size() >= maxSelectCount) {
                CommonUtil.showToast(context, maxSelectHint);
                return;
            }
            firstAreaAdapter.setSelectedPosition(index);
            if (isSelect) {
                addSelectedArea(item);
            } else {
                removeSelectedArea(item);
            }
        }
    }

    /**
     * The count is forced to 0 while the whole-city entry is chosen. Example: not whole with three
     * areas gives confirmText plus " 3" and an enabled button; not whole with none gives alpha 0.3
     * and a disabled button; whole gives an enabled button without a number.
     */
    private void updateConfirmButtonWithCount() {
        int total = 0;
        if (!wholeSelected && selectedAreas != null) {
            total = selectedAreas.size();
        }

        if (total == 0) {
            confirmButton.setText(confirmText);
            confirmButton.setAlpha(wholeSelected ? 1.0f : 0.3f);
            confirmButton.setEnabled(wholeSelected);
            confirmButton.setClickable(wholeSelected);
        } else {
            // confirmText becomes part of the format string, and %1$s is replaced by total.
            confirmButton.setText(String.format(confirmText + " %1$s", total));
            confirmButton.setAlpha(1.0f);
            confirmButton.setEnabled(true);
            confirmButton.setClickable(true);
        }
    }

    private void updateConfirmButtonForAddress() {
        // Confirm on the nearby tab is possible only after an address has been stored in
        // nearbyAddress.
        if (nearbyAddress == null) {
            confirmButton.setText(confirmText);
            confirmButton.setAlpha(0.3f);
            confirmButton.setEnabled(false);
            confirmButton.setClickable(false);
        } else {
            confirmButton.setText(confirmText);
            confirmButton.setAlpha(1.0f);
            confirmButton.setEnabled(true);
            confirmButton.setClickable(true);
        }
    }

    private void showLowerList() {
        // The list is made visible before the slide-in starts so the animation can be seen.
        lowerAreaList.setVisibility(VISIBLE);
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.slideIn);
        animator.setTarget(lowerAreaList);
        animator.start();
    }

    /**
     * 根据已确认的地区恢复一级地区的选中项
     */
    public void cancelAndHide() {
        // Restores only the first-level highlight and the lower list from the current flags and
        // counts; the panel's visibility is not changed here.
        if (firstLevelAreas == null || firstLevelAreas.isEmpty()) {
            return;
        }
        if (confirmedAreas == null || confirmedAreas.isEmpty()) {
            // With nothing confirmed, the whole-city entry is selected again.
            onAreaItemSelected(0, firstLevelAreas.get(0));
            return;
        }

        for (AreaParamResp areaParam : firstLevelAreas) {
            if (areaParam == null) {
                continue;
            }
            // Only the first entry with a flag or a count is handled, because of the break below.
            if (areaParam.isSelect() || areaParam.getSelectedCount() > 0) {
                // Entries with a lower list are reopened through onAreaItemSelected; entries
                // without one are highlighted directly, because onAreaItemSelected would toggle
                // their selection.
                if (areaParam.hasLower()) {
                    onAreaItemSelected(firstLevelAreas.indexOf(areaParam), areaParam);
                } else {
                    wholeSelected = false;
                    firstAreaAdapter.setSelectedPosition(firstLevelAreas.indexOf(areaParam));
                    hideLowerList();
                    updateConfirmButtonWithCount();
                }
                break;
            }
        }
    }

    /**
     * 选择地区
     */
    private void addSelectedArea(AreaParamResp item) {
        if (item == null) {
            return;
        }
        // While the whole-city entry is chosen, selectedAreas stays unchanged and only the
        // adapters are updated.
        if (!wholeSelected) {
            selectedAreas.add(item);
        }

        firstAreaAdapter.updateSelectedCount(item, true);
        lowerAreaAdapter.selectById(item, true);
        updateConfirmButtonWithCount();
    }

    /**
     * 删除地区
     */
    private void removeSelectedArea(AreaParamResp item) {
        if (item == null) {
            return;
        }
        // Matching is by id, starting from the end, and at most one entry is removed.
        for (int index = selectedAreas.size() - 1; index >= 0; --index) {
            AreaParamResp areaParamResp = selectedAreas.get(index);
            if (item.getId().equals(areaParamResp.getId())) {
                selectedAreas.remove(index);
                break;
            }
        }

        // The count drops by one but never below 0.
        item.setSelectedCount(item.getSelectedCount() > 0 ? item.getSelectedCount() - 1 : 0);
        firstAreaAdapter.updateSelectedCount(item, false);
        lowerAreaAdapter.selectById(item, false);
        updateConfirmButtonWithCount();
    }

    /**
     * 选择地区
     *
     * @param selectResp 已选择的地区
     * @return 标记后的地区列表
     */
    private List<AreaParamResp> markAreaSelected(AreaParamResp selectResp, List<AreaParamResp> areaList, boolean orderly) {
        // Returns the same list it was given, marked in place.
        for (AreaParamResp areaParam : areaList) {
            if (areaParam == null) {
                continue;
            }

            if (applySelection(selectResp, areaParam, orderly)) {
                if (areaParam.hasLower()) {
                    // Lower levels are matched by exact id only (orderly true), and the scan stops
                    // after the first match that has a lower list; matches without one let the
                    // scan go on.
                    areaParam.setLowerAreaList(markAreaSelected(selectResp, areaParam.getLowerAreaList(), true));
                    break;
                }
            }
        }
        return areaList;
    }

    private void hideLowerList() {
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.slideOut);
        animator.setTarget(lowerAreaList);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // The list is set GONE only when the slide-out ends, so the animation remains
                // visible.
                lowerAreaList.setVisibility(GONE);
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

    /**
     * 点击遮罩层
     */
    private void onMaskClick(View view) {
        applyConfirmedSelection();
        hide();
    }

    /**
     * 点击重置/取消
     */
    private void onResetClick(View view) {
        // Taps that isCommonUtil.isFastDoubleClick flags as too quick are ignored, which keeps one
        // tap from running the reset twice.
        if (CommonUtil.isFastDoubleClick(resetButton)) {
            return;
        }
        // The reset action depends on the active tab: the area tab clears every area choice, the
        // nearby tab clears only the picked address.
        if (areaTabSelected) {
            hide();
            resetSelection();
            if (expandListener != null) {
                expandListener.onAreasCleared();
            }
        } else {
            hide();
            nearbyAddressView.clearSelection();
            if (expandListener != null) {
                expandListener.onNearbyCancelled();
            }
        }
    }

    /**
     * 点击确认
     */
    private void onConfirmClick(View view) {
        if (CommonUtil.isFastDoubleClick(confirmButton)) {
            return;
        }
        if (areaTabSelected) {
            // With the whole-city entry chosen no ids are sent, and the listener is told that the
            // areas were cleared.
            if (wholeSelected) {
                resetSelection();
                if (expandListener != null) {
                    expandListener.onAreasCleared();
                }
            } else {
                // The working selection becomes the confirmed one; ids skips null entries.
                confirmedAreas.clear();
                List<String> ids = new ArrayList<>();
                if (selectedAreas != null && !selectedAreas.isEmpty()) {
                    for (AreaParamResp areaParam : selectedAreas) {
                        if (areaParam == null) {
                            continue;
                        }
                        ids.add(areaParam.getId());
                    }

                    confirmedAreas.addAll(selectedAreas);
                }
                int count = confirmedAreas.size();
                // The first-level highlight is restored before the listener reads the adapter's
                // selected items and path.
                cancelAndHide();
                if (expandListener != null) {
                    expandListener.onAreasConfirmed(ids, count, firstAreaAdapter.getSelectedItems(), firstAreaAdapter.getSelectedPath());
                }
            }
            hide();
        } else {
            // Confirming an address clears any area selection first, then hands the stored address
            // to the listener.
            resetSelection();
            if (expandListener != null) {
                expandListener.onNearbyAddressPicked(nearbyAddress);
            }
            hide();
        }
    }

    /**
     * 设置定位
     */
    public void setNearbyAddress(UserTakeoutAddressResp address) {
        this.nearbyAddress = address;
        // The nearby view is updated 100 ms later, after the hide animation has started; the
        // listener is notified right away with the new address.
        postDelayed(() -> onNearbyAddressSelected(address), 100);
        hide();
        if (expandListener != null) {
            expandListener.onNearbyAddressPicked(this.nearbyAddress);
        }
    }


    /**
     * 加载区域数据
     */
    public void loadAreas() {
        String cityId = SiteCityUtils.getCityId(context);
        String cityName = SiteCityUtils.getCityName(context);
        // The whole-city label is wholeText followed by the city name, and its id is the city id.
        this.wholeAreaParam = new AreaParamResp(cityId, wholeText + cityName);
        // Clearing first and adding the whole-city entry keeps it at index 0 on every reload.
        this.firstLevelAreas.clear();
        this.firstLevelAreas.add(this.wholeAreaParam);
        areaClient.loadAreaList(cityId, new ResultCallback<List<AreaParamResp>, ApiError>() {
            @Override
            public void onSuccess(List<AreaParamResp> data) {
                // Server areas are appended after the whole-city entry, marked from
                // confirmedAreas, and the whole-city entry is then chosen again.
                RecruitPositionListAreaExpandView.this.firstLevelAreas.addAll(data);
                RecruitPositionListAreaExpandView.this.refreshFirstLevel();
                if (!firstLevelAreas.isEmpty()) {
                    onAreaItemSelected(0, wholeAreaParam);
                }
                firstAreaList.scrollToPosition(0);
            }

            // On failure the list keeps only the whole-city entry.
            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * 取消选择
     */
    public void clearSelections() {
        if (this.firstLevelAreas == null || firstLevelAreas.isEmpty()) {
            return;
        }
        for (AreaParamResp areaParam : this.firstLevelAreas) {
            if (areaParam == null) {
                continue;
            }

            // Only the first level and its direct lower list are cleared; the lower list is
            // replaced by a new list holding the same objects.
            areaParam.setSelectedCount(0);
            areaParam.setSelect(false);
            if (areaParam.hasLower()) {
                List<AreaParamResp> lowerList = new ArrayList<>();
                for (AreaParamResp lowerAreaParam : areaParam.getLowerAreaList()) {
                    lowerAreaParam.setSelectedCount(0);
                    lowerAreaParam.setSelect(false);
                    lowerList.add(lowerAreaParam);
                }
                areaParam.setLowerAreaList(lowerList);
            }
        }
    }

    /**
     * 重置选择的地区
     */
    public void resetSelection() {
        // Adapter state and both lists are cleared, then loadAreas rebuilds firstLevelAreas and
        // requests the server list again.
        this.firstAreaAdapter.clearSelection();
        this.firstAreaAdapter.refresh(firstLevelAreas);
        this.lowerAreaAdapter.clearSelection();
        this.selectedAreas.clear();
        this.confirmedAreas.clear();
        loadAreas();
    }

    /**
     * 应用选择
     */
    public void applyConfirmedSelection() {
        // Flags and counts are zeroed before refreshFirstLevel adds counts back, so repeated calls
        // don't double them.
        clearSelections();
        selectedAreas.clear();
        if (confirmedAreas != null && !confirmedAreas.isEmpty()) {
            selectedAreas.addAll(confirmedAreas);
        }

        refreshFirstLevel();
        cancelAndHide();
    }

    /**
     * 取消隐藏
     */
    public void cancelAndHideAll() {
        // Discards unconfirmed edits, then closes the panel.
        applyConfirmedSelection();
        hide();
    }

    /**
     * 显示隐藏
     */
    public void toggle() {
        if (getVisibility() == GONE) {
            show();
        } else {
            // Closing through toggle also drops edits that were never confirmed.
            applyConfirmedSelection();
            hide();
        }
    }

    /**
     * 隐藏
     */
    public void hide() {
        // The content slides up by its own height over 200 ms while the mask fades out over 150
        // ms.
        TranslateAnimation closeAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1
        );
        closeAnim.setDuration(200);
        contentView.startAnimation(closeAnim);

        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(150);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The whole view goes GONE when the mask fade ends.
                RecruitPositionListAreaExpandView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        maskView.startAnimation(alphaAnim);
    }

    public void setCurrentLocAddress(Location loc) {
        // Kept so that later openings of the nearby tab can pass it on, and pushed to the nearby
        // list now.
        this.currentLocation = loc;
        nearbyAddressView.setCurrentLocAddress(currentLocation);
    }

    public void setOnClickAreaExpandListener(OnClickAreaExpandListener onClickAreaExpandListener) {
        this.expandListener = onClickAreaExpandListener;
    }

    /**
     * This is passed to SelectRecruitAddressActivity.startForResult when the clear action is tapped.
     */
    private BaseActivity hostActivity;

    public void setPossessActivity(BaseActivity hostActivity) {
        // Needed by the nearby list's clear action to start the address picker.
        this.hostActivity = hostActivity;
    }

    public void show() {
        // The view must be visible before the animations start, or they would not be drawn.
        setVisibility(VISIBLE);

        // 滑入动画
        TranslateAnimation openAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0
        );
        openAnim.setDuration(200);
        contentView.startAnimation(openAnim);

        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(150);
        maskView.startAnimation(alphaAnim);
    }

    public void showNearby() {
        // performClick runs the nearby tab handler, which may ask the listener to locate, before
        // the panel slides in.
        nearbyTab.performClick();
        show();
    }
}

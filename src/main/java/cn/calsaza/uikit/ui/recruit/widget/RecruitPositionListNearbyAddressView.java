/*
 * Shows a "current location" row above a list of addresses and reports taps to a
 * NearbyAddressListener. The constructor subscribes to AddressCache so that loaded addresses fill
 * the list. refreshText picks each label from the site config, or from string resources when the
 * config is null. initView then builds the adapter and wires its clicks. The host drives the view
 * through setCurrentLocAddress, applySelectedAddress and clearSelection, which switch the
 * selection between the location row and the adapter. The adapter and listener fields are shared
 * by all of these paths.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.common.helper.AddressCache;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitPositionListHistoryAddressAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitPositionListAllNearbyAddressBinding;

import java.util.List;

/**
 * 招聘职位列表的附近地址视图：
 * - 顶部「当前位置」行
 * - 地址列表 recycler view
 */
public class RecruitPositionListNearbyAddressView
        extends BaseScrollBindingView<ViewRecruitPositionListAllNearbyAddressBinding> {

    /**
     * Filled by refreshText and read by initView and setCurrentLocAddress; each stays null until
     * refreshText has run.
     */
    private String locFailedText, inLocateText, currentLocationText, otherAddressText, addressHintText;
    /**
     * May be null; every place that forwards an event checks it first.
     */
    private NearbyAddressListener listener;
    /**
     * Created in initView and null before that; setCurrentSelectAddress, refreshNearbyList and
     * refreshHistoryList use it without a check, so they rely on initView having run.
     */
    private RecruitPositionListHistoryAddressAdapter adapter;

    /**
     * Callbacks through which the host learns about location-row failures, address picks and clear
     * requests.
     */
    public interface NearbyAddressListener {
        void onLocateFailedClick();           // 定位失败时点击当前位置行
        void onAddressSelected(UserTakeoutAddressResp address);  // 选择地址
        void onClearClick();           // 点击清空
    }

    // ─── 构造 ───────────────────────────────────────────────

    public RecruitPositionListNearbyAddressView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitPositionListNearbyAddressView(@NonNull Context context,
                                                 @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The subscription starts only after super returns, so the base class has already done its
     * setup by then.
     */
    public RecruitPositionListNearbyAddressView(@NonNull Context context,
                                                 @Nullable AttributeSet attrs,
                                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers refreshNearbyList as the AddressCache callback, so cached addresses fill the
        // list without any automatic selection.
        subscribeNearbyAddresses();
    }

    @Override
    protected ViewRecruitPositionListAllNearbyAddressBinding createBinding() {
        // attachToParent is true, so the inflated layout becomes a child of this view.
        return ViewRecruitPositionListAllNearbyAddressBinding
                .inflate(LayoutInflater.from(context), this, true);
    }

    // ─── 文字配置 ────────────────────────────────────────────

    @Override
    public void initConfigBeforeView() {
        // The config may be null; refreshText then falls back to string resources.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        refreshText(config);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config picks the string resource. A non-null config's value is used as is, even
        // when it is empty.
        locFailedText        = config == null ? context.getString(AppResources.StringRes2.textLocFailed)                : config.getTextLocFailed();
        inLocateText         = config == null ? context.getString(RecruitResources.StringRes2.textInLocate)                : config.getTextInLocate();
        currentLocationText  = config == null ? context.getString(RecruitResources.StringRes2.textCurrentLocation)                 : config.getTextCurrentLocation();
        otherAddressText     = config == null ? context.getString(RecruitResources.StringRes2.textSetOtherAddress)  : config.getTextSetOtherAddress();
        addressHintText      = config == null ? context.getString(RecruitResources.StringRes2.textSetAddressHint)   : config.getTextSetAddressHint();
    }

    // ─── 初始化视图 ──────────────────────────────────────────

    @Override
    public void initView() {
        // The base setup runs before the bindings below are touched.
        super.initView();

        // 默认文字
        getBinding().tvLocationName.setText(inLocateText);
        // The location name starts as the "in locate" text until setCurrentLocAddress replaces it.
        getBinding().tvCurrentLocation.setText(currentLocationText);
        getBinding().tvSetOtherAddress.setText(otherAddressText);
        getBinding().tvSetAddressHint.setText(addressHintText);

        // RecyclerView
        getBinding().rvAddress.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new RecruitPositionListHistoryAddressAdapter(context);
        getBinding().rvAddress.setAdapter(adapter);
        // The adapter's set-address tap is reported as a clear click, the same event the clear
        // view sends.
        adapter.setClickListener(new RecruitPositionListHistoryAddressAdapter.AddressActionListener() {
            @Override
            public void onSetAddressClick() {
                notifyClearClick();
            }

            @Override
            public void onAddressSelected(UserTakeoutAddressResp address) {
                if (listener != null) {
                    listener.onAddressSelected(address);
                }
            }
        });

        // 清空
        getBinding().viewClear.setOnClickListener(this::onClearViewClick);
    }

    // ─── 外部驱动 ────────────────────────────────────────────

    /**
     * 取消当前位置的选中状态，选中传入的地址，并重新载入地址列表
     */
    public void applySelectedAddress(UserTakeoutAddressResp address) {
        // A null address is ignored, and the view's state is left unchanged.
        if (address == null) return;
        // The row is deselected first, then the address is marked in the adapter. The list is then
        // reloaded through refreshHistoryList, which selects position 0 when the list is not
        // empty.
        setCurrentLocSelectStatus(false);
        setCurrentSelectAddress(address);
        AddressCache.getInstance().loadAddresses(RecruitPositionListNearbyAddressView.this::refreshHistoryList);
    }

    /**
     * 清空选中状态
     */
    public void clearSelection() {
        // Before initView the adapter is null, so only the location row is reset.
        if (adapter != null) adapter.clearSelection();
        setCurrentLocSelectStatus(false);
    }

    /**
     * 更新当前位置名称
     */
    public void setCurrentLocAddress(Location location) {
        // Without a binding the call does nothing.
        if (getBinding() == null) return;
        // A location named "X" shows "X", and tapping the row selects it. A null location or an
        // empty name shows the failure text, and a tap reports onLocateFailedClick. Each call
        // replaces the row's click listener, so the latest call decides what a tap does.
        if (location != null && !TextUtils.isEmpty(location.getLocationName())) {
            getBinding().tvLocationName.setText(location.getLocationName());
            getBinding().layoutCurrentLocation.setOnClickListener(v -> onLocationSelected(location, v));
        } else {
            getBinding().tvLocationName.setText(locFailedText);
            getBinding().layoutCurrentLocation.setOnClickListener(this::onSetOtherAddressClick);
        }
    }

    /**
     * Replaces any earlier listener; passing null silences all callbacks.
     */
    public void setOnClickNearbyAddressListener(NearbyAddressListener listener) {
        this.listener = listener;
    }

    // ─── 内部回调 ────────────────────────────────────────────

    private void onLocationSelected(Location location, View view) {
        // Selecting the row clears the adapter's selection first; the synthetic address is then
        // set on the adapter.
        setCurrentLocSelectStatus(true);
        UserTakeoutAddressResp address = new UserTakeoutAddressResp();
        address.setLocationName(location.getLocationName());
        // Coordinates are turned into text with String.valueOf, so a latitude of 31.2 becomes
        // "31.2".
        address.setLat(String.valueOf(location.getLatitude()));
        address.setLng(String.valueOf(location.getLongitude()));
        setCurrentSelectAddress(address);
        if (listener != null) {
            listener.onAddressSelected(address);
        }
    }

    /**
     * This is the tap handler installed when the location has no name.
     */
    private void onSetOtherAddressClick(View view) {
        if (getBinding() == null) return;
        // Repeated taps are filtered, with the row view as the debounce key.
        if (CommonUtil.isFastDoubleClick(getBinding().layoutCurrentLocation)) return;
        if (listener != null) {
            listener.onLocateFailedClick();
        }
    }

    private void onClearViewClick(View view) {
        if (getBinding() == null) return;
        // Repeated taps are filtered, with the clear view as the debounce key.
        if (CommonUtil.isFastDoubleClick(getBinding().viewClear)) return;
        notifyClearClick();
    }

    // ─── 内部 UI 状态 ────────────────────────────────────────

    private void setCurrentLocSelectStatus(boolean isSelected) {
        // true clears the adapter's selection and shows the selected mark, icon and text colors;
        // false restores the unselected mark, the normal icon and the normal colors.
        if (getBinding() == null) return;
        if (isSelected) {
            if (adapter != null) adapter.clearSelection();
            // 选中当前位置：显示选中标记，文字变为蓝色
            getBinding().unselectedMark.setVisibility(View.GONE);
            getBinding().selectedMark.setVisibility(View.VISIBLE);
            getBinding().tvLocationName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ImageUtils.getDrawableById(context, RecruitResources.DrawableRes2.iconLocationSelected),
                    null, null, null);
            getBinding().tvLocationName.setTextColor(Color.parseColor("#FF256CFA"));
            getBinding().tvCurrentLocation.setTextColor(Color.parseColor("#FF3377FF"));
        } else {
            getBinding().selectedMark.setVisibility(View.GONE);
            getBinding().unselectedMark.setVisibility(View.VISIBLE);
            getBinding().tvLocationName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ImageUtils.getDrawableById(context, RecruitResources.DrawableRes2.iconLocationNormal),
                    null, null, null);
            getBinding().tvLocationName.setTextColor(Color.parseColor("#ff333333"));
            getBinding().tvCurrentLocation.setTextColor(Color.parseColor("#FF999999"));
        }
    }

    /**
     * A null address is skipped; a non-null one needs the adapter from initView.
     */
    private void setCurrentSelectAddress(UserTakeoutAddressResp address) {
        if (address != null) {
            adapter.setSelectedAddress(address);
        }
    }

    /**
     * The clear view is shown only when the list has entries; addresses must be non-null because
     * isEmpty is called on it.
     */
    private void refreshNearbyList(List<UserTakeoutAddressResp> addresses) {
        if (getBinding() == null) return;
        adapter.refresh(addresses);
        if (addresses.isEmpty()) {
            getBinding().viewClear.setVisibility(View.GONE);
        } else {
            getBinding().viewClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike refreshNearbyList, a non-empty list gets position 0 selected, so three addresses
     * leave the first one marked.
     */
    private void refreshHistoryList(List<UserTakeoutAddressResp> addresses) {
        if (getBinding() == null) return;
        adapter.refresh(addresses);
        if (addresses.isEmpty()) {
            getBinding().viewClear.setVisibility(View.GONE);
        } else {
            getBinding().viewClear.setVisibility(View.VISIBLE);
            adapter.setSelectedPosition(0);
        }
    }

    /**
     * Called once, from the constructor.
     */
    private void subscribeNearbyAddresses() {
        AddressCache.getInstance().loadAddresses(RecruitPositionListNearbyAddressView.this::refreshNearbyList);
    }

    /**
     * Both the adapter's set-address tap and the clear view end up here.
     */
    private void notifyClearClick() {
        if (listener != null) {
            listener.onClearClick();
        }
    }
}

/*
 * Shows a titled, horizontally scrolling row of personal vehicle entries with a "more" link. The
 * constructors inflate the binding into this view; initView wires the more link and sets up the
 * list, decoration and adapter. After that, refreshVehicles and refreshText push data and labels
 * into the adapter. Item taps open their link through the CarHomeFragment given to
 * setPossessFragment, and more taps notify the MoreClickListener from setOnClickMoreListener.
 * Either tap does nothing while its target is still null.
 */
package cn.calsaza.uikit.ui.car.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.car.CarHomeFragment;
import cn.calsaza.uikit.ui.car.CarRes;
import cn.calsaza.uikit.ui.car.adapter.CarPersonalVehicleAdapter;
import cn.calsaza.uikit.ui.car.databinding.LayoutCarPersonalVehicleBinding;
import cn.calsaza.uikit.ui.car.server.resp.CarModelInfoResp;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import callback2.MoreClickListener;

import java.util.List;

/**
 * 车服务——个人车源
 */
public class CarPersonalVehicleLayout extends BaseBindingView<LayoutCarPersonalVehicleBinding> {

    /**
     * The adapter exists only after initView, so refreshVehicles and refreshText ignore data passed
     * before then.
     */
    private CarPersonalVehicleAdapter adapter;
    /**
     * Only a CarHomeFragment can be set here; its openLoadPage receives each tapped item's link.
     */
    private CarHomeFragment homeFragment;
    private MoreClickListener moreListener;

    public CarPersonalVehicleLayout(@NonNull Context context) {
        this(context, null);
    }

    public CarPersonalVehicleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarPersonalVehicleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LayoutCarPersonalVehicleBinding createBinding() {
        // With attachToParent set to true, the inflated layout becomes a child of this view rather
        // than a separate root.
        return LayoutCarPersonalVehicleBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * This takes CarModelInfoResp vehicle entries. It does nothing until
     * initView has created the adapter, and entries passed earlier are lost.
     */
    public void refreshVehicles(List<CarModelInfoResp> vehicles) {
        if (adapter != null) {
            adapter.refresh(vehicles);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // 更多
        getBinding().tvMore.setOnClickListener(this::onMoreClick);
        // 车源列表
        getBinding().rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Divider decoration made from two paints of the same divider colour, created with float
        // arguments 10 and 12.
        VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, CarRes.ColorRes2.colorDivider, 10.0F))
                .W(PaintFactory.createColorResPaint(context, CarRes.ColorRes2.colorDivider, 12.0F))
                .J(true)
                .U();
        getBinding().rvList.addItemDecoration(decoration);
        adapter = new CarPersonalVehicleAdapter(context);
        getBinding().rvList.setAdapter(adapter);
        // Registered once the adapter is attached; the listener is a method reference that
        // forwards only the link.
        adapter.setOnClickItemListener(this::onItemClick);
    }

    private void onMoreClick(View v) {
        // Repeated taps that CommonUtil.isFastDoubleClick flags as too fast are dropped before the
        // listener is reached.
        if (CommonUtil.isFastDoubleClick(getBinding().tvMore)) {
            return;
        }
        if (moreListener != null) {
            moreListener.onClickMore();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // Returns early on null, so earlier labels stay in place.
        if (resp == null) {
            return;
        }
        // The title and more texts are set only while a binding exists; the adapter is updated
        // separately, as long as initView has created it.
        if (getBinding() != null) {
            getBinding().tvTitle.setText(resp.getTextPersonalVehicle());
            getBinding().tvMore.setText(resp.getTextMorePersonalCars());
        }
        if (adapter != null) {
            adapter.refreshText(resp);
        }
    }

    /**
     * 点击更多
     *
     * @param listener 响应
     */
    public void setOnClickMoreListener(MoreClickListener listener) {
        this.moreListener = listener;
    }

    /**
     * The item and view ids are unused; with no fragment set, a tap is silently ignored.
     */
    private void onItemClick(int itemId, int viewId, String link) {
        if (homeFragment != null) {
            homeFragment.openLoadPage(link);
        }
    }

    public void setPossessFragment(CarHomeFragment fragment) {
        this.homeFragment = fragment;
    }

}

/*
 * Cycles a caller-supplied set of views through a ViewFlipper, advancing every 3000 ms.
 * createBinding inflates the layout into this view, and initView sets auto-start and the interval.
 * setOrders replaces the flipper's children and restarts it, and startOrderFlip and stopOrderFlip
 * let the host pause and resume it. setOrders, startOrderFlip and stopOrderFlip return early while
 * the binding is null.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.nativeui.server.resp.TakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.takeout.databinding.ViewWaimaiBusinessOrderFlipperBinding;

import java.util.List;

/**
 * 外卖商家信息 -- 下单提醒滚动器
 */
public class WaimaiBusinessOrderFlipper extends BaseBindingView<ViewWaimaiBusinessOrderFlipperBinding> {


    /****************************** public start **************************/

    @Override
    protected ViewWaimaiBusinessOrderFlipperBinding createBinding() {
        // The binding's layout is attached to this view as its child.
        return ViewWaimaiBusinessOrderFlipperBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * orders only decides whether anything is shown; the children come from views, with null
     * entries skipped.
     */
    public void setOrders(List<TakeOutBusinessResp.OrderInfo> orders, List<View> views) {

        if (null == getBinding()) return;

        // With no orders the flipper is hidden, stopped and emptied.
        if (orders == null || orders.isEmpty()) {
            getBinding().orderFlipper.setVisibility(GONE);
            getBinding().orderFlipper.stopFlipping();
            getBinding().orderFlipper.removeAllViews();
            getBinding().orderFlipper.removeAllViewsInLayout();
            return;
        }
        getBinding().orderFlipper.setVisibility(VISIBLE);
        // Stopping and clearing first lets the same views be passed in again, since a view can
        // have only one parent.
        getBinding().orderFlipper.stopFlipping();
        getBinding().orderFlipper.removeAllViews();
        getBinding().orderFlipper.removeAllViewsInLayout();

        for (View v : views) {
            if (null == v) {
                continue;
            }
            getBinding().orderFlipper.addView(v);
        }
        // Restarts the cycle over the newly added children.
        getBinding().orderFlipper.startFlipping();
    }

    public void startOrderFlip() {

        if (null == getBinding()) return;
        getBinding().orderFlipper.startFlipping();
    }

    public void stopOrderFlip() {

        if (null == getBinding()) return;
        getBinding().orderFlipper.stopFlipping();
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {

    }

    @Override
    public void initView() {
        super.initView();

        // With auto-start, flipping begins when the flipper is attached to a window; the interval
        // is in milliseconds.
        getBinding().orderFlipper.setAutoStart(true);
        getBinding().orderFlipper.setFlipInterval(3000);
    }

    /***************************** public end ***************************/


    public WaimaiBusinessOrderFlipper(@NonNull Context context) {
        super(context);
    }

    public WaimaiBusinessOrderFlipper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaimaiBusinessOrderFlipper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Shows a hint panel with three texts: a go-select label, a prompt to choose a shipping address,
 * and a note that an address is needed before nearby takeout businesses can be listed. The texts
 * come from a site config, or from string resources when no config is given. Callers can hide the
 * go-select label and a triangle view, and a tap on the go-select label is passed to the
 * registered listener after a fast double-click check.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.takeout.R;
import cn.calsaza.uikit.ui.takeout.databinding.ViewTakeoutLocFailedHintBinding;

/**
 * 外卖定位失败提示view
 */
public class TakeoutLocFailedHintView extends BaseBindingView<ViewTakeoutLocFailedHintBinding> {

    /**
     * 点击监听
     */
    public interface OnGoSelectLocClickListener {
        /**
         * 点击事件
         */
        void onGoSelectLocClick();
    }

    /**
     * Stays null until setOnClickGoSelectLocListener is called; taps on the go-select label are
     * dropped while it is null.
     */
    private OnGoSelectLocClickListener listener;

    /**
     * Instantiates a new Takeout loc failed hint view.
     */
    public TakeoutLocFailedHintView(@NonNull Context context) {
        super(context);
    }

    /**
     * Instantiates a new Takeout loc failed hint view.
     */
    public TakeoutLocFailedHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Takeout loc failed hint view.
     */
    public TakeoutLocFailedHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected ViewTakeoutLocFailedHintBinding createBinding() {
        // Inflates with attachToRoot true, so the layout root becomes a child of this view and
        // getRoot() returns that child.
        return ViewTakeoutLocFailedHintBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        super.initView();
        // Registering a listener makes the root clickable, so taps on the panel outside the
        // go-select label are taken by this view and go nowhere.
        getBinding().getRoot().setOnClickListener(TakeoutLocFailedHintView::onRootClick);
        getBinding().tvGoSelect.setOnClickListener(this::onGoSelectClick);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // The binding may not exist yet, so a text update before it is created is skipped.
        if (getBinding() == null) {
            return;
        }
        // A null config falls back to the bundled strings for all three labels; a non-null one
        // supplies every label from its getters.
        getBinding().tvGoSelect.setText(config == null ? context.getString(R.string.go_select) : config.getTextGoSelect());
        getBinding().tvSelectAddress.setText(config == null ? context.getString(R.string.please_select_shipping_address) : config.getTextPleaseSelectShippingAddress());
        getBinding().tvAddressHint.setText(config == null ?
                context.getString(R.string.get_address_before_you_can_check_nearby_takeout_business) : config.getTextGetAddressBeforeYouCanCheckNearbyTakeoutBusiness());
    }

    /**
     * 设置前往按钮显示或隐藏
     */
    public void setGoSelectVisible(boolean visible) {
        if (getBinding() != null) {
            getBinding().tvGoSelect.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置三角形view显示或隐藏
     */
    public void setTriangleVisible(boolean visible) {
        if (getBinding() != null) {
            getBinding().viewTriangle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 整体点击
     */
    private static void onRootClick(View view) {

    }

    /**
     * 前往选择地址点击
     */
    private void onGoSelectClick(View view) {
        // The tap is dropped when there is no binding, or when CommonUtil reports a repeat tap on
        // the go-select label too soon after the last one.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().tvGoSelect)) {
            return;
        }
        if (listener != null) {
            listener.onGoSelectLocClick();
        }
    }

    /**
     * 设置前往选择地址点击监听
     */
    public void setOnClickGoSelectLocListener(OnGoSelectLocClickListener listener) {
        this.listener = listener;
    }
}

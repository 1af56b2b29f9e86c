/*
 * Builds a home title bar from a view binding. It forwards a location tap, a search tap and
 * more-button toggles to one listener. initView wires the bound views to private handlers, which
 * check the listener only when they fire. Most setters return without effect when there is no
 * binding. setMoreVisible records its flag before that check, so setNoticeVisible can keep the
 * notice dot hidden whenever the more button was last set invisible.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.takeout.databinding.ViewWaimaiHomeTitlebarBinding;

public class WaimaiHomeTitleBar extends BaseBindingView<ViewWaimaiHomeTitlebarBinding> {

    /**
     * Defaults to true, so the notice dot can show before setMoreVisible is ever called.
     */
    private boolean moreVisible = true;

    public WaimaiHomeTitleBar(@NonNull Context context) {
        super(context);
    }

    public WaimaiHomeTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaimaiHomeTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp respData) {

    }

    private void onLocationClicked(View view) {
        // A tap that CommonUtil judges a fast double click on the location layout is dropped
        // before reaching the listener.
        if (getBinding() != null && !CommonUtil.isFastDoubleClick(getBinding().locationLayout)) {
            if (this.listener != null) {
                this.listener.onLocationClick();
            }
        }
    }

    private void onSearchClicked(View view) {
        if (getBinding() != null && !CommonUtil.isFastDoubleClick(getBinding().searchView)) {
            if (this.listener != null) {
                this.listener.onSearchClick();
            }
        }
    }

    /**
     * There is no double-click check here, unlike the tap handlers, so each checked-state change
     * is forwarded.
     */
    private void onMoreCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (this.listener != null) {
            this.listener.onMoreChecked(checked);
        }
    }

    /**
     * Returns the location text's on-screen x coordinate in pixels, or 0 without a binding. The
     * value comes from getLocationOnScreen, so it reflects the current layout.
     */
    public int getLocMarginStart() {
        if (getBinding() == null) {
            return 0;
        }

        int[] location = new int[2];
        getBinding().locationText.getLocationOnScreen(location);
        return location[0];
    }

    @Override
    public void initView() {
        super.initView();

        // Method references bind the handlers. Since each handler reads the listener at call time,
        // setOnClickWaimaiHomeTitleBarListener may run before or after this.
        getBinding().locationLayout.setOnClickListener(this::onLocationClicked);
        getBinding().searchView.setOnClickListener(this::onSearchClicked);
        getBinding().moreButton.setOnCheckedChangeListener(this::onMoreCheckedChanged);
    }

    /**
     * 隐藏定位入口
     */
    public void hideLocation() {
        if (getBinding() == null) {
            return;
        }

        // INVISIBLE keeps the layout's space, so neighbouring title bar items stay in place.
        // Disabling it and clearing clickable stops taps on the hidden area.
        getBinding().locationLayout.setVisibility(INVISIBLE);
        getBinding().locationLayout.setEnabled(false);
        getBinding().locationLayout.setClickable(false);
    }

    /**
     * 设置更多按钮
     */
    public void setMoreVisible(boolean visible) {
        // This is stored before the binding check, so a later setNoticeVisible still honours it.
        this.moreVisible = visible;
        if (getBinding() == null) {
            return;
        }
        getBinding().moreButton.setEnabled(visible);
        getBinding().moreButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * 设置通知红点，仅在更多按钮可见时显示
     */
    public void setNoticeVisible(boolean visible) {
        if (getBinding() == null) {
            return;
        }
        // The dot shows only when both flags are true. For example, moreVisible false and visible
        // true gives GONE.
        getBinding().noticeDot.setVisibility(this.moreVisible && visible ? VISIBLE : GONE);
    }

    public void setLocAddress(String locAddress) {
        if (getBinding() == null) {
            return;
        }

        getBinding().locationText.setText(locAddress);
    }

    public void setMoreChecked(boolean checked) {
        if (getBinding() == null) {
            return;
        }

        // CompoundButton.setChecked fires the checked-change listener when the state changes, so
        // the title bar listener also hears changes made from code.
        getBinding().moreButton.setChecked(checked);
    }

    @Override
    protected ViewWaimaiHomeTitlebarBinding createBinding() {
        // The layout is inflated attached to this view, so its views become children of the title
        // bar.
        return ViewWaimaiHomeTitlebarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public interface OnTitleBarClickListener {
        void onLocationClick();

        void onSearchClick();

        void onMoreChecked(boolean checked);
    }

    /**
     * Only one listener is held. A later set replaces it, and null stops forwarding.
     */
    private OnTitleBarClickListener listener;

    public void setOnClickWaimaiHomeTitleBarListener(OnTitleBarClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        if (getBinding() == null) {
            return;
        }

        getBinding().titleText.setText(title);
    }
}

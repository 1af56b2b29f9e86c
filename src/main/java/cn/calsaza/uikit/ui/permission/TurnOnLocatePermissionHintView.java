/*
 * A small hint view, built with view binding, whose message text asks the user to turn on
 * location. Tapping the message calls TurnOnLocateListener.onTurnOn, with fast repeat taps
 * filtered out. attachTo places the view at the bottom of a RelativeLayout or FrameLayout with a
 * 10dp margin. initView wires the click handler on the binding's messageText.
 */
package cn.calsaza.uikit.ui.permission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewTurnOnLocatePermissionHintBinding;

public class TurnOnLocatePermissionHintView extends BaseBindingView<ViewTurnOnLocatePermissionHintBinding> {

    /**
     * Optional; onTurnOnClicked checks it for null.
     */
    private TurnOnLocateListener listener;

    public TurnOnLocatePermissionHintView(@NonNull Context context) {
        super(context);
    }

    public TurnOnLocatePermissionHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TurnOnLocatePermissionHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the three-argument constructor passes the cached site config to refreshText.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * init view before
     */
    @Override
    public void initConfigBeforeView() {
    }

    @Override
    protected ViewTurnOnLocatePermissionHintBinding createBinding() {
        // attachToParent true adds the inflated layout as a child of this view.
        return ViewTurnOnLocatePermissionHintBinding.inflate(
                LayoutInflater.from(context), this, true);
    }

    /**
     * 点击 开启定位
     */
    private void onTurnOnClicked(View view) {
        // Returns without acting on a tap when there is no binding.
        if (getBinding() == null) return;
        // Drops the tap when CommonUtil.isFastDoubleClick reports true for messageText.
        if (CommonUtil.isFastDoubleClick(getBinding().messageText)) return;
        if (listener != null) listener.onTurnOn();
    }

    /**
     * add to
     */
    public void attachTo(ViewGroup viewGroup) {
        if (viewGroup == null) return;
        // Only RelativeLayout and FrameLayout parents are handled; any other parent, or null,
        // leaves the view unattached.
        if (viewGroup instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // Converts 10dp to pixels for the current screen density.
            layoutParams.bottomMargin = DensityUtil.dpToPx(context, 10.0F);
            viewGroup.addView(this, layoutParams);
        } else if (viewGroup instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Bottom-centered in a FrameLayout; in the RelativeLayout branch only the bottom is
            // aligned.
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.bottomMargin = DensityUtil.dpToPx(context, 10.0F);
            viewGroup.addView(this, layoutParams);
        }
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        super.initView();
        // The binding is used here without the null check done in onTurnOnClicked, so it must
        // already exist after super.initView.
        getBinding().messageText.setOnClickListener(this::onTurnOnClicked);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
    }

    /**
     * 设置 打开定位请求監聽
     */
    public void setOnClickTurnOnLocateListener(TurnOnLocateListener listener) {
        this.listener = listener;
    }

    /**
     * 打开定位 点击回调
     */
    public interface TurnOnLocateListener {
        void onTurnOn();
    }
}

/*
 * Floating image button whose look and placement come from a server response. bindInfo shows or
 * hides the shadow container, loads the rounded icon, enables a shadow only for scroll-to-top
 * styles 3 and 4, sizes the image square and sets a left or right margin. The visible, waitingShow
 * and inAnim flags are set and read by callers through accessors. setVisible toggles the same
 * container that bindInfo shows or hides.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.CustomHomeFloatingBtnInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewCustomHomeFloatingBtnBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CHomeFloatingBtnView extends BaseBindingView<ViewCustomHomeFloatingBtnBinding> {

    /**
     * Set only by bindInfo for positions 1 to 4. Any other position leaves this flag and the image
     * margins as they were.
     */
    private boolean leftAligned;
    /**
     * Null until initConfigBeforeView runs, so getWeakHandler returns null before then.
     */
    private WeakHandler handler;
    private boolean canScrollTop;
    private boolean visible;
    private boolean waitingShow;
    private boolean withScrollToggle = false;

    public boolean isInAnim() {
        return inAnim;
    }

    public boolean isLeftAligned() {
        return leftAligned;
    }

    public boolean isScrollTopEnabled() {
        return canScrollTop;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isWaitingShow() {
        return waitingShow;
    }

    public WeakHandler getWeakHandler() {
        return handler;
    }

    public boolean isWithScrollToggle() {
        return withScrollToggle;
    }

    public CHomeFloatingBtnView(@NonNull Context context) {
        super(context);
    }

    public CHomeFloatingBtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeFloatingBtnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewCustomHomeFloatingBtnBinding createBinding() {
        // attachToRoot is true, so the inflated views become children of this view.
        return ViewCustomHomeFloatingBtnBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
        handler = new WeakHandler(Looper.getMainLooper(), this);

    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }

    private boolean inAnim;

    public void setInAnim(boolean inAnim) {
        this.inAnim = inAnim;
    }

    public void bindInfo(CustomHomeFloatingBtnInfoResp btnInfoResp) {
        // A null response hides the container and leaves every flag, the icon and the layout from
        // the previous bind unchanged.
        if (btnInfoResp == null) {
            getBinding().shadowLayout.setVisibility(GONE);
            return;
        }
        getBinding().shadowLayout.setVisibility(VISIBLE);
        withScrollToggle = btnInfoResp.isWithScrollToggle();
        canScrollTop = btnInfoResp.canScrollTop();
        ImageLoader.loadStringSigned(context, btnInfoResp.getIcon(), btnInfoResp.getBorderRadius(), RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().imageView);
        // Both conditions are required. For example, canScrollTop true with style 2 gives no
        // shadow.
        boolean showShadow = btnInfoResp.canScrollTop() && (btnInfoResp.getScrollTopBtnStyle() == 3 || btnInfoResp.getScrollTopBtnStyle() == 4);
        if (showShadow) {
            getBinding().shadowLayout.setShadow(2, Color.parseColor("#08030B33"), 0, 0, DensityUtil.dpToPx(context, 20), DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, btnInfoResp.getBorderRadius()));
        } else {
            // Without a shadow, colour and extents are zero, but the border radius is still
            // applied.
            getBinding().shadowLayout.setShadow(2, 0, 0, 0, 0, 0, DensityUtil.dpToPx(context, btnInfoResp.getBorderRadius()));
        }
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) getBinding().imageView.getLayoutParams();
        params.height = DensityUtil.dpToPx(context, btnInfoResp.getBtnSize());
        params.width = DensityUtil.dpToPx(context, btnInfoResp.getBtnSize());
        switch (btnInfoResp.getPosition()) {
            case 1:
            case 2:
                // With the shadow on, 10dp (the same value passed to setShadow) is taken off the
                // configured margin. A margin of 16 becomes 6dp, and anything under 10 turns
                // negative.
                params.leftMargin = DensityUtil.dpToPx(context, btnInfoResp.getHorizontalMargin() - (showShadow ? 10 : 0));
                params.rightMargin = 0;
                leftAligned = true;
                break;
            case 3:
            case 4:
                params.leftMargin = 0;
                params.rightMargin = DensityUtil.dpToPx(context, btnInfoResp.getHorizontalMargin() - (showShadow ? 10 : 0));
                leftAligned = false;
                break;
        }
        getBinding().imageView.setLayoutParams(params);
    }

    public void setVisible(boolean visible) {
        // Before the binding exists the call is ignored, and the visible flag keeps its old value.
        if (getBinding() == null) {
            return;
        }
        this.visible = visible;
        getBinding().shadowLayout.setVisibility(visible ? VISIBLE : GONE);
    }


    public void setWaitingShow(boolean show) {
        this.waitingShow = show;
    }


    /**
     * Built on WeakReferenceHandler with the main looper and this view, and handed to callers
     * through getWeakHandler.
     */
    public static class WeakHandler extends WeakReferenceHandler<CHomeFloatingBtnView> {
        public WeakHandler(Looper mainLooper, CHomeFloatingBtnView view) {
            super(mainLooper, view);
        }

        @Override
        protected void handleMessage(CHomeFloatingBtnView view, Message msg) {

        }
    }
}

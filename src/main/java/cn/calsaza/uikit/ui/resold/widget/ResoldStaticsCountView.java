/*
 * Shows three statistics, browse, info and settle counts, under labels taken from the site config
 * or from default strings. setCounts shows "0" for any null or empty count. initView waits for the
 * first global layout of the root view, then sets the first child of the count container to a
 * minimum width of the root width less 40dp. The listener is removed on its first call, so this
 * runs only once.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.databinding.ViewResoldStaticsCountBinding;

/**
 * 统计数量
 */
public class ResoldStaticsCountView extends BaseBindingView<ViewResoldStaticsCountBinding> {
    /**
     * Nothing needs preparing before the binding is created.
     */
    @Override
    public void initConfigBeforeView() {

    }

    public ResoldStaticsCountView(@NonNull Context context) {
        super(context);
    }

    public ResoldStaticsCountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResoldStaticsCountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewResoldStaticsCountBinding createBinding() {
        return ViewResoldStaticsCountBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setCounts(String browseCount, String infoCount, String settleCount) {
        if (getBinding() == null) {
            return;
        }
        // An empty or null count is shown as "0" rather than blank.
        getBinding().browseCountText.setText(TextUtils.isEmpty(browseCount) ? "0" : browseCount);
        getBinding().infoCountText.setText(TextUtils.isEmpty(infoCount) ? "0" : infoCount);
        getBinding().settleCountText.setText(TextUtils.isEmpty(settleCount) ? "0" : settleCount);
    }

    @Override
    public void initView() {
        super.initView();
        // The listener is on the root view's tree because its width is known only after layout.
        getBinding().getRoot().getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so later layout passes do not reset the width.
                getBinding().getRoot().getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For example, a 1080px root at density 3 gives a minimum width of 1080 - 120 =
                // 960.
                getBinding().countContainer.getChildAt(0).setMinimumWidth(getBinding().getRoot().getRootView().getWidth() - DensityUtil.dp2px(context, 40f));
            }
        });
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        if (getBinding() == null) {
            return;
        }
        // Each label falls back to its default string when no config is given.
        getBinding().browseLabelText.setText(config == null ? context.getString(R2.ResoldStrings.DEFAULT_BROWSE_COUNT) : config.getTextTotalBrowseCount());
        getBinding().infoLabelText.setText(config == null ? context.getString(R2.ResoldStrings.DEFAULT_INFO_COUNT) : config.getTextInfoTotalCount());
        getBinding().settleLabelText.setText(config == null ? context.getString(R2.ResoldStrings.DEFAULT_SETTLE_COUNT) : config.getTextSettleBusiness());
    }
}

/*
 * Custom home page tab indicator view: it inflates a layout holding two images, tints both with
 * one hex colour, and turns selection into visibility.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewCustomHomePageTabIndicatorBinding;

/**
 * 自定义首页，指示器。
 */
public class CHomePageTabIndicator extends BaseBindingView<ViewCustomHomePageTabIndicatorBinding> {
    public CHomePageTabIndicator(@NonNull Context context) {
        super(context);
    }

    @Override
    protected ViewCustomHomePageTabIndicatorBinding createBinding() {
        // Inflating with attachToRoot true makes the layout's views children of this view itself.
        return ViewCustomHomePageTabIndicatorBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initView() {
        super.initView();
    }

    public void setIndicatorColor(String hex) {
        // Both images get the same colour so the indicator's halves stay matched.
        ImageUtils.tintImageViewFromHex(getBinding().imageFirst, hex);
        ImageUtils.tintImageViewFromHex(getBinding().imageSecond, hex);
    }

    @Override
    public void setSelected(boolean select) {
        // Selection is shown only by visibility; super.setSelected is not called, so the view's
        // own selected state stays unchanged. GONE also frees its layout space.
        this.setVisibility(select ? VISIBLE : GONE);
    }

    /**
     * 在初始化任何控件前，如果需要对当前控件基础配置进行调整，到这个方法里面
     */
    @Override
    public void initConfigBeforeView() {

    }

    /**
     * 刷新文字配置
     *
     * @param textConfig {@link TextSiteConfigResp}
     */
    @Override
    public void refreshText(TextSiteConfigResp textConfig) {

    }

    /**
     * Two-argument constructor, the one used when the view is declared in XML.
     */
    public CHomePageTabIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomePageTabIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}

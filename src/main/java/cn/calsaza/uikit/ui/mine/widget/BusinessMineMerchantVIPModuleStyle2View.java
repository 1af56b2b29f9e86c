/*
 * Shows one VIP entry card on a merchant's profile page. bindInfo fills the title, subtitle and a
 * square icon from a ShowModInfo, or hides the whole card when given null. initView paints a white
 * rounded background and an overlay gradient that runs from transparent at the top to 60% white at
 * the bottom. Tapping the card sends the module's link through HomeLinkRouter, using the fragment
 * supplied with setPossessFragment.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.BusinessMineVIPCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewBusinessMineMerchantVipModuleStyle2Binding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 商家 - 我的页 - VIP模块 - 样式2
 */
public class BusinessMineMerchantVIPModuleStyle2View extends BaseBindingView<ViewBusinessMineMerchantVipModuleStyle2Binding> {
    private BaseFragment possessFragment;

    public BusinessMineMerchantVIPModuleStyle2View(@NonNull Context context) {
        super(context);
    }

    public BusinessMineMerchantVIPModuleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessMineMerchantVIPModuleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewBusinessMineMerchantVipModuleStyle2Binding createBinding() {
        return ViewBusinessMineMerchantVipModuleStyle2Binding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
    }

    /**
     * 绑定数据
     *
     * @param showModInfo 界面模块信息
     * @param iconSize    图标宽高(dp)
     */
    public void bindInfo(BusinessMineVIPCardResp.ShowModInfo showModInfo, float iconSize) {
        // Until the binding exists there is nothing to fill, so the call is ignored without
        // changing visibility.
        if (getBinding() == null) {
            return;
        }
        // A null module hides the root with GONE so it takes no space. The else branch makes the
        // card visible again when a later call passes a non-null module.
        if (null == showModInfo) {
            getBinding().getRoot().setVisibility(View.GONE);
            return;
        } else {
            getBinding().getRoot().setVisibility(View.VISIBLE);
        }

        getBinding().tvTitle.setText(showModInfo.getTitle());

        getBinding().tvSubTitle.setText(showModInfo.getSubTitle());
        // The icon is kept square because one dp value sets both sides, e.g. 40dp on a density-2
        // screen gives an 80px by 80px icon.
        getBinding().ivIcon.getLayoutParams().width = DensityUtil.dp2px(context, iconSize);
        getBinding().ivIcon.getLayoutParams().height = DensityUtil.dp2px(context, iconSize);

        ImageLoader.loadStringSigned(context, showModInfo.getIcon(), 0, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE, getBinding().ivIcon);

        // Each bind replaces the previous listener, so a tap opens the link of the module bound
        // most recently.
        getBinding().getRoot().setOnClickListener(v -> openLink(showModInfo, v));
    }

    /**
     * 打开链接
     *
     * @param showModInfo 对应的类目信息
     * @param view        点击的View
     */
    private void openLink(BusinessMineVIPCardResp.ShowModInfo showModInfo, View view) {
        // Repeated fast taps on the root are dropped so the link is not opened twice.
        if (getBinding() != null && !CommonUtil.isFastDoubleClick(getBinding().getRoot())) {

            HomeLinkRouter.openLinkFromFragment(possessFragment,showModInfo.getLinkInfo() , showModInfo.getLink());

        }
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().getRoot().setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0, 0, 10));

        //添加背景渐变
        getBinding().viewGradient.setBackground(ImageUtils.createGradientDrawable(context
                , new int[]{Color.TRANSPARENT, ImageUtils.withAlpha(.6f, Color.WHITE)}
                , GradientDrawable.Orientation.TOP_BOTTOM
                , 0, 0, 0, 0, 0, 0));
    }

    /**
     * openLink passes this fragment to HomeLinkRouter; until it is set, the router receives null.
     */
    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }
}

/*
 * Shows a vertical list of navigation entries in a rounded white card: initView hides the header
 * and sets a vertical layout manager, bindData applies margins and corner radius and fills a new
 * adapter with the response's nav list, and taps open the entry's link through HomeLinkRouter with
 * the owning fragment.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.BusinessMineListNavCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewMineListNavCardBinding;
import cn.calsaza.uikit.ui.mine.adapter.BusinessMineListNavAdapter;

/**
 * 商家中心列表导航卡片
 */
public class BusinessMineListNavCardView extends BaseBindingView<ViewMineListNavCardBinding> {
    
    /**
     * Replaced with a new adapter on every bindData call.
     */
    private BusinessMineListNavAdapter navAdapter;
    /**
     * Passed to the router on each tap; null until setPossessFragment is called.
     */
    private BaseFragment possessFragment;
    
    public BusinessMineListNavCardView(@NonNull Context context) {
        super(context);
    }
    
    public BusinessMineListNavCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public BusinessMineListNavCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public void initView() {
        super.initView();
        // The header is hidden here and never shown again in this class.
        getBinding().headerLayout.setVisibility(GONE);
        getBinding().navRecycler.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
    }
    
    @Override
    public void initConfigBeforeView() {
    
    }
    
    @Override
    protected ViewMineListNavCardBinding createBinding() {
        return ViewMineListNavCardBinding.inflate(LayoutInflater.from(context), this, true);
    }
    
    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
    
    }
    
    /**
     * A null binding does nothing; null data hides the whole card.
     */
    public void bindData(BusinessMineListNavCardResp data) {
        if (getBinding() == null) {
            return;
        }
        if (data == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        
        MarginLayoutParams mlp = (MarginLayoutParams) getBinding().cardLayout.getLayoutParams();
        mlp.topMargin = DensityUtil.dpToPx(context, data.getMarginTop());
        mlp.leftMargin = DensityUtil.dpToPx(context, data.getHorizontalMargin());
        mlp.rightMargin = DensityUtil.dpToPx(context, data.getHorizontalMargin());
        
        // White fill with the response's border radius.
        GradientDrawable cardBg = ImageUtils.createColorRoundRect(context,
                "#ffffff", 0f, null, data.getBorderRadius());
        getBinding().cardLayout.setBackground(cardBg);
        navAdapter = new BusinessMineListNavAdapter(context, data);
        getBinding().navRecycler.setAdapter(navAdapter);
        navAdapter.setOnClickItemListener(this::onNavItemClick);
        navAdapter.refresh(data.getListNavList());
    }
    
    /**
     * Opens the tapped entry's link together with its link info through the router, in the owning
     * fragment.
     */
    private void onNavItemClick(int position, int type, BusinessMineListNavCardResp.NavInfo navInfo) {
        HomeLinkRouter.openLinkFromFragment(possessFragment, navInfo.getLinkInfo(), navInfo.getLink());
    }
    
    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }
    
}

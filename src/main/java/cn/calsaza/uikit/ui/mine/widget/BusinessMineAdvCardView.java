/*
 * Renders a server-configured list of ad entries, either as a banner (exactly one column) or as a
 * grid (two or more columns). bindData applies margins and height from the config and picks the
 * mode. It records the choice in singleColumn, which is the flag that lets startBanner and
 * stopBanner act at all. In both modes the entries also go to a newly created MineAdvAdapter on
 * the grid list. Clicks from that adapter are routed through HomeLinkRouter using the fragment
 * given to setPossessFragment.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import res.AppResources;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.BusinessMineAdvCardResp;
import cn.calsaza.nativeui.server.resp.MineAdvCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewBusinessMineAdvCardBinding;
import cn.calsaza.uikit.ui.mine.adapter.MineAdvAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

public class BusinessMineAdvCardView extends BaseBindingView<ViewBusinessMineAdvCardBinding> {

    /**
     * While this is null, ad clicks are silently dropped.
     */
    private BaseFragment possessFragment;
    /**
     * Set on every successful bindData and read by startBanner and stopBanner, which do nothing
     * while it is false.
     */
    private boolean singleColumn = false;
    private MineAdvAdapter adapter;

    public BusinessMineAdvCardView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initConfigBeforeView() {
    }

    /**
     * Both indices are ignored, and only the entry's link data is routed.
     */
    private void onAdvClick(int groupIndex, int itemIndex, MineAdvCardResp.AdvResp info) {
        if (possessFragment != null) {
            HomeLinkRouter.openLinkFromFragment(possessFragment, info.getLinkInfo(), info.getLink());
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {

    }

    @Override
    protected ViewBusinessMineAdvCardBinding createBinding() {
        return ViewBusinessMineAdvCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindData(BusinessMineAdvCardResp config) {
        if (getBinding() == null) {
            return;
        }
        // A null config or a null or empty list hides only cardContainer and leaves the root
        // visible.
        List<MineAdvCardResp.AdvResp> advs = config == null ? null : config.getAdvList();
        if (advs == null || advs.isEmpty()) {
            getBinding().cardContainer.setVisibility(View.GONE);
            return;
        }
        // The container's layout params object is changed in place, and no new params object is
        // set.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().cardContainer.getLayoutParams();
        params.topMargin = DensityUtil.dpToPx(context, config.getLayoutMarginTop());
        params.height = DensityUtil.dpToPx(context, config.getAdvHeight());
        // By this point the margin and height have already been written. A column count of zero or
        // less then hides the whole root instead of the container.
        int column = config.getColumn();
        if (column < 1) {
            getBinding().getRoot().setVisibility(View.GONE);
            return;
        }
        getBinding().cardList.setLayoutManager(new GridLayoutManager(context, column));
        if (column == 1) {
            singleColumn = true;
            getBinding().cardList.setVisibility(GONE);
            getBinding().bannerLayout.setVisibility(View.VISIBLE);
            // In banner mode the horizontal margin and corner radius are handed to the banner
            // through applyStyle rather than to the container params.
            getBinding().bannerLayout.applyStyle(DensityUtil.dpToPx(context, 4.0f), DensityUtil.dpToPx(
                    context, config.getLayoutCornerRadius()),
                    DensityUtil.dpToPx(context, config.getLayoutHorizontalMargin()),
                    DensityUtil.dpToPx(context, config.getLayoutHorizontalMargin()),
                    1.0f, true
            );
            if (advs.isEmpty()) {
                getBinding().bannerLayout.setAdvList(null);
            } else {
                getBinding().bannerLayout.setAdvList(advs);
                // singleColumn was set true just above, so startBanner does not return early here.
                startBanner();
            }
        } else {
            singleColumn = false;
            getBinding().bannerLayout.setVisibility(GONE);
            getBinding().cardList.setVisibility(View.VISIBLE);
            // In grid mode the horizontal margin goes onto the container's left and right margins.
            params.leftMargin = DensityUtil.dpToPx(context, config.getLayoutHorizontalMargin());
            params.rightMargin = DensityUtil.dpToPx(context, config.getLayoutHorizontalMargin());
            VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.b_2(context)
                    .G(PaintFactory.createColorResPaint(context, AppResources.DimenRes.divider, 9.0f))
                    .J(true).U();
            // The divider decoration is attached to the existing cardList on every grid-mode bind.
            getBinding().cardList.addItemDecoration(decoration);
        }
        // The adapter is rebuilt and filled in both modes, including banner mode where cardList is
        // hidden.
        adapter = new MineAdvAdapter(context, config.getLayoutCornerRadius());
        getBinding().cardList.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onAdvClick);
        adapter.refresh(advs);
    }

    public void startBanner() {
        if (!singleColumn) {
            return;
        }
        if (getBinding() != null) {
            getBinding().bannerLayout.startAutoScroll();
        }
    }

    public void stopBanner() {
        if (!singleColumn) {
            return;
        }
        if (getBinding() != null) {
            getBinding().bannerLayout.stopAutoScroll();
        }
    }

    /**
     * The fragment is also forwarded to the banner. If there is no binding yet, it is only stored
     * here.
     */
    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
        if (getBinding() != null) {
            getBinding().bannerLayout.setPossessFragment(possessFragment);
        }
    }

    public BusinessMineAdvCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessMineAdvCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
